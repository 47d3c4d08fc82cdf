/*
 * Parses JSON reply text with fastjson into Request and RequestList objects or plain JSON values.
 * requestBasic and RequestListBasic return a placeholder failure object when parsing throws.
 * dateJson, dateArrayJson and strArrayJson print the error and return null, and the two dataJson
 * overloads let exceptions reach the caller.
 */
package com.belrario.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrario.entity.Request;
import com.belrario.entity.RequestList;

import java.util.List;

public class RequestUtil {
    public static Request requestBasic(String result) {
        Request request;
        try {
            // Malformed text makes parseObject throw, and the catch turns that into a failed
            // Request rather than passing the exception on.
            request = JSON.parseObject(result, Request.class);
        } catch (Exception e) {
            request = new Request(false, "错误码", "错误信息", "");
        }
        return request;
    }

    public static RequestList RequestListBasic(String result) {
        RequestList request;
        try {
            request = JSON.parseObject(result, RequestList.class);
        } catch (Exception e) {
            request = new RequestList(false, "错误码", "错误信息", "");
        }
        return request;
    }

    public static JSONObject dataJson(String data) {
        // This method has no catch, so malformed input throws to the caller, and dateJson and
        // strArrayJson depend on that to reach their own catch blocks.
        return JSON.parseObject(data);
    }

    public static Object dataJson(String data, Class<?> clz) {
        return JSON.parseObject(data, clz);
    }

    public static <T> T dateJson(String data, Class<T> clz) {
        T o = null;
        try {
            // Reads the outer object's "data" field and parses it as clz, so {"data":{...}} yields
            // the inner object. A parse error or null input is caught and returns null.
            o = JSON.parseObject(dataJson(data).getString("data"), clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    public static List<?> dateArrayJson(String data, Class<?> clz) {
        List objects = null;
        try {
            objects = JSON.parseArray(data, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objects;
    }

    public static <T> List<T> strArrayJson(String data, String str, Class<T> clz) {
        List valuesList = null;
        try {
            // Takes field str as text and then parses that text as a JSON array of clz.
            String dateData = RequestUtil.dataJson(data).getString(str);
            valuesList = JSON.parseArray(dateData, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valuesList;
    }
}
