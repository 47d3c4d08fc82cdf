package onsite.server.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;
import onsite.server.Store;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Deals (com.belrario.deal.library): the /jjscj paths of DealUrl. My deals list and the deal page,
 * and everything the new transaction report (新增成交报告) looks up and finally stores.
 * <p>
 * Data (seed/deal.json): "deals" (a worker's deals: gzdh, wymc, khxm, yzxm, cjj, cjlx, cjrq in ms,
 * jyzt 1 进行中 2 暂停中 3 已撤单 4 已结束 5 撤单中, taskKey/currYwjd the current node and taskStatus
 * 0 open 1 done, fhId the room sold), "dealTasks" (the node dictionary), "dealCustomers" with their
 * "customerRequires", "dealProjects" (new-house projects by projectId, comId the community),
 * "dealBuildings" (by comId) with their "dealRooms" (by dgId, jzmj and hx), "projectRatios" (the fixed
 * commission shares of a project), "commissionParties" (提成方), "contractNos" (合同编号); workers
 * come from the core's "workers".
 * <p>
 * List sort: sortCol 1 成交日期, 2 成交价; sortType 1 ascending, 2 descending; unsorted is newest first.
 */
public class DealApi {

    private static final String BASE = "/jjscj";
    private static final String[] LIST_FIELDS = {"id", "gzdh", "wymc", "khxm", "yzxm", "cjj", "cjlx", "cjrq", "currYwjd"};
    private static final int CANCELLED = 3;

    public static void register(OnSiteServer server) {
        // 我的成交: data = DealLisRequest JSON; answers data = {list, pages}.
        server.on(BASE + "/app/queryCjMainInfos", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject q = json(req.param("data"));
                if (q == null) {
                    return Reply.fail("30001", "查询条件不正确");
                }
                final String workerId = q.getString("workerId");
                if (req.store.find("workers", "workerId", workerId) == null) {
                    return Reply.fail("30002", "人员信息不存在，请重新登录");
                }
                List<JSONObject> deals = filter(req.store, q);
                sort(deals, q.getString("sortCol"), q.getString("sortType"));
                int pageSize = q.getIntValue("pageSize") > 0 ? q.getIntValue("pageSize") : 10;
                int pages = Math.max(1, (deals.size() + pageSize - 1) / pageSize);
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject deal : Store.page(deals, Math.max(1, q.getIntValue("currPage")), pageSize)) {
                    JSONObject info = new JSONObject(true);
                    for (String f : LIST_FIELDS) {
                        info.put(f, deal.get(f));
                    }
                    list.add(info);
                }
                JSONObject page = new JSONObject(true);
                page.put("list", list);
                page.put("pages", pages);
                return Reply.data(page);
            }
        });
        // The node dictionary as one flat object {"key":"name",...}.
        server.on(BASE + "/app/getAllTask", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.data(dictionary(req.store, "dealTasks", "name"));
            }
        });
        // The deal page the WebView opens: a small HTML page of the stored deal with the JS bridge's calls.
        server.on(BASE + "/redirect/info", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject deal = req.store.find("deals", "id", req.param("cjId"));
                if (deal == null || !Store.same(deal.get("workerId"), req.param("workerId"))) {
                    return html(404, "<p>成交报告不存在</p>");
                }
                JSONObject worker = req.store.find("workers", "workerId", deal.get("workerId"));
                StringBuilder sb = new StringBuilder();
                sb.append("<h3>").append(esc(deal.getString("wymc"))).append("</h3>");
                sb.append("<p>成交单号：").append(esc(deal.getString("gzdh"))).append("</p>");
                sb.append("<p>客户：").append(esc(deal.getString("khxm"))).append("</p>");
                sb.append("<p>业主：").append(esc(deal.getString("yzxm"))).append("</p>");
                sb.append("<p>成交价：").append(esc(deal.getString("cjj"))).append("元</p>");
                sb.append("<p>成交日期：").append(day(deal.getLongValue("cjrq"))).append("</p>");
                sb.append("<p>当前节点：").append(esc(deal.getString("currYwjd"))).append("</p>");
                if (worker != null) {
                    sb.append("<p>登记人：<a href=\"tel:").append(esc(worker.getString("phone"))).append("\">")
                            .append(esc(worker.getString("name"))).append("</a></p>");
                }
                sb.append("<button onclick=\"injs.runOnAndroidShare('").append(esc(deal.getString("wymc")))
                        .append(" 成交喜报','").append(req.path).append("?cjId=").append(deal.getString("id")).append("')\">分享</button>");
                sb.append("<button onclick=\"injs.closeWindowForAndroid()\">关闭</button>");
                return html(200, sb.toString());
            }
        });
        // 客户：the worker's customers whose name, phone or id number holds keyWord.
        server.on(BASE + "/newHouse/queryCustomerInfo", new Handler() {
            @Override
            public Reply handle(Req req) {
                final String key = req.param("keyWord", "");
                final String workerId = req.param("workerId", "");
                return Reply.data(req.store.filter("dealCustomers", new Store.Match() {
                    @Override
                    public boolean test(JSONObject c) {
                        return Store.same(c.get("workerId"), workerId) && (contains(c, "khxm", key)
                                || contains(c, "phoneNumber", key) || contains(c, "khzjhm", key));
                    }
                }));
            }
        });
        server.on(BASE + "/newHouse/getCustomerRequire", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.data(req.store.where("customerRequires", "customerId", req.param("cid", "-")));
            }
        });
        // 楼盘搜索：projects whose name holds infoStr.
        server.on(BASE + "/newHouse/queryYslLpInfo", new Handler() {
            @Override
            public Reply handle(Req req) {
                final String key = req.param("infoStr", "");
                return Reply.data(req.store.filter("dealProjects", new Store.Match() {
                    @Override
                    public boolean test(JSONObject p) {
                        return key.length() > 0 && contains(p, "fhName", key);
                    }
                }));
            }
        });
        server.on(BASE + "/newHouse/getDetailProject", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject p = req.store.find("dealProjects", "projectId", req.param("projectId"));
                return p == null ? Reply.fail("30011", "楼盘不存在") : Reply.data(p);
            }
        });
        server.on(BASE + "/newHouse/queryDgInfoByComId", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.data(req.store.where("dealBuildings", "comId", req.param("comId", "-")));
            }
        });
        server.on(BASE + "/newHouse/queryFhInfoByDgId", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.data(req.store.where("dealRooms", "dgId", req.param("dgId", "-")));
            }
        });
        // The room's area and layout, then the developer's contact (the app reads row 0 and row 1).
        server.on(BASE + "/newHouse/queryProjectInfo", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject room = req.store.find("dealRooms", "id", req.param("fhIdStr"));
                JSONObject project = req.store.find("dealProjects", "projectId", req.param("projectId"));
                if (room == null || project == null) {
                    return Reply.fail("30012", "房号不存在");
                }
                JSONObject r = new JSONObject(true);
                r.put("jzmj", room.get("jzmj"));
                r.put("hx", room.get("hx"));
                JSONObject dev = new JSONObject(true);
                dev.put("deFullName", project.get("deFullName"));
                dev.put("contName", project.get("contName"));
                dev.put("contPhone", project.get("contPhone"));
                List<JSONObject> rows = new ArrayList<JSONObject>();
                rows.add(r);
                rows.add(dev);
                return Reply.data(rows);
            }
        });
        // 人员：workers whose name or worker number holds keyWord.
        server.on(BASE + "/newHouse/queryWorkerInfo", new Handler() {
            @Override
            public Reply handle(Req req) {
                String key = req.param("keyWord", "");
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject w : req.store.list("workers")) {
                    if (key.length() > 0 && (contains(w, "name", key) || contains(w, "workerNo", key))) {
                        JSONObject info = new JSONObject(true);
                        info.put("workerId", w.get("workerId"));
                        info.put("workerName", w.get("name"));
                        info.put("deptId", w.get("deptId"));
                        info.put("deptName", w.get("deptName"));
                        info.put("phone", w.get("phone"));
                        out.add(info);
                    }
                }
                return Reply.data(out);
            }
        });
        server.on(BASE + "/newHouse/returnPercentage", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.data(dictionary(req.store, "commissionParties", "value"));
            }
        });
        server.on(BASE + "/newHouse/getYslFybl", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.data(req.store.where("projectRatios", "projectId", req.param("projectId", "-")));
            }
        });
        // 合同编号：unused contract numbers holding term.
        server.on(BASE + "/newHouse/ajaxQueryHtsj", new Handler() {
            @Override
            public Reply handle(Req req) {
                String term = req.param("term", "");
                List<String> out = new ArrayList<String>();
                for (JSONObject c : req.store.list("contractNos")) {
                    String no = c.getString("no");
                    if (no.contains(term) && req.store.find("deals", "yhgfsmbh", no) == null) {
                        out.add(no);
                    }
                }
                return Reply.data(out);
            }
        });
        // 新增成交报告: data = AddTr JSON; checked as the deal system would, then stored as a deal of djrId.
        server.on(BASE + "/newHouse/addNewCj", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject tr = json(req.param("data"));
                if (tr == null) {
                    return Reply.fail("30020", "成交报告数据不正确");
                }
                String refused = check(req.store, tr);
                if (refused != null) {
                    return Reply.fail("30021", refused);
                }
                return Reply.data(store(req.store, tr).getString("id"));
            }
        });
    }

    /** Why the deal system refuses the report, or null when it takes it. */
    static String check(Store store, JSONObject tr) {
        if (store.find("workers", "workerId", tr.get("djrId")) == null) {
            return "登记人不存在";
        }
        if (empty(tr.getString("cjlx"))) {
            return "请选择成交类型";
        }
        JSONObject project = store.find("dealProjects", "projectId", tr.get("projectId"));
        if (project == null) {
            return "楼盘不存在";
        }
        JSONObject room = store.find("dealRooms", "id", tr.get("fhId"));
        JSONObject building = room == null ? null : store.find("dealBuildings", "id", room.get("dgId"));
        if (building == null || !Store.same(building.get("comId"), project.get("comId"))) {
            return "房号不属于该楼盘";
        }
        for (JSONObject d : store.where("deals", "fhId", room.get("id"))) {
            if (d.getIntValue("jyzt") != CANCELLED) {
                return "该房号已有成交报告（" + d.getString("gzdh") + "），不能重复报告";
            }
        }
        if (number(tr.getString("cjj")).compareTo(new BigDecimal(10000)) < 0) {
            return "成交价不能小于1万元";
        }
        if (day(tr.getString("cjrq")) == null) {
            return "认购时间不正确";
        }
        JSONArray customers = tr.getJSONArray("cjCustomerInfo");
        if (customers == null || customers.isEmpty()) {
            return "请至少添加一条客户信息";
        }
        String contract = tr.getString("yhgfsmbh");
        if (!empty(contract) && store.find("deals", "yhgfsmbh", contract) != null) {
            return "合同编号已被使用";
        }
        JSONArray shares = tr.getJSONArray("cjYjFyArray");
        if (shares == null || shares.isEmpty()) {
            return "请至少添加一条分佣信息";
        }
        BigDecimal total = BigDecimal.ZERO;
        boolean mainWorker = false;
        for (int i = 0; i < shares.size(); i++) {
            JSONObject s = shares.getJSONObject(i);
            total = total.add(number(s.getString("fybl")));
            mainWorker |= Store.same(s.get("workerId"), tr.get("zdrId"));
        }
        if (!mainWorker) {
            return "分佣人员必须包含主单人";
        }
        if (total.compareTo(new BigDecimal(100)) != 0) {
            return "分佣比例合计须为100%";
        }
        return null;
    }

    /** Stores the report as a new deal of the registrant, at the first node (认购, open). */
    private static JSONObject store(Store store, JSONObject tr) {
        JSONObject deal = new JSONObject(true);
        String id = String.valueOf(store.nextId("deals", "id"));
        deal.put("id", id);
        deal.put("workerId", tr.getString("djrId"));
        deal.put("gzdh", "CJ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        deal.put("wymc", nz(tr.getString("lpMc")) + nz(tr.getString("dgMc")) + nz(tr.getString("fhMc")));
        deal.put("khxm", tr.getJSONArray("cjCustomerInfo").getJSONObject(0).getString("ppName"));
        JSONArray people = tr.getJSONArray("cjPeopleInfoArray");
        JSONObject project = store.find("dealProjects", "projectId", tr.get("projectId"));
        deal.put("yzxm", people != null && !people.isEmpty() ? people.getJSONObject(0).getString("kfsName") : project.getString("deFullName"));
        deal.put("cjj", tr.getString("cjj"));
        deal.put("cjlx", tr.getString("cjlx"));
        deal.put("cjrq", day(tr.getString("cjrq")).getTime());
        deal.put("jyzt", 1);
        JSONObject first = store.list("dealTasks").get(0);
        deal.put("taskKey", first.getString("key"));
        deal.put("taskStatus", "0");
        deal.put("currYwjd", first.getString("name"));
        deal.put("projectId", tr.getString("projectId"));
        deal.put("fhId", tr.getString("fhId"));
        deal.put("yhgfsmbh", tr.getString("yhgfsmbh"));
        deal.put("report", tr);
        return store.insert("deals", deal);
    }

    /** The deals of the request's worker that pass its filters, newest first. */
    private static List<JSONObject> filter(Store store, final JSONObject q) {
        final String workerId = q.getString("workerId");
        final Integer jyzt = q.getInteger("jyzt");
        final String taskKey = q.getString("taskKey");
        final String taskStatus = q.getString("taskStatus");
        final Date from = day(q.getString("dateS"));
        final Date to = day(q.getString("dateE"));
        final String key = q.getString("keyWord");
        List<JSONObject> deals = store.filter("deals", new Store.Match() {
            @Override
            public boolean test(JSONObject d) {
                if (!Store.same(d.get("workerId"), workerId)) {
                    return false;
                }
                if (jyzt != null && jyzt != -1 && d.getIntValue("jyzt") != jyzt) {
                    return false;
                }
                if (!empty(taskKey) && !Store.same(d.get("taskKey"), taskKey)) {
                    return false;
                }
                if (!empty(taskStatus) && !Store.same(d.get("taskStatus"), taskStatus)) {
                    return false;
                }
                long cjrq = d.getLongValue("cjrq");
                if (from != null && cjrq < from.getTime()) {
                    return false;
                }
                if (to != null && cjrq >= to.getTime() + 24L * 3600 * 1000) {
                    return false;
                }
                return empty(key) || contains(d, "gzdh", key) || contains(d, "wymc", key)
                        || contains(d, "khxm", key) || contains(d, "yzxm", key);
            }
        });
        Collections.sort(deals, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("cjrq"), a.getLongValue("cjrq"));
            }
        });
        return deals;
    }

    /** A dictionary collection as one flat object {"key": value field, ...}. */
    private static JSONObject dictionary(Store store, String collection, String valueField) {
        JSONObject o = new JSONObject(true);
        for (JSONObject entry : store.list(collection)) {
            o.put(entry.getString("key"), entry.getString(valueField));
        }
        return o;
    }

    private static void sort(List<JSONObject> deals, final String sortCol, String sortType) {
        if (empty(sortCol)) {
            return;
        }
        final boolean descending = "2".equals(sortType);
        Collections.sort(deals, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = "2".equals(sortCol) ? number(a.getString("cjj")).compareTo(number(b.getString("cjj")))
                        : Long.compare(a.getLongValue("cjrq"), b.getLongValue("cjrq"));
                return descending ? -c : c;
            }
        });
    }

    private static Reply html(int status, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>成交报告</title></head><body>" + body + "</body></html>";
        return Reply.bytes(status, "text/html;charset=utf-8", page.getBytes(Charset.forName("UTF-8")));
    }

    private static JSONObject json(String text) {
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** "yyyy-MM-dd" (a time after it is ignored) as the start of that day in Beijing time, or null. */
    static Date day(String text) {
        if (empty(text) || text.length() < 10) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        f.setLenient(false);
        try {
            return f.parse(text.substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }

    private static String day(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(ms));
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean contains(JSONObject o, String field, String key) {
        String v = o.getString(field);
        return v != null && v.contains(key);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
