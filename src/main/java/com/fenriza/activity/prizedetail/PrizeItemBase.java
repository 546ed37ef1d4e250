/*
 * Holds one draw's number string, date and period for a lottery type. Subclasses supply the
 * lottery name and build the ball views. The static margin and colours are shared by every
 * subclass.
 */
package com.fenriza.activity.prizedetail;

import android.text.Spanned;

/**
 * @类描述：开奖信息bean基类
 * @功能描述:
 */

public abstract class PrizeItemBase implements PrizeNumFormatInterface {

	private String prizeNum;
	private String date;
	private String peroid;

	/**
	 * ● 子类必须要实现该方法 ● 用来获得彩种的CHN名称
	 */
	public abstract String getLotteryName();

	/**
	 * The default returns null; subclasses that render a spanned number string override it.
	 */
	public Spanned formatPrizeNumSpanned(){
		return null;
	}

	public String getPrizeNum() {
		return prizeNum;
	}

	public void setPrizeNum(String prizeNum) {
		this.prizeNum = prizeNum;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPeroid() {
		return peroid;
	}

	public void setPeroid(String peroid) {
		this.peroid = peroid;
	}

	public static int ballLeftMargin = 20;
	public static String COLOR_RED = "red";
	public static String COLOR_BLUE = "#007cb0";

}
