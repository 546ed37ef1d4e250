/*
 * Inherits all number formatting and ball drawing from QXCPrizeItem and only names itself via
 * ANHUIK3_LOTTERY_ID_INT.
 */
package com.fenriza.activity.prizedetail;

import com.fenriza.content.Constants;

/**
 * @类描述：安徽快3，号码格式为三个骰子点数："1,2,3"
 * @功能描述:
 */

public class AHK3PrizeItem extends QXCPrizeItem {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.ANHUIK3_LOTTERY_ID_INT);
	}

}
