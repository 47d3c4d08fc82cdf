/*
 * Carries a success flag, a response code and message, and an FhEntity list that starts empty.
 */
package com.belrario.deal.library.transactionReport.event;

import com.belrario.deal.library.transactionReport.entity.FhEntity;

import java.util.ArrayList;
import java.util.List;

public class FhListEvent {

    public boolean success;
    public String responseCode;
    public String responseMsg;
    public List<FhEntity> list = new ArrayList<>();
}
