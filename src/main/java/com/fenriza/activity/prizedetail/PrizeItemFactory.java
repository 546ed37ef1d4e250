/*
 * Turns an InquiryInfo into the matching PrizeItemBase subclass, chosen by its lotteryType. A
 * single lazily created factory is reached through getInstance. getPrizeItem then builds a new
 * item on every call and copies drawTime, phase and wincode into it, the same way for each
 * supported type.
 */
package com.fenriza.activity.prizedetail;

import com.fenriza.bean.InquiryInfo;
import com.fenriza.content.Constants;

/**
 * @类描述：开奖信息的工厂类，用来根据彩种id，返回对应的彩种实例
 * @功能描述:
 */

public class PrizeItemFactory {

	private PrizeItemFactory() {

	}

	/**
	 * The factory is created on the first call and the same object is returned afterwards; it
	 * keeps no per-item state.
	 */
	public static PrizeItemFactory getInstance() {
		if (instance == null) {
			instance = new PrizeItemFactory();
		}
		return instance;
	}

	public PrizeItemBase getPrizeItem(InquiryInfo item) {

		// This local shadows the static singleton field of the same name; it holds a new item per
		// call, not the factory.
		PrizeItemBase instance = null;

		// Case labels must be compile-time int constants. A lotteryType that matches none of them
		// leaves the result null, so callers get null for unsupported types.
		switch (item.lotteryType) {

		//双色球
		case Constants.SSQ_LOTTERY_ID_INT:
			// Every case sets date, period and number the same way. A new type needs its own case
			// with all three setters, or its getters will return null.
			instance = new SSQPrizeItem();
			instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;

        //福彩3D
		case Constants.FC3D_LOTTERY_ID_INT:
			instance = new FC3DPrizeItem();
			instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
            
		//超级大乐透
		case Constants.DLT_LOTTERY_ID_INT:
			instance = new DLTPrizeItem();
			instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
             
		//七乐彩
		case Constants.QLC_LOTTERY_ID_INT:
			instance = new QLCPrizeItem();
			instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
			
		//快乐十分
		case Constants.KLSF_LOTTERY_ID_INT:
            instance = new KLSFPrizeItem();
            instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
			
		//广东11选5
		case Constants.GD11XUAN5_LOTTERY_ID_INT:
             instance = new GD11X5PrizeItem();
             instance.setDate(item.drawTime);
			 instance.setPeroid(item.phase);
			 instance.setPrizeNum(item.wincode);
			 break;
			
		//江苏快3
        case Constants.JSK3_LOTTERY_ID_INT:
            instance = new JSK3PrizeItem();
            instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
            break;
            
        //安徽快3
        case Constants.ANHUIK3_LOTTERY_ID_INT:
        	instance = new AHK3PrizeItem();
            instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
		    
		//排列三
        case Constants.PL3_LOTTERY_ID_INT:
        	instance = new PL3PrizeItem();
			instance.setDate(item.drawTime);
		    instance.setPeroid(item.phase);
		    instance.setPrizeNum(item.wincode);
		    break;
        
        //排列五
        case Constants.PL5_LOTTERY_ID_INT:
        	instance = new PL5PrizeItem();
			instance.setDate(item.drawTime);
		    instance.setPeroid(item.phase);
		    instance.setPrizeNum(item.wincode);
		    break;
            
        //七星彩
        case Constants.QXC_LOTTERY_ID_INT:
			instance = new QXCPrizeItem();
			instance.setDate(item.drawTime);
		    instance.setPeroid(item.phase);
		    instance.setPrizeNum(item.wincode);
		    break;
            
        //时时彩
        case Constants.CQSSC_LOTTERY_ID_INT:
        	instance = new SSCPrizeItem();
			instance.setDate(item.drawTime);
		    instance.setPeroid(item.phase);
		    instance.setPrizeNum(item.wincode);
		break;
            
        //山东11选5
        case Constants.SD11XUAN5_LOTTERY_ID_INT:
            instance = new SD11X5PrizeItem();
            instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
        

		}
		// Returns a fresh item, so changing it does not affect later calls.
		return instance;
	}

	/**
	 * Starts null and is filled by the first getInstance call.
	 */
	private static PrizeItemFactory instance = null;
}
