/*
 * Collects a second-hand property receipt: the amount, an optional name of someone paying on the
 * owner's behalf, and one of three payment methods. It submits them to the receipt API and, on
 * success, opens ScanCodeActivity with the result. The toggle and the three check boxes write
 * payMode and payOther as the user changes them. At submit time getMsgBody reads those fields
 * together with the amount text and the stored worker id and name. getData checks the input before
 * any request is sent, and the loading dialog it opens is closed in both network callbacks.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.R;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.ReceiptSumit;
import com.belrario.receipt.msgbody.MethodCode700001;
import com.belrario.receipt.utils.PriceTextWatcher;
import com.belrario.receipt.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:二手房收款
 */
public class EsfReceiptActivity extends BaseActivity implements View.OnClickListener {
    private ImageView leftImageBtn;//返回按钮
    private TextView toptitle;//标题
    private RelativeLayout daifuLayout;//是否代付界面
    private EditText inputPrice, daifuName;//输入收款金额,代付人姓名
    private SwitchCompat choice;//是否代付按钮
    private RelativeLayout cardLayout;//银行卡布局
    private RelativeLayout zfbLayout;//支付宝布局
    private RelativeLayout weixinLayout;//微信布局
    private CheckBox card, zfb, weixin;
    private Button submit;//下一步提交按钮

    /**
     * Starts at 3 to match the bank card box, which initView checks before that box's listener is
     * attached. Each check box listener overwrites it when its own box becomes checked.
     */
    private int payMode = 3;//支付方式 1-微信 2-支付宝 3-银行卡
    /**
     * Kept in step with the toggle by setDaiFuview. getData also reads it to decide whether the
     * payer name is required.
     */
    private int payOther = 2;//代付标识 1-代付 2-正常制单
    private int projectId;
    private int projectType = 3;//物业类型 3-二手房
    private int receiveType = 1;//收款类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_esf);
        initView();
    }

    private void initView() {
        leftImageBtn = (ImageView) findViewById(R.id.leftImageBtn);
        leftImageBtn.setOnClickListener(this);
        toptitle = (TextView) findViewById(R.id.toptitle);
        toptitle.setText("二手收款");
        daifuLayout = (RelativeLayout) findViewById(R.id.daifu_layout);
        inputPrice = (EditText) findViewById(R.id.inputPrice);
        inputPrice.addTextChangedListener(new InputPriceListener());
        daifuName = (EditText) findViewById(R.id.daifuName);
        daifuName.setHorizontallyScrolling(true);
        choice = (SwitchCompat) findViewById(R.id.choice);
        choice.setOnCheckedChangeListener(new ChoiceListener());
        // Called once here so that payOther and the payer-name section match the toggle's starting
        // state, because the listener only fires on later changes.
        setDaiFuview();

        cardLayout = (RelativeLayout) findViewById(R.id.cardLayout);
        cardLayout.setOnClickListener(this);
        zfbLayout = (RelativeLayout) findViewById(R.id.zfbLayout);
        zfbLayout.setOnClickListener(this);
        weixinLayout = (RelativeLayout) findViewById(R.id.weixinLayout);
        weixinLayout.setOnClickListener(this);
        card = (CheckBox) findViewById(R.id.checkbox_card);
        zfb = (CheckBox) findViewById(R.id.checkbox_zfb);
        weixin = (CheckBox) findViewById(R.id.checkbox_weixin);
        // Checked before CardListener is attached, so no callback runs and payMode keeps its
        // default of 3.
        card.setChecked(true);
        card.setOnCheckedChangeListener(new CardListener());
        zfb.setOnCheckedChangeListener(new ZfbListener());
        weixin.setOnCheckedChangeListener(new Weixinlistener());

        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(this);

        inputPrice.addTextChangedListener(new PriceTextWatcher(inputPrice));
    }

    /**
     * 是否代付按钮监听类
     */
    class ChoiceListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setDaiFuview();
        }
    }

    /**
     * 输入金额监听器
     */
    class InputPriceListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 支付方式-微信按钮监听
     */
    class Weixinlistener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking this box unchecks the other two. Their listeners then receive false but
            // leave them unchecked, because this box is now checked. Unchecking this box while the
            // other two are off checks it again, so one method always stays selected. For example,
            // tapping the WeChat row while WeChat is the only checked box re-checks it, and
            // payMode stays 1.
            if (isChecked) {
                payMode = 1;
                zfb.setChecked(false);
                card.setChecked(false);
            } else {
                if (!card.isChecked() && !zfb.isChecked()) {
                    weixin.setChecked(true);
                }
            }
        }
    }

    /**
     * 支付方式-支付宝按钮监听
     */
    class ZfbListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same rule as the WeChat listener, with payMode 2.
            if (isChecked) {
                payMode = 2;
                card.setChecked(false);
                weixin.setChecked(false);
            } else {
                if (!card.isChecked() && !weixin.isChecked()) {
                    zfb.setChecked(true);
                }
            }
        }
    }

    /**
     * 支付方式-银行卡按钮监听
     */
    class CardListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same rule again with payMode 3; this is the box checked at start.
            if (isChecked) {
                payMode = 3;
                zfb.setChecked(false);
                weixin.setChecked(false);
            } else {
                if (!zfb.isChecked() && !weixin.isChecked()) {
                    card.setChecked(true);
                }
            }
        }
    }

    /**
     * 是否显示非本人支付界面
     */
    private void setDaiFuview() {
        // Reads the toggle itself rather than a callback argument, so the same method also serves
        // the first call from initView.
        boolean isChecked = choice.isChecked();
        if (isChecked) {
            payOther = 1;
            daifuLayout.setVisibility(View.VISIBLE);
        } else {
            payOther = 2;
            daifuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.project_layout || vId == R.id.receipt_type_layout) {
            return;
        }
        if (vId == R.id.submit) {
            //生成二维码提交
            getData();
        } else if (vId == R.id.cardLayout) {
            // Tapping a row flips its box and leaves the box's listener to update payMode and the
            // other boxes. If the row's box was the only checked one, that listener undoes the
            // uncheck.
            card.setChecked(!card.isChecked());
        } else if (vId == R.id.zfbLayout) {
            zfb.setChecked(!zfb.isChecked());
        } else if (vId == R.id.weixinLayout) {
            weixin.setChecked(!weixin.isChecked());
        } else if (vId == R.id.leftImageBtn) {
            onBackPressed();
        }
    }

    /**
     * 获取收款申请接口所需参数
     */
    private void getData() {
        // The checks run in order and stop at the first failure: an empty amount, then the payer
        // name (only when paying on behalf is on), then the numeric value.
        if (TextUtils.isEmpty(inputPrice.getText().toString())) {
            ToastUtil.showSingletonToast(this, "请输入收款金额");
            return;
        } else if (payOther == 1 && TextUtils.isEmpty(daifuName.getText().toString())) {
            ToastUtil.showSingletonToast(this, "请输入代付人姓名");
            return;
        }

        // An amount that does not parse, or parses to exactly zero such as "0.00", stops the
        // submit here.
        try {
            // The parsed value is used only for this check; getMsgBody sends the raw text. Text
            // such as "." makes valueOf throw and falls into the catch below.
            double price = Double.valueOf(inputPrice.getText().toString());
            if (price == 0) {
                ToastUtil.showSingletonToast(this, "收款金额不能为零");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showSingletonToast(this, "请输入正确的收款金额");
            return;
        }

        // The dialog opened here is closed in both the error callback and the response callback.
        showLoadDialog(this, "提交中...");
        Map<String, String> params = new HashMap<>();
        // These three entries make up the whole parameter map sent to the receipt API url: two
        // fixed codes and the JSON built by getMsgBody.
        params.put("serviceCode", "40012");
        params.put("methodCode", "70001");
        params.put("msgBody", getMsgBody());
        String url = ReceiptUrl.getApiUrl(this);
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(this, url, params) {

            @Override
            public void _onError(Throwable error) {
                closeLoadDialog();
                ToastUtil.showSingletonToast(EsfReceiptActivity.this, "提交失败");
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                if (response.isSuccess()) {
                    // On success, the data is parsed into ReceiptSumit and handed to
                    // ScanCodeActivity with receipType 2 and the payMode in effect when the
                    // response arrives. On failure, the server's error message is shown instead.
                    ReceiptSumit receiptSumit = (ReceiptSumit) RequestUtil.dateJson(response.getData(), ReceiptSumit.class);
                    Intent intent = new Intent(EsfReceiptActivity.this, ScanCodeActivity.class);
                    intent.putExtra("receiptSumit", receiptSumit);
                    intent.putExtra("receipType", 2);
                    intent.putExtra("payMode", payMode);
                    startActivity(intent);
                } else {
                    ToastUtil.showSingletonToast(EsfReceiptActivity.this, response.getErrorMsg());
                }

            }
        });

    }

    /**
     * 拼装生成二维码所需参数
     *
     * @return 接口所需msgbody
     */
    private String getMsgBody() {
        // Both values fall back to an empty string when nothing is stored.
        String workerId = AppPrefs.get(this).getString(AppPrefs.WORKERID, "");
        String workName = AppPrefs.get(this).getString(AppPrefs.NAME, "");
        // The amount goes in as the text the user typed, not as the parsed double. The payer name
        // is passed even when paying on behalf is off, and the four trailing arguments are empty
        // strings.
        MethodCode700001 methodCode700001 = new MethodCode700001(workerId, workName, payOther, projectType,
                inputPrice.getText().toString(), payMode, receiveType, projectId,
                daifuName.getText().toString(), "", "",
                "", "");
        return JSON.toJSONString(methodCode700001);
    }

    @Override
    public void onEvent(String message) {
        // Only the close_receipt message finishes this screen; any other message is ignored.
        if (message.equals("close_receipt")) {
            finish();
        }
    }
}
