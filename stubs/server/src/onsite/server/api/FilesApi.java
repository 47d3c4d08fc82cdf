package onsite.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;
import onsite.server.Store;

import java.security.MessageDigest;

/**
 * Qiniu-style form upload (multipart POST to "/" with token (one getUpToken issued), key and file; answers {"key", "hash"}, the key
 * being the hash when none is given) and the stored files served back by GET /files/&lt;key&gt; or
 * GET /&lt;key&gt; (an image URL made of any host plus the key; a "?imageView2/..." query is ignored).
 */
public class FilesApi {

    public static void register(OnSiteServer server) {
        server.on("/", new Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                Req.Part file = req.file("file");
                if (!"POST".equals(req.method) || file == null) {
                    return Reply.fail("400", "file not specified").withStatus(400);
                }
                if (req.param("token", "").length() == 0) {
                    JSONObject error = new JSONObject();
                    error.put("error", "token not specified");
                    return Reply.json(error).withStatus(401);
                }
                if (!CircleApi.issued(req.store, req.param("token"))) {
                    JSONObject error = new JSONObject();
                    error.put("error", "invalid token");
                    return Reply.json(error).withStatus(401);
                }
                String hash = etag(file.bytes);
                String key = req.param("key", hash);
                req.store.putFile(key, file.bytes);
                JSONObject answer = new JSONObject(true);
                answer.put("key", key);
                answer.put("hash", hash);
                return Reply.json(answer);
            }
        });
        server.onPrefix("/", new Handler() {
            @Override
            public Reply handle(Req req) {
                String key = req.path.startsWith("/files/") ? req.path.substring(7) : req.path.substring(1);
                byte[] bytes = req.store.file(key);
                if (!"GET".equals(req.method) || bytes == null) {
                    return null;
                }
                return Reply.bytes(200, contentType(bytes), bytes);
            }
        });
    }

    /**
     * The seed's pictures of a collection (the URL field of each item of its objects' array field) as
     * placeholders of one colour.
     */
    public static void placeholders(Store store, String collection, String array, String field, int rgb) {
        for (JSONObject o : store.list(collection)) {
            JSONArray items = o.getJSONArray(array);
            for (int i = 0; items != null && i < items.size(); i++) {
                placeholder(store, items.getJSONObject(i).getString(field), rgb);
            }
        }
    }

    /**
     * A seeded picture URL's file as a small solid PNG, stored under the key it is served by (the path after
     * the host, and after /files/) where none is stored.
     */
    static void placeholder(Store store, String url, int rgb) {
        String key = url == null ? "" : url.replaceFirst("^\\w+://[^/]*/", "").replaceFirst("^files/", "").replaceFirst("\\?.*", "");
        if (key.length() > 0 && store.file(key) == null) {
            store.putFile(key, png(rgb));
        }
    }

    private static byte[] png(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(32, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Qiniu's etag of a small file: URL-safe base64 of 0x16 followed by the SHA-1 of the bytes. */
    static String etag(byte[] bytes) throws Exception {
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
        byte[] tagged = new byte[sha1.length + 1];
        tagged[0] = 0x16;
        System.arraycopy(sha1, 0, tagged, 1, sha1.length);
        return java.util.Base64.getUrlEncoder().encodeToString(tagged);
    }

    static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
