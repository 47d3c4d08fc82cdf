/*
 * Screen that shows the app name and a version label read from AppPrefs, with a back button that
 * closes it. Nothing is loaded from the network; every view is filled once in onCreate.
 */
package com.belrario.onsite.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.prefs.AppPrefs;

/**
 * 关于：应用名称和版本号（版本号取启动页写下的 AppPrefs.VERSION_NAME，未写时为 2.6.2）
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.str_about_title));
        ((TextView) findViewById(R.id.tv_about_app_name)).setText(getString(R.string.app_name));
        // When VERSION_NAME has never been stored, the fixed fallback is used, so the label then
        // reads V2.6.2 whatever build is installed.
        String versionName = AppPrefs.get(this).getString(AppPrefs.VERSION_NAME, "2.6.2");
        ((TextView) findViewById(R.id.tv_about_version)).setText("V" + versionName);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
