/*
 * Holds one parsed reply from the encrypted interfaces. Each spelling of the error code has its
 * own field, so a reply that uses one spelling leaves the other field null and callers need to
 * check both.
 */
package com.fenriza.ssqzst.net;

/**
 * 加密接口的返回：errorcode为"0"表示成功（部分接口写作errorCode），data为数据文本
 */
public class StringResultBean_New {
    private String errorcode;
    private String errorCode;
    private String msg;
    private String data;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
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
