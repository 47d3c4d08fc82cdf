/*
 * Edits one commission-party entry (a Cjyjfy bean) and hands it back to the screen that opened it.
 * The intent supplies the bean, its list position, the mode "add" or "modify", the deal type cjlx
 * and the plan total jhzyj, and bindDataToView shows the bean's values. The split type is picked
 * from a list fetched through TrApi and shown in a DealCommonSelectFragment. The worker comes from
 * a search popup whose results arrive as WorkerInfoEvent, and the ratio field drives two derived
 * amounts. On save, checkData copies the chosen values into the bean, which is posted on EventBus
 * for "add" or returned as an activity result for "modify".
 */
package com.belrario.deal.library.transactionReport.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.deal.library.R;
import com.belrario.deal.library.base.widget.DealCommonSelectFragment;
import com.belrario.deal.library.base.widget.GuideTextWatcher;
import com.belrario.deal.library.transactionReport.adapter.WorkerSearchAdapter;
import com.belrario.deal.library.transactionReport.api.TrApi;
import com.belrario.deal.library.transactionReport.entity.Cjyjfy;
import com.belrario.deal.library.transactionReport.entity.TiChengFangEntity;
import com.belrario.deal.library.transactionReport.entity.WorkerInfo;
import com.belrario.deal.library.transactionReport.event.AddTcfSelectEvent;
import com.belrario.deal.library.transactionReport.event.TcfListEvent;
import com.belrario.deal.library.transactionReport.event.WorkerInfoEvent;
import com.belrario.deal.library.transactionReport.utils.TrUtils;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves as click listener for the back button, the save label, the split-type label
 * and the worker label; the public onEvent methods are the handler methods that greenrobot
 * EventBus finds by name.
 */
public class AddTiChengFang extends BaseFragmentActivity implements View.OnClickListener {
    private RelativeLayout mContentMain;
    private LinearLayout mTitleLayout;
    private ImageView mTitleBack;
    private TextView mTitle;
    private ImageView mTitleMore;
    private ImageView mTitleSearch;
    private TextView mTitleRight;
    private TextView mTcfIndex;
    private TextView mTvTcfSelect;
    private TextView mTcfNameIndex;
    private TextView mTvTcfName;
    private TextView mTvBlIndex;
    private View mLineBl;
    private TextView mDwBl;
    private EditText mEditBl;
    private TextView mTvBmIndex;
    private TextView mTvBm;
    private TextView mTvJhysIndex;
    private TextView mTvJhys;
    private TextView mTvTelIndex;
    private TextView mTvTel;
    private TextView mTvJhyjIndex;
    private TextView mTvJhyj;

    /**
     * Caches the list from the first successful TcfListEvent, so later taps on the split-type
     * label open the picker without another request.
     */
    private List<TiChengFangEntity> tcfList;//提成方列表
    /**
     * Starts non-null so checkData can read its getters even when no worker was picked; a search
     * result click replaces the whole object.
     */
    private WorkerInfo mWorkerInfo = new WorkerInfo();//提成人员
    /**
     * Set before the screen finishes, so a second tap on the save label cannot post or return the
     * bean twice.
     */
    private boolean isCommit = false;//是否已提交

    /**
     * Holds the last query text; it is put back into the search box each time the popup is rebuilt
     * and cleared by the popup's OK button.
     */
    private String searchName;//查询字段
    private TextView searchTitle;//查询结果
    private RecyclerView searchListView;//查询列表
    private PopupWindow searchWindow;//查询框
    private WorkerSearchAdapter searchAdapter;//查询适配器

    private DealCommonSelectFragment mDuideCommonSelectFragment;//选择框

    private String cjlx; // 成交类型
    private String fyType; // 分佣方式
    private String fyTypeStr; // 分佣方式
    /**
     * Derived as jhzyj times the ratio divided by 100; jhyj is then 0.85 of this value.
     */
    private double jhys;//计划营收
    private double jhyj;//计划业绩
    /**
     * Kept as the raw intent string and parsed again on every calculation, so a null or
     * non-numeric total makes each calculation fail.
     */
    private String jhzyj; // 计划总业绩

    private Cjyjfy bean;
    private int position;//编辑提成方的位置
    private String type;//add新增，modify编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tcf_deallib);
        // Any exception while reading the extras leaves the fields not yet read at their defaults,
        // for example position stays 0 rather than -1 if the failure comes first.
        try {
            cjlx = getIntent().getStringExtra("cjlx");
            bean = getIntent().getParcelableExtra("cjyjfy");
            position = getIntent().getIntExtra("position",-1);
            type = getIntent().getStringExtra("type");
            jhzyj = getIntent().getStringExtra("jhzyj");
        } catch (Exception e) {

        }

        // initView must run first: it finds the views and attaches the ratio watcher that
        // bindDataToView relies on.
        initView();
        bindDataToView();
        // The bean is created only after binding, so bindDataToView skips all restoring for a new
        // entry while checkData and the save branch still get an object to fill.
        if (bean == null) {
            bean = new Cjyjfy();
        }
    }


    private void initView() {
        mContentMain = (RelativeLayout) findViewById(R.id.content_main);
        mTitleLayout = (LinearLayout) findViewById(R.id.title_layout);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitle = (TextView) findViewById(R.id.title);
        mTitleMore = (ImageView) findViewById(R.id.title_more);
        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        mTitleRight = (TextView) findViewById(R.id.titleRight);
        mTcfIndex = (TextView) findViewById(R.id.tcf_index);
        mTvTcfSelect = (TextView) findViewById(R.id.tv_tcf_select);
        mTcfNameIndex = (TextView) findViewById(R.id.tcf_name_index);
        mTvTcfName = (TextView) findViewById(R.id.tv_tcf_name);
        mTvBlIndex = (TextView) findViewById(R.id.tv_bl_index);
        mLineBl = (View) findViewById(R.id.line_bl);
        mDwBl = (TextView) findViewById(R.id.dw_bl);
        mEditBl = (EditText) findViewById(R.id.edit_bl);
        mTvBmIndex = (TextView) findViewById(R.id.tv_bm_index);
        mTvBm = (TextView) findViewById(R.id.tv_bm);
        mTvJhysIndex = (TextView) findViewById(R.id.tv_jhys_index);
        mTvJhys = (TextView) findViewById(R.id.tv_jhys);
        mTvTelIndex = (TextView) findViewById(R.id.tv_tel_index);
        mTvTel = (TextView) findViewById(R.id.tv_tel);
        mTvJhyjIndex = (TextView) findViewById(R.id.tv_jhyj_index);
        mTvJhyj = (TextView) findViewById(R.id.tv_jhyj);


        mTitle.setText("新增提成方");
        mTitleMore.setVisibility(View.GONE);
        mTitleSearch.setVisibility(View.GONE);
        mTitleRight.setVisibility(View.VISIBLE);

        mTitleRight.setText("保存");
        mTitleBack.setOnClickListener(this);
        mTitleRight.setOnClickListener(this);
        mTitleRight.setTextColor(getResources().getColor(R.color.blue));
        mTvTcfSelect.setOnClickListener(this);
        mTvTcfName.setOnClickListener(this);

        // Every change to the ratio text runs calculateData after GuideTextWatcher's own handling;
        // the length argument is simply passed to that base class.
        mEditBl.addTextChangedListener(new MyEditTextWatcher(mEditBl, 6));
    }

    /**
     * 回显数据
     */
    private void bindDataToView() {
        // Each group is restored only when its text is non-empty, so partly filled beans leave the
        // other labels and cached values untouched.
        if (bean != null) {

            if (!TextUtils.isEmpty(bean.getFyTypeStr())) {
                mTvTcfSelect.setText(bean.getFyTypeStr());
                fyTypeStr = bean.getFyTypeStr();
                fyType = bean.getTcfType();
            }

            if (!TextUtils.isEmpty(bean.getWorkerName())) {
                mTvTcfName.setText(bean.getWorkerName());
                mWorkerInfo.setWorkerName(bean.getWorkerName());
                mWorkerInfo.setWorkerId(bean.getWorkerId());
            }

            if (!TextUtils.isEmpty(bean.getScale())) {
                // Setting the text also fires the ratio watcher, which runs calculateData; the
                // lines below then compute and show the same two values again.
                mEditBl.setText(bean.getScale());
                // Example: jhzyj "20000" and scale "15" give jhys 20000 × 15 / 100 = 3000 and jhyj
                // 3000 × 0.85 = 2550, both shown through TrUtils.priceFormat.
                jhys = Double.valueOf(jhzyj) * Double.valueOf(bean.getScale()) / 100;
                mTvJhys.setText(TrUtils.priceFormat(jhys));
                jhyj = jhys * 0.85;
                mTvJhyj.setText(TrUtils.priceFormat(jhyj));
            }

            if (!TextUtils.isEmpty(bean.getDeptName())) {
                mTvBm.setText(bean.getDeptName());
                mWorkerInfo.setDeptName(bean.getDeptName());
                mWorkerInfo.setDeptId(bean.getDeptId());
            }

            if (!TextUtils.isEmpty(bean.getPhone())) {
                mTvTel.setText(bean.getPhone());
                mWorkerInfo.setPhone(bean.getPhone());
            }
        }
    }

    /**
     * 计算相关数据
     */
    private void calculateData() {
        // Recomputes both amounts from the current ratio text; an empty field clears both labels
        // instead of showing zero.
        if (!TextUtils.isEmpty(mEditBl.getText().toString())) {
            try {
                jhys = Double.valueOf(jhzyj) * Double.valueOf(mEditBl.getText().toString()) / 100;
                mTvJhys.setText(TrUtils.priceFormat(jhys));
                jhyj = jhys * 0.85;
                mTvJhyj.setText(TrUtils.priceFormat(jhyj));
            } catch (NumberFormatException | NullPointerException e) {
                mTvJhys.setText("");
                mTvJhyj.setText("");
            }
        } else {
            mTvJhys.setText("");
            mTvJhyj.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.title_back) {
            finish();
        } else if (vId == R.id.titleRight) {
            // checkData runs only while nothing has been submitted; it shows a toast for the first
            // missing field and returns false.
            if (!isCommit && checkData()) {
                isCommit = true;
                //这里直接返回数据，外面直接插入数据,该方独立于外面
                switch (type) {
                    // Sets type 1 on the bean and posts it on EventBus for whatever subscriber
                    // adds it to its list; nothing is returned through the activity result.
                    case "add":// 新增提成方
                        bean.setType(1);
                        EventBus.getDefault().post(bean);
                        break;
                    case "modify": // 编辑提成方
                        // The caller receives the edited bean under "cjyjfy" and its original
                        // index under "position" with result code 105, so it can replace that row.
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("cjyjfy", bean);
                        intent.putExtras(bundle);
                        setResult(105, intent);
                        break;
                    default:
                        break;
                }
                // Also reached for a mode other than "add" or "modify", in which case the screen
                // closes without handing the bean anywhere.
                finish();
            }
        } else if (vId == R.id.tv_tcf_name) {
            try {
                // The worker label toggles the popup; each opening builds a new PopupWindow
                // through initPopupWindow.
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                } else {
                    initPopupWindow();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (vId == R.id.tv_tcf_select) {
            // An empty or missing cached list triggers a request with a loading dialog; the picker
            // is then opened from onEvent(TcfListEvent).
            if (tcfList != null && tcfList.size() > 0) {
                showWindow(mTvTcfSelect, null, 107, tcfList, "提成方");
            } else {
                showLoadDialog(this, "正在获取数据");
                TrApi.returnPercentage(this);
            }
        }
    }

    /**
     * 获取列表接口
     *
     * @param event
     */
    public void onEvent(TcfListEvent event) {
        // The loading dialog is closed for both outcomes; on failure no toast is shown when
        // responseCode is "99999".
        closeLoadDialog();
        if (event.success) {
            tcfList = event.list;
            showWindow(mTvTcfSelect, null, 107, event.list, "提成方");
        } else {
            if (!"99999".equals(event.responseCode)) {
                ToastUtil.showToast(this, "获取提成方数据失败，请重试！");
            }
        }
    }

    /**
     * 新增联动选择框事件
     *
     * @param event
     */
    public void onEvent(AddTcfSelectEvent event) {
        // Only the "tcf" selection is handled: its text goes to fyTypeStr and its key, turned into
        // a string, to fyType; events with other names are ignored.
        switch (event.name) {
            case "tcf"://提成方
                fyTypeStr = event.value;
                fyType = String.valueOf(event.key);
                break;
        }
    }

    /**
     * 弹框选择器
     *
     * @param view
     * @param clearView
     * @param type
     * @param list
     * @param title
     * @param <T>
     */
    private <T extends Object> void showWindow(TextView view, TextView clearView, int type, List<T> list, String title) {
        // The type code and title go into the fragment arguments, and the list is stored as a
        // Serializable under "tiChengFangList", so the list implementation must be serializable.
        BaseFragmentActivity mActivity = (BaseFragmentActivity) this;
        mDuideCommonSelectFragment = new DealCommonSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putSerializable("tiChengFangList", (Serializable) list);

        mDuideCommonSelectFragment.setArguments(bundle);
        // view and clearView are handed to the fragment; clearView is null for the single call
        // here.
        mDuideCommonSelectFragment.setView2(view, clearView);
        mDuideCommonSelectFragment.show(mActivity.getSupportFragmentManager(), "fragment");
    }

    /**
     * 支持查询的弹出框
     */

    private void initPopupWindow() {
        // The popup is inflated with a null parent and shown full screen over a half-transparent
        // background; its fields are rebound on every call.
        View searchView = getLayoutInflater().inflate(R.layout.popwindow_worker_search_deallib, null);
        searchTitle = (TextView) searchView.findViewById(R.id.search_title);
        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search);
        searchListView.setLayoutManager(new LinearLayoutManager(this));
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new WorkerSearchAdapter(this, new ArrayList<>());
        searchAdapter.setOnItemClickListener(new WorkerSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(WorkerInfo info) {
                // Hiding the keyboard is posted to run after the current click has been handled,
                // not run inline.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        CommonUtils.hideSoftInputFromWindow(AddTiChengFang.this);
                    }
                }, 0);

                // Dismissing and nulling searchWindow makes the next tap on the worker label build
                // a fresh popup.
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                    searchWindow = null;
                }

                // The picked worker fills the name, department and phone labels; checkData later
                // copies these values from mWorkerInfo into the bean.
                mWorkerInfo = info;
                mTvTcfName.setText(info.getWorkerName());
                mTvBm.setText(info.getDeptName());
                mTvTel.setText(info.getPhone());
            }
        });
        searchListView.setAdapter(searchAdapter);
        // 触摸弹框区域时关闭弹框
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                    searchWindow = null;
                }
                return false;
            }
        });
        // The last argument makes the popup focusable, so its search box can take keyboard input.
        searchWindow = new PopupWindow(searchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        searchWindow.setOutsideTouchable(true);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        //覆盖在标题栏位置显示
        searchWindow.showAsDropDown(findViewById(R.id.title_layout), 0, -findViewById(R.id.title_layout).getHeight());
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //默认自动弹出输入框
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Posted with no delay so it runs after the popup is shown; toggleSoftInput opens
                // the keyboard if it is hidden.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
        final View contentView = searchWindow.getContentView();

        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo);
        TextView view1 = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView okBtn = (TextView) contentView.findViewById(R.id.btn_ok);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);

        // Restores the previous query and moves the cursor to its end.
        searchEdt.setText(searchName);
        Editable etext = searchEdt.getText();
        Selection.setSelection(etext, etext.length());

        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchWindow != null && searchWindow.isShowing()) {

                    // OK clears the stored query, so the next popup opens with an empty search
                    // box.
                    searchName = "";

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            CommonUtils.hideSoftInputFromWindow(AddTiChengFang.this);
                        }
                    }, 0);

                    searchWindow.dismiss();
                    searchWindow = null;

                }
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the untrimmed text first; afterTextChanged then replaces it with the
                // trimmed text when that is non-blank.
                if (s.length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                    searchName = s.toString();
                } else {
                    searchDel.setVisibility(View.GONE);
                    searchName = "";
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves non-blank text sends a new query while the popup is
                // showing; clearing the box sends none and keeps the old results.
                if (searchEdt.getText().toString().trim().length() > 0) {
                    searchName = searchEdt.getText().toString().trim();
                    if (searchWindow != null && searchWindow.isShowing()) {
                        getCustomerListData(searchName);
                    }
                }
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only editor action id 3 triggers a query; returning false lets the default
                // editor handling continue.
                if (3 == actionId) {

                    if (searchEdt.getText().toString().trim().length() > 0) {
                        searchName = searchEdt.getText().toString().trim();
                        if (searchWindow != null && searchWindow.isShowing()) {
                            getCustomerListData(searchName);
                        }
                    }
                }
                return false;
            }
        });


        searchDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdt.setText("");
            }
        });
    }

    /**
     * 查询人员列表数据
     *
     * @param searchName
     */
    private void getCustomerListData(final String searchName) {
        UserPreferenceUtils.getInstance(this).getWorkerId();
        HashMap<String, String> params = new HashMap<>();
        // The query is sent with the search text and the deal type; the tag "AddTiChengFang" is
        // what onEvent(WorkerInfoEvent) later matches to accept the answer.
        params.put("keyWord", searchName);
        params.put("cjlx", cjlx);
        TrApi.queryWorkerInfo(this, params, "AddTiChengFang");
    }

    public void onEvent(WorkerInfoEvent event) {
        // Only events tagged for this screen are handled, so results requested with another tag
        // are ignored here.
        if (event.type.equalsIgnoreCase("AddTiChengFang")) {
            if (event.success) {

                // The first occurrence of the query after the fixed prefix is highlighted. For "张" with 3 hits the text
                // is "共找到 张 3个搜索结果" and the span covers index 4 to 5.
                String s = "共找到 " + searchName + " " + event.list.size() + "个搜索结果";

                int fstart = -1;

                if (!TextUtils.isEmpty(searchName)) {
                    fstart = s.indexOf(searchName, "共找到 ".length());
                }

                if (fstart != -1) {
                    int fend = fstart + searchName.length();
                    SpannableStringBuilder style = new SpannableStringBuilder(s);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    searchTitle.setText(style);
                } else {
                    searchTitle.setText(s);
                }

                // The adapter receives the returned list; failures show the server message unless
                // responseCode is "99999".
                searchAdapter.updateData(event.list);
            } else {
                if (!"99999".equals(event.responseCode))
                    ToastUtil.showToast(this, event.responseMsg);
            }
        }
    }

    /**
     * The local flag is separate from the field isCommit; it becomes true only when all three
     * required inputs are present and the ratio is at most 100.
     */
    private boolean checkData() {
        boolean isCommit = false;

        if (bean == null) {
            bean = new Cjyjfy();
        }

        // Checks run in order: split-type label, worker label, then ratio, so the toast names the
        // first missing input.
        if (!TextUtils.isEmpty(mTvTcfSelect.getText().toString())) {
            // Stores the values kept from the picker event or from binding, not the label text
            // that was tested.
            bean.setFyTypeStr(fyTypeStr);
            bean.setTcfType(fyType);

            if (!TextUtils.isEmpty(mTvTcfName.getText().toString())) {
                bean.setWorkerName(mWorkerInfo.getWorkerName());
                bean.setWorkerId(mWorkerInfo.getWorkerId());
                bean.setDeptName(mWorkerInfo.getDeptName());
                bean.setDeptId(mWorkerInfo.getDeptId());
                bean.setPhone(mWorkerInfo.getPhone());

                if (!TextUtils.isEmpty(mEditBl.getText().toString())) {
                    // 100 is accepted and 100.5 is rejected; a rejected ratio leaves the scale and
                    // amount fields of the bean unchanged.
                    if (Double.parseDouble(mEditBl.getText().toString()) > 100) {
                        ToastUtil.showToast(this, "提成比例不能大于100%");
                    } else {
                        bean.setScale(mEditBl.getText().toString());

                        if (!TextUtils.isEmpty(mTvJhys.getText().toString())) {
                            // The stored amounts are the formatted label texts, not the double
                            // fields jhys and jhyj.
                            bean.setJhys(mTvJhys.getText().toString());
                        } else {
                            ToastUtil.showToast(this, "计划营收计算失败");
                        }

                        if (!TextUtils.isEmpty(mTvJhyj.getText().toString())) {
                            bean.setJhyj(mTvJhyj.getText().toString());
                        } else {
                            ToastUtil.showToast(this, "计划业绩计算失败");
                        }

                        isCommit = true;
                    }
                } else {
                    ToastUtil.showToast(this, "请输入提成比例");
                }
            } else {
                ToastUtil.showToast(this, "请选择提成人员");
            }
        } else {
            ToastUtil.showToast(this, "请选择提成方");
        }

        return isCommit;
    }



    /**
     * Adds the amount recalculation to GuideTextWatcher's handling of the ratio field.
     */
    private class MyEditTextWatcher extends GuideTextWatcher {
        private EditText view;

        public MyEditTextWatcher(EditText view, int length) {
            super(view, length);
            this.view = view;
        }

        public MyEditTextWatcher(EditText view) {
            super(view);
            this.view = view;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Runs after the base class has handled the change, so calculateData reads the field
            // text as it stands afterwards.
            calculateData();
        }
    }
}
