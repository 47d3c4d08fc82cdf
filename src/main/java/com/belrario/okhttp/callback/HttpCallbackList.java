/*
 * Fills a paged RequestList event supplied by the caller from the HTTP response and publishes it
 * on the default EventBus. parseNetworkResponse copies the status, message, code, data and paging
 * values that RequestUtil.RequestListBasic extracts. onResponse posts the event, while onError
 * marks it as failed and posts it.
 */
package com.belrario.okhttp.callback;

import com.belrario.entity.RequestList;
import com.belrario.utils.RequestUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HttpCallbackList<T extends RequestList> extends Callback {

    private Map<String, String> params;
    private T event;

    /**
     * net callback
     *
     * @param params
     * @param event
     */
    public HttpCallbackList(Map<String, String> params, T event) {
        this.params = params;
        this.event = event;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        String s = response.body().string();
        // All eight values, the status, message, code, data and four paging fields, are copied
        // onto the caller's event, and that event is returned.
        RequestList r = RequestUtil.RequestListBasic(s);
        event.setSuccess(r.isSuccess());
        event.setErrorMsg(r.getErrorMsg());
        event.setErrorCode(r.getErrorCode());
        event.setDatas(r.getDatas());
        event.setCurrentPage(r.getCurrentPage());
        event.setTotalPage(r.getTotalPage());
        event.setTotalRecord(r.getTotalRecord());
        event.setPageSize(r.getPageSize());
        return event;
    }

    @Override
    public void onError(Call call, Exception e) {
        event.setSuccess(false);
        event.setErrorMsg("数据请求异常，请稍后再试");
        event.setErrorCode("错误码");
        // Only the four status fields are reset on failure. The current page, total page, total
        // record and page size keep whatever values the event held before.
        event.setDatas("");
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
