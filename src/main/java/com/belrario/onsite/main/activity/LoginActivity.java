/*
 * Handles employee login. onCreate picks the layout and logo from a flavor string, binds views,
 * wires the quick-login link and, when the launching intent flags a connection conflict, shows a
 * logout prompt after a delay. A login click runs verification, then login posts signed,
 * device-tagged credentials. On success the response is saved to preferences, and requestData
 * fetches the first project page before goToMainActivity. The loading dialog opened in login stays
 * up across both requests and is closed on each end path. onResume re-reads user info to decide
 * whether the quick-login link shows.
 */
package com.belrario.onsite.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseActivity;
import com.belrario.constant.Config;
import com.belrario.constant.ServiceCode;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.callback.JJSOAFastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.api.UrlSuffixConstant;
import com.belrario.onsite.main.entities.LoginBean;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.main.entities.UserInfo;
import com.belrario.onsite.main.event.LoginProjectListEvent;
import com.belrario.onsite.service.DownloadService;
import com.belrario.onsite.service.SettingTagService;
import com.belrario.onsite.util.JJRUtils;
import com.belrario.onsite.util.LoginUtils;
import com.belrario.onsite.util.PasswordCodeUtil;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.prefs.AppPrefs;
import com.belrario.prefs.PreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.DeviceUtil;
import com.belrario.utils.StringUtils;
import com.belrario.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：Login
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Runtime class name, passed as the tag of the project-list request in requestData.
     */
    private final String TAG = getClass().getName();

    /**
     * Set by the ViewBinder during ButterKnife.bind in onCreate and nulled by ButterKnife.unbind
     * in onDestroy, so these are null before binding and after destroy.
     */
    @Bind(R.id.btn_back) ImageButton btnBack;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.et_name) EditText etName;
    @Bind(R.id.et_password) EditText etPassword;
    @Bind(R.id.btn_login) Button btnLogin;


    /**
     * Reloaded from JJRUtils on every onResume; initData shows the quick-login link only when it
     * is non-null.
     */
    UserInfo userInfo;
    private TextView tv_quick_login;

    /**
     * Both ids route here, but only btn_login has a case, so a btn_back click matches nothing in
     * this switch.
     */
    @OnClick({R.id.btn_back, R.id.btn_login})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // 跳转首页
                if (verification()) {
                    // Reached only when verification passed; on failure verification has already
                    // shown its own toast.
                    login();
                }
                break;
        }
    }

    /**
     * Created on the first showDialog call and reused after that.
     */
    private MyDialog logoutDialog;

    /**
     * Kept as a field so the delayed Runnable in onCreate reads the prompt text when it runs.
     */
    private String strTitle;

    RelativeLayout relative_top;
    private ImageView im_logo;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // flavor is fixed to "online", so only the else branch runs and activity_login is
        // inflated; initBelrarioLogoView tests the same value.
        String flavor = "online";
        if ("offline".equals(flavor) || "offlineTest".equals(flavor) || "onlineTest".equals(flavor)) {
            setContentView(R.layout.activity_login_test);

        } else if ("uat".equals(flavor)) {
            setContentView(R.layout.activity_login_test);
        } else {
            setContentView(R.layout.activity_login);

        }
        // Must follow setContentView because binding looks the views up in the inflated layout; a
        // missing required id makes it throw.
        ButterKnife.bind(this);
        relative_top = (RelativeLayout) findViewById(R.id.relative_top);
        im_logo = (ImageView) findViewById(R.id.im_logo);
        initBelrarioLogoView();
        tv_quick_login = (TextView) findViewById(R.id.tv_quick_login);
        tv_quick_login.setOnClickListener(this);
        mContext = this;
        // initView uses tvTitle, so it has to run after the bind above.
        initView();

        try {
            // The extra defaults to false, so a normal launch skips the prompt.
            if (getIntent().getBooleanExtra(Config.CONNECTION_CONFLICT, false)) {
                strTitle = getIntent().getStringExtra(Config.LOGIN_OUT_PROMPT);
                final View view = this.findViewById(R.id.layout);
                // The prompt is posted on the root view with a 1000 ms delay rather than shown
                // directly from onCreate.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(strTitle);

                    }
                }, 1000);
            }
        } catch (Exception e) {
            // Any failure while reading the extras or posting is printed, and onCreate finishes
            // without the prompt.
            e.printStackTrace();
        }

    }

    /**
     * The test and uat branches hide the top bar and use logo_round_test or logo_round_uat; the
     * "online" value used here keeps the bar visible with logo1_new.
     */
    private void initBelrarioLogoView() {
        String flavor = "online";
        if ("offline".equals(flavor) || "offlineTest".equals(flavor) || "onlineTest".equals(flavor)) {
            relative_top.setVisibility(View.GONE);
            im_logo.setImageResource(R.mipmap.logo_round_test);
        } else if ("uat".equals(flavor)) {
            relative_top.setVisibility(View.GONE);
            im_logo.setImageResource(R.mipmap.logo_round_uat);
        } else {
            relative_top.setVisibility(View.VISIBLE);
            im_logo.setImageResource(R.mipmap.logo1_new);
        }
    }

    /**
     * 退出登录提示框
     */
    private void showDialog(String strTitle) {
        try {
            // Only the first title is used: later calls reuse the existing dialog whatever
            // strTitle they pass.
            if (logoutDialog == null) {
                logoutDialog = new MyDialog(LoginActivity.this, strTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutDialog.dismiss();
                        // Clearing isShowLogout on dismiss matches the reset done in onDestroy.
                        PreferenceUtils.getInstance(LoginActivity.this).setBoolean("isShowLogout", false);

                    }
                }, R.style.MyDialogStyle, 8);
            }

            // The isShowing check keeps a second call from showing the same dialog again.
            if (!logoutDialog.isShowing()) {
                logoutDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadApk() {//下载新app
        // The flag is written before the service starts, so the download starts at most once while
        // the stored flag stays true.
        if (!UserPreferenceUtils.getInstance(this).getbooValue("download_jjsagent_apk")) {//如果没执行过下载操作
            UserPreferenceUtils.getInstance(this).setboolean("download_jjsagent_apk", true);
            Intent intent = new Intent(this, DownloadService.class);
            startService(intent);
        }
    }

    private static String createDownLoadUpgradeDir(Context context) {
        File dir;
        // Uses the app's external files dir when external storage is mounted, otherwise the
        // internal files dir; either way an "upgrade" subfolder is appended.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            dir = context.getExternalFilesDir(null);
        } else {
            dir = context.getFilesDir();
        }
        File file = new File(dir, "upgrade");
        // mkdirs returns false when the folder already exists; the result is ignored and the path
        // is returned in both cases.
        file.mkdirs();
        return file.getAbsolutePath();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so coming back from another app updates the quick-login link.
        userInfo = JJRUtils.getUserInfoFromJJSOA(this);
        initData();
    }

    private void initData(){
        // Both conditions are needed: for example, with user info present but the app for
        // JJRUtils.getJJRId() not installed, the link is hidden.
        if (userInfo!=null&& CommonUtils.isAppInstalled(this, JJRUtils.getJJRId())){//安装了经纪人app
            tv_quick_login.setVisibility(View.VISIBLE);
        }else{//没安装经纪人app
            tv_quick_login.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the five fields the ViewBinder set.
        ButterKnife.unbind(this);
        // Resets the same flag that the logout dialog clears.
        PreferenceUtils.getInstance(this).setBoolean("isShowLogout", false);
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.str_login));
        // Title text is set, but the view is hidden.
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * 校验
     */
    protected boolean verification() {
        // Stays false unless every check passes; each failing check shows one toast and stops the
        // checks after it.
        boolean isTrue = false;
        // Network comes first, so with no connection the input fields are not read at all.
        if (!CommonUtils.checkNetworkStatus(getApplicationContext())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
        } else {
            String usernameStr = etName.getText().toString();
            String passwordStr = etPassword.getText().toString();
            int passLenth = passwordStr.length();
            if (StringUtils.isEmpty(usernameStr)) {
                ToastUtil.showSingletonToast(getApplicationContext(), "工号不能为空");
            } else if (!StringUtils.isWorkerNo(usernameStr)) {
                ToastUtil.showSingletonToast(getApplicationContext(), "请输入正确的员工编号");
            } else if (StringUtils.isEmpty(passwordStr)) {
                ToastUtil.showSingletonToast(getApplicationContext(), "密码不能为空");
            } else if (passLenth < 4 || passLenth > 8) {
                ToastUtil.showSingletonToast(getApplicationContext(), "请输入4-8位有效的资源管理系统密码");
            } else if (!StringUtils.isValidNumber(usernameStr)) {
                ToastUtil.showSingletonToast(getApplicationContext(), "工号为纯数字");
            } else {
                isTrue = true;
            }
        }
        return isTrue;
    }

    /**
     * 登陆
     */
    private void login() {
        // This dialog stays open through the login request and, on success, through requestData,
        // which closes it.
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        String imei = DeviceUtil.getUUID(getApplicationContext());
        String phone = "";
        if (TextUtils.isEmpty(imei)) {
            phone = etName.getText().toString();
        }

        String usernameStr = etName.getText().toString();

        String passwordStr = etPassword.getText().toString();
        // The worker number is stored before the request, so it is saved even if login fails.
        UserPreferenceUtils.getInstance(getApplicationContext()).setWorkerNo(usernameStr);

        Map<String, String> params = new HashMap<>();
        // Username and password go through different encoders, PasswordCodeUtil.enCode and
        // CommonUtils.encode32.
        params.put("username", PasswordCodeUtil.enCode(usernameStr));
        params.put("password", CommonUtils.encode32(passwordStr));
        // The "" + prefix turns a null device value into the text "null" instead of a null map
        // value.
        params.put("imei", "" + DeviceUtil.getImeiCode(this));
        params.put("lat", "");
        params.put("lng", "");
        params.put("loginAddr", "" + DeviceUtil.getLocalIpAddress());
        params.put("ipStr", "");
        params.put("mac", "" + DeviceUtil.getMacAddress(this));
        params.put("appVer", "2.6.2");
        String phoneInfo = DeviceUtil.getMobileNo(this);
        if (TextUtils.isEmpty(phoneInfo)) {
            phone = "";
        } else {
            phone = phoneInfo;
        }
        params.put("phone", phone);
        // The timestamp is added before signing, so it is among the signed fields.
        params.put("timestamp", "" + System.currentTimeMillis());
        // The signature is computed while the map holds every other field; "signature" is put only
        // afterwards, so it is not part of its own input.
        String signatureStr = LoginUtils.getInstance().getSignatureStr(params);
        params.put("signature", signatureStr);

        Map<String, String> requestParams = new HashMap<>();
        // The whole parameter map travels as one JSON string under msgBody.
        requestParams.put("msgBody", JSON.toJSONString(params));
        String msgUrl = "https://coa.api-host.example/aicp/mainremote";

        RequestHelper.OkHttpJJSOAApi(msgUrl, ServiceCode.Login.getValue(), "login", "4",
                requestParams, new JJSOAFastJsonCallback(this, msgUrl, requestParams) {
                    @Override
                    public void _onError(Throwable e) {
                        // A failed request only closes the loading dialog; the user stays on the
                        // login screen.
                        closeLoadDialog();
                    }

                    @Override
                    public void onResponse(HttpRes response) {
                        if (response.isSuccess()) {
                            // The bean is stored and the login flag set before requestData, which
                            // reads the bean back from UserPreferenceUtils.
                            LoginBean loginBean = (LoginBean) RequestHelper.serviceCode(response.getData(), LoginBean.class);
                            UserPreferenceUtils.getInstance(mContext).setLoginBean(loginBean);
                            UserPreferenceUtils.getInstance(mContext).setIsLogin(true);
                            UserPreferenceUtils.getInstance(mContext).setWorkerNo(etName.getText().toString());
                            AppPrefs.get(mContext).putString(AppPrefs.WORKERID, loginBean.getWorkerId());
                            AppPrefs.get(mContext).putString(AppPrefs.NAME, loginBean.getName());
                            // The loading dialog is left open here because requestData closes it.
                            requestData();

                            // SettingTagService starts right after requestData is queued, without
                            // waiting for the project list.
                            startService(new Intent(mContext,SettingTagService.class));
                        } else if ("99997".equalsIgnoreCase(response.getErrorCode())) {
                            closeLoadDialog();
                            MyDialog logiAgainDialog = new MyDialog(LoginActivity.this, R.style.MyDialogStyle, 100);
                            logiAgainDialog.show();
                        } else if ("99996".equalsIgnoreCase(response.getErrorCode())) {

                            closeLoadDialog();
                            MyDialog logiAgainDialog = new MyDialog(LoginActivity.this, R.style.MyDialogStyle, 101, response.getErrorMsg());
                            logiAgainDialog.show();
                        } else if ("99995".equalsIgnoreCase(response.getErrorCode())) {
                            closeLoadDialog();
                            MyDialog logiAgainDialog = new MyDialog(LoginActivity.this, R.style.MyDialogStyle, 101, response.getErrorMsg());
                            logiAgainDialog.show();
                        } else {
                            closeLoadDialog();
                            Log.e("登录返回信息==", response.getErrorCode() + response.getErrorMsg());
                            // Code and message are joined with no separator, so code "1001" with
                            // message "fail" shows "1001fail".
                            String msg = response.getErrorCode() + response.getErrorMsg();
                            MyDialog dialog = new MyDialog(LoginActivity.this, R.style.MyDialogStyle, 308, msg);
                            dialog.show();
                        }
                    }
                });
    }

    private void requestData() {
        Map<String, String> paramsWithOutAuth = new HashMap<>();
        LoginBean loginBean = UserPreferenceUtils.getInstance(this).getLoginBean();
        // A null bean means no saved login result: a toast is shown, loading closes, and the user
        // stays here.
        if (loginBean != null) {
            String workerId = loginBean.getWorkerId();
            paramsWithOutAuth.put("workerId", workerId);
            // Requests page 1 with a page size of 15.
            paramsWithOutAuth.put("pageNo", "1");
            paramsWithOutAuth.put("pageSize", "15");
            String projection_selection = "https://i.api-host.example" + UrlSuffixConstant.PROJECTION_SELETION;
            RequestHelper.OkHttpNoteApi(TAG, projection_selection, paramsWithOutAuth,
                    new FastJsonCallback(mContext, projection_selection, paramsWithOutAuth) {
                        @Override
                        public void _onError(Throwable e) {
                            /*如果获取失败，跳过去主界面*/
                            ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                            // A failed project request still leads to MainActivity, after a toast.
                            closeLoadDialog();
                            goToMainActivity();
                        }

                        @Override
                        public void onResponse(HttpRes response) {
                            // Closed first, so every path below, including the early return, ends
                            // with the dialog gone.
                            closeLoadDialog();
                            try {
                                if (response.isSuccess()) {
                    List<ProjectListBean> mList = (List<ProjectListBean>) RequestHelper.dataArrayJson(response.getDatas(), ProjectListBean.class);
                                    // Only a non-empty list replaces the saved list and count; an
                                    // empty or null result leaves earlier saved values unchanged.
                                    if (mList!=null && mList.size()>0) {
                                        UserPreferenceUtils.getInstance(mContext).setProjectList(mList);
                                        UserPreferenceUtils.getInstance(mContext).setProjectCount(mList.size());
                                    }
                                } else {
                                    // Error code 99999 returns before goToMainActivity, so the
                                    // user stays on the login screen with no toast.
                                    if (response.getErrorCode().equals("99999")) {
                                        return;
                                    }
                                    // Falls back to str_loadDataFail when the server message is
                                    // empty.
                                    ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                                }
                            } catch (Exception e) {
                                // A parse or cast error shows str_data_exception, and navigation
                                // still follows.
                                e.printStackTrace();
                                ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));

                            }
                            // Reached after success, after errors other than 99999, and after
                            // exceptions.
                            goToMainActivity();
                        }
                    });
        } else {
            ToastUtil.showSingletonToast(this, "获取不到工号信息");
            closeLoadDialog();
        }
    }

    public void onEvent(LoginProjectListEvent projectListEvent) {
    }

    /**
     * 跳转到主界面
     */
    private void goToMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen, so pressing back in MainActivity does not return here.
        finish();
    }

    /**
     * 跳转到项目选择主界面
     */
    private void goToProjectActivity() {
        Intent intent = new Intent();
        intent.setClass(this, ProjectSelectionActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quick_login:
                // Quick login replaces this screen, and finish closes the login activity.
                startActivity(new Intent(this, QuickLoginActivity.class));
                finish();
                break;
        }
    }
}
