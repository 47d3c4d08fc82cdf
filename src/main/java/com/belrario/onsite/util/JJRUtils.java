/*
 * Checks that a companion app, whose package id is picked from this app's package name, is
 * installed and signed in as the same worker as this app. It reads that app's user record either
 * from a shared cache on external storage or from the app's content provider. isActiveJJR drives
 * the check, shows a bottom sheet explaining each failure, and returns true only when both worker
 * ids match. The sheet is kept in one static field, so every dismiss listener closes the sheet
 * shown most recently.
 */
package com.belrario.onsite.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belrario.onsite.main.entities.UserInfo;
import com.belrario.utils.ACache;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.DeviceUtil;
import com.belrario.widget.bottomSheet.BottomSheetFragment;

public class JJRUtils {
    private static final String APPURL = "https://app-download.example/download.html";
    private static BottomSheetFragment mBottomSheetFragment;
    /**
     * Built once at class load from getJJRId(), so it points at the user provider authority for
     * that package id.
     */
    private static final Uri userUri = Uri.parse("content://" + JJRUtils.getJJRId() + ".userProvider/user");

    /**
     * Returns null when no non-empty record is found. With an SD card present it reads only the
     * shared cache and never falls back to the provider, even when the cache has no entry.
     */
    public static UserInfo getUserInfoFromJJSOA(Context mContext) {
        UserInfo userInfo = null;
        if (DeviceUtil.hasSdcard()) {
            String userJson;
            // Picks the test cache key only when the package name string contains "test", matching
            // the choice made in getJJRId().
            if ("com.belrario.onsite".contains("test")) {
                userJson = ACache.get(Environment.getExternalStoragePublicDirectory("ACache")).getAsString("userJsonTest");
            } else {
                userJson = ACache.get(Environment.getExternalStoragePublicDirectory("ACache")).getAsString("userJson");
            }
            if (!TextUtils.isEmpty(userJson)) {
                userInfo = JSON.parseObject(userJson, UserInfo.class);
            }
        } else {
            // Column index 1 is value; _id is requested but never read.
            Cursor cursor = mContext.getContentResolver().query(userUri, new String[]{"_id", "value"}, null, null, null);
            if (cursor == null) {
                return userInfo;
            }
            // Every row is parsed and the last non-empty one wins, e.g. rows holding A, an empty
            // value, then B yield B.
            while (cursor.moveToNext()) {
                String userJson = cursor.getString(1);
                if (!TextUtils.isEmpty(userJson)) {
                    userInfo = JSON.parseObject(userJson, UserInfo.class);
                }
            }
            cursor.close();
        }
        return userInfo;
    }

    /**
     * Shows at most one sheet per call: an install prompt when the app is missing, a mismatch
     * notice when the worker ids differ, and a not-logged-in notice when no user record can be
     * read.
     */
    public static boolean isActiveJJR(final Context context, FragmentManager fragmentManager) {
        boolean isSuccess = false;
        // The left button only dismisses the sheet; the right button opens the download page in a
        // browser and leaves the sheet showing.
        if (!CommonUtils.isAppInstalled(context, getJJRId())) {
            mBottomSheetFragment =
                    new BottomSheetFragment.Builder<>(context).setIType(1)
                            .setTipWord("本机未安装经纪人+，是否立刻安装？")
                            .setTipGravity(Gravity.CENTER)
                            .setClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBottomSheetFragment.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(APPURL);
                                    intent.setData(content_url);
                                    context.startActivity(intent);
                                }
                            })
                            .setRightWord("立即下载")
                            .setLeftWord("稍后再说").create();
            mBottomSheetFragment.show(fragmentManager, BottomSheetFragment.class.getSimpleName());
        } else {
            // The local id is the receiver of equals below, so it must not be null when the
            // companion record exists.
            String workerId = UserPreferenceUtils.getInstance(context).getWorkerId();
            UserInfo userInfo = JJRUtils.getUserInfoFromJJSOA(context);
            if (userInfo != null) {
                if (!workerId.equals(userInfo.getWorkerId())) {
                    mBottomSheetFragment =
                            new BottomSheetFragment.Builder<>(context).setIType(3)
                                    .setTipWord("检测到经纪人+账号与乐助手登录账号不统一，快速操作失败")
                                    .setTitleWord("")
                                    .setTipGravity(Gravity.LEFT)
                                    .setClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mBottomSheetFragment.dismiss();
                                        }
                                    }, null)
                                    .setLeftWord("好的").create();
                    mBottomSheetFragment.show(fragmentManager, BottomSheetFragment.class.getSimpleName());
                } else {
                    isSuccess = true;
                }
            } else {
                // A null record covers a missing cache entry, an empty provider and a provider
                // that returns no cursor, so this one message serves all three.
                mBottomSheetFragment =
                        new BottomSheetFragment.Builder<>(context).setIType(3)
                                .setTipWord("检测到经纪人+账号未登录或不是最新版本经纪人+，快速操作失败")
                                .setTitleWord("")
                                .setTipGravity(Gravity.CENTER)
                                .setClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mBottomSheetFragment.dismiss();
                                    }
                                }, null)
                                .setLeftWord("好的").create();
                mBottomSheetFragment.show(fragmentManager, BottomSheetFragment.class.getSimpleName());
            }
        }
        return isSuccess;
    }

    /**
     * Both userUri and the installed-app check take the package id from here, so changing it moves
     * both at once.
     */
    public static String getJJRId() {
        if ("com.belrario.onsite".contains("test")) {
            return "com.belrario.oatest";
        } else {
            return "com.belrario.oa";
        }
    }
}
