/*
 * Dialog whose content onCreate picks by type. For WEBVIEW_DOWNLOAD it shows a download prompt
 * with a title, a body naming the save folder, a close button that dismisses and a submit button
 * that runs clickListener. Each constructor stores a different mix of listeners and data. onKey
 * handles the back key by closing an open loadingDialog first. ClickItemListener forwards a fixed
 * type code to itemClickListener, and SubmitListener is the callback shape held in submitListener.
 */
package com.belrario.deal.library.base.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.common.ui.library.widget.LoadingDialog;
import com.belrario.deal.library.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("CutPasteId")
public class MyDialog extends Dialog implements DialogInterface.OnKeyListener {

    public static final int TYPE_UPDATA = 1;

    /**
     * The only type for which onCreate sets a content view; any other type leaves the dialog
     * without one.
     */
    public static final int WEBVIEW_DOWNLOAD = 201;

    private EditText etOther;

    private int type;

    private String id_2, followType;

    private View.OnClickListener yes, no;
    String reasion = null;
    String cancelRemark = null;
    int whichSelect = -1;
    /**
     * Starts empty; the list constructor replaces it with the caller's list itself, not a copy.
     */
    List<String> dataList = new ArrayList<String>();
    private Context context;
    private View.OnClickListener clickListener;
    private View.OnClickListener canclickListener;

    /**
     * Item-click form; itemClickListener is stored here for ClickItemListener to call.
     */
    public MyDialog(Context context, int theme, ItemClickListener itemClickListener, int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
        this.itemClickListener = itemClickListener;

    }


    public MyDialog(Context context, int theme, ItemClickListener itemClickListener, List<String> dataList, int type) {
        super(context, theme);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.dataList = dataList;
        this.type = type;
    }

    /**
     * Submit forms store submitListener; the longer one also keeps an id and a follow-type string.
     */
    public MyDialog(Context context, int theme, SubmitListener submitListener,
                    int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
        this.submitListener = submitListener;
    }

    public MyDialog(Context context, int theme, String id, String followType, SubmitListener submitListener,
                    int type) {
        super(context, theme);
        this.context = context;
        this.id_2 = id;
        this.followType = followType;
        this.type = type;
        this.submitListener = submitListener;
    }

    /**
     * Stores clickListener, the listener the download layout's submit button receives.
     */
    public MyDialog(Context context, View.OnClickListener clickListener, int theme, int type, boolean isUpdate) {
        super(context, theme);
        this.context = context;
        this.clickListener = clickListener;
        this.type = type;
    }

    /**
     * Stores the pair only in yes and no, leaving clickListener and canclickListener null, so with
     * this form the download submit button gets a null listener.
     */
    public MyDialog(Context context, View.OnClickListener clickListener, View.OnClickListener canle, int theme, int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
        yes = clickListener;
        no = canle;
    }

    /**
     * Shortcut that passes false for the boolean flag.
     */
    public MyDialog(Context context, View.OnClickListener clickListener, int theme, int type) {
        this(context, clickListener, theme, type, false);
    }

    /**
     * Delegates to the yes/no form, then also fills clickListener and canclickListener, so both
     * pairs hold the same two listeners.
     */
    public MyDialog(Context context, int theme, int type, View.OnClickListener clickListener, View.OnClickListener canclickListener) {
        this(context, clickListener, canclickListener, theme, type);
        this.clickListener = clickListener;
        this.canclickListener = canclickListener;
    }

    private String content;
    private String[] args;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android throws when a window feature is requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (type) {
            case WEBVIEW_DOWNLOAD:
                setContentView(R.layout.view_dialog_deallib);
                TextView title_download = (TextView) findViewById(R.id.title);
                title_download.setText("是否需要下载文件");
                TextView bodysDownload = (TextView) findViewById(R.id.bodys);
                bodysDownload.setVisibility(View.VISIBLE);
                bodysDownload.setText("文件保存在：内部存储/JJSDownload");
                findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        MyDialog.this.dismiss();
                    }
                });
                findViewById(R.id.submint).setOnClickListener(clickListener);
                break;

        }
    }

    /**
     * Uses the app's external files directory when external storage is mounted, and the internal
     * files directory otherwise. It then creates an "upgrade" folder with any missing parents and
     * returns its absolute path. The mkdirs result is not checked, so an already existing folder
     * is fine.
     */
    private static String createDownLoadUpgradeDir(Context context) {
        File root;
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED)) {
            root = context.getExternalFilesDir(null);
        } else {
            root = context.getFilesDir();
        }
        File file = new File(root, "upgrade");
        file.mkdirs();
        return file.getAbsolutePath();
    }

    private LoadingDialog loadingDialog;

    private int customerType;

    /**
     * On the back key, an open loadingDialog is dismissed alone and true consumes the key;
     * otherwise this dialog is dismissed and false lets the key go on. Every other key returns
     * false untouched.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                flag = true;
            } else {
                dismiss();
            }
        }
        return flag;
    }

    /**
     * Binds a fixed type code to a click. itemClickListener must have been set through one of the
     * item-click constructors, or the click throws NullPointerException.
     */
    private class ClickItemListener implements View.OnClickListener {

        int type;

        public ClickItemListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            itemClickListener.itemClick(type);
        }
    }

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void itemClick(int type);
    }

    /**
     * Callback pair held in submitListener: onSuccess with a content string, onError with no data.
     */
    public interface SubmitListener {
        public void onSuccess(String content);

        public void onError();
    }

    private SubmitListener submitListener;

    private int cancelTag;
}
