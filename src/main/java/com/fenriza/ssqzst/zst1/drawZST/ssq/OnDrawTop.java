/*
 * Draws a two-row header for a chart grid of column cells, each unitLength pixels square. The top
 * row shows labelled, coloured zone bands: three 11-cell bands for the red type, or two 8-cell
 * bands when type equals TYPE_BLUE, with short vertical dividers. The bottom row shows each column
 * number padded to two digits. init sets up three Paint objects that onDraw recolours and reuses
 * on every pass, and setTotalWH reports a size of column by two cells, matching what onDraw
 * paints.
 */
package com.fenriza.ssqzst.zst1.drawZST.ssq;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import com.baixingcp.child1.R;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;

public class OnDrawTop extends ZouShiOnDraw{
	private Paint bgPaint;
	private Paint linePaint;
	private Paint textPaint;
	
	private int color_bg;
	private int color_line;
	private int color_text1;
	
    /**
     * Only compared with TYPE_BLUE in onDraw: 1 selects the blue header, and 0 or any other value
     * gives the red one.
     */
    public int type = 0;
	public int TYPE_RED = 0;
	public int TYPE_BLUE = 1;

	
	public OnDrawTop(Context context) {
		super(context);
	}
	
	public OnDrawTop(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OnDrawTop(Context context, AttributeSet attrs) {
		super(context, attrs);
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
		textPaint.setTextSize(16 * screen_density);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
		
		float bgHW = 3;
		Log.e("ondraw_top", "column= "+column);
		
		// Estimates a three-character label's width as three times the text size, e.g. 96 px for
		// 32 px text, and uses it to centre each label in its band.
		float textWidth = textPaint.getTextSize() * bgHW;
		/**
		 * 画分区,上头的部分
		 */
		float bandWidth,bgHeight,hei_x;
		if(type != TYPE_BLUE){//默认为type=red时绘制
			textPaint.setColor(getResources().getColor(R.color.red));
			bandWidth = unitLength*11;
			bgHeight = unitLength*2;
			Rect rect_hong_1 = new Rect(0, 0, (int) bandWidth, (int) bgHeight);
			Rect rect_hong_2 = new Rect((int) bandWidth,0, (int) bandWidth * 2, (int) bgHeight);
			Rect rect_hong_3 = new Rect((int) bandWidth * 2, 0, (int) bandWidth * 3, (int) bgHeight);

			bgPaint.setColor(getResources().getColor(R.color.bgh_c_ssq));
			canvas.drawRect(rect_hong_1,bgPaint);
			String text_h1 = "红一区";
			// With unitLength 40 a band is 440 px wide, so a 96 px label starts at x = 220 - 48 =
			// 172; each later band adds one bandWidth.
			hei_x = bandWidth / 2 - textWidth / 2;
			// The baseline is half a cell down plus a sixth of the measured label width, and it is
			// shared by every label in this branch.
			float hei_y = unitLength/2 + textPaint.measureText(text_h1) / 6;
			canvas.drawText(text_h1, hei_x, hei_y, textPaint);
		
			bgPaint.setColor(getResources().getColor(R.color.bgb_ssq));
			canvas.drawRect(rect_hong_2,bgPaint);
            String text_h2 = "红二区";
            float hei_x_h2 = bandWidth / 2 + bandWidth - textWidth / 2;
            canvas.drawText(text_h2, hei_x_h2, hei_y, textPaint);

            bgPaint.setColor(getResources().getColor(R.color.bgh_c_ssq));
            canvas.drawRect(rect_hong_3,bgPaint);
            String text_h3 = "红三区";
            float hei_x_h3 = bandWidth * 2 + bandWidth / 2 - textWidth / 2;
            canvas.drawText(text_h3, hei_x_h3, hei_y, textPaint);
            //红球区分数字一分为三分
			canvas.drawLine(unitLength*column/3,0,unitLength*column/3,unitLength,linePaint);//第一分
			canvas.drawLine(unitLength*(column/3)*2,0,unitLength*(column/3)*2,unitLength,linePaint);//第二分
		}else{//type=blue时绘制
			textPaint.setColor(getResources().getColor(R.color.blue));
			// The single divider below is at half the total width, so with 16 columns it meets the
			// 8-cell band edge.
			bandWidth = unitLength*8;
			bgHeight = unitLength*2;
			Rect rect_blue_1 = new Rect(0, 0, (int) bandWidth, (int) bgHeight);
			Rect rect_blue_2 = new Rect((int) bandWidth, 0, (int) bandWidth * 2,(int) bgHeight);
			bgPaint.setColor(getResources().getColor(R.color.bgh_c_blue));
			canvas.drawRect(rect_blue_1,bgPaint);
			String text_w1 = "蓝一区";
			hei_x = bandWidth / 2 - textWidth / 2;
			float hei_y = unitLength/2 + textPaint.measureText(text_w1) / 6;
			canvas.drawText(text_w1, hei_x, hei_y, textPaint);
			
			bgPaint.setColor(getResources().getColor(R.color.bgb_blue));
			canvas.drawRect(rect_blue_2,bgPaint);
			String text_w2 = "蓝二区";
			float hei_x_w2 = bandWidth / 2 + bandWidth - textWidth / 2;
			canvas.drawText(text_w2, hei_x_w2, hei_y, textPaint);
            //蓝球区分数字平分为二
			canvas.drawLine(unitLength*column/2,0,unitLength*column/2,unitLength,linePaint);
		}
		
		/**
		 * 画下面的数字部分
		 */
		textPaint.setColor(color_text1);
		// The text colour was just reset from the band colour because textPaint is reused. Each
		// cell is filled white over the lower half of the bands and labelled 01 … 09, 10 and so
		// on. The horizontal line after the loop is drawn last so these cells, which start at y =
		// unitLength, don't cover it.
		for(int i=1;i<column+1;i++){
			String text ;
			if(i<10){
				text = "0" + i;
			}else{
				text = "" + i;
			}
			Rect rect = new Rect((int)(unitLength*(i-1)), (int)unitLength, (int)(unitLength*i), (int)(unitLength*2));
			bgPaint.setColor(getResources().getColor(R.color.white));
			canvas.drawRect(rect,bgPaint);
			// The first cell has no left divider because it starts at the view's left edge.
			if(i != 1)
			canvas.drawLine((int)(unitLength*(i-1)),(int)unitLength,(int)(unitLength*(i-1)),(int)(unitLength*2),linePaint);
			
			drawText(canvas,textPaint,text,rect);

            
		}
		/*
		 * 画横着的分割线
		 */
		canvas.drawLine(0,unitLength,unitLength*column,unitLength,linePaint);
	}

	/**
	 * For example, 33 columns at 40 px give 1320 by 80.
	 */
	@Override
	protected void setTotalWH() {
		totalWidth = unitLength*column;
		totalHeight = unitLength*2;
		invalidate();
		this.setMeasuredDimension((int)totalWidth,(int)totalHeight);
	}

}
