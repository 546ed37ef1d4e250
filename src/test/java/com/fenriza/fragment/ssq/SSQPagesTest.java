/*
 * Runs the SSQ pages end to end under Robolectric. The SsqPages helpers start activities, find
 * fragments, tap hall entries (tapEntry returns the intent, openEntry builds its activity) and
 * wait for asynchronous loads through waitFor. draws() returns the draw history, newest at the
 * end, and expected texts are worked out from it. The private helpers recompute miss sums, pick
 * hot and cold balls, read lucky lines, and record the texts a view draws on a recording Canvas.
 */
package com.fenriza.fragment.ssq;

import static com.fenriza.fragment.ssq.SsqPages.draws;
import static com.fenriza.fragment.ssq.SsqPages.fragment;
import static com.fenriza.fragment.ssq.SsqPages.main;
import static com.fenriza.fragment.ssq.SsqPages.openEntry;
import static com.fenriza.fragment.ssq.SsqPages.tapEntry;
import static com.fenriza.fragment.ssq.SsqPages.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.miao.App;
import app.miao.Urls;

import com.baixingcp.child1.R;
import com.fenriza.activity.MainActivity;
import com.fenriza.activity.SSQGLResultActivity;
import com.fenriza.activity.SSQMainActivity;
import com.fenriza.activity.SSQTrendActivity;
import com.fenriza.activity.prizedetail.PrizeDetailActivity;
import com.fenriza.bean.ChartItem;
import com.fenriza.bean.PrizeHistoryItem;
import com.fenriza.bean.StringResultBean;
import com.fenriza.ssqzst.MyLotteryActivity;
import com.fenriza.ssqzst.net.UrlDef;
import com.fenriza.ssqzst.zst.MyLL;
import com.fenriza.ssqzst.zst.MyLinearLayout;
import com.fenriza.ssqzst.zst.MyLinearLayout1;
import com.fenriza.ssqzst.zst.ZST_infor;
import com.fenriza.ssqzst.zst.ZST_sheZhi;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;
import com.fenriza.util.IntentParamUtils;
import com.fenriza.ssqzst.zst.info.BallInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import lotserver.Draws;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SSQPagesTest {

    @Test
    public void hallShowsNewestDrawDetailAndCountdownAndItsEntriesOpenTheirPages() throws Exception {
        MainActivity main = main();
        SSQHallFragment hall = fragment(main, SSQHallFragment.class);
        TextView countdown = (TextView) hall.getView().findViewById(R.id.head_countdown);
        TextView sale = (TextView) hall.getView().findViewById(R.id.head_sale);
        // The countdown must show a digit, so its placeholder text alone does not end the wait.
        waitFor(() -> sale.getText().length() > 0 && countdown.getText().toString().matches(".*[0-9].*"));
        List<Draws.Draw> draws = draws();
        Draws.Draw newest = draws.get(draws.size() - 1);
        assertEquals("双色球 第" + newest.phase + "期", ((TextView) hall.getView().findViewById(R.id.head_title)).getText().toString());
        // The hall shows reds separated by one space and the blue after two spaces; non-breaking
        // spaces in the view text are turned into plain spaces before comparing.
        assertEquals(newest.wincode().replace(",", " ").replace("|", "  "),
                ((TextView) hall.getView().findViewById(R.id.head_wincode)).getText().toString().replace('\u00a0', ' '));
        assertTrue(sale.getText().toString().matches("本期销量：[0-9]+元"));

        // Entries 0–7 all open SSQMainActivity with "location" set to their position; the default
        // of -1 makes a missing extra fail.
        for (int position = 0; position < 8; position++) {
            Intent intent = tapEntry(main, position);
            assertEquals(SSQMainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(position, intent.getIntExtra("location", -1));
        }
        assertEquals(SSQTrendActivity.class.getName(), tapEntry(main, 8).getComponent().getClassName());

        // A hall made anew asks for the time left instead of going on from the old count.
        TextView again = (TextView) fragment(main(), SSQHallFragment.class).getView().findViewById(R.id.head_countdown);
        waitFor(() -> again.getText().length() > 0);
        assertEquals("距下期开奖：获取中……", again.getText().toString());
    }

    @Test
    public void aRecreatedActivityStillLoadsThePageItTurnsTo() throws Exception {
        ActivityController<SSQMainActivity> controller = Robolectric.buildActivity(SSQMainActivity.class, tapEntry(main(), 0)).setup();
        // Turning to page 6, the missed-counts page, after recreation checks that the rebuilt
        // pager's PhaseSkipFragment still gets its adapter.
        SSQMainActivity page = controller.recreate().get();
        ((ViewPager) page.findViewById(R.id.main_pager)).setCurrentItem(6);
        GridView blue = (GridView) fragment(page, PhaseSkipFragment.class).getView().findViewById(R.id.blueball);
        waitFor(() -> blue.getAdapter() != null);
    }

    @Test
    public void countdownShowsTheTwoLargestUnits() {
        SSQHallFragment hall = new SSQHallFragment();
        // 93784000 ms is 1 day, 2 h, 3 min and 4 s, so only "1天2小时" is kept. 3725000 ms is 1 h, 2
        // min and 5 s, and 90000 ms is 1 min 30 s. Zero falls back to the fetching text.
        assertEquals("1天2小时", hall.refreshTimeLeft(93784000));
        assertEquals("1小时2分", hall.refreshTimeLeft(3725000));
        assertEquals("1分30秒", hall.refreshTimeLeft(90000));
        assertEquals("获取中……", hall.refreshTimeLeft(0));
    }

    @Test
    public void coldHotShowsHottestAndColdestBallsOfTheStandInsMisses() throws Exception {
        SSQMainActivity page = openEntry(0, SSQMainActivity.class);
        TextView hot = (TextView) page.findViewById(R.id.hot_100);
        TextView cold = (TextView) page.findViewById(R.id.cold_100);
        waitFor(() -> hot.getText().length() > 0);
        // Sums over the newest 100 draws. The smallest sum, meaning the fewest misses, is the
        // hottest ball, which is why hot uses last(..., true).
        int[][] sums = missSums(100);
        assertTrue(hot.getText().toString(), hot.getText().toString().startsWith("热号：红球 " + two(last(sums[0], true)) + ","));
        assertTrue(hot.getText().toString().endsWith("篮球 " + two(last(sums[1], true))));
        assertTrue(cold.getText().toString().startsWith("冷号：红球 " + two(last(sums[0], false)) + ","));
    }

    @Test
    public void missedCountsShowEveryBallsMissesAndTheNextPhase() throws Exception {
        SSQMainActivity page = openEntry(6, SSQMainActivity.class);
        GridView red = (GridView) page.findViewById(R.id.redball);
        GridView blue = (GridView) page.findViewById(R.id.blueball);
        waitFor(() -> blue.getAdapter() != null);
        // Summing over one row leaves just each ball's current miss count after the newest draw.
        int[][] misses = missSums(1);
        assertEquals(33, red.getAdapter().getCount());
        assertEquals(16, blue.getAdapter().getCount());
        for (int ball = 0; ball < 33; ball++) {
            assertEquals(String.valueOf(misses[0][ball]), red.getAdapter().getItem(ball));
        }
        assertEquals(String.valueOf(misses[1][15]), blue.getAdapter().getItem(15));
        List<Draws.Draw> draws = draws();
        // The next phase is the newest phase read as a long plus one.
        assertEquals("当前投注期:第" + (Long.parseLong(draws.get(draws.size() - 1).phase) + 1) + "期",
                ((TextView) page.findViewById(R.id.phase_current)).getText().toString());
    }

    @Test
    public void coldHotGivesTiedBallsSeparateSlotsAndItsThirtyRowSumsTheNewestThirty() throws Exception {
        SSQMainActivity page = openEntry(0, SSQMainActivity.class);
        waitFor(() -> text(page, R.id.hot_50).length() > 0);
        // 100 draws, oldest first: ball 1 misses 9 in each of the first 70, every other count is 0.
        JSONArray rows = new JSONArray();
        for (int i = 0; i < 100; i++) {
            // Each row holds one JSON array string of 33 red counts with ball 1 first; rows 0–69
            // give ball 1 a count of 9.
            String red = i < 70 ? "[9" + ",0".repeat(32) + "]" : "[0" + ",0".repeat(32) + "]";
            String blue = i < 70 ? "[9" + ",0".repeat(15) + "]" : "[0" + ",0".repeat(15) + "]";
            // The ssq object is stored as a string inside "value", so the page parses two layers
            // of JSON.
            rows.put(new JSONObject().put("value", new JSONObject().put("ssq", new JSONObject().put("red", red).put("blue", blue)).toString()));
        }
        StringResultBean reply = new StringResultBean();
        reply.setData(rows.toString());
        // The reply is handed straight to onSuccess with request code 400, skipping the network.
        // The three-second idle lets posted UI updates run.
        fragment(page, ColdHotFragment.class).onSuccess(400, reply, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Over 100 rows, ball 1 sums 70 × 9 = 630 and every other ball sums 0. Hot takes the tied
        // zeros in rising order (02,03,04), while cold puts 01 first and then the ties from the
        // top (33,32).
        assertEquals("热号：红球 02,03,04| 篮球 02", text(page, R.id.hot_100));
        assertEquals("冷号：红球 01,33,32| 篮球 01", text(page, R.id.cold_100));
        // The newest 30 rows (70–99) are all zero, so every ball ties: hot is 01,02,03, cold is
        // 33,32,31 and the blue cold is 16.
        assertEquals("热号：红球 01,02,03| 篮球 01", text(page, R.id.hot_30));
        assertEquals("冷号：红球 33,32,31| 篮球 16", text(page, R.id.cold_30));
    }

    private static String text(SSQMainActivity page, int id) {
        // Runs of whitespace are collapsed to one space, so layout spacing inside the texts does
        // not affect the comparisons.
        return ((TextView) page.findViewById(id)).getText().toString().replaceAll("\\s+", " ");
    }

    /** Per ball, the stand-in's miss counts summed over the newest `rows` draws: {red[33], blue[16]}. */
    private static int[][] missSums(int rows) {
        // Walks every draw oldest first, because a miss count depends on all earlier draws, but
        // adds to the sums only for the last `rows` draws.
        List<Draws.Draw> draws = draws();
        int[][] miss = {new int[33], new int[16]};
        int[][] sums = {new int[33], new int[16]};
        for (int i = 0; i < draws.size(); i++) {
            List<Integer> numbers = new ArrayList<>();
            for (int n : draws.get(i).numbers()) {
                numbers.add(n);
            }
            for (int g = 0; g < 2; g++) {
                // numbers() gives the six reds first and the blue at index 6.
                List<Integer> drawn = g == 0 ? numbers.subList(0, 6) : numbers.subList(6, 7);
                for (int ball = 0; ball < miss[g].length; ball++) {
                    // A drawn ball resets to 0, and any other ball adds one. For example, a ball
                    // missing from the three newest draws adds 1 + 2 + 3 = 6 to missSums(3). Balls
                    // are 1-based, hence ball + 1.
                    miss[g][ball] = drawn.contains(ball + 1) ? 0 : miss[g][ball] + 1;
                    if (i >= draws.size() - rows) {
                        sums[g][ball] += miss[g][ball];
                    }
                }
            }
        }
        return sums;
    }

    /** The highest ball number with the smallest (or largest) sum. */
    private static int last(int[] sums, boolean smallest) {
        int best = 0;
        for (int i = 0; i < sums.length; i++) {
            // The comparisons include equality, so the later index wins ties: {2,1,1} with
            // smallest gives index 2, which is ball 3.
            if (smallest ? sums[i] <= sums[best] : sums[i] >= sums[best]) {
                best = i;
            }
        }
        return best + 1;
    }

    private static String two(int ball) {
        // Pads to two digits, matching the "01"–"33" labels on the pages.
        return ball < 10 ? "0" + ball : String.valueOf(ball);
    }

    @Test
    public void luckyFiveGivesFiveValidLinesAndShakingRenewsThem() throws Exception {
        SensorManager sensors = (SensorManager) App.getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered before the page opens, so the page has a sensor to
        // listen to.
        shadowOf(sensors).addSensor(accelerometer);
        SSQMainActivity page = openEntry(4, SSQMainActivity.class);
        ListView list = (ListView) page.findViewById(R.id.lucky_nums);
        List<String> lines = luckyLines(list);
        assertEquals(5, lines.size());
        for (String line : lines) {
            // Six reds from 01 to 33, each followed by a space, then one blue from 01 to 16.
            assertTrue(line, line.matches("((0[1-9]|[12][0-9]|3[0-3]) ){6}(0[1-9]|1[0-6])"));
            String[] balls = line.split(" ");
            // Two-digit strings compare like numbers, so a strictly rising order also rules out
            // repeated reds.
            for (int i = 1; i < 6; i++) {
                assertTrue(line, balls[i].compareTo(balls[i - 1]) > 0);
            }
        }
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{25, 12, 9.8f}).build());
        waitFor(() -> !luckyLines(list).equals(lines));
    }

    private static List<String> luckyLines(ListView list) {
        // populateItems lays out the list's rows, so getChildAt can reach them.
        shadowOf(list).populateItems();
        List<String> lines = new ArrayList<>();
        for (int row = 0; row < list.getChildCount(); row++) {
            StringBuilder line = new StringBuilder();
            // The seven ball views are joined with single spaces, the same form the regex above
            // expects.
            for (int id : new int[]{R.id.ball_num1, R.id.ball_num2, R.id.ball_num3, R.id.ball_num4, R.id.ball_num5, R.id.ball_num6, R.id.ball_num7}) {
                line.append(line.length() == 0 ? "" : " ").append(((TextView) list.getChildAt(row).findViewById(id)).getText());
            }
            lines.add(line.toString());
        }
        return lines;
    }

    @Test
    public void verifyingAPastDrawReportsFirstPrizeAndSavesToMyNumbers() throws Exception {
        SSQMainActivity page = openEntry(3, SSQMainActivity.class);
        VerifyPrizeFragment verify = fragment(page, VerifyPrizeFragment.class);
        // the stand-in's history and the 14 bundled years
        waitFor(() -> verify.prizeArrs.size() == 15);
        // from the network only the draws since 2017, the years after the bundled ones
        assertEquals(draws().stream().filter(d -> d.phase.compareTo("2017001") >= 0).count(), verify.prizeArrs.get(0).length);
        // Draw 800 is taken, so the history must hold more than 800 draws.
        String wincode = draws().get(800).wincode();
        for (BallInfo ball : verify.redBallInfos) {
            ball.setSelected(wincode.split("\\|")[0].contains(ball.getNum()));
        }
        for (BallInfo ball : verify.blueBallInfos) {
            ball.setSelected(wincode.split("\\|")[1].equals(ball.getNum()));
        }
        // The selections were set directly on the BallInfo objects, so ballClick is called by hand
        // to let the fragment react to them.
        verify.ballClick(null);
        page.findViewById(R.id.btn_compute).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) result.findViewById(R.id.txt_compute_result_2)).getText().toString().startsWith("一等奖"));
        assertEquals("亲,这个号中过大奖了哦,放弃吧！", ((TextView) result.findViewById(R.id.txt_bigdata_analyze)).getText().toString());

        result.findViewById(R.id.dialog_prize_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mine = shadowOf(page).getNextStartedActivity();
        // 1001 is the lotteryId these SSQ pages use, the same value the prize-detail intent
        // carries below.
        assertEquals(1001, mine.getIntExtra("lotteryId", 0));
        MyLotteryActivity saved = Robolectric.buildActivity(MyLotteryActivity.class, mine).setup().get();
        ListView codes = (ListView) saved.findViewById(R.id.my_lottery_list);
        // The first saved row's first string is the verified code, in the same form as wincode().
        assertEquals(wincode, ((String[]) codes.getAdapter().getItem(0))[0]);
    }

    @Test
    public void verifyingOfflineComparesTheBundledDrawsAndSaysSo() throws Exception {
        MainActivity main = main();
        ConnectivityManager connectivity = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the page must fall back to its bundled draws, so the page is
        // built only after this.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SSQMainActivity page = Robolectric.buildActivity(SSQMainActivity.class, tapEntry(main, 3)).setup().get();
        VerifyPrizeFragment verify = fragment(page, VerifyPrizeFragment.class);
        // the first draw of the bundled 2016.txt
        List<String> reds = Arrays.asList("08", "16", "22", "24", "26", "27");
        for (BallInfo ball : verify.redBallInfos) {
            ball.setSelected(reds.contains(ball.getNum()));
        }
        // Index 11 is blue ball 12.
        verify.blueBallInfos.get(11).setSelected(true);
        verify.ballClick(null);
        page.findViewById(R.id.btn_compute).performClick();
        // The result still comes out, and a toast warns that it may be out of date.
        assertEquals("未联网获取最新数据,测验结果可能不准确", ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_compute_result_2)).getText().toString().startsWith("一等奖"));
    }

    @Test
    public void advancedRandomGivesTheAskedGroupsAndSizes() throws Exception {
        SSQMainActivity page = openEntry(5, SSQMainActivity.class);
        RandomNumberFragment random = fragment(page, RandomNumberFragment.class);
        page.findViewById(R.id.random_redball_btn).performClick();
        // Position 2 in the red-size dialog gives eight reds (see the button text below), and
        // position 1 in the blue dialog gives two blues.
        pickInDialog(2);
        page.findViewById(R.id.random_blueball_btn).performClick();
        pickInDialog(1);
        ((Spinner) page.findViewById(R.id.random_zhushu)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.random_ok).performClick();
        assertEquals(6, random.arrs.size());
        for (RandomNumberFragment.RandomItem item : random.arrs) {
            assertEquals(8, new HashSet<>(item.reds).size());
            assertEquals(2, new HashSet<>(item.blues).size());
            // Each group of 8 reds and 2 blues holds C(8,6) × 2 = 28 × 2 = 56 bets.
            assertEquals(56, item.zhushu);
        }
        assertEquals("8个红球", ((TextView) page.findViewById(R.id.random_redball_btn)).getText().toString());
    }

    private static void pickInDialog(int position) {
        // The size picker is the first child of the dialog's content view. performItemClick passes
        // the position as the id too.
        GridView sizes = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        sizes.performItemClick(null, position, position);
    }

    @Test
    public void filterOfEightRedsKeepsSixGuaranteesFiveInFewerLinesAndSavesThem() throws Exception {
        // External storage is marked mounted so that saving can write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SSQMainActivity page = openEntry(7, SSQMainActivity.class);
        FilterFragment filter = fragment(page, FilterFragment.class);
        List<String> reds = Arrays.asList("02", "05", "09", "13", "17", "21", "26", "30");
        for (BallInfo ball : filter.redBallInfos) {
            ball.setSelected(reds.contains(ball.getNum()));
        }
        // Index 6 is blue ball 07, the blue every result line must carry.
        filter.blueBallInfos.get(6).setSelected(true);
        filter.ballItemClickLitener.ballClick(null);
        page.findViewById(R.id.btn_filter).performClick();
        SSQGLResultActivity result = Robolectric.buildActivity(SSQGLResultActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView list = (ListView) result.findViewById(R.id.gl_list);
        waitFor(() -> list.getAdapter() != null);

        List<List<String>> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is an HTML string of the form "reds+blue"; fromHtml drops the markup
            // before splitting.
            String[] line = Html.fromHtml((String) list.getAdapter().getItem(i)).toString().split("\\+");
            assertEquals("07", line[1]);
            assertTrue(reds.containsAll(Arrays.asList(line[0].split(","))));
            lines.add(Arrays.asList(line[0].split(",")));
        }
        // Fewer lines than the full C(8,6) = 28 expansion, but more than one.
        assertTrue(lines.size() > 1 && lines.size() < 28);
        // For each of the 28 ways the six drawn reds could lie among the eight chosen, some line
        // must share at least five of them.
        for (int out1 = 0; out1 < 8; out1++) {
            for (int out2 = out1 + 1; out2 < 8; out2++) {
                List<String> six = new ArrayList<>(reds);
                // out2 is removed first because it is the larger index, so out1 still points at
                // the same element afterwards.
                six.remove(out2);
                six.remove(out1);
                assertTrue(six.toString(), lines.stream().anyMatch(line -> line.stream().filter(six::contains).count() >= 5));
            }
        }

        ((Toolbar) result.findViewById(R.id.rlTitle)).getMenu().performIdentifierAction(R.id.savetolocal, 0);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The dialog message is a fixed prefix followed by the saved file's path.
        File saved = new File(message.substring("号码保存到目录".length()));
        // The file holds one line per kept bet.
        assertEquals(lines.size(), Files.readAllLines(saved.toPath()).size());
    }

    @Test
    public void historyListsNewestDrawsPagesAndOpensPrizeDetail() throws Exception {
        SSQMainActivity page = openEntry(2, SSQMainActivity.class);
        ListView list = (ListView) page.findViewById(R.id.history_listview);
        // One extra item sits before and after the first page of 20 draws, so item 1 is the newest
        // draw.
        waitFor(() -> list.getAdapter().getCount() == 1 + 20 + 1);
        List<Draws.Draw> draws = draws();
        assertEquals(draws.get(draws.size() - 1).phase, ((PrizeHistoryItem) list.getAdapter().getItem(1)).phase);
        // a load-more that fails, then is tried again, goes on with the page it missed
        String server = System.getProperty(UrlDef.SERVER_PROPERTY);
        // Pointing the server at an unreachable port makes the load-more fail, and the toast count
        // shows the failure.
        System.setProperty(UrlDef.SERVER_PROPERTY, "http://127.0.0.1:1");
        int toasts = ShadowToast.shownToastCount();
        // Scrolls at most ten screens to reach the last item and trigger the load-more.
        for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getAdapter().getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
        }
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty(UrlDef.SERVER_PROPERTY, server);
        // After the server is restored, scrolling up and back down triggers the load-more again.
        list.scrollListBy(-list.getHeight());
        for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getAdapter().getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
        }
        waitFor(() -> list.getAdapter().getCount() == 1 + 40 + 1);
        // With 40 draws loaded, item 40 is the 40th newest draw.
        assertEquals(draws.get(draws.size() - 40).phase, ((PrizeHistoryItem) list.getAdapter().getItem(40)).phase);

        // Position 2 is the second newest draw, which the detail intent must name as its period.
        list.performItemClick(null, 2, 2);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(PrizeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra(IntentParamUtils.LOTTERYID, 0));
        assertEquals(draws.get(draws.size() - 2).phase, detail.getStringExtra(IntentParamUtils.PERIOD));
    }

    @Test
    public void rulesPageLoadsTheRulesUrl() throws Exception {
        SSQMainActivity page = openEntry(1, SSQMainActivity.class);
        assertEquals(Urls.INTRODUCE_SSQ, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void trendChartDrawsTheChosenPeriodsAndItsSettingsChangeThem() throws Exception {
        SSQTrendActivity page = openEntry(8, SSQTrendActivity.class);
        SSQThendFragment trend = fragment(page, SSQThendFragment.class);
        ZouShiOnDraw grid = (ZouShiOnDraw) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.zst_center_scr_center1)).getChildAt(0)).getChildAt(0);
        waitFor(() -> trend.arrayChartItems != null);
        List<Draws.Draw> draws = draws();
        assertEquals(30, trend.arrayChartItems.size());
        assertEquals(draws.get(draws.size() - 1).phase, trend.arrayChartItems.get(29).getPhase());
        // The grid's height-to-width ratio times the 33 red columns gives the number of period
        // rows, so 30 rows show as a ratio of 30/33.
        assertEquals(30, Math.round(grid.getTotalHeight() * 33f / grid.getTotalWidth()));

        page.findViewById(R.id.set).performClick();
        // Settings open for a result and receive the current period count, 30.
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(30, settings.getIntExtra(ZST_sheZhi.ZST_QISHU, 0));
        ZST_sheZhi screen = Robolectric.buildActivity(ZST_sheZhi.class, settings).setup().get();
        // The 50-period option and zst_sz_yilou2 are chosen and confirmed, and the result is then
        // handed back to the trend page by hand.
        screen.findViewById(R.id.zst_sz_qishu_50ll).performClick();
        screen.findViewById(R.id.zst_sz_yilou2).performClick();
        screen.findViewById(R.id.zst_sz_btm_sure).performClick();
        shadowOf(page).receiveResult(settings, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> trend.arrayChartItems.size() == 50);
        assertEquals(50, Math.round(grid.getTotalHeight() * 33f / grid.getTotalWidth()));
        // After the yilou2 choice the chart no longer shows missing values.
        assertFalse(grid.isShowYiLou);
    }

    /** The texts that view draws, in drawing order. */
    private static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Only drawText is overridden, so it records every text and leaves all other drawing to
        // the plain Canvas.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void trendChartAnsweredWithNoDrawsShowsNoData() throws Exception {
        SSQTrendActivity page = openEntry(8, SSQTrendActivity.class);
        SSQThendFragment trend = fragment(page, SSQThendFragment.class);
        ZouShiOnDraw grid = (ZouShiOnDraw) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.zst_center_scr_center1)).getChildAt(0)).getChildAt(0);
        waitFor(() -> trend.arrayChartItems != null);
        // The loaded items are replaced by an empty list, and switching to the blue tab redraws
        // the grid from it.
        trend.arrayChartItems = new ArrayList<>();
        ((RadioButton) page.findViewById(R.id.zst_radio_blue)).setChecked(true);
        assertEquals(Arrays.asList("暂无数据!"), drawnTexts(grid));
    }

    @Test
    public void ballCellsMadeFromLayoutAttributesTakeTheirColours() {
        Context context = RuntimeEnvironment.getApplication();
        MyLinearLayout cell = new MyLinearLayout(context, Robolectric.buildAttributeSet().build());
        MyLinearLayout1 cell1 = new MyLinearLayout1(context, Robolectric.buildAttributeSet().build());
        // setTextColor takes a colour resource id; the text view must end up with the colour it
        // resolves to.
        cell.setTextColor(R.color.zdlc);
        cell1.setTextColor(R.color.zdlc);
        assertEquals(context.getResources().getColor(R.color.zdlc), ((TextView) cell.findViewById(R.id.zoushi_qiu_tv)).getCurrentTextColor());
        assertEquals(context.getResources().getColor(R.color.zdlc), ((TextView) cell1.findViewById(R.id.zoushi_qiu_tv)).getCurrentTextColor());
    }

    @Test
    public void ballChartGivesANumberThatNeverCameOutNoLongestRun() {
        MyLL chart = new MyLL(RuntimeEnvironment.getApplication());
        // The ball background is set before the items, ahead of any drawing.
        chart.setQiu_btm(R.drawable.ball_red);
        ArrayList<ChartItem> items = new ArrayList<>();
        for (String misses : new String[]{"1-0~0", "2-0~0"}) {
            ChartItem item = new ChartItem();
            item.missingValue = misses;
            items.add(item);
        }
        chart.setArrayChartItems(items);
        // the last statistics row, longest run of hits: none for 01, both draws for 02
        assertEquals(Arrays.asList("0", "2"), drawnTexts(chart).subList(8, 10));
    }

    @Test
    public void blueBallOfAWinningCodeIsReadAsOneNumber() {
        Draws.Draw draw = draws().get(draws().size() - 1);
        ChartItem item = new ChartItem();
        item.winCode = draw.wincode();
        // Index [0] holds the first item's blue numbers, which must be the single blue at index 6
        // of numbers().
        assertArrayEquals(new int[]{draw.numbers()[6]}, ZST_infor.getLanPrize(new ArrayList<>(Arrays.asList(item)))[0]);
    }
}
