package com.fenriza.bean;

/**
 * 奖级分析
 */
public class PrizeLevel
{
    /**
     * Plain holder. The numeric fields stay 0 until assigned.
     */
    public String phase;
    public int prizeLevel;  //中奖级别
    public long prizeAmt;  //奖金
}
