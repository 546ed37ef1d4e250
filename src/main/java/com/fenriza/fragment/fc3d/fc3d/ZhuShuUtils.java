/*
 * zuhe(m, n) divides n·(n−1)…(n−m+1) by jiec(m), the factorial of m, so zuhe(3, 5) = 60 / 6 = 10.
 */
package com.fenriza.fragment.fc3d.fc3d;

public class ZhuShuUtils {
    /**
     * m = 0 gives 1, and for 0 ≤ n < m the product reaches the factor 0 and gives 0.
     */
    public static long zuhe(int m, int n) {
        long total = 1;
        int factor = n;
        for (int i = 0; i < m; i++) {
            total = total * factor;
            factor--;
        }
        return total / jiec(m);
    }

    public static long jiec(int a) {
        long t_a = 1;
        for (long i = 1; i <= a; i++) {
            t_a = t_a * i;
        }
        return t_a;
    }

}
