/*
 * Shows the current project's details in a pull-to-refresh list: a header holding project facts,
 * sales settings and listing status, followed by contact rows. The first visible load starts the
 * refresh indicator, and the refresh listener then fetches the project detail over HTTP; refreshUI
 * fills the header holder and appends contacts to the adapter. A string event on the event bus
 * restarts that refresh. Tapping the listing status opens a dialog whose confirm button submits a
 * listing request, and tapping a contact's phone icon starts a call.
 */
package com.belrario.onsite.projectinfo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.common.ui.library.widget.FButton;
import com.belrario.buildingcircle.utils.SwipeToLoadLayoutUtil;
import com.belrario.entity.HttpRes;
import com.belrario.mobile.datastatistics.DSAgent;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.projectinfo.activity.OperationReportParameterActivity;
import com.belrario.onsite.projectinfo.adapter.NewProjectInfoAdapter;
import com.belrario.onsite.projectinfo.entities.ProjectInfoBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.LazyBaseFragment;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目信息的fragment
 */
public class NewProjectInfoFragment extends LazyBaseFragment {
    /**
     * Null after onDestroyView unbinds, which is why the network callbacks check it before use.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    /**
     * Shared instance handed out by getInstance; onDestroy clears it so the next call builds a new
     * fragment.
     */
    private static NewProjectInfoFragment newProjectInfoFragment = null;
    //第一次进来，需要开启swipeToLoadLayout的刷新
    private boolean isLoad = false;
    /**
     * Created by setAdapters when the header is first added; refreshUI calls addItems on it, so it
     * relies on setAdapters having run first.
     */
    private NewProjectInfoAdapter adapter;
    private final String TAG = getClass().getName();
    /**
     * List handed to the adapter at construction; the fragment itself does not write to it, and
     * contacts arrive through addItems.
     */
    private List<ProjectInfoBean.ContactsEntity> mList = new ArrayList<>();
    /**
     * Root view kept across view recreations so onCreateView returns the same inflated tree each
     * time.
     */
    private View mView;
    /**
     * Intent built by the most recent header button click; each click overwrites it.
     */
    private Intent intent;
    /**
     * Event string that onEvent compares against to restart the refresh.
     */
    public static final String REFRESH_PROJECT_LIET = "refresh_project_liet";
    /**
     * Created once, when the header is first attached; later refreshes update the same instance.
     */
    private ProjectInfoHeadHolder projectInfoHeadHolder;
    /**
     * Listing dialog; its click handler dismisses whatever dialog this field holds at click time.
     */
    private MyDialog myDialog;

    /**
     * Returns the shared instance, creating it on the first call or after onDestroy has cleared
     * it.
     */
    public static NewProjectInfoFragment getInstance() {
        if (newProjectInfoFragment == null) {
            newProjectInfoFragment = new NewProjectInfoFragment();
        }
        return newProjectInfoFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (newProjectInfoFragment != null) {
            newProjectInfoFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once; later calls detach the cached tree by clearing its old parent's
        // children, since a view can have only one parent and the container must be able to add it
        // again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_project_info, container, false);
        }else if(mView !=null){
            if(mView.getParent()!=null){
                ((ViewGroup)mView .getParent()).removeAllViews();
            }
        }
        // Binds the two view fields so they are non-null by the time the root is returned.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registers for string events handled by onEvent; the matching unregister in onDestroyView
        // keeps it to one registration per view lifetime, as registering twice throws.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here the two view fields are null; network callbacks still running guard against
        // that.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // mContext is set here and used by every request, dialog and toast below, so initView must
        // run before any refresh.
        mContext = getActivity();
        // The style and header of the refresh container are set before the refresh listener is
        // attached.
        SwipeToLoadLayoutUtil.getInstance().changeStyle(swipeToLoadLayout);
        SwipeToLoadLayoutUtil.getInstance().changeHeader(mContext, swipeToLoadLayout);
        initListener();

    }

    @Override
    public void initData() {
        // Only before the first successful load does this turn the refresh state on; entering it
        // leads to MySwipeToLoadLayoutListener.onRefresh, the only caller of getProjectInfo.
        if (!isLoad) {
            // Posted to the view's message queue so the state change runs after the current setup
            // pass rather than during it.
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    private void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new MySwipeToLoadLayoutListener());
    }

    /**
     * 添加适配器
     */
    public void setAdapters() {
        // The first call creates the adapter over mList and attaches it; later calls only notify.
        // The click listener is replaced on every call.
        if (adapter == null) {
            adapter = new NewProjectInfoAdapter(getActivity(), mList);
            swipeTarget.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnClickListener(new MyOnClickListener());
    }

    private void getProjectInfo() {
        // Without a network no request is sent and the indicator is stopped.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            swipeToLoadLayout.setRefreshing(false);
        }else{
            HashMap<String, String> params = new HashMap<>();
            // projectId comes from the current project in user preferences and is the request's
            // only parameter.
            params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
            final String url =  RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/project/detail");
            RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
                @Override
                public void _onError(Throwable e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                    // The view may have been destroyed while the request ran, so the field can be
                    // null here.
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onResponse(HttpRes response) {
                    try {
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                        }
                        // The indicator is already stopped above, before the response is
                        // inspected, so every outcome below ends with it off.
                        if (response.isSuccess()) {
                            ProjectInfoBean datas= (ProjectInfoBean) RequestUtil.dataJson(response.getData(),ProjectInfoBean.class);
                            if (datas != null) {
                                refreshUI(datas);
                                // isLoad becomes true only when the parsed bean is non-null, so
                                // after a failed or empty load initData still sees false.
                                isLoad = true;
                            }else{
                                ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                            }

                        } else if(!response.getErrorCode().equals("99999")){
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg())? mContext.getString(R.string.str_loadDataFail):response.getErrorMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext,  mContext.getString(R.string.str_data_exception));
                    }
                }
            });
        }
    }


    /**
     * Does nothing when the project info is missing. On the first call the header is added before
     * setAdapters, since ListView on older platforms accepts headers only before an adapter is
     * set.
     */
    private void refreshUI(ProjectInfoBean datas) {
        final ProjectInfoBean.ProjectInfoEntity entity = datas.getProjectInfo();
        if (entity != null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_projectinfo_head, null);
            // Later calls still inflate a view but never attach it; they update the existing
            // holder's views instead.
            if (swipeTarget.getHeaderViewsCount() == 0) {
                swipeTarget.addHeaderView(view);
                setAdapters();
                projectInfoHeadHolder = new ProjectInfoHeadHolder(view);
            }
            projectInfoHeadHolder.tvBuildingItem1.setText(entity.getName());
            projectInfoHeadHolder.tvBuildingItem2.setText(entity.getAddr());
            // A capacity of zero or less shows empty text; a capacity of 120 shows "120套".
            if (entity.getDiskCapacity() > 0) {
                projectInfoHeadHolder.tvBuildingItem3.setText(entity.getDiskCapacity() + "套");
            } else {
                projectInfoHeadHolder.tvBuildingItem3.setText("");
            }
            projectInfoHeadHolder.tvBuildingItem4.setText(formatDate(entity.getKssj(), entity.getJzsj()));
            projectInfoHeadHolder.tvBuildingItem5.setText(datas.getProtypes());
            projectInfoHeadHolder.tvBuildingItem6.setText(entity.getFeatures());
            final ProjectInfoBean.FxSettingEntity entityFxSetting = datas.getFxSetting();
            // With settings present, the settings block and edit button show and the prompt hides;
            // without them the visibility is reversed.
            if (entityFxSetting != null) {
                projectInfoHeadHolder.baobeicanshuLayout.setVisibility(View.VISIBLE);
                projectInfoHeadHolder.rlReportParameterPrompt.setVisibility(View.GONE);
                projectInfoHeadHolder.btnEdit.setVisibility(View.VISIBLE);
                projectInfoHeadHolder.tvConfigLeft1.setText(entityFxSetting.getSaleTypeStr());
                projectInfoHeadHolder.tvConfigLeft2.setText(entityFxSetting.getSmsCheckStr());
                projectInfoHeadHolder.tvConfigLeft3.setText(entityFxSetting.getAdvanceReportTimeStr());
                projectInfoHeadHolder.tvConfigLeft4.setText(entityFxSetting.getSaleProjectTimeStr());
                projectInfoHeadHolder.tvConfigRight1.setText(entityFxSetting.getReportTypeStr());
                projectInfoHeadHolder.tvConfigRight2.setText(entityFxSetting.getConfirmTypeStr());
                projectInfoHeadHolder.tvConfigRight3.setText(entityFxSetting.getCustomerProtectTimeStr());
                projectInfoHeadHolder.tvConfigRight4.setText(entityFxSetting.getReportProtectTimeStr());
            } else {
                projectInfoHeadHolder.baobeicanshuLayout.setVisibility(View.GONE);
                projectInfoHeadHolder.rlReportParameterPrompt.setVisibility(View.VISIBLE);
                projectInfoHeadHolder.btnEdit.setVisibility(View.GONE);
            }
            final List<ProjectInfoBean.ContactsEntity> contacts = datas.getContacts();
            if (contacts != null && contacts.size() > 0) {
                projectInfoHeadHolder.tvLinkman.setVisibility(View.VISIBLE);
                // Contacts are appended to the adapter through addItems rather than replacing
                // mList.
                adapter.addItems(contacts);
            } else {
                projectInfoHeadHolder.tvLinkman.setVisibility(View.GONE);
            }
            // Listeners are set again on every refresh, so they capture this response's settings.
            projectInfoHeadHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DSAgent.onEvent("A52191744","");
                    intent  = new Intent(mContext, OperationReportParameterActivity.class);
                    // Settings are put into the intent only when present.
                    if (entityFxSetting != null) {
                        intent.putExtra("entityFxSetting", entityFxSetting);
                    }
                    startActivity(intent);
                }
            });
            projectInfoHeadHolder.btSetUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent  = new Intent(mContext, OperationReportParameterActivity.class);
                    startActivity(intent);
                }
            });
            // isShow stays 0 when getIsShow or its value cannot be read, and -1 is treated as 0.
            // The values 0, 1 and 2 each select a listing text; any other value leaves the text
            // unchanged and yields a listener that ignores clicks.
            int isShow=0;
            try{
                isShow= datas.getProjectInfo().getIsShow().getValue();
            }catch(Exception e){
                e.printStackTrace();
            }
            if(isShow==0||isShow==-1){
                if(isShow==-1)
                    isShow=0;
                projectInfoHeadHolder.tvShelves.setText("上架乐有家网");
            }else if(isShow==1){
                projectInfoHeadHolder.tvShelves.setText("已上架乐有家网");
            }else if(isShow==2){
                projectInfoHeadHolder.tvShelves.setText("上架审核中");
            }
            // A final copy is needed for the listener; the listener keeps its own value from this
            // moment on.
            final int finalIsShow = isShow;
            projectInfoHeadHolder.tvShelves.setOnClickListener(new SendBelraRioListener(finalIsShow));
        }
    }
    /**
     * 上架乐有家网按钮监听器
     */
    class SendBelraRioListener implements View.OnClickListener {
        /**
         * Status captured when the header was filled; it does not follow the text that projectUp
         * later sets.
         */
        private int isShow;
        public SendBelraRioListener(int isShow) {
            this.isShow = isShow;
        }
        @Override
        public void onClick(View view) {
            // Only status 0 offers a confirm action (button type 2); statuses 1 and 2 open an
            // informational dialog (button type 1).
            if (isShow == 0) {//上架乐有家网
                DSAgent.onEvent("A47142912","");
                showDialog("请保证信息完善度达到100%且申请通过后会在乐有家网显示，是否确定？", 2);
            } else if (isShow == 1) {//已上架乐有家网
                showDialog("已上架房产网，不能再申请。", 1);
            } else if (isShow == 2) {//上架审核中
                showDialog("正在审批中，审批通过或不通过会通知。", 1);
            }
        }
    }
    //buttonType为2时确认后提交上架申请
    private void showDialog(String title,final int buttonType){
        // One click handler serves both dialog types: it submits only for type 2 and dismisses in
        // either case.
        try {
             myDialog = new MyDialog(mContext,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonType == 2) {
                                projectUp();
                            }

                            // The field is read at click time, so this dismisses the most recently
                            // created dialog.
                            myDialog.dismiss();
                        }
                    }, R.style.MyDialogStyle, 75, title, buttonType);
            if (!myDialog.isShowing()) {
                myDialog.show();
            }
        }catch(Exception e){
            // A failure while building or showing the dialog is only printed; the tap then has no
            // other effect.
            e.printStackTrace();
        }
    }

    private void projectUp() {
        // The loading dialog is opened first and closed on each path: the no-network branch, the
        // error callback and the start of onResponse.
        showLoadDialog(getActivity(),"提交中...");
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            closeLoadDialog();
        }else{
            HashMap<String, String> params = new HashMap<>();
            params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
            String url =  "https://api.onsite.example/zhuchang/v1/project/projectUp";
            RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
                @Override
                public void _onError(Throwable e) {
                    closeLoadDialog();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                }
                @Override
                public void onResponse(HttpRes response) {
                    closeLoadDialog();
                    if (response.isSuccess()) {
                        try{
                            if(response.getData()!=null){
                                // The data string is parsed as a JSON object; a missing type or
                                // msg key leaves that value as an empty string.
                                JSONObject jsonObject = new JSONObject(response.getData());
                                String type= "";
                                try {
                                    type = jsonObject.getString("type");
                                } catch (JSONException e1) {
                                }
                                String msg = "";
                                try {
                                    msg = jsonObject.getString("msg");
                                } catch (JSONException e1) {
                                }
                                // Types 2, 3 and 4 each show a message dialog with msg and a
                                // different numeric style argument; any other type, including an
                                // empty one, sets the text to under review.
                                if(type.equals("2")){
                                    MyDialog myDialog = new MyDialog(mContext,
                                            R.style.MyDialogStyle, 79, msg);
                                    myDialog.show();
                                }else if(type.equals("3")){
                                    MyDialog myDialog = new MyDialog(mContext,
                                            R.style.MyDialogStyle, 80, msg);
                                    myDialog.show();
                                }else if(type.equals("4")){
                                    MyDialog myDialog = new MyDialog(mContext,
                                            R.style.MyDialogStyle, 81, msg);
                                    myDialog.show();
                                }else{
                                    projectInfoHeadHolder.tvShelves.setText("上架审核中");
                                }
                            }else if(!response.getErrorCode().equals("success")){
                                projectInfoHeadHolder.tvShelves.setText("上架审核中");
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    } else if(!response.getErrorCode().equals("99999")){
                        ToastUtil.showToast(mContext, response.getErrorMsg());
                    }
                }
            });
        }
    }


    /**
     * NewProjectInfoAdapter中的OnClickListener监听回调
     */
    class MyOnClickListener implements NewProjectInfoAdapter.MyOnClickListener {
        /**
         * Only taps on the phone icon act; other views in the row are ignored.
         */
        @Override
        public void onClick(View view, int position, ProjectInfoBean.ContactsEntity model) {
            if (view.getId() == R.id.iv_phone) {
                String phoneNum = null;
                phoneNum =  model.getPhone();
                // A null, empty or whitespace-only number shows a no-phone-number toast instead of
                // dialling.
                if (phoneNum!=null&&!phoneNum.trim().equals("")) {
                    // ACTION_CALL requires the call-phone permission; if starting the call throws,
                    // for instance with the permission denied, a toast asks the user to allow
                    // calls again.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNum));
                        mContext.startActivity(intent);
                    }catch(Exception e){
                        e.printStackTrace();
                        ToastUtil.showSingletonToast(mContext, "您已禁用APP打电话，请在手机应用权限管理中重新打开");
                    }
                }else{
                    try{
                        ToastUtil.showSingletonToast(mContext, "无此经纪人联系电话");
                    }catch(Exception e){

                    }
                }
            }
        }
    }

    private class MySwipeToLoadLayoutListener implements OnRefreshListener, OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 0);

        }

        @Override
        public void onRefresh() {
            // The fetch is posted with zero delay, so getProjectInfo runs after the refresh
            // callback has returned.
            swipeToLoadLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    getProjectInfo();
                }
            }, 0);
        }
    }

    /**
     * Holds the header's views; its constructor binds them from the header view it is given, so
     * the fields are usable right after construction.
     */
    class ProjectInfoHeadHolder {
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
        @Bind(R.id.tv_config_right4)
        TextView tvConfigRight4;
        @Bind(R.id.tv_linkman)
        TextView tvLinkman;
        @Bind(R.id.btn_edit)
        TextView btnEdit;
        @Bind(R.id.tv_shelves)
        TextView tvShelves;
        @Bind(R.id.baobeicanshuLayout)
        LinearLayout baobeicanshuLayout;
        @Bind(R.id.rl_report_parameter_prompt)
        RelativeLayout rlReportParameterPrompt;
        @Bind(R.id.bt_set_up)
        FButton btSetUp;

        ProjectInfoHeadHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /*日期装换成指定格式的字符串*/
    private String formatDate(long ts1, long ts2) {
        // Both arguments are millisecond timestamps formatted in the device's time zone; in UTC+8,
        // 1500000000000 and 1600000000000 give "2017/07/14 至 2020/09/13".
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        Date d1 = new Date(ts1);
        String str1 = sf.format(d1);
        Date d2 = new Date(ts2);
        String str2 = sf.format(d2);
        return str1 + " 至 " + str2;
    }

    /*更新数据*/
    public void onEvent(String event) {
        // Any other string is ignored. A matching event restarts the refresh even when isLoad is
        // true, and the change is posted because the event can arrive on the posting thread rather
        // than the UI thread.
        if (event.equals(REFRESH_PROJECT_LIET)) {
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }
}
