/*
 * Lists the discount entries passed in by ProjectInfoActivity, or shows an empty-state text when
 * there are none. The list is read once from the "data" intent extra, and the screen makes no
 * network request of its own. initView must run before refreshUI, because refreshUI chooses what
 * to show from the list that initView loaded.
 */
package com.belrario.onsite.projectinfo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.projectinfo.adapter.ProjectInfoAdapter;
import com.belrario.onsite.projectinfo.entities.ProjectInfoBean;

import java.util.ArrayList;

public class ProjectTaocanInfoActivity extends BaseActivity {
    @Bind(R.id.lv_listview)
    ListView lvListview;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Null when the intent has no "data" extra; refreshUI treats that the same as an empty list.
     */
    private ArrayList<ProjectInfoBean.DiscountListEntity> mDiscountListEntities;

    @OnClick(R.id.btn_back)
    void click() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_taocan_info);
        ButterKnife.bind(this);

        initView();
        refreshUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        tvTitle.setText(getString(R.string.str_project_taocan_info_title));
        btnBack.setVisibility(View.VISIBLE);
        mDiscountListEntities = getIntent().getParcelableArrayListExtra("data");
    }

    private void refreshUI() {
        // A missing list and a list with no entries both show the no-data text and hide the list.
        if (mDiscountListEntities == null || mDiscountListEntities.size() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
            lvListview.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.GONE);
            lvListview.setVisibility(View.VISIBLE);
            ProjectInfoAdapter adapter = new ProjectInfoAdapter(this);
            // The whole list is added to the adapter before the adapter is attached to the
            // ListView.
            adapter.add(mDiscountListEntities);
            lvListview.setAdapter(adapter);
        }
    }
}
