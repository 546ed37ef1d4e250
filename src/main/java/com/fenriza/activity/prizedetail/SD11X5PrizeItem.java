/*
 * Inherits all formatting and ball drawing from QXCPrizeItem; only the name differs, looked up by
 * SD11XUAN5_LOTTERY_ID_INT.
 */
package com.fenriza.activity.prizedetail;

import com.fenriza.content.Constants;

/**
 * @类描述：山东11选5，号码格式："01,02,03,04,05"
 * @功能描述:
 */

public class SD11X5PrizeItem extends QXCPrizeItem {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.SD11XUAN5_LOTTERY_ID_INT);
	}

}
