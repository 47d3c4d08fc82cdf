package com.belrario.onsite.widget.DragSort;

import android.widget.BaseAdapter;

/**
 * DragSortGridView 的适配器：拖动一格经过另一格时，onDataModelMove 在数据里把它移过去
 */
public abstract class DragAdapter extends BaseAdapter {

    public DragAdapter() {
    }

    /**
     * 把 movingItemIndex 处的数据移到 nextNeighborItem 处
     */
    public abstract void onDataModelMove(int movingItemIndex, int nextNeighborItem);
}
