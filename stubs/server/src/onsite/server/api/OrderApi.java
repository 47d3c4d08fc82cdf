package onsite.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;
import onsite.server.Store;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Orders (com.belrario.onsite.inputorder, checkorder): entering an order for a customer's phone
 * (checkSaveOrder, saveOrder), the group-buy packages (discounts, comfirmDiscount), a customer without
 * purchase intent (updateOrderBuy), collecting a payment (queryPayInfo, queryPayOrder, createOneCode,
 * completePayOrder), the order list and detail, attachments, and deal notes (queryByContractNote,
 * connectContractNote).
 * <p>
 * Data (seed/orders.json): "orders" {orderId, projectId, workerId, customer fields, channel {value, desc},
 * orderStatus and fullStatus {value, desc}: 12 visit valid, 13 no purchase intent (fullStatus only), 21
 * group-buy, 22 deal, 23 commission paid; discountId, disCountContent, receivable, payOrders [paymentOrder of
 * the receipts' "payments"], attachments [{url, name, type {value 1 visit / 2 group-buy / 3 subscription}}],
 * logs, the deal note fields cj*}; "groupBuys" (the packages: discountId, projectId, name, amount, content,
 * status 1 on offer); "contractNotes" (deal notes: clients, projectId, connectedOrderId once linked).
 * A payment collected here is a payment order in the receipts' "payments" (unpaid until the payer pays it:
 * POST /_payer/pay), so its receipt prints like any other; an order's received sum is its paid payments.
 * Rules: a phone has at most one open (12/21) order per project; a phone that bought in the project before
 * is asked "buy again" and reuses its name; a phone known in another project gets a tip first. The name is
 * Chinese, the phone a mobile number. A package is one of the project's offered ones, changed only while
 * nothing is received. A payment is more than 0 and at most the unpaid sum (the unpaid payment codes count
 * as taken). Each attachment kind holds at most 8 pictures.
 */
public class OrderApi {
    static final String ORDERS = "orders";
    static final String GROUP_BUYS = "groupBuys";
    static final String NOTES = "contractNotes";
    static final String PAYMENTS = "payments";
    static final int MAX_ATTACHMENTS = 8;
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4E00-\\u9FFF]{2,}$");
    private static final String[] STATUS_DESC = new String[24];
    private static final String[] CHANNEL_DESC = {"", "经纪人报备", "分销渠道", "案场自然客", "其他渠道"};
    private static final String[] ATTACHMENT_KINDS = {"", "看房附件", "团购附件", "认购附件"};

    static {
        STATUS_DESC[12] = "看房有效";
        STATUS_DESC[13] = "无购房意向";
        STATUS_DESC[21] = "团购";
        STATUS_DESC[22] = "成交";
        STATUS_DESC[23] = "已结佣";
    }

    public static void register(OnSiteServer server) {
        FilesApi.placeholders(server.store(), ORDERS, "attachments", "url", 0xA08050);
        server.on("/zhuchang/v1/order/checkSaveOrder", new Handler() {
            @Override
            public Reply handle(Req req) {
                String mobile = req.param("mobile", "");
                if (!MOBILE.matcher(mobile).matches()) {
                    return Reply.fail("40001", "请输入正确的手机号");
                }
                String projectId = req.param("projectId", "");
                JSONObject check = new JSONObject(true);
                check.put("fail", false);
                check.put("buyAgain", false);
                check.put("tips", "");
                JSONObject open = openOrder(req.store, projectId, mobile);
                JSONObject bought = null;
                JSONObject elsewhere = null;
                for (JSONObject o : req.store.where(ORDERS, "customerMobile", mobile)) {
                    if (Store.same(o.get("projectId"), projectId)) {
                        if (status(o) >= 22) {
                            bought = o;
                        }
                    } else {
                        elsewhere = o;
                    }
                }
                if (open != null) {
                    check.put("fail", true);
                    check.put("tips", "该客户在本项目已有进行中的订单（订单号" + open.getString("orderId") + "，"
                            + statusDesc(open) + "），不能重复录单");
                } else if (bought != null) {
                    check.put("buyAgain", true);
                    check.put("tips", "客户" + bought.getString("customerName") + "已在本项目成交，确定为该客户再次录单吗？");
                } else if (elsewhere != null) {
                    JSONObject project = req.store.find("projects", "projectId", elsewhere.get("projectId"));
                    check.put("tips", "该客户已在" + (project == null ? "其他项目" : project.getString("projectName"))
                            + "登记过，确定在本项目录单吗？");
                }
                return Reply.data(check);
            }
        });
        server.on("/zhuchang/v1/order/saveOrder", new Handler() {
            @Override
            public Reply handle(Req req) {
                String projectId = req.param("projectId", "");
                String mobile = req.param("customerMobile", "");
                JSONObject project = req.store.find("projects", "projectId", projectId);
                if (project == null) {
                    return Reply.fail("40002", "项目不存在");
                }
                if (!MOBILE.matcher(mobile).matches()) {
                    return Reply.fail("40001", "请输入正确的手机号");
                }
                if (openOrder(req.store, projectId, mobile) != null) {
                    return Reply.fail("40003", "该客户在本项目已有进行中的订单，不能重复录单");
                }
                String name = req.param("customerName");
                int sex = req.intParam("customerSex", 0);
                int channel = req.intParam("channel", 0);
                if (name == null) {
                    // buy again: the customer is the one who bought in this project before
                    JSONObject before = null;
                    for (JSONObject o : req.store.where(ORDERS, "customerMobile", mobile, "projectId", projectId)) {
                        if (status(o) >= 22) {
                            before = o;
                        }
                    }
                    if (before == null) {
                        return Reply.fail("40004", "请填写客户信息");
                    }
                    name = before.getString("customerName");
                    sex = before.getIntValue("customerSex");
                    channel = before.getJSONObject("channel").getIntValue("value");
                } else if (!CHINESE.matcher(name).matches()) {
                    return Reply.fail("40005", "客户姓名只允许输入中文，至少2个字");
                } else if (sex != 1 && sex != 2) {
                    return Reply.fail("40006", "请选择客户性别");
                } else if (channel < 1 || channel >= CHANNEL_DESC.length) {
                    return Reply.fail("40007", "请选择客户渠道");
                }
                JSONObject worker = worker(req);
                JSONObject order = new JSONObject(true);
                order.put("orderId", String.valueOf(req.store.nextId(ORDERS, "orderId")));
                order.put("projectId", project.get("projectId"));
                order.put("workerId", req.param("workerId", ""));
                order.put("customerId", "C" + order.getString("orderId"));
                order.put("customerName", name);
                order.put("customerMobile", mobile);
                order.put("customerSex", sex);
                order.put("channel", valueDesc(channel, CHANNEL_DESC[channel]));
                order.put("peopleName", "");
                order.put("peopleMobile", "");
                order.put("branchName", "");
                setStatus(order, 12);
                order.put("discountId", "");
                order.put("disCountContent", "");
                order.put("receivable", 0);
                order.put("gzdh", "GZ" + order.getString("orderId"));
                order.put("reportTime", "");
                order.put("reportConfirmTime", "");
                order.put("seeTime", Store.now());
                order.put("buyTime", "");
                order.put("layoutName", "");
                order.put("amount", 0);
                order.put("kxOrderNum", "");
                order.put("payOrders", new JSONArray());
                order.put("attachments", new JSONArray());
                order.put("logs", new JSONArray());
                addLog(order, worker, 1, "录单", "客户到访，看房有效");
                req.store.insert(ORDERS, order);
                JSONObject data = new JSONObject(true);
                data.put("orderId", order.getString("orderId"));
                data.put("discounts", packages(req.store, projectId));
                return Reply.data(data);
            }
        });
        server.on("/zhuchang/v1/order/discounts", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.list(packages(req.store, req.param("projectId", "")));
            }
        });
        server.on("/zhuchang/v1/order/comfirmDiscount", new OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                JSONObject pack = req.store.find(GROUP_BUYS, "discountId", req.param("discountId"));
                if (pack == null || pack.getIntValue("status") != 1 || !Store.same(pack.get("projectId"), order.get("projectId"))) {
                    return Reply.fail("40011", "该团购套餐不可选");
                }
                // changed while nothing is received (the receivable is the new package's)
                if ((order.getString("discountId").length() > 0 || status(order) != 12)
                        && (status(order) != 21 || received(req.store, order) > 0)) {
                    return Reply.fail("40012", "该订单已选择团购套餐");
                }
                order.put("discountId", pack.getString("discountId"));
                order.put("disCountContent", pack.getString("name") + "：" + pack.getString("content"));
                order.put("receivable", new BigDecimal(pack.getString("amount")).doubleValue());
                setStatus(order, 21);
                order.put("buyTime", Store.now());
                addLog(order, worker(req), 2, "团购", "选择团购套餐：" + pack.getString("name"));
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/order/updateOrderBuy", new OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                if (status(order) != 12) {
                    return Reply.fail("40013", "该订单已" + statusDesc(order) + "，不能标记为无购房意向");
                }
                order.put("fullStatus", valueDesc(13, STATUS_DESC[13]));
                addLog(order, worker(req), 4, "客户状态", "客户无购房意向");
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/order/queryPayInfo", new OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                JSONObject info = new JSONObject(true);
                info.put("receivable", order.getDoubleValue("receivable"));
                info.put("received", received(req.store, order));
                info.put("discountStr", order.getString("disCountContent"));
                info.put("paymentOrder", order.getString("kxOrderNum"));
                return Reply.data(info);
            }
        });
        server.on("/zhuchang/v1/order/queryPayOrder", new OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                return Reply.list(pays(req.store, order));
            }
        });
        server.on("/zhuchang/v1/order/createOneCode", new OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                if (status(order) != 21) {
                    return Reply.fail("40021", "请先选择团购套餐再收款");
                }
                BigDecimal amount;
                try {
                    amount = new BigDecimal(req.param("amount", "").trim());
                } catch (NumberFormatException e) {
                    return Reply.fail("40022", "请输入正确的收款金额");
                }
                if (amount.signum() <= 0) {
                    return Reply.fail("40022", "请输入正确的收款金额");
                }
                BigDecimal open = BigDecimal.valueOf(order.getDoubleValue("receivable"))
                        .subtract(BigDecimal.valueOf(received(req.store, order)))
                        .subtract(BigDecimal.valueOf(sum(req.store, order, false)));
                if (amount.compareTo(open) > 0) {
                    return Reply.fail("40023", "收款金额不能大于未收金额（" + open.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "元）");
                }
                JSONObject project = req.store.find("projects", "projectId", order.get("projectId"));
                JSONObject worker = worker(req);
                String othersName = req.param("othersName", "");
                JSONObject p = new JSONObject(true);
                p.put("paymentOrder", req.store.dailyNo(PAYMENTS, "paymentOrder", "SK", 3));
                p.put("workerId", req.param("workerId", ""));
                p.put("skName", worker == null ? "" : worker.getString("name"));
                p.put("projectId", order.get("projectId"));
                p.put("projectName", project == null ? "" : project.getString("projectName"));
                p.put("projectType", 1);
                p.put("fundsItemId", "1");
                p.put("fundsName", "团购费");
                p.put("amount", amount.doubleValue());
                p.put("payMode", 3);
                p.put("cusName", order.getString("customerName"));
                p.put("propertyAddress", project == null ? "" : project.getString("projectName"));
                p.put("tradeNumber", "T" + System.currentTimeMillis());
                p.put("remark", "");
                p.put("status", "unpaid");
                p.put("relationStatus", 0);
                p.put("orderId", order.getString("orderId"));
                p.put("othersName", othersName);
                p.put("createDate", Store.now());
                req.store.insert(PAYMENTS, p);
                order.getJSONArray("payOrders").add(p.getString("paymentOrder"));
                order.put("kxOrderNum", p.getString("paymentOrder"));
                JSONObject code = new JSONObject(true);
                code.put("paymentOrder", p.getString("paymentOrder"));
                code.put("payNo", p.getString("paymentOrder"));
                code.put("tradeNumber", p.getString("tradeNumber"));
                return Reply.data(code);
            }
        });
        server.on("/zhuchang/v1/order/completePayOrder", new OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                String paymentOrder = req.param("paymentOrder", "");
                JSONObject p = req.store.find(PAYMENTS, "paymentOrder", paymentOrder);
                if (p == null || !Store.holds(order.get("payOrders"), paymentOrder)) {
                    return Reply.fail("40031", "收款单不存在");
                }
                if (!"paid".equals(p.getString("status"))) {
                    return Reply.fail("40032", "顾客尚未完成付款，请确认付款后再完成收款");
                }
                if (!p.getBooleanValue("completed")) {
                    p.put("completed", true);
                    String who = p.getString("othersName");
                    addLog(order, worker(req), 3, "收款", "收款" + money(p.getDoubleValue("amount")) + "元"
                            + (who == null || who.length() == 0 ? "" : "（" + who + "代付）"));
                }
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/order/normalOrderList", new Handler() {
            @Override
            public Reply handle(Req req) {
                final String projectId = req.param("projectId", "");
                final String keywords = req.param("keywords", "").trim();
                final int orderStatus = req.intParam("orderStatus", -1);
                List<JSONObject> found = req.store.filter(ORDERS, new Store.Match() {
                    @Override
                    public boolean test(JSONObject o) {
                        if (!Store.same(o.get("projectId"), projectId)) {
                            return false;
                        }
                        if (orderStatus != -1 && status(o) != orderStatus) {
                            return false;
                        }
                        return keywords.length() == 0 || o.getString("customerName").contains(keywords)
                                || o.getString("customerMobile").contains(keywords) || o.getString("orderId").contains(keywords);
                    }
                });
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject o : newestFirst(found)) {
                    rows.add(listBean(req.store, o));
                }
                return Reply.page(rows, req.intParam("pageNo", 1), req.intParam("pageSize", 10));
            }
        });
        server.on("/zhuchang/v1/order/orderDetail", new OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                return Reply.data(detailBean(req.store, order));
            }
        });
        server.on("/zhuchang/v1/order/uploadAttachment", new OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                int type = req.intParam("type", 0);
                if (type < 1 || type >= ATTACHMENT_KINDS.length) {
                    return Reply.fail("40041", "附件类型不正确");
                }
                String[] urls = req.param("url", "").split(",");
                String[] names = req.param("name", "").split(",");
                if (urls.length == 0 || urls[0].trim().length() == 0) {
                    return Reply.fail("40042", "请先上传附件");
                }
                for (String url : urls) {
                    if (req.store.file(url.trim()) == null) {
                        return Reply.fail("40043", "附件未上传成功，请重新上传");
                    }
                }
                if (count(order, type) + urls.length > MAX_ATTACHMENTS) {
                    return Reply.fail("40044", ATTACHMENT_KINDS[type] + "最多只能上传" + MAX_ATTACHMENTS + "张");
                }
                JSONArray attachments = order.getJSONArray("attachments");
                for (int i = 0; i < urls.length; i++) {
                    JSONObject a = new JSONObject(true);
                    a.put("url", FILE_HOST + urls[i].trim());
                    a.put("name", i < names.length ? names[i] : "");
                    a.put("type", valueDesc(type, ATTACHMENT_KINDS[type]));
                    attachments.add(a);
                }
                addLog(order, worker(req), 5, "附件", "上传" + ATTACHMENT_KINDS[type] + urls.length + "张");
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/order/queryByContractNote", new OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                JSONObject note = req.store.find(NOTES, "contractNoteNo", req.param("contractNoteNo", "").trim());
                JSONObject bean = new JSONObject(true);
                if (note == null) {
                    bean.put("canConnect", 0);
                    bean.put("massage", "未查询到该成交单，请核对成交单号");
                    return Reply.data(bean);
                }
                bean.putAll(note);
                bean.remove("connectedOrderId");
                bean.remove("agentWorkerId");
                String linked = note.getString("connectedOrderId");
                if (!Store.same(note.get("projectId"), order.get("projectId"))) {
                    bean.put("canConnect", 0);
                    bean.put("massage", "该成交单不属于本项目，不能关联");
                } else if (linked != null && linked.length() > 0) {
                    bean.put("canConnect", 0);
                    bean.put("massage", "该成交单已关联订单" + linked);
                } else {
                    bean.put("canConnect", clientsHold(note, order.getString("customerMobile")) ? 1 : 2);
                    bean.put("massage", "");
                }
                return Reply.data(bean);
            }
        });
        server.on("/zhuchang/v1/order/connectContractNote", new OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                JSONObject note = req.store.find(NOTES, "contractNoteNo", req.param("contractNoteNo", "").trim());
                if (note == null || !Store.same(note.get("projectId"), order.get("projectId"))) {
                    return Reply.fail("40051", "成交单不存在或不属于本项目");
                }
                String linked = note.getString("connectedOrderId");
                if (linked != null && linked.length() > 0) {
                    return Reply.fail("40052", "该成交单已关联订单" + linked);
                }
                if (status(order) != 21 || received(req.store, order) < order.getDoubleValue("receivable")) {
                    return Reply.fail("40053", "订单款项未收齐，不能关联成交单");
                }
                note.put("connectedOrderId", order.getString("orderId"));
                order.put("cjId", note.getString("cjId"));
                order.put("cjGzdh", note.getString("contractNoteNo"));
                order.put("cjDjrWorkerId", note.getString("agentWorkerId"));
                order.put("cjDjrWorkerName", note.getString("agentName"));
                order.put("cjDjrDept", note.getString("agentDept"));
                order.put("amount", new BigDecimal(note.getString("dealAmount")).doubleValue());
                order.put("layoutName", note.getString("dealPrototype"));
                setStatus(order, 22);
                addLog(order, worker(req), 6, "成交", "关联成交单" + note.getString("contractNoteNo"));
                return Reply.ok();
            }
        });
    }

    /** Where an uploaded file is shown from: any host serves the stored key (FilesApi). */
    static final String FILE_HOST = "http://img.example/";

    static JSONObject openOrder(Store store, String projectId, String mobile) {
        for (JSONObject o : store.where(ORDERS, "customerMobile", mobile, "projectId", projectId)) {
            int s = status(o);
            if ((s == 12 && fullStatus(o) != 13) || s == 21) {
                return o;
            }
        }
        return null;
    }

    static int status(JSONObject order) {
        return order.getJSONObject("orderStatus").getIntValue("value");
    }

    static int fullStatus(JSONObject order) {
        return order.getJSONObject("fullStatus").getIntValue("value");
    }

    static String statusDesc(JSONObject order) {
        return order.getJSONObject("orderStatus").getString("desc");
    }

    /** The sum of the order's paid payments. */
    static double received(Store store, JSONObject order) {
        return sum(store, order, true);
    }

    /** The sum of the order's paid payments, or (paid false) of its payment codes not yet paid. */
    private static double sum(Store store, JSONObject order, boolean paid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject p : orderPayments(store, order)) {
            if ("paid".equals(p.getString("status")) == paid) {
                sum = sum.add(BigDecimal.valueOf(p.getDoubleValue("amount")));
            }
        }
        return sum.doubleValue();
    }

    private static List<JSONObject> orderPayments(Store store, JSONObject order) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray ids = order.getJSONArray("payOrders");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject p = store.find(PAYMENTS, "paymentOrder", ids.get(i));
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    /** The order's payments as CommonOrderDetailBean.PaysEntity (status 1 paid, 0 not yet). */
    private static List<JSONObject> pays(Store store, JSONObject order) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : orderPayments(store, order)) {
            JSONObject pay = new JSONObject(true);
            pay.put("paymentOrder", p.getString("paymentOrder"));
            pay.put("transCode", p.getString("paymentOrder"));
            pay.put("amount", p.getDoubleValue("amount"));
            pay.put("status", "paid".equals(p.getString("status")) ? 1 : 0);
            pay.put("othersName", p.getString("othersName") == null ? "" : p.getString("othersName"));
            pay.put("fhStatus", p.getIntValue("relationStatus") == 1 ? 3 : 0);
            pay.put("hasDj", p.getIntValue("relationStatus") == 1);
            pay.put("payTime", p.getString("payDate"));
            out.add(pay);
        }
        return out;
    }

    private static List<JSONObject> packages(Store store, String projectId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : store.where(GROUP_BUYS, "projectId", projectId, "status", 1)) {
            JSONObject bean = new JSONObject(true);
            bean.put("discountId", p.getString("discountId"));
            bean.put("name", p.getString("name"));
            bean.put("amount", p.getString("amount"));
            bean.put("content", p.getString("content"));
            out.add(bean);
        }
        return out;
    }

    private static int count(JSONObject order, int type) {
        int n = 0;
        JSONArray attachments = order.getJSONArray("attachments");
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.getJSONObject(i).getJSONObject("type").getIntValue("value") == type) {
                n++;
            }
        }
        return n;
    }

    private static boolean clientsHold(JSONObject note, String mobile) {
        JSONArray clients = note.getJSONArray("clients");
        for (int i = 0; clients != null && i < clients.size(); i++) {
            if (Store.same(clients.getJSONObject(i).get("phone"), mobile)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject listBean(Store store, JSONObject o) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", o.getString("orderId"));
        for (String f : new String[]{"customerName", "customerMobile", "peopleName", "peopleMobile", "branchName", "channel",
                "orderStatus", "discountId", "disCountContent", "receivable"}) {
            bean.put(f, o.get(f));
        }
        bean.put("received", received(store, o));
        return bean;
    }

    static JSONObject detailBean(Store store, JSONObject o) {
        JSONObject bean = new JSONObject(true);
        bean.putAll(o);
        bean.remove("payOrders");
        bean.remove("workerId");
        JSONObject project = store.find("projects", "projectId", o.get("projectId"));
        bean.put("projectName", project == null ? "" : project.getString("projectName"));
        double received = received(store, o);
        bean.put("received", received);
        bean.put("uncollected", BigDecimal.valueOf(o.getDoubleValue("receivable")).subtract(BigDecimal.valueOf(received)).doubleValue());
        bean.put("pays", pays(store, o));
        bean.put("seeAttCount", MAX_ATTACHMENTS - count(o, 1));
        bean.put("rcAttCount", MAX_ATTACHMENTS - count(o, 2));
        bean.put("rGAttCount", MAX_ATTACHMENTS - count(o, 3));
        List<JSONObject> logs = new ArrayList<JSONObject>();
        JSONArray stored = o.getJSONArray("logs");
        for (int i = stored.size() - 1; i >= 0; i--) {
            logs.add(stored.getJSONObject(i));
        }
        bean.put("logs", logs);
        return bean;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> orders) {
        List<JSONObject> sorted = new ArrayList<JSONObject>(orders);
        Collections.sort(sorted, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.valueOf(b.getString("orderId")).compareTo(Long.valueOf(a.getString("orderId")));
            }
        });
        return sorted;
    }

    static void addLog(JSONObject order, JSONObject worker, int type, String typeDesc, String content) {
        JSONObject log = new JSONObject(true);
        log.put("content", content);
        log.put("createDate", Store.now());
        log.put("createName", worker == null ? "" : worker.getString("name"));
        log.put("type", valueDesc(type, typeDesc));
        order.getJSONArray("logs").add(log);
    }

    static JSONObject valueDesc(int value, String desc) {
        return Store.labelled(value, "desc", desc);
    }

    /** Sets the order's status and full status. */
    private static void setStatus(JSONObject order, int status) {
        order.put("orderStatus", valueDesc(status, STATUS_DESC[status]));
        order.put("fullStatus", valueDesc(status, STATUS_DESC[status]));
    }

    /** The worker a call is for: the workerId parameter, else the signed-in one. */
    static JSONObject worker(Req req) {
        JSONObject w = req.store.find("workers", "workerId", req.param("workerId", ""));
        return w != null ? w : req.worker();
    }

    /** A call about the order that the parameter orderId names (fails with 40000 when there is none). */
    abstract static class OnOrder extends Handler.Stored {
        OnOrder() {
            super(ORDERS, "orderId", "orderId", "40000", "订单不存在");
        }
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
