/*
 * Asks a version service whether an update exists and hands any answer to UpdateActivity.
 * checkVersion shows a shared progress dialog when isShowDialog is set, posts fixed query
 * parameters through NetworkTask, and handles the reply in the callback. On success the parsed
 * version info and the isShowDialog flag go to UpdateActivity; on failure a visible check shows a
 * toast, while a quiet check calls the listener's doHomePush instead. The progress dialog is a
 * static field shared by all instances, created by showDialog and cleared by disMissDialog.
 */
package com.belrario.onsite.uibase.updata;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.uibase.UpdateActivity;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateManager {
    /**
     * True shows progress and error toasts; false runs quietly and reports failures only through
     * MyUpdateListener.
     */
    private boolean isShowDialog = true;
    private Context mContext;
    private NewVersionInfoBean newVersionInfoBean;
    private MyUpdateListener myUpdateListener;
    /**
     * Static, so one progress dialog is shared by all instances and by the static show and dismiss
     * methods.
     */
    private static DefineCustomProgressDialog myprogressDialog = null;

    public UpdateManager(Context context, boolean isShowDialog) {
        this.mContext = context;
        this.isShowDialog = isShowDialog;
    }

    // 检查软件是否有更新版本
    public void checkVersion() {
        if (isShowDialog) {
            showDialog(mContext, "正在检查更新，请稍后...");
        }
        String url = "https://download.example/app/getVersion.json";
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", "6");
        params.put("terminalType", "2");
        params.put("version", "2.6.2");
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                // The progress dialog is closed on every outcome before any toast or callback.
                disMissDialog();
                if (isShowDialog) {
                    ToastUtil.showSingletonToast(mContext, "检查版本失败，请重试");
                } else {
                    if (myUpdateListener != null) {
                        myUpdateListener.doHomePush();
                    }
                }
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    disMissDialog();
                    if (response.isSuccess()) {
                        newVersionInfoBean = (NewVersionInfoBean) RequestHelper.dataJson(response.getData(), NewVersionInfoBean.class);

                        Intent intent = new Intent();
                        // Starting an activity from a Context that is not an Activity requires a
                        // new task, and mContext can be any Context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(mContext, UpdateActivity.class);
                        intent.putExtra("newVersionInfoBean", newVersionInfoBean);
                        intent.putExtra("isShowDialog", isShowDialog);
                        mContext.startActivity(intent);
                    } else {
                        if (isShowDialog) {
                            // Falls back to a generic message when the server gives none.
                            String errorMsg = TextUtils.isEmpty(response.getErrorMsg()) ? "检查版本失败，请重试" : response.getErrorMsg();
                            ToastUtil.showSingletonToast(mContext, errorMsg);
                        } else {
                            if (myUpdateListener != null) {
                                myUpdateListener.doHomePush();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parsing or launch failure is handled the same way as a failed check.
                    e.printStackTrace();
                    if (isShowDialog) {
                        ToastUtil.showSingletonToast(mContext, "检查版本失败，请重试");
                    } else {
                        if (myUpdateListener != null) {
                            myUpdateListener.doHomePush();
                        }
                    }
                }
            }
        });
    }

    // 显示加载寻转
    public static void showDialog(Context context, String msg) {
        // Reuses an existing dialog, so a second call before dismissal keeps the first Context's
        // dialog and only updates its message.
        if (myprogressDialog == null) {
            myprogressDialog = DefineCustomProgressDialog.createDialog(context).setMessage(msg);

        }
        myprogressDialog.setMessage(msg);
        myprogressDialog.show();
    }

    // 取消加载寻转
    public static void disMissDialog() {
        if (myprogressDialog != null) {
            if (myprogressDialog.isShowing()) {
                myprogressDialog.dismiss();
            }
            // Cleared, showing or not, so the next showDialog builds a new dialog with its own
            // context.
            myprogressDialog = null;
        }
    }

    public void setMyUpdateListener(MyUpdateListener myUpdateListener){
        this.myUpdateListener = myUpdateListener;
    }
    public interface MyUpdateListener{
        /**
         * Called only when a quiet check fails, gets an unsuccessful reply or throws; a successful
         * reply never calls it.
         */
        void doHomePush();
    }

}
