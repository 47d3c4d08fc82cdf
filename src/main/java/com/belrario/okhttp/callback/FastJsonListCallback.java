/*
 * Parses a response body with fastjson directly into the RequestList subtype given at
 * construction. It does no success check and no error reporting.
 */
package com.belrario.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.belrario.entity.RequestList;

import okhttp3.Response;

public abstract class FastJsonListCallback<T extends RequestList> extends Callback<T> {

    private Class<T> mClass;

    /**
     * The concrete class has to be passed in because T is erased at runtime, and parseObject needs
     * a real class.
     */
    public FastJsonListCallback(Class<T> mClass) {
        this.mClass = mClass;
    }

    /**
     * 将响应体解析为 mClass 类型
     *
     * @param response
     * @return
     * @throws Exception
     */
    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String s = response.body().string();
        T r = JSON.parseObject(s, mClass);
        return r;
    }


}
