/*
 * Static helper that passes a Context to the Calligraphy library's wrapper and returns the wrapped
 * Context.
 */
package com.belrario.calligraphy;

import android.content.Context;

/**
 * 字体：交给 Calligraphy 包装 Context
 */
public class CalligraphyContextWrapper {

    public static Context wrap(Context base) {
        return uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(base);
    }
}
