/*
 * Downloads the latest 100 FC3D trend entries when showData runs. For windows of 100, 50 and 30
 * entries it sums each digit's miss values per position, then writes the digit with the smallest
 * sum as hot and the largest as cold. onSuccess stores the parsed list and calls showColdHot three
 * times, and each call rebuilds the per-position matrices through Fc3dZouShiInfors.getZouShi.
 */
package com.fenriza.fragment.fc3d;

import android.support.v7.widget.AppCompatTextView;
import android.text.Html;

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
 * 福彩3D冷热号：近100、50、30期里百位、十位、个位上各数字的遗漏值之和，
 * 和最小的是热号，最大的是冷号。
 */
@ContentView(R.layout.activity_coldhot)
public class FC3DColdHotFragment extends _AnalaysesBaseFragment {
    @ViewInject(R.id.cold_100)
    AppCompatTextView cold_100;
    @ViewInject(R.id.hot_100)
    AppCompatTextView hot_100;
    @ViewInject(R.id.cold_50)
    AppCompatTextView cold_50;
    @ViewInject(R.id.hot_50)
    AppCompatTextView hot_50;
    @ViewInject(R.id.cold_30)
    AppCompatTextView cold_30;
    @ViewInject(R.id.hot_30)
    AppCompatTextView hot_30;

    /**
     * Position labels, indexed by the same 0, 1, 2 passed to getZouShi.
     */
    private static final String[] WEI = {"百位", "十位", "个位"};

    private ArrayList<Fc3DThendChartBean> arrayChartItems;

    @Override
    public void showData() {
        super.showData();
        requestChart();
    }

    private void requestChart() {
        RequestParams params = new RequestParams(UrlDef.server("http://203.0.113.10") + "/multiple/missvalue/findTrend");
        params.addBodyParameter("lotteryType", "1002");
        params.addBodyParameter("page", "1");
        // 100 entries cover the largest window; the 50 and 30 windows reuse the same list.
        params.addBodyParameter("count", "100");
        // Request code 400 is not checked in onSuccess, which handles every success the same way.
        httpPost(400, params, false);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result) {
        // Only status 0 updates the views; any other status, or a failure, leaves them as they
        // were.
        if (resultBean.getStatus() == 0) {
            arrayChartItems = (ArrayList<Fc3DThendChartBean>) JSON.parseArray(resultBean.getData(), Fc3DThendChartBean.class);
            showColdHot(100, hot_100, cold_100);
            showColdHot(50, hot_50, cold_50);
            showColdHot(30, hot_30, cold_30);
        }
    }

    @Override
    protected void onFailure(int requestCode) {
    }

    /**
     * 最近 qishu 期（数据按期号从旧到新排列）每个位置上 0–9 的遗漏值求和，写出各位置的热号和冷号。
     */
    private void showColdHot(int qishu, AppCompatTextView hot, AppCompatTextView cold) {
        StringBuilder hotText = new StringBuilder("热号：");
        StringBuilder coldText = new StringBuilder("冷号：");
        for (int wei = 0; wei < 3; wei++) {
            int[][] miss = Fc3dZouShiInfors.getZouShi(arrayChartItems, wei);
            int[] sums = new int[10];
            // Starting at length - qishu keeps only the newest rows: with 100 rows and qishu 30
            // that is rows 70 to 99, and with fewer rows than qishu all are used.
            for (int i = Math.max(0, miss.length - qishu); i < miss.length; i++) {
                // j < 10 bounds the digit index even if a row has more entries.
                for (int j = 0; j < miss[i].length && j < 10; j++) {
                    sums[j] += miss[i][j];
                }
            }
            // Strict comparisons keep the lowest digit on ties: if digits 2 and 7 share the
            // smallest sum, 2 is hot.
            int min = 0, max = 0;
            for (int j = 1; j < 10; j++) {
                if (sums[j] < sums[min]) {
                    min = j;
                }
                if (sums[j] > sums[max]) {
                    max = j;
                }
            }
            // Positions after the first are preceded by " | ", giving e.g. 热号：百位 3 | 十位 8 | 个位 1.
            String sep = wei > 0 ? " | " : "";
            hotText.append(sep).append(WEI[wei]).append(" <font color=\"#eb4f38\"><b>").append(min).append("</b></font>");
            coldText.append(sep).append(WEI[wei]).append(" <font color=\"#56abe4\"><b>").append(max).append("</b></font>");
        }
        hot.setText(Html.fromHtml(hotText.toString()));
        cold.setText(Html.fromHtml(coldText.toString()));
    }
}
