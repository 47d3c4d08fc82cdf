// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no registry serves (openapi was demo source shipped with it): a page of statuses.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StatusList {
    public List<Status> statusList = new ArrayList<Status>();
    public int total_number;

    public static StatusList parse(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            StatusList list = new StatusList();
            list.total_number = json.optInt("total_number");
            JSONArray statuses = json.optJSONArray("statuses");
            if (statuses != null) {
                for (int i = 0; i < statuses.length(); i++) {
                    list.statusList.add(Status.parse(statuses.optJSONObject(i)));
                }
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
