/*
 * Base for paged list fragments. It holds the page size, current page and total pages, and sets up
 * a RecyclerView with a vertical linear layout and default animations. The adapter comes from the
 * subclass's setAdapter, and a null return leaves the view without an adapter.
 */
package com.belrario.buildingcircle.ui.base;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belrario.base.activity.BaseFragment;
import com.belrario.buildingcircle.ui.base.adapter.BaseRecycleViewAdapter;

/**
 * 分页列表 Fragment 基类（加载框来自 BaseFragment）
 */
public abstract class BaseListFragment extends BaseFragment {
    protected Context mContext;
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
    protected void initRecycleView(RecyclerView mRecyclerView) {
        // Uses getActivity(), so this must be called while the fragment is attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        BaseRecycleViewAdapter adapter = setAdapter();
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Called once per initRecycleView call, so the adapter it returns is the one the list shows.
     */
    protected abstract BaseRecycleViewAdapter setAdapter();
}
