/*
 * Caches a row's child views in a SparseArray stored as the row's tag, so findViewById runs once
 * per id per row.
 */
package com.belrario.deal.library.base.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行里子控件的缓存：第一次按 id 查找后存进行视图的 tag，之后直接取
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The row's tag must be null or this SparseArray; any other tag type fails the cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // A missing id caches null, so the next call searches for it again.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
