/*
 * Builds a full-screen, non-focusable popup that shows the fragment_add_guide_success_deallib
 * layout over a half-transparent black background, animated with the PopupAnimation style.
 */
package com.belrario.deal.library.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrario.deal.library.R;

/**
 * 自定义PopupWindow
 */
public class GuideSuccessPopupWindow extends PopupWindow {

    // 弹出框视图
    private View mMenuView;

    // 三个按钮
    private TextView takePhotoBtn, pickPhotoBtn, cancelBtn;

    /**
     * The layout is inflated with a null root, which is why the InflateParams lint warning is
     * suppressed; the popup itself is then sized MATCH_PARENT both ways. The fill 0x80000000 is
     * black at alpha 0x80, about half opacity.
     */
    @SuppressLint("InflateParams")
    public GuideSuccessPopupWindow(Context context) {

        super(context);

        // 获取布局解析器对象
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获得弹出框视图
        mMenuView = inflater.inflate(R.layout.fragment_add_guide_success_deallib, null);

        // 设置视图
        setContentView(mMenuView);

        // 设置宽窗口
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高窗口
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置不获取焦点
        this.setFocusable(false);
        // 设置动画
        this.setAnimationStyle(R.style.PopupAnimation);

        // 设置背景颜色
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置背景
        this.setBackgroundDrawable(dw);
    }
}
