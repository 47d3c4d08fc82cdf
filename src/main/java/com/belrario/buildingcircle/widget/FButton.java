/*
 * Same-name subclass of the library FButton that only forwards its three constructors, so layouts
 * here can reference it while keeping the library's behavior unchanged.
 */
package com.belrario.buildingcircle.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 扁平按钮：与 com.common.ui.library.widget.FButton 相同
 */
public class FButton extends com.common.ui.library.widget.FButton {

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
