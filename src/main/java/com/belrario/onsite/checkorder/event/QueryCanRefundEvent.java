/*
 * Empty Request subclass; only its class type sets it apart.
 */
package com.belrario.onsite.checkorder.event;

import com.belrario.entity.Request;

public class QueryCanRefundEvent extends Request {
}
