/*
 * Builds a row in code: a title, a minus button, a count label, a plus button and a random-pick
 * button. Every change to the count, from the buttons or from a new range, passes through setNum.
 * setNum clamps the value to minNum..maxNum and updates the label, so the count handed to the
 * listener always lies in the current range.
 */
package com.fenriza.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baixingcp.child1.R;

/**
 * 机选一行：标题、个数（- / + 在 setRandomNumRange 的范围内调整）和“机选”按钮，
 * 点“机选”把自己和个数交给 RandomBtnClickListener。
 */
public class RandomSetView extends LinearLayout {
    private int minNum = 1;
    private int maxNum = 10;
    /**
     * Starts at 1, the initial minNum; the constructor's call to setNum puts it on the label.
     */
    private int randomNum = minNum;

    private final TextView txt_title;
    private final TextView txt_num;
    private RandomBtnClickListener listener;

    public RandomSetView(Context context) {
        this(context, null);
    }

    public RandomSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        txt_title = new TextView(context);
        // The title comes from the lineTitle XML attribute, and the TypedArray is recycled as soon
        // as it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RandomSetView);
        txt_title.setText(a.getString(R.styleable.RandomSetView_lineTitle));
        a.recycle();
        // Width 0 with weight 1 lets the title take all leftover width, which pushes the buttons
        // to the right end.
        addView(txt_title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        addView(button("-", new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(randomNum - 1);
            }
        }));
        txt_num = new TextView(context);
        txt_num.setGravity(Gravity.CENTER);
        // At least two ems wide, so the label keeps its width when the count goes from 9 to 10.
        txt_num.setMinEms(2);
        addView(txt_num);
        addView(button("+", new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(randomNum + 1);
            }
        }));
        addView(button("机选", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With no listener set, a click on the random-pick button does nothing.
                    listener.onRandomBtnClick(RandomSetView.this, randomNum);
                }
            }
        }));
        setNum(randomNum);
    }

    private Button button(String text, OnClickListener l) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(l);
        return b;
    }

    private void setNum(int num) {
        // With range 1..10, a value of 0 becomes 1 and 11 becomes 10, so minus at 1 and plus at 10
        // change nothing.
        randomNum = Math.max(minNum, Math.min(maxNum, num));
        txt_num.setText(String.valueOf(randomNum));
    }

    public void setRandomNumRange(int min, int max) {
        minNum = min;
        maxNum = max;
        // Re-clamps the current count: a count of 8 becomes 5 under a new range of 1..5. If min is
        // larger than max, the result is min.
        setNum(randomNum);
    }

    public void setLineTitle(String title) {
        txt_title.setText(title);
    }

    public void setOnRandomBtnClickListener(RandomBtnClickListener listener) {
        this.listener = listener;
    }

    public interface RandomBtnClickListener {
        void onRandomBtnClick(RandomSetView v, int randomCount);
    }
}
