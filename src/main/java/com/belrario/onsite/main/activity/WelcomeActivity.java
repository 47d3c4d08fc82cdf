/*
 * Shows the welcome layout, stores fixed service addresses and the device IMEI in preferences, and
 * after a delay routes to the main, quick-login or login screen. onCreate runs the one-time logout
 * and the preference writes first, then schedules isLogin two seconds later. isLogin picks a
 * message code and handler acts on it another 500 ms later, so the next screen opens about 2.5 s
 * after start.
 */
package com.belrario.onsite.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belrario.base.activity.BaseActivity;
import com.belrario.buildingcircle.utils.AppUrlPrefs;
import com.belrario.onsite.R;
import com.belrario.onsite.main.entities.LoginBean;
import com.belrario.onsite.main.entities.UserInfo;
import com.belrario.onsite.util.JJRUtils;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.prefs.AppPrefs;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.DeviceUtil;

/**
 * Description :欢迎页面
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Wait before isLogin runs; the handler adds 500 ms more.
     */
    private static final long delayMillis = 2 * 1000L;

    UserInfo userInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        oldVerLoginOut();
        putHostUrl();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToLoginOrMainActivity();
            }
        }, delayMillis);
    }

    /**
     * 自动退出兼容旧版本的登录
     */
    private void oldVerLoginOut() {
        // ISFIRST defaults to 0, so on the first run this clears the stored login flag once and
        // sets ISFIRST to 1; later runs skip it.
        if (AppPrefs.get(this).getInt(AppPrefs.ISFIRST, 0) == 0) {
            UserPreferenceUtils.getInstance(this).setIsLogin(false);
            AppPrefs.get(this).putInt(AppPrefs.ISFIRST, 1);
        }
    }

    private void putHostUrl() {
        // Written on every start, so these values replace whatever was stored before.
        AppUrlPrefs.get(this).putString("zc&buildingCircleUrl", "https://api.example");
        AppUrlPrefs.get(this).putString("zc&PictureUrl", "https://img.example");
        AppPrefs.get(this).putString(AppPrefs.VERSION_NAME, "2.6.2");
        AppPrefs.get(this).putString("receipt_url", "https://api.example");
        AppPrefs.get(this).putString("api_urls", "https://api.example");

        //保存IMEI
        UserPreferenceUtils.getInstance(mContext).setImei(DeviceUtil.getImeiCode(mContext));

    }

    /**
     * 跳转到界面
     */
    private void goToLoginOrMainActivity() {
        isLogin();
    }

    /**
     * 是否登录
     */
    private void isLogin() {
        // Message codes: 1 when logged in, 2 when user info is found and the app with id
        // JJRUtils.getJJRId is installed, 3 otherwise. The IMEI written here replaces the one
        // saved in putHostUrl; since the message is delayed on the same main thread, this write
        // happens before the handler runs.
        if (!UserPreferenceUtils.getInstance(this).isLogin()) {
            if ((userInfo = JJRUtils.getUserInfoFromJJSOA(this)) != null && CommonUtils.isAppInstalled(this, JJRUtils.getJJRId())) {
                handler.sendEmptyMessageDelayed(2, 500);
                UserPreferenceUtils.getInstance(this).setImei(userInfo.getImei());
            } else {
                handler.sendEmptyMessageDelayed(3, 500);
                UserPreferenceUtils.getInstance(this).setImei("");
            }
        } else {
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Copies the stored worker id and name into AppPrefs before opening
                    // MainActivity; each case finishes this screen so Back does not return to it.
                    LoginBean loginBean = UserPreferenceUtils.getInstance(WelcomeActivity.this).getLoginBean();
                    AppPrefs.get(WelcomeActivity.this).putString(AppPrefs.WORKERID, loginBean.getWorkerId());
                    AppPrefs.get(WelcomeActivity.this).putString(AppPrefs.NAME, loginBean.getName());
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    Intent intent2 = new Intent(WelcomeActivity.this, QuickLoginActivity.class);
                    WelcomeActivity.this.startActivity(intent2);
                    finish();
                    break;
                case 3:
                    Intent intent3 = new Intent(WelcomeActivity.this, LoginActivity.class);
                    WelcomeActivity.this.startActivity(intent3);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
