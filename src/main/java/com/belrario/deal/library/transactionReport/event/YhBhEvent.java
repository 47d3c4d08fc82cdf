/*
 * Carries a success flag, a response code and message, a String list that starts empty, and a type
 * string.
 */
package com.belrario.deal.library.transactionReport.event;

import java.util.ArrayList;
import java.util.List;

public class YhBhEvent {
    public boolean success;
    public String responseCode;
    public String responseMsg;
    public List<String> list = new ArrayList<>();
    public String type;
}
