/*
 * Drives PrizeDetailActivity against the local LotteryServer. The first test opens the
 * second-newest draw of three lottery types. It checks the award-level rows, the period label,
 * each ball's number and its red or blue background, and the sales and pool texts. The second test
 * checks that an error reply shows the server's message. It also checks that, with no active
 * network, both the detail screen and MainActivity show a network toast at once and send no draw
 * requests.
 */
package com.fenriza.activity.prizedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.activity.MainActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrizeDetailActivityTest {

    @Test
    public void detailShowsBallsSalesPoolAndLevels() throws Exception {
        LotteryServer.start();
        // lotteryType, balls (blue last), award levels
        int[][] cases = {{1001, 7, 1, 6}, {2001, 7, 2, 9}, {1009, 3, 0, 6}};
        for (int[] c : cases) {
            List<Draws.Draw> draws = Draws.history(Draws.lottery(c[0]), ZonedDateTime.now(ZoneId.of("Asia/Shanghai")));
            // The second-newest draw, taken from the same history the server serves.
            Draws.Draw draw = draws.get(draws.size() - 2);
            PrizeDetailActivity detail = open(c[0], draw.phase, draw.wincode(), draw.drawTime());
            ListView levels = (ListView) detail.findViewById(R.id.zy_layout_prizedetail_lv_award);
            // The award list gets its adapter only after the reply is handled, so the main looper
            // is idled for up to about five seconds.
            for (int i = 0; i < 250 && levels.getAdapter() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(c[3], levels.getAdapter().getCount());
            assertEquals("第" + draw.phase + "期", text(detail, R.id.ttc_layout_prizedetail_txt_peroid));
            LinearLayout balls = (LinearLayout) detail.findViewById(R.id.ttc_layout_prizedetail_txt_numball);
            // Splitting on comma or pipe gives every number in order, with the blue ones last.
            String[] numbers = draw.wincode().split("[,|]");
            assertEquals(c[1], balls.getChildCount());
            for (int i = 0; i < numbers.length; i++) {
                TextView ball = (TextView) balls.getChildAt(i);
                assertEquals(numbers[i], ball.getText().toString());
                // The last c[2] balls must have the blue background; with 0 blues, every ball is
                // red.
                int background = i >= numbers.length - c[2] ? R.drawable.ball_blue : R.drawable.ball_red;
                assertEquals(background, shadowOf(ball.getBackground()).getCreatedFromResId());
            }
            String sales = text(detail, R.id.zy_txt_prizedetail_sales);
            String pool = text(detail, R.id.zy_txt_prizedetail_bonus);
            // Type 1009 must show the not-yet-published text. The other types must show an amount
            // of at least two digits with no leading zero, followed by 元.
            assertTrue(sales, c[0] == 1009 ? sales.equals("中心尚未公布") : sales.matches("[1-9]\\d+元"));
            assertTrue(pool, c[0] == 1009 ? pool.equals("中心尚未公布") : pool.matches("[1-9]\\d+元"));
        }
    }

    @Test
    public void errorReplyShowsItsMessageAndNoNetworkSendsNothing() throws Exception {
        LotteryServer server = LotteryServer.start();
        // The server has no draw for this phase, so its error message becomes the toast.
        open(1001, "2003999", "01,02,03,04,05,06|07", "2003-01-01");
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("没有第2003999期的开奖信息", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no active network from here on. The command list is cleared under its lock, so
        // only requests sent after this point are checked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        synchronized (server.commands) {
            server.commands.clear();
        }
        ShadowToast.reset();
        open(1001, "2003001", "01,02,03,04,05,06|07", "2003-01-02");
        // Asserted without idling the looper, so the toast must already be shown during activity
        // setup.
        assertEquals("网络错误!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("网络错误!", ShadowToast.getTextOfLatestToast());
        // Gives any stray request about half a second to reach the server before the command list
        // is read.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        synchronized (server.commands) {
            assertFalse(server.commands.toString(), server.commands.contains("wincodeDetail") || server.commands.contains("findLastWincode"));
        }
    }

    /**
     * Starts the detail screen the way a history row does, with the lottery id, phase, numbers and
     * date as extras.
     */
    private static PrizeDetailActivity open(int lotteryType, String phase, String wincode, String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizeDetailActivity.class)
                .putExtra(IntentParamUtils.LOTTERYID, lotteryType)
                .putExtra(IntentParamUtils.PERIOD, phase)
                .putExtra(IntentParamUtils.PRIZENUM, wincode)
                .putExtra(IntentParamUtils.DATE, date);
        return Robolectric.buildActivity(PrizeDetailActivity.class, intent).setup().get();
    }

    private static String text(PrizeDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
