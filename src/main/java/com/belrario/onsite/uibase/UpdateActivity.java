/*
 * Shows an update prompt as soon as the screen is created. onCreate reads a NewVersionInfoBean and
 * a show flag from the launching Intent. It then builds an UpdateDialog with the version name,
 * description, button text and force-update type. If the bean has no direct download URL, the
 * dialog button opens the download page in a browser. Otherwise it starts a DownLoadApkTask that
 * writes into an app "upgrade" directory. Both dialog buttons then finish the activity.
 */
package com.belrario.onsite.uibase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.uibase.updata.NewVersionInfoBean;
import com.belrario.onsite.uibase.updata.UpdateDialog;
import com.belrario.onsite.util.DownLoadApkTask;
import com.belrario.utils.StringUtils;

import java.io.File;

public class UpdateActivity extends BaseActivity {

    private DownLoadApkTask mDownloadTask;
    private NewVersionInfoBean newVersionInfoBean;
    private boolean isShowDialog = true;
    private static final String APP_DOWNLOAD_URL = "https://api.example/app/download.html";

    private UpdateDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
    }

    public void getIntentData() {
        if (getIntent() != null) {
            // The intent must carry "newVersionInfoBean", because the dialog setup below calls
            // methods on it directly.
            newVersionInfoBean = (NewVersionInfoBean) getIntent().getSerializableExtra("newVersionInfoBean");
            // Casting the serializable extra to boolean unboxes it, so the launching intent must
            // include "isShowDialog".
            isShowDialog = (boolean) getIntent().getSerializableExtra("isShowDialog");
        }
        builder = new UpdateDialog.Builder(this);
        builder.setTitles("版本号V" + newVersionInfoBean.getVersionName());
        builder.setContent(newVersionInfoBean.getDescription());
        builder.setBtnText("立即升级");
        // The bean's force-update value decides the dialog type and is also passed whole to the
        // builder.
        builder.setType(newVersionInfoBean.getForceUpdate());
        builder.setNewVersionInfoBean(newVersionInfoBean);
        builder.setOnClickListener(new DialogOnClickListener());
        builder.create().show();
    }

    class DialogOnClickListener implements UpdateDialog.DialogOnClickListener{
        @Override
        public void btnClick() {
            // When the download URL is empty by StringUtils.isEmpty, the code falls back to
            // opening downloadPage in a browser instead of downloading.
            if (StringUtils.isEmpty(newVersionInfoBean.getDownloadUrl())) {
                openBrowser(newVersionInfoBean.getDownloadPage());
            } else {
                // start download
                mDownloadTask = new DownLoadApkTask(UpdateActivity.this,newVersionInfoBean.getDownloadUrl(), createDownLoadUpgradeDir(UpdateActivity.this),true);
                mDownloadTask.execute();
            }
            // finish is called right after the download task is started, without waiting for it to
            // complete.
            UpdateActivity.this.finish();
        }
        @Override
        public void imgClose() {
            UpdateActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void openBrowser(String uriString) {
        // The page string is parsed as given, and an ACTION_VIEW intent hands it to whatever app
        // handles that URI.
        Uri uri = Uri.parse(uriString);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * 创建下载路径
     */
    private static String createDownLoadUpgradeDir(Context context) {

        final File root;
        // When external storage is mounted, the app-specific external files directory is used;
        // otherwise the internal files directory is used.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            root = context.getExternalFilesDir(null);
        } else {
            root = context.getFilesDir();
        }

        final File file = new File(root, "upgrade");
        // The call does nothing harmful when the directory already exists, so the same path is
        // returned on repeat runs.
        file.mkdirs();
        return file.getAbsolutePath();
    }

}
