/*
 * Turns a ListView into a list that refreshes on a downward pull and asks for more rows when the
 * last item scrolls into view. Touch handling drives the header and fires onDownPullRefresh.
 * Scroll callbacks drive the footer and fire onLoadingMore. The flags refreshing, loadingMore and
 * noMore allow only one request of each kind until the owner ends it with hideHeaderView,
 * hideFooterView or noMore. A refresh in progress also blocks loading more.
 */
package com.fenriza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滚到底部自动加载更多的ListView。头部和尾部各占一个位置，所以数据行的位置从1开始。
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView header;
    private final TextView footer;
    /**
     * Pull distance in pixels, equal to 60dp: at density 2, a drag of more than 120px arms a
     * refresh.
     */
    private final int refreshDistance;
    private OnRefreshListener listener;
    /**
     * The Y position where the press began, if the header slot was visible then; otherwise -1,
     * which means this gesture cannot pull.
     */
    private float downY = -1;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = label(context);
        footer = label(context);
        // 包一层，隐藏时不占高度
        FrameLayout headerBox = new FrameLayout(context);
        headerBox.addView(header);
        FrameLayout footerBox = new FrameLayout(context);
        footerBox.addView(footer);
        // Header and footer are not selectable, so taps on them never count as item clicks.
        addHeaderView(headerBox, null, false);
        addFooterView(footerBox, null, false);
        hideHeaderView();
        footer.setVisibility(GONE);
        setOnScrollListener(this);
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can only start from a press made while position 0, the header slot, is on
                // screen.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && !refreshing && ev.getY() > downY) {
                    header.setVisibility(VISIBLE);
                    // The text switches to release-to-refresh once the drag passes
                    // refreshDistance; the header stays visible until release.
                    header.setText(ev.getY() - downY > refreshDistance ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && !refreshing) {
                    // Without a listener, even a long pull only hides the header.
                    if (ev.getY() - downY > refreshDistance && listener != null) {
                        refreshing = true;
                        header.setText("正在刷新...");
                        listener.onDownPullRefresh();
                    } else {
                        hideHeaderView();
                    }
                }
                // Reset, so the next gesture has to begin with a new press.
                downY = -1;
                break;
        }
        // The event is always passed on, so the list still scrolls and receives clicks.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and the footer, so it must be more than 2 before any
        // data row exists.
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (hasRows && !loadingMore && !noMore && !refreshing && listener != null
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            footer.setText("正在加载...");
            footer.setVisibility(VISIBLE);
            listener.onLoadingMore();
        }
    }

    /** 刷新结束 */
    public void hideHeaderView() {
        // Also clears noMore, so once a refresh finishes, loading more can fire again.
        refreshing = false;
        noMore = false;
        header.setVisibility(GONE);
    }

    /** 加载更多结束 */
    public void hideFooterView() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    /** 没有更多数据了 */
    public void noMore() {
        loadingMore = false;
        noMore = true;
        footer.setText("没有更多了");
        footer.setVisibility(VISIBLE);
    }

    public interface OnRefreshListener {
        void onDownPullRefresh();

        void onLoadingMore();
    }
}
