/*
 * Handles HttpRes responses like the String-map callback, but accepts request params whose values
 * can be of any type. Responses are parsed with fastjson, and CALLBACK_DEFAULT triggers a re-login
 * message and a logout. A transport failure or an unsuccessful result is serialized by errorLog
 * with the URL, the params' toString, the headers and a timestamp. upLoadError then posts that
 * record to the error-log endpoint. Subclasses learn of transport failures only through _onError.
 */
package com.belrario.okhttp.callback;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belrario.entity.ErrorLog;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.tool.LoginOut;
import com.tendcloud.tenddata.ab;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JJSOAFastJsonCallback extends Callback<HttpRes> {
    /**
     * Error code handled as an expired login; equals is called on the constant, so a null code is
     * safe to compare.
     */
    public static final String CALLBACK_DEFAULT = "99999";
    private String url;
    /**
     * Values may be of any type, and only their toString form reaches the error log. The map must
     * be non-null, since every failure path calls map.toString().
     */
    private Map<String, ?> map;
    /**
     * Stays null with the three-argument constructor, and errorLog writes an empty string for it.
     */
    private Map<String, String> headParams;
    private Context context;

    /**
     * Without header params, failure records carry an empty header field.
     */
    public JJSOAFastJsonCallback(Context context, String url, Map<String, ?> map) {
        this.url = url;
        this.map = map;
        this.context = context;
    }

    /**
     * 带header参数
     * @param context
     * @param url
     * @param map
     * @param headParams
     */
    public JJSOAFastJsonCallback(Context context, String url, Map<String, String> map, Map<String, String> headParams) {
        this.url = url;
        this.map = map;
        this.context = context;
        this.headParams = headParams;
    }


    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        // The report uses e.getMessage(), which may be null. The subclass receives a fixed
        // network-error message rather than the exception.
        upLoadError(errorLog(url, map.toString(), e.getMessage()));
        _onError(new Throwable("请求失败，请检查您的网络，或稍后再试！"));
    }

    @Override
    public HttpRes parseNetworkResponse(Response response) throws Exception {
        // The body is read into a string exactly once, since an OkHttp body cannot be consumed
        // twice.
        String s = response.body().string();
        HttpRes httpRes = JSON.parseObject(s, HttpRes.class);
        Log.e("===>", "" + url + "--->" + httpRes.getErrorMsg());
        // Example: code "99999" sets the re-login prompt as errorMsg and calls LoginOut with
        // ab.mContext. Exceptions thrown by the logout are printed and swallowed.
        if (CALLBACK_DEFAULT.equals(httpRes.getErrorCode())) {
            try {
                httpRes.setErrorMsg("登录验证已失效，请重新登录");
                LoginOut.getInstance().logOut(ab.mContext, 0, httpRes.getErrorMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The report joins code and message directly, for example "99999" plus the prompt. The
        // HttpRes is returned whether or not the call succeeded.
        if(!httpRes.isSuccess()){
            upLoadError(errorLog(url, map.toString(), (httpRes.getErrorCode() + httpRes.getErrorMsg())));
        }
        return httpRes;
    }

    /**
     * Falls back to the exception's text when JSON serialization fails, so a string is always
     * produced.
     */
    private String errorLog(String url, String params, String errorInfo) {
        ErrorLog errorLog = new ErrorLog();
        errorLog.setApiUrl(url);
        errorLog.setParams(params);
        errorLog.setTime(System.currentTimeMillis());
        errorLog.setParamsHead(headParams == null ? "" : headParams.toString());
        errorLog.setErrorLogInfo(errorInfo);
        String s;
        try {
            s = JSON.toJSONString(errorLog);
        } catch (Exception e) {
            s = e.toString();
        }
        return s;
    }


    /**
     * The fixed fields identify the reporting app, and userId comes from the stored worker ID as
     * text.
     */
    private void upLoadError(String s) {
        Map<String, String> m = new HashMap<>();
        m.put("errorType", "1");
        m.put("appType", "6");
        m.put("appName", "jjsonSit");// appName
        m.put("versionName", "2.3.1");// versionName
        m.put("userId", "" + UserPreferenceUtils.getInstance(context).getWorkerId());
        m.put("errorLog", "" + s);
        OkHttpUtils
                .post()
                .url("http://errorlog.example/common/insertError"
                )
                .tag("")
                .params(m)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        String s = response.body().string();
                        HttpRes httpRes = JSON.parseObject(s, HttpRes.class);
                        if (httpRes.isSuccess()) {
                            return httpRes;
                        }
                        return httpRes;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Object response) {
                        response.toString();
                    }
                });
    }

    /**
     * Only onError invokes this, with a fixed message; server-side failures are left to the caller
     * through the returned HttpRes.
     */
    public abstract void _onError(Throwable e);
}
