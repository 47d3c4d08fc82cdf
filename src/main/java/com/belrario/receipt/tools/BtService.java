/*
 * Opens an RFCOMM socket to a printer by its address, keeps its output stream and writes
 * GBK-encoded text to it. The three public methods are synchronized, so on one instance they never
 * run at the same time, and every state change goes through setState. printText works only after a
 * successful connect; a failed write closes the socket and reports LOSE_CONNECT, after which
 * connect must be called again.
 */
package com.belrario.receipt.tools;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth (SPP) connection to a receipt printer.
 * <p>
 * mHandler receives state changes (what 1, arg1 the state); handler receives what 3 with the
 * number of bytes sent after each print.
 */
public class BtService implements PrinterClass {

    private static final String TAG = "BtService";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int MESSAGE_STATE_CHANGE = 1;
    private static final int MESSAGE_WRITE = 3;

    private Handler mHandler;
    private Handler handler;
    private BluetoothSocket socket;
    private OutputStream outputStream;
    private int state = STATE_NONE;

    public BtService(Context context, Handler mHandler, Handler handler) {
        this.mHandler = mHandler;
        this.handler = handler;
    }

    @Override
    public synchronized boolean connect(String address) {
        // CONNECTING is reported before the adapter check, so a listener sees it even when the
        // attempt fails at once.
        setState(STATE_CONNECTING);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            setState(FAILED_CONNECT);
            return false;
        }
        BluetoothSocket newSocket = null;
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Discovery slows the connection down, so it is stopped first.
            adapter.cancelDiscovery();
            // This call blocks until the link is up or fails while holding this object's lock, so
            // prints and disconnects wait in the meantime.
            newSocket.connect();
            // The fields are set only after the connection succeeds, so a failed attempt never
            // leaves a half-open socket in them.
            socket = newSocket;
            outputStream = newSocket.getOutputStream();
            setState(STATE_CONNECTED);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "connect " + address + " failed", e);
            if (newSocket != null) {
                try {
                    newSocket.close();
                } catch (IOException ignored) {
                }
            }
            socket = null;
            outputStream = null;
            setState(FAILED_CONNECT);
            return false;
        }
    }

    @Override
    public synchronized boolean disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close failed", e);
            }
        }
        socket = null;
        outputStream = null;
        // The message is skipped when the state is already idle, so repeated disconnects notify
        // mHandler only once.
        if (state != STATE_NONE) {
            setState(STATE_NONE);
        }
        return true;
    }

    @Override
    public synchronized boolean printText(String text) {
        // Nothing is written and no message is sent unless connect succeeded and no disconnect or
        // failed write has happened since.
        if (outputStream == null || state != STATE_CONNECTED) {
            return false;
        }
        try {
            byte[] bytes = text.getBytes("GBK");
            outputStream.write(bytes);
            outputStream.flush();
            if (handler != null) {
                // arg1 is the byte count, not the character count; in GBK each Chinese character
                // takes two bytes, so "收据" gives 4.
                handler.obtainMessage(MESSAGE_WRITE, bytes.length, -1).sendToTarget();
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "print failed", e);
            // A failed write means the printer went away.
            try {
                socket.close();
            } catch (Exception ignored) {
            }
            socket = null;
            outputStream = null;
            setState(LOSE_CONNECT);
            return false;
        }
    }

    /**
     * setState is called only from the synchronized methods, so state always changes under the
     * instance lock.
     */
    private void setState(int newState) {
        state = newState;
        if (mHandler != null) {
            mHandler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
        }
    }
}
