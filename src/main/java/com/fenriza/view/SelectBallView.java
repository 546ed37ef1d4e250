/*
 * Draws a grid of numbered balls for a list of BallInfo objects and toggles a ball's selected flag
 * when it is tapped. onMeasure picks the column count from the width and fixes each row's height
 * at cellSize. onDraw and onTouchEvent use the same column count to map between screen positions
 * and list indices. toggle changes the shared BallInfo objects in place, then notifies
 * TouZhuHelper. The list is held by reference, so changes that other code makes to it show up on
 * the next tap and redraw.
 */
package com.fenriza.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.baixingcp.child1.R;
import com.fenriza.TouZhuHelper;
import com.fenriza.bean.WeiZhi;
import com.fenriza.ssqzst.zst.info.BallInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选球面板：把给它的 BallInfo 列表画成一格一格的球，点一下选中/取消，
 * 选中个数不超过 select_max（0 为不限），每次点击通过 TouZhuHelper 通知监听者。
 */
public class SelectBallView extends View {
    /**
     * Shared with the caller; the selection state lives in these objects, not in the view.
     */
    private List<BallInfo> ballInfoList = new ArrayList<>();
    private int select_max;
    private int select_count;
    private int ballColor;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side of one grid cell, 40dp in pixels; it also sets the row height and the text size.
     */
    private final float cellSize;
    private int columns = 1;

    public SelectBallView(Context context) {
        this(context, null);
    }

    public SelectBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectBallView);
        ballColor = a.getColor(R.styleable.SelectBallView_ballColor, Color.parseColor("#D32F2F"));
        a.recycle();
        cellSize = 40 * context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cellSize * 0.4f);
    }

    public void setBallInfoList(List<BallInfo> ballInfoList) {
        this.ballInfoList = ballInfoList;
        // Recounted so the limit check matches the balls already selected in the new list.
        select_count = countSelected();
        requestLayout();
        invalidate();
    }

    public void setSelect_max(int select_max) {
        this.select_max = select_max;
    }

    public void setSelect_count(int select_count) {
        this.select_count = select_count;
    }

    private int countSelected() {
        int n = 0;
        for (BallInfo info : ballInfoList) {
            if (info.isSelected()) {
                n++;
            }
        }
        return n;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, the view asks for seven cells across.
            width = (int) (cellSize * 7);
        }
        // Example at density 2: cellSize is 80px, a width of 600px gives 7 columns, and 33 balls
        // give 5 rows, for a height of 400px.
        columns = Math.max(1, (int) (width / cellSize));
        int rows = (ballInfoList.size() + columns - 1) / columns;
        setMeasuredDimension(width, (int) (rows * cellSize));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Columns share the whole width, so leftover space widens each cell; rows keep the
        // cellSize height.
        float cell = getWidth() / (float) columns;
        float radius = cellSize * 0.42f;
        for (int i = 0; i < ballInfoList.size(); i++) {
            BallInfo info = ballInfoList.get(i);
            float cx = cell * (i % columns) + cell / 2;
            float cy = cellSize * (i / columns) + cellSize / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(info.isSelected() ? ballColor : Color.WHITE);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(info.isSelected() ? Color.WHITE : ballColor);
            // Subtracting half of ascent plus descent centres the digits vertically on cy.
            canvas.drawText(info.getNum(), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the press is what makes the later ACTION_UP arrive here.
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float cell = getWidth() / (float) columns;
        int col = (int) (event.getX() / cell);
        int row = (int) (event.getY() / cellSize);
        int index = row * columns + col;
        // A tap at the right edge can give col equal to columns, which would otherwise land on the
        // first ball of the next row.
        if (col < columns && index >= 0 && index < ballInfoList.size()) {
            toggle(index);
        }
        return true;
    }

    private void toggle(int index) {
        BallInfo info = ballInfoList.get(index);
        // 机选等操作直接改了列表，先按列表对齐选中个数
        select_count = countSelected();
        if (info.isSelected()) {
            info.setSelected(false);
            select_count--;
        } else if (select_max > 0 && select_count >= select_max) {
            Toast.makeText(getContext(), "最多选择" + select_max + "个", Toast.LENGTH_SHORT).show();
            return;
        } else {
            info.setSelected(true);
            select_count++;
        }
        invalidate();
        TouZhuHelper helper = TouZhuHelper.getInstance();
        // The WeiZhi carries the ball's wei and its index in the list.
        helper.ballClick(new WeiZhi(info.getWei(), index));
        if (helper.ballClickListener != null) {
            helper.ballClickListener.ballClick();
        }
    }
}
