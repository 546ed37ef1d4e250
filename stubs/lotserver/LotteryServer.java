/*
 * Lottery server stand-in (not part of the app): a small HTTP server on 127.0.0.1 that answers the
 * app's server calls from the draw data of Draws, for the start runner and the tests.
 *
 *  POST /lotserver/api/request      form field body = ToolsAesCrypt.Encrypt({clientInfo, command,
 *                                   data}, UrlDef.key); reply "\"" + Encrypt(Base64(deflate(json)))
 *                                   + "\"" with json {errorcode, msg, data}
 *  POST /multiple/missvalue/findTrend  lotteryType, page, count -> {status, msg, data:"[rows]"}
 *  POST /multiple/rotate/rotate        lotteryType, play, code, appendcode -> {errorCode, value}
 *  GET  /adapter/mentry/handler        json = DES3.encode({command, ...}) (the older protocol);
 *                                      command information {newsId, newsType} -> the news content
 *
 * start() points the app's server setting (UrlDef.SERVER_PROPERTY) at it.
 */
package lotserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenriza.ssqzst.net.DES3;
import com.fenriza.ssqzst.net.UrlDef;
import com.fenriza.util.Base64;
import com.fenriza.util.ToolsAesCrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;

public final class LotteryServer {
    /** The lotteries of the prize list, in its order. */
    static final int[] PRIZE_LIST = {1001, 2001, 1002, 1003, 2002, 2003, 1012, 2004, 2007, 2005, 1007, 1009};

    private static LotteryServer running;

    private final HttpServer server;
    /** Every command received on /lotserver/api/request, for tests. */
    public final List<String> commands = new ArrayList<>();

    private LotteryServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/lotserver/api/request", exchange(this::api));
        server.createContext("/multiple/missvalue/findTrend", exchange(this::findTrend));
        server.createContext("/multiple/rotate/rotate", exchange(this::rotate));
        server.createContext("/adapter/mentry/handler", exchange(LotteryServer::legacy));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "lottery-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /**
     * Starts the server once and points the app's server setting at it: on the loopback port that
     * the setting already names (the test build reserves one), else on a free port.
     */
    public static synchronized LotteryServer start() throws IOException {
        if (running == null) {
            String setting = System.getProperty(UrlDef.SERVER_PROPERTY, "");
            String loopback = "http://127.0.0.1:";
            running = new LotteryServer(setting.startsWith(loopback) ? Integer.parseInt(setting.substring(loopback.length())) : 0);
        }
        System.setProperty(UrlDef.SERVER_PROPERTY, running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private interface Handler {
        String handle(Map<String, String> form) throws Exception;
    }

    private static HttpHandler exchange(Handler handler) {
        return (HttpExchange exchange) -> {
            byte[] reply;
            int status = 200;
            try {
                reply = handler.handle(form(exchange)).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 500;
                reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        };
    }

    /** The url-encoded form of the body, and of the query string. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            body = bytes.toString("UTF-8");
        }
        for (String text : new String[]{query, body}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }

    // ---- encrypted API ----

    private String api(Map<String, String> form) throws Exception {
        JSONObject reply = new JSONObject(true);
        try {
            JSONObject request = JSON.parseObject(ToolsAesCrypt.Decrypt(form.get("body"), UrlDef.key));
            String command = request.getString("command");
            synchronized (commands) {
                commands.add(command);
            }
            JSONObject data = request.getJSONObject("data");
            reply.put("errorcode", "0");
            reply.put("msg", "成功");
            reply.put("data", command(command, data == null ? new JSONObject() : data, now()));
        } catch (LotteryException e) {
            reply.put("errorcode", e.code);
            reply.put("msg", e.getMessage());
        }
        byte[] json = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        return "\"" + ToolsAesCrypt.Encrypt(Base64.encode(deflate(json)), UrlDef.key) + "\"";
    }

    static Object command(String command, JSONObject data, ZonedDateTime now) {
        if (command == null) {
            throw new LotteryException("9", "缺少命令");
        }
        switch (command) {
            case "findCurrentPhase": {
                Draws.Draw next = Draws.next(lottery(data), now);
                JSONObject info = new JSONObject(true);
                info.put("lotteryType", next.lottery.type);
                info.put("phase", next.phase);
                info.put("leftSeconds", Duration.between(now, next.time).getSeconds());
                return info;
            }
            case "wincodeHistory": {
                Draws.Lottery lottery = lottery(data);
                int pageIndex = positive(data, "pageIndex", 1);
                int maxResult = positive(data, "maxResult", 20);
                List<Draws.Draw> history = Draws.history(lottery, now);
                JSONArray wincodes = new JSONArray();
                int from = history.size() - 1 - (pageIndex - 1) * maxResult;
                for (int i = from; i >= 0 && i > from - maxResult; i--) {
                    wincodes.add(wincode(history.get(i)));
                }
                JSONObject page = new JSONObject(true);
                page.put("wincodes", wincodes);
                return page;
            }
            case "wincodeDetail": {
                Draws.Lottery lottery = lottery(data);
                Draws.Draw draw = Draws.find(lottery, data.getString("phase"), now);
                if (draw == null) {
                    throw new LotteryException("2", "没有第" + data.getString("phase") + "期的开奖信息");
                }
                return Awards.detail(draw);
            }
            case "findLastWincode": {
                JSONObject last = new JSONObject(true);
                for (int type : PRIZE_LIST) {
                    List<Draws.Draw> history = Draws.history(Draws.lottery(type), now);
                    last.put(String.valueOf(type), wincode(history.get(history.size() - 1)));
                }
                return last;
            }
            default:
                throw new LotteryException("9", "未知命令：" + command);
        }
    }

    static JSONObject wincode(Draws.Draw draw) {
        JSONObject item = new JSONObject(true);
        item.put("lotteryType", draw.lottery.type);
        item.put("lotteryName", draw.lottery.lotteryName);
        item.put("phase", draw.phase);
        item.put("wincode", draw.wincode());
        item.put("drawTime", draw.drawTime());
        item.put("sumcode", draw.sumcode());
        return item;
    }

    private static Draws.Lottery lottery(Map<String, ?> data) {
        Object type = data.get("lotteryType");
        Draws.Lottery lottery = null;
        try {
            lottery = Draws.lottery(Integer.parseInt(String.valueOf(type).trim()));
        } catch (NumberFormatException e) {
            // reported below
        }
        if (lottery == null) {
            throw new LotteryException("1", "不支持的彩种：" + type);
        }
        return lottery;
    }

    private static int positive(JSONObject data, String key, int byDefault) {
        Integer value = data.getInteger(key);
        if (value == null) {
            return byDefault;
        }
        if (value < 1) {
            throw new LotteryException("1", key + "必须大于0");
        }
        return value;
    }

    static ZonedDateTime now() {
        return ZonedDateTime.now(Draws.CHINA);
    }

    static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return out.toByteArray();
    }

    /** A request the server refuses, with the errorcode and msg of its reply. */
    static final class LotteryException extends RuntimeException {
        final String code;

        LotteryException(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---- miss values ----

    private String findTrend(Map<String, String> form) {
        JSONObject reply = new JSONObject(true);
        try {
            reply.put("data", trend(lottery(form), number(form, "page", 1), number(form, "count", 30), now()).toJSONString());
            reply.put("status", 0);
            reply.put("msg", "成功");
        } catch (LotteryException e) {
            reply.put("status", Integer.parseInt(e.code));
            reply.put("msg", e.getMessage());
        }
        return reply.toJSONString();
    }

    /**
     * Page `page` of the draws, `count` a page counted back from the newest, oldest first. Each
     * row's value holds every ball's miss count: the draws since that ball last came up (0 in the
     * draw that has it).
     */
    static JSONArray trend(Draws.Lottery lottery, int page, int count, ZonedDateTime now) {
        String[] keys;
        // per group: first ball, ball count, offset and count in the draw's numbers
        int[][] ranges;
        switch (lottery.type) {
            case 1001:
                keys = new String[]{"ssq", "red", "blue"};
                ranges = new int[][]{{1, 33, 0, 6}, {1, 16, 6, 1}};
                break;
            case 2001:
                keys = new String[]{"dlt", "qian", "hou"};
                ranges = new int[][]{{1, 35, 0, 5}, {1, 12, 5, 2}};
                break;
            case 1002:
                keys = new String[]{"fc3d", "bai", "shi", "ge"};
                ranges = new int[][]{{0, 10, 0, 1}, {0, 10, 1, 1}, {0, 10, 2, 1}};
                break;
            default:
                throw new LotteryException("1", "没有该彩种的走势：" + lottery.type);
        }
        List<Draws.Draw> history = Draws.history(lottery, now);
        int end = history.size() - (page - 1) * count;
        int begin = Math.max(0, end - count);
        int[][] miss = new int[ranges.length][];
        for (int g = 0; g < ranges.length; g++) {
            miss[g] = new int[ranges[g][1]];
        }
        JSONArray rows = new JSONArray();
        for (int i = 0; i < end; i++) {
            Draws.Draw draw = history.get(i);
            int[] numbers = draw.numbers();
            for (int g = 0; g < ranges.length; g++) {
                int first = ranges[g][0];
                int[] drawn = Arrays.copyOfRange(numbers, ranges[g][2], ranges[g][2] + ranges[g][3]);
                for (int ball = 0; ball < miss[g].length; ball++) {
                    miss[g][ball] = contains(drawn, ball + first) ? 0 : miss[g][ball] + 1;
                }
            }
            if (i < begin) {
                continue;
            }
            JSONObject balls = new JSONObject(true);
            for (int g = 0; g < ranges.length; g++) {
                balls.put(keys[g + 1], Arrays.toString(miss[g]).replace(" ", ""));
            }
            JSONObject value = new JSONObject(true);
            value.put(keys[0], balls);
            JSONObject row = new JSONObject(true);
            row.put("id", i + 1);
            row.put("lotteryType", lottery.type);
            row.put("phase", draw.phase);
            row.put("wincode", draw.wincode());
            row.put("value", value.toJSONString());
            rows.add(row);
        }
        return rows;
    }

    private static boolean contains(int[] numbers, int number) {
        for (int n : numbers) {
            if (n == number) {
                return true;
            }
        }
        return false;
    }

    private static int number(Map<String, String> form, String key, int byDefault) {
        String text = form.get(key);
        try {
            int value = text == null ? byDefault : Integer.parseInt(text.trim());
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new LotteryException("1", key + "必须是正整数");
    }

    // ---- matrix filter ----

    private String rotate(Map<String, String> form) {
        JSONObject reply = new JSONObject(true);
        try {
            reply.put("value", JSON.toJSONString(rotate(lottery(form).type, Integer.parseInt(form.get("play").trim()),
                    form.get("code"), form.get("appendcode"))));
            reply.put("errorCode", 0);
        } catch (LotteryException | IllegalArgumentException | NullPointerException e) {
            reply.put("errorCode", 1);
            reply.put("msg", e.getMessage());
        }
        return reply.toJSONString();
    }

    /**
     * Lines "reds+blues". For SSQ each line carries every chosen blue ("+07,08": one bet per blue);
     * for DLT each line carries one pair of back balls ("+03 09": one bet).
     */
    static List<String> rotate(int lotteryType, int play, String code, String appendcode) {
        Rotation rotation = Rotation.of(lotteryType, play);
        if (rotation == null) {
            throw new LotteryException("1", "不支持的玩法：" + play);
        }
        String[] reds = code.split(",");
        String[] blues = appendcode.split(",");
        int blueCount = lotteryType == 2001 ? 2 : 1;
        if (blues.length < blueCount || new java.util.HashSet<>(Arrays.asList(reds)).size() != reds.length) {
            throw new LotteryException("1", "选号个数不对");
        }
        List<String> blueParts = new ArrayList<>();
        if (lotteryType == 2001) {
            for (int i = 0; i < blues.length; i++) {
                for (int j = i + 1; j < blues.length; j++) {
                    blueParts.add(blues[i] + " " + blues[j]);
                }
            }
        } else {
            blueParts.add(appendcode);
        }
        List<String> lines = new ArrayList<>();
        for (long ticket : rotation.tickets(reds.length)) {
            StringBuilder red = new StringBuilder();
            for (int i = 0; i < reds.length; i++) {
                if ((ticket & (1L << i)) != 0) {
                    red.append(red.length() == 0 ? "" : ",").append(reds[i]);
                }
            }
            for (String blue : blueParts) {
                lines.add(red + "+" + blue);
            }
        }
        return lines;
    }

    // ---- the older protocol ----

    private static String legacy(Map<String, String> form) throws Exception {
        JSONObject request = JSON.parseObject(DES3.decode(form.get("json")));
        JSONObject reply = new JSONObject(true);
        if (!"information".equals(request.getString("command"))) {
            reply.put("error_code", "9999");
            reply.put("message", "未知命令：" + request.getString("command"));
            return reply.toJSONString();
        }
        String newsId = request.getString("newsId");
        Draws.Draw draw = news(newsId, now());
        if (draw == null) {
            reply.put("error_code", "0001");
            reply.put("message", "没有该资讯：" + newsId);
            return reply.toJSONString();
        }
        String title = draw.lottery.lotteryName + "第" + draw.phase + "期开奖公告";
        reply.put("error_code", "0000");
        reply.put("message", "成功");
        reply.put("newsId", newsId);
        reply.put("title", title);
        reply.put("content", "<h3>" + title + "</h3><p>开奖日期：" + draw.drawTime() + "</p><p>开奖号码："
                + draw.wincode() + "</p>");
        return reply.toJSONString();
    }

    /** The news are the draw notices; a news id is "lotteryType-phase", e.g. "1001-2016001". */
    static Draws.Draw news(String newsId, ZonedDateTime now) {
        String[] parts = newsId == null ? new String[0] : newsId.split("-");
        if (parts.length != 2 || !parts[0].matches("\\d+")) {
            return null;
        }
        Draws.Lottery lottery = Draws.lottery(Integer.parseInt(parts[0]));
        return lottery == null ? null : Draws.find(lottery, parts[1], now);
    }

    // ---- award details ----

    /** The award levels of a draw: sales, pool and each level's winners and prize. */
    static final class Awards {
        /** name, prize (0 = floating) per level. */
        private static final Map<Integer, Object[]> LEVELS = new LinkedHashMap<>();

        static {
            LEVELS.put(1001, new Object[]{"一等奖", 0, "二等奖", 0, "三等奖", 3000, "四等奖", 200, "五等奖", 10, "六等奖", 5});
            LEVELS.put(2001, new Object[]{"一等奖", 0, "二等奖", 0, "三等奖", 0, "四等奖", 3000, "五等奖", 300,
                    "六等奖", 200, "七等奖", 100, "八等奖", 15, "九等奖", 5});
            LEVELS.put(1002, new Object[]{"直选", 1040, "组选三", 346, "组选六", 173});
            LEVELS.put(2002, new Object[]{"直选", 1040, "组选三", 346, "组选六", 173});
            LEVELS.put(2003, new Object[]{"直选", 100000});
            LEVELS.put(1003, new Object[]{"一等奖", 0, "二等奖", 0, "三等奖", 0, "四等奖", 200, "五等奖", 50,
                    "六等奖", 10, "七等奖", 5});
            LEVELS.put(2004, new Object[]{"一等奖", 0, "二等奖", 0, "三等奖", 1800, "四等奖", 300, "五等奖", 20, "六等奖", 5});
            LEVELS.put(1012, new Object[]{"选一数投", 24, "选二任选", 8, "选三任选", 24, "选四任选", 80, "选五任选", 320});
            LEVELS.put(2005, new Object[]{"任选二", 6, "任选三", 19, "任选四", 78, "任选五", 540, "前二直选", 130, "前三直选", 1170});
            LEVELS.put(2007, LEVELS.get(2005));
            LEVELS.put(1007, new Object[]{"五星直选", 100000, "三星直选", 1000, "二星直选", 100, "一星直选", 10, "大小单双", 4});
            LEVELS.put(1008, new Object[]{"和值", 0, "三同号通选", 40, "三同号单选", 240, "二同号单选", 80, "三不同号", 40, "三连号通选", 10});
            LEVELS.put(1009, LEVELS.get(1008));
        }

        static JSONObject detail(Draws.Draw draw) {
            Random random = draw.random(1);
            boolean high = draw.lottery.highFrequency();
            long sales = high ? 0 : 20_000_000L + random.nextInt(400_000_000);
            long pool = high ? 0 : 100_000_000L + (long) random.nextInt(1_000_000_000);
            Object[] table = LEVELS.get(draw.lottery.type);
            JSONArray levels = new JSONArray();
            for (int i = 0; i < table.length; i += 2) {
                int prize = (Integer) table[i + 1];
                long winners = prize == 0 ? random.nextInt(6 << (2 * (i / 2))) : (long) (sales / 2 / prize * (0.02 + random.nextDouble() / 10));
                long money = prize != 0 ? prize : 5_000_000L / (1 + i * i * 10) + random.nextInt(1_000_000 / (1 + i));
                if (high && prize == 0) {
                    money = 9 + random.nextInt(200);
                }
                JSONObject level = new JSONObject(true);
                level.put("name", table[i]);
                level.put("num", high ? "" : String.valueOf(winners));
                level.put("money", String.valueOf(money));
                levels.add(level);
            }
            JSONObject detail = new JSONObject(true);
            detail.put("lotteryType", draw.lottery.type);
            detail.put("phase", draw.phase);
            detail.put("saleAmount", high ? "" : String.valueOf(sales));
            detail.put("poolAmount", high ? "" : String.valueOf(pool));
            detail.put("levels", levels);
            return detail;
        }
    }
}
