/*
 * Sends a report by asking the IReport for its URL and queuing a StatisticsRequest for that URL on
 * the queue that GlobalRequest.getInstance returns for DSManager.mContext.
 */
package com.belrario.mobile.datastatistics.report;

import com.belrario.mobile.datastatistics.DSManager;
import com.belrario.mobile.datastatistics.GlobalRequest;
import com.belrario.mobile.datastatistics.StatisticsRequest;

public class UploadData {

    public static void upload(IReport upload) {
        String url = upload.getUrInfo();

        GlobalRequest.getInstance(DSManager.mContext).addToRequestQueue(new StatisticsRequest(url));
    }
}
