/*
 * Inherits all formatting and ball drawing from QXCPrizeItem; only the name differs, looked up by
 * PL5_LOTTERY_ID_INT.
 */
package com.fenriza.activity.prizedetail;

import com.fenriza.content.Constants;

/**
 * @类描述：排列五，号码格式："1,2,3,4,5"，每位一个球
 * @功能描述:
 */

public class PL5PrizeItem extends QXCPrizeItem {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.PL5_LOTTERY_ID_INT);
	}

}
