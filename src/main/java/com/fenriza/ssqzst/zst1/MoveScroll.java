/*
 * Makes a group of scroll views move together. When this view is dragged or settles its scroll
 * through the two overridden CustomScrollView hooks, it passes the offset to each linked
 * MoveScroll, and each one applies only the axes its type allows. SCR_CENTER follows both axes,
 * SCR_LEFT only the vertical, and SCR_TOP and SCR_BOTTOM only the horizontal.
 */
package com.fenriza.ssqzst.zst1;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装辅助移动的ScrollView
 */
public class MoveScroll extends CustomScrollView {

	public static final int SCR_CENTER = 0;
	public static final int SCR_LEFT = 1;
	public static final int SCR_TOP = 2;
	public static final int SCR_BOTTOM = 3;
	private int type;
	private List<MoveScroll> scrs = new ArrayList<MoveScroll>();

	public MoveScroll(Context context) {
		super(context);
	}

	public MoveScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onTouchEventMove(int dx, int dy) {
		if (scrs == null || scrs.size() < 0)
			return;
		for (MoveScroll s : scrs) {
			// A null entry ends the loop, so views after it in the list are not moved.
			if (s==null)return;
			switch (s.getType()) {
			case SCR_CENTER:
				s.scrollBy(dx, dy);
				break;
			case SCR_LEFT:
				s.scrollBy(0, dy);
				break;
			case SCR_TOP:
				s.scrollBy(dx, 0);
				break;
			case SCR_BOTTOM:
				s.scrollBy(dx, 0);
				break;
			}
		}
	}

	@Override
	protected void computeScroll_(int x, int y) {
		if (scrs == null || scrs.size() < 0)
			return;
		for (MoveScroll s : scrs) {
			if (s==null)return;
			switch (s.getType()) {
			case SCR_CENTER:
				s.scrollTo(x, y);
				break;
			case SCR_LEFT:
				s.scrollTo(0, y);
				break;
			case SCR_TOP:
				s.scrollTo(x, 0);
				break;
			case SCR_BOTTOM:
				s.scrollTo(x, 0);
				break;
			}
		}
	}

	public void setGuanLian(List<MoveScroll> scrs) {
		// Appends rather than replaces, so each call adds to the links already held.
		this.scrs.addAll(scrs);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
