/*
 * Shows the customers attached to a transaction report inside an AddTransactionReport screen, and
 * writes them into that screen's mAddTr when checkData is called. When the host's isModify is
 * true, rows can be edited or deleted through started activities whose results come back to
 * onActivityResult. Existing customers are found through a full-screen search popup, and search
 * results arrive on the default EventBus as CustomerInfoListEvent. A posted CustomerEntity is
 * appended to the list. The fragment registers on the bus in onCreateView and unregisters in
 * onDestroyView, so events are delivered only while its view exists.
 */
package com.belrario.deal.library.transactionReport.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragment;
import com.belrario.deal.library.R;
import com.belrario.deal.library.base.utils.PreferenceUtilsDealLib;
import com.belrario.deal.library.base.widget.NoScrollerListView;
import com.belrario.deal.library.transactionReport.activity.AddCustomerNew;
import com.belrario.deal.library.transactionReport.activity.AddTransactionReport;
import com.belrario.deal.library.transactionReport.activity.ContextMenuDealLibActivity;
import com.belrario.deal.library.transactionReport.activity.ShowCustomerInfo;
import com.belrario.deal.library.transactionReport.adapter.CustomerInfoListAdapter;
import com.belrario.deal.library.transactionReport.adapter.CustomerSearchAdapter;
import com.belrario.deal.library.transactionReport.adapter.CustomerSearchHistoryAdapter;
import com.belrario.deal.library.transactionReport.api.TrApi;
import com.belrario.deal.library.transactionReport.entity.AddTr;
import com.belrario.deal.library.transactionReport.entity.CustomerEntity;
import com.belrario.deal.library.transactionReport.event.CustomerInfoListEvent;
import com.belrario.deal.library.transactionReport.utils.TrUtils;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every use of the host goes through a cast to AddTransactionReport, so the fragment must be
 * attached to that activity. The cast fails with a ClassCastException under any other host.
 */
public class CustomerInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView and read by initView, which looks up the list and the two add
     * buttons in it.
     */
    private View rootView = null;
    /**
     * Null until onActivityCreated runs, so nothing that casts or uses it may run earlier.
     */
    private Activity activity;

    private RelativeLayout mBtnLayoutAddOld, mBtnLayoutAddNew;
    private NoScrollerListView mCustomerList;
    // 新增修改相关变量
    public static final int RESULT_CODE_DELETE = 100; // 删除
    /**
     * Request code for both row editors (AddCustomerNew and ShowCustomerInfo); onActivityResult
     * replaces the row at the returned position.
     */
    public static final int RESULT_CODE_MODIFY = 101; // 修改
    /**
     * Often reassigned to the adapter's own list, so edits made through it and through the adapter
     * usually touch the same entries. In read-only mode it holds only the host's single customer.
     */
    private List<CustomerEntity> mList = new ArrayList<>();
    private CustomerInfoListAdapter customerInfoListAdapter;

    // 搜索的参数
    private PopupWindow searchWindow;
    /**
     * The search results list and the history list share one spot in the popup. The history list
     * starts visible, and the first search result hides it.
     */
    private RecyclerView searchListView, searchHistoryListView;
    private CustomerSearchAdapter searchAdapter;
    private CustomerSearchHistoryAdapter searchHistoryAdapter;
    private TextView searchTitle;
    /**
     * Kept across popups, so reopening the search shows the last keyword. Text edits, OK, the
     * keyboard search key and history taps update it, and Cancel resets it to "". It is also the
     * keyword highlighted in the result title and saved to history.
     */
    private String searchName;

    /**
     * Takes no arguments; everything it needs comes from the host activity.
     */
    public static CustomerInfoFragment newInstance() {
        CustomerInfoFragment fragment = new CustomerInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_info_deallib, container, false);
        // Registered here and unregistered in onDestroyView. A recreated view therefore registers
        // again only after the old registration was removed.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Taken here and not earlier, because initView immediately casts it to
        // AddTransactionReport and reads isModify.
        activity = getActivity();
        initView();
    }

    private void initView() {
        mCustomerList = (NoScrollerListView) rootView.findViewById(R.id.customer_list);
        mBtnLayoutAddOld = (RelativeLayout) rootView.findViewById(R.id.btn_layout_add_old);
        mBtnLayoutAddNew = (RelativeLayout) rootView.findViewById(R.id.btn_layout_add_new);
        mBtnLayoutAddOld.setOnClickListener(this);
        mBtnLayoutAddNew.setOnClickListener(this);
        // The adapter receives the same isModify flag that decides, below, whether rows can be
        // clicked at all.
        customerInfoListAdapter = new CustomerInfoListAdapter(activity, ((AddTransactionReport)activity).isModify);
        mCustomerList.setAdapter(customerInfoListAdapter);
        if(((AddTransactionReport)activity).isModify) {
            mCustomerList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                // Returning true consumes the long press, so the short-click listener below does
                // not also open an editor for the same row.
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    boolean value = false;
                    if (i >= 0) {
                        Intent intent = new Intent(activity, ContextMenuDealLibActivity.class);
                        // The row index is sent along and read back in onActivityResult to know
                        // which entry to remove.
                        intent.putExtra("position", i);
                        startActivityForResult(intent, RESULT_CODE_DELETE);
                        value = true;
                    }
                    return value;
                }
            });
            mCustomerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    CustomerEntity bean = (CustomerEntity) customerInfoListAdapter.getList().get(i);
                    // Type 0 entries open the editable AddCustomerNew form. Every other type opens
                    // ShowCustomerInfo. Both are started with "modify" and the row index, and
                    // changeData later treats type 1 specially.
                    if(bean.getType() == 0) {
                        Intent intent = new Intent(activity, AddCustomerNew.class);
                        intent.putExtra("position", i);
                        intent.putExtra("type", "modify");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("customer", bean);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, RESULT_CODE_MODIFY);
                    } else {
                        Intent intent = new Intent(activity, ShowCustomerInfo.class);
                        intent.putExtra("position", i);
                        intent.putExtra("type", "modify");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("customer", bean);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, RESULT_CODE_MODIFY);
                    }
                }
            });
        } else {
            // Read-only mode: the add buttons are hidden and the list shows only the host's
            // mCustomerEntity. The clear keeps it at exactly one entry even if initView runs
            // again.
            mBtnLayoutAddOld.setVisibility(View.GONE);
            mBtnLayoutAddNew.setVisibility(View.GONE);
            if(mList == null) {
                mList = new ArrayList<>();
            }
            mList.clear();
            mList.add(((AddTransactionReport)activity).mCustomerEntity);
            customerInfoListAdapter.setData(mList);
        }
    }

    /**
     * Results are dispatched by request code. If a started screen returns no Intent, data is null,
     * the exception is caught, and the list stays unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == RESULT_CODE_DELETE) {
                // A missing extra defaults to 0, which removes the first row. For example, a
                // returned position of 2 in a list of three removes the last entry.
                int position = data.getIntExtra("position", 0);
                mList = customerInfoListAdapter.getList();
                mList.remove(position);
                customerInfoListAdapter.setData(mList);
            }
            if (requestCode == RESULT_CODE_MODIFY) {
                CustomerEntity mCustomer = data.getParcelableExtra("customer");
                // Defaults to -1 when absent. remove(-1) then throws, the catch absorbs it, and
                // the list is left as it was.
                int position = data.getIntExtra("position",-1);
                mList = customerInfoListAdapter.getList();
                // Removing and re-inserting at the same index replaces the row in place. For
                // example, position 1 in [A,B,C] gives [A,B',C].
                mList.remove(position);
                mList.add(position, mCustomer);
                customerInfoListAdapter.setData(mList);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The "add old" button toggles the search popup: it closes the popup if it is showing and
     * otherwise builds a new one. "Add new" starts AddCustomerNew without a request code, so its
     * outcome never passes through onActivityResult.
     */
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.btn_layout_add_old) {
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

        } else if (vId == R.id.btn_layout_add_new) {
            Intent mIntent = new Intent(activity, AddCustomerNew.class);
            mIntent.putExtra("type", "add");
            startActivity(mIntent);
        }
    }

    /**
     * Builds a fresh popup, with new views and adapters, each time it is opened. searchWindow is
     * nulled after every dismiss, so the next click always reaches this method.
     */
    private void initPopupWindow() {
        View searchView = activity.getLayoutInflater().inflate(R.layout.popwindow_customer_search_deallib, null);
        searchTitle = (TextView) searchView.findViewById(R.id.search_title);
        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search);
        searchListView.setLayoutManager(new LinearLayoutManager(activity));
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new CustomerSearchAdapter(activity, new ArrayList<CustomerEntity>());
        searchAdapter.setOnItemClickListener(new CustomerSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(CustomerEntity bean) {
                // Hiding the keyboard is posted to run after the current click handling. The popup
                // is then closed before ShowCustomerInfo is started with "add".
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
                Intent mIntent = new Intent(activity, ShowCustomerInfo.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("customer", bean);
                mIntent.putExtra("type", "add");
                mIntent.putExtras(bundle);
                activity.startActivity(mIntent);
            }
        });
        searchListView.setAdapter(searchAdapter);

        searchHistoryListView = (RecyclerView) searchView.findViewById(R.id.listview_search_history);
        searchHistoryListView.setLayoutManager(new LinearLayoutManager(activity));
        searchHistoryListView.setHasFixedSize(true);
        searchHistoryListView.setItemAnimator(new DefaultItemAnimator());
        // The history list is loaded from preferences when the popup is built.
        searchHistoryAdapter = new CustomerSearchHistoryAdapter(activity, PreferenceUtilsDealLib.getInstance(activity).getSearchHistory());
        searchHistoryAdapter.setOnItemClickListener(new CustomerSearchHistoryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(String bean) {
                // A history tap runs the same search as the OK button, using the stored string
                // unchanged.
                searchName = bean ;
                getCustomerListData(searchName);
            }
        });
        searchHistoryListView.setAdapter(searchHistoryAdapter);
        // A touch reaching the popup's root view closes it. Returning false lets the touch
        // continue to other handlers.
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
        // The last argument makes the popup focusable, which the EditText needs to receive
        // keyboard input.
        searchWindow = new PopupWindow(searchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        searchWindow.setOutsideTouchable(true);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        // A y offset equal to minus the title bar's height moves the popup up over the bar. For
        // example, a 48px bar gives offset -48, so the popup's top lines up with the bar's top
        // instead of its bottom.
        searchWindow.showAsDropDown(activity.findViewById(R.id.title_layout), 0,
                -activity.findViewById(R.id.title_layout).getHeight());
        // Soft-input mode is applied again after showing. The popup then resizes for the keyboard
        // toggled open by the posted runnable below.
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
        // 搜索
        View contentView = searchWindow.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo);
        final TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        final TextView okBtn = (TextView) contentView.findViewById(R.id.btn_ok);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);
        // Restores the previous keyword and puts the cursor at its end, so the user can keep
        // typing after it.
        searchEdt.setText(searchName);
        Editable editable = searchEdt.getText();
        Selection.setSelection(editable,editable.length());
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK trims the text and ignores an empty or blank keyword, so no request is sent
                // for spaces alone.
                searchName = searchEdt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchName)) {
                    getCustomerListData(searchName);
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Clearing searchName here means the next popup opens with an empty field, unlike a
            // dismiss by touch, which keeps the keyword.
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
        searchEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher stores the raw, untrimmed text. OK and the keyboard search key trim
                // it again before searching. The delete icon is visible only while there is text.
                if (s.length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                    searchName = s.toString() ;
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
            }
        });
        // 调起软键盘之后点击”搜索”
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action searches only when the trimmed text is non-empty and
                // the popup is showing. Returning false leaves the default editor handling in
                // place.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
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
                // Setting empty text fires the watcher, which hides the delete icon and resets
                // searchName to "".
                searchEdt.setText("");
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getCustomerListData(String keyWord) {
        // Sends the keyword and the current worker id to TrApi.queryCustomerInfo. Results are
        // rendered by onEvent(CustomerInfoListEvent) when they arrive on the bus. The keyword is
        // added to the stored history only if TrUtils.isSearchHistory does not already find it.
        // Every caller passes searchName, so the stored string equals keyWord.
        String workerId = UserPreferenceUtils.getInstance(activity).getWorkerId();
        HashMap<String, String> map = new HashMap<>();
        map.put("keyWord", keyWord);
        map.put("workerId", workerId);
        TrApi.queryCustomerInfo(activity, map);
        if (!TrUtils.isSearchHistory(keyWord,
                PreferenceUtilsDealLib.getInstance(activity).getSearchHistory())) {
            PreferenceUtilsDealLib.getInstance(activity).setSearchHistory(searchName);
        }
    }

    /**
     * 搜索结果
     * @param event
     */
    public void onEvent(CustomerInfoListEvent event) {
        // Writes into searchTitle, searchListView and searchAdapter, which exist only after
        // initPopupWindow has run. On failure a toast shows errorMsg, except when errorCode equals
        // "99999".
        if (event.success) {
            List<CustomerEntity> listTemp = new ArrayList<>() ;
            // Customers already on the report are removed first, so both the count in the title
            // and the list show only new choices.
            listTemp.addAll(removeSelectCustomer(event.list));
            // Example: searchName "Li" with 3 remaining results gives "共找到 Li 3个搜索结果", with "Li"
            // in red. The match starts after the fixed prefix, so a keyword that also occurs in
            // the prefix, such as "找到", still colours the keyword itself.
            String str = "共找到 " + searchName + " " + listTemp.size() + "个搜索结果" ;
            // Stays -1 when searchName is empty or null, and the title is then set as plain text
            // with no coloured span.
            int fstart = -1;
            if (!TextUtils.isEmpty(searchName)) {
                fstart = str.indexOf(searchName, "共找到 ".length());
            }
            if (fstart != -1) {
                int fend = fstart + searchName.length();
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                // The span covers exactly the keyword's characters, from fstart up to fstart plus
                // its length.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), fstart, fend,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                searchTitle.setText(style);
            } else {
                searchTitle.setText(str);
            }
            // Once results arrive, the history list is hidden for the rest of this popup's life.
            searchHistoryListView.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
            searchAdapter.updateData(listTemp);
        } else {
            if (!event.errorCode.equals("99999")) {
                ToastUtil.showToast(activity, event.errorMsg);
            }
        }
    }

    /**移除已选的客户**/
    private List<CustomerEntity> removeSelectCustomer(List<CustomerEntity> list) {
        // Returns the results minus any whose customerId matches, ignoring case, the id of a
        // customer already in the adapter. For example, results A,B,C with selected "b" give A,C.
        // Selected entries with an empty id match nothing, and results with a null id are always
        // kept. Empty or null input gives a new empty list. If nothing is selected yet, the input
        // list itself is returned, not a copy.
        List<CustomerEntity> listTemp = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return listTemp;
        } else {
            if (customerInfoListAdapter.getList() != null && customerInfoListAdapter.getList().size() != 0) {
                listTemp.clear();
                listTemp.addAll(list);
                for (CustomerEntity bean : list) {
                    for (CustomerEntity beanTemp : (List<CustomerEntity>) customerInfoListAdapter.getList()) {
                        if (!TextUtils.isEmpty(beanTemp.getCustomerId())) {
                            if (beanTemp.getCustomerId().equalsIgnoreCase(bean.getCustomerId())) {
                                // Removal works on the copy while the loop walks the original, so
                                // the iteration is not disturbed.
                                listTemp.remove(bean);
                            }
                        }
                    }
                }
                return listTemp;
            } else {
                return list;
            }
        }
    }

    /**
     * 新增修改客户返回列表
     *
     */
    public void onEvent(CustomerEntity event) {
        // Appends the posted customer without checking for duplicates. A customer posted twice is
        // therefore listed twice.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(event);
        customerInfoListAdapter.setData(mList);
    }

    /**
     * 保存数据
     */
    public boolean checkData() {
        // Used as the save check: an empty list shows a toast and returns false, leaving mAddTr
        // untouched. Otherwise changeData fills mAddTr from the current list and the method
        // returns true.
        mList = customerInfoListAdapter.getList();
        if (mList == null || mList.size() == 0) {
            ToastUtil.showToast(activity, "请至少添加一条客户信息");
            return false;
        } else {
            changeData(mList);
            return true;
        }
    }

    /**
     * 选择客户信息
     */
    private List<AddTr.CjCustomerInfoEntity> getCjCustomerInfoList(List<CustomerEntity> list) {
        // Converts each list customer, in list order, into one AddTr.CjCustomerInfoEntity. Null
        // phone and null csFromNet become "", and a null language becomes "1". Type 0 entries
        // always get fromNet "6" instead of their own csFromNet.
        List<AddTr.CjCustomerInfoEntity> listTemp = new ArrayList<>();
        for (CustomerEntity customerEntity : list) {
            AddTr.CjCustomerInfoEntity bean = new AddTr.CjCustomerInfoEntity();
            bean.setPpLx(customerEntity.getKhsf());
            bean.setPpName(customerEntity.getKhxm());
            bean.setPpDhhm(customerEntity.getKhdhhm() == null ? "" : customerEntity.getKhdhhm());
            // String.valueOf turns the phone type into text, so whatever getKhdhlx returns is
            // stored as its string form.
            bean.setPpDhlx(String.valueOf(customerEntity.getKhdhlx()));
            bean.setPpJh(customerEntity.getCsMaritalStatus());
            bean.setPpZjlx(customerEntity.getKhzjlx());
            bean.setPpZj(customerEntity.getKhzjhm());
            bean.setPpYy(customerEntity.getCsLanguage() == null ? "1" : customerEntity.getCsLanguage());
            bean.setKhInfoType(String.valueOf(customerEntity.getType()));
            if(customerEntity.getType() == 0) {
                bean.setFromNet("6");
            } else {
                bean.setFromNet(customerEntity.getCsFromNet() == null ? "" : customerEntity.getCsFromNet());
            }
            bean.setPpSex(customerEntity.getSex());
            bean.setCsbh(customerEntity.getCsbh());
            bean.setPid(customerEntity.getCustomerId());
            bean.setLinkid(customerEntity.getId());
            bean.setSfzid(customerEntity.getSfzId());
            bean.setCustomerSource(customerEntity.getCustomerSource());
            listTemp.add(bean);
        }
        return listTemp;
    }

    /**
     * 选择客户信息
     */
    private void changeData(List<CustomerEntity> list) {
        // Only the first type 1 customer supplies the requirement and customer fields. For
        // example, in [new, old X, old Y] only X is used. With no type 1 entry those fields are
        // cleared to "" or null. The converted list of every customer is set on mAddTr in both
        // cases.
        List<CustomerEntity> tempList = new ArrayList<>();
        tempList.addAll(list);
        CustomerEntity mCustomerEntity = null;
        // 判断类型为老客户的客户
        boolean isHasOld = false;
        for (CustomerEntity customerEntity : list) {
            if(customerEntity.getType() == 1) {
                isHasOld = true;
                mCustomerEntity = customerEntity;
                break;
            }
        }
        if(isHasOld) {
            addDataToBean(mCustomerEntity, false);
        } else {
            ((AddTransactionReport)activity).mAddTr.setRequireId("");
            ((AddTransactionReport)activity).mAddTr.setCustomerId("");
            ((AddTransactionReport)activity).mAddTr.setFrom("");
            ((AddTransactionReport)activity).mAddTr.setCsFromNet("");
            ((AddTransactionReport)activity).mAddTr.setCsRefWorkerId("");
            ((AddTransactionReport)activity).mAddTr.setKhxqInfo(null);
            ((AddTransactionReport)activity).mAddTr.setCustomerInfo(null);
        }
        ((AddTransactionReport)activity).mAddTr.setCjCustomerInfo(getCjCustomerInfoList(tempList));
    }

    /**
     * 把客户信息赋值给bean
     */
    private void addDataToBean(CustomerEntity customerEntity, boolean isNewAdd) {
        ((AddTransactionReport)activity).mAddTr.setCustomerInfo(null);
        // Copies the customer's requirement details into a new KhxqInfoEntity, with null strings
        // replaced by "". The entity is set on mAddTr even when the customer has no requirement
        // info; it then stays empty and requireId becomes "". mAddTr's customerInfo is always
        // cleared first.
        AddTr.KhxqInfoEntity khxqInfoEntity = new AddTr.KhxqInfoEntity();
        if (customerEntity.getKhxqInfo() != null) {
            khxqInfoEntity.setXqLxId(String.valueOf(customerEntity.getKhxqInfo().getRqType()));
            khxqInfoEntity.setXqLx(customerEntity.getKhxqInfo().getRqTypeStr() == null ? ""
                    : customerEntity.getKhxqInfo().getRqTypeStr());
            khxqInfoEntity.setYxDdId(customerEntity.getKhxqInfo().getRqCscqpq() == null ? "" : customerEntity.getKhxqInfo().getRqCscqpq());
            khxqInfoEntity.setYxDd(customerEntity.getKhxqInfo().getRqCscqpqName() == null ? "" : customerEntity.getKhxqInfo().getRqCscqpqName());
            khxqInfoEntity.setHxId(customerEntity.getKhxqInfo().getRqHx() == null ? "" : customerEntity.getKhxqInfo().getRqHx());
            khxqInfoEntity.setHx(customerEntity.getKhxqInfo().getRqHxStr() == null ? "" : customerEntity.getKhxqInfo().getRqHxStr());
            // Price and area ranges are joined as "start-end". For example, a start of 100 and an
            // end of 200 give "100-200".
            khxqInfoEntity.setPrice(customerEntity.getKhxqInfo().getRqPriceStart() + "-" + customerEntity.getKhxqInfo().getRqPriceEnd());
            khxqInfoEntity.setYxMj(customerEntity.getKhxqInfo().getRqAreaStart() + "-" + customerEntity.getKhxqInfo().getRqAreaEnd());
            khxqInfoEntity.setZsMdId(customerEntity.getKhxqInfo().getRqBuyPurpose() == null ? "" : customerEntity.getKhxqInfo().getRqBuyPurpose());
            khxqInfoEntity.setZsMd(customerEntity.getKhxqInfo().getRqBuyPurposeStr() == null ? "" : customerEntity.getKhxqInfo().getRqBuyPurposeStr());
            ((AddTransactionReport)activity).mAddTr.setRequireId(customerEntity.getKhxqInfo().getId());
        } else {
            ((AddTransactionReport)activity).mAddTr.setRequireId("");
        }
        ((AddTransactionReport)activity).mAddTr.setCustomerId(customerEntity.getCustomerId() == null ? "" : customerEntity.getCustomerId());
        ((AddTransactionReport)activity).mAddTr.setFrom(String.valueOf(customerEntity.getFrom()) == null ? ""
                : String.valueOf(customerEntity.getFrom()));
        ((AddTransactionReport)activity).mAddTr.setCsFromNet(customerEntity.getCsFromNet() == null
                ? "" : customerEntity.getCsFromNet());
        ((AddTransactionReport)activity).mAddTr.setCsRefWorkerId(customerEntity.getCsRefWorkerId() == null
                ? "" : customerEntity.getCsRefWorkerId());
        ((AddTransactionReport)activity).mAddTr.setKhxqInfo(khxqInfoEntity);
    }

    /**
     * Unregistering here pairs with the registration in onCreateView, so no bus events reach a
     * fragment without a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
