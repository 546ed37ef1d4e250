/*
 * Bean for one trend-chart row with id, lotteryType, phase, value and wincode, set and read
 * through plain accessors. value holds JSON text with an "ssq" object. Its "red" and "blue"
 * members are strings that hold a bracketed, comma-separated list. hongMiss and lanMiss parse
 * value again on every call and return that list as an array, or null if the JSON can't be read.
 */
package com.fenriza.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class SSQTrendChart
{
    private int id;
    private int lotteryType;
    private String phase;
    /**
     * JSON text read by hongMiss and lanMiss, which expect the members ssq.red and ssq.blue.
     */
    private String value;
    private String wincode;

    /**
     * 设置
     *
     * @param id
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * 获取
     *
     * @return id
     */
    public int getId()
    {
        return this.id;
    }

    /**
     * 设置
     *
     * @param lotteryType
     */
    public void setLotteryType(int lotteryType)
    {
        this.lotteryType = lotteryType;
    }

    /**
     * 获取
     *
     * @return lotteryType
     */
    public int getLotteryType()
    {
        return this.lotteryType;
    }

    /**
     * 设置
     *
     * @param phase
     */
    public void setPhase(String phase)
    {
        this.phase = phase;
    }

    /**
     * 获取
     *
     * @return phase
     */
    public String getPhase()
    {
        return this.phase;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * 获取
     *
     * @return value
     */
    public String getValue()
    {
        return this.value;
    }

    /**
     * 设置
     *
     * @param wincode
     */
    public void setWincode(String wincode)
    {
        this.wincode = wincode;
    }

    /**
     * 获取
     *
     * @return wincode
     */
    public String getWincode()
    {
        return this.wincode;
    }

    /**
     * Returns null when value is not valid JSON or lacks ssq.red, so callers must check for null.
     */
    public String[] hongMiss()
    {
        String[] missNum = null;
        try
        {
            JSONObject jsonValue = new JSONObject(this.value);
            JSONObject ssq = jsonValue.getJSONObject("ssq");
            String hong = ssq.getString("red");
            // Drops the first and last characters and then splits on commas: "[3,0,12]" gives
            // ["3","0","12"]. A red string shorter than two characters makes subSequence throw.
            missNum = hong.subSequence(1, hong.length() - 1).toString().split(",");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return missNum;
    }

    /**
     * Same parsing as hongMiss but for ssq.blue: "[7,1]" gives ["7","1"], and a JSON error gives
     * null.
     */
    public String[] lanMiss()
    {
        String[] missNum = null;
        try
        {
            JSONObject jsonValue = new JSONObject(this.value);
            JSONObject ssq = jsonValue.getJSONObject("ssq");
            String lan = ssq.getString("blue");
            missNum = lan.subSequence(1, lan.length() - 1).toString().split(",");

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return missNum;
    }
}
