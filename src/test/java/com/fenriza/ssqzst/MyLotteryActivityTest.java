/*
 * Exercises the saved-numbers screen end to end. A test opens MyLotteryActivity for a lottery id
 * and follows its select button to the matching pick activity. It picks balls by touch or with the
 * random buttons, saves, and confirms the 收藏成功 dialog. It then hands the pick activity's result
 * back and reads the first saved code from the list. Activities are built by hand from captured
 * intents, because Robolectric only records started intents.
 */
package com.fenriza.ssqzst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.miao.App;

import com.baixingcp.child1.R;
import com.fenriza.activity.DLTSelCodeActivity;
import com.fenriza.activity.FC3DSelCodeActivity;
import com.fenriza.activity.MainActivity;
import com.fenriza.view.RandomSetView;
import com.fenriza.view.SelectBallView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MyLotteryActivityTest {

    @Test
    public void dltPickIsSavedAndListedAfterRestart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = v(main, R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_my_lottery, 0);
        assertEquals(MyLotteryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MyLotteryActivity mine = (MyLotteryActivity) open(new Intent(main, MyLotteryActivity.class).putExtra("lotteryId", 2001));
        eventClick(v(mine, R.id.my_lottery_select));
        Intent pick = shadowOf(mine).getNextStartedActivity();
        // The captured intent's component decides the class, so for lottery 2001 it must name
        // DLTSelCodeActivity or the cast fails.
        DLTSelCodeActivity dlt = (DLTSelCodeActivity) open(pick);

        SelectBallView red = v(dlt, R.id.redball);
        SelectBallView blue = v(dlt, R.id.blueball);
        for (int i = 0; i < 6; i++) tapBall(red, i);
        for (int i = 0; i < 3; i++) tapBall(blue, i);
        // 18 注 is every 5-of-6 red choice times every 2-of-3 blue choice, 6 × 3, and at 2 元 each
        // that gives 36 元.
        assertEquals("总计，18注 36元", text(dlt, R.id.txt_zhushu));

        eventClick(v(dlt, R.id.save));
        // The negative button closes the pick activity, which the next assertion checks. Its
        // result code is then fed back by hand, since nothing relays results between activities
        // built this way.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(dlt.isFinishing());
        shadowOf(mine).receiveResult(pick, shadowOf(dlt).getResultCode(), null);
        String saved = "01,02,03,04,05,06|01,02,03";
        assertEquals(saved, firstCode(mine));

        // 重启：新的 App 实例从文件读出保存的号码
        App fresh = new App();
        // attach cannot be called directly, so reflection gives the new App the running
        // application's base context, and with it the same files, before onCreate reads them.
        ReflectionHelpers.callInstanceMethod(Application.class, fresh, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        fresh.onCreate();
        MyLotteryActivity again = (MyLotteryActivity) open(new Intent(fresh, MyLotteryActivity.class).putExtra("lotteryId", 2001));
        assertEquals(saved, firstCode(again));
        assertEquals(1, ((ListView) v(again, R.id.my_lottery_list)).getAdapter().getCount());
    }

    @Test
    public void fc3dRandomPickIsSavedForFc3d() throws Exception {
        MyLotteryActivity mine = (MyLotteryActivity) open(new Intent(RuntimeEnvironment.getApplication(), MyLotteryActivity.class).putExtra("lotteryId", 1002));
        eventClick(v(mine, R.id.my_lottery_select));
        Intent pick = shadowOf(mine).getNextStartedActivity();
        FC3DSelCodeActivity fc3d = (FC3DSelCodeActivity) open(pick);

        // 百位要机选 12 个，最多 10 个；个位要 0 个，最少 1 个
        RandomSetView bai = v(fc3d, R.id.randomSet_bai);
        // Twelve presses on "+" leave the hundreds count at its cap of 10. The 机选 press then draws
        // all ten digits, which is why the code must start with 00 to 09.
        for (int i = 0; i < 12; i++) clickText(bai, "+");
        clickText(bai, "机选");
        clickText(v(fc3d, R.id.randomSet_shi), "机选");
        RandomSetView ge = v(fc3d, R.id.randomSet_ge);
        // From one, "-" would reach zero, but the floor keeps it at one. With one tens digit as
        // well, that is 10 × 1 × 1 = 10 注, or 20 元.
        clickText(ge, "-");
        clickText(ge, "机选");
        assertEquals("总计，10注 20元", text(fc3d, R.id.txt_zhushu));

        eventClick(v(fc3d, R.id.save));
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(mine).receiveResult(pick, shadowOf(fc3d).getResultCode(), null);
        // Positions are split by # and only the hundreds set is fixed. Tens and units are random
        // single digits, so only their form is checked.
        assertTrue(firstCode(mine).matches("00,01,02,03,04,05,06,07,08,09#\\d\\d#\\d\\d"));
    }

    @Test
    public void dltSaveNeedsAFullBetAndRandomRespectsRange() throws Exception {
        DLTSelCodeActivity dlt = (DLTSelCodeActivity) open(new Intent(RuntimeEnvironment.getApplication(), DLTSelCodeActivity.class));
        eventClick(v(dlt, R.id.save));
        assertEquals("至少选择一注", ShadowToast.getTextOfLatestToast());

        // 红球最多选 12 个：点 13 个只选上 12 个
        SelectBallView redBalls = v(dlt, R.id.redball);
        for (int i = 0; i < 13; i++) tapBall(redBalls, i);
        tapBall(v(dlt, R.id.blueball), 0);
        tapBall(v(dlt, R.id.blueball), 1);
        // Twelve red and two blue give C(12,5) = 792 red choices times one blue pair, so 792 注 at
        // 2 元 = 1584 元. A thirteenth red would have made it C(13,5) = 1287.
        assertEquals("总计，792注 1584元", text(dlt, R.id.txt_zhushu));

        // 机选个数不低于 5：按 "-" 后机选仍是 5 个红球
        RandomSetView red = v(dlt, R.id.randomSet_red);
        clickText(red, "-");
        clickText(red, "机选");
        // 1 注 needs exactly 5 red, since C(5,5) = 1, so the random draw stayed at the floor
        // despite the "-".
        assertEquals("总计，1注 2元", text(dlt, R.id.txt_zhushu));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T v(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private static Activity open(Intent intent) {
        try {
            // The class comes from the intent's component, so whatever activity the app asked for
            // is what gets built. A non-activity name fails asSubclass.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs the work the activity posted while starting, so views read right afterwards
            // hold their loaded data.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** 点第 index 个球的中心（每格 40dp 宽高，与 SelectBallView 一致）。 */
    private static void tapBall(SelectBallView view, int index) {
        // The view must be laid out at least one cell wide. With width 1080 px and density 3, cell
        // is 120 and columns 9; index 13 lands in column 4, row 1, at x = 540, y = 180.
        float cell = 40 * view.getResources().getDisplayMetrics().density;
        int columns = (int) (view.getWidth() / cell);
        float x = view.getWidth() / (float) columns * (index % columns + 0.5f);
        float y = cell * (index / columns + 0.5f);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** xUtils 的 @Event 会丢掉 300ms 内的第二次点击，所以先等一下。 */
    private static void eventClick(View view) throws InterruptedException {
        Thread.sleep(310);
        view.performClick();
    }

    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static void clickDialog(int which) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Only the most recent dialog is used, and its message must be 收藏成功, so a failed save
        // stops the test here.
        AlertDialog dialog = (AlertDialog) shown.get(shown.size() - 1);
        assertEquals("收藏成功", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String firstCode(MyLotteryActivity activity) {
        ListView list = v(activity, R.id.my_lottery_list);
        // Adapter items are String arrays, and element 0 holds the saved code.
        return ((String[]) list.getAdapter().getItem(0))[0];
    }
}
