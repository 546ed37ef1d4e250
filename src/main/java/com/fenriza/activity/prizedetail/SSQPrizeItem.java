/*
 * Takes all number parsing and display from QLCPrizeItem; it only reports the name for
 * SSQ_LOTTERY_ID_INT.
 */
package com.fenriza.activity.prizedetail;

import com.fenriza.content.Constants;

/**
 * @类描述：双色球对应的开奖实体类，号码格式与七乐彩相同："红,红,...|蓝"
 * @功能描述:
 */

public class SSQPrizeItem extends QLCPrizeItem {

	@Override
	public String getLotteryName() {
		return Constants.getLotteryName(Constants.SSQ_LOTTERY_ID_INT);
	}

}
