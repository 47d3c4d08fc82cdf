/*
 * Fills a Request event supplied by the caller from the HTTP response and publishes it on the
 * default EventBus. parseNetworkResponse copies the status, message, code and data that
 * RequestUtil.requestBasic extracts onto the event. onResponse then posts the event, while onError
 * fills it with a fixed failure and posts that instead.
 */
package com.belrario.okhttp.callback;

import com.belrario.entity.Request;
import com.belrario.utils.RequestUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HttpCallback<T extends Request> extends Callback {

    private Map<String, String> params;
    private T event;

    /**
     * net callback
     *
     * @param params
     * @param event
     */
    public HttpCallback(Map<String, String> params, T event) {
        this.params = params;
        this.event = event;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        String s = response.body().string();
        Request r = RequestUtil.requestBasic(s);
        event.setSuccess(r.isSuccess());
        event.setErrorMsg(r.getErrorMsg());
        event.setErrorCode(r.getErrorCode());
        event.setData(r.getData());
        return event;
    }

    @Override
    public void onError(Call call, Exception e) {
        event.setSuccess(false);
        event.setErrorMsg("数据请求异常，请稍后再试");
        // The code is a fixed placeholder text, not a server code, and data is an empty string, so
        // subscribers can tell this case only by isSuccess being false.
        event.setErrorCode("错误码");
        event.setData("");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResponse(Object response) {
        // The cast is unchecked; a response object of another type would throw ClassCastException
        // here.
        event = (T) response;
        EventBus.getDefault().post(event);
    }



}
