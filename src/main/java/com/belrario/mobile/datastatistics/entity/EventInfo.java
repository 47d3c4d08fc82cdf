/*
 * Holds one event's ID and its custom data, and turns them into request parameters.
 */
package com.belrario.mobile.datastatistics.entity;

import java.util.HashMap;
import java.util.Map;

public class EventInfo {
    // 事件ID
    public String eId;
    // 自定义数据
    public String obj;

    @Override
    public String toString() {
        return "EventInfo{" +
                "eId='" + eId + '\'' +
                ", obj='" + obj + '\'' +
                '}';
    }

    /**
     * Builds a new map keyed "eId" and "obj"; a null field is stored as a null value, which
     * HashMap accepts.
     */
    public Map<String, String> toRequestMap() {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("eId", eId);
        pageMap.put("obj", obj);
        return pageMap;
    }
}
