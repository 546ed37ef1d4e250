/*
 * Supplies WebViewFragment with a fixed page address through getUrl, for the rules-of-play screen.
 */
package com.fenriza.fragment.ssq;

/**
 * 查看双色球玩法界面
 */
public class SSQIntroFragment extends WebViewFragment {

    @Override
    public String getUrl() {
        return "http://www.lottery-site.example/lotteryWeb/ssq.html";
    }
}
