/*
 * Gives list screens a shared setup for a pull-to-refresh layout and a vertical RecyclerView.
 * Subclasses supply the adapter and the refresh listener through two abstract hooks. The init
 * methods call those hooks and store the results in mAdapter and myOnRefreshListener. Subclasses
 * call both init methods themselves once their views exist, since each one dereferences the view
 * it is given.
 */
package com.belrario.onsite.uibase;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.adapter.CommentViewHolder;

/**
 * Activity继承
 */
public abstract class BaseListActivity extends BaseActivity {
    protected Context mContext;
    protected BaseRecycleViewAdapter<CommentViewHolder> mAdapter = null;

    protected SwipeRefreshLayout.OnRefreshListener myOnRefreshListener = null;

    /**
     * swipeRefreshLayout 中间层
     *
     * @param swipeRefreshLayout
     */
    protected void initSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        // Any exception here, including one from a null layout, is printed and swallowed. A failed
        // setup therefore leaves the layout without colors or a listener instead of crashing the
        // screen.
        try {
            swipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2,
                    R.color.swipe_color_3, R.color.swipe_color_4);
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.swipe_background_color);
            // The subclass hook runs here. If it returns null, the layout is left without a
            // refresh listener.
            myOnRefreshListener = setOnRefreshListeners();
            if (myOnRefreshListener != null) {
                swipeRefreshLayout.setOnRefreshListener(myOnRefreshListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 基本初始化类
     */
    protected void initRecycleViews(RecyclerView mRecyclerView) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // Fixed size tells RecyclerView that adapter content changes do not alter its own
            // dimensions, which lets it skip a full layout pass on item updates.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // If the hook returns null, no adapter is attached and mAdapter stays null, so
            // subclass code must not assume it is set.
            mAdapter = setAdapter();
            if (mAdapter != null)
                mRecyclerView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 直接解耦，返回Adapter
     *
     * @return
     */
    protected abstract BaseRecycleViewAdapter setAdapter();

    /**
     * 下拉刷新Listener
     *
     * @return
     */
    protected abstract SwipeRefreshLayout.OnRefreshListener setOnRefreshListeners();

}
