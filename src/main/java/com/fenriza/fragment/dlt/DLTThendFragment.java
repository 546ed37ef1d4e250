/*
 * Draws the DLT trend chart and switches between red and blue views with two radio buttons. The
 * get*OnDraw factories create the top, bottom, left and center drawing parts and also store each
 * one in a field, so change and onCheckedChanged can reach them. onSuccess parses the rows and
 * passes the DLTZouShiInfors grid for the current type to change. change then feeds that same grid
 * to all four parts. Checking a radio button sets type (0 red, 1 blue), updates the center ball
 * image and the type of the top and center parts, and rebuilds the grid.
 */
package com.fenriza.fragment.dlt;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.bean.SSQTrendChart;
import com.fenriza.bean.StringResultBean;
import com.fenriza.fragment.ZouShiAnalaysesBaseFragment;
import com.fenriza.fragment.dlt.view.DLTZouShiInfors;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;
import com.fenriza.ssqzst.zst1.drawZST.ssq.OnDrawBottom;
import com.fenriza.ssqzst.zst1.drawZST.ssq.OnDrawCenter;
import com.fenriza.ssqzst.zst1.drawZST.ssq.OnDrawLeft;
import com.fenriza.ssqzst.zst1.drawZST.ssq.OnDrawTop;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import com.fenriza.content.Constants;

@ContentView(R.layout.fg_ssq_zst)
public class DLTThendFragment extends ZouShiAnalaysesBaseFragment {

    private RadioButton red_Radio;
    private RadioButton blue_Radio;

    @Override
    public void initView(View v) {
        super.initView(v);
        // isZX is later copied to the center part's isShowZheXian flag in change, so this chart
        // starts with that display off.
        isZX = false;
        red_Radio = (RadioButton) v.findViewById(R.id.zst_radio_red);
        blue_Radio = (RadioButton) v.findViewById(R.id.zst_radio_blue);
        // The fragment is the listener for both buttons, so each check change reaches
        // onCheckedChanged.
        red_Radio.setOnCheckedChangeListener(this);
        blue_Radio.setOnCheckedChangeListener(this);
    }

    private OnDrawCenter center_onDraw;

    private OnDrawBottom onDrawBottom;

    private OnDrawTop onDrawTop;

    private OnDrawLeft onDrawLeft;

    @Override
    protected ZouShiOnDraw getTopOnDraw() {
        onDrawTop = new OnDrawTop(getContext());
        // Every part starts without data. The grid only reaches it through setInfors in change.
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
        // The red ball image is the starting image. The radio handler swaps it to blue for type 1.
        center_onDraw.setQiu_btm(R.drawable.ball_red);
        return center_onDraw;
    }

    @Override
    protected void change(int[][] kj) {
        // The parts are created here if change runs before the factories have, so the setInfors
        // calls below always have a target.
        if (onDrawTop == null)
            onDrawTop = (OnDrawTop) getTopOnDraw();
        if (onDrawBottom == null)
            onDrawBottom = (OnDrawBottom) getBottomOnDraw();
        if (center_onDraw == null)
            center_onDraw = (OnDrawCenter) getCenterOnDraw();
        if (onDrawLeft == null)
            onDrawLeft = (OnDrawLeft) getLeftOnDraw();
        onDrawTop.setInfors(kj);
        onDrawBottom.setInfors(kj);
        center_onDraw.setInfors(kj);
        // Weight 1 so the center takes the remaining space.
        LinearLayout.LayoutParams lp_center = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        center_onDraw.setLayoutParams(lp_center);
        center_onDraw.isShowZheXian = isZX;
        center_onDraw.isShowYiLou = isYL;
        // The left part gets the raw rows as well as the grid. Its rows are assigned before
        // setInfors so both are in place together.
        onDrawLeft.arrayChartItems = arrayChartItems;
        onDrawLeft.setInfors(kj);


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // onCheckedChanged uses center_onDraw and onDrawTop directly, so it depends on those parts
        // already existing.
        switch (buttonView.getId()) {
            case R.id.zst_radio_red:
                // Switching buttons also fires an uncheck event for the other button. Acting only
                // on isChecked rebuilds the chart once per switch.
                if (isChecked) {
                    type = 0;
                    center_onDraw.setQiu_btm(R.drawable.ball_red);
                    center_onDraw.type = type;
                    onDrawTop.type = type;
                    // The grid is rebuilt from the stored rows, so switching needs no new request
                    // but shows nothing new before the first response.
                    change(DLTZouShiInfors.getZouShi(arrayChartItems, type));
                }

                break;
            case R.id.zst_radio_blue:
                if (isChecked) {
                    type = 1;
                    center_onDraw.setQiu_btm(R.drawable.ball_blue);
                    center_onDraw.type = type;
                    onDrawTop.type = type;
                    change(DLTZouShiInfors.getZouShi(arrayChartItems, type));
                }
                break;
            default:

                break;

        }

    }

    /**
     * 走势行的遗漏值是大乐透的 "dlt" 格式，由 DLTZouShiInfors 解析，不走基类的双色球解析。
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result) {
        if (resultBean.getStatus() == 0) {
            arrayChartItems = (ArrayList<SSQTrendChart>) JSON.parseArray(resultBean.getData(), SSQTrendChart.class);
            change(DLTZouShiInfors.getZouShi(arrayChartItems, type));
        }
    }

    @Override
    protected int getLotteryType() {
        // Tells the base class which lottery to request trend rows for.
        return Constants.DLT_LOTTERY_ID_INT;
    }
}
