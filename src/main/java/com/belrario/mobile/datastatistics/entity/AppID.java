/*
 * Enumerates the fixed set of app identifiers, APP001 through APP005.
 */
package com.belrario.mobile.datastatistics.entity;

/**
 * app相关的标识
 */
public enum AppID {
    APP001,
    APP002,
    APP003,
    APP004,
    APP005
}
