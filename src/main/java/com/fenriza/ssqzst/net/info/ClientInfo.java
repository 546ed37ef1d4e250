/*
 * Holds the client details sent in every request: edition, software language, sub-coop (channel)
 * id and product id. Each starts at a default value. The Context constructor replaces the sub-coop
 * id with the channel number read from a bundled raw resource.
 */
package com.fenriza.ssqzst.net.info;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * 存储客戶端信息的協議類
 * 
 */
public class ClientInfo {
	/**
	 * Defaults used until a setter or the channel lookup replaces them.
	 */
	public static final String DefaultEditionID = "1.0.0";
	public String EditionID = DefaultEditionID;
	public static final String DefaultSoftLanguage = "31";
	private String SoftLanguage = DefaultSoftLanguage;
	public static final String DefaultSubCoopID = "1000001";
	private String SubCoopID = DefaultSubCoopID;
	public static final String DefaultProductId = "10000";
	private String ProductId = DefaultProductId;

	public ClientInfo() {

	}

	/**
	 * Sets SubCoopID from getChannelNum, which gives "0" rather than null when the resource cannot
	 * be read.
	 */
	public ClientInfo(Context context) {
		init(context);
	}

	private void init(Context context) {
		setSubCoopID(getChannelNum(context));
	}

	public String getSoftLanguage() {
		return SoftLanguage;
	}

	public void setSoftLanguage(String softLanguage) {
		SoftLanguage = softLanguage;
	}

	/**
	 * Fixed value. getClientJson does not send it.
	 */
	public String getPlatformID() {
		// 返回固定值
		return "100010";
	}

	public String getEditionID() {
		return EditionID;
	}

	public void setEditionID(String editionID) {
		EditionID = editionID;
	}

	/**
	 * A null value set through the setter is replaced here by the default.
	 */
	public String getSubCoopID() {
		if (SubCoopID == null) {
			SubCoopID = DefaultSubCoopID;
		}
		return SubCoopID;
	}

	public void setSubCoopID(String subCoopID) {
		SubCoopID = subCoopID;
	}

	/**
	 * 获取渠道号，读取 raw 资源 parent 的内容
	 * 
	 * @param context
	 * @return 渠道号，无法读取资源时返回"0"
	 */
	public static String getChannelNum(Context context) {
		// Uses reflection to find the field "parent" in the app's R$raw class. It reads that
		// resource byte by byte and decodes it with the default charset. Whitespace is not
		// trimmed, so a trailing newline in the file stays in the id. Any failure before decoding
		// returns "0".
		Resources res = context.getResources();
		InputStream is = null;
		String num = "0";
		Field field;
		try {
			Class<?> raw = Class.forName(context.getPackageName() + ".R$raw");
			field = raw.getField("parent");
			// The field is static, so the object passed to get is ignored.
			Integer rawId = (Integer) field.get(raw);
			is = res.openRawResource(rawId);
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			int i;
			try {
				while ((i = is.read()) != -1) {
					bao.write(i);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// An IOException partway through is only printed, so the bytes read up to that point
			// are still used.
			num = new String(bao.toByteArray());
		} catch (Exception e) {
		}
		return num;
	}

	/**
	 * @return the productId
	 */
	public String getProductId() {
		// Null-safe like getSubCoopID.
		if (ProductId == null) {
			ProductId = DefaultProductId;
		}
		return ProductId;
	}
}
