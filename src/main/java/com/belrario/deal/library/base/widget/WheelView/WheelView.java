/*
 * Vertical list picker that rebuilds its rows from the adapter whenever the data, cycle mode,
 * visible count or current item changes. rebuild shows visibleItems/2 rows above and below
 * currentItem and marks the centre row selected. Rows past either end are blank unless cyclic
 * wrapping fills them. Tapping a row calls scrollTo, which notifies start listeners, moves
 * currentItem there, then notifies finish listeners.
 */
package com.belrario.deal.library.base.widget.WheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.deal.library.base.widget.WheelView.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排显示当前项和上下若干项（共 visibleItems 行），当前项在中间并高亮。
 * 点一行即把它滚到中间，并向滚动监听报告一次开始和结束。cyclic 时首尾相接。
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * half rounds down, so an even count such as 4 still shows 2 rows on each side, 5 in total.
     */
    private int visibleItems = 5;
    private boolean isCyclic = false;
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    /**
     * Any adapter change or invalidation triggers a rebuild from the current currentItem.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Detaches from the old adapter so its changes stop rebuilding this view.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        // 新数据比原来少时（如 31 天换成 30 天），当前项落回最后一项
        int count = getItemsCount();
        // Only shrinking is corrected: currentItem 30 with 30 items becomes 29.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        rebuild();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no items the call is ignored and currentItem keeps its value.
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Wraps indices that may be negative: −1 with 12 items gives ((−1 % 12) + 12) % 12
                // = 11, and 13 gives 1.
                index = ((index % count) + count) % count;
            } else {
                // Non-cyclic indices are clamped: −3 becomes 0, and 15 with 12 items becomes 11.
                index = Math.max(0, Math.min(index, count - 1));
            }
        }
        currentItem = index;
        rebuild();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * 重新生成可见的各行
     */
    private void rebuild() {
        removeAllViews();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // visibleItems 5 gives offsets −2 to 2.
        int half = visibleItems / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (isCyclic) {
                // In cyclic mode every offset maps to a real item, so blank rows appear only when
                // not cyclic. With fewer items than rows, the same item can show more than once.
                index = ((index % count) + count) % count;
            }
            View item;
            if (index < 0 || index >= count) {
                // Blank rows get no click listener.
                item = viewAdapter.getEmptyItem(null, this);
            } else {
                item = viewAdapter.getItem(index, null, this);
                final int target = index;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollTo(target);
                    }
                });
            }
            // Only TextView rows are centred and coloured: black for the centre row, gray for the
            // others.
            if (item instanceof TextView) {
                ((TextView) item).setGravity(Gravity.CENTER);
                ((TextView) item).setTextColor(offset == 0 ? Color.BLACK : Color.GRAY);
            }
            item.setSelected(offset == 0);
            // Each row spans the full width and wraps its content height.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Start and finish are both reported even when the target is already the current item.
     */
    private void scrollTo(int index) {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
        setCurrentItem(index);
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
