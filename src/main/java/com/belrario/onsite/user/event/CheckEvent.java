/*
 * Empty subclass of Request that adds no fields or behaviour.
 */
package com.belrario.onsite.user.event;

import com.belrario.entity.Request;

public class CheckEvent extends Request {
}
