/*
 * Gives this WebViewFragment a fixed feedback page URL to load.
 */
package com.fenriza.fragment.ssq;

public class WenjuanFragment extends WebViewFragment {
    @Override
    public String getUrl() {
        return "http://www.lottery.example/lotteryWeb/feedback.html" ;
    }
}
