/*
 * Realm-stored draw record with a lottery id, a date, a phase, a code and a zhushu count. The
 * public getters and setters go through the realmGet$ and realmSet$ methods of
 * CodeItemRealmProxyInterface. In this class those methods read and write the fields directly. A
 * Realm proxy subclass can override them and change where the values are kept.
 */
package com.fenriza.bean;

import io.realm.CodeItemRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Required;

import java.util.Date;

public class CodeItem extends RealmObject implements CodeItemRealmProxyInterface
{


    private String lotteryId;
    @Required
    private Date date;
    private String phase;
    private String code;
    private long zhushu;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public CodeItem()
    {

    }

    /**
     * Reads through realmGet$code rather than the field, so an override in a subclass is used.
     */
    public String getCode()
    {
        return realmGet$code();
    }

    public void setCode(String code)
    {
        realmSet$code(code);
    }

    public String getPhase()
    {
        return realmGet$phase();
    }

    public void setPhase(String phase)
    {
        realmSet$phase(phase);
    }

    public Date getDate()
    {
        return realmGet$date();
    }

    public void setDate(Date date)
    {
        realmSet$date(date);
    }

    public String getLotteryId()
    {
        return realmGet$lotteryId();
    }

    public void setLotteryId(String lotteryId)
    {
        realmSet$lotteryId(lotteryId);
    }

    public long getZhushu()
    {
        return realmGet$zhushu();
    }

    public void setZhushu(long zhushu)
    {
        realmSet$zhushu(zhushu);
    }

    /**
     * These accessors satisfy the proxy interface and are the only code here that touches the
     * fields.
     */
    @Override
    public String realmGet$code()
    {
        return code;
    }

    @Override
    public Date realmGet$date()
    {
        return date;
    }

    @Override
    public String realmGet$lotteryId()
    {
        return lotteryId;
    }

    @Override
    public String realmGet$phase()
    {
        return phase;
    }

    @Override
    public long realmGet$zhushu()
    {
        return zhushu;
    }

    @Override
    public void realmSet$code(String code)
    {
        this.code = code;
    }

    @Override
    public void realmSet$date(Date date)
    {
        this.date = date;
    }

    @Override
    public void realmSet$lotteryId(String lotteryId)
    {
        this.lotteryId = lotteryId;
    }

    @Override
    public void realmSet$phase(String phase)
    {
        this.phase = phase;
    }

    @Override
    public void realmSet$zhushu(long zhushu)
    {
        this.zhushu = zhushu;
    }
}
