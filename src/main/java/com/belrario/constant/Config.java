/*
 * Holds shared string constants: connection-conflict and logout-prompt keys, a version value, a
 * login method code and a remote path.
 */
package com.belrario.constant;

public class Config {

    public static String CONNECTION_CONFLICT = "CONNECTION_CONFLICT";

    public static String LOGIN_OUT_PROMPT = "login_out_prompt";

    public static final String SSK_VERSION = "4";

    public static final String LOGIN_METHODCODE = "login";

    /**
     * 团队作战加上编码
     */
    public static final String CLOUD_OFFICE_AICP = "/aicp/mainremote";


}
