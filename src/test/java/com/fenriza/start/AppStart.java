/*
 * Keeps a stack of the app's activities, whose top is the screen in front, and replays one tap per
 * name. tap looks in the showing dialog or the top activity, then in views scrolled away, then in
 * list rows not yet laid out, then in toolbar menus. After each tap, settle runs the looper,
 * followStartedActivity pops finished activities and builds the next one started, and show reports
 * the top screen. toastsShown carries over between steps so each toast prints once.
 */
package com.fenriza.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import lotserver.LotteryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start runner (README): starts the lottery server stand-in, launches the launcher activity,
 * taps the views named in -Dstart.taps (comma-separated texts, menu titles included), waits for
 * the network, then prints the screen's texts, the toast shown since the last step and writes
 * target/start-N.png after each step.
 * Not a test: surefire's name patterns leave it out; the start command runs it through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class AppStart {
    private final Deque<Activity> activities = new ArrayDeque<>();
    private int toastsShown;

    @Test
    public void start() throws Exception {
        LotteryServer server = LotteryServer.start();
        // a device with its shared storage mounted, as files are saved there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a device's clock shows the real time (java.time reads the host's clock)
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        System.out.println("server stand-in: " + server.url());
        // The package manager's launch intent names the launcher activity, the same entry point a
        // home screen uses.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        show(0);
        // An unset property gives "", which splits into one empty name and taps nothing; "a, b" is
        // trimmed to a and b.
        String taps = System.getProperty("start.taps", "");
        int step = 1;
        for (String name : taps.split(",")) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            System.out.println("== tap \"" + name + "\"");
            if (!tap(name)) {
                System.out.println("   (nothing shows \"" + name + "\")");
            }
            // Order matters here: settling first lets a finish or startActivity posted by the
            // click happen before the stack is examined.
            settle();
            followStartedActivity();
            show(step++);
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activities.push(Robolectric.buildActivity(cls, intent).setup().get());
        settle();
    }

    private void followStartedActivity() throws Exception {
        // Several activities may finish in one step, so every finishing top is popped, each
        // handing its result to the one beneath.
        while (!activities.isEmpty() && activities.peek().isFinishing()) {
            Activity done = activities.pop();
            if (!activities.isEmpty()) {
                try {
                    // hands the result back when the one below started it for a result
                    shadowOf(activities.peek()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    settle();
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
            }
        }
        // Only one started intent is taken per step. It is built only when its component is in
        // this app's package, so links to a browser or another app are printed instead.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            open(next);
        } else if (next != null) {
            System.out.println("   started outside the app: " + next);
        }
    }

    /** Lets the main looper and the network replies run for a while; the app's clock runs along. */
    private static void settle() throws InterruptedException {
        // 100 rounds of 20 ms move the looper's clock two seconds and also wait two seconds of
        // real time for other threads.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; then taps and reports go to the activity.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private boolean tap(String name) throws InterruptedException {
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : activities.peek().getWindow().getDecorView();
        // "text@2" taps the second view showing the text
        int nth = 1;
        // At least one character must come before the @, so "机选@2" gives nth 2 and name 机选, while
        // "@2" or "a@b" stay whole names.
        if (name.matches(".+@\\d+")) {
            nth = Integer.parseInt(name.substring(name.lastIndexOf('@') + 1));
            name = name.substring(0, name.lastIndexOf('@'));
        }
        // Each search gets a fresh counter, since find counts matches down to zero in it.
        View view = find(root, name, new int[]{nth}, true);
        if (view == null) {
            // a view scrolled out of sight: scroll it into view first
            view = find(root, name, new int[]{nth}, false);
            if (view != null) {
                // immediate is true so the scroll is not animated, and settle plus a second
                // onScreen check confirm the view really came into sight.
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                settle();
                view = onScreen(view) ? view : null;
            }
        }
        if (view == null) {
            // rows a list has not laid out yet: scroll the lists on screen a step at a time
            List<View> lists = views(root, RecyclerView.class, views(root, AbsListView.class, new ArrayList<>()));
            for (View list : lists) {
                while (view == null && onScreen(list) && scrollDown(list)) {
                    shadowOf(Looper.getMainLooper()).idle();
                    view = find(root, name, new int[]{nth}, true);
                }
            }
        }
        if (view != null) {
            click(view);
            return true;
        }
        // Menu titles are searched only in the top activity's toolbars, and only after every view
        // search failed, so a view showing the same text wins.
        for (Toolbar toolbar : views(activities.peek().getWindow().getDecorView(), Toolbar.class, new ArrayList<>())) {
            for (int i = 0; i < toolbar.getMenu().size(); i++) {
                MenuItem item = toolbar.getMenu().getItem(i);
                if (name.contentEquals(item.getTitle())) {
                    toolbar.getMenu().performIdentifierAction(item.getItemId(), 0);
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends View> List<T> views(View view, Class<? extends T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                views(group.getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Scrolls the list down by half its height; false when it is at its end. */
    private static boolean scrollDown(View list) {
        if (!list.canScrollVertically(1)) {
            return false;
        }
        // AbsListView moves its rows with scrollListBy, while other views, here RecyclerViews, use
        // scrollBy. Half a height keeps part of the old rows in sight so no row is skipped.
        if (list instanceof AbsListView) {
            ((AbsListView) list).scrollListBy(list.getHeight() / 2);
        } else {
            list.scrollBy(0, list.getHeight() / 2);
        }
        return true;
    }

    /** The view showing the text (on screen, or only shown when visible is false), or null. */
    private static View find(View view, String name, int[] left, boolean visible) {
        // With visible true, whole subtrees off screen are skipped; with false, only hidden ones,
        // so views scrolled away can still be found.
        if (visible ? !onScreen(view) : !view.isShown()) {
            return null;
        }
        // left[0] is shared by the whole walk and counts matches in pre-order, and the nth match
        // returns. For nth 2, the first match takes left to 1 and the walk goes on.
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText()) && --left[0] == 0) {
            return view;
        }
        if (view.getContentDescription() != null && name.contentEquals(view.getContentDescription()) && --left[0] == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name, left, visible);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest clickable parent, or the list row that holds it. */
    private static void click(View view) {
        // Walks from the view up through its parents, checking the row case first at each level. A
        // child of an AdapterView is a row and goes through performItemClick so the list's
        // listener runs. Otherwise the first clickable view whose performClick reports a handler
        // takes the tap, so a clickable view inside a row still gets its own click.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() && v.performClick()) {
                return;
            }
        }
        // Falls back on the view itself when nothing on the way up took the click.
        view.performClick();
    }

    private static boolean onScreen(View view) {
        // isShown needs the view and its parents visible, and getGlobalVisibleRect is false when
        // no part of it falls inside the window.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private void show(int step) throws Exception {
        Activity activity = activities.peek();
        System.out.println("== screen " + step + ": " + activity.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(texts);
        // Only a count above the last one seen prints, so a toast is reported once, at the first
        // screen after it showed.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("== dialog: " + dialogTexts);
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            // An alpha of 0x80 dims the screen behind the dialog at about half strength.
            canvas.drawARGB(0x80, 0, 0, 0);
            // Centres the dialog over the screen: for a 720 × 1280 decor and a 640 × 400 dialog
            // the canvas moves by (40, 440).
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        // The path is relative to the working directory, and each run overwrites the pictures with
        // the same step numbers.
        String file = "target/start-" + step + ".png";
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private static void collect(View view, StringBuilder texts) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Texts are trimmed, their newlines turned into spaces and joined with " | ", so
                // each screen prints on one line.
                texts.append(texts.length() == 0 ? "" : " | ").append(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
