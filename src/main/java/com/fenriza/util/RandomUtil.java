/*
 * Draws distinct random integers from a consecutive range, using one shared Random.
 */
package com.fenriza.util;

import java.util.Random;

/**
 * 随机数工具
 */
public class RandomUtil {
    private static final Random random = new Random();

    /**
     * 从 start..start+n-1 这 n 个数里随机取 count 个不重复的数（最多 n 个）。
     * 例如 (6, 1, 33) 取 1~33 里的 6 个号码，(6, 0, 35) 取 0~34 里的 6 个下标。
     */
    public static int[] randomNoRepeat(int count, int start, int n) {
        int[] all = new int[n];
        for (int i = 0; i < n; i++) {
            all[i] = start + i;
        }
        int size = Math.min(count, n);
        // Partial Fisher–Yates shuffle: each step swaps slot i with a random slot in i..n-1, so
        // the first size slots are a draw without repeats, in random order. Example: for (2, 1,
        // 5), all starts as 1..5, and two swaps fix slots 0 and 1.
        for (int i = 0; i < size; i++) {
            int j = i + random.nextInt(n - i);
            int t = all[i];
            all[i] = all[j];
            all[j] = t;
        }
        int[] result = new int[size];
        System.arraycopy(all, 0, result, 0, size);
        return result;
    }
}
