/*
 * Declares a distinct Request subtype with no members of its own.
 */
package com.belrario.onsite.projectinfo.event;

import com.belrario.entity.Request;

public class ProjectInfoEvent extends Request {
}
