/*
 * Fetches the latest trend record from the server when the fragment shows its data, then fills two
 * grids with per-ball miss counts, red and blue, and sets a label for the next phase. requestChart
 * posts with request code 400. onSuccess parses the data field into DLTTrendChart objects with
 * fastjson and uses only the first one. Each GridAdapter holds one string array per grid and a
 * type flag that picks red or blue styling.
 */
package com.fenriza.fragment.dlt;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.bean.StringResultBean;
import com.fenriza.fragment._AnalaysesBaseFragment;
import com.fenriza.ssqzst.net.UrlDef;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fg_ssqphaseskip)
public class PhaseSkipFragment extends _AnalaysesBaseFragment {

	@ViewInject(R.id.redball)
	GridView redBall;
	@ViewInject(R.id.blueball)
	GridView blueBall;
	@ViewInject(R.id.phase_current)
	TextView phase_current;
	
	private ArrayList<DLTTrendChart> arrayChartItems;
	

	@Override
	public void showData() {
		super.showData();
		requestChart();
	}
	
	private void requestChart() {

		RequestParams params = new RequestParams(UrlDef.server("http://203.0.113.31") + "/multiple/missvalue/findTrend");

		// The request asks for page 1 with a count of 1, and only the first parsed element is used
		// in onSuccess.
		params.addBodyParameter("lotteryType", "2001");
		params.addBodyParameter("page", "1");
		params.addBodyParameter("count", "1");

		httpPost(400, params, false);

	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean,
			String result) {
		// Only status 0 updates the views; any other status, and onFailure, leave the grids as
		// they were.
		if (resultBean.getStatus() == 0) {

			arrayChartItems = (ArrayList<DLTTrendChart>) JSON.parseArray(
					resultBean.getData(), DLTTrendChart.class);

			DLTTrendChart chart = arrayChartItems.get(0);

			redBall.setAdapter( new GridAdapter(chart.hongMiss(),1));
			blueBall.setAdapter(new GridAdapter(chart.lanMiss(),2));
			// The label shows the returned phase plus one, so "100" displays 第101期; getPhase must
			// therefore be a decimal integer string.
			phase_current.setText("当前投注期:第"+(Integer.parseInt(chart.getPhase())+1)+"期");
			
		
		}

	}

	@Override
	protected void onFailure(int requestCode) {

	}
	
	
	public class GridAdapter extends BaseAdapter{
		
		/**
		 * Miss counts as strings, where position i is ball i+1; a null array gives an empty grid.
		 */
		private String[] arrs = null;
		/**
		 * A value of 1 selects red styling, and any other value selects blue.
		 */
		private int type;
		
		
		public GridAdapter(String[] arrs,int type){
			this.arrs = arrs;
			this.type = type;
		}
		
		
		@Override
		public int getCount() {
			return arrs ==null?0:arrs.length ;
		}

		@Override
		public String getItem(int position) {
			return arrs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			
			if(convertView==null){
				holder =new ViewHolder();
				convertView = View.inflate(getActivity(), R.layout.item_phaseskip, null);
				holder.ballNumTxt = (TextView) convertView.findViewById(R.id.ballNum);
				holder.skipNumTxt = (TextView) convertView.findViewById(R.id.skip_num);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.skipNumTxt.setText(arrs[position]);
			// The ball number comes from the position, so arrs must be ordered from ball 1 upward.
			holder.ballNumTxt.setText(""+(position+1));
			// A recycled cell may still carry an earlier ball's highlight.
			holder.skipNumTxt.setTextColor(getResources().getColor(R.color.text_dark));
			
			if(type==1){
				holder.ballNumTxt.setBackgroundResource(R.drawable.ball_red);
				// Counts above 15 are highlighted: "16" turns red while "15" keeps the dark
				// default. Each entry must parse as an int.
				if(Integer.parseInt(arrs[position])>15){
					holder.skipNumTxt.setTextColor(Color.RED);
				}
			}else{
				holder.ballNumTxt.setBackgroundResource(R.drawable.ball_blue);
				if(Integer.parseInt(arrs[position])>15){
					holder.skipNumTxt.setTextColor(Color.BLUE);
				}
			}
			
			
			return convertView;
		}
	
		
		class ViewHolder{
			TextView skipNumTxt;
			TextView ballNumTxt;
		}
	}
	

}
