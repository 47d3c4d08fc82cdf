/*
 * Lets the user choose a Bluetooth printer whose name contains "QS", save its address and name in
 * AppPrefs, and later unbind it. The saved address decides the screen's mode: when it is set,
 * bonded() shows the saved device and connects on a new thread; when it is empty, noBonded() shows
 * the device list and starts a scan. Scan results arrive through the searchDevices receiver, which
 * adds unseen devices to mDeviceList and tries to pair unbonded ones. Connection status arrives in
 * mhandler, which is passed to hasConnect. onDestroy unregisters the receiver, disconnects the
 * printer and stops any running discovery.
 */
package com.belrario.receipt.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.R;
import com.belrario.receipt.adapter.DeviceAdapter;
import com.belrario.receipt.entity.MyBluetoothdevice;
import com.belrario.receipt.tools.ClsUtils;
import com.belrario.utils.ToastUtil;
import com.belrario.widget.ScrollViewListView;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceListActivity extends BaseBluetoothActivity implements View.OnClickListener {

    private Button btnBond;
    private ScrollViewListView listview;
    private TextView searching;
    private ImageView leftImageBtn;
    private TextView toptitle;
    private TextView noPrint;
    private TextView bound;
    private TextView tips;
    private TextView name;
    private TextView address;
    private TextView status;
    private RelativeLayout bounView;
    /**
     * Shared with deviceAdapter and only ever cleared and refilled, never replaced, so
     * notifyDataSetChanged always refers to the list the adapter holds.
     */
    private List<MyBluetoothdevice> mDeviceList = new ArrayList<>();
    private DeviceAdapter deviceAdapter;
    /**
     * The row last tapped in the list; stays null until a tap, and the bind button refuses to save
     * anything while it is null.
     */
    private MyBluetoothdevice device;
    /**
     * Mirrors whether a printer address is saved; set in onCreate and then kept in step by
     * bonded() and noBonded().
     */
    private boolean isBound = false;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; it is handed to hasConnect along with mhandler.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_bluetlist);
        initView();
        // A non-empty saved address means a printer was bound in an earlier session, so the screen
        // opens in bound mode.
        if(TextUtils.isEmpty(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""))){
            isBound = false;
        }else {
            isBound = true;
        }
        hasConnect(mhandler,handler);
        // Registered before initData because noBonded() may start discovery at once, and devices
        // found before registration would be missed.
        this.registerReceiver(searchDevices);
        initData();
    }

    private void initView() {
        bounView = (RelativeLayout) findViewById(R.id.boun_view);
        btnBond = (Button) this.findViewById(R.id.btnBond);
        btnBond.setOnClickListener(this);
        listview = (ScrollViewListView) this.findViewById(R.id.listview);
        searching = (TextView) this.findViewById(R.id.searching);
        noPrint = (TextView) this.findViewById(R.id.noPrint);
        bound = (TextView) this.findViewById(R.id.bound);
        tips = (TextView) this.findViewById(R.id.tips);
        // The adapter wraps the same list instance that seachDevice and the receiver mutate.
        deviceAdapter = new DeviceAdapter(mDeviceList, this);
        listview.setAdapter(deviceAdapter);
        listview.setOnItemClickListener(bindDeviceClick);
        name = (TextView) this.findViewById(R.id.name);
        address = (TextView) this.findViewById(R.id.address);
        status = (TextView) this.findViewById(R.id.status);
        leftImageBtn = (ImageView) findViewById(R.id.leftImageBtn);
        leftImageBtn.setOnClickListener(this);
        toptitle = (TextView) findViewById(R.id.toptitle);
        toptitle.setText("设备连接");
    }

    @Override
    public void onClick(View view) {
        // The same button toggles: it unbinds when a printer is saved and binds the selected row
        // otherwise.
        if (view.getId() == R.id.btnBond) {
            if (isBound) {
                try {
                    btAdapt.getRemoteDevice(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
                    // Any failure while disconnecting is printed and ignored, so the saved binding
                    // is still cleared below.
                    printerClass.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the address makes the next onCreate start in unbound mode.
                AppPrefs.get(this).putString(AppPrefs.PREFS_BLUETOOTHDEVICE, "");
                AppPrefs.get(this).putString(AppPrefs.PREFS_BLUETOOTHDEVICE_NAME, "");
                noBonded();
            } else {
                if (device != null) {
                    AppPrefs.get(this).putString(AppPrefs.PREFS_BLUETOOTHDEVICE, device.getAddress());
                    AppPrefs.get(this).putString(AppPrefs.PREFS_BLUETOOTHDEVICE_NAME, device.getName());
                    bonded();
                } else {
                    ToastUtil.showSingletonToast(this,"请选择要绑定的蓝牙设备");
                }
            }
        } else if(view.getId() == R.id.leftImageBtn){
            finish();
        }

    }

    private void bonded() {
        isBound = true;
        bound.setText("蓝牙已绑定");
        bound.setVisibility(View.VISIBLE);
        searching.setVisibility(View.GONE);
        tips.setVisibility(View.GONE);
        bounView.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        btnBond.setTextColor(getResources().getColor(R.color.blue));
        btnBond.setBackgroundResource(R.drawable.btn_blue_line_bg);
        btnBond.setText("解除绑定");
        name.setText(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE_NAME, ""));
        address.setText(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
        // connectPrinter runs on a new thread, so bonded() returns to the UI without waiting for
        // the connection.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectPrinter();
            }
        }).start();
    }

    private void noBonded() {
        isBound = false;
        bound.setText("蓝牙未绑定");
        searching.setVisibility(View.VISIBLE);
        tips.setVisibility(View.VISIBLE);
        bound.setVisibility(View.GONE);
        bounView.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
        btnBond.setBackgroundResource(R.drawable.btn_blue_bg);
        btnBond.setText("绑定");
        btnBond.setTextColor(getResources().getColor(R.color.white));
        // Ends by scanning, so the list refills whenever the screen returns to unbound mode.
        seachDevice();
    }

    private void initData() {
        if (isBound) {
            bonded();
        } else {
            noBonded();
        }
    }

    /**
     * Does nothing without an adapter. When the adapter reports the state this code treats as
     * switched off, it asks the user to enable Bluetooth with request code 101, which
     * onActivityResult matches to rerun initData.
     */
    private void seachDevice() {
        if (btAdapt == null) {
            return;
        }
        if (btAdapt.getState() == 10) {
            isSeach = true;
            ToastUtil.showSingletonToast(this,"请先打开蓝牙");
            Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(mIntent, 101);
        } else {
            // Stops a scan already in progress before the list is rebuilt and a fresh scan is
            // started.
            if (btAdapt.isDiscovering()) {
                btAdapt.cancelDiscovery();
            }
            mDeviceList.clear();
            // Already-bonded devices are listed first. Because an empty name is replaced by a
            // placeholder that lacks "QS", unnamed devices never pass the filter below.
            Object[] lstDevice = btAdapt.getBondedDevices().toArray();
            for (int i = 0; i < lstDevice.length; i++) {
                BluetoothDevice device = (BluetoothDevice) lstDevice[i];
                String name = device.getName();
                String address = device.getAddress();
                if (TextUtils.isEmpty(name)) {
                    name = "未知设备";
                }
                if (name != null && name.contains("QS") && mDeviceList != null && !mDeviceList.toString().contains(address)) {
                    MyBluetoothdevice myBluetoothdevice = new MyBluetoothdevice();
                    myBluetoothdevice.setAddress(address);
                    myBluetoothdevice.setName(name);
                    mDeviceList.add(myBluetoothdevice);
                    deviceAdapter.notifyDataSetChanged();
                }
            }
            btAdapt.startDiscovery();  // 它执行一个异步调用。该方法将返回true，如果发现已经成功启动。
        }
    }

    /**
     * Only what == 1 is handled. arg1 codes 3 and 6 show connected, 4 and 5 show not connected, 2
     * shows connecting, and any other code leaves the label unchanged.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 蓝牙设备连接状态更改
                    switch (msg.arg1) {
                        case 2:
                            status.setText("连接中");
                            break;
                        case 3:
                            status.setText("已连接");
                            break;
                        case 4:
                            status.setText("未连接");
                            break;
                        case 5:
                            status.setText("未连接");
                            break;
                        case 6:
                            status.setText("已连接");
                            break;
                    }
                    break;
            }
        }
    };

    //点击出现选择连接的打印机选项

    private AdapterView.OnItemClickListener bindDeviceClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            device = mDeviceList.get(position);
            deviceAdapter.setSelect(position);
        }
    };


    /**
     * Only a successful reply to the enable request (code 101) rebuilds the screen; if the user
     * declines, it stays as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //注册蓝牙广播接受者
    private BroadcastReceiver searchDevices = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle b = intent.getExtras();
            // Logs every extra of the broadcast under its own key.
            Object[] lstName = b.keySet().toArray();
            // 显示所有收到的消息及其细节
            for (int i = 0; i < lstName.length; i++) {
                String keyName = lstName[i].toString();
                Log.e(keyName, String.valueOf(b.get(keyName)));
            }

            if (BluetoothDevice.ACTION_FOUND.equals(action)) { // 找到设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only devices that are not bonded are handled here, since bonded ones were
                // already listed by seachDevice. The list is refreshed even when the address was a
                // duplicate.
                if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                    String name = device.getName();    // 获取设备名称
                    String address = device.getAddress(); // 获取设备的MAC地址
                    String s = name + "|" + address;
                    if (name != null && name.contains("QS")) {
                        if (mDeviceList != null && !mDeviceList.toString().contains(address)) {
                            if (TextUtils.isEmpty(name)) {
                                name = "未知设备";
                            }
                            MyBluetoothdevice myBluetoothdevice = new MyBluetoothdevice();
                            myBluetoothdevice.setAddress(address);
                            myBluetoothdevice.setName(name);
                            mDeviceList.add(myBluetoothdevice);
                        }
                        deviceAdapter.notifyDataSetChanged();
                    }
                    // Pairing is attempted for every unbonded device found, whether or not its
                    // name passed the "QS" filter, and each failure is printed and skipped.
                    try {
                        ClsUtils.setPin(device.getClass(), device, "0000"); // 手机和蓝牙采集器配对
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        ClsUtils.cancelPairingUserInput(device.getClass(), device);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        Log.e("BlueToothTestActivity", "取消配对");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.e("BlueToothTestActivity", "正在配对......");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.e("BlueToothTestActivity", "完成配对");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Discovery continues system-wide after the activity is gone unless it is cancelled, hence the
     * final check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(searchDevices);
        try {
            btAdapt.getRemoteDevice(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
            printerClass.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (btAdapt != null && btAdapt.isDiscovering()) {
            btAdapt.cancelDiscovery();
        }

    }
}
