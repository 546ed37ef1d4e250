/*
 * Runs the draw-history screen against the local LotteryServer. The first page holds 20 draws, and
 * clicking the more row loads 20 more. The 40 rows must match the server's history, newest first.
 * Tapping a row opens PrizeDetailActivity with that row's phase, numbers and date.
 */
package com.fenriza.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenriza.activity.prizedetail.PrizeDetailActivity;
import com.fenriza.bean.PrizeHistoryItem;
import com.fenriza.util.IntentParamUtils;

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
public class NumberLotteryPrizeHistroyActivityTest {

    @Test
    public void historyPagesNewestFirstAndRowOpensDetail() throws Exception {
        LotteryServer.start();
        Intent intent = new Intent().putExtra(IntentParamUtils.LOTTERYID, 1002);
        NumberLotteryPrizeHistroyActivity history = Robolectric.buildActivity(NumberLotteryPrizeHistroyActivity.class, intent).setup().get();
        waitForRows(history, 20);
        // Position 20 is the more view that follows the first twenty rows.
        history.listView.performItemClick(history.moreView, 20, 0);
        waitForRows(history, 40);

        List<Draws.Draw> draws = Draws.history(Draws.lottery(1002), ZonedDateTime.now(ZoneId.of("Asia/Shanghai")));
        for (int i = 0; i < 40; i++) {
            // The server's list runs oldest first, so row i pairs with the i-th item counted from
            // its end.
            Draws.Draw draw = draws.get(draws.size() - 1 - i);
            PrizeHistoryItem row = (PrizeHistoryItem) history.listView.getItemAtPosition(i);
            assertEquals(draw.phase, row.phase);
            assertEquals(draw.wincode(), row.wincode);
        }

        PrizeHistoryItem second = (PrizeHistoryItem) history.listView.getItemAtPosition(1);
        // Position 1 is the second data row, the same row that was read just above.
        history.listView.performItemClick(null, 1, 1);
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(PrizeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002, detail.getIntExtra(IntentParamUtils.LOTTERYID, 0));
        assertEquals(second.phase, detail.getStringExtra(IntentParamUtils.PERIOD));
        assertEquals(second.wincode, detail.getStringExtra(IntentParamUtils.PRIZENUM));
        assertEquals(second.drawTime, detail.getStringExtra(IntentParamUtils.DATE));
    }

    private static void waitForRows(NumberLotteryPrizeHistroyActivity history, int rows) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about five seconds, running the main looper each time so
        // replies posted to it are applied. The count includes the single more view, which is why
        // it waits for rows + 1.
        for (int i = 0; i < 250 && history.listView.getCount() < rows + 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(rows + 1, history.listView.getCount());
    }
}
