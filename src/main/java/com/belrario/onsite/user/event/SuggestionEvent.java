/*
 * Empty subclass of Request that adds nothing to its parent.
 */
package com.belrario.onsite.user.event;

import com.belrario.entity.Request;

public class SuggestionEvent extends Request {
}
