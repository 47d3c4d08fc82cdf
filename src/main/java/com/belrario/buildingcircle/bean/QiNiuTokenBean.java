/*
 * Wraps a token string under data; the token starts as an empty string rather than null.
 */
package com.belrario.buildingcircle.bean;

public class QiNiuTokenBean {
    public Token data;

    public static class Token{
        public String token="";
    }
}
