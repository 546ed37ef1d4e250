/*
 * Gathers device and environment values for requests: the Wi-Fi MAC address, the IMEI and IMSI
 * from the telephony service, the active access point name, a numeric language code and a
 * digits-only string filter. Each init or get method queries an Android system service on every
 * call. The static IMEI, IMSI and MacAddress fields hold only what callers pass to the setters, so
 * Imei() and Imsi() return "" until a queried value is stored.
 */
package com.fenriza.ssqzst.net.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class PhoneInfo {

    /**
     * Codes returned by getMobileLanguage: "31" for Chinese and "1" for every other language.
     */
    public static final String Language_ZH = "31";
    public static final String Language_EN = "1";

    public static final int  Language_TW = 30;

    /**
     * Filled only through setMacAddress; getMacAddress ignores it and queries Wi-Fi each time.
     */
    public static String MacAddress;
    public static String IMEI;
    public static String IMSI;
    static String Language = null;

    /**
     * Reads the MAC from the current Wi-Fi connection info and turns a null result into "", so
     * callers never receive null here.
     */
    public static String initMacAddress(Context context) {
        String macAddress = "";
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        macAddress = wifiInfo.getMacAddress();
        if (macAddress == null) {
            macAddress = "";
        }
        return macAddress;
    }
    public static void setMacAddress(String aMacAddress) {
        MacAddress = aMacAddress;
    }
    public static String getMacAddress(Context context)
    {
        return PhoneInfo.initMacAddress(context);
    }


    /**
     * Returns the telephony device id unchanged; it can be null, and Imei() is the null-safe
     * reader of a stored copy.
     */
    public static String initIMEI(Context context){
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getDeviceId();
    }
    public static String initIMSI(Context context){
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getSubscriberId();
    }

    public static void setImei(String aImei) {
        IMEI = aImei;
    }
    public static void setImsi(String aImsi) {
        IMSI = aImsi;
    }
    /**
     * Replaces a null field with "" and keeps it, so IMEI stays non-null until setImei stores null
     * again.
     */
    public static String Imei()
    {
        if(null == IMEI)
        {
            IMEI = "";
        }

        return IMEI;
    }
    public static String Imsi()
    {
        if(null == IMSI)
        {
            IMSI = "";
        }

        return IMSI;
    }

    /**
     * Keeps only ASCII digits in order, e.g. "v2.3.1" gives "231"; a string without digits gives
     * "" and a null argument throws.
     */
    public static String getSdkStr(String s){
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<s.length();i++){
            char c = s.charAt(i);
            if(c>='0'&&c<='9'){
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 获取手机语言代码（中文为31，其他为1）
     *
     * @return
     */
    public static String getMobileLanguage() {
        // The language is cached on the first call, so a later change of the default locale is not
        // seen here.
        if (Language == null) {
            Language = Locale.getDefault().getLanguage();
        }
        String lan = "";
        // Case is ignored: "zh" gives "31", "en" gives "1", and "fr" also gives "1" through the
        // else branch.
        if (Language.equalsIgnoreCase("zh")) {
            lan = Language_ZH;
        } else if (Language.equalsIgnoreCase("en")) {
            lan = Language_EN;
        } else {
            lan = Language_EN;
        }


        return lan;
    }


    /**
     * 获取当前网络类型
     */
    public static String getAccessPoint(Context context) {
        // Starts from the network type name such as "WIFI", then for mobile and other types
        // prefers the lowercased extra info, e.g. "APN1" becomes "apn1"; with no active network
        // the result is "unknown".
        String retAp = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null)
            retAp = activeNetInfo.getTypeName();

        if (activeNetInfo != null) {
            switch (activeNetInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    if (retAp == null)
                        retAp = "wifi";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // Extra info overrides the type name; "mobile" is used only when both are
                    // null.
                    if (activeNetInfo.getExtraInfo() != null)
                        retAp = activeNetInfo.getExtraInfo().toLowerCase();
                    if (retAp == null)
                        retAp = "mobile";
                    break;
                default:
                    if (activeNetInfo.getExtraInfo() != null)
                        retAp = activeNetInfo.getExtraInfo().toLowerCase();
                    break;
            }
        }
        if (retAp == null) {
            retAp = "unknown";
        }
        return retAp;
    }


    public static String getImsi(Context context)
    {
        return initIMSI(context);
    }

    public static String getImei(Context context)
    {
        return initIMEI(context);
    }

    /**
     * 判断是否需要显示英语
     *
     * @return
     */
    public static boolean isNeedToEnglish(Context context) {
        return false;
    }

    /**
     * True only when the default locale's language equals "en" ignoring case; any exception is
     * printed and gives false.
     */
    public static boolean isEnglish() {
        try {
            Locale locale = Locale.getDefault();
            String lang = locale.getLanguage();
            if (lang.equalsIgnoreCase("en")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
