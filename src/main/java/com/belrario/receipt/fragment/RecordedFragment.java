/*
 * Shows a pull-to-refresh, paged list of receipt records fetched from the receipt host's
 * mainremote endpoint. Paging state (pageNo, isLoading, isEndPage, latestRequest) is shared by
 * getData, its network callback, onRefresh, onEvent and the scroll listener. The view build calls
 * getData for page 1, and scrolling near the end requests the next page. A pull-down refresh or a
 * posted EventBus string resets to page 1, and the string also picks the method code that is sent.
 * A sequence number drops any response that a newer request has replaced.
 */
package com.belrario.receipt.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseFragment;
import com.belrario.constant.ServiceCode;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.R;
import com.belrario.receipt.adapter.RecordedAdapter;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.ReceiptInfo;
import com.belrario.receipt.msgbody.MethodCode700004;
import com.belrario.receipt.utils.RequestUtil;
import com.belrario.receipt.widget.SwipeRefreshLayoutToggleScrollListener;
import com.belrario.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sent unchanged as the query type in every request body.
     */
    private int qryType = 2;
    /**
     * A response holding fewer rows than this marks the last page.
     */
    private int pageSize = 10;
    /**
     * One-based page index: the scroll listener raises it, refresh and events reset it to 1, and a
     * failed request rolls it back.
     */
    private int pageNo = 1;
    /**
     * Set while a request is in flight so the scroll listener does not start a second page load.
     */
    protected boolean isLoading = false;
    private boolean isEndPage;//是否是最后一页
    /**
     * Raised for each request sent; callbacks compare their captured value with it to ignore stale
     * replies.
     */
    private int latestRequest = 0;
    private RecordedAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private TextView price;
    protected TextView tvNodataDesc;
    private Button operation;
    protected Button btnNodata;
    protected ProgressBar pbWait;
    protected RelativeLayout nodatalayout;
    protected ImageView nodataImage;
    protected TextView nodatatips;
    /**
     * Read from the arguments and sent as 1 or 0.
     */
    private boolean isJyOrTc;

    /**
     * Method code passed to the network call; onEvent switches it between the two values.
     */
    private String methodCode = "70004";
    private Context context;
    private String projectId;

    /**
     * Builds the fragment with its arguments, which onAttach reads back, so instances must be
     * created here.
     */
    public static RecordedFragment getInstance(boolean jyOrTc, String projectId) {
        RecordedFragment recordedFragment = new RecordedFragment();
        Bundle args = new Bundle();
        args.putBoolean("isJyOrTc", jyOrTc);
        args.putString("projectId",projectId);
        recordedFragment.setArguments(args);
        return recordedFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super so getContext and getData already have a context.
        context = activity;
        isJyOrTc = getArguments().getBoolean("isJyOrTc");
        projectId = getArguments().getString("projectId");
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_receipt_recorded, null);
        initView(view);
        // Registered only while the view exists, because onEvent touches views; onDestroyView
        // removes it.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView(View v) {
        pbWait = (ProgressBar) v.findViewById(R.id.pb_wait);
        nodatalayout = (RelativeLayout) v.findViewById(R.id.nodatalayout);
        nodataImage = (ImageView) v.findViewById(R.id.nodataImage);
        nodatatips = (TextView) v.findViewById(R.id.nodatatips);
        tvNodataDesc = (TextView) v.findViewById(R.id.tv_nodata_desc);
        btnNodata = (Button) v.findViewById(R.id.btn_nodata);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler);
        mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Lays out 300 extra pixels beyond the visible area, so rows are bound ahead of
                // scrolling.
                return 300;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This listener drives paging by requesting the next page near the list end.
        recyclerView.addOnScrollListener(new ListScrollListener(swipeRefreshLayout));

        price = (TextView) v.findViewById(R.id.price);
        operation = (Button) v.findViewById(R.id.operation);

        adapter = new RecordedAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Page 1 is requested as soon as the views exist.
        getData();
        // Retry reruns getData with the current pageNo, shown after the offline check.
        btnNodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
    }


    //获取数据
    private void getData() {
        // Nothing is sent before onAttach has set the context.
        if(context == null){
            return;
        }
        // Offline: shows the empty layout with its retry button and stops the spinners, leaving
        // pageNo unchanged.
        if (!CommonUtils.hasNetWorkConection(getActivity())) {
            nodatalayout.setVisibility(View.VISIBLE);
            nodatatips.setVisibility(View.VISIBLE);
            tvNodataDesc.setVisibility(View.VISIBLE);
            btnNodata.setVisibility(View.VISIBLE);
            nodatatips.setText("找不到网络");
            tvNodataDesc.setText("请刷新或检查下网络状况哟");
            swipeRefreshLayout.setRefreshing(false);
            closeLoadDialog();
        } else {
            // Captured per request. If a refresh sends request 3 while page request 2 is pending,
            // the reply to 2 is ignored.
            final int requestSeq = ++latestRequest;
            isLoading = true;
            Map<String,String> params = new HashMap<>();
            params.put("msgBody", getMsgBody());
            String url = ReceiptUrl.getReceiptHost(getContext())+"/aicp/mainremote";
            NetworkTask.getInstance().OkHttpJJSOAApi(url, ServiceCode.SK_V2.getValue(),methodCode,"3",params, new FastJsonCallback(getActivity(), url, params) {
                @Override
                public void _onError(Throwable e) {
                    if (requestSeq != latestRequest) {
                        return;
                    }
                    isLoading = false;
                    // Undoes the scroll increment. If page 3 fails, pageNo returns to 2, and the
                    // next scroll asks for 3 again.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    closeLoadDialog();
                }

                @Override
                public void onResponse(HttpRes response) {
                    if (requestSeq != latestRequest) {
                        return;
                    }
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    closeLoadDialog();
                    List<ReceiptInfo> receiptInfos = (List<ReceiptInfo>) RequestUtil.strArrayJson(response.getData(), ReceiptInfo.class);
                    // Page 1 replaces the adapter's rows; later pages append.
                    adapter.addItems(receiptInfos, pageNo == 1);
                    setPageData(receiptInfos);
                    if (receiptInfos != null && receiptInfos.size() > 0) {
                        nodatalayout.setVisibility(View.GONE);
                    } else {
                        // An empty later page keeps the rows already shown; only an empty first
                        // page shows the no-data message without a retry button.
                        if (pageNo == 1) {
                            nodatalayout.setVisibility(View.VISIBLE);
                            nodatatips.setVisibility(View.VISIBLE);
                            tvNodataDesc.setVisibility(View.GONE);
                            btnNodata.setVisibility(View.GONE);
                            nodatatips.setText("暂时没有数据");
                        }
                    }
                }
            });
        }
    }

    private void setPageData(List<ReceiptInfo> receiptInfos) {
        // A null list counts as zero rows and so as the last page.
        int size = receiptInfos == null ? 0 : receiptInfos.size();

        // With pageSize 10, a reply of 7 rows ends paging. A full 10 does not, so the next scroll
        // may fetch an empty page.
        if (size < pageSize) {//暂无分页数据
            isEndPage = true;
            adapter.setIsEndPage(isEndPage);
        }
    }

    private String getMsgBody() {
        // Falls back to an empty worker id when none is stored.
        String workerId = AppPrefs.get(getContext()).getString(AppPrefs.WORKERID,"");
        MethodCode700004 methodCode700004 = new MethodCode700004(workerId, qryType, pageSize, pageNo, isJyOrTc ? 1 : 0,projectId);
        return JSON.toJSONString(methodCode700004);
    }

    @Override
    public Context getContext() {
        // Lazily caches the activity when onAttach has not run yet.
        if(context == null){
            context = getActivity();
        }
        return context;
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and clears the end flag so scrolling can page again.
        pageNo = 1;
        isEndPage = false;
        adapter.setIsEndPage(isEndPage);
        getData();
    }

    /**
     * "myReceivables" selects 70004; any other string selects 70022. Then the list reloads from
     * page 1.
     */
    public void onEvent(String operation) {
        if (operation.equals("myReceivables")) {
            methodCode = "70004";
        } else {
            methodCode = "70022";
        }
        pageNo = 1;
        isEndPage = false;
        adapter.setIsEndPage(isEndPage);
        showLoadDialog(getActivity(), "正在加载，请稍后...");
        // Posted so the refresh indicator is set after the layout is ready to show it.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                getData();
            }
        });
    }

    /**
     * Keeps the base class's swipe-refresh handling on scroll, then checks whether the last row is
     * reached.
     */
    class ListScrollListener extends SwipeRefreshLayoutToggleScrollListener {

        public ListScrollListener(SwipeRefreshLayout swipeLayout) {
            super(swipeLayout);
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
            // With first visible position 5, 5 visible rows and 10 total rows, 10 >= 10 loads the
            // next page unless a load is running or the end is reached.
            if (!isLoading && firstItems + visibleItemCount >= totalItemCount && !isEndPage) {
                pageNo = pageNo + 1;
                getData();
            }
        }
    }

}
