/*
 * Turns a long press on a data row into a drag and reports the start and end rows to the
 * DropListener when the finger lifts. onTouchEvent records the down point and posts
 * startDragRunnable after the long-press timeout. Moving past the touch slop first cancels that
 * runnable, so ordinary scrolling and clicks go through ListView. Once startDrag sets dragging,
 * onInterceptTouchEvent keeps the gesture here, moves update toPosition, and ACTION_UP restores
 * the dimmed row and calls drop. Every position passes through toDataPosition, so header and
 * footer rows never take part.
 */
package com.belrario.widget.dragsortlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 可拖动排序的 ListView：长按一行后移动，松手时把起止位置（不计表头）交给 DropListener.drop，
 * 由调用方移动数据并刷新；未拖动时点击照常。
 */
public class DragSortListView extends ListView {

    /**
     * 松手回调：from、to 为适配器中的位置
     */
    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener mDropListener;
    private boolean dragging = false;
    private int fromPosition = INVALID_POSITION;
    private int toPosition = INVALID_POSITION;
    /**
     * Data position under the ACTION_DOWN; startDrag copies it into both fromPosition and
     * toPosition.
     */
    private int downPosition = INVALID_POSITION;
    private float downX;
    private float downY;
    private View dragView;
    private final int touchSlop;

    /**
     * Posted with postDelayed and removed on a move beyond the slop, on up and on cancel, so it
     * runs only if the finger stays put for the whole long-press timeout.
     */
    private final Runnable startDragRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, returning true makes the list take the events away from its child views.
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
                downPosition = toDataPosition(pointToPosition((int) downX, (int) downY));
                // Without a listener, or when the press lands on a header, a footer or empty
                // space, no drag is scheduled and the touch behaves as a plain ListView touch.
                if (mDropListener != null && downPosition != INVALID_POSITION) {
                    postDelayed(startDragRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is checked on its own. With a slop of 16 px, a move of 10 px in x and
                // 12 px in y keeps the pending drag, while 17 px in y cancels it.
                if (!dragging && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
                    removeCallbacks(startDragRunnable);
                }
                if (dragging) {
                    int position = toDataPosition(pointToPosition((int) ev.getX(), (int) ev.getY()));
                    // Over a header, a footer or a gap, toPosition keeps the last valid row, so a
                    // drop there uses the last row the finger passed.
                    if (position != INVALID_POSITION) {
                        toPosition = position;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startDragRunnable);
                if (dragging) {
                    dragging = false;
                    if (dragView != null) {
                        dragView.setAlpha(1f);
                        dragView = null;
                    }
                    // A cancel, or a drop back on the starting row, ends the drag without calling
                    // drop.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && toPosition != fromPosition) {
                        mDropListener.drop(fromPosition, toPosition);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 列表位置换成数据位置：表头、表尾与空白处为 INVALID_POSITION
     */
    private int toDataPosition(int position) {
        if (position == INVALID_POSITION || getAdapter() == null) {
            return INVALID_POSITION;
        }
        // Example: with 2 headers, 10 adapter rows and 1 footer, dataCount is 7, so list positions
        // 2 to 8 map to data positions 0 to 6, and list position 5 becomes 3.
        int dataPosition = position - getHeaderViewsCount();
        int dataCount = getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (dataPosition < 0 || dataPosition >= dataCount) {
            return INVALID_POSITION;
        }
        return dataPosition;
    }

    private void startDrag() {
        dragging = true;
        fromPosition = downPosition;
        toPosition = downPosition;
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // The synthetic cancel goes straight to ListView's own handler, which ends its pending
        // click, long-click and scroll tracking, so releasing after a drag does not fire an item
        // click.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        // Child index is the list position minus the first visible position. With fromPosition 3,
        // 2 headers and first visible position 4, that is child 1.
        dragView = getChildAt(fromPosition + getHeaderViewsCount() - getFirstVisiblePosition());
        if (dragView != null) {
            dragView.setPressed(false);
            dragView.setAlpha(0.5f);
        }
    }
}
