/*
 * Drives a test to an SSQ page along the app's own route. main starts the server and MainActivity,
 * and tapEntry clicks a cell of the hall fragment's grid and captures the intent it starts.
 * openEntry then builds the activity that intent names, passing the intent itself so its extras
 * arrive as they do in the app. waitFor is the polling step for pages that wait on network data,
 * and draws gives the history that pages are checked against.
 */
package com.fenriza.fragment.ssq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.fenriza.activity.MainActivity;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.function.BooleanSupplier;

import lotserver.Draws;
import lotserver.LotteryServer;

import org.robolectric.Robolectric;

/**
 * Opens the SSQ pages the way the app does: MainActivity's 双色球 hall, one of its entries, the
 * activity that entry starts.
 */
final class SsqPages {
    private SsqPages() {
    }

    /** Runs the main looper (its clock going along) until done, at most ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms make the ten seconds. Each round moves the looper's clock 20 ms and
        // runs what falls due, then sleeps 20 ms of real time so other threads can get on.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so one met in the last round passes
        // and only a still-false one fails.
        assertTrue("timed out", done.getAsBoolean());
    }

    static MainActivity main() throws Exception {
        LotteryServer.start();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Failing with the type's simple name shows which fragment the activity never added.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the hall entry at position and returns the intent it starts. */
    static Intent tapEntry(MainActivity main, int position) {
        GridView grid = (GridView) fragment(main, SSQHallFragment.class).listItemLinearLayout.getChildAt(0);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The activity that the hall entry at position opens, created with the intent the hall sent. */
    static <A extends FragmentActivity> A openEntry(int position, Class<A> type) throws Exception {
        return Robolectric.buildActivity(type, tapEntry(main(), position)).setup().get();
    }

    /** The stand-in's SSQ draws up to now, oldest first. */
    static List<Draws.Draw> draws() {
        return Draws.history(Draws.lottery(1001), ZonedDateTime.now(ZoneId.of("Asia/Shanghai")));
    }
}
