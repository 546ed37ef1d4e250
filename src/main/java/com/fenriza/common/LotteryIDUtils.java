package com.fenriza.common;

public interface LotteryIDUtils {

    int LOTTERY_ID_ALL_INT = -1;  // 所有彩种
    int SSQ_LOTTERY_COMMON_DAN_ID_INT = 100101;   //单式
    int SSQ_LOTTERY_COMMON_FU_ID_INT = 100102;  // 复式
    /**
     * HUN and GL share 100104, so both cannot be case labels in one switch.
     */
    int SSQ_LOTTERY_COMMON_HUN_ID_INT = 100104;  // 大小单双 混合

    int SSQ_LOTTERY_TOWED_ID_INT = 100103; // 拖胆
    /**
     * Same value as Constants.SSQ_LOTTERY_ID_INT.
     */
    int SSQ_LOTTERY_ID_INT = 1001;  // 双色球
    int SSQ_LOTTERY_GL_ID_INT = 100104;  // 胆
}
