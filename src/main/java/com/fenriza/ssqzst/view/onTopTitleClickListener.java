/*
 * Callbacks for taps on the left, center and right of a top title.
 */
package com.fenriza.ssqzst.view;

public interface onTopTitleClickListener{
    void onLeftClick();
    void onCenterClick();
    void onRightClick();
}
