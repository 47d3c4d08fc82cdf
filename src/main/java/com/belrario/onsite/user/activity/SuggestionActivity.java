/*
 * Lets the user type a suggestion and submit it for the logged-in worker. The confirm text in the
 * title bar runs verification, which needs a network connection and non-empty input. requestData
 * then shows a loading dialog, posts the worker id and the text, and finishes the screen on
 * success; after a failure the screen stays open with the input kept.
 */
package com.belrario.onsite.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.belrario.onsite.main.entities.LoginBean;
import com.belrario.onsite.user.event.SuggestionEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;

/**
 * des:意见建议
 */

public class SuggestionActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ed_content)
    EditText edContent;

    /**
     * Class name passed to RequestHelper with the request.
     */
    private final String TAG = getClass().getName();

    /**
     * Back closes the screen without sending; confirm sends only if verification passes.
     */
    @OnClick({R.id.btn_back, R.id.tv_right})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                if (verification()) {//校验
                    requestData();
                }
                break;
            default:
        }
    }

    /**
     * Views must be bound before initView sets the title-bar texts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.str_user_suggest_title));
        btnBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        // The right-hand text serves as the confirm button that submits the form.
        tvRight.setText(getString(R.string.str_btn_confirm));
    }

    /**
     * 事件监听
     *
     * @param bean SuggestionEvent
     */
    @SuppressWarnings("unused")
    public void onEvent(SuggestionEvent bean) {

    }

    /**
     * Checks the network first and then the content; the first failure shows its toast and returns
     * false. Input of only spaces passes, since only emptiness is checked.
     */
    private boolean verification() {
        if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
            return false;
        }
        if (TextUtils.isEmpty(edContent.getText().toString())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请输入你的宝贵意见");
            return false;
        }
        return true;
    }

    private void requestData() {
        showLoadDialog(this, getString(R.string.str_loading_requesting));
        // Reads the stored login bean; its worker id identifies who sent the suggestion.
        LoginBean loginBean = UserPreferenceUtils.getInstance(this).getLoginBean();
        HashMap map = new HashMap<>();
        map.put("workerId", loginBean.getWorkerId());
        map.put("content", edContent.getText().toString());
        String url = "https://api.onsite.example/zhuchang/v1/userInfo/suggestion";
        // mContext is inherited from BaseActivity, since this class does not declare it.
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(mContext, url, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                // The dialog is closed before the reply is read, so it also closes if handling the
                // reply throws.
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        ToastUtil.showSingletonToast(SuggestionActivity.this, "提交成功");
                        // Finishing discards the typed text; on failure the screen stays open so
                        // the input can be sent again.
                        finish();
                    } else {
                        // Code 99999 shows no toast; any other failure shows the server's message
                        // or a generic one.
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ?
                                    mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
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
