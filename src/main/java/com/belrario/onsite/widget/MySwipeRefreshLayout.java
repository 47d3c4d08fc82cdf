/*
 * Keeps the pull-to-refresh container from taking mostly horizontal drags, so scrolling children
 * can handle them.
 */
package com.belrario.onsite.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
	private float xDown;
	private float xMove;
	private float yDown;
	private float yMove;

	public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySwipeRefreshLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isInterceptTouchEvent = true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isInterceptTouchEvent = true;
			xDown = ev.getX();
			yDown = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			xMove = ev.getX();
			yMove = ev.getY();
			// Leave mostly horizontal drags to the child views
			if (Math.abs(xDown - xMove) >= Math.abs(yDown - yMove)) {
				isInterceptTouchEvent = false;
			} else {
				isInterceptTouchEvent = true;
			}
			break;

		case MotionEvent.ACTION_UP:
			isInterceptTouchEvent = true;
			break;
		}
		// Vertical moves, downs, ups and any other actions go to SwipeRefreshLayout's own
		// interception logic.
		return isInterceptTouchEvent ? super.onInterceptTouchEvent(ev) : false;
	}
}
