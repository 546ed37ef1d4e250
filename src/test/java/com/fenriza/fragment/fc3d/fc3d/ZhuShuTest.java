/*
 * Checks how the FC3D bet classes count bets and list bet codes. The rows helper builds one
 * ten-ball row per position with the given digits selected. Those rows go to betZhuShu, which
 * gives a bet count, and to betCodes, which gives the digit triples. Direct bets use every row,
 * while the group bets read only the first row.
 */
package com.fenriza.fragment.fc3d.fc3d;

import static org.junit.Assert.assertEquals;

import com.fenriza.ssqzst.zst.info.BallInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ZhuShuTest {

    /** Ten balls 0–9 per row, the given digits selected. */
    private static List<List<BallInfo>> rows(int[]... selected) {
        // Each int[] becomes one row, so the number of arguments sets how many positions the bet
        // has.
        List<List<BallInfo>> rows = new ArrayList<>();
        for (int[] digits : selected) {
            List<BallInfo> row = new ArrayList<>();
            for (int d = 0; d < 10; d++) {
                // Ball d is added at index d, so row.get(d) below selects digit d; the digits must
                // lie in 0–9 or get throws.
                row.add(new BallInfo("0" + d));
            }
            for (int d : digits) {
                row.get(d).setSelected(true);
            }
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void directBetsAreOneDigitFromEachPosition() {
        List<List<BallInfo>> balls = rows(new int[]{1, 2}, new int[]{3, 4, 5}, new int[]{9});
        // The count is the product of the selected balls per row: 2 × 3 × 1 = 6.
        assertEquals(6, new FC3D_ZhiXuan_ZhuShu().betZhuShu(balls));
        List<List<Integer>> codes = new FC3D_ZhiXuan_ZhuShu().betCodes(balls);
        assertEquals(6, codes.size());
        // The first code takes the first selected digit of each row, and the last code (index 5)
        // takes the last one.
        assertEquals(Arrays.asList(1, 3, 9), codes.get(0));
        assertEquals(Arrays.asList(2, 5, 9), codes.get(5));
        // An empty middle row makes the product 0, so no bet is counted.
        assertEquals(0, new FC3D_ZhiXuan_ZhuShu().betZhuShu(rows(new int[]{1}, new int[]{}, new int[]{2})));
    }

    @Test
    public void groupBetsCountCombinationsOfTheFirstRow() {
        // 组六: any three of the chosen digits; 组三: two of them, either one doubled
        assertEquals(10, new FC3D_ZuLiu_ZhuShu().betZhuShu(rows(new int[]{0, 1, 2, 3, 4})));
        // Two digits cannot fill a three-digit group, so the count is 0.
        assertEquals(0, new FC3D_ZuLiu_ZhuShu().betZhuShu(rows(new int[]{0, 1})));
        // Four digits give C(4,2) = 6 pairs, and either digit of a pair can be the doubled one, so
        // 6 × 2 = 12.
        assertEquals(12, new FC3D_ZuSanFu_ZhuShu().betZhuShu(rows(new int[]{0, 1, 2, 3})));
        assertEquals(0, new FC3D_ZuSanFu_ZhuShu().betZhuShu(rows(new int[]{7})));
        // zuhe takes the group size first and the pool size second: C(10,3) = 120.
        assertEquals(120, ZhuShuUtils.zuhe(3, 10));
    }
}
