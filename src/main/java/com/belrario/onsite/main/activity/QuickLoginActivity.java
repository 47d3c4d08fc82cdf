/*
 * Runs a one-tap login for a user already known to the device, with a link to the
 * account-and-password screen instead. Each onResume reloads that user from
 * JJRUtils.getUserInfoFromJJSOA into the shared userInfo field and shows their name, department
 * and head picture. Tapping login sends the user's worker number and token in loginPost. On
 * success, loginPost stores the returned LoginBean, and requestData reads that bean back to fetch
 * the first page of projects. Depending on that page, the flow ends in ProjectSelectionActivity or
 * MainActivity. Every failure closes the loading dialog, re-enables the login button and tells the
 * user to log in with account and password.
 */
package com.belrario.onsite.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.common.ui.library.widget.FButton;
import com.belrario.base.activity.BaseActivity;
import com.belrario.buildingcircle.utils.ImageOptions;
import com.belrario.buildingcircle.utils.ImageUtils;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.callback.JJSOAFastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.api.UrlSuffixConstant;
import com.belrario.onsite.main.entities.LoginBean;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.main.entities.UserInfo;
import com.belrario.onsite.service.SettingTagService;
import com.belrario.onsite.util.JJRUtils;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.prefs.AppPrefs;
import com.belrario.utils.DeviceUtil;
import com.belrario.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快速登录
 */
public class QuickLoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mUserHead;
    private TextView mTvName;
    private TextView mTvDeptName;
    private LinearLayout mLayoutLogin;
    private FButton mBtLogin;
    private TextView mTvInput;
    private String mWorkerId;
    /**
     * Cached user, reloaded on every resume and read by onClick and loginPost; null means no
     * cached user, and then a login tap only shows the failure toast.
     */
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        // Only views and listeners are bound here; filling them is left to onResume so the data is
        // refreshed whenever the screen comes back to the front.
        initView();
    }

    private void initView() {
        mUserHead = (ImageView) findViewById(R.id.userHead);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvDeptName = (TextView) findViewById(R.id.tv_deptName);
        mLayoutLogin = (LinearLayout) findViewById(R.id.layout_login);
        mBtLogin = (FButton) findViewById(R.id.bt_login);
        mTvInput = (TextView) findViewById(R.id.tv_input);
        mBtLogin.setOnClickListener(this);
        mTvInput.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // May return null, which initData and onClick both handle.
        userInfo = JJRUtils.getUserInfoFromJJSOA(this);
        initData();
    }

    private void initData() {
        // With no cached user, the views keep whatever the layout gives them.
        if (userInfo != null) {
            mWorkerId = userInfo.getWorkerId();
            mTvName.setText(userInfo.getWorkerName());
            mTvDeptName.setText(userInfo.getDeptName());
            // The picture URL is built from the stored head path, and R.mipmap.dafault_head is
            // passed to ImageOptions.options as the fallback image.
            ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(userInfo.getHeadPic(), ""), mUserHead,
                    ImageOptions.options(R.mipmap.dafault_head, 360));
        }
    }

    /**
     * Requires userInfo to be non-null; onClick checks this before calling.
     */
    private void loginPost() {
        showLoadDialog(this, "正在加载");

        Map<String, Object> params = new HashMap<>();
        params.put("username", userInfo.getWorkerNo());
        // String concatenation makes the value a String, so a null IMEI is sent as the text
        // "null".
        params.put("imei", "" + DeviceUtil.getImeiCode(this));
        // Location and login address are always sent empty from this screen.
        params.put("lat", "");
        params.put("lng", "");
        params.put("loginAddr", "");
        params.put("token", userInfo.getToken());

        String url = "https://coa.onsite.example/aicp/mainremote";
        Map<String, String> map = new HashMap<>();
        // The whole parameter map travels as one JSON string under msgBody, for example
        // {"username":"...","token":"..."}, while the callback is also given the raw map.
        map.put("msgBody", JSON.toJSONString(params));
        RequestHelper.OkHttpJJSOAApi(url, "40016", "quickLogin", "4",
                map, new JJSOAFastJsonCallback(this, url, params) {
                    @Override
                    public void _onError(Throwable e) {
                        // Network or parse errors take the same recovery path as a rejected login.
                        closeLoadDialog();
                        mBtLogin.setEnabled(true);
                        mBtLogin.setClickable(true);
                        ToastUtil.showToast(mContext, "登录失败，请使用账号密码登录");
                    }

                    @Override
                    public void onResponse(HttpRes response) {
                        closeLoadDialog();
                        if (response.isSuccess()) {
                            // Converts the response data into a LoginBean through
                            // RequestHelper.serviceCode.
                            LoginBean loginBean = (LoginBean) RequestHelper.serviceCode(response.getData(), LoginBean.class);
                            // The bean must be saved before requestData runs, because requestData
                            // reads it back from preferences and takes its failure branch if it
                            // finds null.
                            UserPreferenceUtils.getInstance(mContext).setLoginBean(loginBean);
                            UserPreferenceUtils.getInstance(mContext).setIsLogin(true);
                            UserPreferenceUtils.getInstance(mContext).setWorkerNo(loginBean.getWorkerNo());
                            AppPrefs.get(mContext).putString(AppPrefs.WORKERID, loginBean.getWorkerId());
                            AppPrefs.get(mContext).putString(AppPrefs.NAME, loginBean.getName());
                            // The loading dialog is closed above and again in requestData's
                            // callbacks, so each request path ends with it closed.
                            requestData();
                            // The project request is asynchronous, so the service starts before
                            // the project list arrives.
                            startService(new Intent(mContext, SettingTagService.class));
                        } else {
                            // A response that is not a success leaves the user on this screen,
                            // free to tap again.
                            mBtLogin.setEnabled(true);
                            mBtLogin.setClickable(true);
                            ToastUtil.showToast(mContext, "登录失败，请使用账号密码登录");
                        }
                    }
                });
    }

    //保存用户信息
    private void saveUserInfo(UserInfo userInfo) {
        // Copies every field of the given UserInfo into user preferences through the application
        // context.
        UserPreferenceUtils userPreferenceUtils = UserPreferenceUtils.getInstance(getApplicationContext());
        userPreferenceUtils.setToken(userInfo.getToken());
        userPreferenceUtils.setWorkerNo(userInfo.getWorkerNo());
        userPreferenceUtils.setAreaCode(userInfo.getAreaCode());
        userPreferenceUtils.setAreaName(userInfo.getAreaName());
        userPreferenceUtils.setCityCode(userInfo.getCityCode());
        userPreferenceUtils.setCityName(userInfo.getCityName());
        userPreferenceUtils.setHeadPic(userInfo.getHeadPic());
        userPreferenceUtils.setPlaceCode(userInfo.getPlaceCode());
        userPreferenceUtils.setPlaceName(userInfo.getPlaceName());
        userPreferenceUtils.setServiceArea(userInfo.getServiceArea());
        userPreferenceUtils.setServiceJson(userInfo.getServiceJson());
        userPreferenceUtils.setWorkYear(userInfo.getWorkYear());
        userPreferenceUtils.setWorkerId(userInfo.getWorkerId());
        userPreferenceUtils.setWorkerName(userInfo.getName());
        userPreferenceUtils.setDeptName(userInfo.getDeptName());
        userPreferenceUtils.setDeptNumber(userInfo.getDeptNumber());
        userPreferenceUtils.setDutyName(userInfo.getDutyName());
        userPreferenceUtils.setDutyNumber(userInfo.getDutyNumber());
        userPreferenceUtils.setPartTime(userInfo.isPartTime());
        userPreferenceUtils.setOpShareCode(userInfo.getOpShareCode());
        userPreferenceUtils.setOpShare(userInfo.getOpSncode());

        // The company ids are stored as Arrays.toString text, e.g. {3, 7} becomes "[3, 7]" and a
        // null array becomes "null".
        String comIds = Arrays.toString(userInfo.getComIds());
        userPreferenceUtils.setComIds(comIds);
        userPreferenceUtils.setString(userPreferenceUtils.AUTHORIZATION, userInfo.getAuthorization());
        // The stored phone is the first non-empty value among phoneTel and shortno, falling back
        // to phone even if it is empty. For example, an empty phoneTel and a shortno of "661"
        // store "661".
        if (!TextUtils.isEmpty(userInfo.getPhoneTel())) {
            userPreferenceUtils.setString(userPreferenceUtils.phone, userInfo.getPhoneTel());
        } else if (!TextUtils.isEmpty(userInfo.getShortno())) {
            userPreferenceUtils.setString(userPreferenceUtils.phone, userInfo.getShortno());
        } else {
            userPreferenceUtils.setString(userPreferenceUtils.phone, userInfo.getPhone());
        }
        userPreferenceUtils.setString(userPreferenceUtils.phone1, userInfo.getPhone1());
        userPreferenceUtils.setString(userPreferenceUtils.phone2, userInfo.getPhone2());
        userPreferenceUtils.setString(userPreferenceUtils.DEPTMANAGERID, userInfo.getDeptManagerId()); // 负责人Id
        userPreferenceUtils.setString(userPreferenceUtils.DEPTMANAGERNAME, userInfo.getDeptManagerName()); // 负责人姓名
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login: // 快速登录
                if (userInfo != null) {
                    // The worker number is written to preferences before the request, so it is
                    // saved even if the login later fails.
                    UserPreferenceUtils.getInstance(getApplicationContext()).setWorkerNo(userInfo.getWorkerNo());
                    loginPost();
                } else {
                    ToastUtil.showToast(mContext, "登录失败，请使用账号密码登录");
                }

                break;
            case R.id.tv_input: // 切换账号登录
                // Finishing this screen keeps it out of the back stack behind the password login.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 请求网络
     */
    private void requestData() {
        // String-valued parameters, unlike the Object map sent in loginPost.
        Map<String, String> params = new HashMap<>();
        // Reads the bean that loginPost just saved, which makes this method depend on running
        // after a successful login.
        LoginBean loginBean = UserPreferenceUtils.getInstance(this).getLoginBean();
        if (loginBean != null) {
            String workerId;
            workerId = loginBean.getWorkerId();
            params.put("workerId", workerId);
            // Only the first page of 15 projects is requested, so the stored project count is at
            // most 15.
            params.put("pageNo", "1");
            params.put("pageSize", "15");
            String url = "https://i.onsite.example" + UrlSuffixConstant.PROJECTION_SELETION;
            RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
                @Override
                public void _onError(Throwable e) {
                    closeLoadDialog();
                    mBtLogin.setEnabled(true);
                    mBtLogin.setClickable(true);
                    ToastUtil.showToast(mContext, "登录失败，请使用账号密码登录");
                }

                @Override
                public void onResponse(HttpRes response) {
                    closeLoadDialog();
                    try {
                        if (response.isSuccess()) {
                            // Maps the response's datas array to a list of ProjectListBean.
                            List<ProjectListBean> projectListBeans = (List<ProjectListBean>)
                                    RequestHelper.dataArrayJson(response.getDatas(), ProjectListBean.class);
                            // A null or empty list skips project selection and goes straight to
                            // the main screen.
                            if (projectListBeans != null && projectListBeans.size() > 0) {
                                UserPreferenceUtils.getInstance(mContext).setProjectList(projectListBeans);
                                UserPreferenceUtils.getInstance(mContext).setProjectCount(projectListBeans.size());
                                goToProjectActivity();
                            } else {
                                goToMainActivity();
                            }
                        } else {
                            mBtLogin.setEnabled(true);
                            mBtLogin.setClickable(true);
                            ToastUtil.showToast(mContext, "登录失败，请使用账号密码登录");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mBtLogin.setEnabled(true);
                        mBtLogin.setClickable(true);
                        ToastUtil.showToast(mContext, "登录失败，请使用账号密码登录");
                    }
                }
            });
        } else {
            // No request is made on this path, so the dialog opened by loginPost has to be closed
            // here.
            closeLoadDialog();
            mBtLogin.setEnabled(true);
            mBtLogin.setClickable(true);
            ToastUtil.showToast(mContext, "登录失败，请使用账号密码登录");
        }
    }
    private void goToMainActivity() {
        // Finishing after the start removes the quick-login screen, so Back does not return to it.
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void goToProjectActivity() {
        // Like goToMainActivity, but opens project selection and is used when the first page of
        // projects is non-empty.
        Intent intent = new Intent();
        intent.setClass(this, ProjectSelectionActivity.class);
        startActivity(intent);
        finish();
    }
}
