/*
 * Requests 100 items and shows, for three windows of them, which red and blue balls have the
 * lowest and highest summed values. showData opens a progress dialog, notes the start time and
 * sends the request. onSuccess stores the parsed list, then runs showColdHotNum once at least two
 * seconds have passed since the start. showColdHotNum calls coldhotCompute for the items from
 * index 0, 70 and 50. Each call overwrites the shared index fields, which are then written into
 * one pair of text views.
 */
package com.fenriza.fragment.ssq;

import android.app.ProgressDialog;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.bean.SSQTrendChart;
import com.fenriza.bean.StringResultBean;
import com.fenriza.common.LogUtil;
import com.fenriza.fragment._AnalaysesBaseFragment;
import com.fenriza.ssqzst.net.UrlDef;

import java.util.ArrayList;
import java.util.Arrays;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_coldhot)
public class ColdHotFragment extends _AnalaysesBaseFragment{

    /**
     * 100期
     */
    @ViewInject(R.id.cold_100)
    AppCompatTextView cold_100;
    @ViewInject(R.id.hot_100)
    AppCompatTextView hot_100;
    /**
     * 50期
     */
    @ViewInject(R.id.cold_50)
    AppCompatTextView cold_50;
    @ViewInject(R.id.hot_50)
    AppCompatTextView hot_50;
    /**
     * 30期
     */
    @ViewInject(R.id.cold_30)
    AppCompatTextView cold_30;
    @ViewInject(R.id.hot_30)
    AppCompatTextView hot_30;

    /**
     * Set only by onSuccess on status 0; while it is null, coldhotCompute does nothing.
     */
    private ArrayList<SSQTrendChart> arrayChartItems;

    /**
     * Created in showData and dismissed by onSuccess, showColdHotNum and onFailure, so showData
     * must run before any response arrives.
     */
    ProgressDialog progressDialog ;
    /**
     * startTime is set in showData and endTime in onSuccess; their gap decides how long
     * showColdHotNum is held back so the dialog stays up at least waittime milliseconds.
     */
    long startTime =0;
    long endTime  =0;
    final long waittime =2000;

    /**
     * startTime is recorded just before requestChart, so the measured gap covers the whole
     * request.
     */
    @Override
    public void showData(){
        super.showData();
        progressDialog=new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("冷热号码分析中...");
        startTime = System.currentTimeMillis();
        progressDialog.show();
        requestChart();
    }

    /**
     * On status 0 the data string is parsed into SSQTrendChart items for coldhotCompute; any other
     * status dismisses the dialog and shows the response's msg as a toast.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result) {
        if(resultBean.getStatus()==0){
            endTime =System.currentTimeMillis();
            arrayChartItems = (ArrayList<SSQTrendChart>) JSON.parseArray(resultBean.getData(), SSQTrendChart.class);
            // Example: a reply 800 ms after startTime is not past 2000 ms, so display is posted
            // after 2000 − 800 = 1200 ms; a reply after 2500 ms is shown at once.
            if((endTime-startTime)>waittime){
                showColdHotNum();
            }else{
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showColdHotNum();
                    }
                },waittime-endTime+startTime);
            }
        }else{
            progressDialog.dismiss();
            showToast(resultBean.getMsg());
        }
    }


    /**
     * Every setText must come right after its own coldhotCompute call, since the next call
     * overwrites the same fields. The hot line (热号) reads the min fields, which hold the lowest
     * sums. The cold line (冷号) reads the max fields.
     */
    private void showColdHotNum(){
        progressDialog.dismiss();
        coldhotCompute(0);
        hot_100.setText(Html.fromHtml("热号：红球 <font color=\"#eb4f38\"><b>"+this.lowNinePlusZero(min_1_index)+","+this.lowNinePlusZero(min_2_index)+","+this.lowNinePlusZero(min_3_index)+"</b></font>| 篮球 <font color=\"#56abe4\"><b>"+this.lowNinePlusZero(min_1_blue_index)+"</b></font>"));
        cold_100.setText(Html.fromHtml("冷号：红球 <font color=\"#eb4f38\"> <b>"+this.lowNinePlusZero(max_1_index)+","+this.lowNinePlusZero(max_2_index)+","+this.lowNinePlusZero(max_3_index)+"</b></font>| 篮球 <font color=\"#56abe4\"> <b>"+this.lowNinePlusZero(max_1_blue_index)+"</b></font>"));
        // The newest 30 of the 100 items, which come oldest first.
        coldhotCompute(70);
        hot_30.setText(Html.fromHtml("热号：红球 <font color=\"#eb4f38\"><b>"+this.lowNinePlusZero(min_1_index)+","+this.lowNinePlusZero(min_2_index)+","+this.lowNinePlusZero(min_3_index)+"</b></font>| 篮球 <font color=\"#56abe4\"> <b>"+this.lowNinePlusZero(min_1_blue_index)+"</b></font>"));
        cold_30.setText(Html.fromHtml("冷号：红球 <font color=\"#eb4f38\"><b>"+this.lowNinePlusZero(max_1_index)+","+this.lowNinePlusZero(max_2_index)+","+this.lowNinePlusZero(max_3_index)+"</b></font>| 篮球 <font color=\"#56abe4\"><b> "+this.lowNinePlusZero(max_1_blue_index)+"</b></font>"));
        coldhotCompute(50);
        hot_50.setText(Html.fromHtml("热号：红球 <font color=\"#eb4f38\"><b>"+this.lowNinePlusZero(min_1_index)+","+this.lowNinePlusZero(min_2_index)+","+this.lowNinePlusZero(min_3_index)+"</b></font>| 篮球 <font color=\"#56abe4\"> <b>"+this.lowNinePlusZero(min_1_blue_index)+"</b></font>"));
        cold_50.setText(Html.fromHtml("冷号：红球 <font color=\"#eb4f38\"><b>"+this.lowNinePlusZero(max_1_index)+","+this.lowNinePlusZero(max_2_index)+","+this.lowNinePlusZero(max_3_index)+"</b></font>| 篮球 <font color=\"#56abe4\"> <b>"+this.lowNinePlusZero(max_1_blue_index)+"</b></font>"));
    }

    /**
     * Pads values below 10 to two digits: 7 gives "07", 12 gives "12".
     */
    private  String lowNinePlusZero(int z){
        return z<10?"0"+z:String.valueOf(z);
    }

    /**
     * Dismisses the dialog from showData and shows a network error toast.
     */
    @Override
    protected void onFailure(int requestCode) {
        progressDialog.dismiss();
        showToast("网络异常");
    }


    /**
     * Posts lotteryType, page 1 and count 100 under request code 400. The window starts of 70 and
     * 50 in showColdHotNum rely on that count, giving 30 and 50 items.
     */
    private void requestChart(){
        RequestParams params =new RequestParams(UrlDef.server("http://203.0.113.10") + "/multiple/missvalue/findTrend");
        params.addBodyParameter("lotteryType", "1001");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("count", "100");
        httpPost(400, params,false);
    }

    /**
     * 最小   是  最热
     * 最大   是   最冷
     */
    int  min_1_index=0,min_2_index=0,min_3_index=0;
    /**
     * These and the min fields above hold 1-based ball numbers written by coldhotCompute; until it
     * runs on non-null data they stay 0 and show as "00".
     */
    int  max_1_index=0,max_2_index=0,max_3_index=0;

    int  min_1_blue_index=0,min_2_blue_index=0;
    int  max_1_blue_index=0,max_2_blue_index=0;
    /**
     * Adds the values at each position of hongMiss() and lanMiss() over items start to the end,
     * into 33 red and 16 blue slots. An item with more entries than that throws
     * ArrayIndexOutOfBoundsException, and a non-numeric entry throws NumberFormatException.
     */
    private  void coldhotCompute(int start){
        if(arrayChartItems!=null){
            int values_100_red[]=new int[33];
            int values_100_blue[]=new int[16];
            for (int i=start; i<arrayChartItems.size(); i++){
                SSQTrendChart chart = arrayChartItems.get(i);
                String hongMiss[] =   chart.hongMiss();
                String lanMiss[] =chart.lanMiss();
                for(int j=0; j<hongMiss.length; j++){
                    values_100_red[j]+=(Integer.parseInt(hongMiss[j]));
                }
                for(int k=0; k<lanMiss.length; k++){
                    values_100_blue[k]+=(Integer.parseInt(lanMiss[k]));
                }
            }
            // These copies are taken before sorting and keep ball order, so position i maps back
            // to ball number i+1.
            // Each sum is made unique by its position (sum * 64 + position), so tied sums sort by
            // ball number and every rank below matches a ball of its own.
            ArrayList<Integer> maps=new ArrayList<Integer>();
            for(int i=0; i<values_100_red.length; i++){
                // Example: ball 3 (i = 2) with sum 40 becomes 40 × 64 + 2 = 2562, and ball 5 with
                // the same sum becomes 2564 and sorts after it. Positions stay below 64, so a
                // larger sum always outranks any position.
                values_100_red[i] = values_100_red[i] * 64 + i;
                maps.add(values_100_red[i]);
            }
            ArrayList<Integer> maps_blue=new ArrayList<Integer>();
            for(int i=0; i<values_100_blue.length;i++){
                values_100_blue[i] = values_100_blue[i] * 64 + i;
                maps_blue.add(values_100_blue[i]);
            }

            // After the ascending sorts, red slots 0–2 and blue slots 0–1 hold the smallest
            // encoded sums, and red 32–30 and blue 15–14 the largest.
            Arrays.sort(values_100_red);
            Arrays.sort(values_100_blue);
            int min_1_blue= values_100_blue[0];
            int min_2_blue= values_100_blue[1];

            int max_1_blue= values_100_blue[15];
            int max_2_blue= values_100_blue[14];



            int min_1= values_100_red[0];
            int min_2= values_100_red[1];
            int min_3= values_100_red[2];
            // The log shows the encoded sum × 64 + position values, not ball numbers.
            LogUtil.v("冷号："+min_1+","+min_2+","+min_3);

            int max_1=values_100_red[32];
            int max_2=values_100_red[32-1];
            int max_3=values_100_red[32-2];
            LogUtil.v("热号："+max_1+","+max_2+","+max_3);

            // Each rank's value is looked up in the unsorted sums. If start is past the end, every
            // sum is 0 and the ranks go to the lowest and the highest ball numbers.
            for(int i=0; i<maps.size(); i++){
                // min_1 and the others are int, so == unboxes the Integer from maps and compares
                // values rather than identity; i + 1 turns the slot into a ball number.
                if(maps.get(i)==min_1){
                    min_1_index=i+1;
                }
                if(maps.get(i)==min_2){
                    min_2_index=i+1;
                }
                if(maps.get(i)==min_3){
                    min_3_index=i+1;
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
            }
            // The same lookup for blue, whose 16 slots give ball numbers 1 to 16.
            for(int i=0; i<maps_blue.size(); i++){
                if(maps_blue.get(i)==min_1_blue){
                    min_1_blue_index=i+1;
                }
                if(maps_blue.get(i)==min_2_blue){
                    min_2_blue_index=i+1;
                }
                if(maps_blue.get(i)==max_1_blue){
                    max_1_blue_index=i+1;
                }
                if(maps_blue.get(i)==max_2_blue){
                    max_2_blue_index=i+1;
                }
            }

        }
    }




}
