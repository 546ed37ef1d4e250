/*
 * Draw summary for one lottery type, whose equality and hash depend only on lotteryType.
 */
package com.fenriza.bean;

public class InquiryInfo
{
    public int lotteryType;  //彩种id信息
    /**
     * The string fields start as "" rather than null, so an item that was never filled in still
     * has usable text.
     */
    public String lotteryName = "";  //彩种名称
    public String wincode = ""; //开奖数字
    public String logourl = "";   //彩种logo
    public String phase = "";   //期号
    public String drawTime = ""; //开奖时间

    @Override
    public boolean equals(Object o)
    {
        // A null argument is unequal. Any other argument is cast to InquiryInfo before the
        // lotteryType values are compared.
        if (o == null)
        {
            return false;
        } else
        {
            InquiryInfo inquiryInfo = (InquiryInfo) o;
            if (inquiryInfo.lotteryType == this.lotteryType)
            {
                return true;
            } else
            {
                // Reached only when the types differ. Object.equals compares identity, so this
                // gives false.
                return super.equals(o);
            }
        }
    }

    @Override
    public int hashCode()
    {
        // Equal items share a lotteryType, so they share this hash too.
        return lotteryType;
    }

    public InquiryInfo()
    {
    }

    /**
     * Argument order differs from the field order: discription is stored in phase and time in
     * drawTime.
     */
    public InquiryInfo(int typeid, String name, String number, String logourl, String discription, String time)
    {
        this.logourl = logourl;
        this.drawTime = time;
        this.lotteryType = typeid;
        this.lotteryName = name;
        this.wincode = number;
        this.phase = discription;
    }
}
