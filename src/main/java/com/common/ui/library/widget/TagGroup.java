/*
 * Arranges tag TextViews in wrapping rows and lets the user select at most one of them by
 * clicking. setType decides how setTags builds each child: outlined labels for a fixed set of
 * strings, views inflated from a layout, or plain TextViews styled from the XML attributes.
 * onMeasure and onLayout apply the same wrap rule, with horizontalSpacing between tags and
 * verticalSpacing between rows. Selection lives in each child's selected flag, which the internal
 * click listener writes and the getChecked methods read; every child is treated as a TextView.
 */
package com.common.ui.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.ui.library.R;

import java.util.ArrayList;
import java.util.List;

public class TagGroup extends ViewGroup {
    public static final int HOUSE_DETAILS_STYLE = 1;
    public static final int HOUSE_LIST_TAG_STYLE = 2;
    /**
     * Defaults to 0, which matches neither style constant, so setTags builds plain TextViews
     * through appendTags until setType is called; it is read per tag, so it must be set before
     * setTags.
     */
    int type;
    private final int default_text_color = Color.rgb(73, 193, 32);
    private final int default_background_color = Color.WHITE;
    private final int default_checked_text_color = Color.WHITE;
    private final int default_checked_background_color = Color.rgb(73, 193, 32);
    private final int default_pressed_background_color = Color.rgb(237, 237, 237);
    /**
     * These defaults go straight to getDimension, which returns them unconverted, so they act as
     * pixel values, not dp or sp.
     */
    private final float default_text_size = 14;
    private final float default_horizontal_spacing = 8f;
    private final float default_vertical_spacing = 4f;
    private final float default_horizontal_padding = 12f;
    private final float default_vertical_padding = 3f;
    private boolean isAppendMode;
    private int textColor;
    private int backgroundColor;
    private int checkedTextColor;
    private int checkedBackgroundColor;
    private int pressedBackgroundColor;
    private float textSize;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int horizontalPadding;
    private int verticalPadding;
    private Context context;
    private OnTagChangeListener mOnTagChangeListener;
    private InternalTagClickListener mInternalTagClickListener = new InternalTagClickListener();
    private OnTagClickListener mOnTagClickListener;
    /**
     * Only read when a tag is appended, so changing it leaves tags already added with or without
     * their click listener.
     */
    boolean isClick = true;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.tagGroupStyle);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Each value comes from the XML attributes, then the style named by the theme's
        // tagGroupStyle attribute (the default defStyle), then R.style.TagGroup, and finally the
        // default passed to each getter.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup,
                defStyle, R.style.TagGroup);
        try {
            isAppendMode = a.getBoolean(R.styleable.TagGroup_atg_isAppendMode, false);
            backgroundColor = a.getColor(R.styleable.TagGroup_atg_backgroundColor, default_background_color);
            checkedBackgroundColor = a.getColor(R.styleable.TagGroup_atg_checkedBackgroundColor, default_checked_background_color);
            pressedBackgroundColor = a.getColor(R.styleable.TagGroup_atg_pressedBackgroundColor, default_pressed_background_color);
            textColor = a.getColor(R.styleable.TagGroup_atg_textColor, default_text_color);
            checkedTextColor = a.getColor(R.styleable.TagGroup_atg_checkedTextColor, default_checked_text_color);
            // getDimension yields pixels, which is why appendTags sets the size with
            // COMPLEX_UNIT_PX; the spacing and padding below are truncated to whole pixels.
            textSize = a.getDimension(R.styleable.TagGroup_atg_textSize, default_text_size);
            horizontalSpacing = (int) a.getDimension(R.styleable.TagGroup_atg_horizontalSpacing, default_horizontal_spacing);
            verticalSpacing = (int) a.getDimension(R.styleable.TagGroup_atg_verticalSpacing, default_vertical_spacing);
            horizontalPadding = (int) a.getDimension(R.styleable.TagGroup_atg_horizontalPadding, default_horizontal_padding);
            verticalPadding = (int) a.getDimension(R.styleable.TagGroup_atg_verticalPadding, default_vertical_padding);
            Log.i("TAG", "horizontalSpacing = " + horizontalSpacing + "; verticalSpacing = " + verticalSpacing +
                    "; horizontalPadding =" + horizontalPadding + "; verticalPadding = " + verticalPadding);

        } finally {
            // A TypedArray must be recycled after use; finally does it even when a read throws.
            a.recycle();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured first because the loop reads their measured sizes; onLayout later
        // places them with the same sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int height = 0;

        int row = 0;// The row counter.
        int rowWidth = 0;// Calc the current row width.
        int rowMaxHeight = 0;// Calc the max tag height, in current row.

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (child.getVisibility() != GONE) {
                rowWidth += childWidth;
                // rowWidth already holds the spacing after the previous tag, so the test is width
                // so far plus this child against the inner width. With inner width 100, spacing 8
                // and three 40px tags: 40, then 48+40=88 fits, then 96+40=136 overflows, so the
                // third starts row 1 with rowWidth 40 and height gains the first row's tallest
                // child plus verticalSpacing. A first child wider than the space also takes this
                // branch, adding only verticalSpacing above it.
                if (rowWidth > widthSize - getPaddingLeft() - getPaddingRight()) { // Next line.
                    rowWidth = childWidth; // The next row width.
                    height += rowMaxHeight + verticalSpacing;
                    rowMaxHeight = childHeight; // The next row max height.
                    row++;
                } else { // This line.
                    rowMaxHeight = Math.max(rowMaxHeight, childHeight);
                }
                rowWidth += horizontalSpacing;
            }
        }
        // Account for the last row height.
        height += rowMaxHeight;

        // Account for the padding too.
        height += getPaddingTop() + getPaddingBottom();

        int measureWidth;
        int measureHeight;
        // For a single row the width hugs the content: rowWidth still carries the spacing added
        // after the last tag, plus the horizontal padding; with no visible children it is just the
        // padding. Several rows use the full offered width.
        if (row == 0) {//仅一行,宽度为实际内容宽度
            measureWidth = rowWidth;
            measureWidth += getPaddingLeft() + getPaddingRight();
        } else {//大于一行,宽度为最大宽度
            measureWidth = widthSize;
        }
        // An EXACTLY spec replaces the computed size in that dimension.
        measureWidth = (widthMode == MeasureSpec.EXACTLY) ? widthSize : measureWidth;
        measureHeight = (heightMode == MeasureSpec.EXACTLY) ? heightSize : height;
        setMeasuredDimension(measureWidth, measureHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentLeft = getPaddingLeft();
        // Coordinates are relative to this view, so the right edge is its width minus the right
        // padding.
        int parentRight = r - l - getPaddingRight();
        int parentTop = getPaddingTop();

        int childLeft = parentLeft;
        int childTop = parentTop;

        int rowMaxHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (child.getVisibility() != GONE) {
                // Same wrap rule as onMeasure, written as the child's right edge against the inner
                // right edge; a tag wider than a row still gets its full measured width on a row
                // of its own.
                if (childLeft + childWidth > parentRight) { // Next line
                    childLeft = parentLeft;
                    childTop += rowMaxHeight + verticalSpacing;
                    rowMaxHeight = childHeight;
                } else {
                    rowMaxHeight = Math.max(rowMaxHeight, childHeight);
                }
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

                // Spacing is added after every tag, including the last one on a row; the next row
                // resets childLeft, so it never shows.
                childLeft += childWidth + horizontalSpacing;
            }
        }

    }

    public void setTags(List<String> tagList) {
        // A null list throws NullPointerException here; an empty list just clears all tags.
        setTags(tagList.toArray(new String[tagList.size()]));
    }

    public void setTags(String... tags) {
        // Replaces rather than adds: all existing children are removed first.
        removeAllViews();
        for (String tag : tags) {
            if (type == HOUSE_DETAILS_STYLE) {
                appendTag(tag);
            } else if (type == HOUSE_LIST_TAG_STYLE) {
                appendView(tag);

            } else {
                appendTags(tag);
            }
        }
    }

    private void appendListTag(String tag) {
        // Builds the rounded variant with a fixed 0.5dp stroke, a fixed colour string and 12sp
        // text, using the padding read from XML.
        TextView tv = BgTextUtils.createGradientTagText(context, tag, horizontalPadding, verticalPadding, 0.5f, "#FFE8C07E", 12);
        if (tv != null)
            addView(tv);
    }

    public void setType(int type) {
        this.type = type;
    }

    protected TextView getTagAt(int index) {
        // Casts without checking, so a child that is not a TextView throws ClassCastException here
        // and in every method that scans the tags.
        return (TextView) getChildAt(index);
    }

    protected void deleteTag(TextView tag) {
        // The listener is told after the view is removed and receives the tag's text, not the
        // view.
        removeView(tag);
        if (mOnTagChangeListener != null) {
            mOnTagChangeListener.onDelete(this, tag.getText().toString());
        }
    }

    public void setOnTagChangeListener(OnTagChangeListener l) {
        mOnTagChangeListener = l;
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        mOnTagClickListener = l;
    }

    public void setBackgroundColor(int backgroundColor, int selectedColor) {
        // Affects only tags built or clicked afterwards; one colour serves both the pressed and
        // checked states.
        this.backgroundColor = backgroundColor;
        this.pressedBackgroundColor = selectedColor;
        this.checkedBackgroundColor = selectedColor;
    }

    public void setTagClickEnable(boolean isClick) {
        this.isClick = isClick;
    }

    protected void appendView(CharSequence context) {
        // The root of tag_list_view must be a TextView; its initial colours, size and padding come
        // from that layout, not from the XML attributes.
        TextView newTag = (TextView) View.inflate(getContext(), R.layout.tag_list_view, null);
        newTag.setText(context);
        if (isClick) {
            newTag.setOnClickListener(mInternalTagClickListener);
        }
        addView(newTag);
    }

    protected void appendTags(CharSequence context) {
        TextView newTag = new TextView(getContext());

        newTag.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        newTag.setText(context);
        newTag.setTextColor(textColor);
        newTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // A backgroundColor of 0 (fully transparent) leaves the TextView's own default background
        // in place.
        if (backgroundColor != 0)
            newTag.setBackgroundColor(backgroundColor);
        if (isClick) {
            newTag.setOnClickListener(mInternalTagClickListener);
        }
        addView(newTag);
    }

    protected void appendTag(CharSequence context) {
        TextView newTag = null;
        // Only the listed label strings produce a view, each mapped to a stroke colour; any other
        // text is skipped without error, and a null tag throws NullPointerException at the first
        // equals. These tags get no click listener, so they cannot be selected by clicking.
        if (context.equals("随时可看")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FFE8C07E");
        } else if (context.equals("学区")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FFA362BE");
        } else if (context.equals("有实勘")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FFB9D996");
        } else if (context.equals("店主推")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FF99B8DC");
        } else if (context.equals("区主推")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FF99B8DC");
        } else if (context.equals("新上")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FFB9D996");
        } else if (context.equals("急售")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FFE8C07E");
        } else if (context.equals("免个税")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FF99B8DC");
        } else if (context.equals("免营业税")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FF99B8DC");
        } else if (context.equals("红本在手") || context.equals("红本")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FFD199E8");
        } else if (context.equals("急租")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FFE8C07E");
        } else if (context.equals("代管房")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#68b7f7");
        } else if (context.equals("免增值税")) {
            newTag = BgTextUtils.createGradientText(this.context, context, horizontalPadding, verticalPadding, 0.5f, "#FFE8C07E");
        }
        if (newTag != null)
            addView(newTag);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives children declared in XML this class's LayoutParams, built from their attributes.
        return new TagGroup.LayoutParams(getContext(), attrs);
    }

    protected TextView getCheckedTag() {
        int checkedIndex = getCheckedTagIndex();
        if (checkedIndex != -1) {
            return getTagAt(checkedIndex);
        }
        return null;
    }

    public int getCheckedTagIndex() {
        // Returns the index of the first selected child, or -1 when none is selected or the group
        // is empty; clicks keep at most one selected.
        int tagCount = getChildCount();
        for (int i = 0; i < tagCount; ++i) {
            TextView checkedTag = getTagAt(i);
            if (checkedTag.isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public String getCheckedContent() {
        // Same scan as getCheckedTagIndex but returns the text, or null when nothing is selected.
        int tagCount = getChildCount();
        for (int i = 0; i < tagCount; ++i) {
            TextView checkedTag = getTagAt(i);
            if (checkedTag.isSelected()) {
                return checkedTag.getText().toString();
            }
        }
        return null;
    }

    public ArrayList<Integer> getSelectChilds() {
        ArrayList<Integer> list = new ArrayList<>();
        return list;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * Carries only width and height; no margins are read, so margins on children do not change
         * where they are placed.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    class InternalTagClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            TextView tag = (TextView) v;
            // The listener runs before the state flips, so isSelected() inside the callback still
            // reports the state before this click.
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(tag);
            }
            // Clicking the selected tag unselects it and restores the normal text colour, and the
            // normal background when one is set.
            if (tag.isSelected()) {//已经被选中，点击后取消选择
                tag.setSelected(false);
                if (backgroundColor != 0)
                    tag.setBackgroundColor(backgroundColor);
                tag.setTextColor(textColor);
            } else {
                // Single selection: the previously selected tag, the first found by the scan, is
                // reset before this one is marked.
                TextView checkedTag = getCheckedTag();
                if (checkedTag != null) {//如果已经选择了一个，取消之，然后选择这个
                    checkedTag.setSelected(false);
                    checkedTag.setBackgroundColor(backgroundColor);
                    checkedTag.setTextColor(textColor);
                }
                tag.setSelected(true);
                // A checkedBackgroundColor of 0 keeps the current background, so only the text
                // colour shows the selection.
                if (checkedBackgroundColor != 0)
                    tag.setBackgroundColor(checkedBackgroundColor);
                tag.setTextColor(checkedTextColor);
            }
        }
    }

    /**
     * Convert Dp to Pixel
     */
    public float dp2px(float dp) {
        // Multiplies by the display density, e.g. 8dp gives 24px at density 3.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public float sp2px(float sp) {
        float px;
        // Unlike dp2px this also applies the user's font scale, e.g. 14sp at density 2.0 and font
        // scale 1.15 gives 32.2px.
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        return px;
    }

    public interface OnTagChangeListener {
        public void onAppend(final TagGroup tg, final String tag);

        public void onDelete(final TagGroup tg, final String tag);
    }

    public interface OnTagClickListener {
        void onTagClick(TextView textView);
    }
}
