/*
 * Sends the deal-list and task-list requests and hands each result to subscribers as an event on
 * the default EventBus, not as a return value. getDealList posts a DealListEvent holding the
 * parsed DealData and its list. getAllTask posts a DealAllTaskEvent whose list is built by
 * taskDataFormat. In both, a transport error, a non-success response or an exception while
 * handling the response produces an event with success false and a message. getResponsePage is the
 * one synchronous helper: it parses response text into a ResponseDealPage and falls back to a
 * failure page when parsing throws.
 */
package com.belrario.deal.library.mydeal.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belrario.deal.library.base.api.DealUrl;
import com.belrario.deal.library.base.utils.DealHttpUtils;
import com.belrario.deal.library.mydeal.entity.BaseDictEntity;
import com.belrario.deal.library.mydeal.entity.DealData;
import com.belrario.deal.library.mydeal.entity.DealInfo;
import com.belrario.deal.library.mydeal.entity.ResponseDealPage;
import com.belrario.deal.library.mydeal.event.DealAllTaskEvent;
import com.belrario.deal.library.mydeal.event.DealListEvent;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.utils.CommonUtils;
import com.tendcloud.tenddata.ab;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DealApi {

    public static void getDealList(Context context, HashMap<String, String> parameter, final Boolean isRefresh, final boolean  isSearch) {
        // The same parameter map is passed both to the request helper and to the callback, and the
        // callback is built from ab.mContext, not from the context argument.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(context) + "/jjscj/app/queryCjMainInfos", context, parameter, new FastJsonCallback(ab.mContext, DealUrl.url, parameter) {
            @Override
            public void _onError(Throwable e) {
                DealListEvent event = new DealListEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                // The caller's flags are echoed into the event on both the error path and the
                // response path, so a subscriber can match the event to the request that caused
                // it.
                event.isRefresh = isRefresh;
                event.isSearch = isSearch;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    DealListEvent event = new DealListEvent();
                    event.isRefresh = isRefresh;
                    event.isSearch = isSearch;
                    if (response.isSuccess()) {
                        event.success = true;
                        // If parsing fails or data is null, the exception lands in the catch
                        // below, which posts a failure event instead.
                        DealData data = JSON.parseObject(response.getData(),DealData.class);
                        event.data = data;
                        // This is an unchecked cast, so a list element that is not a DealInfo is
                        // only detected when a subscriber reads it.
                        List<DealInfo> list = (List<DealInfo>) data.getList();
                        event.list = list;
                    } else {
                        event.success = false;
                        // A non-success response keeps the server's own message when it has one,
                        // and otherwise uses the same fixed text as _onError.
                        if (!TextUtils.isEmpty(response.getResponseMsg())) {
                            event.responseMsg = response.getResponseMsg();
                        } else {
                            event.responseMsg = "请求服务器失败，请稍后再试";
                        }
                    }
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                    _onError(e);
                }
            }
        });
    }

    public static void getAllTask(Context context) {
        HashMap<String, String> headerParameter = new HashMap<>();
        // No query parameters and no headers are sent, and the callback gets an empty header map.
        // The path ends with "/".
        DealHttpUtils.getStr(DealUrl.getBaseUrlDeal(context) + "/jjscj/app/getAllTask/", context, null,null,new FastJsonCallback(ab.mContext, DealUrl.url,headerParameter) {
            @Override
            public void _onError(Throwable e) {
                DealAllTaskEvent event = new DealAllTaskEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    DealAllTaskEvent event = new DealAllTaskEvent();
                    if (response.isSuccess()) {
                        event.success = true;
                        String data = response.getData();

                        // The response data is parsed a second time here by taskDataFormat, which
                        // also adds the leading catch-all entry.
                        List<BaseDictEntity> mList = taskDataFormat(response.getData());
                        event.list = mList;
                    } else {
                        event.success = false;
                        if ("99999".equals(event.responseCode)) {
                            return;
                        } else {
                            if (!TextUtils.isEmpty(response.getResponseMsg())) {
                                event.responseMsg = response.getResponseMsg();
                            } else {
                                event.responseMsg = "请求服务器失败，请稍后再试";

                            }
                        }
                    }
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                    _onError(e);
                }
            }
        });
    }

    /**
     * Parsing runs on the caller's thread with no request made. On a parse exception it returns a
     * page with success false, and the context is used only to pick the message: a generic
     * server-failure text when the network check passes, and a network-connection failure text
     * when it does not.
     */
    public static ResponseDealPage getResponsePage(Context context, String request) {
        ResponseDealPage response;
        try {
            response = JSON.parseObject(request, ResponseDealPage.class);
        } catch (Exception e) {
            response = new ResponseDealPage();
            response.setSuccess(false);
            if (CommonUtils.checkNetworkStatus(context)) {
                response.setResponseMsg("请求服务器失败，请稍后再试");
            } else {
                response.setResponseMsg("网络链接失败");
            }
        }
        return response;
    }

    /**
     * Parses the object text, keeping its order. For example {"1":"A","2":"B"} gives the "不限"
     * entry (-1), then (1, A) and (2, B), all with type 2. An empty "{}" gives only the "不限"
     * entry.
     */
    private static List<BaseDictEntity> taskDataFormat(String data) {
        // Parsing into a LinkedHashMap rather than a HashMap keeps the keys in the order they
        // appear in the JSON text, which becomes the order of the resulting list.
        LinkedHashMap<?, ?> map = JSON.parseObject(data, LinkedHashMap.class);
        List<BaseDictEntity> list = new ArrayList<>();

        BaseDictEntity dictEntity = new BaseDictEntity();
        dictEntity.setKey("-1");
        dictEntity.setName("不限");
        dictEntity.setType(2);
        list.add(dictEntity);

        for (Map.Entry<?, ?> entry : map.entrySet()) {
            BaseDictEntity bean = new BaseDictEntity();
            // String.valueOf turns numeric keys or values into text, and a null JSON value becomes
            // the text "null".
            bean.setKey(String.valueOf(entry.getKey()));
            bean.setName(String.valueOf(entry.getValue()));
            bean.setType(2);
            list.add(bean);
        }

        return list;
    }
}
