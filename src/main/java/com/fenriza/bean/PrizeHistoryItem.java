/*
 * Adds a sumcode string to InquiryInfo, and equality still compares lotteryType only.
 */
package com.fenriza.bean;

public class PrizeHistoryItem extends InquiryInfo
{
    public String sumcode; //和值

}
