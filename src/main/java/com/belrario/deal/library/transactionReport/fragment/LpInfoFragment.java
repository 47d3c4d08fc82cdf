/*
 * Collects the property part of a transaction report: deal type, region, property name, building
 * and room, floor area and layout counts. The host activity must be an AddTransactionReport,
 * because nearly every method casts to it to read flags or write results. Server calls go through
 * TrApi, and their results come back as EventBus events handled by the onEvent methods. Picking a
 * property fills its name and region and clears any earlier room. A DgFhInfoEvent then fetches
 * room details, which fill area and layout. checkData finally copies every field into the host's
 * mAddTr.
 */
package com.belrario.deal.library.transactionReport.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragment;
import com.belrario.deal.library.R;
import com.belrario.deal.library.transactionReport.activity.AddTransactionReport;
import com.belrario.deal.library.transactionReport.activity.BuildingListActivity;
import com.belrario.deal.library.transactionReport.adapter.LpSearchAdapter;
import com.belrario.deal.library.transactionReport.api.TrApi;
import com.belrario.deal.library.transactionReport.entity.AddTr;
import com.belrario.deal.library.transactionReport.entity.LpNameEntity;
import com.belrario.deal.library.transactionReport.entity.SeachCommunity;
import com.belrario.deal.library.transactionReport.event.AddLpInfoSelectEvent;
import com.belrario.deal.library.transactionReport.event.DgFhInfoEvent;
import com.belrario.deal.library.transactionReport.event.LpInfoEvent;
import com.belrario.deal.library.transactionReport.event.LpListEvent;
import com.belrario.deal.library.transactionReport.event.ProjectEvent;
import com.belrario.deal.library.transactionReport.utils.CityUtils;
import com.belrario.entity.Citys;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.StringUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LpInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity captured in onActivityCreated; every cast to AddTransactionReport relies on
     * it.
     */
    private Activity activity;
    private View rootView = null;
    private String title = "";
    private RecyclerView searchListView;
    private TextView mCjlxIndex;
    private TextView mTvCjlx;
    private TextView mTvQyIndex;
    private TextView mTvQySelect;
    private TextView mTvLpNameIndex;
    private TextView mTvLpName;
    private TextView mDgfhIndex;
    private TextView mTvDgfh;
    private RelativeLayout mJzmjLayout;
    private TextView mTvJzmjIndex;
    private View mLineJzmj;
    private TextView mDwMj;
    private EditText mTvJzmj;
    private LinearLayout mJushiLayout;
    private EditText mEditShi;
    private EditText mEditTing;
    private EditText mEditWei;
    private EditText mEditChu;
    private EditText mEditYang;
    /**
     * Property currently selected, set by a successful LpInfoEvent and cleared when handler case 1
     * changes the region; onEvent(DgFhInfoEvent) and checkData dereference it.
     */
    private LpNameEntity lpNameInfo;
    /**
     * Non-null while the search popup exists; nulled on cancel and after a successful property
     * lookup, so the next tap builds a fresh popup.
     */
    private PopupWindow searchWindow;
    private LpSearchAdapter searchAdapter;
    /**
     * Last keyword sent to the search, handed with each result list to the adapter's updateData.
     */
    private String searchName;
    /**
     * Written by the background thread in getAllCity and read by the handler when it opens the
     * picker.
     */
    private List<Citys> citys;
    /**
     * The region names and codes below are filled only by handler case 1 from the picker's message
     * bundle, and default to "" when a key is absent.
     */
    protected String cityName;
    protected String cityCode;
    protected String countyName;
    protected String countyCode;
    protected String townName;
    protected String townCode;
    protected SeachCommunity seachCommunity;
    /**
     * Last successful room-detail result; list index 0 feeds area and layout, and index 1 feeds
     * changeData. Reset to null on each new room choice, so stale developer data is never reused.
     */
    private ProjectEvent mProjectEvent;
    /**
     * Building and room picked last; checkData copies its ids and names into the report.
     */
    DgFhInfoEvent mDgFhInfoEvent;

    public LpInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; all starting state comes from the host activity.
     */
    public static LpInfoFragment newInstance() {
        LpInfoFragment fragment = new LpInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lp_info_deallib, container, false);
        // Registration is tied to the view and undone in onDestroyView; the onEvent methods write
        // into the views inflated here.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: activity must be set before the casts in initData, and initView must
        // bind the views before initData touches mTvCjlx.
        activity = getActivity();
        initView();
        initData();
    }

    /**
     * When creating a new report (isModify false), reloads details for the host's projectBean,
     * which therefore must be non-null in that mode.
     */
    private void initData() {
        if (!((AddTransactionReport) activity).isModify) {
            getLpInfo(((AddTransactionReport) activity).projectBean);
        }
        // A deal type of "9" on a new report is shown as fixed text, and this fragment handles the
        // click, showing the "not modifiable" toast from onClick. Every other case hands the field
        // to the host's TextOnClickListener with code 104.
        if (!((AddTransactionReport) activity).isModify && !TextUtils.isEmpty(((AddTransactionReport) activity).cjlx) && ((AddTransactionReport) activity).cjlx.equalsIgnoreCase("9")) {//当成交类型为分销时，成交类型为分销 且不可修改
            mTvCjlx.setText("分销");
            mTvCjlx.setOnClickListener(this);
        } else {
            mTvCjlx.setOnClickListener(((AddTransactionReport) activity).new TextOnClickListener(mTvCjlx, null, 104, "成交类型"));
        }

    }

    private void initView() {
        //成交类型
        mCjlxIndex = (TextView) rootView.findViewById(R.id.cjlx_index);
        mTvCjlx = (TextView) rootView.findViewById(R.id.tv_cjlx);
        //区域
        mTvQyIndex = (TextView) rootView.findViewById(R.id.tv_qy_index);
        mTvQySelect = (TextView) rootView.findViewById(R.id.tv_qy_select);
        //楼盘名称
        mTvLpNameIndex = (TextView) rootView.findViewById(R.id.tv_lp_name_index);
        mTvLpName = (TextView) rootView.findViewById(R.id.tv_lp_name);
        //栋号－房号
        mDgfhIndex = (TextView) rootView.findViewById(R.id.dgfh_index);
        mTvDgfh = (TextView) rootView.findViewById(R.id.tv_dgfh);
        //建筑面积
        mJzmjLayout = (RelativeLayout) rootView.findViewById(R.id.jzmj_layout);
        mTvJzmjIndex = (TextView) rootView.findViewById(R.id.tv_jzmj_index);
        mLineJzmj = (View) rootView.findViewById(R.id.line_jzmj);
        mDwMj = (TextView) rootView.findViewById(R.id.dw_mj);
        mTvJzmj = (EditText) rootView.findViewById(R.id.tv_jzmj);
        //户型选择
        mJushiLayout = (LinearLayout) rootView.findViewById(R.id.jushi_layout);
        mEditShi = (EditText) rootView.findViewById(R.id.edit_shi);
        mEditTing = (EditText) rootView.findViewById(R.id.edit_ting);
        mEditWei = (EditText) rootView.findViewById(R.id.edit_wei);
        mEditChu = (EditText) rootView.findViewById(R.id.edit_chu);
        mEditYang = (EditText) rootView.findViewById(R.id.edit_yang);
        //设置点击事件
        mTvDgfh.setOnClickListener(this);
        mTvQySelect.setOnClickListener(this);
        mTvLpName.setOnClickListener(this);
    }

    /**
     * Stores the chosen deal-type key as a string on the host; checkData later copies that value,
     * not the displayed text, into the report. Names other than "cjlx" are ignored.
     */
    public void onEvent(AddLpInfoSelectEvent event) {
        switch (event.name) {
            case "cjlx":
                ((AddTransactionReport) activity).cjlx = String.valueOf(event.key);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The region field never opens a picker here; it only shows a toast, whose wording depends
        // on isModify.
        int vId = view.getId();
        if (vId == R.id.tv_qy_select) {
            if (((AddTransactionReport) activity).isModify) {
                ToastUtil.showToast(activity, "请先选择楼盘");
            } else {
                ToastUtil.showToast(activity, "区域信息不可修改");
            }
        } else if (vId == R.id.tv_dgfh) {
            CommonUtils.hideSoftInputFromWindow(activity);
            // Room selection needs a property name on screen; the chosen property travels to
            // BuildingListActivity under the extra key "seachCommunity".
            if (TextUtils.isEmpty(mTvLpName.getText().toString().trim())) {
                ToastUtil.showToast(activity, "请选择楼盘");
            } else {
                Intent houseIntent = new Intent(activity, BuildingListActivity.class);
                houseIntent.putExtra("seachCommunity", lpNameInfo);
                startActivity(houseIntent);
            }
        } else if (vId == R.id.tv_lp_name) {
            // The property can only be changed in modify mode, where each tap toggles the search
            // popup: a visible popup is closed, otherwise a new one is built.
            if (((AddTransactionReport) activity).isModify) {
                try {
                    if (searchWindow != null && searchWindow.isShowing()) {
                        searchWindow.dismiss();
                    } else {
                        if (activity != null) {
                            initPopupWindow();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(activity, "楼盘名称不可修改");
            }
        } else if (vId == R.id.tv_cjlx) {
            ToastUtil.showToast(activity, "成交类型不可修改");
        }
    }

    /**
     * 获取城市列表
     */
    private void getAllCity() {
        // Loads the city list off the main thread, then posts it as message 2 so the handler opens
        // the picker on the handler's own thread.
        new Thread() {
            @Override
            public void run() {
                citys = CityUtils.citys(activity.getApplicationContext());
                Message msg = handler.obtainMessage();
                msg.obj = citys;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 显示选择列表
     */
    private <T> void showWindow(final List<T> mList) {
        // The list is put into the arguments as Serializable, so the runtime list type must
        // implement it or the cast fails. The picker gets this fragment's handler, whose case 1
        // reads the chosen region from the message bundle.
        SelectFragment followupTypeSelectFragment = new SelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "区域");
        bundle.putSerializable("citysList", (Serializable) mList);
        followupTypeSelectFragment.setArguments(bundle);
        followupTypeSelectFragment.setHandler(handler);
        followupTypeSelectFragment.show(getFragmentManager(), "selectFragment");
    }

    /**
     * Joins the names with "-", skipping blank parts: ("A", "B", "") gives "A-B", and ("A", "",
     * "C") gives "A-C". The city name is used as given, even if blank.
     */
    private String getCityText(String mCityName2, String mCountyName2, String mTownName2) {
        String cityTextStr = mCityName2;
        if (!StringUtils.isBlank(mCountyName2)) {
            cityTextStr = cityTextStr + "-" + mCountyName2;
        }
        if (!StringUtils.isBlank(mTownName2)) {
            cityTextStr = cityTextStr + "-" + mTownName2;
        }
        return cityTextStr;
    }

    /**
     * 楼盘名称搜索
     */
    private void initPopupWindow() {

        // Builds a full-screen, focusable popup holding a search box and a result list. The
        // adapter starts empty and is filled by onEvent(LpListEvent).
        View searchView = activity.getLayoutInflater().inflate(R.layout.popwindow_lp_name_search_deallib, null);
        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search_lp);
        searchListView.setLayoutManager(new LinearLayoutManager(activity));
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new LpSearchAdapter(activity, new ArrayList<LpNameEntity>(), null);
        searchAdapter.setOnItemClickListener(new LpSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(LpNameEntity bean) {
                // Only requests the details; the popup is closed later in onEvent(LpInfoEvent),
                // and only if that lookup succeeds.
                getLpInfo(bean);
                // The zero delay defers hiding the keyboard until the current click has finished
                // processing.
                new Handler().postDelayed(new Runnable() { // 延时软键盘隐藏
                    @Override
                    public void run() {
                        CommonUtils.hideSoftInputFromWindow(activity);
                    }
                }, 0);
            }
        });
        searchListView.setAdapter(searchAdapter);
        // The final true makes the popup focusable, which the search EditText needs to receive
        // typing.
        searchWindow = new PopupWindow(searchView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        searchWindow.setOutsideTouchable(true);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        // The y offset of minus the title bar's height moves the popup up by that height, so it
        // starts at the title bar's top edge instead of below it.
        searchWindow.showAsDropDown(activity.findViewById(R.id.title_layout), 0, -activity.findViewById(R.id.title_layout).getHeight());
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        new Handler().postDelayed(new Runnable() { // 延时软键盘显示
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state; with the keyboard hidden when the
                // popup opens, this shows it for the search box.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);

        View contentView = searchWindow.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo_lp);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the keyword, hides the keyboard and drops the popup reference, so the
                // next tap on the property name builds a new popup.
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchName = "";
                    new Handler().postDelayed(new Runnable() { // 延时软键盘隐藏
                        @Override
                        public void run() {
                            CommonUtils.hideSoftInputFromWindow(activity);
                        }
                    }, 0);
                    searchWindow.dismiss();
                    searchWindow = null;
                }
            }
        });
        //输入框搜索监听
        searchEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty change sends a new search request. Emptying the box only hides
                // the clear icon, leaving the last results in the list.
                if (s.length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                    searchName = s.toString();
                    getLpListData(searchName);
                } else {
                    searchDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search key re-runs the query only for non-blank trimmed text. Returning
                // false lets the default editor action handling continue.
                if (EditorInfo.IME_ACTION_SEARCH == actionId
                        && searchEdt.getText().toString().trim().length() > 0) {
                    searchName = searchEdt.getText().toString().trim();
                    if (searchWindow != null && searchWindow.isShowing()) {
                        getLpListData(searchName);
                    }
                }
                return false;
            }
        });

        searchDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting "" fires onTextChanged with length 0, which hides this clear icon again.
                searchEdt.setText("");
            }
        });
    }

    /**
     * 楼盘模糊搜索
     *
     * @param keyword 关键词
     */
    private void getLpListData(String keyword) {
        // Sends the keyword as "infoStr" with a fixed "typeStr"; the matches are handled in
        // onEvent(LpListEvent).
        HashMap<String, String> map = new HashMap<>();
        map.put("infoStr", keyword);
        map.put("typeStr", "1");
        TrApi.queryYslLpInfo(activity, map);
    }

    /**
     * 获取楼盘信息
     *
     * @param info
     */
    private void getLpInfo(LpNameEntity info) {
        // The loading dialog shown here is closed in onEvent(LpInfoEvent), the handler for this
        // detail request; a null info throws before any request is made.
        showLoadDialog(activity, "正在获取数据");
        Map map = new HashMap();
        map.put("projectId", info.getProjectId());
        TrApi.getDetailProject(activity, map);
    }

    /**
     * 获取楼盘信息回调
     *
     * @param event
     */
    public void onEvent(LpInfoEvent event) {
        // On success the new property replaces the old one, both here and in the host's
        // projectBean. The room text is cleared and area and layout are hidden, since they
        // belonged to the previous property. The region text is rebuilt from the property's city,
        // area and place names.
        closeLoadDialog();
        if (event.success) {
            lpNameInfo = event.bean;
            ((AddTransactionReport) activity).projectBean = lpNameInfo;
            mTvLpName.setText(lpNameInfo.getFhName());
            mTvDgfh.setText("");
            mJzmjLayout.setVisibility(View.GONE);
            mJushiLayout.setVisibility(View.GONE);
            String district = getCityText(event.bean.getFhCityName(), event.bean.getFhAreaName(), event.bean.getFhPlaceName());
            mTvQySelect.setText(district);
            if (searchWindow != null && searchWindow.isShowing()) {
                searchWindow.dismiss();
                searchWindow = null;
            }
            // Re-posts the property entity on the bus for any subscriber that takes an
            // LpNameEntity.
            EventBus.getDefault().post(lpNameInfo);
        } else {
            // Errors with code "99999" are silent; every other failure shows a generic toast.
            if (!event.errorCode.equals("99999")) {
                ToastUtil.showToast(activity, "获取项目详情失败");
            }
        }

    }


    /**
     * 获取楼盘列表回调
     *
     * @param event
     */
    public void onEvent(LpListEvent event) {

        // Results are applied only while the popup is open and has an adapter; a response that
        // arrives after the popup closes is dropped.
        if (event.success) {
            if (searchWindow != null && searchWindow.isShowing()) {
                if (null != searchAdapter) {
                    searchAdapter.updateData(event.list, searchName);
                }
            }
        } else {
            if (!TextUtils.isEmpty(event.errorMsg)) {
                ToastUtil.showToast(activity, event.errorMsg);
            }
        }
    }

    /**
     * A new room choice invalidates the earlier details: mProjectEvent and all area and layout
     * fields are cleared and hidden until onEvent(ProjectEvent) refills them. This needs
     * lpNameInfo set, because the request carries its project id.
     */
    public void onEvent(DgFhInfoEvent event) {
        mDgFhInfoEvent = event;
        mProjectEvent = null;
        mTvJzmj.setText("");
        mEditShi.setText("");
        mEditTing.setText("");
        mEditWei.setText("");
        mEditChu.setText("");
        mEditYang.setText("");
        // Building and room names are joined by a full-width space.
        mTvDgfh.setText(event.dgName + "　" + event.fhName);
        mJzmjLayout.setVisibility(View.GONE);
        mJushiLayout.setVisibility(View.GONE);
        showLoadDialog(activity, "数据请求中...");
        HashMap map = new HashMap();
        map.put("fhIdStr", event.fhId);
        //项目id
        map.put("projectId", lpNameInfo.getProjectId());
        TrApi.queryProjectInfo(activity, map);
    }

    /**
     * 获取项目详情
     *
     * @param event
     */
    public void onEvent(ProjectEvent event) {
        // On success, list element 0 supplies the area and layout, and element 1 is kept for
        // changeData. get(0) sits outside the try block, so an empty list throws here.
        closeLoadDialog();
        if (event.success) {
            mProjectEvent = event;
            mJzmjLayout.setVisibility(View.VISIBLE);
            mJushiLayout.setVisibility(View.VISIBLE);
            mTvJzmj.setText(event.list.get(0).getJzmj());
            String hx = event.list.get(0).getHx();
            if (!StringUtils.isBlank(hx)) {
                try {
                    // The layout string holds room, hall, bathroom, kitchen and balcony counts
                    // joined by "_", e.g. "3_2_1_1_1" fills the five boxes with 3, 2, 1, 1, 1. A
                    // blank segment such as the middle of "3__1_1_1" becomes "0". Trailing empty
                    // or missing segments, as in "3_2___" or "3_2", also become "0".
                    String[] hxs = hx.split("_", -1);
                    // split with a limit of -1 always returns at least one element, so index 0
                    // needs no length check. An exception in this block is swallowed, leaving
                    // whatever boxes were already filled.
                    if (!StringUtils.isBlank(hxs[0])) {
                        mEditShi.setText(hxs[0]);
                    } else {
                        mEditShi.setText("0");
                    }
                    if (hxs.length > 1 && !StringUtils.isBlank(hxs[1])) {
                        mEditTing.setText(hxs[1]);
                    } else {
                        mEditTing.setText("0");
                    }
                    if (hxs.length > 2 && !StringUtils.isBlank(hxs[2])) {
                        mEditWei.setText(hxs[2]);
                    } else {
                        mEditWei.setText("0");
                    }
                    if (hxs.length > 3 && !StringUtils.isBlank(hxs[3])) {
                        mEditChu.setText(hxs[3]);
                    } else {
                        mEditChu.setText("0");
                    }
                    if (hxs.length > 4 && !StringUtils.isBlank(hxs[4])) {
                        mEditYang.setText(hxs[4]);
                    } else {
                        mEditYang.setText("0");
                    }
                } catch (Exception e) {

                }
            }
        } else {
            // As in onEvent(LpInfoEvent), code "99999" suppresses the message; any other failure
            // shows the server's text.
            if (!"99999".equals(event.responseCode)) {
                ToastUtil.showToast(activity, event.responseMsg);
            }
        }
    }


    /**
     * 用项目详情中的开发商信息填充成交人信息
     */
    private void changeData() {
        // Builds a single contact entry from list element 1 of the room details, using "--" for a
        // missing phone or name and fixed codes 1 and 7 for the phone and person types. The result
        // replaces the host's whole contact list.
        if (mProjectEvent == null) {
            ToastUtil.showToast(activity, "开发商信息获取失败");
            return;
        }
        List<AddTr.CjPeopleInfoArrayEntity> tempList = new ArrayList<>();
        AddTr.CjPeopleInfoArrayEntity tempBean = new AddTr.CjPeopleInfoArrayEntity();
        tempBean.setKfsName(mProjectEvent.list.get(1).getDeFullName());
        tempBean.setPpDhhm(TextUtils.isEmpty(mProjectEvent.list.get(1).getContPhone()) ? "--" : mProjectEvent.list.get(1).getContPhone());
        tempBean.setPpName(TextUtils.isEmpty(mProjectEvent.list.get(1).getContName()) ? "--" : mProjectEvent.list.get(1).getContName());
        tempBean.setPpDhlx(1);
        tempBean.setPpLx(7);
        tempList.add(tempBean);
        ((AddTransactionReport) activity).mAddTr.setCjPeopleInfoArray(tempList);
    }

    /**
     * 1.成交类型
     * 2.楼盘名称:,楼盘id,楼盘名称,城市id,城市名称,区县id,区县名称,项目id
     * 3.栋号房号:楼栋id,楼栋名称,房间id,房间名称
     * 4.建筑面积:建筑面积
     * 5.户型:房间数,厅,卫,厨,阳台
     *
     * @return 是否数据输入完整
     */
    public boolean checkData() {
        // Checks run in the order shown and stop at the first empty field with a toast. Each
        // passing check has already written its part into mAddTr, so a failure leaves the earlier
        // fields updated. Layout boxes only need to be non-empty, so "0" passes.
        if (TextUtils.isEmpty(mTvCjlx.getText().toString())) {
            ToastUtil.showToast(activity, "请选择成交类型");
            return false;
        } else {
            ((AddTransactionReport) activity).mAddTr.setCjlx(((AddTransactionReport) activity).cjlx);
        }
        if (TextUtils.isEmpty(mTvLpName.getText().toString())) {
            ToastUtil.showToast(activity, "请选择楼盘名称");
            return false;
        } else {
            ((AddTransactionReport) activity).mAddTr.setLpId(lpNameInfo.getComId());
            ((AddTransactionReport) activity).mAddTr.setLpMc(lpNameInfo.getFhName());
            ((AddTransactionReport) activity).mAddTr.setProjectId(lpNameInfo.getProjectId());
            ((AddTransactionReport) activity).mAddTr.setCityId(lpNameInfo.getFhCity());
            ((AddTransactionReport) activity).mAddTr.setCityName(lpNameInfo.getFhCityName());
            ((AddTransactionReport) activity).mAddTr.setAreaId(lpNameInfo.getFhArea());
            ((AddTransactionReport) activity).mAddTr.setAreaName(lpNameInfo.getFhAreaName());
        }
        if (TextUtils.isEmpty(mTvDgfh.getText().toString())) {
            ToastUtil.showToast(activity, "请选择栋阁房号");
            return false;
        } else {
            ((AddTransactionReport) activity).mAddTr.setDgId(mDgFhInfoEvent.dgId);
            ((AddTransactionReport) activity).mAddTr.setDgMc(mDgFhInfoEvent.dgName);
            ((AddTransactionReport) activity).mAddTr.setFhId(mDgFhInfoEvent.fhId);
            ((AddTransactionReport) activity).mAddTr.setFhMc(mDgFhInfoEvent.fhName);
        }
        if (TextUtils.isEmpty(mTvJzmj.getText().toString())) {
            ToastUtil.showToast(activity, "请输入建筑面积");
            return false;
        } else {
            ((AddTransactionReport) activity).jzmj = mTvJzmj.getText().toString();
            ((AddTransactionReport) activity).mAddTr.setJzmj(mTvJzmj.getText().toString());
        }
        if (TextUtils.isEmpty(mEditShi.getText().toString())) {
            ToastUtil.showToast(activity, "请输入室数");
            return false;
        } else {
            ((AddTransactionReport) activity).mAddTr.setFjsl(mEditShi.getText().toString());
        }
        if (TextUtils.isEmpty(mEditTing.getText().toString())) {
            ToastUtil.showToast(activity, "请输入厅数");
            return false;
        } else {
            ((AddTransactionReport) activity).mAddTr.setKtsl(mEditTing.getText().toString());
        }
        if (TextUtils.isEmpty(mEditWei.getText().toString())) {
            ToastUtil.showToast(activity, "请输入卫生间数量");
            return false;
        } else {
            ((AddTransactionReport) activity).mAddTr.setWssl(mEditWei.getText().toString());
        }
        if (TextUtils.isEmpty(mEditChu.getText().toString())) {
            ToastUtil.showToast(activity, "请输入厨房数亮");
            return false;
        } else {
            ((AddTransactionReport) activity).mAddTr.setCfsl(mEditChu.getText().toString());
        }
        if (TextUtils.isEmpty(mEditYang.getText().toString())) {
            ToastUtil.showToast(activity, "请输入阳台数量");
            return false;
        } else {
            ((AddTransactionReport) activity).mAddTr.setYtsl(mEditYang.getText().toString());
        }
        // Runs only after every field has passed; if no room details were received, it just shows
        // a toast and the method still returns true.
        changeData();

        return true;
    }

    /**
     * Runs messages from the city picker flow: message 2 opens the picker with citys, and message
     * 1 applies a chosen region. Any other value is ignored, as is every message once the weak
     * reference has been cleared.
     */
    public class MyHandler extends Handler {

        private final WeakReference<LpInfoFragment> activityWeakReference;

        public MyHandler(LpInfoFragment activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LpInfoFragment activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            if (activity != null) {
                switch (msg.what) {
                    case 2:
                        showWindow(citys);
                        break;
                    case 1:
                        cityName = bundle.getString("cityName", "");
                        cityCode = bundle.getString("cityCode", "");
                        countyName = bundle.getString("countyName", "");
                        countyCode = bundle.getString("countyCode", "");
                        townName = bundle.getString("townName", "");
                        townCode = bundle.getString("townCode", "");
                        String district = getCityText(cityName, countyName, townName);
                        // Only a region that differs from the shown text clears the property and
                        // room; picking the same region again keeps the current selection.
                        if (!district.equals(mTvQySelect.getText().toString().trim())) {
                            mTvQySelect.setText(district);

                            // The property and room belonged to the old region, so both the stored
                            // objects and their text are reset.
                            lpNameInfo = null;
                            mDgFhInfoEvent = null;
                            mTvLpName.setText("");
                            mTvDgfh.setText("");
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so no event handlers run after the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created during construction; a no-argument Handler binds to the looper of the thread that
     * builds the fragment.
     */
    MyHandler handler = new MyHandler(this);
}
