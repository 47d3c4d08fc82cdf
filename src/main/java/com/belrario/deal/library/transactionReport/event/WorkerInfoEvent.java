/*
 * Carries a success flag, a response code and message, a WorkerInfo list that starts empty, and a
 * type string.
 */
package com.belrario.deal.library.transactionReport.event;

import com.belrario.deal.library.transactionReport.entity.WorkerInfo;

import java.util.ArrayList;
import java.util.List;

public class WorkerInfoEvent {
    public boolean success;
    public String responseCode;
    public String responseMsg;
    public List<WorkerInfo> list = new ArrayList<>();
    public String type;
}
