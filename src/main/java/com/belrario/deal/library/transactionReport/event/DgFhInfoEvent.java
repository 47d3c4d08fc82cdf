/*
 * Pairs a DgEntity and an FhEntity with separate id and name strings for each; every field starts
 * null.
 */
package com.belrario.deal.library.transactionReport.event;

import com.belrario.deal.library.transactionReport.entity.DgEntity;
import com.belrario.deal.library.transactionReport.entity.FhEntity;

public class DgFhInfoEvent {
    public DgEntity mDgEntity;
    public FhEntity mFhEntity;
    public String dgId;
    public String dgName;
    public String fhId;
    public String fhName;
}
