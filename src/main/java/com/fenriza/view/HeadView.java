/*
 * Header for the hall, inflated from hall_head. Each setter fills its own text views, so callers
 * can update the latest draw, the award details and the countdown at different times.
 */
package com.fenriza.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.bean.AwardDetail;
import com.fenriza.bean.PrizeHistoryItem;

/**
 * 大厅顶部：最新一期的开奖号码、开奖详情（销量、奖池、各奖级）和距下期开奖的倒计时。
 */
public class HeadView extends LinearLayout {
    private TextView title;
    private TextView date;
    private TextView wincode;
    private TextView sale;
    private TextView pool;
    private TextView levels;
    private TextView countdown;

    public HeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.hall_head, this);
        title = (TextView) findViewById(R.id.head_title);
        date = (TextView) findViewById(R.id.head_date);
        wincode = (TextView) findViewById(R.id.head_wincode);
        sale = (TextView) findViewById(R.id.head_sale);
        pool = (TextView) findViewById(R.id.head_pool);
        levels = (TextView) findViewById(R.id.head_levels);
        countdown = (TextView) findViewById(R.id.head_countdown);
    }

    /**
     * 开奖号码“红球|蓝球”，红蓝两部分分色显示；没有“|”的（如福彩3D）整串按红色显示。
     */
    public void setInfo(PrizeHistoryItem info) {
        title.setText(info.lotteryName + " 第" + info.phase + "期");
        date.setText("开奖日期：" + info.drawTime);
        // Example: "01,02,03,04,05,06|07" gives red "01 02 03 04 05 06" and then, after two
        // non-breaking spaces, blue "07". "1,2,3" gives red "1 2 3" only.
        String[] parts = info.wincode.split("\\|");
        StringBuilder html = new StringBuilder("<font color=\"#D32F2F\">" + parts[0].replace(",", " ") + "</font>");
        if (parts.length > 1) {
            html.append("&nbsp;&nbsp;<font color=\"#1976D2\">").append(parts[1].replace(",", " ")).append("</font>");
        }
        wincode.setText(Html.fromHtml(html.toString()));
    }

    public void setDetailInfo(AwardDetail info) {
        sale.setText("本期销量：" + info.getSaleAmount() + "元");
        pool.setText("奖池滚存：" + info.getPoolAmount() + "元");
        StringBuilder text = new StringBuilder();
        for (AwardDetail.LevelsBean level : info.getLevels()) {
            // A line break goes only between levels, so there is no trailing newline; each line
            // holds name, count with 注 and money with 元.
            text.append(text.length() == 0 ? "" : "\n")
                    .append(level.getName()).append("  ").append(level.getNum()).append("注  ")
                    .append(level.getMoney()).append("元");
        }
        levels.setText(text);
    }

    public void setCountdown(String text) {
        // The caller supplies the remaining time already formatted; this only adds the prefix.
        countdown.setText("距下期开奖：" + text);
    }

    /**
     * 没有奖池的彩种（福彩3D）隐藏奖池一行。
     */
    public void setJackpotVisible(int visibility) {
        // Takes a View visibility constant such as View.GONE or View.VISIBLE, and changes only the
        // pool line.
        pool.setVisibility(visibility);
    }
}
