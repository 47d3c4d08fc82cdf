package com.belrario.receipt.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

/**
 * Pull-to-refresh is allowed only while the list shows its first row, so scrolling back up inside
 * the list does not start a refresh.
 */
public class SwipeRefreshLayoutToggleScrollListener extends RecyclerView.OnScrollListener {

    private SwipeRefreshLayout swipeLayout;

    public SwipeRefreshLayoutToggleScrollListener(SwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (swipeLayout != null) {
            swipeLayout.setEnabled(!recyclerView.canScrollVertically(-1));
        }
    }
}
