/*
 * Authorizes this device for a work account through phone verification. The intent supplies the
 * work number, password and registered phone numbers. The first number is preselected, and a
 * SelectFragment can send another choice back through handler. The SMS and phone-call buttons call
 * applyPost, which asks the server to deliver a code. On success, a 60-second countdown keeps both
 * buttons disabled. A four-character code enables submit, and accreditPost sends that code with a
 * device identifier, closing the screen on success. When no numbers are supplied, the number
 * button and both code buttons are disabled.
 */
package com.belrario.onsite.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.user.event.MessageCheckEvent;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.onsite.widget.SelectFragment;
import com.belrario.utils.DeviceUtil;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 手机授权
 */
public class AuthorizationActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Receives the number picked in SelectFragment: message what 2 carries it in its data bundle
     * under the key "bankName", and it becomes the mobileNo button's text. Other message codes are
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2:
                    String phoneSter = (String) msg.getData().get("bankName");
                    mobileNo.setText(phoneSter);
                    break;
                default:
                    break;
            }
        }

        ;
    };
    private final String TAG = getClass().getName();
    private EditText smsCode;
    private Button phoneCodeBtn;
    private Button smsCodeBtn;
    private Button mobileNo;
    private Button submit;
    private String workNo;
    private String workPwd;
    private Context mContext;
    /**
     * Registered numbers from the intent; null or empty when none were passed. Its first entry is
     * the default number.
     */
    private List<String> phoneLsit;
    private Button timeview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
        mContext = this;
        // Both extras are null when absent, and then a null value is put into the request
        // parameters.
        workNo = getIntent().getStringExtra("workNo");
        workPwd = getIntent().getStringExtra("workPwd");
        try {
            phoneLsit = getIntent().getStringArrayListExtra("phoneLsit");

        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        timeview = (Button) findViewById(R.id.timeview);
        mobileNo = (Button) findViewById(R.id.mobileNo);
        smsCode = (EditText) findViewById(R.id.smsCode);
        smsCodeBtn = (Button) findViewById(R.id.smsCodeBtn);
        phoneCodeBtn = (Button) findViewById(R.id.phoneCodeBtn);
        submit = (Button) findViewById(R.id.submit);
        smsCodeBtn.setOnClickListener(this);
        phoneCodeBtn.setOnClickListener(this);
        submit.setOnClickListener(this);
        // Submit starts disabled; only the text watcher below or a failed grant request can turn
        // it on.
        submit.setEnabled(false);

        // With no numbers there is nothing to verify, so the number picker and both code buttons
        // are disabled and applyPost cannot be reached.
        if (phoneLsit == null || phoneLsit.size() == 0) {
            mobileNo.setHint("请先去老系统登记你的手机号码");
            mobileNo.setEnabled(false);
            smsCodeBtn.setEnabled(false);
            phoneCodeBtn.setEnabled(false);
        } else {
            mobileNo.setText(phoneLsit.get(0));
        }

        findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("手机授权");
        mobileNo.setOnClickListener(this);
        smsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

                // Submit is enabled only when the length is exactly 4. This watcher disables it at
                // any other length.
                submit.setEnabled(arg0.length() == 4);


            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobileNo:

                // The picker gets type 40, a title and the number list, and reports the choice
                // through handler. The cast holds because getStringArrayListExtra returns an
                // ArrayList.
                SelectFragment followupTypeSelectFragment = new SelectFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 40);
                bundle.putString("title", "选择你的手机号");
                bundle.putStringArrayList("list", (ArrayList<String>) phoneLsit);
                followupTypeSelectFragment.setArguments(bundle);
                followupTypeSelectFragment.setHandler(handler);
                followupTypeSelectFragment.show(getSupportFragmentManager(),
                        "selectFragment");

                break;
            case R.id.smsCodeBtn://短信验证

                // Both code buttons are disabled before the request. They come back when the
                // countdown finishes, when the request fails, or on an error code containing "错误码".
                phoneCodeBtn.setEnabled(false);
                smsCodeBtn.setEnabled(false);
                applyPost(1);

                break;
            case R.id.phoneCodeBtn://电话验证

                // Same disabling as the SMS case, so only one code request can be in flight.
                // messageType 2 selects the phone-call variant.
                phoneCodeBtn.setEnabled(false);
                smsCodeBtn.setEnabled(false);
                applyPost(2);


                break;

            case R.id.submit:

                // Submit is disabled while the grant request runs. After a network error it is
                // re-enabled if the code is still four characters. After a server rejection it
                // stays off until the code text changes and the watcher runs again.
                submit.setEnabled(false);
                accreditPost();

                break;
            case R.id.btn_back:
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Requests a verification code for the chosen number, with messageType 1 from the SMS button
     * and 2 from the phone-call button. On success, type 2 shows a dialog and type 1 shows an SMS
     * toast; either way the countdown starts. On a server failure without that marker, both
     * buttons stay disabled.
     */
    private void applyPost(final int messageType) {
        showLoadDialog(this, null);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("workNo", workNo);
        params.put("version", "1");
        params.put("messageType", messageType + "");
        params.put("mobile", mobileNo.getText().toString());
        params.put("workPwd", workPwd);
        final String url = "https://api.example/jjrplus/mobile_grant/messageCheck";
        RequestHelper.getLogin(TAG, url, params, new FastJsonCallback(
                mContext, url, params) {
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext,
                        mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
                phoneCodeBtn.setEnabled(true);
                smsCodeBtn.setEnabled(true);
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                if (response.isSuccess()) {
                    if (messageType == 2) {
                        showDiaog();
                    } else {
                        ToastUtil.showSingletonToast(mContext, "请求成功,请注意查收你短信");
                    }
                    timeview.setVisibility(View.VISIBLE);
                    // 60000 ms total with a 1000 ms tick: the label counts down about once per
                    // second, and onFinish re-enables the buttons after one minute.
                    AccreditCountDown accreditCountDown = new AccreditCountDown(60000, 1000);
                    accreditCountDown.start();

                } else {

                    // Error code "99999" shows nothing; any other failure shows the server's
                    // message.
                    if (!response.getErrorCode().equals("99999")) {
                        if (response.getErrorCode().contains("错误码")) {
                            phoneCodeBtn.setEnabled(true);
                            smsCodeBtn.setEnabled(true);

                        }
                        ToastUtil.showSingletonToast(mContext, response.getErrorMsg());
                    }
                }
            }
        });
    }

    public void onEvent(MessageCheckEvent event) {

    }

    /**
     * Shown only after a phone-call code request succeeds; the dialog is built with MyDialogStyle
     * and the value 10.
     */
    private void showDiaog() {
        MyDialog myDialog = new MyDialog(AuthorizationActivity.this, null, R.style.MyDialogStyle, 10);
        myDialog.show();
    }

    private void accreditPost() {
        // Identifies the device by its UUID. When that comes back empty, the work number is sent
        // in its place.
        String mobileInfo = DeviceUtil.getUUID(getApplicationContext());
        if (TextUtils.isEmpty(mobileInfo)) {
            mobileInfo = workNo;
        }
        showLoadDialog(this, null);
        HashMap<String, String> params = new HashMap<>();
        params.put("workNo", workNo);
        params.put("mobile", mobileNo.getText().toString());
        params.put("mobileInfo", mobileInfo);
        params.put("message", smsCode.getText().toString());
        params.put("version", "1");
        final String url = "https://api.example/jjrplus/mobile_grant/grant";
        RequestHelper.getLogin(TAG, url, params, new FastJsonCallback(
                mContext, url, params) {
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext,
                        mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
                // Submit comes back only when the entered code still has exactly four characters,
                // matching the watcher's rule.
                submit.setEnabled(smsCode.getText().length() == 4);
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                if (response.isSuccess()) {

                    // The toast uses the application context because the activity finishes
                    // immediately after.
                    ToastUtil.showToast(getApplicationContext(), "授权成功");
                    finish();

                } else {

                    if (!response.getErrorCode().equals("99999")) {
                        ToastUtil.showToast(getApplicationContext(), response.getErrorMsg());
                    }
                }
            }
        });
    }

    /**
     * Countdown that holds both code buttons disabled after a successful request and shows the
     * remaining seconds in timeview. Being an inner class, it reaches the activity's views
     * directly.
     */
    class AccreditCountDown extends CountDownTimer {

        public AccreditCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Ending the countdown restores both code buttons and hides the counter label.
            phoneCodeBtn.setEnabled(true);
            smsCodeBtn.setEnabled(true);
            timeview.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are divided by 1000 and truncated, so 59500 ms shows 59.
            timeview.setText(String.format("已发送(%d)", millisUntilFinished / 1000));
        }

    }

}
