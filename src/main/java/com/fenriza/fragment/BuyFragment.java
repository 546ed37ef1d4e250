/*
 * Shows a web purchase site in a WebView inside this fragment, with back, home, prize and user
 * buttons, a page-load progress bar and a one-time notice. MyWebViewClient decides every
 * navigation: links that carry payment order info are paid with PayTask on a worker thread whose
 * return URL comes back through mHandler to parserMessage, tel: links are handed to the system,
 * and all others load in place. Pages are loaded only through showData or loadWebView, and
 * showData also shows the notice until it has been confirmed once and the "buy" flag is saved in
 * SharePreferenceManager. JsInteration exposes two methods to page scripts.
 */
package com.fenriza.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.alipay.sdk.app.PayTask;
import com.baixingcp.child1.R;
import com.fenriza.common.LogUtil;
import com.fenriza.datamanager.SharePreferenceManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import z.a_2;

@ContentView(R.layout.wap_buy)
public class BuyFragment extends AnaylaseBaseFragment {
    @ViewInject(R.id.wv)
    public WebView webView;
    @ViewInject(R.id.web_back)
    private Button web_back;
    @ViewInject(R.id.web_home)
    private Button web_home;
    @ViewInject(R.id.web_prize)
    private Button web_prize;
    @ViewInject(R.id.web_user)
    private Button web_user;
    @ViewInject(R.id.progress)
    private ProgressBar progressbar;

    WebChromeClient wvcc = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    };

    /**
     * Public entry for menu ids that loads the download or help page; any other id does nothing.
     */
    public void menuClick(int id) {

        switch (id) {
            case R.id.lottery_menu_download://下载
                webView.loadUrl("http://html5.lottery.example/html/downapp.html");

                break;

            case R.id.lottery_menu_help://帮助
                webView.loadUrl("http://html5.lottery.example/other/help.html");

                break;

        }
    }

    /**
     * xUtils binds this to clicks on the four buttons; the back button does nothing when there is
     * no history, unlike back(), which offers to close.
     */
    @Event(value = {R.id.web_back,R.id.web_home,R.id.web_prize,R.id.web_user})
    private void menuClick(View view) {

        switch (view.getId()) {
            case R.id.web_back://返回

                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.web_home://返回首页
                webView.loadUrl("http://html5.lottery.example");
                break;
            case R.id.web_prize:
                webView.loadUrl("http://html5.lottery.example/html/lottery.html");

                break;
            case R.id.web_user://会员信息
                webView.loadUrl("http://html5.lottery.example/html/user.html");

                break;

        }
    }

    private View.OnClickListener returnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            back();
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogUtil.v(this.getClass().getSimpleName() + "onViewCreated>>>>>>>");
        webView.getSettings().setJavaScriptEnabled(true);
        // The next call overrides this one, so the background ends up white.
        webView.setBackgroundColor(0); // 设置背景色
        webView.setBackgroundColor(Color.WHITE);

//请求页面显示过大：解决方案
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

          webView.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
       // At 100 the bar is hidden; any lower value shows it again if hidden and sets its progress,
       // so each new page load brings the bar back.
       webView.setWebChromeClient(new WebChromeClient() {
           @Override
           public void onProgressChanged(WebView view, int newProgress) {
               super.onProgressChanged(view, newProgress);
               if (newProgress == 100) {
                   progressbar.setVisibility(View.GONE);//加载完网页进度条消失
               } else {
                   if( progressbar.getVisibility()==View.GONE)
                         progressbar.setVisibility(View.VISIBLE);
                   progressbar.setProgress(newProgress);//设置进度值
               }
                super.onProgressChanged(view, newProgress);
           }
       });
        // Downloads are not handled in the WebView; the URL is handed to another app through
        // ACTION_VIEW.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });

        // Without arguments nothing is loaded here, and the WebView stays empty until showData or
        // loadWebView is called.
        if (getArguments()!=null ){
            showData();
        }
        // Page scripts reach JsInteration's methods through the global name "android".
        webView.addJavascriptInterface(new JsInteration(), "android");

    }

    public void loadWebView()
    {
        webView.loadUrl(getUrl());
    }

    //支付接口的信息
    @Override
    protected void parserMessage(Message msg) {
        // Message 2 is the payment result posted from MyWebViewClient, and its obj is the return
        // URL to open.
        switch (msg.what) {
            case 2:
                String returnUrl = msg.obj.toString();
                webView.loadUrl(returnUrl);
                break;

            default:
                break;
        }
    }

    @Override
    public void back() {
        // Steps back through WebView history first and asks to close only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    public void close() {//退出
        // Confirming finishes the whole host activity, not just this fragment; cancelling leaves
        // the page as it is.
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("退出当前页面？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                getActivity().finish();
            }
        }).create().show();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            final PayTask task = new PayTask(getActivity());
            String orderInfo = task.fetchOrderInfoFromH5PayUrl(url);
            if(!TextUtils.isEmpty(orderInfo)){
                final String ordeInfo1 = orderInfo;

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        a_2 result = task.h5Pay(ordeInfo1, true);
                        // Only a non-empty value is posted; otherwise the WebView stays on the
                        // current page.
                        if(!TextUtils.isEmpty(result.a())){
                            Message msg = mHandler.obtainMessage();
                            msg.obj = result.a().toString();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        }
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();

            } else if (url.startsWith("tel:")) { //系统拨号
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else { // 一般请求全部走这里
                // The URL loads in this same WebView; returning true tells the WebView that this
                // method has handled the navigation.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            app.miao.LogUtil.v("url>>>"+s);
        }
    }


    public String getUrl()
    {
            // Both loadWebView and the home button start from this fixed home page; subclasses can
            // override this method to change where loadWebView begins.
            return "http://html5.lottery.example";

    }

    @Override
    public void showData() {
        super.showData();
        loadWebView();
        //首次显示提示
        if (!SharePreferenceManager.getInstance(getContext()).getBoolean("buy")) {
            new AlertDialog.Builder(getContext()) .setTitle("提醒").setMessage("即将呈现的网页为示例平台网页版，示例平台提供彩票代购服务，在使用过程中遇到问题，请联系示例平台QQ客服：12345678。\n" +
                    "备注：《彩票双色球》只是为《示例平台》合作推广，如彩票代购有问题请联系示例平台。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which) {
                            // Saved with a synchronous commit, so the next showData skips the
                            // notice.
                            SharePreferenceManager.getInstance(getContext()).putBoolean("buy",true) ;
                            dialog.dismiss();
                        }
                    }).create().show();}
    }

    /*
     * 定义一个JsInteration类给webView调用
     */
    public class JsInteration  {
        @JavascriptInterface//给webView调用
        public void goBrowser(){
            // Opens the site's home page in an outside app through ACTION_VIEW, not in this
            // WebView.
            Uri uri = Uri.parse("http://html5.lottery.example");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
        @JavascriptInterface//给webView调用
        public void downApp(){
            // Opens the download page outside the app, like goBrowser.
            Uri uri = Uri.parse("http://html5.lottery.example/html/downapp.html");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

}
