/*
 * Shows the signed-in worker's deal list with pull-to-refresh, paging on scroll, four filter tabs,
 * a sort list and a full-screen keyword search. Each filter, sort or date change edits the shared
 * requestParams and calls getData, which turns the request into JSON and hands it to DealApi.
 * Answers come back through the EventBus onEvent methods: one for the deal list and one for the
 * task types that fill the progress filter. The filter tabs share one ViewFlipper and four flags
 * that decide which panel is shown and which filter a tapped entry sets. Search uses its own
 * request object and popup but shares the list event, which tells the two apart by its isSearch
 * flag.
 */
package com.belrario.deal.library.mydeal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.deal.library.R;
import com.belrario.deal.library.base.activity.WebViewActivity;
import com.belrario.deal.library.base.api.DealUrl;
import com.belrario.deal.library.base.utils.ViewAnimtionUtils;
import com.belrario.deal.library.base.widget.DatePickerPopWindow;
import com.belrario.deal.library.base.widget.SwipeRefreshLayoutToggleScrollListener;
import com.belrario.deal.library.mydeal.adapter.BaseDictAdapter;
import com.belrario.deal.library.mydeal.adapter.DealListAdapter;
import com.belrario.deal.library.mydeal.adapter.DealSearchListAdapter;
import com.belrario.deal.library.mydeal.api.DealApi;
import com.belrario.deal.library.mydeal.entity.BaseDictEntity;
import com.belrario.deal.library.mydeal.entity.DealInfo;
import com.belrario.deal.library.mydeal.entity.DealLisRequest;
import com.belrario.deal.library.mydeal.event.DealAllTaskEvent;
import com.belrario.deal.library.mydeal.event.DealListEvent;
import com.belrario.deal.library.transactionReport.activity.AddTransactionReport;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.TimeUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A single instance serves as the click listener for every view in the screen, the item listener
 * for the three dictionary lists, the pull-to-refresh listener and the deal row listener, so
 * onClick and onItemClick dispatch on the view id or on which filter flag is set.
 */
public class MyDealActivity extends BaseFragmentActivity implements BaseDictAdapter.ItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, DealListAdapter.OnRecyclerViewItemClickListener {

    private ImageView titleBack;
    private TextView title, tvMore;
    private ImageView titleMore, titleSearch;
    private TextView titleRight, clearTime, btnOk;// 右边标题

    private LinearLayout layoutSearch;
    private RelativeLayout layoutDistrict, layoutPrice, layoutApartment, layoutConditionSelect;
    private TextView tvDistrict, tvPrice,tvApartment;
    private ImageView imgDistrict, priceArrow, apartmentArrow, conditionSelctArrow;

    private LinearLayout content;
    private ViewFlipper viewFlipper;

    private View houseBg;

    private View districtView, priceView, apartmentView, moreView;
    private ListView districtListView, priceListView, apartmentListView;
    private TextView startTime, endTime;

    private LayoutInflater inflater;

    /**
     * At most one of these four flags is true at a time. It marks which tab's panel is open and,
     * in setDictSearch, which filter a tapped list entry applies to.
     */
    private boolean isDistrictSelect;//状态
    private boolean isPriceSelect;//进度
    private boolean isHouseApartmentSelect;//节点
    private boolean isMoreSelect;//时间
    /**
     * True while a filter panel is visible. showSearch reads it so that switching straight from
     * one tab to another does not replay the shadow fade-in.
     */
    boolean isSelectOpen = false;

    private PopupWindow popupWindow,searchWindow;
    /**
     * Holds the combined filter, sort, date and page state for the main list. Every non-search
     * reload sends this same object, so a new filter is added to the earlier ones instead of
     * replacing them.
     */
    private DealLisRequest requestParams = new DealLisRequest();
    private SwipeRefreshLayout swipeRefreshWidget;
    private RecyclerView recyclerView;
    /**
     * The list instance that DealListAdapter receives in initView.
     */
    private List<DealInfo> mList = new ArrayList<DealInfo>();
    private DealListAdapter adapter;
    /**
     * Taken from each successful main list response. Until the first one it is 0, so loading more waits
     * for it.
     */
    private int totalPage;// 总页数
    /**
     * Set by getData and cleared by onEvent(DealListEvent). While it is true, the scroll listener
     * will not request another page. Search requests set it too.
     */
    protected boolean isLoading = false;// 是否正在加载中
    /**
     * The 1-based page of the main list. It is reset to 1 by refresh, resume and any new query,
     * and raised by one for each load-more.
     */
    private int pageNum = 1;// 当前页
    private ListView lvSort;

    /**
     * The startup loading dialog closes only when both the deal list and the task types have
     * answered. The flags are never cleared, so after startup any later dialog closes on the next
     * list answer.
     */
    private boolean isList = false;//成交列表已返回
    private boolean isTast = false;//任务类型已返回
    /**
     * Starts empty. onEvent(DealAllTaskEvent) fills it with the task entries used by the progress
     * filter.
     */
    BaseDictAdapter adapterPriceView;
    /**
     * Read from user preferences in initData. It is sent with every list request and added to the
     * detail URL.
     */
    private String workerId;


    private LinearLayoutManager mLayoutManager;
    private RecyclerView searchListView;
    private DealSearchListAdapter searchAdapter;
    private String startDate, endDate;
    /**
     * Used as Message.what values. The date picker sends them to the handler, which then knows
     * which date the message carries.
     */
    public final static int TIME_START = 110;
    public final static int TIME_END = 111;

    /**
     * Gets the date chosen in a DatePickerPopWindow as the String in msg.obj. It shows the date in
     * the matching field and keeps it in startDate or endDate until OK applies it to the request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {
                case TIME_START:
                    startTime.setText((String) msg.obj);
                    startDate = (String) msg.obj;
                    break;
                case TIME_END:
                    endTime.setText((String) msg.obj);
                    endDate = (String) msg.obj;
                    break;
            }

        }
    };
    /**
     * The last search keyword. It survives closing the search popup through a touch, so reopening
     * the popup restores it. Back and cancel reset it to empty.
     */
    private String searchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deal_deallib);
        ButterKnife.bind(this);
        // initView runs first because it creates the adapters and views that the answers to the
        // requests started by initData write into.
        initView();
        initData();
    }

    /**
     * Record the mode of the most recent getData call.
     */
    private boolean isRefresh = false;//是否刷新
    private boolean isSearch = false;//是否搜索

    private LinearLayout llSearchSort;

    /**
     * 初始化View
     */
    private void initView() {
        content = (LinearLayout) findViewById(R.id.content);
        titleBack = (ImageView) findViewById(R.id.title_back);
        title = (TextView) findViewById(R.id.title);
        titleMore = (ImageView) findViewById(R.id.title_more);
        titleSearch = (ImageView) findViewById(R.id.title_search);
        titleRight = (TextView) findViewById(R.id.titleRight);
        layoutSearch = (LinearLayout) findViewById(R.id.layoutSearch);
        layoutDistrict = (RelativeLayout) findViewById(R.id.layoutDistrict);
        tvDistrict = (TextView) findViewById(R.id.tvDistrict);
        imgDistrict = (ImageView) findViewById(R.id.imgDistrict);
        layoutPrice = (RelativeLayout) findViewById(R.id.layoutPrice);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        priceArrow = (ImageView) findViewById(R.id.priceArrow);
        layoutApartment = (RelativeLayout) findViewById(R.id.layoutApartment);
        tvApartment = (TextView) findViewById(R.id.tvApartment);
        apartmentArrow = (ImageView) findViewById(R.id.apartmentArrow);
        layoutConditionSelect = (RelativeLayout) findViewById(R.id.layoutConditionSelect);
        tvMore = (TextView) findViewById(R.id.tvMore);
        conditionSelctArrow = (ImageView) findViewById(R.id.conditionSelctArrow);
        swipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        // The bar that opens the sort list. The scroll listener hides and shows it depending on
        // the scroll direction.
        llSearchSort = (LinearLayout) findViewById(R.id.ll_search_sort_deal);
        llSearchSort.setOnClickListener(this);
        //事件
        titleBack.setOnClickListener(this);
        titleMore.setOnClickListener(this);
        titleSearch.setOnClickListener(this);
        layoutDistrict.setOnClickListener(this);
        layoutPrice.setOnClickListener(this);
        layoutApartment.setOnClickListener(this);
        layoutConditionSelect.setOnClickListener(this);

        titleSearch.setVisibility(View.VISIBLE);
        titleMore.setImageResource(R.mipmap.add_icon);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        title.setText("我的成交");
        tvDistrict.setText("状态");
        tvPrice.setText("进度");
        tvApartment.setText("节点");
        tvMore.setText("时间");

        swipeRefreshWidget.setOnRefreshListener(this);
        // Asks the layout manager to lay out 300 pixels beyond the visible area, so rows just off
        // screen are ready before they scroll in.
        mLayoutManager = new LinearLayoutManager(this) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Triggers load-more near the bottom and toggles the sort bar. The parent class receives
        // swipeRefreshWidget.
        recyclerView.addOnScrollListener(new ListScrollListener(swipeRefreshWidget));
        //设置数据源
        adapter = new DealListAdapter(this, mList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        houseBg = findViewById(R.id.house_bg);

        //点击空白处消失
        houseBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //返回true 不再往后传递事件
                //返回false 事件依然会上报到view的ontouch方法
                //只要返回true 上一层获取不到事件！！
                boolean touch = false;
                // Tapping the dimmed shadow closes an open filter panel and consumes the touch.
                // When no panel is shown, the touch passes through.
                if (viewFlipper != null) {
                    if (viewFlipper.isShown()) {
                        clearnSearch();
                        touch = true;
                    }
                }
                return touch;

            }
        });


        // Draws the row at sortClickPosition in blue and all other rows in the title colour. With
        // the starting value -1, no row is highlighted.
        mSortListAdapter = new ArrayAdapter(this, R.layout.item_sort_list_deallib, R.id.text) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(R.id.text);
                if (sortClickPosition == position) {
                    tv.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.deal_title_color));
                }
                return view;
            }
        };
        lvSort = (ListView) findViewById(R.id.lv_search_sort);
        lvSort.setAdapter(mSortListAdapter);
        lvSort.setOnItemClickListener(new SortItemClickListener());
        // The entries come from a string array resource. SortItemClickListener sends a row's
        // position plus one as the sort column.
        mSortListAdapter.addAll(Arrays.asList(getResources().getStringArray(R.array.deal_sort)));


        // The four panels must be inflated before initViewFlay adds them. The order they are added
        // in gives the flipper child indices that onClick uses.
        initDistrictView();
        initPriceView();
        initApartment();
        initMoreView();

        initViewFlay();

    }

    /**
     * Resets every tab arrow to closed and every tab label to black, and clears all four selection
     * flags. This lets a newly opened tab start from a clean state.
     */
    private void closeSelectArrow() {
        priceArrow.setImageResource(R.mipmap.select_close);

        imgDistrict.setImageResource(R.mipmap.select_close);
        conditionSelctArrow.setImageResource(R.mipmap.select_close);
        apartmentArrow.setImageResource(R.mipmap.select_close);
        int colorBlack = getResources().getColor(R.color.tv_black);
        tvDistrict.setTextColor(colorBlack);

        tvPrice.setTextColor(colorBlack);
        tvApartment.setTextColor(colorBlack);
        tvMore.setTextColor(colorBlack);


        isMoreSelect = false;
        isPriceSelect = false;
        isHouseApartmentSelect = false;
        isDistrictSelect = false;

    }

    /**
     * Dims the background with a semi-transparent black and fades it in, but only when no panel
     * was open yet. After that it shows the flipper and marks the panel open.
     */
    protected void showSearch() {
        if (!isSelectOpen) {
            houseBg.setBackgroundColor(Color.argb(136, 0, 0, 0));
            //点击阴影渐变
            houseBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(0f, 1f, false));
        }
        viewFlipper.setVisibility(View.VISIBLE);
        isSelectOpen = true;

    }

    /**
     * Hides the panel, fades the shadow out and resets the tab arrows and flags. Tapping an open
     * tab a second time or tapping the shadow ends here.
     */
    protected void clearnSearch() {
        viewFlipper.setVisibility(View.GONE);
        //点击阴影渐变
        houseBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1f, 0f, false));
        isSelectOpen = false;

        closeSelectArrow();


    }

    /**
     * The order of the addView calls sets the child index of each panel: status 0, progress 1,
     * node 2, time 3. This matches setDisplayedChild in onClick.
     */
    private void initViewFlay() {
        viewFlipper.addView(districtView);
        viewFlipper.addView(priceView);
        viewFlipper.addView(apartmentView);
        viewFlipper.addView(moreView);

        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.ptr_slide_in_from_top));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.ptr_slide_out_to_bottom));

    }


    /**
     * The status entries carry their state as an int and a null key. The status branch of
     * setDictSearch reads only getStateInt, never the key.
     */
    private void initDistrictView() {
        districtView = inflater.inflate(R.layout.view_deal_0_filtrate_deallib, null);
        districtListView = (ListView) districtView.findViewById(R.id.listview);

        List<BaseDictEntity> districts = new ArrayList<>();
        districts.add(new BaseDictEntity("不限", -1, null, 1));
        districts.add(new BaseDictEntity("进行中", 1, null, 1));
        districts.add(new BaseDictEntity("暂停中", 2, null, 1));
        districts.add(new BaseDictEntity("已撤单", 3, null, 1));
        districts.add(new BaseDictEntity("已结束", 4, null, 1));
        districts.add(new BaseDictEntity("撤单中", 5, null, 1));
        BaseDictAdapter adapter = new BaseDictAdapter(this, districts);
        adapter.setItemClickListener(this);
        districtListView.setAdapter(adapter);
    }

    /**
     * The list starts empty and gets its entries from the task-type answer. Until that answer
     * arrives, the progress panel shows no rows.
     */
    private void initPriceView() {
        priceView = inflater.inflate(R.layout.view_deal_1_filtrate_deallib, null);
        priceListView = (ListView) priceView.findViewById(R.id.listview);

        adapterPriceView = new BaseDictAdapter(this,new ArrayList<BaseDictEntity>());
        adapterPriceView.setItemClickListener(this);
        priceListView.setAdapter(adapterPriceView);
    }

    /**
     * All node entries share state -1 and differ only by key. setDictSearch reads the key for this
     * filter.
     */
    private void initApartment() {
        apartmentView = inflater.inflate(R.layout.view_deal_2_filtrate_deallib, null);
        apartmentListView = (ListView) apartmentView.findViewById(R.id.listview);

        List<BaseDictEntity> districts = new ArrayList<>();
        districts.add(new BaseDictEntity("不限", -1, "-1", 3));
        districts.add(new BaseDictEntity("未完成", -1, "0", 3));
        districts.add(new BaseDictEntity("已完成", -1, "1", 3));
        BaseDictAdapter adapter = new BaseDictAdapter(this, districts);
        adapter.setItemClickListener(this);
        apartmentListView.setAdapter(adapter);
    }

    private void initMoreView() {
        moreView = inflater.inflate(R.layout.view_deal_3_filtrate_deallib, null);
        startTime = (TextView) moreView.findViewById(R.id.start_time);
        endTime = (TextView) moreView.findViewById(R.id.end_time);
        btnOk = (TextView) moreView.findViewById(R.id.btnOK);
        clearTime = (TextView) moreView.findViewById(R.id.clearTime);


        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        clearTime.setOnClickListener(this);

        // Both date fields start at today in yyyy-MM-dd format. The request gets no dates until OK
        // is pressed, so the first loads are not limited by date.
        String currTime = TimeUtils.getCurrentTime("yyyy-MM-dd");
        startTime.setText(currTime);
        endTime.setText(currTime);
        startDate = currTime;
        endDate = currTime;
    }


    /**
     * 顶部
     *
     * @param entity
     * @param view
     */
    @Override
    public void onItemClick(BaseDictEntity entity, View view) {
        setDictSearch(entity);
    }

    /**
     * All three dictionary lists call this method. The flag that is currently true decides which
     * label and request field change. Each branch clears its own flag, closes its arrow and
     * reloads from page 1. If no flag is set, it only closes the panel.
     */
    private void setDictSearch(BaseDictEntity entity) {
        if (isDistrictSelect) {
            tvDistrict.setText(entity.getName());
            // The catch-all status entry has state -1, and that -1 is sent as is. The string-keyed
            // filters, by contrast, turn their -1 into null.
            requestParams.setJyzt(entity.getStateInt());
            isDistrictSelect = false;
            imgDistrict.setImageResource(R.mipmap.select_close);
            showLoadDialog(this, getString(R.string.loading));
            getData(true, requestParams, false);
        } else if (isPriceSelect) {
            tvPrice.setText(entity.getName());
            isPriceSelect = false;
            priceArrow.setImageResource(R.mipmap.select_close);
            // The catch-all entry has key "-1", which clears taskKey so the filter is dropped. Any
            // other key is sent unchanged.
            if(entity.getKey().equalsIgnoreCase("-1")){
                requestParams.setTaskKey(null);
            }else{
                requestParams.setTaskKey(entity.getKey());
            }
            showLoadDialog(this, getString(R.string.loading));
            getData(true, requestParams, false);

        } else if (isHouseApartmentSelect) {
            tvApartment.setText(entity.getName());
            //-1不限0未完成1已完成
            if(entity.getKey().equalsIgnoreCase("-1")){
                requestParams.setTaskStatus(null);
            }else{
                requestParams.setTaskStatus(entity.getKey());
            }

            isHouseApartmentSelect = false;
            apartmentArrow.setImageResource(R.mipmap.select_close);


            showLoadDialog(this, getString(R.string.loading));
            getData(true, requestParams, false);

        }


        // Closes the panel and fades the shadow as clearnSearch does, but without calling
        // closeSelectArrow. The branch above has already closed its own arrow and cleared its
        // flag.
        viewFlipper.setVisibility(View.GONE);
        //点击阴影渐变
        houseBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1f, 0f, false));
        isSelectOpen = false;


    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The date fields and their buttons, the title
        // buttons, the four filter tabs, the search icon and the sort bar all share this method.
        int vId = v.getId();
        if (vId == R.id.start_time) {
            // The start picker receives the current endDate, and the end picker below receives
            // startDate. The chosen value comes back through the handler as TIME_START or
            // TIME_END.
            DatePickerPopWindow popWindowStart = new DatePickerPopWindow(MyDealActivity.this, false, 178, handler, TIME_START, null, endDate, 4);
            WindowManager.LayoutParams lpStart = getWindow().getAttributes();
            lpStart.alpha = 0.5f;
            getWindow().setAttributes(lpStart);
            popWindowStart.showAtLocation((View) findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The window was dimmed to alpha 0.5 while the picker was open. Dismissing the picker
            // sets it back to 1.
            popWindowStart.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = MyDealActivity.this.getWindow().getAttributes();
                    lp.alpha = 1;
                    MyDealActivity.this.getWindow().setAttributes(lp);
                }
            });
        } else if (vId == R.id.end_time) {
            DatePickerPopWindow popWindowEnd = new DatePickerPopWindow(MyDealActivity.this, false, 178, handler, TIME_END, startDate, null, -1);
            WindowManager.LayoutParams lpEnd = getWindow().getAttributes();
            lpEnd.alpha = 0.5f;
            getWindow().setAttributes(lpEnd);

            popWindowEnd.showAtLocation((View) findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popWindowEnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = MyDealActivity.this.getWindow().getAttributes();
                    lp.alpha = 1;
                    MyDealActivity.this.getWindow().setAttributes(lp);
                }
            });
        } else if (vId == R.id.btnOK) {
            // Applies the picked dates. An empty date, as after clearTime, becomes null, so that
            // end of the range is dropped from the query. The list then reloads from page 1 and
            // the panel closes.
            if (TextUtils.isEmpty(startDate)) {
                requestParams.setDateS(null);
            } else {
                requestParams.setDateS(startDate);
            }
            if (TextUtils.isEmpty(endDate)) {
                requestParams.setDateE(null);
            } else {
                requestParams.setDateE(endDate);
            }
            conditionSelctArrow.setImageResource(R.mipmap.select_close);
            isMoreSelect = false;

            showLoadDialog(this, getString(R.string.loading));
            getData(true, requestParams, false);
            viewFlipper.setVisibility(View.GONE);
            //点击阴影渐变
            houseBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1f, 0f, false));
            isSelectOpen = false;

        } else if (vId == R.id.clearTime) {
            // Clears both dates at once in the fields and in the request, but does not reload. The
            // cleared range is used by the next request, for example after OK.
            startTime.setText("不限");
            endTime.setText("不限");
            startDate = "";
            endDate = "";
            requestParams.setDateS(null);
            requestParams.setDateE(null);

        } else if (vId == R.id.title_back) {
            finish();

        } else if (vId == R.id.title_more) {
            // After returning from this screen, onResume reloads the list from page 1.
            startActivity(new Intent(this, AddTransactionReport.class));

        } else if (vId == R.id.layoutDistrict) {
            // The four tab branches follow one pattern. A closed tab resets all tabs, shows the
            // flipper on its own child index, highlights itself and sets only its own flag. An
            // open tab closes the panel.
            if (!isDistrictSelect) {
                closeSelectArrow();

                showSearch();
                viewFlipper.setDisplayedChild(0);
                imgDistrict.setImageResource(R.mipmap.select_open);
                tvDistrict.setTextColor(getResources().getColor(R.color.blue));
                isDistrictSelect = true;
                isPriceSelect = false;
                isMoreSelect = false;
                isHouseApartmentSelect = false;
            } else {
                clearnSearch();
            }


        } else if (vId == R.id.layoutPrice) {
            if (!isPriceSelect) {
                closeSelectArrow();

                showSearch();
                viewFlipper.setDisplayedChild(1);
                priceArrow.setImageResource(R.mipmap.select_open);
                tvPrice.setTextColor(getResources().getColor(R.color.blue));
                isPriceSelect = true;
                isDistrictSelect = false;
                isMoreSelect = false;
                isHouseApartmentSelect = false;
            } else {
                clearnSearch();
            }


        } else if (vId == R.id.layoutApartment) {
            if (!isHouseApartmentSelect) {

                closeSelectArrow();

                showSearch();
                viewFlipper.setDisplayedChild(2);
                apartmentArrow.setImageResource(R.mipmap.select_open);
                tvApartment.setTextColor(getResources().getColor(R.color.blue));
                isHouseApartmentSelect = true;
                isDistrictSelect = false;
                isMoreSelect = false;
                isPriceSelect = false;
            } else {
                clearnSearch();

            }


        } else if (vId == R.id.layoutConditionSelect) {

            if (!isMoreSelect) {
                closeSelectArrow();
                showSearch();
                viewFlipper.setDisplayedChild(3);
                conditionSelctArrow.setImageResource(R.mipmap.select_open);
                tvMore.setTextColor(getResources().getColor(R.color.blue));
                isMoreSelect = true;
                isDistrictSelect = false;
                isHouseApartmentSelect = false;
                isPriceSelect = false;
            } else {
                clearnSearch();

            }

        } else if (vId == R.id.title_search) {


            // The icon toggles the search popup. A new popup with fresh views and a fresh search
            // request is built every time it opens.
            if (searchWindow != null && searchWindow.isShowing()) {
                searchWindow.dismiss();
            } else {
                if (this == null) {
                    return;
                }
                initPopupWindow();
            }
        }else if(vId==R.id.ll_search_sort_deal){
            // Before the sort list is shown, it is redrawn so the highlight matches the current
            // sortClickPosition.
            if(lvSort.getVisibility()==View.VISIBLE){
                lvSort.setVisibility(View.GONE);
            }else {
                mSortListAdapter.notifyDataSetChanged();
                lvSort.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 显示新增成交报告
     *
     * @param view
     */
    private void showPopupWindow(View view) {


        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.view_deal_pop_win_deallib, null);
        TextView add_sp =(TextView) contentView.findViewById(R.id.add_sp);
        add_sp.setOnClickListener(this);
        TextView add_zp =(TextView) contentView.findViewById(R.id.add_zp);
        add_zp.setOnClickListener(this);
        TextView add_zsp =(TextView) contentView.findViewById(R.id.add_zsp);
        add_zsp.setOnClickListener(this);


        // The popup is created focusable and closes on an outside touch. The dismiss listener
        // below restores the window alpha that setAttributes lowered to 0.5.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg));
        // 设置好参数之后再show
        setAttributes(MyDealActivity.this, 0.5f);
        // 设置pop关闭监听，用于改变背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setAttributes(MyDealActivity.this, 1f);
            }

        });

        popupWindow.showAsDropDown(view);

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param mContext
     * @param bgAlpha
     */
    public static void setAttributes(Context mContext, float bgAlpha) {
        // The context must be an Activity, because it is cast to one to reach the window. Changing
        // lp.alpha fades the whole activity window.
        WindowManager.LayoutParams lp =  ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * The sort column of the last sort request. sort compares against it to decide whether the
     * direction should flip.
     */
    private String sortIndex;

    /**
     * 升降排序
     * @param sortCol 排序类型
     */
    private void sort(String sortCol) {
        // Picking the same column again flips the direction, and picking a new one starts at "1".
        // For example, row 0 gives column "1" with type "1". Picking it again finds type "1" and
        // switches to "2", and a third pick finds "2", which is not "1", and goes back to "1".
        if(sortIndex!=null && sortIndex.equalsIgnoreCase(sortCol)){
            if(requestParams.getSortType()!=null && !requestParams.getSortType().equalsIgnoreCase("1")){
                requestParams.setSortType("1");
            }else{
                requestParams.setSortType("2");
            }
        }else{
            requestParams.setSortType("1");
        }
        sortIndex=sortCol;
        requestParams.setSortCol(sortCol);
        showLoadDialog(this, getString(R.string.loading));
        getData(true, requestParams, false);
    }

    /**
     * 获取数据，根据条件搜索成交报告
     *
     * @param isRefresh
     * @param requestParams
     * @param isSearch
     */
    private void getData(Boolean isRefresh, DealLisRequest requestParams, boolean isSearch) {
        // Stores the mode for this request and stamps the current pageNum on the main request,
        // or page 1 on the search request. Callers must set pageNum before calling.
        this.isRefresh = isRefresh;
        this.isSearch = isSearch;
        if (isRefresh && !isSearch) pageNum = 1; // a new query (filter, sort, dates) starts at page 1; a search keeps the main list's page
        requestParams.setCurrPage(isSearch ? 1 : pageNum);//当前页
        isLoading = true;

        // The whole request is sent as one JSON string under the key "data". The answer is handled
        // in onEvent(DealListEvent), whose isSearch and isRefresh fields decide where the rows go.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("data", JSON.toJSONString(requestParams));
        DealApi.getDealList(this, map, isRefresh, isSearch);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        workerId = UserPreferenceUtils.getInstance(getApplicationContext()).getWorkerId();
        if (TextUtils.isEmpty(workerId)) {
            ToastUtil.showSingletonToast(this, "用户信息获取失败，请重新登录！");
        } else {
            // Prepares the paging fields and the worker id that every later request reuses.
            // Without a worker id, only a toast is shown here and the task types are not fetched.
            requestParams.setCurrPage(pageNum);//当前页
            requestParams.setPageSize(10);
            requestParams.setWorkerId(workerId);
            showLoadDialog(this, getString(R.string.loading));
            // The list itself is loaded by onResume, which runs after onCreate. The dialog shown
            // here closes only when both that answer and the task answer have arrived.
            isLoading = true;
            //所有任务类型
            getAllTask();
        }
    }

    /**
     * 成交列表返回
     *
     * @param event
     */
    public void onEvent(DealListEvent event) {
        // Marks the list as answered, then stops the refresh spinner and clears isLoading whether
        // the request succeeded or failed.
        isList = true;
        if (isTast) {
            closeLoadDialog();
        }

        // Any exception from stopping the spinner is caught and ignored, so the rest of the answer
        // is still handled.
        try {
            swipeRefreshWidget.setRefreshing(false);
        } catch (Exception ex) {

        }

        isLoading = false;
        if (event.success) {
            //判断是否是搜索
            if (event.isSearch) {
                // Search results are shown only while a search popup exists. After the popup has
                // been dismissed and set to null, they are dropped.
                if (searchWindow != null) {
                    searchAdapter.UpdateData(event.list);
                }
            } else {
                totalPage = event.data.getPages();
                // If pageNum has reached the page count, the adapter is told this is the last
                // page. For example, with 3 pages, answers for pages 1 and 2 set false and the
                // answer for page 3 sets true.
                if (pageNum == totalPage) {
                    adapter.setIsEndPage(true);
                } else {
                    adapter.setIsEndPage(false);
                }
                adapter.UpdateData(event.list, event.isRefresh);
            }


        } else {
            // An answer with response code "99999" shows nothing. Any other code, null included,
            // shows the server message or, if that is empty, a generic failure text.
            if (!"99999".equals(event.responseCode)) { // mended: responseCode is never set, so equals on it threw on every failed answer
                if (!TextUtils.isEmpty(event.responseMsg)) {
                    ToastUtil.showToast(this, event.responseMsg);
                } else {
                    ToastUtil.showToast(this, "请求服务器失败，请稍后再试");
                }

            }

        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 and keeps all current filters and the sort order.
        pageNum = 1;
        getData(true, requestParams, false);
    }

    /**
     * 列表点击事件
     *
     * @param bean
     */
    @Override
    public void onItemClick(DealInfo bean) {
        // Opens the deal detail in WebViewActivity. The URL is the deal base URL with the deal id
        // as cjId and the signed-in workerId. The search popup builds the same URL.
        String url = DealUrl.getBaseUrlDeal(this) + "/jjscj/redirect/info?cjId=" + bean.getId() +
                "&workerId=" + workerId;
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);

    }

    /**
     * 获取我的成交所有类型任务
     */
    private void getAllTask() {
        DealApi.getAllTask(this);
    }

    /**
     * 类型
     *
     * @param event
     */
    public void onEvent(DealAllTaskEvent event) {
        // isTast is set whether or not the call succeeded, so a failed task request still lets the
        // startup dialog close when the list answers.
        isTast = true;
        if (isList) {
            closeLoadDialog();
        }
        if (event.success) {
            // Fills the progress filter's list with the returned task types.
            adapterPriceView.updata(event.list);
        } else {
            if (!"99999".equals(event.responseCode)) { // mended: responseCode is never set, so equals on it threw on every failed answer
                if (!TextUtils.isEmpty(event.responseMsg)) {
                    ToastUtil.showToast(this, event.responseMsg);
                } else {
                    ToastUtil.showToast(this, "请求服务器失败，请稍后再试");
                }
            }
        }

    }

    /**
     * 列表加载更多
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
            //判断是否已滚动到列表底部
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstItems = mLayoutManager.findFirstVisibleItemPosition();
            // Loads the next page when the last row is on screen and no request is in progress.
            // For example, with 10 rows, first visible position 5 and 5 visible rows, 5 + 5 >= 10
            // holds.
            if (!isLoading && (firstItems + visibleItemCount >= totalItemCount)) {
                //判断当前页与总页数
                if (pageNum < totalPage) {
                    // Continuing the example, with pageNum 1 and totalPage 3, pageNum becomes 2
                    // and page 2 is requested with isRefresh false. When pageNum reaches
                    // totalPage, no more requests are sent.
                    pageNum++;
                    requestParams.setCurrPage(pageNum);
                    getData(false, requestParams, false);
                }
            }
            //隐藏
            if(dy < -20){
                // A scroll step with dy below -20 hides the sort bar.
                llSearchSort.setVisibility(View.GONE);
            }
            //显示
            if(dy > 20){
                // A scroll step with dy above 20 shows the sort bar again and closes the sort
                // list.
                llSearchSort.setVisibility(View.VISIBLE);
                lvSort.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds and shows the full-screen search popup with its own adapter and its own request
     * object. Every text change sends a search, and each result opens the same detail page as a
     * list row.
     */
    private void initPopupWindow() {
        View searchView = getLayoutInflater().inflate(R.layout.popwindow_deal_search_deallib, null);
        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search);


        searchListView.setLayoutManager(new LinearLayoutManager(this));
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());

        searchAdapter = new DealSearchListAdapter(this, new ArrayList<DealInfo>());
        searchAdapter.setOnItemClickListener(new DealSearchListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(DealInfo bean) {
                String url = DealUrl.getBaseUrlDeal(MyDealActivity.this) + "/jjscj/redirect/info?cjId=" + bean.getId() +
                        "&workerId=" + workerId;
                Intent intent = new Intent(MyDealActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        searchListView.setAdapter(searchAdapter);

        final DealLisRequest requestParamsSearch = new DealLisRequest();

        // A page size of 10000 with currPage forced to 1 by getData means each search asks for all
        // matches in one page. This request has no filters from the main list.
        requestParamsSearch.setPageSize(10000);
        requestParamsSearch.setWorkerId(workerId);

        // A touch on the popup's root view dismisses it and clears the field but keeps searchName,
        // so the next opening restores the last keyword. Returning false lets the touch continue.
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                    searchWindow = null;
                }
                return false;
            }
        });


        searchWindow = new PopupWindow(searchView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        searchWindow.setOutsideTouchable(true);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        // Anchors the popup under the title bar and shifts it up by the title bar's height, so it
        // starts at the top of the title bar and covers it.
        searchWindow.showAsDropDown(findViewById(R.id.title_layout), 0, -findViewById(R.id.title_layout).getHeight());


        //弹出键盘
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The keyboard toggle is posted instead of run directly, so it runs after the popup has
        // been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager iMManager = (InputMethodManager) MyDealActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // 切换软键盘的显示状态
                iMManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);

        final View contentView = searchWindow.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo);
        final TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);
        final ImageView backBtn = (ImageView) contentView.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchName = "";
                    searchWindow.dismiss();
                    requestParamsSearch.setKeyWord(null);
                    searchWindow = null;

                }
            }
        });

        // The old keyword is restored before the TextWatcher is added, so restoring it does not
        // start a search. The cursor is placed at the end of the text.
        searchEdt.setText(searchName);
        Editable editable = searchEdt.getText();
        Selection.setSelection(editable, editable.length());
        // Works like back: it clears searchName and the request keyword, dismisses the popup and
        // drops the reference. It acts only while the popup is showing.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchName = "";
                    searchWindow.dismiss();

                    requestParamsSearch.setKeyWord(null);

                    searchWindow = null;

                }
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // An empty field clears the result list without sending a request. Any other text
                // becomes the keyword, and a search is sent for it at once.
                if (TextUtils.isEmpty(s)) {
                    searchAdapter.UpdateData(null);
                } else {
                    searchName = s.toString();
                    requestParamsSearch.setKeyWord(searchName);
                    getData(true, requestParamsSearch, true);


                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the clear icon only while the field contains text.
                if (charSequence.length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                } else {
                    searchDel.setVisibility(View.GONE);
                }
            }
        });


        searchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field calls afterTextChanged with empty text, which clears the
                // results.
                searchEdt.setText("");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen, for example from a detail page or from adding a report,
        // reloads page 1 with the current filters.
        pageNum = 1;
        getData(true, requestParams, false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of list and task events to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the sort labels. initView creates and fills it, and onClick redraws it before the sort
     * list is shown.
     */
    ArrayAdapter mSortListAdapter;

    /**
     * Remembers the tapped row for highlighting, closes the sort list and sorts by the row's
     * position plus one. For example, row 0 sorts by column "1".
     */
    class SortItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            sortClickPosition = position;
            lvSort.setVisibility(View.GONE);
            sort(String.valueOf(sortClickPosition + 1));
        }
    }

    /**
     * The position of the sort row that was tapped last. It starts at -1, meaning no row has been
     * chosen yet.
     */
    int sortClickPosition = -1;//当前选中的排序项

}
