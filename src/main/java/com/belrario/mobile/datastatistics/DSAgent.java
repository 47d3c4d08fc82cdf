/*
 * Reports one click event: onEvent checks setup and the event id, wraps the event in an IReport
 * and hands it to UploadData.
 */
package com.belrario.mobile.datastatistics;

import android.text.TextUtils;

import com.belrario.mobile.datastatistics.entity.EventInfo;
import com.belrario.mobile.datastatistics.report.IReport;
import com.belrario.mobile.datastatistics.report.UploadData;

/**
 * 埋点入口：onEvent 把一次点击上报给统计服务（DSManager.init 之前、或事件 id 为空时不上报）
 */
public class DSAgent {

    public static void onEvent(String eId, String obj) {
        if (DSManager.mContext == null || TextUtils.isEmpty(eId)) {
            return;
        }
        final EventInfo eventInfo = new EventInfo();
        eventInfo.eId = eId;
        eventInfo.obj = obj;
        // The URL is built only when getUrInfo is called, so its time parameter records that
        // moment rather than the moment onEvent ran.
        UploadData.upload(new IReport() {
            @Override
            public String getUrInfo() {
                return DSManager.getEventUrl(eventInfo);
            }
        });
    }
}
