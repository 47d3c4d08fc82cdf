/*
 * An empty subclass of Request that adds no fields or methods.
 */
package com.belrario.onsite.refund.event;

import com.belrario.entity.Request;

public class RefundListEvent extends Request {
}
