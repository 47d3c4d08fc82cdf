package onsite.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request as a handler sees it: method, path, headers, the parameters (query string, form
 * fields and multipart text fields together), uploaded files, and for the gateways the service and
 * method codes and the parsed msgBody.
 */
public class Req {

    /** One uploaded multipart file. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final byte[] body;
    public final Store store;
    private final Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, Part> files = new LinkedHashMap<String, Part>();
    String service;
    String methodCode;
    private JSONObject msgBody;

    Req(String method, String path, String query, Map<String, List<String>> rawHeaders, byte[] body, Store store) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.store = store;
        for (Map.Entry<String, List<String>> h : rawHeaders.entrySet()) {
            if (h.getKey() != null && !h.getValue().isEmpty()) {
                headers.put(h.getKey(), h.getValue().get(0));
            }
        }
        parseForm(query);
        String type = header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (body.length > 0 && (type == null || type.contains("form-urlencoded"))) {
            parseForm(text());
        }
    }

    /** A header (name in any case), or null. */
    public String header(String name) {
        return headers.get(name);
    }

    /** A parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter, or def when absent or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.length() == 0 ? def : v;
    }

    /** A number parameter, or def when absent or not a number. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** All parameters (query, form and multipart text fields). */
    public Map<String, String> params() {
        return params;
    }

    /** An uploaded file by its field name, or null. */
    public Part file(String name) {
        return files.get(name);
    }

    /** The gateway's service code (40016, 40012, ...), or null off the gateways. */
    public String service() {
        return service;
    }

    /** The gateway's method code ("login", "70004", ...), or null off the gateways. */
    public String methodCode() {
        return methodCode;
    }

    /** The msgBody field parsed as a JSON object (empty when absent or not an object). */
    public JSONObject msgBody() {
        if (msgBody == null) {
            try {
                msgBody = JSON.parseObject(param("msgBody", "{}"));
            } catch (Exception e) {
                msgBody = null;
            }
            if (msgBody == null) {
                msgBody = new JSONObject();
            }
        }
        return msgBody;
    }

    /** The body as UTF-8 text. */
    public String text() {
        try {
            return new String(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signed-in worker that the Authorization header names (see CoreApi's login), or null. */
    public JSONObject worker() {
        String auth = header("Authorization");
        if (auth == null || auth.length() == 0) {
            return null;
        }
        JSONObject session = store.find("sessions", "authorization", auth);
        return session == null ? null : store.find("workers", "workerId", session.get("workerId"));
    }

    private void parseForm(String s) {
        if (s == null || s.length() == 0) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(k, v);
            } catch (Exception e) {
                // a malformed pair is skipped
            }
        }
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ascii("--" + boundary);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, ascii("\r\n\r\n"), start);
            if (headEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, java.nio.charset.Charset.forName("UTF-8"));
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Part(name, fileName, partType, content));
                } else {
                    params.put(name, new String(content, java.nio.charset.Charset.forName("UTF-8")));
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String attr) {
        int i = line.indexOf("; " + attr + "=");
        if (i < 0) {
            i = line.indexOf(";" + attr + "=");
            if (i < 0) {
                return null;
            }
            i -= 1;
        }
        String v = line.substring(i + attr.length() + 3);
        if (v.startsWith("\"")) {
            return v.substring(1, v.indexOf('"', 1));
        }
        int end = v.indexOf(';');
        return end < 0 ? v.trim() : v.substring(0, end).trim();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(java.nio.charset.Charset.forName("US-ASCII"));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
