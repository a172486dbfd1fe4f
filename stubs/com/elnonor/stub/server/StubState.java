package com.elnonor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in ({@link StubServer}): what the app posts while the server runs -
 * SMS codes, accounts and tokens, favourites, follows, likes, history, watch later, counters,
 * comments and reports, notifications, QR logins, user settings. Tests read it through the public
 * methods (e.g. the SMS code a phone was sent).
 */
public final class StubState {

    final StubData data;
    private final SecureRandom random = new SecureRandom();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsSentAt = new HashMap<>();
    /** passport authorisation code -> passport user id; passport token -> passport user id */
    final Map<String, String> passportCodes = new HashMap<>();
    final Map<String, String> passportTokens = new HashMap<>();
    /** user id -> kind (collect, subscribe, marker, history) -> res_id -> record */
    final Map<String, Map<String, LinkedHashMap<String, JsonObject>>> favors = new HashMap<>();
    final Map<String, List<String>> watchLater = new HashMap<>();
    final Map<String, JsonObject> counters = new HashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, List<JsonObject>> notifications = new HashMap<>();
    final Map<String, JsonObject> qrLogins = new HashMap<>();
    final Map<String, JsonObject> userProperties = new HashMap<>();
    final List<String> createdPosts = new ArrayList<>();
    /** uploaded object key -> bytes */
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    /** part: ads - whether the ad delivery fills its units (no fill until a test asks) */
    volatile boolean adsFilled;
    /** part: ads - how long the ad delivery holds its answer (0: answers at once) */
    volatile long adsDelayMillis;
    /** part: live - programmes tests put in a channel's guide: live id and day (yyyyMMdd) -> entries */
    final Map<String, List<JsonObject>> programmes = new HashMap<>();
    private int sequence = 1000;

    StubState(StubData data) {
        this.data = data;
        clear();
    }

    /** Back to the state the data files give. */
    synchronized void clear() {
        for (String id : createdPosts) {
            data.remove(id);
        }
        createdPosts.clear();
        users.clear();
        tokens.clear();
        smsCodes.clear();
        smsSentAt.clear();
        passportCodes.clear();
        passportTokens.clear();
        favors.clear();
        watchLater.clear();
        counters.clear();
        comments.clear();
        reports.clear();
        notifications.clear();
        qrLogins.clear();
        userProperties.clear();
        uploads.clear();
        adsFilled = false;
        adsDelayMillis = 0;
        programmes.clear();
        for (JsonObject u : data.seedUsers) {
            users.put(StubData.s(u, "_id"), u.deepCopy());
        }
        JsonElement seedComments = data.extra("comments");
        if (seedComments != null) {
            for (JsonElement c : seedComments.getAsJsonArray()) {
                comments.add(c.getAsJsonObject().deepCopy());
            }
        }
        JsonElement system = data.extra("system_notifications");
        if (system != null) {
            for (JsonObject u : users.values()) {
                for (JsonElement n : system.getAsJsonArray()) {
                    notify(StubData.s(u, "_id"), "system", n.getAsJsonObject().deepCopy());
                }
            }
        }
    }

    synchronized String nextId(String prefix) {
        return prefix + (++sequence);
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ------------------------------------------------------------------ for tests

    /**
     * part: live - a programme starting at start (millis) in the channel's guide of today (the day, in the JVM's zone,
     * it is added on, as the app asks for it), until the next test: so today's guide may run on past midnight.
     */
    public synchronized void addProgramme(String liveId, String title, long start) {
        JsonObject g = new JsonObject();
        g.addProperty("_id", nextId("g"));
        g.addProperty("live_id", liveId);
        g.addProperty("type", "program");
        g.addProperty("title", title);
        g.addProperty("event_time", StubServer.time(start));
        g.addProperty("startTime", start);
        g.addProperty("endTime", start + 3600000L);
        g.addProperty("is_replayable", false);
        String day = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date());
        programmes.computeIfAbsent(liveId + "|" + day, k -> new ArrayList<>()).add(g);
    }

    /** part: live - the programmes tests put in the channel's guide of the day (yyyyMMdd). */
    synchronized List<JsonObject> programmes(String liveId, String day) {
        return new ArrayList<>(programmes.getOrDefault(liveId + "|" + day, new ArrayList<>()));
    }

    /** part: ads - the ad delivery answers each unit it has an ad for (server-data "ads") instead of no fill. */
    public void fillAds() {
        adsFilled = true;
    }

    /** part: ads - the ad delivery holds each answer this long (a slow ad server). */
    public void delayAds(long millis) {
        adsDelayMillis = millis;
    }

    /** The SMS code last sent to this phone number (any region), or null. */
    public synchronized String smsCode(String phone) {
        for (Map.Entry<String, String> e : smsCodes.entrySet()) {
            if (e.getKey().endsWith("|" + phone)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** A token the server accepts for this user (as if the user had logged in). */
    public synchronized String tokenFor(String userId) {
        String t = newToken();
        tokens.put(t, userId);
        return t;
    }

    /** An authorisation code the passport site's login page would hand back for this passport user. */
    public synchronized String newPassportCode(String passportUserId) {
        String code = newToken();
        passportCodes.put(code, passportUserId);
        return code;
    }

    /** A pending QR login; the code's URL is what the app's scanner would read. */
    public synchronized String newQrLogin() {
        String id = nextId("qr");
        JsonObject qr = new JsonObject();
        qr.addProperty("_id", id);
        qr.addProperty("state", "pending");
        qrLogins.put(id, qr);
        return "https://streamhub.example/qrlogin?id=" + id;
    }

    /** "pending", "confirmed" or "refused"; null for an unknown id. */
    public synchronized String qrState(String id) {
        JsonObject qr = qrLogins.get(id);
        return qr == null ? null : StubData.s(qr, "state");
    }

    public synchronized JsonObject user(String id) {
        return users.get(id);
    }

    public synchronized List<JsonObject> comments() {
        return new ArrayList<>(comments);
    }

    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The res_ids a user holds of a kind: collect, subscribe, marker or history. */
    public synchronized List<String> favors(String userId, String kind) {
        return new ArrayList<>(favorMap(userId, kind).keySet());
    }

    public synchronized List<String> watchLater(String userId) {
        List<String> l = watchLater.get(userId);
        return l == null ? new ArrayList<String>() : new ArrayList<>(l);
    }

    // ------------------------------------------------------------------ helpers for routes

    /** The user the request's token belongs to, or null. */
    synchronized JsonObject caller(StubServer.Call call) {
        String token = call.header("token");
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    synchronized LinkedHashMap<String, JsonObject> favorMap(String userId, String kind) {
        Map<String, LinkedHashMap<String, JsonObject>> byKind = favors.get(userId);
        if (byKind == null) {
            byKind = new HashMap<>();
            favors.put(userId, byKind);
        }
        LinkedHashMap<String, JsonObject> m = byKind.get(kind);
        if (m == null) {
            m = new LinkedHashMap<>();
            byKind.put(kind, m);
        }
        return m;
    }

    /** Users holding resId in their favours of this kind (e.g. followers of a user). */
    synchronized List<JsonObject> holders(String kind, String resId) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, LinkedHashMap<String, JsonObject>>> e : favors.entrySet()) {
            LinkedHashMap<String, JsonObject> m = e.getValue().get(kind);
            if (m != null && m.containsKey(resId) && users.containsKey(e.getKey())) {
                out.add(users.get(e.getKey()));
            }
        }
        return out;
    }

    synchronized JsonObject counter(String type, String id) {
        String key = type + ":" + id;
        JsonObject c = counters.get(key);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("_id", id);
            c.addProperty("resource_id", id);
            c.addProperty("resource_type", type);
            JsonObject seed = data.resource(id);
            JsonObject seedCounter = seed == null ? null : seed.getAsJsonObject("counter");
            for (String f : new String[]{"praise", "read", "subscribe", "collect", "share", "comment", "dynamic", "download"}) {
                c.addProperty(f, seedCounter == null ? 0 : StubData.i(seedCounter, f));
            }
            counters.put(key, c);
        }
        return c;
    }

    synchronized void count(String type, String id, String field, int change) {
        JsonObject c = counter(type, id);
        c.addProperty(field, Math.max(0, StubData.i(c, field) + change));
    }

    /**
     * Adds a notification of a kind (comment, praise, follow, system, subscribe, ai_choice) for a
     * user, as the app's notification beans read it: an int "type" (1 text, 2 text and image),
     * "is_read" 0/1, owner_id. The kind is kept in "category".
     */
    synchronized void notify(String userId, String type, JsonObject n) {
        if (userId == null || userId.isEmpty()) {
            return;
        }
        List<JsonObject> l = notifications.get(userId);
        if (l == null) {
            l = new ArrayList<>();
            notifications.put(userId, l);
        }
        if (!n.has("_id")) {
            n.addProperty("_id", nextId("n"));
        }
        n.addProperty("category", type);
        n.addProperty("type", n.has("cover") && !StubData.s(n, "cover").isEmpty() ? 2 : 1);
        n.addProperty("is_read", 0);
        n.addProperty("owner_id", userId);
        n.addProperty("available", 1);
        if (!n.has("created_time")) {
            n.addProperty("created_time", StubServer.now());
        }
        l.add(0, n);
    }

    /** The public profile of a user (no phone, password or token). */
    JsonObject publicUser(JsonObject u) {
        JsonObject p = new JsonObject();
        for (String f : new String[]{"_id", "nickname", "icon", "head_picture", "memo", "gender", "region",
                "certificate", "certification_type"}) {
            if (u.has(f)) {
                p.add(f, u.get(f).deepCopy());
            }
        }
        p.addProperty("id", StubData.s(u, "_id"));
        p.addProperty("resource_type", "user");
        p.addProperty("title", StubData.s(u, "nickname"));
        String id = StubData.s(u, "_id");
        p.addProperty("fans_count", holders("subscribe", id).size());
        p.addProperty("follow_count", favorMap(id, "subscribe").size());
        int posts = 0;
        for (JsonObject r : data.resources("dynamic")) {
            if (id.equals(StubData.s(r.getAsJsonObject("creator"), "_id"))) {
                posts++;
            }
        }
        p.addProperty("dynamic_count", posts);
        p.addProperty("introduction", StubData.s(u, "memo"));
        p.addProperty("name", StubData.s(u, "nickname"));
        p.addProperty("headPicture", StubData.s(u, "head_picture"));
        p.addProperty("status", 0);
        p.addProperty("reg_time", u.has("reg_time") ? StubData.s(u, "reg_time") : "2026-01-01T00:00:00.000Z");
        int praise = 0;
        for (JsonObject c : comments) {
            if (id.equals(StubData.s(c, "creator_id"))) {
                praise += StubData.i(counter("comment", StubData.s(c, "_id")), "praise");
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("subscribe", holders("subscribe", id).size());
        counts.addProperty("praise", praise);
        counts.addProperty("dynamic", posts);
        p.add("counter", counts);
        p.add("counterInfo", counts.deepCopy());
        return p;
    }

    /** The account as the app's User bean reads it, with a token. */
    JsonObject account(JsonObject u, String token) {
        JsonObject a = new JsonObject();
        a.addProperty("id", StubData.s(u, "_id"));
        for (String f : new String[]{"phone", "nickname", "gender", "nation", "region", "address", "birthday",
                "icon", "certificate", "head_picture", "memo"}) {
            if (u.has(f)) {
                a.add(f, u.get(f).deepCopy());
            }
        }
        if (u.has("region")) {
            // The app reads the phone's area code from "code" (the bound phone's line, password reset, rebinding).
            a.add("code", u.get("region").deepCopy());
        }
        if (token != null) {
            a.addProperty("token", token);
        }
        return a;
    }

    static JsonArray ids(JsonElement e) {
        JsonArray out = new JsonArray();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.isJsonObject() ? x.getAsJsonObject().get("_id") : x);
            }
        }
        return out;
    }
}
