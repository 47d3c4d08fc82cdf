/*
 * Enumerates the two business event identifiers, DJ0001 and JH0001.
 */
package com.belrario.mobile.datastatistics.entity;

/**
 * 业务事件标识
 */
public enum EventID {
    DJ0001,
    JH0001

}
