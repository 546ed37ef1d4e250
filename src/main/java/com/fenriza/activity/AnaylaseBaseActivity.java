/*
 * Provides the shared activity base that subclasses extend. In lifecycle calls it reports pause
 * and resume to Umeng analytics and injects the xUtils layout and views in onCreate, and a Handler
 * forwards messages to the overridable parserMessage. sendRequest sends caller-built params and
 * treats returnCode "1" as success, reporting through the three-argument onFailure.
 * sendRequestUseJson wraps a command in an encrypted envelope, decodes the encrypted reply, treats
 * errorcode "0" as success, and reports through the two-argument onFailure. Subclasses override
 * the empty hooks to handle results, and both paths show and dismiss the same progress dialog when
 * asked.
 */
package com.fenriza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.miao.App;
import app.miao.AppToast;
import app.miao.AppUtil;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.fenriza.bean.NetResultBean;
import com.fenriza.common.LogUtil;
import com.fenriza.db.MySharedPreferences;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.ssqzst.net.UrlDef;
import com.fenriza.ssqzst.view.onTopTitleClickListener;
import com.fenriza.util.Base64;
import com.fenriza.util.DJ_ProgressDialog;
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
 * Activity基类，用作放置些公共部分代码
 */
public class AnaylaseBaseActivity extends AppCompatActivity implements View.OnClickListener, onTopTitleClickListener {
    protected final String TAG = getClass().getSimpleName();

    /**
     * A Handler made with no Looper argument binds to the looper of the thread creating the
     * activity, which is the main thread, so parserMessage runs there.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            parserMessage(msg);
        }
    };

    protected void parserMessage(Message msg) {
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the @ContentView layout is set and the @ViewInject
        // fields are filled before a subclass's onCreate continues past its super call.
        x.view().inject(this);
    }

    public void showToast(String content) {
        AppToast.getToast().show(content);
    }

    public void showToast(int resId) {
        AppToast.getToast().show(resId);
    }


    public void sendRequest(final HttpMethod method, final int requestCode, RequestParams params, final boolean showProgress) {
        // With no network, this shows a toast and returns without calling either hook, so the
        // caller gets no callback at all.
        if (!AppUtil.isNetworkAvailable(this)) {
            AppToast.getToast().show("网络错误!");
            return;
        }
        if (showProgress) {
            showProgressDialog();
        }
        XRequestCallBack<String> callBack = new XRequestCallBack<String>(requestCode) {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtil.d("请求失败");
                // Transport errors report an empty code and a generic message rather than the
                // exception.
                AnaylaseBaseActivity.this.onFailure(getRequestCode(), "", "数据异常");
                if (showProgress) {
                    cancelProgressDialog();
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.d("联网返回成功：" + result);
                super.onSuccess(result);
                try {
                    NetResultBean resultBean = JSON.parseObject(result, NetResultBean.class);
                    // Only returnCode "1" counts as success, and any other code goes to onFailure
                    // with the server's message. A null code, unparsable text, or an exception
                    // thrown inside a subclass's onSuccess all land in the catch below, which
                    // passes the raw reply as the code.
                    if (resultBean.getReturnCode().equals("1")) {
                        AnaylaseBaseActivity.this.onSuccess(requestCode, resultBean, result);
                    } else {
                        AnaylaseBaseActivity.this.onFailure(getRequestCode(), resultBean.getReturnCode(), resultBean.getReturnMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AnaylaseBaseActivity.this.onFailure(getRequestCode(), result, "数据异常");
                }
                // The dialog is dismissed only after the success or failure hook has run.
                if (showProgress) {
                    cancelProgressDialog();
                }

            }
        };
        LogUtil.v("联网请求：" + params);
        // Any method other than GET, including null, is sent as POST.
        if (method == HttpMethod.POST) {
            x.http().post(params, callBack);
        } else if (method == HttpMethod.GET) {
            x.http().get(params, callBack);
        } else {
            x.http().post(params, callBack);
        }
    }

    protected void onSuccess(int requestCode, NetResultBean resultBean, String result) {
        //重写此方法
    }

    protected void onFailure(int requestCode, String code, String message) {
        //重写此方法
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void init() {
    }


    private void showProgressDialog() {
        DJ_ProgressDialog.show(getContext(), "正在登陆，请稍后...", false, true);
    }

    private void cancelProgressDialog() {
        DJ_ProgressDialog.dissmiss();
    }






    /**
     * Shortcut that always uses POST for the encrypted JSON path.
     */
    public void httpPostJson(int schemaDef, String commond, JSONObject params, boolean isShow) {
        sendRequestUseJson(HttpMethod.POST, schemaDef, commond, params, isShow);
    }


    public void sendRequestUseJson(final HttpMethod method, final int requestCode, String commond, JSONObject params, final boolean showProgress) {
        if (!AppUtil.isNetworkAvailable(this)) {
            AppToast.getToast().show("网络错误!");
            return;
        }
        if (showProgress) {
            showProgressDialog();
        }

        XRequestCallBack<String> callBack = new XRequestCallBack<String>(requestCode) {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtil.d("联网失败:" + ex.getMessage());
                // Transport errors reach the hook with a null message.
                AnaylaseBaseActivity.this.onFailure(getRequestCode(), null);
                if (showProgress) {
                    cancelProgressDialog();
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                //服务端返回数据加密，需要在此处解码
                String decrptStr = null;
                String json = null;
                LogUtil.d("联网返回成功:" + result);
                try {
                    // Drops one character from each end of the reply, so a 7-character reply
                    // leaves the middle 5. The remaining text is then AES-decrypted with
                    // UrlDef.key, Base64-decoded, decompressed and read as UTF-8. If any of these
                    // steps throws, json stays null.
                    decrptStr = ToolsAesCrypt.Decrypt(result.substring(1, result.length() - 1), UrlDef.key);
                    System.out.println("decode>" + decrptStr);
                    byte[] decodeToByte = Base64.decode(decrptStr);
                    byte[] decompressBytes = PublicMethod.decompress2(decodeToByte);
                    json = new String(decompressBytes, "utf-8");
                    LogUtil.d("联网：解密后返回>" + json);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A null or unparsable json, or a missing errorcode, throws here or on the
                    // next line and is reported through the catch below with the exception's
                    // message.
                    StringResultBean_New resultBean = JSON.parseObject(json, StringResultBean_New.class);
                    // Only errorcode "0" counts as success, and the hook receives the decrypted
                    // JSON text, not the raw reply.
                    if (resultBean.getErrorcode().equals("0")) {
                        AnaylaseBaseActivity.this.onSuccess(getRequestCode(), resultBean, json);
                    } else {
                        AnaylaseBaseActivity.this.onFailure(getRequestCode(), resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d("AnaylaseBaseActivity >>  result 数据异常。。");
                    AnaylaseBaseActivity.this.onFailure(getRequestCode(), e.getMessage());
                }
                if (showProgress) {
                    cancelProgressDialog();
                }
            }
        };
        // Every command goes to this one endpoint, and the command field inside the encrypted body
        // selects the operation.
        RequestParams requestParams = new RequestParams(UrlDef.server("http://203.0.113.10") + "/lotserver/api/request");
        try {
            JSONObject mainObject = new JSONObject();
            JSONObject clentInfoObject = new JSONObject();
            long timestamp = System.currentTimeMillis();
            // The token is MD5 applied twice to the key followed by the millisecond timestamp, and
            // the same timestamp is sent alongside it in clientInfo.
            String md5_ = MD5.toMd5((UrlDef.key + timestamp).getBytes());
            String md5_2 = MD5.toMd5(md5_.getBytes());
            String agentId = "360zhushou";
            clentInfoObject.put("agentId", agentId);
            // apn is always sent as "WIFI", whatever the actual connection is.
            clentInfoObject.put("apn", "WIFI");
            clentInfoObject.put("authtoken", MySharedPreferences.getInstance().getAuthtoken());
            clentInfoObject.put("model", "android");
            clentInfoObject.put("timestamp", timestamp);
            clentInfoObject.put("token", md5_2);
            clentInfoObject.put("version", App.getVersionCode());

            // The envelope has the shape {clientInfo, command, data}, and the caller's params are
            // nested as the data object.
            mainObject.put("clientInfo", clentInfoObject);
            mainObject.put("command", commond);
            mainObject.put("data", params);

            LogUtil.d("联网：加密前请求>" + commond);
            // The whole envelope is encrypted with the same key used to decrypt replies and sent
            // as the form field "body".
            String miwen = ToolsAesCrypt.Encrypt(mainObject.toString(), UrlDef.key);
            LogUtil.d("联网：发送请求>" + miwen);
            requestParams.addBodyParameter("body", miwen);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("加密失败");
        }
        LogUtil.v("联网请求：" + requestParams);
        if (method == HttpMethod.POST) {
            x.http().post(requestParams, callBack);
        } else if (method == HttpMethod.GET) {
            x.http().get(requestParams, callBack);
        } else {
            x.http().post(requestParams, callBack);
        }
    }

    /**
     * Success hook for the JSON path, where value is the decrypted JSON text.
     */
    protected void onSuccess(int requestCode, StringResultBean_New result, String value) {
        //重写此方法，处理自己的逻辑  -- value 是未解析前的字符串
    }

    /**
     * Failure hook for the JSON path, which receives either the server's msg, an exception
     * message, or null on transport errors.
     */
    protected void onFailure(int requestCode, String debugerror) {
        //重写此方法，处理失败的 逻辑 --- debugerror 是错误的信息。
    }

    protected void request(int schemaDef) {

    }

    /**
     * Returns the activity itself, which is what the progress dialog is shown against.
     */
    public Context getContext() {
        return AnaylaseBaseActivity.this;
    }


    @Override
    public void onClick(View view) {

    }

    public void tendToLogin() {
    }

    @Override
    public void onLeftClick() {
        // The top-title left action closes the screen, while the center and right actions do
        // nothing unless overridden.
        finish();
    }

    @Override
    public void onCenterClick() {

    }

    @Override
    public void onRightClick() {

    }

    public void startActivity(Class activity) {
        // Builds an explicit intent with no extras for the given activity class.
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

}
