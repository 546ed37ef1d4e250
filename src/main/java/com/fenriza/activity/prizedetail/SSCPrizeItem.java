/*
 * Inherits all formatting and ball drawing from QXCPrizeItem; only the name differs, looked up by
 * CQSSC_LOTTERY_ID_INT.
 */
package com.fenriza.activity.prizedetail;

import com.fenriza.content.Constants;

/**
 * @类描述：时时彩，号码格式："1,2,3,4,5"，每位一个球
 * @功能描述:
 */

public class SSCPrizeItem extends QXCPrizeItem {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.CQSSC_LOTTERY_ID_INT);
	}

}
