/*
 * Carries a success flag, an error code and message, and an LpNameEntity list that starts empty.
 */
package com.belrario.deal.library.transactionReport.event;

import com.belrario.deal.library.transactionReport.entity.LpNameEntity;

import java.util.ArrayList;
import java.util.List;

public class LpListEvent {

    public boolean success;
    public String errorCode;
    public String errorMsg;
    public List<LpNameEntity> list = new ArrayList<>();
}
