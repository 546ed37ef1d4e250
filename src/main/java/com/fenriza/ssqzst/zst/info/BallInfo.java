/*
 * Holds the state of one ball in a number picker: the rectangle it takes up, its prize text, its
 * colour type (one of the three constants), its click and checked flags, its 0-based position and
 * its number string. clone gives a field-by-field copy, or prints the trace and returns null if
 * super.clone throws.
 */
package com.fenriza.ssqzst.zst.info;

import java.io.Serializable;

public class BallInfo implements Serializable ,Cloneable{
	
	/** 0白球，1红球，2黄球 */
	public static final int isWhite=0;
	public static final int isRed=1;
	public static final int isYellow=2;
	
	public int rect_left;
	public int rect_right;
	public int rect_top;
	public int rect_bottom;
	public String prize;
	public int type;//0白球，1红球，2黄球
	private boolean isSelected = false;//判断是点击状态
	public boolean isChecked = false;//判断是否选中号码状态
	private int wei;//第几位被选中,这里面编码从0开始
	private String num;//被点击的号码
	@Override
	public Object clone() {
		BallInfo cis = null;
        try {
            // Object.clone copies each field shallowly, so the copy shares the same String objects
            // as the source.
            cis = (BallInfo) super.clone();  
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }                   
        return cis;
	}
	
	public BallInfo(int wei,String num) {
		this.wei = wei;
		this.num = num;
	}
	/**
	 * Leaves wei at its default 0, the same value as the first position.
	 */
	public BallInfo(String num) {
		this.num = num;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public int getWei() {
		return wei;
	}
	public void setWei(int wei) {
		this.wei = wei;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
}
