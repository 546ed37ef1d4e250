/*
 * Draws the column of draw-period labels to the left of the grid: one row per grid row, 2.5 cells
 * wide, with alternating backgrounds. Each label is built from the matching entry of
 * arrayChartItems, which the caller fills in grid-row order. With isShowTongJi the last four rows
 * instead carry the titles of the four statistics rows in their matching colours, and a thicker
 * line marks where they start.
 */
package com.fenriza.ssqzst.zst1.drawZST.ssq;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.baixingcp.child1.R;
import com.fenriza.bean.SSQTrendChart;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;

import java.util.ArrayList;

/** 号码表中左侧开奖期号 */
public class OnDrawLeft extends ZouShiOnDraw {

	private Paint bgPaint;
	private Paint linePaint;
	private Paint textPaint;

	private int color_bg_h;
	private int color_bg_w;
	private int color_line;
	private int color_text1;
	private int zi_cxcs;
	private int zi_pjlc;
	private int zi_zdlc;
	private int zi_zdyl;

	/**
	 * Entry i - 1 labels row i, so the list order must match the grid's row order.
	 */
	public ArrayList<SSQTrendChart> arrayChartItems=new ArrayList<SSQTrendChart>();
	public OnDrawLeft(Context context) {
		super(context);
	}

	public OnDrawLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnDrawLeft(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init(Context context) {
		super.init(context);

		color_bg_h = context.getResources().getColor(R.color.bgh);
		color_bg_w = context.getResources().getColor(R.color.bgb_red);
		color_line = context.getResources().getColor(R.color.shu_line);
		color_text1 = context.getResources().getColor(R.color.zi_c);
		zi_cxcs = context.getResources().getColor(R.color.cxcs);
		zi_pjlc = context.getResources().getColor(R.color.pjlc);
		zi_zdlc = context.getResources().getColor(R.color.zdlc);
		zi_zdyl = context.getResources().getColor(R.color.zdyl);

		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setColor(color_bg_w);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(color_line);
		linePaint.setStrokeWidth(1);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(color_text1);
		textPaint.setTextSize(16*screen_density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);

		// i counts from 1, so row - 3 to row here are the last four rows, the same rows as
		// zero-based row - 4 to row - 1.
		for (int i = 1; i < row+1; i++) {
			String text = "";
			// A missing entry, a null phase or a phase shorter than two characters throws, and the
			// row keeps an empty label.
			try {
				text = arrayChartItems.get(i-1).getPhase();
				// Drops the first two characters and appends 期, so "1234567" becomes "34567期".
				text = text.substring(2, text.length())+"期";
			} catch (Exception e) {
			}
			int left = 0;
			int right = (int) totalWidth;
			int top = (int) (unitLength * (i - 1));
			int bottom = (int) (unitLength * i);
			Rect area = new Rect(left, top, right, bottom);

			// Even rows (the 2nd, 4th and so on) use color_bg_h, and odd rows use color_bg_w.
			if (i % 2 == 0)
				bgPaint.setColor(color_bg_h);
			else
				bgPaint.setColor(color_bg_w);
			canvas.drawRect(area, bgPaint);

			if (isShowTongJi && i == row - 3) {
				linePaint.setStrokeWidth(2);
				canvas.drawLine(0, top, totalWidth, top, linePaint);
			}

			if (isShowTongJi) {
				if (i == row - 3) {
					textPaint.setColor(zi_cxcs);
					text = "出现次数";
				} else if (i == row - 2) {
					textPaint.setColor(zi_pjlc);
					text = "平均遗漏";
				} else if (i == row - 1) {
					textPaint.setColor(zi_zdyl);
					text = "最大遗漏";
				} else if (i == row ) {
					textPaint.setColor(zi_zdlc);
					text = "最大连出";
				} else {
					textPaint.setColor(color_text1);
				}
			} else {
				textPaint.setColor(color_text1);
			}
			drawText(canvas, textPaint, text, area);
		}
	}

	@Override
	protected void setTotalWH() {
		// For example, unitLength 83.08 gives 207.7, measured as 207 pixels.
		totalWidth = (float) (unitLength * 2.5);
		totalHeight = unitLength * row;
		setMeasuredDimension((int) totalWidth, (int) totalHeight);
		invalidate();
	}
}
