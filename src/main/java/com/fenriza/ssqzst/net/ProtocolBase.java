/*
 * Defines the JSON key names and protocol version shared by request builders, and the two ways to
 * output a request: as bytes or as a string. JsonContructorBase implements it and uses these keys
 * to lay out the head, clientInfo, mobileInfo and commandInfo sections.
 */
package com.fenriza.ssqzst.net;

/**
 * 用于构造json协议属性的接口，具体的协议类需要继承实现
 * 
 */
public interface ProtocolBase {
	/**
	 * Sent as the value of the protocol field in every request head.
	 */
	public final static String JSON_PROTOCOL_VERSION = "1.1.0";

	/**
	 * Key names of the nested sections of a request.
	 */
	public final static String TAG_CLIENTINFO = "clientInfo";
	public final static String TAG_MOBILEINFO = "mobileInfo";
	public final static String TAG_PROPERTIES = "properties";
	public final static String TAG_SERVICEINFO = "serviceInfo";
	public final static String TAG_COMMAND_INFO = "commandInfo";

	/**
	 * Key names inside the client section. The AGENTID label declared with the mobile labels is
	 * also written into the client section.
	 */
	public static final String LABEL_CLIENT_SUBCOOPID = "subCoopId";
	public static final String LABEL_CLIENT_PLATFORMID = "platformId";
	public static final String LABEL_CLIENT_EDITIONID = "editionId";
	public static final String LABEL_CLIENT_SOFTLANGUAGE = "softLanguage";
	public static final String LABEL_CLIENT_PRODUCTID = "productId";
	public static final String LABEL_MOBILE_SYSTEM = "system";
	public static final String LABEL_MOBILE_COUNTRY = "country";
	public static final String LABEL_MOBILE_APN = "apn";
	public static final String LABEL_MOBILE_IMEI = "IMEI";
	public static final String LABEL_MOBILE_IMSI = "imsi";
	public static final String LABEL_MOBILE_CELLID = "cellId";
	public static final String LABEL_MOBILE_MODEL = "model";
	public static final String LABEL_MOBILE_LANGUAGE = "language";
	public static final String LABEL_MOBILE_SMSCENTER = "smsCenter";
	public static final String LABEL_MOBILE_WIDTH = "width";
	public static final String LABEL_MOBILE_HEIGHT = "height";
	public static final String LABEL_MOBILE_CPU = "cpu";
	public static final String LABEL_MOBILE_MACADDRESS = "macAddress";
	public static final String LABEL_MOBILE_AGENTID = "agentId";

	/**
	 * Head keys. Every request built by getHead has protocolType "request".
	 */
	public static final String LABEL_COMMAND = "command";
	public static final String LABEL_PROTOCOL = "protocol";
	public static final String LABEL_PROTOCOLTYPE = "protocolType";
	public static final String LABEL_PROTOCOLTYPE_REQUEST = "request";

	/**
	 * Keys for stored user properties. sessionId goes into the mobile section.
	 */
	public static final String LABEL_PROPERTIES_UUID = "uuid";
	public static final String LABEL_PROPERTIES_SESSIONID = "sessionId";
	public static final String LABEL_PROPERTIES_PASSWORD = "password";
	public static final String LABEL_PROPERTIES_USERNAME = "username";

	/**
	 * Key names for service information.
	 */
	public static final String LABEL_SERVICE_UID = "uid";
	public static final String LABEL_SERVICE_RESOURCEUPDATETIME = "resourceUpdateTime";
	public static final String LABEL_SERVICE_ACTIVETIME = "activeTime";

	/**
	 * 获取转换为byte[]后的协议数据
	 * 
	 * @return
	 */
	public byte[] getProtocolByte();

	/**
	 * 获取转换为{@link String}后的协议数据
	 * 
	 * @return
	 */
	public String getProtocolStr() throws Exception;

}
