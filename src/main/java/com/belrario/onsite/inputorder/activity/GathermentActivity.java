/*
 * Runs the payment-collection screen for one order, whose id arrives as the "orderId" extra. Each
 * resume fetches the order's totals through requestAllData; on success refreshUI fills the amount
 * labels and reloads the paid records through requestGatherData into two lists that share payeds.
 * Tapping the create button checks the amount against the unpaid balance and may ask about a
 * third-party payer before requesting a one-code payment shown in MyDialog. Completing or closing
 * that dialog reports the payment and refreshes the totals. Alongside this, mhandler tracks a
 * bound Bluetooth printer's connection, and printRec prints receipts for paid records.
 */
package com.belrario.onsite.inputorder.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.checkorder.activity.CheckOrderDetailActivity;
import com.belrario.onsite.checkorder.adapter.OrderRecorderCzListAdapter;
import com.belrario.onsite.checkorder.adapter.PayRecorderListAdapter;
import com.belrario.onsite.checkorder.entities.CommonOrderDetailBean;
import com.belrario.onsite.inputorder.entities.GathermentOneCodeBean;
import com.belrario.onsite.inputorder.entities.QueryPayInfoBean;
import com.belrario.onsite.inputorder.event.CompletePayEvent;
import com.belrario.onsite.inputorder.event.GetGatherRecordEvent;
import com.belrario.onsite.inputorder.event.GetGathermentAllEvent;
import com.belrario.onsite.inputorder.event.GetOneCodeEvent;
import com.belrario.onsite.inputorder.event.InputOrderClassFinishEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.ListViewForScrollView;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.activity.BaseBluetoothActivity;
import com.belrario.receipt.activity.BluetoothDeviceListActivity;
import com.belrario.receipt.activity.PrintReceiptActivity;
import com.belrario.receipt.activity.ReceiptListActivity;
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

public class GathermentActivity extends BaseBluetoothActivity {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_top_item2)
    TextView tvTopItem2;
    @Bind(R.id.tv_top_item2_right)
    TextView tvTopItem2Right;
    @Bind(R.id.tv_top_item3)
    TextView tvTopItem3;
    @Bind(R.id.tv_top_item4)
    TextView tvTopItem4;
    @Bind(R.id.tv_top_btn1)
    TextView tvTopBtn1;
    @Bind(R.id.tv_top_btn2)
    TextView tvTopBtn2;
    @Bind(R.id.ly_top_btn)
    LinearLayout lyTopBtn;
    @Bind(R.id.tv_center_start)
    TextView tvCenterStart;
    @Bind(R.id.ed_price)
    EditText edPrice;
    @Bind(R.id.tv_center_end)
    TextView tvCenterEnd;
    @Bind(R.id.ly_center)
    LinearLayout lyCenter;
    @Bind(R.id.iv_bottom_refresh)
    ImageView ivBottomRefresh;
    @Bind(R.id.lv_bottom_record)
    ListViewForScrollView lvBottomRecord;
    @Bind(R.id.ly_center4)
    LinearLayout lyCenter4;
    @Bind(R.id.tv_payment_nodata)
    TextView tvPaymentNodata;
    @Bind(R.id.paychoice)
    SwitchCompat paychoice;
    @Bind(R.id.payOtherName)
    EditText payOtherName;
    @Bind(R.id.payotherLayout)
    RelativeLayout payotherLayout;
    @Bind(R.id.lv_center4_record_caozuo)
    ListViewForScrollView lvCenter4RecordCaozuo;
    /**
     * Both adapters receive the same payeds list in requestGatherData, so a row position in either
     * list maps to the same index in payeds.
     */
    private PayRecorderListAdapter mPayRecorderListAdapter;
    OrderRecorderCzListAdapter orderRecorderCzListAdapter;
    private Context mContext;
    /**
     * Holds the result of the latest createOneCode request. It stays null until one succeeds, and
     * tv_top_btn1 checks it before opening the receipt list.
     */
    private GathermentOneCodeBean bean;
    private MyDialog myDialog;
    private String imageUrl;
    private String orderId;
    @Bind(R.id.lanyaTips)
    TextView lanyaTips;
    /**
     * Set in onResume from whether a printer address is stored. It decides whether a tap on
     * lanya_layout opens device binding or tries to reconnect.
     */
    private boolean isBound = false;
    /**
     * Becomes true only when state 4 or 5 arrives. A tap therefore retries the connection only
     * after a reported disconnect, not while connected or connecting.
     */
    private boolean hasOnclick = false;
    /**
     * Gates printing in printRec: receipts are fetched only while the last state reported to
     * mhandler was 3 or 6.
     */
    private boolean isconnect = false;
    /**
     * Passed to hasConnect together with mhandler; this class never posts to it directly.
     */
    private Handler handler = new Handler();
    /**
     * Created on the main thread during construction, so handleMessage runs there and can update
     * lanyaTips directly.
     */
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; any other message has no effect.
            switch (msg.what) {
                case 1:
                    // arg1 carries the printer connection state
                    switch (msg.arg1) {
                        // States 3 and 6 are handled the same way: the printer counts as
                        // connected, and a tap does not reconnect.
                        case 3:
                            isconnect = true;
                            hasOnclick = false;
                            lanyaTips.setText("蓝牙打印机已连接！");
                            break;
                        // States 4 and 5 both mark the printer as disconnected and enable
                        // tap-to-reconnect.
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
                        // State 2 blocks both printing and tap-to-reconnect until a later state
                        // arrives.
                        case 2:
                            isconnect = false;
                            hasOnclick = false;
                            lanyaTips.setText("蓝牙打印机连接中！");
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

    /**
     * ButterKnife.bind must come before initView, which reads the bound views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gartherment_detail);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs on every return to the screen. Totals are reloaded and a connection attempt starts each
     * time, for example after coming back from BluetoothDeviceListActivity with a newly bound
     * printer.
     */
    @Override
    public synchronized void onResume() {
        super.onResume();

        requestAllData();
        hasConnect(mhandler, handler);
        // An empty stored address means no printer has been bound, and isBound follows it.
        String BluetoothDevice = AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, "");
        if (TextUtils.isEmpty(BluetoothDevice)) {
            isBound = false;
            lanyaTips.setText("蓝牙打印机未绑定，去绑定蓝牙打印机！");
        } else {
            isBound = true;
            lanyaTips.setText("蓝牙打印机正在连接！");
            // connectPrinter is called on a new thread instead of the main thread. The tip text
            // set above stays until mhandler receives a state.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    connectPrinter();
                }
            }).start();
        }
    }

    /**
     * Sets up price input handling, the two record lists and the third-party payer switch, then
     * starts the first paid-record request.
     */
    private void initView() {
        // The checked state is set before the listener is attached, so this call does not trigger
        // PayOtherCheckListener.
        paychoice.setChecked(false);
        paychoice.setOnCheckedChangeListener(new PayOtherCheckListener());
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_gatherment_detail_title));
        orderId = getIntent().getStringExtra("orderId");
        edPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Limits the amount to two decimal places and a short integer part. With a dot,
                // anything past two digits after it is cut: "12.345" has the dot at index 2, and 2
                // + 3 = 5 < 6, so it becomes "12.34". Without a dot the text is cut to 7
                // characters: "12345678" becomes "1234567".
                String temp = charSequence.toString();
                if (temp.contains(".")) {
                    int publen = temp.indexOf(".");
                    int pubishLen = 3;
                    // The length filter is swapped on each change: 10 characters once a dot is
                    // present, 8 without one.
                    edPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    if ((publen + pubishLen) < temp.length()) {
                        temp = temp.substring(0, publen + pubishLen);
                        // setText fires this watcher again. The trimmed text is already within
                        // bounds, so the second pass changes nothing and the recursion stops.
                        // setSelection keeps the cursor at the end.
                        edPrice.setText(temp);
                        edPrice.setSelection(temp.length());
                    }
                } else {
                    edPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    int tempLen = 7;
                    if (temp.length() > tempLen) {
                        temp = temp.substring(0, tempLen);
                        edPrice.setText(temp);
                        edPrice.setSelection(temp.length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPayRecorderListAdapter = new PayRecorderListAdapter(this);
        // Header views are added before setAdapter, which ListView on older Android versions
        // requires.
        View listHeadView = LayoutInflater.from(this).inflate(R.layout.view_item_order_detail, null);
        lvBottomRecord.addHeaderView(listHeadView);
        lvBottomRecord.setAdapter(mPayRecorderListAdapter);

        View czListHeadView = LayoutInflater.from(this).inflate(R.layout.view_item_zc_order_detail, null);
        lvCenter4RecordCaozuo.addHeaderView(czListHeadView);
        orderRecorderCzListAdapter = new OrderRecorderCzListAdapter(this);
        orderRecorderCzListAdapter.setItemButtonClickListener(new OrderRecorderCzListAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(int position) {
                // position is used directly as an index into payeds, the list this adapter was
                // last given in requestGatherData.
                String transCode = payeds.get(position).getTransCode() + "";
                if (!TextUtils.isEmpty(transCode)) {
                    printRec(transCode + "");
                }

            }
        });
        lvCenter4RecordCaozuo.setAdapter(orderRecorderCzListAdapter);
        // Loads paid records now. onResume will also call requestAllData, and its success calls
        // requestGatherData again.
        requestGatherData();
    }

    /**
     * 打印
     */
    public void printRec(String paymentOrder1) {

        // 0: 可打印, 1: 无蓝牙模块, 2: 蓝牙未开启, 3: 未绑定打印机
        int status = getStatus();
        switch (status) {
            case 1:
                ToastUtil.showSingletonToast(this, "你的设备无蓝牙模块，请更换手机后再试");
                break;
            case 2:

                ReceiptDialog dialog1 = new ReceiptDialog(this, "", "蓝牙未开启，请开启蓝牙", "取消", "确认");
                dialog1.setOnClickListener(new PrintDialog(status));
                dialog1.show();
                break;
            case 3:
                ReceiptDialog dialog = new ReceiptDialog(this, "", "未绑定蓝牙打印机，请先绑定蓝牙打印机", "取消", "去绑定");
                dialog.setOnClickListener(new PrintDialog(status));
                dialog.show();
                break;
            case 0:
                // Even with a bound printer, status 0 prints only while mhandler last reported a
                // connected state. Otherwise a notice is shown and nothing is requested.
                if (!isconnect) {
                    ReceiptDialog dialog3 = new ReceiptDialog(this, "", "蓝牙打印机未连接，请检查！", "", "确认");
                    dialog3.setOnClickListener(new PrintDialog(status));
                    dialog3.show();
                    return;
                }

                showLoadDialog(this, "正在获取要打印的收据...");
                Map<String, String> params = new HashMap<>();
                params.put("serviceCode", "40012");
                params.put("methodCode", "70018");
                // msgBody is a JSON object built by string concatenation: a paymentOrder of P1
                // gives {"paymentOrder":"P1"}.
                params.put("msgBody", "{\"paymentOrder\":\"" + paymentOrder1 + "\"}");

                String url = ReceiptUrl.getApiUrl(this);
                NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(this, url, params) {

                    @Override
                    public void _onError(Throwable throwable) {
                        closeLoadDialog();
                        ToastUtil.showSingletonToast(GathermentActivity.this, "获取收据失败");

                    }

                    @Override
                    public void onResponse(HttpRes httpRes) {
                        closeLoadDialog();
                        // On success the receipt is parsed, formatted and sent to the printer, and
                        // then PrintReceiptActivity opens for the same payment order. On failure
                        // only the server message is shown.
                        if (httpRes.isSuccess()) {
                            String data = httpRes.getData();
                            PrinterReceipt printerReceipt = RequestUtil.dateJson(data, PrinterReceipt.class);
                            String printStr = PrintUtils.getPrintStr(printerReceipt);
                            printerClass.printText(printStr);
                            Intent intent = new Intent(GathermentActivity.this, PrintReceiptActivity.class);
                            intent.putExtra("paymentOrder", paymentOrder1);
                            startActivity(intent);
                        } else {
                            String errorMsg = httpRes.getErrorMsg();
                            ToastUtil.showSingletonToast(GathermentActivity.this, errorMsg);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Handles the buttons of the dialogs shown by printRec. type holds the getStatus value that
     * opened the dialog.
     */
    class PrintDialog implements ReceiptDialog.DialogOnItemClickListener {
        private int type;

        private PrintDialog(int type) {
            this.type = type;
        }

        @Override
        public void lefrClick() {

        }

        @Override
        public void rightClick() {
            // Only statuses 2 and 3 act on the right button. For status 0 the dialog is a notice,
            // and the button does nothing here.
            if (type == 2) {
                openBluetooth();
            } else if (type == 3) {
                startActivity(new Intent(GathermentActivity.this, BluetoothDeviceListActivity.class));
            }
        }
    }

    /**
     * Guards the refresh button against repeated taps. requestGatherData clears it and cancels
     * rotateAnimation once its request has answered or failed.
     */
    private boolean isRefresh = false;

    /**
     * Fetches the order's receivable and received totals and hands them to refreshUI. It is called
     * on each resume and whenever the one-code dialog is dismissed.
     */
    private void requestAllData() {
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        String url = "https://i.company.example/zhuchang/v1/order/queryPayInfo";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable throwable) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes httpRes) {
                closeLoadDialog();
                try {
                    if (httpRes.isSuccess()) {
                        QueryPayInfoBean mQueryPayInfoBean = RequestHelper.dataJson(httpRes.getData(), QueryPayInfoBean.class);
                        refreshUI(mQueryPayInfoBean);
                    } else {
                        // Error code "99999" suppresses the toast. Any other failure shows the
                        // server message, or a generic load failure when that message is empty.
                        if (!httpRes.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(httpRes.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : httpRes.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    // An exception from parsing or from refreshUI lands here, so a malformed
                    // response shows a data-error toast instead of crashing.
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));

                }
            }
        });
    }

    public void onEvent(GetGathermentAllEvent mEvent) {
    }


    /**
     * Loads the order's payment records, keeps those with status 1 as payeds and feeds them to
     * both lists. It also ends the refresh spin started by the refresh button.
     */
    private void requestGatherData() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        params.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());
        String url = "https://i.company.example/zhuchang/v1/order/queryPayOrder";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable throwable) {
                // Both outcomes clear isRefresh and stop the animation, so the refresh button
                // works again even after a failed request.
                if (isRefresh) {
                    isRefresh = false;
                    rotateAnimation.cancel();
                }
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes httpRes) {
                if (isRefresh) {
                    isRefresh = false;
                    rotateAnimation.cancel();
                }
                closeLoadDialog();
                try {
                    if (httpRes.isSuccess()) {
                        List<CommonOrderDetailBean.PaysEntity> pays = RequestHelper.dataArrayJson(httpRes.getDatas(), CommonOrderDetailBean.PaysEntity.class);
                        // A null or empty record list leaves payeds and both lists unchanged.
                        if (pays != null && pays.size() > 0) {
                            payeds = new ArrayList<>();
                            for (int i = 0; i < pays.size(); i++) {
                                CommonOrderDetailBean.PaysEntity mPaysEntity = pays.get(i);
                                // Only entries with status 1 are kept: three records with statuses
                                // 1, 0, 1 give a payeds of two entries.
                                if (mPaysEntity.getStatus() == 1) {
                                    payeds.add(mPaysEntity);
                                }
                            }
                            // The adapters are updated only when at least one entry was kept.
                            if (payeds.size() > 0) {
                                mPayRecorderListAdapter.setData(payeds);
                                orderRecorderCzListAdapter.setData(payeds);
                            }
                        }
                    } else {
                        if (!httpRes.getErrorCode().equals("99999")) {

                            ToastUtil.showToast(mContext, TextUtils.isEmpty(httpRes.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : httpRes.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));

                }
            }
        });
    }

    public void onEvent(GetGatherRecordEvent mEvent) {

    }


    /**
     * Creates a one-code payment for the given amount and shows it in MyDialog. price is sent as
     * typed; onClick has already checked it against the unpaid balance.
     */
    private void requestOneCodeData(String price) {
        showLoadDialog(this, getString(R.string.str_gatherment_detail_dialog_loading));
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        params.put("amount", price);
        params.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());
        // The payer name is sent from the text field whether or not the third-party switch is on.
        params.put("othersName", payOtherName.getText().toString());
        String url = "https://i.company.example/zhuchang/v1/order/createOneCode";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable throwable) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes httpRes) {
                closeLoadDialog();
                try {
                    if (httpRes.isSuccess()) {
                        // Kept in a field so the dialog buttons and tv_top_btn1 can use its
                        // payment order later.
                        bean = RequestHelper.dataJson(httpRes.getData(), GathermentOneCodeBean.class);
                        imageUrl = "https://i.company.example/funds/mainremote/one_codeV2.img?order=" + bean.getPaymentOrder();
                        // submint reports completion. close dismisses first and then reports, so
                        // the dismiss listener refreshes totals at once. iv_image opens
                        // BarCodeActivity with the image URL, order id and bean.
                        myDialog = new MyDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.submint:
                                        requestCompletePayData(bean.getPaymentOrder());
                                        break;
                                    case R.id.close:
                                        myDialog.dismiss();
                                        requestCompletePayData(bean.getPaymentOrder());
                                        break;
                                    case R.id.iv_image:
                                        Intent intent = new Intent(GathermentActivity.this, BarCodeActivity.class);
                                        intent.putExtra("imageUrl", imageUrl);
                                        intent.putExtra("orderId", orderId + "");
                                        intent.putExtra("bean", bean);
                                        startActivityForResult(intent, 0);
                                        break;
                                }
                            }
                        }, R.style.MyDialogStyle, 4, imageUrl);
                        // Every dismissal, whether by back press, close or successful completion,
                        // reloads the totals so the amount labels reflect the new payment.
                        myDialog.setOnDismissListener(
                                new DialogInterface.OnDismissListener() {

                                    @Override
                                    public void onDismiss(DialogInterface arg0) {
                                        requestAllData();
                                    }
                                });
                        myDialog.setPaymentOrder(bean.getPaymentOrder());
                        myDialog.show();
                    } else {
                        if (!httpRes.getErrorCode().equals("99999")) {

                            ToastUtil.showToast(mContext, TextUtils.isEmpty(httpRes.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : httpRes.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));

                }
            }
        });
    }

    public void onEvent(GetOneCodeEvent mEvent) {
    }


    /**
     * Tells the server the payment order is complete. Only a success dismisses the dialog, and
     * that dismissal triggers requestAllData through the dismiss listener.
     */
    private void requestCompletePayData(String paymentOrder) {
        showLoadDialog(this, this.getString(R.string.str_loading_requesting));
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        params.put("paymentOrder", paymentOrder);
        String url = "https://i.company.example/zhuchang/v1/order/completePayOrder";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable throwable) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes httpRes) {
                closeLoadDialog();
                try {
                    if (httpRes.isSuccess()) {
                        // myDialog is always set here, because only its buttons call this method
                        // and requestOneCodeData sets it before showing them.
                        myDialog.dismiss();
                    } else {
                        if (!httpRes.getErrorCode().equals("99999")) {

                            ToastUtil.showToast(mContext, TextUtils.isEmpty(httpRes.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : httpRes.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));

                }
            }
        });
    }

    public void onEvent(CompletePayEvent mEvent) {

    }

    /**
     * Order totals from the last successful requestAllData. Both stay 0 until then, so before the
     * first success any positive amount exceeds the unpaid balance and is refused.
     */
    private float receiveable = 0;
    private float received = 0;

    @OnClick({R.id.iv_bottom_refresh, R.id.btn_back, R.id.tv_top_item2_right, R.id.tv_top_btn1, R.id.tv_center_end, R.id.tv_top_btn2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.iv_bottom_refresh:
                // requestGatherData's callbacks clear this guard. A tap while it is set only shows
                // a wait message.
                if (!isRefresh) {
                    isRefresh = true;
                    rotateAnimation = new RotateAnimation(0f, 360f);
                    // The infinite repeat keeps the icon spinning until requestGatherData cancels
                    // the animation.
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setFillAfter(false);
                    view.setAnimation(rotateAnimation);
                    rotateAnimation.startNow();
                    requestGatherData();
                } else {
                    ToastUtil.showSingletonToast(this, "数据刷新中，请稍等");
                }
                break;
            case R.id.tv_center_end:
                String price = edPrice.getText().toString().trim();
                // With the third-party switch on, a payer name is required before anything else is
                // checked.
                if (paychoice.isChecked() && TextUtils.isEmpty(payOtherName.getText().toString())) {
                    paychoiceDialog = new ReceiptDialog(this, "请输入代付人姓名方能生成收款码", "", "", "我知道了");
                    paychoiceDialog.show();
                    paychoiceDialog.setOnClickListener(new PaychoiceListener());
                    return;
                }
                if (!TextUtils.isEmpty(price)) {
                    try {
                        float temp = Float.valueOf(price);
                        // Caps the amount at the unpaid balance: with receivable 100 and received
                        // 30, 70 passes and 80 is refused. A non-numeric entry makes Float.valueOf
                        // throw, and the catch shows the invalid-amount toast.
                        if (temp > receiveable - received) {
                            ToastUtil.showSingletonToast(this, "收款金额不能大于未收金额");
                            return;
                        }
                        hasDaifuren(price);
                    } catch (Exception e) {
                        ToastUtil.showSingletonToast(this, "请输入正确的收款金额");
                    }
                } else {
                    ToastUtil.showSingletonToast(this, "请输入收款金额");
                }
                break;
            case R.id.tv_top_item2_right:
                // Posts InputOrderClassFinishEvent, then opens SelectTuanGouActivity for this
                // order and finishes this screen.
                EventBus.getDefault().post(new InputOrderClassFinishEvent());
                Intent intent = new Intent(this, SelectTuanGouActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("isDetailFrom", true);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_top_btn1:
                // Uses the payment order from the last one-code created on this screen. If none
                // was created, only a "payment order does not exist" toast appears.
                String payNO = (bean == null) ? "" : bean.getPaymentOrder();
                double payPrice = 0;
                try {
                    // An empty or non-numeric amount leaves payPrice at 0 instead of failing.
                    payPrice = Double.valueOf(edPrice.getText().toString().trim());
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(payNO)) {
                    Intent intent1 = new Intent(this, ReceiptListActivity.class);
                    intent1.putExtra("paymentOrder", payNO);
                    intent1.putExtra("payPrice", payPrice);
                    startActivity(intent1);
                } else {
                    ToastUtil.showSingletonToast(this, "支付订单不存在");
                }

                break;
        }
    }

    /**
     * Paid records (status 1) from the last requestGatherData, null until a response with records
     * arrives. hasDaifu and the print button on each record row read it.
     */
    List<CommonOrderDetailBean.PaysEntity> payeds;

    /**
     * Asks for confirmation when earlier paid records name a third-party payer but the switch is
     * off. Otherwise it creates the code straight away.
     */
    private void hasDaifuren(String price) {

        if (hasDaifu() && !paychoice.isChecked()) {
            payDialog = new ReceiptDialog(this, "该收款单存在他人代付记录，确认此次收款不为他人代付吗？", "", "开启代付", "继续收款");
            payDialog.show();
            payDialog.setOnClickListener(new PayOtherListener(price));

        } else {
            requestOneCodeData(price);
        }
    }

    ReceiptDialog payDialog, paychoiceDialog;

    /**
     * The left button turns the third-party switch on, which reveals the name field, without
     * creating a code. The right button closes the dialog and creates the code with the amount
     * captured when the dialog opened.
     */
    class PayOtherListener implements ReceiptDialog.DialogOnItemClickListener {

        private String price;

        private PayOtherListener(String price) {
            this.price = price;
        }

        @Override
        public void lefrClick() {
            paychoice.setChecked(true);
        }

        @Override
        public void rightClick() {
            payDialog.dismiss();
            requestOneCodeData(price);

        }

    }

    /**
     * Only the right button acts, closing the prompt so the user can enter a payer name.
     */
    class PaychoiceListener implements ReceiptDialog.DialogOnItemClickListener {

        @Override
        public void lefrClick() {

        }

        @Override
        public void rightClick() {
            paychoiceDialog.dismiss();
        }

    }

    /**
     * Writes the totals into the labels, chooses which panels show, then reloads the paid records.
     */
    private void refreshUI(QueryPayInfoBean bean) {
        receiveable = bean.getReceivable();
        received = bean.getReceived();
        tvNumber.setText(bean.getDiscountStr()); //享受打折
        // Amounts show with two decimals, so a receivable of 99.5 becomes "¥99.50". The unpaid
        // label shows receivable minus received.
        tvTopItem2.setText(String.format("¥%.2f", receiveable)); //应收
        tvTopItem3.setText(String.format("¥%.2f", received)); //已收
        tvTopItem4.setText(String.format("¥%.2f", receiveable - received)); //未收
        // The tvTopItem2Right action is offered only while nothing has been received.
        if (received != 0) {
            tvTopItem2Right.setVisibility(View.INVISIBLE);
        } else {
            tvTopItem2Right.setVisibility(View.VISIBLE);
        }

        //收款完成后
        if (receiveable <= received) {
            // Once received reaches receivable, for example 100 of 100, the amount entry panel is
            // hidden. lyTopBtn stays hidden in both branches.
            lyCenter.setVisibility(View.GONE);
            lyTopBtn.setVisibility(View.GONE);
        } else {
            lyCenter.setVisibility(View.VISIBLE);
            lyTopBtn.setVisibility(View.GONE);
        }
        // Chained here so records reload after every totals refresh, including refreshes triggered
        // by dismissing the dialog.
        requestGatherData();
    }

    /**
     * Back first closes an open payment dialog, which also reloads totals. Otherwise it opens
     * CheckOrderDetailActivity for this order and finishes.
     */
    @Override
    public void onBackPressed() {
        if (myDialog != null && myDialog.isShowing()) myDialog.dismiss();
        else {
            Intent intent = new Intent(GathermentActivity.this, CheckOrderDetailActivity.class);
            intent.putExtra("orderId", orderId + "");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Handles a tap on the printer tip. If no printer is bound, it opens device binding. If one is
     * bound and a disconnect state was reported, it drops the current connection and reconnects on
     * a new thread. While connected or connecting, the tap does nothing.
     */
    @OnClick(R.id.lanya_layout)
    public void onClick() {
        if (!isBound) {
            startActivity(new Intent(this, BluetoothDeviceListActivity.class));
        } else if (hasOnclick) {
            // 重连
            try {
                ToastUtil.showSingletonToast(this, "正在连接...");
                // The returned device is not kept. If getRemoteDevice rejects the stored address,
                // the exception is caught and the reconnect thread still starts.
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Created anew on each refresh tap and cancelled by requestGatherData's callbacks.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Returns true when any paid record has a non-empty payer name, and false when payeds is null
     * or empty.
     */
    private boolean hasDaifu() {
        if (payeds == null || payeds.size() == 0) return false;
        for (CommonOrderDetailBean.PaysEntity paysEntity : payeds) {
            if (!TextUtils.isEmpty(paysEntity.getOthersName())) return true;
        }
        return false;
    }

    /**
     * Shows the payer name field only while the switch is on.
     */
    class PayOtherCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) payotherLayout.setVisibility(View.VISIBLE);
            else payotherLayout.setVisibility(View.GONE);

        }
    }

}
