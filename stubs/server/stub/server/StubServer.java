/*
 * Stand-in for the two outside services the app talks to, served in memory on this machine:
 *  - the backend HTTP API (accounts and sessions, user settings, favourites, traffic, plans and
 *    payments/transactions, push (FCM) tokens): auth.remote.AuthApi, app.api.HotBotApi,
 *    app.billing.PaymentApi, app.notifications.NotificationsApi, activation.ActivationApi (the TV's
 *    sign-in by a code confirmed on another device: see confirmActivation);
 *  - the VPN servers API (IKEv2 credentials, server bundles, recommendations, IP insights):
 *    vpn.remote.VpnApi.
 * It also serves the web shop's checkout page (ShopPage, under /order-android/).
 * One server answers both (their paths don't overlap). It sends nothing anywhere; every VPN
 * server it lists has an address in 127.0.0.0/8. State lives only in this object.
 *
 * Use: StubServer s = StubServer.start(); point the clients' base URL at s.url(); s.stop().
 * Or run main() to keep one up until killed (it prints its URL).
 */
package stub.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One parsed request. */
    static final class Req {
        String method, path, remoteIp, auth;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, Object> body = new LinkedHashMap<>();
        final Map<String, String> pathParams = new LinkedHashMap<>();
    }

    /** A reply: HTTP code and a JSON value (maps, lists, strings, numbers, booleans, null). */
    static final class Reply {
        final int code;
        final Object json;
        Reply(int code, Object json) { this.code = code; this.json = json; }
    }

    /** Thrown by a handler to answer with an error reply. */
    static final class Fail extends RuntimeException {
        final Reply reply;
        Fail(Reply reply) { super(String.valueOf(reply.json), null, false, false); this.reply = reply; }
    }

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    final Backend backend;
    final ServersApi servers;
    private volatile Duration clockOffset = Duration.ZERO;
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() {
        servers = new ServersApi(this);
        backend = new Backend(this, servers);
    }

    /** Starts a fresh server (empty accounts, seed servers and plans) on 127.0.0.1, ephemeral port. */
    public static StubServer start() {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Can't bind the stub server", e);
        }
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.createContext("/order-android/", ex -> ShopPage.serve(ex, s.backend));
        s.http.start();
        return s;
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // --- hooks for tests: time, token lifetimes, freemium policy, Google-side purchase status ---

    /** Moves the server's clock forward (token expiry, subscription expiry, daily traffic reset). */
    public void advanceClock(Duration d) { clockOffset = clockOffset.plus(d); }

    /** Lifetimes of the Bearer (jwt) token, the refresh token and the servers-API token. */
    public void setTokenLifetimes(Duration jwt, Duration refresh, Duration vpnToken) {
        backend.setLifetimes(jwt, refresh, vpnToken);
    }

    /** Makes the servers API's server list answer 503 (while down) or serve again. */
    public void setServerListDown(boolean down) { servers.listDown = down; }

    /** Turns basic (freemium) accounts on or off everywhere. */
    public void setFreemiumEnabled(boolean enabled) { backend.setFreemiumEnabled(enabled); }

    /** Blocks basic (freemium) accounts for clients located in this country (ISO code). */
    public void blockFreemiumIn(String countryCode) { backend.blockFreemiumIn(countryCode); }

    /** The store's view of a purchase: "none", "hold", "grace" or "pause". */
    public void setGoogleStatus(String purchaseToken, String status) { backend.setGoogleStatus(purchaseToken, status); }

    /** The password-reset token last issued for this email, or null. */
    public String resetTokenOf(String email) { return backend.resetTokenOf(email); }

    /** The push (FCM) tokens the backend holds for this email's account, by device id (empty if none). */
    public Map<String, String> fcmTokensOf(String email) { return backend.fcmTokensOf(email); }

    /** The user with this email confirms a TV's activation code, as on the activation page. */
    public void confirmActivation(String code, String email) { backend.confirmActivation(code, email); }

    /** Where a client that does not come through one of the VPN servers is located. */
    public void setClientLocation(String country, String countryCode, String city, double lat, double lon) {
        servers.setHome(country, countryCode, city, lat, lon);
    }

    Instant now() { return Instant.now().plus(clockOffset); }

    // --- HTTP plumbing ---

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = parse(ex);
            reply = route(r);
        } catch (Fail f) {
            reply = f.reply;
        } catch (RuntimeException e) {
            reply = Backend.error(500, "Internal error: " + e);
        }
        byte[] out = JSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.remoteIp = ex.getRemoteAddress().getAddress().getHostAddress();
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        r.query = form(ex.getRequestURI().getRawQuery());
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            r.body.putAll(form(text));
        } else if (!text.isBlank()) {
            Object v;
            try {
                v = JSON.fromJson(text);
            } catch (IOException | RuntimeException e) {
                throw new Fail(Backend.error(400, "Malformed JSON body"));
            }
            if (!(v instanceof Map)) throw new Fail(Backend.error(400, "The body must be a JSON object"));
            r.body = (Map<String, Object>) v;
        }
        return r;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private Reply route(Req r) {
        String p = r.path.endsWith("/") && r.path.length() > 1 ? r.path.substring(0, r.path.length() - 1) : r.path;
        String key = r.method + " " + p;
        if (p.startsWith("/api/v1/auth/checkExpiry/")) {
            r.pathParams.put("userId", p.substring("/api/v1/auth/checkExpiry/".length()));
            key = r.method + " /api/v1/auth/checkExpiry/{userId}";
        }
        switch (key) {
            // auth.remote.AuthApi (no Authorization header)
            case "POST /api/v1/auth/login": return backend.login(r);
            case "POST /api/v1/auth/activationCode": return backend.activationCode(r);
            case "POST /api/v1/auth/authTV": return backend.authTV(r);
            case "POST /api/v1/auth/loginFreemium": return backend.loginFreemium(r);
            case "POST /api/v1/auth/signup": return backend.signup(r);
            case "POST /api/v1/auth/signupGuest": return backend.signupGuest(r);
            case "POST /api/v1/auth/resetPassword": return backend.resetPassword(r);
            case "POST /api/v1/auth/refreshToken": return backend.refreshToken(r);
            case "POST /api/v1/auth/checkExpiry/{userId}": return backend.checkExpiry(r);
            // app.api.HotBotApi (Bearer)
            case "POST /api/v1/auth/logout": return backend.logout(r);
            case "GET /api/v1/users/getFavoriteList": return backend.getFavoriteList(r);
            case "GET /api/v1/users/freemiumStatus": return backend.freemiumStatus(r);
            case "GET /api/v1/users/getSettings": return backend.getSettings(r);
            case "PUT /api/v1/users/guestToUser": return backend.guestToUser(r);
            case "POST /api/v1/users/makeFavouriteVPN": return backend.makeFavourite(r);
            case "PUT /api/v1/users/updateSettings": return backend.updateSettings(r);
            case "POST /api/v1/users/checkUserSubscription": return backend.checkUserSubscription(r);
            case "GET /api/v1/users/getTokenNord": return backend.getTokenNord(r);
            case "PUT /api/v1/users/updateTraffic": return backend.updateTraffic(r);
            case "POST /api/v1/users/addTraffic": return backend.addTraffic(r);
            case "GET /api/v1/users/vpnData": return backend.vpnData(r);
            case "PUT /api/v1/users/updatePlan": return backend.updatePlan(r);
            // app.notifications.NotificationsApi (Bearer)
            case "POST /api/v1/users/fcmToken": return backend.fcmToken(r);
            // app.billing.PaymentApi (Bearer)
            case "GET /api/v1/superadmin/getPlan": return backend.getPlan(r);
            case "POST /api/v3/transaction/addTransaction": return backend.addTransaction(r, true);
            case "PUT /api/v2/transaction/addTransaction": return backend.addTransaction(r, false);
            // vpn.remote.VpnApi (Basic "token:<vpn token>")
            case "GET /v1/users/current/services/credentials": return servers.credentials(r);
            case "GET /v1/users/current/servers/bundles": return servers.bundles(r);
            case "GET /v1/users/current/servers/bundles/recommendations": return servers.recommendations(r);
            case "GET /v1/users/current/insights": return servers.insights(r);
            default:
                return p.startsWith("/v1/") ? ServersApi.error(404, "Not found")
                        : Backend.error(404, "No route " + r.method + " " + r.path);
        }
    }

    /** Keeps a server up until the process is killed; prints its URL. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}
