/*
 * Inherits all formatting and ball drawing from QXCPrizeItem; only the name comes from
 * PL3_LOTTERY_ID_INT.
 */
package com.fenriza.activity.prizedetail;

import com.fenriza.content.Constants;

/**
 * @类描述：排列三，号码格式："1,2,3"，每位一个球
 * @功能描述:
 */

public class PL3PrizeItem extends QXCPrizeItem {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.PL3_LOTTERY_ID_INT);
	}

}
