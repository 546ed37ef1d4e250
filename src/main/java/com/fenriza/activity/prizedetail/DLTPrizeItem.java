/*
 * Formats a DLT draw code as red front-zone and blue back-zone numbers. The output is either one
 * HTML-coloured Spanned line or a row of round ball TextViews in a LinearLayout. Both paths split
 * the code on | and then on commas, and they ignore any part after the second.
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
 * @类描述：超级大乐透对应的开奖实体类
 * @功能描述: 号码格式为"前区,前区,...|后区,后区"，如"01,05,12,18,22|03,09"
 */

public class DLTPrizeItem extends PrizeItemBase implements PrizeNumFormatInterface {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.DLT_LOTTERY_ID_INT);
	}

	@Override
	public Spanned formatPrizeNumSpanned() {
		String prizeNum = this.getPrizeNum();
		StringBuffer stb = new StringBuffer();
		// Null, empty or text containing "null" gives an empty Spanned instead of being parsed.
		if (prizeNum == null || prizeNum.contains("null") || prizeNum.equals("")) {
			return Html.fromHtml(stb.toString());
		}
		String[] prizeNums_b = prizeNum.split("\\|");
		for (int part = 0; part < prizeNums_b.length && part < 2; part++) {
			for (String num : prizeNums_b[part].split(",")) {
				// E.g. "01,05|03" yields three font tags: 01 and 05 in COLOR_RED, 03 in
				// COLOR_BLUE.
				stb.append("<font color=\"" + (part == 0 ? COLOR_RED : COLOR_BLUE) + "\">");
				stb.append(num + "&nbsp");
				stb.append("</font>");
			}
		}
		return Html.fromHtml(stb.toString());
	}

	//返回固定的示例号码
	@Override
	public Spanned formatPrizeNumSpanned(String str) {
		String num = "00,00,00,00,00|00,00";

		return Html.fromHtml(num);
	}

	@Override
	public void initNumView(View view) {
		LinearLayout layout = (LinearLayout) view;
		// Cleared first, so calling this again replaces the balls instead of adding another set.
		layout.removeAllViews();
		//获得屏幕密度
		float density = ScreenUtils.getInstance().getDensity();
		//前区为红球，后区的每个号码为一个蓝球
		String[] prizeNums_b = this.getPrizeNum().split("\\|");
		for (int part = 0; part < prizeNums_b.length && part < 2; part++) {
			String[] nums = prizeNums_b[part].split(",");
			for (int i = 0; i < nums.length; i++) {
				TextView mTxt_ball = new TextView(App.getContext());

				// Each ball is 30 dp square: density 2 gives 60 px, density 1.5 gives 45.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(30 * density), Math.round(30 * density));
				// Every ball except the very first, across both zones, gets ballLeftMargin on the
				// left.
				if (layout.getChildCount() != 0) {
					layoutParams.setMargins(ballLeftMargin, 0, 0, 0);
				}
				mTxt_ball.setLayoutParams(layoutParams);
				mTxt_ball.setGravity(Gravity.CENTER);
				//设置字体颜色
				mTxt_ball.setTextColor(Color.WHITE);
				//设置字体大小
				mTxt_ball.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				//设置开奖号码
				mTxt_ball.setText(nums[i]);
				//前区红球背景，后区蓝球背景
				mTxt_ball.setBackgroundResource(part == 0 ? R.drawable.ball_red : R.drawable.ball_blue);
				//添加进入父（线性）布局
				layout.addView(mTxt_ball);
			}
		}
	}

}
