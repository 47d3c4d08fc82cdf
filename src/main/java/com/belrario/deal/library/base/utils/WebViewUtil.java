/*
 * Static helpers for files downloaded from a web page. A confirm dialog starts
 * DownLoadUpgradeFileTask into the JJSDownload folder on external storage. Other helpers build and
 * launch a VIEW intent typed by the file's extension, and add an image to the media store followed
 * by a scan broadcast.
 */
package com.belrario.deal.library.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.belrario.deal.library.R;
import com.belrario.deal.library.base.widget.MyDialog;
import com.belrario.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

/**
 * 网页里的文件下载：确认框、下载后按类型打开、图片加入图库
 */
public class WebViewUtil {

    /**
     * 下载文件保存的目录：内部存储/JJSDownload
     */
    private static String getDownloadDir() {
        // Creates the folder if needed each time the path is requested; an existing folder is left
        // as is.
        File dir = new File(Environment.getExternalStorageDirectory(), "JJSDownload");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 询问是否下载；确认后在后台下载到 JJSDownload，进度显示在通知栏
     */
    public static void showDownloadDialog(final Activity activity, final String url) {
        // A one-element array lets the click listener refer to the dialog that is constructed
        // together with it.
        final MyDialog[] dialog = new MyDialog[1];
        dialog[0] = new MyDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog[0].dismiss();
                // Closes the dialog before starting the task with the URL, the folder and the flag
                // true.
                new DownLoadUpgradeFileTask(activity, url, getDownloadDir(), true).execute();
            }
        }, R.style.MyDialogStyle, MyDialog.WEBVIEW_DOWNLOAD);
        dialog[0].show();
    }

    /**
     * 按扩展名取文件的 MIME 类型，认不出时返回空字符串
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // No dot, or a trailing dot as in "file.", yields an empty type.
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        // Lower-casing lets "a.PDF" be looked up as "pdf".
        String ext = name.substring(dot + 1).toLowerCase(Locale.getDefault());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "" : type;
    }

    /**
     * 用能处理该类型的应用打开文件的 Intent
     */
    public static Intent getOpenFileIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
        return intent;
    }

    /**
     * 启动打开文件的应用，没有这样的应用时提示
     */
    public static void openFileWithApp(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "没有可以打开该文件的应用");
        }
    }

    /**
     * 把下载的图片加入系统图库
     */
    public static void insertToPic(Context context, String path, String fileName) {
        try {
            // Inserts the image at path into the media store under fileName; a missing file is
            // only logged.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The scan broadcast is sent even when the insert failed.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
