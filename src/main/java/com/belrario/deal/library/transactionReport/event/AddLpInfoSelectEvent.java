/*
 * Plain message object with public name and value strings and an int key.
 */
package com.belrario.deal.library.transactionReport.event;

public class AddLpInfoSelectEvent {
    public String name;
    public String value;
    public int key;
}
