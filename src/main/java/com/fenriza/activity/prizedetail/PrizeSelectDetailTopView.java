/*
 * Draws the header of the draw detail screen: lottery name, period, date and a row of number views
 * in a LinearLayout. Text setters write straight to the inflated TextViews.
 * setPrizeNum(PrizeItemBase) clears the row and hands it to the item's initNumView, so each
 * lottery type lays out its own balls. setNumRemark appends a red remark after those balls, so it
 * has to run after setPrizeNum or the clear would remove it.
 */
package com.fenriza.activity.prizedetail;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.util.ScreenUtils;

/**
 * @类描述：开奖开奖公告头部视图-包括彩种名、期号、日期、开奖号码
 * @功能描述:
 */

public class PrizeSelectDetailTopView extends RelativeLayout {

	private Context mContext;
	private Resources mResources;
	private TextView mTxt_period;
	private TextView mTxt_date;
	private TextView mTxt_lotteryName;
	private LinearLayout mTxt_nums;

	public PrizeSelectDetailTopView(Context context) {
		this(context, null);
	}

	public PrizeSelectDetailTopView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * mResources is cached for setEndTime, and the layout must be inflated before initView finds
	 * its children.
	 */
	public PrizeSelectDetailTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mResources = mContext.getResources();
		View.inflate(mContext, R.layout.ttc_layout_prizeselect_detail_top, this);
		initView();
	}

	private void initView() {
		mTxt_period = (TextView) findViewById(R.id.ttc_layout_prizedetail_txt_peroid);
		mTxt_date = (TextView) findViewById(R.id.ttc_layout_prizedetail_txt_date);
		mTxt_lotteryName = (TextView) findViewById(R.id.ttc_layout_prizedetail_txt_lotteryName);
		mTxt_nums = (LinearLayout) findViewById(R.id.ttc_layout_prizedetail_txt_numball);
	}

	/**
	 * 该方法作废，使用setPrizeItemData(String,String,String,String,String)
	 * @param logourl
	 * @param period
	 * @param lotteryDate
	 * @param lotteryNumString
	 * @param lotteryID
	 * @param endTime
	 */
	@Deprecated
	public void setPrizeItemData(String logourl, String period, String lotteryDate, String lotteryNumString, String lotteryID, String endTime) {
		// The lottery id string itself is passed as the displayed name.
		setLotteryName(lotteryID);
		setPeriod(period);
		setDate(lotteryDate);
		setPrizeNum(lotteryNumString, lotteryID);
		setEndTime(endTime);
	}
    
	/**
	 * 不设置结束时间
	 * 
	 * @param logourl
	 * @param period
	 * @param lotteryDate
	 * @param lotteryNumString
	 * @param lotteryID
	 */
	public void setPrizeItemData(String logourl, String period, String lotteryDate, String lotteryNumString, String lotteryID) {
		// Same steps as the deprecated overload, except that no end time is set.
		setLotteryName(lotteryID);
		setPeriod(period);
		setDate(lotteryDate);
		setPrizeNum(lotteryNumString, lotteryID);
	}

	/**
	 * 拼接结束时间文本，结果未被使用
	 * 
	 * @param endTime
	 */
	private void setEndTime(String endTime) {
		StringBuffer endTime_sb = new StringBuffer();
		endTime_sb.append(mResources.getString(R.string.text_duijiang_endtime));
		endTime_sb.append(endTime);
	}

	/**
	 * 设置彩种名
	 * 
	 * @param lotteryID
	 */
	public void setLotteryName(String lotteryID) {
		mTxt_lotteryName.setText(lotteryID);
	}

	/**
	 * 设置期号
	 * 
	 * @param peroid
	 */
	public void setPeriod(String peroid) {
		StringBuffer peroid_sb = new StringBuffer();
		// The period is passed as the format argument of the text_di_qi string resource, so its
		// wording and placement come from that resource.
		peroid_sb.append(mContext.getString(R.string.text_di_qi, peroid));
		mTxt_period.setText(peroid_sb.toString());
	}

	/**
	 * 设置日期
	 * 
	 * @param date
	 */
	public void setDate(String date) {
		// A null or empty date leaves the current date text in place rather than blanking it.
		if (!TextUtils.isEmpty(date))
			mTxt_date.setText(date);
	}

	public void setPrizeNum(String prizenum, String lotteryID) {
		// This overload only empties the ball row.
		mTxt_nums.removeAllViews();
	}

	// 添加一个显示备注信息的文本视图
	public void setNumRemark(String sumCode) {
		// 15dp: density 1.5 gives 22px, density 2.0 gives 30px.
		int padding_left = (int) (ScreenUtils.getInstance().getDensity() * 15);
		TextView view = new TextView(mContext);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		params.setMargins(20, 0, 0, 0);
		view.setPadding(padding_left, 0, 0, 0);
		view.setTextColor(getResources().getColor(R.color.red));
		// The single-argument setTextSize reads the value as scaled pixels, so this is 20sp.
		view.setTextSize(20);
		// Concatenating with the empty string turns a null sumCode into the text null instead of
		// throwing.
		view.setText("" + sumCode);
		view.setGravity(Gravity.CENTER_VERTICAL);
		mTxt_nums.addView(view);
	}

	/**
	 * 利用多态，使不同彩种的开奖号码可以实现对应的效果
	 * @param prizeItem
	 */
	public void setPrizeNum(PrizeItemBase prizeItem) {
		// The row is cleared here and again inside initNumView, so repeated calls replace the
		// balls rather than adding to them.
		mTxt_nums.removeAllViews();
		// 手动初始化该视图
		prizeItem.initNumView(mTxt_nums);
	}

}
