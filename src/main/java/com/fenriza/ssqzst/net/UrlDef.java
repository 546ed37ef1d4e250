package com.fenriza.ssqzst.net;

public class UrlDef {
	public static final String LOTTERY_BASE = "http://www.app-server.example/lottery/";
	/** 版本开关状态 */
	public final static String VERSIONSSWITCH = LOTTERY_BASE
			+ "versionsSwitch/getSwitchStatus.do";
	/** 新版本检查 */
	public static final String NEWVERSIONCHECK = LOTTERY_BASE
			+ "versions/newVersionCheck.do";
	/** 意见反馈页面 */
	public final static String WENJUAN = "http://www.app-server.example/lotteryWeb/feedback.html";

	public static final String TY_URL = "http://203.0.113.254/adapter/mentry/handler";
	public static final String TY_URL_NEW_DATA = "http://203.0.113.69/lotserver/api/request";
	public static String key="YOUR_KEY_HERE";
	public final static String TEST="http://203.0.113.31/multiple/missvalue/findTrend";
	
	public static String getZYUrl(){
		return TY_URL_NEW_DATA;
	}

}
