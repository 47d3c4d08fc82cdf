/*
 * Carries a success flag, a response code and message, and a TiChengFangEntity list that starts
 * empty, not null.
 */
package com.belrario.deal.library.transactionReport.event;

import com.belrario.deal.library.transactionReport.entity.TiChengFangEntity;

import java.util.ArrayList;
import java.util.List;

public class TcfListEvent {

    public boolean success;
    public String responseCode;
    public String responseMsg;
    public List<TiChengFangEntity> list = new ArrayList<>();
}
