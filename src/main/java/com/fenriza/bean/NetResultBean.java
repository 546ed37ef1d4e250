/*
 * Plain data holder for an older response shape: a return code string and a message, read and
 * written through getters and setters, with no parsing logic of its own.
 */
package com.fenriza.bean;

/**
 * 旧接口的返回：returnCode为"1"表示成功
 */
public class NetResultBean {
    private String returnCode;
    private String returnMsg;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
