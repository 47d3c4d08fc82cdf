/*
 * Adds nothing to Request, so only its distinct type sets it apart.
 */
package com.belrario.onsite.checkorder.event;

import com.belrario.entity.Request;

public class CommonOrderListEvent extends Request {
}
