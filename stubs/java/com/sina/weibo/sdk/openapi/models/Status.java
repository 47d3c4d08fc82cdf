// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no registry serves (openapi was demo source shipped with it): one status.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONObject;

public class Status {
    public String created_at;
    public String id;
    public String text;

    public static Status parse(String jsonString) {
        try {
            return parse(new JSONObject(jsonString));
        } catch (Exception e) {
            return null;
        }
    }

    static Status parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Status status = new Status();
        status.created_at = json.optString("created_at");
        status.id = json.optString("id");
        status.text = json.optString("text");
        return status;
    }
}
