/*
 * Lets the user pick red and blue balls by hand or at random, keeps a running bet count and cost,
 * and opens the filter result screen with the chosen numbers and filter type. The two ball lists
 * are created once, put into arrs as red then blue, and handed to the ball views. The views, the
 * bet counter and the code builder therefore all read the same BallInfo objects. Ball taps reach
 * this fragment through the listener registered with the TouZhuHelper singleton in showData. The
 * filter button checks the counts, builds the comma-joined codes and starts SSQGLResultActivity.
 */
package com.fenriza.fragment.ssq;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.miao.AppToast;

import com.baixingcp.child1.R;
import com.fenriza.TouZhuHelper;
import com.fenriza.activity.SSQGLResultActivity;
import com.fenriza.activity.juzhengl.SSQ_ZhuShu;
import com.fenriza.bean.WeiZhi;
import com.fenriza.fragment.AnaylaseBaseFragment;
import com.fenriza.ssqzst.zst.info.BallInfo;
import com.fenriza.util.RandomUtil;
import com.fenriza.view.RandomSetView;
import com.fenriza.view.SelectBallView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Also listens to both random-pick rows, so one onRandomBtnClick handles red and blue by view id.
 */
@ContentView(R.layout.activtiy_juzhengl)
public class FilterFragment extends AnaylaseBaseFragment implements
        RandomSetView.RandomBtnClickListener
{


    @ViewInject(R.id.btn_filter)
    private Button btn_filter;

    protected SelectBallView redBallView;
    protected SelectBallView blueBallView;
    protected RandomSetView redRandomSet;
    protected RandomSetView blueRandomSet;

    /**
     * These lists are filled in place and never replaced, so the references held by arrs and by
     * the ball views stay valid after every refill.
     */
    protected List<BallInfo> redBallInfos = new ArrayList<BallInfo>();
    protected List<BallInfo> blueBallInfos = new ArrayList<BallInfo>();
    /**
     * Index 0 is the red list and index 1 the blue list; initCode and the bet counter rely on this
     * order.
     */
    protected List<List<BallInfo>> arrs = new ArrayList<List<BallInfo>>();

    /**
     * Number of bets for the current selection, refreshed by ballItemClickLitener; glAble requires
     * it to be above zero.
     */
    long zhushu;


    private RadioGroup mRdg_fs;
    private RadioButton mRdg_z6b5;
    private RadioButton mRdg_z6b4;
    private RadioButton mRdg_z5b5;
    private RadioButton mRdg_z5b4;
    private TextView mTxt_amount;
    /**
     * Filter type codes sent to the result screen as the type_fs extra; 0 is sent when the radio
     * group's gl_rdb_nil option is checked.
     */
    private final int Z6B5 = 2;
    private final int Z6B4 = 1;
    private final int Z5B5 = 4;
    private final int Z5B4 = 3;

    private int type_fs = Z6B5;

    /**
     * Comma-joined numbers of the selected balls, such as "01,05,12", built by initCode just
     * before the result screen starts.
     */
    private String red_code = "";
    private String blue_code = "";
    /**
     * Fewest red balls the filter accepts; every radio option that changes the type sets it back
     * to 8.
     */
    private int minRed = 8;

    // TouZhu
    public TouZhuHelper.BallItemClickLitener ballItemClickLitener = new TouZhuHelper.BallItemClickLitener()
    {

        @Override
        public void ballClick(WeiZhi wz)
        {
            // Recounts from the shared lists each time, so the label follows any tap or random
            // pick; each bet costs 2, so 10 bets show as 20 元.
            zhushu = new SSQ_ZhuShu().betZhuShu(arrs);
            mTxt_amount.setText("总计，" + zhushu + "注 " + zhushu * 2 + "元");
        }
    };

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        redBallView = (SelectBallView) view.findViewById(R.id.redball);
        blueBallView = (SelectBallView) view.findViewById(R.id.blueball);
        // The random rows are wired first, because the radio listener below changes redRandomSet's
        // range and title.
        initRandomSetView(view);

        // The lists are built and added to arrs once, before any count can run; later refills
        // through initBallList keep the same list objects in place.
        initBallList();
        arrs.add(redBallInfos);
        arrs.add(blueBallInfos);


        redBallView.setBallInfoList(redBallInfos);
        blueBallView.setBallInfoList(blueBallInfos);
        // Caps red selection at 17 until a radio option replaces the cap with 33, 32 or 31.
        initBallViewMax();


        mTxt_amount = (TextView) view.findViewById(R.id.select_amount);
        mRdg_z6b5 = (RadioButton) view.findViewById(R.id.gl_rdb_z6b5);
        mRdg_z6b4 = (RadioButton) view.findViewById(R.id.gl_rdb_z6b4);
        mRdg_z5b5 = (RadioButton) view.findViewById(R.id.gl_rdb_z5b5);
        mRdg_z5b4 = (RadioButton) view.findViewById(R.id.gl_rdb_z5b4);

        mRdg_fs = (RadioGroup) view.findViewById(R.id.gl_rdg);

        // Routes the button to onClick below, which gates on glAble.
        btn_filter.setOnClickListener(this);

        mRdg_fs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Each option sets the type code, the random red range, the red selection cap and
                // the row title together; the nil option only clears the type and keeps the
                // previous limits.
                switch (checkedId)
                {
                    case R.id.gl_rdb_z6b5:
                        type_fs = Z6B5;
                        redRandomSet.setRandomNumRange(8, 33);
                        redBallView.setSelect_max(33);
                        minRed = 8;
                        redRandomSet.setLineTitle("红球（8~33）");
                        break;
                    case R.id.gl_rdb_z6b4:
                        type_fs = Z6B4;
                        redRandomSet.setRandomNumRange(8, 32);
                        redBallView.setSelect_max(32);
                        minRed = 8;
                        redRandomSet.setLineTitle("红球（8~32）");
                        break;
                    case R.id.gl_rdb_z5b5:
                        type_fs = Z5B5;
                        redRandomSet.setRandomNumRange(8, 31);
                        redBallView.setSelect_max(31);
                        minRed = 8;
                        redRandomSet.setLineTitle("红球（8~31）");
                        break;
                    case R.id.gl_rdb_z5b4:
                        type_fs = Z5B4;
                        redRandomSet.setRandomNumRange(8, 33);
                        redBallView.setSelect_max(33);
                        minRed = 8;
                        redRandomSet.setLineTitle("红球（8~33）");
                        break;
                    case R.id.gl_rdb_nil:
                        type_fs = 0;
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * True only with at least one bet and at least minRed reds; for example 7 reds fail even when
     * zhushu is positive.
     */
    public boolean glAble()
    {
        return (zhushu > 0) && (getRedSelectNum() >= minRed);

    }

    /**
     * Walks red (arrs index 0) then blue (index 1) and joins the numbers of the selected balls, in
     * list order, with commas.
     */
    private void initCode()
    {
        StringBuffer red = new StringBuffer();
        StringBuffer blue = new StringBuffer();
        for (int i = 0; i < arrs.get(0).size(); i++)
        {
            BallInfo info = arrs.get(0).get(i);
            if (info.isSelected())
            {
                red.append(info.getNum()).append(",");
            }
        }
        // Drops the trailing comma; when nothing is selected the buffer stays empty and the field
        // keeps its previous value.
        if (red.length() > 1)
        {
            red.deleteCharAt(red.length() - 1);
            red_code = red.toString();
        }
        for (int i = 0; i < arrs.get(1).size(); i++)
        {
            BallInfo info = arrs.get(1).get(i);
            if (info.isSelected())
            {
                blue.append(info.getNum()).append(",");
            }
        }
        if (blue.length() > 1)
        {
            blue.deleteCharAt(blue.length() - 1);
            blue_code = blue.toString();
        }
    }

    /**
     * Counts selected reds by scanning all 33 entries; glAble compares the result with minRed.
     */
    public int getRedSelectNum()
    {
        int selectNum = 0;
        for (BallInfo info : redBallInfos)
        {
            if (info.isSelected())
            {
                ++selectNum;
            }
        }
        return selectNum;
    }

    public void initRandomSetView(View view)
    {

        blueRandomSet = (RandomSetView) view
                .findViewById(R.id.randomSet_blue);
        redRandomSet = (RandomSetView) view.findViewById(R.id.randomSet_red);
        redRandomSet.setOnRandomBtnClickListener(this);
        blueRandomSet.setOnRandomBtnClickListener(this);

        // Starts the red random range at 8 to 33, matching the default type Z6B5.
        redRandomSet.setRandomNumRange(8, 33);
    }

    public void initBallViewMax()
    {
        redBallView.setSelect_max(17);

    }

    /**
     * Empties the given list and refills it with count new balls numbered from start; with
     * hasZero, numbers below 10 get a leading zero, so start 1 and count 33 give "01" to "33".
     * Clearing instead of creating a new list keeps every holder of the list pointing at the
     * refilled one.
     */
    public void initBallList(List<BallInfo> balls, int count, int start,
                             boolean hasZero)
    {
        balls.clear();
        for (int j = start; j < count + start; j++)
        {
            BallInfo qiu;
            if (hasZero)
            {
                if (j < 10)
                {
                    qiu = new BallInfo("0" + j);
                }
                else
                {
                    qiu = new BallInfo("" + j);
                }
            }
            else
            {
                qiu = new BallInfo(String.valueOf(j));
            }
            balls.add(qiu);
        }
    }

    /**
     * 分别将红蓝球球数字加入到两个LIST
     */
    public void initBallList()
    {
        initBallList(redBallInfos, 33, 1, true);
        initBallList(blueBallInfos, 16, 1, true);

    }

    @Override
    public void onRandomBtnClick(RandomSetView v, int randomCount)
    {
        // Switches on the id of the row that was tapped; the red and blue branches differ only in
        // list size and view.
        switch (v.getId())
        {
            case R.id.randomSet_red:
                // Each returned value is used directly as a list index, so it must lie within
                // 0..32; the list is refilled before marking, so the picks are set on freshly
                // created balls rather than added to the old ones.
                int[] redArr = RandomUtil.randomNoRepeat(randomCount, 0,
                        33);

                initBallList(redBallInfos, 33, 1, true);
                for (int i = 0; i < redArr.length; i++)
                {
                    redBallInfos.get(redArr[i]).setSelected(true);
                }
                // Redraws so the view shows the new picks from the list it already holds.
                redBallView.invalidate();
                break;
            case R.id.randomSet_blue:
                // Same as red, with indices that must lie within 0..15 for the 16 blue balls.
                int[] blueArr = RandomUtil.randomNoRepeat(randomCount, 0,
                        16);

                initBallList(blueBallInfos, 16, 1, true);
                for (int i = 0; i < blueArr.length; i++)
                {
                    blueBallInfos.get(blueArr[i]).setSelected(true);
                }
                blueBallView.invalidate();
                break;
        }
        // Recounts bets and updates the label after a random pick, since no ball tap fires the
        // listener here; the argument is not read.
        ballItemClickLitener.ballClick(null);
    }

    @Override
    public void showData()
    {
        super.showData();
        // Registers with the singleton each time the page shows, so taps on the balls update this
        // fragment's count.
        TouZhuHelper.getInstance().setBallItemClickLitener(ballItemClickLitener);
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        if (glAble())
        {
            // Codes are built only after the checks pass, from the selection at the moment of the
            // tap.
            initCode();
            Intent intent = new Intent(getContext(),
                    SSQGLResultActivity.class);
            intent.putExtra("type_fs", type_fs); // 给Intent添加extras
            intent.putExtra("red_code", red_code);
            intent.putExtra("blue_code", blue_code);
            getContext().startActivity(intent);
        }
        else
        {
            // Shown for both failing checks: too few reds or zero bets.
            AppToast.getToast().show("红球个数至少为8个，篮球至少选择1个！");
        }

    }

    /**
     * Same registration as in showData, for callers that need to attach the listener again.
     */
    public void setBallItemClickLitener()
    {
        TouZhuHelper.getInstance().setBallItemClickLitener(ballItemClickLitener);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The singletons would otherwise keep this screen alive.
        TouZhuHelper.getInstance().removeBallItemClickLitener(ballItemClickLitener);
    }
}
