/*
 * Shows an app update prompt assembled by Builder: the caller sets title, content, button text,
 * version info and a click listener, then calls create. create inflates the layout, looks up the
 * widgets, fills them from the stored fields and version info, then wires clicks, in that order
 * because each step uses fields the one before it set. The dialog cannot be cancelled with back,
 * and every dismissal posts an event on the default EventBus. The decline button closes the
 * calling Activity, and the page link opens a download page through an ACTION_VIEW intent.
 */
package com.belrario.onsite.uibase.updata;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.onsite.R;

import de.greenrobot.event.EventBus;

/**
 * @description: 自定义弹窗 -- 标题 内容 确定按钮
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    protected UpdateDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface DialogOnClickListener {
        void btnClick();
        void imgClose();
    }

    public static class Builder implements View.OnClickListener {
        private String strTitles;
        private String strContent;
        private String strBtnText;
        private Context context;
        private UpdateDialog dialog;
        private int type;

        private DialogOnClickListener mOnClickListener;

        private ImageView imgClose;
        private TextView tvTitles;
        private TextView tvContent;
        private Button btnUpdate,noupdata;
        private TextView app_page;

        /**
         * Must be set before create, because initView and the page link read it without a null
         * check.
         */
        private NewVersionInfoBean newVersionInfoBean;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitles(String strTitles) {
            this.strTitles = strTitles;
            return this;
        }

        public Builder setContent(String strContent) {
            this.strContent = strContent;
            return this;
        }

        public Builder setBtnText(String strBtnText) {
            this.strBtnText = strBtnText;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }
        public Builder setNewVersionInfoBean(NewVersionInfoBean newVersionInfoBean) {
            this.newVersionInfoBean = newVersionInfoBean;
            return this;
        }
        public Builder setOnClickListener(DialogOnClickListener mOnClickListener) {
            this.mOnClickListener = mOnClickListener;
            return this;
        }

        public UpdateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new UpdateDialog(context, R.style.MyDialogStyle);
            View view = inflater.inflate(R.layout.dialog_update, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Order matters: the widgets are looked up first, then filled and given their
            // listeners.
            findViewById(view);
            initView();
            initListener();
            dialog.setContentView(view);
            // Back cannot close the dialog, so it closes only when code dismisses it, as the
            // buttons do.
            dialog.setCancelable(false);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Posted after each close, whichever button caused it, to subscribers of
                    // String events on the default bus.
                    EventBus.getDefault().post("GETHOMEPUSH");

                }
            });
            return dialog;
        }

        private void findViewById(View view) {
            imgClose = (ImageView) view.findViewById(R.id.close);
            tvTitles = (TextView) view.findViewById(R.id.version_name);
            tvContent = (TextView) view.findViewById(R.id.content);
            btnUpdate = (Button) view.findViewById(R.id.updataBtn);
            noupdata = (Button) view.findViewById(R.id.noupdata);
            app_page = (TextView) view.findViewById(R.id.app_page);


            noupdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then finishes the screen; the cast requires the builder's
                    // Context to be an Activity.
                    dialog.dismiss();
                    ((Activity)context).finish();
                }
            });

            app_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri;
                    // Falls back to a fixed page when the version info has no download page;
                    // ACTION_VIEW hands the URI to whatever app on the device handles it.
                    if (newVersionInfoBean.getDownloadPage() != null){
                         uri = Uri.parse(newVersionInfoBean.getDownloadPage());
                    }else {
                         uri = Uri.parse("https://download.example/app/download.html");
                    }
                    Intent it = new Intent(Intent.ACTION_VIEW,uri);
                    context.startActivity(it);
                }
            });
        }

        private void initView() {
            tvTitles.setText(strTitles);
            tvContent.setText(strContent);
            btnUpdate.setText(strBtnText);

            // Only the decline button depends on forceUpdate: a value of 1 removes it; the close
            // icon is invisible in both branches but still takes up its layout space.
            if (newVersionInfoBean.getForceUpdate() == 1 ){
                imgClose.setVisibility(View.INVISIBLE);
                noupdata.setVisibility(View.GONE);
            }else {
                imgClose.setVisibility(View.INVISIBLE);
                noupdata.setVisibility(View.VISIBLE);
            }
        }

        private void initListener() {
            // These two clicks go to this builder's onClick; the decline button and page link were
            // wired in findViewById.
            btnUpdate.setOnClickListener(this);
            imgClose.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.updataBtn) {
                // With no listener set, the update and close clicks do nothing, not even dismiss
                // the dialog.
                if (mOnClickListener != null) {
                    mOnClickListener.btnClick();
                    dialog.dismiss();
                }
            } else if (v.getId() == R.id.close) {
                if (mOnClickListener != null) {
                    mOnClickListener.imgClose();
                    dialog.dismiss();
                }

            }
        }

    }

}
