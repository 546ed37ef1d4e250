/*
 * Pairs a number string hao with an isHong flag as a plain mutable holder with getters and
 * setters.
 */
package com.fenriza.ssqzst.zst;

/**
 *  已经选择的号码
 */
public class YiXuanQiu {
    private String hao;
    private boolean isHong;


    public YiXuanQiu(String hao, boolean isHong){
        this.hao = hao;
        this.isHong = isHong;
    }
    public String getHao() {
        return hao;
    }

    public void setHao(String hao) {
        this.hao = hao;
    }

    public boolean isHong() {
        return isHong;
    }

    public void setHong(boolean isHong) {
        this.isHong = isHong;
    }

}
