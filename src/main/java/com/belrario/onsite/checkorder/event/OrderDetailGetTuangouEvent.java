/*
 * Empty RequestList subclass; only its class type sets it apart.
 */
package com.belrario.onsite.checkorder.event;

import com.belrario.entity.RequestList;

public class OrderDetailGetTuangouEvent extends RequestList {
}
