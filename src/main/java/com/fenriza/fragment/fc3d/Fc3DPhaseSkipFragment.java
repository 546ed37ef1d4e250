/*
 * Requests only the newest FC3D trend entry, reads its hundreds, tens and units miss strings
 * through Fc3DThendChartBean, and shows each in a ten-cell grid through GridAdapter. The header
 * shows the phase after that entry as the current betting phase.
 */
package com.fenriza.fragment.fc3d;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.bean.StringResultBean;
import com.fenriza.fragment._AnalaysesBaseFragment;
import com.fenriza.ssqzst.net.UrlDef;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 福彩3D遗漏分布：最新一期走势里百位、十位、个位上 0–9 各自已遗漏的期数。
 */
@ContentView(R.layout.fg_fc3dphaseskip)
public class Fc3DPhaseSkipFragment extends _AnalaysesBaseFragment {
    @ViewInject(R.id.phase_current)
    TextView phase_current;
    @ViewInject(R.id.baiball)
    GridView baiBall;
    @ViewInject(R.id.shiball)
    GridView shiBall;
    @ViewInject(R.id.geball)
    GridView geBall;

    @Override
    public void showData() {
        super.showData();
        requestChart();
    }

    private void requestChart() {
        RequestParams params = new RequestParams(UrlDef.server("http://203.0.113.10") + "/multiple/missvalue/findTrend");
        params.addBodyParameter("lotteryType", "1002");
        params.addBodyParameter("page", "1");
        // 只要最新的一期
        params.addBodyParameter("count", "1");
        httpPost(400, params, false);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result) {
        if (resultBean.getStatus() == 0) {
            // With count 1 the list holds the latest entry, read at index 0.
            ArrayList<Fc3DThendChartBean> arrayChartItems = (ArrayList<Fc3DThendChartBean>) JSON.parseArray(
                    resultBean.getData(), Fc3DThendChartBean.class);
            Fc3DThendChartBean chart = arrayChartItems.get(0);
            baiBall.setAdapter(new GridAdapter(chart.baiMiss()));
            shiBall.setAdapter(new GridAdapter(chart.shiMiss()));
            geBall.setAdapter(new GridAdapter(chart.geMiss()));
            // The betting phase is the entry's phase plus one, so "123" shows 第124期.
            phase_current.setText("当前投注期:第" + (Integer.parseInt(chart.getPhase()) + 1) + "期");
        }
    }

    /**
     * Failures are ignored, and the grids keep whatever they showed before.
     */
    @Override
    protected void onFailure(int requestCode) {
    }

    public class GridAdapter extends BaseAdapter {
        /**
         * Miss counts for digits 0–9 of one position, as strings; null when the bean could not
         * parse its JSON.
         */
        private String[] arrs;

        public GridAdapter(String[] arrs) {
            this.arrs = arrs;
        }

        @Override
        public int getCount() {
            // A null array yields an empty grid instead of a crash.
            return arrs == null ? 0 : arrs.length;
        }

        @Override
        public String getItem(int position) {
            return arrs[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Cells are recycled, so every field is set again on each bind.
                convertView = View.inflate(getActivity(), R.layout.item_phaseskip, null);
            }
            TextView ballNumTxt = (TextView) convertView.findViewById(R.id.ballNum);
            TextView skipNumTxt = (TextView) convertView.findViewById(R.id.skip_num);
            // 第 position 格是数字 position（0–9）
            ballNumTxt.setText(String.valueOf(position));
            ballNumTxt.setBackgroundResource(R.drawable.ball_red);
            skipNumTxt.setText(arrs[position]);
            // Counts above 15 are red: "16" is red and "15" dark gray. The string must be numeric
            // for parseInt.
            skipNumTxt.setTextColor(Integer.parseInt(arrs[position]) > 15 ? Color.RED : Color.DKGRAY);
            return convertView;
        }
    }
}
