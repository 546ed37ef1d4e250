/*
 * Sends one blocking form POST per call through a lazily created shared instance. It writes the
 * UTF-8 form body, reads the whole response into memory and decodes it as UTF-8.
 */
package com.fenriza.activity.lotinfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以表单POST请求url并返回应答文本，失败时返回""。需在子线程调用。
 */
public class NewInformationInterface {
    private static NewInformationInterface instance;

    private NewInformationInterface() {
    }

    public static NewInformationInterface getInstance() {
        if (instance == null) {
            instance = new NewInformationInterface();
        }
        return instance;
    }

    /**
     * @param form 已编码的表单，如 "lotteryType=1001&play=2"
     */
    public String getInformationTitle(String url, String form) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Waits up to 15 s to connect and 30 s between reads; a timeout surfaces as an
            // IOException and so as an empty result.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            // For an error status this throws an IOException, so the caller gets an empty string
            // rather than the error body.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                // Runs on both the normal and the failure path, releasing the connection.
                conn.disconnect();
            }
        }
    }
}
