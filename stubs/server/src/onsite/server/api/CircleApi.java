package onsite.server.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import onsite.server.Handler;
import onsite.server.OnSiteServer;
import onsite.server.Reply;
import onsite.server.Req;
import onsite.server.Store;

/**
 * The building circle (楼圈, /zhuchang/v1/louquan/*) and the Qiniu upload token.
 * Data (seed/circle.json): "circlePosts" {id, publisherWorkerId, content, projectId, projectName, createTime,
 * imgList [{id, lqInfoId, img, imgThumb}]}; "circleInteractions" {id, lqInfoId, type (1 comment, 2 like,
 * 3 reply), content, targetInfoId, targetWorkerId, publisherWorkerId, createTime}; "circleProfiles"
 * {workerId, areaName, peopleType {value, name}, proxyState {value, name}} beside core's "workers".
 * Written here: "circleNewsRead" {workerId, readTime} (the news list read up to then), "upTokens" {token,
 * workerId, createTime} (FilesApi takes only these tokens).
 * Rules: a like is a toggle; a reply names a comment of the same post; only the author deletes a post
 * (with its likes and comments) or a comment; lists are newest first and paged; the feed carries the first
 * 10 comments of a post, the detail all of them.
 */
public class CircleApi {
    static final String POSTS = "circlePosts";
    static final String ACTS = "circleInteractions";
    static final String PROFILES = "circleProfiles";
    static final String NEWS_READ = "circleNewsRead";
    static final String TOKENS = "upTokens";
    static final int TYPE_COMMENT = 1;
    static final int TYPE_LIKE = 2;
    static final int TYPE_REPLY = 3;
    /** Comments a feed row carries (the app offers "all comments" above 10). */
    static final int FEED_COMMENTS = 10;

    public static void register(OnSiteServer server) {
        FilesApi.placeholders(server.store(), POSTS, "imgList", "img", 0x50A070);
        server.on("/zhuchang/v1/louquan/getLqList", new Handler() {
            @Override
            public Reply handle(Req req) {
                String workerId = req.param("workerId", "");
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject post : newestFirst(req.store.all(POSTS))) {
                    rows.add(postBean(req.store, post, workerId, FEED_COMMENTS));
                }
                return Reply.page(rows, req.intParam("pageNo", 1), req.intParam("pageSize", 10));
            }
        });
        server.on("/zhuchang/v1/louquan/getLqDetail", new OnPost() {
            @Override
            protected Reply handle(Req req, JSONObject post) {
                return Reply.data(postBean(req.store, post, req.param("workerId", ""), Integer.MAX_VALUE));
            }
        });
        server.on("/zhuchang/v1/louquan/getLqThumbUpList", new Handler() {
            @Override
            public Reply handle(Req req) {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject like : newestFirst(req.store.where(ACTS, "lqInfoId", req.param("id"), "type", TYPE_LIKE))) {
                    rows.add(interactionBean(req.store, like));
                }
                return Reply.page(rows, req.intParam("pageNo", 1), req.intParam("pageSize", 10));
            }
        });
        server.on("/zhuchang/v1/louquan/thumbUp", new OnPost() {
            @Override
            protected Reply handle(Req req, JSONObject post) {
                String workerId = req.param("workerId", "");
                if (workerId.length() == 0) {
                    return Reply.fail("20002", "参数错误");
                }
                List<JSONObject> mine = req.store.where(ACTS, "lqInfoId", post.get("id"), "type", TYPE_LIKE, "publisherWorkerId", workerId);
                if (!mine.isEmpty()) {
                    req.store.list(ACTS).removeAll(mine);
                    return Reply.data("false");
                }
                JSONObject like = new JSONObject(true);
                like.put("lqInfoId", post.get("id"));
                like.put("type", TYPE_LIKE);
                like.put("targetInfoId", post.get("id"));
                like.put("targetWorkerId", post.getString("publisherWorkerId"));
                like.put("publisherWorkerId", workerId);
                like.put("createTime", System.currentTimeMillis());
                req.store.insert(ACTS, like);
                return Reply.data("true");
            }
        });
        server.on("/zhuchang/v1/louquan/postComment", new OnPost() {
            @Override
            protected Reply handle(Req req, JSONObject post) {
                String workerId = req.param("workerId", "");
                String content = req.param("content", "").trim();
                if (workerId.length() == 0 || content.length() == 0) {
                    return Reply.fail("20002", "评论内容不能为空");
                }
                JSONObject comment = new JSONObject(true);
                comment.put("lqInfoId", post.get("id"));
                comment.put("content", content);
                String targetInfoId = req.param("targetInfoId", "");
                if (targetInfoId.length() > 0) {
                    JSONObject target = req.store.find(ACTS, "id", targetInfoId);
                    if (target == null || !Store.same(target.get("lqInfoId"), post.get("id")) || isLike(target)) {
                        return Reply.fail("20003", "回复的评论已被删除");
                    }
                    comment.put("type", TYPE_REPLY);
                    comment.put("targetInfoId", target.get("id"));
                    comment.put("targetWorkerId", target.getString("publisherWorkerId"));
                } else {
                    comment.put("type", TYPE_COMMENT);
                    comment.put("targetInfoId", post.get("id"));
                    comment.put("targetWorkerId", post.getString("publisherWorkerId"));
                }
                comment.put("publisherWorkerId", workerId);
                comment.put("createTime", System.currentTimeMillis());
                req.store.insert(ACTS, comment);
                return Reply.data(String.valueOf(comment.get("id")));
            }
        });
        server.on("/zhuchang/v1/louquan/deleteLqInfoComment", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject comment = req.store.find(ACTS, "id", req.param("interactionId"));
                if (comment == null || isLike(comment)) {
                    return Reply.fail("20004", "评论已被删除");
                }
                if (!Store.same(comment.get("publisherWorkerId"), req.param("workerId"))) {
                    return Reply.fail("20005", "只能删除自己的评论");
                }
                req.store.remove(ACTS, "id", comment.get("id"));
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/louquan/deleteLqInfo", new OnPost() {
            @Override
            protected Reply handle(Req req, JSONObject post) {
                if (!Store.same(post.get("publisherWorkerId"), req.param("workerId"))) {
                    return Reply.fail("20006", "只能删除自己发布的楼圈");
                }
                req.store.remove(ACTS, "lqInfoId", post.get("id"));
                req.store.remove(POSTS, "id", post.get("id"));
                return Reply.ok();
            }
        });
        server.on("/zhuchang/v1/louquan/postInfo", new Handler() {
            @Override
            public Reply handle(Req req) {
                String workerId = req.param("workerId", "");
                String content = req.param("content", "").trim();
                JSONObject worker = req.store.find("workers", "workerId", workerId);
                if (worker == null) {
                    return Reply.fail("20002", "参数错误");
                }
                if (content.length() == 0) {
                    return Reply.fail("20007", "请输入内容");
                }
                JSONObject project = req.store.find("projects", "projectId", req.param("projectId"));
                if (project == null || !Store.holds(project.get("workerIds"), workerId)) {
                    return Reply.fail("20008", "请选择项目");
                }
                JSONObject post = new JSONObject(true);
                post.put("publisherWorkerId", workerId);
                post.put("content", content);
                post.put("projectId", project.get("projectId"));
                post.put("projectName", project.getString("projectName"));
                post.put("createTime", System.currentTimeMillis());
                req.store.insert(POSTS, post);
                JSONArray images = new JSONArray();
                String imagesJson = req.param("imagesJson", "");
                if (imagesJson.length() > 0) {
                    JSONArray sent = JSON.parseArray(imagesJson);
                    for (int i = 0; i < sent.size(); i++) {
                        JSONObject photo = sent.getJSONObject(i);
                        JSONObject img = new JSONObject(true);
                        img.put("id", post.getIntValue("id") * 100 + i + 1);
                        img.put("lqInfoId", post.get("id"));
                        img.put("img", photo.getString("url"));
                        img.put("imgThumb", photo.getString(photo.getString("thumbUrl") != null ? "thumbUrl" : "url"));
                        images.add(img);
                    }
                }
                post.put("imgList", images);
                JSONObject profile = profile(req.store, workerId);
                JSONObject info = new JSONObject(true);
                info.put("lqInfoId", post.get("id"));
                info.put("peopleType", profile.getJSONObject("peopleType") == null ? "" : profile.getJSONObject("peopleType").getString("name"));
                info.put("deptName", profile.getString("deptName"));
                info.put("areaName", profile.getString("areaName"));
                info.put("proxyState", profile.get("proxyState"));
                return Reply.data(info);
            }
        });
        server.on("/zhuchang/v1/louquan/getLqNews", new Handler() {
            @Override
            public Reply handle(Req req) {
                String workerId = req.param("workerId", "");
                int pageNo = req.intParam("pageNo", 1);
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject act : news(req.store, workerId)) {
                    rows.add(newsBean(req.store, act));
                }
                if (pageNo == 1) {
                    JSONObject read = req.store.find(NEWS_READ, "workerId", workerId);
                    if (read == null) {
                        read = new JSONObject(true);
                        read.put("workerId", workerId);
                        req.store.insert(NEWS_READ, read);
                    }
                    read.put("readTime", System.currentTimeMillis());
                }
                return Reply.page(rows, pageNo, req.intParam("pageSize", 10));
            }
        });
        server.on("/zhuchang/v1/louquan/getNewsCount", new Handler() {
            @Override
            public Reply handle(Req req) {
                String workerId = req.param("workerId", "");
                JSONObject read = req.store.find(NEWS_READ, "workerId", workerId);
                long readTime = read == null ? 0 : read.getLongValue("readTime");
                int unread = 0;
                for (JSONObject act : news(req.store, workerId)) {
                    if (act.getLongValue("createTime") > readTime) {
                        unread++;
                    }
                }
                long since = 0;
                try {
                    since = Long.parseLong(req.param("refreshTime", "0"));
                } catch (NumberFormatException e) {
                    // no refresh yet: every post of others counts
                }
                int newPosts = 0;
                for (JSONObject post : req.store.list(POSTS)) {
                    if (post.getLongValue("createTime") > since && !Store.same(post.get("publisherWorkerId"), workerId)) {
                        newPosts++;
                    }
                }
                JSONObject counts = new JSONObject(true);
                counts.put("unreadNewsCount", unread);
                counts.put("newLqCount", newPosts);
                return Reply.data(counts);
            }
        });
        server.on("/zhuchang/v1/seeRecord/getUpToken", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject worker = req.worker();
                if (worker == null) {
                    return Reply.fail("20009", "上传凭证获取失败");
                }
                JSONObject token = new JSONObject(true);
                // Qiniu's form "accessKey:sign:policy" (the SDK parses the policy: a scope and a deadline), else it uploads nothing
                String policy = "{\"scope\":\"onsite\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
                // Unlike a token from Qiniu, whose first part is a real access key and whose
                // second is a URL-safe Base64 HMAC-SHA1 signature of the encoded policy made with
                // the secret key, this one has a random first part and the fixed text onsite as
                // its signature, so Qiniu's own servers would refuse it; here a token is checked
                // only by issued(), which looks it up in upTokens.
                token.put("token", "up-" + UUID.randomUUID().toString().replace("-", "") + ":onsite:"
                        + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.Charset.forName("UTF-8"))));
                token.put("workerId", worker.getString("workerId"));
                token.put("createTime", System.currentTimeMillis());
                req.store.insert(TOKENS, token);
                JSONObject data = new JSONObject(true);
                data.put("token", token.getString("token"));
                return Reply.data(data);
            }
        });
    }

    /** A call about the post that the parameter lqInfoId names (fails with 20001 when it is gone). */
    private abstract static class OnPost extends Handler.Stored {
        OnPost() {
            super(POSTS, "id", "lqInfoId", "20001", "该楼圈已被删除");
        }
    }

    /** True for a token getUpToken issued. */
    public static boolean issued(Store store, String token) {
        return token != null && store.find(TOKENS, "token", token) != null;
    }

    private static boolean isLike(JSONObject act) {
        return act.getIntValue("type") == TYPE_LIKE;
    }

    /** Likes and comments of others on the worker's posts, and replies to the worker's comments; newest first. */
    private static List<JSONObject> news(final Store store, final String workerId) {
        return newestFirst(store.filter(ACTS, new Store.Match() {
            @Override
            public boolean test(JSONObject act) {
                if (Store.same(act.get("publisherWorkerId"), workerId)) {
                    return false;
                }
                JSONObject post = store.find(POSTS, "id", act.get("lqInfoId"));
                return post != null && (Store.same(act.get("targetWorkerId"), workerId)
                        || Store.same(post.get("publisherWorkerId"), workerId));
            }
        }));
    }

    private static List<JSONObject> newestFirst(List<JSONObject> items) {
        List<JSONObject> sorted = new ArrayList<JSONObject>(items);
        Collections.sort(sorted, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                long d = b.getLongValue("createTime") - a.getLongValue("createTime");
                return d != 0 ? (d > 0 ? 1 : -1) : b.getIntValue("id") - a.getIntValue("id");
            }
        });
        return sorted;
    }

    /** A worker's name, head picture and department (core's "workers") with the circle profile. */
    private static JSONObject profile(Store store, String workerId) {
        JSONObject p = new JSONObject(true);
        JSONObject worker = store.find("workers", "workerId", workerId);
        JSONObject extra = store.find(PROFILES, "workerId", workerId);
        p.put("name", worker == null ? "" : worker.getString("name"));
        p.put("headPic", worker == null ? "" : worker.getString("headPic"));
        p.put("deptName", worker == null ? "" : worker.getString("deptName"));
        p.put("areaName", extra == null ? "" : extra.getString("areaName"));
        p.put("peopleType", extra == null ? null : extra.get("peopleType"));
        p.put("proxyState", extra == null ? null : extra.get("proxyState"));
        return p;
    }

    /** A BuildingCircleBean as the viewer sees it, with at most maxComments comments. */
    private static JSONObject postBean(Store store, JSONObject post, String viewerId, int maxComments) {
        Object id = post.get("id");
        JSONObject profile = profile(store, post.getString("publisherWorkerId"));
        JSONObject bean = new JSONObject(true);
        bean.put("id", id);
        bean.put("publisherWorkerId", post.getString("publisherWorkerId"));
        bean.put("publisherName", profile.getString("name"));
        bean.put("publisherImg", profile.getString("headPic"));
        bean.put("publisherType", profile.get("peopleType"));
        bean.put("proxyState", profile.get("proxyState"));
        bean.put("publisherDeptName", profile.getString("deptName"));
        bean.put("publisherAreaName", profile.getString("areaName"));
        bean.put("content", post.getString("content"));
        bean.put("projectId", post.get("projectId"));
        bean.put("projectName", post.getString("projectName"));
        bean.put("timeStr", timeStr(post.getLongValue("createTime")));
        List<JSONObject> likes = new ArrayList<JSONObject>();
        List<JSONObject> comments = new ArrayList<JSONObject>();
        boolean liked = false;
        for (JSONObject act : store.where(ACTS, "lqInfoId", id)) {
            if (isLike(act)) {
                likes.add(interactionBean(store, act));
                liked |= Store.same(act.get("publisherWorkerId"), viewerId);
            } else {
                comments.add(act);
            }
        }
        List<JSONObject> oldestFirst = newestFirst(comments);
        Collections.reverse(oldestFirst);
        List<JSONObject> commentBeans = new ArrayList<JSONObject>();
        for (JSONObject c : oldestFirst.subList(0, Math.min(maxComments, oldestFirst.size()))) {
            commentBeans.add(interactionBean(store, c));
        }
        bean.put("thumbUpCount", likes.size());
        bean.put("commentCount", comments.size());
        bean.put("hasThumbUp", liked);
        JSONArray imgList = post.getJSONArray("imgList");
        bean.put("imgList", imgList == null ? new JSONArray() : imgList);
        bean.put("thumbUpList", likes);
        bean.put("commentList", commentBeans);
        return bean;
    }

    /** An LqInteractionBean: the like or comment with its publisher and, for a reply, the replied one's name. */
    private static JSONObject interactionBean(Store store, JSONObject act) {
        JSONObject profile = profile(store, act.getString("publisherWorkerId"));
        JSONObject bean = new JSONObject(true);
        bean.put("id", String.valueOf(act.get("id")));
        bean.put("lqInfoId", act.get("lqInfoId"));
        bean.put("type", act.get("type"));
        bean.put("content", act.getString("content"));
        bean.put("targetInfoId", act.get("targetInfoId"));
        bean.put("targetWorkerId", act.getIntValue("type") == TYPE_REPLY ? act.getString("targetWorkerId") : null);
        bean.put("targetName", act.getIntValue("type") == TYPE_REPLY ? profile(store, act.getString("targetWorkerId")).getString("name") : null);
        bean.put("state", 0);
        bean.put("publisherWorkerId", act.getString("publisherWorkerId"));
        bean.put("publisherName", profile.getString("name"));
        bean.put("publisherImg", profile.getString("headPic"));
        bean.put("publisherDeptName", profile.getString("deptName"));
        bean.put("publisherAreaName", profile.getString("areaName"));
        bean.put("createTime", act.getLongValue("createTime"));
        bean.put("updateTime", act.getLongValue("createTime"));
        bean.put("timeStr", timeStr(act.getLongValue("createTime")));
        return bean;
    }

    /** A BuildingCircleDynamicBean: type 0 a comment or reply (its text shown), 1 a like; with the post's text and first image. */
    private static JSONObject newsBean(Store store, JSONObject act) {
        JSONObject bean = interactionBean(store, act);
        bean.put("id", act.getIntValue("id"));
        bean.put("type", isLike(act) ? 1 : 0);
        JSONObject post = store.find(POSTS, "id", act.get("lqInfoId"));
        bean.put("lqInfoContent", post.getString("content"));
        JSONArray imgs = post.getJSONArray("imgList");
        bean.put("lqInfoImg", imgs == null || imgs.isEmpty() ? "" : imgs.getJSONObject(0).getString("imgThumb"));
        return bean;
    }

    /** 刚刚, N分钟前, N小时前, 昨天, or the date. */
    static String timeStr(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        if (minutes < 48 * 60) {
            return "昨天";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
