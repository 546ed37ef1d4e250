/*
 * Draws a grid from the per-row strings in miss. A "0" cell becomes the qiu_btm bitmap labelled
 * with its two-digit, 1-based column number. Any other cell shows its value when isYL is set, and
 * four rows below the data show per-column statistics. setArrayChartItems fills miss from each
 * ChartItem and precomputes the statistics into shared arrays that onDraw only reads. Cell size
 * comes from screen width in the constructor. setLan must be called before setArrayChartItems, and
 * qiu_btm must be set before any hit cell is drawn.
 */
package com.fenriza.ssqzst.zst;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.miao.AppUtil;

import com.baixingcp.child1.R;
import com.fenriza.bean.ChartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义一个linearlayout
 */
public class MyLL extends LinearLayout {

	private Bitmap qiu_btm;

	private String[][] miss;
	private int bg_b;
	private int bg_h;
	private boolean isLan = false;
	private int w = 40;
	private int h = 41;
	private int[][] kj = new int[0][];
	public ArrayList<ChartItem> arrayChartItems = null;// 所有的数据
	/**
	 * Columns drawn per row, taken from the data in setArrayChartItems. It must not exceed 100,
	 * the size of the statistic arrays.
	 */
	private int widthNum = 16;
	private boolean isZX = true;
	private boolean isYL = true;
	private boolean isTJ = true;

	private final int count = 33;// 总列数
	/**
	 * Per-column statistics shown after the data rows: hit count, average of the value just before
	 * each hit, largest value, and longest run of consecutive hits.
	 */
	private int[] cxcs = new int[100];
	private int[] pjyl = new int[100];
	private int[] zdyl = new int[100];
	private int[] zdlc = new int[100];
	private int pmW;// 屏幕宽
	private int pmH;// 屏幕高
	private int pmD1;// 屏幕dpi
	private float pmD2;// 屏幕密度
	private Context context;

	private int color_zi_b;
	private int color_zi_c;
	private int line_shu;
	private int zi_cxcs;
	private int zi_pjlc;
	private int zi_zdlc;
	private int zi_zdyl;
	private int color_zhexian;

	public MyLL(Context context) {
		this(context, null);
	}

	public MyLL(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);

		pmW = AppUtil.getWidth();
		pmH = AppUtil.getHeight();
		pmD1 = AppUtil.getDensityDpi();
		pmD2 = AppUtil.getDensity();

		// Cell width is a fourteenth of the screen width, and rows are one pixel taller; e.g. a
		// 1080-pixel screen gives w = 77 and h = 78.
		w = pmW / 14;
		h = w + 1;

		this.context = context;
		color_zi_b = context.getResources().getColor(R.color.white);
		color_zi_c = context.getResources().getColor(R.color.zi_c);
		line_shu = context.getResources().getColor(R.color.shu_line);
		zi_cxcs = context.getResources().getColor(R.color.cxcs);
		zi_pjlc = context.getResources().getColor(R.color.pjlc);
		zi_zdlc = context.getResources().getColor(R.color.zdlc);
		zi_zdyl = context.getResources().getColor(R.color.zdyl);

		color_zhexian = context.getResources().getColor(R.color.zhexian_lan);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/**
		 * 设置宽度
		 */

		int width = w * (count);
		// The measure specs are ignored and the size is fixed at 33 by 30 cells, e.g. 2541 x 2340
		// pixels when w = 77.
		int height = h * (30);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		List<Rect> rects = new ArrayList<>();
		List<Integer> hao = new ArrayList<>();
		Paint paint_bg = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint paint_zi = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint paint_line = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint paint_zheXian = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (miss == null) {
			return;
		}
		// text keeps its value across cells. While isTJ is false it is never reassigned, so every
		// statistic cell shows "-".
		String text = "-";
		for (int i = 0; i < miss.length + 4; i++) {
			paint_zi.setColor(color_zi_c);// 设置字体颜色
			paint_zi.setTextSize(14 * pmD2);// 设置字体大小
			paint_zi.setTextAlign(Paint.Align.CENTER);// 设计字体中心对齐方式

			paint_line.setColor(line_shu);
			paint_zheXian.setColor(color_zhexian);

			for (int j = 0; j < widthNum; j++) {

				Rect rect = new Rect(w * j, h * i, (j + 1) * w - 2,
						(i + 1) * h);// 设置小球每列的位置

				if (i == miss.length) {
					paint_zi.setColor(zi_cxcs);
					if (isTJ)
						text = cxcs[j] + "";
					drawText(canvas, paint_zi, text, rect);
				} else if (i == miss.length + 1) {
					paint_zi.setColor(zi_pjlc);
					if (isTJ)
						text = pjyl[j] + "";
					drawText(canvas, paint_zi, text, rect);
				} else if (i == miss.length + 2) {
					paint_zi.setColor(zi_zdyl);
					if (isTJ)
						text = zdyl[j] + "";
					drawText(canvas, paint_zi, text, rect);
				} else if (i == miss.length + 3) {
					paint_zi.setColor(zi_zdlc);
					if (isTJ)
						text = zdlc[j] + "";
					drawText(canvas, paint_zi, text, rect);
				} else {
					// Hit cells are only collected here, in row-major order, and are drawn after
					// the grid so bitmaps and lines sit on top of the text.
					if (miss[i][j].equals("0")) {
						rects.add(rect);
						hao.add(j + 1);
					} else {
						if (isYL) {
							drawText(canvas, paint_zi, miss[i][j], rect);
						}
					}
				}
			}
		}

		// With isLan and isZX set, each hit's centre is joined to the next collected hit, tracing
		// a line through them in row-major order.
		for (int k = 0; k < rects.size(); k++) {
			if (k < rects.size() - 1) {
				if (isLan && isZX) {
					paint_zheXian.setStrokeWidth(2.5f);
					canvas.drawLine(rects.get(k).centerX(),
							rects.get(k).centerY(),
							rects.get(k + 1).centerX(),
							rects.get(k + 1).centerY(), paint_zheXian);
				}
			}
			canvas.drawBitmap(qiu_btm, null, rects.get(k), paint_bg);
			paint_zi.setColor(color_zi_b);
			if (hao.get(k) < 10)
				drawText(canvas, paint_zi, "0" + String.valueOf(hao.get(k)),
						rects.get(k));
			else
				drawText(canvas, paint_zi, String.valueOf(hao.get(k)),
						rects.get(k));
		}

	}

	/**
	 * Relies on the paint's CENTER alignment for horizontal centring. It places the baseline so
	 * the font box is vertically centred; e.g. top 0, bottom 41, fm.top -15, fm.bottom 4 gives (41
	 * - 4 - 15) / 2 + 15 = 26.
	 */
	private void drawText(Canvas canvas, Paint paint, String text, Rect rect) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		int baseLine = (int) (rect.top + (rect.bottom - rect.top - fm.bottom + fm.top)
				/ 2 - fm.top);
		canvas.drawText(text, rect.centerX(), baseLine, paint);
	}

	public void setQiu_btm(int id) {
		this.qiu_btm = BitmapFactory.decodeResource(context.getResources(), id);
	}

	public void setKj(int[][] kj) {
		this.kj = kj;
		invalidate();
	}

	/**
	 * onDraw reads this flag to enable the line, and setArrayChartItems reads it to choose lanMiss
	 * or hongMiss.
	 */
	public void setLan(boolean isLan) {
		this.isLan = isLan;
	}

	public ArrayList<ChartItem> getArrayChartItems() {
		return arrayChartItems;
	}

	/**
	 * Requires a non-empty list, since miss[0] is read. Rows should be of equal length, because
	 * widthNum comes from the last row while the statistics loop uses the first row's length.
	 * Every string must parse as an int.
	 */
	public void setArrayChartItems(ArrayList<ChartItem> arrayChartItems) {
		this.arrayChartItems = arrayChartItems;

		miss = new String[arrayChartItems.size()][];
		for (int i = 0; i < arrayChartItems.size(); i++) {
			if (isLan) {
				miss[i] = arrayChartItems.get(i).lanMiss();
			} else {

				miss[i] = arrayChartItems.get(i).hongMiss();
			}
			widthNum = miss[i].length;
		}
		clear();

		ArrayList<ArrayList<Integer>> yls = new ArrayList<>();
		int yl_h = 0;
		for (int i = 0; i < miss[0].length; i++) {
			int lc = 1;
			// Starts at 1, so a column with any hit reports a run of at least 1. lc grows only
			// while "0" follows "0" in the row above, and is reset to 0 afterwards if the column
			// has no hits.
			zdlc[i] = 1;
			ArrayList<Integer> yl = new ArrayList<>();
			for (int j = 0; j < miss.length; j++) {
				if (miss[j][i].equals("0")) {
					cxcs[i]++;
				}
				if (Integer.parseInt(miss[j][i]) > zdyl[i]) {
					zdyl[i] = Integer.parseInt(miss[j][i]);
				}
				if (j > 0 && miss[j - 1][i].equals("0")
						&& miss[j][i].equals("0")) {
					lc++;
					if (lc > zdlc[i]) {
						zdlc[i] = lc;
					}
				} else {
					lc = 1;
				}
				// For each hit below row 0, records the value in the row above. A hit in row 0
				// counts in cxcs but adds nothing here.
				if (j > 0) {
					if (miss[j][i].equals("0")) {
						yl.add(Integer.parseInt(miss[j - 1][i]));
					}
				}
			}
			if (cxcs[i] == 0)
				zdlc[i] = 0;
			yls.add(yl);
		}

		for (int i = 0; i < yls.size(); i++) {
			yl_h = 0;
			for (int j = 0; j < yls.get(i).size(); j++) {
				yl_h = yl_h + yls.get(i).get(j);
			}
			// Integer division, e.g. column values 2, 0, 1, 0 give cxcs 2, recorded values 2 and
			// 1, so pjyl = 3 / 2 = 1. With no hits, the largest value stands in.
			if (cxcs[i] == 0)
				pjyl[i] = zdyl[i];
			else
				pjyl[i] = yl_h / cxcs[i];

		}

	}

	/**
	 * Only stores the flags. No invalidate() is issued, so a redraw must be triggered separately.
	 */
	public void setBoolean(boolean isYL, boolean isZX, boolean isTJ) {
		this.isYL = isYL;
		this.isZX = isZX;
		this.isTJ = isTJ;
	}

	private void clear() {
		for (int i = 0; i < zdlc.length; i++) {
			cxcs[i] = 0;
			pjyl[i] = 0;
			zdyl[i] = 0;
			zdlc[i] = 0;
		}
	}
}
