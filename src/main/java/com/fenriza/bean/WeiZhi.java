/*
 * Pairs two public, mutable ints that locate a clicked ball; the constructor sets both.
 */
package com.fenriza.bean;

/**
 * 被点击的球的位置：wei 是第几位（BallInfo 的 wei，从0开始），index 是球在列表中的下标。
 */
public class WeiZhi {
    public int wei;
    public int index;

    public WeiZhi(int wei, int index) {
        this.wei = wei;
        this.index = index;
    }
}
