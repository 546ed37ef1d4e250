/*
 * Collects the server URLs. Several of them let a system property replace the default host.
 */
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

	/**
	 * server() runs while the class initializes, so lottery.server must be set before UrlDef is
	 * first used. Later changes do not alter these constants.
	 */
	public static final String TY_URL = server("http://203.0.113.254") + "/adapter/mentry/handler";
	public static final String TY_URL_NEW_DATA = server("http://203.0.113.69") + "/lotserver/api/request";
	public static String key="YOUR_KEY_HERE";
	/** 服务器地址的设置（系统属性），如 http://127.0.0.1:8080；没有设置时用各接口原来的地址 */
	public static final String SERVER_PROPERTY = "lottery.server";
	public final static String TEST=server("http://203.0.113.31") + "/multiple/missvalue/findTrend";
	
	public static String server(String defaultServer) {
		return System.getProperty(SERVER_PROPERTY, defaultServer);
	}

	public static String getZYUrl(){
		return TY_URL_NEW_DATA;
	}

}
