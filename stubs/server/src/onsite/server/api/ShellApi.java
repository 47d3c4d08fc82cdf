package onsite.server.api;

import com.alibaba.fastjson.JSONObject;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;
import onsite.server.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The shell's operations (api.md §2.1, §2.9): quick login with the office app's session (gateway 40016
 * "quickLogin"; password login is CoreApi's), the project dashboard (/zhuchang/v1/data/getTotal, counted
 * from the stored reports, visits, orders and refunds), the report power of a project
 * (/zhuchang/v1/reportContact/hasDataPower) and the message centre (/msgapi/api/getReceiveList,
 * /msgapi/api/updateRecevieSilByIds). Data: seed/shell.json collections "messages" (per receiver's worker
 * number, with status 0 unread, 7 read, 8 deleted) and fields added to "projects" ("hasDataPower") and
 * "workers" ("needFaceAuth": the office app must verify the face first, answered 99997).
 */
public class ShellApi {

    static final String MESSAGES = "messages";
    /** The business code MsgListActivity asks with: every business of this app. */
    static final String ALL_BUSINESS = "BUSINESS_CODE";

    public static void register(OnSiteServer server) {
        server.operation("40016", "quickLogin", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject body = req.msgBody();
                JSONObject worker = req.store.find("workers", "workerNo", body.getString("username"));
                if (worker == null || !Store.same(worker.get("token"), body.getString("token"))) {
                    return Reply.fail("10003", "乐办公登录信息已失效");
                }
                return CoreApi.signIn(req.store, worker);
            }
        });
        server.on("/zhuchang/v1/data/getTotal", new Handler() {
            @Override
            public Reply handle(Req req) {
                String projectId = req.param("projectId", "");
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                JSONObject total = new JSONObject(true);
                int dbb = 0, jrbb = 0, jrdqr = 0;
                for (JSONObject r : req.store.where("reports", "projectId", projectId)) {
                    int status = r.getJSONObject("status").getIntValue("value");
                    if (status == 0) {
                        dbb++;
                    }
                    if (on(r.getString("reportTime"), today)) {
                        jrbb++;
                    }
                    if (status != 0 && on(r.getString("confirmTime"), today)) {
                        jrdqr++;
                    }
                }
                int ddk = 0, jrdf = 0;
                for (JSONObject v : req.store.where("visits", "projectId", projectId)) {
                    if (v.getJSONObject("status").getIntValue("value") == 11) {
                        ddk++;
                    }
                    if (on(v.getString("seeConfirmTime"), today)) {
                        jrdf++;
                    }
                }
                int jrtg = 0, cj = 0;
                double receivable = 0, received = 0;
                for (JSONObject o : req.store.where(OrderApi.ORDERS, "projectId", projectId)) {
                    int status = OrderApi.status(o);
                    if (status >= 21 && on(o.getString("buyTime"), today)) {
                        jrtg++;
                    }
                    if (status == 22 || status == 23) {
                        cj++;
                    }
                    receivable += o.getDoubleValue("receivable");
                    received += OrderApi.received(req.store, o);
                }
                int refunds = 0;
                for (JSONObject r : req.store.where(RefundApi.REFUNDS, "projectId", projectId)) {
                    if (r.getJSONObject("status").getIntValue("value") == 31) {
                        refunds++;
                    }
                }
                total.put("dbbCount", dbb);
                total.put("ddkCount", ddk);
                total.put("jrbbCount", jrbb);
                total.put("jrdfCount", jrdf);
                total.put("jrdqrCount", jrdqr);
                total.put("jrtgCount", jrtg);
                total.put("receiveFeeTotal", (int) receivable);
                total.put("hasFeeTotal", (int) received);
                total.put("cjCount", cj);
                total.put("refundCount", refunds);
                return Reply.data(total);
            }
        });
        server.on("/zhuchang/v1/reportContact/hasDataPower", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject project = req.store.find("projects", "projectId", req.param("projectId", ""));
                if (project == null) {
                    return Reply.fail("20001", "项目不存在");
                }
                return Reply.data(String.valueOf(!Boolean.FALSE.equals(project.getBoolean("hasDataPower"))));
            }
        });
        server.on("/msgapi/api/getReceiveList", new Handler() {
            @Override
            public Reply handle(Req req) {
                final String receiver = req.param("receiverId", "");
                final String business = req.param("businessCode", "");
                List<JSONObject> mine = req.store.filter(MESSAGES, new Store.Match() {
                    @Override
                    public boolean test(JSONObject m) {
                        return Store.same(m.get("receiverId"), receiver) && m.getIntValue("status") != 8
                                && (ALL_BUSINESS.equals(business) || Store.same(m.get("businessCode"), business));
                    }
                });
                Collections.sort(mine, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getString("insertTime").compareTo(a.getString("insertTime"));
                    }
                });
                int range = req.intParam("range", 30);
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject m : mine.subList(0, Math.min(range, mine.size()))) {
                    JSONObject bean = new JSONObject(true);
                    bean.putAll(m);
                    bean.remove("receiverId");
                    bean.remove("businessCode");
                    out.add(bean);
                }
                return Reply.data(out);
            }
        });
        server.on("/msgapi/api/updateRecevieSilByIds", new Handler() {
            @Override
            public Reply handle(Req req) {
                int status = req.intParam("status", 0);
                if (status != 7 && status != 8) {
                    return Reply.fail("30001", "状态不正确");
                }
                int count = 0;
                for (String id : req.param("ids", "").split(",")) {
                    JSONObject m = req.store.find(MESSAGES, "silId", id.trim());
                    if (m != null && m.getIntValue("status") != 8) {
                        m.put("status", status);
                        count++;
                    }
                }
                if (count == 0) {
                    return Reply.fail("30002", "消息不存在");
                }
                JSONObject result = new JSONObject(true);
                result.put("status", status);
                result.put("count", String.valueOf(count));
                return Reply.data(result);
            }
        });
    }

    private static boolean on(String time, String day) {
        return time != null && time.startsWith(day);
    }
}
