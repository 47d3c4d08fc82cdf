/*
 * Lets the user review and edit a customer handed in through the intent extra "customer", then
 * hands the edited customer back. onCreate reads the extras, initView builds the views and both
 * list adapters, getRequire asks TrApi for the customer's requirement list, and bindDataToView
 * copies the customer into the form. mCustomer is shared state: bindDataToView,
 * onEvent(AddCustomerSelectEvent) and checkData all write into it. On the add button, checkData
 * validates the form and fills mCustomer; the type extra then decides whether the customer is
 * posted on EventBus or returned through setResult.
 */
package com.belrario.deal.library.transactionReport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.deal.library.R;
import com.belrario.deal.library.base.utils.DealCommonUtils;
import com.belrario.deal.library.base.widget.DealCommonSelectFragment;
import com.belrario.deal.library.base.widget.NoScrollerListView;
import com.belrario.deal.library.base.widget.SegmentView;
import com.belrario.deal.library.transactionReport.adapter.CustomerInfoRequireListAdapter;
import com.belrario.deal.library.transactionReport.adapter.CustomerInfoTelListAdapter;
import com.belrario.deal.library.transactionReport.api.TrApi;
import com.belrario.deal.library.transactionReport.entity.CustomerEntity;
import com.belrario.deal.library.transactionReport.entity.CustomerRequireEntity;
import com.belrario.deal.library.transactionReport.entity.CustomerTelEntity;
import com.belrario.deal.library.transactionReport.event.AddCustomerSelectEvent;
import com.belrario.deal.library.transactionReport.event.CustomerRequireListEvent;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ShowCustomerInfo extends BaseFragmentActivity implements View.OnClickListener, SegmentView.onSegmentViewClickListener {
    private RelativeLayout mContentMain;
    private LinearLayout mTitleLayout;
    private ImageView mTitleBack;
    private TextView mTitle;
    private ImageView mTitleMore;
    private ImageView mTitleSearch;
    private TextView mTitleRight;
    private TextView mTvShenfen;
    private EditText mTvName;
    private SegmentView mSegmentViewSex;
    private TextView mTvTelSelect;
    private TextView mTvTelCounty;
    private EditText mTvTelNo;
    private TextView mTvZjlx;
    private EditText mTvCardId;
    private RelativeLayout mBtnLayoutAdd;
    private TextView mSfIndex;
    private TextView mNameIndex;
    private TextView mTvZjlxIndex;
    private TextView mZjhmIndex;
    private DealCommonSelectFragment mDuideCommonSelectFragment;
    private CustomerEntity mCustomer;
    private NoScrollerListView mTelList;
    private CustomerInfoTelListAdapter customerInfoTelListAdapter;
    private CustomerInfoRequireListAdapter customerInfoRequireListAdapter;
    private NoScrollerListView mCustomerXuqiuList;
    /**
     * Set just before finishing and never reset, so repeated taps on the add button submit at most
     * once.
     */
    private boolean isCommit = false;
    /**
     * Defaults to -1 when the extra is absent; it is passed back unchanged in the "modify" result
     * so the caller can tell which item was edited.
     */
    private int position;
    /**
     * Holds "add" or "modify" and picks how onClick delivers the customer; any other value skips
     * delivery but the screen still finishes.
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_customer_info_deallib);
        // Failures while reading extras are swallowed, so fields not yet assigned keep their
        // defaults: null customer, position 0 and null type.
        try {
            mCustomer = getIntent().getParcelableExtra("customer");
            position = getIntent().getIntExtra("position", -1);
            type = getIntent().getStringExtra("type");
        } catch (Exception e) {
        }
        // initView must run first, because getRequire's reply handler and bindDataToView both use
        // the adapters it creates.
        initView();
        getRequire();
        bindDataToView();
    }

    private void initView() {
        mContentMain = (RelativeLayout) findViewById(R.id.content_main);
        mTitleLayout = (LinearLayout) findViewById(R.id.title_layout);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitle = (TextView) findViewById(R.id.title);
        mTitleMore = (ImageView) findViewById(R.id.title_more);
        mTitleSearch = (ImageView) findViewById(R.id.title_search);
        mTitleRight = (TextView) findViewById(R.id.titleRight);
        mTvShenfen = (TextView) findViewById(R.id.tv_shenfen);
        mTvName = (EditText) findViewById(R.id.tv_name);
        mSegmentViewSex = (SegmentView) findViewById(R.id.segmentView_sex);
        mTvTelSelect = (TextView) findViewById(R.id.tv_tel_select);
        mTvTelCounty = (TextView) findViewById(R.id.tv_tel_county);
        mTvTelNo = (EditText) findViewById(R.id.tv_tel_no);
        mTvZjlx = (TextView) findViewById(R.id.tv_zjlx);
        mTvCardId = (EditText) findViewById(R.id.tv_card_id);
        mBtnLayoutAdd = (RelativeLayout) findViewById(R.id.btn_layout_add);
        mSfIndex = (TextView) findViewById(R.id.sf_index);
        mNameIndex = (TextView) findViewById(R.id.name_index);
        mTvZjlxIndex = (TextView) findViewById(R.id.tv_zjlx_index);
        mZjhmIndex = (TextView) findViewById(R.id.zjhm_index);
        mTelList = (NoScrollerListView) findViewById(R.id.tel_list);
        mCustomerXuqiuList = (NoScrollerListView) findViewById(R.id.customer_xuqiu_list);
        mTitleBack.setOnClickListener(this);
        mBtnLayoutAdd.setOnClickListener(this);
        mTitle.setText("新增成交报告");
        mTitleMore.setVisibility(View.GONE);
        mTitleSearch.setVisibility(View.GONE);
        mTitleRight.setVisibility(View.GONE);
        mSegmentViewSex.setOnSegmentViewClickListener(this);
        // The codes 101 and 102 are forwarded as the "type" argument of the selection dialog that
        // TextOnClickListener opens.
        mTvShenfen.setOnClickListener(new TextOnClickListener(mTvShenfen, null, 101, "身份类型"));
        mTvZjlx.setOnClickListener(new TextOnClickListener(mTvZjlx, null, 102, "证件类型"));
        customerInfoTelListAdapter = new CustomerInfoTelListAdapter(this, mCustomer);
        mTelList.setAdapter(customerInfoTelListAdapter);
        // Starts with no data; onEvent(CustomerRequireListEvent) fills it once the request
        // returns.
        customerInfoRequireListAdapter = new CustomerInfoRequireListAdapter(this, null);
        mCustomerXuqiuList.setAdapter(customerInfoRequireListAdapter);
        mTvCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is filtered only when the customer's getKhzjlx() value is "1"; other
                // values accept any text.
                if (mCustomer != null && mCustomer.getKhzjlx() != null) {
                    switch (mCustomer.getKhzjlx()) {
                        case "1":
                            // ID card numbers: drop the last character until the input is a valid prefix
                            if (!s.toString().matches("^[0-9]{0,17}[0-9xX]$")) {
                                String rentpriceStr = mTvCardId.getText().toString();
                                if (!TextUtils.isEmpty(rentpriceStr)) {
                                    mTvCardId.setText(rentpriceStr.substring(0, rentpriceStr.length() - 1));
                                    // setText puts the cursor back at the start, so it is moved to
                                    // the end again to keep typing natural.
                                    setedit(1);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Only type 1 is handled. For any other value etext stays null, the instanceof test fails and
     * nothing happens.
     */
    private void setedit(int type) {
        Editable etext = null;
        if (type == 1) {
            etext = mTvCardId.getText();
        }
        if (etext instanceof Spannable) {
            Spannable spanText = (Spannable) etext;
            Selection.setSelection(spanText, etext.length());
        }
    }

    /**
     * Runs only when a customer was passed in. It shows a loading dialog and requests by customer
     * id under the key "cid"; the reply arrives later as a CustomerRequireListEvent.
     */
    private void getRequire() {
        if (mCustomer != null) {
            showLoadDialog(this, "数据请求中...");
            HashMap map = new HashMap<>();
            map.put("cid", mCustomer.getCustomerId());
            TrApi.getCustomerRequire(this, map);
        }
    }

    /**
     * Closes the loading dialog from getRequire. On success it loads the list and reapplies the
     * customer's saved requirement, because bindDataToView ran before this data existed. On
     * failure it shows a toast unless the response code is "99999".
     */
    public void onEvent(CustomerRequireListEvent event) {
        closeLoadDialog();
        if (event.success) {
            customerInfoRequireListAdapter.setData(event.list);
            if (mCustomer != null && mCustomer.getKhxqInfo() != null) {
                customerInfoRequireListAdapter.setSelect(mCustomer.getKhxqInfo());
            }
        } else {
            if (!"99999".equals(event.responseCode))
                ToastUtil.showToast(this, event.responseMsg);
        }
    }

    private void bindDataToView() {
        if (mCustomer != null) {
            customerInfoTelListAdapter.setData(mCustomer);
            if (!TextUtils.isEmpty(mCustomer.getKhsf()))
                mTvShenfen.setText(getResources().getStringArray(R.array.sf_tr)[Integer.parseInt(mCustomer.getKhsf()) - 4]);
            if (!TextUtils.isEmpty(mCustomer.getKhxm()))
                mTvName.setText(mCustomer.getKhxm());
            else mTvName.setText(mCustomer.getSurName() + mCustomer.getName());
            // Sex 1 selects segment 0 and any other value selects segment 1. checkData maps these
            // back as 0 to 1 and 1 to 2.
            if (mCustomer.getSex().intValue() == 1) {
                mSegmentViewSex.setSelectIndex(0);
            } else mSegmentViewSex.setSelectIndex(1);

            // An explicit getKhzjlx() value wins. Codes "1", "2" and "3" set the label, while
            // other codes leave the label empty but still fill the number. Otherwise the first
            // non-empty of getSfz, getJgz and getHz is used, and the matching code is written back
            // so the watcher and checkData can see it.
            if (!TextUtils.isEmpty(mCustomer.getKhzjlx())) {
                switch (mCustomer.getKhzjlx()) {
                    case "1":
                        mTvZjlx.setText("身份证");
                        break;
                    case "2":
                        mTvZjlx.setText("护照");
                        break;
                    case "3":
                        mTvZjlx.setText("军官证");
                        break;
                }
                mTvCardId.setText(mCustomer.getKhzjhm() == null ? "" : mCustomer.getKhzjhm());
            } else if (!TextUtils.isEmpty(mCustomer.getSfz())) {
                mTvZjlx.setText("身份证");
                // The code is written only after setText, so the watcher runs while the old code
                // is still set and does not trim this number.
                mTvCardId.setText(mCustomer.getSfz());
                mCustomer.setKhzjlx("1");
            } else if (!TextUtils.isEmpty(mCustomer.getJgz())) {
                mTvZjlx.setText("军官证");
                mTvCardId.setText(mCustomer.getJgz());
                mCustomer.setKhzjlx("3");
            } else if (!TextUtils.isEmpty(mCustomer.getHz())) {
                mTvZjlx.setText("护照");
                mTvCardId.setText(mCustomer.getHz());
                mCustomer.setKhzjlx("2");
            }

            // Restores phone numbers selected in an earlier visit to this screen.
            if (mCustomer.getSelectTels() != null && mCustomer.getSelectTels().size() > 0)
                customerInfoTelListAdapter.setSelectTel(mCustomer.getSelectTels());
            if (mCustomer.getKhxqInfo() != null)
                customerInfoRequireListAdapter.setSelect(mCustomer.getKhxqInfo());
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.title_back) {
            finish();
        } else if (vId == R.id.btn_layout_add) {
            // Submission needs both an unused isCommit and a passing checkData, which has already
            // copied the form into mCustomer.
            if (!isCommit && checkData()) {
                isCommit = true;
                // "add" marks the customer with type 1 and posts the customer object itself on
                // EventBus. "modify" returns the position and customer to the caller under result
                // code 101.
                switch (type) {
                    case "add":
                        mCustomer.setType(1);
                        EventBus.getDefault().post(mCustomer);
                        break;
                    case "modify":
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        Bundle bundle = new Bundle();//创建Bundle对象
                        bundle.putParcelable("customer", mCustomer);//装入数据
                        intent.putExtras(bundle);//把Bundle塞入Intent里面
                        setResult(101, intent);
                        break;
                }
                finish();
            }
        }
    }

    /**
     * Opens a DealCommonSelectFragment for codes 101 to 103, passing the code and title as
     * arguments. setView2 hands it the target TextView and the optional clear view. Any other code
     * does nothing.
     */
    public class TextOnClickListener implements View.OnClickListener {
        TextView view;
        TextView tvClear;
        int type;
        String title;

        public TextOnClickListener(TextView view, TextView tvClear, int type, String title) {
            this.view = view;
            this.type = type;
            this.title = title;
            this.tvClear = tvClear;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (type) {
                case 101:
                case 102:
                case 103:
                    mDuideCommonSelectFragment = new DealCommonSelectFragment();
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    mDuideCommonSelectFragment.setArguments(bundle);
                    mDuideCommonSelectFragment.setView2(view, tvClear);
                    mDuideCommonSelectFragment.show(getSupportFragmentManager(), "fragment");
                    break;
            }
        }
    }

    /**
     * Left empty because checkData reads the selected segment directly through getSelectIndex.
     */
    @Override
    public void onSegmentViewClick(View v, int position) {

    }

    /**
     * For "shenfen" the key is stored through setKhsf. For "zjlx" it is stored through setKhzjlx
     * and the number field is cleared, since an old number may not fit the new type's rules. Other
     * names are ignored.
     */
    public void onEvent(AddCustomerSelectEvent event) {
        switch (event.name) {
            case "shenfen":
                mCustomer.setKhsf(String.valueOf(event.key));
                break;
            case "zjlx":
                mCustomer.setKhzjlx(String.valueOf(event.key));
                mTvCardId.setText("");
                break;
        }
    }

    /**
     * Checks the fields in screen order and stops at the first problem, showing a toast and
     * returning false. Values are written into mCustomer as each check passes, so a failed check
     * can leave the customer partly updated. It returns true only after a requirement has been
     * chosen.
     */
    private boolean checkData() {
        if (!TextUtils.isEmpty(mTvShenfen.getText().toString())) {
            if (!TextUtils.isEmpty(mTvName.getText().toString().trim())) {
                mCustomer.setKhxm(mTvName.getText().toString().trim());
                if (mSegmentViewSex.getSelectIndex() == 0) {
                    mCustomer.setSex(1);
                } else if (mSegmentViewSex.getSelectIndex() == 1) {
                    mCustomer.setSex(2);
                }
                if (!TextUtils.isEmpty(mTvZjlx.getText().toString())) {
                    if (!TextUtils.isEmpty(mTvCardId.getText().toString().trim())) {
                        // Only code "1" is checked, by DealCommonUtils.verifyIDCard; any failure
                        // there returns false without a toast from this method.
                        switch (mCustomer.getKhzjlx()) {
                            case "1":
                                if(!DealCommonUtils.verifyIDCard(this, mTvCardId.getText().toString().trim()))
                                return false;
                                break;
                            default:
                                break;
                        }
                        mCustomer.setKhzjhm(mTvCardId.getText().toString().trim());
                        if (customerInfoTelListAdapter.getSelectTel() != null && customerInfoTelListAdapter.getSelectTel().size() != 0) {
                            // Joins the selected numbers and types with "|" and drops the trailing
                            // bar. For example, numbers A and B with types 1 and 2 give "A|B" and
                            // "1|2". The list is non-empty at this point, so the substring never
                            // gets a negative end.
                            StringBuffer Khdhhm = new StringBuffer();
                            StringBuffer Khdhhlx = new StringBuffer();
                            for (CustomerTelEntity customerTelEntity : customerInfoTelListAdapter.getSelectTel()) {
                                Khdhhm.append(customerTelEntity.getNo() + "|");
                                Khdhhlx.append(customerTelEntity.getType() + "|");
                            }
                            mCustomer.setKhdhhm(Khdhhm.substring(0, Khdhhm.length() - 1));
                            mCustomer.setKhdhlx(Khdhhlx.substring(0, Khdhhlx.length() - 1));
                            mCustomer.setSelectTels(customerInfoTelListAdapter.getSelectTel());
                            // An empty or missing requirement list shows a toast and falls through
                            // to return false, so the customer cannot be submitted without a
                            // requirement.
                            if (customerInfoRequireListAdapter.getList() != null && customerInfoRequireListAdapter.getList().size() != 0) {
                                if (customerInfoRequireListAdapter.getSelectPosition() == -1) {
                                    ToastUtil.showToast(this, "请选择一条客户需求");
                                    return false;
                                } else {
                                    // getSelectPosition() is known not to be -1 here and is used
                                    // directly as the list index.
                                    mCustomer.setKhxqInfo((CustomerRequireEntity) customerInfoRequireListAdapter.getList().get(customerInfoRequireListAdapter.getSelectPosition()));
                                    return true;
                                }
                            } else {
                                ToastUtil.showToast(this, "此客户尚未添加需求，请先前往客源系统完善客户需求！");
                            }
                        } else ToastUtil.showToast(this, "请选择联系电话");
                    } else ToastUtil.showToast(this, "请输入证件号码");
                } else ToastUtil.showToast(this, "请选择证件类型");
            } else ToastUtil.showToast(this, "请输入姓名");
        } else ToastUtil.showToast(this, "请选择身份");
        // Reached by every failed check except the ID-card and requirement-selection paths, which
        // return false earlier.
        return false;
    }
}
