/*
 * Holds lottery type ids, current-phase values, the server address and open/closed status flags.
 * getLotteryName maps a lottery id to a display name read from string resources through
 * App.getContext(). Ids without a case get a fixed fallback name. The current-phase strings are
 * static but not final, so any code can reassign them, and the new value is then seen everywhere
 * in the app.
 */
package com.fenriza.content;

import app.miao.App;

import com.baixingcp.child1.R;
import com.fenriza.ssqzst.net.UrlDef;

/**
 * 常量
 */

public class Constants
{


    /**
     * These ids are used as switch cases in getLotteryName, so any two with the same value would
     * stop the switch from compiling.
     */
    public static final int DLT_LOTTERY_ID_INT = 2001;  // 大乐透
    public static final int QLC_LOTTERY_ID_INT = 1003;  // 七乐彩
    public static final int CQSSC_LOTTERY_ID_INT = 1007;  // 重庆时时彩
    public static final int SSQ_LOTTERY_ID_INT = 1001; // 双色球
    /**
     * Unlike the String phase fields below, these int values are final and can't change at
     * runtime.
     */
    public static final int CURRENT_MAX_PHASE = 2017001;  //当前期最大期号
    public static final int CURRENT_MAX_PHASE_DLT = 17004;  //当前期最大期号是17004
    /**
     * Mutable and shared by the whole process, so an assignment anywhere replaces the value for
     * every reader.
     */
    public static String CURRENT_SSQPHASE = "2017001";  // 当前期最大期号
    public static String CURRENT_DLTPHASE = "2017001";  // 当前期最大期号
    public static String CURRENT_3DPHASE = "2017001";  // 当前期最大期号

    /**
     * FC3D_LOTTERY_ID_INT equals 1002, and other ids here fall in the 1000s or 2000s next to those
     * above.
     */
    public static final int QXC_LOTTERY_ID_INT = 2004; //七星彩
    public static final int PL5_LOTTERY_ID_INT = 2003; //p5
    public static final int PL3_LOTTERY_ID_INT = 2002; //p3
    public static final int GD11XUAN5_LOTTERY_ID_INT = 2005; //广东11选5
    public static final int SD11XUAN5_LOTTERY_ID_INT = 2007; //山东11选5
    public static final int FC3D_LOTTERY_ID_INT = 1002; //福彩3D
    public static final int NXK3_LOTTERY_ID_INT = 1005; // 宁夏快3
    public static final int ANHUIK3_LOTTERY_ID_INT = 1008; //安徽快3
    public static final int JSK3_LOTTERY_ID_INT = 1009; // 江苏快3
    public static final int JXSSC_LOTTERY_ID_INT = 1011; // 江西时时彩
    public static final int KLSF_LOTTERY_ID_INT = 1012; // 快乐十分

    /** 旧协议（command + json）的服务地址，随服务器设置 */
    public static final String LOT_SERVER = UrlDef.TY_URL;

    /**
     * Status flags with 0 meaning not yet drawn and 1 meaning drawn.
     */
    public static final int CLOSE_LOTTERY = 0;  // 彩种未开奖
    public static final int OPEN_LOTTERY = 1;  // 彩票已经开奖

    /**
     * Each known id loads its name with App.getContext().getString, so the application context
     * must already exist. For example, 2002 gives R.string.pl3. Ids with no case, such as 1011 or
     * -1, get the fixed fallback name.
     */
    public static String getLotteryName(int lotteryType)
    {
        // Every path through the switch, including default, assigns this, so the empty string is
        // never returned.
        String lotteryName = "";
        switch (lotteryType)
        {
            case SSQ_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.ssq);
                break;
            case FC3D_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.fc3d);
                break;
            case QLC_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.qlc);
                break;
            case DLT_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.dlt);
                break;
            case PL5_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.pl5);
                break;
            case PL3_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.pl3);
                break;
            case QXC_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.qxc);
                break;
            case GD11XUAN5_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.gd_11xuan5_toptitle);
                break;
            case SD11XUAN5_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.gp_11xuan5);
                break;
            case NXK3_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.gp_nxk3);
                break;
          case CQSSC_LOTTERY_ID_INT:
              lotteryName = App.getContext().getString(R.string.gp_ssc);
              break;
            case ANHUIK3_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.gp_anhuik3);
                break;
            case JSK3_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.gp_jsk3);
                break;
            case KLSF_LOTTERY_ID_INT:
                lotteryName = App.getContext().getString(R.string.klsf);
                break;

           // Catches every id not listed above, including ids defined in this class that have no
           // case.
           default:
                lotteryName = "其他彩";
                break;
        }
        return lotteryName;
    }
}
