/*
 * Shows one discount's details. onCreate binds the views, sets up the title bar, reads discountId
 * from the launching intent and requests /zhuchang/v1/discount/detail with it. A successful
 * response is parsed into a DiscountDetailsBean, which fills the text views and is kept so the
 * edit button can hand it to SaveOrUpdateDiscountActivity. An onEvent call with
 * REFRESH_DISCOUNTDETAILS repeats the request with the same id. A loading dialog covers each
 * request and is closed in the error callback or in the response's finally block.
 */
package com.belrario.onsite.projectinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.buildingcircle.utils.StringUtils;
import com.belrario.entity.HttpRes;
import com.belrario.mobile.datastatistics.DSAgent;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.projectinfo.entities.DiscountDetailsBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.interf.BaseViewInterface;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;

/**
 * @Des 楼盘详情-折扣详情界面
 */
public class DiscountDetailsActivity extends BaseActivity implements BaseViewInterface {
    private final String TAG = getClass().getName();
    /**
     * onEvent compares incoming event strings against this value to decide whether to reload.
     */
    public static final String REFRESH_DISCOUNTDETAILS="refresh_discountdetails";
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_discount_title)
    TextView tvDiscountTitle;
    @Bind(R.id.tv_property_type)
    TextView tvPropertyType;
    @Bind(R.id.tv_discount_type)
    TextView tvDiscountType;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_bz)
    TextView tvBz;

    private Context mContext;
    private Intent intent;
    private DiscountDetailsBean discountDetailsBean;
    /**
     * This stays 0 when the intent has no "discountId" extra, and the request then sends "0".
     */
    private int discountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_details);
        mContext = this;
        // Binding has to come before initView, because initView writes to the bound title and
        // button views.
        ButterKnife.bind(this);
        initView();
        // getIntentData calls initData itself, so the request starts only after discountId has
        // been read.
        getIntentData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.str_discount_detail));//折扣详情
        btnBack.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.str_edit));//编辑
        tvRight.setVisibility(View.VISIBLE);
    }

    public void getIntentData() {
        if(getIntent()!=null){
            discountId = getIntent().getIntExtra("discountId", 0);
        }
        initData();
    }

    @Override
    public void initData() {
        getDiscountDetails(discountId);
    }

    private void getDiscountDetails(int discountId) {
        // Without a network the method returns before showing the dialog, so the views keep their
        // layout defaults.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            return;
        }
        showLoadDialog(mContext, this.getResources().getString(R.string.str_loading_requesting));

        HashMap<String, String> params = new HashMap<>();
        // The id travels as text, so an id of 15 is sent as "15".
        params.put("discountId", String.valueOf(discountId));

        RequestTemplateManagement requestTemplateManagement = RequestTemplateManagement.getInstance();//公共部分
        final String url = requestTemplateManagement.getCommonURL("/zhuchang/v1/discount/detail");

        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    if (response.isSuccess()) {
                        // The parsed bean is stored in the field so that a later edit tap passes
                        // on the most recently loaded data. If parsing throws, the catch shows the
                        // data-exception toast and finally still closes the dialog.
                        discountDetailsBean = (DiscountDetailsBean) RequestUtil.dataJson(response.getData(), DiscountDetailsBean.class);
                        setDiscountView(discountDetailsBean);
                    } else {
                        // When the server gives no error message, the generic load-failure string
                        // is shown instead.
                        ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                } finally {
                    closeLoadDialog();
                }
            }
        });
    }

    private void setDiscountView(DiscountDetailsBean discountDetailsBean) {
        if (discountDetailsBean != null) {
            tvDiscountTitle.setText(discountDetailsBean.getContentStr());
            tvPropertyType.setText(discountDetailsBean.getProTypeStr());
            tvDiscountType.setText(discountDetailsBean.getTypeStr());

            // The amount goes through CommonUtils.transformationNumber with 2 as its second
            // argument and is shown with a ￥ prefix.
            tvMoney.setText("￥"+CommonUtils.transformationNumber(discountDetailsBean.getJe(),2));

            // An empty begin date is shown as 不限 rather than left blank. The end date below
            // follows the same rule.
            if (StringUtils.isEmpty(discountDetailsBean.getBeginDate())) {
                tvStartTime.setText("不限");
            } else {
                tvStartTime.setText(discountDetailsBean.getBeginDate());
            }
            if (StringUtils.isEmpty(discountDetailsBean.getEndDate())) {
                tvEndTime.setText("不限");
            } else {
                tvEndTime.setText(discountDetailsBean.getEndDate());
            }
            // An empty remark is shown as 无.
            if (StringUtils.isEmpty(discountDetailsBean.getBz())) {
                tvBz.setText("无");
            } else {
                tvBz.setText(discountDetailsBean.getBz());
            }
        } else {
            ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                // The analytics event is recorded before the editor is opened.
                DSAgent.onEvent("A84598016","");
                intent = new Intent(mContext, SaveOrUpdateDiscountActivity.class);
                intent.putExtra("operation",1);//编辑
                // The bean is passed exactly as currently held, which is null if no response has
                // been parsed yet.
                intent.putExtra("discountDetailsBean", discountDetailsBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onEvent(String event) {
        if (event.equals(REFRESH_DISCOUNTDETAILS)){
            getDiscountDetails(discountId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
