/*
 * Shows one refund application. onCreate binds the views, reads refundsId and type from the
 * launching intent, and sets up the attachment grid. It then posts a detail request keyed by
 * refundsId. The parsed RefundDetailBean is kept in mRefundDetailBean: refreshUI copies it into
 * the text views and the grid, and onClick needs it to start a new application for the same order.
 * When the screen is opened from a notification, that notification is cancelled and a stored
 * pending-refund count is lowered by one.
 */
package com.belrario.onsite.refund.avtivity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.checkorder.adapter.GridViewPicAdapter;
import com.belrario.onsite.refund.entities.RefundDetailBean;
import com.belrario.onsite.refund.event.RefundDetailEvent;
import com.belrario.prefs.AppPrefs;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;

/**
 * 退款详情
 */

public class RefundDetailActivity extends BaseActivity {

    /**
     * Full class name, passed to RequestHelper as the request tag.
     */
    private final String TAG = getClass().getName();

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_top_item1)
    TextView tvTopItem1;
    @Bind(R.id.tv_top_item2)
    TextView tvTopItem2;
    @Bind(R.id.tv_top_item3)
    TextView tvTopItem3;
    @Bind(R.id.tv_top_item4)
    TextView tvTopItem4;
    @Bind(R.id.tv_top_item5)
    TextView tvTopItem5;
    @Bind(R.id.tv_top_item6)
    TextView tvTopItem6;
    @Bind(R.id.tv_center1_item1)
    TextView tvCenter1Item1;
    @Bind(R.id.tv_center1_item2)
    TextView tvCenter1Item2;
    @Bind(R.id.tv_center2_item1)
    TextView tvCenter2Item1;
    @Bind(R.id.tv_center2_item2)
    TextView tvCenter2Item2;
    @Bind(R.id.tv_center2_item3)
    TextView tvCenter2Item3;
    @Bind(R.id.tv_center2_item4)
    TextView tvCenter2Item4;
    @Bind(R.id.tv_center2_item5)
    TextView tvCenter2Item5;
    @Bind(R.id.tv_center2_item7)
    TextView tvCenter2Item7;
    @Bind(R.id.tv_center2_item8)
    TextView tvCenter2Item8;
    @Bind(R.id.ly_center2_item8)
    LinearLayout lyCenter2Item8;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.tv_attach_nodata)
    TextView tvAttachNodata;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    private String refundsId;
    /**
     * Taken from the intent extra "type"; only the value msgList changes what back navigation
     * does.
     */
    private String type;
    private GridViewPicAdapter mGridViewPicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before ButterKnife.bind, the fields must be bound
        // before initView uses them, and initView must set refundsId before requestData reads it.
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);
        initView();
        requestData();

        // Defaults to 0 when the extra is absent, and 0 is treated below as "not opened from a
        // notification".
        int notifactionId = getIntent().getIntExtra("notifactionId", 0);
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(getIntent().getIntExtra("notifactionId", 0));


        // Example: a stored count of 3 becomes 2, while a stored 0 would drop to -1 and is clamped
        // back to 0, so the saved value never goes negative.
        if (notifactionId != 0) {
            //获取退款未处理数量
            int tkCount = AppPrefs.get(this).getInt(AppPrefs.TUI_KUANG_COUNT, 0);
            //退款处理完成 减一
            if (--tkCount < 0) {
                tkCount = 0;
            }

            //重新载入 退款处理tab页面消息数量
            AppPrefs.get(this).putInt(AppPrefs.TUI_KUANG_COUNT, tkCount);
        }

    }

    private void initView() {
        tvTitle.setText(getString(R.string.str_refund_detail_title));
        btnBack.setVisibility(View.VISIBLE);
        refundsId = getIntent().getStringExtra("refundsId");
        type = getIntent().getStringExtra("type");
        mGridViewPicAdapter = new GridViewPicAdapter(this, 1);
        mGridViewPicAdapter.setIsRefundApplyFrom(true);
        gridview.setAdapter(mGridViewPicAdapter);

    }

    /**
     * Both bound views reach this method through the generated binder, and the switch on the view
     * id picks the action.
     */
    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_right://  重新申请
                // mRefundDetailBean stays null until a successful response has been parsed, so
                // tapping before the load finishes, or after it fails, shows a toast instead.
                if (mRefundDetailBean != null) {
                    Intent intent = new Intent(this, RefundApplyActivity.class);
                    // The order id is appended to an empty string so that it is passed as a String
                    // extra.
                    intent.putExtra("orderId", mRefundDetailBean.getOrderId() + "");
                    startActivity(intent);
                } else {
                    ToastUtil.showSingletonToast(this, "未查询到订单信息，无法申请退款");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Assigned only in onResponse from the parsed data; it is never cleared afterwards.
     */
    private RefundDetailBean mRefundDetailBean;

    /**
     * 请求数据
     */
    private void requestData() {
        // The loading dialog is closed in both the error path and the response path, including
        // through finally.
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        HashMap<String, String> map = new HashMap<>();
        // Prefixing with an empty string turns a missing id into the literal text "null" rather
        // than a null map value.
        map.put("refundsId", "" + refundsId);

        String url = "https://i.example/zhuchang/v1/refund/detail";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(mContext, url, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    if (response.isSuccess()) {
                        // A null parse result leaves the screen untouched and mRefundDetailBean
                        // null, which makes the reapply button fall back to the toast.
                        mRefundDetailBean = (RefundDetailBean) RequestHelper.dataJson(response.getData(), RefundDetailBean.class);
                        if (mRefundDetailBean != null) {
                            refreshUI(mRefundDetailBean);
                        }

                    } else if (!response.getErrorCode().equals("99999")) {
                        // A failed response shows the server message, or the generic load-failure
                        // text when that message is empty. Error code 99999 shows nothing.
                        ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or from refreshUI end up here and show the
                    // data-exception toast, while finally still closes the dialog.
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                } finally {
                    closeLoadDialog();
                }
            }
        });
    }

    public void onEvent(RefundDetailEvent event) {

    }

    /**
     * The status check runs outside any try, so a null status throws out into onResponse's catch.
     * Each later field has its own try, so one failing getter leaves only that view unchanged.
     */
    private void refreshUI(RefundDetailBean mRefundDetailBean) {
        // A status value of 32 shows the reapply button and the approval-remark row. Any other
        // value makes the button INVISIBLE, which keeps its layout space, and makes the row GONE.
        if (mRefundDetailBean.getStatus().getValue() == 32) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getString(R.string.str_btn_reApply));
            lyCenter2Item8.setVisibility(View.VISIBLE);  //审批备注
        } else {
            tvRight.setVisibility(View.INVISIBLE);
            lyCenter2Item8.setVisibility(View.GONE);  //审批备注

        }

        try {
            // Appending an empty string converts the apply number to text before setText.
            tvNumber.setText(mRefundDetailBean.getApplyNumber() + "");
        } catch (Exception e) {
        }  //申请编号
        try {
            tvTag.setText(mRefundDetailBean.getStatus().getDesc());
        } catch (Exception e) {
        }  //状态

        try {
            tvTopItem1.setText(mRefundDetailBean.getCustomerName());
        } catch (Exception e) {
        }  //客户姓名
        try {
            tvTopItem2.setText(mRefundDetailBean.getCustomerMobile());
        } catch (Exception e) {
        }  //客户手机号
        try {
            tvTopItem3.setText(mRefundDetailBean.getProjectName());
        } catch (Exception e) {
        }  //项目名称
        try {
            tvTopItem4.setText(mRefundDetailBean.getChannel().getDesc());
        } catch (Exception e) {
        }  //渠道
        try {
            // An empty submitter name clears the line even if a mobile exists. Otherwise it reads
            // as the name followed by the mobile in parentheses.
            if (TextUtils.isEmpty(mRefundDetailBean.getPeopleName())) {
                tvTopItem5.setText("");
            } else {
                tvTopItem5.setText(mRefundDetailBean.getPeopleName() + " (" + mRefundDetailBean.getPeopleMobile() + ")");
            }
        } catch (Exception e) {
        }  //提交人
        try {
            tvTopItem6.setText(mRefundDetailBean.getBranchName());
        } catch (Exception e) {
        }  //提交分公司


        try {
            // Prints a yuan sign and two decimals, for example 12.5 becomes ¥12.50. String.format
            // uses the default locale, so the decimal separator follows the device.
            tvCenter1Item1.setText(String.format("\u00A5%.2f", mRefundDetailBean.getReceivable())); //应收
        } catch (Exception e) {
        }
        try {
            tvCenter1Item2.setText(String.format("\u00A5%.2f", mRefundDetailBean.getReceived()));//实收
        } catch (Exception e) {
        }

        try {
            tvCenter2Item1.setText(String.format("\u00A5%.2f", mRefundDetailBean.getAmout())); //退款金额
        } catch (Exception e) {
        }
        try {
            tvCenter2Item2.setText(mRefundDetailBean.getCardHolder());  //持卡人
        } catch (Exception e) {
        }
        try {
            // This line shows the same people-mobile value that the submitter line above uses.
            tvCenter2Item3.setText(mRefundDetailBean.getPeopleMobile());  //电话
        } catch (Exception e) {
        }
        try {
            tvCenter2Item4.setText(mRefundDetailBean.getBank());  //开户银行
        } catch (Exception e) {
        }
        try {
            tvCenter2Item5.setText(mRefundDetailBean.getCardNo());  //银行账号
        } catch (Exception e) {
        }
        try {
            tvCenter2Item7.setText(mRefundDetailBean.getRemark());  //申请备注
        } catch (Exception e) {
        }
        try {
            tvCenter2Item8.setText(mRefundDetailBean.getSpBz());  //审批备注
        } catch (Exception e) {
        }

        //如果附件为空 就显示没有数据 /否则加载数据在gridview上显示
        if (mRefundDetailBean.getAttachments() == null || mRefundDetailBean.getAttachments().size() <= 0) {
            // Null or empty attachments show the no-data text and hide the grid; otherwise the
            // adapter gets the list and the visibilities swap, so the two views always toggle as a
            // pair.
            tvAttachNodata.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.GONE);
        } else {
            mGridViewPicAdapter.setData(mRefundDetailBean.getAttachments());
            gridview.setVisibility(View.VISIBLE);
            tvAttachNodata.setVisibility(View.GONE);
        }

        // The scroll is posted to the current thread's looper rather than run at once, so it
        // happens after the new text has been laid out and the screen starts at the top.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both the back button and system back reach this method. Coming from msgList just closes
        // the screen; any other type, including null, first opens RefundManagerListActivity with
        // empty keywords and status -1.
        if (type != null && type.equals("msgList")) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, RefundManagerListActivity.class);
            intent.putExtra("keywords", "");
            intent.putExtra("status", -1);
            startActivity(intent);
            finish();
        }
    }


}
