package com.belrario.receipt.tools;

/**
 * 蓝牙打印机
 * <p>
 * Connection states reach the state handler as what 1 (MESSAGE_STATE_CHANGE) with the state in
 * arg1.
 */
public interface PrinterClass {
    int STATE_NONE = 0;
    int STATE_CONNECTING = 2;
    int STATE_CONNECTED = 3;
    int LOSE_CONNECT = 4;
    int FAILED_CONNECT = 5;

    /**
     * Blocks until the printer answers, so callers run it off the main thread.
     */
    boolean connect(String address);

    boolean disconnect();

    /**
     * Sends the text to the printer in GBK, the encoding of the receipt printers.
     */
    boolean printText(String text);
}
