/*
 * Base for paged list activities, with the same paging fields as the fragment version and a helper
 * that sets up a vertical RecyclerView with default animations. Subclasses supply the adapter
 * through setAdapter, and a null return leaves the view without one.
 */
package com.belrario.buildingcircle.ui.base;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belrario.base.activity.BaseFragmentActivity;

/**
 * 分页列表页面基类（加载框、EventBus 注册来自 BaseFragmentActivity）
 */
public abstract class BaseListFragmentActivity extends BaseFragmentActivity {
    /**
     * 每页条数
     */
    protected int pageSize = 10;
    /**
     * 当前页
     */
    protected int pageIndex = 1;
    /**
     * 总页数
     */
    protected int totalPage = 0;

    /**
     * 纵向列表，适配器来自 setAdapter()
     */
    protected void initRecycleViews(RecyclerView mRecyclerView) {
        // The activity itself serves as the layout manager's context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // setAdapter runs on every initRecycleViews call, so a subclass that builds a new adapter
        // there gets a fresh one each time.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = setAdapter();
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    protected abstract RecyclerView.Adapter<RecyclerView.ViewHolder> setAdapter();
}
