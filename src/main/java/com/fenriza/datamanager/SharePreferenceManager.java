/*
 * Keeps one cached wrapper over the private preference store named by SHAREPREFERENCENAME, holding
 * a stored version number and arbitrary boolean flags. Each put goes through one shared editor and
 * commits synchronously, so a later get sees the new value at once.
 */
package com.fenriza.datamanager;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceManager {
	
	private final String SHAREPREFERENCENAME = "app_ssq";
	private static SharePreferenceManager instance = null;
	private SharedPreferences sp  ;
	
	private final String CURVERSION = "cur_version";//登记当前的版本号
	
	private SharePreferenceManager(Context context){
		sp = context.getSharedPreferences(SHAREPREFERENCENAME, Context.MODE_PRIVATE) ;
		editor = sp.edit() ;
	}
	
	private SharedPreferences.Editor editor  ;
	/**
	 * Builds the instance on the first call only, so the context passed then opens the store and
	 * later context arguments are ignored.
	 */
	public static SharePreferenceManager getInstance(Context c){
		if(instance == null){
			instance = new SharePreferenceManager(c) ;
		}
		return instance ;
	}
	
	public int getCurVersion(){
		// Returns 1 when no version has been stored yet.
		return sp.getInt(CURVERSION, 1);
	}
	
	public void  putCurVersion(int curVersion){
		editor.putInt(CURVERSION, curVersion) ;
		editor.commit() ;
	}
	
	public void putBoolean(String key,boolean boolValue){
		editor.putBoolean(key, boolValue) ;
		editor.commit() ;
	}
	public boolean getBoolean(String key){
		// Unknown keys read as false, so a flag counts as unset until putBoolean stores true.
		return sp.getBoolean(key, false) ;
	}
}
