package onsite.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;
import onsite.server.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Customer reports (报备, com.belrario.onsite.baobei) and visits (带看, com.belrario.onsite.seeconfirm):
 * the lists (customer/list, seeRecord/list), the decisions (customer/confirm, seeRecord/confirm), the
 * car-dispatch message of a car-template report (customer/sendCarMsg) and the visit's SMS code
 * (seeRecord/reSendSms). The Qiniu token is CircleApi's getUpToken; the photos are FilesApi's uploads.
 * <p>
 * Data (seed/reports.json): "reports" {id, projectId, customerName, customerMobile (as the agent reported
 * it, middle digits hidden), fullMobile, people*, channel, status {value, name}: 0 pending, 1 valid,
 * 2 invalid, 3 past protection; templateType 0 other / 1 car; carInfoState 0 to send, 1 sent, 2 confirmed;
 * sourceType 1 / 2; times, confirmName, invalidReason, reportFieldList [{name, value, type}]};
 * "visits" {id, projectId, customer*, fullMobile, people*, accompanyIds/Names/Phones, status: 11 pending,
 * 12 valid, 13 invalid, 14 past protection; type {value}: 1 SMS-code visit, else the hidden middle four
 * digits of the mobile are the check; needVerifyCode, smsCode, times}; written here: "visitSms" (each
 * code sent). fullMobile and smsCode stay on the server.
 * <p>
 * Rules: only a pending report or visit can be decided; rejecting needs a reason of 5 characters or more;
 * a valid visit needs the customer's name and, for an SMS visit that asks for it, the code last sent, for
 * any other the hidden digits; accompanying people named as present must belong to the visit; photos must
 * have been uploaded. Only a valid car-template report whose car info is still to send takes car info.
 * Each decision changes the project's toHandleReportCount (pending reports) that serviceProject lists, and
 * the dashboard's counts (ShellApi's getTotal reads these collections).
 */
public class ReportApi {
    static final String REPORTS = "reports";
    static final String VISITS = "visits";
    static final String VISIT_SMS = "visitSms";
    private static final String[] REPORT_STATUS = {"待确认", "有效", "无效", "过保护"};
    private static final String[] VISIT_STATUS = {"待确认", "有效", "无效", "过保护期"};
    /** The fields of a stored object that are not sent to the app. */
    private static final String[] SERVER_ONLY = {"fullMobile", "smsCode", "sourceType", "carInfo", "attachments", "actualSeeIds", "cancelType"};

    public static void register(OnSiteServer server) {
        syncPendingCounts(server.store());
        server.on("/zhuchang/v1/customer/list", new Handler() {
            @Override
            public Reply handle(Req req) {
                final String id = req.param("id", "");
                final String projectId = req.param("projectId", "");
                final String keywords = req.param("keywords", "").trim();
                final int status = req.intParam("status", -1);
                final int templateType = req.intParam("templateType", -1);
                final int carInfoState = req.intParam("carInfoState", -1);
                final int sourceType = req.intParam("sourceType", -1);
                List<JSONObject> found = req.store.filter(REPORTS, new Store.Match() {
                    @Override
                    public boolean test(JSONObject r) {
                        if (id.length() > 0 && !"null".equals(id)) {
                            return Store.same(r.get("id"), id);
                        }
                        return Store.same(r.get("projectId"), projectId)
                                && (status == -1 || statusOf(r) == status)
                                && (templateType == -1 || r.getIntValue("templateType") == templateType)
                                && (carInfoState == -1 || r.getIntValue("carInfoState") == carInfoState)
                                && (sourceType == -1 || r.getIntValue("sourceType") == sourceType)
                                && matches(r, keywords);
                    }
                });
                return page(req, found, "reportTime");
            }
        });
        server.on("/zhuchang/v1/customer/confirm", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject worker = req.worker();
                if (worker == null) {
                    return Reply.loggedOut();
                }
                JSONObject r = record(req, REPORTS);
                if (r == null) {
                    return Reply.fail("60001", "报备不存在");
                }
                if (statusOf(r) != 0) {
                    return Reply.fail("60002", "该报备已处理，当前状态：" + REPORT_STATUS[statusOf(r)]);
                }
                String msg;
                if ("true".equals(req.param("valid"))) {
                    r.put("status", Store.labelled(1, "name", REPORT_STATUS[1]));
                    r.put("confirmTime", Store.now());
                    r.put("confirmName", worker.getString("name"));
                    msg = "报备已确认有效";
                } else {
                    String reason = req.param("reason", "").trim();
                    if (reason.length() < 5) {
                        return Reply.fail("60003", "无效原因至少5个字");
                    }
                    r.put("status", Store.labelled(2, "name", REPORT_STATUS[2]));
                    r.put("confirmTime", Store.now());
                    r.put("invalidTime", Store.now());
                    r.put("invalidReason", reason);
                    r.put("confirmName", worker.getString("name"));
                    msg = "报备已判为无效";
                }
                syncPendingCounts(req.store);
                return Reply.ok().msg(msg);
            }
        });
        server.on("/zhuchang/v1/customer/sendCarMsg", new Handler() {
            @Override
            public Reply handle(Req req) {
                if (req.worker() == null) {
                    return Reply.loggedOut();
                }
                JSONObject r = record(req, REPORTS);
                if (r == null) {
                    return Reply.fail("60001", "报备不存在");
                }
                if (r.getIntValue("templateType") != 1 || statusOf(r) != 1 || r.getIntValue("carInfoState") != 0) {
                    return Reply.fail("60004", "只有待发送派车信息的有效派车报备可以发送");
                }
                String carInfo = req.param("carInfo", "").trim();
                if (carInfo.length() == 0) {
                    return Reply.fail("60005", "请输入派车信息");
                }
                r.put("carInfo", carInfo);
                r.put("carInfoState", 1);
                JSONArray fields = r.getJSONArray("reportFieldList");
                JSONObject field = new JSONObject(true);
                field.put("name", "派车信息");
                field.put("value", carInfo);
                field.put("type", Store.labelled(1, "name", "TextType"));
                fields.add(0, field);
                return Reply.ok().msg("派车信息已发送");
            }
        });
        server.on("/zhuchang/v1/seeRecord/list", new Handler() {
            @Override
            public Reply handle(Req req) {
                final String id = req.param("id", "");
                final String projectId = req.param("projectId", "");
                final String keywords = req.param("keywords", "").trim();
                final int status = req.intParam("status", -1);
                List<JSONObject> found = req.store.filter(VISITS, new Store.Match() {
                    @Override
                    public boolean test(JSONObject v) {
                        if (id.length() > 0 && !"null".equals(id)) {
                            return Store.same(v.get("id"), id);
                        }
                        return Store.same(v.get("projectId"), projectId)
                                && (status == -1 || statusOf(v) == status)
                                && matches(v, keywords);
                    }
                });
                return page(req, found, "reportTime");
            }
        });
        server.on("/zhuchang/v1/seeRecord/reSendSms", new Handler() {
            @Override
            public Reply handle(Req req) {
                if (req.worker() == null) {
                    return Reply.loggedOut();
                }
                JSONObject v = req.store.find(VISITS, "id", req.param("seeId"));
                if (v == null) {
                    return Reply.fail("61001", "带看记录不存在");
                }
                if (statusOf(v) != 11 || v.getJSONObject("type").getIntValue("value") != 1 || !v.getBooleanValue("needVerifyCode")) {
                    return Reply.fail("61002", "该带看无需短信验证");
                }
                String code = String.format("%06d", (Math.abs((v.getString("id") + ":" + req.store.list(VISIT_SMS).size()).hashCode()) % 1000000));
                v.put("smsCode", code);
                JSONObject sms = new JSONObject(true);
                sms.put("seeId", v.getString("id"));
                sms.put("mobile", v.getString("fullMobile"));
                sms.put("code", code);
                sms.put("workerId", req.param("workerId", ""));
                sms.put("time", Store.now());
                req.store.insert(VISIT_SMS, sms);
                return Reply.ok().msg("验证码已发送");
            }
        });
        server.on("/zhuchang/v1/seeRecord/confirm", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject worker = req.worker();
                if (worker == null) {
                    return Reply.loggedOut();
                }
                JSONObject v = record(req, VISITS);
                if (v == null) {
                    return Reply.fail("61001", "带看记录不存在");
                }
                if (statusOf(v) != 11) {
                    return Reply.fail("61003", "该带看已处理，当前状态：" + VISIT_STATUS[statusOf(v) - 11]);
                }
                List<String> present = new ArrayList<String>();
                for (String pid : req.param("actualSeeIds", "").split(",")) {
                    if (pid.trim().length() == 0) {
                        continue;
                    }
                    if (!pid.trim().equals(v.getString("peopleId")) && !Store.holds(v.get("accompanyIds"), pid.trim())) {
                        return Reply.fail("61004", "实际带看人不属于该带看");
                    }
                    present.add(pid.trim());
                }
                if ("true".equals(req.param("valid"))) {
                    String name = req.param("customerName", "").trim();
                    if (name.length() == 0) {
                        return Reply.fail("61005", "请填写客户姓名");
                    }
                    String code = req.param("verifyCode", "").trim();
                    if (v.getJSONObject("type").getIntValue("value") == 1) {
                        if (v.getBooleanValue("needVerifyCode") && !code.equals(v.getString("smsCode"))) {
                            return Reply.fail("61006", "验证码错误，请核对客户收到的短信");
                        }
                    } else if (!code.equals(v.getString("fullMobile").substring(3, 7))) {
                        return Reply.fail("61007", "客户手机号补全不正确");
                    }
                    JSONArray attachments = new JSONArray();
                    String urls = req.param("attUrl", "");
                    if (urls.length() > 0) {
                        String[] keys = urls.split(",");
                        String[] names = req.param("attName", "").split(",");
                        for (int i = 0; i < keys.length; i++) {
                            if (req.store.file(keys[i].trim()) == null) {
                                return Reply.fail("61008", "照片未上传成功，请重新上传");
                            }
                            JSONObject a = new JSONObject(true);
                            a.put("key", keys[i].trim());
                            a.put("name", i < names.length ? names[i] : "");
                            attachments.add(a);
                        }
                    }
                    v.put("customerName", name);
                    v.put("attachments", attachments);
                    v.put("status", Store.labelled(12, "name", VISIT_STATUS[1]));
                } else {
                    String reason = req.param("reason", "").trim();
                    if (reason.length() < 5) {
                        return Reply.fail("61009", "无效原因至少5个字");
                    }
                    v.put("status", Store.labelled(13, "name", VISIT_STATUS[2]));
                    v.put("invalidTime", Store.now());
                    v.put("invalidReason", reason);
                    v.put("cancelType", req.param("cancelType", ""));
                }
                v.put("actualSeeIds", present);
                v.put("seeConfirmTime", Store.now()); // the decision's time, valid or invalid: the list shows it
                v.put("confirmName", worker.getString("name"));
                return Reply.ok().msg("true".equals(req.param("valid")) ? "带看已确认有效" : "带看已判为无效");
            }
        });
    }

    /** The report or visit that the parameter id names, when it is of the project the parameter projectId names; else null. */
    private static JSONObject record(Req req, String collection) {
        JSONObject o = req.store.find(collection, "id", req.param("id"));
        return o != null && Store.same(o.get("projectId"), req.param("projectId")) ? o : null;
    }

    private static int countStatus(Store store, String collection, Object projectId, int status) {
        int n = 0;
        for (JSONObject o : store.list(collection)) {
            if (Store.same(o.get("projectId"), projectId) && statusOf(o) == status) {
                n++;
            }
        }
        return n;
    }

    /** Sets each project's toHandleReportCount (what serviceProject lists) to its number of pending reports. */
    static void syncPendingCounts(Store store) {
        for (JSONObject p : store.list("projects")) {
            p.put("toHandleReportCount", countStatus(store, REPORTS, p.get("projectId"), 0));
        }
    }

    static int statusOf(JSONObject o) {
        JSONObject s = o.getJSONObject("status");
        return s == null ? -1 : s.getIntValue("value");
    }

    /** Keywords match the customer's name or mobile (as reported or in full), the agent, or a report field. */
    private static boolean matches(JSONObject o, String keywords) {
        if (keywords.length() == 0) {
            return true;
        }
        for (String f : new String[]{"customerName", "customerMobile", "fullMobile", "peopleName", "peopleMobile"}) {
            String v = o.getString(f);
            if (v != null && v.contains(keywords)) {
                return true;
            }
        }
        JSONArray fields = o.getJSONArray("reportFieldList");
        if (fields != null) {
            for (int i = 0; i < fields.size(); i++) {
                String v = fields.getJSONObject(i).getString("value");
                if (v != null && v.contains(keywords)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Newest first by the time field, one page, without the server's own fields. */
    private static Reply page(Req req, List<JSONObject> found, final String timeField) {
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return String.valueOf(b.getString(timeField)).compareTo(String.valueOf(a.getString(timeField)));
            }
        });
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject o : found) {
            JSONObject bean = new JSONObject(true);
            bean.putAll(o);
            for (String f : SERVER_ONLY) {
                bean.remove(f);
            }
            rows.add(bean);
        }
        return Reply.page(rows, req.intParam("pageNo", 1), req.intParam("pageSize", 10));
    }
}
