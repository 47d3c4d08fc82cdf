/*
 * Application subclass that runs the app's one-time setup in onCreate and keeps a process-wide
 * static reference to itself. It holds the bank and region lists in memory only, so they are null
 * in a new process until a screen sets them again. It also plays a sound plus vibration on demand.
 * Image loading is set up so that each network image URI is first passed through
 * OkHttpUtils.toServer.
 */
package com.belrario.onsite;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcelable;
import android.os.Vibrator;

import com.belrario.base.activity.BaseApplication;
import com.belrario.mobile.datastatistics.DSManager;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.onsite.bugfix.BugFixManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.jpush.android.api.JPushInterface;

/**
 * 乐助手 Application：图片加载、统计、推送的初始化，退款用的银行和省市缓存，推送提示音。
 */
public class OnSiteApplication extends BaseApplication {

    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static OnSiteApplication instance;

    /**
     * 退款银行（CityOrBankBean）
     */
    private ArrayList<? extends Parcelable> banks;
    /**
     * 退款省市（CityOrBankBean）
     */
    private ArrayList<? extends Parcelable> proviceAndCitys;

    public static OnSiteApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate so everything initialised below can already reach
        // getInstance.
        instance = this;
        // TalkingData：保存应用 Context（com.tendcloud.tenddata.ab.mContext）
        TCAgent.init(this);
        // 自有统计（DSAgent.onEvent 上报）
        DSManager.init(this);
        // 图片选择（发布楼圈）
        GalleryFinal.init(new CoreConfig.Builder(this).build());
        // 友盟：页面统计由 BaseFragment / BaseFragmentActivity 自己上报
        MobclickAgent.openActivityDurationTrack(false);
        // Umeng does not install its own handler for uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(false);
        // 极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        initImageLoader(this);
        // 热修复：加载已下载的补丁
        new BugFixManager(this).loadApatch();
    }

    private void initImageLoader(Context context) {
        // Three download threads, one cached size per image URI in memory, and a 50 * 1024 * 1024
        // = 52,428,800-byte disk cache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .imageDownloader(new ServerImageDownloader(context))
                .build();
        // ImageLoader.init ignores a new configuration once it is initialised, so an existing
        // instance is destroyed first to apply this one.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(config);
    }

    public ArrayList<? extends Parcelable> getBanks() {
        return banks;
    }

    public void setBanks(ArrayList<? extends Parcelable> banks) {
        this.banks = banks;
    }

    public ArrayList<? extends Parcelable> getProviceAndCitys() {
        return proviceAndCitys;
    }

    public void setProviceAndCitys(ArrayList<? extends Parcelable> proviceAndCitys) {
        this.proviceAndCitys = proviceAndCitys;
    }

    /**
     * 推送到达时播放提示音（uri 指向 raw 资源）并振动
     */
    public void ringtoneAndVibrator(Context context, String uri) {
        // Sound and vibration are in separate try blocks, so a failed ringtone does not stop the
        // vibration.
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(uri));
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                // Pattern in ms: wait 0, vibrate 300, pause 200, vibrate 300, about 800 ms in
                // total; -1 means it plays once without repeating.
                vibrator.vibrate(new long[]{0, 300, 200, 300}, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络图片走 OkHttpUtils.toServer：设置了 onsite.server 时从该地址取图
     */
    private static class ServerImageDownloader extends BaseImageDownloader {

        ServerImageDownloader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
            // Only network fetches are rewritten; BaseImageDownloader sends file, content, assets
            // and drawable URIs down other paths.
            return super.getStreamFromNetwork(OkHttpUtils.toServer(imageUri), extra);
        }
    }
}
