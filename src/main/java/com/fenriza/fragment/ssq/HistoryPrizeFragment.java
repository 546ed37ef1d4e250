/*
 * Shows the prize history list, loaded page by page from the server, and opens a detail screen for
 * a tapped draw. Pull-down refresh asks for page 1 and replaces the list, while scrolling to the
 * end asks for the next page and appends it. requestType records which of the two the pending
 * request is. onSuccess and onFailure read it to choose between appending and replacing, and
 * between hiding the footer and the header. Each page asks for up to 20 draws of lottery type
 * 1001.
 */
package com.fenriza.fragment.ssq;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import app.miao.AppToast;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.activity.prizedetail.PrizeDetailActivity;
import com.fenriza.adapter.HistoryAdapter;
import com.fenriza.bean.HistoryPrizeResponse;
import com.fenriza.bean.PrizeHistoryItem;
import com.fenriza.fragment.AnaylaseBaseFragment;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.util.IntentParamUtils;
import com.fenriza.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import http.Common.CommandUtil;

@ContentView(R.layout.historyprize_layout)
public class HistoryPrizeFragment extends AnaylaseBaseFragment implements RefreshListView.OnRefreshListener
{
    @ViewInject(R.id.history_listview)
    private RefreshListView listView;

    private HistoryAdapter adapter;
    /**
     * False for a refresh or first load, true for a load-more; read by both response handlers.
     */
    private boolean requestType = false;
    /**
     * 1-based page sent as pageIndex; raised before a load-more and stepped back if that request
     * fails.
     */
    private int page = 1;
    private int count = 20;
    /**
     * Shared with the adapter; a refresh swaps in the response's list and passes it to the adapter
     * again through setInfos.
     */
    private List<PrizeHistoryItem> infos = new ArrayList<PrizeHistoryItem>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void showData()
    {
        super.showData();
        // Loads from the current page each time the fragment is shown.
        requestHistory();
    }

    private void initView(View view)
    {
        adapter = new HistoryAdapter(getContext(), infos);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Ignores taps before any data has arrived.
                if (infos == null || infos.size() <= 0)
                {
                    return;
                }
                try
                {
                    Intent intent = new Intent();
                    // The tapped position is shifted down by one to reach infos; a position
                    // outside the list throws IndexOutOfBoundsException, which is caught below so
                    // the tap does nothing.
                    PrizeHistoryItem info =infos.get(position - 1);
                    intent.setClass(getContext(), PrizeDetailActivity.class);
                    // The detail screen receives the lottery type, phase, draw time and winning
                    // code under the IntentParamUtils keys.
                    intent.putExtra(IntentParamUtils.LOTTERYID, info.lotteryType);
                    intent.putExtra(IntentParamUtils.PERIOD, info.phase);
                    intent.putExtra(IntentParamUtils.DATE, info.drawTime);
                    intent.putExtra(IntentParamUtils.PRIZENUM, info.wincode);
                    startActivity(intent);
                }
                catch (IndexOutOfBoundsException e)
                {
                }
            }
        });
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean_New resultBean, String result)
    {
        super.onSuccess(requestCode, resultBean, result);
        switch (requestCode)
        {
            case CommandUtil.HISTORY_LOTTERY:

                // An error code of "0" means success; any other code shows the server's message
                // and leaves the list as it was.
                if (resultBean.getErrorcode().equals("0"))
                {
                    HistoryPrizeResponse info = JSON.parseObject(resultBean.getData(), HistoryPrizeResponse.class);

                    // A load-more appends; an empty page means the end is reached, so the list is
                    // told there is no more.
                    if (requestType)
                    {
                        if (info.wincodes.size() > 0)
                        {
                            infos.addAll(info.wincodes);
                            listView.hideFooterView();
                        }
                        else
                        {
                            listView.noMore();
                        }
                    }
                    else
                    {
                        // A refresh replaces the list with the response's own list, so the adapter
                        // sees it only after setInfos below.
                        infos = info.wincodes;
                        listView.hideHeaderView();
                        if (infos.size() == 0)
                        {
                            listView.noMore();
                        }
                    }
                    adapter.setInfos(infos);
                    // Reset only after a successful response. On an error code or a failed
                    // request, onFailure steps page back so the same page is asked again.
                    requestType = false;
                }
                else
                {
                    showToast(resultBean.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode, String msg)
    {
        super.onFailure(requestCode, msg);
        AppToast.getToast().show("网络异常");
        // A failed load-more gives the page number back: if loading page 3 fails, page is 2 again
        // and the next load-more asks for 3.
        if (requestType)
        {
            page--;
            listView.hideFooterView();
        }
        else
        {
            listView.hideHeaderView();
        }
    }

    /**
     * Sends lottery type, page and page size as strings in a JSON body; the HISTORY_LOTTERY code
     * routes the reply to its case in onSuccess.
     */
    private void requestHistory()
    {
        try
        {
            JSONObject params = new JSONObject();
            params.put("lotteryType", "1001");
            params.put("pageIndex", page + "");
            params.put("maxResult", count + "");
            httpPostJson(CommandUtil.HISTORY_LOTTERY, "wincodeHistory", params, false);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public String getLotteryType()
    {
        // Same lottery code that the history request sends.
        return "1001";
    }

    @Override
    public void onDownPullRefresh()
    {
        // Back to the first page, in replace mode.
        page = 1;
        requestType = false;
        requestHistory();
    }

    @Override
    public void onLoadingMore()
    {
        // The mode is set before the page is raised and sent, so the handlers treat the reply as
        // an append.
        requestType = true;
        page++;
        requestHistory();
    }
}
