/*
 * Inherits all formatting and ball drawing from QXCPrizeItem; only the name differs, looked up by
 * KLSF_LOTTERY_ID_INT.
 */
package com.fenriza.activity.prizedetail;

import com.fenriza.content.Constants;

/**
 * @类描述：快乐十分，号码格式："01,02,...,08"
 * @功能描述:
 */

public class KLSFPrizeItem extends QXCPrizeItem {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.KLSF_LOTTERY_ID_INT);
	}

}
