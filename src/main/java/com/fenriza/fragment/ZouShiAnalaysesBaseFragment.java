/*
 * Base for trend chart screens: it fetches the last N draws for a lottery type chosen by the
 * subclass, turns them into a number matrix and hands that to the subclass to draw. initView runs
 * from onViewCreated and places four subclass-provided drawing views in four MoveScroll containers
 * that all receive one shared list through setGuanLian. showData sends the trend request, and
 * onSuccess parses the reply and calls change with the matrix. The settings button opens
 * ZST_sheZhi, and its result updates the period count and display flags and sends the request
 * again.
 */
package com.fenriza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.bean.SSQTrendChart;
import com.fenriza.bean.StringResultBean;
import com.fenriza.ssqzst.model.ZouShiInfors;
import com.fenriza.ssqzst.net.UrlDef;
import com.fenriza.ssqzst.zst.ZST_sheZhi;
import com.fenriza.ssqzst.zst1.MoveScroll;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public abstract class ZouShiAnalaysesBaseFragment extends _AnalaysesBaseFragment implements CompoundButton.OnCheckedChangeListener {
	private TextView touTextView, diTextView;
	 /**
	  * Last parsed trend rows; null until the first successful reply.
	  */
	 public ArrayList<SSQTrendChart> arrayChartItems=null;
	protected ZouShiInfors infors;
	protected LinearLayout ll_center;
	private MoveScroll scr_left, scr_top, scr_down, scr_center;
	private List<MoveScroll> scrs = new ArrayList<MoveScroll>();
	/**
	 * Number of periods requested, sent as count; 30 until the settings screen returns another
	 * value.
	 */
	private int qiShu = 30;
	public boolean isZX = true;
	public boolean isYL = true;
	public boolean isTJ = true;
	/**
	 * Passed as the second argument to ZouShiInfors.getZouShi; 0 unless a subclass sets it.
	 */
	public int type = 0;
	private TextView sz_ll;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	@Override
	public void showData(){
		super.showData();
		requestTrendChart();
	}

	private void requestTrendChart(){
		// Asks for page 1 with count set to qiShu, so changing qiShu in settings changes how many
		// draws come back. The request uses code 264 and shows a progress dialog.
		RequestParams params = new RequestParams(UrlDef.server("http://203.0.113.10") + "/multiple/missvalue/findTrend");
		params.addBodyParameter("lotteryType", ""+getLotteryType());
		params.addBodyParameter("page", "1");
		params.addBodyParameter("count", ""+qiShu);
		httpPost(264,params,true);
	}

	private void initHistoryList(){
		change(ZouShiInfors.getZouShi(arrayChartItems, type));
	}

	public void initView(View view) {
		sz_ll = (TextView) view.findViewById(R.id.set);
		sz_ll.setOnClickListener(this);
		touTextView = (TextView) view.findViewById(R.id.zst_center_tv_tou1);
		diTextView = (TextView) view.findViewById(R.id.zst_center_tv_di1);
		// setWH runs after sz_ll and the two corner text views are found, since it writes their
		// layout params.
		setWH();
		scr_top = (MoveScroll) view.findViewById(R.id.zst_center_scr_top1);
		scr_down = (MoveScroll) view.findViewById(R.id.zst_center_scr_bottom1);
		scr_left = (MoveScroll) view.findViewById(R.id.zst_center_scr_left1);
		scr_center = (MoveScroll) view.findViewById(R.id.zst_center_scr_center1);
		ll_center = new LinearLayout(getContext());
		// All four scrolls get this same list through setGuanLian. A recreated view drops the
		// scrolls of the old one.
		scrs.clear();
		scrs.add(scr_top);
		scrs.add(scr_center);
		scrs.add(scr_left);
		scrs.add(scr_down);
		// Each scroll gets a distinct type from 0 to 3: center 0, left 1, top 2, bottom 3.
		scr_center.setType(0);
		scr_left.setType(1);
		scr_top.setType(2);
		scr_down.setType(3);
		scr_top.setGuanLian(scrs);
		scr_down.setGuanLian(scrs);
		scr_left.setGuanLian(scrs);
		scr_center.setGuanLian(scrs);
		ll_center.addView(getCenterOnDraw());
		scr_center.addView(ll_center);
		scr_top.addView(getTopOnDraw());
		scr_down.addView(getBottomOnDraw());
		scr_left.addView(getLeftOnDraw());
	}

	/**
	 * Sizes the corner cells to match the drawing views. The top-left cell takes the top view's
	 * height and the left view's width, and the bottom-left cell takes the bottom view's height
	 * and the left view's width. The settings view gets 1.5 times the top height, so a top height
	 * of 40 gives 60. A missing view sets the corner text view's dimension to zero and leaves the
	 * settings view's size as it was; the getters are called again for each check.
	 */
	private void setWH() {
		if (getTopOnDraw() == null) {
			touTextView.getLayoutParams().height = 0;
		}else {
			sz_ll.getLayoutParams().height = (int) (getTopOnDraw().getTotalHeight()*1.5);
			touTextView.getLayoutParams().height = getTopOnDraw().getTotalHeight();
		}
		if (getLeftOnDraw() == null) {
			touTextView.getLayoutParams().width = 0;
		}else {
			sz_ll.getLayoutParams().width = getLeftOnDraw().getTotalWidth();
			touTextView.getLayoutParams().width = getLeftOnDraw().getTotalWidth();
		}
		if (getBottomOnDraw() == null) {
			diTextView.getLayoutParams().height = 0;
		}else {
			diTextView.getLayoutParams().height = getBottomOnDraw().getTotalHeight();
		}
		if (getLeftOnDraw() == null) {
			diTextView.getLayoutParams().width = 0;
		}else {
			diTextView.getLayoutParams().width = getLeftOnDraw().getTotalWidth();
		}

	}

	protected abstract void change(int items[][]);


	protected abstract int getLotteryType();

	@Override
	protected void onFailure(int requestCode) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set:
			Intent intent = new Intent(getActivity(), ZST_sheZhi.class);
			intent.putExtra("qishu", qiShu);
			intent.putExtra("zhexian", isZX);
			intent.putExtra("yilou", isYL);
			intent.putExtra("tongji", isTJ);
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts on request code 0 with result code 0 and non-null data. Missing extras fall back to
		// false for the flags and 30 for the period count, then the chart is fetched again.
		if (requestCode == 0 && resultCode == 0) {
			if (data != null) {
				isZX = data.getBooleanExtra("zhexian", false);
				isYL = data.getBooleanExtra("yilou", false);
				isTJ = data.getBooleanExtra("tongji", false);
				qiShu = data.getIntExtra("qishu", 30);
				requestTrendChart();
			}
		}
	}

	protected abstract ZouShiOnDraw getLeftOnDraw();

	protected abstract ZouShiOnDraw getBottomOnDraw();

	protected abstract ZouShiOnDraw getTopOnDraw();

	protected abstract ZouShiOnDraw getCenterOnDraw();

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean, String result) {
		// Status 0 means success; any other status leaves the current chart and arrayChartItems
		// unchanged.
		if (resultBean.getStatus() == 0) {
			arrayChartItems = (ArrayList<SSQTrendChart>) JSON.parseArray(resultBean.getData(), SSQTrendChart.class);
			initHistoryList();
		}
	}
}
