/*
 * Holds fixed web page addresses for the SSQ, FC3D and DLT introductions, the update notes page
 * and the lottery tools page.
 */
package app.miao;

public class Urls {
    public static final String INTRODUCE_SSQ = "http://www.lottery-site.example/lotteryWeb/ssq.html";
    public static final String INTRODUCE_FC3D = "http://www.lottery-site.example/lotteryWeb/x3d.html";
    public static final String INTRODUCE_DLT = "http://www.lottery-site.example/lotteryWeb/dlt.html";
    public static final String INTRODUCE_UPDATE = "http://www.lottery-site.example/lotteryWeb/update.html";
    public static final String LOTTERY_TOOLS = "http://www.lottery-site.example/lotteryWeb/lotterytool.html";
}
