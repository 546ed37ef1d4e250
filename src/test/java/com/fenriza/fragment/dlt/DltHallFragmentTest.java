/*
 * Checks the "大乐透" hall inside MainActivity. The hall must show the newest lottery 2001 draw and
 * its sales, and its countdown must move from asking for the phase to counting down to the next
 * draw. A freshly built hall must ask again instead of carrying on from the old count, and the
 * filter entry must open DLTMainActivity on page 6. texts flattens every TextView under a view
 * into lines so the checks can search the whole hall, withText finds one TextView by its exact
 * text, and hall taps the tab and returns the fragment's view.
 */
package com.fenriza.fragment.dlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.activity.DLTMainActivity;
import com.fenriza.activity.MainActivity;

import java.time.ZonedDateTime;
import java.util.List;

import lotserver.Draws;
import lotserver.LotteryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class DltHallFragmentTest {

    /**
     * Depth first, each TextView gives its text plus a newline; views that are neither TextView
     * nor ViewGroup add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /**
     * Returns the first exact match found depth first, or null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View hall(MainActivity main) {
        withText(main.findViewById(R.id.main_tabs), "大乐透").performClick();
        View hall = null;
        // If more than one DltHallFragment is held, the last one wins; the view is null if the
        // fragment has none.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DltHallFragment) {
                hall = fragment.getView();
            }
        }
        return hall;
    }

    @Test
    public void hallShowsTheNewestDrawAndItsEntriesOpenTheirPages() throws Exception {
        LotteryServer.start();
        List<Draws.Draw> history = Draws.history(Draws.lottery(2001), ZonedDateTime.now());
        Draws.Draw newest = history.get(history.size() - 1);
        // The app's launch intent starts MainActivity as the launcher would, and it is reused
        // below so the second activity starts the same way.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View hall = hall(main);
        View shown = hall;
        // waitFor from DltPagesTest idles the main looper until both the title with the newest
        // phase and the sales line have arrived.
        DltPagesTest.waitFor(() -> texts(shown).contains("大乐透 第" + newest.phase + "期")
                && texts(shown).contains("本期销量"));
        // Part 0 of the wincode is the front balls; commas become spaces, so 01,02,03,04,05 must
        // appear as "01 02 03 04 05".
        assertTrue(texts(hall).contains(newest.wincode().split("\\|")[0].replace(",", " ")));
        // the timer's first tick asks for the current phase, a later one counts down to the next draw
        DltPagesTest.waitFor(() -> texts(shown).matches("(?s).*距下期开奖：\\d+(天|小时|分).*"));
        // a hall made anew asks for the time left instead of going on from the old count
        View again = hall(Robolectric.buildActivity(MainActivity.class, launch).setup().get());
        // This waits for any non-space text after the colon, then checks that the new hall starts
        // from "获取中……" rather than a leftover number.
        DltPagesTest.waitFor(() -> texts(again).matches("(?s).*距下期开奖：\\S.*"));
        assertTrue(texts(again).contains("距下期开奖：获取中……"));

        // the last entry (the screen is tall enough to show it below the header) opens the filter page
        View entry = withText(hall, "大乐透过滤");
        // The entry's TextView sits one layout below the grid cell, so its grandparent is the
        // GridView itself.
        GridView grid = (GridView) entry.getParent().getParent();
        int position = grid.getPositionForView(entry);
        // The position is passed as both position and id, as the grid's click listener receives
        // them.
        grid.performItemClick(entry, position, position);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DLTMainActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is built into a real DLTMainActivity so the page it chose can be
        // read.
        DLTMainActivity dlt = Robolectric.buildActivity(DLTMainActivity.class, started).setup().get();
        assertEquals("矩阵过滤缩水", String.valueOf(((android.support.v7.widget.Toolbar) dlt.findViewById(R.id.toolbar)).getSubtitle()));
        assertEquals(6, ((android.support.v4.view.ViewPager) dlt.findViewById(R.id.main_pager)).getCurrentItem());
    }
}
