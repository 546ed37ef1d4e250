/*
 * Shows a draw-result hall: a parallax HeadView header above a single list row holding six menu
 * entries, each opening FC3DMainActivity with its position as the "location" extra. Creating the
 * view requests the latest 20 history entries. A successful reply fills the header from the first
 * entry and then chains a detail request for that entry's phase. A java.util.Timer posts message 0
 * to handler about once a second, and the handler either asks the server for the current phase
 * while countdown is negative or counts it down and redraws the header text. Pull-to-refresh
 * reruns the history request, and onDestroy cancels the timer.
 */
package com.fenriza.fragment.fc3d;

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
import com.fenriza.activity.FC3DMainActivity;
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

@ContentView(R.layout.hall_layout_fc3d)
public class Fc3dHallFragment extends AnaylaseBaseFragment {

    @ViewInject(R.id.swiperefreshlayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;


    private HeadView header;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    private ParallaxRecyclerAdapter<LinearLayout> adapter;

    /**
     * Runs the base showData first, then starts the history request whose reply drives the header.
     */
    @Override
    public void showData() {
        super.showData();
        requestHistoryInfoList();
    }

    /**
     * Order matters: initView must create header and the adapter before showData, because the
     * replies to its request write into header. startTimer comes last, so its first tick one
     * second later finds header already set.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        showData();
        startTimer();
    }

    private void initView() {
        header = new HeadView(getContext());
        createAdapter(recyclerView);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE);
        // A pull reloads only the history list; the spinner is stopped in onSuccess or onFailure,
        // whichever the reply reaches.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHistoryInfoList();
            }
        });
    }


    /**
     * Builds a one-item list whose only row is the HallListItemLinearLayout menu, so the adapter's
     * count is 1 and the parallax header sits above that row.
     */
    private void createAdapter(RecyclerView recyclerView) {
        List<LinearLayout> content = new ArrayList<>();
        List<MainItemBean> items = new ArrayList<>();
        items.add(new MainItemBean(R.drawable.coldhot, "冷热号"));
        items.add(new MainItemBean(R.drawable.info, getString(R.string.hall_rule)));
        items.add(new MainItemBean(R.drawable.lucky, "幸运5注"));
        items.add(new MainItemBean(R.drawable.lastphase, "遗漏分布"));
        items.add(new MainItemBean(R.drawable.bigdata, "中奖验证"));
        items.add(new MainItemBean(R.drawable.chart, "走势图"));
        // The click position is the index in items, from 0 for the first entry to 5 for the last,
        // and FC3DMainActivity receives it as "location".
        listItemLinearLayout = new HallListItemLinearLayout(getContext(), items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), FC3DMainActivity.class);
                intent.putExtra("location", position);
                getContext().startActivity(intent);
            }
        });
        content.add(listItemLinearLayout);

        adapter = new ParallaxRecyclerAdapter<LinearLayout>(content) {
            @Override
            public void onBindViewHolderImpl(RecyclerView.ViewHolder viewHolder, ParallaxRecyclerAdapter<LinearLayout> adapter, int i) {
                // A rebound row is first taken out of the holder it was shown in.
                LinearLayout row = adapter.getData().get(i);
                if (row.getParent() != null)
                    ((ViewGroup) row.getParent()).removeView(row);
                ((ViewHolder) viewHolder).ll.addView(row);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup viewGroup, ParallaxRecyclerAdapter<LinearLayout> adapter, int i) {

                // attachToRoot is false because RecyclerView attaches the holder view itself; the
                // row is added into the holder's ll later, in onBindViewHolderImpl.
                return new ViewHolder(getActivity().getLayoutInflater().inflate(R.layout.hall_list_item, viewGroup, false));
            }

            @Override
            public int getItemCountImpl(ParallaxRecyclerAdapter<LinearLayout> adapter) {
                // content is the same list passed to setData below, so the count stays 1 unless
                // that list is changed.
                return content.size();
            }


        };

        // The adapter's click callback does nothing; menu clicks are handled by the listener given
        // to HallListItemLinearLayout.
        adapter.setOnClickEvent(new ParallaxRecyclerAdapter.OnClickEvent() {
            @Override
            public void onClick(View v, int position) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter.setParallaxHeader(header, recyclerView);
        adapter.setData(content);

        recyclerView.setAdapter(adapter);

    }

    HallListItemLinearLayout listItemLinearLayout = null;

    public String getLotteryType() {
        return "1002";
    }


    /**
     * Asks for page 1 with at most 20 entries, and the reply arrives in onSuccess under
     * HISTORY_LOTTERY. If building the JSON fails, the exception is only logged and no request
     * goes out.
     */
    private void requestHistoryInfoList() {
        try {
            JSONObject param = new JSONObject();
            param.put("lotteryType", Constants.FC3D_LOTTERY_ID_INT);
            param.put("pageIndex", 1);
            param.put("maxResult", 20);
            httpPostJson(CommandUtil.HISTORY_LOTTERY, "wincodeHistory", param, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the award detail for the first history entry, the one shown in the header, and
     * sends nothing when there are no entries. The reply is handled under OPEN_LOTTERY_DETAIL.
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

    /**
     * Replaced on each successful history reply by the parsed wincodes list, which may be null, so
     * readers check for null and size before get(0).
     */
    private ArrayList<PrizeHistoryItem> mArr_HistoryItems = new ArrayList<PrizeHistoryItem>();


    /**
     * Sent from the handler while countdown is negative; a successful reply restarts the countdown
     * from the server's seconds left.
     */
    private void findCurrentPhase() {
        try {
            JSONObject param = new JSONObject();
            param.put("lotteryType", Constants.FC3D_LOTTERY_ID_INT);
            httpPostJson(CommandUtil.FINDCURRENTPHASE, "findCurrentPhase", param, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSuccess(int requestCode, StringResultBean_New resultBean, String reqParam) {
        super.onSuccess(requestCode, resultBean, reqParam);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        switch (requestCode) {
            case CommandUtil.FINDCURRENTPHASE:
                if (resultBean.getErrorcode().equals("0")) {
                    CurrentPhaseInfo info = JSON.parseObject(resultBean.getData(), CurrentPhaseInfo.class);
                    // leftSeconds is turned into milliseconds: 125 becomes 125000, and the next
                    // tick lowers it to 124000 and shows 2分4秒.
                    countdown = info.getLeftSeconds() * 1000;
                    sleepTime = 1000;
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case CommandUtil.HISTORY_LOTTERY:
                if (resultBean.getErrorcode().equals("0")) {
                    HistoryPrizeResponse info = JSON.parseObject(resultBean.getData(), HistoryPrizeResponse.class);
                    mArr_HistoryItems = info.wincodes;
                    if (mArr_HistoryItems != null && mArr_HistoryItems.size() > 0) {
                        PrizeHistoryItem item = mArr_HistoryItems.get(0);
                        item.lotteryName = "福彩3D";
                        header.setInfo(item);
                        // The newest phase is also stored in the shared static
                        // Constants.CURRENT_3DPHASE.
                        Constants.CURRENT_3DPHASE = item.phase;
                        header.setJackpotVisible(View.GONE);
                    }
                    // The list scrolls back to the top, and the detail request follows for the
                    // entry just shown; it is skipped if the list is empty.
                    recyclerView.scrollToPosition(0);
                    openPrizeDedtail();

                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case CommandUtil.OPEN_LOTTERY_DETAIL:
                // A failed detail reply is dropped without a toast, so the header keeps its
                // previous detail.
                if (resultBean.getErrorcode().equals("0")) {
                    AwardDetail info = JSON.parseObject(resultBean.getData(), AwardDetail.class);
                    header.setDetailInfo(info);
                }
                break;
        }

    }

    @Override
    protected void onFailure(int requestCode, String errorString) {
        // Only the spinner is reset; header, countdown and the history list keep their last
        // values.
        super.onFailure(requestCode, errorString);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Holder for one list row; ll is the container each bound row view is added to.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.hall_list_item_ll);
        }
    }

    private Timer timer;
    private TimerTask timerTask;
    /**
     * The value -1 means the time left is unknown, so the first tick of each new instance asks the
     * server.
     */
    private long countdown = -1;
    /**
     * Read by the TimerTask after each tick: 1000 while counting down and 5000 while waiting for
     * the server. The longer value stretches the gap between ticks because the sleep holds the
     * Timer's single thread.
     */
    private int sleepTime = 1000;
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // Runs on handler's looper, so header may be updated here. Example with leftSeconds 2:
            // ticks show 0分1秒, then the placeholder at 0 and at -1000. The next tick finds
            // countdown negative and asks the server, and that repeats on each tick until a reply
            // resets it.
            switch (msg.what) {
                case 0:
                    if (countdown < 0) {
                        sleepTime = 5000;
                        findCurrentPhase();
                    } else {
                        sleepTime = 1000;
                        countdown = countdown - 1000;
                    }
                    header.setCountdown(refreshTimeLeft(countdown));
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * stopTimer runs first, so a second call cannot leave an older timer running. It also nulls
     * both fields, so fresh Timer and TimerTask objects are always built here, because a cancelled
     * Timer cannot schedule again.
     */
    private void startTimer() {
        stopTimer();
        if (null == timer) {
            timer = new Timer();
        }

        if (null == timerTask) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's background thread, so it only posts a message
                    // and leaves view work to handler. The sleep then uses whatever sleepTime the
                    // handler last set.
                    sendMessage(0);

                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                    }
                }
            };
        }
        if (timer != null && timerTask != null) {
            // The first tick comes after 1000 ms, and later ticks follow with a fixed delay of
            // 1000 ms plus the sleep inside run.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Called from startTimer and onDestroy; once cancelled, the Timer starts no new ticks, and the
     * nulled fields make the next startTimer build new objects.
     */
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
            // Message.obtain reuses a pooled message targeted at handler, so handleMessage
            // receives it with what set to id.
            Message message = Message.obtain(handler, id);
            handler.sendMessage(message);
        }
    }

    /**
     * Turns milliseconds into the two largest units and returns the placeholder for 0 or less.
     * Example: 3,725,000 ms is 3725 s, giving day 0, hour 1, minute 2 and second 5, so the result
     * is 1小时2分 and the seconds are dropped. 90,061 s gives 1天1小时.
     */
    public String refreshTimeLeft(long count_down) {
        String text = "获取中……";
        if (count_down <= 0) {
            return text;
        }
        long s = count_down / 1000;

        int day = (int) s / (3600 * 24);
        int hour = (int) s / (3600) % 24;
        int minute = (int) s / 60 % 60;
        int second = (int) s % 60;

        StringBuffer buffer = new StringBuffer();
        if (day > 0) {
            buffer.append(day).append("天").append(hour).append("小时");
        } else if (hour > 0) {
            buffer.append(hour).append("小时").append(minute).append("分");
        } else {
            buffer.append(minute).append("分").append(second).append("秒");
        }

        text = buffer.toString();
        return text;
    }

}
