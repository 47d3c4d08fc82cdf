/*
 * Screen for entering or editing one customer in a deal report. It reads "customer", "position"
 * and "type" from the intent and fills the form from the customer. Identity type, ID type and
 * country are picked in a DealCommonSelectFragment, and onEvent applies the chosen key from an
 * AddCustomerSelectEvent to mCustomer. On save, checkData validates the form and copies its values
 * into mCustomer. The customer is then either posted on EventBus (type "add") or returned with
 * result code 101 and its list position (type "modify"), and the screen closes.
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
import com.belrario.deal.library.base.widget.SegmentView;
import com.belrario.deal.library.transactionReport.entity.CustomerEntity;
import com.belrario.deal.library.transactionReport.event.AddCustomerSelectEvent;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class AddCustomerNew extends BaseFragmentActivity implements View.OnClickListener, SegmentView.onSegmentViewClickListener {
    private ImageView mTitleBack;
    private TextView mTitle;
    private TextView mTitleRight;
    private ImageView mTitleMore;
    private ImageView mTitleSearch;
    private LinearLayout mTitleLayout;
    private RelativeLayout mContentMain;
    private TextView mTvShenfen;
    private EditText mTvName;
    private SegmentView mSegmentViewSex;
    private TextView mTvTelSelect;
    private EditText mTvTelNo;
    private TextView mTvZjlx;
    private EditText mTvCardId;
    private RelativeLayout mBtnLayoutAdd;
    /**
     * Set on the first successful save, so a second tap before the activity finishes does nothing.
     */
    private boolean isCommit = false;

    /**
     * Index of the selected country in the tel_country arrays. The 11-digit phone check runs only
     * when this is 0.
     */
    private int telCountry = 0;
    private DealCommonSelectFragment mDuideCommonSelectFragment;
    private CustomerEntity mCustomer;
    private String type;
    private int position;
    private TextView mTvTelCounty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer_new_deallib);
        try {
            // Missing extras leave mCustomer null, position -1 and type null, and the empty catch
            // ignores any failure here.
            mCustomer = (CustomerEntity) getIntent().getParcelableExtra("customer");
            position = getIntent().getIntExtra("position", -1);
            type = getIntent().getStringExtra("type");
        } catch (Exception e) {

        }
        initView();
        // Binding runs before the null replacement below, so an empty new customer binds nothing.
        // From then on mCustomer is non-null for onEvent and checkData.
        bindDataToView();
        if (mCustomer == null) {
            mCustomer = new CustomerEntity();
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
        mTvShenfen = (TextView) findViewById(R.id.tv_shenfen);
        mTvName = (EditText) findViewById(R.id.tv_name);
        mSegmentViewSex = (SegmentView) findViewById(R.id.segmentView_sex);
        mTvTelSelect = (TextView) findViewById(R.id.tv_tel_select);
        mTvTelCounty = (TextView) findViewById(R.id.tv_tel_county);
        mTvTelNo = (EditText) findViewById(R.id.tv_tel_no);
        mTvZjlx = (TextView) findViewById(R.id.tv_zjlx);
        mTvCardId = (EditText) findViewById(R.id.tv_card_id);
        mBtnLayoutAdd = (RelativeLayout) findViewById(R.id.btn_layout_add);

        mTitleBack.setOnClickListener(this);
        mBtnLayoutAdd.setOnClickListener(this);

        mTitle.setText("新增成交报告");
        mTitleMore.setVisibility(View.GONE);
        mTitleSearch.setVisibility(View.GONE);
        mTitleRight.setVisibility(View.GONE);

        mSegmentViewSex.setOnSegmentViewClickListener(this);
        // Each field opens a select dialog with its own type code: 101 for identity, 103 for
        // country and 102 for ID type.
        mTvShenfen.setOnClickListener(new TextOnClickListener(mTvShenfen,null,101,"身份类型"));
        mTvTelSelect.setOnClickListener(new TextOnClickListener(mTvTelSelect,null,103,"国家/地区"));
        mTvZjlx.setOnClickListener(new TextOnClickListener(mTvZjlx,null,102,"证件类型"));
        mTvCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher does nothing until an ID type is chosen.
                if (mCustomer == null || mCustomer.getKhzjlx() == null) {
                    return;
                }

                switch (mCustomer.getKhzjlx()) {
                    case "1":
                        // For ID type "1", the text may hold at most 18 characters, all digits
                        // except the last, which may be x or X. Invalid text has its last
                        // character removed. Because setText calls this watcher again, trimming
                        // repeats until the text matches or is empty. For example, "12a" becomes
                        // "12".
                        if (!s.toString().matches("^[0-9]{0,17}[0-9xX]$")) {//不符合身份证号格式时删掉最后一位
                            String rentpriceStr = mTvCardId.getText().toString();//获取输入框内的内容
                            if (!TextUtils.isEmpty(rentpriceStr)) {//不为空
                                mTvCardId.setText(rentpriceStr.substring(0, rentpriceStr.length() - 1));//截取输入的数据的数据操作，即删掉最后一位，
                                // setText moves the cursor to the start, so setedit puts it back
                                // at the end of the text.
                                setedit(1);
                            }
                        }
                        break;
                }
            }
        });
    }

    private void bindDataToView(){
        if (mCustomer != null){
            //身份类型
            if(!TextUtils.isEmpty(mCustomer.getKhsf())) {
                switch (mCustomer.getKhsf()) {
                    case "4":
                    case "5":
                    case "6":
                        // Identity codes "4", "5" and "6" map to indexes 0 to 2 of sf_tr, and "9"
                        // maps to index 3. Any other code leaves the field blank, and checkData
                        // then asks for a selection.
                        mTvShenfen.setText(getResources().getStringArray(R.array.sf_tr)[Integer.parseInt(mCustomer.getKhsf()) - 4]);
                        break;
                    case "9":
                        mTvShenfen.setText(getResources().getStringArray(R.array.sf_tr)[Integer.parseInt(mCustomer.getKhsf()) - 6]);
                        break;
                }
            }

            //名称
            if(!TextUtils.isEmpty(mCustomer.getKhxm())){
                mTvName.setText(mCustomer.getKhxm());
            }else {
                // Without a full name, the surname and the given name are joined with no
                // separator.
                mTvName.setText(mCustomer.getSurName()+mCustomer.getName());
            }

            //性别
            if (mCustomer.getSex() != null) {
                // A sex of 1 selects segment 0, and any other non-null value selects segment 1.
                // checkData maps these back to 1 and 2.
                if (mCustomer.getSex() == 1) {
                    mSegmentViewSex.setSelectIndex(0);
                } else {
                    mSegmentViewSex.setSelectIndex(1);
                }
            }

            //证件类型
            if(!TextUtils.isEmpty(mCustomer.getKhzjlx())) {
                int kind = -1;
                switch (mCustomer.getKhzjlx()) {
                    case "1":
                        kind = 0;
                        break;
                    case "2":
                        kind = 1;
                        break;
                    case "3":
                        kind = 2;
                        break;
                }
                switch (kind) {
                    case 0:
                        mTvZjlx.setText("身份证");
                        break;
                    case 1:
                        mTvZjlx.setText("护照");
                        break;
                    case 2:
                        mTvZjlx.setText("军官证");
                        break;
                }
                // The number is only filled in when an ID type is known. This setText also runs
                // the card-number watcher, so a stored type "1" number that fails the pattern is
                // trimmed.
                mTvCardId.setText(mCustomer.getKhzjhm() == null ? "" : mCustomer.getKhzjhm());
            }

            //国家地区
            if (mCustomer.getTelCountry() != null) {
                // The stored country index is used in two parallel arrays, one for the name and
                // one for the dialing code, and is copied to telCountry for the phone-length
                // check.
                mTvTelSelect.setText(getResources().getStringArray(R.array.tel_country_name_tr)[mCustomer.getTelCountry()]);
                mTvTelCounty.setText(getResources().getStringArray(R.array.tel_country_id_tr)[mCustomer.getTelCountry()]);
                telCountry = mCustomer.getTelCountry();
            }

            //电话
            if (!TextUtils.isEmpty(mCustomer.getTelNo())) {
                mTvTelNo.setText(mCustomer.getTelNo());
            }
        }
    }
    private void setedit(int type) {
        Editable text=null;
        // Only type 1 is handled. Any other value leaves text null, so the instanceof check fails
        // and nothing happens.
        if(type == 1) {
            text=mTvCardId.getText();         //文本框中的文本
        }
        if (text instanceof Spannable) {
            Spannable spanText = text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_back) {
            finish();
        } else if (viewId == R.id.btn_layout_add) {//保存
            // checkData writes the form into mCustomer as it validates, so the flag is set only
            // after it passes.
            if (!isCommit && checkData()) {
                isCommit = true;
                switch (type) {
                    case "add":
                        // A new customer gets type 0 and has khxqInfo cleared before it is posted
                        // as the event object itself.
                        mCustomer.setType(0);
                        mCustomer.setKhxqInfo(null);
                        EventBus.getDefault().post(mCustomer);
                        break;
                    case "modify":
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("customer", mCustomer);
                        intent.putExtras(bundle);
                        // For "modify", the edited customer and its original position go back to
                        // the caller with result code 101. Any other type value just closes the
                        // screen.
                        setResult(101, intent);
                        break;
                }
                finish();
            }
        }
    }

    @Override
    public void onSegmentViewClick(View v, int position) {

    }

    public void onEvent(AddCustomerSelectEvent event){
        switch (event.name){
            case "shenfen":
                // The key is stored as text to match the string codes that bindDataToView and
                // checkData switch on.
                mCustomer.setKhsf(String.valueOf(event.key));
                break;
            case "zjlx":
                mCustomer.setKhzjlx(String.valueOf(event.key));
                // The card number is cleared because the format rule in the watcher depends on the
                // ID type.
                mTvCardId.setText("");
                break;
            case "telCountry":
                mCustomer.setTelCountry(event.key);
                // The index is kept in telCountry for the phone-length check, and the dialing code
                // is shown straight away.
                telCountry = event.key;
                mTvTelCounty.setText(getResources().getStringArray(R.array.tel_country_id_tr)[event.key]);
                break;
        }
    }

    private boolean checkData() {
        if (TextUtils.isEmpty(mTvShenfen.getText().toString())) {
            ToastUtil.showToast(this, "请选择身份");
            return false;
        }
        if (TextUtils.isEmpty(mTvName.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入姓名");
            return false;
        }
        // The checks and the writes are interleaved. The name, sex and phone are already stored on
        // mCustomer if a later check fails.
        mCustomer.setKhxm(mTvName.getText().toString().trim());
        mCustomer.setSurName(mTvName.getText().toString().trim());
        if (mSegmentViewSex.getSelectIndex() == 0) {
            mCustomer.setSex(1);
        } else if(mSegmentViewSex.getSelectIndex() == 1) {
            mCustomer.setSex(2);
        }
        if (TextUtils.isEmpty(mTvTelNo.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入手机号码");
            return false;
        }
        // The 11-digit length is required only for the first country. Other countries accept any
        // non-empty number.
        if (telCountry == 0 && mTvTelNo.getText().toString().trim().length() != 11) {
            ToastUtil.showToast(this, "请输入11位手机号码");
            return false;
        }
        // Both phone fields are stored as the shown dialing code, a hyphen and the trimmed number.
        // For a code C and number N this gives "C-N". The bare number is also kept in telNo so
        // bindDataToView can show it again.
        mCustomer.setPhoneNumber(mTvTelCounty.getText().toString() + "-" + mTvTelNo.getText().toString().trim());
        mCustomer.setKhdhhm(mTvTelCounty.getText().toString() + "-" + mTvTelNo.getText().toString().trim());
        mCustomer.setKhdhlx("1");
        mCustomer.setTelNo(mTvTelNo.getText().toString().trim());
        if (TextUtils.isEmpty(mTvZjlx.getText().toString())) {
            ToastUtil.showToast(this, "请选择证件类型");
            return false;
        }
        if (TextUtils.isEmpty(mTvCardId.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入证件号码");
            return false;
        }
        // Only ID type "1" gets a full check from verifyIDCard. The other types accept any
        // non-empty number.
        switch (mCustomer.getKhzjlx()) {
            case "1":
                if (!DealCommonUtils.verifyIDCard(this, mTvCardId.getText().toString().trim())) {
                    return false;
                }
                break;
        }
        mCustomer.setKhzjhm(mTvCardId.getText().toString().trim());
        return true;
    }

    /**
     * Each select field gets its own listener, holding the field, the optional clear view (null at
     * every use here), the dialog type code and the title.
     */
    private class TextOnClickListener implements View.OnClickListener {
        TextView view;
        TextView tvClear;
        int type;
        String title;

        public TextOnClickListener(TextView view,TextView tvClear,  int type, String title){
            this.view = view;
            this.type = type;
            this.title = title;
            this.tvClear = tvClear;
        }
        @Override
        public void onClick(View v) {
            Bundle bundle;
            switch (type){
                case 101:
                case 102:
                case 103:
                    // A new dialog is created on each click. It receives the type and title as
                    // arguments and the clicked view through setView2.
                    mDuideCommonSelectFragment = new DealCommonSelectFragment();
                    bundle = new Bundle();
                    bundle.putInt("type",type);
                    bundle.putString("title", title);
                    mDuideCommonSelectFragment.setArguments(bundle);
                    mDuideCommonSelectFragment.setView2(view,tvClear); //传入被点击的控件
                    mDuideCommonSelectFragment.show(getSupportFragmentManager(), "fragment");
                    break;
            }
        }
    }

}
