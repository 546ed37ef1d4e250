/*
 * Draws a chart grid of row × column square cells of side unitLength, with text from kj[i][j],
 * alternating row colors and vertical dividers. While the statistics rows are hidden, cells whose
 * text is 0 are collected row by row. Each collected cell then gets the qiu_btm image and a
 * two-digit number, and with type 1 and isShowZheXian set, consecutive collected cells are joined
 * by a line. With isShowTongJi set, the last four rows form a statistics block under a thicker
 * rule, each row in its own text color. A null or empty kj draws only a placeholder text.
 */
package com.fenriza.fragment.fc3d;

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

public class OnDrawCenter extends ZouShiOnDraw {

    /**
     * Only type 1 enables the connecting line between collected cells; other values draw just the
     * images and numbers.
     */
    public int type = 0;
    private Bitmap qiu_btm;
    private int color_bg_h, color_bg_w, color_line, color_text1, zi_cxcs, zi_pjlc, zi_zdlc, zi_zdyl, color_zhexian;
    private Paint bgPaint, linePaint, textPaint;//背景 线 文字
    private Paint zheXianPaint;

    /**
     * Added to the column index to form each collected cell's number. Every constructor sets it to
     * 0 and nothing shown changes it, so the number equals j.
     */
    private int startNum;

    public OnDrawCenter(Context context) {
        super(context);
        startNum = 0;
    }

    public OnDrawCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        startNum = 0;
    }

    public OnDrawCenter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        startNum = 0;
    }

    //初始化颜色和画笔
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
        linePaint.setStrokeWidth(1.0f);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color_text1);
        textPaint.setTextSize(16 * screen_density);

        zheXianPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        zheXianPaint.setColor(color_zhexian);
        // This 5.0 width is replaced by 2.5 in onDraw before the paint draws any line.
        zheXianPaint.setStrokeWidth(5.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);

        Log.e("ondraw_center", "column= " + column);

        //用于画折线
        List<Rect> rects = new ArrayList<Rect>();
        List<Integer> haoMas = new ArrayList<Integer>();

        // These checks send a null or empty kj to the placeholder branch. The loops then use row
        // and column as bounds, not kj's own lengths.
        if (kj != null && kj.length > 0 && kj[0].length > 0) {
            for (int i = 0; i < row; i++) {
                for (int j = 0; j < column; j++) {

                    String text = kj[i][j] + "";

                    Rect rect = new Rect((int) (unitLength * j), (int) (unitLength * i), (int) (unitLength * (j + 1)), (int) (unitLength * (i + 1)));

                    // Odd rows use color_bg_h and even rows use color_bg_w, so row 0 is
                    // color_bg_w.
                    if (i % 2 != 0) {
                        bgPaint.setColor(color_bg_h);
                    } else {
                        bgPaint.setColor(color_bg_w);
                    }

                    canvas.drawRect(rect, bgPaint);
                    if (j != 0) {
                        //竖线
                        canvas.drawLine((int) (unitLength * j), (int) (unitLength * i), (int) (unitLength * j), (int) (unitLength * (i + 1)), linePaint);
                    }

                    if (isShowTongJi) {
                        // Row row - 4 starts the statistics block; with row 34 it is row 30. A 2
                        // px line is drawn across its top edge, then the width goes back to 1 for
                        // the dividers.
                        if (i == row - 4) {
                            linePaint.setStrokeWidth(2);
                            canvas.drawLine(0, (int) (unitLength * i), totalWidth, (int) (unitLength * i), linePaint);
                            linePaint.setStrokeWidth(1.0f);
                        }
                    }

                    // Zero cells are collected only when isShowTongJi is off, so statistics values
                    // are never covered by images.
                    if (text.equals("0") && !isShowTongJi) {
                        //需要用来画折线的坐标
                        rects.add(rect);
                        haoMas.add(startNum + j);
                    } else {
                        textPaint.setColor(color_text1);
                    }

                    //画文字，区分下，是否需要画统计部分
                    if (isShowYiLou) {
                        drawText(canvas, textPaint, text, rect);
                    }

                    // The four statistics rows, row - 4 to row - 1, take zi_cxcs, zi_pjlc, zi_zdyl
                    // and zi_zdlc in that order; other rows keep the current text color.
                    if (isShowTongJi) {
                        if (i == row - 4) {
                            textPaint.setColor(zi_cxcs);
                        } else if (i == row - 3) {
                            textPaint.setColor(zi_pjlc);
                        } else if (i == row - 2) {
                            textPaint.setColor(zi_zdyl);
                        } else if (i == row - 1) {
                            textPaint.setColor(zi_zdlc);
                        }
                        drawText(canvas, textPaint, text, rect);
                    }
                }
            }
            //画折线
            for (int k = 0; k < rects.size(); k++) {
                if (type == 1 && isShowZheXian) {
                    if (k < rects.size() - 1) {
                        zheXianPaint.setStrokeWidth(2.5f);
                        canvas.drawLine(rects.get(k).centerX(), rects.get(k).centerY(), rects.get(k + 1).centerX(), rects.get(k + 1).centerY(), zheXianPaint);
                    }
                }
                //画球
                canvas.drawBitmap(qiu_btm, null, rects.get(k), bgPaint);
                //文字
                textPaint.setColor(color_bg_w);
                // Numbers under 10 are padded, so column 3 shows 03 and column 12 shows 12.
                if (haoMas.get(k) < 10) {
                    drawText(canvas, textPaint, "0" + String.valueOf(haoMas.get(k)), rects.get(k));
                } else {
                    drawText(canvas, textPaint, "" + String.valueOf(haoMas.get(k)), rects.get(k));
                }
            }
        } else {
            // The placeholder is drawn into a rect covering the whole view, sized by totalWidth
            // and totalHeight.
            Rect rect = new Rect(0, 0, (int) totalWidth, (int) totalHeight);
            drawText(canvas, textPaint, "暂无数据!", rect);
        }
    }

    //设置球的图片
    public void setQiu_btm(int resId) {
        // Decodes the resource once and keeps the bitmap for every later onDraw.
        qiu_btm = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    // 设置宽高
    protected void setTotalWH() {

        // Example: column 10, row 30 and unitLength 40 give a 400 × 1200 view.
        totalWidth = unitLength * column;
        totalHeight = unitLength * row;
        setMeasuredDimension((int) (totalWidth), (int) (totalHeight));
        invalidate();
    }
}
