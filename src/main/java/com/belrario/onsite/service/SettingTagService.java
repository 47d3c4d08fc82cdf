/*
 * Each start reads the login state once from UserPreferenceUtils, stores the matching push tag and
 * resumes or stops JPush to match. It then stops itself with its start id; START_NOT_STICKY means
 * a killed process does not replay the command.
 */
package com.belrario.onsite.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belrario.onsite.util.UserPreferenceUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送标签：登录后（及进入主界面时）以当前项目 id 作为推送标签并打开推送；退出登录后清掉标签并停止推送，
 * 免得别人的消息推到这台设备上。做完即停。
 */
public class SettingTagService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UserPreferenceUtils prefs = UserPreferenceUtils.getInstance(getApplicationContext());
        if (prefs.isLogin()) {
            // The tag is the current project's id written as decimal text.
            prefs.setPushTag("" + prefs.getCurrentProject().getProjectId());
            JPushInterface.resumePush(getApplicationContext());
        } else {
            prefs.setPushTag("");
            JPushInterface.stopPush(getApplicationContext());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
