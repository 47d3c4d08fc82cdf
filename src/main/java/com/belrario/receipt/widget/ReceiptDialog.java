/*
 * Shows a two-button dialog whose title, body and button labels are given at construction and
 * applied only after onCreate inflates the layout. An empty title or body hides that view, and an
 * empty left label hides both the left button and the divider line. A click on either button goes
 * to the DialogOnItemClickListener passed to setOnClickListener, and the dialog closes only when
 * such a listener is present.
 */
package com.belrario.receipt.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belrario.receipt.R;

public class ReceiptDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private String titleStr;
    private String bodysStr;
    private String closeStr;
    private String submintStr;
    private TextView title;
    private Button btnLeft;
    private Button btnRight;
    private TextView bodys;
    private View line;
    /**
     * Callback for the left and right buttons of the dialog
     */
    DialogOnItemClickListener mItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the platform throws if a
        // feature is requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.receipt_custom_dialog);

        title = (TextView) this.findViewById(R.id.title);
        btnLeft = (Button) this.findViewById(R.id.close);
        btnRight = (Button) this.findViewById(R.id.submint);
        bodys = (TextView) this.findViewById(R.id.bodys);
        line = (View) this.findViewById(R.id.line);
        // initView uses the views found just above, so it must stay after the lookups.
        initView();
    }

    public ReceiptDialog(Context context, String titleStr,String bodysStr,String closeStr,String submintStr) {
        // A theme resource of 0 makes Dialog fall back to the context's default dialog theme.
        super(context, 0);
        this.context = context;
        this.titleStr = titleStr;
        this.bodysStr = bodysStr;
        this.closeStr = closeStr;
        this.submintStr = submintStr;
    }

    private void initView() {
        if(!TextUtils.isEmpty(titleStr)){
            title.setText(titleStr);
        }else{
            title.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bodysStr)){
            bodys.setText(bodysStr);
        }else{
            bodys.setVisibility(View.GONE);
        }
        // The left label is set even when it is empty, and the empty case then hides the button
        // together with the divider.
        btnLeft.setText(closeStr);
        if(TextUtils.isEmpty(closeStr)){
            btnLeft.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // The right button has no emptiness check, so it stays visible even with an empty label.
        btnRight.setText(submintStr);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, neither button dismisses the dialog, and it stays open until it is
        // closed some other way.
        if (v.getId() == R.id.close) {
            if (mItemClickListener != null) {
                mItemClickListener.lefrClick();
                dismiss();
            }
        }else if(v.getId() == R.id.submint){
            if(mItemClickListener != null){
                mItemClickListener.rightClick();
                dismiss();
            }
        }
    }

    /**
     * Sets the button callback
     * @param itemClickListener
     */
    public void setOnClickListener(DialogOnItemClickListener itemClickListener) {
        // onClick reads this field at click time, so the listener can be set before or after
        // show().
        mItemClickListener = itemClickListener;
    }

    /**
     * Receives clicks on the left and right buttons
     */
    public interface DialogOnItemClickListener {
        public void lefrClick();
        public void rightClick();
    }
}
