/*
 * Shows the DLT introduction page by giving WebViewFragment a fixed page address.
 */
package com.fenriza.fragment.dlt;

import com.fenriza.fragment.ssq.WebViewFragment;

public class DLTIntroFragment extends WebViewFragment {

    @Override
    public String getUrl() {
        return "http://lottery.example/lotteryWeb/dlt.html";
    }
}
