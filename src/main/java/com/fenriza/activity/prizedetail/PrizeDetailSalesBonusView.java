/*
 * Shows the sales total and prize pool of one draw in two text fields inflated from its own
 * layout. Each setter prints a fixed not-yet-published text when TextUtil.isEmpty reports the
 * value empty. Otherwise it prints the value followed by the money unit string.
 */
package com.fenriza.activity.prizedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baixingcp.child1.R;

import http.DataUtil.text.TextUtil;

/**
 * @类描述：开奖详情-中部销售及奖池
 * @功能描述:
 */


public class PrizeDetailSalesBonusView extends RelativeLayout {

	private Context mContext;
	private TextView mTxt_sales;
	private TextView mTxt_bonus;

	public PrizeDetailSalesBonusView(Context context) {
		this(context, null);
	}

	public PrizeDetailSalesBonusView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PrizeDetailSalesBonusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
        View.inflate(mContext, R.layout.zy_layout_peizedetail_middle_salesandbonus, this);
		initView();
	}

	private void initView() {
		mTxt_sales = (TextView) findViewById(R.id.zy_txt_prizedetail_sales);
		mTxt_bonus = (TextView) findViewById(R.id.zy_txt_prizedetail_bonus);
	}

	public void setBonus(String bonusStr) {
		if (TextUtil.isEmpty(bonusStr)){
			mTxt_bonus.setText("中心尚未公布");
		}else {
			// The value is shown as received, with no number formatting: for "5000" the field
			// reads 5000 followed by the unit resource.
			mTxt_bonus.setText(bonusStr + mContext.getResources().getString(R.string.text_money_unit));
		}
	}
	//设置销售额，并且进行特殊处理
	public void setSales(String salesStr) {
		// Same rule as setBonus, applied to the sales field.
		if (TextUtil.isEmpty(salesStr)){
			mTxt_sales.setText("中心尚未公布");
		}else {
			mTxt_sales.setText(salesStr + mContext.getResources().getString(R.string.text_money_unit));
		}
	}

}
