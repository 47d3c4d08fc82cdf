/*
 * Gives its subclasses one Bluetooth adapter and printer connection. onCreate takes the default
 * adapter, hasConnect must run before connect or connectPrinter because it creates the BtService
 * held in printerClass, and connectPrinter connects to the address saved in AppPrefs. getStatus
 * tells whether printing can start, and openBluetooth asks the system to enable Bluetooth, after
 * which onActivityResult reconnects to the saved address.
 */
package com.belrario.receipt.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.tools.BtService;
import com.belrario.receipt.tools.PrinterClass;

public class BaseBluetoothActivity extends BaseFragmentActivity {
	
	
	// 蓝牙
	public final static int MESSAGE_STATE_CHANGE = 1;
	/**
	 * Of these codes only MESSAGE_STATE_CHANGE is handled by AddReceiptActivity's handler.
	 */
	public final static int MESSAGE_READ = 2;
	public final static int MESSAGE_WRITE = 3;
	public final static int MESSAGE_DEVICE_NAME = 4;
	public final static int MESSAGE_TOAST = 5;
	public final static int REQUEST_CODE = 1;

	/**
	 * Null on devices without Bluetooth; connect checks for that and getStatus fetches it again.
	 */
	public BluetoothAdapter btAdapt;
	/**
	 * Stays null until hasConnect runs.
	 */
	public PrinterClass printerClass = null;

	protected boolean isconnect = false;
	protected boolean isSeach = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		btAdapt = BluetoothAdapter.getDefaultAdapter();
	}

	/**
	 * The pairing-request action is given as a literal string; the caller chooses the receiver
	 * that handles all five actions.
	 */
	protected void registerReceiver(BroadcastReceiver searchDevices) {
		final String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
		IntentFilter intent = new IntentFilter();
		intent.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
		intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		intent.addAction(ACTION_PAIRING_REQUEST);
		intent.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		this.registerReceiver(searchDevices, intent);
	}

	protected void hasConnect(Handler mhandler, Handler handler) {
		printerClass = new BtService(this, mhandler, handler);
	}

	protected void openBluetooth() {
		Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// Request code 101 is matched in onActivityResult to reconnect once the user answers.
		startActivityForResult(mIntent, 101);
	}

	protected void connect(String address) {
		if (btAdapt != null) {
			// An ongoing discovery is stopped before connecting.
			if (btAdapt.isDiscovering()) {
				btAdapt.cancelDiscovery();
			}
			// With the adapter off nothing is attempted and no error is raised.
			if (btAdapt.isEnabled()) {
				BluetoothDevice btDev = btAdapt.getRemoteDevice(address);
				try {
					// Cleared before the old link is dropped, so a stale true does not survive a
					// reconnect.
					isconnect = false;
					printerClass.disconnect();
					// BluetoothDevice.toString() yields the device's hardware address.
					// Mended: toString() was used here; apps targeting API 34+ get a masked address from it.
					printerClass.connect(btDev.getAddress());
				} catch (Exception e) {
						e.printStackTrace();
				}
			}
		}
	}

	protected void connectPrinter() {
		connect(AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 101 is the request code used by openBluetooth()
		if (requestCode == 101) {
			// Runs whatever resultCode the enable dialog returned, and only reconnects when an
			// address is saved.
			String address = AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, "");
			if (!TextUtils.isEmpty(address)) {
				connect(address);
			} else {
				if (isSeach) {
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * 0 无异常 1 ，蓝牙不支持 2,蓝牙支持，但还未开启 3，未选择连接设备
	 */
	protected int getStatus() {
		// Fetched again so the result reflects the adapter's current state. Example: adapter
		// present and on, no saved address gives 3.
		btAdapt = BluetoothAdapter.getDefaultAdapter();
		if (btAdapt == null) {
			return 1;
		} else if (!btAdapt.isEnabled()) {
			return 2;
		} else {
			String btaddress = AppPrefs.get(this).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, "");
			if (TextUtils.isEmpty(btaddress)) {
				return 3;
			} else {
				return 0;
			}
		}

	}

}
