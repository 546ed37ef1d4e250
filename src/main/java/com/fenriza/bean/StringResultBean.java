/*
 * Response holder with an integer status, a message and a data string; the FC3D fragments here
 * check status for 0 and then parse the data text with fastjson.
 */
package com.fenriza.bean;

/**
 * 非加密接口的返回：status为0表示成功，data为数据文本
 */
public class StringResultBean {
    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
