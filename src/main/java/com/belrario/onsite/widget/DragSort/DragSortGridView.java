/*
 * GridView that lets a cell be dragged to a new place by reordering its DragAdapter's data.
 * onTouchEvent tracks a press: in touch mode, a move past touchSlop starts the drag; in long-click
 * mode, startDragRunnable fires after the long-press timeout unless the finger has moved first.
 * While dragging, each move maps the finger to a cell, and moveTo shifts the data one hop at a
 * time while dragPosition follows the item.
 */
package com.belrario.onsite.widget.DragSort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖动排序的 GridView：按住一格（DRAG_BY_LONG_CLICK 时长按，DRAG_WHEN_TOUCH 时按下即可）后移动，
 * 经过哪一格就由 DragAdapter.onDataModelMove 把数据移到那里并刷新；未拖动时点击照常。
 */
public class DragSortGridView extends GridView {
    public static final int DRAG_WHEN_TOUCH = 0;
    public static final int DRAG_BY_LONG_CLICK = 1;

    private int dragModel = DRAG_BY_LONG_CLICK;
    private DragAdapter dragAdapter;
    private boolean dragging = false;
    /**
     * Current index of the dragged item; it follows the item on each move.
     */
    private int dragPosition = INVALID_POSITION;
    private int downPosition = INVALID_POSITION;
    private float downX;
    private float downY;
    private final int touchSlop;

    private final Runnable startDragRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag(downPosition);
        }
    };

    public DragSortGridView(Context context) {
        this(context, null);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public DragSortGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragModel(int dragModel) {
        this.dragModel = dragModel;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only a DragAdapter enables dragging; any other adapter leaves dragAdapter null, and
        // touches then behave as in a plain GridView.
        dragAdapter = adapter instanceof DragAdapter ? (DragAdapter) adapter : null;
        super.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Keeps child views from taking the rest of the gesture once a drag has begun.
        if (dragging) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // This is INVALID_POSITION when the press lands between cells or below the last
                // one, and in that case no drag is armed.
                downPosition = pointToPosition((int) downX, (int) downY);
                if (dragAdapter != null && downPosition != INVALID_POSITION) {
                    if (dragModel == DRAG_WHEN_TOUCH) {
                        dragPosition = downPosition;
                    } else {
                        postDelayed(startDragRunnable, ViewConfiguration.getLongPressTimeout());
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragModel == DRAG_WHEN_TOUCH && !dragging && dragPosition != INVALID_POSITION
                        && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
                    startDrag(dragPosition);
                } else if (!dragging && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
                    removeCallbacks(startDragRunnable);
                }
                if (dragging) {
                    moveTo(pointToPosition((int) ev.getX(), (int) ev.getY()));
                    // The event is consumed so the grid does not scroll while an item is being
                    // dragged.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startDragRunnable);
                dragPosition = INVALID_POSITION;
                if (dragging) {
                    dragging = false;
                    // The event is consumed so lifting the finger after a drag does not count as a
                    // click on the cell.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag(int position) {
        if (position == INVALID_POSITION || dragAdapter == null) {
            return;
        }
        dragging = true;
        dragPosition = position;
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // 交给拖动处理：取消列表自己的按下/点击状态
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        // The child index is relative to the first visible cell, because getChildAt only covers
        // views that are on screen.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child != null) {
            child.setPressed(false);
        }
    }

    private void moveTo(int position) {
        // Gaps, the cell already held and indexes past the end of the data are ignored. A jump
        // from 2 straight to 5 makes a single call, onDataModelMove(2, 5), and the adapter decides
        // how 3 and 4 shift.
        if (position == INVALID_POSITION || position == dragPosition || position >= dragAdapter.getCount()) {
            return;
        }
        dragAdapter.onDataModelMove(dragPosition, position);
        dragAdapter.notifyDataSetChanged();
        // Updated after the move, so the next hop starts from where the item now is.
        dragPosition = position;
    }
}
