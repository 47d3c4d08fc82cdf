/*
 * Collects a customer's name, sex and source channel for a phone number passed in the intent. It
 * checks the entries and then sends a save-order request to the server. The source is chosen in
 * SelectSourceListActivity, which is started for request code 256, and onActivityResult fills in
 * the source text and the numeric channel. A successful save opens SelectTuanGouActivity when the
 * reply lists discounts and SelectUserStatusActivity otherwise, passing the new order id either
 * way. An InputOrderClassFinishEvent closes this screen.
 */
package com.belrario.onsite.inputorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.inputorder.entities.SaveOrderSuccessBean;
import com.belrario.onsite.inputorder.entities.SourceListBean;
import com.belrario.onsite.inputorder.event.InputOrderClassFinishEvent;
import com.belrario.onsite.inputorder.event.SaveOrderEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.util.VerifyUtil;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SelectSourceActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.ly_top)
    RelativeLayout lyTop;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.ed_name)
    EditText edName;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.rb_male)
    RadioButton rbMale;
    @Bind(R.id.rb_female)
    RadioButton rbFemale;
    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;

    private Context mContext;
    private String phone;
    /**
     * -1 means no sex has been chosen yet. Otherwise 1 is male and 2 is female, and the value is
     * sent to the server as text.
     */
    private int customerSex = -1;
    private String customerName;
    private String source;
    /**
     * Passed to RequestHelper as the request tag.
     */
    private final String TAG = getClass().getName();
    /**
     * Stays 0 until a source comes back from the list. After that it is 3 or 4, as set in
     * onActivityResult.
     */
    private int channel;// 渠道

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_source);
        mContext = this;
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_selectsource_title));
        tvRight.setText(getString(R.string.str_btn_next));
        // Whatever the caller passed as "phone" is both shown and later sent as customerMobile
        // without being checked.
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
    }

    @OnClick({R.id.btn_back, R.id.tv_right, R.id.tv_source})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_source:
                intent = new Intent(this, SelectSourceListActivity.class);
                // This request code must match the case in onActivityResult, or the chosen source
                // is never applied.
                startActivityForResult(intent, 256);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            // The request is sent only after every field check passes. Otherwise a toast explains
            // the first field that failed.
            case R.id.tv_right://进入团购
                if (isInfoComplete()) {
                    requestData();
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.rb_male, R.id.rb_female})
    void sexChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_male:
                // Only the button that becomes checked writes a value. The uncheck call for the
                // other button is ignored, so the last selection wins, and the value never goes
                // back to -1.
                if (isChecked) customerSex = 1;
                break;
            case R.id.rb_female:
                if (isChecked) customerSex = 2;
                break;
        }
    }

    /**
     * Besides validating, this copies the name and source text into fields that requestData then
     * sends. It must therefore run right before requestData. The checks run in order and stop at
     * the first failure.
     */
    private boolean isInfoComplete() {
        boolean res = false;
        customerName = edName.getText().toString();
        source = tvSource.getText().toString();
        if (TextUtils.isEmpty(customerName)) {
            ToastUtil.showSingletonToast(this, "请输入客户姓名");
        } else if (!VerifyUtil.verifyInfo(customerName, "^[\\u4E00-\\u9FFF]+$")) {
            ToastUtil.showSingletonToast(this, "姓名只允许输入中文");
        } else if (customerSex == -1) {
            ToastUtil.showSingletonToast(this, "请选择客户性别");
        } else if (TextUtils.isEmpty(source)) {
            ToastUtil.showSingletonToast(this, "请选择客户渠道");
        } else {
            res = true;
        }
        return res;
    }

    /**
     * The loading dialog opened here is closed in both the error and the response callback.
     */
    private void requestData() {
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        Map<String, String> params = new HashMap<String, String>();
        // The empty string that is appended turns the project id into the String the params map
        // needs.
        params.put("projectId", UserPreferenceUtils.getInstance(this).getCurrentProject().getProjectId() + "");
        params.put("customerMobile", phone);
        params.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());
        params.put("customerName", customerName);
        params.put("customerSex", customerSex + "");
        params.put("channel", channel + "");
        final String url = "https://i.onsite.example/zhuchang/v1/order/saveOrder";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                // The dialog is closed before parsing, so it does not stay open if parsing throws.
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        SaveOrderSuccessBean saveOrderSuccessBean = (SaveOrderSuccessBean) RequestHelper.dataJson(response.getData(), SaveOrderSuccessBean.class);
                        // A non-empty discounts list leads to the group-buy screen. A null or
                        // empty list leads to the user-status screen.
                        if (saveOrderSuccessBean.getDiscounts() != null && saveOrderSuccessBean.getDiscounts().size() != 0) {
                            Intent intent = new Intent(mContext, SelectTuanGouActivity.class);
                            intent.putExtra("orderId", saveOrderSuccessBean.getOrderId() + "");
                            intent.putExtra("isDetailFrom", false);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, SelectUserStatusActivity.class);
                            intent.putExtra("orderId", saveOrderSuccessBean.getOrderId() + "");
                            intent.putExtra("isOrderDetailFrom", false);
                            startActivity(intent);
                        }
                    } else {
                        // Error code "99999" shows no message. Any other failure shows the
                        // server's message, or the generic load-failure text when that message is
                        // empty.
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext,
                                    TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }

            }
        });
    }


    public void onEvent(SaveOrderEvent event){
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns something other than RESULT_OK, so the previous source and
        // channel are kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256:
                    // The list screen returns its choice as a parcelable under the key "data".
                    SourceListBean sourceBean = data.getParcelableExtra("data");
                    tvSource.setText(sourceBean.getName());
                    // Any name that contains "案场自然客" maps to channel 3, and every other name maps
                    // to 4.
                    if (sourceBean.getName().contains("案场自然客")) {
                        channel = 3;
                    } else {
                        channel = 4;
                    }
                    break;
            }

        }
    }

    /**
     * Closes this screen whenever an InputOrderClassFinishEvent is delivered to it.
     */
    public void onEvent(InputOrderClassFinishEvent event) {
        finish();
    }

}
