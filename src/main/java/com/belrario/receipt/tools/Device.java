package com.belrario.receipt.tools;

/**
 * 连接设备
 *
 */
public class Device {
    /**
     * 设备名称
     */
    public  String deviceName;
    /**
     * 设备地址
     */
    public  String deviceAddress;
}
