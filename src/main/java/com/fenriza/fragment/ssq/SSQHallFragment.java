/*
 * Shows the lottery hall: a parallax header with the latest draw and a countdown, above a single
 * list row that holds a nine-entry menu. onViewCreated builds the views, asks for the draw history
 * and starts a Timer, whose background task posts message 0 to handler on each tick. The handler
 * counts countdown down by one second, or asks for the current phase while countdown is negative.
 * All network replies come back to onSuccess, keyed by request code. The phase reply resets
 * countdown and Constants.CURRENT_SSQPHASE, the history reply fills the header and then requests
 * details of its newest draw, and the detail reply completes the header.
 */
package com.fenriza.fragment.ssq;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.baixingcp.child1.R;
import com.fenriza.activity.SSQMainActivity;
import com.fenriza.activity.SSQTrendActivity;
import com.fenriza.bean.AwardDetail;
import com.fenriza.bean.CurrentPhaseInfo;
import com.fenriza.bean.HistoryPrizeResponse;
import com.fenriza.bean.MainItemBean;
import com.fenriza.bean.PrizeHistoryItem;
import com.fenriza.content.Constants;
import com.fenriza.fragment.AnaylaseBaseFragment;
import com.fenriza.ssqzst.net.StringResultBean_New;
import com.fenriza.view.HallListItemLinearLayout;
import com.fenriza.view.HeadView;
import com.fenriza.view.ParallaxRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import http.Common.CommandUtil;

/**
 * 双色球的大厅
 */
@ContentView(R.layout.hall_layout)
public class SSQHallFragment extends AnaylaseBaseFragment {
    @ViewInject(R.id.swiperefreshlayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    private ParallaxRecyclerAdapter<LinearLayout> adapter;
    /**
     * Both are rebuilt by each startTimer call and nulled by stopTimer.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * The remaining time in milliseconds. A negative value means it is unknown and makes the next
     * tick request the current phase, as it is for each new instance of the fragment.
     */
    private long countdown = -1;
    private HeadView header;
    /**
     * Milliseconds the timer task sleeps after posting a tick: 5000 while the phase is being
     * fetched, 1000 otherwise.
     */
    private int sleepTime = 1000;
    /**
     * Built with no looper argument, so handleMessage runs on the thread that constructed the
     * fragment, which lets it update header.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // A successful phase reply is what sets countdown, so requests repeat about
                    // every 5 seconds until one succeeds. Counting also runs past zero: 0 becomes
                    // -1000, which shows the fetching text, and the next tick asks again.
                    if (countdown < 0) {
                        sleepTime = 5000;
                        findCurrentPhase();
                    } else {
                        sleepTime = 1000;
                        countdown -= 1000L;
                    }
                    // The header is refreshed on every tick, whichever branch ran.
                    header.setCountdown(refreshTimeLeft(countdown));

                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showData() {
        super.showData();
        requestHistoryInfoList();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so that header exists before any reply or tick uses it.
        initView();
        showData();
        startTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick thread so that no more messages are posted after the fragment is gone.
        stopTimer();
    }

    //////////////////////////////////////////计时器//
    private void startTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so the old ones are cancelled
        // and dropped and fresh ones are built; repeated calls therefore leave only one timer
        // running.
        stopTimer();
        if (timer == null)
            timer = new Timer();
        if (timerTask == null)
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The message is handled on the handler's thread; the sleep then holds the
                    // Timer's single thread, so the next tick waits at least sleepTime.
                    sendMessage(0);
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                    }
                }
            };
        if (timer != null && timerTask != null)
            timer.schedule(timerTask, 1000, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void sendMessage(int id) {
        if (handler != null) {
            // obtain sets the handler as the target and id as what, so handleMessage sees case 0
            // for ticks.
            Message message = Message.obtain(handler, id);
            handler.sendMessage(message);
        }
    }

    /**
     * Formats milliseconds as the two largest units, and zero or negative gives the fetching text.
     * E.g. 90061000 ms is 90061 s, which is 1 day with hour 25 % 24 = 1, shown as 1天1小时; 3725000
     * ms gives 1小时2分, and 59000 ms gives 0分59秒.
     */
    public String refreshTimeLeft(long count_down) {
        String s = null;
        if (count_down <= 0) {
            s = "获取中……";
        } else {
            long time = count_down / 1000;
            // Each cast applies to time before the division.
            int day = (int) time / 3600 / 24;
            int hour = (int) time / 3600 % 24;
            int minute = (int) time / 60 % 60;
            int second = (int) time % 60;
            StringBuffer str = new StringBuffer();

            if (day > 0) {
                str.append(day).append("天").append(hour).append("小时");
            } else if (hour > 0) {
                str.append(hour).append("小时").append(minute).append("分");
            } else {
                str.append(minute).append("分").append(second).append("秒");
            }
            s = str.toString();
        }
        return s;
    }

    private void initView() {
        // header must exist before createAdapter, which hands it to setParallaxHeader.
        header = new HeadView(getContext());
        createAdapter(recyclerView);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE);
        // Pull to refresh only reloads the history; onSuccess and onFailure clear the spinner for
        // any request code, including phase requests driven by ticks.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHistoryInfoList();
            }
        });
    }

    /**
     * 创建大厅菜单列表的adapter
     *
     * @param recyclerView
     */
    private void createAdapter(final RecyclerView recyclerView) {
        // content holds one row only, because the whole menu lives in one
        // HallListItemLinearLayout.
        List<LinearLayout> content = new ArrayList<LinearLayout>();
        List<MainItemBean> items = new ArrayList<MainItemBean>();
        items.add(new MainItemBean(R.drawable.coldhot, "冷热号"));
        items.add(new MainItemBean(R.drawable.info, getString(R.string.hall_rule)));
        items.add(new MainItemBean(R.drawable.history, "开奖公告"));
        items.add(new MainItemBean(R.drawable.bigdata, "中奖验证"));
        items.add(new MainItemBean(R.drawable.lucky, "幸运5注"));
        items.add(new MainItemBean(R.drawable.random, "高级机选"));
        items.add(new MainItemBean(R.drawable.lastphase, "遗漏分布"));
        items.add(new MainItemBean(R.drawable.filter, "双色球过滤"));
        items.add(new MainItemBean(R.drawable.chart, "走势图"));
        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 8, the last entry and the trend chart, opens its own activity; every
                // other position opens SSQMainActivity with its index as location.
                if (position == 8) {
                    Intent intent = new Intent(getContext(), SSQTrendActivity.class);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), SSQMainActivity.class);
                    intent.putExtra("location", position);
                    getContext().startActivity(intent);
                }
            }
        };
        listItemLinearLayout = new HallListItemLinearLayout(getContext(), items, onItemClickListener);
        content.add(listItemLinearLayout);
        adapter = new ParallaxRecyclerAdapter<LinearLayout>(content) {
            @Override
            public void onBindViewHolderImpl(RecyclerView.ViewHolder viewHolder, ParallaxRecyclerAdapter<LinearLayout> adapter, int i) {
                SSQHallFragment.ViewHolder holder = (SSQHallFragment.ViewHolder) viewHolder;
                // A rebound row is first taken out of the holder it was shown in.
                LinearLayout row = adapter.getData().get(i);
                // addView throws if the child still has a parent, so this step is needed whenever
                // the row is bound again.
                if (row.getParent() != null)
                    ((ViewGroup) row.getParent()).removeView(row);
                holder.ll.addView(row);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup viewGroup, ParallaxRecyclerAdapter<LinearLayout> adapter, int i) {
                return new SSQHallFragment.ViewHolder(getActivity().getLayoutInflater().inflate(R.layout.hall_list_item, viewGroup, false));
            }

            @Override
            public int getItemCountImpl(ParallaxRecyclerAdapter<LinearLayout> adapter) {
                // content has one entry, so the list has one row.
                return content.size();
            }
        };
        // Row clicks do nothing here; menu taps go through onItemClickListener inside the row.
        adapter.setOnClickEvent(new ParallaxRecyclerAdapter.OnClickEvent() {
            @Override
            public void onClick(View view, int adapterPosition) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setParallaxHeader(header, recyclerView);
        adapter.setData(content);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Holds the container that the menu row is added into on bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.hall_list_item_ll);
        }
    }

    /**
     * 请求网络
     */
    private void requestHistoryInfoList() {
        try {
            JSONObject param = new JSONObject();
            // Asks for the first page of at most 20 draws.
            param.put("lotteryType", "1001");
            param.put("pageIndex", 1);
            param.put("maxResult", 20);
            httpPostJson(CommandUtil.HISTORY_LOTTERY, "wincodeHistory", param, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the newest draw at index 0, the same one shown in the header; when there is no history,
     * nothing is sent.
     */
    private void openPrizeDedtail() {
        if (mArr_HistoryItems != null && mArr_HistoryItems.size() > 0) {
            JSONObject param = new JSONObject();
            try {
                param.put("lotteryType", mArr_HistoryItems.get(0).lotteryType);
                param.put("phase", mArr_HistoryItems.get(0).phase);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            httpPostJson(CommandUtil.OPEN_LOTTERY_DETAIL, "wincodeDetail", param, true);
        }
    }

    private void findCurrentPhase() {
        try {
            JSONObject param = new JSONObject();
            // Sends the integer lottery id constant, while the other requests send a string.
            param.put("lotteryType", Constants.SSQ_LOTTERY_ID_INT);
            httpPostJson(CommandUtil.FINDCURRENTPHASE, "findCurrentPhase", param, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaced by each successful history reply; the guards below allow for it being null.
     */
    private ArrayList<PrizeHistoryItem> mArr_HistoryItems = new ArrayList<>();
    HallListItemLinearLayout listItemLinearLayout = null;

    /**
     * Dispatches by request code. An errorcode of "0" is treated as success, and other codes show
     * the reply message, except for detail replies, whose errors are ignored.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean_New resultBean, String result) {
        super.onSuccess(requestCode, resultBean, result);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        switch (requestCode) {
            case CommandUtil.FINDCURRENTPHASE: {
                if (resultBean.getErrorcode().equals("0")) {
                    CurrentPhaseInfo info = JSON.parseObject(resultBean.getData(), CurrentPhaseInfo.class);
                    // Converts seconds to milliseconds; e.g. 120 seconds left gives 120000, and
                    // the next tick subtracts a second and shows 1分59秒.
                    countdown = info.getLeftSeconds() * 1000;
                    Constants.CURRENT_SSQPHASE = info.getPhase();
                    // Returns to one-second ticks.
                    sleepTime = 1000;
                } else {
                    showToast(resultBean.getMsg());
                }
            }
            break;
            case CommandUtil.HISTORY_LOTTERY: {
                if (resultBean.getErrorcode().equals("0")) {
                    HistoryPrizeResponse info = JSON.parseObject(resultBean.getData(), HistoryPrizeResponse.class);
                    mArr_HistoryItems = info.wincodes;
                    if (mArr_HistoryItems != null && mArr_HistoryItems.size() > 0) {
                        PrizeHistoryItem item = mArr_HistoryItems.get(0);
                        item.lotteryName = "双色球";
                        // The header is filled only when the list is non-empty, but the detail
                        // request below is still called and checks the list itself.
                        header.setInfo(item);
                    }
                    recyclerView.scrollToPosition(0);
                    openPrizeDedtail();// 请求中奖详细
                } else {
                    showToast(resultBean.getMsg());
                }
            }
            break;
            case CommandUtil.OPEN_LOTTERY_DETAIL: {
                if (resultBean.getErrorcode().equals("0")) {
                    AwardDetail info = JSON.parseObject(resultBean.getData(), AwardDetail.class);
                    header.setDetailInfo(info);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode, String msg) {
        super.onFailure(requestCode, msg);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns the same lottery id string that the history request sends.
     */
    public String getLotteryType() {
        return "1001";
    }

}
