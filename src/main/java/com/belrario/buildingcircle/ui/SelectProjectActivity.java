/*
 * Lets the user pick a project for a post. The project already linked, if one was passed in under
 * "projectListBean", is shown at the top with its state label. The list below is loaded from the
 * server for the current worker. Tapping a row sends that ProjectListBean back to the caller with
 * RESULT_OK under the same key and closes the screen. onCreate needs its order: getIntentData also
 * runs initView, which sets mContext and sets up the RecyclerView, before initListener uses
 * mAdapter and initData starts the request.
 */
package com.belrario.buildingcircle.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.ProjectListBean;
import com.belrario.buildingcircle.constant.BuildingCircleConstant;
import com.belrario.buildingcircle.ui.adapter.SelectProjectAdapter;
import com.belrario.buildingcircle.ui.adapter.interfaces.OnItemClickListener;
import com.belrario.buildingcircle.ui.base.BaseListFragmentActivity;
import com.belrario.buildingcircle.widget.BorderTextView;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述： 项目选择
 */
public class SelectProjectActivity extends BaseListFragmentActivity implements View.OnClickListener {

    /**
     * 头部展示
     */
    private TextView tvTitle;
    /**
     * 头部返回
     */
    private ImageView ivReturn;
    /**
     * 当前项目
     */
    private TextView tvProjectName;
    /**
     * 当前项目状态
     */
    private BorderTextView tvState;
    /**
     * 当前关联项目
     */
    private ProjectListBean projectListBean;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 跳转传值
     */
    private Intent intent;
    /**
     * 适配器
     */
    private SelectProjectAdapter mAdapter;
    /**
     * 显示view
     */
    private RecyclerView mRecyclerView;
    /**
     * 集合数据
     */
    private List<ProjectListBean> dataList = new ArrayList<ProjectListBean>();
    /**
     * 显示当前项目
     */
    private RelativeLayout rlCurrentProject;
    /**
     * 显示当前项目标题
     */
    private TextView tvCurrentTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_project);
        findViewsById();
        // Must come before initListener, because initView runs from here and initListener calls
        // mAdapter, which only setAdapter() creates.
        getIntentData();
        initListener();
        initData();
    }

    /**
     * 加载布局
     */
    private void findViewsById() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivReturn = (ImageView) findViewById(R.id.iv_return);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        tvProjectName = (TextView) findViewById(R.id.tv_project_name);
        tvState = (BorderTextView) findViewById(R.id.tv_state);
        rlCurrentProject = (RelativeLayout) findViewById(R.id.rl_current_project);
        tvCurrentTitle = (TextView) findViewById(R.id.tv_current_title);
    }

    /**
     * 获取传递的数据
     */
    private void getIntentData() {
        if (getIntent() != null) {
            projectListBean = (ProjectListBean) getIntent().getSerializableExtra("projectListBean");
        }
        initView();
    }

    /**
     * 开始监听
     */
    private void initListener() {
        ivReturn.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Bundle bundle = new Bundle();
                    // This local hides the field and holds the tapped row, not the project passed
                    // in.
                    ProjectListBean projectListBean = (ProjectListBean) mAdapter.getItem(position);
                    // The class named here does not choose who gets the result; setResult always
                    // delivers it to whichever activity started this one.
                    intent = new Intent(mContext, ReleaseBuildingCircleActivity.class);
                    bundle.putSerializable("projectListBean", projectListBean);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    // If anything here throws, the screen stays open and no result is set.
                    e.printStackTrace();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onClick(View view, int position) {

            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        // mContext is set before initRecycleViews, so setAdapter() can build the adapter with a
        // non-null context.
        mContext = this;
        tvTitle.setText(getString(R.string.str_select_project));
        initRecycleViews(mRecyclerView);
        if (projectListBean != null) {
            rlCurrentProject.setVisibility(View.VISIBLE);
            tvCurrentTitle.setVisibility(View.VISIBLE);
            tvProjectName.setText(projectListBean.getProjectName());
            // Only the exact state name "已完结" gets colour C4 for the text and border; any other
            // state gets 7ED321. getProjectState() must not be null.
            if (projectListBean.getProjectState().getName().equals("已完结")) {
                tvState.setTextColor(mContext.getResources().getColor(R.color.C4));
                tvState.setBorderColor(mContext.getResources().getColor(R.color.C4));
            } else {
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_7ED321));
                tvState.setBorderColor(mContext.getResources().getColor(R.color.color_7ED321));
            }
            tvState.setText(projectListBean.getProjectState().getName());
        } else {
            rlCurrentProject.setVisibility(View.GONE);
            tvCurrentTitle.setVisibility(View.GONE);
        }


    }

    /**
     * 内容显示
     */
    private void initData() {
        getProjectList();
    }

    /**
     * 获取可以项目列表
     */
    private void getProjectList() {
        // When offline, a toast is shown and no request is made, so the list stays empty and no
        // loading dialog opens.
        if (!CommonUtils.checkNetworkStatus(mContext)) {
            ToastUtil.showSingletonToast(mContext, getString(R.string.the_current_network));
            return;
        } else {
            showLoadDialog(mContext, getString(R.string.str_load_prompt));
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The only request parameter is the worker id stored in user preferences.
        params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
        String url = BuildingCircleConstant.getCommonURL(mContext, BuildingCircleConstant.PROJECTION_SELETION);
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    if (response.isSuccess()) {
                        // The response data are parsed into ProjectListBean objects. A null or
                        // empty result leaves the list as it was.
                        List<ProjectListBean> datas = (List<ProjectListBean>) RequestUtil.dateArrayJson(response.getDatas(), ProjectListBean.class);
                        if (datas != null && datas.size() > 0) {
                            mAdapter.addItems(datas, true);
                        }
                    } else {
                        // 错误码 99999 不提示
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showSingletonToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                } finally {
                    // Closing the dialog in finally covers success, error replies and parse
                    // exceptions alike. _onError closes it itself.
                    closeLoadDialog();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivReturn.getId()) {
            // Going back sets no result, so the caller keeps its current project.
            finish();
        }
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> setAdapter() {
        // The adapter is created only once, over dataList, and the same instance is returned on
        // every later call.
        if (mAdapter == null) {
            mAdapter = new SelectProjectAdapter(mContext, dataList);
        }
        return mAdapter;
    }
}
