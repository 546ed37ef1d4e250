package com.fenriza.util;

/**
 * 自定义dialog按钮监听
 */
public interface MyDialogListener {
	// 确定按钮的回调方法
	public void onOkClick(int[] num);
	// 取消按钮的回调方法
	public void onCancelClick();
}
