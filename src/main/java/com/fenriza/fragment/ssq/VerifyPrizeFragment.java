/*
 * Lets the user pick red and blue balls by hand, by the random-count controls or by shaking, and
 * checks that pick against past draws. Every change of selection ends in ballClick, which
 * recomputes the bet count and rebuilds red_code and blue_code. When the page is shown it asks the
 * server for the current phase, derives how many recent draws to fetch, and stores the reply in
 * prizeArrs ahead of the bundled yearly asset files. The compute button scores the pick against
 * every stored draw, counts prize tiers and shows them in a dialog whose save button can store the
 * pick in the app. The shake and ball-click singletons hold this fragment as a listener until
 * onDestroy removes it.
 */
package com.fenriza.fragment.ssq;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miao.App;
import app.miao.YaoYiYao;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.TouZhuHelper;
import com.fenriza.activity.juzhengl.SSQ_ZhuShu;
import com.fenriza.adapter.BallAdapter;
import com.fenriza.bean.CodeItem;
import com.fenriza.bean.CurrentPhaseInfo;
import com.fenriza.bean.HistoryPrizeResponse;
import com.fenriza.bean.PrizeHistoryItem;
import com.fenriza.bean.PrizeLevel;
import com.fenriza.bean.WeiZhi;
import com.fenriza.content.Constants;
import com.fenriza.fragment.AnaylaseBaseFragment;
import com.fenriza.ssqzst.MyLotteryActivity;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.ssqzst.zst.info.BallInfo;
import com.fenriza.util.RandomUtil;
import com.fenriza.util.SSQRandom;
import com.fenriza.view.MyGridView;
import com.fenriza.view.RandomSetView;
import com.fenriza.view.SelectBallView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 检验彩票，利用的是历史开奖数据进行验证，看新出的彩票号码可能会有多少
 */
@ContentView(R.layout.activity_verifyprize)
public class VerifyPrizeFragment extends AnaylaseBaseFragment implements RandomSetView.RandomBtnClickListener, TouZhuHelper.BallItemClickLitener, YaoYiYao.OnShakeListener {
    /**
     * Asset file names, read in this order by readFromInternal with one PrizeItem array each; the
     * array's length is also how onClick tells that only asset data is loaded.
     */
    private String[] datas = {"2003.txt", "2004.txt", "2005.txt", "2006.txt", "2007.txt", "2008.txt", "2009.txt",
            "2010.txt", "2011.txt", "2012.txt", "2013.txt", "2014.txt", "2015.txt", "2016.txt"};
    /**
     * One past draw: phase, draw date, red codes and the blue code, all kept as strings so they
     * compare directly with the two-digit codes in red_code and blue_code.
     */
    class PrizeItem {
        String phase ;
        String date ;
        String[] red ;
        String blue ;
    }
    /**
     * Codes of the currently selected balls in list order, rebuilt by ballClick and read by
     * compute, storenum and the dialog's ball grids.
     */
    ArrayList<String> red_code = new ArrayList<>() ;
    ArrayList<String> blue_code = new ArrayList<>();
    /**
     * Draws to score against: after a successful history reply the network block comes first,
     * followed by one block per asset file; otherwise it holds only the asset blocks, loaded on
     * the first compute.
     */
    ArrayList<PrizeItem[]> prizeArrs = new ArrayList<>() ;
    protected List<BallInfo> redBallInfos = new ArrayList<>();
    protected List<BallInfo> blueBallInfos = new ArrayList<>();
    /**
     * Red list first, then blue list, the shape that SSQ_ZhuShu.betZhuShu receives in ballClick.
     */
    protected List<List<BallInfo>> arrs = new ArrayList<>();

    @ViewInject(R.id.txt_zhushu)
    TextView txt_zhushu;               //总注数

    /**
     * Bet count from the latest ballClick; while it is zero the compute button only shows a toast.
     */
    private long zhushu;
    private final int MAX_RED = 16;
    @ViewInject(R.id.btn_compute)
    Button btn_compute ;
    @ViewInject(R.id.randomSet_red)
    RandomSetView randomSet_red;

    @ViewInject(R.id.randomSet_blue)
    RandomSetView randomSet_blue;

    @ViewInject(R.id.redball)
    SelectBallView redball;

    @ViewInject(R.id.blueball)
    SelectBallView blueball;
    /**
     * Phase number parsed from the last successful current-phase reply.
     */
    private int currentPhase ;

    @Override
    public void showData() {
        super.showData();
        // Registered when the page is shown, as on the lucky page: SSQMainActivity creates every
        // page up front, and the last one to register gets the shakes.
        YaoYiYao.getInstance().setOnShakeListener(this);
        // The phase reply, handled in onSuccess, decides whether draws newer than the asset files
        // are requested.
        findCurrentPhase();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // TouZhuHelper is a singleton that keeps this fragment as a listener.
        TouZhuHelper.getInstance().setBallItemClickLitener(this);
        // The lists must be filled before the selectors receive them, and arrs is filled only
        // here, once per view creation.
        initBallList();
        redball.setBallInfoList(redBallInfos);
        redball.setSelect_max(MAX_RED);
        blueball.setBallInfoList(blueBallInfos);
        // Routed to onClick, which calls the base handler and then handles btn_compute.
        btn_compute.setOnClickListener(this);
        initRandomSetView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the shake detector while paused and restarting it in onResume keeps shakes from
        // reaching a page that is not in front.
        YaoYiYao.getInstance().stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The singletons would otherwise keep this screen alive.
        TouZhuHelper.getInstance().removeBallItemClickLitener(this);
        YaoYiYao.getInstance().removeOnShakeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        YaoYiYao.getInstance().start();
    }

    private void initBallList() {
        initBallList(redBallInfos, 33, 1, true);
        initBallList(blueBallInfos, 16, 1, true);

        arrs.add(redBallInfos);
        arrs.add(blueBallInfos);
    }

    /**
     * 初始化随机view
     */
    public void initRandomSetView() {
        randomSet_red.setOnRandomBtnClickListener(this);
        randomSet_blue.setOnRandomBtnClickListener(this);
    }

    /**
     * Requests the newest count draws, first page; the reply arrives in onSuccess under
     * WINCODEHISTORY.
     */
    private void getKaiJiang(int count) {
        try {
            JSONObject params = new JSONObject();
            params.put("lotteryType", "1001");
            params.put("pageIndex", 1);
            params.put("maxResult", count);
            httpPostJson(WINCODEHISTORY, "wincodeHistory", params, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply arrives in onSuccess under FIND_CURRENTPHASE.
     */
    private void findCurrentPhase() {
        try {
            JSONObject params = new JSONObject();
            params.put("lotteryType", "1001");
            httpPostJson(FIND_CURRENTPHASE, "findCurrentPhase", params, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 初始化ball列表,从start开始共count个
     */
    public void initBallList(List<BallInfo> balls, int count, int start, boolean hasZero) {
        // Clearing and refilling with new BallInfo objects also drops every earlier selection.
        balls.clear();
        for (int j = start; j < count + start; j++) {
            BallInfo qiu;
            // With hasZero, numbers below 10 get a leading zero: count 33 and start 1 give "01" to
            // "33", the same form as the draw codes.
            if (hasZero) {
                if (j < 10) {
                    qiu = new BallInfo("0" + j);
                } else {
                    qiu = new BallInfo("" + j);
                }
            } else {
                qiu = new BallInfo(String.valueOf(j));
            }
            balls.add(qiu);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 随机号码
     */
    @Override
    public void onRandomBtnClick(RandomSetView v, int randomCount) {
        switch (v.getId()){
            case R.id.randomSet_red:
                // Each returned value is used as a zero-based index into the freshly reset list,
                // so 0 selects ball "01"; any earlier red picks are discarded, while the blue
                // picks stay.
                int[] redArr = RandomUtil.randomNoRepeat(randomCount, 0, 33);
                initBallList(redBallInfos, 33, 1, true);
                for (int i = 0; i < redArr.length; i++) {
                    redBallInfos.get(redArr[i]).setSelected(true);
                }
                redball.invalidate();
                break;
            case R.id.randomSet_blue:
                int[] blueArr = RandomUtil.randomNoRepeat(randomCount, 0, 16);
                initBallList(blueBallInfos, 16, 1, true);
                for (int i = 0; i < blueArr.length; i++) {
                    blueBallInfos.get(blueArr[i]).setSelected(true);
                }
                blueball.invalidate();
                break;

        }
        // Callers pass null here, since the selection was changed in code rather than by a ball
        // tap.
        ballClick(null);
    }
    /**
     * ball被点击的时候进行计算
     */
    @Override
    public void ballClick(WeiZhi wz) {
        // Each bet costs 2, so a count of 7 is shown as 7 bets and 14 yuan.
        zhushu = new SSQ_ZhuShu().betZhuShu(arrs);
        txt_zhushu.setText("总计，" + zhushu + "注 "
                + (zhushu * 2) + "元");
        // Rebuilt from scratch so that deselected balls disappear; the order follows the ball
        // lists, so codes come out ascending.
        red_code.clear();
        blue_code.clear();
        for(BallInfo info:redBallInfos){
            if(info.isSelected())
                red_code.add(info.getNum()) ;
        }
        for(BallInfo info:blueBallInfos){
            if(info.isSelected())
                blue_code.add(info.getNum()) ;
        }
    }

    /**
     * 摇一摇 随机选择一注
     */
    @Override
    public void onShake() {
        randomBallNum() ;
    }
    private int redNum = 33;
    private int blueNum = 16;
    /**
     * 随机一注球
     */
    private void randomBallNum(){
        SSQRandom random = new SSQRandom();
        int[] redIndexes = random.randomDanHang(6);
        int blueIndex = random.randomLan(1)[0];
        initBallList(redBallInfos, redNum, 1, true);
        initBallList(blueBallInfos, blueNum, 1, true);
        for (int i = 0; i < redIndexes.length; i++) {
            redBallInfos.get(redIndexes[i]).setSelected(true);
        }
        blueBallInfos.get(blueIndex).setSelected(true);
        redball.invalidate();
        blueball.invalidate();
        ballClick(null);
    }
    /**
     * 从assets内部创建的文件中读取，每一期的
     * 号码，每一期的期号和中奖时间
     */
    public void readFromInternal() {
        try {
            for(int i=0 ;i<datas.length ;i++){
                AssetManager am = getActivity().getAssets();
                InputStream is = am.open(datas[i]);
                // Bytes are decoded chunk by chunk with the platform default charset.
                byte[] b = new byte[1024];
                StringBuffer buffer = new StringBuffer();
                int len;
                while ((len = is.read(b)) > 0) {
                    buffer.append(new String(b, 0, len));
                }
                is.close();
                // Draws are separated by ';'. Inside a draw, a run of four spaces is first turned
                // into '~', then the fields are split on '~': field 0 is the phase, field 1 the
                // codes as "reds|blue" with reds separated by commas, and field 2 the date.
                String[] items = buffer.toString().split(";") ;
                PrizeItem[] prizeItems = new PrizeItem[items.length] ;
                for(int s=0 ;s<items.length ;s++){
                    items[s] = items[s].replace("    ","~") ;
                    String[] prizeStr = items[s].split("~") ;
                    PrizeItem item = new PrizeItem();
                    item.phase = prizeStr[0] ;
                    item.date = prizeStr[2] ;
                    String[] prize_code = prizeStr[1].split("\\|") ;
                    item.blue = prize_code[1] ;
                    item.red = prize_code[0].split(",") ;
                    prizeItems[s] = item ;
                }
                prizeArrs.add(prizeItems) ;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    TextView txt_bigdata_analyze = null;    //大奖分析
    TextView txt_compute_result = null;      //计算结果
    LinearLayout num_ll = null;
    private GridView redBall ;
    private GridView blueBall ;
    TextView txt_compute_result_2 = null;      //计算结果
    private Dialog bigdataDialog;

    /**
     * Scores the current pick against every draw in prizeArrs, records a PrizeLevel for each
     * winning draw, then fills and shows the result dialog.
     */
    private void compute(){
        ArrayList<PrizeLevel> levels = new ArrayList<>() ;

        int prize1 = 0;
        int prize2 = 0 ;
        int prize3 = 0 ;
        int prize4 = 0 ;
        int prize5 = 0 ;
        int prize6 = 0 ;
        //利用历史开奖数据进行大数据处理
        for(PrizeItem[] items:prizeArrs){
            for(PrizeItem item:items){
                ArrayList<String> red_strs = new ArrayList<>() ;
                for(String red:item.red){
                    red_strs.add(red) ;
                }
                // red_strs keeps only the draw's reds that were also picked, so its size is the
                // count of red matches; with reds 01 to 07 and blue 05 against a draw of
                // 01,02,03,10,11,12|05, three reds match and the blue matches, which gives the
                // fifth tier worth 10.
                red_strs.retainAll(red_code) ;      //两个求交集
                if(blue_code.contains(item.blue)){
                    PrizeLevel level;
                    switch (red_strs.size()){
                        case 6:         //一等奖
                            level = new PrizeLevel() ;
                            level.prizeLevel = 1 ;
                            prize1++;
                            level.prizeAmt = 5000000L ;
                            level.phase = item.phase ;
                            levels.add(level) ;
                            break;
                        case 5:     //三等奖
                            level = new PrizeLevel() ;
                            level.prizeLevel = 3 ;
                            prize3++;
                            level.prizeAmt = 3000 ;
                            level.phase = item.phase ;
                            levels.add(level) ;
                            break;
                        case 4:     //四等奖
                            level = new PrizeLevel() ;
                            level.prizeLevel = 4 ;
                            level.prizeAmt = 200 ;
                            prize4++;
                            level.phase = item.phase ;
                            levels.add(level) ;
                            break;
                        case 3:     //五等奖
                            level = new PrizeLevel() ;
                            level.prizeLevel = 5 ;
                            prize5++;
                            level.prizeAmt = 10L ;
                            level.phase = item.phase ;
                            levels.add(level) ;
                            break;
                        // Any other red count with a blue match, such as 0, 1 or 2, counts as the
                        // sixth tier worth 5.
                        default://六等奖
                            level = new PrizeLevel() ;
                            level.prizeLevel = 6 ;
                            level.prizeAmt = 5L ;
                            prize6++;
                            level.phase = item.phase ;
                            levels.add(level) ;
                            break;
                    }
                }else  {                //不含蓝球
                    PrizeLevel level;
                    switch (red_strs.size()){
                        case 6:     //二等奖
                            level = new PrizeLevel() ;
                            level.prizeLevel = 2 ;
                            prize2++;
                            level.prizeAmt = 2000000L ;
                            level.phase = item.phase ;
                            levels.add(level) ;
                            break;
                        case 5:     //四等奖
                            level = new PrizeLevel() ;
                            level.prizeLevel = 4 ;
                            level.prizeAmt = 200 ;
                            level.phase = item.phase ;
                            prize4++;
                            levels.add(level) ;
                            break;
                        case 4:     //五等奖
                            level = new PrizeLevel() ;
                            level.prizeLevel = 5 ;
                            prize5++;
                            level.prizeAmt = 10 ;
                            level.phase = item.phase ;
                            levels.add(level) ;
                            break;
                        default://未中奖
                            break;
                    }
                }
            }
        }
        StringBuffer info = new StringBuffer() ;
        info.append("我们奖您选择的号码与双色球所有的历史开奖数据进行比对,");
        // levels.size() is the total of all tier counters, since every case that increments one
        // also adds a level.
        info.append("共中奖<font color=\"#33475f\"><b>"+levels.size()+"</b></font>次,其中:"+"\n");
        /** 等奖等级*/
        StringBuffer info_inner = new StringBuffer();
        // Only first- and second-tier wins set hasBig, which chooses the verdict text below.
        boolean hasBig = false ;
        /**
         * <font color="#ff0000">ff0000 为红色</font>
         */
        if(prize1>0){
            info_inner.append("一等奖<font color=\"#33475f\"><b>"+prize1+"</b></font>次<br/>") ;
            hasBig = true ;
        } if(prize2>0){
            info_inner.append("二等奖<font color=\"#33475f\"><b>"+prize2+"</b></font>次<br/>") ;
            if(!hasBig)
                hasBig=true ;
        } if(prize3>0){
            info_inner.append("三等奖<font color=\"#33475f\"><b>"+prize3+"</b></font>次 " +
                    "单注奖金<font "+"color=\"#eb4f38\"><b>3000</b></font>元<br/>") ;
        }
        if(prize4>0){
            info_inner.append("四等奖<font color=\"#33475f\"><b>"+prize4+"</b></font>次 " +
                    "单注奖金<font "+"color=\"#eb4f38\"><b>200</b></font>元 <br/>") ;
        }
        if(prize5>0){
            info_inner.append("五等奖<font color=\"#33475f\"><b>"+prize5+"</b></font>次 " +
                    "单注奖金<font "+"color=\"#eb4f38\"><b>10</b></font>元<br/>") ;
        }
        if(prize6>0){
            info_inner.append("六等奖<font color=\"#33475f\"><b>"+prize6+"</b></font>次 " +
                    "单注奖金<font "+"color=\"#eb4f38\"><b>5</b></font>元<br/>") ;
        }

        // The dialog and its views are built on the first compute only; later calls reuse them and
        // just refresh the texts and grids.
        if (bigdataDialog == null) {
            View view;
            // Below API 21 a layout without ball grids is used, so redBall, blueBall and num_ll
            // stay null, and the grids are filled below only from API 21 on.
            if (android.os.Build.VERSION.SDK_INT < 21) {
                view = View.inflate(getActivity(), R.layout.dialog_prize_noball, null);
            } else {
                view = View.inflate(getActivity(), R.layout.dialog_prize, null);
                num_ll = (LinearLayout) view.findViewById(R.id.num_ll);
                redBall = (MyGridView) view.findViewById(R.id.redball);
                blueBall = (MyGridView) view.findViewById(R.id.blueball);
            }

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
            // Saving closes the dialog first, then stores the pick through storenum.
            dialog_prize_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bigdataDialog.cancel();
                    VerifyPrizeFragment.this.storenum();
                }
            });
            bigdataDialog = new Dialog(getActivity(), R.style.Theme_Light_Dialog);
            bigdataDialog.setContentView(view);
        }
        // Both texts hold HTML font and bold tags, so they go through Html.fromHtml.
        txt_compute_result_2.setText(Html.fromHtml(info_inner.toString()));
        txt_compute_result.setText(Html.fromHtml(info.toString()));
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // Adapter type 0 is used for the red grid and 1 for the blue grid.
            redBall.setAdapter(new BallAdapter(getContext(), red_code, 0));
            blueBall.setAdapter(new BallAdapter(getContext(), blue_code, 1));
        }
        if(hasBig) {
            txt_bigdata_analyze.setText("亲,这个号中过大奖了哦,放弃吧！");
        }else {
            txt_bigdata_analyze.setText("亲,这个号还没中过大奖,可以用！");
        }
        bigdataDialog.show();
    }
    /**
     * 收藏所选号码
     */
    private void storenum(){
        StringBuffer num_s = new StringBuffer() ;
        for(String num:red_code){
            num_s.append(num) ;
            num_s.append(",") ;
        }
        // Removes the trailing comma; this relies on red_code being non-empty, since with an empty
        // list the buffer would have nothing to delete.
        num_s.deleteCharAt(num_s.length() - 1) ;
        num_s.append("|") ;
        for(String num:blue_code){
            num_s.append(num) ;
            num_s.append(",") ;
        }
        num_s.deleteCharAt(num_s.length() - 1) ;
        CodeItem item = new CodeItem();
        item.setCode(num_s.toString());
        item.setLotteryId("1001");
        item.setPhase(Constants.CURRENT_SSQPHASE);
        item.setZhushu(zhushu);
        //当前时间
        if(android.os.Build.VERSION.SDK_INT>= 24){
            item.setDate(Calendar.getInstance().getTime());
        }else {
            item.setDate(new Date());
        }
        // Nothing is shown when the store reports failure.
        boolean isSuccess = App.storeNum(item);
        //显示收藏成功,并且跳转到收藏去看看，是否保存成功
        if (isSuccess) {
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage("收藏成功")
                    .setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(getContext(),MyLotteryActivity.class) ;
                            // Tells MyLotteryActivity which lottery's saved picks to open.
                            intent.putExtra("lotteryId",Constants.SSQ_LOTTERY_ID_INT) ;
                            startActivity(intent);
                        }
                    }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Choosing to go back also resets the selection.
                            clear() ;
                        }
                    }).create();
            dialog.show() ;
        }
    }

    /**
     * 清空所有的球
     */
    private void clear(){
        initBallList(redBallInfos, 33, 1, true);
        initBallList(blueBallInfos, 16, 1, true);
        redball.setBallInfoList(redBallInfos);
        blueball.setBallInfoList(blueBallInfos);
        redball.invalidate();
        blueball.invalidate();
        ballClick(null);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.btn_compute:
                // Compute needs a bet count above zero, which the toast describes as at least six
                // reds and one blue.
                if(zhushu == 0){
                    showToast("请至少选择6个红球,1个篮球");
                    return;
                }
                // Without the network's draws (offline, or a failed request) only the asset
                // files are compared.
                if(prizeArrs.isEmpty())
                    readFromInternal();
                // An exact match with the asset count means the network block is absent, since a
                // successful history reply leaves datas.length + 1 arrays.
                if(prizeArrs.size() == datas.length){
                    showToast("未联网获取最新数据,测验结果可能不准确");
                }
                compute() ;
                break;
        }
    }
    private static final int WINCODEHISTORY = 139;// 获取中奖码
    private static final int FIND_CURRENTPHASE = 103;// 获取期号
    @Override
    protected void onSuccess(int requestCode, StringResultBean_New resultBean, String result) {
        super.onSuccess(requestCode, resultBean, result);
        switch(requestCode){
            // An error code of "0" is treated as success; any other code shows the server's
            // message.
            case FIND_CURRENTPHASE:
                if (resultBean.getErrorcode().equals("0")) {
                    CurrentPhaseInfo info = JSON
                            .parseObject(resultBean.getData(), CurrentPhaseInfo.class);
                    currentPhase = Integer.parseInt(info.getPhase());
                    // Phase numbers are read as a year followed by a three-digit issue. The asset
                    // files end with 2016, so at most 160 draws a year are asked for since 2017:
                    // 2019050 gives 2 * 160 + 50 = 370, and the reply is cut at 2017001 below.
                    int count = (currentPhase / 1000 - 2017) * 160 + currentPhase % 1000;
                    // A count of zero or less means no history request, so compute later uses only
                    // the asset files.
                    if (count > 0) {
                        getKaiJiang(count);
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case WINCODEHISTORY:
                // Cleared first so that a reply replaces earlier data; after an error the list
                // stays empty and the next compute loads the asset files.
                prizeArrs.clear() ;
                if(resultBean.getErrorcode().equals("0")){
                    HistoryPrizeResponse info = JSON
                            .parseObject(resultBean.getData(), HistoryPrizeResponse.class);
                    // Newest first: only the leading draws from 2017 on are kept.
                    int n = 0;
                    while (n < info.wincodes.size() && Integer.parseInt(info.wincodes.get(n).phase) >= 2017001) n++;
                    PrizeItem[] prizeItems = new PrizeItem[n] ;
                    for(int i=0 ;i<prizeItems.length ;i++){
                        PrizeItem item = new PrizeItem() ;
                        PrizeHistoryItem phi = info.wincodes.get(i) ;
                        // wincode uses the same "reds|blue" form as field 1 of the asset files.
                        String[] prizeStr = phi.wincode.split("\\|") ;
                        item.blue = prizeStr[1] ;
                        item.red = prizeStr[0].split(",") ;
                        item.date = phi.drawTime ;
                        item.phase = phi.phase ;
                        prizeItems[i] = item ;
                    }
                    prizeArrs.add(prizeItems) ;
                    // The asset blocks are appended after the network block, which leaves
                    // datas.length + 1 arrays, the size that onClick checks.
                    readFromInternal() ;
                }else
                    showToast(resultBean.getMsg());
                break;
        }
    }

    /**
     * A failed request changes nothing, so prizeArrs keeps what it holds and compute falls back to
     * the asset files while it is empty.
     */
    @Override
    protected void onFailure(int requestCode, String msg) {
    }
}
