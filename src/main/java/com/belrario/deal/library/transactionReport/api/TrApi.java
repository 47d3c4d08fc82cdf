/*
 * Wraps the server calls of the commission declaration flow. Twelve request methods pass their
 * parameters to DealHttpUtils.postJsonArrayData for a path under the deal base URL, and two
 * helpers turn a raw response string into a response entity. The request methods return nothing:
 * each anonymous FastJsonCallback builds a fresh event of a method-specific type, sets success,
 * fills it with data parsed by fastjson or with an error message, and posts it on the default
 * EventBus. An exception thrown while handling a response goes to the callback's own _onError,
 * which posts the same event type marked failed. A caller must therefore be registered on EventBus
 * for the matching event type before starting a request.
 */
package com.belrario.deal.library.transactionReport.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belrario.deal.library.base.api.DealUrl;
import com.belrario.deal.library.base.entity.ResponseBaseEntity;
import com.belrario.deal.library.base.utils.DealHttpUtils;
import com.belrario.deal.library.mydeal.entity.ResponseDealPage;
import com.belrario.deal.library.transactionReport.entity.Cjyjfy;
import com.belrario.deal.library.transactionReport.entity.CustomerEntity;
import com.belrario.deal.library.transactionReport.entity.CustomerRequireEntity;
import com.belrario.deal.library.transactionReport.entity.DgEntity;
import com.belrario.deal.library.transactionReport.entity.FhEntity;
import com.belrario.deal.library.transactionReport.entity.LpNameEntity;
import com.belrario.deal.library.transactionReport.entity.ProjectInfo;
import com.belrario.deal.library.transactionReport.entity.TiChengFangEntity;
import com.belrario.deal.library.transactionReport.entity.WorkerInfo;
import com.belrario.deal.library.transactionReport.event.CustomerInfoListEvent;
import com.belrario.deal.library.transactionReport.event.CustomerRequireListEvent;
import com.belrario.deal.library.transactionReport.event.DgListEvent;
import com.belrario.deal.library.transactionReport.event.FhListEvent;
import com.belrario.deal.library.transactionReport.event.FyblInfoEvent;
import com.belrario.deal.library.transactionReport.event.LpInfoEvent;
import com.belrario.deal.library.transactionReport.event.LpListEvent;
import com.belrario.deal.library.transactionReport.event.ProjectEvent;
import com.belrario.deal.library.transactionReport.event.SuccessEvent;
import com.belrario.deal.library.transactionReport.event.TcfListEvent;
import com.belrario.deal.library.transactionReport.event.WorkerInfoEvent;
import com.belrario.deal.library.transactionReport.event.YhBhEvent;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.utils.CommonUtils;
import com.tendcloud.tenddata.ab;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Package: com.belrario.deal.library.transactionReport.api
 * @Description: 结佣申报接口类
 */
public class TrApi {
    /**
     * 带看记录查询接口
     *
     * @param ctx    上下文
     * @param params 请求参数
     */
    public static void queryCustomerInfo(Context ctx, HashMap params) {
        // The same params map is given both to the request and to the callback constructor. The
        // answer arrives only as a CustomerInfoListEvent, on success or failure.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/queryCustomerInfo/", ctx, params, new FastJsonCallback(ab.mContext, DealUrl.url, params) {
            @Override
            public void onResponse(HttpRes res) {
                try {
                    // A new event is built for every response, so no result is shared between two
                    // calls in flight.
                    CustomerInfoListEvent event = new CustomerInfoListEvent();
                    if (res.isSuccess()) {
                        event.success = true;
                        // On success the data field must be a JSON array of customer records. Any
                        // other shape throws, and the catch below posts a failure event instead.
                        List<CustomerEntity> list = JSON.parseArray(res.getData(), CustomerEntity.class);
                        event.list = list;
                    } else {
                        event.success = false;
                        // The server's own message is kept when it is non-empty. When it is null
                        // or "" the fixed retry-later text is used, so a failed event never
                        // carries an empty message.
                        if (!TextUtils.isEmpty(res.getResponseMsg())) {
                            event.errorMsg = res.getResponseMsg();
                        } else {
                            event.errorMsg = "请求服务器失败，请稍后再试";
                        }
                    }
                    // This method and the two Lp queries put their message in errorMsg. The other
                    // event types use responseMsg, so a subscriber must read the field of its own
                    // event type.
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Every step that can throw comes before the post, so when control reaches
                    // here no event has been sent yet. Passing the exception to _onError gives
                    // listeners a failure event instead of silence.
                    _onError(e);
                }
            }

            @Override
            public void _onError(Throwable e) {
                // The throwable is ignored and the message is always the same fixed text.
                // Listeners cannot tell a transport error from a response that failed to parse.
                CustomerInfoListEvent event = new CustomerInfoListEvent();
                event.success = false;
                event.errorMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 获取购买意向
     *
     * @param ctx    上下文
     * @param params 请求参数
     */
    public static void getCustomerRequire(Context ctx, HashMap params) {
        // This follows the same request, parse and post flow as queryCustomerInfo, but the result
        // is a CustomerRequireListEvent and the message goes to responseMsg.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/getCustomerRequire/", ctx, params, new FastJsonCallback(ab.mContext, DealUrl.url, params) {
            @Override
            public void onResponse(HttpRes res) {
                try {
                    CustomerRequireListEvent event = new CustomerRequireListEvent();
                    if (res.isSuccess()) {
                        event.success = true;
                        // On success the data must be a JSON array of CustomerRequireEntity
                        // records. Any other shape throws, and the catch turns it into a failure
                        // event.
                        List<CustomerRequireEntity> list = JSON.parseArray(res.getData(), CustomerRequireEntity.class);
                        event.list = list;
                    } else {
                        event.success = false;
                        if (!TextUtils.isEmpty(res.getResponseMsg())) {
                            event.responseMsg = res.getResponseMsg();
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

            @Override
            public void _onError(Throwable e) {
                CustomerRequireListEvent event = new CustomerRequireListEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 接口描述:查询楼栋信息
     *
     * @param ctx    上下文
     * @param params 请求参数
     */
    public static void queryDgInfoByComId(Context ctx, HashMap params) {
        // The result is posted as a DgListEvent. The message goes to responseMsg, and failures
        // fall back to the fixed text.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx)  + "/jjscj/newHouse/queryDgInfoByComId/", ctx, params, new FastJsonCallback(ab.mContext, DealUrl.url, params) {
            @Override
            public void onResponse(HttpRes res) {
                try {
                    DgListEvent event = new DgListEvent();
                    if (res.isSuccess()) {
                        event.success = true;
                        // Each element of the data array becomes one DgEntity, in array order.
                        List<DgEntity> list = JSON.parseArray(res.getData(), DgEntity.class);
                        event.list = list;
                    } else {
                        event.success = false;
                        if (!TextUtils.isEmpty(res.getResponseMsg())) {
                            event.responseMsg = res.getResponseMsg();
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

            @Override
            public void _onError(Throwable e) {
                DgListEvent event = new DgListEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 接口描述:查询栋下面的房号
     *
     * @param ctx    上下文
     * @param params 请求参数
     */
    public static void queryFhInfoByDgId(Context ctx, Map params) {
        // This method accepts any Map, not only a HashMap. Otherwise it works like the other list
        // queries and posts an FhListEvent.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/queryFhInfoByDgId/", ctx, params, new FastJsonCallback(ab.mContext, DealUrl.url, params) {
            @Override
            public void onResponse(HttpRes res) {
                try {
                    FhListEvent event = new FhListEvent();
                    if (res.isSuccess()) {
                        event.success = true;
                        // A data value that is not an array of FhEntity records throws and ends in
                        // a failure event.
                        List<FhEntity> list = JSON.parseArray(res.getData(), FhEntity.class);
                        event.list = list;
                    } else {
                        event.success = false;
                        if (!TextUtils.isEmpty(res.getResponseMsg())) {
                            event.responseMsg = res.getResponseMsg();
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

            @Override
            public void _onError(Throwable e) {
                FhListEvent event = new FhListEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 接口描述:查询楼盘
     *
     * @param ctx    上下文
     * @param params 请求参数
     */
    public static void queryYslLpInfo(Context ctx, HashMap params) {
        // The result is posted as an LpListEvent whose message field is errorMsg, as in
        // queryCustomerInfo.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/queryYslLpInfo/", ctx, params, new FastJsonCallback(ab.mContext, DealUrl.url, params) {
            @Override
            public void onResponse(HttpRes res) {
                try {
                    LpListEvent event = new LpListEvent();
                    if (res.isSuccess()) {
                        event.success = true;
                        // The data is parsed as an array of LpNameEntity. getDetailProject parses
                        // the same type, but as a single object.
                        List<LpNameEntity> list = JSON.parseArray(res.getData(), LpNameEntity.class);
                        event.list = list;
                    } else {
                        event.success = false;
                        if (!TextUtils.isEmpty(res.getResponseMsg())) {
                            event.errorMsg = res.getResponseMsg();
                        } else {
                            event.errorMsg = "请求服务器失败，请稍后再试";
                        }
                    }
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                    _onError(e);
                }
            }

            @Override
            public void _onError(Throwable e) {
                LpListEvent event = new LpListEvent();
                event.success = false;
                event.errorMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 接口描述: 获取楼盘详情
     *
     * @param ctx 上下文
     * @param map 参数
     */
    public static void getDetailProject(final Context ctx, Map map) {
        // ctx is declared final but only used here, outside the callback. The answer is an
        // LpInfoEvent carrying one entity instead of a list.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/getDetailProject/", ctx, map, new FastJsonCallback(ab.mContext, DealUrl.url, map) {

            @Override
            public void _onError(Throwable e) {
                LpInfoEvent event = new LpInfoEvent();
                event.success = false;
                event.errorMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(HttpRes res) {
                try {
                    LpInfoEvent event = new LpInfoEvent();
                    if (res.isSuccess()) {
                        event.success = true;
                        // The data must be a single JSON object. An array or malformed text
                        // throws, and the catch posts a failure event.
                        LpNameEntity bean = JSON.parseObject(res.getData(), LpNameEntity.class);
                        event.bean = bean;
                    } else {
                        event.success = false;
                        if (!TextUtils.isEmpty(res.getResponseMsg())) {
                            event.errorMsg = res.getResponseMsg();
                        } else {
                            event.errorMsg = "请求服务器失败，请稍后再试";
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
     * 接口描述: 查询项目接口
     *
     * @param ctx    上下文
     * @param params 参数
     */
    public static void queryProjectInfo(Context ctx, HashMap params) {
        // The result is posted as a ProjectEvent with a list of ProjectInfo. Failures use
        // responseMsg.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/queryProjectInfo/", ctx, params, new FastJsonCallback(ab.mContext, DealUrl.url, params) {
            @Override
            public void onResponse(HttpRes res) {
                try {
                    ProjectEvent event = new ProjectEvent();
                    if (res.isSuccess()) {
                        event.success = true;
                        // Each array element maps to one ProjectInfo, in the order the server
                        // sends them.
                        List<ProjectInfo> list = JSON.parseArray(res.getData(), ProjectInfo.class);
                        event.list = list;
                    } else {
                        event.success = false;
                        if (!TextUtils.isEmpty(res.getResponseMsg())) {
                            event.responseMsg = res.getResponseMsg();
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

            @Override
            public void _onError(Throwable e) {
                ProjectEvent event = new ProjectEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 接口描述: 查询人员接口
     *
     * @param ctx    上下文
     * @param params 参数
     * @param type   类型
     */
    public static void queryWorkerInfo(Context ctx, HashMap params, final String type) {
        // The caller's type string is echoed back in the WorkerInfoEvent. A subscriber can then
        // tell which request an answer belongs to when several worker queries share the same event
        // type.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/queryWorkerInfo/", ctx, params, new FastJsonCallback(ab.mContext, DealUrl.url, params) {

            @Override
            public void _onError(Throwable e) {
                WorkerInfoEvent event = new WorkerInfoEvent();
                event.success = false;
                // type is set on the failure path too, so an error can still be matched to its
                // request.
                event.type = type;
                event.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(HttpRes res) {
                try {
                    WorkerInfoEvent event = new WorkerInfoEvent();
                    // type is set before the success check, so both outcomes carry it.
                    event.type = type;
                    if (res.isSuccess()) {
                        event.success = true;
                        event.list = JSON.parseArray(res.getData(), WorkerInfo.class);
                    } else {
                        event.success = false;
                        if (!TextUtils.isEmpty(res.getResponseMsg())) {
                            event.responseMsg = res.getResponseMsg();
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

    /**
     * 接口描述:提成方下拉列表
     *
     * @param ctx 上下文
     */
    public static void returnPercentage(Context ctx) {
        // No parameters are sent: null is passed both as the request body and to the callback
        // constructor.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/returnPercentage/", ctx, null, new FastJsonCallback(ab.mContext, DealUrl.url, null) {

            @Override
            public void _onError(Throwable e) {
                TcfListEvent event = new TcfListEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(HttpRes resp) {
                try {
                    TcfListEvent event = new TcfListEvent();
                    if (resp.isSuccess()) {
                        event.success = true;
                        String data = resp.getData();
                        // The data must be one JSON object. Its key/value pairs are turned into a
                        // list instead of being mapped onto a class.
                        JSONObject jsonMap = JSONObject.parseObject(data);
                        // The list order is the order in which the object's keySet iterates.
                        Iterator<String> keys = jsonMap.keySet().iterator();
                        while (keys.hasNext()) {
                            TiChengFangEntity bean = new TiChengFangEntity();
                            String key = keys.next();
                            bean.setKey(key);
                            // getString yields the value's text even when the value is not a JSON
                            // string. For example, {"a":"x","b":2} gives two entries, ("a","x")
                            // and ("b","2").
                            bean.setValue(jsonMap.getString(key));
                            // This relies on event.list being a list created together with the
                            // event. A null list would throw here and end in a failure event.
                            event.list.add(bean);
                        }
                    } else {
                        event.success = false;
                        if (!TextUtils.isEmpty(resp.getResponseMsg())) {
                            event.responseMsg = resp.getResponseMsg();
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

    /**
     * 接口描述: 获取楼盘结佣费用比例
     *
     * @param ctx    上下文
     * @param params 参数
     */
    public static void getYslFybl(Context ctx, Map params) {
        // This takes a Map and posts a FyblInfoEvent whose list holds Cjyjfy records on success.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/getYslFybl/", ctx, params, new FastJsonCallback(ab.mContext, DealUrl.url, params) {

            @Override
            public void _onError(Throwable e) {
                FyblInfoEvent event = new FyblInfoEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(HttpRes resp) {
                try {
                    FyblInfoEvent event = new FyblInfoEvent();
                    if (resp.isSuccess()) {
                        event.success = true;
                        // A data value that is not an array of Cjyjfy objects throws, and the
                        // catch posts a failure event instead.
                        event.list = JSON.parseArray(resp.getData(), Cjyjfy.class);
                    } else {
                        event.success = false;
                        if (!TextUtils.isEmpty(resp.getResponseMsg())) {
                            event.responseMsg = resp.getResponseMsg();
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

    /**
     * 接口描述: 新增成交接口
     *
     * @param ctx  上下文
     * @param params 参数
     */
    public static void addNewCj(Context ctx, Map params) {
        // params.toString() is called before the request is sent, so params must not be null here.
        // returnPercentage, by contrast, passes null.
        Log.d("onSite",  "deal : " +  DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/addNewCj/" + "?" + params.toString());
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/addNewCj/", ctx, params, new FastJsonCallback(ab.mContext, DealUrl.url, params) {

            @Override
            public void _onError(Throwable e) {
                SuccessEvent event = new SuccessEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(HttpRes resp) {
                try {
                    SuccessEvent event = new SuccessEvent();
                    if (resp.isSuccess()) {
                        // A successful save carries no data: subscribers get only the success
                        // flag, and responseMsg stays unset.
                        event.success = true;
                    } else {
                        // A rejected save keeps the server's message when it is non-empty, so the
                        // subscriber can show why it failed.
                        event.success = false;
                        if (!TextUtils.isEmpty(resp.getResponseMsg())) {
                            event.responseMsg = resp.getResponseMsg();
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

    /**
     * 接口描述: 合同编号查重
     *
     * @param ctx    上下文
     * @param params 参数
     */
    public static void ajaxQueryHtsj(Context ctx, Map params) {
        // The result is posted as a YhBhEvent whose list holds the strings the server returns.
        DealHttpUtils.postJsonArrayData(DealUrl.getBaseUrlDeal(ctx) + "/jjscj/newHouse/ajaxQueryHtsj/", ctx, params, new FastJsonCallback(ab.mContext, DealUrl.url, params) {

            @Override
            public void _onError(Throwable e) {
                YhBhEvent event = new YhBhEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(HttpRes res) {
                try {
                    YhBhEvent event = new YhBhEvent();
                    if (res.isSuccess()) {
                        event.success = true;
                        // Every element of the returned array must be a JSON string. Any other
                        // element type fails the cast, and then a failure event is posted.
                        JSONArray jsonArr = JSON.parseArray(res.getData());
                        for (int i = 0; i < jsonArr.size(); i++) {
                            // Strings are appended in array order to the list that comes with the
                            // event. An empty array still gives a successful event with an empty
                            // list.
                            event.list.add((String) jsonArr.get(i));
                        }
                    } else {
                        event.success = false;
                        if (!TextUtils.isEmpty(res.getResponseMsg())) {
                            event.responseMsg = res.getResponseMsg();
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

    /**
     * 解析分页响应
     *
     * @param ctx     上下文
     * @param request 请求
     * @return ResponseDealPage
     */
    public static ResponseDealPage getResponsePage(Context ctx, String request) {
        // Unlike the methods above, this runs synchronously on a response string already received
        // and returns an entity. It posts nothing on EventBus.
        ResponseDealPage response;
        try {
            // Text that fastjson cannot parse into ResponseDealPage throws and lands in the catch.
            response = JSON.parseObject(request, ResponseDealPage.class);
        } catch (Exception e) {
            // The substitute entity is always marked failed, so callers can check success without
            // testing for a parse error separately.
            response = new ResponseDealPage();
            response.setSuccess(false);
            // The message depends on the network check. When CommonUtils.checkNetworkStatus
            // returns true the fixed retry-later text is used, otherwise the network-connection
            // message is used.
            if (CommonUtils.checkNetworkStatus(ctx)) {
                response.setResponseMsg("请求服务器失败，请稍后再试");
            } else {
                response.setResponseMsg("网络链接失败");
            }
        }
        // The result is either the parsed page or the failed substitute from the catch.
        return response;
    }

    /**
     * 解析基础响应
     * @param ctx     上下文
     * @param request 请求
     * @return ResponseBaseEntity
     */
    public static ResponseBaseEntity getResponseGuideBase(Context ctx, String request) {
        // This is the same parse-or-substitute logic as getResponsePage, but it builds a
        // ResponseBaseEntity.
        ResponseBaseEntity response;
        try {
            // Malformed text throws and is replaced by a failed entity below, instead of the
            // exception reaching the caller.
            response = JSON.parseObject(request, ResponseBaseEntity.class);
        } catch (Exception e) {
            response = new ResponseBaseEntity();
            response.setSuccess(false);
            // The connectivity check picks the message in the same way as in getResponsePage: the
            // server-failure text when it returns true, the network-connection text otherwise.
            if (CommonUtils.checkNetworkStatus(ctx)) {
                response.setResponseMsg("请求服务器失败，请稍后再试");
            } else {
                response.setResponseMsg("网络链接失败");
            }
        }
        // Either the parsed entity or a substitute whose success is false and whose message is
        // set.
        return response;
    }
}
