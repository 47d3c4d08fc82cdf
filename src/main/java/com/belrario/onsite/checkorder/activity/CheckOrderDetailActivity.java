/*
 * Shows one order's detail screen and runs the actions offered from it. onCreate binds the views,
 * calls initView to set up adapters and read orderId from the launching intent, and cancels the
 * notification whose id arrived in the intent. Every onResume refetches the detail with
 * requestData and restarts the printer connection. refreshUI repaints each section from the
 * returned bean, which is kept in mCommonOrderDetailBean for later clicks. Click handlers branch
 * on that bean's status values to open follow-up screens, check refundability or open a web page.
 * printRec fetches a receipt and sends it to the printer, whose connection state mhandler tracks
 * in isconnect and hasOnclick.
 */
package com.belrario.onsite.checkorder.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belrario.constant.Config;
import com.belrario.constant.ServiceCode;
import com.belrario.deal.library.base.activity.WebViewActivity;
import com.belrario.deal.library.base.api.DealUrl;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.checkorder.adapter.GridViewPicAdapter;
import com.belrario.onsite.checkorder.adapter.OrderRecorderCzListAdapter;
import com.belrario.onsite.checkorder.adapter.OrderRecorderListAdapter;
import com.belrario.onsite.checkorder.adapter.PayRecorderListAdapter;
import com.belrario.onsite.checkorder.entities.CommonOrderDetailBean;
import com.belrario.onsite.checkorder.event.CommonOrderDetailEvent;
import com.belrario.onsite.checkorder.event.DuizhangRequest;
import com.belrario.onsite.checkorder.event.OrderDetailGetTuangouEvent;
import com.belrario.onsite.checkorder.event.QueryCanRefundEvent;
import com.belrario.onsite.inputorder.activity.GathermentActivity;
import com.belrario.onsite.inputorder.activity.SelectTuanGouActivity;
import com.belrario.onsite.inputorder.activity.SelectUserStatusActivity;
import com.belrario.onsite.inputorder.entities.TuanGouBean;
import com.belrario.onsite.inputorder.event.InputOrderClassFinishEvent;
import com.belrario.onsite.refund.avtivity.RefundApplyActivity;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.DetailBottomFragment;
import com.belrario.onsite.widget.GridViewForScrollView;
import com.belrario.onsite.widget.ListViewForScrollView;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.activity.BaseBluetoothActivity;
import com.belrario.receipt.activity.BluetoothDeviceListActivity;
import com.belrario.receipt.activity.PrintReceiptActivity;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.PrinterReceipt;
import com.belrario.receipt.utils.PrintUtils;
import com.belrario.receipt.utils.RequestUtil;
import com.belrario.receipt.widget.ReceiptDialog;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * btAdapt, printerClass, getStatus, hasConnect, connectPrinter and openBluetooth are not declared
 * here and are used as inherited from BaseBluetoothActivity. onItem answers the bottom sheet, and
 * onItemClick and onDeleteClick answer the picture grid adapter.
 */
public class CheckOrderDetailActivity extends BaseBluetoothActivity implements DetailBottomFragment.OnPhotoListItemClickListener, GridViewPicAdapter.OnGridItemClickListener{
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_number)
    TextView tvNumber;

    /**
     * Assigned in onCreate just after initView; initView does not use it, but every network
     * callback does.
     */
    private Context mContext;
    /**
     * Taken from the "orderId" intent extra. If the extra is missing, it stays null, and the
     * string concatenations below send the text "null".
     */
    private String orderId;

    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.tv_center2_item1)
    TextView tvCenter2Item1;
    @Bind(R.id.tv_center2_item2)
    TextView tvCenter2Item2;
    @Bind(R.id.tv_center2_item3)
    TextView tvCenter2Item3;
    @Bind(R.id.tv_center2_item4_head)
    TextView tvCenter2Item4Head;
    @Bind(R.id.tv_center2_item4)
    TextView tvCenter2Item4;
    @Bind(R.id.tv_center2_item5)
    TextView tvCenter2Item5;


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
    @Bind(R.id.tv_center1_item3)
    TextView tvCenter1Item3;

    @Bind(R.id.gridview)
    GridViewForScrollView mGridView;

    @Bind(R.id.lv_center4_record)
    ListViewForScrollView lvCenter4Record;
    @Bind(R.id.lv_bottom_record)
    ListViewForScrollView lvBottomRecord;

    /**
     * mPayRecorderListAdapter and orderRecorderCzListAdapter both receive the same payeds list in
     * refreshUI, so a row position means the same pay in both.
     */
    private OrderRecorderListAdapter mOrderRecorderListAdapter;
    private PayRecorderListAdapter mPayRecorderListAdapter;
    private OrderRecorderCzListAdapter orderRecorderCzListAdapter;
    @Bind(R.id.ly_center2)
    LinearLayout lyCenter2;
    @Bind(R.id.ly_center4)
    LinearLayout lyCenter4;
    @Bind(R.id.ly_top5)
    LinearLayout lyTop5;
    @Bind(R.id.ly_top6)
    LinearLayout lyTop6;
    @Bind(R.id.tv_payment_nodata)
    TextView tvPaymentNodata;
    @Bind(R.id.tv_order_nodata)
    TextView tvOrderNodata;

    private GridViewPicAdapter mGridViewPicAdapter;
    private CommonOrderDetailBean mCommonOrderDetailBean;

    /**
     * Always ends with one blank AttachmentsEntity that acts as the add tile; initView and
     * refreshUI both rebuild it that way, and onItemClick relies on the last index being that
     * tile.
     */
    private List<CommonOrderDetailBean.AttachmentsEntity> attachments = new ArrayList<>();

    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    //成交单基本信息
    @Bind(R.id.tv_center5_item1)
    TextView tvCenter5Item1;
    @Bind(R.id.tv_center5_item2)
    TextView tvCenter5Item2;
    @Bind(R.id.tv_center5_item3)
    TextView tvCenter5Item3;
    @Bind(R.id.tv_center5_item4)
    TextView tvCenter5Item4;
    @Bind(R.id.tv_center5_item5)
    TextView tvCenter5Item5;
    @Bind(R.id.tv_center5_item6)
    TextView tvCenter5Item6;

    @Bind(R.id.ly_center5)
    LinearLayout lyCenter5;

    @Bind(R.id.glcjd)
    TextView glcjd;
    @Bind(R.id.tv_center2_item4_tuikuan)
    TextView tvCenter2Item4Tuikuan;
    @Bind(R.id.lv_center4_record_caozuo)
    ListViewForScrollView lvCenter4RecordCaozuo;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.lanyaTips)
    TextView lanyaTips;
    @Bind(R.id.lanya_layout)
    RelativeLayout lanyaLayout;


    /**
     * 是否已经绑定蓝牙设备
     */
    private boolean isBound = false;
    /**
     * Dismissed by both buttons of GlchenDanListener.
     */
    ReceiptDialog customDialog;
    /**
     * True only after mhandler receives states 4 or 5; a lanya_layout click retries the connection
     * only while it is true, so clicks are ignored while connecting or already connected.
     */
    private boolean hasOnclick = false;
    /**
     * True after states 3 or 6; printRec prints only while it is true.
     */
    private boolean isconnect = false;

    /**
     * Passed to hasConnect together with mhandler.
     */
    private Handler handler = new Handler();
    /**
     * Created on the thread that builds the activity, so handleMessage runs there and may update
     * lanyaTips. It reacts only to what == 1 and reads the connection state from arg1.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // States 3 and 6 mean connected and 4 and 5 mean disconnected with a retry
                    // prompt; 2 shows a connecting message. Any other arg1 leaves the flags and
                    // text unchanged.
                    switch (msg.arg1) {
                        case 2:
                            isconnect = false;
                            hasOnclick = false;
                            lanyaTips.setText("蓝牙打印机连接中！");
                            break;
                        case 3:
                            isconnect = true;
                            hasOnclick = false;
                            lanyaTips.setText("蓝牙打印机已连接！");
                            break;
                        case 4:
                            isconnect = false;
                            hasOnclick = true;
                            lanyaTips.setText("蓝牙打印机未连接,请点击重新连接");
                            break;
                        case 5:
                            isconnect = false;
                            hasOnclick = true;
                            lanyaTips.setText("蓝牙打印机未连接,请点击重新连接");
                            break;
                        case 6:
                            isconnect = true;
                            hasOnclick = false;
                            lanyaTips.setText("蓝牙打印机已连接！");
                            break;
                    }
                    break;
            }
        }
    };


    private final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initView();
        mContext = this;
        // The same event is posted again in onBackPressed; any subscribers receive it on both
        // paths.
        EventBus.getDefault().post(new InputOrderClassFinishEvent());
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // With no "notifactionId" extra, this cancels notification id 0.
        nm.cancel(getIntent().getIntExtra("notifactionId", 0));
    }


    @Override
    protected void onResume() {
        super.onResume();
        requestData();
        hasConnect(mhandler, handler);
        // An empty saved address means no printer is bound; the screen then only shows the bind
        // prompt, and a lanya_layout click opens the device list.
        if (TextUtils.isEmpty(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""))) {
            isBound = false;
            lanyaTips.setText("蓝牙打印机未绑定，去绑定蓝牙打印机！");
        } else {
            isBound = true;
            lanyaTips.setText("蓝牙打印机正在连接！");
            // connectPrinter runs on a new thread rather than on the main thread; its state
            // arrives back through mhandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    connectPrinter();
                }
            }).start();
        }
    }

    /**
     * Sets up the grid and the three lists before any data exists; refreshUI later only swaps
     * their contents.
     */
    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_checkorder_detail_title));


        orderId = getIntent().getStringExtra("orderId");
        mGridViewPicAdapter = new GridViewPicAdapter(this, 1);
        mGridView.setAdapter(mGridViewPicAdapter);
        mGridViewPicAdapter.setOnGridItemClickListener(this);

        // Seeds the grid with just the add tile, so it can be tapped before the first response
        // arrives.
        CommonOrderDetailBean.AttachmentsEntity attachment = new CommonOrderDetailBean.AttachmentsEntity();
        attachments.add(attachment);
        mGridViewPicAdapter.setData(attachments);
        View listHeadView = LayoutInflater.from(this).inflate(R.layout.view_item_order_detail, null);
        // The header is added before setAdapter, which older ListView versions require.
        lvCenter4Record.addHeaderView(listHeadView);

        mPayRecorderListAdapter = new PayRecorderListAdapter(this);
        lvCenter4Record.setAdapter(mPayRecorderListAdapter);
        mOrderRecorderListAdapter = new OrderRecorderListAdapter(this);
        lvBottomRecord.setAdapter(mOrderRecorderListAdapter);


        View czListHeadView = LayoutInflater.from(this).inflate(R.layout.view_item_zc_order_detail, null);
        lvCenter4RecordCaozuo.addHeaderView(czListHeadView);

        orderRecorderCzListAdapter = new OrderRecorderCzListAdapter(this);
        // The position indexes payeds, the list this adapter received in refreshUI, so the tapped
        // row's transCode becomes the receipt id passed to printRec.
        orderRecorderCzListAdapter.setItemButtonClickListener(new OrderRecorderCzListAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(int position) {
               String payId = "" + payeds.get(position).getTransCode();
                if(!TextUtils.isEmpty(payId)){
                    printRec(payId);
                }
            }
        });
        lvCenter4RecordCaozuo.setAdapter(orderRecorderCzListAdapter);
    }

    /**
     * One handler serves all of these ids and dispatches on view.getId(); glcjd has its own
     * overload.
     */
    @OnClick({ R.id.lanya_layout, R.id.btn_back,  R.id.tv_right, R.id.tv_center2_item4_tuikuan, R.id.iv_center4_refresh,R.id.tv_center5_item1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lanya_layout:
                // When no printer is bound, the device list opens. When one is bound, a reconnect
                // happens only in the disconnected states where hasOnclick is true.
                if (!isBound) {
                    startActivity(new Intent(this, BluetoothDeviceListActivity.class));
                } else {
                    if (hasOnclick) {
                        // Any failure in the lookup or the disconnect is printed and ignored, so
                        // the reconnect thread below still starts.
                        try {
                            ToastUtil.showSingletonToast(this,"正在连接...");
                            btAdapt.getRemoteDevice(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
                            printerClass.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                connectPrinter();
                            }
                        }).start();
                    }
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_right://进行
                if (mCommonOrderDetailBean != null) {
                    // Status 12 first asks the server for the discount list; requestTuanGouData
                    // then decides which screen to open.
                    if (mCommonOrderDetailBean.getFullStatus().getValue() == 12) {//视图去拓客团购
                        requestTuanGouData();
                    } else if (mCommonOrderDetailBean.getFullStatus().getValue() == 21) {
                        // && binds tighter than ||, so this reads (receivable > 0 && receivable <=
                        // received) || receivable <= 0. For example, 100 due with 100 received
                        // opens the report screen, 100 due with 40 received goes to payment, and 0
                        // due opens the report screen. refreshUI uses the same test to pick the
                        // button label.
                        if (mCommonOrderDetailBean.getReceivable() > 0 && mCommonOrderDetailBean.getReceivable() <= mCommonOrderDetailBean.getReceived() || mCommonOrderDetailBean.getReceivable() <= 0) {
                            try {
                                // The screen is loaded by name through reflection. If the class is
                                // absent, Class.forName throws, and the catch shows an error toast
                                // instead of starting anything.
                                Class clz = Class.forName("com.belrario.deal.library.transactionReport.activity.AddTransactionReport");
                                Intent intent = new Intent(this, clz);
                                if (mCommonOrderDetailBean != null) {
                                    intent.putExtra("isModify", false);
                                    intent.putExtra("customerId", mCommonOrderDetailBean.getCustomerId());
                                    intent.putExtra("customerName", mCommonOrderDetailBean.getCustomerName());
                                    intent.putExtra("customerMobile", mCommonOrderDetailBean.getCustomerMobile());
                                    intent.putExtra("projectId", String.valueOf(mCommonOrderDetailBean.getProjectId()));
                                    intent.putExtra("projectName", mCommonOrderDetailBean.getProjectName());
                                    intent.putExtra("orderId", String.valueOf(orderId));
                                    // Channel value 2 adds type "9" and customerFrom "2"; every
                                    // other channel sends customerFrom "1" and no type.
                                    if(mCommonOrderDetailBean.getChannel().getValue() == 2){
                                        intent.putExtra("type", "9");
                                        intent.putExtra("customerFrom", "2");
                                    }else{
                                        intent.putExtra("customerFrom", "1");
                                    }
                                    intent.putExtra("payId", mCommonOrderDetailBean.getKxOrderNum());//支付订单号
                                }
                                intent.putExtra(Config.CONNECTION_CONFLICT,true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception ex) {
                                ToastUtil.showToast(this, "抱歉功能出错了！");
                                return;
                            }
                        } else {//去收款
                            Intent intent = new Intent(this, GathermentActivity.class);
                            intent.putExtra("orderId", "" + orderId);
                            startActivity(intent);
                            // This screen closes after opening payment; the report branch above
                            // leaves it open.
                            finish();
                        }
                    } else {
                        // Any other full status hides the button, matching what refreshUI shows.
                        tvRight.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_center2_item4_tuikuan:
                queryCanRefund();
                break;
            case R.id.iv_center4_refresh:
                requestData();
                break;
            case R.id.tv_center5_item1:
                try{
                    // A bean with no data, or a missing worker id, throws inside this try and
                    // falls to the failure toast.
                    String workerId = mCommonOrderDetailBean.getCjDjrWorkerId();
                    String loginWorkerId = UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId();

                    if (workerId.equals(loginWorkerId)) {
                        // Only the worker registered on the order gets the page; the cjId and that
                        // worker id are passed as query parameters.
                        String url = DealUrl.getBaseUrlDeal(this) + "/jjscj/redirect/info?cjId=" + mCommonOrderDetailBean.getCjId() + "&workerId=" + workerId;
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        ToastUtil.showSingletonToast(this, "只有登记人本人允许查看订单信息");
                    }
                }catch (Exception ex){
                    ToastUtil.showSingletonToast(this, "信息获取失败，暂无法查看订单信息");
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, posts the project, worker and order ids, and hides the dialog on
     * both the error and the response path. It is hidden before parsing, so a parse failure still
     * clears it.
     */
    private void requestData() {
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        HashMap<String, String> map = new HashMap<>();
        map.put("projectId", UserPreferenceUtils.getInstance(this).getCurrentProject().getProjectId() + "");
        map.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());
        map.put("orderId", "" + orderId);
        String url = "https://api.onsite.example/zhuchang/v1/order/orderDetail";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(mContext, url, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        mCommonOrderDetailBean = (CommonOrderDetailBean) RequestHelper.dataJson(response.getData(), CommonOrderDetailBean.class);
                        // A success that parses to null leaves the screen and
                        // mCommonOrderDetailBean's view state as they were.
                        if (mCommonOrderDetailBean != null) {
                            refreshUI(mCommonOrderDetailBean);
                        }
                    } else {
                        // Error code "99999" suppresses the toast. A null error code makes equals
                        // throw, which the catch turns into the data-exception toast.
                        if(!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }

    /**
     * Matches EventBus's onEvent naming and does nothing with the event.
     */
    public void onEvent(CommonOrderDetailEvent model) {

    }

    /**
     * Repaints the screen in this order: the top button from fullStatus, then the sections from
     * orderStatus, then the discount rule, the pictures, the logs and the glcjd link. The small
     * inner trys let one failing field skip only itself, while the outer catch silently stops all
     * updates after the first failure outside them.
     */
    private void refreshUI(CommonOrderDetailBean bean) {

        // tips shows only when the received amount exactly equals the receivable one.
        if(bean.getReceivable() == bean.getReceived()){
            tips.setVisibility(View.VISIBLE);
        }else{
            tips.setVisibility(View.GONE);
        }
        try {
            if (bean.getFullStatus().getValue() == 12) {
                tvRight.setText(getString(R.string.str_btn_go_tuangou));
                tvRight.setVisibility(View.VISIBLE);
            } else if (bean.getFullStatus().getValue() == 21) {
                // The same grouping as in onClick: a fully collected or zero-due order gets the
                // deal label, and anything still owed gets the pay label.
                if (bean.getReceivable() > 0 && bean.getReceivable() <= bean.getReceived() || bean.getReceivable() <= 0) {
                    tvRight.setText(getString(R.string.str_btn_go_deal));
                } else {
                    tvRight.setText(getString(R.string.str_btn_go_pay));
                }
                tvRight.setVisibility(View.VISIBLE);
            } else if (bean.getFullStatus().getValue() == 22) {
                tvRight.setVisibility(View.GONE);
            }else{
                tvRight.setVisibility(View.GONE);
            }

            tvNumber.setText("" + orderId);
            try {
                tvTag.setText(bean.getOrderStatus().getDesc());
            } catch (Exception ex) {
            }

            try {
                tvTopItem1.setText(bean.getCustomerName());
            } catch (Exception ex) {
            }
            try {
                tvTopItem2.setText(bean.getCustomerMobile());
            } catch (Exception ex) {
            }
            try {
                tvTopItem3.setText(bean.getProjectName());
            } catch (Exception ex) {
            }
            try {
                tvTopItem4.setText(bean.getChannel().getDesc());
            } catch (Exception ex) {
            }
            try {
                if (TextUtils.isEmpty(bean.getPeopleName())) {
                    tvTopItem5.setText("");
                } else {
                    tvTopItem5.setText(bean.getPeopleName() + " (" + bean.getPeopleMobile() + ")");
                }
            } catch (Exception ex) {
            }
            try {
                tvTopItem6.setText(bean.getBranchName());
            } catch (Exception ex) {
            }
            // Only channel value 1 shows the two extra top rows. A null channel throws here and
            // skips every update below.
            if (bean.getChannel().getValue() == 1) {
                lyTop5.setVisibility(View.VISIBLE);
                lyTop6.setVisibility(View.VISIBLE);
            } else {
                lyTop5.setVisibility(View.GONE);
                lyTop6.setVisibility(View.GONE);
            }

            try {
                tvCenter1Item1.setText(bean.getReportTime());
            } catch (Exception ex) {
            }
            try {
                tvCenter1Item2.setText(bean.getReportConfirmTime());
            } catch (Exception ex) {
            }
            try {
                tvCenter1Item3.setText("" + bean.getSeeTime());
            } catch (Exception ex) {
            }

            // Order status 12 hides sections 2, 4 and 5. Status 21 hides section 5 and shows the
            // refund link only once money has been received. Other statuses show section 5 and
            // hide the link. INVISIBLE keeps the link's space in the layout, whereas GONE would
            // not.
            if (bean.getOrderStatus().getValue() == 12) {
                lyCenter2.setVisibility(View.GONE);
                lyCenter4.setVisibility(View.GONE);
                lyCenter5.setVisibility(View.GONE);
            } else {
                lyCenter2.setVisibility(View.VISIBLE);
                lyCenter4.setVisibility(View.VISIBLE);
                if (bean.getOrderStatus().getValue() == 21) {
                    lyCenter5.setVisibility(View.GONE);
                    // Reads the field rather than the parameter; when called from requestData,
                    // both are the same object.
                    if(mCommonOrderDetailBean.getReceived() > 0){
                        tvCenter2Item4Tuikuan.setVisibility(View.VISIBLE);
                    }else{
                        tvCenter2Item4Tuikuan.setVisibility(View.INVISIBLE);
                    }
                } else {
                    lyCenter5.setVisibility(View.VISIBLE);
                    tvCenter2Item4Tuikuan.setVisibility(View.INVISIBLE);
                }
                tvCenter2Item1.setText(bean.getBuyTime());
                tvCenter2Item2.setText(bean.getDisCountContent());
                // Amounts are formatted to two decimals, so 1234.5 becomes ¥1234.50. String.format
                // uses the default locale, so the decimal separator follows the device.
                tvCenter2Item3.setText(String.format("¥%.2f", bean.getReceivable()));
                tvCenter2Item4.setText(String.format("¥%.2f", bean.getReceived()));
                tvCenter2Item5.setText(String.format("¥%.2f", bean.getUncollected()));

                //成交单基本信息
                tvCenter5Item1.setText(bean.getCjGzdh());
                // setFlags replaces the whole flag set with underline only, so anti-aliasing is
                // turned back on by the next line.
                tvCenter5Item1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvCenter5Item1.getPaint().setAntiAlias(true);//抗锯齿
                tvCenter5Item2.setText(bean.getCjDjrWorkerName());
                tvCenter5Item3.setText(bean.getCjDjrDept());
                tvCenter5Item4.setText(bean.getBuyTime());
                tvCenter5Item5.setText(String.format("¥%.2f", bean.getAmount()));
                tvCenter5Item6.setText(bean.getLayoutName());

                // payeds is rebuilt from pays with status 1 only. If the bean has no pays at all,
                // payeds and both adapters keep their previous contents; only the visibility below
                // changes.
                if (bean.getPays() != null && bean.getPays().size() > 0) {
                    payeds =new ArrayList<>();
                    for(int i = 0;i < bean.getPays().size() ;i++){
                        CommonOrderDetailBean.PaysEntity pay = bean.getPays().get(i);
                        if(pay.getStatus() == 1){
                            payeds.add(pay);
                        }
                    }
                    if(payeds.size() > 0){
                        mPayRecorderListAdapter.setData(payeds);
                        orderRecorderCzListAdapter.setData(payeds);
                        tvPaymentNodata.setVisibility(View.GONE);
                        lvCenter4Record.setVisibility(View.VISIBLE);
                    }else{
                        tvPaymentNodata.setVisibility(View.VISIBLE);
                        lvCenter4Record.setVisibility(View.GONE);
                    }
                } else {
                    tvPaymentNodata.setVisibility(View.VISIBLE);
                    lvCenter4Record.setVisibility(View.GONE);
                }
            }

            // This runs after the status branch and can override its lyCenter2 setting. With no
            // discountId, the section shows even for status 12; with a discountId, it shows only
            // when received > 0.
            if (TextUtils.isEmpty(bean.getDiscountId())) {
                lyCenter2.setVisibility(View.VISIBLE);
            } else {
                if (bean.getReceived() > 0) {
                    lyCenter2.setVisibility(View.VISIBLE);
                } else {
                    lyCenter2.setVisibility(View.GONE);
                }
            }

            attachments.clear();
            CommonOrderDetailBean.AttachmentsEntity attachment = new CommonOrderDetailBean.AttachmentsEntity();
            attachments.add(attachment);
            // Inserting at index 0 keeps the placeholder last. With three attachments, the list
            // size is 4 and index 3 is the add tile. A null attachment list throws into the outer
            // catch.
            attachments.addAll(0, bean.getAttachments());
            mGridViewPicAdapter.setData(attachments);

            if (bean.getLogs() != null && bean.getLogs().size() > 0) {
                mOrderRecorderListAdapter.setData(bean.getLogs());
                lvBottomRecord.setVisibility(View.VISIBLE);
                tvOrderNodata.setVisibility(View.GONE);
            } else {
                lvBottomRecord.setVisibility(View.GONE);
                tvOrderNodata.setVisibility(View.VISIBLE);
            }
            // The glcjd link appears only when status is 21 and the order is fully collected.
            if(bean.getReceivable() == bean.getReceived() && bean.getOrderStatus().getValue() == 21){
                glcjd.setVisibility(View.VISIBLE);
            }else{
                glcjd.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
        // This sits outside the try, so the screen scrolls back to the top even when an update
        // above threw.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }


    /**
     * On success, it opens the refund form for this order and closes this screen. Failures toast
     * the server message, or the generic message when it is empty, unless the code is "99999".
     */
    private void queryCanRefund() {
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", "" + orderId);
        String url = "https://api.onsite.example/zhuchang/v1/refund/checkCanRefund";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback((Context) mContext, url, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        Intent intent = new Intent(mContext, RefundApplyActivity.class);
                        intent.putExtra("orderId", "" + orderId);
                        startActivity(intent);
                        finish();
                    } else {
                        if(!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }

    public void onEvent(QueryCanRefundEvent model) {

    }

    /**
     * Runs only from the tv_right branch, after mCommonOrderDetailBean was checked for null. Every
     * successful response closes this screen after starting the next one.
     */
    private void requestTuanGouData() {
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        HashMap<String, String> map = new HashMap<>();
        map.put("projectId", UserPreferenceUtils.getInstance(this).getCurrentProject().getProjectId() + "");
        map.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());
        String url = "https://api.onsite.example/zhuchang/v1/order/discounts";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(mContext, url, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        List<TuanGouBean> tuanGouBeen = (List<TuanGouBean>) RequestHelper.dataArrayJson(response.getDatas(), TuanGouBean.class);
                        // A non-empty discount list with no chosen discount (empty or "0") opens
                        // discount selection. An already chosen discount goes to payment. An empty
                        // or null list opens SelectUserStatusActivity instead.
                        if (tuanGouBeen != null && tuanGouBeen.size() > 0) {
                            if (TextUtils.isEmpty(mCommonOrderDetailBean.getDiscountId()) || mCommonOrderDetailBean.getDiscountId().equals("0")) {
                                Intent intent = new Intent(mContext, SelectTuanGouActivity.class);
                                intent.putExtra("orderId", "" + orderId);
                                intent.putExtra("isDetailFrom", true);
                                startActivity(intent);
                            } else {
                                //去收款
                                Intent intent = new Intent(mContext, GathermentActivity.class);
                                intent.putExtra("orderId", "" + orderId);
                                startActivity(intent);
                            }
                        } else {
                            //去拓客
                            Intent intent = new Intent(mContext, SelectUserStatusActivity.class);
                            intent.putExtra("orderId", "" + orderId);
                            intent.putExtra("isOrderDetailFrom", true);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        if(!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }

            }
        });
    }

    public void onEvent(OrderDetailGetTuangouEvent event) {

    }


    /**
     * type is passed through the fragment arguments; this activity becomes its listener, so the
     * chosen row comes back through onItem.
     */
    private void showBottomView(int type) {
        DetailBottomFragment photoSelectFragment = new DetailBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        photoSelectFragment.setArguments(bundle);
        photoSelectFragment.setOnPhotoListItemClickListener(this);
        photoSelectFragment.show(getSupportFragmentManager(), "photoSelectFragment");
    }

    /**
     * Rows 0 to 2 map to per-kind remaining upload counts, and the row plus one becomes the upload
     * type. For example, row 1 with 5 remaining opens UploadImageActivity with type 2 and
     * canUploadCount 5. A count of zero or less only shows a toast, and row 3 or any other does
     * nothing.
     */
    @Override
    public void onItem(int position) {
        if (mCommonOrderDetailBean != null) {
            int canUploadCount;
            switch (position) {
                case 0://看房
                    canUploadCount = mCommonOrderDetailBean.getSeeAttCount();
                    if (canUploadCount <= 0) {
                        ToastUtil.showSingletonToast(this, "看房附件最多只能上传8张");
                        return;
                    }
                    break;
                case 1://团购
                    canUploadCount = mCommonOrderDetailBean.getRcAttCount();
                    if (canUploadCount <= 0) {
                        ToastUtil.showSingletonToast(this, "团购附件最多只能上传8张");
                        return;
                    }
                    break;
                case 2://认购
                    canUploadCount = mCommonOrderDetailBean.getrGAttCount();
                    if (canUploadCount <= 0) {
                        ToastUtil.showSingletonToast(this, "认购书附件最多只能上传8张");
                        return;
                    }
                    break;
                case 3://收款
                default:
                    return;
            }

            Intent intent = new Intent(this, UploadImageActivity.class);
            intent.putExtra("type", position + 1);
            intent.putExtra("canUploadCount", canUploadCount);
            intent.putExtra("orderId", "" + orderId);
            startActivity(intent);
        }
    }

    /**
     * Only a tap on the last cell, the add tile, reacts. With four items, that is position 3. The
     * sheet type is 1 for full status 12, 2 for 21 and 3 for any other status.
     */
    @Override
    public void onItemClick(View view, int position) {

        if (position == attachments.size() - 1 && mCommonOrderDetailBean != null) {//+点击
            if (mCommonOrderDetailBean.getFullStatus().getValue() == 12) {
                showBottomView(1);//拓客
            } else if (mCommonOrderDetailBean.getFullStatus().getValue() == 21) {
                showBottomView(2);//成交
            } else {
                showBottomView(3);
            }
        }
    }

    /**
     * Deleting from the grid has no effect on this screen.
     */
    @Override
    public void onDeleteClick(View view, int position) {

    }

    /**
     * super is not called. Instead it opens the order list with empty keywords and orderStatus -1,
     * posts the same finish event as onCreate, and then finishes. btn_back goes through here too.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(this, CheckOrderListActivity.class);
        intent.putExtra("keywords", "");
        intent.putExtra("orderStatus", -1);
        startActivity(intent);
        EventBus.getDefault().post(new InputOrderClassFinishEvent());
        finish();
    }

    /**
     * Calls the same refund-check endpoint as queryCanRefund. On success it opens
     * GlChengJiaoActivity with the bean's orderId and keeps this screen open. A missing bean
     * throws into the catch and shows the data-exception toast.
     */
    @OnClick(R.id.glcjd)
    public void onClick() {
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", "" + orderId);
        String url = "https://api.onsite.example/zhuchang/v1/refund/checkCanRefund";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback((Context) mContext, url, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        //进关联成交单
                        Intent intent = new Intent(CheckOrderDetailActivity.this, GlChengJiaoActivity.class);
                        intent.putExtra("orderId", "" + mCommonOrderDetailBean.getOrderId());
                        startActivity(intent);
                    } else {
                        if(!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }

    public void onEvent(DuizhangRequest duizhangRequest) {

    }

    /**
     * Returns true only when a bean is loaded, it has at least one pay, and every pay's fhStatus
     * is 3 or more. For example, [3, 4] gives true, [3, 2] gives false, and an empty list gives
     * false.
     */
    private boolean isDuizhang() {
        boolean result = false;
        if (mCommonOrderDetailBean != null) {
            List<CommonOrderDetailBean.PaysEntity> paids = mCommonOrderDetailBean.getPays();
            if (paids == null || paids.size() == 0) {
                return false;
            }
            for (CommonOrderDetailBean.PaysEntity paysEntity : paids) {
                if (paysEntity.getFhStatus() < 3) {
                    return false;
                }
            }
            return true;
        }
        return result;
    }





    /**
     * Null until refreshUI finds pays in a response; it is then replaced by the list of pays with
     * status 1, which backs both pay lists.
     */
    List<CommonOrderDetailBean.PaysEntity>  payeds;

    /**
     * 打印收据
     *
     */
    public void printRec(final String paymentOrder) {

        // getStatus yields 0 when a printer is usable, 1 with no Bluetooth hardware, 2 when
        // Bluetooth is off, and 3 when no printer is bound, as the branches below show. Any other
        // value does nothing.
        final int status = getStatus();
        switch (status) {
            case 0://连接
                if(!isconnect){
                    ReceiptDialog receiptDialog = new ReceiptDialog(this, "", "蓝牙打印机未连接，请检查！", "", "确认");
                    // For status 0, PrintDialog's right button takes no action, so the dialog only
                    // informs.
                    receiptDialog.setOnClickListener(new PrintDialog(status));
                    receiptDialog.show();
                }else {
                    showLoadDialog(this,"正在获取要打印的收据...");
                    Map<String, String> map = new HashMap<>();
                    map.put("paymentOrder", paymentOrder);//收据id
                    Map<String, String> params=new HashMap<>();
                    // The receipt id is nested as a JSON string under msgBody, so the form carries
                    // msgBody={"paymentOrder":"<id>"}.
                    params.put("msgBody", JSON.toJSONString(map));
                    String url = ReceiptUrl.getReceiptHost(this) + "/aicp/mainremote";
                    NetworkTask.getInstance().OkHttpJJSOAApi(url, ServiceCode.SK_V2.getValue(), "70018", "3", params, new FastJsonCallback((Context) this,url,params) {
                        @Override
                        public void _onError(Throwable e) {
                            closeLoadDialog();
                            ToastUtil.showSingletonToast(CheckOrderDetailActivity.this,"获取收据失败");
                        }

                        @Override
                        public void onResponse(HttpRes response) {
                            closeLoadDialog();
                            // Unlike the other callbacks, a failure here toasts the server message
                            // without an empty-message fallback, and there is no catch around
                            // parsing or printing.
                            if (response.isSuccess()) {
                                PrinterReceipt printerReceipt = (PrinterReceipt) RequestUtil.dateJson(response.getData(), PrinterReceipt.class);
                                String printStr = PrintUtils.getPrintStr(printerReceipt);
                                // The text is sent to the printer before the receipt screen opens,
                                // with the same paymentOrder.
                                printerClass.printText(printStr);
                                Intent intent = new Intent(CheckOrderDetailActivity.this, PrintReceiptActivity.class);
                                intent.putExtra("paymentOrder", paymentOrder);
                                startActivity(intent);
                            } else {
                                if(!response.getErrorCode().equals("99999")) {
                                    ToastUtil.showSingletonToast(CheckOrderDetailActivity.this, response.getErrorMsg());
                                }
                            }
                        }
                    });
                }
                break;
            case 1: //无蓝牙模块
                ToastUtil.showSingletonToast(this, "你的设备无蓝牙模块，请更换手机后再试");
                break;
            case 2://未开启

                ReceiptDialog receiptDialog = new ReceiptDialog(this, "", "蓝牙未开启，请开启蓝牙", "取消", "确认");
                receiptDialog.setOnClickListener(new PrintDialog(status));
                receiptDialog.show();
                break;
            case 3://未绑定
                receiptDialog = new ReceiptDialog(this, "", "未绑定蓝牙打印机，请先绑定蓝牙打印机", "取消", "去绑定");
                receiptDialog.setOnClickListener(new PrintDialog(status));
                receiptDialog.show();
                break;
        }

    }

    /**
     * Remembers the printRec status that opened the dialog. The right button turns Bluetooth on
     * for status 2 or opens the device list for status 3; the left button does nothing.
     */
    class PrintDialog implements ReceiptDialog.DialogOnItemClickListener {
        private int type;

        private PrintDialog(int status) {
            this.type = status;
        }


        @Override
        public void lefrClick() {

        }

        @Override
        public void rightClick() {
            if (type == 2) {
                openBluetooth();
            } else if (type == 3) {


                startActivity(new Intent(CheckOrderDetailActivity.this, BluetoothDeviceListActivity.class));
            }
        }
    }


    /**
     * Both buttons only dismiss customDialog.
     */
    class GlchenDanListener implements ReceiptDialog.DialogOnItemClickListener {
        @Override
        public void lefrClick() {
            customDialog.dismiss();
        }

        @Override
        public void rightClick() {
            customDialog.dismiss();
        }
    }
}
