package onsite.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;
import onsite.server.Store;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The user centre and what the main tabs open without going back to MainActivity (api.md §2.1 #6 and #8,
 * §2.8): the customer search over the stored reports, visits, orders and refunds with their stage
 * (/zhuchang/v1/customer/search), the version check (/app/getVersion.json) and the package download
 * (/app/download/&lt;file&gt;), feedback (/zhuchang/v1/userInfo/suggestion) and the report-docking contacts
 * (/zhuchang/v1/reportContact/checkOpenPower, openStatus, openOrClose, list, selectContactsByProjectId,
 * save, delete). The message centre's getReceiveList is ShellApi's.
 * <p>
 * Data (seed/usercenter.json): "appVersions" {id, appId, terminalType, versionName, description,
 * forceUpdate (1 forced), downloadUrl (empty: only the download page), downloadPage, apkName};
 * fields added to "projects": reportContactPower (may use report docking), reportContactOpen (0/1);
 * "reportContacts" {id, projectId, contactId, createTime}: the docking contacts, each one of the project's
 * contacts (ProjectInfoApi's projects[].contacts, numbered here projectId * 100 + position from 1);
 * written here: "suggestions" {id, workerId, content, createTime}.
 * <p>
 * Rules: the search needs a keyword and matches the customer's name or mobile (as listed or in full); a
 * customer's stage is the status of the record it was found in (reports 0-3, visits 11-14, orders 21-23,
 * refunds 31-34); status 101 keeps reports and visits, 102 orders. The version check answers a newer
 * stored version of the app and terminal (the newest), forced when any newer version is forced, and
 * success=false "已是最新版本" when there is none (any success opens the update screen). Feedback needs a
 * signed-in worker and some text. Report docking needs the project's power; openOrClose toggles the stored
 * state (the app sends only the project); a contact is added once, and only the project's own.
 */
public class UserCenterApi {
    static final String VERSIONS = "appVersions";
    static final String DOCKING = "reportContacts";
    static final String SUGGESTIONS = "suggestions";
    static final String DOWNLOAD = "/app/download/";

    public static void register(OnSiteServer server) {
        server.on("/zhuchang/v1/customer/search", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.list(search(req.store, req.param("projectId", ""), req.param("keywords", "").trim(),
                        req.intParam("status", 0)));
            }
        });
        server.on("/app/getVersion.json", new Handler() {
            @Override
            public Reply handle(Req req) {
                final String appId = req.param("appId", "");
                final String terminal = req.param("terminalType", "");
                final String current = req.param("version", "0");
                List<JSONObject> newer = req.store.filter(VERSIONS, new Store.Match() {
                    @Override
                    public boolean test(JSONObject v) {
                        return Store.same(v.get("appId"), appId) && Store.same(v.get("terminalType"), terminal)
                                && compareVersions(v.getString("versionName"), current) > 0;
                    }
                });
                if (newer.isEmpty()) {
                    return Reply.fail("40001", "已是最新版本");
                }
                JSONObject latest = newer.get(0);
                boolean forced = false;
                for (JSONObject v : newer) {
                    if (compareVersions(v.getString("versionName"), latest.getString("versionName")) > 0) {
                        latest = v;
                    }
                    forced |= v.getIntValue("forceUpdate") == 1;
                }
                JSONObject bean = new JSONObject(true);
                bean.put("versionName", latest.getString("versionName"));
                bean.put("description", latest.getString("description"));
                bean.put("forceUpdate", forced ? 1 : 0);
                bean.put("downloadUrl", latest.getString("downloadUrl"));
                bean.put("downloadPage", latest.getString("downloadPage"));
                return Reply.data(bean);
            }
        });
        server.onPrefix(DOWNLOAD, new Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                String name = req.path.substring(DOWNLOAD.length());
                JSONObject version = req.store.find(VERSIONS, "apkName", name);
                if (version == null) {
                    return null;
                }
                byte[] apk = req.store.file(DOWNLOAD + name);
                if (apk == null) {
                    apk = packageOf(version);
                    req.store.putFile(DOWNLOAD + name, apk);
                }
                return Reply.bytes(200, "application/vnd.android.package-archive", apk);
            }
        });
        server.on("/zhuchang/v1/userInfo/suggestion", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject worker = req.worker();
                if (worker == null) {
                    return Reply.loggedOut();
                }
                if (!Store.same(worker.get("workerId"), req.param("workerId"))) {
                    return Reply.fail("50002", "提交人与登录人不一致");
                }
                String content = req.param("content", "");
                if (content.trim().length() == 0) {
                    return Reply.fail("50001", "请输入你的宝贵意见");
                }
                JSONObject s = new JSONObject(true);
                s.put("workerId", worker.getString("workerId"));
                s.put("content", content);
                s.put("createTime", Store.now());
                req.store.insert(SUGGESTIONS, s);
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/reportContact/checkOpenPower", new OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                return Reply.data(String.valueOf(project.getBooleanValue("reportContactPower")));
            }
        });
        server.on("/zhuchang/v1/reportContact/openStatus", new OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                // 2: the project may not use report docking
                return Reply.data(!project.getBooleanValue("reportContactPower") ? "2"
                        : String.valueOf(project.getIntValue("reportContactOpen")));
            }
        });
        server.on("/zhuchang/v1/reportContact/openOrClose", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject project = project(req);
                Reply refused = refused(req, project);
                if (refused != null) {
                    return refused;
                }
                project.put("reportContactOpen", project.getIntValue("reportContactOpen") == 1 ? 0 : 1);
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/reportContact/list", new OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject d : req.store.where(DOCKING, "projectId", project.get("projectId"))) {
                    JSONObject contact = contact(req.store, project, d.getString("contactId"));
                    if (contact == null) {
                        continue;
                    }
                    JSONObject row = new JSONObject(true);
                    row.put("id", d.getIntValue("id"));
                    row.put("xmContact", xmContact(contact));
                    rows.add(row);
                }
                return Reply.list(rows);
            }
        });
        server.on("/zhuchang/v1/reportContact/selectContactsByProjectId", new OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject c : contacts(req.store, project)) {
                    if (req.store.where(DOCKING, "projectId", project.get("projectId"), "contactId", c.getString("id")).isEmpty()) {
                        rows.add(c);
                    }
                }
                return Reply.list(rows);
            }
        });
        server.on("/zhuchang/v1/reportContact/save", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject project = project(req);
                Reply refused = refused(req, project);
                if (refused != null) {
                    return refused;
                }
                Set<String> ids = new LinkedHashSet<String>();
                for (String id : req.param("xmContactIds", "").split(",")) {
                    if (id.trim().length() > 0) {
                        ids.add(id.trim());
                    }
                }
                if (ids.isEmpty()) {
                    return Reply.fail("70004", "请至少选择一位");
                }
                for (String id : ids) {
                    if (contact(req.store, project, id) == null) {
                        return Reply.fail("70005", "联系人不属于当前项目");
                    }
                }
                for (String id : ids) {
                    if (req.store.where(DOCKING, "projectId", project.get("projectId"), "contactId", id).isEmpty()) {
                        JSONObject d = new JSONObject(true);
                        d.put("projectId", project.get("projectId"));
                        d.put("contactId", id);
                        d.put("createTime", Store.now());
                        req.store.insert(DOCKING, d);
                    }
                }
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/reportContact/delete", new Handler() {
            @Override
            public Reply handle(Req req) {
                if (req.worker() == null) {
                    return Reply.loggedOut();
                }
                if (req.store.remove(DOCKING, "id", req.param("id", "")) == 0) {
                    return Reply.fail("70006", "对接人不存在");
                }
                return Reply.ok();
            }
        });
    }

    /** The customers of a project whose name or mobile holds the keyword, each at the stage of the record found. */
    static List<JSONObject> search(Store store, String projectId, String keywords, int status) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (keywords.length() == 0) {
            return out;
        }
        if (status != 102) {
            for (JSONObject r : store.where("reports", "projectId", projectId)) {
                add(out, r, r.getJSONObject("status"), keywords);
            }
            for (JSONObject v : store.where("visits", "projectId", projectId)) {
                add(out, v, v.getJSONObject("status"), keywords);
            }
        }
        if (status != 101) {
            for (JSONObject o : store.where(OrderApi.ORDERS, "projectId", projectId)) {
                if (OrderApi.status(o) >= 21) {
                    add(out, o, o.getJSONObject("orderStatus"), keywords);
                }
            }
        }
        if (status == 0) {
            for (JSONObject r : store.where(RefundApi.REFUNDS, "projectId", projectId)) {
                JSONObject order = store.find(OrderApi.ORDERS, "orderId", r.get("orderId"));
                if (order != null) {
                    add(out, order, r.getJSONObject("status"), keywords);
                }
            }
        }
        return out;
    }

    /** Adds the customer of a record (name and mobile from customer) at the stage in status, when it matches. */
    private static void add(List<JSONObject> out, JSONObject customer, JSONObject status, String keywords) {
        boolean match = false;
        for (String f : new String[]{"customerName", "customerMobile", "fullMobile"}) {
            String v = customer.getString(f);
            match |= v != null && v.contains(keywords);
        }
        if (!match) {
            return;
        }
        JSONObject full = new JSONObject(true);
        full.put("value", String.valueOf(status.get("value")));
        full.put("name", status.getString("name") != null ? status.getString("name") : status.getString("desc"));
        JSONObject bean = new JSONObject(true);
        bean.put("customerName", customer.getString("customerName"));
        bean.put("customerMobile", customer.getString("customerMobile"));
        bean.put("fullStatus", full);
        out.add(bean);
    }

    /** A call about the project that the parameter projectId names (fails with 70001 when there is none). */
    private abstract static class OnProject extends Handler.Stored {
        OnProject() {
            super("projects", "projectId", "projectId", "70001", "项目不存在");
        }
    }

    private static JSONObject project(Req req) {
        return req.store.find("projects", "projectId", req.param("projectId", ""));
    }

    /** Why a change of the project's report docking is refused, or null. */
    private static Reply refused(Req req, JSONObject project) {
        if (req.worker() == null) {
            return Reply.loggedOut();
        }
        if (project == null) {
            return Reply.fail("70001", "项目不存在");
        }
        if (!project.getBooleanValue("reportContactPower")) {
            return Reply.fail("70002", "当前项目未开通报备对接权限");
        }
        return null;
    }

    /** The project's contacts as the app lists them to pick from: {id, workerName, phone, type {value, name}}. */
    static List<JSONObject> contacts(Store store, JSONObject project) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray stored = project.getJSONArray("contacts");
        for (int i = 0; stored != null && i < stored.size(); i++) {
            JSONObject c = stored.getJSONObject(i);
            JSONObject type = c.getJSONObject("type");
            JSONObject t = new JSONObject(true);
            t.put("value", type == null ? 0 : type.getIntValue("value"));
            t.put("name", type == null ? "" : type.getString("desc"));
            JSONObject bean = new JSONObject(true);
            bean.put("id", String.valueOf(project.getLongValue("projectId") * 100 + i + 1));
            bean.put("workerName", c.getString("workerName"));
            bean.put("phone", c.getString("phone"));
            bean.put("type", t);
            out.add(bean);
        }
        return out;
    }

    private static JSONObject contact(Store store, JSONObject project, String id) {
        for (JSONObject c : contacts(store, project)) {
            if (c.getString("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static JSONObject xmContact(JSONObject contact) {
        JSONObject worker = new JSONObject(true);
        worker.put("workerName", contact.getString("workerName"));
        worker.put("phone", contact.getString("phone"));
        JSONObject x = new JSONObject(true);
        x.put("id", contact.getString("id"));
        x.put("type", contact.getJSONObject("type"));
        x.put("workerInfo", worker);
        return x;
    }

    /** Compares dotted version names part by part as numbers ("2.10" after "2.9"). */
    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The package file of a version: a zip holding its version record. */
    private static byte[] packageOf(JSONObject version) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("version.json"));
        zip.write(version.toJSONString().getBytes(Charset.forName("UTF-8")));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }
}
