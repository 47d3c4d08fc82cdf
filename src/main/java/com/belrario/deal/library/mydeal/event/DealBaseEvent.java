/*
 * Result holder: success flag, message, code and raw data text.
 */
package com.belrario.deal.library.mydeal.event;

public class DealBaseEvent {
    public boolean success;
    public String responseMsg;
    public String responseCode;
    public String data;
}
