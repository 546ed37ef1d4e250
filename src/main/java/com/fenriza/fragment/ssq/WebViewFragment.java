/*
 * Loads a web page into the injected WebView the first time the fragment shows its data, with the
 * address taken from the subclass's getUrl().
 */
package com.fenriza.fragment.ssq;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baixingcp.child1.R;
import com.fenriza.fragment.AnaylaseBaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 显示网页的页面，第一次显示时加载getUrl()
 */
@ContentView(R.layout.fg_webview)
public abstract class WebViewFragment extends AnaylaseBaseFragment {
    @ViewInject(R.id.webview)
    protected WebView webView;
    private boolean loaded;

    public abstract String getUrl();

    @Override
    public void showData() {
        super.showData();
        // Later showData calls skip this block, so the page is not reloaded or reset when the
        // fragment is shown again.
        if (!loaded) {
            loaded = true;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(getUrl());
        }
    }
}
