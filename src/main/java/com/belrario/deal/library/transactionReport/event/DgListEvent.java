/*
 * Carries a success flag, a response code and message, and a DgEntity list that starts empty.
 */
package com.belrario.deal.library.transactionReport.event;

import com.belrario.deal.library.transactionReport.entity.DgEntity;

import java.util.ArrayList;
import java.util.List;

public class DgListEvent {

    public boolean success;
    public String responseCode;
    public String responseMsg;
    public List<DgEntity> list = new ArrayList<>();
}
