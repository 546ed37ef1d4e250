/*
 * Forwards the network availability check to AppUtil.
 */
package com.fenriza.util;

import android.content.Context;

import app.miao.AppUtil;

public class Utils {
    public static boolean isNetworkAvailable(Context context) {
        return AppUtil.isNetworkAvailable(context);
    }
}
