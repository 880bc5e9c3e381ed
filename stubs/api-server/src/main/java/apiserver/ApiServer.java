/*
 * Stand-in for the app's own backend: the API that api/ApiService.java calls. A small HTTP server of
 * this project (JDK com.sun.net.httpserver, Gson), in memory, on 127.0.0.1. Each answer is worked out
 * from the stored state and the request; a small catalogue (cities, categories, treatments, therapists
 * and their working hours) is read from seed.json beside it.
 *
 * Start: mvn -q -f stubs/api-server/pom.xml compile exec:java  (port: system property api.port, 8080)
 * In-process (tests): ApiServer.start(port) ... ApiServer.stop().
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static final List<Route> routes = new ArrayList<>();
    static Store store;
    static boolean verbose;

    private ApiServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("api.port", 8080);
        verbose = true;
        start(port);
        System.out.println("api-server listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts the server on 127.0.0.1 with a fresh store; a running one is stopped first. */
    public static synchronized void start(int port) throws IOException {
        stop();
        store = new Store();
        routes.clear();
        AccountHandler.register();
        CatalogHandler.register();
        BasketHandler.register();
        OrderHandler.register();
        ChatHandler.register();
        WalletHandler.register();
        KnowledgeHandler.register();
        PagesHandler.register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::serve);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The port the server listens on, or -1 when it is stopped. */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The last text or email sent to a phone number or address (a verification code, a voucher), or null. */
    public static synchronized String lastMessageTo(String to) {
        if (store != null) {
            synchronized (store) {
                for (int i = store.outbox.size() - 1; i >= 0; i--) {
                    if (store.outbox.get(i)[0].equals(to)) {
                        return store.outbox.get(i)[1];
                    }
                }
            }
        }
        return null;
    }

    /**
     * The therapist's side, which no endpoint of the app serves: the therapist cancels the user's
     * appointment, and what was paid goes back to the card.
     */
    public static synchronized void cancelByTherapist(long orderId) {
        synchronized (store) {
            JsonObject o = store.orders.get(orderId);
            OrderHandler.cancel(store.accounts.get(o.get("user_id").getAsInt()), o, "payment-method", null);
            o.addProperty("cancellationType", "therapist_cancellation");
            JsonObject summary = o.getAsJsonObject("orderSummary");
            JsonObject refund = new JsonObject();
            refund.addProperty("id", store.nextId());
            refund.addProperty("type", "refund");
            refund.addProperty("total", -(summary.get("totalChargeRefund").getAsDouble() + summary.get("totalCreditRefund").getAsDouble()));
            refund.addProperty("createdAt", Store.iso(Store.now()));
            o.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("payments").add(refund);
        }
    }

    /** Sets a value of every config set (GET /config), as the backend's console would (e.g. a forced update). */
    public static synchronized void setConfig(String key, Object value) {
        synchronized (store) {
            for (JsonElement set : store.list("configs")) {
                set.getAsJsonObject().getAsJsonObject("keyValues").add(key, GSON.toJsonTree(value));
            }
        }
    }

    /** Ends every session: the tokens given so far are refused from now on (401), as when they expire. */
    public static synchronized void endSessions() {
        synchronized (store) {
            store.tokens.clear();
        }
    }

    /** The push tokens the account's devices registered (POST /me/devices), or an empty list. */
    public static synchronized List<String> devicesOf(String email) {
        if (store != null) {
            synchronized (store) {
                Store.Account a = store.byEmail(email);
                if (a != null) {
                    return new ArrayList<>(a.devices);
                }
            }
        }
        return new ArrayList<>();
    }

    interface Handler {
        Object handle(Req r);
    }

    private record Route(String method, String[] parts, Handler handler) {
    }

    /** A plain HTML page (the own host's web pages). */
    record Page(String html) {
    }

    static void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template.substring(1).split("/"), handler));
    }

    /** An error answer: HTTP status, a machine code the app reads (BaseErrorResponse.code) and a message. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        final JsonObject body;

        ApiError(int status, String code, String message) {
            this(status, code, message, new JsonObject());
        }

        ApiError(int status, String code, String message, JsonObject body) {
            super(message);
            this.status = status;
            this.code = code;
            this.body = body;
        }
    }

    /** An answer with a status other than 200. */
    record Reply(int status, Object body) {
    }

    static final class Req {
        final String method;
        final Map<String, List<String>> query;
        final Map<String, String> vars = new LinkedHashMap<>();
        final JsonElement body;
        final String token;

        Req(String method, Map<String, List<String>> query, JsonElement body, String token) {
            this.method = method;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> qs(String name) {
            return query.getOrDefault(name, List.of());
        }

        int qi(String name, int fallback) {
            String v = q(name);
            return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        }

        long ql(String name, long fallback) {
            String v = q(name);
            return v == null || v.isEmpty() ? fallback : (long) Double.parseDouble(v);
        }

        String v(String name) {
            return vars.get(name);
        }

        long vl(String name) {
            try {
                return Long.parseLong(vars.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "not_found", "No such id " + vars.get(name));
            }
        }

        JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The signed-in account for the session token; 401 without one. */
        Store.Account user() {
            Store.Account a = store.byToken(token);
            if (a == null) {
                throw new ApiError(401, "unauthorized", "A session is needed");
            }
            return a;
        }

        Store.Account userOrNull() {
            return store.byToken(token);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status;
        JsonElement out;
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        if (ex.getRequestURI().getScheme() == null && ex.getRequestURI().getRawAuthority() != null) {
            // A path that starts with "//" (a base URL's slash before the app's "/workers/...") reads as an authority.
            path = "/" + ex.getRequestURI().getRawAuthority() + path;
        }
        try {
            Map<String, List<String>> query = parseQuery(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            String token = first(query.get("sessionIdentifier"));
            if (token == null || token.isEmpty()) {
                token = ex.getRequestHeaders().getFirst("X-User-Identifier");
            }
            Req req = new Req(method, query, body, token);
            Handler handler = match(method, path, req);
            Object result;
            synchronized (store) {
                result = handler.handle(req);
            }
            status = 200;
            if (result instanceof byte[] image) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(status, image.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(image);
                }
                return;
            }
            if (result instanceof Page page) {
                byte[] html = page.html().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(status, html.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(html);
                }
                return;
            }
            if (result instanceof Reply reply) {
                status = reply.status();
                result = reply.body();
            }
            out = toJson(result);
        } catch (ApiError e) {
            status = e.status;
            JsonObject err = e.body.deepCopy();
            err.addProperty("success", false);
            err.addProperty("code", e.code);
            err.addProperty("message", e.getMessage());
            out = err;
        } catch (RuntimeException e) {
            status = 400;
            JsonObject err = new JsonObject();
            err.addProperty("success", false);
            err.addProperty("code", "bad_request");
            err.addProperty("message", String.valueOf(e.getMessage()));
            out = err;
        }
        if (verbose) {
            System.out.println(method + " " + ex.getRequestURI() + " -> " + status);
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Handler match(String method, String rawPath, Req req) {
        String[] parts = rawPath.replaceAll("^/+|/+$", "").split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.parts.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String t = route.parts[i];
                String p = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
                if (t.startsWith("{")) {
                    vars.put(t.substring(1, t.length() - 1), p);
                } else {
                    ok = t.equals(p);
                }
            }
            if (!ok) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(method)) {
                req.vars.putAll(vars);
                return route.handler;
            }
        }
        throw pathKnown ? new ApiError(405, "method_not_allowed", method + " " + rawPath)
                : new ApiError(404, "not_found", "No endpoint " + rawPath);
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    private static String first(List<String> values) {
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static JsonElement toJson(Object result) {
        if (result == null) {
            return ok();
        }
        if (result instanceof JsonElement e) {
            return e;
        }
        if (result instanceof String s) {
            return new JsonPrimitive(s);
        }
        return GSON.toJsonTree(result);
    }

    /** The body of an answer that carries no data. */
    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }
}
