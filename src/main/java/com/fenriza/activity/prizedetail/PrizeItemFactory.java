package com.fenriza.activity.prizedetail;

import com.fenriza.bean.InquiryInfo;

/**
 * @类描述：开奖信息的工厂类，用来根据彩种id，返回对应的彩种实例
 * @功能描述:
 */

public class PrizeItemFactory {

	private PrizeItemFactory() {

	}

	/**
	 * Created on first call, after which the same factory is returned. It keeps no per-call state.
	 */
	public static PrizeItemFactory getInstance() {
		if (instance == null) {
			instance = new PrizeItemFactory();
		}
		return instance;
	}

	/**
	 * Copies drawTime, phase and wincode into date, period and prizeNum. An id with no case
	 * returns null.
	 */
	public PrizeItemBase getPrizeItem(InquiryInfo item) {

		// This local shadows the static field, so nothing assigned here touches the singleton.
		PrizeItemBase instance = null;

		// A new lottery needs its own case that calls all three setters. Otherwise prizeNum stays
		// null and the subclass's split in initNumView fails.
		switch (item.lotteryType) {

		//双色球
		case 1001:
			instance = new SSQPrizeItem();
			instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;

        //福彩3D
		case 1002:
			instance = new FC3DPrizeItem();
			instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
            
		//超级大乐透
		case 2001:
			instance = new DLTPrizeItem();
			instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
             
		//七乐彩
		case 1003:
			instance = new QLCPrizeItem();
			instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
			
		//快乐十分
		case 1012:
            instance = new KLSFPrizeItem();
            instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
			
		//广东11选5
		case 2005:
             instance = new GD11X5PrizeItem();
             instance.setDate(item.drawTime);
			 instance.setPeroid(item.phase);
			 instance.setPrizeNum(item.wincode);
			 break;
			
		//江苏快3
        case 1009:
            instance = new JSK3PrizeItem();
            instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
            break;
            
        //安徽快3
        case 1008:
        	instance = new AHK3PrizeItem();
            instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
		    
		//排列三
        case 2002:
        	instance = new PL3PrizeItem();
			instance.setDate(item.drawTime);
		    instance.setPeroid(item.phase);
		    instance.setPrizeNum(item.wincode);
		    break;
        
        //排列五
        case 2003:
        	instance = new PL5PrizeItem();
			instance.setDate(item.drawTime);
		    instance.setPeroid(item.phase);
		    instance.setPrizeNum(item.wincode);
		    break;
            
        //七星彩
        case 2004:
			instance = new QXCPrizeItem();
			instance.setDate(item.drawTime);
		    instance.setPeroid(item.phase);
		    instance.setPrizeNum(item.wincode);
		    break;
            
        //时时彩
        case 1007:
        	instance = new SSCPrizeItem();
			instance.setDate(item.drawTime);
		    instance.setPeroid(item.phase);
		    instance.setPrizeNum(item.wincode);
		break;
            
        //山东11选5
        case 2007:
            instance = new SD11X5PrizeItem();
            instance.setDate(item.drawTime);
			instance.setPeroid(item.phase);
			instance.setPrizeNum(item.wincode);
			break;
        

		}
		return instance;
	}

	/**
	 * Set to null when the class loads, before getInstance can first run.
	 */
	private static PrizeItemFactory instance = null;
}
