/*
 * Turns JSON text into a Response envelope or into a typed list. Parse failures are caught and
 * replaced by a failure Response or an empty list, so callers get an object instead of a parse
 * exception.
 */
package com.belrario.deal.library.transactionReport.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belrario.deal.library.transactionReport.entity.Response;
import com.belrario.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ResponseHandle {
    /**
     * json转对象
     */
    public static Response getResponse(Context ctx, String result) {
        Response response;
        try {
            response = JSON.parseObject(result, Response.class);
        } catch (Exception e) {
            // On failure the error code depends on connectivity: c10000 with a server-error
            // message when the network is up, and c10001 with a connection-failure message when it
            // is down.
            response = new Response();
            response.setSuccess(false);
            if (CommonUtils.checkNetworkStatus(ctx)) {
                response.setErrorMsg("请求服务器失败，请稍后再试");
                response.setErrorCode("c10000");
            } else {
                response.setErrorMsg("网络链接失败");
                response.setErrorCode("c10001");
            }
        }
        return response;
    }

    /**
     * 返回对象数组
     */
    public static final <T> List<T> parseArray(String json, Class<T> clazz) {
        List<T> objects;
        try {
            objects = JSON.parseArray(json, clazz);
        } catch (Exception e) {
            // Any parse error yields an empty, mutable list.
            objects = new ArrayList<T>();
        }
        return objects;
    }

}
