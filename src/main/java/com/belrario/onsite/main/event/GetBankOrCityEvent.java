/*
 * Request type that adds no fields or methods; everything it carries comes from Request.
 */
package com.belrario.onsite.main.event;

import com.belrario.entity.Request;

public class GetBankOrCityEvent extends Request {
}
