/*
 * Abstract click-listening LinearLayout; both constructors store the Context, then call init,
 * passing null attributes when built in code.
 */
package com.fenriza.ssqzst.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLinear extends LinearLayout implements View.OnClickListener{
    protected Context context;

    public BaseLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);

    }

    /**
     * Runs from this class's constructor, before a subclass's own field initializers, which then
     * overwrite anything init assigned to those fields.
     */
    protected abstract void init(AttributeSet attrs);
    public BaseLinear(Context context) {
        super(context);
        this.context = context;
        init(null);
    }


    @Override
    public void onClick(View v) {
    }
}
