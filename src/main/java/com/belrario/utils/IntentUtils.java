/*
 * Starts system activities through intents: adding a contact, dialing or texting a number, taking
 * a photo into a file and picking an image from the gallery. The call and message helpers show a
 * toast and return without starting anything when the number is empty. The camera and picker
 * helpers use startActivityForResult, so their result comes back to the calling Activity's or
 * Fragment's onActivityResult under the given request code.
 */
package com.belrario.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class IntentUtils {

    public static void createNewContact(Context con, String phonenum) {
        Intent i = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
        i.putExtra("phone", phonenum);
        con.startActivity(i);
    }

    public static void callPhone(Context context, String phoneNum) {
        // Only null or empty input is rejected; the number's format is not checked.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(context, "手机号码不正确");
            return;
        }
        // ACTION_CALL places the call at once rather than opening the dialer, and this needs the
        // CALL_PHONE permission.
        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
        context.startActivity(phoneIntent);
    }

    public static void callPhoneNewTask(Context context, String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(context, "手机号码不正确");
            return;
        }
        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
        // NEW_TASK lets this start from a context that is not an Activity, such as an application
        // or service context.
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(phoneIntent);
    }

    /**
     * 发送短信
     *
     * @param context
     * @param phoneNum
     */
    public static void sendMsg(Context context, String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(context, "手机号码不正确");
            return;
        }
        // The sms: scheme opens a messaging app addressed to the number, with no message text
        // filled in.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNum));
        context.startActivity(intent);
    }
    //调用系统拍照
    public static String takePhoto(Fragment fragment, int code) {
        String snapPath = null;
        // The photo is taken only when external storage is mounted; otherwise the method shows a
        // toast and returns null.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            File dir = new File(Environment.getExternalStorageDirectory(),
                    "/DCIM/Camera/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is built from the local time to the second, and kk gives hours from 1 to
            // 24, so two shots taken within the same second get the same file name.
            String phtotoName = DateFormat.format("yyyyMMdd_kkmmss",
                    Calendar.getInstance(Locale.CHINA))
                    + ".jpg";
            File takePhtoFile = new File(dir, phtotoName);
            // The path is returned before any photo exists, so the caller must keep it and read
            // the image once the camera result arrives.
            snapPath = takePhtoFile.getAbsolutePath();
            Uri u = Uri.fromFile(takePhtoFile);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            fragment.startActivityForResult(intent, code);
        } else {
            ToastUtil.showToast(fragment.getActivity(), "内存卡不存在");
        }
        return snapPath;
    }

    public static void tackPicIntent(Activity context, int requestCode, String savePath) {
        Intent takePhotosIntent = new Intent();
        takePhotosIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //保存原图的时候使用
        takePhotosIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
        context.startActivityForResult(takePhotosIntent, requestCode);
    }

    /**
     * The Fragment version of the method above, with the result delivered to the Fragment's
     * onActivityResult.
     */
    public static void tackPicIntent(Fragment context, int requestCode, String savePath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
        context.startActivityForResult(intent, requestCode);
    }

    public static void openPicIntent(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        // Data and type must be set together, because calling setData or setType alone clears the
        // other.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The Fragment version, with the picked image's URI arriving in the Fragment's
     * onActivityResult.
     */
    public static void openPicIntent(Fragment context, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        context.startActivityForResult(intent, requestCode);
    }
}
