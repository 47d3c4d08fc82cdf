/*
 * Shows the building-circle news feed as a paged list. onCreate wires the views, listeners and
 * adapter, then loads page 1. Pull-to-refresh and load-more both go through getCircleDynamicList,
 * which moves the inherited pageIndex against totalPage, sends the request, hands non-empty
 * replies to the adapter and clears the swipe indicators. Opening the screen zeroes two stored
 * unread counters and posts an LqNewCountEvent. Tapping a row opens the detail screen with the
 * bean and its position, and onEvent removes a row by an adapter index carried in a
 * BuildingCircleDynamicEvent.
 */
package com.belrario.buildingcircle.ui;

import android.content.Context;
import android.content.Intent;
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
import com.belrario.buildingcircle.bean.BuildingCircleDynamicBean;
import com.belrario.buildingcircle.bean.LqNewCountBean;
import com.belrario.buildingcircle.constant.BuildingCircleConstant;
import com.belrario.buildingcircle.event.BuildingCircleDynamicEvent;
import com.belrario.buildingcircle.event.LqNewCountEvent;
import com.belrario.buildingcircle.ui.adapter.BuildingCircleDynamicAdapter;
import com.belrario.buildingcircle.ui.adapter.interfaces.OnItemClickListener;
import com.belrario.buildingcircle.ui.base.BaseListFragmentActivity;
import com.belrario.buildingcircle.utils.AppUrlPrefs;
import com.belrario.buildingcircle.utils.SwipeToLoadLayoutUtil;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动态
 */
public class BuildingCircleDynamicActivity extends BaseListFragmentActivity implements View.OnClickListener {

    private Context mContext;
    private TextView tvTitle;
    private ImageView ivReturn;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private BuildingCircleDynamicAdapter mAdapter;
    /**
     * Stays false until a request returns a non-empty page. While it is false, every load shows
     * the blocking load dialog; after that, only the swipe indicators show progress.
     */
    private boolean isCircleDynamicList = false;// 记录是否加载到数据

    private Intent intent;
    /**
     * Backing list given to the adapter when it is created; the activity adds items only through
     * mAdapter.addItems, never by writing to this list.
     */
    private List<BuildingCircleDynamicBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buildingcircle_dynamic);
        // Order matters: views must be found before initView configures them. initListener
        // dereferences mAdapter, which is assigned only in setAdapter(), so the list setup in
        // initView must run first; initData starts the first request last.
        findViewsById();
        initView();
        initListener();
        initData();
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
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // getItem returns a plain object, so the row is cast; any failure in this
                    // block, such as a bad cast, is caught and printed and the screen stays as it
                    // is.
                    BuildingCircleDynamicBean buildingCircleDynamicBean =
                            (BuildingCircleDynamicBean) mAdapter.getItem(position);
                    intent = new Intent(mContext, BuildingCircleDetailsActivity.class);
                    intent.putExtra("buildingCircleDynamicBean", buildingCircleDynamicBean);
                    // The adapter index goes along with the bean; onEvent removes rows by the same
                    // kind of index.
                    intent.putExtra("dynamicPosition", position);
                    startActivity(intent);
                } catch (Exception e) {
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

    private void initView() {
        // Assigned before initRecycleViews so that setAdapter, which builds the adapter with
        // mContext, gets a non-null context if it runs during that setup.
        mContext = this;
        tvTitle.setText(getString(R.string.str_buildingcircle_dynamic));
        initRecycleViews(mRecyclerView);
        SwipeToLoadLayoutUtil.getInstance().changeStyle(swipeToLoadLayout);
        SwipeToLoadLayoutUtil.getInstance().changeHeader(mContext, swipeToLoadLayout);
        SwipeToLoadLayoutUtil.getInstance().changeFooter(mContext, swipeToLoadLayout);
        // 修改动态未读数量
        AppUrlPrefs.get(mContext).putInt("zc&buildingCircleNewCount_unreadNewsCount", 0);
        // 修改个人中心楼圈未读数量
        AppUrlPrefs.get(mContext).putInt("zc&buildingCircle_newLqCount", 0);
        // 通知个人中心未读数量变化
        EventBus.getDefault().post(new LqNewCountEvent(new LqNewCountBean()));
    }

    private void initData() {
        // Operation 1 loads the newest data and resets paging to page 1; operation 2 is load-more.
        getCircleDynamicList(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivReturn.getId()) {
            finish();
        }
    }

    /**
     * 动态列表
     *
     * @param operation
     */
    private void getCircleDynamicList(final int operation) {
        // With no network no request is made: a toast is shown and both swipe indicators are
        // cleared so a pull gesture does not keep spinning.
        if (!CommonUtils.checkNetworkStatus(mContext)) {
            ToastUtil.showSingletonToast(mContext, getString(R.string.the_current_network));
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        if (!isCircleDynamicList) {
            showLoadDialog(mContext, getString(R.string.str_load_prompt));
        }
        if (operation == 1) {// 加载最新, 初始化页码
            pageIndex = 1;
        }
        if (operation == 2) {// 加载更多
            // Load-more trace: with pageIndex 2 and totalPage 3 the check passes and page 3 is
            // requested; the next load-more sees 3 >= 3, shows the no-more-data toast and returns
            // without a request.
            if (pageIndex >= totalPage) {
                ToastUtil.showSingletonToast(mContext, getString(R.string.str_no_more_data));
                closeLoadDialog();
                swipeToLoadLayout.setLoadingMore(false);
                return;
            }
            // Advanced before the request is sent; the failure paths below undo this so the same
            // page is requested again next time.
            pageIndex++;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
        final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/getLqNews");
        // The callback runs later, and operation is final so both handlers know which kind of load
        // they are answering.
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
                        // Refreshed from every successful reply; the next load-more compares
                        // pageIndex against this value.
                        totalPage = response.getTotalPage();
                        List<BuildingCircleDynamicBean> datas =
                                (List<BuildingCircleDynamicBean>) RequestUtil.dateArrayJson(
                                        response.getDatas(), BuildingCircleDynamicBean.class);
                        // A null or empty page leaves the adapter untouched while pageIndex keeps
                        // any advance from load-more.
                        if (datas != null && datas.size() > 0) {
                            isCircleDynamicList = true;
                            // The second argument is true only for a refresh (operation 1).
                            mAdapter.addItems(datas, operation == 1);
                        }
                    } else {
                        if (operation == 2) {
                            pageIndex--;
                        }
                        ToastUtil.showSingletonToast(mContext,
                                TextUtils.isEmpty(response.getErrorMsg()) ?
                                        getString(R.string.str_loadDataFail) :
                                        response.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                } finally {
                    // This finally block runs on success, on a server failure and on a parse
                    // exception alike, so every reply clears the dialog and both indicators.
                    closeLoadDialog();
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * Removes the row at the index the event carries; a null event changes nothing.
     */
    public void onEvent(BuildingCircleDynamicEvent event) {
        if (event != null) {
            mAdapter.remove(event.getDynamicPosition());
        }
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> setAdapter() {
        // Creates the adapter once and returns that same instance on later calls, so listeners and
        // onEvent act on the adapter this method handed out.
        if (mAdapter == null) {
            mAdapter = new BuildingCircleDynamicAdapter(mContext, dataList);
        }
        return mAdapter;
    }

    /**
     * One class handles both gestures; two separate instances are registered, which makes no
     * difference because the class keeps no state.
     */
    private class MySwipeToLoadLayoutListener implements OnRefreshListener, OnLoadMoreListener {
        @Override
        public void onRefresh() {
            // A zero delay still queues the load on the view's message queue, so it runs after the
            // current gesture callback returns rather than inside it.
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCircleDynamicList(1);
                }
            }, 0);
        }

        @Override
        public void onLoadMore() {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCircleDynamicList(2);
                }
            }, 0);
        }
    }
}
