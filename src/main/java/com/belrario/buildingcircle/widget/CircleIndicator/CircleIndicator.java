/*
 * Draws one dot per ViewPager page in a horizontally centred row at mid-height. The current page's
 * dot is solid white and the others are half-transparent white. setViewPager stores the pager,
 * reads its current page and registers a page listener that updates the index and redraws. onDraw
 * reads the page count from the pager's adapter on every draw.
 */
package com.belrario.buildingcircle.widget.CircleIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 页码圆点：当前页白色实心，其余半透明
 */
public class CircleIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrent;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Until this is called, onDraw draws nothing.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        // Zero or one page shows no dots.
        if (count <= 1) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        // Centres the row of dot centres. With 3 pages and a 10dp gap the centres span 20dp, so
        // the first dot sits at (width − 20dp) / 2 and the last at that plus 20dp.
        float startX = (getWidth() - (count - 1) * gap) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // 0x80FFFFFF is white at roughly half alpha.
            mPaint.setColor(i == mCurrent ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(startX + i * gap, cy, radius, mPaint);
        }
    }
}
