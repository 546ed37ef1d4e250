/*
 * Shows the lottery tools web page by giving WebViewFragment its address.
 */
package com.fenriza.fragment.ssq;

public class LotteryToolsFragment extends WebViewFragment
{

    @Override
    public String getUrl()
    {
        return "http://www.app.example/lotteryWeb/lotterytool.html";
    }
}
