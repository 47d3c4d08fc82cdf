/*
 * Shows the worker's projects in a paged, pull-to-refresh list with a header for the currently
 * selected project, and moves on to MainActivity once a project is picked. onCreate binds views,
 * builds the list and requests page 1. onRefresh resets to page 1, and scrolling to the end asks
 * for the next page, both through requestData. Each successful response replaces datas with the
 * new page, adds it to loadedDatas and calls setListAdapter, which redraws the header from
 * loadedDatas and hands the page to the adapter. The scroll listener reads isLoading, pageNum and
 * the page counts set by the request callbacks, so it does not start a second page request while
 * one is running.
 */
package com.belrario.onsite.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.deal.library.base.widget.SwipeRefreshLayoutToggleScrollListener;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.api.UrlSuffixConstant;
import com.belrario.onsite.main.adapter.ProjectRecyAdapter;
import com.belrario.onsite.main.entities.LoginBean;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.main.event.FinishMainActivityEvent;
import com.belrario.onsite.main.event.ProjectListEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectSelectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ProjectRecyAdapter.OnRecyclerViewItemClickListener {
    /**
     * Holds only the most recent page from the server; requestData replaces the reference on each
     * successful response.
     */
    private List<ProjectListBean> datas = new ArrayList<>();
    /**
     * Accumulates every page loaded since the last refresh; the header lookup searches this list.
     */
    private List<ProjectListBean> loadedDatas = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshWidget;
    private RecyclerView recyclerView;
    private final String TAG = getClass().getName();
    private ProjectRecyAdapter mProjectListAdapter;
    /**
     * Set true when a request starts and false on every way it ends; the scroll listener requests
     * no further page while it is true.
     */
    protected boolean isLoading = false;//是否正在加载
    /**
     * One-based page number sent as pageNo; raised before a next-page request and lowered again if
     * that request fails, so the same page is retried.
     */
    private int pageNum = 1;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_current_title)
    TextView tvCurrentTitle;
    @Bind(R.id.ly_current)
    LinearLayout lyCurrent;
    @Bind(R.id.tv_project)
    TextView tvCurrentProject;
    @Bind(R.id.projectState)
    TextView projectState;
    @Bind(R.id.unreadMsg)
    TextView unreadMsg;
    private LinearLayoutManager mLayoutManager;

    @OnClick({R.id.tv_project, R.id.btn_back})
    void click(View v){
        switch (v.getId()){
            // Back runs the normal back handling, then also opens MainActivity unless the header
            // holds a current project with a non-empty name.
            case R.id.btn_back:
                onBackPressed();
                if (currentProjectListBean != null && !currentProjectListBean.getProjectName().equals("")){
                }else {
                    goToMainActivity();
                }
                break;
            // Tapping the current project's name posts a FinishMainActivityEvent to EventBus
            // subscribers, then starts MainActivity and closes this screen.
            case R.id.tv_project:
                EventBus.getDefault().post(new FinishMainActivityEvent());
                goToMainActivity();
                break;
        }
    }

    private ProjectListBean currentProjectListBean;
    /**
     * Holds the total page count from the last successful response, and currentRecord the page
     * just loaded; with 3 pages and page 2 loaded, another page can still be requested.
     */
    private int totalRecord;
    private int currentRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_selection);
        ButterKnife.bind(this);
        initView();
        // true marks a first-page load, so loadedDatas is cleared before the result is added.
        requestData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView(){
        tvTitle.setText(getResources().getString(R.string.str_title_project));
        tvRight.setVisibility(View.INVISIBLE);
        swipeRefreshWidget = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_widget);
        swipeRefreshWidget.setOnRefreshListener(this);
        recyclerView = (RecyclerView) this.findViewById(R.id.listView);
        mLayoutManager = new LinearLayoutManager(this) {
            //设置预加载
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
            // Lays out an extra 300 pixels beyond the visible area so rows are prepared before
            // they scroll into view.
            return 300;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new ListScrollListener(swipeRefreshWidget));
        // The adapter starts with the empty datas list; later pages reach it through UpdateData in
        // setListAdapter.
        mProjectListAdapter = new ProjectRecyAdapter(this, datas);
        mProjectListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mProjectListAdapter);

    }

    @Override
    public void onItemClick(ProjectListBean projectListBean) {
        // Same sequence as tapping the current project, after which the chosen project is saved as
        // the current one in user preferences.
        EventBus.getDefault().post(new FinishMainActivityEvent());
        goToMainActivity();
        UserPreferenceUtils.getInstance(this).setCunrrentProject(projectListBean);
    }

    /**
     * Searches all pages loaded so far. Returns null when no entry has this id.
     */
    private ProjectListBean currentProjectListBean(int projectId) {
        for (ProjectListBean data : loadedDatas) {
            if (data.getProjectId() == projectId) {
                return data;
            }
        }
        return null;
    }

    private void setListAdapter(boolean isRight) {
        currentProjectListBean = UserPreferenceUtils.getInstance(this).getCurrentProject();
        // The stored project is looked up again in the pages loaded so far, so the header shows
        // the server's current counts and state. If the id is not in those pages, the header is
        // hidden.
        currentProjectListBean = currentProjectListBean(currentProjectListBean.getProjectId());
        // A project with an empty name is treated like no current project: the header is hidden
        // and only the back button shown.
        if (currentProjectListBean != null && !currentProjectListBean.getProjectName().equals("")){
            lyCurrent.setVisibility(View.VISIBLE);
            tvCurrentProject.setText(currentProjectListBean.getProjectName());
            // A count of 0 hides the badge; a count of 4 shows the text "4".
            if (currentProjectListBean.getToHandleReportCount() == 0){
                unreadMsg.setVisibility(View.GONE);
            }else {
                unreadMsg.setText("" + currentProjectListBean.getToHandleReportCount());
                unreadMsg.setVisibility(View.VISIBLE);
            }
            // A state name equal to the fixed label gets the text_style_old background and
            // tips_tets_old colour; any other state gets the normal style.
            if (currentProjectListBean.getProjectState().getName().equals("已完结")){
                projectState.setBackgroundResource(R.drawable.text_style_old);
                projectState.setTextColor(getResources().getColor(R.color.tips_tets_old));
            }else {
                projectState.setBackgroundResource(R.drawable.text_style);
                projectState.setTextColor(getResources().getColor(R.color.tips_tets));
            }
            projectState.setText(currentProjectListBean.getProjectState().getName());
            btnBack.setVisibility(View.VISIBLE);
        }else {
            lyCurrent.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        }

        // The adapter from initView is normally present, so this usually passes just the new page
        // and the refresh flag to UpdateData.
        if (mProjectListAdapter == null) {
            mProjectListAdapter = new ProjectRecyAdapter(this, datas);
            recyclerView.setAdapter(mProjectListAdapter);
        } else {
            mProjectListAdapter.UpdateData(datas, isRight);

        }
    }
    private void goToMainActivity(){
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    private void requestData(final Boolean isRight) {
        // Set before the request is sent so the scroll listener cannot start another page
        // meanwhile.
        isLoading = true;
        showLoadDialog(this,"加载中...");
        HashMap<String, String> parames = new HashMap<String, String>();
        LoginBean loginBean = UserPreferenceUtils.getInstance(this).getLoginBean();
        // Without a saved login no request is sent, and the else branch undoes the loading state.
        if (loginBean != null) {
            String userName = loginBean.getWorkerId();
            parames.put("workerId", userName);
            parames.put("pageNo", "" + pageNum);
            parames.put("pageSize", "15");
            String url = "https://api.example" + UrlSuffixConstant.PROJECTION_SELETION;
            RequestHelper.OkHttpNoteApi(TAG, url, parames, new FastJsonCallback(mContext, url, parames) {
                @Override
                public void _onError(Throwable e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                    // Only a failed next-page request rolls pageNum back: a failed load of page 3
                    // returns it to 2, so the next scroll to the end asks for page 3 again.
                    if (!isRight && pageNum > 1) {
                        pageNum--;
                    }
                    closeLoadDialog();
                    isLoading = false;
                    try {
                        swipeRefreshWidget.setRefreshing(false);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onResponse(HttpRes response) {
                    closeLoadDialog();
                    try {
                        swipeRefreshWidget.setRefreshing(false);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    try {
                        if (response.isSuccess()) {
                            // datas now refers to this page only, not to the accumulated list.
                            datas = (List<ProjectListBean>) RequestHelper.dataArrayJson(response.getDatas(), ProjectListBean.class);
                            // When the total and current page numbers are equal, the adapter is
                            // told this is the last page and the scroll listener stops asking for
                            // more.
                            totalRecord = response.getTotalPage();
                            currentRecord = response.getCurrentPage();
                            mProjectListAdapter.setIsEndPage(totalRecord == currentRecord);
                            if (datas != null && datas.size() > 0) {
                                // A refresh replaces what was loaded before; a next-page load
                                // appends to it.
                                if (isRight) {
                                    loadedDatas.clear();
                                }
                                loadedDatas.addAll(datas);
                                // Preferences receive only this page and its size, not the
                                // accumulated list.
                                UserPreferenceUtils.getInstance(ProjectSelectionActivity.this).setProjectList(datas);
                                UserPreferenceUtils.getInstance(ProjectSelectionActivity.this).setProjectCount(datas.size());

                                // A null or empty page skips this block, leaving the list and
                                // header as they were.
                                setListAdapter(isRight);
                            }
                        } else {
                            // A server-side failure gets the same rollback as _onError, and the
                            // server's message is shown when it is non-empty.
                            if (!isRight && pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtil.showToast(mContext, (TextUtils.isEmpty(response.getErrorMsg())) ?
                                    mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                    }
                    // Placed outside the try so the flag is cleared even when parsing or the UI
                    // update throws.
                    isLoading = false;
                }
            });
        }else {
            ToastUtil.showSingletonToast(this, "获取不到工号信息");
            closeLoadDialog();
            isLoading = false;
        }
    }

    public void onEvent(ProjectListEvent event) {

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts at page 1 without checking isLoading.
        pageNum = 1;
        requestData(true);
    }

    class ListScrollListener extends SwipeRefreshLayoutToggleScrollListener {

        public ListScrollListener(SwipeRefreshLayout swipeRefreshLayout) {
            super(swipeRefreshLayout);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstItems = mLayoutManager.findFirstVisibleItemPosition();
            // Loads more once the last row is on screen: first visible position 10 plus 5 visible
            // rows gives 15, which meets a total of 15 items; no request may be running and a
            // later page must exist.
            if (!isLoading && (firstItems + visibleItemCount >= totalItemCount) && currentRecord < totalRecord) {
                // pageNum advances before the request; _onError or an unsuccessful response steps
                // it back.
                pageNum++;
                requestData(false);
            }
        }
    }
}
