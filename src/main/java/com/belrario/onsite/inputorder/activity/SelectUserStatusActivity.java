/*
 * Offers two fixed choices for the user status of an order, built from string resources. Choosing
 * the first row opens CheckOrderDetailActivity for orderId at once. Choosing the other row first
 * reports the order through requestData and opens the detail only when the server answers with
 * success. The isOrderDetailFrom extra hides the skip button and makes back reopen the detail
 * page.
 */
package com.belrario.onsite.inputorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.checkorder.activity.CheckOrderDetailActivity;
import com.belrario.onsite.inputorder.adapter.SourceListAdapter;
import com.belrario.onsite.inputorder.entities.SourceListBean;
import com.belrario.onsite.inputorder.event.ChangeOrderStatusEvent;
import com.belrario.onsite.inputorder.event.InputOrderClassFinishEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectUserStatusActivity extends BaseActivity {
    private final String TAG = this.getClass().getName();
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.lv_listview)
    ListView lvListview;
    private Context mContext;
    private String orderId;
    private SourceListAdapter mSourceListAdapter;
    //是否是从订单详情页过来的
    private boolean isOrderDetailFrom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user_status);
        // Bind before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        mContext = this;

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        tvTitle.setText(getString(R.string.str_selectuserstatus_title));
        tvRight.setText(getString(R.string.str_btn_pass));
        isOrderDetailFrom = getIntent().getBooleanExtra("isOrderDetailFrom", false);
        if (isOrderDetailFrom) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
        btnBack.setVisibility(View.VISIBLE);
        orderId = getIntent().getStringExtra("orderId");
        mSourceListAdapter = new SourceListAdapter(this);
        // The row order matters, because the click handler treats position 0 as one answer and
        // every other position as the other.
        List<SourceListBean> tempSourceList = new ArrayList<>();
        tempSourceList.add(new SourceListBean(getString(R.string.str_selectuserstatus_item1)));
        tempSourceList.add(new SourceListBean(getString(R.string.str_selectuserstatus_item2)));
        lvListview.setAdapter(mSourceListAdapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 leaves for the order detail with no request; position 1, the only
                // other row, goes through requestData first.
                if (position == 0) {//有购房意向,跳转至客户详情
                    Intent intent = new Intent(SelectUserStatusActivity.this, CheckOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId + "");
                    startActivity(intent);
                    finish();
                } else {//无购房意向-发送网络请求
                    requestData();
                }
            }
        });
        // The data is given after the adapter is attached; the two rows appear with this call.
        mSourceListAdapter.setData(tempSourceList);
    }

    /**
     * 客户无意向发送网络请求
     */
    private void requestData() {
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        params.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());
        String url = "https://i.onsite.example/zhuchang/v1/order/updateOrderBuy";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable t) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    // On success the detail page opens for the same orderId and this screen
                    // finishes. A failure keeps the user here, with a toast unless the error code
                    // is 99999.
                    if (response.isSuccess()) {// 成功，
                        Intent intent = new Intent(SelectUserStatusActivity.this, CheckOrderDetailActivity.class);
                        intent.putExtra("orderId", orderId + "");
                        startActivity(intent);
                        finish();
                    } else {
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e1) {
                    // Any exception while handling the response is logged and reported with the
                    // data-exception toast, and the screen stays open.
                    e1.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });

    }

    /**
     * 更改来电用户状态事件
     */
    public void onEvent(ChangeOrderStatusEvent event) {
    }

    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                // Skipping opens the order detail and posts InputOrderClassFinishEvent instead of
                // calling finish directly; the handler below finishes on that event.
                Intent intentTuoTou = new Intent(this, CheckOrderDetailActivity.class);
                intentTuoTou.putExtra("orderId", orderId+"");
                startActivity(intentTuoTou);
                EventBus.getDefault().post(new InputOrderClassFinishEvent());
                break;
            default:
                break;
        }
    }

    public void onEvent(InputOrderClassFinishEvent event) {
        Log.d("onSite","SelectUserStatusActivity : onEvent-InputOrderClassFinishEvent");
        finish();
    }

    @Override
    public void onBackPressed() {
        // When this screen came from the order detail, back opens CheckOrderDetailActivity again
        // for orderId without calling finish; otherwise back just closes the screen.
        if (isOrderDetailFrom) {
            Intent intent = new Intent(this, CheckOrderDetailActivity.class);
            intent.putExtra("orderId", orderId + "");
            startActivity(intent);
        } else {
            finish();
        }
    }
}
