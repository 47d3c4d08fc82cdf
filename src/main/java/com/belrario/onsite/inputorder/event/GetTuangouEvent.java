/*
 * Empty RequestList subclass; only its type sets it apart.
 */
package com.belrario.onsite.inputorder.event;

import com.belrario.entity.RequestList;

public class GetTuangouEvent extends RequestList {
}
