// Replacement for the com.angrybirds2017 baselib library: pull-to-refresh and load-more around one list (its only child in the layout).
package com.angrybirds2017.baselib.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ABRefreshLayout extends LinearLayout {
    public interface RefreshLayoutDelegate {
        void onRefreshLayoutBeginRefreshing(ABRefreshLayout refreshLayout);

        /** Return true to show the loading-more footer until endLoadingMore. */
        boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout refreshLayout);
    }

    private final int touchSlop;
    private View contentView;
    private ABRefreshViewHolder holder;
    private RefreshLayoutDelegate delegate;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean dragging;

    public ABRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public void setRefreshViewHolder(ABRefreshViewHolder refreshViewHolder) {
        if (holder != null) {
            removeView(holder.headerView);
            removeView(holder.footerView);
        }
        holder = refreshViewHolder;
        addView(holder.headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(holder.footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.footerView.setVisibility(GONE);
    }

    public void setDelegate(RefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    private void setHeaderHeight(int height) {
        holder.headerView.getLayoutParams().height = height;
        holder.headerView.requestLayout();
    }

    private void beginLoadingMore() {
        if (delegate == null || refreshing || loadingMore) {
            return;
        }
        if (delegate.onRefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            if (holder != null) {
                holder.footerView.setVisibility(VISIBLE);
            }
        }
    }

    public void endRefreshing() {
        refreshing = false;
        if (holder != null) {
            setHeaderHeight(0);
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (holder != null) {
            holder.footerView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (holder == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !contentView.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int height = (int) Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(height);
                holder.onPull(height >= holder.refreshHeight);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (height >= holder.refreshHeight && delegate != null) {
                    refreshing = true;
                    setHeaderHeight(holder.refreshHeight);
                    holder.onRefreshing();
                    delegate.onRefreshLayoutBeginRefreshing(this);
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        return true;
    }
}
