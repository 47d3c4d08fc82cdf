// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: a pull-to-refresh /
// load-more container. Its children are the header (id swipe_refresh_header, or a SwipeRefreshTrigger), the target
// (id swipe_target, else the other child) and the footer (id swipe_load_more_footer, or a SwipeLoadMoreTrigger).
// setRefreshing(true) / setLoadingMore(true) show the header / footer and call the listener; a pull down at the top
// or up at the end of the target (past the header's / footer's height), or a RecyclerView target scrolled to its
// end, does the same. setRefreshing(false) / setLoadingMore(false) complete and hide them. No animation. As in the
// library, the header and footer show only while pulled out, refreshing or loading (invisible when idle).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Unlike the library, which finds its children only by the three ids and throws an
 * IllegalStateException when there are more than three, this stub accepts any number of children.
 * It also takes trigger views that lack those ids, and falls back to the first remaining child as
 * target when none has swipe_target.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mStatus = STATUS_DEFAULT;
    /** > 0: the header shows that many pixels; < 0: the footer does. */
    private int mOffset;
    private final int mTouchSlop;
    private final int mDefaultTriggerHeight;
    private float mDownY;
    /** 1 while pulling the header down, -1 while pulling the footer up, 0 otherwise. */
    private int mDragging;
    private boolean mTargetAtEnd;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshHeaderView(View view) {
        if (mHeaderView != null && mHeaderView != view) {
            removeView(mHeaderView);
        }
        mHeaderView = view;
        if (view != null && view.getParent() != this) {
            addView(view);
        }
        showTriggers();
    }

    public void setLoadMoreFooterView(View view) {
        if (mFooterView != null && mFooterView != view) {
            removeView(mFooterView);
        }
        mFooterView = view;
        if (view != null && view.getParent() != this) {
            addView(view);
        }
        showTriggers();
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus != STATUS_DEFAULT) {
                return;
            }
            mStatus = STATUS_REFRESHING;
            int height = triggerHeight(mHeaderView);
            if (mDragging == 0 && mHeaderView instanceof SwipeTrigger) {
                ((SwipeTrigger) mHeaderView).onPrepare();
                ((SwipeTrigger) mHeaderView).onMove(height, false, true);
                ((SwipeTrigger) mHeaderView).onRelease();
            }
            if (mHeaderView instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) mHeaderView).onRefresh();
            }
            setOffset(mHeaderView == null ? 0 : height);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else if (mStatus == STATUS_REFRESHING) {
            finish(mHeaderView);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus != STATUS_DEFAULT) {
                return;
            }
            mStatus = STATUS_LOADING_MORE;
            int height = triggerHeight(mFooterView);
            if (mDragging == 0 && mFooterView instanceof SwipeTrigger) {
                ((SwipeTrigger) mFooterView).onPrepare();
                ((SwipeTrigger) mFooterView).onMove(-height, false, true);
                ((SwipeTrigger) mFooterView).onRelease();
            }
            if (mFooterView instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
            }
            setOffset(mFooterView == null ? 0 : -height);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else if (mStatus == STATUS_LOADING_MORE) {
            finish(mFooterView);
        }
    }

    private void finish(View trigger) {
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onComplete();
        }
        mStatus = STATUS_DEFAULT;
        setOffset(0);
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onReset();
        }
    }

    private int triggerHeight(View trigger) {
        return trigger != null && trigger.getMeasuredHeight() > 0 ? trigger.getMeasuredHeight() : mDefaultTriggerHeight;
    }

    private void setOffset(int offset) {
        if (mOffset != offset) {
            mOffset = offset;
            showTriggers();
            requestLayout();
        }
    }

    /** The header shows while pulled down (or refreshing), the footer while pulled up (or loading more). */
    private void showTriggers() {
        if (mHeaderView != null) {
            mHeaderView.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int headerId = idOf("swipe_refresh_header");
        int targetId = idOf("swipe_target");
        int footerId = idOf("swipe_load_more_footer");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if ((headerId != 0 && id == headerId) || (id != targetId && child instanceof SwipeRefreshTrigger)) {
                mHeaderView = child;
            } else if ((footerId != 0 && id == footerId) || (id != targetId && child instanceof SwipeLoadMoreTrigger)) {
                mFooterView = child;
            } else if (mTargetView == null || (targetId != 0 && id == targetId)) {
                mTargetView = child;
            }
        }
        showTriggers();
        // The library adds no such listener and starts loading more only on a pull or on
        // setLoadingMore(true). Here, scrolling a RecyclerView target to its end also calls
        // setLoadingMore(true) whenever a load-more listener is set.
        if (mTargetView instanceof RecyclerView) {
            ((RecyclerView) mTargetView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Loads more once each time the list comes to its end by scrolling.
                    boolean atEnd = !recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1);
                    if (atEnd && !mTargetAtEnd && mStatus == STATUS_DEFAULT && mLoadMoreListener != null) {
                        setLoadingMore(true);
                    }
                    mTargetAtEnd = atEnd;
                }
            });
        }
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            if (child == mTargetView) {
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            } else {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                child.measure(childWidthSpec, getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST),
                        0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int innerHeight = Math.max(0, b - t - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int h = child.getMeasuredHeight();
            int w = child.getMeasuredWidth();
            if (child == mHeaderView) {
                child.layout(left, top - h, left + w, top);
            } else if (child == mFooterView) {
                child.layout(left, top + innerHeight, left + w, top + innerHeight + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    private boolean canPullDown() {
        return mRefreshListener != null && (mTargetView == null || !mTargetView.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return mLoadMoreListener != null && (mTargetView == null || !mTargetView.canScrollVertically(1));
    }

    /** Starts a pull once the finger has moved past the touch slop where the target can't scroll further. */
    private boolean startDrag(float y) {
        if (mStatus != STATUS_DEFAULT || mDragging != 0) {
            return mDragging != 0;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && canPullDown()) {
            mDragging = 1;
        } else if (dy < -mTouchSlop && canPullUp()) {
            mDragging = -1;
        }
        View trigger = mDragging > 0 ? mHeaderView : mFooterView;
        if (mDragging != 0 && trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onPrepare();
        }
        return mDragging != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY());
            default:
                return mDragging != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return mStatus == STATUS_DEFAULT;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY())) {
                    int offset = (int) ((ev.getY() - mDownY) / 2);
                    offset = mDragging > 0 ? Math.max(0, offset) : Math.min(0, offset);
                    View trigger = mDragging > 0 ? mHeaderView : mFooterView;
                    if (trigger instanceof SwipeTrigger) {
                        ((SwipeTrigger) trigger).onMove(offset, false, false);
                    }
                    setOffset(trigger == null ? 0 : offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != 0) {
                    boolean down = mDragging > 0;
                    View trigger = down ? mHeaderView : mFooterView;
                    int pulled = Math.abs((int) ((ev.getY() - mDownY) / 2));
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerHeight(trigger);
                    if (trigger instanceof SwipeTrigger) {
                        ((SwipeTrigger) trigger).onRelease();
                    }
                    if (release && down) {
                        setRefreshing(true);
                    } else if (release) {
                        setLoadingMore(true);
                    } else {
                        setOffset(0);
                        if (trigger instanceof SwipeTrigger) {
                            ((SwipeTrigger) trigger).onReset();
                        }
                    }
                    mDragging = 0;
                }
                return true;
            default:
                return true;
        }
    }
}
