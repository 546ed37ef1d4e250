/*
 * Shows the per-level award table of the draw detail screen. The inflated layout holds column
 * headers plus a list. setAwardsList either binds the levels to a new AwardInfoAdapter or, for an
 * empty list, swaps the list for the layout's empty view.
 */
package com.fenriza.activity.prizedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.bean.AwardDetail;

import java.util.ArrayList;

/**
 * @类描述：开奖详情-奖项详情 ----该组件用于适配ListView，并实现奖项部分的逻辑及布局显示，其他类似由一些大标题，例如奖项	中奖注数，单注奖金等头部
 * 的标题，也在这里布局，详情数据在另一个布局内。
 * @功能描述: 根据彩种，不同的奖项即可得到不同的奖项详情
 */


public class PrizeDetailAwardLevelView extends RelativeLayout {

	private Context mContext;
	private TextView mTxt_name;
	private TextView mTxt_BET;
	private TextView mTxt_perBet;
	private String   mStr_lotteryId;
	private ListView mLVi_awardList;

	public PrizeDetailAwardLevelView(Context context) {
		this(context, null);
	}

	public PrizeDetailAwardLevelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Every constructor ends here. The layout is inflated into this view before initView looks up
	 * its children; in the other order those lookups would return null.
	 */
	public PrizeDetailAwardLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		View.inflate(mContext, R.layout.ttc_layout_prizedetail_prizelevel, this);
		initView();
	}

	private void initView() {
		mTxt_name = (TextView) findViewById(R.id.zy_layout_prizedetail_awardName_title);
		mTxt_BET = (TextView) findViewById(R.id.zy_layout_prizedetail_awardBet_title);
		mTxt_perBet = (TextView) findViewById(R.id.zy_layout_prizedetail_singleBonus_title);
        mLVi_awardList = (ListView) findViewById(R.id.zy_layout_prizedetail_lv_award);
	}
    
    //如果获得的号码是高频，则需要隐藏中奖注
	public void isGaoPin(){
        	// Hides only the bet-count header; this call does not touch the list rows.
        	mTxt_BET.setVisibility(GONE);
	}

	//奖项详情的展示
	public void setAwardsList(ArrayList<AwardDetail.LevelsBean> levels){
		//没有奖项数据时显示空视图
		if (levels.size()==0){

			// Both branches set the visibility of the list and of the empty view, so a later call
			// with data undoes an earlier empty state.
			mLVi_awardList.setVisibility(GONE);
			findViewById(R.id.null_view).setVisibility(VISIBLE);

		}else {

			findViewById(R.id.null_view).setVisibility(GONE);

			mLVi_awardList.setVisibility(VISIBLE);
			// Each call builds a fresh adapter over the given list, replacing any earlier one.
			AwardInfoAdapter infoAdapter = new AwardInfoAdapter(mContext,levels);
			mLVi_awardList.setAdapter(infoAdapter);
		}
	}
}
