/*
 * Screen where the user writes a reason for marking an item invalid and submits it. The item
 * arrives as the intent extra "BaobeiItemBean". Confirm trims the text, rejects it if empty or
 * shorter than 5 characters, and otherwise posts the item's id and projectId with valid=false and
 * the reason. On success it toasts the server message, posts UpdateEvent(false), returns result
 * code 1 and finishes. Each of the three tag views inserts its own text at the cursor, and a
 * counter shows 140 minus the current text length.
 */
package com.belrario.onsite.seeconfirm.activity;

import android.content.Intent;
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
import com.belrario.onsite.seeconfirm.entities.BaobeiItemBean;
import com.belrario.onsite.seeconfirm.event.BaobeiInValidEvent;
import com.belrario.onsite.seeconfirm.event.UpdateEvent;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 无效客户
 */
public class BaobeiInValidActivity extends BaseActivity {
    /**
     * The runtime class name, passed to RequestHelper as the request tag.
     */
    private final String TAG = getClass().getName();
    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null in onDestroy.
     */
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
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
    /**
     * Read from the intent in initView. requestData dereferences it, so the launching intent must
     * carry this extra.
     */
    private BaobeiItemBean mBaobeiItemBean;

    @OnClick({R.id.btn_back, R.id.tv_right})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.onBackPressed();
                break;
            case R.id.tv_right:
                // Trimming makes whitespace-only input count as empty. For example, "  abc  "
                // becomes "abc", which is 3 characters and gets the 5-character toast.
                String content = edContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // Length counts characters, so five Chinese characters are enough to pass.
                    if(content.length()<5){
                        ToastUtil.showSingletonToast(this, "无效原因至少5个字");
                        return;
                    }
                    requestData(content);
                } else {
                    ToastUtil.showSingletonToast(this, "请输入无效原因");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baobei_invalid);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        tvTitle.setText(getString(R.string.str_baobei_invalid_title));
        btnBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_btn_confirm));
        mBaobeiItemBean = (BaobeiItemBean) getIntent().getSerializableExtra("BaobeiItemBean");
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so after 12 typed characters it shows 剩余128字.
                tvLeftCount.setText(String.format("剩余%d字", 140 - s.toString().length()));
            }
        });
    }

    private void requestData(String content) {
        showLoadDialog(this, getString(R.string.str_loading_requesting));
        HashMap map = new HashMap();
        // Appending "" turns each value into a string before it goes into the map.
        map.put("id", mBaobeiItemBean.getId() + "");
        map.put("projectId", mBaobeiItemBean.getProjectId() + "");
        map.put("valid", "false");
        map.put("reason", content);
        String url = "https://api.example/zhuchang/v1/customer/confirm";
        // Every failure path of the callback closes the loading dialog that was opened just above.
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(mContext, url, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                // The finally block closes the dialog on success, on a failure code and on an
                // exception alike.
                try {
                    if (response.isSuccess()) {
                        ToastUtil.showSingletonToast(BaobeiInValidActivity.this, response.getErrorMsg());
                        //提交成功 刷新列表
                        EventBus.getDefault().post(new UpdateEvent(false));
                        //返回列表页
                        Intent intent = new Intent();
                        // The caller receives result code 1 with an empty intent.
                        setResult(1, intent);
                        finish();//跳转回前一个页面
                    } else {
                        // Error code "99999" suppresses the toast. A null error code throws here
                        // and ends in the data-exception toast.
                        if (!response.getErrorCode().equals("99999")) {
                            // Falls back to the generic failure text when the server sends no
                            // message.
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                } finally {
                    closeLoadDialog();
                }
            }
        });
    }

    /**
     * Does nothing when a BaobeiInValidEvent arrives.
     */
    public void onEvent(BaobeiInValidEvent event) {

    }

    /**
     * Inserts the tapped tag's trimmed text at the cursor. For example, with the cursor after
     * "abc" in "abcdef" and the tag "到访", the text becomes "abc到访def". If a range is selected, the
     * text goes in at its start and replaces nothing.
     */
    @OnClick({R.id.tv_tag1, R.id.tv_tag2, R.id.tv_tag3})
    public void onClick(View view) {
        //获取光标
        int index = edContent.getSelectionStart();
        //获取EditText的文字
        Editable mEditable = edContent.getText();
        //在光标所在位置插入文字
        String insertStr= "";
        switch (view.getId()) {
            case R.id.tv_tag1:
                insertStr=tvTag1.getText().toString().trim();
                break;
            case R.id.tv_tag2:
                insertStr=tvTag2.getText().toString().trim();
                break;
            case R.id.tv_tag3:
                insertStr=tvTag3.getText().toString().trim();
                break;
        }
        // The insert fires afterTextChanged, so the remaining-count label updates too.
        mEditable.insert(index, insertStr);
    }
}
