/*
 * Marks a viewing record as invalid. It lists the record's person plus any accompanying people,
 * lets the user tick people and type a reason (with five tag shortcuts inserted at the cursor),
 * then submits. initView reads the ConfirmItemBean extra and builds mValidPeopleBeans through
 * getValidPeopleBeans before handing it to the adapter. Check callbacks keep accompanyIdsList in
 * step, and requestData joins that list into actualSeeIds. On a successful response it posts
 * UpdateEvent, sets result code 1 and finishes.
 */
package com.belrario.onsite.seeconfirm.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.seeconfirm.adapter.ValidAdapter;
import com.belrario.onsite.seeconfirm.entities.ConfirmItemBean;
import com.belrario.onsite.seeconfirm.entities.ValidPeopleBean;
import com.belrario.onsite.seeconfirm.event.InValidEvent;
import com.belrario.onsite.seeconfirm.event.UpdateEvent;
import com.belrario.onsite.widget.ListViewForScrollView;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：无效确认
 *
 */
public class InValidActivity extends BaseActivity implements ValidAdapter.OnValidItemClickListener {

    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind and set back to
     * null by unbind in onDestroy.
     */
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.lv_listview)
    ListViewForScrollView lvListview;
    @Bind(R.id.ed_content)
    EditText edContent;
    @Bind(R.id.tv_left_count)
    TextView tvLeftCount;
    @Bind(R.id.tv_tag1)
    TextView tvTag1;
    @Bind(R.id.tv_tag2)
    TextView tvTag2;
    @Bind(R.id.tv_tag3)
    TextView tvTag3;
    @Bind(R.id.tv_tag4)
    TextView tvTag4;
    @Bind(R.id.tv_tag5)
    TextView tvTag5;
    /**
     * Submit trims the reason and rejects it when empty or under 5 characters. For example, "  abc
     * " trims to "abc", length 3, and only shows a toast without sending anything.
     */
    @OnClick({R.id.btn_back,  R.id.tv_right})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                onBackPressed();
                break;
            }
            case R.id.tv_right: {
                String strContent = edContent.getText().toString().trim();
                if (!TextUtils.isEmpty(strContent)) {
                    if (strContent.length() < 5) {
                        ToastUtil.showSingletonToast(this, "无效原因至少5个字");
                        return;
                    }
                    requestData(strContent);
                } else {
                    ToastUtil.showSingletonToast(this, "请输入无效原因");
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Row source for the list; adapter positions passed to the check and phone callbacks index
     * directly into this list.
     */
    private List<ValidPeopleBean> mValidPeopleBeans;
    private ValidAdapter mValidAdapter;
    private ConfirmItemBean mConfirmItemBean;
    private String accompanyIds, actualSeeIds;//陪同id、实际带看id
    /**
     * Ids of currently ticked rows, in tick order; requestData reads it when submitting.
     */
    private List<String> accompanyIdsList = new ArrayList<>();


    /**
     * Runtime class name, passed to RequestHelper as the request tag.
     */
    private final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid);
        // Must follow setContentView, because the binder looks the views up in the layout inflated
        // there.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        tvTitle.setText(getString(R.string.str_see_confirm_invalid_title));
        btnBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_btn_submit));
        // If the extra is absent, no adapter is created and the list stays empty.
        mConfirmItemBean = (ConfirmItemBean) getIntent().getSerializableExtra("ConfirmItemBean");
        if (mConfirmItemBean != null) {
            if (mValidAdapter == null) {
                // The people list is built first so the adapter receives filled rows; the activity
                // then registers itself for check and phone callbacks.
                getValidPeopleBeans(mConfirmItemBean);
                mValidAdapter = new ValidAdapter(this, 2);
                mValidAdapter.add(mValidPeopleBeans);
                lvListview.setAdapter(mValidAdapter);
                mValidAdapter.setOnValidItemClickListener(this);
            } else {
                mValidAdapter.add(mValidPeopleBeans);
            }
        }
        //监听输入的文本
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows 140 minus the current length after every edit, e.g. 12 typed characters
                // show 剩余128字.
                tvLeftCount.setText(String.format("剩余%d字", 140 - s.toString().length()));
            }
        });
    }

    /**
     * The first row is always the record's own person. Accompanying people come from parallel
     * comma-separated id, name and phone strings.
     */
    private void getValidPeopleBeans(ConfirmItemBean confirmItemBeans) {
        mValidPeopleBeans = new ArrayList<>();
        ValidPeopleBean peopleBean = new ValidPeopleBean();
        peopleBean.setId(confirmItemBeans.getPeopleId());
        peopleBean.setName(confirmItemBeans.getPeopleName());
        peopleBean.setPhone(confirmItemBeans.getPeopleMobile());
        mValidPeopleBeans.add(peopleBean);
        if (confirmItemBeans != null && !TextUtils.isEmpty(confirmItemBeans.getAccompanyIds())) {
            if (confirmItemBeans.getAccompanyIds().contains(",")) {
                // Ids are split without a limit, so trailing empty entries are dropped ("1,2,"
                // gives two ids). Names and phones use limit -1, which keeps trailing empty
                // entries ("A,B," gives three), and entry i of each array forms row i.
                String[] ids = confirmItemBeans.getAccompanyIds().split(",");
                String[] names = confirmItemBeans.getAccompanyNames().split(",", -1);
                String[] phones = confirmItemBeans.getAccompanyPhones().split(",", -1);
                for (int i = 0;i < ids.length;i++) {
                    ValidPeopleBean peopleBean1 = new ValidPeopleBean();
                    peopleBean1.setId(ids[i]);
                    peopleBean1.setName(names[i]);
                    peopleBean1.setPhone(phones[i]);
                    mValidPeopleBeans.add(peopleBean1);
                }
            } else {
                // Without a comma there is one accompanying person, built from the whole id, name
                // and phone strings.
                ValidPeopleBean peopleBean1 = new ValidPeopleBean();
                peopleBean1.setId(confirmItemBeans.getAccompanyIds());
                peopleBean1.setName(confirmItemBeans.getAccompanyNames());
                peopleBean1.setPhone(confirmItemBeans.getAccompanyPhones());
                mValidPeopleBeans.add(peopleBean1);
            }
        }
    }

    @Override
    public void onCheckChanged(View view, boolean isCheck, int position) {
        // Assumes the adapter's positions match mValidPeopleBeans order, as both come from the
        // same list.
        ValidPeopleBean peopleBean = mValidPeopleBeans.get(position);
        if (isCheck) {
            accompanyIdsList.add(mValidPeopleBeans.get(position).getId());
        } else {
            // remove(Object) removes only the first entry equal to this id string.
            accompanyIdsList.remove(peopleBean.getId());
        }
    }

    @Override
    public void onPhoneClick(View view, int position) {
        // A null or blank number falls through to the "no phone" toast. An exception from
        // startActivity, such as a SecurityException when the call permission is denied, shows the
        // permission toast instead.
        String phoneNum = mValidPeopleBeans.get(position).getPhone();
        if (phoneNum != null) {
            try {
                if (!phoneNum.trim().equals("")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showSingletonToast(InValidActivity.this, "您已禁用APP打电话，请在手机应用权限管理中重新打开");
                return;
            }
        }
        try {
            ToastUtil.showSingletonToast(InValidActivity.this, "无此经纪人联系电话");
        } catch (Exception e) {

        }
    }


    /**
     * Shows the loading dialog, then sends the record id, project id, valid=false, cancel=false,
     * cancelType=5 and the reason as form fields; every callback path closes the dialog.
     */
    private void requestData(String mContent) {
        showLoadDialog(InValidActivity.this, getString(R.string.str_loading_requesting));
        HashMap<String, String> mObjectHashMap = new HashMap<>();
        mObjectHashMap.put("id", "" + mConfirmItemBean.getId());
        mObjectHashMap.put("projectId", "" + mConfirmItemBean.getProjectId());
        mObjectHashMap.put("valid","false");
        mObjectHashMap.put("cancel", "false");
        mObjectHashMap.put("cancelType", "5");
        mObjectHashMap.put("reason", mContent);

        // Joins ticked ids with commas and deletes the last comma, e.g. ["7","9"] → "7,9," →
        // "7,9". When nothing is ticked, the actualSeeIds key is not sent.
        if(accompanyIdsList != null && accompanyIdsList.size() > 0) {
            StringBuilder sbAccompanyIds = new StringBuilder("");
            for (int i = 0; i < accompanyIdsList.size(); i++) {
                sbAccompanyIds.append(accompanyIdsList.get(i)).append(",");
            }
            actualSeeIds = sbAccompanyIds.deleteCharAt(sbAccompanyIds.lastIndexOf(",")).toString();
            mObjectHashMap.put("actualSeeIds", actualSeeIds);
        }

        final String url = "https://api.example/zhuchang/v1/seeRecord/confirm";
        RequestHelper.OkHttpNoteApi(TAG, url, mObjectHashMap,
                new FastJsonCallback(mContext, url, mObjectHashMap) {

                    @Override
                    public void _onError(Throwable e) {
                        // Network or parse failure only toasts and closes the dialog, leaving the
                        // screen open so the user can resubmit.
                        ToastUtil.showToast(InValidActivity.this.mContext, InValidActivity.this.mContext.getString(R.string.str_loadDataFail));
                        closeLoadDialog();
                    }

                    @Override
                    public void onResponse(HttpRes response) {
                        try {
                            if (response.isSuccess()) {
                                // UpdateEvent(false) goes out on the default bus before finishing;
                                // the finally block still closes the dialog despite the return.
                                EventBus.getDefault().post(new UpdateEvent(false));
                                Intent intent = new Intent();
                                setResult(1, intent);
                                finish();
                                return;
                            } else {
                                // Error code "99999" shows no toast; any other code shows the
                                // server message, or the generic failure text when that message is
                                // empty. A null error code makes equals throw, which the catch
                                // turns into the data-exception toast.
                                if (!response.getErrorCode().equals("99999")) {
                                    ToastUtil.showToast(InValidActivity.this.mContext, TextUtils.isEmpty(response.getErrorMsg()) ? InValidActivity.this.mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(InValidActivity.this.mContext, InValidActivity.this.mContext.getString(R.string.str_data_exception));
                        } finally {
                            closeLoadDialog();
                        }
                    }
                }
        );
    }

    public void onEvent(InValidEvent event) {

    }


    @OnClick({R.id.tv_tag1, R.id.tv_tag2, R.id.tv_tag3,R.id.tv_tag4, R.id.tv_tag5})
    public void onClick(View view) {
        // Caret position in the reason field, used as the insert point for the tag text.
        int index = edContent.getSelectionStart(); //获取Cursor的位置
        Editable mEditable = edContent.getText();
        // Stays empty for an unmatched id, so the insert below then adds nothing.
        String str = "";
        switch (view.getId()) {
            case R.id.tv_tag1: {
                str = tvTag1.getText().toString().trim();
                break;
            }
            case R.id.tv_tag2: {
                str = tvTag2.getText().toString().trim();
                break;
            }
            case R.id.tv_tag3: {
                str = tvTag3.getText().toString().trim();
                break;
            }
            case R.id.tv_tag4: {
                str = tvTag4.getText().toString().trim();
                break;
            }
            case R.id.tv_tag5: {
                str = tvTag5.getText().toString().trim();
                break;
            }
            default: {
                break;
            }
        }
        // Inserts at the caret rather than appending, e.g. "ab|cd" with tag "XY" becomes "abXYcd".
        // A selection is not replaced; the text goes in at its start.
        mEditable.insert(index,str);
    }
}
