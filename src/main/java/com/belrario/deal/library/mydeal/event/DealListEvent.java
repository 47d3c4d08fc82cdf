/*
 * Event with the deal-list result, posted by getDealList.
 */
package com.belrario.deal.library.mydeal.event;

import com.belrario.deal.library.mydeal.entity.DealData;
import com.belrario.deal.library.mydeal.entity.DealInfo;

import java.util.ArrayList;
import java.util.List;

public class DealListEvent {
    public boolean success;
    public String responseMsg;
    /**
     * The list starts empty, so failure events carry an empty list.
     */
    public List<DealInfo> list = new ArrayList<>();
    public DealData data;
    public String responseCode;
    /**
     * These two flags are copied from the request so the subscriber can tell which request this
     * answers.
     */
    public boolean isRefresh;
    public boolean  isSearch;
}
