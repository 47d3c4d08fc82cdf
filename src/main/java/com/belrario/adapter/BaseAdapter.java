/*
 * Keeps a ListView's rows in mList and answers count, item and id queries from it, leaving getView
 * to subclasses. setData swaps in the given list by reference, add appends to it and clear empties
 * it, and each then calls notifyDataSetChanged so the view redraws.
 */
package com.belrario.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类：数据放在 mList，子类只需实现 getView。
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    protected List<T> mList = new ArrayList<T>();

    public BaseAdapter() {
    }

    /**
     * 替换数据并刷新
     */
    public void setData(List<T> list) {
        // A null list becomes a fresh empty one, so later add calls have something to append to.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * 追加数据并刷新
     */
    public void add(List<T> list) {
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so a row's id changes when rows ahead of it are added
        // or removed.
        return position;
    }
}
