/*
 * Stand-in (billing) for Alipay's PayTask, whose SDK is not served by a registry. A pay link is an
 * https link to an alipay.com host with a query; its query is the order. h5Pay never reports a
 * payment: its result names no page to return to.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import z.a_2;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The order of an Alipay pay link, or "" for any other link. */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if ("https".equals(uri.getScheme()) && host != null
                && (host.equals("alipay.com") || host.endsWith(".alipay.com")) && uri.getQuery() != null) {
            return uri.getQuery();
        }
        return "";
    }

    /** Unpaid: no return page. */
    public a_2 h5Pay(String orderInfo, boolean showLoading) {
        // Returns at once without paying, whereas Alipay's h5Pay runs the payment and blocks until
        // it finishes.
        return new a_2("");
    }
}
