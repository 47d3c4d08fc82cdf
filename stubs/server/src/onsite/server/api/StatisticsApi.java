package onsite.server.api;

import com.alibaba.fastjson.JSONObject;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;

/**
 * The app's own usage statistics (DSAgent.onEvent): GET /datastatistics/v1/event?eId&obj&appId&type&time,
 * stored in "statEvents" with the worker the Authorization header names (empty when none).
 */
public class StatisticsApi {

    public static void register(OnSiteServer server) {
        server.on("/datastatistics/v1/event", new Handler() {
            @Override
            public Reply handle(Req req) {
                if (req.param("eId", "").length() == 0) {
                    return Reply.fail("30001", "eId is required");
                }
                JSONObject event = new JSONObject(true);
                event.put("eId", req.param("eId"));
                event.put("obj", req.param("obj", ""));
                event.put("appId", req.param("appId", ""));
                event.put("type", req.param("type", ""));
                event.put("time", req.param("time", ""));
                JSONObject worker = req.worker();
                event.put("workerId", worker == null ? "" : worker.getString("workerId"));
                req.store.insert("statEvents", event);
                return Reply.ok();
            }
        });
    }
}
