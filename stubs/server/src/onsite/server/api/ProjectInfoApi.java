package onsite.server.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;
import onsite.server.Store;

/**
 * The project information tab (/zhuchang/v1/project/detail, projectUp, saveOrUpdate, protypes; /zhuchang/layout/*;
 * /zhuchang/v1/discount/*).
 * Data (seed/projinfo.json): core's "projects" get addr, kssj, jzsj (ms), features, isShow (0 not listed,
 * 1 listed, 2 under review), protypes [property type values], contacts [{workerName, phone, type {value, desc}}]
 * and upCheck {type, msg} (what a listing request finds wrong: 2 info missing, 3 compliance, 4 agency state; none:
 * accepted); "fxSettings" {id, projectId, intervalTime, seeProtectTime, cjProtectTime, customerProtectTime,
 * customerProtectType, reportType, autoValid, smsValid, cjww, createId, updateId} (one per project at most);
 * "layouts" {layoutId, projectId, name, room, hall, bathroom, area, price, diskCapacity, onSale, imageUrl,
 * imageSyUrl, albumList}; "discounts" {id, projectId, type, proType, params [..], joinFx, je, beginDate, endDate,
 * bz}; dictionaries "propertyTypes" and "discountTypes" {value, name, format with {0}, {1} slots}.
 * Rules: the detail's disk capacity is the stock of the layouts on sale; saving report parameters creates or
 * replaces the project's setting (times whole numbers, codes in range) and marks the project's openFxSetting;
 * a layout update sets price and stock of on-sale layouts (type 1) or takes them off sale (type 0); a discount
 * needs a known category and property type, one filled value per slot of its format, both dates or none with
 * the end after the start, and an amount above 0 when it joins cash-back.
 */
public class ProjectInfoApi {
    static final String PROJECTS = "projects";
    static final String FX = "fxSettings";
    static final String LAYOUTS = "layouts";
    static final String DISCOUNTS = "discounts";
    static final String PROPERTY_TYPES = "propertyTypes";
    static final String DISCOUNT_TYPES = "discountTypes";

    public static void register(OnSiteServer server) {
        storePictures(server.store());
        server.on("/zhuchang/v1/project/detail", new OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                return Reply.data(detail(req.store, project));
            }
        });
        server.on("/zhuchang/v1/project/projectUp", new OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                int isShow = project.getIntValue("isShow");
                if (isShow == 1) {
                    return Reply.fail("30002", "已上架房产网，不能再申请。");
                }
                if (isShow == 2) {
                    return Reply.fail("30003", "正在审批中，审批通过或不通过会通知。");
                }
                JSONObject check = project.getJSONObject("upCheck");
                JSONObject result = new JSONObject(true);
                if (check != null) {
                    result.put("type", check.getString("type"));
                    result.put("msg", check.getString("msg"));
                } else {
                    project.put("isShow", 2);
                    result.put("type", "1");
                    result.put("msg", "上架申请已提交");
                }
                return Reply.data(result);
            }
        });
        server.on("/zhuchang/v1/project/saveOrUpdate", new OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                String[][] times = {{"intervalTime", "提前报备时间"}, {"seeProtectTime", "客户保护期"},
                        {"cjProtectTime", "成交保护期"}, {"customerProtectTime", "报备保护期"}};
                JSONObject setting = new JSONObject(true);
                for (String[] t : times) {
                    String v = req.param(t[0], "").trim();
                    if (!v.matches("\\d{1,4}")) {
                        return Reply.fail("30010", t[1] + "请填写0至9999的整数");
                    }
                    setting.put(t[0], String.valueOf(Integer.parseInt(v)));
                }
                int reportType = req.intParam("reportType", -1);
                int autoValid = req.intParam("autoValid", -1);
                int smsValid = req.intParam("smsValid", -1);
                int cjww = req.intParam("cjww", -1);
                int protectType = req.intParam("customerProtectType", -1);
                if (reportType < 1 || reportType > 3 || autoValid < 0 || autoValid > 1 || smsValid < 0 || smsValid > 1
                        || cjww < 0 || cjww > 1 || protectType < 0 || protectType > 2) {
                    return Reply.fail("30011", "报备参数有误");
                }
                setting.put("customerProtectType", protectType);
                setting.put("reportType", reportType);
                setting.put("autoValid", autoValid);
                setting.put("smsValid", smsValid);
                setting.put("cjww", cjww);
                setting.put("updateId", req.param("updateId", ""));
                JSONObject old = req.store.find(FX, "projectId", project.get("projectId"));
                if (old != null && !Store.same(old.get("id"), req.param("id", String.valueOf(old.get("id"))))) {
                    return Reply.fail("30012", "报备参数已被修改，请刷新后重试");
                }
                if (old == null) {
                    setting.put("projectId", project.get("projectId"));
                    setting.put("createId", req.param("createId", ""));
                    req.store.insert(FX, setting);
                } else {
                    old.putAll(setting);
                }
                project.put("openFxSetting", 1);
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/project/protypes", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject project = req.store.find(PROJECTS, "projectId", req.param("projectId"));
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject t : req.store.list(PROPERTY_TYPES)) {
                    if (project == null || Store.holds(project.get("protypes"), t.get("value"))) {
                        out.add(pick(t, "value", "name"));
                    }
                }
                return Reply.list(out);
            }
        });
        server.on("/zhuchang/layout/list", new Handler() {
            @Override
            public Reply handle(Req req) {
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject l : req.store.where(LAYOUTS, "projectId", req.param("projectId", "-"))) {
                    if (l.getBooleanValue("onSale")) {
                        out.add(pick(l, "layoutId", "name", "room", "hall", "bathroom", "area", "price", "diskCapacity",
                                "imageUrl", "imageSyUrl", "albumList"));
                    }
                }
                return Reply.list(out);
            }
        });
        server.on("/zhuchang/layout/updateLayout", new Handler() {
            @Override
            public Reply handle(Req req) {
                String projectId = req.param("projectId", "-");
                List<JSONObject> chosen = new ArrayList<JSONObject>();
                for (String id : req.param("layoutIds", "").split(",")) {
                    JSONObject l = req.store.find(LAYOUTS, "layoutId", id.trim());
                    if (l == null || !Store.same(l.get("projectId"), projectId)) {
                        return Reply.fail("30020", "户型不存在");
                    }
                    chosen.add(l);
                }
                String type = req.param("type", "");
                if ("0".equals(type)) {
                    for (JSONObject l : chosen) {
                        l.put("onSale", false);
                    }
                    return Reply.ok();
                }
                if (!"1".equals(type)) {
                    return Reply.fail("30021", "请选择销售状态");
                }
                double price;
                int stock;
                try {
                    price = Double.parseDouble(req.param("price", "").replace(",", ""));
                    stock = Integer.parseInt(req.param("diskCapacity", "").trim());
                } catch (NumberFormatException e) {
                    return Reply.fail("30022", "均价或在售套数格式不正确");
                }
                if (price <= 0) {
                    return Reply.fail("30023", "均价须大于0");
                }
                if (stock < 0) {
                    return Reply.fail("30024", "在售套数不能小于0");
                }
                for (JSONObject l : chosen) {
                    l.put("price", price);
                    l.put("diskCapacity", stock);
                    l.put("onSale", true);
                }
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/discount/types", new Handler() {
            @Override
            public Reply handle(Req req) {
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject t : req.store.list(DISCOUNT_TYPES)) {
                    out.add(pick(t, "value", "name", "format"));
                }
                return Reply.list(out);
            }
        });
        server.on("/zhuchang/v1/discount/list", new Handler() {
            @Override
            public Reply handle(Req req) {
                List<JSONObject> mine = req.store.where(DISCOUNTS, "projectId", req.param("projectId", "-"));
                Collections.sort(mine, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return Long.compare(b.getLongValue("id"), a.getLongValue("id"));
                    }
                });
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject d : mine) {
                    out.add(discountBean(req.store, d, false));
                }
                return Reply.list(out);
            }
        });
        server.on("/zhuchang/v1/discount/detail", new Handler.Stored(DISCOUNTS, "id", "discountId", "30030", "优惠方案不存在") {
            @Override
            protected Reply handle(Req req, JSONObject d) {
                return Reply.data(discountBean(req.store, d, true));
            }
        });
        server.on("/zhuchang/v1/discount/save", new OnProject() {
            @Override
            protected Reply handle(Req req, JSONObject project) {
                JSONObject d = new JSONObject(true);
                d.put("projectId", Integer.parseInt(req.param("projectId")));
                String error = readDiscount(req, d);
                if (error != null) {
                    return Reply.fail("30031", error);
                }
                req.store.insert(DISCOUNTS, d);
                return Reply.ok().msg("添加成功");
            }
        });
        server.on("/zhuchang/v1/discount/update", new Handler.Stored(DISCOUNTS, "id", "discountId", "30030", "优惠方案不存在") {
            @Override
            protected Reply handle(Req req, JSONObject old) {
                if (!Store.same(old.get("projectId"), req.param("projectId"))) {
                    return Reply.fail("30032", "不能修改其他项目的优惠方案");
                }
                JSONObject d = new JSONObject(true);
                String error = readDiscount(req, d);
                if (error != null) {
                    return Reply.fail("30031", error);
                }
                old.putAll(d);
                return Reply.ok().msg("修改成功");
            }
        });
        server.on("/zhuchang/v1/discount/delete", new Handler() {
            @Override
            public Reply handle(Req req) {
                if (req.store.remove(DISCOUNTS, "id", req.param("discountId", "-")) == 0) {
                    return Reply.fail("30030", "优惠方案不存在");
                }
                return Reply.ok();
            }
        });
    }

    /** Reads and checks a discount's fields from the form into d; returns what is wrong, or null. */
    private static String readDiscount(Req req, JSONObject d) {
        JSONObject type = req.store.find(DISCOUNT_TYPES, "value", req.param("type", "-"));
        if (type == null) {
            return "请选择优惠分类";
        }
        JSONObject proType = req.store.find(PROPERTY_TYPES, "value", req.param("proType", "-"));
        if (proType == null) {
            return "请选择物业类型";
        }
        JSONArray params;
        try {
            params = JSON.parseArray(req.param("params", "[]"));
        } catch (Exception e) {
            return "优惠内容格式不正确";
        }
        int slots = slots(type.getString("format"));
        if (params == null || params.size() != slots) {
            return "优惠内容格式不正确";
        }
        for (int i = 0; i < params.size(); i++) {
            if (params.getString(i) == null || params.getString(i).trim().length() == 0) {
                return "请填写完整的优惠内容";
            }
        }
        String begin = req.param("beginDate", "");
        String end = req.param("endDate", "");
        if (begin.length() > 0 || end.length() > 0) {
            long b = date(begin);
            long e = date(end);
            if (b < 0 || e < 0) {
                return "投放期限格式不正确";
            }
            if (e <= b) {
                return "截止时间必须大于开始时间";
            }
        }
        boolean joinFx = "1".equals(req.param("joinFx", "0"));
        double je = 0;
        if (joinFx) {
            try {
                je = Double.parseDouble(req.param("fxJe", ""));
            } catch (NumberFormatException e) {
                return "请填写正确的返现金额";
            }
            if (je <= 0) {
                return "返现金额须大于0";
            }
        }
        d.put("type", type.getIntValue("value"));
        d.put("proType", proType.getIntValue("value"));
        d.put("params", params);
        d.put("joinFx", joinFx ? 1 : 0);
        d.put("je", je);
        d.put("beginDate", begin);
        d.put("endDate", end);
        d.put("bz", req.param("bz", ""));
        return null;
    }

    private static int slots(String format) {
        int n = 0;
        while (format != null && format.contains("{" + n + "}")) {
            n++;
        }
        return n;
    }

    private static long date(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd");
            f.setLenient(false);
            return f.parse(s).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The DiscountBean (list) or DiscountDetailsBean (detail, with type) of a stored discount. */
    static JSONObject discountBean(Store store, JSONObject d, boolean detail) {
        JSONObject type = store.find(DISCOUNT_TYPES, "value", d.get("type"));
        JSONObject proType = store.find(PROPERTY_TYPES, "value", d.get("proType"));
        String format = type == null ? "" : type.getString("format");
        JSONArray params = d.getJSONArray("params");
        String content = format;
        for (int i = 0; params != null && i < params.size(); i++) {
            content = content.replace("{" + i + "}", params.getString(i));
        }
        JSONObject o = new JSONObject(true);
        o.put("id", d.get("id"));
        o.put("projectId", d.get("projectId"));
        o.put("proTypeInt", d.get("proType"));
        o.put("proTypeStr", proType == null ? "" : proType.getString("name"));
        if (detail) {
            o.put("type", d.get("type"));
        }
        o.put("typeStr", type == null ? "" : type.getString("name"));
        o.put("joinFx", d.get("joinFx"));
        o.put("je", d.get("je"));
        o.put("contentStr", content);
        o.put("msgFormat", format);
        o.put("msgParams", params);
        o.put("beginDate", d.getString("beginDate"));
        o.put("endDate", d.getString("endDate"));
        o.put("bz", d.getString("bz"));
        return o;
    }

    /** The ProjectInfoBean of a project. */
    static JSONObject detail(Store store, JSONObject project) {
        JSONObject info = new JSONObject(true);
        info.put("name", project.get("projectName"));
        info.put("addr", project.get("addr"));
        int stock = 0;
        for (JSONObject l : store.where(LAYOUTS, "projectId", project.get("projectId"))) {
            if (l.getBooleanValue("onSale")) {
                stock += l.getIntValue("diskCapacity");
            }
        }
        info.put("diskCapacity", stock);
        info.put("kssj", project.get("kssj"));
        info.put("jzsj", project.get("jzsj"));
        info.put("features", project.get("features"));
        int isShow = project.getIntValue("isShow");
        info.put("isShow", OrderApi.valueDesc(isShow, isShow == 1 ? "已上架" : isShow == 2 ? "审核中" : "未上架"));
        JSONObject bean = new JSONObject(true);
        bean.put("projectInfo", info);
        JSONObject fx = store.find(FX, "projectId", project.get("projectId"));
        if (fx != null) {
            bean.put("fxSetting", fxSetting(fx));
        }
        StringBuilder types = new StringBuilder();
        List<JSONObject> discountList = new ArrayList<JSONObject>();
        for (JSONObject t : store.list(PROPERTY_TYPES)) {
            if (Store.holds(project.get("protypes"), t.get("value"))) {
                types.append(types.length() > 0 ? "、" : "").append(t.getString("name"));
            }
        }
        for (JSONObject d : store.where(DISCOUNTS, "projectId", project.get("projectId"))) {
            JSONObject full = discountBean(store, d, false);
            discountList.add(pick(full, "contentStr", "typeStr"));
        }
        bean.put("protypes", types.toString());
        JSONArray contacts = project.getJSONArray("contacts");
        bean.put("contacts", contacts == null ? new JSONArray() : contacts);
        bean.put("discountList", discountList);
        return bean;
    }

    private static JSONObject fxSetting(JSONObject fx) {
        int reportType = fx.getIntValue("reportType");
        int autoValid = fx.getIntValue("autoValid");
        int smsValid = fx.getIntValue("smsValid");
        int cjww = fx.getIntValue("cjww");
        int protectType = fx.getIntValue("customerProtectType");
        String reportWay = reportType == 1 ? "来电" : reportType == 2 ? "来人" : "来(电)人";
        String protectUnit = protectType == 0 ? "不保护" : protectType == 1 ? "天" : "个月";
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(fx.get("id")));
        o.put("intervalTime", fx.getString("intervalTime"));
        o.put("seeProtectTime", fx.getString("seeProtectTime"));
        o.put("cjProtectTime", fx.getString("cjProtectTime"));
        o.put("customerProtectTime", fx.getString("customerProtectTime"));
        o.put("customerProtectType", OrderApi.valueDesc(protectType, protectUnit));
        o.put("reportType", OrderApi.valueDesc(reportType, reportWay));
        o.put("autoValid", OrderApi.valueDesc(autoValid, autoValid == 1 ? "自动确认" : "人工确认"));
        o.put("smsValid", OrderApi.valueDesc(smsValid, smsValid == 1 ? "开启" : "关闭"));
        o.put("cjww", OrderApi.valueDesc(cjww, cjww == 1 ? "网外成交" : "网内成交"));
        o.put("saleTypeStr", "成交方式：" + (cjww == 1 ? "网外成交" : "网内成交"));
        o.put("smsCheckStr", "短信验证：" + (smsValid == 1 ? "开启" : "关闭"));
        o.put("advanceReportTimeStr", "提前报备：" + fx.getString("intervalTime") + "分钟");
        o.put("saleProjectTimeStr", "成交保护期：" + fx.getString("cjProtectTime") + "天");
        o.put("reportTypeStr", "报备方式：" + reportWay);
        o.put("confirmTypeStr", "确认方式：" + (autoValid == 1 ? "自动确认" : "人工确认"));
        o.put("customerProtectTimeStr", "客户保护期：" + fx.getString("seeProtectTime") + "天");
        o.put("reportProtectTimeStr", "报备保护期：" + (protectType == 0 ? protectUnit : fx.getString("customerProtectTime") + protectUnit));
        return o;
    }

    /** The layouts' pictures (".../files/<key>" URLs in the seed) as placeholders, one colour each, served by FilesApi. */
    private static void storePictures(Store store) {
        int n = 0;
        for (JSONObject l : store.list(LAYOUTS)) {
            List<String> urls = new ArrayList<String>();
            urls.add(l.getString("imageUrl"));
            urls.add(l.getString("imageSyUrl"));
            JSONArray album = l.getJSONArray("albumList");
            for (int i = 0; album != null && i < album.size(); i++) {
                urls.add(album.getJSONObject(i).getString("imageUrl"));
                urls.add(album.getJSONObject(i).getString("imageSyUrl"));
            }
            for (String url : urls) {
                FilesApi.placeholder(store, url, 0x3060A0 + 0x202010 * (n++ % 6));
            }
        }
    }

    /** A call about the project that the parameter projectId names (fails with 30001 when there is none). */
    abstract static class OnProject extends Handler.Stored {
        OnProject() {
            super(PROJECTS, "projectId", "projectId", "30001", "项目不存在");
        }
    }

    private static JSONObject pick(JSONObject from, String... fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            o.put(f, from.get(f));
        }
        return o;
    }
}
