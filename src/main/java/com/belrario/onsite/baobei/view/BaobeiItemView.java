/*
 * Builds one labelled row of values from the item_baobei_model layout, optionally with copy, SMS,
 * call and IM buttons. initView inflates the layout once and caches its child views. The setters
 * then fill in the texts, toggle each button group's visibility and attach click listeners. The
 * inner listener classes capture a context and a number at attach time, so the number each button
 * uses is fixed until its setter is called again.
 */
package com.belrario.onsite.baobei.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.onsite.R;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

public class BaobeiItemView extends LinearLayout {

    /**
     * The label can be split across lable and lable2 so that long labels wrap onto a second text
     * view.
     */
    private TextView value, lable, lable2;

    private RelativeLayout baobei_btn_layout;
    private ImageView message_btn, callNo;
    private TextView copy, leIM;

    /**
     * Root of the inflated layout, exposed publicly; all cached children are looked up inside it.
     */
    public View view_parent;

    /**
     * Hides lable2 and sets the text as given, with no trailing colon, unlike setLableText.
     */
    public void setTitle(String str) {
        lable2.setVisibility(GONE);
        lable.setText(str);
    }

    /**
     * Labels longer than five characters are split after the fifth character. For example,
     * "ABCDEFG" gives lable "ABCDE " and lable2 "FG：". A label of exactly five characters stays on
     * one line with the colon appended, and null becomes "null：" through string concatenation.
     */
    public void setLableText(String str) {
        if (str != null && str.length() > 5) {
            String str_lable1 = str.substring(0, 5);
            String str_lable2 = str.substring(5, str.length());
            lable.setText(str_lable1 + " ");
            lable2.setText(str_lable2 + "：");
            lable2.setVisibility(VISIBLE);
        } else {
            lable.setText(str + "：");
            lable2.setVisibility(GONE);
        }
    }

    public void setValueText(String str) {
        value.setText(str);
    }

    public void setValueColor(int color) {
        value.setTextColor(color);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE), as do setPhoneView and
     * setLeIM.
     */
    public void setCopyBtView(int i) {
        copy.setVisibility(i);
    }

    public BaobeiItemView(Context context) {
        super(context);
        initView(context);
    }

    public BaobeiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shows or hides the whole button container, including the SMS and call icons.
     */
    public void setPhoneView(int i) {
        baobei_btn_layout.setVisibility(i);
    }

    /**
     * 设置leIM
     *
     * @param i 是否显示 le”小图标
     */
    public void setLeIM(int i) {
        leIM.setVisibility(i);
    }

    /**
     * 设置leIM 点击打开IM 监听
     */
    public void setLeImListener(Activity activity, String wrokerNo) {
        leIM.setOnClickListener(new LeIMListener(activity, wrokerNo));
    }

    /**
     * Both buttons get the same number, so the SMS and call actions always target one phone.
     */
    public void setPhoneLitener(Context context, String phone) {
        message_btn.setOnClickListener(new MsgListener(context, phone));
        callNo.setOnClickListener(new TelPhoneListener(context, phone));
    }

    public void setCopyListener(OnClickListener ocl) {
        copy.setOnClickListener(ocl);
    }

    private void initView(Context context) {
        // Inflates with a null root and adds the result as a child. If inflation returned null,
        // every cached view would stay null, and the setters would throw.
        view_parent = View.inflate(context, R.layout.item_baobei_model, null);
        if (view_parent != null) {
            this.addView(view_parent);

            lable = (TextView) view_parent.findViewById(R.id.baobei_model_lable);
            lable2 = (TextView) view_parent.findViewById(R.id.baobei_model_lable2);
            value = (TextView) view_parent.findViewById(R.id.baobei_model_vaule);

            baobei_btn_layout = (RelativeLayout) view_parent.findViewById(R.id.baobei_btn_layout);

            message_btn = (ImageView) view_parent.findViewById(R.id.message_btn);

            callNo = (ImageView) view_parent.findViewById(R.id.callNo);

            copy = (TextView) view_parent.findViewById(R.id.copy);
            leIM = (TextView) view_parent.findViewById(R.id.le_im);
        }
    }

    class TelPhoneListener implements OnClickListener {

        private Context context;
        private String mobileNo;

        private TelPhoneListener(Context context, String mobileNo) {
            this.context = context;
            this.mobileNo = mobileNo;
        }

        /**
         * ACTION_CALL places the call directly rather than opening the dialer. Without the call
         * permission startActivity throws, and the catch shows a toast instead of crashing.
         */
        @Override
        public void onClick(View view) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mobileNo));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showSingletonToast(context, "没有权限");
            }
        }
    }

    class LeIMListener implements OnClickListener {

        private Activity context;
        private String workerNo;

        public LeIMListener(Activity context, String workerNo) {
            this.context = context;
            this.workerNo = workerNo;
        }


        @Override
        public void onClick(View v) {
            CommonUtils.openIM(context, workerNo);
        }
    }

    class MsgListener implements OnClickListener {

        private Context context;
        private String mobileNo;

        private MsgListener(Context context, String mobileNo) {
            this.context = context;
            this.mobileNo = mobileNo;
        }

        @Override
        public void onClick(View v) {
            // The smsto: URI opens an SMS composer addressed to the number, with an empty body
            // preset.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobileNo));
            intent.putExtra("sms_body", "");
            context.startActivity(intent);
        }
    }
}
