/*
 * Adds nothing to Request, so it differs only by its type.
 */
package com.belrario.onsite.main.event;

import com.belrario.entity.Request;

public class MessageUnReadEvent extends Request {
}
