/*
 * Builds and sends the report-template HTTP requests. Each method sets the shared baseUrl to HOST
 * plus an endpoint path, fills a string map of form parameters, and logs the URL together with the
 * JSON-serialized parameters. It then hands all of them, with the caller's callback, to
 * RequestHelper.OkHttpNoteApi. Callers reach the class through the single instance returned by
 * getInstance. Because every call rewrites baseUrl, that field only ever holds the most recent
 * endpoint.
 */
package com.belrario.onsite.template.tool;

import com.alibaba.fastjson.JSON;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.utils.JLog;

import java.util.HashMap;

public class RequestTemplateManagement {
    /**
     * The runtime class name is passed to every request as its tag, so all calls from this class
     * share one tag.
     */
    private final String TAG = getClass().getName();
    private String baseUrl;
    private static RequestTemplateManagement requestTemplateManagement = null;

    public static String HOST ="https://api.example";

    /**
     * The format simply joins the two strings, so urlName must begin with a slash; "/x" yields
     * HOST followed by "/x".
     */
    public static String getCommonURL(String urlName) {
        String url = String.format("%s%s", HOST, urlName);
        return url;
    }

    public static RequestTemplateManagement getInstance() {
        // The instance is created on the first call, and the same object is returned on every
        // later call.
        if (requestTemplateManagement == null) {
            requestTemplateManagement = new RequestTemplateManagement();
        }
        return requestTemplateManagement;
    }


    /**
     * 报备的模板列表（非模板管理）
     */
    public void requestReportTemplateList(String projectId,FastJsonCallback callback) {
        baseUrl = getCommonURL("/zhuchang/v1/reportTemplate/templateList");
        HashMap<String, String> params = new HashMap<>();
        //项目Id
        params.put("projectId", projectId);
        //应用类型
        params.put("appType", "1");
        JLog.d("lyl",baseUrl+ JSON.toJSONString(params));
        RequestHelper.OkHttpNoteApi(TAG, baseUrl, params, callback);
    }

    /**
     * 模板管理初始化数据
     */
    public void requestReportTempInitdata(String projectId,FastJsonCallback callback){
        baseUrl = getCommonURL("/zhuchang/v1/reportTemplate/initDate");
        HashMap<String, String> params = new HashMap<>();
        //项目Id
        params.put("projectId", projectId);
        JLog.d("lyl",baseUrl+ JSON.toJSONString(params));
        RequestHelper.OkHttpNoteApi(TAG, baseUrl, params, callback);
    }

    /**
     * 接口:开启模板编辑
     */
    public void requestReportTempOpen(String projectId,FastJsonCallback callback){
        baseUrl = getCommonURL("/zhuchang/v1/reportTemplate/openTemplate");
        HashMap<String, String> params = new HashMap<>();
        //项目Id
        params.put("projectId", projectId);
        JLog.d("lyl",baseUrl+ JSON.toJSONString(params));
        RequestHelper.OkHttpNoteApi(TAG, baseUrl, params, callback);
    }

    /**
     * 接口:新增/更新模板
     * @param type   0新增,1编辑
     */
    public void requestReportTempSaveOrUpdate(int type,String name,String id,String templateFieldArr,FastJsonCallback callback){
        HashMap<String, String> params = new HashMap<>();
        // A type of 0 posts to the save endpoint and treats id as a project id. Any other value,
        // not only 1, posts to the update endpoint and treats id as the template id. name and
        // templateFieldArr are sent in both cases.
        if(type==0){
            //新建模板
            baseUrl = getCommonURL("/zhuchang/v1/reportTemplate/save");
            params.put("projectId", id);
        }else{
            baseUrl = getCommonURL("/zhuchang/v1/reportTemplate/update");
            params.put("templateId", id);
        }

        params.put("name", name);
        // templateFieldArr is forwarded as an already serialized string; this method does no
        // encoding of its own.
        params.put("templateFieldArr", templateFieldArr);
        JLog.d("lyl",baseUrl+ JSON.toJSONString(params));
        RequestHelper.OkHttpNoteApi(TAG, baseUrl, params, callback);
    }

    /**
     * 接口:删除模板
     * @param templateId  模板id
     */
    public void requestReportTemplateDelete(String templateId,FastJsonCallback callback){
        baseUrl = getCommonURL("/zhuchang/v1/reportTemplate/delete");
        HashMap<String, String> params = new HashMap<>();
        //模板id
        params.put("templateId", templateId);
        JLog.d("lyl",baseUrl+ JSON.toJSONString(params));
        RequestHelper.OkHttpNoteApi(TAG, baseUrl, params, callback);
    }

}
