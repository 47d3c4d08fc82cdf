package onsite.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belrario.utils.CommonUtils;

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
 * Refunds (com.belrario.onsite.refund): the list, a refund's detail, what an application starts from
 * (queryRefundsApplyInfo), the application (applyRefund), the gate on the order detail (checkCanRefund)
 * and the bank and province/city pickers (selectRefundCityOrBank: type 2 banks, else provinces with their
 * cities). The Qiniu token is CircleApi's getUpToken; the pictures are FilesApi's uploads.
 * <p>
 * Data (seed/refund.json): "refunds" {refundId, orderId, projectId, workerId, status {value, desc}: 31
 * applying, 32 refused, 33 refunded, 34 cancelled; amout, cardHolder, cardNo, bank, province, city,
 * applyMcaptial, remark, spBz, applyTime, attachments [{url, name}]}, "refundBanks" and "refundProvinces"
 * ({name, child [{name}]}). Orders and their paid sums are OrderApi's.
 * Rules: an order can be refunded when something was paid on it, it is not a deal yet and no application of
 * it is pending. An application names a Chinese card holder (2 or more characters), a card number of 12 to
 * 19 digits, a listed bank and a listed province and city; the amount is what was paid, and the amount in
 * capitals must be that sum; the pictures must have been uploaded.
 */
public class RefundApi {
    static final String REFUNDS = "refunds";
    static final String BANKS = "refundBanks";
    static final String PROVINCES = "refundProvinces";
    private static final Pattern CARD_NO = Pattern.compile("^\\d{12,19}$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4E00-\\u9FFF]{2,}$");
    private static final String[] STATUS_DESC = {"退款申请中", "退款审批拒绝", "已退款", "退款已作废"};

    public static void register(OnSiteServer server) {
        server.on("/zhuchang/v1/refund/selectRefundCityOrBank", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.data(req.store.all(req.intParam("type", 0) == 2 ? BANKS : PROVINCES));
            }
        });
        server.on("/zhuchang/v1/refund/list", new Handler() {
            @Override
            public Reply handle(Req req) {
                final String projectId = req.param("projectId", "");
                final String keywords = req.param("keywords", "").trim();
                final int status = req.intParam("status", -1);
                final Store store = req.store;
                List<JSONObject> found = store.filter(REFUNDS, new Store.Match() {
                    @Override
                    public boolean test(JSONObject r) {
                        if (!Store.same(r.get("projectId"), projectId)) {
                            return false;
                        }
                        if (status != -1 && r.getJSONObject("status").getIntValue("value") != status) {
                            return false;
                        }
                        if (keywords.length() == 0) {
                            return true;
                        }
                        JSONObject order = store.find(OrderApi.ORDERS, "orderId", r.get("orderId"));
                        return r.getString("refundId").contains(keywords) || r.getString("orderId").contains(keywords)
                                || r.getString("cardHolder").contains(keywords)
                                || (order != null && (order.getString("customerName").contains(keywords)
                                || order.getString("customerMobile").contains(keywords)));
                    }
                });
                Collections.sort(found, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getString("applyTime").compareTo(a.getString("applyTime"));
                    }
                });
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject r : found) {
                    rows.add(listBean(store, r));
                }
                return Reply.page(rows, req.intParam("pageNo", 1), req.intParam("pageSize", 10));
            }
        });
        server.on("/zhuchang/v1/refund/detail", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject r = req.store.find(REFUNDS, "refundId", req.param("refundsId"));
                if (r == null) {
                    return Reply.fail("50001", "退款申请不存在");
                }
                return Reply.data(detailBean(req.store, r));
            }
        });
        server.on("/zhuchang/v1/refund/queryRefundsApplyInfo", new OrderApi.OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                JSONObject project = req.store.find("projects", "projectId", order.get("projectId"));
                JSONObject info = new JSONObject(true);
                info.put("orderId", order.getString("orderId"));
                info.put("gzdh", order.getString("gzdh"));
                info.put("projectName", project == null ? "" : project.getString("projectName"));
                for (String f : new String[]{"customerName", "customerMobile", "peopleName", "peopleMobile", "branchName", "channel", "fullStatus"}) {
                    info.put(f, order.get(f));
                }
                info.put("receivable", OrderApi.money(order.getDoubleValue("receivable")));
                info.put("received", OrderApi.money(OrderApi.received(req.store, order)));
                return Reply.data(info);
            }
        });
        server.on("/zhuchang/v1/refund/checkCanRefund", new OrderApi.OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                String refusal = refusal(req.store, order);
                return refusal == null ? Reply.ok() : Reply.fail("50002", refusal);
            }
        });
        server.on("/zhuchang/v1/refund/applyRefund", new OrderApi.OnOrder() {
            @Override
            protected Reply handle(Req req, JSONObject order) {
                String refusal = refusal(req.store, order);
                if (refusal != null) {
                    return Reply.fail("50002", refusal);
                }
                String holder = req.param("cardHolder", "").trim();
                String cardNo = req.param("cardNo", "").trim();
                String bank = req.param("bank", "").trim();
                String province = req.param("province", "").trim();
                String city = req.param("city", "").trim();
                String remark = req.param("remark", "").trim();
                if (!CHINESE.matcher(holder).matches()) {
                    return Reply.fail("50011", "户名只能是2个以上的中文");
                }
                if (!CARD_NO.matcher(cardNo).matches()) {
                    return Reply.fail("50012", "银行卡账号应为12到19位数字");
                }
                if (req.store.find(BANKS, "name", bank) == null) {
                    return Reply.fail("50013", "请选择开户行");
                }
                JSONObject p = req.store.find(PROVINCES, "name", province);
                if (p == null || !holdsName(p.getJSONArray("child"), city)) {
                    return Reply.fail("50014", "请选择开户行省市");
                }
                if (remark.length() < 2) {
                    return Reply.fail("50015", "付款说明至少2个字");
                }
                BigDecimal paid = BigDecimal.valueOf(OrderApi.received(req.store, order));
                if (!CommonUtils.number2CNMontrayUnit(paid).equals(req.param("applyMcaptial", ""))) {
                    return Reply.fail("50016", "退款金额与实收金额（" + OrderApi.money(paid.doubleValue()) + "元）不符");
                }
                JSONArray attachments = new JSONArray();
                String urls = req.param("attachUrls", "");
                if (urls.length() > 0) {
                    String[] keys = urls.split(",");
                    String[] names = req.param("attachNames", "").split(",");
                    for (int i = 0; i < keys.length; i++) {
                        if (req.store.file(keys[i].trim()) == null) {
                            return Reply.fail("50017", "附件未上传成功，请重新上传");
                        }
                        JSONObject a = new JSONObject(true);
                        a.put("url", OrderApi.FILE_HOST + keys[i].trim());
                        a.put("name", i < names.length ? names[i] : "");
                        attachments.add(a);
                    }
                }
                JSONObject r = new JSONObject(true);
                r.put("refundId", req.store.dailyNo(REFUNDS, "refundId", "TK", 4));
                r.put("orderId", order.getString("orderId"));
                r.put("projectId", order.get("projectId"));
                r.put("workerId", req.header("OpId") == null ? "" : req.header("OpId"));
                r.put("status", status(31));
                r.put("amout", paid.doubleValue());
                r.put("cardHolder", holder);
                r.put("cardNo", cardNo);
                r.put("bank", bank);
                r.put("province", province);
                r.put("city", city);
                r.put("applyMcaptial", req.param("applyMcaptial"));
                r.put("remark", remark);
                r.put("spBz", "");
                r.put("applyTime", Store.now());
                r.put("attachments", attachments);
                req.store.insert(REFUNDS, r);
                OrderApi.addLog(order, req.worker(), 7, "退款", "申请退款" + OrderApi.money(paid.doubleValue()) + "元");
                JSONObject data = new JSONObject(true);
                data.put("refundId", r.getString("refundId"));
                return Reply.data(data);
            }
        });
    }

    /** Why the order can't be refunded, or null when it can. */
    static String refusal(Store store, JSONObject order) {
        if (OrderApi.status(order) >= 22) {
            return "订单已" + OrderApi.statusDesc(order) + "，不能申请退款";
        }
        if (OrderApi.received(store, order) <= 0) {
            return "该订单没有已收款项，不能申请退款";
        }
        for (JSONObject r : store.where(REFUNDS, "orderId", order.getString("orderId"))) {
            if (r.getJSONObject("status").getIntValue("value") == 31) {
                return "该订单已有退款申请正在审批中";
            }
        }
        return null;
    }

    private static boolean holdsName(JSONArray items, String name) {
        for (int i = 0; items != null && i < items.size(); i++) {
            if (Store.same(items.getJSONObject(i).get("name"), name)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject status(int value) {
        return OrderApi.valueDesc(value, STATUS_DESC[value - 31]);
    }

    private static JSONObject listBean(Store store, JSONObject r) {
        JSONObject order = store.find(OrderApi.ORDERS, "orderId", r.get("orderId"));
        JSONObject bean = new JSONObject(true);
        bean.put("orderNum", r.getString("refundId"));
        bean.put("orderId", r.getString("orderId"));
        bean.put("customerName", order == null ? r.getString("cardHolder") : order.getString("customerName"));
        bean.put("customerMobile", order == null ? "" : order.getString("customerMobile"));
        bean.put("peopleName", order == null ? "" : order.getString("peopleName"));
        bean.put("peopleMobile", order == null ? "" : order.getString("peopleMobile"));
        bean.put("applyTime", r.getString("applyTime"));
        bean.put("amout", r.getDoubleValue("amout"));
        bean.put("status", r.get("status"));
        return bean;
    }

    private static JSONObject detailBean(Store store, JSONObject r) {
        JSONObject order = store.find(OrderApi.ORDERS, "orderId", r.get("orderId"));
        JSONObject bean = new JSONObject(true);
        bean.put("status", r.get("status"));
        bean.put("applyNumber", r.getString("refundId"));
        bean.put("amout", r.getDoubleValue("amout"));
        bean.put("orderId", r.getString("orderId"));
        if (order != null) {
            JSONObject project = store.find("projects", "projectId", order.get("projectId"));
            bean.put("projectName", project == null ? "" : project.getString("projectName"));
            for (String f : new String[]{"customerName", "customerMobile", "peopleName", "peopleMobile", "branchName", "channel"}) {
                bean.put(f, order.get(f));
            }
            bean.put("receivable", order.getDoubleValue("receivable"));
            bean.put("received", OrderApi.received(store, order));
        }
        for (String f : new String[]{"cardHolder", "cardNo", "bank", "remark", "spBz", "attachments"}) {
            bean.put(f, r.get(f));
        }
        return bean;
    }
}
