/*
 * TextView whose line limit is chosen per list position from a shared SparseBooleanArray before
 * the text is set.
 */
package com.belrario.buildingcircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.TextView;

/**
 * 楼圈正文：收起时最多显示 MAX_COLLAPSED_LINES 行；
 * 每行的展开状态由适配器的 SparseBooleanArray 保存（true = 收起，默认收起）
 */
public class ExpandableTextView extends TextView {
    private static final int MAX_COLLAPSED_LINES = 6;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        // A position missing from the array defaults to true, so the row stays at six lines until
        // the adapter stores false for it.
        boolean collapsed = collapsedStatus.get(position, true);
        // Integer.MAX_VALUE lifts the line limit for expanded rows.
        setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        setText(text);
    }
}
