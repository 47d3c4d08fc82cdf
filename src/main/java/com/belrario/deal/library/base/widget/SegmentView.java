/*
 * Horizontal row of TextView segments with at most one highlighted at a time. When inflated from
 * XML with android:entries, one segment is created per string. Clicking a segment selects it and
 * then tells the listener. updateSelect recolours every segment from selectIndex, swapping text
 * and background colours between the selected segment and the rest.
 */
package com.belrario.deal.library.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分段选择（如性别 男/女）：每段一个文字按钮，同一时间只选中一段。各段文字取自布局里的 android:entries。
 */
public class SegmentView extends LinearLayout {

    /**
     * Namespace used to read android:entries directly from the AttributeSet.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Starts at 0, so the first segment is selected after inflation.
     */
    private int selectIndex = 0;
    private onSegmentViewClickListener listener;

    public SegmentView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Returns 0 when entries is absent, and then no segments are built.
        int entries = attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0);
        if (entries != 0) {
            String[] texts = context.getResources().getStringArray(entries);
            for (int i = 0; i < texts.length; i++) {
                addSegment(context, texts[i], i);
            }
        }
        // Applies the initial colours; with no segments nothing changes.
        updateSelect();
    }

    private void addSegment(Context context, String text, final int index) {
        TextView segment = new TextView(context);
        segment.setText(text);
        segment.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        segment.setPadding(30, 10, 30, 10);
        segment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes before the listener runs, so getSelectIndex inside the
                // callback already returns the new index.
                setSelectIndex(index);
                if (listener != null) {
                    listener.onSegmentViewClick(v, index);
                }
            }
        });
        addView(segment);
    }

    private void updateSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setSelected(i == selectIndex);
            // The selected segment gets white text on the accent colour, and the others get accent
            // text on white.
            segment.setTextColor(i == selectIndex ? Color.WHITE : Color.parseColor("#2A8CF0"));
            segment.setBackgroundColor(i == selectIndex ? Color.parseColor("#2A8CF0") : Color.WHITE);
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * No range check is done: an index outside the segments leaves none highlighted.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        updateSelect();
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int position);
    }
}
