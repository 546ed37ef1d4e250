/*
 * Persists a PropertiesInfo to the private shared preferences file "propertiesInfo" and loads it
 * back, one string key per field. writePropertiesInfo puts all ten fields and commits
 * synchronously; readPropertiesInfo overwrites all ten fields, using "" for any missing key.
 * getShareUserPreferencesSessionID reads the session id alone without building a PropertiesInfo.
 */
package com.fenriza.ssqzst.net.info;

import android.content.Context;
import android.content.SharedPreferences;

/**	
 *	默认属性信息配置数据引擎
 *		
 *
 */
public class PropertiesInfoCfgEngine {
	
	/**
	 * Name of the preferences file used by the read, write and session-id methods; changing it
	 * leaves data saved under the old name unreadable here.
	 */
	static final String PROPERTIES_INFO_PREFERENCES_KEY = "propertiesInfo";
	
	public static final String PROPERTIES_INFO_PREFERENCES_USERNAME_KEY = "username";
	public static final String PROPERTIES_INFO_PREFERENCES_UUID_KEY = "uuid";
	public static final String PROPERTIES_INFO_PREFERENCES_SESSIONID_KEY = "sessionId";
	public static final String PROPERTIES_INFO_PREFERENCES_BANKNO_KEY = "bankNo";
	/**
	 * mobilePhone is stored under "mobilenumber", not a key matching the field name; renaming any
	 * key orphans values already saved under it.
	 */
	public static final String PROPERTIES_INFO_PREFERENCES_MOBILENUMBER_KEY = "mobilenumber";
	public static final String PROPERTIES_INFO_PREFERENCES_REALNAME_KEY = "realName";
	public static final String PROPERTIES_INFO_PREFERENCES_CARDID_KEY = "cardid";
	public static final String PROPERTIES_INFO_PREFERENCES_USERNAME__SJ_KEY = "username_sj";
	public static final String PROPERTIES_INFO_PREFERENCES_BANKNO_SJ_KEY = "bankNo_sj";
	public static final String PROPERTIES_INFO_PREFERENCES_PHONENUM_SJ_KEY = "phoneNum_sj";
	
	/**
	 * A null field makes putString remove that key, so the next read returns "" for it; commit
	 * writes before returning and its boolean result is not checked.
	 */
	public  static void writePropertiesInfo(Context context,PropertiesInfo propertiesInfo) {

		SharedPreferences settings = getShareUserPreferences(context);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(PROPERTIES_INFO_PREFERENCES_USERNAME_KEY, propertiesInfo.userName);
		editor.putString(PROPERTIES_INFO_PREFERENCES_USERNAME__SJ_KEY, propertiesInfo.userName_sj);
		editor.putString(PROPERTIES_INFO_PREFERENCES_SESSIONID_KEY, propertiesInfo.sessionId);
		editor.putString(PROPERTIES_INFO_PREFERENCES_UUID_KEY, propertiesInfo.uuid);
		editor.putString(PROPERTIES_INFO_PREFERENCES_BANKNO_KEY, propertiesInfo.bankNo);
		editor.putString(PROPERTIES_INFO_PREFERENCES_BANKNO_SJ_KEY, propertiesInfo.bankNo_sj);
		editor.putString(PROPERTIES_INFO_PREFERENCES_MOBILENUMBER_KEY, propertiesInfo.mobilePhone);
		editor.putString(PROPERTIES_INFO_PREFERENCES_PHONENUM_SJ_KEY, propertiesInfo.phoneNum_sj);
		editor.putString(PROPERTIES_INFO_PREFERENCES_REALNAME_KEY, propertiesInfo.realName);
		editor.putString(PROPERTIES_INFO_PREFERENCES_CARDID_KEY, propertiesInfo.cardid);
		editor.commit();

	}

	/**
	 * Every field is replaced, so values set on the object but never written are lost on reload.
	 */
	public static  void readPropertiesInfo(Context context, PropertiesInfo propertiesInfo) {
		SharedPreferences settings = getShareUserPreferences(context);

		SharedPreferences.Editor editor = settings.edit();
		propertiesInfo.sessionId = settings.getString(PROPERTIES_INFO_PREFERENCES_SESSIONID_KEY, "");
		propertiesInfo.uuid = settings.getString(PROPERTIES_INFO_PREFERENCES_UUID_KEY, "");
		propertiesInfo.phoneNum_sj = settings.getString(PROPERTIES_INFO_PREFERENCES_PHONENUM_SJ_KEY, "");
		propertiesInfo.userName = settings.getString(PROPERTIES_INFO_PREFERENCES_USERNAME_KEY, "");
		propertiesInfo.userName_sj = settings.getString(PROPERTIES_INFO_PREFERENCES_USERNAME__SJ_KEY, "");
		propertiesInfo.bankNo = settings.getString(PROPERTIES_INFO_PREFERENCES_BANKNO_KEY, "");
		propertiesInfo.bankNo_sj = settings.getString(PROPERTIES_INFO_PREFERENCES_BANKNO_SJ_KEY, "");
		propertiesInfo.mobilePhone = settings.getString(PROPERTIES_INFO_PREFERENCES_MOBILENUMBER_KEY, "");
		propertiesInfo.realName = settings.getString(PROPERTIES_INFO_PREFERENCES_REALNAME_KEY, "");
		propertiesInfo.cardid = settings.getString(PROPERTIES_INFO_PREFERENCES_CARDID_KEY, "");
		editor.commit();
	}
	/**
	 * MODE_PRIVATE keeps the file readable only by this app.
	 */
	public static SharedPreferences getShareUserPreferences(Context context) {
		return context.getSharedPreferences(PROPERTIES_INFO_PREFERENCES_KEY,
				Context.MODE_PRIVATE);
	}
	/**
	 * Returns "" when no session id has been written.
	 */
	public static String getShareUserPreferencesSessionID(Context context) {
		SharedPreferences settings = getShareUserPreferences(context);
		return settings.getString(PROPERTIES_INFO_PREFERENCES_SESSIONID_KEY, "");
	}

	
}
