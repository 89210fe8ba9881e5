// Part of the stand-in for the app's backend (which cannot be had).
// A small HTTP(S) server on 127.0.0.1 that answers the routes the app's client code calls,
// from an in-memory store seeded from seed.json. The app keeps its host names; a hosts file
// (stubs/hosts, given to the JVM as -Djdk.net.hosts.file) maps them all to 127.0.0.1.
//
// Start:  java -Djdk.net.hosts.file=stubs/hosts -cp <classes>:<gson.jar> stubserver.BackendServer
// (from the project root; -Dstub.dir=... names the folder holding seed.json and media/,
//  -Dstub.keystore=... the PKCS12 keystore for port 443, password changeit).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** The modules of the backend, one file each. Later parts add their files here. */
    static final Routes.Module[] MODULES = {
            new AppRoutes(),
            new UserRoutes(),
            new SocialRoutes(),
            new DynamicRoutes(),
            new FindRoutes(),
            new MessageRoutes(),
            new ServiceRoutes(),
            new WalletRoutes(),
            new WelfareRoutes(),
            new MallRoutes(),
            new OpenMallRoutes(),
            new ShareRoutes(),
            new QiniuRoutes(),
            new MapRoutes(),
    };

    /** Plain HTTP ports the app's URLs name (80, and update-host.example:18000). */
    static final int[] HTTP_PORTS = {80, 18000};
    static final int HTTPS_PORT = 443;

    private static BackendServer running;

    private final Store store;
    private final Routes routes = new Routes();
    private final List<HttpServer> servers = new ArrayList<HttpServer>();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private BackendServer(Store store) {
        this.store = store;
        for (Routes.Module m : MODULES) m.register(routes);
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM and returns it; later calls return the running one. */
    public static synchronized BackendServer start() {
        if (running != null) return running;
        try {
            File dir = new File(System.getProperty("stub.dir", "stubs/server"));
            BackendServer s = new BackendServer(new Store(dir));
            s.listen();
            running = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend failed to start: " + e, e);
        }
    }

    /** Stops the running server (if any); start() may be called again and starts from the seed. */
    public static synchronized void stop() {
        if (running == null) return;
        for (HttpServer h : running.servers) h.stop(0);
        running.pool.shutdownNow();
        running = null;
    }

    /** The store, for tests that check what the app sent. Lock on it while reading. */
    public Store store() {
        return store;
    }

    /** The last verification code "sent" to a mobile number, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            Store.SmsCode c = store.smsCodes.get(mobile);
            return c == null ? null : c.code;
        }
    }

    /** The user registered with a mobile number, or null. */
    public Store.User userByMobile(String mobile) {
        synchronized (store) {
            return store.userByMobile(mobile);
        }
    }

    /** A user's ledger (every balance change, oldest first). */
    public List<WalletRoutes.Entry> ledger(int uid) {
        synchronized (store) {
            List<WalletRoutes.Entry> out = WalletRoutes.entries(store, uid, "", "");
            java.util.Collections.reverse(out);
            return out;
        }
    }

    /** A user's recharge / VIP orders (they stay unpaid: no payment service). */
    public List<WalletRoutes.PayOrder> payOrders(int uid) {
        synchronized (store) {
            List<WalletRoutes.PayOrder> out = new ArrayList<WalletRoutes.PayOrder>();
            for (WalletRoutes.PayOrder o : WalletRoutes.tables(store).pay_orders) if (o.uid == uid) out.add(o);
            return out;
        }
    }

    /** Ships a mall order waiting for shipping (the merchant's side, which the app lacks); false if there is none. */
    public boolean shipOrder(int orderId, String express, String expressNum) {
        synchronized (store) {
            return MallRoutes.ship(store, orderId, express, expressNum);
        }
    }

    private void listen() throws Exception {
        for (int port : HTTP_PORTS) {
            HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            serve(h);
            log("listening on http://127.0.0.1:" + port);
        }
        File ks = new File(System.getProperty("stub.keystore", "target/stub-tls.p12"));
        if (ks.isFile()) {
            char[] pw = System.getProperty("stub.keystore.password", "changeit").toCharArray();
            KeyStore k = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks)) {
                k.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(k, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer h = HttpsServer.create(new InetSocketAddress("127.0.0.1", HTTPS_PORT), 0);
            h.setHttpsConfigurator(new HttpsConfigurator(ssl));
            serve(h);
            log("listening on https://127.0.0.1:" + HTTPS_PORT + " (keystore " + ks + ")");
        } else {
            log("no keystore at " + ks + ": HTTPS (port " + HTTPS_PORT + ") not started");
        }
    }

    private void serve(HttpServer h) {
        h.createContext("/", this::exchange);
        h.setExecutor(pool);
        h.start();
        servers.add(h);
    }

    private void exchange(HttpExchange ex) {
        Reply reply;
        String what = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getRawPath();
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (store) {
                Req r = new Req(store, ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Host"),
                        ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body);
                for (String h : ex.getRequestHeaders().keySet()) r.headers.put(h.toLowerCase(), ex.getRequestHeaders().getFirst(h));
                Routes.Handler handler = routes.find(r);
                if (handler != null) {
                    reply = handler.handle(r);
                } else if (r.has("m") && r.has("a")) {
                    reply = Reply.fail("接口不存在: m=" + r.str("m") + "&a=" + r.str("a"));
                } else {
                    reply = Reply.html(404, "<html><body>Not found</body></html>");
                }
                what += " " + r.params.keySet();
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("服务器错误: " + e);
        }
        log(what + " -> " + reply.httpStatus + " " + reply.body.length + "b");
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            for (java.util.Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.httpStatus, head ? -1 : reply.body.length);
            if (!head) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (Exception e) {
            log("write failed: " + e);
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void log(String s) {
        System.out.println("[stub-backend] " + s);
    }
}
