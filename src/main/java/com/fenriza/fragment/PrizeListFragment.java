/*
 * Shows a fixed list of lottery rows and fills in each row's latest winning number, period and
 * draw time from one network call. onCreateView finds the list view, builds the rows and binds an
 * adapter. onViewCreated then sends the request, and the response is merged into those same row
 * objects before the adapter is told to redraw. The adapter and this fragment share the
 * inquiryInfos list, so rows are changed in place rather than replaced. A pull-to-refresh gesture
 * repeats the request after a one-second delay.
 */
package com.fenriza.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;

import app.miao.AppToast;
import app.miao.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.fenriza.activity.NumberLotteryPrizeHistroyActivity;
import com.fenriza.adapter.PrizeLotteryAdapter;
import com.fenriza.bean.InquiryInfo;
import com.fenriza.content.Constants;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.util.IntentParamUtils;

import http.DataUtil.text.TextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import http.Common.CommandUtil;

public class PrizeListFragment extends BaseFragment {
	private PrizeLotteryAdapter mAdpt_PrizeLottery;
	private Animation anim;
	/**
	 * Row list shared with the adapter. The order set by initData is the display order and also
	 * the position the click listener indexes.
	 */
	List<InquiryInfo> inquiryInfos = new ArrayList<>();
	private LinearLayoutManager linearLayoutManager;
	private UltimateRecyclerView mLVi_prizenums;
	View mainView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// init must run before initData, because initData ends in setList, which needs the list
		// view that init finds.
		mainView = inflater.inflate(R.layout.fragment_prizelist, null);
		init();
		initData();
		return mainView;
	}

	protected void request()
	{
		JSONObject jobRequest = new JSONObject();
		String url = "findLastWincode";
		// Sends an empty JSON object to the findLastWincode path, tagged with the history request
		// code; the reply comes back through onSuccess.
		httpPostJson(CommandUtil.HISTORY_LOTTERY, url , jobRequest, false);
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean_New resultBean, String result) {
		try {
			// An error code of "0" means success. Otherwise a non-empty server message is shown as
			// a toast and the list is left as it is.
			if (resultBean.getErrorcode().equals("0")) {
				JSONObject obj = new JSONObject(resultBean.getData());
				Iterator<String> keys = obj.keys();
				ArrayList<InquiryInfo> inquiryInfos = new ArrayList<>();
				// The data is one JSON object whose values are each a lottery record. The keys
				// themselves are ignored, so {"a":{...},"b":{...}} gives two parsed records in key
				// order.
				while (keys.hasNext()){
					inquiryInfos.add(JSON.parseObject(obj.getString(keys.next()), InquiryInfo.class));
				}
				// Merging rather than replacing keeps the twelve local rows and their order;
				// setList then redraws them.
				refreshLotteryList(inquiryInfos);
				setList();
			} else if (!TextUtil.isEmpty(resultBean.getMsg())) {
				AppToast.getToast().show(resultBean.getMsg());
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * Copies wincode, phase and drawTime from each server record onto the local row that equals it
	 * under InquiryInfo's equals. Server records with no matching row are dropped, and rows with
	 * no server record keep their previous values, so the list never grows or shrinks here.
	 */
	private void refreshLotteryList(ArrayList<InquiryInfo> netLotteryList) {
		for (InquiryInfo info : netLotteryList){
			if (inquiryInfos.contains(info)){
				int index = inquiryInfos.indexOf(info);
				InquiryInfo local = inquiryInfos.get(index);
				local.wincode = info.wincode;
				local.phase = info.phase;
				local.drawTime = info.drawTime;
			}
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first request runs once the view exists, after the rows have been created in
		// onCreateView.
		net();
	}

	private void net(){
		request();
	}

	/**
	 * Builds one row for each of twelve lottery types, with a type id and display name but no draw
	 * data yet; names come from string resources or from Constants.getLotteryName. The setList
	 * call at the end shows the rows empty until the response arrives.
	 */
	private void initData(){
		// A recreated view starts the rows again rather than adding them a second time.
		inquiryInfos.clear();
		InquiryInfo info_ssq = new InquiryInfo();
		info_ssq.lotteryType = Constants.SSQ_LOTTERY_ID_INT;
		info_ssq.lotteryName = getString(R.string.ssq);
		inquiryInfos.add(info_ssq);

		InquiryInfo info_dlt = new InquiryInfo();
		info_dlt.lotteryType = Constants.DLT_LOTTERY_ID_INT;
		info_dlt.lotteryName = getString(R.string.dlt);
		inquiryInfos.add(info_dlt);

		InquiryInfo info_fc3d = new InquiryInfo();
		info_fc3d.lotteryType = Constants.FC3D_LOTTERY_ID_INT;
		info_fc3d.lotteryName = getString(R.string.fc3d);
		inquiryInfos.add(info_fc3d);

		InquiryInfo info_qlc = new InquiryInfo();
		info_qlc.lotteryType = Constants.QLC_LOTTERY_ID_INT;
		info_qlc.lotteryName = getString(R.string.qlc);
		inquiryInfos.add(info_qlc);

		InquiryInfo info_pl3 = new InquiryInfo();
		info_pl3.lotteryType = Constants.PL3_LOTTERY_ID_INT;
		info_pl3.lotteryName = getString(R.string.pl3);
		inquiryInfos.add(info_pl3);

		InquiryInfo info_pl5 = new InquiryInfo();
		info_pl5.lotteryType = Constants.PL5_LOTTERY_ID_INT;
		info_pl5.lotteryName = getString(R.string.pl5);
		inquiryInfos.add(info_pl5);

		InquiryInfo info_klsf = new InquiryInfo();
		info_klsf.lotteryType = Constants.KLSF_LOTTERY_ID_INT;
		info_klsf.lotteryName = Constants.getLotteryName(Constants.KLSF_LOTTERY_ID_INT);
		inquiryInfos.add(info_klsf);

		InquiryInfo info_qxc = new InquiryInfo();
		info_qxc.lotteryType = Constants.QXC_LOTTERY_ID_INT;
		info_qxc.lotteryName = getString(R.string.qxc);
		inquiryInfos.add(info_qxc);

		InquiryInfo info_11x5 = new InquiryInfo();
		info_11x5.lotteryType = Constants.SD11XUAN5_LOTTERY_ID_INT;
		info_11x5.lotteryName = Constants.getLotteryName(Constants.SD11XUAN5_LOTTERY_ID_INT);
		inquiryInfos.add(info_11x5);

		InquiryInfo info_gd11x5 = new InquiryInfo();
		info_gd11x5.lotteryType = Constants.GD11XUAN5_LOTTERY_ID_INT;
		info_gd11x5.lotteryName = Constants.getLotteryName(Constants.GD11XUAN5_LOTTERY_ID_INT);
		inquiryInfos.add(info_gd11x5);

		InquiryInfo info_ssc = new InquiryInfo();
		info_ssc.lotteryType = Constants.CQSSC_LOTTERY_ID_INT;
		info_ssc.lotteryName = Constants.getLotteryName(Constants.CQSSC_LOTTERY_ID_INT);
		inquiryInfos.add(info_ssc);

		InquiryInfo info_jsK3 = new InquiryInfo();
		info_jsK3.lotteryType = Constants.JSK3_LOTTERY_ID_INT;
		info_jsK3.lotteryName = Constants.getLotteryName(Constants.JSK3_LOTTERY_ID_INT);
		inquiryInfos.add(info_jsK3);

		setList();
	}

	/**
	 * Opens the prize history screen for the tapped row, passing its lottery type. The position
	 * indexes inquiryInfos directly, so it depends on the adapter showing rows in list order. Any
	 * exception from startActivity is swallowed.
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
			int selectLotteryId = inquiryInfos.get(position).lotteryType;
			Intent intent = new Intent();
			intent.setClass(getContext(), NumberLotteryPrizeHistroyActivity.class);
			intent.putExtra(IntentParamUtils.LOTTERYID, selectLotteryId);
			try{
				startActivity(intent);
			}catch (Exception e){}
		}
	};

	@Override
	public Context getContext()
	{
		// Returns the host activity, so getContext here gives null while the fragment is detached.
		return getActivity();
	}

   @Override
public void onResume()
{
	super.onResume();

}


   protected void init() {

	   mLVi_prizenums = (UltimateRecyclerView) mainView.findViewById(R.id.dj_lVi_peizelist);
	   linearLayoutManager = new LinearLayoutManager(getActivity());
	   mLVi_prizenums.setLayoutManager(linearLayoutManager);

	   mLVi_prizenums.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		   @Override
		   public void onRefresh() {
			   // The new request is posted on a Handler bound to the calling thread's looper and
			   // sent one second after the gesture; each pull queues another delayed request.
			   new Handler().postDelayed(new Runnable() {
				   @Override public void run() {
					   net();
				   }
			   }, 1000);
		   }
	   });
   }

	private void setList(){
		// The first call creates the adapter over inquiryInfos. Later calls scroll to the top, set
		// the same adapter again and notify it, because the rows were changed in place.
		if (mAdpt_PrizeLottery == null){
			mAdpt_PrizeLottery = new PrizeLotteryAdapter(getActivity(), inquiryInfos);
			mLVi_prizenums.setAdapter(mAdpt_PrizeLottery);
		} else {
			linearLayoutManager.scrollToPosition(0);
			mLVi_prizenums.setAdapter( mAdpt_PrizeLottery );
			mAdpt_PrizeLottery.notifyDataSetChanged();
		}
	}
}
