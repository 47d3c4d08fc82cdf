/*
 * Lets the user set a project's report parameters and send them to the server. onCreate seeds a
 * request bean with defaults and binds the views. It then copies any FxSettingEntity passed in the
 * intent into both the widgets and the bean, and only afterwards attaches the change listeners
 * that keep the bean current as the user edits. Save copies the text fields into the bean, adds
 * project and user IDs, turns it into a map and posts it; success closes the screen and broadcasts
 * a refresh event. Back asks for confirmation through a dialog before finishing.
 */
package com.belrario.onsite.projectinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.ui.library.widget.FButton;
import com.common.ui.library.widget.SegmentControlView.SegmentControlView;
import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.projectinfo.entities.ProjectInfoBean;
import com.belrario.onsite.projectinfo.tool.ReportParameterSaveOrUpdateBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.util.MapOrBeanTransformationCommonUtils;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.StringUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class OperationReportParameterActivity extends BaseActivity {

    @Bind(R.id.btn_parameter_description)
    Button btnParameterDescription;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.sv_distribution_mode_tab)
    SegmentControlView svDistributionModeTab;
    @Bind(R.id.sv_report_way_tab)
    SegmentControlView svReportWayTab;
    @Bind(R.id.sv_report_confirm_way_tab)
    SegmentControlView svReportConfirmWayTab;
    @Bind(R.id.sc_sms_verification)
    SwitchCompat scSmsVerification;
    @Bind(R.id.et_advance_report_time_way)
    EditText etAdvanceReportTimeWay;
    @Bind(R.id.et_customer_protection_period)
    EditText etCustomerProtectionPeriod;
    @Bind(R.id.et_deal_protection_period)
    EditText etDealProtectionPeriod;
    @Bind(R.id.tv_report_protection_period)
    TextView tvReportProtectionPeriod;
    @Bind(R.id.bt_save)
    FButton btSave;
    private Context mContext;
    /**
     * Created on the first back press and reused afterwards, so its title is the one passed the
     * first time.
     */
    private MyDialog myDialog;

    /**
     * Request body for the save call; every value is held as a string and kept in step with the
     * widgets by the listeners from initListener.
     */
    private ReportParameterSaveOrUpdateBean mReportParameterSaveOrUpdateBean;

    /**
     * Only used to start the parameter description screen.
     */
    private Intent intent;

    /**
     * Existing settings read from the intent extra "entityFxSetting"; stays null when none are
     * passed.
     */
    private ProjectInfoBean.FxSettingEntity entityFxSetting;

    /**
     * Makes the three edit texts focusable, also in touch mode, when the delayed message sent at
     * the end of onCreate arrives, about 100 ms after creation.
     */
    private Handler fullScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            etAdvanceReportTimeWay.setFocusable(true);
            etAdvanceReportTimeWay.setFocusableInTouchMode(true);
            etCustomerProtectionPeriod.setFocusable(true);
            etCustomerProtectionPeriod.setFocusableInTouchMode(true);
            etDealProtectionPeriod.setFocusable(true);
            etDealProtectionPeriod.setFocusableInTouchMode(true);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_report_parameter);
        mContext = this;
        mReportParameterSaveOrUpdateBean = new ReportParameterSaveOrUpdateBean();

        // Defaults for when no settings arrive: SMS check off, cjww "1", report type "3" (visit by
        // phone or in person, per the comments below) and autoValid "1" (no manual confirmation).
        mReportParameterSaveOrUpdateBean.setSmsValid("0");
        mReportParameterSaveOrUpdateBean.setCjww("1");
        mReportParameterSaveOrUpdateBean.setReportType("3");
        mReportParameterSaveOrUpdateBean.setAutoValid("1");
        //butter knife
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind because it writes into the bound views, and precede
        // initListener so its programmatic selections do not pass through the listeners; that is
        // why it also sets the bean fields directly.
        getIntentData();
        initListener();
        /**
         * 延迟100毫秒
         */
        fullScrollHandler.sendEmptyMessageDelayed(0, 100);
    }

    private void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {

            entityFxSetting = (ProjectInfoBean.FxSettingEntity) getIntent().getSerializableExtra("entityFxSetting");

            if (entityFxSetting != null) {
                // A non-null entity always gives the bean an id, because string concatenation
                // turns even a missing value into text.
                mReportParameterSaveOrUpdateBean.setId("" + entityFxSetting.getId());
                if (entityFxSetting.getCjww() != null) {
                    // Tab index and stored value run opposite: cjww 0 selects index 1 and any
                    // other value selects index 0, matching the listener that maps index 0 back to
                    // "1".
                    svDistributionModeTab.setSelectedIndex(entityFxSetting.getCjww().getValue()==0?1:0);
                    //成交方式
                    mReportParameterSaveOrUpdateBean.setCjww("" + entityFxSetting.getCjww().getValue());
                }
                if (entityFxSetting.getReportType() != null) {
                    // Values 1 and 2 map to indices 0 and 1; any other value, including 3, falls
                    // through to index 2.
                    if(entityFxSetting.getReportType().getValue() == 1){
                        //报备方式1-来电，2-来人，3-来(电)人
                        svReportWayTab.setSelectedIndex(0);
                    }else if(entityFxSetting.getReportType().getValue() == 2){
                        //报备方式1-来电，2-来人，3-来(电)人
                        svReportWayTab.setSelectedIndex(1);
                    }else{
                        //报备方式1-来电，2-来人，3-来(电)人
                        svReportWayTab.setSelectedIndex(2);
                    }
                    //报备方式1-来电，2-来人，3-来(电)人
                    mReportParameterSaveOrUpdateBean.setReportType("" + entityFxSetting.getReportType().getValue());
                }
                if (entityFxSetting.getSmsValid() != null) {
                    // The switch is on only for value 1.
                    scSmsVerification.setChecked(entityFxSetting.getSmsValid().getValue()==1);
                    //短信验证 是否开启
                    mReportParameterSaveOrUpdateBean.setSmsValid("" + entityFxSetting.getSmsValid().getValue());
                }
                // Confirm tab index 0 means automatic (autoValid 1); any value other than 1
                // selects index 1, manual confirmation.
                if (entityFxSetting.getAutoValid() != null) {
                    /**
                     * 成交确认方式(dict_dsf_cjqrfs)	是否需要人工确认0-需要1-不需要
                     */
                    svReportConfirmWayTab.setSelectedIndex(entityFxSetting.getAutoValid().getValue()!=1?1:0);
                    //是否需要人工确认0-需要1-不需要
                    mReportParameterSaveOrUpdateBean.setAutoValid("" + entityFxSetting.getAutoValid().getValue());
                }

                // String concatenation renders each returned value as text for the edit fields.
                etAdvanceReportTimeWay.setText("" + entityFxSetting.getIntervalTime());
                //客户保护期
                etCustomerProtectionPeriod.setText("" + entityFxSetting.getSeeProtectTime());
                //成交保护期
                etDealProtectionPeriod.setText("" + entityFxSetting.getCjProtectTime());

            }
        }

        initView();

    }

    /**
     * Called at the end of getIntentData, so entityFxSetting is already resolved when the title is
     * chosen.
     */
    public void initView() {
        btnBack.setVisibility(View.VISIBLE);

        if (entityFxSetting != null && StringUtils.isEmpty("" + entityFxSetting.getId())) {
            //设置
            tvTitle.setText(getString(R.string.str_save_report_parameter));
        } else {
            tvTitle.setText(getString(R.string.str_editor_report_parameter));

        }
    }


    /**
     * 保存  成交网外  初始值
     */
    private void setReportParameter(int distributionModeType) {

        // Receives the distribution tab's new index, so index 1 (cjww "0") selects manual
        // confirmation and index 0 selects automatic; the other widgets are then reset to their
        // defaults.
        if (distributionModeType == 1) {
            //人工确认
            svReportConfirmWayTab.setSelectedIndex(1);

        } else {
            //自动确认
            svReportConfirmWayTab.setSelectedIndex(0);

        }
        //提前报备时间  默认0
        etAdvanceReportTimeWay.setText("0");
        //客户保护期  默认0
        etCustomerProtectionPeriod.setText("0");
        //成交保护期 默认 0
        etDealProtectionPeriod.setText("0");

        svReportWayTab.setSelectedIndex(0);

        // If the switch was on, this fires its change listener, so the bean's smsValid becomes
        // "0".
        scSmsVerification.setChecked(false);


    }

    /**
     * Each listener turns a widget state into the string codes the bean sends, using the mappings
     * getIntentData applies in reverse.
     */
    private void initListener() {

        svDistributionModeTab.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                // Index 0 stores cjww "1" and index 1 stores "0"; changing this tab then resets
                // the other inputs through setReportParameter.
                mReportParameterSaveOrUpdateBean.setCjww(newSelectedIndex == 0?"1":"0");
                setReportParameter(newSelectedIndex);
            }
        });

        // Indices 0, 1 and 2 become report types "1", "2" and "3".
        svReportWayTab.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                //来电，来人，来（电）人
                if (newSelectedIndex == 0) {
                    mReportParameterSaveOrUpdateBean.setReportType("1");
                } else if (newSelectedIndex == 1) {
                    mReportParameterSaveOrUpdateBean.setReportType("2");
                } else {
                    mReportParameterSaveOrUpdateBean.setReportType("3");
                }
            }
        });

        // Index 0 (automatic) stores autoValid "1", and any other index stores "0".
        svReportConfirmWayTab.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                //自动确认，人工确认
                mReportParameterSaveOrUpdateBean.setAutoValid(newSelectedIndex == 0?"1":"0");
            }
        });

        scSmsVerification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as "1" when on and "0" when off.
                mReportParameterSaveOrUpdateBean.setSmsValid(isChecked?"1":"0");
            }
        });
    }

    /**
     * Single handler for the three buttons bound in the view binder; the view ID picks the action.
     */
    @OnClick({R.id.bt_save, R.id.btn_back,R.id.btn_parameter_description})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                saveOrUpdateReportParameter();
                break;
            case R.id.btn_back:
                // Leaving goes through a confirmation dialog rather than finishing right away.
                showDialog("确认退出编辑吗？");
                break;
            case R.id.btn_parameter_description:
                intent = new Intent(mContext,ReportedParameterDescriptionActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns early with a toast when there is no network, before the loading dialog is shown, so
     * no dialog is left open.
     */
    private void saveOrUpdateReportParameter() {

        if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
            return;
        }

        showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));

        //项目ID
        mReportParameterSaveOrUpdateBean.setProjectId("" + UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId());
        //提前报备时间
        mReportParameterSaveOrUpdateBean.setIntervalTime(etAdvanceReportTimeWay.getText().toString().trim());
        //客户保护期
        mReportParameterSaveOrUpdateBean.setSeeProtectTime(etCustomerProtectionPeriod.getText().toString().trim());
        //成交保护期
        mReportParameterSaveOrUpdateBean.setCjProtectTime(etDealProtectionPeriod.getText().toString().trim());
        //客户保护期
        mReportParameterSaveOrUpdateBean.setCustomerProtectTime(tvReportProtectionPeriod.getText().toString().trim());
        //客户保护期 类型(dict_dsf_khbhqlx)	客户保护期类型 0-不保护 1-按天 2-按月按（项目要求：取该字段）
        mReportParameterSaveOrUpdateBean.setCustomerProtectType("2");

        //操作人（项目要求：取当前用户ID即可）
        mReportParameterSaveOrUpdateBean.setCreateId(com.belrario.prefs.UserPreferenceUtils.getInstance(mContext).getWorkerId());
        // Creator and updater both get the same worker ID, read from a different preference helper
        // than the project ID above.
        mReportParameterSaveOrUpdateBean.setUpdateId(com.belrario.prefs.UserPreferenceUtils.getInstance(mContext).getWorkerId());

        // The bean is flattened into a string map, which serves as the request parameters and is
        // also handed to the callback.
        HashMap<String, String> params = MapOrBeanTransformationCommonUtils.toMap(mReportParameterSaveOrUpdateBean);

        RequestTemplateManagement.getInstance();
        // getCommonURL is called statically; the getInstance call on the line before runs first
        // and its result is discarded.
        String url = RequestTemplateManagement.getCommonURL("/zhuchang/v1/project/saveOrUpdate");

        // Both the error and the response path close the loading dialog opened above.
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {


            @Override
            public void _onError(Throwable e) {
                closeLoadDialog();
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));

            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    closeLoadDialog();
                    // On success the screen finishes and then posts the string
                    // "refresh_project_liet" on the default EventBus for any subscriber listening
                    // for it.
                    if (response.isSuccess()) {
                        ToastUtil.showToast(mContext, "操作成功");
                        finish();
                        EventBus.getDefault().post("refresh_project_liet");
                    } else if (!response.getErrorCode().equals("99999")) {
                        // Failures with error code "99999" show no toast; others show the server
                        // message, or a generic load-failure text when that message is empty.
                        ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }

                } catch (Exception e) {
                    // Any exception while handling the response ends in a generic data-exception
                    // toast.
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));

                }
            }
        });
    }

    private void showDialog(String title) {
        try {
            // The first call creates the dialog, whose confirm action finishes the activity, and
            // shows it; later calls reuse it and show it only if it is hidden.
            if (myDialog == null) {
                myDialog = new MyDialog(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        myDialog.dismiss();
                    }
                }, R.style.MyDialogStyle, 77, title);

                myDialog.show();
            }
            // Right after the first creation the dialog is already showing, so this check keeps it
            // from being shown twice.
            if (!myDialog.isShowing()) {
                myDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unbinding after super.onDestroy clears the view fields through the view binder's unbind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑界面，防止潜在的内存泄露
        ButterKnife.unbind(this);
    }


}
