package onsite.server.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrario.onsite.util.PasswordCodeUtil;
import com.belrario.utils.CommonUtils;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;
import onsite.server.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * The core's operations: login (gateway service 40016, method "login"), a worker's projects
 * (/zhuchang/v1/project/serviceProject) and the error log the callbacks post (/common/insertError).
 * Data: seed/core.json collections "workers" (with their plain password), "projects" (with the
 * "workerIds" that serve them); written here: "sessions" (authorization per worker), "errorLogs".
 */
public class CoreApi {

    /** The ProjectListBean fields a project is listed with. */
    private static final String[] PROJECT_FIELDS = {"projectId", "projectName", "projectState", "toHandleReportCount", "openFxSetting"};

    public static void register(OnSiteServer server) {
        server.operation("40016", "login", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject body = req.msgBody();
                String username = body.getString("username");
                JSONObject worker = null;
                for (JSONObject w : req.store.list("workers")) {
                    if (PasswordCodeUtil.enCode(w.getString("workerNo")).equals(username)) {
                        worker = w;
                    }
                }
                if (worker == null) {
                    return Reply.fail("10001", "工号不存在");
                }
                if (!CommonUtils.encode32(worker.getString("password")).equals(body.getString("password"))) {
                    return Reply.fail("10002", "密码错误");
                }
                return signIn(req.store, worker);
            }
        });
        server.on("/zhuchang/v1/project/serviceProject", new Handler() {
            @Override
            public Reply handle(Req req) {
                final String workerId = req.param("workerId", "");
                List<JSONObject> projects = new ArrayList<JSONObject>();
                for (JSONObject p : req.store.filter("projects", new Store.Match() {
                    @Override
                    public boolean test(JSONObject o) {
                        return Store.holds(o.get("workerIds"), workerId);
                    }
                })) {
                    JSONObject bean = new JSONObject(true);
                    for (String f : PROJECT_FIELDS) {
                        bean.put(f, p.get(f));
                    }
                    projects.add(bean);
                }
                return Reply.page(projects, req.intParam("pageNo", 1), req.intParam("pageSize", 0));
            }
        });
        server.on("/common/insertError", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject log = new JSONObject(true);
                log.putAll(req.params());
                try {
                    log.put("errorLog", JSON.parseObject(req.param("errorLog")));
                } catch (Exception e) {
                    // not JSON: kept as the text sent
                }
                req.store.insert("errorLogs", log);
                return Reply.ok();
            }
        });
    }

    /** A known worker's sign-in (login or quick login): refused while frozen or before the face check, else the LoginBean. */
    static Reply signIn(Store store, JSONObject worker) {
        if (worker.getString("frozen") != null) {
            return Reply.fail("99996", worker.getString("frozen"));
        }
        if (worker.getBooleanValue("needFaceAuth")) {
            // the office app has not verified this worker's face yet (seed/shell.json)
            return Reply.fail("99997", "请先在乐办公完成刷脸认证");
        }
        return Reply.wrapped(loginBean(store, worker));
    }

    /** The LoginBean of a worker: its stored fields (not the password) and the Authorization later calls carry. */
    private static JSONObject loginBean(Store store, JSONObject worker) {
        String workerId = worker.getString("workerId");
        JSONObject session = store.find("sessions", "workerId", workerId);
        if (session == null) {
            session = new JSONObject(true);
            session.put("workerId", workerId);
            session.put("authorization", CommonUtils.encode32("onsite:" + workerId + ":" + worker.getString("workerNo")));
            store.insert("sessions", session);
        }
        JSONObject bean = new JSONObject(true);
        bean.putAll(worker);
        bean.remove("password");
        bean.remove("frozen");
        bean.put("authorization", session.getString("authorization"));
        return bean;
    }
}
