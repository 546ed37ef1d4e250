/*
 * Shows a lottery trend chart built from four drawing views (top, bottom, left, centre), which the
 * base class obtains through the get*OnDraw hooks. Each view starts with no data. change() pushes
 * one int[][] into all of them, along with the base's chart items and the line and gap flags. The
 * red and blue radio buttons switch the shared type between 0 and 1, which changes the ball
 * drawable and rebuilds the data through ZouShiInfors.
 */
package com.fenriza.fragment.ssq;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.baixingcp.child1.R;
import com.fenriza.fragment.ZouShiAnalaysesBaseFragment;
import com.fenriza.ssqzst.model.ZouShiInfors;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;
import com.fenriza.ssqzst.zst1.drawZST.ssq.OnDrawBottom;
import com.fenriza.ssqzst.zst1.drawZST.ssq.OnDrawCenter;
import com.fenriza.ssqzst.zst1.drawZST.ssq.OnDrawLeft;
import com.fenriza.ssqzst.zst1.drawZST.ssq.OnDrawTop;

import org.xutils.view.annotation.ContentView;
import com.fenriza.content.Constants;

@ContentView(R.layout.ssq_zst)
public class SSQThendFragment extends ZouShiAnalaysesBaseFragment{

	
	private OnDrawTop onDrawTop;
	private OnDrawBottom onDrawBottom;
	private OnDrawLeft onDrawLeft;
	private OnDrawCenter center_onDraw;
	private RadioButton red_Radio;
	private RadioButton blue_Radio;
	
	@Override
	public void initView(View view) {
		super.initView(view);
		red_Radio = (RadioButton) view.findViewById(R.id.zst_radio_red);
		blue_Radio = (RadioButton) view.findViewById(R.id.zst_radio_blue);
		// Both radios report to this fragment's onCheckedChanged, so the chart switches type only
		// through that method.
		red_Radio.setOnCheckedChangeListener(this);
		blue_Radio.setOnCheckedChangeListener(this);
		
	}

	@Override
	protected ZouShiOnDraw getTopOnDraw() {
		onDrawTop=new OnDrawTop(getContext());
		onDrawTop.setInfors(null);
		return onDrawTop;
	}

	@Override
	protected ZouShiOnDraw getBottomOnDraw() {
		onDrawBottom =new OnDrawBottom(getContext());
		onDrawBottom.setInfors(null);
		return onDrawBottom;
	}

	@Override
	protected ZouShiOnDraw getLeftOnDraw() {
		onDrawLeft = new OnDrawLeft(getContext());
		onDrawLeft.setInfors(null);
		return onDrawLeft;
	}

	@Override
	protected ZouShiOnDraw getCenterOnDraw() {
		center_onDraw = new OnDrawCenter(getContext());
		center_onDraw.setInfors(null);
		// The centre view starts with the red ball, matching the red radio's type 0.
		center_onDraw.setQiu_btm(R.drawable.ball_red);
		return center_onDraw;
	}
	@Override
	protected void change(int[][] kj) {
		
		// change dereferences all four drawing fields, so it works only after all four get*OnDraw
		// methods have run.
		onDrawTop.setInfors(kj);
		onDrawBottom.setInfors(kj);
		center_onDraw.setInfors(kj);
		// A weight of 1 lets the centre view take the space left over in its LinearLayout parent.
		LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		center_onDraw.setLayoutParams(lp);
		center_onDraw.isShowZheXian=isZX;
		center_onDraw.isShowYiLou = isYL;
		onDrawLeft.arrayChartItems = arrayChartItems;
		onDrawLeft.setInfors(kj);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {

			case R.id.zst_radio_red:
				// Unchecking the other radio also fires this listener with false, and skipping
				// that call keeps it to one rebuild per switch.
				if(isChecked){
					type = 0;
					center_onDraw.setQiu_btm(R.drawable.ball_red);
					center_onDraw.type=0;
					onDrawTop.type = 0;
					// type is set before getZouShi so the data is rebuilt for the chosen colour.
					change(ZouShiInfors.getZouShi(arrayChartItems,type));
				}
				break;
				
			case R.id.zst_radio_blue:
				if(isChecked){
					type=1;
					center_onDraw.setQiu_btm(R.drawable.ball_blue);
					center_onDraw.type=1;
					onDrawTop.type = 1;
					change(ZouShiInfors.getZouShi(arrayChartItems,type));
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected int getLotteryType() {
		return Constants.SSQ_LOTTERY_ID_INT;
	}
}
