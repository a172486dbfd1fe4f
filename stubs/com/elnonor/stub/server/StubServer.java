package com.elnonor.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend (https://m.elnonor.com and the config, CDN, user, comment and
 * ad-delivery hosts), which can't be had. A JDK HttpServer on 127.0.0.1 with a free port serves the
 * endpoints the app's Retrofit services and Volley requests call, from the data files in
 * stubs/server-data/ (file system or class path "server-data/"), and keeps in memory what the app
 * posts (SMS codes, accounts, comments, follows, favourites, history, watch later, posts, ...).
 *
 * <p>{@link #start()} starts it once and sets the system property {@value #PROPERTY} to its base
 * URL; the app reads that property where it sets its base URLs. Every request is recorded
 * ({@link #requests()}) so tests can assert what the app sent.
 *
 * <p>Answers use the app's envelope: {"status":"0","message":...,"data":...} on success, any other
 * status with a message on failure ("404" for an unknown id). Endpoints whose service method
 * returns a bare list or bean answer with that list or bean.
 */
public final class StubServer {

    /** The system property that points the app at this server. */
    public static final String PROPERTY = "elnonor.server";

    private static HttpServer server;
    private static String baseUrl;
    private static StubData data;
    private static StubState state;
    private static final List<Route> ROUTES = new ArrayList<>();
    private static final List<Recorded> RECORDED = Collections.synchronizedList(new ArrayList<Recorded>());
    static final Gson GSON = new Gson();

    private StubServer() {
    }

    /** Starts the server (once per process) and returns its base URL, e.g. http://127.0.0.1:40123. */
    public static synchronized String start() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
                data = new StubData(baseUrl);
                state = new StubState(data);
                ROUTES.clear();
                // Account and social routes first: their paths are more specific than content's.
                UserRoutes.register(data, state);
                SocialRoutes.register(data, state);
                AdRoutes.register(data, state);
                ContentRoutes.register(data);
                s.createContext("/", StubServer::handle);
                s.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                server = s;
            } catch (IOException e) {
                throw new IllegalStateException("stub server could not start", e);
            }
        }
        System.setProperty(PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(PROPERTY);
        }
    }

    /** Forgets what the app posted and the recorded requests; the data files stay loaded. */
    public static synchronized void reset() {
        start();
        state.clear();
        RECORDED.clear();
    }

    public static String baseUrl() {
        return baseUrl;
    }

    public static StubState state() {
        start();
        return state;
    }

    public static StubData data() {
        start();
        return data;
    }

    /** Every request received so far, oldest first. */
    public static List<Recorded> requests() {
        synchronized (RECORDED) {
            return new ArrayList<>(RECORDED);
        }
    }

    /** The latest request with this method whose path contains pathPart, or null. */
    public static Recorded last(String method, String pathPart) {
        List<Recorded> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            Recorded r = all.get(i);
            if (r.method.equalsIgnoreCase(method) && r.path.contains(pathPart)) {
                return r;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{([a-zA-Z_]+)\\}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex + "/?");
        }
    }

    /** Registers a handler; templates are written without the /api/v3 prefix. */
    static void route(String method, String template, Handler handler) {
        ROUTES.add(new Route(method, template, handler));
    }

    private static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        byte[] bodyBytes = readAll(ex.getRequestBody());
        String body = new String(bodyBytes, StandardCharsets.UTF_8);
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        Recorded rec = new Recorded(method, rawPath, query == null ? "" : query, body, headers);
        rec.raw = bodyBytes;
        RECORDED.add(rec);

        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object result = dispatch(method, decode(rawPath), rec);
            if (result instanceof Media) {
                out = ((Media) result).bytes;
                type = ((Media) result).type;
                code = out == null ? 404 : 200;
                if (out == null) {
                    out = new byte[0];
                }
            } else if (result == null) {
                code = 404;
                out = GSON.toJson(fail("404", "no such path: " + rawPath)).getBytes(StandardCharsets.UTF_8);
            } else {
                JsonElement json = result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
                out = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = GSON.toJson(fail("-1", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static Object dispatch(String method, String path, Recorded rec) throws Exception {
        String p = path;
        // The app's paths come with and without the version prefix (its interceptors move it).
        for (String prefix : new String[]{"/api/v3", "/api/v4"}) {
            if (p.startsWith(prefix + "/")) {
                p = p.substring(prefix.length());
            }
        }
        Object r = dispatchPath(method, p, rec);
        // A "use-hub: /hub" header puts /hub before paths that are also served without it.
        if (r == null && p.startsWith("/hub/")) {
            r = dispatchPath(method, p.substring(4), rec);
        }
        // The message service keeps its own prefix.
        if (r == null && p.startsWith("/msgservice/api/v1/")) {
            r = dispatchPath(method, p.substring("/msgservice/api/v1".length()), rec);
        }
        return r != null ? r : files(method, p, rec);
    }

    /**
     * Uploads (PUT /upload/{bucket}/{object key}, as the storage clients send them) are kept and
     * served back at /upload/{bucket}/{key} and at /{key}; any other image path answers a
     * placeholder PNG, a video or audio path the MP4 media file, an .apk path the upgrade package,
     * an .srt path the subtitle file.
     */
    private static Object files(String method, String path, Recorded rec) {
        if ("PUT".equals(method) && path.startsWith("/upload/") && path.indexOf('/', 8) > 0) {
            state.uploads.put(path.substring(path.indexOf('/', 8) + 1), rec.raw);
            return ok("uploaded");
        }
        if (!"GET".equals(method)) {
            return null;
        }
        String key = path.startsWith("/upload/") && path.indexOf('/', 8) > 0 ? path.substring(path.indexOf('/', 8) + 1) : path.substring(1);
        byte[] stored = state.uploads.get(key);
        if (stored != null) {
            return new Media("application/octet-stream", stored);
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp") || lower.endsWith(".gif")) {
            return new Media("image/png", PNG);
        }
        if (lower.endsWith(".mp4") || lower.endsWith(".m4a")) {
            return new Media(lower.endsWith(".mp4") ? "video/mp4" : "audio/mp4", MP4);
        }
        if (lower.endsWith(".apk")) {
            return new Media("application/vnd.android.package-archive", APK);
        }
        if (lower.endsWith(".srt")) {
            return new Media("application/x-subrip", SRT);
        }
        return null;
    }

    private static Object dispatchPath(String method, String path, Recorded rec) throws Exception {
        for (Route route : ROUTES) {
            if (!route.method.equals(method)) {
                continue;
            }
            Matcher m = route.pattern.matcher(path);
            if (m.matches()) {
                Map<String, String> vars = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    vars.put(route.names.get(i), m.group(i + 1));
                }
                return route.handler.handle(new Call(rec, path, vars));
            }
        }
        return null;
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

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ------------------------------------------------------------------ envelopes

    static JsonObject ok() {
        return ok("success");
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        return o;
    }

    /** {"status":"0","message":"success","data":data} */
    static JsonObject data(Object data) {
        JsonObject o = ok();
        o.add("data", data instanceof JsonElement ? (JsonElement) data
                : data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return o;
    }

    /** {"status":"0","data":{"count":total,"rows":page}} as the app's row-list beans read it. */
    static JsonObject rows(JsonArray page, int total) {
        JsonObject d = new JsonObject();
        d.addProperty("count", total);
        d.add("rows", page);
        return data(d);
    }

    static JsonObject fail(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject notFound(String what, String id) {
        return fail("404", what + " " + id + " not found");
    }

    // ------------------------------------------------------------------ request view

    /** One received request, as recorded for tests. */
    public static final class Recorded {
        public final String method;
        /** Path as received, still encoded, e.g. /api/v3/resource/article/a1 */
        public final String path;
        /** Raw query string, "" when none. */
        public final String query;
        public final String body;
        /** Header names in lower case. */
        public final Map<String, String> headers;
        byte[] raw = new byte[0];

        Recorded(String method, String path, String query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        /** A query parameter, decoded, or null. */
        public String param(String name) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                if (decode(k).equals(name)) {
                    return eq < 0 ? "" : decode(pair.substring(eq + 1).replace("+", " "));
                }
            }
            return null;
        }

        /** The body parsed as JSON (object or array), or a JSON object of its form fields. */
        public JsonElement json() {
            String b = body.trim();
            if (b.startsWith("{") || b.startsWith("[")) {
                try {
                    return JsonParser.parseString(b);
                } catch (RuntimeException e) {
                    return new JsonObject();
                }
            }
            JsonObject form = new JsonObject();
            if (!b.isEmpty()) {
                for (String pair : b.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1).replace("+", " ")));
                    }
                }
            }
            return form;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** What a handler sees: the request, its path (without /api/v3) and the path variables. */
    static final class Call {
        final Recorded request;
        final String path;
        final Map<String, String> vars;
        private JsonElement json;

        Call(Recorded request, String path, Map<String, String> vars) {
            this.request = request;
            this.path = path;
            this.vars = vars;
        }

        String var(String name) {
            return vars.get(name);
        }

        String param(String name) {
            return request.param(name);
        }

        int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** 1-based page from "page" (0 counts as 1). */
        int page() {
            return Math.max(1, intParam("page", 1));
        }

        int pageSize(int def) {
            int s = intParam("page_size", def);
            return s <= 0 ? def : s;
        }

        String header(String name) {
            return request.headers.get(name.toLowerCase());
        }

        JsonElement json() {
            if (json == null) {
                json = request.json();
            }
            return json;
        }

        JsonObject body() {
            JsonElement j = json();
            return j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
        }

        /** The first non-empty body field among names, as text. */
        String field(String... names) {
            JsonObject b = body();
            for (String n : names) {
                JsonElement e = b.get(n);
                if (e != null && !e.isJsonNull()) {
                    String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                    if (!s.isEmpty()) {
                        return s;
                    }
                }
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ media

    /** A non-JSON answer (image bytes); null bytes answer 404. */
    static final class Media {
        final String type;
        final byte[] bytes;

        Media(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A 2x2 grey PNG, served for every image URL in the data files. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAADklEQVR4nGOYCQYMEAoAMkIHLdmWYfwAAAAASUVORK5CYII=");

    /**
     * The media files (videos, audio) the app plays and downloads: an MP4 "ftyp" box, then a "free"
     * box filling 64 KiB, so a download has several progress steps.
     */
    static final byte[] MP4 = mp4(64 * 1024);

    /** The subtitle files (SRT) the player loads, written in Big5 as traditional-Chinese tracks often are. */
    static final byte[] SRT = ("1\r\n00:00:01,000 --> 00:00:04,000\r\n油價今日保持穩定。\r\n\r\n"
            + "2\r\n00:00:05,000 --> 00:00:09,000\r\n市場觀望情緒濃厚。\r\n").getBytes(java.nio.charset.Charset.forName("Big5"));

    /** An upgrade package: a zip holding one placeholder AndroidManifest.xml entry. */
    static final byte[] APK = apk();

    private static byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.tortemex.newvideo\"/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] mp4(int size) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(size);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                .put("isomiso2".getBytes(StandardCharsets.US_ASCII));
        b.putInt(size - 24).put("free".getBytes(StandardCharsets.US_ASCII));
        return b.array();
    }

    /** The current time as the data files write times (ISO 8601, UTC; sorts as text). */
    static String now() {
        return time(System.currentTimeMillis());
    }

    /** A time (millis) as the data files write times. */
    static String time(long millis) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ROOT);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(millis));
    }

    static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }
}
