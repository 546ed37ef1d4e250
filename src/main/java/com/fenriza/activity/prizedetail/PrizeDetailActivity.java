/*
 * Shows the draw result screen for one lottery period. The header (name, period, date and number
 * balls) is filled straight from the intent extras, while sales, pool and per-level awards come
 * from a server request. onCreate reads the extras into fields. init then builds the header
 * through PrizeItemFactory and the item's own ball layout, shows a progress dialog and posts the
 * request. onSuccess later fills the two lower views from the parsed reply. Only the lottery id
 * and the period are sent to the server.
 */
package com.fenriza.activity.prizedetail;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.activity.AnaylaseBaseActivity;
import com.fenriza.bean.AwardDetail;
import com.fenriza.bean.InquiryInfo;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.util.DJ_ProgressDialog;
import com.fenriza.util.IntentParamUtils;

import http.DataUtil.text.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;
import http.Common.CommandUtil;

/**
 * 类描述：开奖详情
 * 
 */

public class PrizeDetailActivity extends AnaylaseBaseActivity {

	private final String TAG = getClass().getSimpleName();
	// 传参
	private int mLotteryID;
	private String mStr_lotteryPeriod;
	private String mStr_prizeNum;
	private String mStr_prizeDate;
	// 控件
	private Toolbar mVi_topTitle;
	private PrizeSelectDetailTopView mVi_prizeNumView;
	private PrizeDetailSalesBonusView mVi_salesAndBonus;
	private PrizeDetailAwardLevelView mVi_levelDetail;
	// 数据
	private String mStr_sumCode;
	private String mStr_peroid;

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.dj_activity_prizedetail);
		// A missing id extra reads as 0 and missing string extras read as null; all four fields
		// must be set before init uses them.
		mLotteryID = getIntent().getIntExtra(IntentParamUtils.LOTTERYID, 0);
		mStr_lotteryPeriod = getIntent().getStringExtra(IntentParamUtils.PERIOD);
		mStr_prizeNum = getIntent().getStringExtra(IntentParamUtils.PRIZENUM);
		mStr_prizeDate = getIntent().getStringExtra(IntentParamUtils.DATE);
		init();
	}

	@Override
	protected void init() {
		mVi_topTitle = (Toolbar) findViewById(R.id.topTitle);
		mVi_topTitle.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mVi_prizeNumView = (PrizeSelectDetailTopView) findViewById(R.id.ttc_activity_prizedetail_Vi_prizeball);
		mVi_prizeNumView.setDate(mStr_prizeDate);
		mVi_prizeNumView.setPeriod(mStr_lotteryPeriod);
		// The factory picks the item subclass by this id and copies number, period and date into
		// it; the header balls, title and lottery name all come from that one item.
		InquiryInfo inquiry = new InquiryInfo(mLotteryID, "", mStr_prizeNum, "", mStr_lotteryPeriod, mStr_prizeDate);
		//赋值彩种号码视图
		PrizeItemBase prizeItem = PrizeItemFactory.getInstance().getPrizeItem(inquiry);
		mVi_prizeNumView.setPrizeNum(prizeItem);
		// 设置标题
		mVi_topTitle.setTitle(prizeItem.getLotteryName() + getResources().getString(R.string.text_prizedetail_open));
		// 设置彩种名称
		mVi_prizeNumView.setLotteryName(prizeItem.getLotteryName());

		mVi_salesAndBonus = (PrizeDetailSalesBonusView) findViewById(R.id.ttc_activity_prizedetail_Vi_salesBonus);
		mVi_levelDetail = (PrizeDetailAwardLevelView) findViewById(R.id.ttc_activity_prizedetail_Vi_levelView);
		// The dialog is opened before the request is posted so that it covers the wait for
		// onSuccess or onFailure.
		DJ_ProgressDialog.show(getContext(), true, true);

		openPrizeDedtail();

	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onCenterClick() {

	}

	@Override
	public void onLeftClick() {
		finish();
	}

	private void openPrizeDedtail() {
		JSONObject params = new JSONObject();
		try {
			// If put throws, the stack trace is printed and the post below still goes out with
			// whatever keys were already added.
			params.put("lotteryType", mLotteryID);
			params.put("phase", mStr_lotteryPeriod);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		httpPostJson(CommandUtil.OPEN_LOTTERY_DETAIL, "wincodeDetail", params, true);
	}

	@Override
	protected void onSuccess(int tag, StringResultBean_New data, String str) {
		super.onSuccess(tag, data, str);

		// Only error code "0" fills the views, by parsing the data string into AwardDetail; any
		// other code leaves sales, pool and levels untouched.
		if (data.getErrorcode().equals("0")) {

			AwardDetail awardDetail = JSON.parseObject(data.getData(), AwardDetail.class);
			//赋值销售额
			mVi_salesAndBonus.setSales(awardDetail.getSaleAmount());
			//赋值奖池奖金
			mVi_salesAndBonus.setBonus(awardDetail.getPoolAmount());
			//赋值奖项详情页面
			mVi_levelDetail.setAwardsList(awardDetail.getLevels());

		}
	}

	@Override
	protected void onFailure(int tag, String msg) {
		// An empty or missing message falls back to a fixed network-error text.
		showToast(TextUtil.isEmpty(msg) ? "网络异常" : msg);
	}

}
