/*
 * Holds the user's account values as public strings defaulting to "", overwritten from stored
 * preferences on construction and reload.
 */
package com.fenriza.ssqzst.net.info;

import android.content.Context;

/**	
 *	默认属性信息
 *			
 *
 */
public class PropertiesInfo {

	/**
	 * Field initializers run before this body, so values read here are not reset by the ""
	 * defaults declared below.
	 */
	public PropertiesInfo(Context context) {
		PropertiesInfoCfgEngine.readPropertiesInfo(context, this);
	}

	public void ReloadPropertiesInfo(Context context) {
		PropertiesInfoCfgEngine.readPropertiesInfo(context, this);
	}
	
	public String userName = "";
	public String userName_sj = "";
	public String uuid = "";
	public String sessionId = "";
	public String bankNo = "";
	public String bankNo_sj = "";
	public String mobilePhone = "";
	public String phoneNum_sj = "";
	public String realName = "";
	public String cardid = "";
	
}
