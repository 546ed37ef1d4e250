/*
 * Shows short toasts through one lazily created instance that remembers the last Toast and cancels
 * it before each new one, so messages replace rather than queue.
 */
package app.miao;

import android.widget.Toast;

/**
 * 全局Toast，后一条提示替换前一条
 */
public class AppToast {
    private static AppToast instance;
    private Toast toast;

    public static AppToast getToast() {
        if (instance == null) {
            instance = new AppToast();
        }
        return instance;
    }

    public void show(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void show(int resId) {
        show(App.getContext().getString(resId));
    }
}
