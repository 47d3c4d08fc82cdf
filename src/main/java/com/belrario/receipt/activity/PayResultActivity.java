/*
 * Shows the result of a finished payment passed in by intent, and lets the user add a remark,
 * print a receipt on a Bluetooth printer, or move on to other screens. In onResume, if a printer
 * address is stored, the printer is connected on a background thread, and status messages come
 * back to mhandler. mhandler sets isconnect and hasOnclick, which printRec and the status row
 * click then read. When a remark has been typed, each exit path first sends it through saveRemark,
 * and leaving happens in that request's success callback. Printing fetches the receipt content
 * from the server and then sends the formatted text to the printer.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.belrario.receipt.entity.PayResult;
import com.belrario.receipt.entity.PrinterReceipt;
import com.belrario.receipt.utils.PrintUtils;
import com.belrario.receipt.utils.RequestUtil;
import com.belrario.receipt.widget.ReceiptDialog;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PayResultActivity extends BaseBluetoothActivity implements View.OnClickListener {

    private ImageView leftImageBtn;
    private TextView toptitle;
    private TextView rightTextBtn;
    private Button glsjBtn;
    private TextView leftTextBtn;
    private TextView price;
    private TextView time;
    private TextView paymode;
    private TextView orderNo;
    private Button printBtn;
    private RelativeLayout lanyaLayout;
    private TextView lanyaTips;
    private EditText remark;

    /**
     * Payment shown on screen and handed on to the next screens; read from the launching intent in
     * onCreate.
     */
    private PayResult payResult;
    /**
     * Read from the intent with default 0; the value 2 makes the print button open
     * AddReceiptActivity instead of printing here, and any other value prints directly.
     */
    private int receipType;
    /**
     * Set in onResume from whether a printer address is stored; when false, tapping the status row
     * opens the device list instead of reconnecting.
     */
    private boolean isBound = false;
    /**
     * Set only after a failed or lost connection (arg1 4 or 5), and only then does a tap on the
     * status row retry the connection.
     */
    private boolean hasOnclick = false;
    /**
     * Set by arg1 3 or 6; printRec shows a dialog instead of printing while this is false.
     */
    private boolean isconnect = false;

    /**
     * Passed to hasConnect together with mhandler in onResume.
     */
    private Handler handler = new Handler();
    /**
     * Receives printer connection status; only what 1 is handled, and arg1 selects the state, so
     * any other code leaves the flags unchanged. Created on the main thread, so the label updates
     * here run on the UI thread.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    switch (msg.arg1) {
                        // While connecting, neither printing nor a manual retry is allowed.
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
                        // Codes 4 and 5 have the same effect: not connected, with a retry enabled
                        // by a tap.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_pay_result);
        try {
            // Defaults to 0 when the extra is missing, which selects direct printing.
            receipType = getIntent().getIntExtra("receipType", 0);
            payResult = (PayResult) getIntent().getSerializableExtra("payResult");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run before initData, which writes into the views it looks up.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connection state from this check arrives as messages on mhandler.
        hasConnect(mhandler, handler);
        // An empty stored address means no printer has been bound yet.
        if (TextUtils.isEmpty(AppPrefs.get(PayResultActivity.this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""))) {
            isBound = false;
            lanyaTips.setText("蓝牙打印机未绑定，去绑定蓝牙打印机！");
        } else {
            isBound = true;
            lanyaTips.setText("蓝牙打印机正在连接！");
            // connectPrinter runs off the main thread; its outcome reaches the screen only through
            // mhandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    connectPrinter();
                }
            }).start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The printer connection is dropped whenever the screen leaves the foreground and is
        // rebuilt in the next onResume; any exception is only logged.
        try {
            btAdapt.getRemoteDevice(AppPrefs.get(PayResultActivity.this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
            printerClass.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        leftImageBtn = (ImageView) findViewById(R.id.leftImageBtn);
        // The left side uses leftTextBtn for continuing to collect payments instead of an image
        // button.
        leftImageBtn.setVisibility(View.GONE);
        toptitle = (TextView) findViewById(R.id.toptitle);
        toptitle.setText("收款结果");
        rightTextBtn = (TextView) findViewById(R.id.rightTextBtn);
        rightTextBtn.setText("完成");
        rightTextBtn.setOnClickListener(this);

        leftTextBtn = (TextView) findViewById(R.id.leftTextBtn);
        leftTextBtn.setText("继续收款");
        leftTextBtn.setOnClickListener(this);

        glsjBtn = (Button) findViewById(R.id.glsjBtn);
        glsjBtn.setOnClickListener(this);

        price = (TextView) findViewById(R.id.price);
        time = (TextView) findViewById(R.id.time);
        paymode = (TextView) findViewById(R.id.paymode);
        orderNo = (TextView) findViewById(R.id.orderNo);

        printBtn = (Button) findViewById(R.id.printBtn);
        printBtn.setOnClickListener(this);
        remark = (EditText) findViewById(R.id.remark);

        lanyaLayout = (RelativeLayout) findViewById(R.id.lanya_layout);
        lanyaLayout.setOnClickListener(this);
        lanyaTips = (TextView) findViewById(R.id.lanyaTips);
    }

    private void initData() {
        // Concatenating with an empty string always passes a String to setText, whatever type the
        // amount and date have.
        price.setText("" + payResult.getAmount());
        time.setText("" + payResult.getPayDate());
        paymode.setText(payResult.getPayMode());
        orderNo.setText(payResult.getPaymentOrder());
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Each button first saves a non-empty remark; saveRemark finishes this screen only when
        // the server replies with success.
        if (i == R.id.glsjBtn) {
            if (!TextUtils.isEmpty(remark.getText().toString())) {
                saveRemark(0);
            }
            Intent intent = new Intent(this, ReceiptListActivity.class);
            intent.putExtra("paymentOrder", payResult.getPaymentOrder());
            intent.putExtra("payPrice", payResult.getAmount());
            startActivity(intent);

        } else if (i == R.id.rightTextBtn) {
            // With a remark, opening the record list and finishing are done in saveRemark's
            // success callback; if the save fails, the user stays on this screen.
            if (!TextUtils.isEmpty(remark.getText().toString())) {
                saveRemark(1);
            } else {
                Intent intent = new Intent(this, ReceiptRecordActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (i == R.id.printBtn) {
            if (!TextUtils.isEmpty(remark.getText().toString())) {
                saveRemark(0);
            }
            if (receipType == 2) {
                Intent intent = new Intent(this, AddReceiptActivity.class);
                intent.putExtra("payResult", payResult);
                startActivity(intent);
            } else {
                printRec(payResult.getPaymentOrder());
            }
        } else if (i == R.id.leftTextBtn) {
            // With a remark, the screen closes only after the save succeeds; without one, both
            // receipt types simply finish.
            if (!TextUtils.isEmpty(remark.getText().toString())) {
                saveRemark(0);
            } else if (receipType == 2) {
                finish();
            } else {
                finish();
            }

        } else if (i == R.id.lanya_layout) {
            // Unbound opens the device list, bound after a failure retries, and bound while
            // connecting or connected does nothing.
            if (!isBound) {
                startActivity(new Intent(this, BluetoothDeviceListActivity.class));
            } else if (hasOnclick) {
                // The old connection is dropped before a fresh connect is started on a new thread.
                try {
                    ToastUtil.showSingletonToast(this, "正在连接...");
                    btAdapt.getRemoteDevice(AppPrefs.get(PayResultActivity.this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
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

    public void printRec(final String paymentOrder) {
        // The status code picks the branch: 0 goes on to print, 1 shows a toast, 2 and 3 show
        // dialogs whose right button PrintDialog handles with the same code, and any other value
        // does nothing.
        int hasPrinter = getStatus();
        switch (hasPrinter) {
            case 0:
                if (!isconnect) {
                    ReceiptDialog receiptDialog = new ReceiptDialog(this, "", "蓝牙打印机未连接，请检查！", "", "确认");
                    receiptDialog.setOnClickListener(new PrintDialog(hasPrinter));
                    receiptDialog.show();
                } else {
                    showLoadDialog(this, "正在获取要打印的收据...");
                    Map<String, String> param = new HashMap<>();
                    param.put("serviceCode", "40012");
                    param.put("methodCode", "70018");
                    // For order A1, the body is {"paymentOrder":"A1"}.
                    param.put("msgBody", "{\"paymentOrder\":\"" + paymentOrder + "\"}");
                    String url = ReceiptUrl.getApiUrl(this);
                    NetworkTask.getInstance().OkHttpNoteApi(url, param, new FastJsonCallback(this, url, param) {
                        @Override
                        public void _onError(Throwable e) {
                            closeLoadDialog();
                            ToastUtil.showSingletonToast(PayResultActivity.this, "获取收据失败");
                        }

                        @Override
                        public void onResponse(HttpRes response) {
                            closeLoadDialog();
                            if (response.isSuccess()) {
                                // The response data is parsed into a PrinterReceipt and formatted
                                // by PrintUtils before it is sent to the connected printer.
                                PrinterReceipt item = (PrinterReceipt) RequestUtil.dateJson(response.getData(), PrinterReceipt.class);
                                String printStr = PrintUtils.getPrintStr(item);
                                printerClass.printText(printStr);
                                // The print is sent before PrintReceiptActivity opens, so that
                                // screen starts after the text has been handed to the printer.
                                Intent intent = new Intent(PayResultActivity.this, PrintReceiptActivity.class);
                                intent.putExtra("paymentOrder", paymentOrder);
                                startActivity(intent);
                            } else {
                                // For error code 99999, no toast is shown; any other failure shows
                                // the server's message.
                                if (!response.getErrorCode().equals("99999")) {
                                    ToastUtil.showSingletonToast(PayResultActivity.this, response.getErrorMsg());
                                }
                            }
                        }
                    });
                }
                break;
            case 1:
                ToastUtil.showSingletonToast(this, "你的设备无蓝牙模块，请更换手机后再试");
                break;
            case 2:
                ReceiptDialog receiptDialog = new ReceiptDialog(this, "", "蓝牙未开启，请开启蓝牙", "取消", "确认");
                receiptDialog.setOnClickListener(new PrintDialog(hasPrinter));
                receiptDialog.show();
                break;
            case 3:
                ReceiptDialog receiptDialog1 = new ReceiptDialog(this, "", "未绑定蓝牙打印机，请先绑定蓝牙打印机", "取消", "去绑定");
                receiptDialog1.setOnClickListener(new PrintDialog(hasPrinter));
                receiptDialog1.show();
                break;
        }
    }

    /**
     * 保存备注
     *
     * @param type 1，保存完成后打开收款记录并关闭当前页面，其他，保存完成后关闭当前页面
     */
    private void saveRemark(final int type) {
        // The loading dialog stays up until one of the two callbacks closes it.
        showLoadDialog(this, "正在保存备注...");
        Map<String, String> param = new HashMap<>();
        param.put("serviceCode", "40012");
        param.put("methodCode", "70014");
        param.put("msgBody", getMsgBody());
        String url = ReceiptUrl.getApiUrl(this);
        NetworkTask.getInstance().OkHttpNoteApi(url, param, new FastJsonCallback(this, url, param) {
            @Override
            public void _onError(Throwable e) {
                // On a network error, the dialog closes and the user stays on this screen with no
                // message.
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                if (response.isSuccess()) {
                    // Type 1 opens the record list before finishing; every other type only
                    // finishes.
                    if (type == 1) {
                        startActivity(new Intent(PayResultActivity.this, ReceiptRecordActivity.class));
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    ToastUtil.showSingletonToast(PayResultActivity.this, "备注保存失败,请重新提交");
                }
            }
        });
    }

    /**
     * 获取提交备注数据
     *
     * @return 备注提交的JSON字符串
     */
    private String getMsgBody() {
        // The remark text is read at call time, so the latest edit is what gets sent.
        Map<String, String> map = new HashMap<>();
        map.put("paymentOrder", payResult.getPaymentOrder());
        map.put("remark", remark.getText().toString());
        // An order A1 with remark paid gives a JSON object holding paymentOrder A1 and remark
        // paid.
        String msgbody = JSON.toJSONString(map);
        return msgbody;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first press of a held key; returning true
        // consumes Back, so the default finish never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (TextUtils.isEmpty(remark.getText().toString())) {
                finish();
            } else {
                // Type 2 only finishes after a successful save; a failed save keeps the screen
                // open with a toast.
                saveRemark(2);
                showLoadDialog(this, "保存备注中..");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEvent(String str) {
        // Finishes this screen when the matching event string arrives from elsewhere in the app.
        if (str.equals(ReceiptUrl.GLSUCCESS_FINISH)) {
            finish();
        }
    }

    /**
     * Handles dialog buttons for printRec; type holds the getStatus code that produced the dialog.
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
            // For code 0 (printer not connected), the right button takes no action; 2 enables
            // Bluetooth and 3 opens the device list for binding.
            if (type == 2) {
                openBluetooth();
            } else if (type == 3) {
                startActivity(new Intent(PayResultActivity.this, BluetoothDeviceListActivity.class));
            }
        }
    }
}
