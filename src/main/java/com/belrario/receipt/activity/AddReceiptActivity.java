/*
 * Lets the user fill in a receipt for the payment passed in the "payResult" extra, save it through
 * the receipt API, print it on a Bluetooth printer and open PrintReceiptActivity for it. initView
 * reads the payment and wires the views. onStart builds the printer service through hasConnect
 * with mhandler, whose state messages keep isconnect, hasOnclick and the status text current. The
 * print button runs verification, which checks the form, then getStatus and isconnect, before
 * submit sends method 70008; once paymentOrder is set, later presses only reopen the print screen.
 * Fund types load lazily on the first tap of the type row, and the choice switch decides whether a
 * Gzdh picked in GzdhListActivity is required.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.R;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.FundsItem;
import com.belrario.receipt.entity.Gzdh;
import com.belrario.receipt.entity.PayResult;
import com.belrario.receipt.entity.PrinterReceipt;
import com.belrario.receipt.fragment.FundsFragment;
import com.belrario.receipt.msgbody.MethodCode700008;
import com.belrario.receipt.utils.PrintUtils;
import com.belrario.receipt.utils.RequestUtil;
import com.belrario.receipt.widget.ReceiptDialog;
import com.belrario.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddReceiptActivity extends BaseBluetoothActivity implements View.OnClickListener {

    private ImageView leftImageBtn;
    private TextView toptitle;
    private RelativeLayout receiptTypeLayout;
    private TextView receiptType;
    private EditText clientName;
    private SwitchCompat choice;
    RelativeLayout wyNameLayout;
    private EditText wyName;
    private TextView price;
    private Button printBtn;
    private RelativeLayout lanyaLayout;
    private TextView lanyaTips;
    private RelativeLayout gzdhLayout;
    private TextView gzdhView;
    private FundsFragment fundsFragment;
    private List<FundsItem> fundsItemList;
    private String fundsItemId;
    private String fundsItemName;
    private Gzdh gzdh;
    private PayResult payResult;
    /**
     * Empty until submit succeeds; while empty the print button validates and submits, afterwards
     * it only reopens PrintReceiptActivity, so one payment is not saved twice from this screen.
     */
    private String paymentOrder = "";

    /**
     * True when a printer address is stored in AppPrefs; decides whether tapping the Bluetooth row
     * opens the device list or retries the connection.
     */
    private boolean isBound = false;
    /**
     * Written only by mhandler and read by verification, which refuses to submit while it is
     * false.
     */
    private boolean isconnect = false;
    /**
     * True only after states 4 or 5, i.e. a failed connection; it enables the manual reconnect in
     * onClick.
     */
    private boolean hasOnclick = false;
    /**
     * Passed to BtService as its second handler through hasConnect.
     */
    private Handler handler = new Handler();
    /**
     * Receives connection state messages from BtService; it is created with the activity on the
     * main thread, so handleMessage may update lanyaTips directly.
     */
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:// 连接状态变化
                    // arg1 is the connection state: 3 and 6 both count as connected, 4 and 5 both
                    // as failed with a tap-to-retry, and 2 clears both flags while connecting.
                    switch (msg.arg1) {
                        case 2:// 正在连接中
                            isconnect = false;
                            hasOnclick = false;
                            lanyaTips.setText("蓝牙打印机连接中！");
                            break;
                        case 3:
                            isconnect = true;
                            hasOnclick = false;
                            lanyaTips.setText("蓝牙打印机已连接！");
                            break;
                        case 4:// 连接失败，可重试
                            isconnect = false;
                            hasOnclick = true;
                            lanyaTips.setText("蓝牙打印机未连接,请点击重新连接");
                            break;
                        case 5:// 连接失败
                            isconnect = false;
                            hasOnclick = true;
                            lanyaTips.setText("蓝牙打印机未连接,请点击重新连接");
                            break;
                        case 6:// 连接成功
                            isconnect = true;
                            hasOnclick = false;
                            lanyaTips.setText("蓝牙打印机已连接！");
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();

        // A new BtService is made on every start, so printerClass is set before the background
        // connectPrinter call below uses it.
        hasConnect(mhandler, handler);
        // An empty default means no printer has been bound yet.
        String btaddress = AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, "");
        if (TextUtils.isEmpty(btaddress)) {
            isBound = false;
            lanyaTips.setText("蓝牙打印机未绑定，去绑定蓝牙打印机！");
        } else {
            isBound = true;
            lanyaTips.setText("蓝牙打印机正在连接！");
            // The connection attempt runs off the UI thread; its outcome arrives later as
            // MESSAGE_STATE_CHANGE on mhandler.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    connectPrinter();
                }
            }).start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_add);

        initView();
    }

    private void initView() {
        try {
            // If the extra cannot be cast the screen closes, since price and getMsgBody both read
            // payResult.
            payResult = (PayResult) getIntent().getSerializableExtra("payResult");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        leftImageBtn = (ImageView) findViewById(R.id.leftImageBtn);
        leftImageBtn.setOnClickListener(this);
        toptitle = (TextView) findViewById(R.id.toptitle);
        toptitle.setText("收据录入");

        receiptTypeLayout = (RelativeLayout) findViewById(R.id.receipt_type_layout);
        receiptTypeLayout.setOnClickListener(this);
        gzdhLayout = (RelativeLayout) findViewById(R.id.gzdh_layout);
        gzdhLayout.setOnClickListener(this);

        gzdhView = (TextView) findViewById(R.id.gzdh);
        receiptType = (TextView) findViewById(R.id.receiptType);
        clientName = (EditText) findViewById(R.id.clientName);
        clientName.setHorizontallyScrolling(true);
        choice = (SwitchCompat) findViewById(R.id.choice);
        wyNameLayout = (RelativeLayout) findViewById(R.id.wyNameLayout);
        wyName = (EditText) findViewById(R.id.wyName);
        wyName.setHorizontallyScrolling(true);
        price = (TextView) findViewById(R.id.price);
        printBtn = (Button) findViewById(R.id.printBtn);
        printBtn.setOnClickListener(this);
        // Switching off also drops any picked Gzdh and its text, so neither verification nor
        // getMsgBody sees the old one.
        choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    gzdhLayout.setVisibility(View.VISIBLE);
                } else {
                    gzdh = null;
                    gzdhView.setText("");
                    gzdhLayout.setVisibility(View.GONE);
                }
            }
        });
        lanyaLayout = (RelativeLayout) findViewById(R.id.lanya_layout);
        lanyaLayout.setOnClickListener(this);
        // The amount comes from the incoming payment and is only shown, never sent by getMsgBody.
        price.setText(payResult.getAmount() + "");
        lanyaTips = (TextView) findViewById(R.id.lanyaTips);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // This check stands alone rather than in the else-if chain below; request code 1 is
        // answered in onActivityResult, which looks only at resultCode 1.
        if (vId == R.id.gzdh_layout) {
            Intent intent = new Intent(this, GzdhListActivity.class);
            startActivityForResult(intent, 1);
        }
        if (vId == R.id.receipt_type_layout) {
            // The list is fetched once; when it is null or empty, getFundItem loads it and opens
            // the picker itself on success.
            if (fundsItemList == null || fundsItemList.size() == 0) {
                getFundItem();
            } else {
                fundsFragment = new FundsFragment();
                fundsFragment.setOkBtnListener(new FundsListener());
                Bundle bundle = new Bundle();
                bundle.putSerializable("fundsItemList", (Serializable)fundsItemList);
                fundsFragment.setArguments(bundle);
                fundsFragment.show(getFragmentManager(), "fundFragment");
            }
        } else if (vId == R.id.printBtn) {

            if (TextUtils.isEmpty(paymentOrder)) {
                if (verification()) {
                    submit();
                }
            } else {
                Intent intent = new Intent(this, PrintReceiptActivity.class);
                intent.putExtra("paymentOrder", paymentOrder);
                startActivity(intent);
            }
        } else if (vId == R.id.leftImageBtn) {
            finish();
        } else if (vId == R.id.lanya_layout) {
            if (!isBound) {
                startActivity(new Intent(this, BluetoothDeviceListActivity.class));
            } else {
                // Retry is allowed only after a failed connection; while connecting or connected a
                // tap on the row does nothing.
                if (hasOnclick) {
                    ToastUtil.showSingletonToast(this, "正在连接...");
                    try {
                        btAdapt
                                .getRemoteDevice(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
                        // Drops the old link first, then reconnects on a background thread so the
                        // click returns at once.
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
        }
    }

    /**
     * Sends serviceCode 40012 with methodCode 70008 and the form as JSON; on success it parses a
     * PrinterReceipt, stores its paymentOrder, prints the formatted text and opens
     * PrintReceiptActivity for that order.
     */
    private void submit() {
        showLoadDialog(this, "正在保存收据...");
        Map<String, String> map = new HashMap<>();
        map.put("serviceCode", "40012");
        map.put("methodCode", "70008");
        map.put("msgBody", getMsgBody());
        String url = ReceiptUrl.getApiUrl(this);
        NetworkTask.getInstance().OkHttpNoteApi(url, map, new FastJsonCallback(this, url, map) {
            @Override
            public void _onError(Throwable e) {
                closeLoadDialog();
                ToastUtil.showSingletonToast(AddReceiptActivity.this, "收据保存失败");
            }

            @Override
            public void onResponse(HttpRes httpRes) {
                if (httpRes.isSuccess()) {
                    ToastUtil.showSingletonToast(AddReceiptActivity.this, "收据保存成功，正在打印收据");
                    PrinterReceipt printerReceipt = RequestUtil.dateJson(httpRes.getData(), PrinterReceipt.class);
                    // Setting paymentOrder switches the print button into reopen mode for later
                    // taps.
                    paymentOrder = printerReceipt.getPaymentOrder();
                    String pStr = PrintUtils.getPrintStr(printerReceipt);
                    // verification has already required isconnect, so the printer is expected to
                    // be linked here.
                    printerClass.printText(pStr);
                    Intent intent = new Intent(AddReceiptActivity.this, PrintReceiptActivity.class);
                    intent.putExtra("paymentOrder", printerReceipt.getPaymentOrder());
                    startActivity(intent);
                } else {
                    // Error code "99999" returns at once, so no toast is shown for it.
                    if (httpRes.getErrorCode().equals("99999")) {
                        return;
                    }
                    ToastUtil.showSingletonToast(AddReceiptActivity.this, httpRes.getErrorMsg());
                }
                closeLoadDialog();
            }
        });
    }

    private String getMsgBody() {
        // Arguments in constructor order: fund name, fund id, client name, the Gzdh number or ""
        // when none is picked, wyName text, and the incoming payment's order number.
        MethodCode700008 methodCode700008 = new MethodCode700008(fundsItemName, fundsItemId, clientName.getText().toString(), gzdh == null ? "" : gzdh.getGzdh(), wyName.getText().toString(), payResult.getPaymentOrder());
        return JSON.toJSONString(methodCode700008);
    }

    /**
     * Checks run in order and stop at the first failure with a toast or dialog; true is returned
     * only for a complete form, status 0 and a live connection. Example: fund "诚意金" chosen, name
     * typed, switch off, wyName empty passes the form checks; with Bluetooth off getStatus gives
     * 2, a dialog offers openBluetooth, and false is returned.
     */
    private boolean verification() {
        if (TextUtils.isEmpty(fundsItemId)) {
            ToastUtil.showSingletonToast(AddReceiptActivity.this, "请选择款项类型");
            return false;
        } else if (TextUtils.isEmpty(clientName.getText().toString())) {
            ToastUtil.showSingletonToast(AddReceiptActivity.this, "请输入客户姓名");
            return false;
        } else if (choice.isChecked() && null == gzdh) {
            ToastUtil.showSingletonToast(AddReceiptActivity.this, "请选择跟踪单号");
            return false;
        } else if (!fundsItemName.equals("诚意金") && TextUtils.isEmpty(wyName.getText().toString())) {
            ToastUtil.showSingletonToast(AddReceiptActivity.this, "请输入物业名称");
            return false;
        } else {
            // Every non-zero status, and status 0 without a connection, falls through to return
            // false.
            int status = getStatus();
            if (status == 0) {
                if (isconnect) {
                    return true;
                } else {
                    // PrintDialog(0) does nothing on either button, so this dialog is only a
                    // notice.
                    ReceiptDialog dialog = new ReceiptDialog(AddReceiptActivity.this, "",
                            "蓝牙打印机未连接，请检查！", "", "确认");
                    dialog.setOnClickListener(new PrintDialog(status));
                    dialog.show();
                }
            } else if (status == 1) {
                ToastUtil.showSingletonToast(AddReceiptActivity.this,
                        "你的设备无蓝牙模块，请更换手机后再试");
            } else if (status == 2) {
                ReceiptDialog dialog = new ReceiptDialog(AddReceiptActivity.this, "",
                        "蓝牙未开启，请开启蓝牙", "取消", "确认");
                dialog.setOnClickListener(new PrintDialog(status));
                dialog.show();
            } else if (status == 3) {
                ReceiptDialog dialog = new ReceiptDialog(AddReceiptActivity.this, "",
                        "未绑定蓝牙打印机，请先绑定蓝牙打印机", "取消", "去绑定");
                dialog.setOnClickListener(new PrintDialog(status));
                dialog.show();
            }
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 from the Gzdh picker is handled; a null intent or missing extra ends
        // in the catch and asks the user to pick again.
        if (resultCode == 1) {
            try {
                gzdh = (Gzdh) data.getSerializableExtra("gzdh");
                gzdhView.setText(gzdh.getGzdh());
                // Prefilling wyName from the picked Gzdh also satisfies the wyName check in
                // verification.
                wyName.setText(gzdh.getWymc());
            } catch (Exception e) {
                ToastUtil.showSingletonToast(AddReceiptActivity.this, "选择失败,请重新选择");
            }
        }
        // Passing the result on lets the base class handle request 101 from openBluetooth.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the picker's OK button; getSelectId is an index into fundsItemList, the same list
     * handed to the fragment, and a negative value means nothing is selected.
     */
    class FundsListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int sId = fundsFragment.getSelectId();
            if (sId < 0) {
                ToastUtil.showSingletonToast(AddReceiptActivity.this, "你还没有选择任何款项类型");
            } else {
                fundsFragment.dismiss();
                FundsItem fundsItem = fundsItemList.get(sId);
                fundsItemId = fundsItem.getId();
                fundsItemName = fundsItem.getName();
                receiptType.setText(fundsItemName);
            }
        }
    }

    /**
     * Requests methodCode 70006 with an empty JSON body; on success it stores the list and shows
     * the picker, and on a network error it only closes the loading dialog.
     */
    private void getFundItem() {
        showLoadDialog(this, "正在加载款项类型");
        Map<String, String> map = new HashMap<>();
        map.put("serviceCode", "40012");
        map.put("methodCode", "70006");
        map.put("msgBody", "{}");
        String url = ReceiptUrl.getApiUrl(this);
        NetworkTask.getInstance().OkHttpNoteApi(url, map, new FastJsonCallback(this, url, map) {
            @Override
            public void _onError(Throwable e) {
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes receiptResponse) {
                closeLoadDialog();
                if (!receiptResponse.isSuccess()) {
                    ToastUtil.showSingletonToast(AddReceiptActivity.this, receiptResponse.getErrorMsg());
                    return;
                }
                fundsItemList = RequestUtil.strArrayJson(receiptResponse.getData(), FundsItem.class);
                fundsFragment = new FundsFragment();
                fundsFragment.setOkBtnListener(new FundsListener());
                Bundle bundle = new Bundle();
                bundle.putSerializable("fundsItemList", (Serializable) fundsItemList);
                fundsFragment.setArguments(bundle);
                fundsFragment.show(getFragmentManager(), "fundFragment");
            }
        });
    }

    /**
     * type is the getStatus value that raised the dialog; the right button acts only for 2,
     * turning Bluetooth on, and 3, opening the device list.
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
            if (type == 2) {
                openBluetooth();
            } else if (type == 3) {
                startActivity(new Intent(AddReceiptActivity.this,
                        BluetoothDeviceListActivity.class));
            }
        }
    }

    @Override
    protected void onPause() {
        // Disconnects whenever the screen leaves the foreground; onStart builds a new service and
        // connects again on return.
        super.onPause();
        // Any exception here, including one from the stored address, is printed and ignored so
        // pausing never fails.
        try {
            btAdapt
                    .getRemoteDevice(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
            printerClass.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same teardown as onPause, in case the activity is destroyed without a live connection
        // being closed.
        try {
            btAdapt
                    .getRemoteDevice(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
            printerClass.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(String eVent) {
        if(eVent.equals(ReceiptUrl.GLSUCCESS_FINISH)){
            finish();
        }
    }
}
