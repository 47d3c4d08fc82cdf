/*
 * Draws the TextView's text, then strokes a rounded rectangle just inside the view's edges. The
 * border color starts as the text color, and setBorderColor replaces it and redraws.
 */
package com.belrario.buildingcircle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带圆角边框的文字（项目状态）
 */
public class BorderTextView extends TextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mBorderColor;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderColor = getCurrentTextColor();
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one density-independent pixel wide: 1px at density 1 and 3px at density 3.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole line inside the view, because a stroke
        // centred on the edge would lose half its width to clipping. A 3px stroke puts the rect's
        // top-left corner at 1.5, 1.5.
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        // The corner radius is 4dp, converted to pixels on each draw.
        float radius = 4 * getResources().getDisplayMetrics().density;
        mPaint.setColor(mBorderColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
