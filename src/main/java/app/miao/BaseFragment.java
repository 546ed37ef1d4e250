/*
 * Base fragment that binds each screen to its hosting AnaylaseBaseActivity, reports page start and
 * end to analytics, and routes network replies into overridable onSuccess and onFailure hooks.
 * sendRequestUseJson wraps the command in an AES-encrypted JSON envelope with client info and a
 * double-MD5 token, posts it through xUtils, then unwraps the reply by stripping the outer
 * characters, decrypting, Base64-decoding and decompressing it before parsing it into
 * StringResultBean_New. sendRequest skips the envelope and parses the raw reply instead.
 * Subclasses override showData, onSuccess and onFailure.
 */
package app.miao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.fenriza.activity.AnaylaseBaseActivity;
import com.fenriza.bean.StringResultBean;
import com.fenriza.db.MySharedPreferences;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.ssqzst.net.UrlDef;
import com.fenriza.util.Base64;
import com.fenriza.util.PublicMethod;
import com.fenriza.util.ToolsAesCrypt;

import http.DataUtil.md5.MD5;
import http.DataUtil.text.TextUtil;
import http.XRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Uses the runtime subclass name, so each subclass reports its own page name in onResume and
     * onPause.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Intent intent;
    protected App mApp;
    protected AnaylaseBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an AnaylaseBaseActivity and throws ClassCastException
        // otherwise; getContext and the App lookup depend on it.
        mActivity = (AnaylaseBaseActivity) getActivity();
        mApp = (App) mActivity.getApplication();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // showData runs only when arguments were supplied; a fragment without arguments never has
        // it called here.
        if( arguments != null) {
            showData();
        }
    }

    public void showData(){

    }

    public void back(){

    }

    @Override
    public Context getContext() {
        // Returns the host stored in onCreate rather than the attached context, so this is null
        // until onCreate has run.
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        com.fenriza.common.LogUtil.v(getClass().getSimpleName() + "onAttach>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must pair with the onPageStart call in onResume, using the same TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    public void showProgressDialog() {

    }


    public void cancelProgressDialog() {

    }

    /**
     * 显示Toast
     * @param text
     */
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示Toast
     * @param resId
     */
    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Nothing else happens here; the early return ends only this method, so subclasses still
        // need their own isHidden check after calling super.
        if (isHidden()) {
            return;
        }
    }

    /**
     * 启动Activity
     * @param cls
     */
    public void startActivity(Class<? extends Activity> cls){
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reset the private child fragment manager through reflection
        try {
            // Clears the support Fragment's private mChildFragmentManager after detach so a later
            // attach creates a fresh one. If the field name does not exist, the exception is
            // rethrown as a RuntimeException during detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 请求失败
     * @param requestCode
     */
    protected void onFailure(int requestCode) {
        showToast("网络异常");
    }

    /**
     * 联网失败会返回的数据
     * @param requestCode
     * @param resultBean
     */
    protected void onFailure(int requestCode, StringResultBean resultBean) {
        // Shows the server's message text as the toast.
        showToast(resultBean.getMsg());
    }
    public void refreshData() {

    }

    /**
     * 新的http请求
     */

    public void httpPostJson(int requestCode, String command, JSONObject params, boolean showProgress)
    {
        sendRequestUseJson(HttpMethod.POST,requestCode,command,params,showProgress);
    }

    public void sendRequestUseJson(HttpMethod method, final int requestCode,  final String command, JSONObject data,final boolean showProgress){

        // When offline, the method shows a toast and returns without calling any onFailure hook.
        if (!AppUtil.isNetworkAvailable(getActivity())) {

            AppToast.getToast().show("网络错误!");
            return;
        }
        final XRequestCallBack<String> callBack = new XRequestCallBack<String>(requestCode) {


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Routes to the one-argument onFailure, which shows a network-error toast.
                BaseFragment.this.onFailure(getRequestCode());
                if (showProgress) {

                }
            }

            @Override
            public void onSuccess(String result) {

                super.onSuccess(result);
                String netResult = null;
                try
                {
                    // Drops the first and last characters, so a reply "abc" wrapped in quotes
                    // becomes abc. A reply shorter than two characters throws here and is caught
                    // below.
                    String json = result.substring(1,result.length()-1);
                    String decoded = ToolsAesCrypt.Decrypt(json, UrlDef.key);
                    System.out.println("decode>" + decoded);
                    // The steps must run in this order: AES decryption yields Base64 text,
                    // decoding it gives compressed bytes, and decompress2 gives UTF-8 JSON.
                    byte[] base64d = Base64.decode(decoded);
                    byte[] decompress = PublicMethod.decompress2(base64d);
                    netResult = new String(decompress, "utf-8");
                    LogUtil.d("联网：解密后返回>" + netResult);
                }catch (Exception e)
                {
                    // If any decoding step fails, netResult stays null, and the parse below then
                    // falls into the 9999 branch.
                    e.printStackTrace();
                }

                try {
                    StringResultBean_New resultBean = JSON.parseObject(netResult, StringResultBean_New.class);
                    // An errorcode of "0" means success; any other code is passed on with msg to
                    // the three-argument onFailure. A missing errorcode throws and lands in the
                    // 9999 branch.
                    if(resultBean.getErrorcode().equals("0")) {
                        BaseFragment.this.onSuccess(getRequestCode(), resultBean, netResult);
                    } else {
                        BaseFragment.this.onFailure(getRequestCode(), resultBean.getErrorcode() , resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseFragment.this.onFailure(getRequestCode(), "9999" , netResult);
                }

                if (showProgress) {

                }
            }
        };

        // The endpoint is UrlDef.server's result with the fixed API path appended.
        RequestParams params = new RequestParams(UrlDef.server("http://203.0.113.10") + "/lotserver/api/request");

        //生成联网请求时需要的token
        try
        {
            JSONObject requstJson = new JSONObject();
            JSONObject clientInfo = new JSONObject();
            long timestamp = System.currentTimeMillis();
            // The token is MD5 applied twice: first over the UTF-8 bytes of the key joined with
            // the millisecond timestamp, then over the UTF-8 bytes of that digest string. The same
            // timestamp is sent in clientInfo.
            String token = MD5.toMd5(MD5.toMd5((UrlDef.key + timestamp).getBytes("UTF-8")).getBytes("UTF-8"));
            clientInfo.put("agentId", "ssq");
            clientInfo.put("apn", "WIFI");
            clientInfo.put("authtoken", MySharedPreferences.getInstance().getAuthtoken());
            clientInfo.put("model", "android");
            clientInfo.put("timestamp", timestamp);
            clientInfo.put("token", token);
            // Sends 1 when the version lookup in App fails.
            clientInfo.put("version", App.getVersionCode());

            requstJson.put("clientInfo", clientInfo);
            requstJson.put("command", command);
            requstJson.put("data", data);

            // The whole envelope of clientInfo, command and data is encrypted with the same key
            // and sent as the form field "body".
            String encrypt = ToolsAesCrypt.Encrypt(requstJson.toString(), UrlDef.key);
            LogUtil.d("联网：发送请求>" + encrypt);
            params.addBodyParameter("body", encrypt);

        }catch (JSONException e)
        {
            e.printStackTrace();
        }catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }catch (Exception e)
        {
            e.printStackTrace();
            LogUtil.d("加密失败");
        }

        LogUtil.v("联网请求：" + params);

        // This point is reached even when building the envelope failed, and then the request
        // carries no body parameter. Methods other than GET are sent as POST.
        if(method == HttpMethod.POST)
        {
            x.http().post(params, callBack);
        }
        else if(method == HttpMethod.GET)
        {
            x.http().get(params, callBack);
        }
        else
        {
            x.http().post(params, callBack);
        }
    }

    /**
     * 网络请求
     * @param method
     * @param params
     * @param requestCode
     */
    public void sendRequest(HttpMethod method, RequestParams params, final int requestCode) {

        // The params are sent unchanged, without the envelope or encryption, and the reply is
        // parsed as plain JSON. Transport errors become onFailure with code 9999.
        final XRequestCallBack<String> callBack = new XRequestCallBack<String>(requestCode) {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                BaseFragment.this.onFailure(getRequestCode(), "9999", "网络异常");
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.d("联网：解密后返回>" + result);
                try {
                    StringResultBean_New resultBean = JSON.parseObject(result, StringResultBean_New.class);

                    // Success is accepted from either the errorcode or the errorCode field equal
                    // to "0". The null checks keep an absent field from throwing.
                    if( (resultBean.getErrorcode() != null && resultBean.getErrorcode().equals("0"))
                            || (resultBean.getErrorCode() != null && resultBean.getErrorCode().equals("0"))) {
                        BaseFragment.this.onSuccess(getRequestCode(), resultBean,result);
                    } else {
                        // The lowercase errorcode is preferred when it is non-empty; otherwise
                        // errorCode is reported, possibly null.
                        if(!TextUtil.isEmpty(resultBean.getErrorcode())) {
                            BaseFragment.this.onFailure(getRequestCode(), resultBean.getErrorcode() , resultBean.getMsg());
                        } else {
                            BaseFragment.this.onFailure(getRequestCode(), resultBean.getErrorCode() , resultBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure, the raw reply text is passed as the message with code
                    // 9999.
                    BaseFragment.this.onFailure(getRequestCode(), "9999" , result);
                }
            }
        };

        if(method == HttpMethod.POST) {
            x.http().post(params, callBack);
        } else if(method == HttpMethod.GET) {
            x.http().get(params, callBack);
        } else {
            x.http().post(params, callBack);
        }
    }

    /**
     * 请求失败
     * @param requestCode
     * @param errorcode
     * @param msg
     */
    protected void onFailure(int requestCode, String errorcode, String msg) {
        // The default only cancels the progress dialog and shows no toast; subclasses override it
        // to report the error.
        cancelProgressDialog();
    }

    /**
     * 请求成功
     * @param requestCode
     * @param resultBean
     */
    protected void onSuccess(int requestCode, StringResultBean_New resultBean, String result) {
        // The default only cancels the progress dialog; subclasses override it to use resultBean
        // or the raw result.
        cancelProgressDialog();
    }


}
