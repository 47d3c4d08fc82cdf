/*
 * Load-more footer for SwipeToLoadLayout that turns the library's state callbacks into a prompt
 * text and a progress bar. onFinishInflate binds both views by id, so the footer must be inflated
 * from XML with those children before any callback runs. While the user drags, onMove switches
 * between the "load more" prompt and the "release" prompt; onLoadMore shows the spinner,
 * onComplete hides it and shows the success text, and onReset only hides the spinner.
 */
package com.belrario.buildingcircle.widget.SwipeToLoadLayout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.belrario.buildingcircle.R;

public class MyLoadFooterView extends SwipeLoadMoreFooterLayout {

    private TextView tvLoadPrompt;
    private ProgressBar progressBar;

    /**
     * Footer height in pixels, read while the field is initialized; onMove uses it as the release
     * threshold.
     */
    private int mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height);

    public MyLoadFooterView(Context context) {
        this(context, null);
    }

    public MyLoadFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLoadFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvLoadPrompt = (TextView) findViewById(R.id.tv_load_prompt);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void onRelease() {
        // onRelease and onPrepare only write a debug log line and change no view.
        Log.d("TwitterRefreshHeader", "onRelease()");
    }

    @Override
    public void onPrepare() {
        Log.d("TwitterRefreshHeader", "onPrepare()");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Once isComplete is true, the prompt is left as it is, so the success text set by
        // onComplete stays on screen while the footer scrolls away.
        if (!isComplete) {
            this.progressBar.setVisibility(View.GONE);
            // onMove compares -y with the footer height. Example: with a height of 60, y=-70 gives
            // 70>=60 and the release prompt, while y=-30 shows "load more".
            if (-y >= mFooterHeight) {
                this.tvLoadPrompt.setText(mContext.getString(R.string.str_refresh_release, mContext.getString(R.string.str_load)));
            } else {
                this.tvLoadPrompt.setText(mContext.getString(R.string.str_load_more));
            }
        }
    }

    @Override
    public void onLoadMore() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.tvLoadPrompt.setText(mContext.getString(R.string.str_being, mContext.getString(R.string.str_load)));
    }

    @Override
    public void onComplete() {
        this.progressBar.setVisibility(View.GONE);
        this.tvLoadPrompt.setText(mContext.getString(R.string.str_success_hint, mContext.getString(R.string.str_load)));
    }

    @Override
    public void onReset() {
        this.progressBar.setVisibility(View.GONE);
    }
}
