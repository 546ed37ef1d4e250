/*
 * Shows a list of InquiryInfo draw results in a RecyclerView, one PrizeSelectItemView per row. A
 * tap on a row starts NumberLotteryPrizeHistroyActivity and passes that row's lotteryType as an
 * intent extra. The adapter builds no header or footer holders, but binding still moves list
 * indexes down by one when customHeaderView is set. The inner ViewHolder greys a selected row and
 * clears the colour afterwards.
 */
package com.fenriza.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.miao.AppToast;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.fenriza.activity.NumberLotteryPrizeHistroyActivity;
import com.fenriza.bean.InquiryInfo;
import com.fenriza.common.LogUtil;
import com.fenriza.util.IntentParamUtils;
import com.fenriza.view.PrizeSelectItemView;

import java.util.List;

public class PrizeLotteryAdapter extends UltimateViewAdapter
{


    /**
     * Held by reference, not copied, so later edits to the caller's list change the row count and
     * what rows show.
     */
    private List<InquiryInfo> mArrInquiryInfos;
    private Context mContext;


    public PrizeLotteryAdapter(Context mContext, List<InquiryInfo> mArrInquiryInfos)
    {

        this.mArrInquiryInfos = mArrInquiryInfos;
        this.mContext = mContext;
    }

    /**
     * No footer or header holders are built here; both factories return null.
     */
    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view)
    {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view)
    {
        return null;
    }

    /**
     * Each row gets a new PrizeSelectItemView built from mContext, and parent is not used.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        PrizeSelectItemView prizeItemView = new PrizeSelectItemView(mContext);
        return new ViewHolder(prizeItemView);
    }

    /**
     * Counts only the data rows, with no header or footer added.
     */
    @Override
    public int getAdapterItemCount()
    {
        return mArrInquiryInfos.size();
    }

    @Override
    public long generateHeaderId(int position)
    {
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Positions at or past the end of the list are skipped, so that row keeps whatever it
        // showed before.
        if (position < getItemCount() && position < mArrInquiryInfos.size())
        {
            // With a header view set, adapter position 3 reads list index 2; without one it reads
            // index 3.
            InquiryInfo inquiryInfo = customHeaderView != null ? mArrInquiryInfos
                    .get(position - 1) : mArrInquiryInfos.get(position);
            ((PrizeSelectItemView) (holder.itemView)).setPrizeItemData(inquiryInfo);


            // Each bind sets a new listener, so a recycled view opens the lottery of the item it
            // now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The row's own item, so a header shift maps the tap to the row it shows.
                    int selectLotteryId = inquiryInfo.lotteryType;
                    //跳转
                    Intent intent = new Intent();
                    intent.setClass(mContext, NumberLotteryPrizeHistroyActivity.class);
                    intent.putExtra(IntentParamUtils.LOTTERYID, selectLotteryId);
                    // If the launch throws, the message is logged through LogUtil.v instead of
                    // reaching the caller.
                    try
                    {
                        mContext.startActivity(intent);
                    } catch (Exception e)
                    {
                        LogUtil.v(e.getMessage());
                    }
                }
            });
        }
    }


    /**
     * The header holder factory returns null and the header bind does nothing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position)
    {

    }

    class ViewHolder extends UltimateRecyclerviewViewHolder
    {
        public ViewHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * Shows a toast with the holder's position and greys the row while it is selected.
         */
        @Override
        public void onItemSelected()
        {

            AppToast.getToast().show("点了》》" + position);
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        /**
         * Colour 0 is transparent, which undoes the grey set in onItemSelected.
         */
        @Override
        public void onItemClear()
        {
            itemView.setBackgroundColor(0);
        }
    }

}
