/*
 * Shows a static help screen. onCreate sets the layout, binds the views, shows the back button and
 * sets the title. Back finishes the activity, and onDestroy releases the bound views.
 */
package com.belrario.onsite.projectinfo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;

/**
 * 报备参数说明（帮助页）
 */
public class ReportedParameterDescriptionActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reported_parameter_description);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_report_parameter_description));
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        // Closes this screen and returns to the previous one.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears btnBack and tvTitle so the destroyed activity no longer holds them.
        ButterKnife.unbind(this);
    }
}
