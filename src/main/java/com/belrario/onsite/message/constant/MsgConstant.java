/*
 * Holds shared string constants: four single-digit message category codes and four message codes
 * prefixed "XF", each labelled by its own Chinese comment.
 */
package com.belrario.onsite.message.constant;

public class MsgConstant {
    public static final String DAIKAN = "2"; //带看
    public static final String DINGDAN = "3"; //订单
    public static final String TUIKUANG = "4"; //退佣
    public static final String BAOBEI = "1"; //报备

    public static final String SEND_DAI_KAN="XF001";//带看发送消息
    public static final String BAOBEIYOUXIAO="XF101";//报备有效
    public static final String SEND_BAO_BEI="XF003";//报备
    public static final String TUI_KUANG="XF004";//退佣
}
