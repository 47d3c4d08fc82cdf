/*
 * Drives a paged record list through the fragment lifecycle: onCreate subscribes to the default
 * EventBus, onCreateView binds and wires the views and asks for page 1, onDestroyView unbinds, and
 * onDestroy unsubscribes. Three entry points lead into requestData: pull-to-refresh, an
 * UpdateEvent, and the scroll listener for the next page. currentPage, totalPage and isLoading are
 * shared between the scroll listener and the network callbacks. After each success the server's
 * reply, not the local counter, sets the page number.
 */
package com.belrario.onsite.seeconfirm.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.base.activity.BaseFragment;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.seeconfirm.event.UpdateEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.RecycleViewDivider;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 报备或带看记录的一页列表（BaobeiListFragment、SeeConfirmListFragment 共用）：当前项目里某一状态的记录，
 * 按页面的关键字分页加载，每页 10 条；下拉刷新，滑到最后一条时加载下一页，收到 UpdateEvent 从第一页重新加载。
 * 子类给出列表的 adapter、请求的地址和本页的参数，并把到来的一页放进 adapter。
 */
public abstract class RecordListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @Bind(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @Bind(R.id.pb_wait)
    ProgressBar pbWait;
    @Bind(R.id.nodatalayout)
    RelativeLayout nodatalayout;
    @Bind(R.id.nodataImage)
    ImageView nodataImage;
    @Bind(R.id.nodatatips)
    TextView nodatatips;

    /**
     * Runtime class name of the concrete subclass, passed to RequestHelper as the request tag.
     */
    protected final String TAG = getClass().getName();
    private LinearLayoutManager mLayoutManager;
    /**
     * Reused for every request and never cleared, so a key put earlier stays unless it is
     * overwritten.
     */
    private HashMap<String, String> mPostArgumentMap = new HashMap<>();
    /**
     * Set before each request and cleared in both callbacks; while it is true the scroll listener
     * asks for no further page.
     */
    private boolean isLoading = false;
    /**
     * Starts at 1. The scroll listener raises it before a next-page request and a refresh resets
     * it to 1. A failed next-page request rolls it back by one, and a success replaces it with the
     * server's value.
     */
    private int currentPage = 1;
    /**
     * Starts at 1, so no next page is requested until a successful response reports a larger
     * total.
     */
    private int totalPage = 1;

    /**
     * 本页在所属页面里的 tab 下标。
     */
    protected abstract int getTabIndex();

    /**
     * 列表的 adapter，建好视图时取一次。
     */
    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * 已加载的条数。
     */
    protected abstract int loadedCount();

    /**
     * 放进本页的参数（关键字、状态、筛选），返回请求的地址；项目、经纪人和分页由这里放。
     */
    protected abstract String putArguments(HashMap<String, String> map);

    /**
     * 一页数据到了：放进 adapter（isRefresh 时替换原有的）。
     */
    protected abstract void addItems(HttpRes response, boolean isEndPage, boolean isRefresh);

    /**
     * Registration happens here and unregistration in onDestroy, so the subscription outlives the
     * view; onEvent guards that gap with its recyclerView null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_list, container, false);
        // Must run before the lines below, which use the bound recyclerView and
        // swipeRefreshWidget.
        ButterKnife.bind(this, view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // Divider is 10 dp thick and drawn in the page background colour.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, CommonUtils.dip2px(getActivity(), 10), getResources().getColor(R.color.activity_bg)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // createAdapter runs once per view creation, so a recreated view gets a new adapter.
        recyclerView.setAdapter(createAdapter());
        recyclerView.addOnScrollListener(new ListScrollListener());
        swipeRefreshWidget.setOnRefreshListener(this);
        // The first page loads as a refresh without search, so the inline progress bar shows
        // rather than a dialog.
        requestData(true, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; callbacks and onEvent check recyclerView == null to skip stale
        // view work.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关键字变了或某条记录被处理了：从第一页重新加载。
     */
    public void onEvent(UpdateEvent event) {
        // Events may arrive before onCreateView or after onDestroyView while still registered;
        // with no view there is nothing to reload.
        if (recyclerView != null) {
            requestData(true, event.isSearch());
        }
    }

    /**
     * Called by the SwipeRefreshLayout while its spinner is already showing, so requestData adds
     * no other indicator.
     */
    @Override
    public void onRefresh() {
        requestData(true, false);
    }

    /**
     * isRefresh restarts at page 1, and isSearch chooses a blocking dialog over the progress bar.
     * Neither indicator appears when the swipe spinner is already visible. Example: a keyword
     * change while idle sends pageNo 1 with the dialog up.
     */
    protected void requestData(final boolean isRefresh, boolean isSearch) {
        if (isRefresh) {
            currentPage = 1;
            if (!swipeRefreshWidget.isRefreshing()) {
                if (isSearch) {
                    showLoadDialog(getActivity(), getString(R.string.str_loading_requesting));
                } else {
                    pbWait.setVisibility(View.VISIBLE);
                }
            }
        }
        // For next pages the scroll listener has already set this; refreshes set it here.
        isLoading = true;
        mPostArgumentMap.put("projectId", "" + UserPreferenceUtils.getInstance(getActivity()).getCurrentProject().getProjectId());
        mPostArgumentMap.put("workerId", "" + UserPreferenceUtils.getInstance(getActivity()).getLoginBean().getWorkerId());
        // putArguments runs after projectId and workerId are set, so a subclass could replace
        // them. It runs before pageNo and pageSize, so those two always take the values set here.
        String url = putArguments(mPostArgumentMap);
        mPostArgumentMap.put("pageNo", "" + currentPage);
        mPostArgumentMap.put("pageSize", "10");
        RequestHelper.OkHttpNoteApi(TAG, url, mPostArgumentMap, new FastJsonCallback(getActivity(), url, mPostArgumentMap) {
            @Override
            public void _onError(Throwable e) {
                // Cleared before the attach check, so a late failure does not leave paging
                // blocked.
                isLoading = false;
                // Only a next-page request advanced the counter. Example: if page 2 fails,
                // currentPage goes back to 1 and the next scroll to the bottom asks for page 2
                // again.
                if (!isRefresh) {
                    currentPage--;
                }
                // The fragment may be detached or its view destroyed by now. UI work is skipped,
                // but the counters above are already corrected.
                if (!isAdded() || recyclerView == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getString(R.string.str_loadDataFail));
                closeLoadDialog();
                pbWait.setVisibility(View.GONE);
                swipeRefreshWidget.setRefreshing(false);
            }

            @Override
            public void onResponse(HttpRes response) {
                isLoading = false;
                // A failed next page rolls back as in _onError; after a success the server's page
                // overwrites the counter below anyway.
                if (!isRefresh && !response.isSuccess()) {
                    currentPage--;
                }
                if (!isAdded() || recyclerView == null) {
                    return;
                }
                try {
                    closeLoadDialog();
                    pbWait.setVisibility(View.GONE);
                    swipeRefreshWidget.setRefreshing(false);
                    if (response.isSuccess()) {
                        // Example: with currentPage 3 and totalPage 3, isEndPage is true, and the
                        // scroll listener's currentPage < totalPage test stops further requests.
                        totalPage = response.getTotalPage();
                        currentPage = response.getCurrentPage();
                        addItems(response, currentPage >= totalPage, isRefresh);
                        // Counts what the adapter holds after adding, so an empty later page on a
                        // non-empty list still hides the empty view.
                        if (loadedCount() > 0) {
                            nodatalayout.setVisibility(View.GONE);
                        } else {
                            nodatalayout.setVisibility(View.VISIBLE);
                            nodatatips.setText("暂时没有数据");
                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.no_data_tips);
                            nodataImage.setImageDrawable(drawable);
                        }
                    } else if (!response.getErrorCode().equals("99999")) {
                        ToastUtil.showToast(getActivity(), TextUtils.isEmpty(response.getErrorMsg()) ? getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), getString(R.string.str_data_exception));
                }
            }
        });
    }

    /**
     * 滑到最后一条时加载下一页。
     */
    class ListScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Bottom test: first visible position plus visible count reaches the item count. For
            // example, first position 5 with 6 visible reaches 11 items. A list with no loaded
            // records never pages.
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstItems = mLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading && loadedCount() > 0 && (firstItems + visibleItemCount >= totalItemCount)) {
                if (currentPage < totalPage) {
                    // Set before the call so that further scroll callbacks in the same fling do
                    // not request the same page twice.
                    isLoading = true;
                    currentPage = currentPage + 1;
                    requestData(false, false);
                }
            }
        }
    }
}
