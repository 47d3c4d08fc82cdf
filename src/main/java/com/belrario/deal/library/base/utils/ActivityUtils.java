/*
 * Process-wide singleton holding a list of activities that closeActs finishes together and then
 * forgets.
 */
package com.belrario.deal.library.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录一组逐级打开的页面（如栋阁、房号选择），选完后一次全部关闭
 */
public class ActivityUtils {

    private static ActivityUtils instance;
    private List<Activity> activities = new ArrayList<Activity>();

    private ActivityUtils() {
    }

    /**
     * Creates the single instance on first call and returns it on every call.
     */
    public static ActivityUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    /**
     * Each activity is recorded once; adding a duplicate has no effect.
     */
    public void addActivity1(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 关闭记录的全部页面并清空记录
     */
    public void closeActs() {
        for (Activity activity : activities) {
            // Skips null entries and activities already finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop drops the references, so finished activities are not held.
        activities.clear();
    }
}
