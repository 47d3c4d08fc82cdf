/*
 * Reports dialog fragments as analytics pages. onResume starts a page and onPause ends it, named
 * from the runtime class's log tag, so each subclass is counted separately.
 */
package com.belrario.base.activity;

import android.support.v4.app.DialogFragment;

import com.belrario.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类DialogFragment：页面统计同 BaseFragment。
 */
public class BasicDialogFragment extends DialogFragment {

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(CommonUtils.makeLogTag(getClass()));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(CommonUtils.makeLogTag(getClass()));
    }
}
