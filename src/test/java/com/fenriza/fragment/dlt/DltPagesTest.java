/*
 * Each test opens DLTMainActivity at one location and checks that page's numbers against the
 * newest lottery 2001 draw. startServer computes that draw from Draws.history before every test,
 * after starting LotteryServer. The locations map to pages as follows: 0 cold/hot, 1 rules, 2
 * lucky numbers, 3 missed counts, 4 prize check, 5 trend chart, 6 filter. Some tests call fragment
 * methods or set fragment fields directly, to feed a reply or select balls without touch handling.
 */
package com.fenriza.fragment.dlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.activity.DLTMainActivity;
import com.fenriza.activity.SSQGLResultActivity;
import com.fenriza.bean.StringResultBean;
import com.fenriza.ssqzst.zst.info.BallInfo;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;
import com.fenriza.ssqzst.zst1.drawZST.ssq.OnDrawCenter;
import com.fenriza.view.PrizeDltView;

import java.lang.reflect.Field;
import java.time.ZonedDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lotserver.Draws;
import lotserver.LotteryServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pages of DLTMainActivity, each opened at its "location" as the hall opens it, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DltPagesTest {
    private Draws.Draw newest;

    @Before
    public void startServer() throws Exception {
        LotteryServer.start();
        List<Draws.Draw> history = Draws.history(Draws.lottery(2001), ZonedDateTime.now());
        newest = history.get(history.size() - 1);
    }

    /**
     * Tests the condition once before waiting, then runs up to 500 rounds of idling the main
     * looper and sleeping 20 ms (at least 10 s), and fails if the condition never held. Package
     * access lets DltHallFragmentTest share it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 500 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    /**
     * The "location" extra picks the page DLTMainActivity shows first, as the hall's entries pass
     * it.
     */
    private static DLTMainActivity open(int location) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DLTMainActivity.class).putExtra("location", location);
        return Robolectric.buildActivity(DLTMainActivity.class, intent).setup().get();
    }

    /**
     * Returns the first attached fragment of the type, or fails the test by name when there is
     * none.
     */
    private static <T extends Fragment> T page(DLTMainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Depth first, including the root; null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int[] balls(int part) {
        // The wincode is front|back with commas inside, so part 0 gives five numbers and part 1
        // two; a front of 03,11,19,27,35 gives {3, 11, 19, 27, 35}.
        String[] text = newest.wincode().split("\\|")[part].split(",");
        int[] balls = new int[text.length];
        for (int i = 0; i < text.length; i++) {
            balls[i] = Integer.parseInt(text[i]);
        }
        return balls;
    }

    @Test
    public void coldHotShowsFourRedAndTwoBlueBallsPerRange() throws Exception {
        View view = page(open(0), ColdHotFragment.class).getView();
        // Each line holds four two-digit front numbers after "红球", a bar, then two after "篮球",
        // with any run of spaces between.
        Pattern line = Pattern.compile("[热冷]号：红球 *(\\d\\d),(\\d\\d),(\\d\\d),(\\d\\d)\\| 篮球 *(\\d\\d),(\\d\\d)");
        // Waits only for cold_50, then expects all six lines in the loop to be filled.
        waitFor(() -> ((TextView) view.findViewById(R.id.cold_50)).getText().length() > 0);
        for (int id : new int[]{R.id.hot_100, R.id.cold_100, R.id.hot_30, R.id.cold_30, R.id.hot_50, R.id.cold_50}) {
            Matcher m = line.matcher(((TextView) view.findViewById(id)).getText());
            assertTrue(m.matches());
            Set<Integer> red = new HashSet<>();
            for (int g = 1; g <= 4; g++) {
                red.add(Integer.parseInt(m.group(g)));
            }
            // The set collapses repeats, so a size of 4 means four different front balls.
            assertEquals(4, red.size());
            assertTrue(red.stream().allMatch(n -> n >= 1 && n <= 35));
            assertNotEquals(m.group(5), m.group(6));
            // Only the first back ball's lower bound and the second's upper bound are checked.
            assertTrue(Integer.parseInt(m.group(5)) >= 1 && Integer.parseInt(m.group(6)) <= 12);
        }
    }

    @Test
    public void coldHotGivesTiedBallsSeparateSlotsAndItsThirtyRowSumsTheNewestThirty() throws Exception {
        ColdHotFragment coldHot = page(open(0), ColdHotFragment.class);
        View view = coldHot.getView();
        waitFor(() -> ((TextView) view.findViewById(R.id.cold_50)).getText().length() > 0);
        // 100 draws, oldest first: ball 1 misses 9 in each of the first 70, every other count is 0.
        JSONArray rows = new JSONArray();
        for (int i = 0; i < 100; i++) {
            // Each row is a JSON array with one count per ball: 35 front entries (one plus 34) and
            // 12 back entries. Only the first 70 rows give ball 1 a count of 9.
            String red = (i < 70 ? "[9" : "[0") + ",0".repeat(34) + "]";
            String blue = (i < 70 ? "[9" : "[0") + ",0".repeat(11) + "]";
            // Phases run from 2026001 upward. The value is JSON text nesting dlt, then qian and
            // hou, each holding its array as a string.
            rows.put(new JSONObject().put("phase", String.valueOf(2026001 + i))
                    .put("value", new JSONObject().put("dlt", new JSONObject().put("qian", red).put("hou", blue)).toString()));
        }
        StringResultBean reply = new StringResultBean();
        reply.setData(rows.toString());
        // onSuccess is called directly with 400 and the rows as data, replacing what the server
        // sent.
        coldHot.onSuccess(400, reply, null);
        // Over all 100 rows ball 1 sums 70 × 9 = 630 and every other ball sums 0. Hot therefore
        // takes the lowest numbers among the tied zeros, and cold takes ball 1 and then the
        // highest numbers. The newest 30 rows are all zero, so hot is 01 to 04 and cold is 35 down
        // to 32, each tie in its own slot.
        String[][] expected = {{"热号：红球 02,03,04,05| 篮球 02,03", "冷号：红球 01,35,34,33| 篮球 01,12"},
                {"热号：红球 01,02,03,04| 篮球 01,02", "冷号：红球 35,34,33,32| 篮球 12,11"}};
        int[][] ids = {{R.id.hot_100, R.id.cold_100}, {R.id.hot_30, R.id.cold_30}};
        for (int row = 0; row < 2; row++) {
            for (int k = 0; k < 2; k++) {
                // Runs of whitespace collapse to single spaces, so the layout's padding does not
                // matter.
                assertEquals(expected[row][k], ((TextView) view.findViewById(ids[row][k])).getText().toString().replaceAll("\\s+", " "));
            }
        }
    }

    @Test
    public void missedCountsAreZeroForTheNewestDrawsBalls() throws Exception {
        View view = page(open(3), PhaseSkipFragment.class).getView();
        TextView phase = view.findViewById(R.id.phase_current);
        waitFor(() -> phase.getText().length() > 0);
        // The phase being sold is the one after the newest draw; newest 2026050 shows 2026051.
        assertEquals("当前投注期:第" + (Integer.parseInt(newest.phase) + 1) + "期", phase.getText().toString());
        GridView red = view.findViewById(R.id.redball);
        GridView blue = view.findViewById(R.id.blueball);
        assertEquals(35, red.getAdapter().getCount());
        assertEquals(12, blue.getAdapter().getCount());
        for (int ball : balls(0)) {
            // Item ball - 1 holds ball's missed count, which is "0" for every ball in the newest
            // draw.
            assertEquals("0", red.getAdapter().getItem(ball - 1));
        }
        for (int ball : balls(1)) {
            assertEquals("0", blue.getAdapter().getItem(ball - 1));
        }
    }

    @Test
    public void trendChartDrawsThirtyDrawsOfFrontThenBackBalls() throws Exception {
        View view = page(open(5), DLTThendFragment.class).getView();
        OnDrawCenter center = find(view, OnDrawCenter.class);
        // kj is private in ZouShiOnDraw, so reflection reads the chart's table from the
        // OnDrawCenter found in the page.
        Field kj = ZouShiOnDraw.class.getDeclaredField("kj");
        kj.setAccessible(true);
        waitFor(() -> {
            try {
                return kj.get(center) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        int[][] front = (int[][]) kj.get(center);
        // Rows are draws, oldest first, so row 29 is the newest; its drawn balls must show zero
        // missed.
        assertEquals(30, front.length);
        assertEquals(35, front[29].length);
        for (int ball : balls(0)) {
            assertEquals(0, front[29][ball - 1]);
        }
        // The blue radio swaps kj for the back table, whose rows have 12 columns.
        view.findViewById(R.id.zst_radio_blue).performClick();
        int[][] back = (int[][]) kj.get(center);
        assertEquals(12, back[29].length);
        for (int ball : balls(1)) {
            assertEquals(0, back[29][ball - 1]);
        }
    }

    /**
     * The seven ball text ids in order, the first five front and the last two back.
     */
    private static final int[] BALLS = {R.id.ball_num1, R.id.ball_num2, R.id.ball_num3, R.id.ball_num4,
            R.id.ball_num5, R.id.ball_num6, R.id.ball_num7};

    /** The shown lines, each checked: 5 distinct of 01–35, then 2 distinct of 01–12. */
    private static String lines(ListView list) {
        // Each row is built fresh through getView with no view to reuse, and checked as it is
        // read. Rows are joined as a,b,c,d,e,f,g; so two renderings can be compared as strings.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            Set<Integer> red = new HashSet<>();
            Set<Integer> blue = new HashSet<>();
            for (int b = 0; b < 7; b++) {
                String num = ((TextView) row.findViewById(BALLS[b])).getText().toString();
                assertTrue(num.matches("\\d\\d"));
                int n = Integer.parseInt(num);
                assertTrue(n >= 1 && n <= (b < 5 ? 35 : 12));
                (b < 5 ? red : blue).add(n);
                text.append(num).append(b == 6 ? ";" : ",");
            }
            assertEquals(5, red.size());
            assertEquals(2, blue.size());
        }
        return text.toString();
    }

    @Test
    public void luckyFiveGivesValidLinesThatShakeRenewsAndALineIsSaved() throws Exception {
        DLTMainActivity activity = open(2);
        ListView list = page(activity, LuckyNumFragment.class).getView().findViewById(R.id.lucky_nums);
        assertEquals(5, list.getAdapter().getCount());
        String before = lines(list);
        // The shake event is fed straight to the YaoYiYao singleton rather than through the sensor
        // manager.
        float[] shake = {30f, 30f, 30f};
        android.hardware.SensorEvent event = org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER))
                .setValues(shake).build();
        app.miao.YaoYiYao.getInstance().onSensorChanged(event);
        assertNotEquals(before, lines(list));

        // A fresh row view is built for the store button, and tapping it must show the "收藏成功"
        // message.
        PrizeDltView row = (PrizeDltView) list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.store).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("收藏成功", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void verifyingTheNewestDrawReportsFirstPrize() throws Exception {
        VerifyPrizeFragment verify = page(open(4), VerifyPrizeFragment.class);
        // prizeItems fills once the draws arrive; before that the check has nothing to compare
        // against.
        waitFor(() -> !verify.prizeItems.isEmpty());
        for (int ball : balls(0)) {
            verify.redBallInfos.get(ball - 1).setSelected(true);
        }
        for (int ball : balls(1)) {
            verify.blueBallInfos.get(ball - 1).setSelected(true);
        }
        // Selecting through the lists skips touch handling, so ballClick(null) is called to bring
        // the page up to date with the new selection.
        verify.ballClick(null);
        verify.getView().findViewById(R.id.btn_compute).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String result = ((TextView) dialog.findViewById(R.id.txt_compute_result_2)).getText().toString();
        assertTrue(result, result.contains("一等奖1次"));
    }

    @Test
    public void filterAtFourKeepsFourShowsTheStandInsReducedLines() throws Exception {
        DLTMainActivity activity = open(6);
        FilterFragment filter = page(activity, FilterFragment.class);
        // gl_rdb_z4b4 picks the 中4保4 mode before seven front and two back balls are selected.
        filter.getView().findViewById(R.id.gl_rdb_z4b4).performClick();
        for (int i = 0; i < 7; i++) {
            filter.redBallInfos.get(i).setSelected(true);
        }
        filter.blueBallInfos.get(0).setSelected(true);
        filter.blueBallInfos.get(1).setSelected(true);
        filter.ballClick();
        filter.getView().findViewById(R.id.btn_filter).performClick();
        // A one-slot array lets the lambda keep the intent it polled, because it cannot assign a
        // local variable.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SSQGLResultActivity.class.getName(), started[0].getComponent().getClassName());

        SSQGLResultActivity result = Robolectric.buildActivity(SSQGLResultActivity.class, started[0]).setup().get();
        TextView amount = (TextView) result.findViewById(R.id.gl_amount);
        waitFor(() -> amount.getText().length() > 0);
        // 7 front balls at 中4保4: the stand-in's 15 lines of one bet each (21 without reduction)
        assertEquals("过滤后:15注30元", amount.getText().toString().trim());
        ListView list = (ListView) result.findViewById(R.id.gl_list);
        assertEquals(15, list.getAdapter().getCount());
    }

    @Test
    public void rulesPageLoadsItsUrl() {
        DLTIntroFragment rules = page(open(1), DLTIntroFragment.class);
        WebView web = rules.getView().findViewById(R.id.webview);
        // The rules page must load this fixed URL into its WebView.
        assertEquals("http://lottery.example/lotteryWeb/dlt.html", shadowOf(web).getLastLoadedUrl());
    }
}
