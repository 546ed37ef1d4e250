package http.Common;

/**
 * Request command codes (101 to 147, plus 400). Many names also exist in SchemaDef with different
 * values, so codes from one set cannot stand in for the other.
 */
public class CommandUtil {

	/** User registration, 用户注册 */
	public static final int USER_REGISTERED = 101;
	/** Phone text message validation	, 手机短信验证码	*/
	public static final int PHONE_VERIFICATION = 102;
	/** Query the current term, 用户查询当前期数*/
	public static final int FINDCURRENTPHASE = 103;
	/** Project betting	, 用户投注 */
	public static final int USER_COMMON_BETTING = 104;
	/**	Cost details query	, 消费明细查询 */
	public static final int COMMON_BET_RECORD = 105;
	/** Cost Details Acquisition	, 消费明细详细获取 */
	public static final int COMMON_BET_RECORD_DETAIL = 106;
	/**	Lottery List	, 彩种列表 */
	public static final  int ACCOUNT_LIST = 107;
	/**	User Logout	, 用户退出 */
	public static final int USER_LOGOUT = 108;
	/**	Application login, APP 登入  */
	public static final int USER_LOGIN = 109;
	/**	Money recharge, 金额充值	 */
	public static final int RECHARGE = 110;
	/**	Payment recharge (alipay), 支付宝直充接口  */
	public static final int RECHARGE_ALIPAY_EXPRESS = 111;
	/**	User Basic information, 用户基本信息 */
	public static final int USERINFO = 118;
	/**	User Perfect information	, 用户完善信息 */
	public static final int USERINFO_IMPROVE = 117;
	/**	User Change Password, 用户修改密码 */
	public static final int USER_CHANGEPSW = 119;
	/**
	 * Code 146 has no description. Every value from 138 to 147 is used once, so a new code must
	 * pick a free number.
	 */
	public static final int BINK_BANK = 146;
	
	
	
	
	/**	Trends, 走势图  */
	public static final int TREND_CHART = 400;
	/**	Re-water withdrawal	, 返水提款 */
	public static final int WITHDRAW = 144;
	/**	Account detail	, 账户明细	 */
	public static final int ACCOUNT_MONEY = 141;
	/**	Tours of Account(new), 开奖详情(new) */
	public static final int BOOTNET = 138;
	/**	Lottery Inquiry(new), 开奖查询(new)  */
	public static final int HISTORY_LOTTERY = 139;
	/**	Latest returned number, 最新开奖号码 */
	public static final int LOTTERY_NEW_NUMBER = 143;
	/**	Tours of trend chart, 开奖走势图 */
	public static final int HISTORY_CHART = 145;
	/**	History of Lottery, 历史开将情况 */
	public static final int OPEN_LOTTERY_INQUIRY = 140;
	/**	Drawing details	, 开奖详细 */
	public static final int OPEN_LOTTERY_DETAIL = 142;
	/**	Each device issued the latest figures, 这是只传彩种ID单个获开奖结果 */
	public static final int LOTTERY_LASTPERIOD_NUMBER = 147;
	
	
	
}
