/*
 * Empty subclass of Request with no fields or behaviour of its own.
 */
package com.belrario.onsite.user.event;

import com.belrario.entity.Request;

public class GrantEvent extends Request {
}
