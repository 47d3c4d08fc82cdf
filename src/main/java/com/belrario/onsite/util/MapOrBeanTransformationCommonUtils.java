/*
 * Turns a request bean into a map of Strings by reflection over the fields that the bean's own
 * class declares.
 */
package com.belrario.onsite.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * 请求参数Bean转Map：字段名为键，字段值的字符串为值；为null的字段不放入
 */
public class MapOrBeanTransformationCommonUtils {

    public static HashMap<String, String> toMap(Object bean) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (bean == null) {
            return map;
        }
        // getDeclaredFields covers only this class, so fields inherited from a superclass are left
        // out.
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value != null) {
                    // Uses String.valueOf, so an Integer 5 gives "5" and a nested object gives its
                    // toString().
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
