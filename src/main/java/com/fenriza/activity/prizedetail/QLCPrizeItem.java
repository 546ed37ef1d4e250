/*
 * Prize item for the QLC lottery type. Its number string holds comma-separated red numbers, then a
 * bar, then one blue number. initNumView turns that string into round coloured TextViews inside
 * the header's LinearLayout. formatPrizeNumSpanned renders the same split as HTML font colours.
 */
package com.fenriza.activity.prizedetail;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miao.App;

import com.baixingcp.child1.R;
import com.fenriza.content.Constants;
import com.fenriza.util.ScreenUtils;

/**
 * @类描述：七乐彩对应的开奖实体类
 * @功能描述:
 */

public class QLCPrizeItem extends PrizeItemBase implements PrizeNumFormatInterface {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.QLC_LOTTERY_ID_INT);
	}

	@Override
	public Spanned formatPrizeNumSpanned() {
		String prizeNum = this.getPrizeNum();
        StringBuffer stb = new StringBuffer();
		// A null or empty string, or one containing the text null, yields an empty Spanned without
		// parsing.
		if (prizeNum==null||prizeNum.contains("null")||prizeNum.equals("")){
			return Html.fromHtml(stb.toString());
		}
		String[] prizeNums_b = prizeNum.split("\\|");
		// Only the part before the first bar is split into red numbers: "01,02,03,04,05,06,07|08"
		// gives seven red entries, then 08 in blue.
		String[] prizeNums = prizeNums_b[0].split(",");
		for (int i = 0; i < prizeNums.length; i++) {
			try {
				 String num  = prizeNums[i];
				 stb.append("<font color=\"" + COLOR_RED + "\">");
		         // Each number is followed by a non-breaking space entity so that the coloured
		         // numbers stay apart.
		         stb.append(num + "&nbsp");
				 stb.append("</font>");
			} catch (Exception e) {
				stb.append("<font color=\"" + "数据错误" + "\">");
			} 
		}
		String num  = prizeNums_b[1];
	    stb.append("<font color=\"" + COLOR_BLUE + "\">");
		stb.append(num + "&nbsp");
		stb.append("</font>");
		
		return Html.fromHtml(stb.toString());
	}

	//返回固定的示例号码
	@Override
	public Spanned formatPrizeNumSpanned(String str) {
		// The argument is ignored; a fixed placeholder shaped like the number format is returned.
		String num = "00,00,00,00,00,00,00|00";

		return Html.fromHtml(num);
	}

	@Override
	public void initNumView(View view) {
		// The caller must pass a LinearLayout, as PrizeSelectDetailTopView does; any other view
		// fails this cast.
		LinearLayout layout = (LinearLayout) view;
		layout.removeAllViews();
		//获得屏幕密度
		float density = ScreenUtils.getInstance().getDensity();
		//得到开奖号码的集合
		String prizeNum = this.getPrizeNum();
		//考虑到非法格式，需要进行判断处理
		String[] prizeNums_b = prizeNum.split("\\|");

		String[] nums = prizeNums_b[0].split(",");
		for (int i = 0, arr_length = nums.length; i < arr_length; i++) {
			String num = nums[i];
			
			TextView mTxt_ball = new TextView(App.getContext());
			
			// Each ball is a 30dp square rounded to pixels: 60px at density 2.0 and 45px at
			// density 1.5.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(30 * density),Math.round(30 * density));
			// Every ball except the first gets a left margin of ballLeftMargin pixels, so the row
			// starts flush.
			if (i != 0){
				layoutParams.setMargins(ballLeftMargin, 0, 0, 0);
			}
			mTxt_ball.setLayoutParams(layoutParams);
			mTxt_ball.setGravity(Gravity.CENTER);
			//设置字体颜色
			mTxt_ball.setTextColor(Color.WHITE);
			//设置字体大小
			mTxt_ball.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			//设置开奖号码
			mTxt_ball.setText(num);

			//设置红球背景
			mTxt_ball.setBackgroundResource(R.drawable.ball_red);
			//添加进入父（线性）布局
			layout.addView(mTxt_ball);
		}

		//添加蓝球
		if (prizeNums_b.length>1){
			// Reached only when the string contains a bar; without one the row holds red balls
			// only.
			String num = prizeNums_b[1];
		  	TextView mTxt_ball = new TextView(App.getContext());

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(30 * density),Math.round(30 * density));
			// The blue ball always gets the margin, because the red split always yields at least
			// one entry and so at least one ball precedes it.
			layoutParams.setMargins(ballLeftMargin, 0, 0, 0);
			mTxt_ball.setLayoutParams(layoutParams);
			mTxt_ball.setGravity(Gravity.CENTER);
			//设置字体颜色
			mTxt_ball.setTextColor(Color.WHITE);
			//设置字体大小
			mTxt_ball.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			//设置开奖号码
			mTxt_ball.setText(num);

			//设置蓝球背景
			mTxt_ball.setBackgroundResource(R.drawable.ball_blue);
			//添加进入父（线性）布局
			layout.addView(mTxt_ball);
		}

	}

}
