/*
 * Manages the list of report contacts for the current project and the switch that enables them. On
 * creation it binds views, gives the adapter a header and a footer, and loads the list only if the
 * stored switch value is 1; pull-to-refresh, an EventBus string and a switch turned on also reload
 * it. Toggling the checkbox that the adapter's rows report sends a request to the open/close
 * endpoint. setOpenContact then sets the checkbox without re-firing its listener, stores the state
 * and either reloads or empties the list, while a failed request reverts the checkbox to the
 * opposite of what it shows. Deleting a contact asks for confirmation first, and leaving with the
 * switch on but no contacts offers to turn it off, finishing only after the server accepts.
 */
package com.belrario.onsite.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belrario.buildingcircle.utils.SwipeToLoadLayoutUtil;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.BaseListActivity;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.interf.BaseViewInterface;
import com.belrario.onsite.user.adapter.ReportDockingAdapter;
import com.belrario.onsite.user.entities.ReportDockingPeopleBean;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报备对接人
 */
public class ReportDockingActivity extends BaseListActivity implements BaseViewInterface {
    /**
     * Class name passed to RequestHelper with every request this screen sends.
     */
    private final String TAG = getClass().getName();
    /**
     * Posting this string on EventBus makes onEvent reload the list.
     */
    public static final String REFRESH_REPORTDOCKING = "refresh_reportdocking";

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private Context mContext;
    private ReportDockingAdapter mAdapter;
    /**
     * Passed to the adapter at construction and refilled after each successful load, so onClick's
     * emptiness check and the delete index both follow the last server list.
     */
    private List<ReportDockingPeopleBean> dataList = new ArrayList<>();
    /**
     * Starts from the stored switch state, then mirrors the last state reported by the checkbox listener. Pull-to-refresh loads nothing
     * while it is false.
     */
    private boolean isReportDockingOopen = false;//是否开启报备对接人开关
    /**
     * Set only by the leave prompt's confirm button; when the following close request succeeds,
     * the activity finishes and the flag is reset.
     */
    private boolean isFinish = false;
    /**
     * Last state applied by setOpenContact, which runs only from switch-request callbacks, so it
     * stays false until the switch is changed on this screen and the leave prompt cannot appear
     * before that.
     */
    private boolean isOopen;//是否开启报备开关
    /**
     * Holds whichever confirmation dialog is open so that its button listener can dismiss it.
     */
    private MyDialog myDialog;
    /**
     * Checkbox last reported by MyCheckBoxChangeListener; it stays unset until the first toggle,
     * and the switch callbacks read and reset its checked state.
     */
    private CompoundButton compoundButton;

    /**
     * Back button: with the switch on and no contacts, shows a prompt whose confirm unchecks the
     * switch and sets isFinish, so the screen closes only once the close request succeeds;
     * otherwise it finishes at once.
     */
    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (isOopen && dataList.size() == 0) {
                    myDialog = new MyDialog(ReportDockingActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            isFinish = true;
                            // Unchecking fires MyCheckBoxChangeListener, which sends the close
                            // request.
                            compoundButton.setChecked(false);
                        }
                    }, R.style.MyDialogStyle, 0x47, getString(R.string.str_report_docking_hint_06));
                    myDialog.show();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife must bind before initView uses the views; initListener needs the adapter that
     * initView works with, and initData may start a load that uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_docking);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    /**
     * Creates the adapter once, handing it dataList and the listeners for the checkbox and the add
     * button; later calls return the same instance.
     */
    @Override
    protected BaseRecycleViewAdapter setAdapter() {
        if (mAdapter == null) {
            mAdapter = new ReportDockingAdapter(mContext, dataList, R.layout.item_report_docking, new MyCheckBoxChangeListener(), new MyAddreport_dockingListeners());
        }
        return mAdapter;
    }

    /**
     * Returns null; refreshing instead goes through the SwipeToLoadLayout listener set in
     * initListener.
     */
    @Override
    protected SwipeRefreshLayout.OnRefreshListener setOnRefreshListeners() {
        return null;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.str_report_docking));
        btnBack.setVisibility(View.VISIBLE);
        initRecycleViews(mRecyclerView);
        //设置下拉刷新
        SwipeToLoadLayoutUtil.getInstance().changeStyle(swipeToLoadLayout);
        SwipeToLoadLayoutUtil.getInstance().changeHeader(mContext, swipeToLoadLayout);
        // initHeadLayout and initFootLayout call mAdapter directly, so the adapter must already
        // exist at this point.
        initHeadLayout();
        initFootLayout();
        // Returns the existing adapter if one was created earlier; the result is not used here.
        setAdapter();
    }

    /**
     * Loads the list only when the stored value equals 1. Any other value leaves the list empty
     * and isReportDockingOopen false, which also turns pull-to-refresh into a no-op.
     */
    @Override
    public void initData() {
        //判断是否开启报备对接人
        if (UserPreferenceUtils.getInstance(mContext).getSwitchReportDocking() == 1) {
            isReportDockingOopen = true;
            getReportDockingPeopleList();
        }
    }

    /**
     * Any string other than REFRESH_REPORTDOCKING is ignored.
     */
    @Override
    public void onEvent(String type) {
        if (type.equals(REFRESH_REPORTDOCKING)) {
            getReportDockingPeopleList();
        }
    }

    /**
     * Tapping the name view or long-pressing a row both open the delete prompt, while plain row
     * clicks do nothing.
     */
    private void initListener() {
        //点击事件
        mAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<ReportDockingPeopleBean>() {
            @Override
            public void onItemClick(View view, int position, ReportDockingPeopleBean model) {

            }

            @Override
            public void onClick(View view, int position, ReportDockingPeopleBean model) {
                switch (view.getId()) {
                    case R.id.tv_name:
                        showDelReportDockingDialog(model, position);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, ReportDockingPeopleBean model) {
                showDelReportDockingDialog(model, position);
            }
        });

        //设置刷新加载更多
        swipeToLoadLayout.setOnRefreshListener(new MySwipeToLoadLayoutListener());
    }

    /**
     * 删除弹出框
     */
    private void showDelReportDockingDialog(final ReportDockingPeopleBean model, final int position) {
        // The row's id and adapter position are captured now and used only after the user
        // confirms.
        myDialog = new MyDialog(ReportDockingActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                delReportDockingPeople(model.getId(), position);
            }
        }, R.style.MyDialogStyle, 0x48, getString(R.string.str_report_docking_hint_07));
        myDialog.show();
    }

    /**
     * 设置头部布局
     */
    private void initHeadLayout() {
        // Inflated without a parent and added as the adapter's single head view, which shifts
        // every contact row down by one position.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_reportdocking_headview, null, false);
        //填充内容
        mAdapter.addHeadView(view);
    }

    /**
     * 设置底部布局
     */
    private void initFootLayout() {
        // Inflated without a parent and added as the adapter's foot view below the contact rows.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_reportdocking_footview, null, false);
        //填充内容
        mAdapter.addFootView(view);
    }

    /**
     * 添加对接人
     */
    private class MyAddreport_dockingListeners implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens the add-contact screen; the list here reloads only when REFRESH_REPORTDOCKING
            // is posted or the user pulls to refresh.
            startActivity(new Intent(mContext, AddReportDockingActivity.class));
        }
    }

    /**
     * 作用描述：复选框点击
     */
    private class MyCheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Stores the checkbox so the request callbacks and setOpenContact can read it and
            // reset it.
            compoundButton = buttonView;
            // Updated before the request is sent.
            isReportDockingOopen = isChecked;
            reportDockingOpenOrClose();
        }
    }

    /**
     * 设置刷新
     */
    private class MySwipeToLoadLayoutListener implements OnRefreshListener, OnLoadMoreListener {

        @Override
        public void onRefresh() {
            // A zero delay still posts the work to the main thread's message queue, so it runs
            // after this refresh callback returns.
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With the switch off, the spinner is stopped and nothing loads.
                    if (!isReportDockingOopen) {
                        swipeToLoadLayout.setRefreshing(false);
                        return;
                    }
                    getReportDockingPeopleList();
                }
            }, 0);
        }

        @Override
        public void onLoadMore() {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 0);
        }
    }

    /***
     * 报备对接人开关
     */
    private void reportDockingOpenOrClose() {
        // Returns before the loading dialog is shown when offline.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            return;
        }
        showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));
        // 请求字段
        HashMap<String, String> params = new HashMap<>();
        // Only the project id is sent; the checkbox state is not part of the request.
        params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
        String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportContact/openOrClose");
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {

            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
                // The checkbox already shows the user's new choice, so its negation restores the
                // previous state.
                setOpenContact(!compoundButton.isChecked());
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    if (response.isSuccess()) {
                        // Stores 1 for checked and 0 for unchecked, the same value that initData
                        // compares with 1 on the next start.
                        UserPreferenceUtils.getInstance(mContext).putSwitchReportDocking(compoundButton.isChecked() ? 1 : 0);
                        // The loading dialog is not closed here. setOpenContact closes it in the
                        // off branch, and in the on branch the list load it starts closes it in
                        // its callback.
                        setOpenContact(compoundButton.isChecked());
                        // Set by the leave prompt, so confirming it closes the screen only after
                        // the switch is off.
                        if (isFinish) {
                            isFinish = false;
                            finish();
                        }
                        //通知刷新开启状态
                        EventBus.getDefault().post("refresh_report_OpenStatus");
                    } else {
                        closeLoadDialog();
                        // Error code 99999 skips both the toast and the revert, leaving the
                        // checkbox as the user set it.
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ?
                                    mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                            setOpenContact(!compoundButton.isChecked());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                    // Any exception while handling the reply reverts the switch and closes the
                    // loading dialog.
                    setOpenContact(!compoundButton.isChecked());
                    closeLoadDialog();
                }
            }
        });
    }

    /***
     * 获取报备对接人列表
     */
    private void getReportDockingPeopleList() {
        // Offline, it stops any refresh spinner and returns. This method opens no loading dialog,
        // but closeLoadDialog in its callbacks closes one opened by a switch request.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            if (swipeToLoadLayout != null) swipeToLoadLayout.setRefreshing(false);
            return;
        }
        // 请求字段
        HashMap<String, String> params = new HashMap<>();
        // Reads the current project's id from preferences; it is the only parameter sent.
        params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
        String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportContact/list");
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {

            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
                if (swipeToLoadLayout != null) swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    closeLoadDialog();
                    if (swipeToLoadLayout != null) swipeToLoadLayout.setRefreshing(false);
                    if (response.isSuccess()) {
                        // A null parse result is reported as a data exception and leaves the list
                        // unchanged.
                        List<ReportDockingPeopleBean> reportDockingPeopleBeans =
                                (List<ReportDockingPeopleBean>) RequestUtil.dateArrayJson(response.getDatas(), ReportDockingPeopleBean.class);
                        if (reportDockingPeopleBeans != null) {
                            // dataList is cleared and refilled so that it matches the server list,
                            // and the adapter is handed the same rows.
                            dataList.clear();
                            dataList.addAll(reportDockingPeopleBeans);
                            mAdapter.addItems(reportDockingPeopleBeans);
                        } else {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                        }
                    } else {
                        // Failures other than code 99999 show the server's message, or a generic
                        // failure text when that message is empty.
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ?
                                    mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (swipeToLoadLayout != null) swipeToLoadLayout.setRefreshing(false);
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }

    /**
     * 设置开启或者关闭
     *
     * @param isOopens 是否开启
     */
    private void setOpenContact(boolean isOopens) {
        //清除CheckBox监听事件绑定
        compoundButton.setOnCheckedChangeListener(null);
        // isOopen feeds both the adapter and onClick's leave prompt.
        isOopen = isOopens;
        mAdapter.setOopen(isOopen);
        // Because the listener was detached above, this setChecked does not send a second switch
        // request.
        compoundButton.setChecked(isOopen);
        //重新绑定上去
        compoundButton.setOnCheckedChangeListener(new MyCheckBoxChangeListener());

        // Turning on reloads the list; turning off hands the adapter an empty list and closes the
        // loading dialog here, since no further request will.
        if (isOopen) {
            getReportDockingPeopleList();
        } else {
            List<ReportDockingPeopleBean> reportDockingPeopleBeans = new ArrayList<>();
            mAdapter.addItems(reportDockingPeopleBeans);
            closeLoadDialog();
        }

    }

    /**
     * 删除报备联系人
     *
     * @param id       联系人ID
     * @param position 所在列表下标
     */
    private void delReportDockingPeople(int id, final int position) {
        // Sends only the contact id, and on success removes the row locally instead of reloading
        // the list.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            return;
        }
        showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));
        // 请求字段
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportContact/delete");
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {

            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    if (response.isSuccess()) {
                        ToastUtil.showSingletonToast(mContext, "删除成功");
                        // The position counts the header view added in initHeadLayout, so position
                        // - 1 indexes dataList; for example, the first contact at position 1
                        // removes dataList[0].
                        dataList.remove(position - 1);
                        mAdapter.remove(position - 1, position);
                    } else {
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ?
                                    mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                } finally {
                    // Closes the loading dialog whether the reply succeeded, failed or threw.
                    closeLoadDialog();
                }
            }
        });
    }

    /**
     * Clears the bound view fields through the binder's unbind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
