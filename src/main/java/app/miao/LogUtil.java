/*
 * Logs under the fixed tag "lottery" and builds the app's external storage directory path from
 * DIR.
 */
package app.miao;

import android.os.Environment;
import android.util.Log;

public class LogUtil {
    private static final String TAG = "lottery";
    /** 缓存与日志所在的目录名 */
    private static final String DIR = "baixingcp";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    /**
     * 应用在SD卡上的缓存目录
     */
    public static String getSdcardPath() {
        // Always ends with a slash, e.g. <root>/baixingcp/, so callers can append a file name
        // directly.
        return Environment.getExternalStorageDirectory().getPath() + "/" + DIR + "/";
    }
}
