/*
 * Runs the screen that creates a new product discount scheme or edits an existing one. The user
 * picks a property type and a discount type on separate screens and fills in content fields for
 * the chosen type. They can also set a cashback amount and choose either an unlimited term or a
 * start and end date. A single RequestSaveOrUpdateDiscountScheme collects these values: picker
 * results, the cashback switch and edit-mode prefill write into it as they happen, and onClick
 * fills the remaining fields on save. After checkEmpty passes, the request is converted to a map
 * and posted to the save or update endpoint. On success the screen finishes and broadcasts refresh
 * events on EventBus.
 */
package com.belrario.onsite.projectinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.buildingcircle.utils.StringUtils;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.projectinfo.entities.DiscountDetailsBean;
import com.belrario.onsite.projectinfo.entities.DiscountTypeBean;
import com.belrario.onsite.projectinfo.entities.PropertyTypeBean;
import com.belrario.onsite.projectinfo.entities.TimeBean;
import com.belrario.onsite.projectinfo.fragment.DiscountDateSelectFragment;
import com.belrario.onsite.projectinfo.parameter.RequestSaveOrUpdateDiscountScheme;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.interf.BaseViewInterface;
import com.belrario.onsite.util.DateUtils;
import com.belrario.onsite.util.MapOrBeanTransformationCommonUtils;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 新增或修改产品优惠方案
 */

public class SaveOrUpdateDiscountActivity extends BaseFragmentActivity implements BaseViewInterface {

    //操作类型（保存VS修改）
    private int operation = 0;

    /**
     * These values are compared with the "operation" intent extra. A missing extra reads as 0,
     * which is TYPE_SAVE, so the screen opens in create mode by default.
     */
    public static final int TYPE_SAVE = 0; //保存
    public static final int TYPE_UPDATE = 1;//修改

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;//标题
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rl_property_type) //物业类型所在容器
    RelativeLayout rlPropertyType;
    @Bind(R.id.rl_discount_type) //优惠方案分类所在容器
    RelativeLayout rlDiscountType;
    @Bind(R.id.tv_property_type)
    TextView tvPropertyType;//物业类型
    @Bind(R.id.tv_discount_type)
    TextView tvDiscountType;//优惠方案分类
    @Bind(R.id.sc_fx_setting)
    SwitchCompat scFxSetting;//返现设置
    @Bind(R.id.rl_fx_je) //返现金额所在容器
    RelativeLayout rlFxJe;
    @Bind(R.id.rg_term)
    RadioGroup rgTerm;//投放期限
    @Bind(R.id.rl_start_time)//开始时间所在容器
            RelativeLayout rlStartTime;
    @Bind(R.id.rl_end_time) //截止时间所在容器
            RelativeLayout rlEndTime;
    @Bind(R.id.et_je)
    EditText etJe;//返现金额
    @Bind(R.id.et_remarks)
    EditText etRemarks;//备注
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;//开始时间
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;//截止时间
    @Bind(R.id.ll_discount_content_01) //模板1（优惠内容）
            LinearLayout llDiscountContent_01;
    @Bind(R.id.ll_discount_content_02) //模板2（优惠内容）
            LinearLayout llDiscountContent_02;
    @Bind(R.id.ll_discount_content_03) //模板3（优惠内容）
            LinearLayout llDiscountContent_03;
    @Bind(R.id.ll_discount_content_04) //模板4（优惠内容）
            LinearLayout llDiscountContent_04;
    @Bind(R.id.ll_discount_content_05) //模板5（优惠内容）
            LinearLayout llDiscountContent_05;

    @Bind(R.id.ed_content01) //优惠1
            EditText ed_content01;
    @Bind(R.id.ed_content02) //优惠2
            EditText ed_content02;
    @Bind(R.id.ed_content03) //优惠3
            EditText ed_content03;
    @Bind(R.id.ed_content04) //优惠4
            EditText ed_content04;
    @Bind(R.id.ed_content05) //优惠5
            EditText ed_content05;
    @Bind(R.id.ed_content06) //优惠6
            EditText ed_content06;
    @Bind(R.id.ed_content07) //优惠7
            EditText ed_content07;
    @Bind(R.id.ed_content08) //优惠8
            EditText ed_content08;

    @Bind(R.id.tv_discount_content_hint) //优惠内容提示
            TextView tvDiscountContentHint;

    /**
     * mContext is simply this activity. It is used for toasts, intents and the network callbacks.
     */
    private Context mContext;
    private Intent intent;
    private PropertyTypeBean propertyTypeBean; //物业类型Bean类
    private DiscountTypeBean discountTypeBean; //优惠方案分类
    private DiscountDetailsBean discountDetailsBean;

    /**
     * This shared request object accumulates state over the screen's lifetime. proType comes from
     * onActivityResult or setUiView, type and format from the same two places, and joinFx from the
     * cashback switch listener. The remaining fields are set only when the user taps save.
     */
    private RequestSaveOrUpdateDiscountScheme requestSaveOrUpdateDiscountScheme;

    //优惠分类标识
    private final int DISCOUNT_TYPE_1 = 1;
    /**
     * The values 1 to 5 are compared with discountTypeBean.getValue(),
     * DiscountDetailsBean.getType() and the parsed request type. They decide which content
     * container is shown and which edit fields are sent.
     */
    private final int DISCOUNT_TYPE_2 = 2;
    private final int DISCOUNT_TYPE_3 = 3;
    private final int DISCOUNT_TYPE_4 = 4;
    private final int DISCOUNT_TYPE_5 = 5;

    //投放期限标识
    private final int UNLIMITED_TIME = 0;//无限期
    /**
     * checkEmpty compares discountTerm with the literal 1, which is this APPOINT_TIME value.
     */
    private final int APPOINT_TIME = 1;  //指定时间

    /**
     * The initial 1 is overwritten with UNLIMITED_TIME in initView before the user can interact
     * with the screen. After that it changes only through the radio-group listener and setUiView.
     */
    private int discountTerm = 1;//投放期限
    private final String TAG = getClass().getName();

    /**
     * setDiscountContent clears and refills this list on every save attempt. It is then serialised
     * to JSON into the request's params.
     */
    private List<String> discountContentList = new ArrayList<>();//优惠内容列表
    /**
     * isFxOpen mirrors the cashback switch. checkEmpty requires an amount only while it is true.
     */
    private boolean isFxOpen = false;//控制返现金额是否必填

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps matters. The layout must be set before binding. The request
        // object must exist before initView and getIntentData write into it. Listeners must be
        // attached before getIntentData, so that the setChecked calls inside setUiView trigger
        // them and update visibility, joinFx and discountTerm.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_discount_scheme);
        mContext = this;
        ButterKnife.bind(this);
        requestSaveOrUpdateDiscountScheme = new RequestSaveOrUpdateDiscountScheme();
        initView();
        initListener();
        getIntentData();
    }

    /**
     * 获取上个界面传递过来的参数
     */
    public void getIntentData() {
        // In update mode the form is prefilled from the parcelable "discountDetailsBean" extra. In
        // save mode it stays in the default state set by initView.
        if (getIntent() != null) {
            operation = getIntent().getIntExtra("operation",0);
            if (operation == TYPE_UPDATE) {
                discountDetailsBean = getIntent().getParcelableExtra("discountDetailsBean");
                setUiView(discountDetailsBean);
            }
        }
    }

    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        // This yields a full timestamp with date and time parts. The start-date check compares it
        // after parsing with a date-only pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = sdf.format(new Date());
        return currentTime;
    }

    /**
     * 控件点击事件
     */
    @OnClick({R.id.rl_property_type ,
            R.id.rl_discount_type
            , R.id.rl_start_time
            , R.id.rl_end_time
            , R.id.btn_back
            , R.id.tv_right})
    public void onClick(View view) {
        // All six clickable views share this handler, which branches on the view id. Only the
        // tv_right branch sends anything to the server.
        switch (view.getId()) {
            case R.id.rl_property_type: //选择物业类型
                intent = new Intent(mContext, PropertyTypeActivity.class);
                // 661 and 662 must match the request codes checked in onActivityResult. Otherwise
                // the picked value is dropped.
                startActivityForResult(intent, 661);
                break;
            case R.id.rl_discount_type: //选择优惠方案分类
                intent = new Intent(mContext, DiscountTypeActivity.class);
                startActivityForResult(intent, 662);
                break;
            case R.id.rl_start_time: //开始时间
                // A new picker fragment is shown on each click. The callback is attached after
                // show, so the selection is handled through the callback rather than through any
                // return value.
                DiscountDateSelectFragment startDiscountDateSelectFragment = DiscountDateSelectFragment.getInstance(false);
                startDiscountDateSelectFragment.show(getSupportFragmentManager(), "startDiscountDateSelectFragment");
                startDiscountDateSelectFragment.setSelectCallBack(new DiscountDateSelectFragment.SelectCallBack() {
                    @Override
                    public void callBack(TimeBean timeBean) {
                        // A picked start that compares below the current time is refused with a
                        // toast, and the field keeps its old text.
                        // Mended: both sides were parsed as "yyyy/MM/dd HH:mm", which neither the picked date
                        // (yyyy/MM/dd, no time) nor getCurrentTime (yyyy-MM-dd HH:mm:ss) matches, so the check never fired.
                        if (DateUtils.transferDateToLong("yyyy/MM/dd", timeBean.getStrTime()) < DateUtils.transferDateToLong("yyyy-MM-dd", getCurrentTime())) { //如果开始时间选择小于当前时间，则提示重新选择
                            // When a later date is picked, tvStartTime takes the picker's string
                            // as-is. The end-date check parses that same text with the yyyy/MM/dd
                            // pattern.
                            ToastUtil.showSingletonToast(mContext, "必须大于当前时间，请重新选择");
                        } else {
                            tvStartTime.setText(timeBean.getStrTime());
                        }
                    }
                });
                break;
            case R.id.rl_end_time: //截止时间
                // The end date is validated against the start date. For that reason the end picker
                // will not open until a start date is shown.
                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtil.showSingletonToast(mContext, "请选择开始时间");
                    return;
                }
                DiscountDateSelectFragment endDiscountDateSelectFragment = DiscountDateSelectFragment.getInstance(false);
                endDiscountDateSelectFragment.show(getSupportFragmentManager(), "endDiscountDateSelectFragment");
                endDiscountDateSelectFragment.setSelectCallBack(new DiscountDateSelectFragment.SelectCallBack() {
                    @Override
                    public void callBack(TimeBean timeBean) {
                        // The comparison uses <=, so an end date on the same day as the start is
                        // refused. Only a strictly later day is accepted.
                        if (DateUtils.transferDateToLong("yyyy/MM/dd", timeBean.getStrTime()) <= DateUtils.transferDateToLong("yyyy/MM/dd", tvStartTime.getText().toString())) { //如果截止时间不大于开始时间，则提示重新选择
                            ToastUtil.showSingletonToast(mContext, "截止时间必须大于开始时间，请重新选择");
                        } else {
                            tvEndTime.setText(timeBean.getStrTime());
                        }
                    }
                });

                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right: //保存或修改
                // checkEmpty shows its own toast on failure. In that case nothing is sent and the
                // request object is left as it was.
                if (checkEmpty()) {
                    // The project id comes from the current project in user preferences, not from
                    // the intent.
                    requestSaveOrUpdateDiscountScheme.setProjectId(String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
                    // The amount text is copied even when cashback is off. The server tells the
                    // two cases apart through joinFx.
                    requestSaveOrUpdateDiscountScheme.setFxJe(etJe.getText().toString());
                    requestSaveOrUpdateDiscountScheme.setBz(etRemarks.getText().toString());
                    // With an unlimited term, both dates are sent as empty strings. Any dates
                    // still shown in the hidden fields are ignored.
                    if (discountTerm == APPOINT_TIME) { //投放期限（指定时间）
                        requestSaveOrUpdateDiscountScheme.setBeginDate(tvStartTime.getText().toString());
                        requestSaveOrUpdateDiscountScheme.setEndDate(tvEndTime.getText().toString());
                    } else {
                        requestSaveOrUpdateDiscountScheme.setBeginDate("");
                        requestSaveOrUpdateDiscountScheme.setEndDate("");
                    }
                    // getType is set only by the discount-type picker or by setUiView. checkEmpty
                    // has already required the discount-type text to be non-empty before this
                    // parse runs.
                    setDiscountContent(Integer.parseInt(requestSaveOrUpdateDiscountScheme.getType())); // type为优惠分类
                    // For type 3 with "10" and "5" in ed_content04 and ed_content05, the list
                    // becomes ["10","5"]. It is sent as that JSON array string.
                    requestSaveOrUpdateDiscountScheme.setParams(JSON.toJSONString(discountContentList)); //将List列表转化为String类型

                    // Create mode sends an empty discount id. Edit mode sends the id of the bean
                    // that was passed in, which must therefore be non-null when operation is
                    // TYPE_UPDATE.
                    if (operation == TYPE_SAVE) {
                        requestSaveOrUpdateDiscountScheme.setDiscountId("");
                        saveDiscount();//提交保存请求
                    } else {
                        requestSaveOrUpdateDiscountScheme.setDiscountId(String.valueOf(discountDetailsBean.getId()));
                        updateDiscount();//提交修改请求
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * 发送保存请求
     */
    private void saveDiscount() {
        // With no network connection the method returns before the loading dialog appears. That
        // way no dialog is left open without a callback to close it.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            return;
        }
        showLoadDialog(mContext, mContext.getString(R.string.str_loading_requesting));

        // Every field of the request object becomes a string entry in the posted map. This
        // includes fields that were never set in this session.
        HashMap<String, String> params = MapOrBeanTransformationCommonUtils.toMap(requestSaveOrUpdateDiscountScheme);

        String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/discount/save");
        // TAG is passed along with the request. Both callbacks close the loading dialog, whichever
        // one fires.
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        // On success the server's message is shown as the toast. The screen then
                        // finishes, and the refresh event tells listening screens to reload the
                        // scheme list.
                        ToastUtil.showSingletonToast(mContext, response.getErrorMsg());
                        finish();
                        EventBus.getDefault().post("refresh_discountscheme");
                    } else {
                        // Error code "99999" suppresses the toast. Any other failure shows the
                        // server message, or a generic load-failure text when that message is
                        // empty.
                        if (!response.getErrorCode().equals("99999")) {// 错误码99999不处理错误提示
                            ToastUtil.showToast(mContext,
                                    TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(
                                            R.string.str_loadDataFail) : response.getErrorMsg());
                        }

                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response, including from the
                    // error-code comparison, ends in a generic data-exception toast. It is not
                    // passed on.
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }

        });
    }

    /**
     * 发送修改请求
     */
    private void updateDiscount() {
        // The update flow mirrors saveDiscount. It differs only in the endpoint and in the extra
        // refresh event.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            return;
        }
        showLoadDialog(mContext, mContext.getString(R.string.str_loading_requesting));

        HashMap<String, String> params = MapOrBeanTransformationCommonUtils.toMap(requestSaveOrUpdateDiscountScheme);

        String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/discount/update");
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        ToastUtil.showSingletonToast(mContext, response.getErrorMsg());
                        finish();
                        EventBus.getDefault().post("refresh_discountscheme");
                        // An edited scheme may also be open on a details screen. A second event is
                        // posted so that screen reloads as well.
                        EventBus.getDefault().post("refresh_discountdetails");
                    } else {
                        if (!response.getErrorCode().equals("99999")) {// 错误码99999不处理错误提示
                            ToastUtil.showToast(mContext,
                                    TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(
                                            R.string.str_loadDataFail) : response.getErrorMsg());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binder is released after super.onDestroy. After this point the @Bind fields are
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void initView() {
        // This is the default create-mode state: title and save button set, and both date rows
        // hidden for the unlimited term. setUiView may change this afterwards when editing.
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_add_discount));
        tvRight.setText(getResources().getString(R.string.str_save));
        tvRight.setVisibility(View.VISIBLE);

        /* 投放期限，默认显示无限期 */
        rlStartTime.setVisibility(View.GONE);
        rlEndTime.setVisibility(View.GONE);
        // The radio group is not checked here, so discountTerm is set directly to match the hidden
        // date rows.
        discountTerm = UNLIMITED_TIME;

    }

    @Override
    public void initData() {

    }

    /**
     * These listeners keep isFxOpen, discountTerm and the visibility of the rows in line with the
     * switch and the radio group.
     */
    private void initListener() {
        //返现是否开启 监听
        scFxSetting.setOnCheckedChangeListener(new MyCheckBoxChangeListener());
        //投放期限 监听
        rgTerm.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangeListener());

    }

    /**
     * 返现开关的监听
     */
    private class MyCheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // joinFx is written only here, as "1" or "0". If the switch never changes state, the
            // request keeps whatever joinFx it started with.
            isFxOpen = isChecked;
            if (isChecked) { //开启
                rlFxJe.setVisibility(View.VISIBLE);
                requestSaveOrUpdateDiscountScheme.setJoinFx("1");
            } else { //关闭
                rlFxJe.setVisibility(View.GONE);
                requestSaveOrUpdateDiscountScheme.setJoinFx("0");
            }
        }
    }

    /**
     * 投放期限 监听
     */
    private class MyRadioGroupOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                // Switching back to unlimited hides the date rows without clearing their text. The
                // save path ignores those dates because discountTerm is UNLIMITED_TIME.
                case R.id.rb_left: //无限期
                    rlStartTime.setVisibility(View.GONE);
                    rlEndTime.setVisibility(View.GONE);
                    discountTerm = UNLIMITED_TIME;
                    break;
                case R.id.rb_right: //指定时间
                    rlStartTime.setVisibility(View.VISIBLE);
                    rlEndTime.setVisibility(View.VISIBLE);
                    discountTerm = APPOINT_TIME;
                    break;
            }
        }
    }

    /**
     * 根据优惠分类显示控件
     */
    private void setDiscountContentView(int type) {
        // Everything is hidden first, so that a change of type never leaves two containers
        // visible. A type outside 1 to 5 leaves all five hidden.
        tvDiscountContentHint.setVisibility(View.GONE);
        llDiscountContent_01.setVisibility(View.GONE);
        llDiscountContent_02.setVisibility(View.GONE);
        llDiscountContent_03.setVisibility(View.GONE);
        llDiscountContent_04.setVisibility(View.GONE);
        llDiscountContent_05.setVisibility(View.GONE);
        if (type == DISCOUNT_TYPE_1) {
            llDiscountContent_01.setVisibility(View.VISIBLE);
        } else if (type == DISCOUNT_TYPE_2) {
            llDiscountContent_02.setVisibility(View.VISIBLE);
        } else if (type == DISCOUNT_TYPE_3) {
            llDiscountContent_03.setVisibility(View.VISIBLE);
        } else if (type == DISCOUNT_TYPE_4) {
            llDiscountContent_04.setVisibility(View.VISIBLE);
        } else if (type == DISCOUNT_TYPE_5) {
            llDiscountContent_05.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 封装优惠内容
     */
    private void setDiscountContent(int type) {
        // Only the fields of the current type are collected. Text left in the fields of other
        // types is not sent. An unknown type produces an empty list, which serialises to "[]".
        discountContentList.clear();
        if (type == DISCOUNT_TYPE_1) {
            discountContentList.add(ed_content01.getText().toString());
            discountContentList.add(ed_content02.getText().toString());
        } else if (type == DISCOUNT_TYPE_2) {
            discountContentList.add(ed_content03.getText().toString());
        } else if (type == DISCOUNT_TYPE_3) {
            discountContentList.add(ed_content04.getText().toString());
            discountContentList.add(ed_content05.getText().toString());
        } else if (type == DISCOUNT_TYPE_4) {
            discountContentList.add(ed_content06.getText().toString());
        } else if (type == DISCOUNT_TYPE_5) {
            discountContentList.add(ed_content07.getText().toString());
            discountContentList.add(ed_content08.getText().toString());
        }
    }

    /**
     * 根据传入的优惠详情，初始化界面控件
     */
    private void setUiView(DiscountDetailsBean discountDetailsBean) {
        // Any exception here, for example a null bean or a null getMsgParams, is printed and
        // swallowed. Fields after the failing step keep their default values.
        try {
            // The toast only reports the problem. The code below still dereferences the bean, so a
            // null bean ends in the catch block.
            if (discountDetailsBean == null) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
            }
            //物业类型
            requestSaveOrUpdateDiscountScheme.setProType(String.valueOf(discountDetailsBean.getProTypeInt()));
            tvPropertyType.setText(discountDetailsBean.getProTypeStr());
            //优惠分类
            requestSaveOrUpdateDiscountScheme.setType(String.valueOf(discountDetailsBean.getType()));
            requestSaveOrUpdateDiscountScheme.setFormat(discountDetailsBean.getMsgFormat());
            tvDiscountType.setText(discountDetailsBean.getTypeStr());

            if (discountDetailsBean.getType() == DISCOUNT_TYPE_1) {
                llDiscountContent_01.setVisibility(View.VISIBLE);
                // Only the first two entries of msgParams are used for a two-field type, and any
                // extra entries are ignored. With one entry, ed_content02 stays empty.
                for (int i = 0; i < discountDetailsBean.getMsgParams().size(); i++) {
                    if (i == 0) {
                        ed_content01.setText(discountDetailsBean.getMsgParams().get(0));
                    } else if (i == 1) {
                        ed_content02.setText(discountDetailsBean.getMsgParams().get(1));
                    }
                }
            } else if (discountDetailsBean.getType() == DISCOUNT_TYPE_2) {
                llDiscountContent_02.setVisibility(View.VISIBLE);
                for (int i = 0; i < discountDetailsBean.getMsgParams().size(); i++) {
                    if (i == 0) {
                        ed_content03.setText(discountDetailsBean.getMsgParams().get(0));
                    }
                }
            } else if (discountDetailsBean.getType() == DISCOUNT_TYPE_3) {
                llDiscountContent_03.setVisibility(View.VISIBLE);
                for (int i = 0; i < discountDetailsBean.getMsgParams().size(); i++) {
                    if (i == 0) {
                        ed_content04.setText(discountDetailsBean.getMsgParams().get(0));
                    } else if (i == 1) {
                        ed_content05.setText(discountDetailsBean.getMsgParams().get(1));
                    }
                }
            } else if (discountDetailsBean.getType() == DISCOUNT_TYPE_4) {
                llDiscountContent_04.setVisibility(View.VISIBLE);
                for (int i = 0; i < discountDetailsBean.getMsgParams().size(); i++) {
                    if (i == 0) {
                        ed_content06.setText(discountDetailsBean.getMsgParams().get(0));
                    }
                }
            } else if (discountDetailsBean.getType() == DISCOUNT_TYPE_5) {
                llDiscountContent_05.setVisibility(View.VISIBLE);
                for (int i = 0; i < discountDetailsBean.getMsgParams().size(); i++) {
                    if (i == 0) {
                        ed_content07.setText(discountDetailsBean.getMsgParams().get(0));
                    } else if (i == 1) {
                        ed_content08.setText(discountDetailsBean.getMsgParams().get(1));
                    }
                }
            }

            //返现金额
            if (discountDetailsBean.getJoinFx() == 1) {
                // Checking the switch fires MyCheckBoxChangeListener. That listener shows the
                // amount row, sets isFxOpen, and sets joinFx to "1".
                scFxSetting.setChecked(true);
            } else {
                scFxSetting.setChecked(false);
            }
            etJe.setText(CommonUtils.transformationNumber(discountDetailsBean.getJe(), 2));

            // The term counts as unlimited only when both dates are empty. If either date is
            // present, it becomes a specified time.
            if (StringUtils.isEmpty(discountDetailsBean.getBeginDate()) && StringUtils.isEmpty(discountDetailsBean.getEndDate())) {//投放期限（无限期）
                discountTerm = UNLIMITED_TIME;
            } else {
                discountTerm = APPOINT_TIME;
            }
            // The radio buttons are found by id among the group's direct children. Checking one
            // fires the radio-group listener, which sets the visibility of the date rows and
            // discountTerm again.
            for (int i = 0; i < rgTerm.getChildCount(); i++) {
                if (rgTerm.getChildAt(i).getId() == R.id.rb_left && discountTerm == UNLIMITED_TIME) {
                    ((RadioButton) rgTerm.getChildAt(i)).setChecked(true);
                } else if (rgTerm.getChildAt(i).getId() == R.id.rb_right && discountTerm == APPOINT_TIME) {
                    ((RadioButton) rgTerm.getChildAt(i)).setChecked(true);
                }
            }
            // The dates are shown even when the term is unlimited. In that case their rows are
            // hidden and their text is not sent.
            tvStartTime.setText(discountDetailsBean.getBeginDate());
            tvEndTime.setText(discountDetailsBean.getEndDate());

            etRemarks.setText(discountDetailsBean.getBz());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有未填写的信息
     */
    private boolean checkEmpty() {
        // The checks run in order, and only the first failing one shows a toast. For a two-field
        // type the check fails only when both fields are empty, so one filled field is enough to
        // pass.
        boolean checked = false;
        if (StringUtils.isEmpty(tvPropertyType.getText().toString())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.str_operation_discount_hint_01));
        } else if (StringUtils.isEmpty(tvDiscountType.getText().toString())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.str_operation_discount_hint_02));
        } else if (StringUtils.isEmpty(tvDiscountType.getText().toString())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.str_operation_discount_hint_02));
        } else if (StringUtils.isEmpty(ed_content01.getText().toString()) && StringUtils.isEmpty(ed_content02.getText().toString()) && Integer.parseInt(requestSaveOrUpdateDiscountScheme.getType()) == 1) {
            // Each content check parses the request type again. It is reached only after the
            // discount-type text has been found non-empty.
            ToastUtil.showToast(mContext, "请填写完整的优惠内容");
        } else if (StringUtils.isEmpty(ed_content03.getText().toString()) && Integer.parseInt(requestSaveOrUpdateDiscountScheme.getType()) == 2) {
            ToastUtil.showToast(mContext, "请填写完整的优惠内容");
        } else if (StringUtils.isEmpty(ed_content04.getText().toString()) && StringUtils.isEmpty(ed_content05.getText().toString()) && Integer.parseInt(requestSaveOrUpdateDiscountScheme.getType()) == 3) {
            ToastUtil.showToast(mContext, "请填写完整的优惠内容");
        } else if (StringUtils.isEmpty(ed_content06.getText().toString()) && Integer.parseInt(requestSaveOrUpdateDiscountScheme.getType()) == 4) {
            ToastUtil.showToast(mContext, "请填写完整的优惠内容");
        } else if (StringUtils.isEmpty(ed_content07.getText().toString()) && StringUtils.isEmpty(ed_content08.getText().toString()) && Integer.parseInt(requestSaveOrUpdateDiscountScheme.getType()) == 5) {
            ToastUtil.showToast(mContext, "请填写完整的优惠内容");
        } else if (StringUtils.isEmpty(etJe.getText().toString()) && isFxOpen) {
            // The amount is required only while cashback is on.
            ToastUtil.showToast(mContext, "请填写金额");
        } else if (StringUtils.isEmpty(tvStartTime.getText().toString()) && discountTerm == 1) {
            // Both date checks apply only while discountTerm is 1, the specified-time term.
            ToastUtil.showToast(mContext, mContext.getString(R.string.str_operation_discount_hint_04));
        } else if (StringUtils.isEmpty(tvEndTime.getText().toString()) && discountTerm == 1) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.str_operation_discount_hint_05));
        } else {
            // True is returned only when no branch above matched.
            checked = true;
        }
        return checked;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data, such as one from a picker closed without a selection, is ignored.
        // The result code is not checked.
        if (data != null) {
            // A result with a null bean leaves the earlier property type in place, both on screen
            // and in the request.
            if (requestCode == 661) { //物业类型
                propertyTypeBean = data.getParcelableExtra("propertyTypeBean");
                if (propertyTypeBean != null) {
                    tvPropertyType.setText(propertyTypeBean.getName());
                    requestSaveOrUpdateDiscountScheme.setProType(String.valueOf(propertyTypeBean.getValue()));
                }
            } else if (requestCode == 662) { //优惠分类
                discountTypeBean = data.getParcelableExtra("discountTypeBean");
                if (discountTypeBean != null) {
                    tvDiscountType.setText(discountTypeBean.getName());
                    // Changing the type does not clear the content fields. Only the fields of the
                    // new type are read on save.
                    requestSaveOrUpdateDiscountScheme.setType(String.valueOf(discountTypeBean.getValue()));
                    requestSaveOrUpdateDiscountScheme.setFormat(discountTypeBean.getFormat());

                    // The content container is switched only after the type has been stored.
                    // setDiscountContent and checkEmpty on save then read the same type that the
                    // screen is showing.
                    setDiscountContentView(discountTypeBean.getValue());
                }
            }
        }
    }
}
