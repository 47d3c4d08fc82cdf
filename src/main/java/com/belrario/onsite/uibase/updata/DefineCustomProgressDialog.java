/*
 * Indeterminate ProgressDialog made through createDialog, with a setMessage that returns the
 * dialog so calls can chain, e.g. createDialog(ctx).setMessage(text).show().
 */
package com.belrario.onsite.uibase.updata;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 检查更新时的转圈提示
 */
public class DefineCustomProgressDialog extends ProgressDialog {

    public DefineCustomProgressDialog(Context context) {
        super(context);
    }

    public static DefineCustomProgressDialog createDialog(Context context) {
        DefineCustomProgressDialog dialog = new DefineCustomProgressDialog(context);
        dialog.setIndeterminate(true);
        // Lets the back key dismiss the spinner.
        dialog.setCancelable(true);
        return dialog;
    }

    public DefineCustomProgressDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }
}
