/*
 * Draws the strip of column numbers that goes with the number grid: one row of column cells, each
 * unitLength square, filled grey and labelled 01, 02 and so on up to column. column stays at the
 * default 33 until setInfors reads the first row's length. setTotalWH then sizes the strip to
 * column cells wide and a single cell high.
 */
package com.fenriza.ssqzst.zst1.drawZST.ssq;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.baixingcp.child1.R;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;

/** 号码表中的号码序号栏 */
public class OnDrawBottom extends ZouShiOnDraw {

	private Paint bgPaint;
	private Paint linePaint;
	private Paint textPaint;
	private int color_bg;
	private int color_line;
	private int color_text1;

	public OnDrawBottom(Context context) {
		super(context);
	}

	public OnDrawBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnDrawBottom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init(Context context) {
		super.init(context);
		color_bg = context.getResources().getColor(R.color.qianhui2);
		color_line = context.getResources().getColor(R.color.shu_line);
		color_text1 = context.getResources().getColor(R.color.zi_c);
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setColor(color_bg);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(color_line);
		linePaint.setStrokeWidth(1);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(color_text1);
		// The size is 16 scaled by screen density, so the text keeps about the same physical size
		// across screens.
		textPaint.setTextSize(16 * screen_density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);

		for (int j = 1; j < column + 1; j++) {
			String text;
			// Pads to two digits: 7 gives "07" and 12 stays "12".
			if (j < 10)
				text = "0" + j;
			else
				text = "" + j;
			int left = (int) (unitLength * (j - 1));
			int right = (int) (unitLength * j);
			int top = 0;
			int bottom = (int) (unitLength);
			Rect area = new Rect(left, top, right, bottom);
			canvas.drawRect(area, bgPaint);
			// 画竖线
			if (j != 1)
				canvas.drawLine(left, top, left, bottom, linePaint);
			// 在这里绘制内容
			drawText(canvas, textPaint, text, area);
		}
	}

	@Override
	protected void setTotalWH() {
		totalWidth = unitLength * column;
		totalHeight = unitLength;
		// Records the new size at once; the onMeasure override would report the same totals on the
		// next layout pass.
		setMeasuredDimension((int) totalWidth, (int) totalHeight);
		invalidate();
	}
}
