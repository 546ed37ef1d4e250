/*
 * Drives the 福彩3D hall in MainActivity and the pages of FC3DMainActivity, and checks each against
 * data fetched straight from LotteryServer. trend posts to the server's findTrend path for the
 * latest rows, and miss reads one position's ten missed counts out of a row's nested JSON, so
 * expected numbers come from the same data the app receives. The prize-check tests share
 * openVerify, pick and compute, which tap balls with real touch events and read the result dialog.
 * idle runs the main looper a fixed ten rounds, while waitFor polls a condition for up to 500
 * rounds.
 */
package com.fenriza.fragment.fc3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.miao.Urls;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baixingcp.child1.R;
import com.fenriza.activity.FC3DMainActivity;
import com.fenriza.activity.MainActivity;
import com.fenriza.ssqzst.zst.ZST_sheZhi;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;
import com.fenriza.view.SelectBallView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lotserver.LotteryServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The FC3D hall and the six pages of FC3DMainActivity, opened as the app opens them, against the
 * lottery server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Fc3DPagesTest {
    /**
     * Index 0 is the hundreds digit, 1 the tens and 2 the ones, matching the baiball, shiball and
     * geball grids.
     */
    private static final String[] WEI = {"bai", "shi", "ge"};
    /**
     * Kept so trend can build its request URL from server.url().
     */
    private LotteryServer server;

    @Before
    public void startServer() throws Exception {
        server = LotteryServer.start();
    }

    @Test
    public void hallShowsNewestDrawItsDetailAndCountdownAndOpensPages() throws Exception {
        // trend(1) gives only the newest row, whose phase and wincode the hall's header must show.
        JSONObject latest = trend(1).getJSONObject(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (View tab : main.findViewById(R.id.main_tabs).getTouchables()) {
            if ("福彩3D".contentEquals(((TextView) tab).getText())) {
                tab.performClick();
            }
        }
        Fc3dHallFragment hall = page(main, Fc3dHallFragment.class);
        View view = hall.getView();
        // The sales line is waited for first, then the title and the wincode with its commas
        // turned into spaces are compared.
        waitFor(() -> text(view, R.id.head_sale).startsWith("本期销量"));
        assertEquals("福彩3D 第" + latest.getString("phase") + "期", text(view, R.id.head_title));
        assertEquals(latest.getString("wincode").replace(",", " "), text(view, R.id.head_wincode));

        // FC3D draws every day at 21:15 China time: the countdown runs to the next one
        // a tick every half second instead of the timer's 5 s wait after asking for the phase
        Fc3dHallFragment ticking = hall;
        // The poll count lives in an array because the lambda cannot change a local. Every 25th
        // poll, about every half second at 20 ms a poll and starting with the first, sends message
        // 0.
        int[] polls = {0};
        waitFor(() -> {
            if (polls[0]++ % 25 == 0) {
                ticking.sendMessage(0);
            }
            // The text must be either hours and minutes or minutes and seconds.
            return text(view, R.id.head_countdown).matches("距下期开奖：\\d+(小时\\d+分|分\\d+秒)");
        });
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
        ZonedDateTime draw = now.withHour(21).withMinute(15).withSecond(0).withNano(0);
        // If 21:15 has passed today, the next draw is tomorrow. At 22:00 that is 1395 minutes
        // away; at 20:00 it is 75.
        long minutes = Duration.between(now, draw.isAfter(now) ? draw : draw.plusDays(1)).toMinutes();
        Matcher m = Pattern.compile("(\\d+)小时(\\d+)分|(\\d+)分").matcher(text(view, R.id.head_countdown));
        assertTrue(m.find());
        // 3小时5分 matches the first alternative and gives 3 × 60 + 5 = 185. For 12分30秒 the first
        // alternative fails and the second gives 12.
        long shown = m.group(1) != null ? Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2)) : Long.parseLong(m.group(3));
        // Two minutes of slack covers rounding and the time spent polling.
        assertTrue(shown + " vs " + minutes, Math.abs(shown - minutes) <= 2);

        AdapterView<?> grid = findAdapterView(view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (findText(grid.getChildAt(i), "走势图")) {
                // Clicks the grid cell whose subtree holds "走势图", passing its index as both
                // position and id.
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FC3DMainActivity.class.getName(), next.getComponent().getClassName());
        // The trend entry must open location 5, the page checked in the trend chart tests.
        assertEquals(5, next.getIntExtra("location", -1));
    }

    @Test
    public void coldHotShowsPerPositionTheLeastAndMostMissedDigits() throws Exception {
        JSONArray rows = trend(100);
        FC3DMainActivity activity = open(0);
        // hot_30 having its text is taken as the sign that all four lines are filled.
        waitFor(() -> text(activity, R.id.hot_30).startsWith("热号"));
        // Each line names the three positions in order, each followed by one digit, so three finds
        // walk them.
        Pattern digit = Pattern.compile("(百位|十位|个位) (\\d)");
        String[][] lines = {{text(activity, R.id.hot_100), "100"}, {text(activity, R.id.cold_100), "100"},
                {text(activity, R.id.hot_30), "30"}, {text(activity, R.id.cold_30), "30"}};
        for (String[] line : lines) {
            Matcher m = digit.matcher(line[0]);
            for (int wei = 0; wei < 3; wei++) {
                assertTrue(line[0], m.find());
                int[] sums = new int[10];
                // Sums only the newest N rows: for 30 of 100 rows the loop starts at index 70.
                for (int i = rows.size() - Integer.parseInt(line[1]); i < rows.size(); i++) {
                    String[] miss = miss(rows.getJSONObject(i), wei);
                    for (int d = 0; d < 10; d++) {
                        sums[d] += Integer.parseInt(miss[d]);
                    }
                }
                int shown = sums[Integer.parseInt(m.group(2))];
                for (int sum : sums) {
                    // Hot must be a least-missed digit of its position and cold a most-missed one;
                    // ties pass either way.
                    assertTrue(line[0], line[0].startsWith("热号") ? shown <= sum : shown >= sum);
                }
            }
        }
    }

    @Test
    public void phaseSkipShowsTheLatestMissedCountsOfTheThreePositions() throws Exception {
        JSONObject latest = trend(1).getJSONObject(0);
        FC3DMainActivity activity = open(3);
        int[] grids = {R.id.baiball, R.id.shiball, R.id.geball};
        waitFor(() -> ((GridView) activity.findViewById(R.id.geball)).getAdapter() != null);
        for (int wei = 0; wei < 3; wei++) {
            GridView grid = (GridView) activity.findViewById(grids[wei]);
            String[] miss = miss(latest, wei);
            // Each position grid has ten items, in digit order, equal to the newest row's missed
            // counts for that position.
            assertEquals(10, grid.getAdapter().getCount());
            for (int d = 0; d < 10; d++) {
                assertEquals(miss[d], grid.getAdapter().getItem(d));
            }
        }
        // The phase being sold is the one after the latest draw.
        assertEquals("当前投注期:第" + (Integer.parseInt(latest.getString("phase")) + 1) + "期",
                text(activity, R.id.phase_current));
    }

    @Test
    public void luckyFiveGivesFiveThreeDigitLinesRenewsThemAndSavesOne() throws Exception {
        FC3DMainActivity activity = open(2);
        ListView list = (ListView) activity.findViewById(R.id.lucky_nums);
        String before = lines(list);
        // Five lines of three digits each, as lines joins them.
        assertTrue(before, before.matches("(\\d\\d\\d;){5}"));
        activity.findViewById(R.id.update_luckynum).performClick();
        idle();
        String after = lines(list);
        assertTrue(after, after.matches("(\\d\\d\\d;){5}"));
        // The update button must replace the lines, not just redraw the same ones.
        assertFalse(before.equals(after));

        list.getChildAt(0).findViewById(R.id.store).performClick();
        idle();
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(saved.isShowing());
        assertTrue(findText(saved.getWindow().getDecorView(), "收藏成功"));
    }

    @Test
    public void verifyingTheLatestDrawReportsTheDirectPrize() throws Exception {
        String[] wincode = trend(1).getJSONObject(0).getString("wincode").split(",");
        FC3DMainActivity activity = openVerify();
        // from the network only the draws since 2017, the years after the bundled ones
        assertEquals(lotserver.Draws.history(lotserver.Draws.lottery(1002), ZonedDateTime.now(ZoneId.of("Asia/Shanghai"))).stream()
                .filter(d -> d.phase.compareTo("2017001") >= 0).count(), page(activity, Fc3DVerifyPrizeFragment.class).prizeArrs.get(0).length);
        // Picking the latest draw in its own order makes one bet of 2 yuan.
        pick(activity, Integer.parseInt(wincode[0]), Integer.parseInt(wincode[1]), Integer.parseInt(wincode[2]));
        assertEquals("总计，1注 2元", text(activity, R.id.txt_zhushu));
        String result = compute(activity);
        assertTrue(result, result.contains("直选中"));
        assertEquals("亲,您选的号码100期内中过奖了哦！",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_bigdata_analyze));
    }

    @Test
    public void verifyingReorderedDigitsOfADrawReportsTheGroupPrizes() throws Exception {
        FC3DMainActivity activity = openVerify();
        int[] six = null, three = null;
        // Records are split on ";" and the digits sit after "?" with commas between. The loop
        // keeps the last draw with three different digits and the last with exactly one pair.
        for (String record : new String(activity.getAssets().open("dlt2016.txt").readAllBytes(), StandardCharsets.UTF_8).split(";")) {
            String[] d = record.split("\\?")[1].split(",");
            int a = Integer.parseInt(d[0]), b = Integer.parseInt(d[1]), c = Integer.parseInt(d[2]);
            if (a != b && b != c && a != c) {
                // Rotating three different digits never gives their draw order, so only a
                // group-six win can match. For a pair, the rotation chosen moves the odd digit to
                // another place: 1,1,2 becomes 2,1,1, and 1,2,2 becomes 2,2,1.
                six = new int[]{c, a, b};
            } else if (a != b || b != c) {
                three = a == b ? new int[]{c, a, b} : new int[]{b, c, a};
            }
        }
        // a draw's digits in another order: 组六 for three different digits, 组三 for a pair
        pick(activity, six);
        assertTrue(compute(activity).contains("组六中"));
        // Tapping the same balls again clears them before the pair is picked.
        pick(activity, six);
        pick(activity, three);
        assertTrue(compute(activity).contains("组三中"));
    }

    @Test
    public void verifyingABetWithARepeatedDigitCountsOnlyDrawsOfTheSameDigitCounts() throws Exception {
        FC3DMainActivity activity = openVerify();
        int threes = 0;
        // Counts draws whose digits are two ones and a two in another order; the in-order draw
        // 1,1,2 is not among them.
        for (Fc3DVerifyPrizeFragment.PrizeItem[] batch : page(activity, Fc3DVerifyPrizeFragment.class).prizeArrs) {
            for (Fc3DVerifyPrizeFragment.PrizeItem item : batch) {
                threes += Arrays.asList("1,2,1", "2,1,1").contains(String.join(",", item.wincodes)) ? 1 : 0;
            }
        }
        // two ones and a two: draws of one one and two twos, or of 1, 2 and another digit, win nothing
        pick(activity, 1, 1, 2);
        String result = compute(activity);
        assertTrue(result, result.contains("组三中" + threes + "次"));
        assertFalse(result, result.contains("组六中"));
    }

    @Test
    public void returningAfterSavingClearsTheBet() throws Exception {
        FC3DMainActivity activity = openVerify();
        pick(activity, 1, 2, 3);
        activity.findViewById(R.id.btn_compute).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prize_save).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("总计，0注 0元", text(activity, R.id.txt_zhushu));
        activity.findViewById(R.id.btn_compute).performClick();
        idle();
        // With no bet, computing must not show a result dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The verification page once it holds the stand-in's draws and the three bundled files. */
    private static FC3DMainActivity openVerify() throws InterruptedException {
        // Four batches mean the network draws and the three bundled files are all loaded.
        FC3DMainActivity activity = open(4);
        Fc3DVerifyPrizeFragment page = page(activity, Fc3DVerifyPrizeFragment.class);
        waitFor(() -> page.prizeArrs.size() == 4);
        return activity;
    }

    private static <T> T page(FragmentActivity activity, Class<T> type) {
        // The first fragment of the type; get() throws if there is none.
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Taps one ball in each position (a second tap clears it again). */
    private static void pick(Activity activity, int... digits) {
        int[] views = {R.id.baiball, R.id.shiball, R.id.geball};
        for (int wei = 0; wei < 3; wei++) {
            // Each digit is the ball index tapped in that position's grid.
            tapBall((SelectBallView) activity.findViewById(views[wei]), digits[wei]);
        }
    }

    /** Taps 验证 and returns the prize lines of the dialog, which it closes. */
    private static String compute(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.btn_compute).performClick();
        idle();
        // The result is read before closing, because the ok button dismisses the dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String result = text(dialog, R.id.txt_compute_result_2);
        dialog.findViewById(R.id.dialog_prize_ok).performClick();
        idle();
        return result;
    }

    @Test
    public void trendChartDrawsTheChosenNumberOfPeriods() throws Exception {
        FC3DMainActivity activity = open(5);
        ViewGroup center = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.zst_center_scr_center1)).getChildAt(0);
        ZouShiOnDraw grid = (ZouShiOnDraw) center.getChildAt(0);
        ZouShiOnDraw labels = (ZouShiOnDraw) ((ViewGroup) activity.findViewById(R.id.zst_center_scr_bottom1)).getChildAt(0);
        // rows of 10 square cells, one row a period; the labels are one cell high
        waitFor(() -> Math.round(grid.getTotalHeight() * 10f / grid.getTotalWidth()) == 30);
        // The label strip is 10 cells wide and one cell high.
        assertEquals(10, Math.round(labels.getTotalWidth() / (float) labels.getTotalHeight()));

        activity.findViewById(R.id.set).performClick();
        // The settings page is opened for a result, so its reply must be handed back by hand
        // below.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ZST_sheZhi.class.getName(), settings.getComponent().getClassName());
        ZST_sheZhi sheZhi = Robolectric.buildActivity(ZST_sheZhi.class, settings).setup().get();
        sheZhi.findViewById(R.id.zst_sz_qishu_50ll).performClick();
        sheZhi.findViewById(R.id.zst_sz_btm_sure).performClick();
        assertTrue(sheZhi.isFinishing());
        // receiveResult passes the settings' code and intent to the trend page, which must redraw
        // with 50 rows.
        shadowOf(activity).receiveResult(settings, shadowOf(sheZhi).getResultCode(), shadowOf(sheZhi).getResultIntent());
        waitFor(() -> Math.round(grid.getTotalHeight() * 10f / grid.getTotalWidth()) == 50);
    }

    @Test
    public void trendChartAnsweredWithNoDrawsShowsNoData() throws Exception {
        FC3DMainActivity activity = open(5);
        ZouShiOnDraw grid = (ZouShiOnDraw) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.zst_center_scr_center1)).getChildAt(0)).getChildAt(0);
        waitFor(() -> Math.round(grid.getTotalHeight() * 10f / grid.getTotalWidth()) == 30);
        // An empty list makes the chart's data hold no draws.
        page(activity, Fc3DThendFragment.class).change(Fc3dZouShiInfors.getZouShi(new ArrayList<>(), 0));
        List<String> texts = new ArrayList<>();
        // A Canvas that records only drawText shows what the chart writes: just the no-data text.
        grid.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        assertEquals(Arrays.asList("暂无数据!"), texts);
    }

    @Test
    public void rulesPageLoadsTheFc3dRules() throws Exception {
        FC3DMainActivity activity = open(1);
        idle();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        // idle runs first so the page can load its URL before it is read.
        assertEquals(Urls.INTRODUCE_FC3D, shadowOf(web).getLastLoadedUrl());
    }

    /** Opens FC3DMainActivity as the hall's entries do. */
    private static FC3DMainActivity open(int location) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FC3DMainActivity.class).putExtra("location", location);
        FC3DMainActivity activity = Robolectric.buildActivity(FC3DMainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The stand-in's latest `count` FC3D trend rows, oldest first. */
    private JSONArray trend(int count) throws Exception {
        // setDoOutput makes the request a POST, and the form body asks lottery 1002 for count rows
        // of page 1.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/multiple/missvalue/findTrend").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("lotteryType=1002&page=1&count=" + count).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply's data field holds the array as text, so it is parsed a second time.
        return JSON.parseArray(JSON.parseObject(body).getString("data"));
    }

    private static String[] miss(JSONObject row, int wei) {
        // value is JSON text nesting fc3d and then the position key, whose list reads like
        // [3,0,...]; dropping the brackets and splitting gives the ten counts.
        String list = JSON.parseObject(row.getString("value")).getJSONObject("fc3d").getString(WEI[wei]);
        return list.substring(1, list.length() - 1).split(",");
    }

    /** Taps the ball at index the way a finger would (SelectBallView's 40dp cells). */
    private static void tapBall(SelectBallView view, int index) {
        // Columns are as many whole 40dp cells as fit, at least one, and the width is shared among
        // them. At 400 px wide and density 1 there are 10 columns, so index 7 is tapped at x 300,
        // y 20.
        float cellSize = 40 * view.getResources().getDisplayMetrics().density;
        int columns = Math.max(1, (int) (view.getWidth() / cellSize));
        float cell = view.getWidth() / (float) columns;
        float x = cell * (index % columns) + cell / 2;
        float y = cellSize * (index / columns) + cellSize / 2;
        // A down and an up at the same point make one tap, so a second call on the same index
        // clears the ball again.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The digits of every line of the list, as its adapter draws them. */
    private static String lines(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The three digits of each row are joined with no separator and followed by ";", as in
            // 123;.
            text.append(text(row, R.id.ball_num1)).append(text(row, R.id.ball_num2)).append(text(row, R.id.ball_num3)).append(';');
        }
        return text.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean findText(View view, String text) {
        // Depth first, exact text; true at the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static AdapterView<?> findAdapterView(View view) {
        // Returns the first AdapterView found depth first, or null.
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findAdapterView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        // A fixed ten rounds, about 200 ms, for work that has no condition to wait on.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, at least 10 s; the final assertion runs the condition once more.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
