/*
 * Base RecyclerView adapter over a list of T that it shares with the caller. It supports
 * refresh-or-append loading, removal by position, and one click listener stored for subclasses.
 * Every change calls notifyDataSetChanged, so all rows rebind.
 */
package com.belrario.buildingcircle.ui.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.belrario.buildingcircle.ui.adapter.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼圈列表适配器基类。与 com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter 同一角色，
 * 但子类各自创建并返回自己的 RecyclerView.ViewHolder（那个基类固定为 CommentViewHolder），
 * 所以不能继承它。
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;

    /**
     * 传入的列表按引用保存，调用者的列表就是适配器的数据
     */
    public BaseRecycleViewAdapter(Context context, List<T> datas) {
        this.mContext = context;
        // A null list becomes a private empty one, so getItemCount and addItems do not need null
        // checks.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * @param datas     新数据
     * @param isRefresh true 替换现有数据（刷新），false 追加在后面（加载更多）
     */
    public void addItems(List<T> datas, boolean isRefresh) {
        if (isRefresh) {
            // Clearing also empties the caller's list, since it is the same object.
            mDatas.clear();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        // Throws for any position outside 0 to size-1.
        return mDatas.get(position);
    }

    /**
     * 删除一项；各行点击时用的是绑定时的位置，所以整体刷新
     */
    public void remove(int position) {
        // Out-of-range positions such as -1 or size are ignored instead of throwing.
        if (position >= 0 && position < mDatas.size()) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
