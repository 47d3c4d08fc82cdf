/*
 * Applies a downloaded hot-fix patch at runtime with AndFix's PatchManager. It initialises the
 * manager for the fixed app version "2.6.2", reloads patches it already holds, then loads the file
 * JJsPatchManager downloaded into files/apatch and deletes that file.
 */
package com.belrario.onsite.bugfix;

import android.content.Context;

import com.alipay.euler.andfix.patch.PatchManager;

import java.io.File;

public class BugFixManager {

    private Context mContext;

    private PatchManager mPatchManager;

    /**
     * 构造方法
     * @param context context
     */
    public BugFixManager(Context context)
    {
        this.mContext = context;
    }

    /**
     * 加载补丁目录中的补丁文件，加载后将其删除
     */
    public void loadApatch() {

        try {
            File mPatchDir = new File(mContext.getFilesDir(), JJsPatchManager.APATCH);
            mPatchManager = new PatchManager(mContext);
            mPatchManager.init("2.6.2");
            mPatchManager.loadPatch();
            // "2.6.2" becomes "262", so the file is apatch/262.apatch. This name must match the
            // one downLoadApatch writes.
            String name = "2.6.2".replace(".", "");
            mPatchManager.loadPatch(mPatchDir.getPath() + "/" + name + ".apatch", mContext.getClassLoader());

            File f = new File(mPatchDir.getPath() + "/" + name + ".apatch");
            // Deleting the file after loading stops the same downloaded file from being loaded
            // again on the next call.
            if (f.exists()) {
                new File(mPatchDir.getPath() + "/" + name + ".apatch").delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
