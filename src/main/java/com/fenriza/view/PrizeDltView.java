/*
 * Shows one bet of seven numbers in the inflated layout and lets the user save it. setNum fills
 * the seven labels and keeps the array. The store button formats that same array into a code
 * string and saves it as a single-bet CodeItem through App.storeNum. On success a dialog opens
 * whose first button starts MyLotteryActivity. setNum has to run before the store button is
 * pressed.
 */
package com.fenriza.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miao.App;

import com.baixingcp.child1.R;
import com.fenriza.bean.CodeItem;
import com.fenriza.content.Constants;
import com.fenriza.ssqzst.MyLotteryActivity;

import java.util.Date;

/**
 * 大乐透一注号码：前区5个、后区2个，带收藏按钮。
 */
public class PrizeDltView extends RelativeLayout {

    private Context context;
    private TextView[] views;
    /**
     * The array passed to setNum, kept by reference and read again by storeNum when the store
     * button is clicked.
     */
    private int[] num;

    public PrizeDltView(Context context) {
        super(context);
        this.context = context;
        View.inflate(context, R.layout.layout_dlt_prizeitem, this);
        // Label i shows num[i], so the first five labels are the front area and the last two the
        // back area.
        views = new TextView[]{(TextView) findViewById(R.id.ball_num1), (TextView) findViewById(R.id.ball_num2),
                (TextView) findViewById(R.id.ball_num3), (TextView) findViewById(R.id.ball_num4),
                (TextView) findViewById(R.id.ball_num5), (TextView) findViewById(R.id.ball_num6),
                (TextView) findViewById(R.id.ball_num7)};
        findViewById(R.id.store).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                storeNum();
            }
        });
    }

    /**
     * num[0..4] 为前区、num[5..6] 为后区，显示为两位数，如 7 显示 "07"。
     */
    public void setNum(int[] num) {
        this.num = num;
        // Reads exactly indices 0 to 6, so num needs at least seven entries; any extra entries are
        // ignored.
        for (int i = 0; i < 7; i++) {
            views[i].setText(twoDigits(num[i]));
        }
    }

    private static String twoDigits(int n) {
        // Pads single digits only: 12 stays "12" and 0 becomes "00".
        return n > 9 ? "" + n : "0" + n;
    }

    /**
     * 收藏这一注，格式如 "01,02,03,04,05|06,07"。
     */
    private void storeNum() {
        StringBuffer num_s = new StringBuffer();
        for (int i = 0; i < 7; i++) {
            num_s.append(twoDigits(num[i]));
            // Index 4 is followed by a pipe, index 6 by nothing, and every other index by a comma.
            num_s.append(i == 4 ? "|" : i == 6 ? "" : ",");
        }
        CodeItem item = new CodeItem();
        item.setCode(num_s.toString());
        item.setLotteryId("2001");
        // The phase is read from Constants at the moment of saving, not when the numbers were set.
        item.setPhase(Constants.CURRENT_DLTPHASE);
        item.setZhushu(1L);
        item.setDate(new Date());
        // When storeNum returns false, nothing is shown to the user.
        if (App.storeNum(item)) {
            new AlertDialog.Builder(context).setMessage("收藏成功").setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(context, MyLotteryActivity.class);
                    intent.putExtra("lotteryId", Constants.DLT_LOTTERY_ID_INT);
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
}
