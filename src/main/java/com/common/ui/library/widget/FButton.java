/*
 * Button subclass whose three constructors only pass their arguments on to Button, so its look
 * comes entirely from layout attributes and styles.
 */
package com.common.ui.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 扁平按钮：外观由布局里的背景与文字颜色决定
 */
public class FButton extends Button {

    public FButton(Context context) {
        super(context);
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
