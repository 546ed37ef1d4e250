/*
 * Opens MainActivity's "开奖" tab under Robolectric and checks the list's first row against the
 * newest lottery 1001 draw from Draws.history, taken at the current time in Asia/Shanghai. That
 * row must show its name, its phase and seven balls. Tapping the second row must start
 * NumberLotteryPrizeHistroyActivity for lottery 2001. Detaching and reattaching the fragment must
 * rebuild the list with the same number of rows.
 */
package com.fenriza.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.activity.MainActivity;
import com.fenriza.activity.NumberLotteryPrizeHistroyActivity;
import com.fenriza.util.IntentParamUtils;
import com.fenriza.view.PrizeSelectItemView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

import lotserver.Draws;
import lotserver.LotteryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrizeListFragmentTest {

    @Test
    public void listShowsLatestDrawsAndRowOpensHistory() throws Exception {
        LotteryServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tabs);
        // The tabs are direct children of the RadioGroup, each a TextView, and the one whose text
        // is "开奖" is clicked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("开奖".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // mRecyclerView is read as a field of UltimateRecyclerView, because the rows live in that
        // inner list.
        RecyclerView list = ((UltimateRecyclerView) main.findViewById(R.id.dj_lVi_peizelist)).mRecyclerView;
        assertTrue(list.isShown());
        List<Draws.Draw> ssq = Draws.history(Draws.lottery(1001), ZonedDateTime.now(ZoneId.of("Asia/Shanghai")));
        // History is oldest first, so its last entry is the draw the first row must show.
        Draws.Draw latest = ssq.get(ssq.size() - 1);
        // Polls up to 250 rounds, each idling the looper and sleeping 20 ms (at least 5 s), until
        // the first row's period text holds the phase. While the list has no child yet, text
        // returns an empty string, so the condition stays false instead of throwing.
        for (int i = 0; i < 250 && !text(list.getChildAt(0), R.id.ttc_layout_prizedetail_txt_peroid).contains(latest.phase); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        PrizeSelectItemView row = (PrizeSelectItemView) list.getChildAt(0);
        assertEquals("双色球", text(row, R.id.ttc_layout_prizedetail_txt_lotteryName));
        assertEquals("第" + latest.phase + "期", text(row, R.id.ttc_layout_prizedetail_txt_peroid));
        LinearLayout balls = row.findViewById(R.id.ttc_layout_prizedetail_txt_numball);
        assertEquals(7, balls.getChildCount());
        // Splitting on a comma or a bar turns a wincode like a,b,c,d,e,f|g into seven parts, and
        // index 6 (g) must match the seventh ball view.
        assertEquals(latest.wincode().split("[,|]")[6], ((TextView) balls.getChildAt(6)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NumberLotteryPrizeHistroyActivity.class.getName(), next.getComponent().getClassName());
        // The second row is expected to be lottery 2001, passed on through the
        // IntentParamUtils.LOTTERYID extra; 0 is the default when the extra is absent.
        assertEquals(2001, next.getIntExtra(IntentParamUtils.LOTTERYID, 0));

        // a view made anew shows each lottery once
        int rows = list.getAdapter().getItemCount();
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PrizeListFragment) {
                // commitNow runs each transaction at once, so the detach destroys the fragment's
                // view and the attach builds a new one before the count is read. Equal counts show
                // the new view did not add the lotteries a second time.
                main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
                main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
                UltimateRecyclerView again = (UltimateRecyclerView) fragment.getView().findViewById(R.id.dj_lVi_peizelist);
                assertEquals(rows, again.mRecyclerView.getAdapter().getItemCount());
            }
        }
    }

    private static String text(android.view.View row, int id) {
        // A null row gives an empty string, so callers can poll before the row exists.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }
}
