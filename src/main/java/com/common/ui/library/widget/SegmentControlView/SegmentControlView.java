/*
 * Builds one equally weighted TextView per entry in texts and draws the segment at selectedIndex
 * filled with the color and the others outlined. The constructor reads the texts, selected index,
 * color and text size from XML attributes, falling back to a default color and 14sp, then calls
 * buildSegments once. refreshSegments repaints the segments whenever the selection changes. Taps
 * and setSelectedIndex share one path that skips an unchanged selection and otherwise tells the
 * listener.
 */
package com.common.ui.library.widget.SegmentControlView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.library.R;

/**
 * Row of segments of which one is selected, e.g. 我的 | 驻场. The texts come from the layout
 * attribute scv_texts (a string array); tapping another segment selects it and tells the listener.
 */
public class SegmentControlView extends LinearLayout {

    /**
     * Stays empty unless scv_texts is set, so a view created in code alone has no segments.
     */
    private CharSequence[] texts = new CharSequence[0];
    private int selectedIndex = 0;
    private int color;
    private float textSize;
    private OnSegmentChangedListener onSegmentChangedListener;

    public SegmentControlView(Context context) {
        this(context, null);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        color = Color.parseColor("#2A8CF0");
        // 14sp in pixels: at density 3 with the default font scale this is 42 px, which is why
        // setTextSize later uses COMPLEX_UNIT_PX.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControlView);
            CharSequence[] array = a.getTextArray(R.styleable.SegmentControlView_scv_texts);
            if (array != null) {
                texts = array;
            }
            // Not checked against texts.length; an index with no matching segment draws every
            // segment as unselected.
            selectedIndex = a.getInt(R.styleable.SegmentControlView_scv_selectedIndex, 0);
            color = a.getColor(R.styleable.SegmentControlView_scv_color, color);
            textSize = a.getDimension(R.styleable.SegmentControlView_scv_textSize, textSize);
            a.recycle();
        }
        buildSegments();
    }

    private void buildSegments() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < texts.length; i++) {
            // Copied into a final local so each listener captures its own segment's index.
            final int index = i;
            TextView segment = new TextView(getContext());
            segment.setText(texts[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Padding is 12dp by 5dp, so at density 2 it is 24 px on the sides and 10 px on top
            // and bottom.
            segment.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                }
            });
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refreshSegments();
    }

    private void refreshSegments() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            // Each segment gets a fresh drawable on every refresh, built from the current color
            // and selection.
            GradientDrawable background = new GradientDrawable();
            // The stroke is at least 1 px: density 0.75 truncates to 0 and becomes 1 px, while
            // density 3 gives 3 px.
            background.setStroke(Math.max(1, (int) density), color);
            if (i == selectedIndex) {
                background.setColor(color);
                segment.setTextColor(Color.WHITE);
            } else {
                background.setColor(Color.WHITE);
                segment.setTextColor(color);
            }
            segment.setBackgroundDrawable(background);
            segment.setSelected(i == selectedIndex);
        }
    }

    /**
     * Selects a segment; when that changes the selection, the listener is told, as on a tap.
     */
    public void setSelectedIndex(int selectedIndex) {
        // Returning before the listener call means that re-selecting the current segment, by tap
        // or by code, reports nothing.
        if (selectedIndex == this.selectedIndex) {
            return;
        }
        this.selectedIndex = selectedIndex;
        refreshSegments();
        if (onSegmentChangedListener != null) {
            onSegmentChangedListener.onSegmentChanged(selectedIndex);
        }
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener onSegmentChangedListener) {
        this.onSegmentChangedListener = onSegmentChangedListener;
    }

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int newSelectedIndex);
    }
}
