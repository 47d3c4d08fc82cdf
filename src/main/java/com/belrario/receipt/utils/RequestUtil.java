/*
 * Wraps fastjson parsing of response strings. dataJson parses the whole string; dateJson and
 * strArrayJson parse it as an object and then parse its "data" field as one cls object or a list
 * of cls, while dateArrayJson parses the whole string as an array. Those three return null on any
 * exception instead of throwing.
 */
package com.belrario.receipt.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class RequestUtil {

	public static JSONObject dataJson(String response) {
		return JSON.parseObject(response);
	}

	public static Object dataJson(String response, Class<?> cls) {
		return JSON.parseObject(response, cls);
	}

	public static <T> T dateJson(String response, Class<T> cls) {
		T result = null;
		try {
			JSONObject dataJson = RequestUtil.dataJson(response);
			String data = dataJson.getString("data");
			result = JSON.parseObject(data, cls);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static List<?> dateArrayJson(String response, Class<?> cls) {
		List<?> result = null;
		try {
			result = JSON.parseArray(response, cls);
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	public static <T> List<T> strArrayJson(String response, Class<T> cls) {
		List<T> result = null;
		try {
			JSONObject dataJson = RequestUtil.dataJson(response);
			String data = dataJson.getString("data");
			result = JSON.parseArray(data, cls);
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

}
