/*
 * Declares what each prize item must offer: a legacy string-to-Spanned formatter and a method that
 * fills a given view with ball views.
 */
package com.fenriza.activity.prizedetail;

import android.text.Spanned;
import android.view.View;

/**
 * @类描述：本接口用于规定PrizeItemBase及其子类必须要实现的方法格式
 * @功能描述:
 */

public interface PrizeNumFormatInterface {
	//=======================================================
	//● 已废弃︶︶︶︶︶
	@Deprecated
	public Spanned formatPrizeNumSpanned(String prizeNum);
	
	public void initNumView(View view);
}
