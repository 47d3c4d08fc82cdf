/*
 * Shows the details of the user's current project. It reads the project id from user preferences,
 * requests the project detail from the server, and fills the building, configuration and contact
 * views from the reply. onCreate binds the views, then initView reads the current project, then
 * requestData sends the request; refreshUI runs from the response callback. The parsed reply is
 * kept in mProjectInfoBean, and the right-hand title button uses it to pass the discount list to
 * ProjectTaocanInfoActivity; until a successful reply arrives the button only shows a toast.
 */
package com.belrario.onsite.projectinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.projectinfo.adapter.ProjectInfoContactAdapter;
import com.belrario.onsite.projectinfo.entities.ProjectInfoBean;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.ListViewForScrollView;
import com.belrario.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ProjectInfoActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_building_item1)
    TextView tvBuildingItem1;
    @Bind(R.id.tv_building_item2)
    TextView tvBuildingItem2;
    @Bind(R.id.tv_building_item3)
    TextView tvBuildingItem3;
    @Bind(R.id.tv_building_item4)
    TextView tvBuildingItem4;
    @Bind(R.id.tv_building_item5)
    TextView tvBuildingItem5;
    @Bind(R.id.tv_building_item6)
    TextView tvBuildingItem6;
    @Bind(R.id.tv_config_left1)
    TextView tvConfigLeft1;
    @Bind(R.id.tv_config_left2)
    TextView tvConfigLeft2;
    @Bind(R.id.tv_config_left3)
    TextView tvConfigLeft3;
    @Bind(R.id.tv_config_left4)
    TextView tvConfigLeft4;
    @Bind(R.id.tv_config_right1)
    TextView tvConfigRight1;
    @Bind(R.id.tv_config_right2)
    TextView tvConfigRight2;
    @Bind(R.id.tv_config_right3)
    TextView tvConfigRight3;
    @Bind(R.id.lv_contact)
    ListViewForScrollView lvContact;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * The runtime class name, passed to RequestHelper as the tag of the request.
     */
    private final String TAG = this.getClass().getName();
    private ProjectListBean mProjectListBean;
    /**
     * Stays null until a successful response has been parsed; onClick checks this before opening
     * the discount screen.
     */
    private ProjectInfoBean mProjectInfoBean;
    private int projectId;

    @OnClick(R.id.btn_back)
    void click() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_info);
        // Must follow setContentView, since the binder searches the inflated layout for each id.
        ButterKnife.bind(this);

        initView();
        // Runs after initView because the request needs the projectId that initView reads.
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        tvTitle.setText(getString(R.string.str_project_info_title));
        btnBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_project_taocan_info_title));

        // The returned project is used at once, so a current project must already be stored in
        // preferences before this screen opens, or this line throws.
        mProjectListBean = UserPreferenceUtils.getInstance(this).getCurrentProject();
        projectId = mProjectListBean.getProjectId();
    }

    private void requestData() {
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        HashMap<String, String> params = new HashMap<>();
        // The int id is sent as a string, so 42 becomes "42".
        params.put("projectId", projectId + "");
        String url = "https://api.onsite.example/zhuchang/v1/project/detail";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                // The loading dialog is closed first, so it goes away whether the data is good, is
                // an error reply or fails to parse.
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        // Any exception from parsing or from refreshUI drops into the catch below
                        // and shows the data-exception toast instead of crashing.
                        mProjectInfoBean = (ProjectInfoBean) RequestHelper.dataJson(response.getData(), ProjectInfoBean.class);
                        refreshUI(mProjectInfoBean);
                    } else {
                        // Error code "99999" gets no toast. For other codes the server's message
                        // is shown, or the generic load-failure text when that message is empty.
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }

        });
    }

    /**
     * Expects the reply to contain projectInfo and fxSetting objects; if either is null the calls
     * below throw, and onResponse's catch turns that into a toast.
     */
    private void refreshUI(ProjectInfoBean datas) {
        ProjectInfoBean.ProjectInfoEntity entity = datas.getProjectInfo();
        tvBuildingItem1.setText(entity.getName());
        tvBuildingItem2.setText(entity.getAddr());
        // A capacity of 0 or less leaves the field blank; a capacity of 120 shows "120套".
        if (entity.getDiskCapacity() > 0) {
            tvBuildingItem3.setText(entity.getDiskCapacity() + "套");
        } else {
            tvBuildingItem3.setText("");
        }
        tvBuildingItem4.setText(formatDate(entity.getKssj(), entity.getJzsj()));
        tvBuildingItem5.setText(datas.getProtypes());
        tvBuildingItem6.setText(entity.getFeatures());

        ProjectInfoBean.FxSettingEntity entityFxSetting = datas.getFxSetting();
        // The protect time and its type description are joined with no space between them.
        tvConfigLeft1.setText(entityFxSetting.getCustomerProtectTime() + entityFxSetting.getCustomerProtectType().getDesc());
        tvConfigLeft2.setText(entityFxSetting.getIntervalTime() + "分钟");
        tvConfigLeft3.setText(entityFxSetting.getSeeProtectTime() + "天");
        tvConfigLeft4.setText(entityFxSetting.getCjProtectTime() + "天");

        tvConfigRight1.setText(entityFxSetting.getAutoValid().getDesc());
        tvConfigRight2.setText(entityFxSetting.getReportType().getDesc());
        tvConfigRight3.setText(entityFxSetting.getSmsValid().getDesc());

        List<ProjectInfoBean.ContactsEntity> contacts = datas.getContacts();
        Log.d("onSite", "contacts.size() : " + (contacts == null ? 0 : contacts.size()));
        // A null or empty contact list hides the list and shows the no-data text instead.
        if (contacts != null && contacts.size() > 0) {
            tvNodata.setVisibility(View.GONE);
            lvContact.setVisibility(View.VISIBLE);
            // A new adapter is made on each refresh and given the contacts after it is attached to
            // the list.
            ProjectInfoContactAdapter adapter = new ProjectInfoContactAdapter(this);
            lvContact.setAdapter(adapter);
            adapter.setData(contacts);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            lvContact.setVisibility(View.GONE);
        }

        // Posted so that it runs after the views changed above have been laid out, which leaves
        // the page scrolled to the top.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Both values are read as epoch milliseconds, formatted as yyyy/MM/dd in the device's default
     * time zone, and joined with " 至 ".
     */
    private String formatDate(long startTime, long endTime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        String strStart = sf.format(new Date(startTime));
        String strEnd = sf.format(new Date(endTime));
        return strStart + " 至 " + strEnd;
    }

    /**
     * The discount list is cast to ArrayList because putParcelableArrayListExtra needs one; a list
     * of another kind would throw here. The "data" key must match the one
     * ProjectTaocanInfoActivity reads.
     */
    @OnClick(R.id.tv_right)
    public void onClick() {
        if (mProjectInfoBean == null) {
            ToastUtil.showSingletonToast(this, "未获取到项目信息");
        } else {
            ArrayList<ProjectInfoBean.DiscountListEntity> discountListEntities = (ArrayList<ProjectInfoBean.DiscountListEntity>) mProjectInfoBean.getDiscountList();
            Intent intent = new Intent(this, ProjectTaocanInfoActivity.class);
            intent.putParcelableArrayListExtra("data", discountListEntities);
            startActivity(intent);
        }
    }
}
