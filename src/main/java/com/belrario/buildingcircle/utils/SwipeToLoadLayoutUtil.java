/*
 * Lazily created singleton that gives a SwipeToLoadLayout the shared refresh header and load-more
 * footer. It inflates each view and hands it to the layout. getInstance is synchronized so that
 * concurrent first calls create only one instance.
 */
package com.belrario.buildingcircle.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belrario.buildingcircle.R;

/**
 * 下拉刷新/上拉加载的统一样式：刷新头 layout_refresh_header，加载脚 layout_load_more_footer（MyLoadFooterView）
 */
public class SwipeToLoadLayoutUtil {
    private static SwipeToLoadLayoutUtil mInstance;

    public static synchronized SwipeToLoadLayoutUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SwipeToLoadLayoutUtil();
        }
        return mInstance;
    }

    /**
     * 经典样式：头和脚跟着内容一起移动（也是 SwipeToLoadLayout 唯一的样式，无需设置）
     */
    public void changeStyle(SwipeToLoadLayout swipeToLoadLayout) {
    }

    public void changeHeader(Context context, SwipeToLoadLayout swipeToLoadLayout) {
        // The header is inflated against the layout for its layout params but not attached here;
        // setRefreshHeaderView receives it.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
    }

    public void changeFooter(Context context, SwipeToLoadLayout swipeToLoadLayout) {
        // Inflated the same way as the header, then passed to setLoadMoreFooterView.
        View footer = LayoutInflater.from(context).inflate(R.layout.layout_load_more_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
    }
}
