// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: a ListView whose rows
// carry a menu made by the SwipeMenuCreator. A swipe to the left or a long press on a row opens its menu (one row at
// a time), a swipe to the right closes it; clicking a menu button calls onMenuItemClick(position, menu, index) and
// closes the menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * Wraps the app's adapter so that each row becomes a horizontal layout holding the app's view
 * followed by buttons built from the SwipeMenuCreator, and shows or hides those buttons by the
 * single open position kept in mOpenPosition. A horizontal drag past the touch slop, or a long
 * press, changes that position, and the rows on screen update at once. Unlike the library, which
 * slides the row open with an animation, this stub just switches the buttons between visible and
 * gone.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mOpenPosition = INVALID_POSITION;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int adapterPosition = position - getHeaderViewsCount();
                if (adapterPosition == mOpenPosition) {
                    closeMenu();
                } else {
                    openMenu(adapterPosition);
                }
                return true;
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenPosition = INVALID_POSITION;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private void openMenu(int position) {
        mOpenPosition = position;
        updateRows();
    }

    private void closeMenu() {
        mOpenPosition = INVALID_POSITION;
        updateRows();
    }

    private void updateRows() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuRow) {
                ((MenuRow) child).setOpen(((MenuRow) child).position == mOpenPosition);
            }
        }
    }

    /** Opens (left) or closes (right) the touched row's menu on a horizontal swipe; true once one is seen. */
    private boolean checkSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mSwiping && Math.abs(dx) > mTouchSlop && Math.abs(dx) > 2 * Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    int position = pointToPosition((int) mDownX, (int) mDownY);
                    if (dx < 0 && position != INVALID_POSITION) {
                        openMenu(position - getHeaderViewsCount());
                    } else {
                        closeMenu();
                    }
                }
                break;
            default:
                break;
        }
        return mSwiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return checkSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasSwiping = mSwiping;
        if (checkSwipe(ev)) {
            if (!wasSwiping) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                mSwiping = false;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** One row: the adapter's view, then the menu buttons (shown only while the menu is open). */
    private class MenuRow extends LinearLayout {
        int position;
        View content;

        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        void bind(View newContent, int newPosition) {
            position = newPosition;
            if (content != newContent) {
                removeAllViews();
                content = newContent;
                ViewGroup.LayoutParams lp = newContent.getLayoutParams();
                int height = lp != null && lp.height > 0 ? lp.height : LayoutParams.WRAP_CONTENT;
                addView(newContent, new LayoutParams(0, height, 1f));
            } else {
                removeViews(1, getChildCount() - 1);
            }
            final SwipeMenu menu = new SwipeMenu();
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setGravity(Gravity.CENTER);
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setTextColor(item.getTitleColor());
                if (item.getBackground() != 0) {
                    button.setBackgroundResource(item.getBackground());
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int clicked = position;
                        // The menu is closed before the listener runs, and the listener's return
                        // value is ignored. In the library, the menu is closed only when the
                        // listener returns false, so returning true keeps it open there but not
                        // here.
                        closeMenu();
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(clicked, menu, index);
                        }
                    }
                });
                addView(button, new LayoutParams(item.getWidth() > 0 ? item.getWidth() : LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT));
            }
            setOpen(position == mOpenPosition);
        }

        void setOpen(boolean open) {
            for (int i = 1; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(open ? VISIBLE : GONE);
            }
        }
    }

    /** Wraps the app's adapter: each row's view goes into a MenuRow; everything else is passed through. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            View content = mAdapter.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                row = new MenuRow(parent.getContext());
            }
            row.bind(content, position);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
