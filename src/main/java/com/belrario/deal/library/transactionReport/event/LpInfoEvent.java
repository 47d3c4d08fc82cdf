/*
 * Carries a success flag, an error code and message, and a single LpNameEntity that starts null.
 */
package com.belrario.deal.library.transactionReport.event;

import com.belrario.deal.library.transactionReport.entity.LpNameEntity;

public class LpInfoEvent {
    public boolean success;
    public String errorCode;
    public String errorMsg;
    public LpNameEntity bean;
}
