/*
 * Builds the base-information form of a transaction report inside an AddTransactionReport host,
 * whose fields it reads and writes throughout. Amount edits rerun calculateData, which fills in
 * the unit price, the standard and planned commissions and the ratio. Tapping mTvZdr or mTvYhgbh
 * opens a full-screen search popup whose keystrokes send TrApi requests, and the results come back
 * as EventBus events into the matching onEvent method. Selector picks and the subscription time
 * arrive through onEvent(AddBaseInfoSelectEvent) and the Handler. checkData then validates the
 * form in order and copies the values into the host's mAddTr.
 */
package com.belrario.deal.library.transactionReport.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragment;
import com.belrario.deal.library.R;
import com.belrario.deal.library.base.widget.DatePickerPopWindow;
import com.belrario.deal.library.base.widget.GuideTextWatcher;
import com.belrario.deal.library.transactionReport.activity.AddTransactionReport;
import com.belrario.deal.library.transactionReport.adapter.WorkerSearchAdapter;
import com.belrario.deal.library.transactionReport.adapter.YhBhSearchAdapter;
import com.belrario.deal.library.transactionReport.api.TrApi;
import com.belrario.deal.library.transactionReport.entity.WorkerInfo;
import com.belrario.deal.library.transactionReport.event.AddBaseInfoSelectEvent;
import com.belrario.deal.library.transactionReport.event.WorkerInfoEvent;
import com.belrario.deal.library.transactionReport.event.YhBhEvent;
import com.belrario.deal.library.transactionReport.utils.TrUtils;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 录入交易报告
 */

public class BaseInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Serves as the type given to DatePickerPopWindow and as the msg.what value the handler
     * matches, so the picked time reaches mTvRgsj only while both uses share this value.
     */
    public static final int RENGOU_TIME = 211;
    private View rootView = null;
    private TextView mTvWyytSelect;
    private TextView mTvCqxzSelect;
    private TextView mWyytIndex;
    private TextView mTvCqxzIndex;
    private TextView mTvCjjIndex;
    private View mLineCjj;
    private TextView mDwCjj;
    private EditText mEditCjj;
    private TextView mTvCjdjIndex;
    private View mLineCjdj;
    private TextView mDwCjdj;
    private TextView mTvCjdj;
    private TextView mTvQyjIndex;
    private View mLineQyj;
    private TextView mDwQyj;
    private EditText mEditQyj;
    private TextView mTvFkfsIndex;
    private TextView mTvFkfsSelect;
    private TextView mRgsjIndex;
    private TextView mTvRgsj;
    private TextView mZdrIndex;
    private TextView mTvZdr;
    private TextView mYhgbhIndex;
    private TextView mTvYhgbh;
    private TextView mTvYjdsIndex;
    private View mLineYjds;
    private TextView mDwYjds;
    private EditText mEditYjds;
    private TextView mTvTjyjIndex;
    private View mLineTjyj;
    private TextView mDwTjyj;
    private EditText mEditTjyj;
    private TextView mTvXjjzeIndex;
    private View mLineXjjze;
    private TextView mDwXjjze;
    private EditText mEditXjjze;
    private TextView mTvYljeIndex;
    private View mLineYlje;
    private TextView mDwYlje;
    private EditText mEditYlje;
    private TextView mTvBzyjIndex;
    private TextView mTvBzyj;
    private TextView mTvZylIndex;
    private TextView mTvZyl;
    private TextView mTvJhzyjIndex;
    private TextView mTvJhzyj;
    private EditText mEditBz;
    /**
     * Set in onActivityCreated; every cast in this class treats it as an AddTransactionReport,
     * which supplies cjlx, jzmj, jhzyj and the mAddTr record that checkData fills.
     */
    private Activity activity;
    /**
     * Set to null after a pick, an OK tap or a background touch, so the next tap on mTvZdr builds
     * a fresh popup through initPopupWindow.
     */
    private PopupWindow searchWindow;
    /**
     * Last keyword typed in the worker popup; it outlives dismissal so reopening refills the box,
     * is cleared only by OK, and supplies the highlighted word in the result title.
     */
    private String searchName;
    private RecyclerView searchListView;
    private TextView searchTitle;
    private WorkerSearchAdapter searchAdapter;
    /**
     * Assigned only when a worker is tapped in the result list; checkData takes the name and id
     * from here rather than from mTvZdr's text, and rejects the form while it is null.
     */
    private WorkerInfo mWorkerInfo;
    private TextView mTvZylDw;
    private TextView mTvSszyj;
    private TextView mTvSszyjDw;
    private TextView mTvSszyjIndex;
    private TextView mTvJhzyjDw;
    private TextView mTvBzyjDw;

    /**
     * Codes for the three selector rows, written by onEvent(AddBaseInfoSelectEvent) and copied by
     * checkData, which tests the visible row text, not these fields, for emptiness.
     */
    private String wyyt;
    private String cqxz;
    private String fkfs;

    /**
     * Takes no arguments; all data comes from the host activity and from events after the view
     * exists.
     */
    public static BaseInfoFragment newInstance() {
        BaseInfoFragment fragment = new BaseInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_info_deallib, container, false);
        // Paired with unregister in onDestroyView, so search results and selector picks reach the
        // onEvent methods only while the view exists; EventBus routes each event to the public
        // onEvent whose parameter type matches.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Has to be assigned before initView, because initView casts it to build the selector
        // listeners.
        activity = this.getActivity();
        initView();
    }

    private void initView() {
        mWyytIndex = (TextView) rootView.findViewById(R.id.wyyt_index);
        mTvWyytSelect = (TextView) rootView.findViewById(R.id.tv_wyyt_select);
        mTvCqxzIndex = (TextView) rootView.findViewById(R.id.tv_cqxz_index);
        mTvCqxzSelect = (TextView) rootView.findViewById(R.id.tv_cqxz_select);
        mTvCjjIndex = (TextView) rootView.findViewById(R.id.tv_cjj_index);
        mLineCjj = (View) rootView.findViewById(R.id.line_cjj);
        mDwCjj = (TextView) rootView.findViewById(R.id.dw_cjj);
        mEditCjj = (EditText) rootView.findViewById(R.id.edit_cjj);
        mTvCjdjIndex = (TextView) rootView.findViewById(R.id.tv_cjdj_index);
        mLineCjdj = (View) rootView.findViewById(R.id.line_cjdj);
        mDwCjdj = (TextView) rootView.findViewById(R.id.dw_cjdj);
        mTvCjdj = (TextView) rootView.findViewById(R.id.tv_cjdj);
        mTvQyjIndex = (TextView) rootView.findViewById(R.id.tv_qyj_index);
        mLineQyj = (View) rootView.findViewById(R.id.line_qyj);
        mDwQyj = (TextView) rootView.findViewById(R.id.dw_qyj);
        mEditQyj = (EditText) rootView.findViewById(R.id.edit_qyj);
        mTvFkfsIndex = (TextView) rootView.findViewById(R.id.tv_fkfs_index);
        mTvFkfsSelect = (TextView) rootView.findViewById(R.id.tv_fkfs_select);
        mRgsjIndex = (TextView) rootView.findViewById(R.id.rgsj_index);
        mTvRgsj = (TextView) rootView.findViewById(R.id.tv_rgsj);
        mZdrIndex = (TextView) rootView.findViewById(R.id.zdr_index);
        mTvZdr = (TextView) rootView.findViewById(R.id.tv_zdr);
        mYhgbhIndex = (TextView) rootView.findViewById(R.id.yhgbh_index);
        mTvYhgbh = (TextView) rootView.findViewById(R.id.edit_yhgbh);
        mTvYjdsIndex = (TextView) rootView.findViewById(R.id.tv_yjds_index);
        mLineYjds = (View) rootView.findViewById(R.id.line_yjds);
        mDwYjds = (TextView) rootView.findViewById(R.id.dw_yjds);
        mEditYjds = (EditText) rootView.findViewById(R.id.edit_yjds);
        mTvTjyjIndex = (TextView) rootView.findViewById(R.id.tv_tjyj_index);
        mLineTjyj = (View) rootView.findViewById(R.id.line_tjyj);
        mDwTjyj = (TextView) rootView.findViewById(R.id.dw_tjyj);
        mEditTjyj = (EditText) rootView.findViewById(R.id.edit_tjyj);
        mTvXjjzeIndex = (TextView) rootView.findViewById(R.id.tv_xjjze_index);
        mLineXjjze = (View) rootView.findViewById(R.id.line_xjjze);
        mDwXjjze = (TextView) rootView.findViewById(R.id.dw_xjjze);
        mEditXjjze = (EditText) rootView.findViewById(R.id.edit_xjjze);
        mTvYljeIndex = (TextView) rootView.findViewById(R.id.tv_ylje_index);
        mLineYlje = (View) rootView.findViewById(R.id.line_ylje);
        mDwYlje = (TextView) rootView.findViewById(R.id.dw_ylje);
        mEditYlje = (EditText) rootView.findViewById(R.id.edit_ylje);
        mTvBzyjIndex = (TextView) rootView.findViewById(R.id.tv_bzyj_index);
        mTvBzyjDw = (TextView) rootView.findViewById(R.id.tv_bzyj_dw);
        mTvBzyj = (TextView) rootView.findViewById(R.id.tv_bzyj);
        mTvZylIndex = (TextView) rootView.findViewById(R.id.tv_zyl_index);
        mTvZylDw = (TextView) rootView.findViewById(R.id.tv_zyl_dw);
        mTvZyl = (TextView) rootView.findViewById(R.id.tv_zyl);
        mTvJhzyjIndex = (TextView) rootView.findViewById(R.id.tv_jhzyj_index);
        mTvJhzyjDw = (TextView) rootView.findViewById(R.id.tv_jhzyj_dw);
        mTvJhzyj = (TextView) rootView.findViewById(R.id.tv_jhzyj);
        mEditBz = (EditText) rootView.findViewById(R.id.edit_bz);

        // Only these three views use this fragment's onClick: worker search, date picker and
        // number search.
        mTvZdr.setOnClickListener(this);
        mTvRgsj.setOnClickListener(this);
        mTvYhgbh.setOnClickListener(this);

        // Each selector uses an inner listener class of the host, bound to this host instance,
        // given the target TextView, a numeric kind and a dialog title; the chosen code comes back
        // separately as an AddBaseInfoSelectEvent.
        mTvWyytSelect.setOnClickListener(((AddTransactionReport) activity).new TextOnClickListener(mTvWyytSelect, null, 105, "物业用途"));
        mTvCqxzSelect.setOnClickListener(((AddTransactionReport) activity).new TextOnClickListener(mTvCqxzSelect,  null, 106, "产权性质"));
        mTvFkfsSelect.setOnClickListener(((AddTransactionReport) activity).new TextOnClickListener(mTvFkfsSelect, null, 108, "付款方式"));

        // Each amount field gets a MyEditTextWatcher, so any edit reruns calculateData; the number
        // is passed on to GuideTextWatcher.
        mEditCjj.addTextChangedListener(new MyEditTextWatcher(mEditCjj, 12));
        mEditQyj.addTextChangedListener(new MyEditTextWatcher(mEditQyj, 12));
        mEditTjyj.addTextChangedListener(new MyEditTextWatcher(mEditTjyj, 12));
        mEditXjjze.addTextChangedListener(new MyEditTextWatcher(mEditXjjze, 12));
        mEditYlje.addTextChangedListener(new MyEditTextWatcher(mEditYlje, 12));

        // The points field passes 6 to GuideTextWatcher where the amount fields pass 12.
        mEditYjds.addTextChangedListener(new MyEditTextWatcher(mEditYjds, 6));
    }

    /**
     * 监听点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // For both popups a tap while it is showing only dismisses it; the field stays non-null,
        // but the next tap sees isShowing false and builds a new one.
        int vId = v.getId();
        if (vId == R.id.tv_zdr) {
            try {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                    return;
                } else {
                    initPopupWindow();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (vId == R.id.tv_rgsj) {
            //认购时间
            showTimeSelect(RENGOU_TIME);
        } else if (vId == R.id.edit_yhgbh) {
            if (searchWindowYh != null && searchWindowYh.isShowing()) {
                searchWindowYh.dismiss();
                return;
            } else {
                initYhPopupWindow();
            }
        }
    }

    /**
     * 监听选择事件
     *
     * @param event
     */
    public void onEvent(AddBaseInfoSelectEvent event) {
        // Names other than these three are ignored and leave the stored codes as they were; a
        // later pick for the same row overwrites the earlier code.
        switch (event.name) {
            case "wyyt":
                wyyt = String.valueOf(event.key);
                break;
            case "cqxz":
                cqxz = String.valueOf(event.key);
                break;
            case "fkfs":
                fkfs = String.valueOf(event.key);
                break;
        }
    }

    /**
     * 认购时间选择
     *
     * @param type
     */
    private void showTimeSelect(int type) {
        try {
            // The picker gets the handler and the type, and its result is expected as a Message
            // whose what equals that type.
            DatePickerPopWindow popWindowStart = new DatePickerPopWindow(activity, false, 0x0b2,
                    handler, type, null);
            WindowManager.LayoutParams lpStart = activity.getWindow().getAttributes();
            // Dims the whole window to half opacity while the picker is open; the dismiss listener
            // below sets alpha back to 1 however the picker closes.
            lpStart.alpha = 0.5f;
            activity.getWindow().setAttributes(lpStart);
            // Needs R.id.content_main in the host layout as the anchor; any exception in this
            // method is printed and swallowed, so no picker appears.
            popWindowStart.showAtLocation((View) activity.findViewById(R.id.content_main),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popWindowStart
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = activity.getWindow()
                                    .getAttributes();
                            lp.alpha = 1f;
                            activity.getWindow().setAttributes(lp);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment; only
     * RENGOU_TIME messages are used, and their obj has to be a String or the cast throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            msg.getData();
            switch (msg.what) {
                case RENGOU_TIME:
                    mTvRgsj.setText((String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * State for the number search, parallel to the worker search fields, so the two popups and
     * their keywords never overwrite each other.
     */
    private PopupWindow searchWindowYh;
    private String searchNameYh;
    private RecyclerView searchListViewYh;
    private TextView searchTitleYh;
    private YhBhSearchAdapter searchAdapterYh;

    /**
     * 打开编号搜索列表
     */
    private void initYhPopupWindow() {
        // Inflated with no parent because the view becomes the popup's content; the adapter starts
        // empty and is filled only by onEvent(YhBhEvent).
        View searchView = activity
                .getLayoutInflater().inflate(R.layout.popwindow_yhbh_search_deallib, null);
        searchTitleYh = (TextView) searchView.findViewById(R.id.search_title);
        searchListViewYh = (RecyclerView) searchView.findViewById(R.id.listview_search);
        searchListViewYh.setLayoutManager(new LinearLayoutManager(activity));
        searchListViewYh.setHasFixedSize(true);
        searchListViewYh.setItemAnimator(new DefaultItemAnimator());
        searchAdapterYh = new YhBhSearchAdapter(activity, new ArrayList<String>());
        searchAdapterYh.setOnItemClickListener(new YhBhSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(String bean) {
                // Hides the keyboard on a later pass of the message loop, after this click
                // finishes; the popup is then closed and nulled before the chosen string goes into
                // mTvYhgbh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.hideSoftInputFromWindow(activity);
                    }
                }, 0);
                if (searchWindowYh != null && searchWindowYh.isShowing()) {
                    searchWindowYh.dismiss();
                    searchWindowYh = null;
                }
                mTvYhgbh.setText(bean);
            }
        });
        searchListViewYh.setAdapter(searchAdapterYh);
        // Touches that reach the popup root itself, such as the translucent area, close it;
        // returning false lets the event carry on to the default handling.
        searchView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (searchWindowYh != null && searchWindowYh.isShowing()) {
                    searchWindowYh.dismiss();
                    searchWindowYh = null;
                }
                return false;
            }
        });
        // Full-screen and focusable so the search box can take keyboard input, with the
        // half-transparent background covering the screen behind the panel.
        searchWindowYh = new PopupWindow(searchView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        searchWindowYh.setOutsideTouchable(true);
        searchWindowYh.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindowYh.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.half_transparent)));
        // The negative y offset equal to the title bar height moves the popup up by that much, so
        // it starts at the top of title_layout and covers it instead of opening below it.
        searchWindowYh.showAsDropDown(activity.findViewById(R.id.title_layout), 0,
                -activity.findViewById(R.id.title_layout).getHeight());
        searchWindowYh.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Posted with zero delay so the keyboard toggle runs after the popup has been shown and
        // laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 自动弹出键盘
                ((InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0,
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
        View contentView = searchWindowYh.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView okBtn = (TextView) contentView.findViewById(R.id.btn_ok);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);
        // The previous keyword is restored and the cursor moved to its end before the watcher
        // below is attached, so refilling sends no request and the list stays empty until the text
        // is edited.
        searchEdt.setText(searchNameYh);
        Editable editable = searchEdt.getText();
        Selection.setSelection(editable, editable.length());
        // OK only closes the popup and clears the stored keyword so the next opening starts blank;
        // mTvYhgbh keeps whatever it showed.
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (searchWindowYh != null && searchWindowYh.isShowing()) {
                    searchNameYh = "";
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.hideSoftInputFromWindow(activity);
                        }
                    }, 0);
                    searchWindowYh.dismiss();
                    searchWindowYh = null;
                }
            }
        });
        // 搜索监听
        searchEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Stores the raw text and toggles the clear icon; afterTextChanged then replaces
                // it with trimmed text, so typing " 12 " leaves "12" and sends term "12", while
                // all-space text keeps the spaces and sends nothing.
                if (s.length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                    searchNameYh = s.toString();
                } else {
                    searchDel.setVisibility(View.GONE);
                    searchNameYh = "";
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves non-blank text sends a new request while the popup is
                // showing; responses to earlier keystrokes also refresh the list when they arrive.
                if (searchEdt.getText().toString().trim().length() > 0) {
                    searchNameYh = searchEdt.getText().toString().trim();
                    if (searchWindowYh != null && searchWindowYh.isShowing()) {
                        getYhBhListData(searchNameYh);
                    }
                }
            }
        });
        // 软键盘监听
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; the search key repeats the current query, and
                // returning false leaves the IME's default handling in place.
                if (3 == actionId) {
                    if (searchEdt.getText().toString().trim().length() > 0) {
                        searchNameYh = searchEdt.getText().toString().trim();
                        if (searchWindowYh != null && searchWindowYh.isShowing()) {
                            getYhBhListData(searchNameYh);
                        }
                    }
                }
                return false;
            }
        });
        // Clearing the box runs the watcher: the icon hides, the keyword becomes empty and no
        // request is sent, so the list keeps its last results.
        searchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdt.setText("");
            }
        });
    }

    /**
     * 关键字搜索编号数据
     */
    private void getYhBhListData(String keyWord) {
        // Sends the keyword as term with the host's cjlx and type "2"; the reply arrives as a
        // YhBhEvent handled by onEvent(YhBhEvent).
        UserPreferenceUtils.getInstance(activity).getWorkerId();
        Map map = new HashMap();
        map.put("term", keyWord);
        map.put("cjlx", ((AddTransactionReport) activity).cjlx);
        map.put("type", "2");
        TrApi.ajaxQueryHtsj(activity, map);
    }

    /**
     * 网络请求回调
     *
     * @param event
     */
    public void onEvent(YhBhEvent event) {
        // Example: keyword "A12" with 2 results gives "共找到 A12 2个搜索结果"; the search starts at index
        // 4, finds "A12" at 4, and characters 4 to 7 turn red.
        if (event.success) {
            String str = "共找到" + " "
                    + this.searchNameYh
                    + " " + event.list.size() + "个搜索结果";
            // Stays -1 when the keyword is empty or null, so the title is shown without a
            // highlight; starting after "共找到 " keeps a keyword such as "找到" from matching at index
            // 1 inside the prefix.
            int fstart = -1;
            if (!TextUtils.isEmpty(searchNameYh)) {
                // The title uses the current searchNameYh, which is the latest typed text and not
                // necessarily the keyword this response was requested for.
                fstart = str.indexOf(searchNameYh, "共找到 ".length());
            }
            if (fstart != -1) {
                int fend = fstart + searchNameYh.length();
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),
                        fstart, fend, 34);
                searchTitleYh.setText(style);
            } else {
                searchTitleYh.setText(str);
            }
            // Replaces the whole list with event.list; a failed response leaves the earlier
            // results on screen.
            searchAdapterYh.updateData(event.list);
        } else if (!"99999".equals(event.responseCode)) {
            // A failed response shows the server message as a toast, except when the response code
            // equals "99999", which shows nothing.
            ToastUtil.showToast(activity, event.responseMsg);
        }
    }

    /**
     * 弹出搜索框布局
     */
    private void initPopupWindow() {
        // Built the same way as initYhPopupWindow, except that the cancel button is hidden, a tap
        // stores a WorkerInfo and the query goes through getCustomerListData.
        View searchView = activity
                .getLayoutInflater().inflate(R.layout.popwindow_worker_search_deallib, null);
        searchTitle = (TextView) searchView.findViewById(R.id.search_title);
        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search);
        searchListView.setLayoutManager(new LinearLayoutManager(activity));
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new WorkerSearchAdapter(activity, new ArrayList<WorkerInfo>());
        searchAdapter.setOnItemClickListener(new WorkerSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(WorkerInfo bean) {
                // Stored before the popup closes, so checkData later uses the same worker whose
                // name mTvZdr shows.
                mWorkerInfo = bean;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.hideSoftInputFromWindow(activity);
                    }
                }, 0);
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                    searchWindow = null;
                }
                mTvZdr.setText(bean.getWorkerName());
            }
        });
        searchListView.setAdapter(searchAdapter);
        searchView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                    searchWindow = null;
                }
                return false;
            }
        });
        searchWindow = new PopupWindow(searchView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        searchWindow.setOutsideTouchable(true);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.half_transparent)));
        searchWindow.showAsDropDown(activity.findViewById(R.id.title_layout), 0,
                -activity.findViewById(R.id.title_layout).getHeight());
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 自动弹出键盘
                ((InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0,
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
        View contentView = searchWindow.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView okBtn = (TextView) contentView.findViewById(R.id.btn_ok);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);
        cancelBtn.setVisibility(View.GONE);
        // As in the number popup, the keyword is restored before the watcher is attached, so
        // reopening sends no request by itself.
        searchEdt.setText(searchName);
        Editable editable = searchEdt.getText();
        Selection.setSelection(editable, editable.length());
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchName = "";
                    new Handler().postDelayed(new Runnable() {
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
        // 搜索监听
        searchEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                    searchName = s.toString();
                } else {
                    searchDel.setVisibility(View.GONE);
                    searchName = "";
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends a worker query on every edit that leaves non-blank text while the popup is
                // showing.
                if (searchEdt.getText().toString().trim().length() > 0) {
                    searchName = searchEdt.getText().toString().trim();
                    if (searchWindow != null && searchWindow.isShowing()) {
                        getCustomerListData(searchName);
                    }
                }
            }
        });
        // 软键盘监听
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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
        searchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdt.setText("");
            }
        });
    }

    /**
     * 关键字搜索员工列表数据
     */
    private void getCustomerListData(String keyWord) {
        UserPreferenceUtils.getInstance(activity).getWorkerId();
        // Sends keyWord, the host's cjlx and type "Y"; the tag "BaseInfoFragment" comes back in
        // event.type, and onEvent(WorkerInfoEvent) compares it to skip results requested by
        // others.
        HashMap map = new HashMap();
        map.put("keyWord", keyWord);
        map.put("cjlx", ((AddTransactionReport) activity).cjlx);
        map.put("type", "Y");
        TrApi.queryWorkerInfo(activity, map, "BaseInfoFragment");
    }

    /**
     * 网络请求返回
     *
     * @param event
     */
    public void onEvent(WorkerInfoEvent event) {
        // Only responses carrying this fragment's tag are used; the comparison ignores case.
        if (event.type.equalsIgnoreCase("BaseInfoFragment")) {
            if (event.success) {
                // Example: for searchName "abc" and 3 results the text is "共找到 abc 3个搜索结果".
                // indexOf from after the prefix gives 4, fend is 7, and those characters are shown
                // in red.
                String str = "共找到" + " "
                        + this.searchName
                        + " " + event.list.size() + "个搜索结果";
                int fstart = -1;
                if (!TextUtils.isEmpty(searchName)) {
                    fstart = str.indexOf(searchName, "共找到 ".length());
                }
                if (fstart != -1) {
                    int fend = fstart + searchName.length();
                    SpannableStringBuilder style = new SpannableStringBuilder(str);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),
                            fstart, fend, 34);
                    searchTitle.setText(style);
                } else {
                    searchTitle.setText(str);
                }
                // Replaces the worker list with the response; failures leave the previous results
                // visible.
                searchAdapter.updateData(event.list);
            } else if (!"99999".equals(event.responseCode)) {
                ToastUtil.showToast(activity, event.responseMsg);
            }
        }
    }

    /**
     * 计算成交单价、标准佣金、计划佣金和折拥率
     * 标准佣金 = 签约价×佣金点数/100 + 现金奖总额 + 套结佣金
     * 计划佣金 = 标准佣金 - 预留金额
     * 折拥率 = 计划佣金/标准佣金*100
     */
    private void calculateData(){
        // Any blank input counts as 0, so the totals can be computed from a partly filled form.
        // Non-blank text must be numeric for Double.valueOf to parse it.
        double total = 0;//成交价
        double dot = 0;//佣金点数
        if(!TextUtils.isEmpty(mEditCjj.getText().toString())) {
            total = Double.valueOf(mEditCjj.getText().toString());
        }
        double qyj = 0;//签约价
        if(!TextUtils.isEmpty(mEditQyj.getText().toString())) {
            qyj = Double.valueOf(mEditQyj.getText().toString());
        }
        if(!TextUtils.isEmpty(mEditYjds.getText().toString())) {
            dot = Double.valueOf(mEditYjds.getText().toString());
        }
        double value1 = 0;//现金奖总额
        if(!TextUtils.isEmpty(mEditXjjze.getText().toString())) {
            value1 = Double.valueOf(mEditXjjze.getText().toString());
        }
        double value2 = 0;//套结佣金
        if(!TextUtils.isEmpty(mEditTjyj.getText().toString())) {
            value2 = Double.valueOf(mEditTjyj.getText().toString());
        }
        double value3 = 0;//预留金额
        if(!TextUtils.isEmpty(mEditYlje.getText().toString())) {
            value3 = Double.valueOf(mEditYlje.getText().toString());
        }
        // Unit price is total divided by the host's jzmj, parsed from its text on each call; for
        // example a price of 1500000 over a jzmj of "120" gives 12500 before priceFormat, a jzmj
        // that fails to parse is printed and leaves the old unit price, and a blank price clears
        // it, which checkData rejects.
        if(!TextUtils.isEmpty(mEditCjj.getText().toString())) {
            try {
                double jzmj = Double.valueOf(((AddTransactionReport) activity).jzmj);
                double text2 = total/jzmj;
                mTvCjdj.setText(String.valueOf(TrUtils.priceFormat(text2)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            mTvCjdj.setText("");
        }
        //标准佣金=签约价×佣金点数/100+现金奖总额+套结佣金
        double text3 = qyj*dot/100+value1+value2;
        // Example: a qyj of 2000000 at 2.5 points with value1 10000 and value2 5000 gives 50000 +
        // 10000 + 5000 = 65000; with value3 5000 the planned commission is 60000.
        mTvBzyj.setText(String.valueOf(TrUtils.priceFormat(text3)));
        //计划佣金=标准佣金-预留金额
        double text5 = text3 - value3;
        ((AddTransactionReport) activity).jhzyj = TrUtils.priceFormat(text5);
        // The formatted planned commission is first stored on the host in jhzyj, and this view
        // shows that same string, so the host and the screen hold one value.
        mTvJhzyj.setText(((AddTransactionReport) activity).jhzyj);
        // The ratio is computed only for a positive standard commission, which avoids dividing by
        // zero; an empty form gives 0 and a cleared ratio, which checkData then rejects. With
        // 60000 and 65000 the ratio is about 92.31 before formatting.
        if(text3 > 0){
            double text4 = text5/text3*100;
            mTvZyl.setText(String.valueOf(TrUtils.priceFormat(text4)));
        }else{
            mTvZyl.setText("");
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recomputes when the fragment is shown again, because the text watchers fire only on
        // edits and the host's jzmj is read only inside calculateData.
        if(!hidden) {
            calculateData();
        }
    }

    /**
     * 检验数据
     *
     */
    public boolean checkData() {
        // Checks run in screen order; the first failure shows a toast and returns false, and
        // values that passed earlier checks stay written in mAddTr. Selector rows test the visible
        // label but store the code received through onEvent.
        if(!TextUtils.isEmpty(mTvWyytSelect.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setWyyt(wyyt);
        }else{
            ToastUtil.showToast(activity, "请选择物业用途");
            return false;
        }
        if(!TextUtils.isEmpty(mTvCqxzSelect.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setCqxz(cqxz);
        }else{
            ToastUtil.showToast(activity, "请选择产权性质");
            return false;
        }
        // The price has to be non-blank and parse to at least 10000: "9999" is rejected and
        // "10000" accepted.
        if(!TextUtils.isEmpty(mEditCjj.getText().toString())&&(Double.parseDouble(mEditCjj.getText().toString())>=10000)){
            ((AddTransactionReport) activity).mAddTr.setCjj(mEditCjj.getText().toString());
        }else{
            ToastUtil.showToast(activity, "请输入不小于1万元的成交价");
            return false;
        }
        // mTvCjdj, mTvBzyj, mTvJhzyj and mTvZyl are filled by calculateData, so these checks rely
        // on it having run on the current input.
        if(!TextUtils.isEmpty(mTvCjdj.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setCjdj(mTvCjdj.getText().toString());
        }else{
            ToastUtil.showToast(activity, "成交单价为空");
            return false;
        }
        if(!TextUtils.isEmpty(mEditQyj.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setBf3(mEditQyj.getText().toString());
        }else{
            ToastUtil.showToast(activity, "请输入签约价");
            return false;
        }

        if(!TextUtils.isEmpty(mTvFkfsSelect.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setZffs(fkfs);
        }else{
            ToastUtil.showToast(activity, "请选择付款方式");
            return false;
        }
        if(!TextUtils.isEmpty(mTvRgsj.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setCjrq(mTvRgsj.getText().toString());
        }else{
            ToastUtil.showToast(activity, "请选择认购时间");
            return false;
        }
        // A visible name alone is not enough; mWorkerInfo has to have been set by tapping a worker
        // in the search list.
        if(!TextUtils.isEmpty(mTvZdr.getText().toString())){
            if(mWorkerInfo != null){
                ((AddTransactionReport) activity).mAddTr.setZdr(mWorkerInfo.getWorkerName());
                ((AddTransactionReport) activity).mAddTr.setZdrId(mWorkerInfo.getWorkerId());
            }else{
                ToastUtil.showToast(activity, "请选择主单人");
                return false;
            }
        }else{
            ToastUtil.showToast(activity, "请选择主单人");
            return false;
        }
        // Optional: a blank value leaves whatever mAddTr already held.
        if(!TextUtils.isEmpty(mTvYhgbh.getText().toString())) {
            ((AddTransactionReport) activity).mAddTr.setYhgfsmbh(mTvYhgbh.getText().toString());
        }

        // The points value has to be non-blank and at most 100: "100" passes and "100.5" fails.
        if(!TextUtils.isEmpty(mEditYjds.getText().toString())&&(Double.parseDouble(mEditYjds.getText().toString())<=100)){
            ((AddTransactionReport) activity).mAddTr.setYzyjds(mEditYjds.getText().toString());
        }else{
            ToastUtil.showToast(activity, "请输入不大于100的佣金点数");
            return false;
        }
        if(!TextUtils.isEmpty(mEditTjyj.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setKhyj(mEditTjyj.getText().toString());
        }else{
            ToastUtil.showToast(activity, "请输入套结佣金");
            return false;
        }
        if(!TextUtils.isEmpty(mEditXjjze.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setXjjze(mEditXjjze.getText().toString());
        }else{
            ToastUtil.showToast(activity, "请输入现金奖总额");
            return false;
        }
        // The same text is stored through both setYzyj and setBf4.
        if(!TextUtils.isEmpty(mEditYlje.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setYzyj(mEditYlje.getText().toString());
            ((AddTransactionReport) activity).mAddTr.setBf4(mEditYlje.getText().toString());
        }else{
            ToastUtil.showToast(activity, "请输入预留金额");
            return false;
        }

        if(!TextUtils.isEmpty(mTvBzyj.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setBzyj(mTvBzyj.getText().toString());
        }else{
            ToastUtil.showToast(activity, "标准佣金错误");
            return false;
        }
        if(!TextUtils.isEmpty(mTvJhzyj.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setJhyj(mTvJhzyj.getText().toString());
        }else{
            ToastUtil.showToast(activity, "计划佣金错误");
            return false;
        }
        // The ratio is blank whenever the standard commission is zero or negative, so such forms
        // stop here.
        if(!TextUtils.isEmpty(mTvZyl.getText().toString())){
            ((AddTransactionReport) activity).mAddTr.setZyl(mTvZyl.getText().toString());
        }else{
            ToastUtil.showToast(activity, "折拥率错误");
            return false;
        }
        // The remark is optional; a blank remark is stored as "" so an earlier remark in mAddTr
        // does not remain.
        if(!TextUtils.isEmpty(mEditBz.getText().toString())) {
            ((AddTransactionReport) activity).mAddTr.setQdbz(mEditBz.getText().toString());
        } else {
            ((AddTransactionReport) activity).mAddTr.setQdbz("");
        }
        // Returned only after every required check has passed and mAddTr holds all the values
        // above.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the subscription started in onCreateView, so events posted after the view is gone
        // no longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Watcher for the amount fields that adds recalculation and price-to-qyj copying to what
     * GuideTextWatcher does.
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
            // GuideTextWatcher handles the change first, and only then are the derived values
            // recomputed.
            super.onTextChanged(s, start, before, count);
            // The editable already holds the new text here, so calculateData reads the updated
            // value of the field being edited.
            calculateData();
            // A change to mEditCjj is copied into mEditQyj; that setText fires mEditQyj's own
            // watcher, which recalculates with the new qyj, because the call above still used the
            // old one. Edits to mEditQyj are not copied back.
            if(view.getId() == R.id.edit_cjj) {
                mEditQyj.setText(s.toString());
            }
        }
    }
}
