// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.open), which no registry serves: its thread helper; getMainHandler posts to the main thread.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
