/*
 * Carries a success flag, a response code and message, a Cjyjfy list that starts empty, and a type
 * string.
 */
package com.belrario.deal.library.transactionReport.event;

import com.belrario.deal.library.transactionReport.entity.Cjyjfy;

import java.util.ArrayList;
import java.util.List;

public class FyblInfoEvent {

    public boolean success;
    public String responseCode;
    public String responseMsg;
    public List<Cjyjfy> list = new ArrayList<>();
    public String type;
}
