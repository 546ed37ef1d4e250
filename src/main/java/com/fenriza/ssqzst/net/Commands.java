/*
 * Holds the command names sent to the server as plain string constants. The values mix camelCase
 * and snake_case and do not always match the constant name. When adding or using one, copy the
 * exact value rather than deriving it from the name.
 */
package com.fenriza.ssqzst.net;

public class Commands {

	public static final String LOGIN = "login";
	public static final String FINDHISTORYBET = "findHistoryBet";
	public static final String WINCODEDETAIL = "wincodeDetail";
	/**
	 * The constant is named for the account balance, but the value sent is "findUserAccount".
	 */
	public static final String ACCOUNT_MONEY = "findUserAccount";
	public static final String ACCOUNT_LIST = "account_list";

	public static final String USER_REGISTERED = "user_registered";// 注册

	/** 用户修改密码 */
	public static final String USER_CHANGEPSW = "user_changepsw";
	/** 获取用户信息 */
	public static final String USERINFO = "userInfo";
	/** 完善用户信息 */
	public static final String USERINFO_IMPROVE = "userinfo_improve";

	public static final String PHONE_VERIFICATION_NEW = "registerValidateCode";// 获取注册验证码

	public static final String FINDLASTWINCODE = "findLastWincode";// 最新中奖号码
	public static final String FINDCURRENTPHASE = "findCurrentPhase";// 当前期号
	public static final String LOTTERY_LIST = "lottery_list";// 彩种列表
	/** 忘记密码接口 */
	public static final String FORGOTPWD_1 = "forgotpwd_1";
	/**
	 * Steps 2 to 4 of the forgotten-password flow share the comment on FORGOTPWD_1.
	 */
	public static final String FORGOTPWD_2 = "forgotpwd_2";
	public static final String FORGOTPWD_3 = "forgotpwd_3";
	public static final String FORGOTPWD_4 = "forgotpwd_4";
	/** 用户投注 */
	public static final String BET = "bet";
	/** 获取中奖号码历史 */
	public static final String WINCODEHISTORY = "wincodeHistory";
	/** 足彩/竞彩足球赛事 */
	public static final String FINDZCRACE = "findZcRace";
	/**
	 * Falls under the same race-list comment as FINDZCRACE.
	 */
	public static final String FINDJCZQRACE = "findJczqRace";

	/** 用户银行卡列表 */
	public static final String USERAUTHEDBANKS = "userAuthedBanks";
	/** 用户支付 */
	public static final String USERPAY = "userPay";
	/**
	 * 启动网络
	 */
	public static final String BOOT_NET = "boot_net";

}
