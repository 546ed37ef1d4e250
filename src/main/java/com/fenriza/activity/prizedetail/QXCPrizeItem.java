/*
 * Prize item for the QXC lottery type. Its number string is a plain comma-separated list with no
 * blue part. Every number becomes a red ball in initNumView, or a red font run in
 * formatPrizeNumSpanned.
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
 * @类描述：七星彩
 * @功能描述:
 */

public class QXCPrizeItem extends PrizeItemBase implements PrizeNumFormatInterface {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.QXC_LOTTERY_ID_INT);
	}

	@Override
	public Spanned formatPrizeNumSpanned() {
		// The whole string is split on commas, so "1,2,3,4,5,6,7" gives seven red entries.
		String[] prizeNums = this.getPrizeNum().split(",");
		StringBuffer stb = new StringBuffer();
		for (int i = 0; i < prizeNums.length; i++) {
			try {
				String num = prizeNums[i];
				stb.append("<font color=\"" + COLOR_RED + "\">");
				stb.append(num + "&nbsp");
				stb.append("</font>");
			} catch (Exception e) {
				stb.append("<font color=\"" + "数据错误" + "\">");
			} 
		}
		return Html.fromHtml(stb.toString());
	}

	@Override
	public Spanned formatPrizeNumSpanned(String str) {
		// The argument is ignored and a fixed sample number string is returned.
		String num = "09,01,04,05,06,07,09";

		return Html.fromHtml(num);
	}

	@Override
	public void initNumView(View view) {
		LinearLayout layout = (LinearLayout) view;
		layout.removeAllViews();
		//获得屏幕密度
		float density = ScreenUtils.getInstance().getDensity();
		//得到开奖号码的集合			
		String[] nums = this.getPrizeNum().split(",");
		// An empty number string still splits into one empty entry, which produces one blank ball.
		for (int i = 0, arr_length = nums.length; i < arr_length; i++) {
			String num = nums[i];
			
			TextView mTxt_ball = new TextView(App.getContext());
			
			// Size and spacing follow the same rule as the QLC balls: 30dp squares, with
			// ballLeftMargin pixels before every ball after the first.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(30 * density),Math.round(30 * density));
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
	}

}
