/*
 * Shows the details of the project stored as current, fetched over HTTP: building facts,
 * distribution settings and a contact list. onCreate reads the project id, onCreateView binds the
 * views and sets the header, and loading starts only from onHiddenChanged when the fragment is
 * shown. refshData requests data only while mProjectInfoBean is null, and requestData fills that
 * field before the request so repeated shows wait; refreshUI then writes the result into the bound
 * views. The header's right button opens ProjectTaocanInfoActivity with the loaded discount list.
 */
package com.belrario.onsite.projectinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseFragment;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.projectinfo.activity.ProjectTaocanInfoActivity;
import com.belrario.onsite.projectinfo.adapter.ProjectInfoContactAdapter;
import com.belrario.onsite.projectinfo.entities.ProjectInfoBean;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.ListViewForScrollView;
import com.belrario.utils.ToastUtil;
import com.tendcloud.tenddata.ab;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ProjectInfoFragment extends BaseFragment {
    private final String TAG = getClass().getName();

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
     * Taken from the current project in onCreate; a value of -1 makes refshData show a toast
     * instead of requesting.
     */
    private int projectId;
    /**
     * Null means nothing has been loaded or the last attempt failed; a non-null value stops
     * further requests.
     */
    private ProjectInfoBean mProjectInfoBean;
    private ProjectListBean mProjectListBean;

    /**
     * Hands the tap to the hosting activity's back handling.
     */
    @OnClick(R.id.btn_back) void click(){
        getActivity().onBackPressed();
    }

    public static ProjectInfoFragment getInstance() {
        ProjectInfoFragment sf = new ProjectInfoFragment();
        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_project_info, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Read here so projectId is ready before any onHiddenChanged call starts a load.
        mProjectListBean = UserPreferenceUtils.getInstance(getActivity()).getCurrentProject();
        projectId = mProjectListBean.getProjectId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding makes the view fields null from here on, which the delayed scroll in refreshUI
        // checks for.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void initView(){
        tvTitle.setText(getString(R.string.str_project_info_title));
        btnBack.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_project_taocan_info_title));
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change from hidden to shown loads data; a fragment that is added visible and
        // never hidden does not get this call.
        if (!hidden) {
            refshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void refshData(){
        if(mProjectInfoBean==null){
            if(projectId!=-1){
                requestData();
            }else{
                ToastUtil.showSingletonToast(getActivity(),"暂无绑定项目");
            }
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Assigned before the request, so repeated shows during loading do not start another
        // request. After a failure it is cleared again, so the next show retries the load.
        mProjectInfoBean = new ProjectInfoBean();
        showLoadDialog(getActivity(), getResources().getString(R.string.str_loading_requesting));

        HashMap map  = new HashMap<>();
        // The id is sent as a string parameter, so 42 becomes "42".
        map.put("projectId", ""+projectId);

        String url = "https://i.onsite.example/zhuchang/v1/project/detail";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(ab.mContext,url,map) {
            @Override
            public void _onError(Throwable e) {
                mProjectInfoBean = null;
                ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                // The dialog closes before parsing, so it goes away even if parsing or refreshUI
                // throws.
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        mProjectInfoBean = (ProjectInfoBean) RequestHelper.dataJson(response.getData(), ProjectInfoBean.class);
                        refreshUI(mProjectInfoBean);
                    } else {
                        mProjectInfoBean = null;
                        // A failed response clears the bean so a later show retries; the toast is
                        // skipped for error code "99999" and otherwise shows the server message
                        // or, when that is empty, the generic load-failure text.
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(ab.mContext, TextUtils.isEmpty(response.getErrorMsg()) ? ab.mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    // Parsing and refreshUI errors are caught here and reported with the
                    // data-exception toast.
                    e.printStackTrace();
                    ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }

    private void refreshUI(ProjectInfoBean datas) {
        ProjectInfoBean.ProjectInfoEntity entity = datas.getProjectInfo();

        tvBuildingItem1.setText(entity.getName());
        tvBuildingItem2.setText(entity.getAddr());
        // Counts above zero get the 套 suffix, so 120 shows "120套"; zero or a negative count leaves
        // the field empty.
        if(entity.getDiskCapacity()>0){
            tvBuildingItem3.setText(entity.getDiskCapacity()+"套");
        }else{
            tvBuildingItem3.setText("");
        }

        tvBuildingItem4.setText(formatDate(entity.getKssj(),entity.getJzsj()));
        tvBuildingItem5.setText(datas.getProtypes());
        tvBuildingItem6.setText(entity.getFeatures());

        ProjectInfoBean.FxSettingEntity entityFxSetting = datas.getFxSetting();
        // The protect time is joined directly to its type's description with no separator; the
        // next three rows append fixed minute and day units.
        tvConfigLeft1.setText(entityFxSetting.getCustomerProtectTime()+entityFxSetting.getCustomerProtectType().getDesc());
        tvConfigLeft2.setText(entityFxSetting.getIntervalTime()+"分钟");
        tvConfigLeft3.setText(entityFxSetting.getSeeProtectTime()+"天");
        tvConfigLeft4.setText(entityFxSetting.getCjProtectTime()+"天");

        tvConfigRight1.setText(entityFxSetting.getAutoValid().getDesc());
        tvConfigRight2.setText(entityFxSetting.getReportType().getDesc());
        tvConfigRight3.setText(entityFxSetting.getSmsValid().getDesc());

        List<ProjectInfoBean.ContactsEntity> contacts = datas.getContacts();
        Log.d("onSite","contacts.size() : "+(contacts == null ? 0 : contacts.size()));
        // A null or empty contact list shows tv_nodata and hides the list instead.
        if(contacts!=null&&contacts.size()>0){
            tvNodata.setVisibility(View.GONE);
            lvContact.setVisibility(View.VISIBLE);
            // A new adapter is attached on each refresh before its data is set.
            ProjectInfoContactAdapter adapter = new ProjectInfoContactAdapter(getActivity());
            lvContact.setAdapter(adapter);
            adapter.setData(contacts);
        }else{
            tvNodata.setVisibility(View.VISIBLE);
            lvContact.setVisibility(View.GONE);
        }

        //将滑动定位在顶部
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Runs after the new list content has been laid out; the check covers views
                // cleared by onDestroyView before the posted task runs.
                if (mScrollView != null) {
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        });
    }

    /**
     * Formats both millisecond timestamps as year/month/day in the device's default time zone and
     * joins them with " 至 ", start first.
     */
    private String formatDate(long startTime,long endTime){
        SimpleDateFormat  sf = new SimpleDateFormat("yyyy/MM/dd");
        String strStart = sf.format(new Date(startTime));
        String strEnd = sf.format(new Date(endTime));

        return strStart+" 至 "+strEnd;
    }

    @OnClick(R.id.tv_right) public void onClick() {
        // Null until a load starts, and again after a failed request.
        if(mProjectInfoBean == null){
            ToastUtil.showSingletonToast(getActivity(),"未获取到项目信息");
        }else{
            // This branch is also reached while a load is pending, because the placeholder bean is
            // non-null; the cast needs getDiscountList to return an ArrayList, the only type
            // putParcelableArrayListExtra accepts.
            ArrayList<ProjectInfoBean.DiscountListEntity> discountListEntities = (ArrayList<ProjectInfoBean.DiscountListEntity>)mProjectInfoBean.getDiscountList();
            Intent intent = new Intent(getActivity(), ProjectTaocanInfoActivity.class);
            intent.putParcelableArrayListExtra("data",discountListEntities);
            startActivity(intent);
        }
    }
}
