package com.belrario.deal.library.base.widget;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * The same listener the receipt module has: pull-to-refresh only while the list shows its first row.
 */
public class SwipeRefreshLayoutToggleScrollListener extends com.belrario.receipt.widget.SwipeRefreshLayoutToggleScrollListener {

    public SwipeRefreshLayoutToggleScrollListener(SwipeRefreshLayout swipeLayout) {
        super(swipeLayout);
    }
}
