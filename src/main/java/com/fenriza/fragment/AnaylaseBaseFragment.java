/*
 * Base fragment that inflates its layout with xUtils and sends every server command through one
 * encrypted request, then routes each reply to the onSuccess or onFailure hooks that subclasses
 * override. A request wraps the caller's data with a clientInfo block holding a timestamp, a
 * double-MD5 token built from UrlDef.key and that timestamp, and the stored auth token, and the
 * whole object is encrypted with ToolsAesCrypt. A reply is decrypted, Base64-decoded and
 * decompressed before fastjson parses it into StringResultBean_New. mHandler forwards each message
 * to parserMessage, which subclasses override to react to work posted from other threads.
 */
package com.fenriza.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.miao.App;
import app.miao.AppToast;
import app.miao.AppUtil;
import app.miao.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.fenriza.common.LogUtil;
import com.fenriza.db.MySharedPreferences;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.ssqzst.net.UrlDef;
import com.fenriza.util.Base64;
import com.fenriza.util.PublicMethod;
import com.fenriza.util.ToolsAesCrypt;

import http.DataUtil.md5.MD5;
import http.XRequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Fragment基类
 */
public class AnaylaseBaseFragment extends BaseFragment implements View.OnClickListener{

    protected final String TAG = getClass().getSimpleName();
    /**
     * Bound to the looper of the thread that constructs the fragment; each message it receives is
     * passed to parserMessage.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            parserMessage(msg);
        }

    };

    protected void parserMessage(Message msg) {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // xUtils reads the class's ContentView annotation to inflate the layout and fills the
        // ViewInject fields, so subclasses have their views by onViewCreated.
        return x.view().inject(this, inflater, container);

    }

    protected void init() {
    }

    @Override
    public void httpPostJson(int requestCode, String command, JSONObject params, boolean showProgress) {
        sendRequestUseJson(HttpMethod.POST, requestCode, command, params, showProgress);
    }

    @Override
    public void sendRequestUseJson(HttpMethod httpMethod, final int requestCode, String command, JSONObject data, final boolean showProgress) {
        // Without a network this shows a toast and returns before any request, so neither hook
        // runs and no progress dialog appears.
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            AppToast.getToast().show("网络错误!");
            return;
        }

        if (showProgress)
            showProgressDialog();
        // The callback keeps the request code so each reply reaches the hooks tagged with the
        // request that caused it.
        XRequestCallBack<String> callBack = new XRequestCallBack<String>(requestCode) {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtil.d("联网失败:" + ex.getMessage());
                // Network errors reach onFailure with an empty message.
                AnaylaseBaseFragment.this.onFailure(this.getRequestCode(), "");
                if (showProgress) {
                    AnaylaseBaseFragment.this.cancelProgressDialog();
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                String netResult = null;

                LogUtil.d("联网返回成功:" + result);

                try {

                    // The first and last characters of the reply are dropped before decrypting;
                    // for a 10-character reply, characters 1 to 8 are decrypted. If any step in
                    // this chain throws, netResult stays null.
                    String decode_ = ToolsAesCrypt.Decrypt(result.substring(1, result.length() - 1), UrlDef.key);
                    System.out.println("decode>" + decode_);
                    byte[] base64d = Base64.decode(decode_);
                    byte[] decompress = PublicMethod.decompress2(base64d);
                    netResult = new String(decompress, "utf-8");
                    LogUtil.d("联网：解密后返回>" + netResult);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // A null or malformed netResult ends in the catch below, which reports
                    // onFailure with the exception message.
                    StringResultBean_New resultBean = JSON.parseObject(netResult, StringResultBean_New.class);

                    // Only error code "0" counts as success; the full decrypted text is passed
                    // along so subclasses can parse their own payload from it.
                    if (resultBean.getErrorcode().equals("0")) {

                        AnaylaseBaseFragment.this.onSuccess(getRequestCode(), resultBean, netResult);

                    } else {

                        AnaylaseBaseFragment.this.onFailure(getRequestCode(), resultBean.getMsg());

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.d("AnaylaseBaseActivity >>  result 数据异常。。");
                    AnaylaseBaseFragment.this.onFailure(getRequestCode(), ex.getMessage());
                }

                // The dialog is closed after the hooks have run, on success and failure alike.
                if (showProgress) {
                    AnaylaseBaseFragment.this.cancelProgressDialog();
                }
            }
        };

        RequestParams params = new RequestParams(UrlDef.server("http://203.0.113.10") + "/lotserver/api/request");
        try {
            JSONObject requstJson = new JSONObject();
            JSONObject clientInfo = new JSONObject();

            long timestamp = System.currentTimeMillis();
            // MD5 is applied twice to the key followed by the millisecond timestamp, so the token
            // changes with every request and matches the timestamp field sent beside it.
            String token = MD5.toMd5(MD5.toMd5((UrlDef.key + timestamp).getBytes()).getBytes());

            String agent = "360zhushou";
            clientInfo.put("agentId", agent);
            clientInfo.put("apn", "WIFI");
            clientInfo.put("authtoken", MySharedPreferences.getInstance().getAuthtoken());
            clientInfo.put("model", "android");
            clientInfo.put("timestamp", timestamp);
            clientInfo.put("token", token);
            clientInfo.put("version", App.getVersionCode());

            requstJson.put("clientInfo", clientInfo);
            requstJson.put("command", command);
            requstJson.put("data", data);

            // 只记录命令，不记录含授权信息的明文请求
            LogUtil.d("联网：加密前请求>" + command);

            // Only the encrypted string goes into the body; if any step above throws, no body
            // parameter is added and the request is still sent.
            String encrypt = ToolsAesCrypt.Encrypt(requstJson.toString(), UrlDef.key);

            LogUtil.d("联网：发送请求>" + encrypt);

            params.addBodyParameter("body", encrypt);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("加密失败");

        }
        LogUtil.v("联网请求："+params);

        // GET is used only when asked for; any other method falls back to POST.
        if(httpMethod==HttpMethod.POST){
            x.http().post(params, callBack);
        }else if(httpMethod==HttpMethod.GET){
            x.http().get(params, callBack);

        }else{
            x.http().post(params, callBack);

        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean_New resultBean, String result) {
    }

    /**
     * Receives an empty message on network errors, the server's msg for a non-zero error code, or
     * an exception message when the reply cannot be handled.
     */
    protected void onFailure(int requestCode, String msg) {
    }

    protected void request(int schemaDef) {
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void startActivity(Class activity) {
        // Starts the given activity class from the host activity with no extras.
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        AppToast.getToast().show(msg);
    }

    @Override
    public void showToast(int msg) {
        AppToast.getToast().show(msg);
    }
}
