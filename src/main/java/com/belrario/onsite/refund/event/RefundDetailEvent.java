/*
 * An empty subclass of Request that adds no fields or behavior.
 */
package com.belrario.onsite.refund.event;

import com.belrario.entity.Request;

public class RefundDetailEvent extends Request {
}
