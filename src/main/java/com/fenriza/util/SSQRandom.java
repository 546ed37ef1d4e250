/*
 * Makes double-colour-ball quick picks as zero-based indexes through RandomUtil; add 1 to get the
 * ball number. A count above the pool size returns the whole pool, shuffled.
 */
package com.fenriza.util;

/**
 * 双色球机选：返回的是号码在列表中的下标（从0开始），红球0~32，蓝球0~15，互不重复。
 */
public class SSQRandom {
    private static final int RED_COUNT = 33;
    private static final int BLUE_COUNT = 16;

    /** 机选一行红球 */
    public int[] randomDanHang(int count) {
        return RandomUtil.randomNoRepeat(count, 0, RED_COUNT);
    }

    /** 机选蓝球 */
    public int[] randomLan(int count) {
        return RandomUtil.randomNoRepeat(count, 0, BLUE_COUNT);
    }
}
