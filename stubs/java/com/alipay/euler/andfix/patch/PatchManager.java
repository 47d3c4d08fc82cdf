// Stand-in for AndFix (com.alipay.euler.andfix.patch.PatchManager), which no registry serves: hot patches
// cannot be applied here. A patch file that isn't there is simply not loaded; one that is there is logged and
// left unapplied.
package com.alipay.euler.andfix.patch;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class PatchManager {
    private static final String TAG = "PatchManager";
    private String appVersion;

    public PatchManager(Context context) {
    }

    public void init(String appVersion) {
        this.appVersion = appVersion;
    }

    /** Loads the patches added earlier: none are ever kept. */
    public void loadPatch() {
    }

    public void loadPatch(String patchPath, ClassLoader classLoader) {
        if (patchPath != null && new File(patchPath).isFile()) {
            Log.i(TAG, "patch " + patchPath + " for " + appVersion + " not applied (no hot patching here)");
        }
    }
}
