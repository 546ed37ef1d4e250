/*
 * Holds one Context and creates the mobile, client and properties objects lazily on first access,
 * then reuses them. The request builder reads all three through this object. The setters can swap
 * in other instances, and a later getter recreates any object that was set to null.
 */
package com.fenriza.ssqzst.net.info;

import android.content.Context;

/**
 * 存放手机信息，客戶端信息和用戶信息等數據的集合類
 */
public class DataCollection {

	private Context iContext;

	private MobileInfo mobileInfo = null;
	private ClientInfo clientInfo = null;
	private PropertiesInfo propertiesInfo = null;
	
	public DataCollection(Context context) {
		iContext = context;		
	}

	/**
	 * Gives access to the stored Context. JsonContructorBase uses it to reload the properties.
	 */
	public Context Context() {
		return iContext;
	}

	/** 得到手机信息 */
	public MobileInfo getMobileInfo() {
		// The first call reads device details. Later calls reuse that snapshot.
		if (mobileInfo == null) {
			mobileInfo = new MobileInfo(iContext);
		}
		return mobileInfo;
	}

	public void setMobileInfo(MobileInfo mobileInfo) {
		this.mobileInfo = mobileInfo;
	}

	public ClientInfo getClientInfo() {
		if (clientInfo == null) {
			clientInfo = new ClientInfo(iContext);
		}
		return clientInfo;
	}

	public void setClientInfo(ClientInfo clientInfo) {
		this.clientInfo = clientInfo;
	}

	public PropertiesInfo getPropertiesInfo() {
		if (propertiesInfo == null) {
			propertiesInfo = new PropertiesInfo(iContext);
		}
		return propertiesInfo;
	}

	public void setPropertiesInfo(PropertiesInfo propertiesInfo) {
		this.propertiesInfo = propertiesInfo;
	}
}
