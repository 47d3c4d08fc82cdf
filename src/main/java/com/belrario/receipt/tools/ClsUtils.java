package com.belrario.receipt.tools;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * 蓝牙配对（反射调用 BluetoothDevice 的配对方法）
 */
public class ClsUtils {

    /**
     * Answers a pairing request with the given PIN, e.g. "0000".
     */
    public static boolean setPin(Class<?> btClass, BluetoothDevice btDevice, String str) throws Exception {
        Method setPinMethod = btClass.getMethod("setPin", byte[].class);
        Object result = setPinMethod.invoke(btDevice, new Object[]{str.getBytes("UTF-8")});
        return Boolean.TRUE.equals(result);
    }

    /**
     * Dismisses the system's pairing prompt; a platform without the hidden method throws.
     */
    public static boolean cancelPairingUserInput(Class<?> btClass, BluetoothDevice device) throws Exception {
        Method cancelMethod = btClass.getMethod("cancelPairingUserInput");
        Object result = cancelMethod.invoke(device);
        return Boolean.TRUE.equals(result);
    }
}
