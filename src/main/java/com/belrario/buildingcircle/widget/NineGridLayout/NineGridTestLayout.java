/*
 * Shows up to nine image URLs as square ImageViews in a three-column grid with 4dp gaps.
 * setUrlList rebuilds the children, starts each image load and hides the layout when there are no
 * images. onMeasure and onLayout then size and place the children from the current width. A tap
 * reports its position, its URL and the full list to the listener.
 */
package com.belrario.buildingcircle.widget.NineGridLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.utils.ImageOptions;
import com.belrario.buildingcircle.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼圈九宫格图片：最多 9 张，每行 3 张（只有 1 张时占两格宽）
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    private List<String> mUrlList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Gap between cells in pixels, equal to 4dp.
     */
    private int mSpacing;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String url, List<String> urlList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setUrlList(List<String> urlList) {
        // Null is treated as an empty list. The given list is kept by reference, so clicks read
        // whatever it holds at click time.
        mUrlList = urlList == null ? new ArrayList<String>() : urlList;
        removeAllViews();
        // Only the first nine URLs get a view. Any extra URLs remain in the list handed to the
        // listener.
        int count = Math.min(mUrlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            // A final copy of the index lets the anonymous click listener capture it.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, mUrlList.get(position), mUrlList);
                    }
                }
            });
            addView(imageView);
            ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(mUrlList.get(i)), imageView,
                    ImageOptions.getImageOptions(R.mipmap.banner_default));
        }
        // An empty list makes the grid GONE so it takes no space.
        setVisibility(count == 0 ? GONE : VISIBLE);
    }

    /**
     * The cell edge is the width minus padding and two gaps, divided by three. For a width of 330
     * with no padding and 12px spacing, (330 − 24) / 3 = 102. A single image spans two cells plus
     * the gap between them: 102 × 2 + 12 = 216.
     */
    private int cellSize(int width) {
        int cell = (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mSpacing) / COLUMNS;
        return getChildCount() == 1 ? cell * 2 + mSpacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // Ceiling division: 4 images give (4 + 2) / 3 = 2 rows.
        int rows = count == 0 ? 0 : (count + COLUMNS - 1) / COLUMNS;
        // The cell size is clamped at zero so padding and gaps wider than the view never produce a
        // negative size.
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Height is the rows of cells, plus the gaps between rows, plus vertical padding. Two rows
        // of 102 with a 12px gap give 216; zero rows give just the padding.
        int height = rows * Math.max(cell, 0) + Math.max(rows - 1, 0) * mSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the cell size from the laid-out width, which matches onMeasure when the
        // layout receives the width it measured.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Row-major placement: index 4 goes to row 1, column 1.
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (cell + mSpacing);
            int top = getPaddingTop() + row * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
