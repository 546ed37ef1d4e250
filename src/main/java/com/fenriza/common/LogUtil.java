/*
 * Forwards debug and verbose messages unchanged to app.miao.LogUtil's matching methods.
 */
package com.fenriza.common;

public class LogUtil {
    public static void d(String msg) {
        app.miao.LogUtil.d(msg);
    }

    public static void v(String msg) {
        app.miao.LogUtil.v(msg);
    }
}
