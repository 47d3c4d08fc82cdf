/*
 * Application subclass that exposes itself through a static instance set in onCreate. It also
 * holds the list of open activities and lazily opens a shared greenDAO session. getInstance
 * returns null until onCreate has run.
 */
package com.belrario.base.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.belrario.db.DaoMaster;
import com.belrario.db.DaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用基类：单例，list 记录打开着的 Activity（BaseFragmentActivity 维护）。
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * 打开着的 Activity
     */
    public List<Activity> list = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    private static DaoSession daoSession;
    private static Context daoContext;

    /**
     * greenDAO 会话（城市、区县、镇三张表）：首次调用时在应用的数据库文件上打开，之后复用
     */
    public static DaoSession getDaoSession(Context context) {
        // Keying on the application context keeps the static fields from holding an activity.
        Context appContext = context.getApplicationContext();
        // The session is rebuilt only when none exists yet or the application context differs from
        // the one it was opened with; otherwise the cached one is returned.
        if (daoSession == null || daoContext != appContext) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(appContext, "belrario-city-db", null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
            daoContext = appContext;
        }
        return daoSession;
    }
}
