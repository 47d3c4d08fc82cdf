package onsite.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;
import onsite.server.Store;

/**
 * Report templates (/zhuchang/v1/reportTemplate/*).
 * Data (seed/template.json): core's "projects" get templateOpen (0/1); "templateFields" {id, projectId (0: a system
 * field every project has), fieldName, fieldType {value, name}, isMust (0/1), orderNum, status (1 in use, 0 dropped),
 * isSystem (0/1)}; "reportTemplates" {id, projectId, name, type (0 normal, 1 派车), fieldIds [in the order sent]}.
 * Rules: a project holds at most MAX_TEMPLATES templates; a template needs a name (at most 20 characters, unique in
 * its project) and fields the project has, among them 客户姓名 and 客户号码; a finished project (state 60) can't
 * switch the feature; custom field names are the project's own list, saved whole (names left out are dropped),
 * and may not repeat each other or a system field. In a template's field list every field is required when
 * reporting with it (isMust 1); in the list of fields to pick, isMust is the field's own.
 */
public class TemplateApi {
    static final String FIELDS = "templateFields";
    static final String TEMPLATES = "reportTemplates";
    static final int MAX_TEMPLATES = 5;
    static final int MAX_NAME = 20;
    static final int MAX_FIELD_NAME = 10;

    public static void register(OnSiteServer server) {
        server.on("/zhuchang/v1/reportTemplate/templateList", new ProjectInfoApi.OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject t : req.store.where(TEMPLATES, "projectId", project.get("projectId"))) {
                    list.add(templateBean(req.store, t));
                }
                int open = project.getIntValue("templateOpen");
                JSONObject bean = new JSONObject(true);
                bean.put("maxLength", MAX_TEMPLATES);
                bean.put("isOpen", Store.labelled(open, "name", open == 1 ? "已开启" : "未开启"));
                bean.put("templateList", list);
                return Reply.data(bean);
            }
        });
        server.on("/zhuchang/v1/reportTemplate/openTemplate", new ProjectInfoApi.OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                JSONObject state = project.getJSONObject("projectState");
                if (state != null && state.getIntValue("value") == 60) {
                    return Reply.fail("30040", "项目已完结，不能修改模板设置");
                }
                project.put("templateOpen", project.getIntValue("templateOpen") == 1 ? 0 : 1);
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/reportTemplate/initDate", new Handler() {
            @Override
            public Reply handle(Req req) {
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject f : available(req.store, req.param("projectId", "-"))) {
                    out.add(fieldBean(f, f.getIntValue("isMust"), null));
                }
                return Reply.list(out);
            }
        });
        server.on("/zhuchang/v1/reportTemplate/save", new ProjectInfoApi.OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                if (req.store.where(TEMPLATES, "projectId", project.get("projectId")).size() >= MAX_TEMPLATES) {
                    return Reply.fail("30041", "报备模板数量已达上限");
                }
                JSONObject t = new JSONObject(true);
                t.put("projectId", project.get("projectId"));
                String error = readTemplate(req, t, null);
                if (error != null) {
                    return Reply.fail("30042", error);
                }
                req.store.insert(TEMPLATES, t);
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/reportTemplate/update", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject old = req.store.find(TEMPLATES, "id", req.param("templateId", "-"));
                if (old == null) {
                    return Reply.fail("30043", "报备模板不存在");
                }
                JSONObject t = new JSONObject(true);
                t.put("projectId", old.get("projectId"));
                String error = readTemplate(req, t, old);
                if (error != null) {
                    return Reply.fail("30042", error);
                }
                old.putAll(t);
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/reportTemplate/delete", new Handler() {
            @Override
            public Reply handle(Req req) {
                if (req.store.remove(TEMPLATES, "id", req.param("templateId", "-")) == 0) {
                    return Reply.fail("30043", "报备模板不存在");
                }
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/reportTemplate/selectFieldNamesByProjectId", new Handler() {
            @Override
            public Reply handle(Req req) {
                List<String> names = new ArrayList<String>();
                for (JSONObject f : req.store.where(FIELDS, "projectId", req.param("projectId", "-"), "status", 1)) {
                    names.add(f.getString("fieldName"));
                }
                return Reply.data(names);
            }
        });
        server.on("/zhuchang/v1/reportTemplate/saveCustomField", new ProjectInfoApi.OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                Object projectId = project.get("projectId");
                Set<String> names = new LinkedHashSet<String>();
                for (String n : req.param("fieldsNames", "").split(",")) {
                    String name = n.trim();
                    if (name.length() == 0) {
                        continue;
                    }
                    if (name.length() > MAX_FIELD_NAME) {
                        return Reply.fail("30044", "字段名称不能超过" + MAX_FIELD_NAME + "个字");
                    }
                    if (!req.store.where(FIELDS, "projectId", 0, "fieldName", name).isEmpty()) {
                        return Reply.fail("30045", "“" + name + "”与系统字段重复");
                    }
                    if (!names.add(name)) {
                        return Reply.fail("30046", "“" + name + "”重复");
                    }
                }
                for (JSONObject f : req.store.where(FIELDS, "projectId", projectId)) {
                    f.put("status", names.remove(f.getString("fieldName")) ? 1 : 0);
                }
                for (String name : names) {
                    JSONObject f = new JSONObject(true);
                    f.put("projectId", projectId);
                    f.put("fieldName", name);
                    f.put("fieldType", Store.labelled(1, "name", "文本"));
                    f.put("isMust", 0);
                    f.put("status", 1);
                    f.put("isSystem", 0);
                    f = req.store.insert(FIELDS, f);
                    f.put("orderNum", f.get("id"));
                }
                return Reply.ok().msg("保存成功");
            }
        });
    }

    /** The fields a project can pick from: the system ones, then its custom fields in use, by orderNum. */
    static List<JSONObject> available(Store store, Object projectId) {
        List<JSONObject> out = new ArrayList<JSONObject>(store.where(FIELDS, "projectId", 0, "status", 1));
        if (!Store.same(projectId, 0)) {
            out.addAll(store.where(FIELDS, "projectId", projectId, "status", 1));
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue("orderNum") - b.getIntValue("orderNum");
            }
        });
        return out;
    }

    /** Reads name, type and fields of a template from the form into t; returns what is wrong, or null. */
    private static String readTemplate(Req req, JSONObject t, JSONObject old) {
        String name = req.param("name", "").trim();
        if (name.length() == 0) {
            return "请输入报备模板名称";
        }
        if (name.length() > MAX_NAME) {
            return "模板名称不能超过" + MAX_NAME + "个字";
        }
        for (JSONObject other : req.store.where(TEMPLATES, "projectId", t.get("projectId"), "name", name)) {
            if (old == null || !Store.same(other.get("id"), old.get("id"))) {
                return "模板名称已存在";
            }
        }
        List<JSONObject> available = available(req.store, t.get("projectId"));
        JSONArray ids = new JSONArray();
        Set<String> names = new LinkedHashSet<String>();
        for (String id : req.param("templateFieldArr", "").split(",")) {
            if (id.trim().length() == 0) {
                continue;
            }
            JSONObject field = null;
            for (JSONObject f : available) {
                if (Store.same(f.get("id"), id.trim())) {
                    field = f;
                }
            }
            if (field == null) {
                return "报备内容不存在";
            }
            if (!names.add(field.getString("fieldName"))) {
                return "报备内容重复";
            }
            ids.add(field.getIntValue("id"));
        }
        if (ids.isEmpty()) {
            return "报备内容不能为空";
        }
        if (!names.contains("客户姓名") || !names.contains("客户号码")) {
            return "报备内容须包含客户姓名和客户号码";
        }
        // set at creation: an update keeps the stored type
        int type = old == null ? req.intParam("type", 0) : old.getIntValue("type");
        if (type != 0 && type != 1) {
            return "模板类型有误";
        }
        t.put("name", name);
        t.put("type", type);
        t.put("fieldIds", ids);
        return null;
    }

    /** The TemplateListBean of a stored template: its fields in the stored order, each required. */
    static JSONObject templateBean(Store store, JSONObject t) {
        JSONArray fields = new JSONArray();
        JSONArray ids = t.getJSONArray("fieldIds");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject f = store.find(FIELDS, "id", ids.get(i));
            if (f != null) {
                JSONObject bean = fieldBean(f, 1, t.get("id"));
                bean.put("orderNum", i + 1);
                fields.add(bean);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("id", t.get("id"));
        o.put("name", t.getString("name"));
        o.put("type", t.get("type"));
        o.put("templateFieldList", fields);
        return o;
    }

    /** The TemplateFieldListBean of a stored field. */
    static JSONObject fieldBean(JSONObject f, int isMust, Object templateId) {
        JSONObject o = new JSONObject(true);
        o.put("id", f.get("id"));
        o.put("fieldName", f.getString("fieldName"));
        o.put("fieldType", f.get("fieldType"));
        o.put("isMust", Store.labelled(isMust, "name", isMust == 1 ? "必填" : "选填"));
        o.put("orderNum", f.get("orderNum"));
        o.put("status", Store.labelled(f.getIntValue("status"), "name", f.getIntValue("status") == 1 ? "启用" : "停用"));
        o.put("isSystem", Store.labelled(f.getIntValue("isSystem"), "name", f.getIntValue("isSystem") == 1 ? "系统字段" : "自定义字段"));
        if (templateId != null) {
            o.put("templateId", String.valueOf(templateId));
        }
        return o;
    }
}
