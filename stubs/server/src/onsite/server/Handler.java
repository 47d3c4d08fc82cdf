package onsite.server;

import com.alibaba.fastjson.JSONObject;

/** Answers one request. Runs while holding the store's lock, so it may read and change the store freely. */
public interface Handler {
    Reply handle(Req req) throws Exception;

    /**
     * A handler for a call about one stored object: finds it in the collection by field = the value that
     * the request names (the parameter's, unless key() says otherwise) and answers success=false with the
     * code and message when none is stored.
     */
    abstract class Stored implements Handler {
        private final String collection;
        private final String field;
        private final String param;
        private final String code;
        private final String message;

        protected Stored(String collection, String field, String param, String code, String message) {
            this.collection = collection;
            this.field = field;
            this.param = param;
            this.code = code;
            this.message = message;
        }

        /** The value that names the object: the parameter's. */
        protected Object key(Req req) {
            return req.param(param);
        }

        @Override
        public Reply handle(Req req) throws Exception {
            JSONObject found = req.store.find(collection, field, key(req));
            return found == null ? Reply.fail(code, message) : handle(req, found);
        }

        protected abstract Reply handle(Req req, JSONObject found) throws Exception;
    }
}
