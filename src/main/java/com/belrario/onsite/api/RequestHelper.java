/*
 * Sends HTTP calls to the app's backend and turns the JSON replies into objects. Most methods that
 * go through HttpUtils follow the same steps: join a fixed host with a path suffix, build headers
 * with clientId and version, add OpId and Authorization from the stored login when one exists,
 * then pass the tag, parameters, headers and a Request or RequestList callback on. A second group
 * posts through the OkHttpUtils builder instead. These take a full URL, get their headers from
 * NetworkTask and deliver the reply to a fastjson callback. The parse helpers wrap fastjson, and
 * several of them catch every exception and return null. The only shared state is the lazily built
 * commonHeaders map.
 */
package com.belrario.onsite.api;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrario.analytics.utils.AnalyticsUtils;
import com.belrario.entity.Request;
import com.belrario.entity.RequestList;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.callback.FastJsonListCallback;
import com.belrario.okhttp.callback.JJSOAFastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.onsite.OnSiteApplication;
import com.belrario.onsite.main.entities.LoginBean;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.DeviceUtil;
import com.belrario.utils.HttpUtils;
import com.belrario.utils.JLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, and the class keeps no state besides the commonHeaders cache.
 */
public class RequestHelper {

    public static void postUrl(String prevUrl, String prevTag, Map<String, String> prevPostMap, Request prevRequest) {

        String url = "https://api.example" + prevUrl;
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("clientId", "Android");
        headerMap.put("version", "2.6.2");
        // The login is read again on every call, so a login or logout between calls changes the
        // headers of the next request.
        LoginBean loginBean = UserPreferenceUtils.getInstance(OnSiteApplication.getInstance()).getLoginBean();
        if (loginBean != null) {
            headerMap.put("OpId", loginBean.getWorkerId());
            headerMap.put("Authorization", loginBean.getAuthorization());
        }
        HttpUtils.post(url, prevTag, prevPostMap, headerMap, prevRequest);
    }

    /**
     * Builds the same URL and headers as postUrl, but hands a RequestList callback to
     * HttpUtils.postJsonArray.
     */
    public static void postUrlJsonArray(String prevUrl, String prevTag, Map<String, String> prevPostMap, RequestList prevRequest) {

        String url = "https://api.example" + prevUrl;
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("clientId", "Android");
        headerMap.put("version", "2.6.2");
        LoginBean loginBean = UserPreferenceUtils.getInstance(OnSiteApplication.getInstance()).getLoginBean();
        if (loginBean != null) {
            headerMap.put("OpId", loginBean.getWorkerId());
            headerMap.put("Authorization", loginBean.getAuthorization());
        }
        HttpUtils.postJsonArray(url, prevTag, prevPostMap, headerMap, prevRequest);
    }

    /**
     * Builds the same headers as postUrl and sends through HttpUtils.get, passing prevPostMap as
     * its parameter map.
     */
    public static void getUrl(String prevUrl,String prevTag,Map<String,String> prevPostMap,Request prevRequest){

        String url = "https://api.example" + prevUrl;
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("clientId", "Android");
        headerMap.put("version", "2.6.2");
        LoginBean loginBean = UserPreferenceUtils.getInstance(OnSiteApplication.getInstance()).getLoginBean();
        if (loginBean != null) {
            headerMap.put("OpId", loginBean.getWorkerId());
            headerMap.put("Authorization", loginBean.getAuthorization());
        }
        // With no stored login, the concatenation logs the text "null" instead of throwing.
        Log.d("onSite", "workerId : " + (loginBean != null ? loginBean.getWorkerId() : null));
        HttpUtils.get(url, prevTag, prevPostMap, headerMap, prevRequest);
    }

    //消息获取
    public static void getMessageUrl(String prevUrl, String prevTag , Map<String, String> prevPostMap, Request prevRequest) {

        String url = "https://api.example" + prevUrl;
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("clientId", "Android");
        headerMap.put("version", "2.6.2");
        LoginBean loginBean = UserPreferenceUtils.getInstance(OnSiteApplication.getInstance()).getLoginBean();
        if (loginBean != null) {
            headerMap.put("OpId", loginBean.getWorkerId());
            headerMap.put("Authorization", loginBean.getAuthorization());
        }
        Log.d("onSite", "workerId : " + (loginBean != null ? loginBean.getWorkerId() : null));
        HttpUtils.get(url, prevTag, prevPostMap, headerMap, prevRequest);
    }


    //消息修改
    public static void postMessageUrl(String prevUrl, String prevTag, Map<String, String> prevPostMap, Request prevRequest) {

        // Uses the same host and header set as postUrl; the only addition is the worker-id log
        // line before posting.
        String url = "https://api.example" + prevUrl;
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("clientId", "Android");
        headerMap.put("version", "2.6.2");
        LoginBean loginBean = UserPreferenceUtils.getInstance(OnSiteApplication.getInstance()).getLoginBean();
        if (loginBean != null) {
            headerMap.put("OpId", loginBean.getWorkerId());
            headerMap.put("Authorization", loginBean.getAuthorization());
        }
        Log.d("onSite", "workerId : " + (loginBean != null ? loginBean.getWorkerId() : null));
        HttpUtils.post(url, prevTag, prevPostMap, headerMap, prevRequest);
    }

    /**
     * Builds the same headers as getUrl but routes through HttpUtils.getJsonArray with a
     * RequestList callback, and logs nothing.
     */
    public static void getUrlJsonArray(String prevUrl, String prevTag, Map<String, String> prevPostMap, RequestList prevRequest) {

        String url = "https://api.example" + prevUrl;
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("clientId", "Android");
        headerMap.put("version", "2.6.2");

        LoginBean loginBean = UserPreferenceUtils.getInstance(OnSiteApplication.getInstance()).getLoginBean();
        if (loginBean != null) {
            headerMap.put("OpId", loginBean.getWorkerId());
            headerMap.put("Authorization", loginBean.getAuthorization());
        }
        HttpUtils.getJsonArray(url, prevTag, prevPostMap, headerMap, prevRequest);
    }


    /**
     * Its body is identical to getUrlJsonArray: same host, same headers, same
     * HttpUtils.getJsonArray call.
     */
    public static void getMessageUrlJsonArray(String prevUrl, String prevTag, Map<String, String> prevPostMap, RequestList prevRequest) {

        String url = "https://api.example" + prevUrl;
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("clientId", "Android");
        headerMap.put("version", "2.6.2");
        LoginBean loginBean = UserPreferenceUtils.getInstance(OnSiteApplication.getInstance()).getLoginBean();
        if (loginBean != null) {
            headerMap.put("OpId", loginBean.getWorkerId());
            headerMap.put("Authorization", loginBean.getAuthorization());
        }
        HttpUtils.getJsonArray(url, prevTag, prevPostMap, headerMap, prevRequest);
    }



    /**
     * Sends with an empty header map, so the request carries neither clientId and version nor OpId
     * and Authorization, even when a login is stored.
     */
    public static void getLogin(String prevUrl,String prevTag,Map<String,String> prevPostMap,Request prevRequest){

        String url = "https://api.example" + prevUrl;
        Map<String, String> headerMap = new HashMap<String, String>();
        HttpUtils.post(url, prevTag, prevPostMap, headerMap, prevRequest);

    };

    /**
     * This overload takes the tag first and the URL second, the reverse of the other getLogin. It
     * uses prevUrl as the complete URL with no host prefix, and takes its headers from
     * NetworkTask.getHeaders().
     */
    public static void getLogin(String prevTag,String prevUrl , HashMap<String,String> prevPostMap, FastJsonCallback prevFastJsonCallback){

        // login parameters carry credentials, so only the url is logged
        JLog.d("lyl", prevUrl);
        OkHttpUtils.post().url(prevUrl).tag(prevTag).params(prevPostMap).headers(NetworkTask.getHeaders()).build().execute(prevFastJsonCallback);
    };

    /**
     * Posts the same way as the second getLogin but logs the URL followed by the parameters as
     * JSON text, e.g. a map {k=v} appears as url{"k":"v"}.
     */
    public static void OkHttpJJSOAApi(String prevTag,String prevUrl , HashMap<String,String> prevPostMap, FastJsonCallback prevFastJsonCallback){

        JLog.d("lyl", prevUrl + JSON.toJSONString(prevPostMap));
        OkHttpUtils.post().url(prevUrl).tag(prevTag).params(prevPostMap).headers(NetworkTask.getHeaders()).build().execute(prevFastJsonCallback);
    };

    /**
     * This overload sets no tag and logs nothing. Its headers come from
     * NetworkTask.getCloudOfficeRequestHeaders, built from the service code, method code and API
     * version.
     */
    public static void OkHttpJJSOAApi(String prevUrl , String prevServiceCode, String prevMethodCode, String prevApiVersion , Map<String,String> prevPostMap, JJSOAFastJsonCallback prevFastJsonCallback){

        OkHttpUtils.post().url(prevUrl).params(prevPostMap).headers(NetworkTask.getCloudOfficeRequestHeaders(prevServiceCode, prevMethodCode, prevApiVersion)).build().execute(prevFastJsonCallback);
    };

    /**
     * Builds the URL in two steps with the same result as the other methods, and sends a GET with
     * an empty header map, so no login data is included.
     */
    public static void getCheckUpdate(String prevUrl,String prevTag,Map<String,String> prevPostMap,Request prevRequest){

        String url = "https://api.example";
        url += prevUrl;
        Map<String, String> headerMap = new HashMap<String, String>();
        HttpUtils.get(url, prevTag, prevPostMap, headerMap, prevRequest);

    };

    /**
     * Behaves like OkHttpJJSOAApi but accepts any Map for the parameters instead of requiring a
     * HashMap.
     */
    public static void OkHttpNoteApi(String prevTag,String prevUrl , Map<String,String> prevPostMap, FastJsonCallback prevFastJsonCallback){

        JLog.d("lyl", prevUrl + JSON.toJSONString(prevPostMap));
        OkHttpUtils.post().url(prevUrl).tag(prevTag).params(prevPostMap).headers(NetworkTask.getHeaders()).build().execute(prevFastJsonCallback);
    };

    /**
     * Posts like OkHttpNoteApi but delivers the reply to a list callback and logs nothing.
     */
    public static void OkHttpNoteApiList(String prevTag,String prevUrl , HashMap<String,String> prevPostMap, FastJsonListCallback prevFastJsonListCallback){

        OkHttpUtils.post().url(prevUrl).tag(prevTag).params(prevPostMap).headers(NetworkTask.getHeaders()).build().execute(prevFastJsonListCallback);
    };

    /**
     * Its behaviour matches getUrl: same headers, same worker-id log line, GET through
     * HttpUtils.get.
     */
    public static void getUploadQINIU(String prevUrl,String prevTag,Map<String,String> prevPostMap,Request prevRequest){

        String url = "https://api.example" + prevUrl;
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("clientId", "Android");
        headerMap.put("version", "2.6.2");
        LoginBean loginBean = UserPreferenceUtils.getInstance(OnSiteApplication.getInstance()).getLoginBean();
        if (loginBean != null) {
            headerMap.put("OpId", loginBean.getWorkerId());
            headerMap.put("Authorization", loginBean.getAuthorization());
        }
        Log.d("onSite", "workerId : " + (loginBean != null ? loginBean.getWorkerId() : null));
        HttpUtils.get(url, prevTag, prevPostMap, headerMap, prevRequest);
    }


    /**
     * This field is public and mutable, so any code can change or clear it. Setting it to null
     * makes the next getCommonHeaders call rebuild it from the current login.
     */
    public static Map<String, String> commonHeaders;

    /**
     * The map is filled only when the cache is null and the same instance is returned afterwards.
     * OpId, Authorization and mobileNo therefore stay those of the login present at the first
     * call. Unlike the other header builders, it reads the login bean without a null check, so a
     * stored login must exist at that first call or a NullPointerException is thrown.
     */
    public static Map<String, String> getCommonHeaders() {

        if (commonHeaders == null) {

            commonHeaders = new HashMap<String, String>();
            commonHeaders.put("clientId", "Android");
            commonHeaders.put("version", "2.6.2");
            commonHeaders.put("uuid", DeviceUtil.getUUID(OnSiteApplication.getInstance()));
            commonHeaders.put("MobileModel", Build.MODEL);
            commonHeaders.put("Bundle_identifier", ""); //Android没有这个值
            LoginBean loginBean = UserPreferenceUtils.getInstance(OnSiteApplication.getInstance()).getLoginBean();
            commonHeaders.put("OpId", loginBean.getWorkerId());
            commonHeaders.put("Authorization", loginBean.getAuthorization());
            commonHeaders.put("source", AnalyticsUtils.getAppMetaData(OnSiteApplication.getInstance(), "UMENG_CHANNEL"));
            commonHeaders.put("App_name", "JJSonSite");
            commonHeaders.put("mobileNo", UserPreferenceUtils.getMobileNo(loginBean));
        }
        return commonHeaders;
    }


    /**
     * Parse errors from fastjson reach the caller here, unlike the helpers below that catch them.
     */
    public static JSONObject dataJson(String res) {
        return JSON.parseObject(res);
    }

    public static <T> T dataJson(String res, Class<T> cls) {
        return JSON.parseObject(res, cls);
    }

    /**
     * Parses in two steps: reads the field named str as text, then parses that text into cls. For
     * example, res {"data":{"id":1}} with str "data" parses {"id":1} into cls. Any exception,
     * including a missing outer object, is printed and null is returned, so callers must check for
     * null.
     */
    public static Object dateJson1(String res, String str, Class<?> cls) {
        Object object = null;
        try {
            String srr = dataJson(res).getString(str);
            object = JSON.parseObject(srr, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Same two-step parse as dateJson1 with the field fixed to "data".
     */
    public static Object serviceCode(String res, Class<?> cls) {
        Object object = null;
        try {
            String srr = dataJson(res).getString("data");
            object = JSON.parseObject(srr, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Parses a top-level JSON array. A failure is swallowed without a trace and null is returned,
     * which callers cannot tell apart from any other failure.
     */
    public static <T> List<T> dataArrayJson(String res, Class<T> cls) {
        List<T> objects = null;
        try {
            objects = JSON.parseArray(res, cls);
        } catch (Exception e) {
        }
        return objects;
    }

    /**
     * Returns a new map on each call with the same entries the send methods build, so callers may
     * change it freely.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("clientId", "Android");
        headerMap.put("version", "2.6.2");
        LoginBean loginBean = UserPreferenceUtils.getInstance(OnSiteApplication.getInstance()).getLoginBean();
        if (loginBean != null) {
            headerMap.put("OpId", loginBean.getWorkerId());
            headerMap.put("Authorization", loginBean.getAuthorization());
        }
        return headerMap;
    }

    /**
     * Reads the "data" object, takes its field str as array text and parses each element into cls.
     * For example, {"data":{"list":[{...}]}} with str "list" gives a one-element list. A missing
     * "data" or field ends in a caught exception and null, with nothing logged.
     */
    public static List<?> strArrayJson(String res, String str, Class<?> cls) {
        List<?> objects = null;
        try {
            objects = JSON.parseArray(dataJson(res).getJSONObject("data").getString(str), cls);
        } catch (Exception e) {
        }
        return objects;
    }
}
