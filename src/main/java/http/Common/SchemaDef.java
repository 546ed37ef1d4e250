package http.Common;

/**
 * Schema codes: every value from 250 to 281 is used exactly once. A new code must take an unused
 * number, such as 282.
 */
public interface SchemaDef {
	/** User registration, 用户注册 */
	public static final int USER_REGISTERED = 265;
	/** Phone text message validation	, 手机短信验证码	*/
	public static final int PHONE_VERIFICATION = 263;
	/** Project betting	, 用户投注 */
	public static final int USER_COMMON_BETTING = 257;
	/**	Cost details query	, 消费明细查询 */
	public static final int COMMON_BET_RECORD = 273;
	/** Cost Details Acquisition	, 消费明细详细获取 */
	public static final int COMMON_BET_RECORD_DETAIL = 274;
	/**	Account details list	, 账户明细列表 */
	public static final  int ACCOUNT_DETAILS_LIST = 267;
	/**	User Logout	, 用户退出 */
	public static final int USER_LOGOUT = 266;
	/**	Application login, APP 登入  */
	public static final int USER_LOGIN = 261;
	/**	Money recharge, 金额充值	 */
	public static final int RECHARGE = 271;
	/**	Payment recharge (alipay), 支付宝直充接口  */
	public static final int RECHARGE_ALIPAY_EXPRESS = 272;
	/**	User Basic information, 用户基本信息 */
	public static final int USERINFO = 276;
	/**	User Perfect information	, 用户完善信息 */
	public static final int USERINFO_IMPROVE = 277;
	/**	User Change Password, 用户修改密码 */
	public static final int USER_CHANGEPSW = 275;
	/**
	 * Code 279 has no description. Its value only has to stay distinct from the other codes here.
	 */
	public static final int BINDBANK = 279;
	
	
	
	
	
	/**	Trends, 走势图  */
	public static final int TREND_CHART = 264;
	/**	Re-water withdrawal	, 返水提款 */
	public static final int WITHDRAW = 278;
	/**	Account detail	, 账户明细	 */
	public static final int ACCOUNT_MONEY = 262;
	/** Lottery List	, 彩种列表	 */
	public static final int LOTTERY_LIST = 251;
	/**	Tours of Account	, 开奖详情 */
	public static final int BOOT_NET = 250;
	/**	The lottery inquiry ID information	, 开奖查询id	 */
	public static final int OPEN_LOTTERY_INQUIRY = 253;
	/**	History of Lottery, 历史开将情况 */
	public static final int LOTTERY_HISTORY_PERIODS = 256;
	/**	Drawing details	, 开奖详细 */
	public static final int OPEN_LOTTERY_DETAIL = 254;
	/**	Latest returned number, 最新开奖号码 */
	public static final int LOTTERY_NEW_NUMBER = 252;
	/**	Lottery results list	 */
	public static final int HISTORY_LOTTERY = 255;
	/**	Tours of trend chart, 开奖走势图 */
	public static final int HISTORY_CHART = 280;
	/**	Chase numbers	, 追号*/
	public static final int USER_CHASE_BETTING = 258;
	/**	Automatic shopping	*/
	public static final int USER_TOBUY_BETTING = 259;
	/**	Order search	, 找获列表 */
	public static final int USER_SEARCH_LOTTERY = 260;
	
	
	/** 3.1 Project Betting List	, 用户彩种列表	 */
	public static final int TOBUY_LIST = 268;
	/**	3.2 Shopping details	, 购物详情 */
	public static final int TOBUY_DETAIL = 269;
	/**	3.3 Automatic shopping	, 自动购物 */
	public static final int TOBUY_JOIN = 270;
	/**	3.4 Last prize	 */
	public static final int LASTPRIZE = 281;
	
	
	
}
