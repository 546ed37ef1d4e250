/*
 * Base for fragments that talk to the server through the xUtils HTTP client and report results
 * through two abstract callbacks. httpGet and httpPost both go through sendRequest, which checks
 * the network, optionally shows a progress dialog and sends the request with a callback that
 * carries the caller's request code. A successful reply is parsed into a StringResultBean and
 * handed to onSuccess. A parse or handler exception and a network error both end in onFailure. The
 * view itself is built by xUtils injection in onCreateView.
 */
package com.fenriza.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.miao.App;
import app.miao.AppLog;
import app.miao.AppToast;
import app.miao.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.fenriza.activity.AnaylaseBaseActivity;
import com.fenriza.bean.StringResultBean;
import com.fenriza.ssqzst.view.CustomProgress;
import com.fenriza.util.Utils;

import http.XRequestCallBack;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public abstract class _AnalaysesBaseFragment extends BaseFragment implements View.OnClickListener
{
    public static String TAG = AnaylaseBaseActivity.class.getName();

	public App mApp;
	protected Intent intent;
	protected Uri imgUri;
	protected Uri imgUri_addpic;
	private CustomProgress progressDg;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// xUtils builds the view for this fragment and binds its annotated fields.
		return x.view().inject(this , inflater, container);
	}

	public void httpGet(final int requestCode, RequestParams params, final boolean showProgress) {
		sendRequest(HttpMethod.GET, requestCode, params, showProgress);
	}

	public void httpPost(final int requestCode, RequestParams params, final boolean showProgress) {
		sendRequest(HttpMethod.POST, requestCode, params, showProgress);
	}

	public void sendRequest(final HttpMethod method, final int requestCode, RequestParams params,
							final boolean showProgress) {
		// With no network a toast is shown and the method returns at once, so neither onSuccess
		// nor onFailure is called for that request code.
		boolean isExistNet = Utils.isNetworkAvailable(getActivity());
		if (!isExistNet) {
			showToast("网络错误!");
			return;
		} else {
			if (showProgress)
				showProgressDialog();
			XRequestCallBack<String> callBack = new XRequestCallBack<String>(requestCode) {
				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					// The dialog is cancelled in each of the four callbacks here.
					// cancelProgressDialog does nothing when the dialog is absent or hidden, so a
					// repeat in onFinished has no effect.
					if (showProgress)
						cancelProgressDialog();
					AppLog.v("onSuccess", "onSuccess联网返回：" + result);
					try {
						StringResultBean resultBean = JSON.parseObject(result, StringResultBean.class);
						// Exceptions from parsing and from the subclass's onSuccess are both
						// caught and turned into onFailure with the same request code.
						_AnalaysesBaseFragment.this.onSuccess(getRequestCode(), resultBean, result);
					} catch (Exception e) {
						e.printStackTrace();
						_AnalaysesBaseFragment.this.onFailure(getRequestCode());
					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					super.onError(ex, isOnCallback);
					if (showProgress)
						cancelProgressDialog();
					AppLog.v("onError", "onError联网返回：" + ex.getMessage());
					_AnalaysesBaseFragment.this.onFailure(getRequestCode());
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					super.onCancelled(cex);
					if (showProgress)
						cancelProgressDialog();
					AppLog.v("onSuccess", "onSuccess联网返回：" + cex.getMessage());
				}

				@Override
				public void onFinished() {
					super.onFinished();
					if (showProgress)
						cancelProgressDialog();
					AppLog.v("onFinished", "onFinished联网返回：.......");
				}

			};
			AppLog.v("联网请求：", "" + params);
			// Any method other than POST or GET is sent as POST.
			if (method == HttpMethod.POST) {
				x.http().post(params, callBack);
			} else if (method == HttpMethod.GET) {
				x.http().get(params, callBack);
			} else {
				x.http().post(params, callBack);
			}
		}

	}

	@Override
	public void cancelProgressDialog() {
		if (progressDg != null && progressDg.isShowing()) {
			progressDg.cancel();
		}
	}

	@Override
	public void showProgressDialog() {
		// Skips a finishing activity and reuses a dialog that is already showing, so overlapping
		// requests open one dialog.
		if (!getActivity().isFinishing()) {
			if (progressDg == null || !progressDg.isShowing()) {
				progressDg = CustomProgress.show(getActivity(), null, false, null);
			}
		}
	}

	@Override
	protected abstract void onFailure(int requestCode);

	protected abstract void onSuccess(int requestCode, StringResultBean resultBean, String result);

	@Override
	public void showToast(String text) {
		AppToast.getToast().show(text);
	}

	@Override
	public void showToast(int resId) {
		AppToast.getToast().show(resId);
	}

	@Override
	public void onClick(View v)
	{
	}

	@Override
	public void startActivity(Class<? extends Activity> cls)
	{
		// Starts cls with an explicit intent from the host activity and no extras.
		Intent intent = new Intent(getActivity(), cls);
		startActivity(intent);
	}

}
