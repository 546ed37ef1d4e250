/*
 * Loads a lottery's draw history page by page through httpPostJson and shows it in a ListView with
 * a tappable footer. request() asks for page + 1. onSuccess parses the reply, advances page,
 * appends to infos and refreshes the inner adapter, and it disables the footer once a short page
 * arrives. Tapping a row starts PrizeDetailActivity with that draw's lottery type, phase, draw
 * time and winning code.
 */
package com.fenriza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.activity.prizedetail.PrizeDetailActivity;
import com.fenriza.bean.HistoryPrizeResponse;
import com.fenriza.bean.PrizeHistoryItem;
import com.fenriza.content.Constants;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.util.IntentParamUtils;
import com.fenriza.view.PrizeSelectItemView;

import http.DataUtil.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import http.Common.CommandUtil;

/**
 * 一个彩种的开奖历史（extra IntentParamUtils.LOTTERYID）：按期从新到旧分页显示，每页COUNT期，
 * 列表底部“加载更多”取下一页；点一期打开它的开奖详情。
 */
@ContentView(R.layout.ac_prize_history)
public class NumberLotteryPrizeHistroyActivity extends AnaylaseBaseActivity {
    /**
     * Page size sent as maxResult; a reply with fewer rows than this is taken as the last page.
     */
    private static final int COUNT = 20;

    @ViewInject(R.id.toolbar) Toolbar toolbar;
    @ViewInject(R.id.prize_history_list) ListView listView;
    TextView moreView;

    /**
     * Read from the launching intent; 0 when the extra is missing.
     */
    private int lotteryId;
    /** 已取到的页数 */
    private int page = 0;
    /**
     * All rows loaded so far, in arrival order; the adapter reads this list directly.
     */
    private List<PrizeHistoryItem> infos = new ArrayList<>();
    private HistoryAdapter adapter = new HistoryAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lotteryId = getIntent().getIntExtra(IntentParamUtils.LOTTERYID, 0);
        toolbar.setTitle(Constants.getLotteryName(lotteryId) + getString(R.string.text_prize_history));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        moreView = new TextView(this);
        moreView.setGravity(Gravity.CENTER);
        moreView.setPadding(0, 40, 0, 40);
        moreView.setText(R.string.text_load_more);
        // Added before setAdapter; older Android versions only allow footers to be added before
        // the adapter is set.
        listView.addFooterView(moreView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits right after the last row, so its position equals infos.size();
                // e.g. with 20 rows it is position 20.
                if (position >= infos.size()) {
                    // 底部的“加载更多”
                    if (moreView.isEnabled()) {
                        request();
                    }
                    return;
                }
                PrizeHistoryItem info = infos.get(position);
                Intent intent = new Intent(getContext(), PrizeDetailActivity.class);
                intent.putExtra(IntentParamUtils.LOTTERYID, info.lotteryType);
                intent.putExtra(IntentParamUtils.PERIOD, info.phase);
                intent.putExtra(IntentParamUtils.DATE, info.drawTime);
                intent.putExtra(IntentParamUtils.PRIZENUM, info.wincode);
                startActivity(intent);
            }
        });
        request();
    }

    private void request() {
        try {
            JSONObject params = new JSONObject();
            params.put("lotteryType", lotteryId);
            // pageIndex is 1-based: page 0 requests pageIndex 1. page only grows on success, so
            // after a failure the next footer tap asks for the same index again.
            params.put("pageIndex", page + 1);
            params.put("maxResult", COUNT);
            httpPostJson(CommandUtil.HISTORY_LOTTERY, "wincodeHistory", params, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean_New result, String value) {
        HistoryPrizeResponse response = JSON.parseObject(result.getData(), HistoryPrizeResponse.class);
        // Advanced only here, after a reply has been parsed, so the next request asks for the
        // following page.
        page++;
        infos.addAll(response.wincodes);
        // E.g. 13 rows ends paging. A last page of exactly 20 leaves the footer enabled, and the
        // next, empty reply disables it.
        if (response.wincodes.size() < COUNT) {
            moreView.setText(R.string.text_no_more);
            moreView.setEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onFailure(int requestCode, String debugerror) {
        showToast(TextUtil.isEmpty(debugerror) ? "网络异常" : debugerror);
    }

    class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public PrizeHistoryItem getItem(int position) {
            return infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are always PrizeSelectItemView, so a recycled view can be cast back; the footer
            // view is not passed through this adapter.
            PrizeSelectItemView view = convertView != null ? (PrizeSelectItemView) convertView : new PrizeSelectItemView(getContext());
            view.setPrizeItemData(getItem(position));
            return view;
        }
    }
}
