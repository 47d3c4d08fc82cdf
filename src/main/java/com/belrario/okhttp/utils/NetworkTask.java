/*
 * Entry points for form POSTs to app endpoints. Each call logs the request and sends params
 * through OkHttpUtils.post(), with the url as the tag and a header map built fresh by getHeaders,
 * then passes the callback on. The gateway variant adds three routing headers on top of the common
 * ones.
 */
package com.belrario.okhttp.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseApplication;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.Callback;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.JLog;
import com.tendcloud.tenddata.ab;

import java.util.HashMap;
import java.util.Map;

/**
 * 常用的接口调用：表单 POST，带登录后的公共请求头。
 */
public class NetworkTask {
    private static final String TAG = "NetworkTask";
    private static NetworkTask mInstance;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static NetworkTask getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkTask();
        }
        return mInstance;
    }

    /**
     * 表单 POST 到完整地址 url，请求头为 getHeaders()
     */
    public void OkHttpNoteApi(String url, Map<String, String> params, Callback callback) {
        JLog.d(TAG, url + JSON.toJSONString(params));
        // Headers are rebuilt on each call, so a login or logout between requests changes OpId and
        // Authorization.
        OkHttpUtils.post().url(url).tag(url).params(params).headers(getHeaders()).build().execute(callback);
    }

    /**
     * 云办公网关（.../aicp/mainremote）：服务码、方法码和接口版本放在请求头里，参数（msgBody）放在表单里
     */
    public void OkHttpJJSOAApi(String url, String serviceCode, String methodCode, String apiVersion,
                               Map<String, String> params, Callback callback) {
        JLog.d(TAG, url + " " + serviceCode + "/" + methodCode + "/" + apiVersion);
        OkHttpUtils.post().url(url).tag(url).params(params)
                .headers(getCloudOfficeRequestHeaders(serviceCode, methodCode, apiVersion))
                .build().execute(callback);
    }

    /**
     * 公共请求头：clientId、version，登录后还有 OpId（工号 id）和 Authorization
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("clientId", "Android");
        headerMap.put("version", "2.6.2");
        // The context comes from BaseApplication when it exists, otherwise from ab.mContext; with
        // neither, only clientId and version are sent.
        Context context = BaseApplication.getInstance() != null ? BaseApplication.getInstance() : ab.mContext;
        if (context != null) {
            UserPreferenceUtils prefs = UserPreferenceUtils.getInstance(context);
            // If a preference value is null, RequestCall drops that header entry.
            headerMap.put("OpId", prefs.getWorkerId());
            headerMap.put("Authorization", prefs.getAuthorization());
        }
        return headerMap;
    }

    /**
     * 云办公网关的请求头：公共请求头 + serviceCode、methodCode、apiVersion
     */
    public static Map<String, String> getCloudOfficeRequestHeaders(String serviceCode, String methodCode, String apiVersion) {
        // getHeaders returns a new map each time, so adding the gateway codes here touches no
        // other request's headers.
        Map<String, String> headerMap = getHeaders();
        headerMap.put("serviceCode", serviceCode);
        headerMap.put("methodCode", methodCode);
        headerMap.put("apiVersion", apiVersion);
        return headerMap;
    }
}
