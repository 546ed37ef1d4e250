/*
 * Builds the body of an encrypted request. getProtocolByte calls submitParam, which calls
 * getProtocolStr. That method assembles a JSON object from a fixed head, the client and mobile
 * details taken from dataSource, and a command-specific part that subclasses supply. The JSON is
 * then DES3-encoded, URL-encoded and joined with the command into a form string. commandValue must
 * be set before sending, because it appears both in the head and in the form.
 */
package com.fenriza.ssqzst.net;

import app.miao.AppLog;

import com.fenriza.ssqzst.net.info.ClientInfo;
import com.fenriza.ssqzst.net.info.DataCollection;
import com.fenriza.ssqzst.net.info.MobileInfo;
import com.fenriza.ssqzst.net.info.PropertiesInfo;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 构造包含json字段的数据的基础类
 * 
 */
public abstract class JsonContructorBase implements ProtocolBase {

	/**
	 * Field names of the form string that submitParam produces: command=...&json=....
	 */
	public static final String SUBMIT_COMMAND = "command";
	public static final String SUBMIT_JSON = "json";

	/**
	 * 数据命令字
	 */
	public Object commandValue;
	/**
	 * 手机信息，客户端信息等数据集合
	 */
	public DataCollection dataSource = null;
	private final String TAG = "JsonContructorBase";

	/**
	 * 
	 * @param dataSource
	 *            dataSource存储了手机信息，客户端信息和用戶信息，構造函數中只需要一個數據源對象即可
	 */
	public JsonContructorBase(DataCollection dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * 
	 * @param obj
	 *            JSON，根据接口前缀标签"protocol","protocolType"，获取公共请求的JSON
	 * @return
	 * @throws Exception
	 */
	protected final JSONObject getHead(JSONObject obj) throws Exception {
		// Adds the head fields to the object passed in and returns that same object. The fields
		// are protocolType "request", protocol "1.1.0" and the current command.
		obj.put(LABEL_PROTOCOLTYPE, LABEL_PROTOCOLTYPE_REQUEST);
		obj.put(LABEL_PROTOCOL, ProtocolBase.JSON_PROTOCOL_VERSION);
		obj.put(LABEL_COMMAND, getCommandValue());
		return obj;
	}

	/**
	 * 获取手机信息
	 * 
	 * @return
	 * @throws Exception
	 */
	protected final JSONObject getMobileJson() throws Exception {
		MobileInfo mobile = dataSource.getMobileInfo();
		JSONObject json = new JSONObject();
		json.put(LABEL_MOBILE_MODEL, mobile.getModel());
		json.put(LABEL_MOBILE_APN, mobile.getAPN());
		json.put(LABEL_MOBILE_IMEI, mobile.getIMEI());
		json.put(LABEL_MOBILE_HEIGHT, mobile.getHeight());
		json.put(LABEL_MOBILE_LANGUAGE, mobile.getLanguage());
		json.put(LABEL_MOBILE_WIDTH, mobile.getWidth());
		json.put(LABEL_MOBILE_COUNTRY, mobile.getCountry());
		json.put(LABEL_MOBILE_SYSTEM, mobile.getSystem());
		json.put(LABEL_MOBILE_MACADDRESS, mobile.getMacAddress());
		PropertiesInfo propertiesInfo = dataSource.getPropertiesInfo();
		// The properties are reloaded on every call, so each request carries the latest stored
		// sessionId, not a cached one.
		propertiesInfo.ReloadPropertiesInfo(dataSource.Context());
		json.put(LABEL_PROPERTIES_SESSIONID, propertiesInfo.sessionId);
		return json;
	}

	/**
	 * 获取客户端信息
	 * 
	 * @return
	 * @throws Exception
	 */
	protected final JSONObject getClientJson() throws Exception {
		ClientInfo client = dataSource.getClientInfo();
		JSONObject json = new JSONObject();
		json.put(ProtocolBase.LABEL_CLIENT_EDITIONID, client.getEditionID());
		json.put(ProtocolBase.LABEL_CLIENT_SOFTLANGUAGE,
				client.getSoftLanguage());
		json.put(ProtocolBase.LABEL_CLIENT_PRODUCTID, client.getProductId());
		// The agentId label carries the sub-coop id, which ClientInfo loads from the channel
		// resource.
		json.put(ProtocolBase.LABEL_MOBILE_AGENTID, client.getSubCoopID());

		return json;

	}

	/**
	 * 返回当前对象的命令字段,姑且设计成Object
	 * 
	 * @return
	 */
	public Object getCommandValue() {
		return commandValue;
	}

	/**
	 * 设置当前对象的命令字段,姑且设计成Object
	 * 
	 * @param commandValue
	 */
	public void setCommandValue(Object commandValue) {
		this.commandValue = commandValue;
	}

	@Override
	public byte[] getProtocolByte() {
		// Any failure while building or encrypting is only printed, and null is returned, so
		// callers must check for null.
		byte[] b = null;
		try {
			String sec = submitParam();
			AppLog.e(TAG, "加密json:" + sec);
			// String.getBytes uses the platform default charset.
			b = sec.getBytes();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	private String submitParam() throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append(SUBMIT_COMMAND);
		sb.append("=");
		// A null command is written as the text "null".
		sb.append(String.valueOf(getCommandValue()));
		sb.append("&");
		sb.append(SUBMIT_JSON);
		sb.append("=");
		String jsonStr = getProtocolStr();
		AppLog.e(TAG, "加密前Json：command=" + getCommandValue());

		// The JSON is encrypted first, and the result is URL-encoded so it fits as a form value.
		// Example: command "login" gives "command=login&json=<encoded cipher text>".
		sb.append(URLEncoder.encode(DES3.encode(jsonStr)));
		return sb.toString();
	}

	/**
	 * 获取消息的Json
	 * 
	 * @return
	 * @throws Exception
	 */
	@Override
	public String getProtocolStr() throws Exception {
		// Produces the top level: the head fields, then clientInfo, mobileInfo and commandInfo
		// objects.
		JSONObject json = new JSONObject();

		json = getHead(json);
		json.put(ProtocolBase.TAG_CLIENTINFO, getClientJson());
		json.put(ProtocolBase.TAG_MOBILEINFO, getMobileJson());
		json.put(ProtocolBase.TAG_COMMAND_INFO, getCommandInfo());
		return json.toString();
	}

	/**
	 * Subclasses return the command-specific payload, which is placed under commandInfo.
	 */
	public abstract JSONObject getCommandInfo() throws Exception;

}
