/*
 * Collects string keys, mostly prefixed "dj.", named for values such as the lottery id, period,
 * bet code, amounts and follow-up settings, plus one int code. The fields are public static but
 * not final, so any code can reassign them, and every reader then sees the new value.
 */
package com.fenriza.util;

public class IntentParamUtils {

    public static int ZHIFU_RESULT = 136;
    public static String LOTTERYID = "dj.lotteryID";
    public static String TYPE_GUOGUAN = "dj.guoguan.type";
    public static String PERIOD = "dj.period";
    public static String DATE = "dj.date";
    public static String PRIZENUM = "dj.prizeNum";
    public static String BETDETAILID = "dj.betDetailID";
    public static String ISFOLLOW = "dj.hmdrtail.isfollow";
    public static String PRIZEID = "dj.prizeID";
    public static String USERNAME = "dj.userName";
    public static String JC_CHANGCI = "dj.jc_changCi";
    public static String JC_MAXGUOGUAN = "dj.jc_maxGuoGuan";
    public static String ZC_PHASE = "dj.zc_phase";
    /**
     * These two keys lack the "dj." prefix that the others carry.
     */
    public static String ZST_HONG = "hong_list";
    public static String ZST_LAN = "lan_list";
    public static String TITLE = "dj.title";
    public static String URL = "dj.url";
    public static String BETCODE = "dj.betCode";
    public static String MONEY = "dj.money";
    public static String ONEAMOUNT = "dj.oneAmount";
    public static String AMT = "dj.amt";
    public static String MULTIPLE = "dj.multiple";
    public static String LEFTMONEY = "dj.leftMoney";
    public static String HM_HALLDETAIL_ID = "dj.HM_HALLDETAIL_ID";
    public static String SENIOR_ZHUIHAO_NUM = "dj.SENIOR_ZHUIHAO_NUM";
    public static String SENIOR_ZHUIHAO_PHASES = "dj.SENIOR_ZHUIHAO_PHASES";
    public static String SENIOR_ZHUIHAO_BEISHUS = "dj.SENIOR_ZHUIHAO_BEISHUS";
    public static String ORDER_ID = "dj.orderid";
}
