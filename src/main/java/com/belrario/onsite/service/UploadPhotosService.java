/*
 * Uploads a list of local photos to Qiniu one at a time and reports progress, failure and the
 * final result to the caller through a Messenger taken from the start intent. onHandleIntent walks
 * the list on the IntentService worker thread. For each photo it compresses the file, fetches an
 * upload token if none is cached yet, and then calls upLoadPic. The isLoading and isFailed flags
 * are written by the token and upload callbacks; they make the loop wait for one photo to finish
 * before starting the next, and stop it after an error. Messages use what 0 for progress, 2 for
 * error and 5 for success.
 */
package com.belrario.onsite.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.seeconfirm.entities.PhotoBean;
import com.belrario.onsite.util.FileUtils;
import com.belrario.utils.ImageUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description:  上传图片到七牛的服务类
 */
public class UploadPhotosService extends IntentService {

    /** 上传图片集合的key */
    public static final String KEY_PHOTOS = "photos";

    /** 和主线程进行通信的键值 */
    public static final String KEY_MESSAGER = "com.wei.android.learning.ServiceDownloader.UploadMessage";

    /** 和主线程进行通信的messager */
    private Messenger messenger;

    /** 待上传图片以及上传成功后的七牛图片路径的集合 */
    ArrayList<PhotoBean> upLoadList = new ArrayList<>();

    /** 上传照片集合 */
    ArrayList<PhotoBean> housePhotoList;

    /** 正在上传的图片对象 */
    PhotoBean housePhoto;

    /** 正在上传图片的位置 */
    private int position;

    /** 压缩图片上限大小 300KB */
    long fileSize = 1024 * 300;

    /** 七牛TOKEN */
    private String upToken = "";

    /**
     * Passed as the request tag when the upload token is fetched.
     */
    private final String TAG = this.getClass().getName();

    /** 标志UploadPhotosService正在执行图片上传 (volatile: the worker thread waits on what the main-thread callback writes) */
    volatile boolean isLoading = false;

    /** 标志上传已出错，等待循环据此结束 */
    volatile boolean isFailed = false;

    /**
     * No-argument constructor the system uses to create the service; the name passed up names the
     * IntentService worker thread.
     */
    public UploadPhotosService() {
        super("UploadPhotosService");
    }

    public UploadPhotosService(String name) {
        super(name);
    }

    /**
     * Binding is not offered; the caller talks to the service only through the Messenger it puts
     * in the start intent.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Guarded so that handling a second intent in the same instance does not register the
        // service again; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 每次进来先清空已上传图片的集合
        upLoadList.clear();
        // Reset so that a failure from an earlier intent does not stop this run at its first
        // photo.
        isFailed = false;
        // Every message below goes to this Messenger, so the start intent must carry one under
        // KEY_MESSAGER.
        messenger = (Messenger) intent.getExtras().get(KEY_MESSAGER);
        // The list must be present under KEY_PHOTOS; its size bounds the loop and, in the upload
        // callback, decides when all photos are done.
        housePhotoList = (ArrayList<PhotoBean>) intent.getSerializableExtra(KEY_PHOTOS);
        for (int i = 0, size = housePhotoList.size(); i < size; i++) {
            // 等待上一张图片上传完成
            while (isLoading) {
                continue;
            }
            // After the wait, a failure reported by any callback ends the loop without touching
            // the remaining photos.
            if (isFailed) {
                break;
            }
            // Read by the progress handler, which tags each progress message with this index.
            position = i;
            // isLoading is cleared by the success branch of the upload callback or by sendErrorMsg,
            // so the next pass of the loop spins until this photo's upload ends.
            isLoading = true;
            // upLoadPic and its callbacks read this shared field, so it must be set before the
            // upload starts.
            housePhoto = housePhotoList.get(i);
            try {
                boolean isCompressSucc = false;
                while (!isCompressSucc) {
                    // compressPic is called again until it reports success, using the limit in
                    // fileSize (1024 * 300 = 307200 bytes); the upload starts only after that.
                    isCompressSucc = ImageUtil.compressPic(this, housePhoto.getLocalUrl(), fileSize);
                }
                // The token is fetched once per service instance and reused for later photos;
                // while it is empty, the upload is started from the token callback instead of
                // here.
                if (TextUtils.isEmpty(upToken)) {
                    // 获取七牛TOKEN
                    String url = "https://api.onsite.example/zhuchang/v1/seeRecord/getUpToken";
                    RequestHelper.getLogin(TAG, url, new HashMap<String, String>(),
                            new FastJsonCallback(getApplicationContext(), url, new HashMap<String, String>()) {

                                @Override
                                public void _onError(Throwable e) {
                                    sendErrorMsg();
                                }

                                @Override
                                public void onResponse(HttpRes httpRes) {
                                    // 获取七牛token成功
                                    if (httpRes.isSuccess()) {
                                        Log.d("onSite", "UpLoadQiNiuEvent success");
                                        JSONObject dataJson = RequestHelper.dataJson(httpRes.getData());
                                        // Caching the token here lets the following photos skip
                                        // the request.
                                        upToken = dataJson.getString("token");
                                        if (TextUtils.isEmpty(upToken)) {
                                            sendErrorMsg();// 空 token时返回
                                        } else {
                                            upLoadPic();
                                        }
                                    } else {
                                        // Error code "99999" is not logged here.
                                        if (!httpRes.getErrorCode().equals("99999")) {
                                            Log.d("onSite",
                                                    "UpLoadQiNiuEvent fail : " + httpRes.getErrorMsg());
                                        }
                                        sendErrorMsg();// 请求token错误时返回
                                    }
                                }
                            });
                } else {
                    upLoadPic();
                }
            } catch (Exception e) {
                // sendErrorMsg sets isFailed, so the loop breaks at its next check.
                e.printStackTrace();
                // 上传异常，停止服务进行监听
                sendErrorMsg();
            }
        }
    }

    /**
     * The service's only onEvent subscriber method; it ignores the event.
     */
    public void onEvent(UpLoadQiNiuEvent event) {
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onHandleIntent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 通知主线程图片上传结束，并销毁service
     */
    private void sendUploadSuccess() {
        Message msg = new Message();
        // what 5 tells the caller that every photo was uploaded; obj carries upLoadList, whose
        // entries now hold their Qiniu key in picUrl.
        msg.what = 5;
        msg.obj = upLoadList;
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        stopSelf();
    }

    /**
     * 通知图片上传异常，并停止服务
     */
    private void sendErrorMsg() {
        // Both flags are set before the message goes out: isLoading false releases the waiting
        // loop, and isFailed makes it break instead of starting the next photo.
        isFailed = true;
        isLoading = false;
        Message msg = new Message();
        // what 2 carries no data, so the caller only learns that the upload failed.
        msg.what = 2;
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        stopSelf();
    }

    /**
     * 上传文件
     */
    private void upLoadPic() {
        //传入待上传图片的路径
        final File file = new File(housePhoto.getLocalUrl());
        Recorder recorder = null;
        try {
            // The FileRecorder keeps upload progress in FileUtils.FILE_DIR; if it cannot be
            // created, the photo is reported as failed and no upload starts.
            recorder = new FileRecorder(FileUtils.FILE_DIR);
        } catch (IOException e) {
            e.printStackTrace();
            sendErrorMsg();
            return;
        }
        // 拼接key,格式为 key_._反转后的文件路径
        KeyGenerator keyGen = new KeyGenerator() {
            public String gen(String key, File file) {
                // For key "k" and path "/a/b.jpg" this gives "k_._gpj.b/a/", the name under which
                // the recorder keeps its record.
                return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
            }
        };
        // onsite.server set: the SDK's upload host goes through the app's URL rewrite (unset: SDK default, as before)
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().recorder(recorder, keyGen).urlConverter(new UrlConverter() {
            @Override
            public String convert(String url) {
                return OkHttpUtils.toServer(url);
            }
        }).build());
        // A null key leaves the object name to the server; the name actually stored comes back as
        // "key" in the response.
        uploadManager.put(file, null, upToken, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                // path stays null when the response is null or has no "key", and that counts as a
                // failure below.
                String path = null;
                if (res != null) {
                    try {
                        path = res.getString("key");//获取上传成功的图片地址
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(path)) {// 上传成功
                    housePhoto.setPicUrl(path);
                    upLoadList.add(housePhoto);
                    // Clearing isLoading lets the loop in onHandleIntent move on to the next
                    // photo.
                    isLoading = false;
                    // 上传所有图片成功
                    if (upLoadList.size() == housePhotoList.size()) {
                        sendUploadSuccess();// 上传成功
                    }
                } else {// 上传失败时
                    sendErrorMsg();
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {

            @Override
            public void progress(String key, double percent) {
                Message msg = new Message();
                msg.what = 0;
                Bundle bundle = new Bundle();
                // The index set by the loop, so the caller can tell which photo this progress
                // belongs to.
                bundle.putInt("position", position);
                // size is the share of the file sent so far: a 200000-byte file at percent 0.25
                // gives size 50000 and progress 25.
                bundle.putLong("size",(long)(file.length()*percent));
                bundle.putInt("progress", (int) (percent * 100.0));
                msg.setData(bundle);
                try {
                    messenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // If the caller can no longer receive messages, the upload is ended as a
                    // failure.
                    sendErrorMsg();
                }
            }
        }, null));
    }
}
