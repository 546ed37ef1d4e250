/*
 * Holds one trend row that fastjson fills through the setters. It also pulls the per-ball miss
 * values out of the JSON text held in value. hongMiss reads dlt.qian and lanMiss reads dlt.hou.
 * Each one drops the first and last character of that string and splits the rest on commas.
 */
package com.fenriza.fragment.dlt;

import org.json.JSONException;
import org.json.JSONObject;

public class DLTTrendChart {
    private int id;
    private int lotteryType;
    private String phase;
    private String value;
    private String wincode;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLotteryType(int lotteryType) {
        this.lotteryType = lotteryType;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getPhase() {
        return phase;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setWincode(String wincode) {
        this.wincode = wincode;
    }

    public String getWincode() {
        return wincode;
    }

    public String[] hongMiss(){
        JSONObject object = null;
        String[] missNum=null;
        try {
            object = new JSONObject(value);
            JSONObject dlt=object.getJSONObject("dlt");
            String qian=dlt.getString("qian");
            // Example: a qian of "[3,0,12]" becomes "3,0,12", which splits into "3", "0" and "12".
            // The values stay strings, and the caller parses them.
            String missList=qian.subSequence(1,qian.length()-1).toString();
            missNum=missList.split(",");

        } catch (JSONException e) {
            // If the JSON cannot be read, the error is printed and the method returns null instead
            // of an array.
            e.printStackTrace();

        }
        return missNum;
    }
    public String[] lanMiss(){
        JSONObject object = null;
        String[] missNum=null;
        try {
            object = new JSONObject(value);
            JSONObject dlt=object.getJSONObject("dlt");
            String hou=dlt.getString("hou");
            // Same trimming and splitting as hongMiss, applied to the hou string.
            String missList=hou.subSequence(1,hou.length()-1).toString();
            missNum=missList.split(",");

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return missNum;
    }
}
