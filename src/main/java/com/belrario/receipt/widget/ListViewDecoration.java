/*
 * Draws a divider in the page_bg color between the rows of a RecyclerView. getItemOffsets reserves
 * a strip of the divider height below every item, and onDraw paints into that strip for each
 * visible child except the last.
 */
package com.belrario.receipt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrario.receipt.R;

/**
 * 列表分割线
 */
public class ListViewDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDrawable;
    private int height;

    public ListViewDecoration(Context context) {
        mDrawable = new ColorDrawable(context.getResources().getColor(R.color.page_bg));
        // The height is one pixel per density step and never less than 1. Density 3.0 gives 3, 1.5
        // truncates to 1, and 0.75 would truncate to 0 and is raised to 1.
        height = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Stopping at childCount - 1 leaves no line under the last visible child.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin, inside the strip that
            // getItemOffsets reserved.
            int top = child.getBottom() + params.bottomMargin;
            mDrawable.setBounds(left, top, right, top + height);
            mDrawable.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }
}
