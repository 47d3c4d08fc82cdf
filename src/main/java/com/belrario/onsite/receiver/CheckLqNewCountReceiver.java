package com.belrario.onsite.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrario.buildingcircle.bean.LqNewCountBean;
import com.belrario.buildingcircle.constant.BuildingCircleConstant;
import com.belrario.buildingcircle.event.LqNewCountEvent;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.api.UrlSuffixConstant;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 楼圈新消息数：网络连上、解锁屏幕或收到 &lt;包名&gt;.CHECKLQNEWCOUNT 时（已登录）向服务器取
 * 未读互动消息数和上次刷新后的新楼圈数，以 LqNewCountEvent 发出（MainActivity 据此在楼盘圈 Tab 上显示小红点）
 */
public class CheckLqNewCountReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context appContext = context.getApplicationContext();
        if (!UserPreferenceUtils.getInstance(appContext).isLogin() || !CommonUtils.hasNetWorkConection(appContext)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("workerId", "" + com.belrario.prefs.UserPreferenceUtils.getInstance(appContext).getWorkerId());
        params.put("refreshTime", BuildingCircleConstant.getRefreshTime(appContext));
        String url = BuildingCircleConstant.getCommonURL(appContext, UrlSuffixConstant.LOUQUAN_NEWSCOUNT);
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(appContext, url, params, NetworkTask.getHeaders()) {
            @Override
            public void _onError(Throwable e) {
            }

            @Override
            public void onResponse(HttpRes response) {
                if (response.isSuccess()) {
                    LqNewCountBean bean = RequestHelper.dataJson(response.getData(), LqNewCountBean.class);
                    if (bean != null) {
                        EventBus.getDefault().post(new LqNewCountEvent(bean));
                    }
                }
            }
        });
    }
}
