/*
 * Collects device details for requests: APN, IMEI, IMSI, model, language, MAC address, screen
 * size, CPU ABI, ANDROID_ID, serial and Wi-Fi MAC. The Context constructor reads them all once
 * through initData. The no-argument constructor leaves the fields at their defaults. Several
 * getters replace null with "" or a run of zeros, so the request JSON gets a value even when a
 * lookup failed.
 */
package com.fenriza.ssqzst.net.info;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

public class MobileInfo {
	/**
	 * 接入点
	 */
	private String APN;
	/**
	 * 国际移动设备身份码
	 */
	private String IMEI = null;
	/**
	 * 国际移动用户识别码
	 */
	private String IMSI = null;
	/**
	 * 国家和地区
	 */
	private String Country;
	/**
	 * 基站号
	 */
	private String CellID;
	/**
	 * 短信中心
	 */
	private String SMSCenter;
	/**
	 * 语言
	 */
	private String Language;
	/**
	 * ANDROID_ID
	 */
	private String deviceId = "";
	/**
	 * 分配给制造商的序列号
	 */
	private String serial = "";
	/**
	 * 支持的CPU指令集 ro.product.cpu.abi
	 */
	private String cpuInfo = "";
	/**
	 * 连接wifi获取到的mac地址
	 */
	private String wifiInfo = "";
	/**
	 * 记录手机系统的字段
	 */
	private String system = "";
	/**
	 * 手机型号
	 */
	private String model = "";

	/** 手机的Mac地址 */
	private String macAdress = "";

	/**
	 * 屏幕的宽度
	 */
	private int width = 0;
	/**
	 * 屏幕的高度
	 */
	private int height = 0;

	/**
	 * Set only by the Context constructor. The static helpers take their own Context instead.
	 */
	private Context context;

	/**
	 * 此类提供公开方法返回手机属性信息
	 */
	public MobileInfo() {

	}

	/**
	 * 取得系统参数
	 */
	public MobileInfo(Context context) {
		this.context = context;
		initData();
	}

	/**
	 * Returns the address from PhoneInfo. The Wi-Fi MAC is kept apart in wifiInfo.
	 */
	public String getMacAddress() {
		return macAdress;
	}

	public void setMacAddress(String macAddress) {
		macAdress = macAddress;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	/**
	 * ANDROID_ID
	 */
	public String getDeviceId() {
		return deviceId == null ? "" : deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 分配给制造商的序列号
	 */
	public String getSerial() {
		return serial == null ? "" : serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * 支持的CPU指令集 ro.product.cpu.abi
	 */
	public String getCpuInfo() {
		return cpuInfo == null ? "" : cpuInfo;
	}

	public void setCpuInfo(String cpuInfo) {
		this.cpuInfo = cpuInfo;
	}

	/**
	 * 连接wifi获取到的mac地址
	 */
	public String getWifiInfo() {
		return wifiInfo == null ? "" : wifiInfo;
	}

	public void setWifiInfo(String wifiInfo) {
		this.wifiInfo = wifiInfo;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getModel() {
		return model;
	}

	/**
	 * Every step runs inside one try block. If one step throws, the later steps are skipped and
	 * their fields keep their defaults. For example, a failure in getImsi leaves the model as ""
	 * and the language and country as null. The cell id, SMS centre, country "86" and system
	 * "android" are fixed values.
	 */
	private void initData() {
		try {
			setAPN(PhoneInfo.getAccessPoint(context));
			setIMEI(PhoneInfo.getImei(context));
			setIMSI(PhoneInfo.getImsi(context));
			setModel(Build.MODEL);
			setCellID("0");
			setSMSCenter("0");
			setCountry("86");
			setSystem("android");
			setMacAddress(PhoneInfo.getMacAddress(context));
			setLanguage(PhoneInfo.getMobileLanguage());
			// Writes the width and height directly. If it fails, both stay 0.
			getDisplayMetrics(context);
			setCpuInfo(getCpu(context));
			setDeviceId(getDeviceId(context));
			setSerial(getSerial(context));
			setWifiInfo(getWifiMac(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getLanguage() {
		return Language;
	}

	public void setLanguage(String language) {
		Language = language;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	/**
	 * A null IMEI becomes fifteen zeros. This is stored, so later calls return the same value,
	 * even after setIMEI(null).
	 */
	public String getIMEI() {
		if (IMEI == null) {
			IMEI = "000000000000000";
		}
		return IMEI;
	}

	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public String getIMSI() {
		if (IMSI == null) {
			IMSI = "000000000000000";
		}
		return IMSI;
	}

	public void setIMSI(String iMSI) {
		IMSI = iMSI;
	}

	public String getCellID() {
		return CellID;
	}

	public void setCellID(String cellID) {
		CellID = cellID;
	}

	public String getSMSCenter() {
		return SMSCenter;
	}

	public void setSMSCenter(String sMSCenter) {
		SMSCenter = sMSCenter;
	}

	public String getAPN() {
		return APN;
	}

	public void setAPN(String aPN) {
		APN = aPN;
	}

	public void getDisplayMetrics(Context context) {
		try {
			DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
			width = dm.widthPixels;
			height = dm.heightPixels;
		} catch (Exception e) {

		}

	}

	/**
	 * 获取手机的ANDROID_ID
	 */
	public static String getDeviceId(Context context) {
		// A null ANDROID_ID becomes "".
		String str = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (str == null) {
			str = "";
		}
		return str;
	}

	/**
	 * 通过系统属性 ro.serialno 获取序列号
	 */
	public static String getSerial(Context context) {
		String str = null;
		try {
			// Calls the hidden SystemProperties.get through reflection. It is static, so the
			// receiver passed to invoke is ignored. Any failure gives "".
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			Method method = clazz.getMethod("get", String.class);
			str = (String) method.invoke(clazz, "ro.serialno");
		} catch (Exception e) {
		}
		if (str == null) {
			str = "";
		}
		return str;
	}

	/**
	 * 支持的CPU指令集 ro.product.cpu.abi
	 */
	public static String getCpu(Context context) {
		// Returns Build.CPU_ABI. The context is not used.
		return Build.CPU_ABI;
	}

	public static String getWifiMac(Context context) {
		String str = "";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// No connection info gives "". getMacAddress may return null, which getWifiInfo later
			// turns into "". Any exception, such as a missing WifiManager, also gives "".
			str = (wifiInfo == null) ? "" : wifiInfo.getMacAddress();
		} catch (Exception e) {

		}
		return str;
	}

}
