/*
 * Inherits all formatting and ball drawing from QXCPrizeItem; only the name differs, looked up by
 * FC3D_LOTTERY_ID_INT.
 */
package com.fenriza.activity.prizedetail;

import com.fenriza.content.Constants;

/**
 * @类描述：福彩3D，号码格式："1,2,3"，每位一个球
 * @功能描述:
 */

public class FC3DPrizeItem extends QXCPrizeItem {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.FC3D_LOTTERY_ID_INT);
	}

}
