/*
 * Displays one set of seven lottery numbers as zero-padded balls and lets the user save them.
 * setNum must run before the store button is tapped, because storeNum reads the kept array, builds
 * a code string, wraps it in a CodeItem for the current phase and passes it to App.storeNum. On
 * success a dialog offers to open MyLotteryActivity for this lottery; on failure nothing is shown.
 */
package com.fenriza.ssqzst.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.icu.util.Calendar;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miao.App;
import app.miao.AppLog;

import com.baixingcp.child1.R;
import com.fenriza.bean.CodeItem;
import com.fenriza.content.Constants;
import com.fenriza.ssqzst.MyLotteryActivity;

import java.util.Date;

public class PrizeSsqView extends RelativeLayout {

    private Context context;
    private TextView num1,num2,num3,num4,num5,num6,num7;
    private AppCompatButton store;
    /**
     * Last array passed to setNum; null until then, and storeNum reads indexes 0 to 6 of it.
     */
    private int[] num;

    public PrizeSsqView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        View.inflate(context, R.layout.layout_ssq_prizeitem, this);
        num1= (TextView) findViewById(R.id.ball_num1);
        num2= (TextView) findViewById(R.id.ball_num2);
        num3= (TextView) findViewById(R.id.ball_num3);
        num4= (TextView) findViewById(R.id.ball_num4);
        num5= (TextView) findViewById(R.id.ball_num5);
        num6= (TextView) findViewById(R.id.ball_num6);
        num7= (TextView) findViewById(R.id.ball_num7);
        store= (AppCompatButton) findViewById(R.id.store);
        store.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                storeNum();
            }
        });
        // Built after the seven lookups so setNum can address the balls by index 0 to 6.
        views=new TextView[]{num1,num2,num3,num4,num5,num6,num7};
    }

    private TextView[] views;
    private void storeNum(){

        // 前五个号码以逗号分隔，第六个号码后接竖线，再接最后一个号码
        StringBuffer num_s=new StringBuffer();
        // For {3,8,15,22,27,31,9} this yields "3,8,15,22,27,31|9"; numbers are not zero-padded
        // here, unlike the display.
        for(int i=0;i<7;i++){
            if(i<5) {
                num_s.append(num[i]);
                num_s.append(",");
            }else if(i==5) {
                num_s.append(num[i]);
                num_s.append("|");
            }else{
                num_s.append(num[i]);
            }
        }

        CodeItem item=new CodeItem();
        item.setCode(num_s.toString());
        item.setLotteryId("1001");
        item.setPhase(Constants.CURRENT_SSQPHASE);
        item.setZhushu(1L);
        // android.icu Calendar exists only from API 24, so older devices take the current time
        // from java.util.Date; both record the moment of saving.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            item.setDate(Calendar.getInstance().getTime());
        }else{
            item.setDate(new Date());
        }

        boolean isSuccess= App.storeNum(item);
        if(isSuccess){
            new AlertDialog.Builder(context).setMessage("收藏成功").setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent=new Intent(context, MyLotteryActivity.class);
                    intent.putExtra("lotteryId",Constants.SSQ_LOTTERY_ID_INT);
                    context.startActivity(intent);
                }
            }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create().show();
        }

    }

    /**
     * The array is kept before display, even if the loop below fails; values 0 to 9 get a leading
     * zero, e.g. 7 shows "07" and 12 shows "12".
     */
    public void setNum(int[] num) {
        this.num = num;
        String numShow;
        try {
            for(int i=0;i<7;i++) {
                if(num[i]>9){
                    numShow=""+num[i];
                }else {
                    numShow = "0"+num[i];
                }
                views[i].setText(numShow);
            }
        }catch (Exception e){
            AppLog.e("---","双色球开奖号报错了！！！");
        }

    }
}
