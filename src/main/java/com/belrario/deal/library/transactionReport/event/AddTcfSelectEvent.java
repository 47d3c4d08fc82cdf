/*
 * Same shape as the other select events, except that its key is a String.
 */
package com.belrario.deal.library.transactionReport.event;

public class AddTcfSelectEvent {
    public String name;
    public String value;
    public String key;
}
