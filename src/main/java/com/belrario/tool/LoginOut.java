/*
 * Logs the user out. It clears the stored login flag, current project, login data and worker
 * number, starts a settings-tag service and calls AppManager's exit routine, then opens the login
 * screen with the given prompt. The service and the login activity are looked up by class name at
 * run time, so a missing class is only printed and that single step is skipped.
 */
package com.belrario.tool;

import android.content.Context;
import android.content.Intent;

import com.belrario.constant.Config;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.AppManager;

public class LoginOut {
    /**
     * The single instance is created eagerly, and each logOut call overwrites its context and type
     * fields.
     */
    private static LoginOut INSTANCE = new LoginOut();

    private Context mContext;
    private int type;

    public static LoginOut getInstance() {
        return INSTANCE;
    }

    public void logOut(Context context, int type, String strTitle) {
        mContext = context;
        this.type = type;

        UserPreferenceUtils.getInstance(mContext).setIsLogin(false);
        UserPreferenceUtils.getInstance(mContext).clearCunrrentProject();
        UserPreferenceUtils.getInstance(mContext).clearLoginBean();
        UserPreferenceUtils.getInstance(mContext).clearWorkerNo();
        try {
            Class clzSer = Class.forName("com.belrario.onsite.service.SettingTagService");
            Intent regIntent = new Intent(mContext, clzSer);
            mContext.startService(regIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        AppManager.getAppManager().AppExit(mContext, false);
        try {
            Class clz = Class.forName("com.belrario.onsite.main.activity.LoginActivity");
            Intent intent = new Intent(mContext, clz);

            // NEW_TASK lets startActivity work even when the given context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Config.LOGIN_OUT_PROMPT, strTitle);
            // Any type other than 1, for example 2, also marks the new login screen as a
            // connection conflict.
            if (type != 1) {
                intent.putExtra(Config.CONNECTION_CONFLICT, true);
            }
            mContext.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
