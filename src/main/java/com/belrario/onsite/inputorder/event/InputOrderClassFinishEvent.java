/*
 * Empty plain class with no fields; only its type carries meaning.
 */
package com.belrario.onsite.inputorder.event;

public class InputOrderClassFinishEvent {
}
