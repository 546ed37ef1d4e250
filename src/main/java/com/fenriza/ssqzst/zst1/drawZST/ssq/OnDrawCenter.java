/*
 * Draws the main grid of the trend chart, one unitLength cell per value of kj, with banded column
 * backgrounds chosen by type. Outside statistics mode a value of 0 counts as a hit. Its cell and
 * its number (startNum plus the column index) are collected during the grid pass and drawn
 * afterwards as the ball bitmap with the number on top, and in blue mode each ball is joined to
 * the next by a line. With isShowTongJi the last four rows are statistics rows drawn in their own
 * colours, and no balls are drawn. setQiu_btm supplies the ball bitmap and has to be called before
 * a frame with hits. An empty grid shows a placeholder message.
 */
package com.fenriza.ssqzst.zst1.drawZST.ssq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import com.baixingcp.child1.R;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;

import java.util.ArrayList;
import java.util.List;

/**
 * 中间部分内容
 */
public class OnDrawCenter extends ZouShiOnDraw {
	private Paint bgPaint;
	private Paint linePaint;
	private Paint textPaint;
	private Paint zheXianPaint;// 画折线的
	private Bitmap qiu_btm;

	private int color_bg_h;
	private int color_bg_w;
	private int color_line;
	private int color_text1;
	private int zi_cxcs;
	private int zi_pjlc;
	private int zi_zdlc;
	private int zi_zdyl;
	private int color_zhexian;

	/**
	 * This is the number of the first column: a hit in column j is labelled startNum + j, so j = 0
	 * gives 01.
	 */
	private int startNum = 1;

	/**
	 * Selects the color scheme. The grid and the line drawing both compare it with TYPE_BLUE.
	 */
	public int type = 0;
	public int TYPE_RED = 0;
	public int TYPE_BLUE = 1;

	public OnDrawCenter(Context context) {
		super(context);
	}

	public OnDrawCenter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnDrawCenter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init(Context context) {
		super.init(context);
		color_bg_h = context.getResources().getColor(R.color.bgh_c_red);
		color_bg_w = context.getResources().getColor(R.color.bgb_red);
		color_line = context.getResources().getColor(R.color.shu_line);
		color_text1 = context.getResources().getColor(R.color.zi_c);
		zi_cxcs = context.getResources().getColor(R.color.cxcs);
		zi_pjlc = context.getResources().getColor(R.color.pjlc);
		zi_zdlc = context.getResources().getColor(R.color.zdlc);
		zi_zdyl = context.getResources().getColor(R.color.zdyl);
		color_zhexian = context.getResources().getColor(R.color.zhexian_lan);
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setColor(color_bg_w);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(color_line);
		linePaint.setStrokeWidth(1);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(color_text1);
		textPaint.setTextSize(16 * screen_density);
		zheXianPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		zheXianPaint.setColor(color_zhexian);
		zheXianPaint.setStrokeWidth(5);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
		Log.e("ondraw_center", "column= " + column);
		List<Rect> rects = new ArrayList<Rect>();
		List<Integer> haoMas = new ArrayList<Integer>();
		// The loops use row and column from setInfors, so every row needs at least column entries.
		if (kj != null && kj.length > 0 && kj[0].length > 0) {
			for (int i = 0; i < row; i++) {
				for (int j = 0; j < column; j++) {
					// The value becomes its decimal text, so a zero compares as "0" below.
					String text = kj[i][j] + "";
					int left = (int) (unitLength * j);
					int right = (int) (unitLength * (j + 1));
					int top = (int) (unitLength * i);
					int bottom = (int) (unitLength * (i + 1));
					Rect area = new Rect(left, top, right, bottom);
					// The band colours are reloaded from resources for every cell.
					if (type == TYPE_BLUE) {
						color_bg_h = context.getResources().getColor(
								R.color.bgh_c_blue);
						color_bg_w = context.getResources().getColor(
								R.color.bgb_blue);
						// Blue: indexes 0 to 7 (labels 01 to 08) use color_bg_h and the rest use
						// color_bg_w.
						if (j <= 7)
							bgPaint.setColor(color_bg_h);
						else
							bgPaint.setColor(color_bg_w);
					} else {
						color_bg_h = context.getResources().getColor(
								R.color.bgh_c_ssq);
						color_bg_w = context.getResources().getColor(
								R.color.bgb_ssq);
						// Red: with 33 columns, indexes 0 to 10 and 22 to 32 (labels 01 to 11 and
						// 23 to 33) use color_bg_h, and the middle 11 columns use color_bg_w.
						if (j <= 10 || j >= 22) {
							bgPaint.setColor(color_bg_h);
						} else {
							bgPaint.setColor(color_bg_w);
						}
					}

					canvas.drawRect(area, bgPaint);
					// 画竖线
					canvas.drawLine(left, top, left, bottom, linePaint);
					// 画横线
					canvas.drawLine(left, top, right, top, linePaint);
					// With statistics shown, the last four rows are summary rows, and a thicker
					// line marks where they start.
					if (isShowTongJi && i == row - 4) {
						linePaint.setStrokeWidth(2);
						canvas.drawLine(0, top, totalWidth, top, linePaint);
						linePaint.setStrokeWidth(1);
					}
					if (text.equals("0") && !isShowTongJi) {
						rects.add(area);
						haoMas.add(startNum + j);
					} else {
						// Resets the colour that the statistics rows or ball labels may have left
						// on the shared paint.
						textPaint.setColor(color_text1);
					}
					if (isShowYiLou)// 一点要判断这个，不然下面前画芝麻，再画数字就很难看
						drawText(canvas, textPaint, text, area);
					// Zero-based rows row - 4 to row - 1 are the four rows that the left panel
					// titles.
					if (isShowTongJi) {
						if (i == row - 4)
							textPaint.setColor(zi_cxcs);
						else if (i == row - 3)
							textPaint.setColor(zi_pjlc);
						else if (i == row - 2)
							textPaint.setColor(zi_zdyl);
						else if (i == row - 1)
							textPaint.setColor(zi_zdlc);
						drawText(canvas, textPaint, text, area);
					}

				}
			}
			// Hits are drawn after the whole grid so each ball covers the number beneath it. With
			// the line on and TYPE_BLUE, each hit is joined to the next in row-by-row order.
			for (int k = 0; k < rects.size(); k++) {
				if (type == TYPE_BLUE && isShowZheXian && k < rects.size() - 1) {
					// Overrides the width of 5 set in init, and the line is drawn before the ball
					// so the ball covers its ends.
					zheXianPaint.setStrokeWidth(2.5f);
					canvas.drawLine(rects.get(k).centerX(), rects.get(k)
							.centerY(), rects.get(k + 1).centerX(), rects
							.get(k + 1).centerY(), zheXianPaint);
				}
				canvas.drawBitmap(qiu_btm, null, rects.get(k), bgPaint);
				// Ball labels use color_bg_w, which holds the light band colour loaded last in the
				// grid pass.
				textPaint.setColor(color_bg_w);
				if (haoMas.get(k) < 10)
					drawText(canvas, textPaint, "0" + String.valueOf(haoMas.get(k)), rects.get(k));// 第二次画号码在一个表格中间
				else
					drawText(canvas, textPaint, String.valueOf(haoMas.get(k)), rects.get(k));
			}
		} else {
			// With no data, the message is centred in the whole panel.
			Rect area = new Rect(0, 0, (int) totalWidth, (int) totalHeight);
			drawText(canvas, textPaint, "暂无数据!", area);
		}
	}

	public void setQiu_btm(int id) {
		// Decodes the drawable resource with that id into the bitmap used for every hit.
		qiu_btm = BitmapFactory.decodeResource(context.getResources(), id);
	}

	@Override
	protected void setTotalWH() {
		// Sized to exactly the grid, unlike the provisional size in setInfors, which keeps at
		// least the screen height.
		totalWidth = unitLength * column;
		totalHeight = unitLength * row;
		setMeasuredDimension((int) totalWidth, (int) totalHeight);
		invalidate();
	}
}
