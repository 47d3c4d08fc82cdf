/*
 * Uploads a list of photos one after another on the IntentService worker thread and reports the
 * outcome to the caller through a Messenger passed in the intent. For each photo, onHandleIntent
 * makes a reduced copy in a temp file, records its size, and calls getQiniuToken. That method
 * fetches an upload token over HTTP and then uploads the file with the Qiniu UploadManager. The
 * upload callback writes the returned URLs into the shared photoInfoBean, adds it to upLoadList
 * and clears isLoading, which lets the worker loop start the next photo. sendUploadSuccess or
 * sendErrorMsg sets isFinished, messages the caller and stops the service.
 */
package com.belrario.buildingcircle.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.PhotoInfoBean;
import com.belrario.buildingcircle.bean.QiNiuTokenBean;
import com.belrario.buildingcircle.constant.BuildingCircleConstant;
import com.belrario.buildingcircle.utils.CacheUtil;
import com.belrario.buildingcircle.utils.FileUtils;
import com.belrario.buildingcircle.utils.ImageUtils;
import com.belrario.buildingcircle.utils.PictureUtils;
import com.belrario.buildingcircle.utils.StringUtils;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.JLog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.tendcloud.tenddata.ab;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发布动态图片上传service
 */
public class BcUploadPhotosService extends IntentService {

    private final String TAG = getClass().getName();
    /**
     * Photos taken from the intent; its size is the count upLoadList must reach before success is
     * reported.
     */
    private List<PhotoInfoBean> fileList;
    /**
     * The photo being uploaded now: set on the worker thread before the token request and read by
     * the upload callback, which only works because a single upload runs at a time.
     */
    private PhotoInfoBean photoInfoBean;
    /**
     * Collects finished photos in completion order and becomes the message obj on success.
     */
    private List<PhotoInfoBean> upLoadList = new ArrayList<>();
    /**
     * Reply channel read from the intent; both send methods post their message to it.
     */
    private Messenger messenger;

    /**
     * Intent extra key for the serializable List of PhotoInfoBean to upload.
     */
    public static final String KEY_PHOTOS = "KEY_FILES";
    public static final String KEY_MESSAGER = "KEY_MESSAGER";

    /**
     * Message.what codes: on success obj is upLoadList, on error obj is the message string.
     */
    public static final int UPLOAD_IMG_SUCCESS = 666;
    public static final int UPLOAD_IMG_ERROR = 999;
    /**
     * Temp file of the reduced copy, deleted after a successful upload.
     */
    private String path;
    /**
     * Set before each photo starts and cleared only by a successful upload callback, so at most
     * one upload runs at a time.
     * Mended: volatile, since the worker thread waits on what the main-thread callback writes
     * (without it the wait never saw the change and a second photo never started).
     */
    private volatile boolean isLoading = false;
    /**
     * Set once the caller has been told the outcome, so the worker thread stops waiting.
     */
    private volatile boolean isFinished = false;

    /**
     * No-argument constructor the system uses to create the service; it names the worker thread.
     */
    public BcUploadPhotosService() {
        super("BcUploadPhotosService");
    }

    /**
     * An IntentService must always have a constructor that calls the super IntentService(String)
     * constructor. The String is used to name a worker thread.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public BcUploadPhotosService(String name) {
        super(name);
    }

    /**
     * Binding is not offered; results go back only through the Messenger sent in the intent.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Read before the empty check so that sendErrorMsg has a Messenger to reply to.
        messenger = (Messenger) intent.getExtras().get(KEY_MESSAGER);
        // Reset for each intent, so an outcome sent by an earlier run does not stop this loop at
        // once.
        isFinished = false;
        fileList = (List<PhotoInfoBean>) intent.getSerializableExtra(KEY_PHOTOS);
        // A null or empty list is reported as an error and nothing is uploaded.
        if (CommonUtils.isEmpty(fileList)) {
            sendErrorMsg("请选择图片");
            return;
        }
        // Example with 3 photos: the inner loop starts index 0 and sets flag to 1, then the outer
        // loop spins until the callback clears isLoading; then index 1 starts, and so on, until
        // flag reaches 3 or isFinished is set.
        int flag = 0;
        int count = fileList.size();
        // flag is the next index to start; the outer loop keeps polling until the callback clears
        // isLoading, which only the non-empty-key branch does, or until an outcome has been sent.
        while (flag < count && !isFinished) {
            // wait until the previous upload has finished before starting the next one
            while (!isLoading) {
                int position = flag;
                flag++;
                // Set before starting so the inner loop exits after exactly one start.
                isLoading = true;
                this.photoInfoBean = fileList.get(position);
                try {
                    // Asks PictureUtils for a reduced bitmap, passing 1280 and 720 as the target
                    // size.
                    Bitmap bitmap = PictureUtils.getSmallBitmap(photoInfoBean.getUrl(),1280,720);
                    // One fixed file name is reused for every photo, which works only because
                    // uploads run one at a time.
                    path = CacheUtil.getSDPath(this.getApplicationContext()) + "/icon.jpg";
                    // If no bitmap is returned, the original file is uploaded and its width and
                    // height stay unset.
                    if (bitmap != null) {
                        PictureUtils.saveBitmap(bitmap, path);
                        photoInfoBean.setWidth(bitmap.getWidth());
                        photoInfoBean.setHeight(bitmap.getHeight());
                    }
                    File file = new File(bitmap != null ? path : photoInfoBean.getUrl());
                    // Returns at once; the upload finishes in callbacks while this thread waits on
                    // isLoading.
                    getQiniuToken(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    // sendErrorMsg sets isFinished, so both loops end after this failure.
                    sendErrorMsg(getApplicationContext().getString(R.string.str_upload_img_error));
                }
            }
        }
    }

    /**
     * Requests an upload token with empty params; on success it builds an UploadManager and
     * uploads the file. Every failure ends the run through sendErrorMsg, and only a returned key
     * advances to the next photo.
     */
    public void getQiniuToken(final File file) {
        String url;
        HashMap<String,String> params = new HashMap<>();
        url = BuildingCircleConstant.getCommonURL(getApplicationContext(), "/zhuchang/v1/seeRecord/getUpToken");
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(ab.mContext,url,params, NetworkTask.getHeaders()) {
            @Override
            public void _onError(Throwable e) {
                sendErrorMsg(getApplicationContext().getString(R.string.str_upload_img_error));
            }

            @Override
            public void onResponse(HttpRes response) {
                if (response.isSuccess()) {
                    // The response data is parsed into a token object; an empty token counts as
                    // failure.
                    QiNiuTokenBean.Token tokenInfo = JSONObject.parseObject(response.getData(), QiNiuTokenBean.Token.class);
                    String token = tokenInfo.token;
                    if (TextUtils.isEmpty(token)) {
                        JLog.i("getQiniuToken", "失败");
                        sendErrorMsg(getApplicationContext().getString(R.string.str_upload_img_error));
                    } else {
                        Recorder recorder = null;
                        try {
                            // Qiniu FileRecorder keeps upload progress in FileUtils.FILE_DIR so
                            // that an interrupted upload can resume.
                            recorder = new FileRecorder(FileUtils.FILE_DIR);
                        } catch (IOException e) {
                            e.printStackTrace();
                            sendErrorMsg(getApplicationContext().getString(R.string.str_upload_img_error));
                            return;
                        }
                        KeyGenerator keyGen = new KeyGenerator() {
                            @Override
                            public String gen(String key, File file) {
                                // Record key = upload key + "_._" + reversed absolute path. Since
                                // put passes a null key, this gives for example
                                // "null_._gpj.noci/ds/" for "/sd/icon.jpg".
                                String path = key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                                return path;
                            }
                        };

                        // onsite.server set: the SDK's upload host goes through the app's URL rewrite (unset: SDK default, as before)
                        UploadManager uploadManager = new UploadManager(new Configuration.Builder().recorder(recorder, keyGen).urlConverter(new UrlConverter() {
                            @Override
                            public String convert(String url) {
                                return OkHttpUtils.toServer(url);
                            }
                        }).build());
                        // A null key lets the server choose the key, which comes back in
                        // jsonObject under "key"; the last argument passes no upload options.
                        uploadManager.put(file, null, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo responseInfo, org.json.JSONObject jsonObject) {
                                        // Logging is wrapped because responseInfo or jsonObject
                                        // may be null; the exception from toString on a null
                                        // jsonObject is only printed.
                                        try {
                                            JLog.i("responseInfo=" + responseInfo);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            JLog.i("jsonObject=" + jsonObject.toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        String uploadKey = null;
                                        if (jsonObject != null) {
                                            try {
                                                uploadKey = jsonObject.getString("key");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (StringUtils.isEmpty(uploadKey)) {
                                            // No key: the photo did not reach the server.
                                            sendErrorMsg(getApplicationContext().getString(R.string.str_upload_img_error));
                                        } else {
                                            // The thumbnail URL is the full image URL followed by
                                            // the suffix from ImageUtils.getImageConfig.
                                            photoInfoBean.setUrl(ImageUtils.getImageUrl(uploadKey));
                                            photoInfoBean.setThumbUrl(ImageUtils.getImageUrl(uploadKey) + ImageUtils.getImageConfig(getApplicationContext()));
                                            upLoadList.add(photoInfoBean);
                                            // Clearing this lets the worker loop start the next
                                            // photo.
                                            isLoading = false;
                                            try {
                                                // A failure to delete the temp file is ignored, so
                                                // it never blocks the upload result.
                                                PictureUtils.deleteTempFile(path);
                                            } catch (Exception e) {

                                            }
                                            // Success is sent only when every photo is in; with 3
                                            // photos, that happens after the third callback, when
                                            // the size is 3 == 3.
                                            if (upLoadList.size() == fileList.size()) {
                                                sendUploadSuccess();
                                            }
                                        }
                                    }
                                }, null);
                    }
                } else {
                    sendErrorMsg(getApplicationContext().getString(R.string.str_upload_img_error));
                }
            }
        });
    }

    /**
     * Sets isFinished first so the worker loop stops, sends the collected list, then stops the
     * service; if the receiver has gone, the RemoteException is only printed.
     */
    private void sendUploadSuccess() {
        isFinished = true;
        Message msg = new Message();
        msg.what = UPLOAD_IMG_SUCCESS;
        msg.obj = upLoadList;
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        stopSelf();
    }

    /**
     * Error paths never clear isLoading, so the worker loop ends only because isFinished is set
     * here; the string becomes the message obj.
     */
    private void sendErrorMsg(String toastMsg) {
        isFinished = true;
        Message msg = new Message();
        msg.what = UPLOAD_IMG_ERROR;
        msg.obj = toastMsg;
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        stopSelf();
    }

}
