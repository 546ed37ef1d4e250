/*
 * Runs a lottery hall screen: a RecyclerView whose parallax header shows the latest draw and a
 * countdown to the next one, above one row of shortcut icons that open DLTMainActivity with their
 * position. A Timer posts message 0 to a Handler about every second. The handler lowers countdown
 * by 1000 ms, or, while countdown is negative, asks the server for the current phase, whose reply
 * resets it. Showing the data or pulling to refresh requests the latest 20 draws; that reply
 * updates the header and then requests the prize detail of the first draw. initView must run
 * before showData and the timer, because both use the header.
 */
package com.fenriza.fragment.dlt;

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
import com.fenriza.activity.DLTMainActivity;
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

@ContentView(R.layout.hall_layout_dlt)
public class DltHallFragment extends AnaylaseBaseFragment {
    @ViewInject(R.id.recycler_view)
    private RecyclerView      recyclerView;
    /**
     * Holds the one shortcut row; createAdapter also attaches the header to it as its parallax
     * header.
     */
    private ParallaxRecyclerAdapter<LinearLayout> adapter;
    @ViewInject(R.id.swiperefreshlayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Built in initView. The handler and the history and detail replies all write into it, so it
     * must exist before the timer starts or any reply arrives.
     */
    private HeadView header;
    /**
     * 定时器启动的同时，每秒发消息到主线程，然后由此来计算剩余秒数。
     */
    private Timer       timer;
    private TimerTask   timerTask;
    /**
     * Any negative value means "unknown" and makes the next tick request the current phase, as it
     * is for each new instance of the fragment.
     */
    private long countdown = -1;
    /**
     * Pause in milliseconds that the timer task takes after each tick. It is 5000 while the phase
     * is being fetched and 1000 while counting down, so phase requests go out about every five
     * seconds rather than every second.
     */
    private int         sleepTime = 1000;

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
     * fragment. handleMessage, and so every header update, runs there, while the timer thread only
     * posts messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {// handle message
            switch (msg.what) {
                case 0:
                    // 侦测剩余时间空白，尝试获取新一期数据。
                    if (countdown < 0) {
                        sleepTime = 5000;
                        // 获取当前期号，完成后重置倒时时间并刷新界面。
                        findCurrentPhase();
                    } else {
                        sleepTime = 1000;
                        // 剩余时间自动减秒。
                        countdown -= 1000;
                    }
                    // 刷新界面。
                    header.setCountdown(refreshTimeLeft(countdown));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showData() {
        super.showData();
        // 每次显示的时候都刷新历史数据。
        requestHistoryInfoList();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 大厅初始化。
        initView();
        // 显示大厅的最新一期信息。
        showData();

        // Started last, so the first tick, one second later, finds the header built; with
        // countdown still -1 that tick requests the current phase.
        startTimer();
    }

    /**
     * Fragment销毁的时候停止定时器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks, so no new countdown messages are posted after the fragment is gone.
        stopTimer();
    }

    private void startTimer() {
        // Cancels any earlier timer first, so repeated calls never leave two timers ticking; after
        // this both fields are null and fresh ones are made below.
        stopTimer();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public void run() {
                    sendMessage(0); // 0表示倒计时刷新事件的点
                    try {
                        // Timer runs its tasks one at a time on a single thread, and a fixed-delay
                        // run is timed from when the previous run began, so this sleep stretches
                        // the real tick spacing to about sleepTime.
                        Thread.sleep(sleepTime); // 倒计时休眠
                    } catch (InterruptedException e) {
                    }
                }
            };
        }

        if (timer != null && timerTask != null) {
            // Fixed-delay schedule: the first tick comes after one second, then nominally one tick
            // every second.
            timer.schedule(timerTask, 1000, 1000);  // 每次间隔1秒钟刷新
        }
    }

    private void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so the reference is cleared and startTimer
            // builds a new one.
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();  // 将原任务从队列中移除
            timerTask = null;
        }
    }

    public void sendMessage(int id) {
        if (handler != null) {
            // Takes a pooled Message whose what is the given id; the handler acts only on 0.
            Message message = Message.obtain(handler, id);
            handler.sendMessage(message);
        }
    }

    /**
     * Formats the milliseconds left with the two largest units: days and hours when at least a day
     * remains, hours and minutes when at least an hour remains, otherwise minutes and seconds.
     * Zero or negative gives the fetching text.
     */
    public String refreshTimeLeft(long count_down) {
        String s;
        if (count_down <= 0) {
            s = "获取中……";
        } else {
            // Worked: 90061000 ms gives t = 90061, day = 1 and hour = 25 % 24 = 1, so 1天1小时.
            // 3725000 ms gives t = 3725, hour = 1 and min = 62 % 60 = 2, so 1小时2分.
            long t = count_down / 1000;
            int day = (int) t / 3600 / 24;  // 天
            int hour = (int) t / 3600 % 24;  // 小时
            int min = (int) t / 60 % 60;  // 分钟
            int sec = (int) t % 60;  // 秒

            StringBuffer str = new StringBuffer();
            if (day > 0) {
                str.append(day).append("天").append(hour).append("小时");
            } else if (hour > 0) {
                str.append(hour).append("小时").append(min).append("分");
            } else {
                str.append(min).append("分").append(sec).append("秒");
            }

            s = str.toString();
        }

        return s;
    }


    private void initView() {
        // The header is made before createAdapter because the adapter attaches it as its parallax
        // header.
        header = new HeadView(getContext());
        createAdapter(recyclerView);
        // 顶端刷新的动画
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 获取上期中奖号码表。
                requestHistoryInfoList();
            }
        });
    }

    /**
     * The one shortcut row, built once in createAdapter; binding moves this same view into
     * whichever holder shows it.
     */
    HallListItemLinearLayout listItemLinearLayout = null;

    private void createAdapter(RecyclerView recyclerView) {
        // 界面数据data，初始化构建一次。
        List<LinearLayout> content = new ArrayList<LinearLayout>();
        List<MainItemBean> items = new ArrayList<MainItemBean>();
        items.add(new MainItemBean(R.drawable.coldhot, "冷热号"));
        items.add(new MainItemBean(R.drawable.info, getString(R.string.hall_rule)));
        items.add(new MainItemBean(R.drawable.lucky, "幸运5注"));
        items.add(new MainItemBean(R.drawable.lastphase, "遗漏分布"));
        items.add(new MainItemBean(R.drawable.bigdata, "中奖验证"));
        items.add(new MainItemBean(R.drawable.chart, "走势图"));
        items.add(new MainItemBean(R.drawable.filter, "大乐透过滤"));

        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //  position是点击的第几个图标。
                Intent intent = new Intent(getContext(), DLTMainActivity.class);
                // position follows the order of items above, with 0 being 冷热号 and 6 being 大乐透过滤.
                intent.putExtra("location", position);
                getContext().startActivity(intent);
            }
        };

        listItemLinearLayout = new HallListItemLinearLayout(getContext(), items, onItemClickListener);
        content.add(listItemLinearLayout);

        // adapter
        adapter = new ParallaxRecyclerAdapter<LinearLayout>(content) {
            @Override
            public void onBindViewHolderImpl(RecyclerView.ViewHolder viewHolder, ParallaxRecyclerAdapter<LinearLayout> adapter, int position) {
                //自定义卡片里面的数据展示是在这里设置
                // A rebound row is first taken out of the holder it was shown in.
                LinearLayout row = adapter.getData().get(position);
                if (row.getParent() != null)
                    ((ViewGroup) row.getParent()).removeView(row);
                ((ViewHolder) viewHolder).ll.addView(row);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup viewGroup, ParallaxRecyclerAdapter<LinearLayout> adapter, int i) {
                //关联view到holder，如果view有什么改变在这里设置
                return new ViewHolder(getActivity().getLayoutInflater().inflate(R.layout.hall_list_item, viewGroup, false));
            }

            @Override
            public int getItemCountImpl(ParallaxRecyclerAdapter<LinearLayout> adapter) {
                // Always 1, since content only ever receives the shortcut row.
                return content.size();
            }
        };


        // Row clicks do nothing; icon taps are handled by the listener passed into the row.
        adapter.setOnClickEvent(new ParallaxRecyclerAdapter.OnClickEvent() {
            @Override
            public void onClick(View v, int position) {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //这里是头部跟数据一样需刷新
        adapter.setParallaxHeader(header, recyclerView);

        adapter.setData(content);
        recyclerView.setAdapter(adapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.hall_list_item_ll);
        }
    }

    private ArrayList<PrizeHistoryItem> mArr_HistoryItems = new ArrayList<PrizeHistoryItem>();

    /**
     * Asks for page 1 of the draw history with 20 draws; the reply is handled under
     * HISTORY_LOTTERY in onSuccess.
     */
    private void requestHistoryInfoList() {
        try {
            JSONObject object = new JSONObject();
            object.put("lotteryType", Constants.DLT_LOTTERY_ID_INT);
            object.put("pageIndex", 1);
            object.put("maxResult", 20); // 显示前20期号码。

            httpPostJson(CommandUtil.HISTORY_LOTTERY, "wincodeHistory", object, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the prize detail for the first history item, the same item the header shows. It
     * does nothing while no history is loaded.
     */
    private void openPrizeDedtail() {
        if (mArr_HistoryItems != null && mArr_HistoryItems.size() > 0) {
            JSONObject object = new JSONObject();
            try {
                object.put("lotteryType", mArr_HistoryItems.get(0).lotteryType);
                object.put("phase", mArr_HistoryItems.get(0).phase);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The reply is handled under OPEN_LOTTERY_DETAIL and fills the detail part of the
            // header.
            httpPostJson(CommandUtil.OPEN_LOTTERY_DETAIL, "wincodeDetail", object, true);
        }
    }

    private void findCurrentPhase() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lotteryType", Constants.DLT_LOTTERY_ID_INT);
            // The reply lands under FINDCURRENTPHASE, which turns leftSeconds into countdown
            // milliseconds.
            httpPostJson(CommandUtil.FINDCURRENTPHASE, "findCurrentPhase", jsonObject, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSuccess(int requestCode, StringResultBean_New resultBean, String result) {
        super.onSuccess(requestCode, resultBean, result);
        // Ends the pull-to-refresh spinner on every reply, including the timer's phase requests.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        switch (requestCode) {
            case CommandUtil.FINDCURRENTPHASE:
                if (resultBean.getErrorcode().equals("0")) {
                    CurrentPhaseInfo phaseinfo = JSON.parseObject(resultBean.getData(),
                            CurrentPhaseInfo.class);
                    // Seconds become milliseconds: 125 gives 125000, so the next tick lowers it to
                    // 124000 and shows 2分4秒. Setting sleepTime back to 1000 restores ticks once a
                    // second.
                    countdown = phaseinfo.getLeftSeconds() * 1000;
                    sleepTime = 1000;
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case CommandUtil.HISTORY_LOTTERY:
                if (resultBean.getErrorcode().equals("0")) {
                    HistoryPrizeResponse rst = JSON.parseObject(resultBean.getData(), HistoryPrizeResponse.class);
                    // wincodes may be null or empty. In that case the header keeps its previous
                    // draw, and only the scroll and the guarded detail call run.
                    mArr_HistoryItems = rst.wincodes;
                    if (mArr_HistoryItems != null && mArr_HistoryItems.size() > 0) {
                        PrizeHistoryItem item = mArr_HistoryItems.get(0);
                        item.lotteryName = "大乐透";
                        // Stores the newest phase in the static Constants field, where other code
                        // can read it.
                        Constants.CURRENT_DLTPHASE = item.phase;
                        header.setInfo(item);// 最新一期中奖信息。
                    }
                    // 滚动到最上面。
                    recyclerView.scrollToPosition(0);
                    // 显示上期详情奖金数据。
                    openPrizeDedtail();
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case CommandUtil.OPEN_LOTTERY_DETAIL:
                // 判读获奖结果。
                if (resultBean.getErrorcode().equals("0")) {
                    AwardDetail rst = JSON.parseObject(resultBean.getData(), AwardDetail.class);
                    header.setDetailInfo(rst);
                }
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
     * Fixed lottery type code; FilterFragment sends the same value as lotteryType in its filter
     * request.
     */
    public String getLotteryType() {
        return "2001";
    }
}
