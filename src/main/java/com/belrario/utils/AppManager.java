/*
 * Tracks open activities in one static stack so they can all be closed together. addActivity
 * prunes entries that are finishing or destroyed before it adds, and finishAllActivity finishes
 * the rest and empties the stack. AppExit runs finishAllActivity with any exception caught.
 */
package com.belrario.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 入栈（顺便清掉已结束的）
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Removal goes through the iterator, which avoids a ConcurrentModificationException during
        // the loop.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a == null || a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
        // An activity added twice stays in the stack only once.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The stack is cleared after the loop rather than inside it, so the for-each iterator
        // stays valid.
        activityStack.clear();
    }

    /**
     * 关闭所有 Activity。进程保留：退出登录后紧接着要打开登录页。
     */
    public void AppExit(Context context, boolean isBackground) {
        try {
            finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
