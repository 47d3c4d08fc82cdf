/*
 * Shows a paged list of orders for the current project and worker, with a keyword search and a
 * status filter. initView sets up the header, the list, the filter menu and the search box, then
 * asks for page 1. requestData writes the POST parameters into the shared mPostArgumentMap from
 * keywords, the status and currentPage, then feeds the result both to the adapter and to
 * mCommonOrderListBeans. Pull-to-refresh, searching, picking a filter and the retry button each
 * reload page 1, while ListScrollListener asks for the next page once the last row is in view.
 * currentPage, isLoading, totalRecord and currentRecord are shared by the scroll listener and the
 * request callbacks, which use them to keep one load running and to roll the page back when a
 * next-page load fails.
 */
package com.belrario.onsite.checkorder.activity;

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
import com.belrario.onsite.checkorder.adapter.CheckOrderListAdapter;
import com.belrario.onsite.checkorder.entities.CommonOrderListBean;
import com.belrario.onsite.checkorder.event.CommonOrderListEvent;
import com.belrario.onsite.inputorder.adapter.SourceListAdapter;
import com.belrario.onsite.inputorder.entities.SourceListBean;
import com.belrario.onsite.main.entities.LoginBean;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.RecycleViewDivider;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckOrderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CheckOrderListAdapter.OnListItemClickListener {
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

    /**
     * Holds the order rows on screen. onItemClick does not read from it; it reads the copy kept in
     * mCommonOrderListBeans.
     */
    private CheckOrderListAdapter mCheckOrderListAdapter;

    /**
     * Supplies the rows of the status filter menu shown in lvSearchSort.
     */
    private SourceListAdapter mSourceListAdapter;

    /**
     * Tracks whether the filter menu lyList is open, so tv_right can toggle it. Tapping
     * v_background or picking a filter row sets it back to false.
     */
    private boolean isSearchListShow = false;

    private final String TAG = getClass().getName();

    private Context mContext;

    private ProgressBar pbWait;

    /**
     * Kept in step with the adapter: cleared on a refresh and extended by each loaded page. This
     * keeps list position n pointing at element n here, which onItemClick relies on.
     */
    private List<CommonOrderListBean> mCommonOrderListBeans = new ArrayList<>();

    /**
     * Reused across requests, so a key keeps its value until it is overwritten or removed. That is
     * why requestData explicitly removes orderStatus when no filter is set.
     */
    private HashMap mPostArgumentMap = new HashMap<>();


    private SwipeRefreshLayout swipeRefreshWidget;

    /**
     * True while a request is running. The scroll listener checks it so that only one next-page
     * load starts at a time.
     */
    private boolean isLoading = false;

    /**
     * Set from the response's total page count and current page number. The scroll listener loads
     * more only while currentRecord < totalRecord.
     */
    private int totalRecord;
    private int currentRecord;
    /**
     * Sent to the server as pageNo. It is reset to 1 on a refresh, raised by one before a
     * next-page load, and lowered by one again if that load fails.
     */
    protected int currentPage;

    protected LinearLayoutManager mLayoutManager = null;


    /**
     * Search text sent as keywords. It can be null when the starting Intent carries no "keywords"
     * extra.
     */
    private String keywords;

    /**
     * Status codes matched by index to the five filter rows built in initView. The -1 at index 0
     * makes requestData leave orderStatus out of the request.
     */
    private int[] statuss = new int[]{
            -1, 12, 21, 22, 23
    };

    /**
     * The current status filter, where -1 means none. It is read from the Intent's "orderStatus"
     * extra and defaults to -1.
     */
    private int orderStatus;

    /**
     * Read once in initView. requestData takes projectId from it, and workerId from mLoginBean.
     */
    private ProjectListBean mProjectListBean;

    private LoginBean mLoginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkorder_list);
        // Binding must follow setContentView so the ids already exist. initView then relies on
        // both the bound fields and the two views found by findViewByIds.
        ButterKnife.bind(this);
        mContext = this;
        findViewByIds();
        initView();
    }

    /**
     * These two views are looked up by hand rather than bound. requestData and its callbacks use
     * both of them.
     */
    private void findViewByIds() {
        pbWait = (ProgressBar) findViewById(R.id.pb_wait);
        swipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * A single handler covers every clickable id and chooses what to do by view.getId().
     */
    @OnClick({R.id.iv_close, R.id.v_bg, R.id.ly_search, R.id.v_background, R.id.tv_right_common, R.id.btn_back, R.id.tv_right, R.id.btn_nodata, R.id.iv_close_common})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel and v_bg both close the search bar and run the search with the trimmed text.
            // For example, typing " abc " sets keywords to "abc", left-aligns the label, shows the
            // close icon and reloads page 1 behind the loading dialog. Empty text clears the
            // search instead and re-centers the label.
            case R.id.tv_right_common:
            case R.id.v_bg:
                lySearchTop.setVisibility(View.GONE);
                lySearch.setVisibility(View.VISIBLE);
                CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());
                keywords = edSearchCommon.getText().toString().trim();
                tvSearch.setText(keywords);
                // The edit box is emptied once its text is read. Reopening the bar through
                // ly_search puts keywords back into it.
                edSearchCommon.setText("");
                if (TextUtils.isEmpty(keywords)) {
                    RelativeLayout.LayoutParams searchLayout = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    searchLayout.setMargins((int) getResources().getDimension(R.dimen.dp10), 0, (int) getResources().getDimension(R.dimen.dp10), 0);
                    searchLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    tvSearch.setLayoutParams(searchLayout);
                    ivClose.setVisibility(View.GONE);
                } else {
                    // A non-empty keyword keeps the label's current params and only adds left
                    // alignment. The empty case builds fresh params, which drops that rule again.
                    RelativeLayout.LayoutParams searchLayout = (RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
                    searchLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    ivClose.setVisibility(View.VISIBLE);
                }
                // Passing true for isSearch makes requestData show the blocking load dialog rather
                // than the inline progress bar.
                requestData(true, orderStatus, true);
                break;
            case R.id.v_background:
                lyList.setVisibility(View.GONE);
                isSearchListShow = false;
                break;
            case R.id.btn_back:
                this.onBackPressed();
                break;
            // Opening the filter changes no request values; no request is sent until a filter
            // row is chosen.
            case R.id.tv_right:
                if (isSearchListShow) {
                    lyList.setVisibility(View.GONE);
                    isSearchListShow = false;
                } else {
                    lyList.setVisibility(View.VISIBLE);
                    isSearchListShow = true;
                }
                break;
            case R.id.ly_search:
                lySearchTop.setVisibility(View.VISIBLE);
                edSearchCommon.requestFocus();
                edSearchCommon.setText(keywords);
                // keywords can be null when the Intent had no extra. In that case the cursor goes
                // to position 0 instead of the end of the text.
                edSearchCommon.setSelection(keywords == null ? 0 : keywords.length());
                CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());
                lySearch.setVisibility(View.GONE);
                break;
            // Clears the search and reopens the edit bar, but sends no request. The emptied
            // keywords take effect on the next load of any kind.
            case R.id.iv_close:
                keywords = "";
                tvSearch.setText(keywords);
                ivClose.setVisibility(View.GONE);
                lySearchTop.setVisibility(View.VISIBLE);
                edSearchCommon.requestFocus();
                edSearchCommon.setText(keywords);
                CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());
                lySearch.setVisibility(View.GONE);
                RelativeLayout.LayoutParams searchLayout1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                searchLayout1.setMargins((int) getResources().getDimension(R.dimen.dp10), 0, (int) getResources().getDimension(R.dimen.dp10), 0);
                searchLayout1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tvSearch.setLayoutParams(searchLayout1);
                break;
            // The retry button on the no-data panel reloads page 1 using the inline progress bar.
            case R.id.btn_nodata:
                requestData(true, orderStatus, false);
                break;
            // Only empties the text. afterTextChanged then hides the clear icon.
            case R.id.iv_close_common:
                edSearchCommon.setText("");
                break;
        }
    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_checkorder_list_title));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_btn_filter));
        tvRightCommon.setVisibility(View.VISIBLE);
        tvRightCommon.setText(getResources().getString(R.string.str_btn_cancel));
        // getStringExtra returns null for a missing extra rather than throwing, so keywords can
        // still end up null past this block.
        try {
            keywords = this.getIntent().getStringExtra("keywords");
        } catch (Exception e) {
            keywords = "";

        }

        orderStatus = this.getIntent().getIntExtra("orderStatus", -1);
        if (!TextUtils.isEmpty(keywords)) {
            tvSearch.setText(keywords);
        }

        mProjectListBean = UserPreferenceUtils.getInstance(this).getCurrentProject();
        mLoginBean = UserPreferenceUtils.getInstance(this).getLoginBean();

        currentPage = 1;


        // getExtraLayoutSpace gives the list 300 pixels of extra layout space, so rows just past
        // the screen are laid out before they scroll in.
        mLayoutManager = new LinearLayoutManager(this) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Adds a 10dp gap in the activity background colour between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, CommonUtils.dip2px(this, 10), getResources().getColor(R.color.activity_bg)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        //Content Adapter
        mCheckOrderListAdapter = new CheckOrderListAdapter(this);
        mCheckOrderListAdapter.setOnListItemClickListener(this);
        recyclerView.setAdapter(mCheckOrderListAdapter);

        recyclerView.addOnScrollListener(new ListScrollListener());
        swipeRefreshWidget.setOnRefreshListener(this);


        mSourceListAdapter = new SourceListAdapter(this);
        lvSearchSort.setAdapter(mSourceListAdapter);

        // Picking a filter row loads page 1 for that status. The label goes back to the prompt
        // text and keywords is cleared.
        lvSearchSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lyList.setVisibility(View.GONE);
                isSearchListShow = false;
                keywords = "";
                // position indexes statuss, so the filter rows and statuss must keep the same
                // length and order. For example, tapping the third row (position 2) sends
                // orderStatus 21.
                orderStatus = statuss[position];
                requestData(true, orderStatus, true);
                tvSearch.setText(getString(R.string.str_project_search));
            }
        });

        // Five labels, matched one to one with the entries of statuss.
        List<SourceListBean> data = new ArrayList<>();
        data.add(new SourceListBean("所有"));
        data.add(new SourceListBean("看房有效"));
        data.add(new SourceListBean("团购"));
        data.add(new SourceListBean("成交"));
        data.add(new SourceListBean("已结佣"));

        mSourceListAdapter.setData(data);

        edSearchCommon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the trimmed text is non-empty. INVISIBLE keeps
                // the icon's space in the layout, so the edit box does not shift.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    ivCloseCommon.setVisibility(View.VISIBLE);
                } else {
                    ivCloseCommon.setVisibility(View.INVISIBLE);
                }
            }
        });

        edSearchCommon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's GO and SEARCH actions run the same steps as the cancel button.
                // Returning true consumes the action, and any other action falls through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());
                    lySearchTop.setVisibility(View.GONE);
                    lySearch.setVisibility(View.VISIBLE);
                    keywords = edSearchCommon.getText().toString().trim();
                    edSearchCommon.setText("");
                    tvSearch.setText(keywords);
                    if (TextUtils.isEmpty(keywords)) {
                        RelativeLayout.LayoutParams searchLayout = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        searchLayout.setMargins((int) getResources().getDimension(R.dimen.dp10), 0, (int) getResources().getDimension(R.dimen.dp10), 0);
                        searchLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                        tvSearch.setLayoutParams(searchLayout);
                        ivClose.setVisibility(View.GONE);
                    } else {
                        RelativeLayout.LayoutParams searchLayout = (RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
                        searchLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                    requestData(true, orderStatus, true);
                    return true;
                }
                return false;
            }
        });

        // The first load fetches page 1 with the inline progress bar, using the status and
        // keywords from the Intent.
        requestData(true, orderStatus, false);

    }

    /**
     * isRefresh chooses between reloading page 1 and fetching whatever page currentPage already
     * holds. isSearch only decides which loading indicator appears.
     */
    private void requestData(final boolean isRefresh, final int status, boolean isSearch) {
        // With no network, shows the no-network panel with its retry button and sends nothing. For
        // a next-page load, currentPage is rolled back so the next try asks for the same page
        // again.
        if (!CommonUtils.hasNetWorkConection(this)) {
            nodatalayout.setVisibility(View.VISIBLE);
            nodatatips.setVisibility(View.VISIBLE);
            tvNodataDesc.setVisibility(View.VISIBLE);
            btnNodata.setVisibility(View.VISIBLE);

            nodatatips.setText("找不到网络");
            tvNodataDesc.setText("请刷新或检查下网络状况哟");
            Drawable bitmapDrawable = ContextCompat.getDrawable(this, R.mipmap.none_wrong);
            nodataImage.setImageDrawable(bitmapDrawable);
            swipeRefreshWidget.setRefreshing(false);
            isLoading = false;
            if (!isRefresh) {
                currentPage = currentPage - 1;
            }
        } else {
            if (isRefresh) {
                currentPage = 1;
                // No extra indicator is shown when the swipe widget is already showing its own
                // spinner, as it is during pull-to-refresh.
                if (!swipeRefreshWidget.isRefreshing()) {
                    if (isSearch) {
                        showLoadDialog(this, getString(R.string.str_loading_requesting));
                    } else {
                        pbWait.setVisibility(View.VISIBLE);
                    }

                }
            }
            isLoading = true;
            mPostArgumentMap.put("projectId", "" + mProjectListBean.getProjectId());
            mPostArgumentMap.put("keywords", keywords);
            // Every value goes into the map as a String. Example: status 22 adds "22", while -1
            // removes any orderStatus left over from an earlier filter.
            if (status != -1) {
                mPostArgumentMap.put("orderStatus", "" + status);
            } else {
                mPostArgumentMap.remove("orderStatus");
            }
            mPostArgumentMap.put("workerId", mLoginBean.getWorkerId());
            mPostArgumentMap.put("pageNo", "" + currentPage);
            // Each page holds 10 rows.
            mPostArgumentMap.put("pageSize", "10");

            String url = "https://i.orders.example/zhuchang/v1/order/normalOrderList";
            RequestHelper.OkHttpNoteApi(TAG, url,
                    mPostArgumentMap, new FastJsonCallback(mContext, url, mPostArgumentMap) {
                        @Override
                        public void _onError(Throwable t) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                            closeLoadDialog();
                            pbWait.setVisibility(View.GONE);
                            swipeRefreshWidget.setRefreshing(false);
                            isLoading = false;
                            // Only a next-page load moves currentPage, so only that case is
                            // undone; a refresh stays on page 1.
                            if (!isRefresh) {
                                currentPage = currentPage - 1;
                            }
                        }

                        @Override
                        public void onResponse(HttpRes response) {
                            try {
                                // Every indicator is cleared before the response is parsed, so
                                // none of them stays visible even if parsing throws.
                                closeLoadDialog();
                                pbWait.setVisibility(View.GONE);
                                swipeRefreshWidget.setRefreshing(false);
                                isLoading = false;
                                if (response.isSuccess()) {
                                    totalRecord = response.getTotalPage();
                                    currentRecord = response.getCurrentPage();

                                    // Marks the last page when the current page equals the total.
                                    // For example, total 2 and current 2 sets end-of-page to true.
                                    mCheckOrderListAdapter.setIsEndPage((totalRecord == currentRecord) ? true : false);
                                    List<CommonOrderListBean> lists = (List<CommonOrderListBean>) RequestHelper
                                            .dataArrayJson(response.getDatas(), CommonOrderListBean.class);

                                    // An empty or missing list shows the no-data panel without its
                                    // retry button, and leaves the existing rows and
                                    // mCommonOrderListBeans unchanged.
                                    if (lists != null && lists.size() > 0) {
                                        nodatalayout.setVisibility(View.GONE);

                                        // A refresh replaces the rows and a next page appends
                                        // them. The adapter gets the same choice through
                                        // isRefresh, so both lists stay aligned.
                                        if (isRefresh) {
                                            mCommonOrderListBeans.clear();
                                        }
                                        mCommonOrderListBeans.addAll(lists);
                                        mCheckOrderListAdapter.addItems(lists, isRefresh);
                                    } else {
                                        nodatalayout.setVisibility(View.VISIBLE);
                                        nodatatips.setVisibility(View.VISIBLE);
                                        tvNodataDesc.setVisibility(View.GONE);
                                        btnNodata.setVisibility(View.GONE);
                                        nodatatips.setText("暂时没有数据");
                                        Drawable bitmapDrawable = ContextCompat.getDrawable(CheckOrderListActivity.this, R.mipmap.no_data_tips);
                                        nodataImage.setImageDrawable(bitmapDrawable);
                                    }
                                } else {
                                    if (!isRefresh) {
                                        currentPage = currentPage - 1;
                                    }
                                    // An error code of exactly "99999" shows no message. Any other
                                    // code shows the server's message, or the generic load-failure
                                    // text when that message is empty.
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


    public void onEvent(CommonOrderListEvent event) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1. The swipe widget is already showing its spinner, so
        // requestData adds no second indicator.
        requestData(true, orderStatus, false);
    }

    /**
     * position indexes mCommonOrderListBeans, and an index that fails is ignored silently by the
     * catch. The detail screen receives the order id as a String, and this activity finishes so
     * going back does not return to it.
     */
    @Override
    public void onItemClick(View view, int position) {
        try {
            CommonOrderListBean commonOrderListBean = mCommonOrderListBeans.get(position);
            Intent intent = new Intent(this, CheckOrderDetailActivity.class);
            intent.putExtra("orderId", "" + commonOrderListBean.getId());
            startActivity(intent);
            this.finish();
        } catch (Exception e) {
        }
    }

    /**
     * Starts the next-page load once the last loaded row becomes visible.
     */
    class ListScrollListener extends RecyclerView.OnScrollListener {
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

            // Triggers when the last visible row reaches the end of the loaded rows. For example,
            // with 10 rows loaded, the first visible at 4 and 6 visible, 4 + 6 >= 10 starts a
            // load.
            if (!isLoading && (firstItems + visibleItemCount >= totalItemCount)) {
                if (currentRecord < totalRecord) {
                    // Set before calling requestData so that further scroll events arrive while
                    // this load is starting do not start a second one.
                    isLoading = true;

                    currentPage = currentPage + 1;
                    // requestData writes pageNo from currentPage again, so this value is the same
                    // one that gets sent.
                    mPostArgumentMap.put("pageNo", "" + currentPage);

                    requestData(false, orderStatus, false);
                }
            }
        }
    }

    /**
     * Back simply finishes this activity.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }
}
