/*
 * Fetches the content of one news item. It takes the default JSON from ProtocolManager and adds
 * the command "information", the newsId and the newsType "content". It then sends this to
 * Constants.LOT_SERVER and returns the response text.
 */
package com.fenriza.ssqzst.net;

import com.fenriza.content.Constants;
import com.fenriza.util.ProtocolManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NewInfoGetNewsContentInterface {
	
	public static NewInfoGetNewsContentInterface instance = null;
	private static String COMMAND = "information";
	
	private NewInfoGetNewsContentInterface(){}
	
	/**
	 * Creates the instance on first call. getNewsContent is static and does not use it.
	 */
	public static NewInfoGetNewsContentInterface getInstance() {
		if (instance == null){
			instance = new NewInfoGetNewsContentInterface();
		}
		return instance;
	}
	
	/*
	 * 获取资讯内容
	 * newsId	 资讯Id
	 * newsType	 资讯类型，这里固定为content
	 * */
	public static String getNewsContent(String newsId){
		// Stays "" if the JSON cannot be built.
		String htmlStr = "";
		JSONObject jsonObject = ProtocolManager.getInstance()
				.getDefaultJsonProtocol();
		try {
			jsonObject.put(ProtocolManager.COMMAND, COMMAND);
			jsonObject.put("newsId", newsId);
			jsonObject.put("newsType", "content");
			htmlStr = InternetUtils.GetMethodOpenHttpConnectSecurity(
					Constants.LOT_SERVER, jsonObject.toString());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return htmlStr;
		
	}

}
