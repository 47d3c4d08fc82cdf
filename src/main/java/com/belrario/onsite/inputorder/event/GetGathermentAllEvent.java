/*
 * Empty Request subclass; only its type sets it apart.
 */
package com.belrario.onsite.inputorder.event;

import com.belrario.entity.Request;

public class GetGathermentAllEvent extends Request {
}
