package com.belrario.receipt.entity;

/**
 * 搜索到的蓝牙设备
 */
public class MyBluetoothdevice {
    //设备名称
    private String name;
    //设备地址
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The device list is checked for duplicates through its string form, so the address must be
     * part of it.
     */
    @Override
    public String toString() {
        return "MyBluetoothdevice{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
