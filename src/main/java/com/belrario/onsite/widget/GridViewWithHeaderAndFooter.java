/*
 * GridView that places header views above the adapter's cells by wrapping the adapter in
 * HeaderViewGridAdapter. Each header takes a full row of columns() cells: the first cell returns
 * the header's FullWidthLayout, measured to the grid's full content width, and the other cells
 * return invisible PlaceholderViews as tall as that header. headerCells() is the offset between
 * wrapped and original positions, and the click listener, getItem, getItemId and isEnabled all
 * subtract it.
 */
package com.belrario.onsite.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加表头的 GridView：每个表头独占一整行（占满各列）。点击回调里的 position 是适配器本身的位置（不计表头），
 * 点表头不回调。
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Headers in the order they were added; header i fills row i.
     */
    private final List<FixedViewInfo> mHeaderViewInfos = new ArrayList<FixedViewInfo>();
    /**
     * Kept unwrapped so that addHeaderView can wrap it again.
     */
    private ListAdapter mOriginalAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 须在 setAdapter 之前调用
     */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        FixedViewInfo info = new FixedViewInfo();
        FullWidthLayout container = new FullWidthLayout(getContext());
        container.addView(v);
        info.view = v;
        info.container = container;
        info.data = data;
        info.isSelectable = isSelectable;
        mHeaderViewInfos.add(info);
        // If an adapter is already set, it is wrapped again so the newly added header appears.
        if (mOriginalAdapter != null) {
            super.setAdapter(new HeaderViewGridAdapter(mOriginalAdapter));
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOriginalAdapter = adapter;
        // With a null adapter or no headers, the adapter is passed straight through and no wrapper
        // is built.
        if (mHeaderViewInfos.size() > 0 && adapter != null) {
            super.setAdapter(new HeaderViewGridAdapter(adapter));
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 3 columns and 2 headers, the offset is 6, so a tap at wrapped position 7
                // reaches the listener as 1, and taps at 0 to 5 are dropped.
                int offset = headerCells();
                if (position >= offset) {
                    // id needs no shifting, because the wrapper's getItemId already returns the
                    // original adapter's id.
                    listener.onItemClick(parent, view, position - offset, id);
                }
            }
        });
    }

    private int columns() {
        int n = getNumColumns();
        // getNumColumns can be zero or negative before layout; falling back to 1 keeps headerCells
        // and the divisions by columns() valid.
        return n > 0 ? n : 1;
    }

    private int headerCells() {
        // Depends on the current column count, so the header offset changes whenever the column
        // count changes.
        return mHeaderViewInfos.size() * columns();
    }

    private static class FixedViewInfo {
        View view;
        FullWidthLayout container;
        Object data;
        boolean isSelectable;
    }

    /**
     * 表头容器：宽度取整个 GridView 的内容宽
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Grid width minus its padding, e.g. a 720-wide grid with 16 on each side gives
            // exactly 688. Before the grid has been measured, width is 0 and the cell's own spec
            // is kept.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 表头行里其余各列的占位：高度跟表头一样
     */
    private static class PlaceholderView extends View {
        private View header;

        PlaceholderView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height copies the header container's measured height, so the row is as tall as
            // the header; INVISIBLE keeps the space without drawing anything.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header == null ? 0 : header.getMeasuredHeight());
        }
    }

    private class HeaderViewGridAdapter extends android.widget.BaseAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        HeaderViewGridAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Forwards the inner adapter's change and invalidation events, so the grid redraws
            // when that adapter's data changes.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return headerCells() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int offset = headerCells();
            if (position < offset) {
                // Only the first cell of a header row returns the header's data; placeholder cells
                // return null.
                return position % columns() == 0 ? mHeaderViewInfos.get(position / columns()).data : null;
            }
            return mAdapter.getItem(position - offset);
        }

        @Override
        public long getItemId(int position) {
            int offset = headerCells();
            return position < offset ? -1 : mAdapter.getItemId(position - offset);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returns false because placeholder cells are never enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int offset = headerCells();
            if (position < offset) {
                // Placeholders are never enabled; a header's first cell is enabled only if the
                // header was added as selectable.
                return position % columns() == 0 && mHeaderViewInfos.get(position / columns()).isSelectable;
            }
            return mAdapter.isEnabled(position - offset);
        }

        @Override
        public int getViewTypeCount() {
            // Two extra view types are declared on top of the inner adapter's, while header cells
            // themselves report IGNORE_ITEM_VIEW_TYPE.
            return mAdapter.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int offset = headerCells();
            if (position < offset) {
                // 表头与占位各自不复用
                return IGNORE_ITEM_VIEW_TYPE;
            }
            return mAdapter.getItemViewType(position - offset);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int offset = headerCells();
            if (position < offset) {
                // With 3 columns, position 4 is header 1, column 1, so a placeholder is returned
                // for it.
                FixedViewInfo info = mHeaderViewInfos.get(position / columns());
                if (position % columns() == 0) {
                    // Returns the same container instance every time, which is why header cells
                    // opt out of view recycling.
                    return info.container;
                }
                PlaceholderView placeholder = new PlaceholderView(getContext());
                placeholder.header = info.container;
                return placeholder;
            }
            // Header cells are never recycled, so convertView here is either null or a view that
            // the inner adapter created.
            return mAdapter.getView(position - offset, convertView, parent);
        }
    }
}
