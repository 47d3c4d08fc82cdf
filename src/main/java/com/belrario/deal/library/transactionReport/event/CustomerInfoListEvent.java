/*
 * Carries a success flag, an error code and message, and a CustomerEntity list that starts empty,
 * not null.
 */
package com.belrario.deal.library.transactionReport.event;

import com.belrario.deal.library.transactionReport.entity.CustomerEntity;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfoListEvent {

    public boolean success;
    public String errorCode;
    public String errorMsg;
    public List<CustomerEntity> list = new ArrayList<>();
}
