/*
 * Lets the user pick digits for three positions of a Fucai 3D straight bet, then checks every
 * resulting bet against past draws and reports how often it would have won, with an option to save
 * the pick. Each of the baiBallInfos, shiBallInfos and geBallInfos lists holds ten balls, and arrs
 * groups them in position order. Every selection change goes through ballClick, which refreshes
 * the bet count, the expanded betCodes and the per-position number lists. Draw history loads in a
 * chain that onAttach starts: the current phase, then recent draws from the network, then the
 * bundled asset files. compute reads betCodes and prizeArrs, and the result dialog's save button
 * leads to storenum.
 */
package com.fenriza.fragment.fc3d;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.icu.util.Calendar;
import android.os.Build;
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
import com.fenriza.bean.CurrentPhaseInfo;
import com.fenriza.bean.HistoryPrizeResponse;
import com.fenriza.bean.PrizeHistoryItem;
import com.fenriza.bean.PrizeLevel;
import com.fenriza.bean.WeiZhi;
import com.fenriza.common.LogUtil;
import com.fenriza.content.Constants;
import com.fenriza.fragment.AnaylaseBaseFragment;
import com.fenriza.fragment.fc3d.fc3d.FC3D_ZhiXuan_ZhuShu;
import com.fenriza.ssqzst.MyLotteryActivity;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.ssqzst.zst.info.BallInfo;
import com.fenriza.util.RandomUtil;
import com.fenriza.view.RandomSetView;
import com.fenriza.view.SelectBallView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import http.Common.CommandUtil;

/**
 * 福彩3D直选号码自检-中奖核对
 */
@ContentView(R.layout.fg_fc3dverifyprize)
public class Fc3DVerifyPrizeFragment extends AnaylaseBaseFragment implements RandomSetView.RandomBtnClickListener, TouZhuHelper.BallItemClickLitener, TouZhuHelper.BallClickListener, YaoYiYao.OnShakeListener {
    @ViewInject(value = R.id.baiball)
    SelectBallView baiball;
    @ViewInject(value = R.id.shiball)
    SelectBallView shiball;
    @ViewInject(value = R.id.geball)
    SelectBallView geball;
    @ViewInject(value = R.id.randomSet_bai)
    RandomSetView randomSet_bai;
    @ViewInject(value = R.id.randomSet_shi)
    RandomSetView randomSet_shi;
    @ViewInject(value = R.id.randomSet_ge)
    RandomSetView randomSet_ge;
    @ViewInject(value = R.id.txt_zhushu)
    TextView txt_zhushu;
    @ViewInject(value = R.id.btn_compute)
    Button btn_compute;
    /**
     * Each inner list is one single bet of three digits in position order, rebuilt by ballClick
     * from the current selection; compute matches each one against every draw.
     */
    private List<List<Integer>> betCodes = new ArrayList<>();
    /**
     * Asset files read in this order by readFromInternal; each one becomes one array in prizeArrs.
     */
    private String[] datas = new String[]{"dlt2007.txt", "dlt20082015.txt", "dlt2016.txt"};
    /**
     * Selected ball labels for each position, such as "03", rebuilt on every ballClick and used
     * only by storenum to build the saved code.
     */
    ArrayList<String> bai_code = new ArrayList<String>();
    ArrayList<String> shi_code = new ArrayList<String>();
    ArrayList<String> ge_code = new ArrayList<String>();
    /**
     * One array of draws per source: the network reply comes first and then one array per asset
     * file. compute scans all of them, so a draw listed in two sources is counted twice.
     */
    ArrayList<PrizeItem[]> prizeArrs = new ArrayList<>();

    @Override
    public void showData() {
        super.showData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        YaoYiYao.getInstance().setOnShakeListener(this);
        // The lists must be filled before they are handed to the three ball views below.
        initBallList();
        baiball.setBallInfoList(baiBallInfos);
        shiball.setBallInfoList(shiBallInfos);
        geball.setBallInfoList(geBallInfos);
        btn_compute.setOnClickListener(this);
        initRandomSetView();
    }

    protected List<BallInfo> baiBallInfos = new ArrayList<BallInfo>();
    protected List<BallInfo> shiBallInfos = new ArrayList<BallInfo>();
    protected List<BallInfo> geBallInfos = new ArrayList<BallInfo>();
    /**
     * Holds the three position lists in order. initBallList clears and refills them in place and
     * never reassigns them, so these references and the views stay valid after a reset.
     */
    protected List<List<BallInfo>> arrs = new ArrayList<>();

    private void initBallList() {
        initBallList(baiBallInfos, 10, 0, true);
        initBallList(shiBallInfos, 10, 0, true);
        initBallList(geBallInfos, 10, 0, true);
        arrs.add(baiBallInfos);
        arrs.add(shiBallInfos);
        arrs.add(geBallInfos);
    }

    public void initRandomSetView() {
        randomSet_bai.setOnRandomBtnClickListener(this);
        randomSet_shi.setOnRandomBtnClickListener(this);
        randomSet_ge.setOnRandomBtnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Starts the history request chain as soon as the fragment attaches. It also registers this
     * fragment on the TouZhuHelper singleton, whose callbacks reach ballClick.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        findCurrentPhase();
        TouZhuHelper.getInstance().setBallItemClickLitener(this);
        TouZhuHelper.getInstance().setBallClickListener(this);
    }


    /**
     * Shake detection runs only while the fragment is in the foreground: it is stopped here and
     * started again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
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

    /**
     * Phase number from the server, such as 2017100, kept once the phase reply has been parsed.
     */
    private int currentPhase;

    /**
     * Asks for page 1 with count entries of Fucai 3D history; the reply arrives in onSuccess under
     * HISTORY_LOTTERY.
     */
    private void getKaiJiang(int count) {
        try {
            JSONObject params = new JSONObject();
            params.put("lotteryType", Constants.FC3D_LOTTERY_ID_INT);
            params.put("pageIndex", 1);
            params.put("maxResult", count);
            httpPostJson(CommandUtil.HISTORY_LOTTERY, "wincodeHistory", params, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply arrives in onSuccess under FINDCURRENTPHASE, which then decides how many draws
     * getKaiJiang should request.
     */
    private void findCurrentPhase() {
        try {
            JSONObject params = new JSONObject();
            params.put("lotteryType", Constants.FC3D_LOTTERY_ID_INT);
            httpPostJson(CommandUtil.FINDCURRENTPHASE, "findCurrentPhase", params, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list's contents with count new, unselected balls labelled from start upward.
     * With hasZero, values under 10 get a leading zero, so the call (list, 10, 0, true) gives "00"
     * through "09".
     */
    public void initBallList(List<BallInfo> balls, int count, int start, boolean hasZero) {
        // New BallInfo objects are created on each call, so this is also how every selection is
        // reset.
        balls.clear();
        for (int j = start; j < count + start; j++) {
            BallInfo ball;
            if (hasZero) {
                if (j < 10) {
                    ball = new BallInfo("0" + j);
                } else {
                    ball = new BallInfo(j + "");
                }
            } else {
                ball = new BallInfo(String.valueOf(j));
            }
            balls.add(ball);
        }
    }

    /**
     * Resets only the position whose button was pressed and selects randomCount of its balls; the
     * other two positions keep their selections. The numbers from RandomUtil are used directly as
     * indexes into the ten-ball list.
     */
    @Override
    public void onRandomBtnClick(RandomSetView v, int randomCount) {
        switch (v.getId()) {
            case R.id.randomSet_bai:
                int[] baiArr = RandomUtil.randomNoRepeat(randomCount, 0, 10);
                initBallList(baiBallInfos, 10, 0, true);
                for (int i = 0; i < baiArr.length; i++) {
                    baiBallInfos.get(baiArr[i]).setSelected(true);
                }
                baiball.invalidate();
                break;
            case R.id.randomSet_shi:
                int[] shiArr = RandomUtil.randomNoRepeat(randomCount, 0, 10);
                initBallList(shiBallInfos, 10, 0, true);
                for (int i = 0; i < shiArr.length; i++) {
                    shiBallInfos.get(shiArr[i]).setSelected(true);
                }
                shiball.invalidate();
                break;
            case R.id.randomSet_ge:
                int[] geArr = RandomUtil.randomNoRepeat(randomCount, 0, 10);
                initBallList(geBallInfos, 10, 0, true);
                for (int i = 0; i < geArr.length; i++) {
                    geBallInfos.get(geArr[i]).setSelected(true);
                }
                geball.invalidate();
                break;
        }
        // Recomputes the bet count and codes, because the selection was changed here and not
        // through a ball click.
        ballClick(null);
    }

    private long zhushu;

    /**
     * wz is not read. The bet count and the bet codes come from two separate FC3D_ZhiXuan_ZhuShu
     * instances working on the same arrs.
     */
    @Override
    public void ballClick(WeiZhi wz) {
        zhushu = new FC3D_ZhiXuan_ZhuShu().betZhuShu(arrs);
        betCodes = new FC3D_ZhiXuan_ZhuShu().betCodes(arrs);
        // Each bet costs 2 yuan, so a count of 6 bets shows 12 yuan.
        txt_zhushu.setText("总计，" + zhushu + "注 " + zhushu * 2 + "元");

        // Cleared first so the lists hold only the current selection and keep the ball order of
        // each position.
        bai_code.clear();
        shi_code.clear();
        ge_code.clear();

        for (BallInfo info : baiBallInfos) {
            if (info.isSelected()) {
                bai_code.add(info.getNum());
            }
        }
        for (BallInfo info : shiBallInfos) {
            if (info.isSelected()) {
                shi_code.add(info.getNum());
            }
        }
        for (BallInfo info : geBallInfos) {
            if (info.isSelected()) {
                ge_code.add(info.getNum());
            }
        }
    }

    @Override
    public void ballClick() {
        ballClick(null);
    }

    @Override
    public void onShake() {
        randomBallNum();
    }

    /**
     * A shake resets all three positions and selects exactly one random ball in each, which forms
     * a single bet.
     */
    private void randomBallNum() {
        int[] bai = RandomUtil.randomNoRepeat(1, 0, 10);
        int[] shi = RandomUtil.randomNoRepeat(1, 0, 10);
        int[] ge = RandomUtil.randomNoRepeat(1, 0, 10);

        initBallList(baiBallInfos, 10, 0, true);
        initBallList(shiBallInfos, 10, 0, true);
        initBallList(geBallInfos, 10, 0, true);

        baiBallInfos.get(bai[0]).setSelected(true);
        shiBallInfos.get(shi[0]).setSelected(true);
        geBallInfos.get(ge[0]).setSelected(true);

        baiball.invalidate();
        shiball.invalidate();
        geball.invalidate();

        ballClick(null);
    }

    // 本地读取到的开奖信息
    public void readFromInternal() {
        // Each asset file holds items separated by ";", and each item has a phase, then "?", then
        // comma-separated digits. Because String.split drops trailing empty strings, a final ";"
        // adds no empty item.
        try {
            for (int i = 0; i < datas.length; i++) {
                AssetManager assetManager = getActivity().getAssets();
                InputStream inputStream = assetManager.open(datas[i]);
                byte[] bytes = new byte[1024];
                int len = 0;
                StringBuffer buffer = new StringBuffer();
                // The stream is closed after reading, even when read throws. An IOException on any
                // file skips the remaining files, but the arrays already added stay in prizeArrs.
                try (inputStream) {
                    while ((len = inputStream.read(bytes)) > 0) {
                        // Chunks are decoded one at a time with the platform default charset.
                        buffer.append(new String(bytes, 0, len));
                    }
                }
                String[] items = buffer.toString().split(";");
                PrizeItem[] prizeArr = new PrizeItem[items.length];
                for (int j = 0; j < items.length; j++) {
                    // "?" is a regex metacharacter, so it is escaped. An item without "?" has no
                    // prizeStr[1], and that throws an exception the IOException handler does not
                    // catch.
                    String[] prizeStr = items[j].split("\\?");
                    PrizeItem prizeItem = new PrizeItem();
                    prizeItem.phase = prizeStr[0];
                    prizeItem.wincodes = prizeStr[1].split(",");
                    prizeArr[j] = prizeItem;
                }
                prizeArrs.add(prizeArr);
            }
        } catch (IOException e) {
            // The logged size shows how many sources were loaded before the failure.
            e.printStackTrace();
            LogUtil.v(prizeArrs.size() + "<<<<<<<<<<<<");
        }
    }

    /**
     * Only one tier is counted per bet and draw pair, and the counts add up over every bet and
     * every draw in every source. Example: the bet 1,1,2 against the draw 1,2,1 passes the
     * digit-count test, is not an exact match, and the draw repeats 1, so it counts once in tier 2
     * at 346.
     */
    private void compute() {

        ArrayList<PrizeLevel> levlelArr = new ArrayList<>();
        int prize1 = 0, prize2 = 0, prize3 = 0;
        for (int k = 0; k < prizeArrs.size(); k++) {
            for (PrizeItem item : prizeArrs.get(k)) {
                List<Integer> win_code = new ArrayList<>();
                // Draws with fewer than three digits are skipped. Entries past the third are
                // ignored.
                if (item.wincodes.length < 3) {
                    continue;
                }
                win_code.add(Integer.parseInt(item.wincodes[0]));
                win_code.add(Integer.parseInt(item.wincodes[1]));
                win_code.add(Integer.parseInt(item.wincodes[2]));
                for (List<Integer> betCode : betCodes) {
                    // Each bet digit must appear in the draw as many times as in the bet, so the
                    // draw holds the bet's digits in some order, before any tier is considered.
                    // The tiers are then tried in order: exact position match first, then a draw
                    // with a repeated digit, then the rest.
                    if (Collections.frequency(win_code, betCode.get(0)) == Collections.frequency(betCode, betCode.get(0))
                            && Collections.frequency(win_code, betCode.get(1)) == Collections.frequency(betCode, betCode.get(1))
                            && Collections.frequency(win_code, betCode.get(2)) == Collections.frequency(betCode, betCode.get(2))) {
                        // Each comparison is between Integer objects taken from the lists.
                        if (win_code.get(0) == betCode.get(0) && win_code.get(1) == betCode.get(1)
                                && win_code.get(2) == betCode.get(2)) {
                            PrizeLevel prizeLevel = new PrizeLevel();
                            prizeLevel.prizeLevel = 1;
                            prize1++;
                            prizeLevel.prizeAmt = 1040;
                            prizeLevel.phase = item.phase;
                            levlelArr.add(prizeLevel);
                        } else if (win_code.get(0) == win_code.get(1) || win_code.get(0) == win_code.get(2)|| win_code.get(1) == win_code.get(2)) {
                            PrizeLevel prizeLevel = new PrizeLevel();
                            prizeLevel.prizeLevel = 2;
                            prize2++;
                            prizeLevel.prizeAmt = 346;
                            prizeLevel.phase = item.phase;
                            levlelArr.add(prizeLevel);
                        }else{
                            // Reached when the draw is a reordering of the bet and has three
                            // different digits. For example, the bet 1,2,3 against the draw 3,1,2
                            // gives 173.
                            PrizeLevel prizeLevel = new PrizeLevel();
                            prizeLevel.prizeLevel = 3;
                            prize3++;
                            prizeLevel.prizeAmt = 173;
                            prizeLevel.phase = item.phase;
                            levlelArr.add(prizeLevel);
                        }
                    }
                }
            }
        }
        // The total is the size of levlelArr, so it equals prize1 + prize2 + prize3.
        StringBuffer info = new StringBuffer();
        info.append("我们奖您选择的号码与福彩3D近100期的历史开奖数据进行比对,");
        info.append("共中奖<font color=\"#33475f\"><b>" + levlelArr.size()
                + "</b></font>次,其中:\n");

        StringBuffer info1 = new StringBuffer();
        //大数据分析
        boolean hasBig = false;

        // hasBig ends up true exactly when at least one tier was hit, which is the same as
        // levlelArr being non-empty.
        if (prize1 > 0) {
            info1.append("直选中<font color=\"#33475f\"><b>" + prize1
                    + "</b></font>次 单注奖金<font color=\"#eb4f38\"><b>"
                    + 1040 + "</b></font>元<br/>");
            hasBig = true;
        }
        if (prize2 > 0) {
            info1.append("组三中<font color=\"#33475f\"><b>" + prize2
                    + "</b></font>次 单注奖金<font color=\"#eb4f38\"><b>"
                    + 346 + "</b></font>元<br/>");
            hasBig = true;
        }
        if (prize3 > 0) {
            info1.append("组六中<font color=\"#33475f\"><b>" + prize3
                    + "</b></font>次 单注奖金<font color=\"#eb4f38\"><b>"
                    + 173 + "</b></font>元<br/>");
            hasBig = true;
        }

        // The dialog and its three text views are built once and kept in fields. Later calls only
        // replace the texts before showing it again.
        if (bigdataDialog == null) {

            View view = View.inflate(getActivity(), R.layout.dialog_prize, null);
            txt_bigdata_analyze = (TextView) view.findViewById(R.id.txt_bigdata_analyze);
            txt_compute_result = (TextView) view.findViewById(R.id.txt_compute_result);
            txt_compute_result_2 = (TextView) view.findViewById(R.id.txt_compute_result_2);

            TextView dialog_prize_ok = (TextView) view.findViewById(R.id.dialog_prize_ok);
            dialog_prize_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    bigdataDialog.cancel();
                }
            });

            TextView dialog_prize_save = (TextView) view.findViewById(R.id.dialog_prize_save);
            dialog_prize_save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    bigdataDialog.cancel();
                    // Closing the result dialog first means the save confirmation is not stacked
                    // on top of it.
                    storenum();
                }
            });

            bigdataDialog = new Dialog(getActivity(), R.style.Theme_Light_Dialog);
            bigdataDialog.setContentView(view);
        }

        txt_compute_result_2.setText(Html.fromHtml(info1.toString()));
        txt_compute_result.setText(Html.fromHtml(info.toString()));
        if (hasBig) {
            txt_bigdata_analyze.setText("亲,您选的号码100期内中过奖了哦！");
        } else {
            txt_bigdata_analyze.setText("亲,您选的号码100期内还没中过奖,可以用！");
        }
        bigdataDialog.show();
    }

    TextView txt_bigdata_analyze = null;
    TextView txt_compute_result = null;
    TextView txt_compute_result_2 = null;

    /**
     * Saves the current selection as one code string: each position's labels are joined with ",",
     * and the positions are joined with "#". For example, "01","03" | "02" | "05" gives
     * "01,03#02#05".
     */
    private void storenum() {
        StringBuffer num_s = new StringBuffer();
        for (String num : bai_code) {
            num_s.append(num);
            num_s.append(",");
        }
        // Removes the trailing comma. This expects every position to have at least one label: on
        // an empty list it would remove the preceding "#" instead, and on an empty first list the
        // buffer is empty.
        num_s.deleteCharAt(num_s.length() - 1);
        num_s.append("#");
        for (String num : shi_code) {
            num_s.append(num);
            num_s.append(",");
        }
        num_s.deleteCharAt(num_s.length() - 1);
        num_s.append("#");
        for (String num : ge_code) {
            num_s.append(num);
            num_s.append(",");
        }
        num_s.deleteCharAt(num_s.length() - 1);

        // The stored item records the current 3D phase from Constants and the bet count from the
        // last ballClick.
        CodeItem item = new CodeItem();
        item.setCode(num_s.toString());
        item.setLotteryId("1002");
        item.setPhase(Constants.CURRENT_3DPHASE);
        item.setZhushu(zhushu);
        // Both branches record the current time; android.icu Calendar is only available from API
        // level N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            item.setDate(Calendar.getInstance().getTime());
        } else {
            item.setDate(new Date());
        }

        // The confirmation dialog is shown only when App.storeNum reports success. On failure
        // nothing is shown.
        boolean isSuccess = App.storeNum(item);
        if (isSuccess) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            AlertDialog dialog = builder.setMessage("收藏成功")
                    .setPositiveButton("去查看", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(getContext(), MyLotteryActivity.class);
                            intent.putExtra("lotteryId", Constants.FC3D_LOTTERY_ID_INT);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("返回", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Going back also resets the whole selection, so the saved pick is not
                            // left on screen.
                            clear();
                        }
                    }).create();
            dialog.show();
        }
    }
    private Dialog bigdataDialog;

    /**
     * Besides rebuilding the lists, it rebinds them to the views and runs ballClick, so zhushu,
     * betCodes and the total text drop to the empty selection.
     */
    private void clear() {
        initBallList(baiBallInfos, 10, 0, true);
        initBallList(shiBallInfos, 10, 0, true);
        initBallList(geBallInfos, 10, 0, true);
        baiball.setBallInfoList(baiBallInfos);
        shiball.setBallInfoList(shiBallInfos);
        geball.setBallInfoList(geBallInfos);
        baiball.invalidate();
        shiball.invalidate();
        geball.invalidate();
        ballClick(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_compute:
                // No comparison runs until the selection forms at least one bet.
                if (zhushu == 0) {
                    showToast("请至少选择5个红球,2个篮球");
                    return;
                }
                compute();
                break;
        }
    }

    /**
     * One draw: its phase, its digits as strings, and the draw time. The time is filled only for
     * network entries and is not read by compute.
     */
    class PrizeItem {
        String phase;
        String[] wincodes;
        String date;
    }


    /**
     * The request code picks which step of the history chain the reply belongs to. A non-zero
     * error code shows the server message and ends the chain.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean_New resultBean, String result) {
        super.onSuccess(requestCode, resultBean, result);
        switch (requestCode) {
            case CommandUtil.FINDCURRENTPHASE:
                if (resultBean.getErrorcode().equals("0")) {
                    CurrentPhaseInfo info = JSON.parseObject(resultBean.getData(), CurrentPhaseInfo.class);
                    currentPhase = Integer.parseInt(info.getPhase());
                    // Phases are read as a year followed by a three-digit issue (17100 or
                    // 2017100). The bundled files end with 2016, so at most 366 draws a year are
                    // asked for since 2017: 2019100 gives 2 * 366 + 100 = 832, and the reply is cut
                    // at 2017's first draw below.
                    int count = (currentPhase / 1000 % 100 - 17) * 366 + currentPhase % 1000;
                    // With a count of zero or less, for example when the phase year is before 17,
                    // no history is requested and prizeArrs stays empty, so compute finds no wins.
                    if (count > 0) {
                        LogUtil.d(count + ">>>");
                        getKaiJiang(count);
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case CommandUtil.HISTORY_LOTTERY:
                // Cleared even when the reply is an error, so a failed reload leaves no history
                // from an earlier load.
                prizeArrs.clear();
                if (resultBean.getErrorcode().equals("0")) {
                    HistoryPrizeResponse info = JSON.parseObject(resultBean.getData(), HistoryPrizeResponse.class);
                    // Newest first: only the leading draws from 2017 on are kept.
                    int n = 0;
                    while (n < info.wincodes.size() && Integer.parseInt(info.wincodes.get(n).phase) % 100000 >= 17001) n++;
                    // n is the length of the leading run of phases at or above 17001 once taken
                    // mod 100000. For example, 2017001 gives 17001 and is kept, while 2016360
                    // gives 16360 and ends the run. If every phase qualifies, n is the size of the
                    // list.
                    PrizeItem[] prizeItems = new PrizeItem[n];
                    for (int i = 0; i < prizeItems.length; i++) {
                        PrizeItem item = new PrizeItem();
                        PrizeHistoryItem phi = info.wincodes.get(i);
                        item.wincodes = phi.wincode.split(",");
                        item.date = phi.drawTime;
                        item.phase = phi.phase;
                        prizeItems[i] = item;
                    }
                    prizeArrs.add(prizeItems);
                    // The asset files are read only after a successful history reply, so their
                    // arrays always follow the network array in prizeArrs.
                    readFromInternal();
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    /**
     * Failures are ignored: no message is shown and prizeArrs keeps whatever it held before.
     */
    @Override
    protected void onFailure(int requestCode, String msg) {

    }
}
