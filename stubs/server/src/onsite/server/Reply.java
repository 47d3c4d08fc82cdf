package onsite.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.Charset;
import java.util.List;

/**
 * An answer. The envelope ones are read by the app's HttpRes (FastJsonCallback / JJSOAFastJsonCallback):
 * success, errorCode, errorMsg, responseMsg, and the payload in data (an object, array or scalar) or in
 * datas (a list, with currentPage/totalPage/totalRecord/pageSize when paged). Chain msg(...) and
 * put(...) to add to an envelope.
 */
public class Reply {
    public static final String OK_CODE = "0";
    /** The code the app's callbacks take for "logged in elsewhere / token expired". */
    public static final String LOGGED_OUT = "99999";

    public final int status;
    public final String contentType;
    private final JSONObject envelope;
    private final byte[] bytes;

    private Reply(int status, JSONObject envelope) {
        this.status = status;
        this.contentType = "application/json;charset=utf-8";
        this.envelope = envelope;
        this.bytes = null;
    }

    private Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.envelope = null;
        this.bytes = bytes;
    }

    private static Reply envelope(boolean success, String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("errorCode", code);
        o.put("errorMsg", msg);
        o.put("responseMsg", msg);
        return new Reply(200, o);
    }

    /** success=true with no payload. */
    public static Reply ok() {
        return envelope(true, OK_CODE, "");
    }

    /** success=true, data = the value (object, list, or scalar such as "true" or an id). */
    public static Reply data(Object value) {
        return ok().put("data", value);
    }

    /** success=true, data = {"data": value}: the gateways' form (read by RequestHelper.serviceCode / RequestUtil.dateJson). */
    public static Reply wrapped(Object value) {
        JSONObject inner = new JSONObject(true);
        inner.put("data", value);
        return data(inner);
    }

    /** success=true, datas = the whole list (no paging fields). */
    public static Reply list(List<?> items) {
        return ok().put("datas", items);
    }

    /**
     * success=true, datas = page pageNo (from 1) of all, with currentPage=pageNo, totalPage (at least 1, so an
     * empty list is its own last page), totalRecord and pageSize. pageSize <= 0 means one page of everything.
     */
    public static Reply page(List<?> all, int pageNo, int pageSize) {
        int size = pageSize > 0 ? pageSize : Math.max(1, all.size());
        int totalPage = Math.max(1, (all.size() + size - 1) / size);
        int current = Math.max(1, pageNo);
        return ok().put("datas", Store.page(all, current, size)).put("currentPage", current)
                .put("totalPage", totalPage).put("totalRecord", all.size()).put("pageSize", pageSize > 0 ? pageSize : all.size());
    }

    /** success=false with the code and message the app shows. */
    public static Reply fail(String code, String msg) {
        return envelope(false, code, msg);
    }

    /** success=false, errorCode 99999: the app logs out and opens the login screen. */
    public static Reply loggedOut() {
        return fail(LOGGED_OUT, "登录验证已失效，请重新登录");
    }

    /** Any JSON value as the whole body (no envelope), e.g. a Qiniu upload answer. */
    public static Reply json(Object value) {
        return bytes(200, "application/json;charset=utf-8", JSON.toJSONString(value).getBytes(Charset.forName("UTF-8")));
    }

    /** A raw body. */
    public static Reply bytes(int status, String contentType, byte[] bytes) {
        return new Reply(status, contentType, bytes);
    }

    /** The same answer with another HTTP status. */
    public Reply withStatus(int newStatus) {
        return envelope != null ? new Reply(newStatus, envelope) : new Reply(newStatus, contentType, bytes);
    }

    /** Sets errorMsg (and responseMsg), e.g. the text some screens toast on success. */
    public Reply msg(String msg) {
        return put("errorMsg", msg).put("responseMsg", msg);
    }

    /** Sets one more member of the envelope. */
    public Reply put(String name, Object value) {
        if (envelope == null) {
            throw new IllegalStateException("not an envelope");
        }
        envelope.put(name, value);
        return this;
    }

    /** The envelope (null for raw answers). */
    public JSONObject envelope() {
        return envelope;
    }

    /** The body bytes. */
    public byte[] body() {
        if (envelope == null) {
            return bytes;
        }
        return JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect).getBytes(Charset.forName("UTF-8"));
    }
}
