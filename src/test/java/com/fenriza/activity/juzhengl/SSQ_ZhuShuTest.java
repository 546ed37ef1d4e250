/*
 * Checks that the bet count is the number of six-red combinations times the number of blues, and
 * that it is zero with fewer than six reds or with no blue.
 */
package com.fenriza.activity.juzhengl;

import static org.junit.Assert.assertEquals;

import com.fenriza.ssqzst.zst.info.BallInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SSQ_ZhuShuTest {

    @Test
    public void betCountIsTheSixRedCombinationsTimesTheBlues() {
        SSQ_ZhuShu zhuShu = new SSQ_ZhuShu();
        assertEquals(1, zhuShu.getZhuShu_common(6, 1));
        assertEquals(14, zhuShu.getZhuShu_common(7, 2));
        // C(33,6) is 1107568, multiplied by 16 blues.
        assertEquals(1107568L * 16, zhuShu.getZhuShu_common(33, 16));
        assertEquals(0, zhuShu.getZhuShu_common(5, 3));
        assertEquals(0, zhuShu.getZhuShu_common(8, 0));
        assertEquals(28 * 2, zhuShu.betZhuShu(Arrays.asList(balls(33, 8), balls(16, 2))));
    }

    /** count of the balls selected, the rest not. */
    private static List<BallInfo> balls(int all, int count) {
        List<BallInfo> balls = new ArrayList<>();
        for (int i = 1; i <= all; i++) {
            BallInfo ball = new BallInfo(String.valueOf(i));
            // Selects the multiples of 3 up to 3 × count: for 33 balls and count 8, that is 3
            // through 24, and C(8,6) = 28.
            ball.setSelected(i % 3 == 0 && i / 3 <= count);
            balls.add(ball);
        }
        return balls;
    }
}
