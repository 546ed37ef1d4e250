/*
 * All four callbacks do nothing, so subclasses override only the ones they need. getRequestCode
 * lets one handler tell apart requests started with different codes.
 */
package http;

import org.xutils.common.Callback;

/**
 * xUtils的回调，带上发起请求时的请求码
 */
public class XRequestCallBack<T> implements Callback.CommonCallback<T> {
    private final int requestCode;

    public XRequestCallBack(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
