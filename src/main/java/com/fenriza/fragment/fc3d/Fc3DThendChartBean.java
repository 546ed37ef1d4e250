/*
 * Holds one FC3D trend entry filled through its setters, and on demand parses the value JSON to
 * return one position's miss list as strings; baiMiss, shiMiss and geMiss each call miss with
 * their own key.
 */
package com.fenriza.fragment.fc3d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福彩3D走势的一期：value 是 {"fc3d":{"bai":"[..]","shi":"[..]","ge":"[..]"}}，
 * 三个位置上 0–9 各个数字的遗漏值。
 */
public class Fc3DThendChartBean {
    private String phase;
    /**
     * Raw JSON text; it must be set before any miss call, and it is parsed again on every call.
     */
    private String value;

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getPhase() {
        return phase;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 百位的遗漏值，例如 "[3,0,12,...]" 得到 {"3","0","12",...}；value 不是这种 JSON 时为 null。
     */
    public String[] baiMiss() {
        return miss("bai");
    }

    public String[] shiMiss() {
        return miss("shi");
    }

    public String[] geMiss() {
        return miss("ge");
    }

    private String[] miss(String key) {
        String[] missNum = null;
        try {
            String str = new JSONObject(value).getJSONObject("fc3d").getString(key);
            // Drops the first and last characters, the brackets, then splits on commas.
            missNum = str.subSequence(1, str.length() - 1).toString().split(",");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return missNum;
    }
}
