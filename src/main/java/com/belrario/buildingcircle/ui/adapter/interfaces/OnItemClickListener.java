/*
 * Callback that adapters use to report a row's click, long click or further click, together with
 * its position.
 */
package com.belrario.buildingcircle.ui.adapter.interfaces;

import android.view.View;

/**
 * 列表的Item点击事件监听
 */

public interface OnItemClickListener {
    /**
     * @param position 点击的位置
     */
    void onItemClick(View view,int position);
    void onItemLongClick(View view,int position);
    void onClick(View view,int position);
}
