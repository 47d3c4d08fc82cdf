/*
 * A dialog whose content is a single centered TextView built in code, with 20 dp padding, a white
 * background and dark gray text.
 */
package com.belrario.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 显示一段提示文字的对话框
 */
public class CustomDialog extends Dialog {
    private String message;

    public CustomDialog(Context context, int theme, boolean cancelable, String message) {
        super(context, theme);
        this.message = message;
        // One flag controls both cancelling with the back key and cancelling by a touch outside
        // the window.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(getContext());
        // 20 dp is converted to pixels for the current density, for example 40 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getContext().getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(0xFFFFFFFF);
        textView.setTextColor(0xFF333333);
        textView.setText(message);
        setContentView(textView);
    }
}
