/*
 * Builds the base JSON request for the old protocol from client and device details. A lazily
 * created singleton holds one DataCollection. It is created from the application context on the
 * first getDefaultJsonProtocol call and reused afterwards. Every call returns a new JSONObject, so
 * a caller can add COMMAND and its own fields without affecting other requests.
 */
package com.fenriza.util;

import app.miao.App;

import com.fenriza.ssqzst.net.ProtocolBase;
import com.fenriza.ssqzst.net.info.ClientInfo;
import com.fenriza.ssqzst.net.info.DataCollection;
import com.fenriza.ssqzst.net.info.MobileInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧协议请求的公共部分：协议头、客户端信息和手机信息，调用方再放入command和自己的字段
 */
public class ProtocolManager {
    /**
     * Alias of ProtocolBase.LABEL_COMMAND, so callers can set the command key through this class.
     */
    public static final String COMMAND = ProtocolBase.LABEL_COMMAND;

    private static ProtocolManager instance;
    private DataCollection dataCollection;

    public static ProtocolManager getInstance() {
        if (instance == null) {
            instance = new ProtocolManager();
        }
        return instance;
    }

    public JSONObject getDefaultJsonProtocol() {
        if (dataCollection == null) {
            dataCollection = new DataCollection(App.getContext());
        }
        JSONObject json = new JSONObject();
        try {
            json.put(ProtocolBase.LABEL_PROTOCOLTYPE, ProtocolBase.LABEL_PROTOCOLTYPE_REQUEST);
            json.put(ProtocolBase.LABEL_PROTOCOL, ProtocolBase.JSON_PROTOCOL_VERSION);
            ClientInfo client = dataCollection.getClientInfo();
            json.put(ProtocolBase.LABEL_CLIENT_EDITIONID, client.getEditionID());
            json.put(ProtocolBase.LABEL_CLIENT_SOFTLANGUAGE, client.getSoftLanguage());
            json.put(ProtocolBase.LABEL_CLIENT_PRODUCTID, client.getProductId());
            json.put(ProtocolBase.LABEL_MOBILE_AGENTID, client.getSubCoopID());
            MobileInfo mobile = dataCollection.getMobileInfo();
            json.put(ProtocolBase.LABEL_MOBILE_MODEL, mobile.getModel());
            json.put(ProtocolBase.LABEL_MOBILE_IMEI, mobile.getIMEI());
            json.put(ProtocolBase.LABEL_MOBILE_SYSTEM, mobile.getSystem());
            json.put(ProtocolBase.LABEL_MOBILE_WIDTH, mobile.getWidth());
            json.put(ProtocolBase.LABEL_MOBILE_HEIGHT, mobile.getHeight());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
