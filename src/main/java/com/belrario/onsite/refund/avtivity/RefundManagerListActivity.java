/*
 * Shows a paged list of refunds for the current project and worker, with keyword search and a
 * status filter. initView wires the views, adapters and listeners, then calls requestData for page
 * 1. requestData posts the project, keywords, optional status, worker, page number and a page size
 * of 10, and its callback either fills the adapter or shows a placeholder. Pull-to-refresh, the
 * search bar, the filter list and scrolling to the end all funnel into requestData, sharing
 * keywords, status, currentPage and isLoading. Tapping a row opens the refund detail screen and
 * finishes this one.
 */
package com.belrario.onsite.refund.avtivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.inputorder.adapter.SourceListAdapter;
import com.belrario.onsite.inputorder.entities.SourceListBean;
import com.belrario.onsite.main.entities.LoginBean;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.refund.adapter.RefundManagerListAdapter;
import com.belrario.onsite.refund.entities.RefundListBean;
import com.belrario.onsite.refund.event.RefundListEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.RecycleViewDivider;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：退款列表
 */
public class RefundManagerListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefundManagerListAdapter.OnListItemClickListener {
    /**
     * Passed as the tag on every request sent through RequestHelper.
     */
    private final String TAG = getClass().getName();

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ly_top)
    RelativeLayout lyTop;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.ly_search)
    FrameLayout lySearch;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @Bind(R.id.lv_search_sort)
    ListView lvSearchSort;
    @Bind(R.id.v_background)
    View vBackground;
    @Bind(R.id.ly_list)
    RelativeLayout lyList;
    @Bind(R.id.iv_search_common)
    ImageView ivSearchCommon;
    @Bind(R.id.ed_search_common)
    EditText edSearchCommon;
    @Bind(R.id.iv_close_common)
    ImageView ivCloseCommon;
    @Bind(R.id.tv_right_common)
    TextView tvRightCommon;
    @Bind(R.id.ly_search_top)
    LinearLayout lySearchTop;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.pb_wait)
    protected ProgressBar pbWait;
    @Bind(R.id.nodatalayout)
    protected RelativeLayout nodatalayout;
    @Bind(R.id.nodataImage)
    protected ImageView nodataImage;
    @Bind(R.id.nodatatips)
    protected TextView nodatatips;
    @Bind(R.id.tv_nodata_desc)
    protected TextView tvNodataDesc;
    @Bind(R.id.btn_nodata)
    protected Button btnNodata;

    private Context mContext;
    /**
     * Mirrors the rows given to the adapter: cleared on a refresh and appended on later pages.
     * onItemClick indexes it by adapter position, so both lists must stay in the same order.
     */
    private List<RefundListBean> mConfirmItemBeanS = new ArrayList<>();
    private ProjectListBean mProjectListBean;
    private LoginBean mLoginBean;
    /**
     * Reused for every request, so a key left from a previous call stays unless overwritten;
     * requestData removes status explicitly for that reason.
     */
    private HashMap mPostArgumentMap = new HashMap<>();
    protected int currentPage;
    private RefundManagerListAdapter mRefundManagerListAdapter;
    /**
     * Set from the response's total page count, not a record count. onScrolled compares it with
     * currentRecord to decide whether another page exists.
     */
    private int totalRecord;
    /**
     * Set from the response's current page number; when it equals totalRecord the adapter is told
     * it has reached the end page.
     */
    private int currentRecord;
    /**
     * Set before a request starts and cleared when it ends. onScrolled fetches the next page only
     * while it is false.
     */
    private boolean isLoading = false;
    protected LinearLayoutManager mLayoutManager = null;
    private SourceListAdapter mSourceListAdapter;
    private boolean isSearchListShow = false;
    /**
     * Never null after initView, because ly_search calls keywords.length() on it.
     */
    private String keywords;
    /**
     * -1 means no status filter: requestData then leaves the status key out of the request.
     */
    private int status;
    /**
     * Indexed by the filter list's row position, parallel to the five labels built in initView.
     * Row 0 gives -1 (no filter) and row 1 gives 31.
     */
    private int[] statuss = {-1, 31, 32, 34, 33};

    /**
     * setContentView must run before ButterKnife.bind so the views exist. bind must run before
     * initView, which dereferences the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_list);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * A single handler for eight views, chosen by id. The ids must match the listeners wired in
     * the binder.
     */
    @OnClick({R.id.iv_close, R.id.v_bg, R.id.ly_search, R.id.v_background, R.id.tv_right_common, R.id.btn_back, R.id.tv_right, R.id.iv_close_common})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                // Toggles the status filter panel. Opening it resets status to -1 and clears
                // keywords without sending a request. A request is sent only when a filter row is
                // picked, and that request then carries the cleared keyword.
                if (isSearchListShow) {
                    lyList.setVisibility(View.GONE);
                    isSearchListShow = false;
                } else {
                    lyList.setVisibility(View.VISIBLE);
                    isSearchListShow = true;
                    status = -1;
                    keywords = "";
                }
                break;
            case R.id.iv_close_common:
                edSearchCommon.setText("");
                break;
            case R.id.v_background:            // 放弃搜索 关闭弹窗
                lyList.setVisibility(View.GONE);
                isSearchListShow = false;
                break;
            case R.id.ly_search:            // 展开搜索框
                lySearchTop.setVisibility(View.VISIBLE);
                lySearch.setVisibility(View.GONE);
                edSearchCommon.setText(keywords);
                // Puts the cursor after the existing keyword; this depends on keywords never being
                // null.
                edSearchCommon.setSelection(keywords.length());
                edSearchCommon.requestFocus();
                CommonUtils.showOrHideSoftInputFromWindow(this.getBaseContext());
                break;
            // Clears the active keyword and reopens the edit bar, re-centring the summary text
            // with 10dp side margins. No request is sent here, so the list keeps the last search
            // results until the next search.
            case R.id.iv_close:
                keywords = "";
                tvSearch.setText(keywords);
                ivClose.setVisibility(View.GONE);
                lySearchTop.setVisibility(View.VISIBLE);
                edSearchCommon.requestFocus();
                edSearchCommon.setText(keywords);
                CommonUtils.showOrHideSoftInputFromWindow(this.getBaseContext());
                lySearch.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins((int) this.getResources().getDimension(R.dimen.dp10), 0, (int) this.getResources().getDimension(R.dimen.dp10), 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tvSearch.setLayoutParams(params);
                break;

            // Commits a search. The trimmed text becomes keywords, the edit bar collapses back to
            // the summary bar, and page 1 is requested with the loading dialog.
            case R.id.v_bg:
            case R.id.tv_right_common:            //搜索

                lySearchTop.setVisibility(View.GONE);
                lySearch.setVisibility(View.VISIBLE);
                CommonUtils.showOrHideSoftInputFromWindow(this.getBaseContext());
                keywords = edSearchCommon.getText().toString().trim();
                tvSearch.setText(keywords);

                // The edit text is cleared only after its text has been read into keywords;
                // swapping the two steps would always search with an empty keyword.
                edSearchCommon.setText("");

                // With an empty keyword, the summary text is centred and the clear icon hidden.
                // Otherwise the current layout params gain left alignment and the clear icon
                // shows.
                if (TextUtils.isEmpty(keywords)) {
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.setMargins((int) this.getResources().getDimension(R.dimen.dp10), 0, (int) this.getResources().getDimension(R.dimen.dp10), 0);
                    params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    tvSearch.setLayoutParams(params1);
                    ivClose.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams params1 = (android.widget.RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
                    params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    ivClose.setVisibility(View.VISIBLE);
                }
                requestData(true, true);
                break;
        }
    }

    /**
     * Sets up the title bar, reads the launch extras, builds both adapters and every listener, and
     * starts the first load. Everything here relies on the views being bound already.
     */
    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_refund_list_title));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_btn_filter));
        tvRightCommon.setVisibility(View.VISIBLE);
        tvRightCommon.setText(getResources().getString(R.string.str_btn_cancel));
        try {
            // A missing or unreadable extra leaves keywords as "". A non-empty one is shown in the
            // summary bar and sent with the first request.
            keywords = getIntent().getStringExtra("keywords");
            if (keywords == null) {
                keywords = "";
            }
        } catch (Exception e) {
            keywords = "";
        }
        if (!TextUtils.isEmpty(keywords)) {
            tvSearch.setText(keywords);
        }
        try {
            // status defaults to -1, so the first request has no status filter unless the caller
            // passed one.
            status = getIntent().getIntExtra("status", -1);
        } catch (Exception e) {
            status = -1;
        }

        mProjectListBean = UserPreferenceUtils.getInstance(this).getCurrentProject();
        mLoginBean = UserPreferenceUtils.getInstance(this).getLoginBean();
        currentPage = 1;
        // Lays out an extra 300 pixels beyond the visible area, so rows just off screen are
        // prepared before they scroll in.
        mLayoutManager = new LinearLayoutManager(this) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, CommonUtils.dip2px(this, 10), getResources().getColor(R.color.activity_bg)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefundManagerListAdapter = new RefundManagerListAdapter(this);
        mRefundManagerListAdapter.setOnListItemClickListener(this);
        recyclerView.setAdapter(mRefundManagerListAdapter);
        recyclerView.addOnScrollListener(new ListScrollListener());

        swipeRefreshWidget.setOnRefreshListener(this);

        mSourceListAdapter = new SourceListAdapter(this);
        lvSearchSort.setAdapter(mSourceListAdapter);
        // Picking a filter row closes the panel, takes the status at the same index in statuss,
        // and reloads page 1 with the loading dialog. Row 0, for example, sends no status.
        lvSearchSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lyList.setVisibility(View.GONE);
                status = statuss[position];
                requestData(true, true);
                tvSearch.setText(getString(R.string.str_project_search));
            }
        });
        // The order of these five labels must match statuss, since a row position is used directly
        // as the index into it.
        List<SourceListBean> beans = new ArrayList<>();
        beans.add(new SourceListBean("所有退款"));
        beans.add(new SourceListBean("退款申请中"));
        beans.add(new SourceListBean("退款审批拒绝"));
        beans.add(new SourceListBean("退款已作废"));
        beans.add(new SourceListBean("已退款"));
        mSourceListAdapter.setData(beans);
        // Shows the clear icon only while the edit text holds non-blank text; whitespace alone
        // counts as empty.
        edSearchCommon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    ivCloseCommon.setVisibility(View.VISIBLE);
                } else {
                    ivCloseCommon.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The keyboard's Go or Search action runs the same steps as the search button and consumes
        // the event. Any other action returns false and is left to the default handling.
        edSearchCommon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    edSearchCommon.requestFocus();
                    CommonUtils.showOrHideSoftInputFromWindow(RefundManagerListActivity.this.getBaseContext());
                    lySearchTop.setVisibility(View.GONE);
                    lySearch.setVisibility(View.VISIBLE);
                    keywords = edSearchCommon.getText().toString().trim();
                    edSearchCommon.setText("");
                    tvSearch.setText(keywords);
                    if (TextUtils.isEmpty(keywords)) {
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.setMargins((int) RefundManagerListActivity.this.getResources().getDimension(R.dimen.dp10), 0, (int) RefundManagerListActivity.this.getResources().getDimension(R.dimen.dp10), 0);
                        params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                        tvSearch.setLayoutParams(params1);
                        ivClose.setVisibility(View.GONE);
                    } else {
                        RelativeLayout.LayoutParams params1 = (android.widget.RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
                        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                    requestData(true, true);
                    return true;
                }
                return false;
            }
        });
        // The first load passes isSearch false, so it shows the inline progress bar instead of the
        // loading dialog.
        requestData(true, false);

    }

    /**
     * isRefresh true loads page 1 and replaces the rows; false loads currentPage and appends.
     * isSearch only chooses the loading dialog over the progress bar. Each failure path for a
     * non-refresh call steps currentPage back by one, so the next scroll retries the same page.
     */
    private void requestData(boolean isRefresh, boolean isSearch) {
        // Without a network the no-network placeholder is shown and nothing is sent. isLoading is
        // cleared and a page advanced by scrolling is stepped back.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            swipeRefreshWidget.setRefreshing(false);
            if (!isRefresh) {
                currentPage--;
            }
            isLoading = false;
            nodatalayout.setVisibility(View.VISIBLE);
            nodatatips.setVisibility(View.VISIBLE);
            tvNodataDesc.setVisibility(View.VISIBLE);
            btnNodata.setVisibility(View.VISIBLE);
            nodatatips.setText("找不到网络");
            tvNodataDesc.setText("请刷新或检查下网络状况哟");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.none_wrong);
            nodataImage.setImageDrawable(drawable);
        } else {
            // A refresh always restarts at page 1. When pull-to-refresh already shows its spinner,
            // no second indicator is added.
            if (isRefresh) {
                currentPage = 1;
                if (!swipeRefreshWidget.isRefreshing()) {
                    if (isSearch) {
                        showLoadDialog(mContext, getString(R.string.str_loading_requesting));
                    } else {
                        pbWait.setVisibility(View.VISIBLE);
                    }

                }
            }
            // Set before sending, so onScrolled ignores further scroll events until the callback
            // clears it.
            isLoading = true;
            mPostArgumentMap.put("projectId", "" + mProjectListBean.getProjectId());
            mPostArgumentMap.put("keywords", keywords);
            if (status != -1) {
                mPostArgumentMap.put("status", "" + status);
            } else {
                if (mPostArgumentMap.containsKey("status")) {
                    mPostArgumentMap.remove("status");
                }
            }
            mPostArgumentMap.put("workerId", mLoginBean.getWorkerId());
            // The page size is fixed at 10, and pageNo is always rewritten from currentPage.
            mPostArgumentMap.put("pageNo", "" + currentPage);
            mPostArgumentMap.put("pageSize", "10");
            String requesturl = "https://api.example/zhuchang/v1/refund/list";
            RequestHelper.OkHttpNoteApi(TAG, requesturl, mPostArgumentMap, new FastJsonCallback(mContext, requesturl, mPostArgumentMap) {
                @Override
                public void _onError(Throwable e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                    closeLoadDialog();
                    pbWait.setVisibility(View.GONE);
                    swipeRefreshWidget.setRefreshing(false);
                    isLoading = false;
                    if (!isRefresh) {
                        currentPage--;
                    }
                }

                @Override
                public void onResponse(HttpRes response) {
                    closeLoadDialog();
                    pbWait.setVisibility(View.GONE);
                    swipeRefreshWidget.setRefreshing(false);
                    isLoading = false;
                    try {

                        if (response.isSuccess()) {
                            // Both values are page numbers. With 3 total pages and current page 3,
                            // the adapter is told it is on the end page, and onScrolled stops
                            // because 3 < 3 is false.
                            totalRecord = response.getTotalPage();
                            currentRecord = response.getCurrentPage();
                            mRefundManagerListAdapter.setIsEndPage(totalRecord == currentRecord ? true : false);
                            List<RefundListBean> refundListBeanList = RequestHelper.dataArrayJson(response.getDatas(), RefundListBean.class);
                            // An empty or null list shows the no-data placeholder with its own
                            // image and tip. The description and retry button are hidden, and the
                            // adapter's rows are left as they are.
                            if (refundListBeanList == null || refundListBeanList.size() <= 0) {
                                nodatalayout.setVisibility(View.VISIBLE);
                                nodatatips.setVisibility(View.VISIBLE);
                                tvNodataDesc.setVisibility(View.GONE);
                                btnNodata.setVisibility(View.GONE);
                                nodatatips.setText("暂时没有数据");
                                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.no_data_tips);
                                nodataImage.setImageDrawable(drawable);
                            } else {
                                nodatalayout.setVisibility(View.GONE);
                                // A refresh clears the mirror list before appending, and addItems
                                // receives the same flag, so both lists restart together.
                                if (isRefresh) {
                                    mConfirmItemBeanS.clear();
                                }
                                mConfirmItemBeanS.addAll(refundListBeanList);
                                mRefundManagerListAdapter.addItems(refundListBeanList, isRefresh);
                            }

                        } else {
                            if (!isRefresh) {
                                currentPage--;
                            }
                            // An unsuccessful response shows its error message, or a generic one
                            // when the message is empty. Error code "99999" shows no toast.
                            if (!response.getErrorCode().equals("99999")) {
                                ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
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

    public void onEvent(RefundListEvent event) {

    }

    @Override
    public void onRefresh() {
        requestData(true, false);
    }

    /**
     * Opens the detail screen with the row's order number as the "refundsId" extra, read from the
     * mirror list at the same position, then finishes this activity.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, RefundDetailActivity.class);
        intent.putExtra("refundsId", "" + mConfirmItemBeanS.get(position).getOrderNum());
        startActivity(intent);
        finish();
    }

    /**
     * Loads the next page once the last row comes into view.
     */
    class ListScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        /**
         * 列表滚动到底部判断是否加载更多数据
         *
         * @param recyclerView
         * @param dx
         * @param dy
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstItems = mLayoutManager.findFirstVisibleItemPosition();
            // Example: first visible position 5, 5 rows visible and 10 rows loaded gives 10 >= 10,
            // so page 2 is requested if more pages remain. An empty list reports position -1, and
            // -1 + 0 >= 0 is false. isLoading is set here before the call so that rapid scroll
            // events cannot request the same page twice.
            if (!isLoading && (firstItems + visibleItemCount >= totalItemCount) && currentRecord < totalRecord) {
                isLoading = true;
                currentPage++;
                mPostArgumentMap.put("pageNo", "" + currentPage);
                requestData(false, false);
            }
        }
    }
}
