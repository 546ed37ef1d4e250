/*
 * Wraps a subclass's list with an optional header at position 0. getItemCount, getItemViewType and
 * the position shift all depend on whether mHeader is set. Subclasses see only data positions,
 * through the *Impl methods. The parallax comes from a scroll listener that moves the inner header
 * view inside its FrameLayout wrapper.
 */
package com.fenriza.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 带视差头部的RecyclerView适配器：位置0是头部，列表滚动时头部以一半的速度移出；
 * 其余位置交给子类的 *Impl 方法，位置从0算起（不含头部）。
 */
public abstract class ParallaxRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 2;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final float SCROLL_MULTIPLIER = 0.5f;

    /**
     * Used only by getData and setData; the item count comes from getItemCountImpl, so the
     * subclass decides whether the count matches this list.
     */
    private List<T> mData;
    private FrameLayout mHeader;
    private OnClickEvent mOnClickEvent;

    public ParallaxRecyclerAdapter(List<T> data) {
        mData = data;
    }

    public abstract void onBindViewHolderImpl(RecyclerView.ViewHolder viewHolder, ParallaxRecyclerAdapter<T> adapter, int i);

    public abstract RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup viewGroup, ParallaxRecyclerAdapter<T> adapter, int i);

    public abstract int getItemCountImpl(ParallaxRecyclerAdapter<T> adapter);

    /**
     * 设置头部，并在列表滚动时让头部内容按一半的滚动距离下移，形成视差。
     */
    public void setParallaxHeader(final View header, RecyclerView view) {
        // The wrapper is the actual list item. Moving the inner view inside it gives the parallax
        // without moving the item itself.
        mHeader = new FrameLayout(header.getContext());
        mHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeader.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When the header is recycled or detached, its parent is not the RecyclerView, so
                // its stale top is ignored.
                if (mHeader.getParent() == recyclerView) {
                    // Example: with the wrapper's top at -200, the inner header is shifted down by
                    // 100, so on screen it has moved up only 100.
                    header.setTranslationY(-mHeader.getTop() * SCROLL_MULTIPLIER);
                }
            }
        });
    }

    public void setOnClickEvent(OnClickEvent onClickEvent) {
        mOnClickEvent = onClickEvent;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new RecyclerView.ViewHolder(mHeader) {
            };
        }
        // Subclasses always receive VIEW_TYPE_NORMAL (1) as i.
        return onCreateViewHolderImpl(parent, this, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            return;
        }
        // Example with a header: adapter position 3 binds data item 2.
        onBindViewHolderImpl(holder, this, mHeader == null ? position : position - 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickEvent != null) {
                    // The position is read at click time, so it still matches the item if rows
                    // moved after binding.
                    int position = holder.getAdapterPosition();
                    mOnClickEvent.onClick(v, mHeader == null ? position : position - 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Setting the header notifies nothing, yet this count and the position offset change at
        // once.
        return getItemCountImpl(this) + (mHeader == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return mHeader != null && position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_NORMAL;
    }

    public interface OnClickEvent {
        void onClick(View v, int position);
    }
}
