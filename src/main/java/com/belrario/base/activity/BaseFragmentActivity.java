/*
 * Base activity that screens extend to join the app's activity registries, the EventBus and the
 * page-tracking calls. onCreate adds the activity to BaseApplication's list and to AppManager, and
 * subscribes it to EventBus. onDestroy removes it only from the application list and unsubscribes
 * it. onResume and onPause report to JPushInterface, MobclickAgent and MobclickUser. TCAgent's
 * page starts in onStart and ends in onPause. The loading dialog helpers mirror those in
 * BaseFragment.
 */
package com.belrario.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.belrario.analytics.db.MobclickUser;
import com.belrario.calligraphy.CalligraphyContextWrapper;
import com.belrario.utils.AppManager;
import com.belrario.utils.CommonUtils;
import com.belrario.widget.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class BaseFragmentActivity extends FragmentActivity {
    /**
     * Built from the concrete subclass in onCreate; it is null until then.
     */
    public String TAG;//Activity的名字

    private LoadingDialog loadingDialog = null;
    private BaseApplication application;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields must be set before addActivityToManager runs, since it logs with TAG and
        // reads application.list.
        application=BaseApplication.getInstance();
        TAG = CommonUtils.makeLogTag(getClass());
        EventBus.getDefault().register(this);

        /**
         * 自己实现的activity堆栈管理
         */
        addActivityToManager(this);

        /**
         * 同时添加到AppManager这个类中。
         */
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 将应用程序中的activity添加到List中
     *
     * @param act
     */
    protected void addActivityToManager(Activity act) {
        Log.i(TAG, "addActivityToManager");
        // The contains check keeps an activity from being listed twice if this is called again.
        if (!application.list.contains(act)) {
            Log.i(TAG, "addActivityToManager, packagename = " + act.getClass().getName());
            application.list.add(act);
        }
    }

    /**
     * 关闭所有已经打开的activity
     */
    protected void closeAllActivities() {
        Log.i(TAG, "closeAllActivities");
        // Only calls finish(). Each entry leaves the list later, when its own onDestroy calls
        // delActivityFromManager.
        for (Activity act : application.list) {
            if (null != act) {
                act.finish();
            }
        }
    }

    /**
     * 从管理中移除Activity
     *
     * @param act
     */
    protected void delActivityFromManager(Activity act) {
        Log.i(TAG, "delActivityFromManager");
        if (application.list.contains(act)) {
            application.list.remove(act);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);//极光统计
        MobclickAgent.onResume(this);
        MobclickUser.onResume(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delActivityFromManager(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this,getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);//极光统计
        MobclickAgent.onPause(this);
        MobclickUser.onPause(getClass().getName());
        TCAgent.onPageEnd(this,getClass().getName());
    }

    /**
     * EventBus
     * 事件回调
     * @param mtagEvent
     */
    public void onEvent(String mtagEvent){

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // 显示加载圈
    public void showLoadDialog(Context context, String text) {
        try {
            loadingDialog = new LoadingDialog(context, text);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 隐藏加载圈
    public void closeLoadDialog() {
        try {
            // Uses the activity's own isFinishing, and clears the reference even when nothing was
            // dismissed.
            if (!isFinishing() && null != loadingDialog
                    && loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
