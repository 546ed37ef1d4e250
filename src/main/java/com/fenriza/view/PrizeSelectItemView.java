/*
 * Fills one prize-list row from an InquiryInfo. The item that PrizeItemFactory returns for it
 * supplies the lottery name and the drawn numbers.
 */
package com.fenriza.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fenriza.activity.prizedetail.PrizeItemBase;
import com.fenriza.activity.prizedetail.PrizeItemFactory;
import com.fenriza.activity.prizedetail.PrizeSelectDetailTopView;
import com.fenriza.bean.InquiryInfo;

/**
 * 开奖列表的一行：彩种名、期号、日期和开奖号码，号码按彩种由PrizeItemFactory的实例画出
 */
public class PrizeSelectItemView extends PrizeSelectDetailTopView {

    public PrizeSelectItemView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPrizeItemData(InquiryInfo info) {
        PrizeItemBase prizeItem = PrizeItemFactory.getInstance().getPrizeItem(info);
        setLotteryName(prizeItem.getLotteryName());
        // 还没有开奖数据时只显示彩种名
        if (TextUtils.isEmpty(info.phase)) {
            // Passes the raw wincode with an empty second argument, and leaves the period and date
            // as they were.
            setPrizeNum(info.wincode, "");
            return;
        }
        setPeriod(info.phase);
        setDate(info.drawTime);
        // Period and date come from info, and the numbers come from the chosen item.
        setPrizeNum(prizeItem);
    }
}
