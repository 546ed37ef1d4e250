/*
 * Lottery server stand-in (not part of the app): the matrix filter (旋转矩阵) of
 * /multiple/rotate/rotate. From the chosen red (front) balls it builds a reduced set of tickets
 * that keeps a guarantee "中m保t": whenever m of the winning balls are among the chosen ones, at
 * least one ticket holds t of them. Play 0 keeps every combination (no reduction).
 */
package lotserver;

import java.util.ArrayList;
import java.util.List;

final class Rotation {
    /** Past this many m-subsets the work is refused. */
    static final int MAX_SUBSETS = 100000;

    final int ticketSize;
    final int m;
    final int t;

    private Rotation(int ticketSize, int m, int t) {
        this.ticketSize = ticketSize;
        this.m = m;
        this.t = t;
    }

    /** The guarantee that a play code names, or null for an unknown code. */
    static Rotation of(int lotteryType, int play) {
        if (lotteryType == 1001) {
            switch (play) {
                case 0: return new Rotation(6, 6, 6);
                case 1: return new Rotation(6, 6, 4);
                case 2: return new Rotation(6, 6, 5);
                case 3: return new Rotation(6, 5, 4);
                case 4: return new Rotation(6, 5, 5);
            }
        } else if (lotteryType == 2001) {
            switch (play) {
                case 0: return new Rotation(5, 5, 5);
                case 1: return new Rotation(5, 5, 4);
                case 2: return new Rotation(5, 4, 4);
                case 3: return new Rotation(5, 4, 3);
            }
        }
        return null;
    }

    /**
     * The tickets, each a bit set over the indexes of balls. Every m-subset of the balls is walked
     * in order; one that no ticket covers yet gets a new ticket made of it, filled up (when m is
     * smaller than a ticket) with the lowest other balls. Each ticket therefore covers the subset
     * it was made for, so the guarantee holds for all of them.
     */
    List<Long> tickets(int ballCount) {
        if (ballCount < ticketSize || ballCount > 63) {
            throw new IllegalArgumentException("选号个数不对");
        }
        if (binomial(ballCount, m) > MAX_SUBSETS) {
            throw new IllegalArgumentException("选号太多，请减少红球个数");
        }
        List<Long> tickets = new ArrayList<>();
        int[] subset = new int[m];
        for (int i = 0; i < m; i++) {
            subset[i] = i;
        }
        while (true) {
            long mask = 0;
            for (int index : subset) {
                mask |= 1L << index;
            }
            if (!covered(tickets, mask)) {
                long ticket = mask;
                for (int ball = 0; Long.bitCount(ticket) < ticketSize; ball++) {
                    ticket |= 1L << ball;
                }
                tickets.add(ticket);
            }
            if (!nextSubset(subset, ballCount)) {
                return tickets;
            }
        }
    }

    private boolean covered(List<Long> tickets, long subset) {
        for (long ticket : tickets) {
            if (Long.bitCount(ticket & subset) >= t) {
                return true;
            }
        }
        return false;
    }

    /** Steps to the next combination in lexicographic order; false after the last one. */
    private static boolean nextSubset(int[] subset, int n) {
        int k = subset.length;
        int i = k - 1;
        while (i >= 0 && subset[i] == n - k + i) {
            i--;
        }
        if (i < 0) {
            return false;
        }
        subset[i]++;
        for (int j = i + 1; j < k; j++) {
            subset[j] = subset[j - 1] + 1;
        }
        return true;
    }

    static long binomial(int n, int k) {
        long result = 1;
        for (int i = 1; i <= k; i++) {
            result = result * (n - k + i) / i;
        }
        return result;
    }
}
