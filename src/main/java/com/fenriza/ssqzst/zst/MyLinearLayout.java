/*
 * Wraps one inflated zoushitu_qiu layout as its only child and exposes setters that size and
 * colour the RelativeLayout and TextView found inside it.
 */
package com.fenriza.ssqzst.zst;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baixingcp.child1.R;

/**
 * 自定义一个linearlayout
 */
public class MyLinearLayout extends LinearLayout {

	private Context context;

	private View view;
	private RelativeLayout rl;
	private TextView tv;

	public MyLinearLayout(Context context) {
		this(context, null);
		this.context = context;
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Inflated with a null root and then added, so the child takes this LinearLayout's default
		// layout params.
		view = LayoutInflater.from(context).inflate(R.layout.zoushitu_qiu, null);
		rl = (RelativeLayout) view.findViewById(R.id.zoushi_qiu_rl);
		tv = (TextView) view.findViewById(R.id.zoushi_qiu_tv);
		addView(view);

	}

	/**
	 * Edits the params in place without requesting layout, so the new size applies on the next
	 * layout pass.
	 */
	public void setRL(int width, int height) {
		rl.getLayoutParams().width = width;
		rl.getLayoutParams().height = height;
	}

	public void setRLBackground(int color) {
		rl.setBackgroundColor(context.getResources().getColor(color));
	}

	public void setText(String text) {
		tv.setText(text);
	}

	public void setTextBackground(int color) {
		tv.setBackgroundResource(color);
	}

	public void setTextColor(int color) {
		tv.setTextColor(context.getResources().getColor(color));
	}
}
