/*
 * Lets the user enter a customer's mobile number, checks its format, and asks the server whether
 * an order can be started for that number in the current project. Depending on the answer the
 * screen shows an inline tip or a confirm dialog, or moves straight on to SelectSourceActivity.
 * One dialog variant instead saves an order through requestSaveData, which then opens
 * SelectUserStatusActivity or SelectTuanGouActivity depending on whether the saved order has
 * discounts. Both requests show the loading dialog first and close it when a response or error
 * arrives.
 */
package com.belrario.onsite.inputorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.inputorder.entities.CheckSaveOrderBean;
import com.belrario.onsite.inputorder.entities.SaveOrderSuccessBean;
import com.belrario.onsite.inputorder.event.CheckSaveOrderEvent;
import com.belrario.onsite.inputorder.event.InputOrderClassFinishEvent;
import com.belrario.onsite.inputorder.event.InputSaveOrderEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.util.VerifyUtil;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class InputPhoneActivity extends BaseActivity {
    private final String TAG = getClass().getName();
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
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    private Context mContext;

    /**
     * Holds the most recent confirm dialog; each result that needs confirmation replaces it with a
     * new one.
     */
    private MyDialog myDialog;


    @OnClick({R.id.btn_back, R.id.tv_right})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.tv_right:
                String phone = edPhone.getText().toString();

                // The pattern needs exactly eleven digits starting with 1 and a second digit from
                // 3 to 8: "13812345678" passes, while "12812345678" or a ten-digit number is
                // rejected with a toast and no request is sent.
                if (!VerifyUtil.verifyInfo(phone, "^(1(([345678][0-9])|(45)|(47)))\\d{8}$")) {
                    ToastUtil.showSingletonToast(this, "请输入正确的手机号");
                } else {
                    requestData(phone);


                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_order);
        mContext = this;
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_inputorder_title));
        tvRight.setText(getString(R.string.str_btn_next));
    }

    /**
     * @param phone
     * @todo:检测是否存在收款订单
     */
    private void requestData(final String phone) {

        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));

        Map<String, String> map = new HashMap<String, String>();
        // Appending "" turns the project id into text, since the map holds only Strings.
        map.put("projectId", UserPreferenceUtils.getInstance(this).getCurrentProject().getProjectId() + "");
        map.put("mobile", phone);
        map.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());

        String url = "https://onsite.example/zhuchang/v1/order/checkSaveOrder";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(mContext, url, map) {

            @Override
            public void _onError(Throwable error) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes data) {
                // The dialog is closed before parsing, so it also goes away when parsing throws
                // and the catch below runs.
                closeLoadDialog();
                try {

                    if (data.isSuccess()) {

                        CheckSaveOrderBean bean = (CheckSaveOrderBean) RequestHelper.dataJson(data.getData(), CheckSaveOrderBean.class);
                        // A failed check shows the server's tip inline and stops; no dialog or
                        // navigation follows.
                        if(bean.isFail()){

                           tvTip.setText(bean.getTips());
                            tvTip.setVisibility(View.VISIBLE);
                            return;
                        }
                        //再展 返回类型
                        if (bean.isBuyAgain()) {
                            myDialog = new MyDialog(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestSaveData();
                                }
                            }, R.style.MyDialogStyle, 3, bean.getTips() + "\n");
                            myDialog.show();
                            return;
                        }
                        //正常返回类型
                        if (TextUtils.isEmpty(bean.getTips())) {
                            Intent intent = new Intent(InputPhoneActivity.this, SelectSourceActivity.class);
                            // The number is read again from the input, so text edited while the
                            // request ran is what gets passed on.
                            String phone = edPhone.getText().toString();
                            intent.putExtra("phone", phone);
                            startActivity(intent);

                        } else {
                            //其他返回类型
                            myDialog = new MyDialog(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(mContext, SelectSourceActivity.class);
                                    String phone = edPhone.getText().toString();
                                    intent.putExtra("phone", phone);
                                    startActivity(intent);
                                }
                            }, R.style.MyDialogStyle, 3, bean.getTips() + "\n");
                            myDialog.show();
                        }
                        return;

                    } else if (!data.getErrorCode().equals("99999")) {
                        ToastUtil.showToast(mContext, TextUtils.isEmpty(data.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));

                }

            }

        });


    }


    public void onEvent(CheckSaveOrderEvent event) {


    }

    /**
     * @todo:保存订单
     */
    private void requestSaveData() {

        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));

        Map<String, String> map = new HashMap<String, String>();
        // The number is taken from the input at confirmation time and is not checked against the
        // pattern again.
        String phone = edPhone.getText().toString();

        map.put("projectId", UserPreferenceUtils.getInstance(this).getCurrentProject().getProjectId() + "");
        // The save request sends the number under customerMobile, while the check used mobile.
        map.put("customerMobile", phone);
        map.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());

        String url = "https://onsite.example/zhuchang/v1/order/saveOrder";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(mContext, url, map) {

            @Override
            public void _onError(Throwable error) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes data) {
                closeLoadDialog();
                try {

                    if (data.isSuccess()) {

                        SaveOrderSuccessBean bean = (SaveOrderSuccessBean) RequestHelper.dataJson(data.getData(), SaveOrderSuccessBean.class);
                        //显示客户状态界面
                        if ( bean.getDiscounts()==null || bean.getDiscounts().size() == 0) {

                            Intent intent = new Intent(InputPhoneActivity.this, SelectUserStatusActivity.class);
                            // The order id goes in as a String extra, whatever its type, under the
                            // key orderId.
                            intent.putExtra("orderId", bean.getOrderId() + "");
                            intent.putExtra("isOrderDetailFrom",false);
                            startActivity(intent);
                            return;
                        } 

                        //显示领取梭团的界面
                        Intent intent = new Intent(InputPhoneActivity.this, SelectTuanGouActivity.class);
                        intent.putExtra("orderId", bean.getOrderId() + "");
                        intent.putExtra("isDetailFrom",false);
                        startActivity(intent);

                        return;

                    } else if (!data.getErrorCode().equals("99999")) {
                        ToastUtil.showToast(mContext, TextUtils.isEmpty(data.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));

                }

            }

        });


    }

    public void onEvent(InputSaveOrderEvent event) {

    }

    /**
     * @param event
     * @todo:结束当前activity
     */
    public void onEvent(InputOrderClassFinishEvent event) {
        // Receiving this event closes the phone input screen.
        finish();
    }
}
