/*
 * Static helpers over the application or a given Context: a connectivity check, a QQ group join
 * intent that falls back to a toast when nothing handles it, and screen metrics read from the
 * application resources on every call.
 */
package app.miao;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;

public class AppUtil {
    /** QQ群的key，与关于页显示的群号对应 */
    public static final String QQ_GROUP_KEY = "123456789";

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // getSystemService may return null; that case is reported as no network rather than
        // failing.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 发起加QQ群，没有手Q时提示
     */
    public static boolean joinQQGroup(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // QQ_GROUP_KEY is appended as the last query value of the encoded URI, so changing the
        // group only needs that constant.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + QQ_GROUP_KEY));
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            AppToast.getToast().show("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    private static DisplayMetrics metrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }

    public static int getWidth() {
        return metrics().widthPixels;
    }

    public static int getHeight() {
        return metrics().heightPixels;
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int getDensityDpi() {
        return metrics().densityDpi;
    }
}
