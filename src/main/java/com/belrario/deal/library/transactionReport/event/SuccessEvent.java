/*
 * Carries only a success flag plus a response code and message.
 */
package com.belrario.deal.library.transactionReport.event;

public class SuccessEvent{
    public boolean success;
    public String responseCode;
    public String responseMsg;
}
