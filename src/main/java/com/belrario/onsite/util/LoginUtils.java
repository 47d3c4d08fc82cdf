/*
 * Builds the signature value for a login request from its parameter map, through a lazily created
 * singleton.
 */
package com.belrario.onsite.util;

import com.belrario.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 登录请求的签名：除 signature 外的全部参数按 key 升序拼成 key=value&key=value，
 * 取 32 位小写 MD5（null 值按空串）。服务端用同样的方法校验。
 */
public class LoginUtils {
    private static final String SIGNATURE = "signature";
    private static LoginUtils instance;

    private LoginUtils() {
    }

    public static LoginUtils getInstance() {
        if (instance == null) {
            instance = new LoginUtils();
        }
        return instance;
    }

    public String getSignatureStr(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Uses natural String order, so uppercase keys sort before lowercase ones: {b=2, A=3, a=1}
        // joins as A=3&a=1&b=2.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (SIGNATURE.equals(key)) {
                continue;
            }
            String value = params.get(key);
            // Checks the builder's length rather than the loop index, so skipping the signature
            // key never leaves a leading &.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value == null ? "" : value);
        }
        // An empty map, or a map holding only signature, passes the empty string to encode32.
        return CommonUtils.encode32(sb.toString());
    }
}
