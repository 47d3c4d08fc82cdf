package com.belrario.onsite.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseFragment;
import com.belrario.buildingcircle.utils.StringUtils;
import com.belrario.deal.library.mydeal.activity.MyDealActivity;
import com.belrario.entity.HttpRes;
import com.belrario.mobile.datastatistics.DSAgent;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.baobei.activity.BaoBeiMainActivity;
import com.belrario.onsite.checkorder.activity.CheckOrderListActivity;
import com.belrario.onsite.inputorder.activity.InputPhoneActivity;
import com.belrario.onsite.main.activity.ProjectSelectionActivity;
import com.belrario.onsite.main.activity.SearchUserActivity;
import com.belrario.onsite.main.entities.ProjectHomeBean;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.main.event.HiddenSearchViewEvent;
import com.belrario.onsite.main.event.MessageUnReadEvent;
import com.belrario.onsite.main.event.ProjectHomeEvent;
import com.belrario.onsite.message.activity.MsgListActivity;
import com.belrario.onsite.refund.avtivity.RefundManagerListActivity;
import com.belrario.onsite.seeconfirm.activity.SeeConfirmActivity;
import com.belrario.onsite.seeconfirm.event.UpdateEvent;
import com.belrario.onsite.template.activity.TemplateManageActivity;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.activity.ReceiptRecordActivity;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Home screen for the current project. It shows per-entry counts and the unread-message badge, and
 * opens each work screen. It listens on EventBus only while its view exists.
 */
public class ProjectFragment extends BaseFragment {

    /**
     * Runtime class name, passed to RequestHelper as the tag of the report-power request.
     */
    private final String TAG = getClass().getName();

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_unread)
    TextView tvUnread;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tv_top1)
    TextView tvTop1;
    @Bind(R.id.tv_unread1)
    TextView tvUnread1;
    @Bind(R.id.tv_top2)
    TextView tvTop2;
    @Bind(R.id.tv_unread2)
    TextView tvUnread2;
    @Bind(R.id.tv_top3)
    TextView tvTop3;
    @Bind(R.id.tv_unread3)
    TextView tvUnread3;
    @Bind(R.id.tv_top4)
    TextView tvTop4;
    @Bind(R.id.tv_unread4)
    TextView tvUnread4;
    @Bind(R.id.tv_top5)
    TextView tvTop5;
    @Bind(R.id.tv_unread5)
    TextView tvUnread5;
    @Bind(R.id.tv_top6)
    TextView tvTop6;
    @Bind(R.id.tv_unread6)
    TextView tvUnread6;
    @Bind(R.id.tv_top7)
    TextView tvTop7;
    @Bind(R.id.tv_unread7)
    TextView tvUnread7;
    @Bind(R.id.tv_top8)
    TextView tvTop8;
    @Bind(R.id.tv_unread8)
    TextView tvUnread8;
    /**
     * Read from preferences once in onCreateView. It is not re-read on resume, so projectId and
     * the title keep the project of the last view creation.
     */
    private ProjectListBean mProjectListBean;
    @Bind(R.id.tv_center2)
    TextView tvCenter2;
    @Bind(R.id.tv_center3)
    TextView tvCenter3;
    @Bind(R.id.tv_center4)
    TextView tvCenter4;
    @Bind(R.id.tv_center5)
    TextView tvCenter5;
    @Bind(R.id.tv_bottom1)
    TextView tvBottom1;
    @Bind(R.id.tv_bottom2)
    TextView tvBottom2;
    @Bind(R.id.tv_bottom3)
    TextView tvBottom3;
    @Bind(R.id.tv_bottom4)
    TextView tvBottom4;

    /**
     * -1 means no bound project. Search, report, see-confirm and the count request all check it
     * before doing anything.
     */
    private int projectId; //项目id

    @Bind(R.id.ly_search_root)
    FrameLayout lySearchRoot;

    @Bind(R.id.tv_switch)
    TextView tvSwitch;

    private Context mContext;
    private MyDialog myDialog;
    /**
     * Stays false until checkReportPower gets a successful, non-empty reply. While false, the
     * report and see entries show a dialog instead of opening.
     */
    private boolean isOpenReportPower=false;//是否开通报备权限


    public static ProjectFragment getInstance() {
        ProjectFragment sf = new ProjectFragment();
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project , container , false);
        ButterKnife.bind(this, v);
        // Paired with unregister in onDestroyView. The onEvent handlers touch bound views, so they
        // must not run after unbind.
        EventBus.getDefault().register(this);
        // Must come before initView, which reads the project name from this bean.
        mProjectListBean = UserPreferenceUtils.getInstance(getActivity()).getCurrentProject();
        projectId = mProjectListBean.getProjectId();
        mContext = getActivity();
        initView();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts and the unread badge are reloaded on every resume.
        requestData();
        requestMessageData();
        // Undoes a HiddenSearchViewEvent, so the search bar only stays hidden until the next
        // resume.
        lySearchRoot.setVisibility(View.VISIBLE);
    }

    /**
     * 显示和隐藏
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Report power is only checked when the fragment is shown again after being hidden, not on
        // first creation.
        if (!hidden) {
            checkReportPower();//检测报备权限
        }
    }

    /**
     * 收到"refshMsg"时刷新消息提示
     *
     * @param msg
     */
    public void onEvent(String msg) {
        // Only the "refshMsg" string triggers a refresh. Other strings posted on the bus are
        // ignored.
        if (msg.equals("refshMsg")) {
            try {
                requestMessageData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取消息数量
     */
    private void requestMessageData() {
        // The badge shows when the system count plus the TUI_KUANG count is above zero. Missing
        // keys count as 0.
        int sysCount = AppPrefs.get(getActivity()).getInt(AppPrefs.SYSTEM_COUNT, 0);
        int tkCount = AppPrefs.get(getActivity()).getInt(AppPrefs.TUI_KUANG_COUNT, 0);
        if (sysCount + tkCount > 0) {
            tvUnread.setVisibility(View.VISIBLE);
        } else {
            tvUnread.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void initView() {
        btnRight.setVisibility(View.VISIBLE);
        // With no project name, the placeholder title is set and project selection opens right
        // away.
        if (TextUtils.isEmpty(mProjectListBean.getProjectName())) {
            tvTitle.setText("暂无绑定项目");
            goProjectSelectionActivity();
        } else {
            String projectStr = mProjectListBean.getProjectName();
            // Names over 10 characters are cut. For example, a 12-character name shows its first
            // 10 characters followed by "...".
            if (projectStr.length() > 10) {
                projectStr = projectStr.substring(0, 10) + "...";
            }
            tvTitle.setText(projectStr);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * These ids must match the listeners that ProjectFragment$$ViewBinder attaches.
     */
    @OnClick({R.id.ly_search, R.id.tv_title, R.id.btn_right, R.id.layout_swith, R.id.tv_top1, R.id.tv_top2, R.id.tv_top3, R.id.tv_top4, R.id.tv_top5, R.id.tv_top6, R.id.tv_top7, R.id.tv_top8, R.id.tv_unread})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_search:  //搜索(顾客搜索)
                DSAgent.onEvent("A27992576", "");
                if (projectId != -1) {
                    goToSearchActivity();
                } else {
                    ToastUtil.showSingletonToast(getActivity(), "暂无绑定项目");
                }
                break;
            case R.id.tv_title:  //切换工作项
                goProjectSelectionActivity();
                break;
            case R.id.btn_right:  //消息
            // The unread badge opens the message list just like the bell icon.
            case R.id.tv_unread:  //消息
                Intent intent = new Intent();
                intent.setClass(getActivity(), MsgListActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_swith:
                DSAgent.onEvent("A74055680", "");
                goProjectSelectionActivity();
                break;
            case R.id.tv_top1:  //报备
                DSAgent.onEvent("A82746880", "");
                DSAgent.onEvent("", "");
                // Report power is checked before the bound project, so without power no project
                // message appears.
                if(!isOpenReportPower){
                    showOpenReportPowerDialog();
                }else{
                    if (projectId != -1) {
                        getActivity().startActivity(new Intent(getActivity(), BaoBeiMainActivity.class));
                    } else {
                        ToastUtil.showSingletonToast(getActivity(), "暂无绑定项目");
                    }
                }
                break;
            case R.id.tv_top2:  //带看
                DSAgent.onEvent("A13203968", "");
                if(!isOpenReportPower){
                    showOpenReportPowerDialog();
                }else{
                    if (projectId != -1) {
                        goToSeeConfirmActivity(11);
                    } else {
                        ToastUtil.showSingletonToast(getActivity(), "暂无绑定项目");
                    }
                }
                break;
            case R.id.tv_top3:  //录单
                DSAgent.onEvent("A67404032", "");
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), InputPhoneActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_top4:  //查单
                DSAgent.onEvent("A74256128", "");
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), CheckOrderListActivity.class);
                intent4.putExtra("orderStatus", -1);
                intent4.putExtra("keywords", "");
                startActivity(intent4);
                break;
            case R.id.tv_top5:  //我的成交
                startActivity(new Intent(getActivity(), MyDealActivity.class));
                break;
            case R.id.tv_top6:  //退筹/退款
                DSAgent.onEvent("A68895232", "");
                Intent intent6 = new Intent();
                intent6.setClass(getActivity(), RefundManagerListActivity.class);
                intent6.putExtra("keywords", "");
                startActivity(intent6);
                break;
            case R.id.tv_top7:  //收款记录
                DSAgent.onEvent("A95160320", "");
                Intent intent7 = new Intent();
                intent7.setClass(getActivity(), ReceiptRecordActivity.class);
                // Reads the current project from preferences, not the cached field, and sends it
                // as a String.
                intent7.putExtra("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
                startActivity(intent7);
                break;
            case R.id.tv_top8:  //模板管理
                DSAgent.onEvent("A85370880", "");
                startActivity(new Intent(getActivity(), TemplateManageActivity.class));
                break;
        }
    }

    /**
     * 跳转到选择项目界面
     */
    private void goProjectSelectionActivity() {
        isFirstGoToProSel = false;
        List<ProjectListBean> list = UserPreferenceUtils.getInstance(getActivity()).getProjectList();
        // With an empty project list only a toast appears and no screen opens.
        if (list.size() == 0) {
            ToastUtil.showSingletonToast(getActivity(), "暂无绑定项目");
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ProjectSelectionActivity.class);
            startActivity(intent);
        }
    }


    private boolean isFirstGoToProSel = true;

    private void requestData() {
        if (projectId == -1) {
            ToastUtil.showSingletonToast(getActivity(), "暂无绑定项目");
            // Passing null resets every badge and count to the empty state.
            refreshUI(null);
        } else {
            // The loading dialog appears only when no project bean is cached.
            if (mProjectListBean == null) {
                showLoadDialog(getActivity(), getResources().getString(R.string.str_loading_requesting));
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("projectId", projectId + "");
            params.put("workerId", UserPreferenceUtils.getInstance(getActivity()).getLoginBean().getWorkerId());
            String url = "https://i.onsite.example/zhuchang/v1/data/getTotal";
            NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
                @Override
                public void _onError(Throwable e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                    closeLoadDialog();
                }

                @Override
                public void onResponse(HttpRes response) {
                    // Closed before parsing, so the dialog does not stay up if parsing throws.
                    closeLoadDialog();
                    try {
                        if (response.isSuccess()) {
                            ProjectHomeBean data = RequestHelper.dataJson(response.getData(), ProjectHomeBean.class);
                            if (data != null) {
                                refreshUI(data);
                            } else {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                            }
                        } else {
                            // A failure with code "99999" shows no toast. Other failures show the
                            // server message, or the generic load-failure text when it is empty.
                            if (!response.getErrorCode().equals("99999")) {
                                ToastUtil.showToast(mContext , TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                    }
                }
            });
        }
    }

    /**
     * 首页查询事件
     *
     * @param projectHomeEvent
     */
    public void onEvent(ProjectHomeEvent projectHomeEvent) {
    }

    /**
     * 消息未读事件
     *
     * @param event
     */
    public void onEvent(MessageUnReadEvent event) {
    }

    private void goToSearchActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchUserActivity.class);
        intent.putExtra("whereComeFrom", 0);
        startActivity(intent);
    }


    /**
     * @param type
     */
    private void goToSeeConfirmActivity(int type) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SeeConfirmActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("keywords", "");
        startActivity(intent);
    }

    /**
     * 赋值
     *
     * @param data
     */
    private void refreshUI(ProjectHomeBean data) {
        if (data != null) {
            // Badge rule: 0 hides it, above 99 shows "99+", 10 to 99 shows the plain number, and
            // anything else is padded with spaces. For example, 5 shows as " 5 ".
            if (data.getDbbCount() == 0) {
                tvUnread1.setVisibility(View.GONE);
            } else {
                tvUnread1.setVisibility(View.VISIBLE);
                if (data.getDbbCount() > 99) {
                    tvUnread1.setText("99+");
                } else if (data.getDbbCount() > 9) {
                    tvUnread1.setText(String.format("%d", data.getDbbCount()));
                } else {
                    tvUnread1.setText(String.format(" %d ", data.getDbbCount()));
                }
            }
            if (data.getDdkCount() == 0) {
                tvUnread2.setVisibility(View.GONE);
            } else {
                tvUnread2.setVisibility(View.VISIBLE);
                if (data.getDdkCount() > 99) {
                    tvUnread2.setText("99+");
                } else if (data.getDdkCount() > 9) {
                    tvUnread2.setText(String.format("%d", data.getDdkCount()));
                } else {
                    tvUnread2.setText(String.format(" %d ", data.getDdkCount()));
                }
            }
            // Badges 3 to 8 are always hidden, whatever the data holds.
            tvUnread3.setVisibility(View.GONE);
            tvUnread4.setVisibility(View.GONE);
            tvUnread5.setVisibility(View.GONE);
            tvUnread6.setVisibility(View.GONE);
            tvUnread7.setVisibility(View.GONE);

            tvUnread8.setVisibility(View.GONE);

            // Concatenating with "" prints each value with its default toString, with no
            // formatting.
            tvCenter2.setText(data.getJrbbCount() + "");
            tvCenter3.setText(data.getJrdfCount() + "");
            tvCenter4.setText(data.getJrdqrCount() + "");
            tvCenter5.setText(data.getJrtgCount() + "");

            tvBottom1.setText(data.getReceiveFeeTotal() + "");
            tvBottom2.setText(data.getHasFeeTotal() + "");
            tvBottom3.setText(data.getCjCount() + "");
            tvBottom4.setText(data.getRefundCount() + "");
        } else {
            tvUnread1.setVisibility(View.GONE);
            tvUnread2.setVisibility(View.GONE);
            tvUnread3.setVisibility(View.GONE);
            tvUnread4.setVisibility(View.GONE);
            tvUnread5.setVisibility(View.GONE);
            tvUnread6.setVisibility(View.GONE);
            tvUnread7.setVisibility(View.GONE);
            tvUnread8.setVisibility(View.GONE);
            tvCenter2.setText("0");
            tvCenter3.setText("0");
            tvCenter4.setText("0");
            tvCenter5.setText("0");
            tvBottom1.setText("0");
            tvBottom2.setText("0");
            tvBottom3.setText("0");
            tvBottom4.setText("0");
        }
    }

    /**
     * 处理完成
     *
     * @param updateEvent
     */
    public void onEvent(UpdateEvent updateEvent) {
        // A finished update reloads the counts from the server.
        requestData();
    }

    /**
     * 隐藏搜索
     *
     * @param event
     */
    public void onEvent(HiddenSearchViewEvent event) {
        lySearchRoot.setVisibility(View.GONE);
    }


    /**
     * 检测是否开通报备权限
     */
    private void checkReportPower() {
        // With no network only a toast appears, and isOpenReportPower keeps its previous value.
        if (!CommonUtils.hasNetWorkConection(getActivity())) {
            ToastUtil.showSingletonToast(getActivity(), "请检查网络是否连接");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(getActivity()).getCurrentProject().getProjectId()));
            String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportContact/hasDataPower");//判断是否开通报备权限
            RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(getActivity(), url, params) {
                @Override
                public void _onError(Throwable e) {
                    //获取是否有报备服务异常
                }

                @Override
                public void onResponse(HttpRes response) {
                    try {
                        // Only a successful reply with data changes the flag. parseBoolean gives
                        // true only for "true", ignoring case, and false for any other text.
                        if (response.isSuccess() && !StringUtils.isEmpty(response.getData())) {
                            isOpenReportPower=Boolean.parseBoolean(response.getData());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    }

    /**
     * 报备弹框
     */
    private void showOpenReportPowerDialog(){
        // A new dialog is built on every call. The field holds the latest one so the button
        // listener dismisses that one.
        myDialog = new MyDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        }, R.style.MyDialogStyle, 74, getString(R.string.str_report_docking_hint_08));
        myDialog.show();
    }
}
