/*
 * Centred dialog at 65% of screen width offering copy and delete for one comment. Delete is shown
 * only when the given worker id equals the comment's publisher worker id. Copy puts the comment's
 * content on the clipboard, and delete hands control to the callback set with setOnClickListener.
 * Either action closes the dialog.
 */
package com.belrario.buildingcircle.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.LqInteractionBean;

/**
 * 评论操作：复制；自己发的评论还可以删除
 */
public class CommentDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private LqInteractionBean mLqInteractionBean;
    private String mWorkerId;
    /**
     * The delete callback may be null, in which case delete only closes the dialog.
     */
    private DialogOnItemClickListener mItemClickListener;

    public CommentDialog(Context context, LqInteractionBean lqInteractionBean, String workerId) {
        super(context, R.style.comment_dialog);
        this.mContext = context;
        this.mLqInteractionBean = lqInteractionBean;
        this.mWorkerId = workerId;
    }

    public interface DialogOnItemClickListener {
        void rightClick();
    }

    /**
     * This sets the delete callback, not a View click listener.
     */
    public void setOnClickListener(DialogOnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // At 65% of screen width, a 1080px-wide screen gives a 702px-wide dialog.
        p.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.65);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);

        TextView copyTv = (TextView) findViewById(R.id.tv_copy);
        TextView deleteTv = (TextView) findViewById(R.id.tv_delete);
        copyTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        // A null comment or a null worker id hides delete. The ids must be equal strings for
        // delete to show.
        boolean mine = mLqInteractionBean != null && mWorkerId != null
                && mWorkerId.equals(mLqInteractionBean.getPublisherWorkerId());
        deleteTv.setVisibility(mine ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            if (mLqInteractionBean != null) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // "comment" is the clip's label; the copied text is the comment's content.
                clipboard.setPrimaryClip(ClipData.newPlainText("comment", mLqInteractionBean.getContent()));
            }
            // The dialog is dismissed even when nothing was copied.
            dismiss();
        } else if (v.getId() == R.id.tv_delete) {
            if (mItemClickListener != null) {
                mItemClickListener.rightClick();
            }
            dismiss();
        }
    }
}
