/*
 * Builds the server addresses used by the receipt feature and holds shared constant strings and
 * codes. Each of the two hosts is found once, from a cached static field, then an AppPrefs value,
 * then a fixed default, and is kept for the rest of the process. The get methods append fixed
 * paths to the receipt host. Later pref changes are not picked up unless host or api_host is set
 * back to empty.
 */
package com.belrario.receipt.api;

import android.content.Context;
import android.text.TextUtils;

import com.belrario.prefs.AppPrefs;

/**
 * 回执单服务器地址
 */

public class ReceiptUrl {

    public static final String RECEIPT_BASE_URL = "/funds/mainremote/v2";
    public static final String POS_IMAGE_CODE = "/funds/mainremote/one_codeV2.img?order="; //POS小票条形码的url 后面需要拼接收款单号
    public static final String QRSCODE_IMAGE = "/funds/mainremote/qr_code.img?code_url=";
    /**
     * Cached receipt host; empty means not yet resolved. Because the field is public and not
     * final, setting it back to "" makes the next call read prefs again.
     */
    public static String host = "";
    public static String api_host = "";
    public static final String KX_VERSION = "3";
    public static final String CLOSE_RECEIPT = "close_receipt";


    /**
     * Unlike its neighbours this one is not final, so any code can reassign it.
     */
    public static String GLSUCCESS_FINISH = "glSuccess_finish";
    public static final String SERVICECODE = "40012";
    public static final String REPORTCONTACT = "/zhuchang/v1/reportContact/isTcrOrFzr";
    public static final int YSF_SK = 1;
    public static final int ESF_SK = 2;
    public static final String METHODCODE_70001 = "70001";
    public static final String METHODCODE_70002 = "70002";
    public static final String METHODCODE_70003 = "70003";
    public static final String METHODCODE_70004 = "70004";
    public static final String METHODCODE_70005 = "70005";
    public static final String METHODCODE_70006 = "70006";
    public static final String METHODCODE_70007 = "70007";
    public static final String METHODCODE_70008 = "70008";
    public static final String METHODCODE_70009 = "70009";
    public static final String METHODCODE_70010 = "70010";
    public static final String METHODCODE_70011 = "70011";
    public static final String METHODCODE_70012 = "70012";
    public static final String METHODCODE_70013 = "70013";
    public static final String METHODCODE_70014 = "70014";
    public static final String METHODCODE_70015 = "70015";
    public static final String METHODCODE_70016 = "70016";

    public static final String METHODCODE_70017 = "70017";
    public static final String METHODCODE_70018 = "70018";
    public static final String METHODCODE_70020 = "70020";

    public static final String METHODCODE_70022 = "70022";

    /**
     * Looks in order at the cache, the "receipt_url" pref, then the default. context is used only
     * while the cache is empty.
     */
    public static String getReceiptHost(Context context) {
        if (TextUtils.isEmpty(host))
            host = AppPrefs.get(context).getString("receipt_url", "");
        if (TextUtils.isEmpty(host))
            host = "https://receipt.example";
        return host;
    }

    public static String getBaseUrl(Context context) {
        if (TextUtils.isEmpty(api_host)) {
            // Returns the default without caching it, so a later call that has a context still
            // reads the "api_urls" pref.
            if (context == null) return "https://api.example";
            api_host = AppPrefs.get(context).getString("api_urls", "");
        }
        if (TextUtils.isEmpty(api_host))
            api_host = "https://api.example";
        return api_host;
    }

    public static String getApiUrl(Context mContext) {
        // With a receipt host H the result is H followed by /funds/mainremote/v2.
        return getReceiptHost(mContext) + RECEIPT_BASE_URL;
    }

    public static String getPosCode(Context mContext) {
        return getReceiptHost(mContext) + POS_IMAGE_CODE;
    }

    /**
     * The path ends in "code_url=", so the caller must append the value.
     */
    public static String getQrsCode(Context mContext) {
        return getReceiptHost(mContext) + QRSCODE_IMAGE;
    }

}
