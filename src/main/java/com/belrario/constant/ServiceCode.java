/*
 * Enumerates backend service codes, each constant carrying a five-digit numeric string that
 * getValue hands to callers that must name the target service of a request.
 */
package com.belrario.constant;

/**
 * 接口服务编码
 */
public enum ServiceCode {

    /**
     * 小区管理服务
     */
    COM_SERVICE("40000"),
    /**
     * 移动备忘
     */
    MOBILEMEMO("40001"),
    /**
     * 联系人服务
     */
    GROUP("40002"),
    /**
     * 业务助手(不支持)
     */
    SSK("40003"),
    /**
     * 房源管理
     */
    XD("40004"),
    /**
     * 客盘管理
     */
    KP("40005"),
    /**
     * 经纪人录入/ 经纪人管理服务
     */
    JJR("40006"),
    /**
     * 所名注服务
     */
    SMZF("40007"),
    /**
     * 设备登陆认证
     */
    SK("40008"),
    /**
     * APP统计
     */
    APP_LOG("40009"),
    /**
     * AICP即时通讯（公用）
     */
    IM_PC("40010"),
    /**
     * 支付（公用）
     */
    PAY("40011"),
    /**
     * 新版设备登陆认证
     */
    SK_V2("40012"),
    /**
     * 新登录服务
     */
    Login("40016");

    String value;

    ServiceCode(String value) {
        this.value = value;
    }

    /**
     * Returns the code text, e.g. SK_V2 gives "40012" and Login gives "40016".
     */
    public String getValue() {
        return value;
    }
}
