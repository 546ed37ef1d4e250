/*
 * Draws a single strip of column square cells, each unitLength wide and labelled with its
 * zero-based index. init prepares the colors and paints, onDraw paints the cells, and setTotalWH
 * sizes the view to column × unitLength wide and one unitLength high.
 */
package com.fenriza.fragment.fc3d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.baixingcp.child1.R;
import com.fenriza.ssqzst.zst1.drawZST.ZouShiOnDraw;

public class OnDrawBottom extends ZouShiOnDraw {
    private int color_bg, color_line, color_text1;
    private Paint bgPaint, linePaint, textPaint;//背景 线 文字

    public OnDrawBottom(Context context) {
        super(context);
    }

    public OnDrawBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnDrawBottom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //初始化颜色和画笔
    protected void init(Context context) {
        super.init(context);
        color_bg = context.getResources().getColor(R.color.qianhui2);
        color_line = context.getResources().getColor(R.color.shu_line);
        color_text1 = context.getResources().getColor(R.color.zi_c);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(color_bg);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color_line);
        linePaint.setStrokeWidth(1.0f);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color_text1);
        // Text size is scaled by screen_density, so 16 becomes 32 px at density 2.
        textPaint.setTextSize(16 * screen_density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole canvas white before any cell is drawn.
        canvas.drawColor(Color.WHITE);
        // Cells are counted from i = 1, so the label is i - 1. With column 12 the labels run from
        // 00 to 09, then 10 and 11 without padding.
        for (int i = 1; i < column + 1; i++) {
            String text = "";
            if ((i - 1) < 10) {
                text = "0" + (i - 1);
            } else {
                text = "" + (i - 1);
            }

            //背景
            Rect rect = new Rect((int) (unitLength * (i - 1)), 0, (int) (unitLength * (i)), (int) (unitLength));
            canvas.drawRect(rect, bgPaint);

            //竖线
            if (i != 1) {
                canvas.drawLine((int) (unitLength * (i - 1)), 0, (int) (unitLength * (i - 1)), (int) (unitLength), linePaint);
            }
            //文字
            drawText(canvas, textPaint, text, rect);
        }
    }

    // 设置宽高
    protected void setTotalWH() {

        // Example: column 10 and unitLength 40 give a 400 × 40 view, and invalidate then redraws
        // it at that size.
        totalWidth = unitLength * column;
        totalHeight = unitLength;

        setMeasuredDimension((int) (totalWidth), (int) (totalHeight));
        invalidate();
    }
}
