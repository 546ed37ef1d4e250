/*
 * Lottery server stand-in (not part of the app): the draw data of the stand-in server. Draws come
 * from a seeded generator: the numbers of a draw are a pure function of its lottery type and
 * phase, and the draw calendar follows each lottery's schedule (China time), so every run and
 * every test sees the same history up to the current moment.
 */
package lotserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class Draws {
    static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    /** Weekly and daily lotteries have draws from this day on. */
    static final LocalDate START = LocalDate.of(2003, 1, 1);
    /** High-frequency lotteries keep this many days of draws. */
    static final int HIGH_FREQUENCY_DAYS = 7;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** One lottery: its schedule and how a draw is made. */
    enum Lottery {
        SSQ(1001, "双色球", week(2, 4, 7), 21 * 60 + 15) {
            String numbers(Random r) {
                return balls(r, 33, 6, true) + "|" + balls(r, 16, 1, true);
            }
        },
        FC3D(1002, "福彩3D", null, 21 * 60 + 15) {
            String numbers(Random r) {
                return digits(r, 3, 0, 9);
            }
        },
        QLC(1003, "七乐彩", week(1, 3, 5), 21 * 60 + 15) {
            String numbers(Random r) {
                String[] eight = balls(r, 30, 8, false).split(",");
                String[] seven = Arrays.copyOf(eight, 7);
                Arrays.sort(seven);
                return String.join(",", seven) + "|" + eight[7];
            }
        },
        SSC(1007, "重庆时时彩", 10 * 60, 10, 72) {
            String numbers(Random r) {
                return digits(r, 5, 0, 9);
            }
        },
        AHK3(1008, "安徽快3", 8 * 60 + 40, 10, 80) {
            String numbers(Random r) {
                return dice(r);
            }
        },
        JSK3(1009, "江苏快3", 8 * 60 + 30, 10, 82) {
            String numbers(Random r) {
                return dice(r);
            }
        },
        KLSF(1012, "快乐十分", 9 * 60, 10, 84) {
            String numbers(Random r) {
                return balls(r, 20, 8, true);
            }
        },
        DLT(2001, "大乐透", week(1, 3, 6), 20 * 60 + 30) {
            String numbers(Random r) {
                return balls(r, 35, 5, true) + "|" + balls(r, 12, 2, true);
            }
        },
        PL3(2002, "排列三", null, 20 * 60 + 30) {
            String numbers(Random r) {
                return digits(r, 3, 0, 9);
            }
        },
        PL5(2003, "排列五", null, 20 * 60 + 30) {
            String numbers(Random r) {
                return digits(r, 5, 0, 9);
            }
        },
        QXC(2004, "七星彩", week(2, 5, 7), 20 * 60 + 30) {
            String numbers(Random r) {
                return digits(r, 7, 0, 9);
            }
        },
        GD11X5(2005, "广东11选5", 9 * 60, 10, 84) {
            String numbers(Random r) {
                return balls(r, 11, 5, false);
            }
        },
        SD11X5(2007, "山东11选5", 8 * 60 + 55, 10, 87) {
            String numbers(Random r) {
                return balls(r, 11, 5, false);
            }
        };

        final int type;
        final String lotteryName;
        /** Draw weekdays (1 = Monday); null draws every day. */
        final boolean[] weekdays;
        /** Minute of the day of the first draw. */
        final int firstMinute;
        final int interval;
        /** Draws a day; more than one makes a high-frequency lottery. */
        final int perDay;

        Lottery(int type, String name, boolean[] weekdays, int minute) {
            this(type, name, weekdays, minute, 0, 1);
        }

        Lottery(int type, String name, int firstMinute, int interval, int perDay) {
            this(type, name, null, firstMinute, interval, perDay);
        }

        Lottery(int type, String name, boolean[] weekdays, int firstMinute, int interval, int perDay) {
            this.type = type;
            this.lotteryName = name;
            this.weekdays = weekdays;
            this.firstMinute = firstMinute;
            this.interval = interval;
            this.perDay = perDay;
        }

        abstract String numbers(Random random);

        boolean highFrequency() {
            return perDay > 1;
        }

        boolean drawsOn(LocalDate day) {
            return weekdays == null || weekdays[day.getDayOfWeek().getValue()];
        }
    }

    /** One draw: its phase, time and winning numbers in the app's wincode format. */
    public static final class Draw {
        public final Lottery lottery;
        public final String phase;
        public final ZonedDateTime time;

        Draw(Lottery lottery, String phase, ZonedDateTime time) {
            this.lottery = lottery;
            this.phase = phase;
            this.time = time;
        }

        public String wincode() {
            return lottery.numbers(random(0));
        }

        /** A generator for this draw; salt picks an independent stream for other figures. */
        Random random(int salt) {
            return new Random(((long) lottery.type << 40) ^ Long.parseLong(phase) ^ ((long) salt << 56));
        }

        public String drawTime() {
            return time.format(DATE);
        }

        /** The winning numbers as integers, in wincode order ('|' and ',' both separate). */
        public int[] numbers() {
            String[] parts = wincode().split("[|,]");
            int[] numbers = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                numbers[i] = Integer.parseInt(parts[i]);
            }
            return numbers;
        }

        public String sumcode() {
            int sum = 0;
            for (int n : numbers()) {
                sum += n;
            }
            return String.valueOf(sum);
        }
    }

    private Draws() {
    }

    public static Lottery lottery(int type) {
        for (Lottery lottery : Lottery.values()) {
            if (lottery.type == type) {
                return lottery;
            }
        }
        return null;
    }

    /** Every draw of the lottery up to now, oldest first. */
    public static List<Draw> history(Lottery lottery, ZonedDateTime now) {
        List<Draw> draws = new ArrayList<>();
        for (Draw draw : calendar(lottery, now.toLocalDate().plusDays(1))) {
            if (!draw.time.isAfter(now)) {
                draws.add(draw);
            }
        }
        return draws;
    }

    /** The first draw after now: the phase on sale. */
    public static Draw next(Lottery lottery, ZonedDateTime now) {
        for (Draw draw : calendar(lottery, now.toLocalDate().plusDays(8))) {
            if (draw.time.isAfter(now)) {
                return draw;
            }
        }
        throw new IllegalStateException("no draw within a week for " + lottery);
    }

    /** The draw of the given phase that has already taken place, or null. */
    public static Draw find(Lottery lottery, String phase, ZonedDateTime now) {
        for (Draw draw : history(lottery, now)) {
            if (draw.phase.equals(phase)) {
                return draw;
            }
        }
        return null;
    }

    /**
     * All draws up to the end of the given day. Weekly and daily lotteries number their draws
     * yyyy + three-digit count within the year; high-frequency ones yyyyMMdd + two-digit count
     * within the day.
     */
    private static List<Draw> calendar(Lottery lottery, LocalDate last) {
        List<Draw> draws = new ArrayList<>();
        LocalDate day = lottery.highFrequency() ? last.minusDays(HIGH_FREQUENCY_DAYS) : START;
        int seq = 0;
        for (; !day.isAfter(last); day = day.plusDays(1)) {
            if (day.getDayOfYear() == 1) {
                seq = 0;
            }
            if (!lottery.drawsOn(day)) {
                continue;
            }
            for (int n = 1; n <= lottery.perDay; n++) {
                LocalDateTime time = day.atStartOfDay().plusMinutes(lottery.firstMinute + (n - 1) * lottery.interval);
                String phase = lottery.highFrequency()
                        ? day.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%02d", n)
                        : day.getYear() + String.format("%03d", ++seq);
                draws.add(new Draw(lottery, phase, time.atZone(CHINA)));
            }
        }
        return draws;
    }

    private static boolean[] week(int... days) {
        boolean[] week = new boolean[8];
        for (int day : days) {
            week[DayOfWeek.of(day).getValue()] = true;
        }
        return week;
    }

    /** count distinct balls of 1..max, two digits each; sorted, or in the order drawn. */
    static String balls(Random random, int max, int count, boolean sorted) {
        List<Integer> pool = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            pool.add(i);
        }
        int[] drawn = new int[count];
        for (int i = 0; i < count; i++) {
            drawn[i] = pool.remove(random.nextInt(pool.size()));
        }
        if (sorted) {
            Arrays.sort(drawn);
        }
        StringBuilder text = new StringBuilder();
        for (int ball : drawn) {
            text.append(text.length() == 0 ? "" : ",").append(String.format("%02d", ball));
        }
        return text.toString();
    }

    static String digits(Random random, int count, int min, int max) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(i == 0 ? "" : ",").append(min + random.nextInt(max - min + 1));
        }
        return text.toString();
    }

    static String dice(Random random) {
        int[] dice = {1 + random.nextInt(6), 1 + random.nextInt(6), 1 + random.nextInt(6)};
        Arrays.sort(dice);
        return dice[0] + "," + dice[1] + "," + dice[2];
    }
}
