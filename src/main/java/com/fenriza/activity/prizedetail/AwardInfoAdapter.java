/*
 * Binds an award-level list to rows inflated from ttc_item_prizedetail_award, one row per
 * LevelsBean. The list is kept by reference, so the owner must call notifyDataSetChanged after
 * changing it.
 */
package com.fenriza.activity.prizedetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baixingcp.child1.R;
import com.fenriza.bean.AwardDetail;

import java.util.ArrayList;

/**
 * @类描述：开奖详情-奖项列表的适配器，每行显示奖项名称、中奖注数、单注奖金
 */

public class AwardInfoAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<AwardDetail.LevelsBean> mLevels;

	public AwardInfoAdapter(Context context, ArrayList<AwardDetail.LevelsBean> levels) {
		mContext = context;
		mLevels = levels;
	}

	@Override
	public int getCount() {
		return mLevels.size();
	}

	@Override
	public AwardDetail.LevelsBean getItem(int position) {
		return mLevels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is offered; a reused row keeps its three
			// TextViews and just gets new text.
			convertView = View.inflate(mContext, R.layout.ttc_item_prizedetail_award, null);
		}
		// num and money are Strings, so the CharSequence setText is used, not the resource-id one.
		AwardDetail.LevelsBean level = getItem(position);
		((TextView) convertView.findViewById(R.id.award_item_name)).setText(level.getName());
		((TextView) convertView.findViewById(R.id.award_item_num)).setText(level.getNum());
		((TextView) convertView.findViewById(R.id.award_item_money)).setText(level.getMoney());
		return convertView;
	}
}
