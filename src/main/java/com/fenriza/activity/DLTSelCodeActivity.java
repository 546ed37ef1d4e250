/*
 * Lets the user pick a front zone of 35 numbers and a back zone of 12, by hand or with the random
 * controls, shows the bet count and cost, and stores the pick as a saved code. Both zones live in
 * BallInfo lists that are shared by reference with the ball views and with arrs. Every reset
 * therefore clears and refills those lists in place rather than replacing them. TouZhuHelper
 * delivers taps to ballClick, and the random and clear paths call it directly, so zhushu, the
 * total text and red_code/blue_code are recomputed from the lists. Saving needs zhushu above zero
 * and joins the selected numbers into one string.
 */
package com.fenriza.activity;

import android.content.DialogInterface;
import android.icu.util.Calendar;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.miao.App;

import com.baixingcp.child1.R;
import com.fenriza.TouZhuHelper;
import com.fenriza.bean.CodeItem;
import com.fenriza.bean.WeiZhi;
import com.fenriza.common.LogUtil;
import com.fenriza.content.Constants;
import com.fenriza.fragment.dlt.DLT_ZhuShu;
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

@ContentView(R.layout.ac_seldlt)
public class DLTSelCodeActivity extends AnaylaseBaseActivity implements RandomSetView.RandomBtnClickListener, TouZhuHelper.BallItemClickLitener,TouZhuHelper.BallClickListener {
    /**
     * Selected front and back numbers as strings, cleared and rebuilt by ballClick on each
     * recount.
     */
    ArrayList<String> red_code = new ArrayList<>();
    ArrayList<String> blue_code = new ArrayList<>();
    protected List<BallInfo> redBallInfos = new ArrayList<>();
    protected List<BallInfo> blueBallInfos = new ArrayList<>();

    @ViewInject(R.id.redball)
    SelectBallView redball;
    @ViewInject(R.id.blueball)
    SelectBallView blueball;
    @ViewInject(R.id.save)
    private Button save;
    @ViewInject(R.id.clear)
    private Button clear;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.randomSet_red)
    RandomSetView randomSet_red;
    @ViewInject(R.id.randomSet_blue)
    RandomSetView randomSet_blue;
    @ViewInject(R.id.txt_zhushu)
    TextView txt_zhushu;

    private long zhushu;

    /**
     * Holds the two zone lists in order, red then blue. The bet counter reads selections through
     * these same references, which is why the zone lists are only ever cleared and refilled, never
     * reassigned.
     */
    protected List<List<BallInfo>> arrs = new ArrayList<>();

    /**
     * Upper bound on red selections, handed to the red view in onCreate.
     */
    private final int MAX_RED = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The lists are filled before the views receive them and before any recount reads arrs.
        initBallList();
        redball.setBallInfoList(redBallInfos);
        redball.setSelect_max(MAX_RED);
        blueball.setBallInfoList(blueBallInfos);
        initRandomSetView();

        // Routes ball taps from the views back to ballClick through the helper singleton;
        // onDestroy removes the item listener.
        TouZhuHelper.getInstance().setBallItemClickLitener(this);
        TouZhuHelper.getInstance().setBallClickListener(this);
    }

    private void initBallList() {
        // Red balls run 01 to 35 and blue balls 01 to 12, each label zero-padded to two digits.
        initBallList(redBallInfos, 35, 1, true);
        initBallList(blueBallInfos, 12, 1, true);

        // Called once from onCreate; calling it again would append the same lists to arrs a second
        // time.
        arrs.add(redBallInfos);
        arrs.add(blueBallInfos);
    }

    public void initRandomSetView() {
        randomSet_red.setOnRandomBtnClickListener(this);
        randomSet_red.setRandomNumRange(5,16);
        randomSet_blue.setOnRandomBtnClickListener(this);
        randomSet_blue.setRandomNumRange(2,12);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The singletons would otherwise keep this screen alive.
        TouZhuHelper.getInstance().removeBallItemClickLitener(this);
    }

    @Event(value = {R.id.save, R.id.clear})
    private void btnClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                clear();
                break;
            case R.id.save:
                // With no bet counted, nothing is built or stored, and a toast asks for at least
                // one bet.
                if (zhushu > 0) {
                    // Builds the code as the selected red numbers, comma-joined, then a bar, then
                    // the blue numbers. For example, reds 03,07,12,20,33 and blues 05,11 give
                    // "03,07,12,20,33|05,11"; each zone is walked in list order, so the numbers
                    // come out ascending.
                    StringBuffer buffer = new StringBuffer();
                    for (BallInfo info : redBallInfos) {
                        if (info.isSelected()) {
                            buffer.append(info.getNum());
                            buffer.append(",");
                        }
                    }

                    // Drops the trailing comma. This assumes the zone added at least one number,
                    // which a positive bet count is relied on to ensure.
                    buffer.deleteCharAt(buffer.length() - 1);
                    buffer.append("|");

                    for (BallInfo info : blueBallInfos) {
                        if (info.isSelected()) {
                            buffer.append(info.getNum());
                            buffer.append(",");
                        }
                    }
                    buffer.deleteCharAt(buffer.length() - 1);

                    //保存号码
                    CodeItem item = new CodeItem();
                    item.setCode(buffer.toString());
                    item.setLotteryId("2001");
                    item.setPhase(Constants.CURRENT_DLTPHASE);
                    LogUtil.v(zhushu + ">注数");
                    item.setZhushu(zhushu);
                    // android.icu.util.Calendar exists only from API 24 (N), so older devices take
                    // the current time from java.util.Date instead.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        item.setDate(Calendar.getInstance().getTime());
                    } else {
                        item.setDate(new Date());
                    }

                    // The dialog appears only when storage reports success; otherwise the screen
                    // stays as it is with no message.
                    boolean isSuccess = App.storeNum(item);
                    if(isSuccess) {
                        // Continue resets both zones for a new pick; Return hands the DLT result
                        // code back to the caller and closes the screen.
                        new AlertDialog.Builder(this).setMessage("收藏成功").setPositiveButton("继续", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                clear();
                            }
                        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(Constants.DLT_LOTTERY_ID_INT);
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
     * Rebuilds both zones in place, zeroes the views' selection counters, redraws, and recounts so
     * the total text matches the emptied selection.
     */
    private void clear() {
        initBallList(redBallInfos, 35, 1, true);
        initBallList(blueBallInfos, 12, 1, true);

        redball.setSelect_count(0);
        blueball.setSelect_count(0);

        redball.invalidate();
        blueball.invalidate();

        ballClick();
    }

    /**
     * Replaces the list contents with count new balls numbered from start. With hasZero, numbers
     * below 10 get a leading zero, so j=1 gives "01" and j=12 gives "12", while without it 7 stays
     * "7". The same list object is kept, so the views and arrs still see it.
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

    /**
     * 随机数按钮点击
     *
     * @param randomCount 随机数
     */
    @Override
    public void onRandomBtnClick(RandomSetView v, int randomCount) {
        switch (v.getId()) {
            case R.id.randomSet_red:
                // The drawn values index the 35-ball list directly, so each must lie in 0..34,
                // with index 0 being ball 01. The list is rebuilt first, so this zone's old ball
                // objects and their selections are discarded.
                int[] redArr = RandomUtil.randomNoRepeat(randomCount, 0, 35);
                initBallList(redBallInfos, 35, 1, true);
                for (int i = 0; i < redArr.length; i++) {
                    redBallInfos.get(redArr[i]).setSelected(true);
                }
                redball.invalidate();
                break;
            case R.id.randomSet_blue:
                // Same pattern for blue, where the indexes must lie in 0..11 for the 12-ball list.
                int[] blueArr = RandomUtil.randomNoRepeat(randomCount, 0, 12);
                initBallList(blueBallInfos, 12, 1, true);
                for (int i = 0; i < blueArr.length; i++) {
                    blueBallInfos.get(blueArr[i]).setSelected(true);
                }
                blueball.invalidate();
                break;
            default:
                break;
        }

        // Recounts directly so the total reflects the new random pick.
        ballClick(null);
    }

    @Override
    public void ballClick(WeiZhi wz) {
        // Counts bets from the selections held in arrs. Cost is 2 yuan per bet, so 6 bets show
        // "总计，6注 12元".
        zhushu = new DLT_ZhuShu().betZhuShu(arrs);
        txt_zhushu.setText("总计，" + zhushu + "注 " + (zhushu * 2) + "元");

        // Cleared and refilled on every recount so they mirror the current selection in ball
        // order.
        red_code.clear();
        blue_code.clear();

        for (BallInfo info : redBallInfos) {
            if (info.isSelected()) {
                red_code.add(info.getNum());
            }
        }

        for (BallInfo info : blueBallInfos) {
            if (info.isSelected()) {
                blue_code.add(info.getNum());
            }
        }
    }

    @Override
    public void ballClick() {
        ballClick(null);
    }
}
