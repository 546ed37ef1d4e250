/*
 * Adapts a list of number strings to fixed-size round TextViews, choosing the red or blue
 * background once from the adapter's type.
 */
package com.fenriza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baixingcp.child1.R;

import java.util.List;

/**
 * 把号码显示成一排球，type 0为红球，其他为蓝球。
 */
public class BallAdapter extends BaseAdapter {
    private Context context;
    private List<String> nums;
    private int type;

    public BallAdapter(Context context, List<String> nums, int type) {
        this.context = context;
        this.nums = nums;
        this.type = type;
    }

    @Override
    public int getCount() {
        return nums.size();
    }

    @Override
    public String getItem(int position) {
        return nums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is only ever a TextView built below, so the cast holds.
        TextView ball = (TextView) convertView;
        if (ball == null) {
            // 32 dp truncated to whole pixels: density 1.5 gives 48, density 2.625 gives 84.
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            ball = new TextView(context);
            ball.setLayoutParams(new AbsListView.LayoutParams(size, size));
            ball.setGravity(Gravity.CENTER);
            ball.setTextColor(Color.WHITE);
            // Set only on new views. Reuse is fine because type is set once in the constructor, so
            // every recycled ball already has the right background.
            ball.setBackgroundResource(type == 0 ? R.drawable.ball_red : R.drawable.ball_blue);
        }
        ball.setText(getItem(position));
        return ball;
    }
}
