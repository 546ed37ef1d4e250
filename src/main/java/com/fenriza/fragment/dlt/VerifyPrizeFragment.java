/*
 * Lets the user pick front balls 01–35 and back balls 01–12 by tapping, by the random buttons or
 * by a shake, and recomputes the bet count and selected codes after every change in ballClick.
 * showData fetches up to 100 recent draws into prizeItems. Pressing compute matches the selection
 * against each draw, tallies levels through prizeLevel and fills a dialog that is built once. The
 * dialog's save button stores the selection as a CodeItem. The click and shake singletons are
 * attached in onViewCreated and detached in onDestroy.
 */
package com.fenriza.fragment.dlt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.miao.App;
import app.miao.YaoYiYao;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.TouZhuHelper;
import com.fenriza.bean.CodeItem;
import com.fenriza.bean.HistoryPrizeResponse;
import com.fenriza.bean.PrizeHistoryItem;
import com.fenriza.bean.WeiZhi;
import com.fenriza.content.Constants;
import com.fenriza.fragment.AnaylaseBaseFragment;
import com.fenriza.ssqzst.MyLotteryActivity;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.ssqzst.zst.info.BallInfo;
import com.fenriza.util.RandomUtil;
import com.fenriza.view.RandomSetView;
import com.fenriza.view.SelectBallView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import http.Common.CommandUtil;

/**
 * 大乐透中奖验证：选号（点选、机选或摇一摇），与最近的开奖号码比对，弹窗显示各奖级的中奖次数，可收藏所选号码。
 */
@ContentView(R.layout.fg_dltverifyprize)
public class VerifyPrizeFragment extends AnaylaseBaseFragment implements RandomSetView.RandomBtnClickListener, TouZhuHelper.BallItemClickLitener, YaoYiYao.OnShakeListener {
    /**
     * 比对最近多少期的开奖号码。
     */
    private static final int LATEST = 100;
    /**
     * 第1~9等奖的单注奖金，一、二、三等奖为浮动奖金（0）。
     */
    private static final long[] PRIZE_AMT = {0, 0, 0, 0, 3000, 300, 200, 100, 15, 5};
    /**
     * Indexed by prize level; slot 0 stays empty because level 0 means no prize and compute never
     * prints it.
     */
    private static final String[] LEVEL_NAME = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 一期开奖：前区5个号码、后区2个号码。
     */
    class PrizeItem {
        String[] red;
        String[] blue;
    }

    /**
     * Selected ball labels in ascending order, rebuilt by ballClick; compute matches against them
     * and storenum joins them.
     */
    ArrayList<String> red_code = new ArrayList<>();
    ArrayList<String> blue_code = new ArrayList<>();
    /**
     * 最近的开奖号码，最新的在前。
     */
    ArrayList<PrizeItem> prizeItems = new ArrayList<>();
    protected List<BallInfo> redBallInfos = new ArrayList<>();
    protected List<BallInfo> blueBallInfos = new ArrayList<>();
    /**
     * arrs holds these same two list objects, so initBallList refills them in place instead of
     * replacing them, which keeps arrs and the ball views in step.
     */
    protected List<List<BallInfo>> arrs = new ArrayList<>();
    /**
     * Ball counts of the two zones, used both to build the lists and as the upper bound for random
     * picks.
     */
    private int redNum = 35;
    private int blueNum = 12;
    /**
     * Bet count from the last ballClick; 0 means the selection is incomplete, and then compute is
     * blocked.
     */
    private long zhushu;

    @ViewInject(R.id.txt_zhushu)
    TextView txt_zhushu;
    @ViewInject(R.id.btn_compute)
    Button btn_compute;
    @ViewInject(R.id.randomSet_red)
    RandomSetView randomSet_red;
    @ViewInject(R.id.randomSet_blue)
    RandomSetView randomSet_blue;
    @ViewInject(R.id.redball)
    SelectBallView redball;
    @ViewInject(R.id.blueball)
    SelectBallView blueball;

    /**
     * Built on the first compute and reused; the three text views below are cached from its
     * layout.
     */
    private Dialog bigdataDialog;
    TextView txt_bigdata_analyze = null;
    TextView txt_compute_result = null;
    TextView txt_compute_result_2 = null;

    @Override
    public void showData() {
        super.showData();
        // Each call replaces prizeItems with a fresh download.
        getKaiJiang();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TouZhuHelper.getInstance().setBallItemClickLitener(this);
        YaoYiYao.getInstance().setOnShakeListener(this);
        // The lists must be filled before the views receive them, and arrs must be built before
        // any ballClick runs, since ballClick reads it.
        initBallList(redBallInfos, redNum, 1, true);
        initBallList(blueBallInfos, blueNum, 1, true);
        arrs.add(redBallInfos);
        arrs.add(blueBallInfos);
        redball.setBallInfoList(redBallInfos);
        blueball.setBallInfoList(blueBallInfos);
        btn_compute.setOnClickListener(this);
        // Random button ranges: 5 to 18 front balls and 2 to 12 back balls per pick.
        randomSet_red.setRandomNumRange(5, 18);
        randomSet_blue.setRandomNumRange(2, 12);
        randomSet_red.setOnRandomBtnClickListener(this);
        randomSet_blue.setOnRandomBtnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shake detection runs only between onResume and onPause.
        YaoYiYao.getInstance().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        YaoYiYao.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The singletons would otherwise keep this screen alive.
        TouZhuHelper.getInstance().removeBallItemClickLitener(this);
        YaoYiYao.getInstance().removeOnShakeListener(this);
    }

    private void getKaiJiang() {
        try {
            JSONObject params = new JSONObject();
            // Lottery type 2001 is also the id saved with selections in storenum; LATEST caps how
            // many draws come back.
            params.put("lotteryType", "2001");
            params.put("pageIndex", 1);
            params.put("maxResult", LATEST);
            httpPostJson(CommandUtil.HISTORY_LOTTERY, "wincodeHistory", params, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化ball列表,从start开始共count个
     */
    public void initBallList(List<BallInfo> balls, int count, int start, boolean hasZero) {
        // Clears first, so repeated calls refill the same list; with count 35 and start 1 it
        // yields "01" to "35", padding 1–9 with a leading zero when hasZero is set.
        balls.clear();
        for (int j = start; j < count + start; j++) {
            if (hasZero && j < 10) {
                balls.add(new BallInfo("0" + j));
            } else {
                balls.add(new BallInfo(String.valueOf(j)));
            }
        }
    }

    @Override
    public void onRandomBtnClick(RandomSetView v, int randomCount) {
        switch (v.getId()) {
            case R.id.randomSet_red:
                // A random pick replaces any earlier manual selection in that zone, because select
                // rebuilds the list before marking.
                select(redBallInfos, redNum, RandomUtil.randomNoRepeat(randomCount, 0, redNum));
                redball.invalidate();
                break;
            case R.id.randomSet_blue:
                select(blueBallInfos, blueNum, RandomUtil.randomNoRepeat(randomCount, 0, blueNum));
                blueball.invalidate();
                break;
        }
        // Passing null works because ballClick recomputes only from the lists and ignores its
        // argument.
        ballClick(null);
    }

    /**
     * 重置列表后选中给定下标（0 为 01 号球）。
     */
    private void select(List<BallInfo> balls, int count, int[] indexes) {
        // Indexes are list positions, so each must lie in 0..count-1 or balls.get throws; index 4
        // marks ball "05".
        initBallList(balls, count, 1, true);
        for (int index : indexes) {
            balls.get(index).setSelected(true);
        }
    }

    /**
     * 选球变化后重算注数和所选号码。
     */
    @Override
    public void ballClick(WeiZhi wz) {
        // arrs holds the red and blue lists, so the bet count reflects the current selection.
        zhushu = new DLT_ZhuShu().betZhuShu(arrs);
        // Each bet costs 2, so 3 bets display 6.
        txt_zhushu.setText("总计，" + zhushu + "注 " + (zhushu * 2) + "元");
        // Codes are rebuilt from scratch in list order, which keeps them ascending.
        red_code.clear();
        blue_code.clear();
        for (BallInfo info : redBallInfos) {
            if (info.isSelected())
                red_code.add(info.getNum());
        }
        for (BallInfo info : blueBallInfos) {
            if (info.isSelected())
                blue_code.add(info.getNum());
        }
    }

    /**
     * 摇一摇 随机选择一注：前区5个、后区2个。
     */
    @Override
    public void onShake() {
        // Each zone is reset and marked on its own, so a shake leaves one bet of 5 plus 2 in place
        // of any earlier selection.
        select(redBallInfos, redNum, RandomUtil.randomNoRepeat(5, 0, redNum));
        select(blueBallInfos, blueNum, RandomUtil.randomNoRepeat(2, 0, blueNum));
        redball.invalidate();
        blueball.invalidate();
        ballClick(null);
    }

    /**
     * 大乐透奖级：前区中 red 个、后区中 blue 个时的奖级 1~9，未中奖为 0。
     */
    static int prizeLevel(int red, int blue) {
        // Traced: 4 front + 1 back gives 5; 3 + 2 gives 6; 2 + 0 gives 0; 1 or 0 front balls win
        // only with both back balls, giving 9.
        switch (red) {
            case 5:
                return blue == 2 ? 1 : blue == 1 ? 2 : 3;
            case 4:
                return blue == 2 ? 4 : blue == 1 ? 5 : 7;
            case 3:
                return blue == 2 ? 6 : blue == 1 ? 8 : 9;
            case 2:
                return blue == 2 ? 8 : blue == 1 ? 9 : 0;
            default:
                return blue == 2 ? 9 : 0;
        }
    }

    private void compute() {
        int[] prizes = new int[10];
        int total = 0;
        // Each draw counts once, at the single level its match counts reach, so total is the
        // number of winning draws, not winning bets.
        for (PrizeItem item : prizeItems) {
            int red = 0;
            int blue = 0;
            for (String num : item.red) {
                // Matching is by string equality, so draw codes must use the same two-digit labels
                // as the balls.
                if (red_code.contains(num))
                    red++;
            }
            for (String num : item.blue) {
                if (blue_code.contains(num))
                    blue++;
            }
            int level = prizeLevel(red, blue);
            if (level > 0) {
                prizes[level]++;
                total++;
            }
        }
        StringBuffer info = new StringBuffer();
        info.append("我们将您选择的号码与大乐透近" + prizeItems.size() + "期的开奖数据进行比对,");
        info.append("共中奖<font color=\"#33475f\"><b>" + total + "</b></font>次,其中:\n");
        StringBuffer info_inner = new StringBuffer();
        // Levels 1–3 have amount 0 and print only the count; the others also print the fixed
        // amount, e.g. level 5 shows 300.
        for (int level = 1; level < prizes.length; level++) {
            if (prizes[level] > 0) {
                info_inner.append(LEVEL_NAME[level] + "等奖<font color=\"#33475f\"><b>" + prizes[level] + "</b></font>次");
                if (PRIZE_AMT[level] > 0) {
                    info_inner.append(" 单注奖金<font color=\"#eb4f38\"><b>" + PRIZE_AMT[level] + "</b></font>元");
                }
                info_inner.append("<br/>");
            }
        }
        // 一、二等奖算中过大奖
        boolean hasBig = prizes[1] + prizes[2] > 0;

        // The listeners read bigdataDialog, which is assigned below before any click can reach
        // them.
        if (bigdataDialog == null) {
            View view = View.inflate(getActivity(), R.layout.dialog_prize, null);
            txt_bigdata_analyze = (TextView) view.findViewById(R.id.txt_bigdata_analyze);
            txt_compute_result = (TextView) view.findViewById(R.id.txt_compute_result);
            txt_compute_result_2 = (TextView) view.findViewById(R.id.txt_compute_result_2);
            view.findViewById(R.id.dialog_prize_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bigdataDialog.cancel();
                }
            });
            view.findViewById(R.id.dialog_prize_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bigdataDialog.cancel();
                    // storenum reads red_code and blue_code, which still hold the selection that
                    // was just compared.
                    storenum();
                }
            });
            bigdataDialog = new Dialog(getActivity(), R.style.Theme_Light_Dialog);
            bigdataDialog.setContentView(view);
        }
        // Both texts are built as HTML, so the font and bold tags render.
        txt_compute_result.setText(Html.fromHtml(info.toString()));
        txt_compute_result_2.setText(Html.fromHtml(info_inner.toString()));
        if (hasBig) {
            txt_bigdata_analyze.setText("亲,这个号中过大奖了哦,放弃吧！");
        } else {
            txt_bigdata_analyze.setText("亲,这个号还没中过大奖,可以用！");
        }
        bigdataDialog.show();
    }

    /**
     * 收藏所选号码，格式如 "01,02,03,04,05|06,07"。
     */
    private void storenum() {
        CodeItem item = new CodeItem();
        // Front and back codes are comma-joined and separated by "|", the same layout onSuccess
        // parses for draws; larger selections give longer lists.
        item.setCode(join(red_code) + "|" + join(blue_code));
        item.setLotteryId("2001");
        // The phase comes from Constants.CURRENT_DLTPHASE at save time; zhushu is the count from
        // the last ballClick.
        item.setPhase(Constants.CURRENT_DLTPHASE);
        item.setZhushu(zhushu);
        item.setDate(new Date());
        // The confirmation appears only when App.storeNum reports success; a false return shows
        // nothing.
        if (App.storeNum(item)) {
            new AlertDialog.Builder(getContext())
                    .setMessage("收藏成功")
                    .setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(getContext(), MyLotteryActivity.class);
                            intent.putExtra("lotteryId", Constants.DLT_LOTTERY_ID_INT);
                            startActivity(intent);
                        }
                    }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Going back clears the selection, while "去查看" keeps it and opens the
                            // saved list for this lottery.
                            clear();
                        }
                    }).create().show();
        }
    }

    /**
     * Comma-separates the codes without a trailing comma: ["01","02"] gives "01,02", and an empty
     * list gives an empty string.
     */
    private static String join(List<String> codes) {
        StringBuffer buffer = new StringBuffer();
        for (String num : codes) {
            buffer.append(buffer.length() == 0 ? "" : ",").append(num);
        }
        return buffer.toString();
    }

    /**
     * 清空所有的球
     */
    private void clear() {
        initBallList(redBallInfos, redNum, 1, true);
        initBallList(blueBallInfos, blueNum, 1, true);
        // The lists are refilled in place and rebound so the views redraw; ballClick then resets
        // zhushu and the code lists to match.
        redball.setBallInfoList(redBallInfos);
        blueball.setBallInfoList(blueBallInfos);
        ballClick(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_compute:
                // 注数为0说明选号不完整，不做比对。
                if (zhushu == 0) {
                    showToast("请至少选择5个前区号码,2个后区号码");
                    return;
                }
                // Without a download, compute still runs and reports 0 periods and 0 wins.
                if (prizeItems.isEmpty()) {
                    showToast("未联网获取最新数据,测验结果可能不准确");
                }
                compute();
                break;
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean_New resultBean, String result) {
        super.onSuccess(requestCode, resultBean, result);
        // Other request codes are left to the base class.
        if (requestCode == CommandUtil.HISTORY_LOTTERY) {
            HistoryPrizeResponse info = JSON.parseObject(resultBean.getData(), HistoryPrizeResponse.class);
            // Cleared first, so a repeated showData replaces the draws rather than appending to
            // them.
            prizeItems.clear();
            for (PrizeHistoryItem phi : info.wincodes) {
                // 开奖号码为 "前区|后区"，如 "01,02,03,04,05|06,07"。
                String[] codes = phi.wincode.split("\\|");
                PrizeItem item = new PrizeItem();
                // split takes a regex, so the bar is escaped; codes[0] is the front zone and
                // codes[1] the back zone.
                item.red = codes[0].split(",");
                item.blue = codes[1].split(",");
                prizeItems.add(item);
            }
        }
    }
}
