/*
 * Fetches up to 100 DLT trend rows and turns their miss values into hot and cold ball lists for
 * three windows of those rows. onStart posts the request. onSuccess parses the rows into
 * arrayChartItems and calls showColdHotNum. showColdHotNum runs coldhotCompute once per window and
 * writes the result into that window's two text views. coldhotCompute sums each ball's miss values
 * over the window and stores the ball numbers with the smallest and largest sums in shared int
 * fields. Those fields only hold the latest window, so each compute must be followed directly by
 * the setText calls that read it.
 */
package com.fenriza.fragment.dlt;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.bean.StringResultBean;
import com.fenriza.common.LogUtil;
import com.fenriza.fragment._AnalaysesBaseFragment;
import com.fenriza.ssqzst.net.UrlDef;

import java.util.ArrayList;
import java.util.Arrays;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import com.fenriza.content.Constants;

/**
 * The xUtils ContentView annotation inflates the layout, and each ViewInject field receives the
 * text view with the matching id.
 */
@ContentView(R.layout.fg_ssqcoldhot)
public class ColdHotFragment extends _AnalaysesBaseFragment {
    @ViewInject(R.id.hot_30)
    AppCompatTextView hot_30;
    @ViewInject(R.id.cold_30)
    AppCompatTextView cold_30;
    @ViewInject(R.id.hot_50)
    AppCompatTextView hot_50;
    @ViewInject(R.id.cold_50)
    AppCompatTextView cold_50;
    @ViewInject(R.id.hot_100)
    AppCompatTextView hot_100;
    @ViewInject(R.id.cold_100)
    AppCompatTextView cold_100;

    /**
     * Rows from the last successful response, in server order; null until the first response with
     * status 0 arrives.
     */
    private ArrayList<DLTTrendChart> arrayChartItems;

    @Override
    public void showData() {
        super.showData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result) {
        // Any other status leaves the rows and the text views as they were.
        if (resultBean.getStatus() == 0) {
            arrayChartItems = (ArrayList<DLTTrendChart>) JSON.parseArray(resultBean.getData(), DLTTrendChart.class);
            int i = Integer.parseInt(arrayChartItems.get(arrayChartItems.size() - 1).getPhase()) + 1;
            showColdHotNum();

        }
    }

    ProgressDialog progressDialog;

    @Override
    public void onStart() {
        super.onStart();
        // The request is sent on every start, so returning to the fragment fetches and redraws all
        // three windows again.
        requestChart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Order matters: each coldhotCompute overwrites the shared index fields, so the calls must
     * alternate compute, then render. Printing the 50-row result into the 30-row views would
     * follow from swapping them.
     */
    private void showColdHotNum() {
        coldhotCompute(0);
        // The hot row shows the balls with the smallest miss sums: four red balls followed by two
        // blue balls. Each ball number is padded to two digits.
        hot_100.setText(Html.fromHtml("热号：红球 <font color=\"#eb4f38\"><b>" +
                lowNinePlusZero(min_1_index) + "," + lowNinePlusZero(min_2_index) + "," + lowNinePlusZero(min_3_index) + "," + lowNinePlusZero(min_4_index) + "</b></font>| " +
                "篮球 <font color=\"#56abe4\"><b>" + lowNinePlusZero(min_1_blue_index) + "," + lowNinePlusZero(min_2_blue_index) + "</b></font>"));
        // The cold row uses the max fields, the largest miss sums, in the same four red and two
        // blue layout.
        cold_100.setText(Html.fromHtml("冷号：红球 <font color=\"#eb4f38\"> <b>"
                + lowNinePlusZero(max_1_index) + "," + lowNinePlusZero(max_2_index) + "," + lowNinePlusZero(max_3_index) + "," + lowNinePlusZero(max_4_index) + "</b>" +
                "</font>| 篮球 <font color=\"#56abe4\"> <b>" + lowNinePlusZero(max_1_blue_index) + "," + lowNinePlusZero(max_2_blue_index) + "</b></font>"));

        // The newest 30 of the 100 items, which come oldest first.
        coldhotCompute(70);
        hot_30.setText(Html.fromHtml("热号：红球 <font color=\"#eb4f38\"><b>" +
                lowNinePlusZero(min_1_index) + "," + lowNinePlusZero(min_2_index) + "," + lowNinePlusZero(min_3_index) + "," + lowNinePlusZero(min_4_index) + "</b></font>| 篮球 <font color=\"#56abe4\"> <b>" +
                lowNinePlusZero(min_1_blue_index) + "," + lowNinePlusZero(min_2_blue_index) + "</b></font>"
        ));
        cold_30.setText(Html.fromHtml("冷号：红球 <font color=\"#eb4f38\"><b>" + lowNinePlusZero(max_1_index) + "," + lowNinePlusZero(max_2_index) + "," + lowNinePlusZero(max_3_index) + "," + lowNinePlusZero(max_4_index) + "</b></font>| " +
                "篮球 <font color=\"#56abe4\"><b> " + lowNinePlusZero(max_1_blue_index) + "," + lowNinePlusZero(max_2_blue_index) + "</b></font>"
        ));
        // With a full 100-row response, start 50 covers the newest 50 rows.
        coldhotCompute(50);
        hot_50.setText(Html.fromHtml("热号：红球 <font color=\"#eb4f38\"><b>" +
                lowNinePlusZero(min_1_index) + "," + lowNinePlusZero(min_2_index) + "," + lowNinePlusZero(min_3_index) + "," + lowNinePlusZero(min_4_index) + "</b></font>| 篮球 <font color=\"#56abe4\"> <b>" +
                lowNinePlusZero(min_1_blue_index) + "," + lowNinePlusZero(min_2_blue_index) + "</b></font>"
        ));
        cold_50.setText(Html.fromHtml("冷号：红球 <font color=\"#eb4f38\"><b>" + lowNinePlusZero(max_1_index) + "," + lowNinePlusZero(max_2_index) + "," + lowNinePlusZero(max_3_index) + "," + lowNinePlusZero(max_4_index) + "</b></font>| " +
                "篮球 <font color=\"#56abe4\"> <b>" + lowNinePlusZero(max_1_blue_index) + "," + lowNinePlusZero(max_2_blue_index) + "</b></font>"
        ));
    }

    /**
     * Pads only single digits, for example 7 becomes "07" while 12 stays "12".
     */
    private String lowNinePlusZero(int z) {
        return z < 10 ? ("0" + z) : String.valueOf(z);
    }


    /**
     * A failed request changes nothing, so the views keep whatever they showed before.
     */
    @Override
    protected void onFailure(int requestCode) {
    }

    private void requestChart() {
        // POSTs to the missing-value trend endpoint for the DLT lottery type.
        RequestParams params = new RequestParams(UrlDef.server("http://203.0.113.10") + "/multiple/missvalue/findTrend");
        params.addBodyParameter("lotteryType", String.valueOf(Constants.DLT_LOTTERY_ID_INT));
        params.addBodyParameter("page", "1");
        // The 70 and 50 start offsets in showColdHotNum give 30- and 50-row windows only when the
        // server returns this full count of 100.
        params.addBodyParameter("count", "100");
        // onSuccess does not check the request code, so 400 only identifies the call to the base
        // class.
        httpPost(400, params, false);
    }

    int zhushu;
    final long waittime = 2000;
    /**
     * Each index field holds a 1-based ball number written by coldhotCompute, not a sum. Fields
     * named 1 are the extreme values, then 2, 3 and 4 move inward. All start at 0, which would
     * render as "00".
     */
    int min_1_index = 0;
    int min_2_index = 0;
    int min_3_index = 0;
    int min_4_index = 0;
    int max_1_index = 0;
    int max_2_index = 0;
    int max_3_index = 0;
    int max_4_index = 0;

    int min_1_blue_index = 0;
    int min_2_blue_index = 0;
    int min_3_blue_index = 0;
    int max_1_blue_index = 0;
    int max_2_blue_index = 0;
    int max_3_blue_index = 0;

    /**
     * Sums miss values from row start to the end of arrayChartItems, then ranks the sums to fill
     * the min and max index fields. It does nothing while arrayChartItems is null, so the fields
     * keep their previous values.
     */
    private void coldhotCompute(int start) {
        if (arrayChartItems != null) {
            // Every row must supply at most 35 red and 12 blue miss values. A longer list would
            // index past these arrays.
            int red_n = 35;
            int blue_n = 12;
            int[] values_100_red = new int[red_n];
            int[] values_100_blue = new int[blue_n];
            int i;
            // If start is at or beyond the row count, no row is added. For example, with 40 rows
            // and start 70 every sum stays 0. The encoded values are then just positions, so the
            // hot red balls are 01 to 04 and the cold ones are 35, 34, 33 and 32.
            for (i = start; i < arrayChartItems.size(); i++) {
                DLTTrendChart chart = arrayChartItems.get(i);
                String[] hong_Miss = chart.hongMiss();
                String[] lan_Miss = chart.lanMiss();
                for (int j = 0; j < hong_Miss.length; j++) {
                    // Integer.parseInt throws NumberFormatException on any miss value that is not
                    // a plain integer.
                    values_100_red[j] += Integer.parseInt(hong_Miss[j]);

                }
                for (int k = 0; k < lan_Miss.length; k++) {
                    values_100_blue[k] += Integer.parseInt(lan_Miss[k]);

                }


            }
            // Per-ball order is copied before sorting, because the sort below loses which ball
            // each sum belongs to.
            // Each sum is made unique by its position (sum * 64 + position), so tied sums sort by
            // ball number and every rank below matches a ball of its own.
            ArrayList<Integer> maps=new ArrayList<>();
            for (i=0;i<values_100_red.length;i++){
                // Worked example: ball 5 at position 4 with sum 12 becomes 12 * 64 + 4 = 772. Ball
                // 10 with the same sum becomes 777, so it sorts after ball 5. Positions stay below
                // 64 because the arrays hold 35 and 12 entries.
                values_100_red[i] = values_100_red[i] * 64 + i;
                maps.add(values_100_red[i]);
            }
            ArrayList<Integer> maps_blue=new ArrayList<>();
            for (i=0;i<values_100_blue.length;i++){
                values_100_blue[i] = values_100_blue[i] * 64 + i;
                maps_blue.add(values_100_blue[i]);
            }
            // After sorting, both arrays run from smallest to largest encoded sum, and maps and
            // maps_blue still hold the unsorted, per-position order.
            Arrays.sort(values_100_red);
            Arrays.sort(values_100_blue);
            int min_1_blue=values_100_blue[0];
            int min_2_blue=values_100_blue[1];
            int min_3_blue=values_100_blue[2];
            // Largest values are read from the end of the sorted array, so max_1_blue is the
            // highest sum.
            int max_1_blue=values_100_blue[values_100_blue.length-1];
            int max_2_blue=values_100_blue[values_100_blue.length-2];
            int max_3_blue=values_100_blue[values_100_blue.length-3];


          int min_1=values_100_red[0];
            int min_2=values_100_red[1];
            int min_3=values_100_red[2];
            int min_4=values_100_red[3];
            LogUtil.v("冷号：" + min_1 + "," + min_2 + "," + min_3);
            int max_1=values_100_red[values_100_red.length-1];
            int max_2=values_100_red[values_100_red.length-2];
            int max_3=values_100_red[values_100_red.length-3];
            int max_4=values_100_red[values_100_red.length-4];

            LogUtil.v("热号：" + max_1 + "," + max_2 + "," + max_3);
            // Fields from a previous call persist only where nothing matches, which cannot happen
            // here because every sorted value comes from maps.
            for(i=0;i<maps.size();i++){
                if(maps.get(i)==min_1){
                    // Adding 1 to the list position gives the ball number, so position 0 is ball
                    // 1.
                    min_1_index=i+1;
                }
                if(maps.get(i)==min_2){
                    min_2_index=i+1;
                }
                if(maps.get(i)==min_3){
                    min_3_index=i+1;
                }
                if(maps.get(i)==min_4){
                    min_4_index=i+1;
                }
                if(maps.get(i)==max_1){
                    max_1_index=i+1;
                }
                if(maps.get(i)==max_2){
                    max_2_index=i+1;
                }
                if(maps.get(i)==max_3){
                    max_3_index=i+1;
                }
                if(maps.get(i)==max_4){
                    max_4_index=i+1;
                }
            }
            for(i=0;i<maps_blue.size();i++){
                if(maps_blue.get(i)==min_1_blue){
                    min_1_blue_index=i+1;
                }
                if(maps_blue.get(i)==min_2_blue){
                    min_2_blue_index=i+1;
                }
                if(maps_blue.get(i)==min_3_blue){
                    min_3_blue_index=i+1;
                }
                if(maps_blue.get(i)==max_1_blue){
                    max_1_blue_index=i+1;
                }
                if(maps_blue.get(i)==max_2_blue){
                    max_2_blue_index=i+1;
                }
                if(maps_blue.get(i)==max_3_blue){
                    max_3_blue_index=i+1;
                }
            }





        }
    }
}
