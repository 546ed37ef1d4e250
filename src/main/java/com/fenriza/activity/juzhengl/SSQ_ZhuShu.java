/*
 * betZhuShu tallies the selected balls in the first two groups and hands the counts to
 * getZhuShu_common, which does the arithmetic.
 */
package com.fenriza.activity.juzhengl;

import com.fenriza.ssqzst.zst.info.BallInfo;

import java.util.List;

/**
 * 双色球注数：C(红球个数,6) × C(蓝球个数,1)。
 */
public class SSQ_ZhuShu {

    /**
     * 下标0是红球，1是蓝球，按选中的个数计算。
     */
    public long betZhuShu(List<List<BallInfo>> balls) {
        int hong = 0;
        int lan = 0;
        // Groups past index 1 are ignored; a missing blue group leaves lan at 0.
        for (int i = 0; i < balls.size() && i < 2; i++) {
            int n = 0;
            for (BallInfo info : balls.get(i)) {
                if (info.isSelected()) n++;
            }
            if (i == 0) hong = n;
            else lan = n;
        }
        return getZhuShu_common(hong, lan);
    }

    /**
     * 红球不足6个或没有蓝球时为0，例如7红2蓝为 7 × 2 = 14 注。
     */
    public long getZhuShu_common(int hong, int lan) {
        if (hong < 6 || lan < 1) {
            return 0;
        }
        long c = 1;
        for (int i = 1; i <= 6; i++) {
            // Multiplying before dividing keeps each step a whole number: for 8 reds, c runs 3, 6,
            // 10, 15, 21, 28.
            c = c * (hong - 6 + i) / i;
        }
        return c * lan;
    }
}
