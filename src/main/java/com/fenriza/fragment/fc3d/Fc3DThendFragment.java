/*
 * Draws an FC3D trend chart in four parts made by the base class's get*OnDraw callbacks: top and
 * bottom digit bars, a left phase column and a center grid. onSuccess parses the download twice,
 * once as SSQTrendChart for the phase labels and once as Fc3DThendChartBean for the miss values,
 * and passes one position's matrix to change. The radio buttons set type and redraw from the
 * stored fc3dChartItems without a new request.
 */
package com.fenriza.fragment.fc3d;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.bean.SSQTrendChart;
import com.fenriza.bean.StringResultBean;
import com.fenriza.fragment.ZouShiAnalaysesBaseFragment;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;
import com.fenriza.ssqzst.zst1.drawZST.ssq.OnDrawLeft;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import com.fenriza.content.Constants;

/**
 * 福彩3D走势图：百位、十位、个位各一张 0–9 的遗漏表，上下两边是数字栏，左边是期号。
 */
@ContentView(R.layout.fg_fc3d_zst)
public class Fc3DThendFragment extends ZouShiAnalaysesBaseFragment {

    /**
     * The top bar uses the bottom-bar drawer class, so both show the same digit row.
     */
    private OnDrawBottom onDrawTop;
    private OnDrawBottom onDrawBottom;
    private OnDrawLeft onDrawLeft;
    private OnDrawCenter center_onDraw;
    private ArrayList<Fc3DThendChartBean> fc3dChartItems;

    @Override
    public void initView(View view) {
        super.initView(view);
        ((RadioButton) view.findViewById(R.id.zst_radio_bai)).setOnCheckedChangeListener(this);
        ((RadioButton) view.findViewById(R.id.zst_radio_shi)).setOnCheckedChangeListener(this);
        ((RadioButton) view.findViewById(R.id.zst_radio_ge)).setOnCheckedChangeListener(this);
    }

    @Override
    protected ZouShiOnDraw getTopOnDraw() {
        // Each drawer starts with no data and gets it only in change.
        onDrawTop = new OnDrawBottom(getContext());
        onDrawTop.setInfors(null);
        return onDrawTop;
    }

    @Override
    protected ZouShiOnDraw getBottomOnDraw() {
        onDrawBottom = new OnDrawBottom(getContext());
        onDrawBottom.setInfors(null);
        return onDrawBottom;
    }

    @Override
    protected ZouShiOnDraw getLeftOnDraw() {
        onDrawLeft = new OnDrawLeft(getContext());
        onDrawLeft.setInfors(null);
        return onDrawLeft;
    }

    @Override
    protected ZouShiOnDraw getCenterOnDraw() {
        center_onDraw = new OnDrawCenter(getContext());
        center_onDraw.setInfors(null);
        center_onDraw.setQiu_btm(R.drawable.ball_red);
        // 每个位置每期只开出一个数字，开出的号连成折线
        center_onDraw.type = 1;
        return center_onDraw;
    }

    @Override
    protected void change(int[][] kj) {
        // All drawers get the same matrix so their columns line up.
        onDrawTop.setInfors(kj);
        onDrawBottom.setInfors(kj);
        center_onDraw.setInfors(kj);
        center_onDraw.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        // isZX and isYL carry the base class's polyline and miss toggles into the center drawer.
        center_onDraw.isShowZheXian = isZX;
        center_onDraw.isShowYiLou = isYL;
        // The left column reads its phases from arrayChartItems, so that list is set before its
        // setInfors.
        onDrawLeft.arrayChartItems = arrayChartItems;
        onDrawLeft.setInfors(kj);
    }

    /**
     * 基类按双色球解析；福彩3D的遗漏值在 "fc3d" 下，按 Fc3DThendChartBean 解析，期号仍交给左栏。
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result) {
        if (resultBean.getStatus() == 0) {
            // Both parses read the same data string; keeping both lists lets a position switch
            // redraw without parsing again.
            arrayChartItems = (ArrayList<SSQTrendChart>) JSON.parseArray(resultBean.getData(), SSQTrendChart.class);
            fc3dChartItems = (ArrayList<Fc3DThendChartBean>) JSON.parseArray(resultBean.getData(), Fc3DThendChartBean.class);
            change(Fc3dZouShiInfors.getZouShi(fc3dChartItems, type));
        }
    }

    /**
     * type 0 百位、1 十位、2 个位，和 Fc3dZouShiInfors.getZouShi 的 key 一致。
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Radio buttons report both the one turning off and the one turning on; only the checked
        // one redraws, so each switch draws once.
        if (!isChecked) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.zst_radio_bai:
                type = 0;
                break;
            case R.id.zst_radio_shi:
                type = 1;
                break;
            case R.id.zst_radio_ge:
                type = 2;
                break;
            default:
                // An unknown button returns without redrawing.
                return;
        }
        change(Fc3dZouShiInfors.getZouShi(fc3dChartItems, type));
    }

    @Override
    protected int getLotteryType() {
        // Tells the base class that this chart is for FC3D.
        return Constants.FC3D_LOTTERY_ID_INT;
    }
}
