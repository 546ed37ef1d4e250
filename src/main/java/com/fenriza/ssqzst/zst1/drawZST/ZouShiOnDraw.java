/*
 * Base for the trend-chart panels. It reads screen metrics on construction, makes one cell
 * unitLength, a thirteenth of the screen width, and measures itself at totalWidth by totalHeight
 * whatever specs the layout passes. setInfors takes the grid of values, derives row, column and a
 * provisional size, then calls the subclass's setTotalWH to settle the final size and redraw.
 * drawText centres a string in a cell for every subclass.
 */
package com.fenriza.ssqzst.zst1.drawZST;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenriza.util.ScreenUtils;

/**
 * 画布基类
 */
@SuppressLint("NewApi")
public abstract class ZouShiOnDraw extends LinearLayout {
	protected int screen_width;
	protected int screen_height;
	protected int screen_DPI;
	protected float screen_density;
	protected static final float count = 13;
	/** 行单位长度 */
	protected float unitLength = 10;
	/** 列数 */
	protected int column = 33;
	/** 行数 */
	protected int row = 30;
	/** 画布总宽度 */
	protected float totalWidth = 100;
	protected float totalHeight = 100;
	protected int[][] kj;
	protected Context context;

	public boolean isShowTongJi = false;
	public boolean isShowZheXian = false;
	public boolean isShowYiLou = true;

	public ZouShiOnDraw(Context context) {
		super(context);
		init(context);
	}

	public ZouShiOnDraw(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ZouShiOnDraw(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Runs from the base constructors before a subclass's field initializers, so a subclass field
	 * given a value in its declaration is set again after its init override returns.
	 */
	protected void init(Context context) {
		// LinearLayout skips onDraw by default; this turns drawing on.
		setWillNotDraw(false);
		// The layout editor has no screen metrics, so the size fields keep their declared defaults
		// there.
		if (isInEditMode())
			return;
		this.context = context;
		screen_width = ScreenUtils.getInstance().getWidth();
		screen_height = ScreenUtils.getInstance().getHeight();
		screen_DPI = ScreenUtils.getInstance().getDensityDPI();
		screen_density = ScreenUtils.getInstance().getDensity();
		unitLength = screen_width / count;
		totalWidth = screen_width;
		totalHeight = screen_height;
		setFocusable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension((int) totalWidth, (int) totalHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/** 绘制居中文字 */
	protected void drawText(Canvas canvas, Paint mTextPaint, String text, Rect bounds) {
		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		// For a cell from top 0 to bottom 80 with font top -17 and bottom 4: 0 + (80 - 4 - 17) / 2
		// + 17 = 46.5, giving baseline 46, which centres the glyph box vertically.
		int baseline = (int) (bounds.top + (bounds.bottom - bounds.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
		canvas.drawText(text, bounds.centerX() - mTextPaint.measureText(text) / 2, baseline, mTextPaint);
	}

	public int getTotalWidth() {
		return (int) totalWidth;
	}

	public int getTotalHeight() {
		return (int) totalHeight;
	}

	public void setInfors(int[][] kjj) {
		this.kj = kjj;
		// Size restarts from the screen on each call, so an earlier, larger grid does not leave
		// the panel oversized.
		totalWidth = screen_width;
		totalHeight = screen_height;
		if (kj == null || kj.length == 0) {
			setTotalWH();
			return;
		}
		row = kj.length;
		// Height is at least the screen height and grows to fit all rows.
		if (totalHeight < unitLength * row)
			totalHeight = unitLength * row;
		// An empty first row keeps the previous column count.
		if (kj[0].length == 0) {
			setTotalWH();
			return;
		}
		column = kj[0].length;
		// Width comes from the first row only, so the rows are taken to be of equal length. For
		// example, 33 columns at unitLength 83.08 gives 2741.5.
		totalWidth = (unitLength * kj[0].length);
		setTotalWH();
	}

	protected abstract void setTotalWH();
}
