/*
 * Reads and writes the app's user and settings values in the private preference file "dwj",
 * reached through one lazily created instance. Each setter writes one key through a shared editor
 * and commits at once, and each getter reads the same key with a fixed default, so a setter and
 * its getter are paired by the key constant declared beside them. The stored auth token is read by
 * the request builder in AnaylaseBaseFragment and sent with every server command.
 */
package com.fenriza.db;

import android.content.Context;
import android.content.SharedPreferences;

import app.miao.App;

import com.fenriza.util.IntentParamUtils;

public class MySharedPreferences extends IntentParamUtils{
	  private SharedPreferences sharedPreferences;  
	  
	    private   SharedPreferences.Editor editor;
	    
	    /**
	     * Takes its context from App when the instance is first built; the single editor created
	     * here is reused by every setter below.
	     */
	    private MySharedPreferences(){
	    	sharedPreferences =  App.getContext().getSharedPreferences(  
	    	        "dwj", Context.MODE_PRIVATE);  
	    	      
	    	    editor = sharedPreferences.edit();  
	    }
	   
	    
	    private static MySharedPreferences instance = null;
	   
	    public static MySharedPreferences getInstance()
	    {
	    	// Created on first use and then returned unchanged, so all callers share one editor
	    	// and one preference file.
	    	if (instance == null)
	    	{
	    		instance = new MySharedPreferences();
	    	}
	    	return instance;
	    }
	     
	    private static String USERNO = "userno";
	    public void setUserNo(String userno)
	    {
	    	editor.putString(USERNO, userno);
	    	editor.commit();
	    }

	    /**
	     * 启动页 广告页是否展示
	     */
	    public void setAdShow(boolean isshow) {
	        editor.putBoolean("ad_show", isshow);
	        editor.commit();
	    }

	    /**
	     * 获取广告页展示 默认设置为true
	     * @return 是否展示
	     */
	    public boolean isAdShow() {
	        // Until setAdShow stores false, this returns true, so on a fresh install the ad page
	        // is shown.
	        return sharedPreferences.getBoolean("ad_show", true);
	    }

	    /**
	     * 使用应用开始时间
	     */
	    public void setUseappStartTime(long time) {
	        editor.putLong("useapp_time", time);
	        editor.commit();
	    }

	    /**
	     * 使用应用开始时间 默认为0
	     */
	    public long getUseappStartTime() {
	        return sharedPreferences.getLong("useapp_time", 0);
	    }

	    
	    
	    
	    /**
	     * 获取一个用户号
	     */
	    public String getUserNo()
	    {
	    	// Returns the empty string, not null, when no user number has been stored.
	    	return sharedPreferences.getString(USERNO, "");
	    }
	    
	    public static String USERNAME = "userName";
		public static String OPENLOTTERY = "openlottery";
	    public void setUserName(String userName)
	    {
	    	editor.putString(USERNAME, userName);
	    	editor.commit();
	    }
		//开奖公告开关
		public int getOpenLottery(){
			// Reads 1 when the switch has never been written.
			return sharedPreferences.getInt(OPENLOTTERY, 1);
		}
		public void setOpenLottery(int openLottery){
			editor.putInt(OPENLOTTERY, openLottery);
			editor.commit();
		}
	    
	    public String getUserName()
	    {
	    	return sharedPreferences.getString(USERNAME, "");
	    }
	    
	    public static String USERNAMES = "userNames";
	    
	    public void setUserNames(String userNames)
	    {
	    	editor.putString(USERNAMES, userNames);
	    	editor.commit();
	    }
	    
	    public String getUserNames()
	    {
	    	// Empty string when nothing is stored, the same default as the other string getters
	    	// here.
	    	return sharedPreferences.getString(USERNAMES, "");
	    }
	    
	    
	    private static String LOGIN_STATUS = "loginStatus";
	    
	    public void setLoginStatus(boolean isLogin)
	    {
	    	editor.putBoolean(LOGIN_STATUS, isLogin);
	    	editor.commit();
	    }
	    
	    public boolean getLoginStatus()
	    {
			// Defaults to false, so a fresh install reads as logged out until setLoginStatus(true)
			// runs.
			return sharedPreferences.getBoolean(LOGIN_STATUS, false);
	    }
	    
	    private static String LEFTMONEY = "leftMoney";
	    public void setLeftMoney(String leftMoney)
	    {
	    	editor.putString(LEFTMONEY, leftMoney);
	    	editor.commit();
	    }
	    
	    public String getLeftMoney()
	    {
			return sharedPreferences.getString(LEFTMONEY, "");
	    }
	    
	    /*判断是否更新*/
	    //1为更新，其他不更新
	    public static String VERSION_UPDATE_STATUS = "dj.update.status";
	    public void setUpdateStatus(String status)
	    {
	    	// Only the exact text "1" stores true; null, "0", " 1" or any other text stores false,
	    	// so every call writes the flag.
	    	if (status != null && status.equals("1"))
	    	{
	    		editor.putBoolean(VERSION_UPDATE_STATUS, true);
	    	}
	    	else
	    	{
	    		editor.putBoolean(VERSION_UPDATE_STATUS, false);
	    	}
	    	editor.commit();
	    }
	    
	    public boolean getUpdateStatus()
	    {
	    	// Reads false when setUpdateStatus has never run.
	    	return sharedPreferences.getBoolean(VERSION_UPDATE_STATUS, false);
	    }
	    
	    public static String VERSION_UPDATE_URL = "dj.update.url";
	    public String getUpdateUrl()
	    {
	    	return sharedPreferences.getString(VERSION_UPDATE_URL, "");
	    }
	    
	    public void setUpdateUrl(String url)
	    {
	    	editor.putString(VERSION_UPDATE_URL, url);
	    	editor.commit();
	    }
	    
        //账号授权Token
	    private final String AUTHTOKEN = "authtoken";
	    public void setAuthToken(String authtoken)
	    {
	    	editor.putString(AUTHTOKEN, authtoken);
	    	editor.commit();
	    }
	    
	    public String getAuthtoken()
	    {
	    	// Returns the empty string when no token has been stored, and the request builder
	    	// sends that value as it is.
	    	return sharedPreferences.getString(AUTHTOKEN, "");
	    }

	    //余额
	    private final String BALANCE = "balance";

        //可提现余额
        private final String DRAWBALANCE = "drawbalance";

	    //推送
	    private final String TUISONG = "tuisong";
	    /**
	     * getTuiSong defaults to true, so pushes count as on until false is stored here.
	     */
	    public void setTuiSong(boolean isTuiSong)
	    {
	    	editor.putBoolean(TUISONG, isTuiSong);
	    	editor.commit();
	    }

		   public boolean getTuiSong() 
		   {
		       return sharedPreferences.getBoolean(TUISONG, true);
		   }
}
