/*
 * Shows the red and blue values from the record's hongMiss and lanMiss arrays in two grids, plus
 * the number of the period now open for betting. showData asks the trend service for one record.
 * onSuccess then feeds that record's two arrays into one GridAdapter each. Values above 15 are
 * drawn in the ball's colour.
 */
package com.fenriza.fragment.ssq;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.bean.SSQTrendChart;
import com.fenriza.bean.StringResultBean;
import com.fenriza.fragment._AnalaysesBaseFragment;
import com.fenriza.ssqzst.net.UrlDef;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_phaseskip)
public class PhaseSkipFragment extends _AnalaysesBaseFragment
{
    @ViewInject(R.id.phase_current)
    TextView phase_current;
    @ViewInject(R.id.redball)
    GridView redBall;
    @ViewInject(R.id.blueball)
    GridView blueBall;
    private ArrayList<SSQTrendChart> arrayChartItems;

    @Override
    public void showData()
    {
        super.showData();
        requestChart();
    }

    private void requestChart()
    {
        // Page 1 with count 1 asks for just the newest record; 400 is the request code onSuccess
        // receives.
        RequestParams params = new RequestParams(UrlDef.server("http://203.0.113.10") + "/multiple/missvalue/findTrend");
        params.addBodyParameter("lotteryType", "1001");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("count", "1");
        httpPost(400, params, false);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result)
    {
        // Status 0 means success, and only the first parsed record is used.
        if (resultBean.getStatus() == 0)
        {
            arrayChartItems = (ArrayList<SSQTrendChart>) JSON.parseArray(
                    resultBean.getData(), SSQTrendChart.class);
            SSQTrendChart chart = arrayChartItems.get(0);
            // Type 1 makes the adapter draw red balls, type 2 blue ones.
            redBall.setAdapter(new GridAdapter(chart.hongMiss(), 1));
            blueBall.setAdapter(new GridAdapter(chart.lanMiss(), 2));
            // The open period is one past the record's phase, so phase 120 shows as period 121; a
            // non-numeric phase makes parseInt throw.
            phase_current.setText("当前投注期:第"
                    + (Integer.parseInt(chart.getPhase()) + 1) + "期");
        }
    }

    /**
     * Failures leave the grids and the label as they were.
     */
    @Override
    protected void onFailure(int requestCode)
    {
    }

    /**
     * One cell per array entry: the ball number is the position plus one, and the entry is that
     * ball's value.
     */
    public class GridAdapter extends BaseAdapter
    {
        private String[] arrs = null;
        private int type;

        public GridAdapter(String[] arrs, int type)
        {
            this.arrs = arrs;
            this.type = type;
        }

        @Override
        public int getCount()
        {
            // A null array gives an empty grid.
            return arrs == null ? 0 : arrs.length;
        }

        @Override
        public String getItem(int position)
        {
            return arrs[position];
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses the holder of a recycled cell, so findViewById runs only when a cell is first
            // inflated.
            ViewHolder holder = null;
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_phaseskip, null);
                holder.ballNumTxt = (TextView) convertView
                        .findViewById(R.id.ballNum);
                holder.skipNumTxt = (TextView) convertView
                        .findViewById(R.id.skip_num);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.skipNumTxt.setText(arrs[position]);
            holder.ballNumTxt.setText(position + 1 + "");
            // A recycled cell may still carry an earlier ball's highlight.
            holder.skipNumTxt.setTextColor(getResources().getColor(R.color.text_dark));
            if (type == 1)
            {
                holder.ballNumTxt.setBackgroundResource(R.drawable.ball_red);
                // Values above 15 are highlighted, for example "18" in red, while "15" keeps the
                // dark colour; each entry must parse as an integer.
                if (Integer.parseInt(arrs[position]) > 15)
                {
                    holder.skipNumTxt.setTextColor(Color.RED);
                }
            }
            else
            {
                holder.ballNumTxt.setBackgroundResource(R.drawable.ball_blue);
                if (Integer.parseInt(arrs[position]) > 15)
                {
                    holder.skipNumTxt.setTextColor(Color.BLUE);
                }
            }

            return convertView;
        }

        class ViewHolder
        {
            TextView skipNumTxt;
            TextView ballNumTxt;
        }
    }
}
