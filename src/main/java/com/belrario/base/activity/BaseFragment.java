/*
 * Base fragment that reports each page view to the MobclickAgent, MobclickUser and TCAgent
 * trackers under the concrete subclass's name, and holds one loading dialog. onResume starts the
 * page for all three trackers and onPause ends it, so a subclass that overrides either must still
 * call super.
 */
package com.belrario.base.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.belrario.analytics.db.MobclickUser;
import com.belrario.utils.CommonUtils;
import com.belrario.widget.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类Fragment
 */

public class BaseFragment extends Fragment {
    private LoadingDialog loadingDialog = null;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(CommonUtils.makeLogTag(getClass()));
        MobclickUser.onResume(getClass().getName());
        TCAgent.onPageStart(getActivity(),getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(CommonUtils.makeLogTag(getClass()));
        MobclickUser.onPause(getClass().getName());
        TCAgent.onPageEnd(getActivity(),getClass().getName());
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
            // Dismisses only while the host activity is not finishing and the dialog is showing,
            // but clears the reference either way. Any exception is caught and printed, including
            // one thrown when getActivity() returns null after detach.
            if (!getActivity().isFinishing() && null != loadingDialog
                    && loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
