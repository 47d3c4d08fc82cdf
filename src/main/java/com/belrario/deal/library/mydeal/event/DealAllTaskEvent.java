/*
 * Event carrying the task dictionary list, with a success flag and a message.
 */
package com.belrario.deal.library.mydeal.event;

import com.belrario.deal.library.mydeal.entity.BaseDictEntity;

import java.util.ArrayList;
import java.util.List;

public class DealAllTaskEvent {
    /**
     * The list starts empty so that failure events never carry a null list.
     */
    public boolean success;
    public String responseMsg;
    public String responseCode;
    public List<BaseDictEntity> list = new ArrayList<>();
}
