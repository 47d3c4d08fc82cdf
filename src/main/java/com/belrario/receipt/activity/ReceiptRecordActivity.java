/*
 * Shows a two-page screen of unregistered and registered receivables for one project and prints
 * receipts on a bound Bluetooth printer. onCreate reads the project ID, then checkStatus asks the
 * server for a boolean flag, and only its callbacks build the pages through initPage, passing that
 * flag and the ID to both fragments. onResume starts a printer connection on a worker thread when
 * a device address is saved, and onPause disconnects. mhandler turns connection-state messages
 * into the isconnect and hasOnclick flags, which gate printing and the tap-to-reconnect bar.
 * printRec fetches a receipt by payment order, prints it and opens the receipt screen.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.common.ui.library.widget.SegmentControlView.SegmentControlView;
import com.belrario.constant.ServiceCode;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.R;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.PrinterReceipt;
import com.belrario.receipt.fragment.RecordedFragment;
import com.belrario.receipt.fragment.UnrecordedFragment;
import com.belrario.receipt.utils.PrintUtils;
import com.belrario.receipt.utils.RequestUtil;
import com.belrario.receipt.widget.ReceiptDialog;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.StringUtils;
import com.belrario.utils.ToastUtil;
import com.tendcloud.tenddata.ab;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses inherited Bluetooth helpers (btAdapt, printerClass, getStatus, connectPrinter,
 * openBluetooth, hasConnect) and handles its own clicks for the return icon and the printer bar.
 */
public class ReceiptRecordActivity extends BaseBluetoothActivity implements View.OnClickListener {

    /**
     * Event strings posted on the default EventBus when the header segment changes: index 0 posts
     * MY_RECEIVABLES and any other index posts ZC_RECEIVABLES.
     */
    public static final String MY_RECEIVABLES = "myReceivables";
    public static final String ZC_RECEIVABLES = "zcReceivables";
    private ViewPager viewPager;
    private TabLayout tabs;
    /**
     * Pages and titles are kept in the same order (0 unregistered, 1 registered); the adapter
     * reads both by position, so they must grow together.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private RelativeLayout lanyaLayout;
    private ImageView leftImageBtn;
    private SegmentControlView headTab;
    private TextView lanyaTips;
    /**
     * True when a device address is saved in AppPrefs and recomputed on every onResume; while
     * false, a tap on the printer bar opens the device list.
     */
    private boolean isBound = false;
    /**
     * Set only by mhandler: true after states 4 or 5 and false after 2, 3 or 6; a tap on a bound
     * printer retries the connection only while it is true.
     */
    private boolean hasOnclick = false;
    /**
     * Read by printRec: status 0 with this false shows a warning dialog instead of fetching a
     * receipt.
     */
    private boolean isconnect = false;//是否连接 蓝牙设备成功
    private String projectId;//项目ID
    /**
     * Flag returned by the server in checkStatus; it stays false until then, and also when the
     * response has no data.
     */
    private boolean isJyOrTc = false;
    /**
     * Passed together with mhandler to the inherited hasConnect on each resume.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_record);
        // Order matters: projectId must be read before checkStatus sends it, and the views must
        // exist before checkStatus or its callbacks call initPage.
        getIntentData();
        initView();
        checkStatus();
        initListener();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            projectId = getIntent().getStringExtra("projectId");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasConnect(mhandler,handler);
        // An empty saved address means no printer is bound; otherwise the text shows that a
        // connection is in progress until mhandler reports a state.
        if (TextUtils.isEmpty(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""))) {
            isBound = false;
            lanyaTips.setText("蓝牙打印机未绑定，去绑定蓝牙打印机！");
        } else {
            isBound = true;
            lanyaTips.setText("蓝牙打印机正在连接！");
            // connectPrinter runs on a new thread rather than on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    connectPrinter();
                }
            }).start();
        }
    }

    private void initView() {
        lanyaLayout = (RelativeLayout) findViewById(R.id.lanya_layout);
        lanyaLayout.setOnClickListener(this);
        leftImageBtn = (ImageView) findViewById(R.id.iv_return);
        leftImageBtn.setVisibility(View.VISIBLE);
        leftImageBtn.setOnClickListener(this);
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        lanyaTips = (TextView) findViewById(R.id.lanyaTips);
        headTab = (SegmentControlView) findViewById(R.id.head_tab);
    }

    private void initListener() {
        headTab.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                if (newSelectedIndex == 0) {
                    EventBus.getDefault().post(MY_RECEIVABLES);
                } else {
                    EventBus.getDefault().post(ZC_RECEIVABLES);
                }
            }
        });
    }

    /**
     * Each call appends to fragments and titles, so the pager shows exactly two pages only when
     * this runs once.
     */
    private void initPage(boolean isJyOrTc) {
        UnrecordedFragment unrecordedFragment = UnrecordedFragment.getInstance(isJyOrTc, projectId);
        RecordedFragment recordedFragment = RecordedFragment.getInstance(isJyOrTc, projectId);

        fragments.add(unrecordedFragment);
        fragments.add(recordedFragment);

        titles.add("未登记款项");
        titles.add("已登记款项");

        RecordPagerAdapter adapter = new RecordPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With two fragments the limit is 2, so neither page is destroyed while the other is
        // shown.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The printer bar is shown only on the unregistered page at position 0 and hidden
                // on the registered page.
                if (position == 0) {
                    lanyaLayout.setVisibility(View.VISIBLE);
                } else {
                    lanyaLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // setupWithViewPager builds the tabs from getPageTitle, giving the two titles in list
        // order.
        tabs.setupWithViewPager(viewPager);
        tabs.setTabsFromPagerAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // The return icon and the back key both post close_receipt before leaving, so subscribers
        // see the same event either way.
        if (vId == R.id.iv_return) {
            EventBus.getDefault().post("close_receipt");
            onBackPressed();
        } else if (vId == R.id.lanya_layout) {
            if (!isBound) {
                startActivity(new Intent(ReceiptRecordActivity.this, BluetoothDeviceListActivity.class));
            } else if (hasOnclick) {
                ToastUtil.showSingletonToast(this, "正在连接...");
                // Any failure while dropping the old connection is printed and ignored, so the
                // retry below still starts.
                try {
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

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnects each time the screen leaves the foreground; onResume connects again.
        try {
            btAdapt.getRemoteDevice(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
            printerClass.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getStatus picks the branch: 0 continues, 1 reports that there is no Bluetooth hardware, 2
     * offers to turn Bluetooth on and 3 offers to bind a printer; any other value does nothing.
     */
    public void printRec(final String paymentOrder) {
        int status = getStatus();
        if (status == 0) {
            // Bluetooth is usable but the printer is not connected; this dialog has only a confirm
            // button, and PrintDialog with type 0 does nothing when it is pressed.
            if (!isconnect) {
                ReceiptDialog dialog = new ReceiptDialog(this, "", "蓝牙打印机未连接，请检查！", "", "确认");
                dialog.setOnClickListener(new PrintDialog(status));
                dialog.show();
                return;
            }

            showLoadDialog(this, "正在获取要打印的收据...");
            // The request body is a single msgBody field holding JSON; for example, paymentOrder
            // P1 becomes msgBody {"paymentOrder":"P1"}.
            Map<String, String> params = new HashMap<>();
            Map<String, String> content = new HashMap<>();
            content.put("paymentOrder", paymentOrder);
            params.put("msgBody", JSON.toJSONString(content));
            String url = ReceiptUrl.getReceiptHost(this) + "/aicp/mainremote";

            NetworkTask.getInstance().OkHttpJJSOAApi(url, ServiceCode.SK_V2.getValue(), "70018", "3", params, new FastJsonCallback(this, url, params) {
                @Override
                public void _onError(Throwable e) {
                    closeLoadDialog();
                    ToastUtil.showSingletonToast(ReceiptRecordActivity.this, "获取收据失败");
                }

                @Override
                public void onResponse(HttpRes receiptResponse) {
                    closeLoadDialog();
                    if (receiptResponse.isSuccess()) {
                        // The receipt is sent to the printer first, and then the receipt screen
                        // opens with the same payment order.
                        PrinterReceipt data = (PrinterReceipt) RequestUtil.dateJson(receiptResponse.getData(), PrinterReceipt.class);
                        String printStr = PrintUtils.getPrintStr(data);
                        printerClass.printText(printStr);
                        Intent intent = new Intent(ReceiptRecordActivity.this, PrintReceiptActivity.class);
                        intent.putExtra("paymentOrder", paymentOrder);
                        startActivity(intent);
                    } else {
                        // Error code 99999 is passed over without a toast, as in checkStatus.
                        if (!receiptResponse.getErrorCode().equals("99999")) {
                            ToastUtil.showSingletonToast(ReceiptRecordActivity.this, receiptResponse.getErrorMsg());
                        }
                    }
                }
            });
        } else if (status == 1) {
            ToastUtil.showSingletonToast(this, "你的设备无蓝牙模块，请更换手机后再试");
        } else if (status == 2) {
            ReceiptDialog dialog = new ReceiptDialog(this, "", "蓝牙未开启，请开启蓝牙", "取消", "确认");
            dialog.setOnClickListener(new PrintDialog(status));
            dialog.show();
        } else if (status == 3) {
            ReceiptDialog dialog = new ReceiptDialog(this, "", "未绑定蓝牙打印机，请先绑定蓝牙打印机", "取消", "去绑定");
            dialog.setOnClickListener(new PrintDialog(status));
            dialog.show();
        }
    }

    private void checkStatus() {
        // Without a network only a toast is shown; the pages are built only from the callbacks
        // below.
        if (!CommonUtils.hasNetWorkConection(ab.mContext) ) {
            ToastUtil.showSingletonToast(ab.mContext, "请检查网络是否连接");
        } else {
            HashMap<String, String> getParams = new HashMap<>();
            // Concatenating "" with null would send the text null, so a missing ID is first
            // replaced with an empty string.
            if (projectId == null) {
                projectId = "";
            }
            getParams.put("projectId", "" + projectId);
            final String URL = ReceiptUrl.getBaseUrl(this) + "/zhuchang/v1/reportContact/isTcrOrFzr";
            NetworkTask.getInstance().OkHttpNoteApi(URL, getParams, new FastJsonCallback(ab.mContext, URL, getParams, NetworkTask.getHeaders()) {
                @Override
                public void _onError(Throwable e) {
                    // A failed request still builds the pages, using the current flag, which is
                    // false unless it was already set.
                    ToastUtil.showSingletonToast(ab.mContext, getString(R.string.str_data_exception));
                    initPage(isJyOrTc);
                }

                @Override
                public void onResponse(HttpRes receiptResponse) {
                    try {
                        if (receiptResponse.isSuccess()) {
                            if (!StringUtils.isEmpty(receiptResponse.getData())) {
                                // parseBoolean gives true only for true in any letter case; for
                                // example, TRUE gives true, while 1 or yes gives false.
                                isJyOrTc = Boolean.parseBoolean(receiptResponse.getData());
                            }
                            initPage(isJyOrTc);
                        } else {
                            // Code 99999 neither shows a toast nor builds the pages; other errors
                            // show the server message, or a default text when it is empty, and
                            // then build the pages with the current flag.
                            if (!receiptResponse.getErrorCode().equals("99999")) {
                                ToastUtil.showSingletonToast(ab.mContext, TextUtils.isEmpty(receiptResponse.getErrorMsg()) ? getString(R.string.str_loadDataFail) : receiptResponse.getErrorMsg());
                                initPage(isJyOrTc);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        initPage(isJyOrTc);
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first event of a held back key is handled: it posts close_receipt like the
        // return icon and consumes the event; repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBus.getDefault().post("close_receipt");
            onBackPressed();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    /**
     * Reads the activity's lists directly, so it shows whatever initPage has added.
     */
    class RecordPagerAdapter extends FragmentPagerAdapter {

        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Keeps the getStatus code that opened the dialog so the confirm button can act on it: 2 turns
     * Bluetooth on, 3 opens the device list, and any other code does nothing.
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
                startActivity(new Intent(ReceiptRecordActivity.this, BluetoothDeviceListActivity.class));
            }
        }
    }

    // Printer connection state updates: what == 1, arg1 carries the state code
    private Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);// 此处可以更新UI
            // State codes in arg1: 2 is connecting, 3 and 6 are connected, and 4 and 5 are not
            // connected; any other what or arg1 leaves the flags and text unchanged.
            switch (msg.what) {
                case 1:
                    switch (msg.arg1) {
                        // While connecting, hasOnclick is cleared, so a tap cannot start a second
                        // attempt.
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
                        // Only states 4 and 5 set hasOnclick, which turns on tap-to-reconnect from
                        // the printer bar.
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
    public void onEvent(String event) {
        // Closes this screen when the GLSUCCESS_FINISH string is posted; other strings are
        // ignored.
        if (event.equals(ReceiptUrl.GLSUCCESS_FINISH)) {
            finish();
        }
    }
}
