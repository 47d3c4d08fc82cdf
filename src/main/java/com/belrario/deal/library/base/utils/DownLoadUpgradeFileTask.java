/*
 * Downloads one file from a URL into a directory in the background, shows its progress in a
 * status-bar notification, then offers to open the file. The constructor prepares the notification
 * builder and onPreExecute posts it. doInBackground resolves the file name, then either resumes a
 * partial file with a Range request or downloads from scratch, and publishes whole-percent
 * progress that onProgressUpdate displays. onPostExecute turns the notification into a completion
 * entry that opens the file. Any caught failure cancels the task, so onCancelled posts a failure
 * entry instead. Every update uses the same notification id, so each one replaces the last.
 */
package com.belrario.deal.library.base.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.belrario.deal.library.R;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.utils.ToastUtil;
import com.belrario.utils.UpgradeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件下载任务
 */
public class DownLoadUpgradeFileTask extends AsyncTask<Void, Integer, String> {
    private Context mContext;
    private NotificationManager mNotiManager;
    private NotificationCompat.Builder mBuilder;
    private Notification mNoti;
    private String mUrl;
    private String mDownloadFileDir;
    private String fileName;
    private String type;
    private boolean mSupportBreakPoint;
    /**
     * Computed once when the class loads, so every task instance shares this id and later
     * downloads replace the same notification.
     */
    private static final int notificationId = (int) System.currentTimeMillis();

    /**
     * @param url                 请求的网址
     * @param downLoadFileDir     下载的文件夹目录
     * @param supportedBreakPoint 是否支持断点
     */
    public DownLoadUpgradeFileTask(
            Context context, String url, String downLoadFileDir, boolean supportedBreakPoint) {
        super();
        // onsite.server set: the file comes from that origin, path and query kept (unset: the url's own host, as now)
        mUrl = OkHttpUtils.toServer(url);
        // Only the application context is kept, so a task that outlives the caller's screen does
        // not hold that screen.
        mContext = context.getApplicationContext();
        mDownloadFileDir = downLoadFileDir;
        mSupportBreakPoint = supportedBreakPoint;
        mNotiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setAutoCancel(false);
        mBuilder.setContentTitle(mContext.getString(R.string.upgrade_is_loading));
        mBuilder.setSmallIcon(R.mipmap.ic_notification);
        // Starts as a determinate bar at 0 of 100; onProgressUpdate moves it.
        mBuilder.setProgress(100, 0, false);
        mBuilder.setWhen(System.currentTimeMillis());

        mBuilder.setTicker(mContext.getString(R.string.upgrade_is_loading));
        // onPreExecute rebuilds the notification, so this instance is replaced before it is ever
        // shown.
        mNoti= mBuilder.build();
        mNoti.flags=Notification.FLAG_SHOW_LIGHTS;

    }

    @Override
    protected void onPreExecute() {
        // Rebuilt so that the sound default and the cyan LED blinking two seconds on and off apply
        // to the first post.
        mNoti = mBuilder.build();
        mNoti.flags = Notification.FLAG_SHOW_LIGHTS;
        mNoti.defaults = Notification.DEFAULT_SOUND;
        mNoti.ledARGB = Color.CYAN;
        mNoti.ledOffMS = 2000;
        mNoti.ledOnMS = 2000;

        mNotiManager.notify(notificationId, mNoti);
        super.onPreExecute();
    }


    @Override
    protected String doInBackground(Void... arg0) {
        FileOutputStream fos = null;
        InputStream is = null;
        int cur_progress_now = 0;
        // Last published percentage; progress is sent only when the whole percent rises above it.
        int cur_progress_oct = 0;
        long total_length = 0;
        long cur_length = 0;
        RandomAccessFile raf = null;
        String download_file_path = null;

        // total_length is the divisor for every percentage and the limit used to decide whether a
        // local file can be resumed.
        try {
            // 获取网络的文件长度
            total_length = UpgradeUtil.getNetFileSize(mUrl);
            // 连接服务器
            URL url = new URL(mUrl);
            // openConnection does not connect yet; reading the Content-Disposition header below
            // sends the request.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestMethod("GET");
			//获取文件名字
            String conta = conn.getHeaderField("Content-Disposition");
            // Without a Content-Disposition header the name is the last segment of the URL path,
            // e.g. /files/app.apk gives app.apk.
            if (conta == null) {
                fileName = new File(url.getPath()).getName();
            } else {
                // The header's bytes are read back as ISO-8859-1 and reinterpreted as GBK so
                // Chinese names survive. The name is then everything after the first '=', e.g.
                // attachment;filename=app.apk gives app.apk.
                conta = new String(conta.getBytes("ISO-8859-1"), "GBK");
                //截断要下载的文件名
                fileName = conta.substring(conta.indexOf("=")+1,conta.length());
            }

            // An empty name, e.g. from a URL with no path, ends the task with a toast and a null
            // result, and onPostExecute ignores null.
            if (TextUtils.isEmpty(fileName)) {
                ToastUtil.showSingletonToast(mContext, "文件名获取失败");
                return null;
            }
            File upgradeDir = new File(mDownloadFileDir);
            File upgradeFile = new File(upgradeDir, fileName);
            // Rejects header names that resolve outside the download directory, such as ../x, with
            // the same toast and a null result.
            if (!isInsideDir(upgradeDir, upgradeFile)) {
                ToastUtil.showSingletonToast(mContext, "文件名获取失败");
                return null;
            }
            //支持断点下载
            if (mSupportBreakPoint && upgradeFile.exists() && upgradeFile.length() <= total_length) {
                cur_length = upgradeFile.length();
                // A local file of exactly the remote length counts as complete and is returned
                // without any transfer.
                if (cur_length == total_length) { //已经完整下载文件
                    download_file_path = upgradeFile.getAbsolutePath();
                    return download_file_path;
                } else {
                    // This connection already sent its request when the header was read, so a
                    // Range header can no longer be added; a fresh connection with the same
                    // timeouts is opened instead.
                    conn.disconnect();
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(10 * 1000);
                    conn.setRequestMethod("GET");
                    // Requests the bytes from cur_length to the end, e.g. 4000 bytes on disk gives
                    // bytes=4000-.
                    conn.setRequestProperty("RANGE", "bytes=" + cur_length + "-");
                    conn.connect();
                    is = conn.getInputStream();

                    // In rws mode every write goes through to storage, both content and metadata.
                    raf = new RandomAccessFile(upgradeFile, "rws");
                    byte[] temp = new byte[1024 * 60];
                    // 定位到前一次的下载位置
                    raf.seek(cur_length);
                    int len = 0;
                    while ((len = is.read(temp, 0, temp.length)) > 0) {
                        // Cancellation is checked once per chunk; returning null leaves the
                        // partial file on disk for a later resume.
                        if (isCancelled()) {
                            return null;
                        } else {
                            raf.write(temp, 0, len);
                            cur_length += len;
                            // The percentage counts the bytes that were already on disk, e.g.
                            // resuming at 4000 of 10000 bytes and then receiving a 3000-byte chunk
                            // gives 100*7000/10000 = 70.
                            cur_progress_now = (int) (100 * cur_length / total_length);
                            // Several small chunks within the same whole percent post nothing.
                            if (cur_progress_now - cur_progress_oct > 0) {
                                publishProgress(cur_progress_now);
                                cur_progress_oct = cur_progress_now;
                            }
                        }
                    }
                    raf.close();
                    download_file_path = upgradeFile.getAbsolutePath();
                    return download_file_path;
                }
            } else {
                // Fresh download: UpgradeUtil.deleteContentsOfDir runs on the directory before the
                // file is opened, and FileOutputStream then truncates any file left with the same
                // name.
                conn.connect();
                is = conn.getInputStream();
                cur_length = 0;
                UpgradeUtil.deleteContentsOfDir(upgradeDir);
                fos = new FileOutputStream(upgradeFile);
                byte[] temp = new byte[1024 * 60];
                int len = is.read(temp, 0, temp.length);
                while (len > 0) {
                    if (isCancelled()) {
                        return null;
                    } else {
                        fos.write(temp, 0, len);
                        cur_length += len;
                        cur_progress_now = (int) (100 * cur_length / total_length);
                        if (cur_progress_now - cur_progress_oct > 0) {
                            publishProgress(cur_progress_now);
                            cur_progress_oct = cur_progress_now;
                        }
                    }
                    len = is.read(temp, 0, temp.length);
                }

                fos.flush();
                download_file_path = upgradeFile.getAbsolutePath();
                return download_file_path;
            }
        } catch (MalformedURLException exp) {
            cancel(true);
        } catch (IOException exp) {
            cancel(true);
        } catch (Exception exp) {
            cancel(true);
        } finally {
            // Runs on every exit path, including the early returns on cancel or on an already
            // complete file; close errors are ignored.
            try {
                UpgradeUtil.closeInputStream(is);
                UpgradeUtil.closeOutputStream(fos);
            } catch (Exception e) {
            }
            // Closes the resume branch's file on its cancel and failure paths as well.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only after a caught failure, while the path is still null; the task is already
        // cancelled, so this result goes to onCancelled.
        return download_file_path;
    }

    /**
     * Canonical paths resolve ".." and symlinks. Appending a separator keeps a sibling such as
     * /dl2/x from counting as inside /dl. For example, dir /dl with name ../a.apk gives /a.apk,
     * which fails the check.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(prefix);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // 100 is skipped here because onPostExecute posts the completed state.
        if (values[0] < 100) {
            //设置顶部通知栏状态
            mBuilder.setContentText(mContext.getString(R.string.has_downed) + " "+values[0] + "%");
            mNoti=mBuilder.setProgress(100, values[0], false).build();
            mNotiManager.notify(notificationId, mNoti);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // A null or empty result does nothing, and the progress notification stays as it was.
        if (!TextUtils.isEmpty(result)) {
            super.onPostExecute(result);
            // The MIME type decides what follows: no type gives a toast, image types are also
            // added to the gallery, and every known type gets an open-file intent.
            type = WebViewUtil.getMIMEType(new File(result));

            if (TextUtils.isEmpty(type)) {
                ToastUtil.showSingletonToast(mContext, "未知的文件类型！不能打开该文件");
            } else {
                if (type.startsWith("image/")) {
                    //加入图库
                    WebViewUtil.insertToPic(mContext, result,fileName);
                }
                //获取启动参数
                Intent promptInstall = WebViewUtil.getOpenFileIntent(mContext, new File(result));

                mBuilder.setTicker(mContext.getString(R.string.downed_complete));
                mBuilder.setContentTitle(mContext.getString(R.string.downed_complete));
                // Tapping the completed entry opens the file through the same intent that is
                // launched directly below.
                mBuilder.setContentIntent(PendingIntent.getActivity(mContext, 0, promptInstall, PendingIntent.FLAG_UPDATE_CURRENT));// 设置PendingIntent
                mBuilder.setContentText(mContext.getString(R.string.has_downed) + " 100%");
                mBuilder.setDefaults(Notification.DEFAULT_SOUND); // 设置默认的提示音
                mNoti = mBuilder.setProgress(100, 100, false).build();
                mNoti.flags = Notification.FLAG_SHOW_LIGHTS;
                mNoti.defaults = Notification.DEFAULT_SOUND;
                mNoti.ledARGB = Color.CYAN;
                mNoti.ledOffMS = 2000;
                mNoti.ledOnMS = 2000;

                // Replaces the progress entry under the shared id.
                mNotiManager.notify(notificationId, mNoti);

                //启动Intent
                WebViewUtil.openFileWithApp(mContext, promptInstall);
            }
        }
    }

    @Override
    protected void onCancelled(String result) {
        mBuilder.setTicker(mContext.getString(R.string.download_fail));
        mBuilder.setContentTitle(mContext.getString(R.string.download_fail));
        mBuilder.setContentText(mContext.getString(R.string.please_try_later));
        // With FLAG_NO_CREATE, getBroadcast returns null unless a matching PendingIntent already
        // exists, so normally the failure entry opens nothing when tapped.
        mBuilder.setContentIntent(PendingIntent.getBroadcast(mContext, 0, new Intent(), PendingIntent.FLAG_NO_CREATE));// 设置PendingIntent
        mBuilder.setDefaults(Notification.DEFAULT_SOUND); // 设置默认的提示音
        // Auto-cancel lets the failure entry be dismissed by tapping, unlike the progress and
        // completion entries.
        mBuilder.setAutoCancel(true);
        mNoti=mBuilder.build();
        mNoti.flags=Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        mNoti.defaults=Notification.DEFAULT_SOUND;
        mNoti.ledARGB= Color.CYAN;
        mNoti.ledOffMS=2000;
        mNoti.ledOnMS=2000;
        mNotiManager.notify(notificationId, mNoti);

    }

}
