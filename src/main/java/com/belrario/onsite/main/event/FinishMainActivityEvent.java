/*
 * Marker class with no fields, so only its type carries meaning.
 */
package com.belrario.onsite.main.event;

public class FinishMainActivityEvent {

}
