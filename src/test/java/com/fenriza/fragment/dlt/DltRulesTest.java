/*
 * Checks two 大乐透 rules without Robolectric. DLT_ZhuShu.betZhuShu counts the bets for a selection
 * of the 35 front and 12 back balls. VerifyPrizeFragment.prizeLevel maps front and back hits to a
 * prize level, where 0 means no prize.
 */
package com.fenriza.fragment.dlt;

import static org.junit.Assert.assertEquals;

import com.fenriza.ssqzst.zst.info.BallInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DltRulesTest {

    /**
     * Balls are numbered from 1, and the first selected ones are marked.
     */
    private static List<BallInfo> picked(int count, int selected) {
        List<BallInfo> balls = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            BallInfo ball = new BallInfo(String.valueOf(i));
            ball.setSelected(i <= selected);
            balls.add(ball);
        }
        return balls;
    }

    private static long bets(int red, int blue) {
        return new DLT_ZhuShu().betZhuShu(Arrays.asList(picked(35, red), picked(12, blue)));
    }

    @Test
    public void betCountIsFiveOfTheFrontTimesTwoOfTheBack() {
        assertEquals(1, bets(5, 2));
        // 6 front give 6 ways to choose 5, and 3 back give 3 ways to choose 2, so 6 × 3 = 18; 7
        // and 4 give 21 × 6.
        assertEquals(18, bets(6, 3));
        assertEquals(21 * 6, bets(7, 4));
        assertEquals(0, bets(4, 2));
        assertEquals(0, bets(5, 1));
    }

    @Test
    public void prizeLevelsFollowFrontAndBackHits() {
        int[][] cases = {
                {5, 2, 1}, {5, 1, 2}, {5, 0, 3}, {4, 2, 4}, {4, 1, 5}, {3, 2, 6}, {4, 0, 7},
                {3, 1, 8}, {2, 2, 8}, {3, 0, 9}, {2, 1, 9}, {1, 2, 9}, {0, 2, 9},
                {2, 0, 0}, {1, 1, 0}, {0, 0, 0}};
        for (int[] c : cases) {
            // The message, such as 4+0, names the failing case.
            assertEquals(c[0] + "+" + c[1], c[2], VerifyPrizeFragment.prizeLevel(c[0], c[1]));
        }
    }
}
