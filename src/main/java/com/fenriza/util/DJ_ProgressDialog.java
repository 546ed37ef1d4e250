/*
 * Keeps at most one ProgressDialog in a static field. Each show first dismisses the previous
 * dialog. dissmiss clears the field even when the dialog is already hidden, so it can be called
 * when nothing is showing.
 */
package com.fenriza.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载对话框
 */
public class DJ_ProgressDialog {
    private static ProgressDialog dialog;

    public static void show(Context context, boolean cancelable, boolean outsideCancel) {
        show(context, "正在加载，请稍后...", cancelable, outsideCancel);
    }

    public static void show(Context context, String message, boolean cancelable, boolean outsideCancel) {
        dissmiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancel);
        dialog.show();
    }

    public static void dissmiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
