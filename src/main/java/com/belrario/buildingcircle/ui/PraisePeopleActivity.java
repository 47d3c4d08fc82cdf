/*
 * Lists, page by page, the people who liked one building-circle post. The post arrives as a
 * parcelable BuildingCircleBean extra; without it a data-error toast is shown and no request is
 * made. Pull-to-refresh and load-more both go through getLqThumbUpList, which moves the inherited
 * pageIndex against totalPage, sends the post id with the paging values, hands each non-empty
 * reply to the adapter and then clears the swipe indicators. A server failure undoes the load-more
 * page step and shows the server message, except for error code 99999, which shows nothing.
 */
package com.belrario.buildingcircle.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.BuildingCircleBean;
import com.belrario.buildingcircle.bean.LqInteractionBean;
import com.belrario.buildingcircle.constant.BuildingCircleConstant;
import com.belrario.buildingcircle.ui.adapter.PraisePeopleAdapter;
import com.belrario.buildingcircle.ui.base.BaseListFragmentActivity;
import com.belrario.buildingcircle.utils.SwipeToLoadLayoutUtil;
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
 * 楼圈点赞人列表
 */
public class PraisePeopleActivity extends BaseListFragmentActivity implements View.OnClickListener {

    private Context mContext;
    private TextView tvTitle;
    private ImageView ivReturn;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private PraisePeopleAdapter mAdapter;
    private List<LqInteractionBean> dataList = new ArrayList<>();
    /**
     * Stays false until a non-empty page arrives. Until then every load shows the blocking load
     * dialog; afterwards only the swipe indicators show progress.
     */
    private boolean isLqThumbUpList = false;// 记录是否加载到数据

    /**
     * Set only from the intent. Every request sends its id, and a null value stops both initData
     * and getLqThumbUpList.
     */
    private BuildingCircleBean buildingCircleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_people);
        // initView runs before initListener and getIntentData because both depend on views and on
        // the mContext it sets up; getIntentData goes last because it triggers the first request.
        findViewsById();
        initView();
        initListener();
        getIntentData();
    }

    private void findViewsById() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivReturn = (ImageView) findViewById(R.id.iv_return);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
    }

    private void initListener() {
        ivReturn.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(new MySwipeToLoadLayoutListener());
        swipeToLoadLayout.setOnLoadMoreListener(new MySwipeToLoadLayoutListener());
    }

    private void initView() {
        mContext = this;
        tvTitle.setText(getString(R.string.str_praise_people));
        initRecycleViews(mRecyclerView);// 初始adapter
        SwipeToLoadLayoutUtil.getInstance().changeStyle(swipeToLoadLayout);// 下拉刷新和上拉加载更多修改样式
        SwipeToLoadLayoutUtil.getInstance().changeHeader(mContext, swipeToLoadLayout);// header修改样式
        SwipeToLoadLayoutUtil.getInstance().changeFooter(mContext, swipeToLoadLayout);// footer修改样式
    }

    private void getIntentData() {
        if (getIntent() != null) {
            buildingCircleBean = (BuildingCircleBean) getIntent().getParcelableExtra("buildingCircleBean");
        }
        initData();
    }

    private void initData() {
        // A first page load starts only when the bean is present; otherwise the list stays empty
        // and the error toast is shown.
        if (buildingCircleBean != null) {
            getLqThumbUpList(1);
        } else {
            ToastUtil.showSingletonToast(mContext, getString(R.string.str_data_exception));
        }
    }

    /**
     * 获取点赞者列表
     *
     * @param operation
     */
    private void getLqThumbUpList(final int operation) {
        // With no network no request is made: a toast is shown and both swipe indicators are
        // cleared so a pull gesture does not keep spinning.
        if (!CommonUtils.checkNetworkStatus(mContext)) {
            ToastUtil.showSingletonToast(mContext, getString(R.string.the_current_network));
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // A missing post returns here before the dialog opens, so no request is sent without an
        // id.
        if (buildingCircleBean == null) {
            return;
        }
        if (!isLqThumbUpList) {
            showLoadDialog(mContext, getString(R.string.str_load_prompt));// 显示加载对话框
        }
        if (operation == 1) {// 加载最新, 初始化页码
            pageIndex = 1;
        }
        if (operation == 2) {// 加载更多
            // With totalPage 1 after the first reply, a load-more sees 1 >= 1 and stops with the
            // no-more-data toast; with totalPage 4 and pageIndex 2 it moves on to page 3.
            if (pageIndex >= totalPage) {
                ToastUtil.showSingletonToast(mContext, getString(R.string.str_no_more_data));
                closeLoadDialog();
                swipeToLoadLayout.setLoadingMore(false);
                return;
            }
            // Advanced before the request is sent; both failure paths undo this so the same page
            // is requested again next time.
            pageIndex++;
        }
        HashMap<String, String> params = new HashMap<>();
        // Besides the caller's workerId, the post id is the only filter; pageNo and pageSize
        // choose the slice of likers.
        params.put("id", String.valueOf(buildingCircleBean.getId()));
        params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/getLqThumbUpList");
        NetworkTask.getInstance().OkHttpNoteApi(url, params,
                new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
                    @Override
                    public void _onError(Throwable e) {
                        // Undo the page step taken by load-more; a refresh leaves pageIndex at 1.
                        if (operation == 2) {
                            pageIndex--;
                        }
                        ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                        closeLoadDialog();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onResponse(HttpRes response) {
                        try {
                            if (response.isSuccess()) {
                                // Refreshed from every successful reply; the next load-more
                                // compares pageIndex against this value.
                                totalPage = response.getTotalPage();
                                List<LqInteractionBean> datas =
                                        (List<LqInteractionBean>) RequestUtil.dateArrayJson(
                                                response.getDatas(), LqInteractionBean.class);
                                // A null or empty page leaves the adapter untouched, and the
                                // second addItems argument is true only for a refresh.
                                if (datas != null && datas.size() > 0) {
                                    isLqThumbUpList = true;
                                    mAdapter.addItems(datas, operation == 1);
                                }
                            } else {
                                // The page step is undone before the 99999 check, so a failure
                                // that shows no toast still lets the same page be requested again.
                                if (operation == 2) {
                                    pageIndex--;
                                }
                                // 错误码99999不提示
                                if (!response.getErrorCode().equals("99999")) {
                                    // Falls back to the generic load-failure text when the server
                                    // sends an empty message.
                                    ToastUtil.showSingletonToast(mContext,
                                            TextUtils.isEmpty(response.getErrorMsg()) ?
                                                    getString(R.string.str_loadDataFail) :
                                                    response.getErrorMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                        } finally {
                            // Runs after success, server failure or a parse exception alike, so
                            // every reply clears the dialog and both indicators.
                            closeLoadDialog();
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivReturn.getId()) {
            finish();
        }
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> setAdapter() {
        // Creates the adapter once and returns that same instance on later calls, so the listeners
        // and the reply handler act on the adapter this method handed out.
        if (mAdapter == null) {
            mAdapter = new PraisePeopleAdapter(mContext, dataList);
        }
        return mAdapter;
    }

    private class MySwipeToLoadLayoutListener implements OnRefreshListener, OnLoadMoreListener {
        @Override
        public void onRefresh() {
            // A zero delay still queues the load on the view's message queue, so it runs after the
            // gesture callback returns rather than inside it.
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLqThumbUpList(1);
                }
            }, 0);
        }

        @Override
        public void onLoadMore() {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLqThumbUpList(2);
                }
            }, 0);
        }
    }
}
