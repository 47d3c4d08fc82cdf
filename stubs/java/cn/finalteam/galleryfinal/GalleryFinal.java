// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: opens the picker. init(CoreConfig) keeps the
// application context (the Application calls it once); openGalleryMuti starts GalleryPickActivity, which asks the
// system gallery for images and reports the picked photos to the callback (onHanlderFailure on cancel or error).
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    private static CoreConfig sCoreConfig;
    private static FunctionConfig sFunctionConfig;
    private static OnHanlderResultCallback sCallback;
    private static int sRequestCode;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (sCoreConfig == null || sCoreConfig.getContext() == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "请先初始化GalleryFinal");
            }
            return;
        }
        if (config == null || config.getMaxSize() <= 0) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "FunctionConfig参数错误");
            }
            return;
        }
        sRequestCode = requestCode;
        sFunctionConfig = config;
        sCallback = callback;
        Intent intent = new Intent(sCoreConfig.getContext(), GalleryPickActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sCoreConfig.getContext().startActivity(intent);
    }

    static FunctionConfig getFunctionConfig() {
        return sFunctionConfig;
    }

    static int getRequestCode() {
        return sRequestCode;
    }

    /** The pending callback, handed out once. */
    static OnHanlderResultCallback takeCallback() {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        return callback;
    }
}
