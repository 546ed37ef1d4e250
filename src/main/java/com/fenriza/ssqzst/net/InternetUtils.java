/*
 * Sends one encrypted request and returns the raw reply body. The JSON is encrypted with DES3,
 * URL-encoded and sent as the json query parameter. Any failure, whether in encryption,
 * connecting, a timeout or an HTTP error status, is logged and turned into an empty string, so
 * callers must treat "" as failure.
 */
package com.fenriza.ssqzst.net;

import app.miao.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 旧协议的联网：json参数经3DES加密后用GET发出，返回服务端的原文
 */
public class InternetUtils {
    private static final String TAG = "InternetUtils";
    private static final int TIMEOUT = 15000;

    /**
     * @return 服务端返回的文本，联网失败时为""
     */
    public static String GetMethodOpenHttpConnectSecurity(String url, String json) {
        HttpURLConnection connection = null;
        try {
            String query = "json=" + URLEncoder.encode(DES3.encode(json), "UTF-8");
            // A URL that already has a query gets "&json=…" appended; any other URL gets
            // "?json=…".
            connection = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?") + query).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read() reports end of stream (-1), buffering the whole body in memory
            // before decoding it as UTF-8.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            AppLog.e(TAG, "联网失败：" + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
