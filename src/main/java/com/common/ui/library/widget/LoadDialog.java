/*
 * Shows a progress dialog in the full-screen dialog style using the loading_dialog layout, with an
 * optional message line controlled by the values given to the three-argument constructor.
 */
package com.common.ui.library.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.ui.library.R;

public class LoadDialog extends ProgressDialog {

    TextView tvContent;
    String content;

    public Context getLoadDialogContext() {
        return context;
    }

    Context context;
    boolean isContentVisible;

    public LoadDialog(Context context, String content, boolean isContentVisible) {
        this(context, R.style.style_dialog_full);
        this.content = content;
        // Only this constructor stores the context, so getLoadDialogContext returns null for
        // dialogs built with the other two.
        this.context = context;
        this.isContentVisible = isContentVisible;
    }

    public LoadDialog(Context context) {
        this(context, R.style.style_dialog_full);
    }

    public LoadDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        tvContent = (TextView) findViewById(R.id.tvContent);
        // isContentVisible defaults to false, so the message stays hidden unless requested; an
        // empty content keeps whatever text the layout itself sets.
        if (isContentVisible) {
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            }
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }
}
