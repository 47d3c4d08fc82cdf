/*
 * Empty Request subtype used as an EventBus event type; it carries no data.
 */
package com.belrario.onsite.service;

import com.belrario.entity.Request;

public class UpLoadQiNiuEvent extends Request{
}
