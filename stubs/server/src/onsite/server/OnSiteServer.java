package onsite.server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The replacement back end: routes a request (any host, GET or POST) by its path, and on the two gateway
 * paths by service and method code, to a handler registered by one of the area classes in
 * onsite.server.api; handlers work on the in-memory {@link Store} loaded from seed/*.json.
 * GET /_store/&lt;collection&gt; lists a collection as stored (for a look by hand).
 * <pre>
 *   OnSiteServer s = new OnSiteServer();  String base = s.start(0);  ...  s.stop();
 *   java ... onsite.server.OnSiteServer [port]      (else -Donsite.port=..., else 8089)
 * </pre>
 */
public class OnSiteServer {

    /** Gateway posting msgBody with service/method in headers (login, receipts). */
    public static final String AICP_GATEWAY = "/aicp/mainremote";
    /** Gateway posting serviceCode, methodCode and msgBody as form fields (receipts). */
    public static final String FUNDS_GATEWAY = "/funds/mainremote/v2";
    /** Header names that NetworkTask.getCloudOfficeRequestHeaders sets. */
    public static final String SERVICE_HEADER = "serviceCode";
    public static final String METHOD_HEADER = "methodCode";

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, Handler> operations = new HashMap<String, Handler>();
    private final java.util.TreeMap<String, Handler> prefixes = new java.util.TreeMap<String, Handler>();
    private final java.util.List<String> log = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
    private HttpServer http;
    private ExecutorService executor;
    private int port;

    /** A server over the seed data. */
    public OnSiteServer() {
        this(Store.seeded());
    }

    public OnSiteServer(Store store) {
        this.store = store;
        registerAreas();
    }

    /** Each area adds its handlers here: one line per area. */
    private void registerAreas() {
        onPrefix("/_store/", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.list(req.store.all(req.path.substring("/_store/".length())));
            }
        });
        onsite.server.api.FilesApi.register(this);
        onsite.server.api.CoreApi.register(this);
        onsite.server.api.CircleApi.register(this);
        onsite.server.api.StatisticsApi.register(this);
        onsite.server.api.ReceiptApi.register(this);
        onsite.server.api.DealApi.register(this);
        onsite.server.api.ProjectInfoApi.register(this);
        onsite.server.api.TemplateApi.register(this);
        onsite.server.api.OrderApi.register(this);
        onsite.server.api.RefundApi.register(this);
        onsite.server.api.ReportApi.register(this);
        onsite.server.api.ShellApi.register(this);
        onsite.server.api.UserCenterApi.register(this);
    }

    public Store store() {
        return store;
    }

    /** Routes a path (any method, any host; a trailing slash is ignored) to a handler. */
    public void on(String path, Handler handler) {
        if (routes.put(normalize(path), handler) != null) {
            System.err.println("onsite.server: " + path + " registered twice; the later one answers");
        }
    }

    /**
     * Routes every path under a prefix (e.g. "/files/") that no exact route takes; the longest prefix is
     * tried first. A prefix handler may answer null: "not mine".
     */
    public void onPrefix(String prefix, Handler handler) {
        prefixes.put(prefix, handler);
    }

    /** Routes a gateway operation (on /aicp/mainremote and /funds/mainremote/v2) to a handler. */
    public void operation(String serviceCode, String methodCode, Handler handler) {
        if (operations.put(serviceCode + "/" + methodCode, handler) != null) {
            System.err.println("onsite.server: operation " + serviceCode + "/" + methodCode + " registered twice; the later one answers");
        }
    }

    /** The requests answered so far, one "METHOD /path[ service/method]" each, oldest first. */
    public java.util.List<String> requests() {
        synchronized (log) {
            return new java.util.ArrayList<String>(log);
        }
    }

    /** Starts on 127.0.0.1 (port 0: a free one) and returns the base URL "http://127.0.0.1:port". */
    public String start(int wantedPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "onsite-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
        port = http.getAddress().getPort();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public int port() {
        return port;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** Answers one request as the app would be answered (used by serve; tests may call it directly). */
    public Reply answer(String method, String path, String query, Map<String, java.util.List<String>> headers, byte[] body) {
        Req req = new Req(method, path, query, headers, body, store);
        Handler handler = null;
        String p = normalize(path);
        if (p.equals(AICP_GATEWAY) || p.equals(FUNDS_GATEWAY)) {
            req.service = p.equals(FUNDS_GATEWAY) ? req.param("serviceCode") : req.header(SERVICE_HEADER);
            req.methodCode = p.equals(FUNDS_GATEWAY) ? req.param("methodCode") : req.header(METHOD_HEADER);
            handler = operations.get(req.service + "/" + req.methodCode);
        }
        if (handler == null) {
            handler = routes.get(p);
        }
        log.add(method + " " + p + (req.service != null ? " " + req.service + "/" + req.methodCode : ""));
        if (p.startsWith("/zhuchang/") && !signedIn(req)) {
            return Reply.loggedOut();
        }
        try {
            synchronized (store) {
                if (handler != null) {
                    return handler.handle(req);
                }
                for (String prefix : prefixes.descendingKeySet()) {
                    if (p.startsWith(prefix)) {
                        Reply r = prefixes.get(prefix).handle(req);
                        if (r != null) {
                            return r;
                        }
                    }
                }
            }
        } catch (Exception e) {
            StringWriter w = new StringWriter();
            e.printStackTrace(new PrintWriter(w));
            System.err.println("onsite.server: " + method + " " + path + " failed: " + w);
            return Reply.fail("500", String.valueOf(e)).withStatus(500);
        }
        System.err.println("onsite.server: no handler for " + method + " " + path
                + (req.service != null ? " service " + req.service + " method " + req.methodCode : ""));
        return Reply.fail("404", "no handler for " + path).withStatus(404);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Reply reply = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
            byte[] out;
            synchronized (store) {
                out = reply.body();
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } finally {
            exchange.close();
        }
    }

    /**
     * False when the call carries an Authorization that names no session (never issued, or dropped from
     * "sessions": the login has expired); such a /zhuchang call is answered 99999 and the app logs out.
     * A call with no Authorization at all is left to its handler.
     */
    private boolean signedIn(Req req) {
        String auth = req.header("Authorization");
        return auth == null || auth.length() == 0 || store.find("sessions", "authorization", auth) != null;
    }

    private static String normalize(String path) {
        if (path == null || path.length() == 0) {
            return "/";
        }
        String p = path.replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server alone: port from the first argument, else the system property onsite.port, else 8089. */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("onsite.port", "8089"));
        OnSiteServer server = new OnSiteServer();
        String base = server.start(port);
        System.out.println("onsite server on " + base + " (collections: " + JSON.toJSONString(server.store().names()) + ")");
        System.out.println("point the app at it with -Donsite.server=" + base);
        Thread.currentThread().join();
    }
}
