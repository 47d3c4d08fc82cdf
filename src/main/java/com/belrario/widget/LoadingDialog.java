/*
 * A LoadDialog with a hint text that always passes true as its third constructor argument.
 */
package com.belrario.widget;

import android.content.Context;

import com.common.ui.library.widget.LoadDialog;

/**
 * 加载圈：带一行提示文字的 LoadDialog
 */
public class LoadingDialog extends LoadDialog {

    public LoadingDialog(Context context, String text) {
        super(context, text, true);
    }
}
