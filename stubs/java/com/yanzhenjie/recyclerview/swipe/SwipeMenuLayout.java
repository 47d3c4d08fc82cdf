// Stand-in for the 1.0.x API of yanzhenjie's SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), which no registry
// serves: one row with menus: [left menu][content][right menu], menus hidden until opened. A swipe to the left opens
// the right menu, a swipe to the right the left one (a swipe the other way closes an open menu); a long press opens
// the right menu (the left one if there is no right one). A button click tells the listener of the list.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows or hides the menu buttons at once by visibility, so the content narrows beside them; the
 * library's row instead slides the content with the finger and animates opening and closing.
 */
class SwipeMenuLayout extends LinearLayout implements Closeable {
    private final SwipeMenuRecyclerView mRecyclerView;
    private final List<View> mLeftButtons = new ArrayList<View>();
    private final List<View> mRightButtons = new ArrayList<View>();
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSwiped;

    SwipeMenuLayout(SwipeMenuRecyclerView recyclerView, View content, SwipeMenu leftMenu, SwipeMenu rightMenu) {
        super(recyclerView.getContext());
        mRecyclerView = recyclerView;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setOrientation(HORIZONTAL);
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        int height = contentParams != null && contentParams.height > 0 ? contentParams.height : LayoutParams.WRAP_CONTENT;
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, height));
        addButtons(leftMenu, mLeftButtons, SwipeMenuRecyclerView.LEFT_DIRECTION);
        addView(content, new LayoutParams(0, height, 1f));
        addButtons(rightMenu, mRightButtons, SwipeMenuRecyclerView.RIGHT_DIRECTION);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                open(mRightButtons.isEmpty() ? mLeftButtons : mRightButtons);
                return true;
            }
        });
    }

    private void addButtons(SwipeMenu menu, List<View> buttons, final int direction) {
        Context context = getContext();
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(context);
            button.setText(item.getText());
            button.setGravity(Gravity.CENTER);
            button.setTextColor(item.getTextColor());
            if (item.getTextSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            }
            if (item.getBackground() != 0) {
                button.setBackgroundResource(item.getBackground());
            }
            button.setVisibility(GONE);
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnSwipeMenuItemClickListener listener = mRecyclerView.getSwipeMenuItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(SwipeMenuLayout.this, mRecyclerView.getChildAdapterPosition(SwipeMenuLayout.this),
                                menuPosition, direction);
                    }
                }
            });
            buttons.add(button);
            addView(button, new LayoutParams(item.getWidth(), item.getHeight()));
        }
    }

    private void open(List<View> buttons) {
        if (buttons.isEmpty()) {
            return;
        }
        smoothCloseMenu();
        for (View button : buttons) {
            button.setVisibility(VISIBLE);
        }
        mRecyclerView.onMenuOpened(this);
    }

    private boolean isOpen(List<View> buttons) {
        return !buttons.isEmpty() && buttons.get(0).getVisibility() == VISIBLE;
    }

    /**
     * Hides every button of both sides instantly, whereas the library scrolls the row back with an
     * animation.
     */
    @Override
    public void smoothCloseMenu() {
        for (View button : mLeftButtons) {
            button.setVisibility(GONE);
        }
        for (View button : mRightButtons) {
            button.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiped = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A swipe past the slop opens or closes a menu in one step here, while the
                // library's menu follows the drag.
                if (!mSwiped && Math.abs(dx) > mTouchSlop && Math.abs(dx) > 2 * Math.abs(ev.getY() - mDownY)) {
                    mSwiped = true;
                    cancelLongPress();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (dx < 0) {
                        if (isOpen(mLeftButtons)) {
                            smoothCloseMenu();
                        } else {
                            open(mRightButtons);
                        }
                    } else if (isOpen(mRightButtons)) {
                        smoothCloseMenu();
                    } else {
                        open(mLeftButtons);
                    }
                }
                break;
            default:
                break;
        }
        return mSwiped;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiped = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mSwiped) {
            onInterceptTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
