/*
 * Checks for an app update by posting the given parameters to a URL and turning the reply text
 * into a Request through RequestUtil.requestBasic. When the request fails, a CustomDialog shows an
 * error only if hasHint is true. For any parsed reply, the dialog shows the reply's error message
 * whatever hasHint is.
 */
package com.belrario.tool;

import android.content.Context;
import android.view.View;

import com.belrario.common.R;
import com.belrario.entity.Request;
import com.belrario.okhttp.OkHttpUtils;
import com.belrario.okhttp.callback.Callback;
import com.belrario.utils.JLog;
import com.belrario.utils.RequestUtil;
import com.belrario.widget.CustomDialog;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AppUpdate {
    public static void  versionsUpdate(final Context context, final String url, final Map<String,String> params, final boolean hasHint){
        // params must not be null, because its toString is logged before the request is built.
        JLog.i("===" + url + "?" +  params.toString());
        OkHttpUtils.post().url(url).tag(context).params(params).build().execute(new Callback<Request>() {
            @Override
            public Request parseNetworkResponse(Response response) throws Exception {
                String result = response.body().string();
                // If parsing throws, requestBasic returns a failed Request in its place, so
                // malformed reply text does not throw from this method.
                Request request = RequestUtil.requestBasic(result);
                return request;
            }

            @Override
            public void onError(Call call, Exception e) {
                // The dialog text comes from this placeholder Request and not from the exception.
                Request request = new Request(false, "错误码", "错误信息", "");
                if(hasHint) {
                    CustomDialog customDialog = new CustomDialog(context, R.style.MyDialogStyle, true, request.getErrorMsg());
                    customDialog.show();
                }

            }

            @Override
            public void onResponse(Request response) {
                Request request = response;
                CustomDialog customDialog = new CustomDialog(context, R.style.MyDialogStyle, true, request.getErrorMsg());
                customDialog.show();
                if(request.isSuccess() || (!hasHint)) {

                }
            }
        });
    }
    //立即更新
    class UpdataAppListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {

        }
    }
}
