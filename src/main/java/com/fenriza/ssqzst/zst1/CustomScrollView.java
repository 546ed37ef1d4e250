/*
 * Touch-driven panning container. Drag deltas go to onTouchEventMove. On release a Scroller fling
 * starts, and computeScroll passes each frame's position on to computeScroll_. Both the fling
 * range and the clamp in scrollTo come from the first child's size compared with the container's.
 * The VelocityTracker lives only from the first event of a gesture until release.
 */
package com.fenriza.ssqzst.zst1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 可上下左右滚动的容器：内容按自身大小测量，不受容器限制。拖动时把移动量交给onTouchEventMove，
 * 松手后的惯性滑动每一帧把位置交给computeScroll_，由子类决定滚动哪些视图。滚动位置限制在内容范围内。
 */
public abstract class CustomScrollView extends FrameLayout {
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private float lastX, lastY;

	public CustomScrollView(Context context) {
		this(context, null);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/** 手指移动了(dx, dy)，内容应滚动的距离 */
	protected abstract void onTouchEventMove(int dx, int dy);

	/** 惯性滑动到了(x, y) */
	protected abstract void computeScroll_(int x, int y);

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		// UNSPECIFIED in both directions lets the child take its full content size, which is what
		// gives maxScrollX and maxScrollY a non-zero range.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(unspecified, unspecified);
	}

	private int maxScrollX() {
		// Example: a 1200 px wide child in an 800 px wide view gives 400; a narrower child, or no
		// child, gives 0.
		return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
	}

	private int maxScrollY() {
		return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
	}

	@Override
	public void scrollTo(int x, int y) {
		// Example with a 400 × 0 range: scrollTo(500, -20) ends at (400, 0).
		super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops a running fling, so the drag starts from where the content
			// stopped.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is last minus current: a finger moving left from x=300 to x=280 gives
			// dx=20.
			onTouchEventMove((int) (lastX - event.getX()), (int) (lastY - event.getY()));
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity is measured in pixels per second and negated, because the content moves
			// opposite to the finger.
			velocityTracker.computeCurrentVelocity(1000);
			scroller.fling(getScrollX(), getScrollY(), -(int) velocityTracker.getXVelocity(),
					-(int) velocityTracker.getYVelocity(), 0, maxScrollX(), 0, maxScrollY());
			velocityTracker.recycle();
			velocityTracker = null;
			invalidate();
			break;
		}
		// Returning true for every event, including DOWN, keeps the rest of the gesture coming to
		// this view.
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			computeScroll_(scroller.getCurrX(), scroller.getCurrY());
			// Requests another frame so that computeScroll runs again until the fling finishes.
			postInvalidate();
		}
	}
}
