/*
 * Inherits all formatting and ball drawing from QXCPrizeItem; only the name differs, looked up by
 * JSK3_LOTTERY_ID_INT.
 */
package com.fenriza.activity.prizedetail;

import com.fenriza.content.Constants;

/**
 * @类描述：江苏快3，号码格式为三个骰子点数："1,2,3"
 * @功能描述:
 */

public class JSK3PrizeItem extends QXCPrizeItem {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.JSK3_LOTTERY_ID_INT);
	}

}
