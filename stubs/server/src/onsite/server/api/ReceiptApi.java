/*
 * Registers handlers for gateway service 40012 and a few plain paths on the server, and keeps
 * payment orders and paper receipts as JSON objects in the shared store, changing them in place. A
 * payment order starts unpaid (70001) and is marked paid only through /_payer/pay. It is then
 * registered against a receipt, either a blank form the printer fills (70010) or written-out
 * receipts (70013). For 70013, the receipt balances must equal, in BigDecimal, the remaining
 * payment amounts plus any dqJson sums drawn onto other paid, unregistered orders. The pay-code
 * and barcode pictures are drawn here as greyscale PNGs rather than fetched from a payment
 * provider.
 */
package onsite.server.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;
import onsite.server.Store;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Receipts and payments (com.belrario.receipt): the gateway operations of service 40012 on
 * /funds/mainremote/v2 and /aicp/mainremote, /zhuchang/v1/reportContact/isTcrOrFzr, the pay-code
 * images, and the payer's side of a payment (POST /_payer/pay[?paymentOrder=...]).
 * <p>
 * Data (seed/receipt.json): "payments" (payment orders: status unpaid/paid; relationStatus 0 not yet
 * registered with a receipt, 1 registered), "paperReceipts" (pre-numbered paper receipts a worker
 * holds: status "blank" forms that the Bluetooth printer fills, "issued" ones written out with payer
 * and money, "linked" once they cover payments), "fundsItems", "trackingNumbers" (跟踪单号), and the
 * fields "payee" and "tcrOrFzrIds" added to the core's "projects".
 * <p>
 * A payment is covered by receipts when registered. Re-issuing (换开): the receipts chosen total more
 * than the payments; the surplus is drawn onto other unregistered payments (dqJson rows, each at most
 * that payment's remaining amount), so receipts = payments + drawn.
 */
public class ReceiptApi {

    static final String SERVICE = "40012";
    private static final String[] PAY_MODES = {"", "微信", "支付宝", "POS刷卡"};

    public static void register(OnSiteServer server) {
        // 70001: a new payment order, unpaid until the payer pays it (POST /_payer/pay).
        server.operation(SERVICE, "70001", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject b = req.msgBody();
                double amount = number(b.getString("amount"));
                if (amount <= 0) {
                    return Reply.fail("70011", "收款金额不正确");
                }
                JSONObject fundsItem = req.store.find("fundsItems", "id", b.getString("fundsItemId"));
                if (fundsItem == null) {
                    return Reply.fail("70012", "请选择款项类型");
                }
                if (isEmpty(b.getString("cusName"))) {
                    return Reply.fail("70013", "请输入客户姓名");
                }
                if (b.getIntValue("payOther") == 1 && isEmpty(b.getString("otherName"))) {
                    return Reply.fail("70014", "请输入代付人姓名");
                }
                int projectType = b.getIntValue("projectType");
                JSONObject project = null;
                if (projectType == 1 || projectType == 2) {
                    project = req.store.find("projects", "projectId", b.get("projectId"));
                    if (project == null || project.getString("payee") == null) {
                        return Reply.fail("70015", "该项目不能收款");
                    }
                }
                String workerId = workerId(req);
                JSONObject worker = req.store.find("workers", "workerId", workerId);
                JSONObject p = new JSONObject(true);
                p.put("paymentOrder", req.store.dailyNo("payments", "paymentOrder", "SK", 3));
                p.put("workerId", workerId);
                p.put("skName", worker != null ? worker.getString("name") : b.getString("workerName"));
                p.put("projectId", project != null ? project.get("projectId") : 0);
                p.put("projectName", project != null ? project.getString("projectName") : "");
                p.put("projectType", projectType);
                p.put("fundsItemId", fundsItem.getString("id"));
                p.put("fundsName", fundsItem.getString("name"));
                p.put("amount", amount);
                p.put("payMode", b.getIntValue("payMode"));
                p.put("receiveType", b.getIntValue("receiveType"));
                p.put("payOther", b.getIntValue("payOther"));
                p.put("otherName", b.getString("otherName"));
                p.put("cusName", b.getString("cusName"));
                p.put("propertyAddress", project != null ? project.getString("projectName") : "");
                p.put("tradeNumber", "");
                p.put("remark", "");
                p.put("companyName", project != null ? project.getString("payee") : "乐居房产经纪有限公司");
                p.put("status", "unpaid");
                p.put("relationStatus", 0);
                req.store.insert("payments", p);
                JSONObject sumit = new JSONObject(true);
                sumit.put("paymentOrder", p.getString("paymentOrder"));
                sumit.put("amount", money(amount));
                sumit.put("companyName", p.getString("companyName"));
                return Reply.wrapped(sumit);
            }
        });
        // 70002: the WeChat/Alipay code of an unpaid order; its image is served by qr_code.img.
        server.operation(SERVICE, "70002", new OnPayment() {
            @Override
            protected Reply handle(Req req, JSONObject p) {
                if ("paid".equals(p.getString("status"))) {
                    return Reply.fail("70021", "该收款单已付款");
                }
                String url = "https://pay.example/qr/" + p.getString("paymentOrder");
                p.put("codeUrl", url);
                JSONObject o = new JSONObject(true);
                o.put("url", url);
                return Reply.wrapped(o);
            }
        });
        // 70005: the pay status; success only once paid.
        server.operation(SERVICE, "70005", new OnPayment() {
            @Override
            protected Reply handle(Req req, JSONObject p) {
                if (!"paid".equals(p.getString("status"))) {
                    return Reply.fail("70051", "等待付款");
                }
                JSONObject r = new JSONObject(true);
                r.put("paymentOrder", p.getString("paymentOrder"));
                r.put("amount", p.getDoubleValue("amount"));
                r.put("payMode", payModeName(p));
                r.put("payDate", p.getString("payDate"));
                return Reply.wrapped(r);
            }
        });
        // 70003: projects that take payments, by name.
        server.operation(SERVICE, "70003", new Handler() {
            @Override
            public Reply handle(Req req) {
                String keyWords = req.msgBody().getString("keyWords");
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject project : req.store.list("projects")) {
                    String name = project.getString("projectName");
                    if (project.getString("payee") != null && name != null
                            && (isEmpty(keyWords) || name.contains(keyWords))) {
                        JSONObject house = new JSONObject(true);
                        house.put("projectId", project.get("projectId"));
                        house.put("name", name);
                        list.add(house);
                    }
                }
                return Reply.wrapped(list);
            }
        });
        server.operation(SERVICE, "70006", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.wrapped(req.store.all("fundsItems"));
            }
        });
        // 70007: the worker's tracking numbers.
        server.operation(SERVICE, "70007", new Handler() {
            @Override
            public Reply handle(Req req) {
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject t : req.store.where("trackingNumbers", "workerId", workerId(req))) {
                    JSONObject g = new JSONObject(true);
                    g.put("gzdh", t.getString("gzdh"));
                    g.put("cjlx", t.getString("cjlx"));
                    g.put("cjlxZl", t.getIntValue("cjlxZl"));
                    g.put("wymc", t.getString("wymc"));
                    list.add(g);
                }
                return Reply.wrapped(list);
            }
        });
        // 70008: the receipt details of a payment that is not a new-house one; answers what to print.
        server.operation(SERVICE, "70008", new OnPayment() {
            @Override
            protected Reply handle(Req req, JSONObject p) {
                JSONObject b = req.msgBody();
                if (p.getIntValue("relationStatus") == 1) {
                    return Reply.fail("70081", "该款项已登记收据");
                }
                JSONObject fundsItem = req.store.find("fundsItems", "id", b.getString("fundsItemId"));
                if (fundsItem == null) {
                    return Reply.fail("70012", "请选择款项类型");
                }
                if (isEmpty(b.getString("cusName"))) {
                    return Reply.fail("70013", "请输入客户姓名");
                }
                String tradeNumber = b.getString("tradeNumber");
                if (!isEmpty(tradeNumber) && req.store.find("trackingNumbers", "gzdh", tradeNumber) == null) {
                    return Reply.fail("70082", "跟踪单号不存在");
                }
                p.put("fundsItemId", fundsItem.getString("id"));
                p.put("fundsName", fundsItem.getString("name"));
                p.put("cusName", b.getString("cusName"));
                p.put("tradeNumber", tradeNumber == null ? "" : tradeNumber);
                p.put("propertyAddress", b.getString("propertyAddress") == null ? "" : b.getString("propertyAddress"));
                return Reply.wrapped(printerReceipt(p));
            }
        });
        // 70018 (both gateways): what the Bluetooth printer prints for a paid payment.
        server.operation(SERVICE, "70018", new OnPayment() {
            @Override
            protected Reply handle(Req req, JSONObject p) {
                if (!"paid".equals(p.getString("status"))) {
                    return Reply.fail("70181", "该收款单尚未付款");
                }
                return Reply.wrapped(printerReceipt(p));
            }
        });
        // 70009: the worker's blank receipt forms.
        server.operation(SERVICE, "70009", new Handler() {
            @Override
            public Reply handle(Req req) {
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject r : req.store.where("paperReceipts", "workerId", workerId(req), "status", "blank")) {
                    list.add(printReceipt(r));
                }
                return Reply.wrapped(list);
            }
        });
        // 70020: a blank form by its number.
        server.operation(SERVICE, "70020", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject r = blank(req);
                if (r == null) {
                    return Reply.fail("70201", "未找到可用的收据");
                }
                return Reply.wrapped(printReceipt(r));
            }
        });
        // 70010: the printed form covers the payment.
        server.operation(SERVICE, "70010", new OnPayment() {
            @Override
            protected Reply handle(Req req, JSONObject p) {
                if (p.getIntValue("relationStatus") == 1) {
                    return Reply.fail("70081", "该款项已登记收据");
                }
                JSONObject r = blank(req);
                if (r == null) {
                    return Reply.fail("70201", "未找到可用的收据");
                }
                r.put("status", "linked");
                r.put("payer", p.getString("cusName"));
                r.put("money", p.getDoubleValue("amount"));
                r.put("balance", 0.0);
                r.put("paymentOrders", p.getString("paymentOrder"));
                register(p, r.getString("receiptNo"), null);
                return Reply.wrapped(glSj(Collections.singletonList(p), r.getString("receiptNo"), null));
            }
        });
        // 70011: the worker's written-out receipts not yet used up.
        server.operation(SERVICE, "70011", new Handler() {
            @Override
            public Reply handle(Req req) {
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject r : req.store.where("paperReceipts", "workerId", workerId(req), "status", "issued")) {
                    list.add(receiptLis(r));
                }
                return Reply.wrapped(list);
            }
        });
        // 70012: a written-out receipt by its number (anyone's).
        server.operation(SERVICE, "70012", new Handler() {
            @Override
            public Reply handle(Req req) {
                String no = req.msgBody().getString("receiptNo");
                JSONObject r = req.store.find("paperReceipts", "receiptNo", no);
                if (r == null || !"issued".equals(r.getString("status"))) {
                    return Reply.fail("70121", "未找到收据" + no);
                }
                return Reply.wrapped(receiptLis(r));
            }
        });
        // 70013: written-out receipts cover payments, the surplus drawn onto others (dqJson rows).
        server.operation(SERVICE, "70013", new Handler() {
            @Override
            public Reply handle(Req req) {
                return link(req);
            }
        });
        // 70014: the payment's remark.
        server.operation(SERVICE, "70014", new OnPayment() {
            @Override
            protected Reply handle(Req req, JSONObject p) {
                String remark = req.msgBody().getString("remark");
                p.put("remark", remark == null ? "" : remark);
                return Reply.ok();
            }
        });
        // 70015: unregistered payments (by number) that a surplus can be drawn onto.
        server.operation(SERVICE, "70015", new Handler() {
            @Override
            public Reply handle(Req req) {
                String number = req.msgBody().getString("number");
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject p : req.store.list("payments")) {
                    double remaining = remaining(p);
                    if ("paid".equals(p.getString("status")) && p.getIntValue("relationStatus") == 0 && remaining > 0
                            && !isEmpty(number) && p.getString("paymentOrder").contains(number)) {
                        JSONObject d = new JSONObject(true);
                        d.put("receiptNo", p.getString("paymentOrder"));
                        d.put("balance", remaining);
                        list.add(d);
                    }
                }
                return Reply.wrapped(list);
            }
        });
        // 70004 / 70022 (on /aicp/mainremote): my / the site's payments, not yet registered (qryType 1) or registered (2).
        Handler receivables = new Handler() {
            @Override
            public Reply handle(Req req) {
                return receivables(req, "70022".equals(req.methodCode()));
            }
        };
        server.operation(SERVICE, "70004", receivables);
        server.operation(SERVICE, "70022", receivables);
        // Whether the signed-in worker is the project's commission taker or person in charge ("true"/"false").
        server.on("/zhuchang/v1/reportContact/isTcrOrFzr", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject worker = req.worker();
                String workerId = worker != null ? worker.getString("workerId") : req.header("OpId");
                if (isEmpty(workerId)) {
                    return Reply.loggedOut();
                }
                JSONObject project = req.store.find("projects", "projectId", req.param("projectId", ""));
                boolean is = project != null && Store.holds(project.get("tcrOrFzrIds"), workerId);
                return Reply.data(String.valueOf(is));
            }
        });
        // The payer: marks an unpaid order paid (what the customer's scan or the POS does); without a
        // paymentOrder, the newest unpaid one.
        server.on("/_payer/pay", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject p = null;
                String order = req.param("paymentOrder", "");
                for (JSONObject o : req.store.list("payments")) {
                    if (order.length() > 0 ? order.equals(o.getString("paymentOrder")) : !"paid".equals(o.getString("status"))) {
                        p = o;
                    }
                }
                if (p == null) {
                    return noPayment().withStatus(404);
                }
                if (!"paid".equals(p.getString("status"))) {
                    p.put("status", "paid");
                    p.put("payDate", Store.now());
                }
                return Reply.data(p);
            }
        });
        server.on("/funds/mainremote/qr_code.img", new Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                JSONObject p = req.store.find("payments", "codeUrl", req.param("code_url", ""));
                if (p == null) {
                    return Reply.fail("404", "no such code").withStatus(404);
                }
                return Reply.bytes(200, "image/png", codeImage(p.getString("codeUrl")));
            }
        });
        server.on("/funds/mainremote/one_codeV2.img", new Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                String order = req.param("order", "");
                if (order.length() == 0) {
                    return Reply.fail("404", "no order").withStatus(404);
                }
                return Reply.bytes(200, "image/png", barcode(order));
            }
        });
    }

    // ---------------------------------------------------------------- operations

    private static Reply receivables(Req req, boolean site) {
        final JSONObject b = req.msgBody();
        final String workerId = workerId(req);
        final int qryType = b.getIntValue("qryType");
        final boolean all = site && b.getIntValue("isJyOrTc") == 1;
        final List<String> projects = split(b.getString("xmIds"));
        List<JSONObject> found = req.store.filter("payments", new Store.Match() {
            @Override
            public boolean test(JSONObject p) {
                if (!"paid".equals(p.getString("status")) || p.getIntValue("relationStatus") != (qryType == 2 ? 1 : 0)) {
                    return false;
                }
                boolean own = Store.same(p.get("workerId"), workerId);
                if (p.getIntValue("projectType") >= 3) {
                    // second-hand and other payments belong to no project: only their taker sees them
                    return own;
                }
                if (!projects.isEmpty() && !projects.contains(p.getString("projectId"))) {
                    return false;
                }
                return own || all;
            }
        });
        final String dateField = qryType == 2 ? "insertDate" : "payDate";
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject c) {
                return String.valueOf(c.getString(dateField)).compareTo(String.valueOf(a.getString(dateField)));
            }
        });
        List<JSONObject> page = new ArrayList<JSONObject>();
        for (JSONObject p : Store.page(found, Math.max(1, b.getIntValue("pageNo")), b.getIntValue("pageSize"))) {
            page.add(receiptInfo(p));
        }
        return Reply.wrapped(page);
    }

    private static Reply link(Req req) {
        JSONObject b = req.msgBody();
        List<JSONObject> receipts = new ArrayList<JSONObject>();
        for (String no : split(b.getString("receiptNos"))) {
            JSONObject r = req.store.find("paperReceipts", "receiptNo", no);
            if (r == null || !"issued".equals(r.getString("status"))) {
                return Reply.fail("70121", "收据" + no + "不可关联");
            }
            receipts.add(r);
        }
        List<JSONObject> payments = new ArrayList<JSONObject>();
        for (String order : split(b.getString("paymentOrders"))) {
            JSONObject p = req.store.find("payments", "paymentOrder", order);
            if (p == null || !"paid".equals(p.getString("status"))) {
                return noPayment();
            }
            if (p.getIntValue("relationStatus") == 1) {
                return Reply.fail("70081", "款项" + order + "已登记收据");
            }
            payments.add(p);
        }
        if (receipts.isEmpty() || payments.isEmpty()) {
            return Reply.fail("70131", "请选择要关联的收据和款项");
        }
        JSONArray rows = dqRows(b.get("dqJson"));
        BigDecimal receiptTotal = BigDecimal.ZERO;
        for (JSONObject r : receipts) {
            receiptTotal = receiptTotal.add(decimal(r.getDoubleValue("balance")));
        }
        BigDecimal payTotal = BigDecimal.ZERO;
        for (JSONObject p : payments) {
            payTotal = payTotal.add(decimal(remaining(p)));
        }
        BigDecimal drawn = BigDecimal.ZERO;
        List<JSONObject> drawnOn = new ArrayList<JSONObject>();
        List<BigDecimal> drawnMoney = new ArrayList<BigDecimal>();
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            String order = row.getString("accessNumbers");
            JSONObject p = req.store.find("payments", "paymentOrder", order);
            if (p == null || payments.contains(p) || p.getIntValue("relationStatus") == 1 || !"paid".equals(p.getString("status"))) {
                return Reply.fail("70132", "第" + (i + 1) + "项款项不可调取");
            }
            BigDecimal m = new BigDecimal(String.valueOf(number(row.getString("accessMoney"))));
            if (m.signum() <= 0 || m.compareTo(decimal(remaining(p))) > 0) {
                return Reply.fail("70133", "第" + (i + 1) + "项调取金额超出可调取金额");
            }
            drawn = drawn.add(m);
            drawnOn.add(p);
            drawnMoney.add(m);
        }
        if (receiptTotal.compareTo(payTotal.add(drawn)) != 0) {
            return Reply.fail("70134", "收据金额" + money(receiptTotal.doubleValue()) + "与收款金额"
                    + money(payTotal.add(drawn).doubleValue()) + "不一致");
        }
        String receiptNos = join(receipts, "receiptNo");
        JSONObject dq = null;
        if (!drawnOn.isEmpty()) {
            dq = new JSONObject(true);
            dq.put("accessNumbers", join(drawnOn, "paymentOrder"));
            dq.put("accessMoney", money(drawn.doubleValue()));
        }
        for (JSONObject r : receipts) {
            r.put("status", "linked");
            r.put("balance", 0.0);
            r.put("paymentOrders", join(payments, "paymentOrder"));
        }
        for (JSONObject p : payments) {
            register(p, receiptNos, dq);
        }
        for (int i = 0; i < drawnOn.size(); i++) {
            JSONObject p = drawnOn.get(i);
            BigDecimal covered = decimal(p.getDoubleValue("covered")).add(drawnMoney.get(i));
            p.put("covered", covered.doubleValue());
            p.put("receiptNo", p.getString("receiptNo") == null ? receiptNos : p.getString("receiptNo") + "," + receiptNos);
            if (covered.compareTo(decimal(p.getDoubleValue("amount"))) >= 0) {
                register(p, p.getString("receiptNo"), null);
            }
        }
        return Reply.wrapped(glSj(payments, receiptNos, dq));
    }

    // ---------------------------------------------------------------- views

    private static JSONObject receiptInfo(JSONObject p) {
        JSONObject i = new JSONObject(true);
        i.put("paymentOrder", p.getString("paymentOrder"));
        i.put("receiptNo", p.getString("receiptNo"));
        i.put("payDate", p.getString("payDate"));
        i.put("insertDate", p.getString("insertDate"));
        i.put("tradeNumber", p.getString("tradeNumber"));
        i.put("fundsName", p.getString("fundsName"));
        i.put("amount", p.getDoubleValue("amount"));
        i.put("payMode", payModeName(p));
        i.put("cusName", p.getString("cusName"));
        i.put("propertyAddress", p.getString("propertyAddress"));
        i.put("remark", p.getString("remark"));
        i.put("projectType", p.getIntValue("projectType"));
        i.put("relationStatus", p.getIntValue("relationStatus"));
        i.put("dqJson", p.get("dqJson"));
        i.put("skName", p.getString("skName"));
        return i;
    }

    private static JSONObject printerReceipt(JSONObject p) {
        JSONObject r = new JSONObject(true);
        r.put("paymentOrder", p.getString("paymentOrder"));
        r.put("cusName", p.getString("cusName"));
        r.put("propertyAddress", p.getString("propertyAddress"));
        r.put("fundsName", p.getString("fundsName"));
        r.put("amount", p.getDoubleValue("amount"));
        r.put("openDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return r;
    }

    private static JSONObject printReceipt(JSONObject r) {
        JSONObject o = new JSONObject(true);
        o.put("number", r.getString("receiptNo"));
        return o;
    }

    private static JSONObject receiptLis(JSONObject r) {
        JSONObject o = new JSONObject(true);
        o.put("payer", r.getString("payer"));
        o.put("receiptNo", r.getString("receiptNo"));
        o.put("money", r.getDoubleValue("balance"));
        return o;
    }

    private static JSONObject glSj(List<JSONObject> payments, String receiptNos, JSONObject dq) {
        JSONObject first = payments.get(0);
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject p : payments) {
            total = total.add(decimal(p.getDoubleValue("amount")));
        }
        JSONObject g = new JSONObject(true);
        g.put("tradeNumber", first.getString("tradeNumber"));
        g.put("receiptNo", receiptNos);
        g.put("amount", total.doubleValue());
        g.put("fundsName", first.getString("fundsName"));
        g.put("propertyAddress", first.getString("propertyAddress"));
        g.put("cusName", first.getString("cusName"));
        JSONObject d = new JSONObject(true);
        d.put("accessNumbers", dq == null ? "" : dq.getString("accessNumbers"));
        d.put("accessMoney", dq == null ? "" : dq.getString("accessMoney"));
        g.put("dqJson", d);
        return g;
    }

    // ---------------------------------------------------------------- helpers

    private static void register(JSONObject p, String receiptNos, JSONObject dq) {
        p.put("relationStatus", 1);
        p.put("receiptNo", receiptNos);
        p.put("insertDate", Store.now());
        if (dq != null) {
            p.put("dqJson", dq);
        }
    }

    /** A gateway call about the payment that msgBody's paymentOrder names (fails as noPayment() when there is none). */
    private abstract static class OnPayment extends Handler.Stored {
        OnPayment() {
            super("payments", "paymentOrder", null, "70100", "收款单不存在");
        }

        @Override
        protected Object key(Req req) {
            return req.msgBody().getString("paymentOrder");
        }
    }

    /** The blank form that msgBody's receiptNo names, or null. */
    private static JSONObject blank(Req req) {
        JSONObject r = req.store.find("paperReceipts", "receiptNo", req.msgBody().getString("receiptNo"));
        return r != null && "blank".equals(r.getString("status")) ? r : null;
    }

    private static Reply noPayment() {
        return Reply.fail("70100", "收款单不存在");
    }

    /** The worker a gateway call is for: msgBody's workerId, else the OpId header. */
    private static String workerId(Req req) {
        String id = req.msgBody().getString("workerId");
        return isEmpty(id) ? req.header("OpId") : id;
    }

    private static double remaining(JSONObject p) {
        return decimal(p.getDoubleValue("amount")).subtract(decimal(p.getDoubleValue("covered"))).doubleValue();
    }

    private static String payModeName(JSONObject p) {
        int mode = p.getIntValue("payMode");
        return mode > 0 && mode < PAY_MODES.length ? PAY_MODES[mode] : "其他";
    }

    /** The dqJson rows as sent: a JSON array, or its text ("[]" from the receipt list). */
    private static JSONArray dqRows(Object value) {
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof String && ((String) value).trim().startsWith("[")) {
            return JSON.parseArray((String) value);
        }
        return new JSONArray();
    }


    private static List<String> split(String s) {
        List<String> list = new ArrayList<String>();
        if (s != null) {
            for (String part : s.split(",")) {
                if (part.trim().length() > 0) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    private static String join(List<JSONObject> items, String field) {
        StringBuilder sb = new StringBuilder();
        for (JSONObject o : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(o.getString(field));
        }
        return sb.toString();
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static BigDecimal decimal(double d) {
        return new BigDecimal(Double.toString(d));
    }

    /** 12000.0 as "12000", 0.5 as "0.5". */
    private static String money(double d) {
        return decimal(d).stripTrailingZeros().toPlainString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    // ---------------------------------------------------------------- images

    /**
     * The pay code's picture: a 25x25 matrix with the three corner finder squares and cells taken from the
     * SHA-1 of the code URL. It stands for the payment provider's QR code and is not scannable.
     */
    static byte[] codeImage(String text) throws Exception {
        int n = 25;
        boolean[][] cells = new boolean[n][n];
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                int bit = (y * n + x) % (hash.length * 8);
                cells[y][x] = ((hash[bit / 8] >> (bit % 8)) & 1) == 1;
            }
        }
        int[][] corners = {{0, 0}, {n - 7, 0}, {0, n - 7}};
        for (int[] c : corners) {
            for (int y = -1; y <= 7; y++) {
                for (int x = -1; x <= 7; x++) {
                    int cx = c[0] + x;
                    int cy = c[1] + y;
                    if (cx < 0 || cy < 0 || cx >= n || cy >= n) {
                        continue;
                    }
                    boolean ring = x == 0 || y == 0 || x == 6 || y == 6;
                    boolean core = x >= 2 && x <= 4 && y >= 2 && y <= 4;
                    cells[cy][cx] = x >= 0 && y >= 0 && x <= 6 && y <= 6 && (ring || core);
                }
            }
        }
        int scale = 8;
        int quiet = 4;
        int size = (n + 2 * quiet) * scale;
        byte[][] pixels = new byte[size][size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = x / scale - quiet;
                int my = y / scale - quiet;
                boolean dark = mx >= 0 && my >= 0 && mx < n && my < n && cells[my][mx];
                pixels[y][x] = (byte) (dark ? 0 : 255);
            }
        }
        return png(pixels);
    }

    private static final String CODE39_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. *";
    private static final String[] CODE39 = {
            "nnnwwnwnn", "wnnwnnnnw", "nnwwnnnnw", "wnwwnnnnn", "nnnwwnnnw", "wnnwwnnnn", "nnwwwnnnn", "nnnwnnwnw",
            "wnnwnnwnn", "nnwwnnwnn", "wnnnnwnnw", "nnwnnwnnw", "wnwnnwnnn", "nnnnwwnnw", "wnnnwwnnn", "nnwnwwnnn",
            "nnnnnwwnw", "wnnnnwwnn", "nnwnnwwnn", "nnnnwwwnn", "wnnnnnnww", "nnwnnnnww", "wnwnnnnwn", "nnnnwnnww",
            "wnnnwnnwn", "nnwnwnnwn", "nnnnnnwww", "wnnnnnwwn", "nnwnnnwwn", "nnnnwnwwn", "wwnnnnnnw", "nwwnnnnnw",
            "wwwnnnnnn", "nwnnwnnnw", "wwnnwnnnn", "nwwnwnnnn", "nwnnnnwnw", "wwnnnnwnn", "nwwnnnwnn", "nwnnwnwnn"};

    /** The POS one-code: the order number as a Code 39 barcode (characters outside Code 39 are left out). */
    static byte[] barcode(String order) throws Exception {
        StringBuilder text = new StringBuilder("*");
        for (char c : order.toUpperCase().toCharArray()) {
            if (CODE39_CHARS.indexOf(c) >= 0 && c != '*') {
                text.append(c);
            }
        }
        text.append('*');
        int narrow = 2;
        int wide = 5;
        List<Boolean> columns = new ArrayList<Boolean>();
        for (int q = 0; q < 10 * narrow; q++) {
            columns.add(false);
        }
        for (int i = 0; i < text.length(); i++) {
            String pattern = CODE39[CODE39_CHARS.indexOf(text.charAt(i))];
            for (int e = 0; e < pattern.length(); e++) {
                int width = pattern.charAt(e) == 'w' ? wide : narrow;
                for (int k = 0; k < width; k++) {
                    columns.add(e % 2 == 0);
                }
            }
            for (int k = 0; k < narrow; k++) {
                columns.add(false);
            }
        }
        for (int q = 0; q < 10 * narrow; q++) {
            columns.add(false);
        }
        int height = 120;
        byte[][] pixels = new byte[height][columns.size()];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < columns.size(); x++) {
                boolean dark = columns.get(x) && y >= 10 && y < height - 10;
                pixels[y][x] = (byte) (dark ? 0 : 255);
            }
        }
        return png(pixels);
    }

    /** An 8-bit greyscale PNG of the rows. */
    private static byte[] png(byte[][] rows) throws Exception {
        int h = rows.length;
        int w = rows[0].length;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (byte[] row : rows) {
            raw.write(0);
            raw.write(row);
        }
        Deflater deflater = new Deflater(9);
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[]{8, 0, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        writeInt(out, data.length);
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }
}
