/*
 * Carries a success flag, a response code and message, and a ProjectInfo list that starts empty.
 */
package com.belrario.deal.library.transactionReport.event;

import com.belrario.deal.library.transactionReport.entity.ProjectInfo;

import java.util.ArrayList;
import java.util.List;

public class ProjectEvent {
    public boolean success;
    public String responseCode;
    public String responseMsg;
    public List<ProjectInfo> list = new ArrayList<>();
}
