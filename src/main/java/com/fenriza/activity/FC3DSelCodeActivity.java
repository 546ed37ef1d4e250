/*
 * Lets the user pick digits for three FC3D positions (bai, shi, ge), by hand or per position with
 * a random control, shows the bet count and cost, and stores the pick. Each position is a ten-ball
 * list from 00 to 09, held by reference in arrs, which FC3D_ZhiXuan_ZhuShu reads on every recount.
 * Resets refill these lists in place and hand them to the views again. TouZhuHelper routes taps to
 * ballClick, while the random picks and clear call it themselves. Saving needs a positive count
 * and joins the three positions with # separators.
 */
package com.fenriza.activity;

import android.content.DialogInterface;
import android.icu.util.Calendar;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.miao.App;

import com.baixingcp.child1.R;
import com.fenriza.TouZhuHelper;
import com.fenriza.bean.CodeItem;
import com.fenriza.bean.WeiZhi;
import com.fenriza.common.LogUtil;
import com.fenriza.content.Constants;
import com.fenriza.fragment.fc3d.fc3d.FC3D_ZhiXuan_ZhuShu;
import com.fenriza.ssqzst.zst.info.BallInfo;
import com.fenriza.util.RandomUtil;
import com.fenriza.view.RandomSetView;
import com.fenriza.view.SelectBallView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ac_selfc3d)
public class FC3DSelCodeActivity extends AnaylaseBaseActivity implements RandomSetView.RandomBtnClickListener,TouZhuHelper.BallItemClickLitener,TouZhuHelper.BallClickListener{
    /**
     * Three position lists of ten balls each. They stay the same objects for the screen's whole
     * life because arrs and the views hold them.
     */
    protected List<BallInfo> baiBallInfos = new ArrayList<>();
    protected List<BallInfo> shiBallInfos = new ArrayList<>();
    protected List<BallInfo> geBallInfos = new ArrayList<>();

    @ViewInject(R.id.baiball)
    SelectBallView baiball;
    @ViewInject(R.id.shiball)
    SelectBallView shiball;
    @ViewInject(R.id.geball)
    SelectBallView geball;

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.randomSet_bai)
    RandomSetView randomSet_bai;
    @ViewInject(R.id.randomSet_shi)
    RandomSetView randomSet_shi;
    @ViewInject(R.id.randomSet_ge)
    RandomSetView randomSet_ge;

    @ViewInject(R.id.txt_zhushu)
    TextView txt_zhushu;
    private long zhushu;

    // 投注
    protected List<List<BallInfo>> arrs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Routes ball taps from the views back to ballClick through the helper singleton;
        // onDestroy removes the item listener.
        TouZhuHelper.getInstance().setBallItemClickLitener(this);
        TouZhuHelper.getInstance().setBallClickListener(this);

        initBallList();

        baiball.setBallInfoList(baiBallInfos);
        shiball.setBallInfoList(shiBallInfos);
        geball.setBallInfoList(geBallInfos);

        initRandomSetView();
    }

    private void initBallList() {
        initBallList(baiBallInfos, 10, 0, true);
        initBallList(shiBallInfos, 10, 0, true);
        initBallList(geBallInfos, 10, 0, true);

        // Called once from onCreate; a second call would add the same lists to arrs again.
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
    public void ballClick(WeiZhi wz) {
        // Counts bets from the three positions at 2 yuan per bet. For example, 4 bets show "总计，4注
        // 8元".
        zhushu = new FC3D_ZhiXuan_ZhuShu().betZhuShu(arrs);
        txt_zhushu.setText("总计，" + zhushu + "注 " + (zhushu * 2) + "元");
    }

    @Override
    public void ballClick() {
        ballClick(null);
    }

    /**
     * Rebuilds the list in place with count balls numbered from start. Here start 0 and count 10
     * give 00 to 09, since hasZero pads every value below 10.
     */
    public void initBallList(List<BallInfo> balls, int count, int start, boolean hasZero) {
        balls.clear();
        BallInfo qiu;
        for (int j = start; j < count + start; j++) {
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

    @Event(value = {R.id.save, R.id.clear})
    private void btnClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                clear();
                break;
            case R.id.save:
                // With zero bets, nothing is stored and a toast asks for at least one bet.
                if (zhushu > 0) {
                    // Builds, for example, bai 01,05, shi 03 and ge 09 into "01,05#03#09", with
                    // each position in ascending list order.
                    StringBuffer buffer = new StringBuffer();
                    for (BallInfo info : baiBallInfos) {
                        if (info.isSelected()) {
                            buffer.append(info.getNum());
                            buffer.append(",");
                        }
                    }
                    // Removes the trailing comma, relying on the position having added at least
                    // one digit when the count is positive.
                    buffer.deleteCharAt(buffer.length() - 1);
                    buffer.append("#");

                    for (BallInfo info : shiBallInfos) {
                        if (info.isSelected()) {
                            buffer.append(info.getNum());
                            buffer.append(",");
                        }
                    }
                    buffer.deleteCharAt(buffer.length() - 1);
                    buffer.append("#");

                    for (BallInfo info : geBallInfos) {
                        if (info.isSelected()) {
                            buffer.append(info.getNum());
                            buffer.append(",");
                        }
                    }
                    buffer.deleteCharAt(buffer.length() - 1);

                    //保存号码
                    CodeItem item = new CodeItem();
                    item.setCode(buffer.toString());
                    item.setLotteryId("1002");
                    item.setPhase(Constants.CURRENT_3DPHASE);
                    LogUtil.v(zhushu + ">注数");
                    item.setZhushu(zhushu);
                    // android.icu.util.Calendar exists only from API 24 (N), so older devices take
                    // the current time from java.util.Date.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        item.setDate(Calendar.getInstance().getTime());
                    } else {
                        item.setDate(new Date());
                    }
                    // The dialog appears only on success. Continue clears the pick; Return gives
                    // the caller the FC3D result code and closes the screen.
                    boolean isSuccess = App.storeNum(item);
                    if(isSuccess) {
                        new AlertDialog.Builder(this).setMessage("收藏成功").setPositiveButton("继续", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                clear();
                            }
                        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(Constants.FC3D_LOTTERY_ID_INT);
                                finish();
                            }
                        }).create().show();
                    }
                } else {
                    showToast("至少选择一注");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Refills each position in place, hands the lists to the views again, redraws, and recounts so
     * the total reflects the empty pick.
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

        ballClick();
    }

    /**
     * 随机数按钮点击
     *
     * @param randomCount 随机数
     */
    @Override
    public void onRandomBtnClick(RandomSetView v, int randomCount) {
        switch (v.getId()) {
            case R.id.randomSet_bai:
                // The drawn values index the ten-ball list directly, so each must be 0..9, with
                // index 0 being ball 00. The list is rebuilt first, so that position's earlier
                // ball objects are discarded.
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
            default:
                break;
        }

        // Recounts so the total shows the new random pick.
        ballClick(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The singletons would otherwise keep this screen alive.
        TouZhuHelper.getInstance().removeBallItemClickLitener(this);
    }
}
