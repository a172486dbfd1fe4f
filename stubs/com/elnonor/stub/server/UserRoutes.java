/*
 * Registers HTTP handlers with StubServer that serve accounts, profiles, favourites, follows,
 * likes, watch history, watch later and notifications from one shared StubState, taking the lock
 * on that state around its shared maps. SMS codes are stored under "region|phone" with a
 * one-minute resend limit, and the code check looks up the last code stored under that key.
 * Logins, registration and third-party binding find or create a user by phone, then answer with
 * st.account and a token from st.tokenFor. Most routes identify the caller from the request's
 * token and, when there is none, refuse with TOKEN_TIMEOUT. Favourites and history live in
 * per-user insertion-ordered maps: re-adding an entry moves it to the end, and listFavors reverses
 * the order so the newest comes first. Follows and likes on comments post notifications, which the
 * counter route tallies per category by their unread flag.
 */
package com.elnonor.stub.server;

import static com.elnonor.stub.server.StubData.page;
import static com.elnonor.stub.server.StubData.s;
import static com.elnonor.stub.server.StubServer.fail;
import static com.elnonor.stub.server.StubServer.notFound;
import static com.elnonor.stub.server.StubServer.ok;
import static com.elnonor.stub.server.StubServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in ({@link StubServer}): accounts (SMS codes, register, login, token
 * refresh, logout, log-off, profile, settings, upload tokens, QR login), favourites, follows,
 * likes, watch history with its bulk sync, watch later and the message centre counts and lists.
 */
final class UserRoutes {

    static final String TOKEN_TIMEOUT = "10005";
    static final String FAIL = "-1";
    /** The app's own codes (UserService.ERROR_CODE_*). */
    static final String WAIT_ONE_MINUTE = "10006";
    static final String PHONE_HAS_BIND = "10008";
    static final String USER_UN_REGISTER = "10002";
    static final String INCORRECT_PASSWORD = "10014";
    static final String PHONE_IS_REGISTER = "10015";
    static final String VERIFICATION_CODE_FAIL = "10016";
    static final String NICK_NAME_EXIST = "10017";

    private UserRoutes() {
    }

    static void register(final StubData d, final StubState st) {
        // ---------------------------------------------------------------- SMS codes
        route("POST", "/sms-v3/validation/create-v2", c -> issueCode(st, c));
        route("POST", "/user/validation/create", c -> issueCode(st, c));
        route("POST", "/user/validation/check", c -> {
            Object refused = checkCode(st, c);
            return refused != null ? refused : ok("verified");
        });
        route("POST", "/user/validation/{area}/{phone}/bind", c -> {
            JsonObject u = byPhone(st, c.var("phone"));
            JsonObject r = new JsonObject();
            r.addProperty("user_exist", u != null ? 1 : 0);
            r.addProperty("account_exist", u != null && u.has("password") ? 1 : 0);
            r.addProperty("message", u != null ? "phone already bound" : "");
            return StubServer.data(r);
        });

        // ---------------------------------------------------------------- accounts
        route("POST", "/user/oauth/sms-login", c -> {
            Object refused = checkCode(st, c);
            if (refused != null) {
                return refused;
            }
            JsonObject u = byPhone(st, phone(c));
            if (u == null) {
                u = newUser(st, c);
            }
            return StubServer.data(st.account(u, st.tokenFor(s(u, "_id"))));
        });
        route("POST", "/user/oauth/login", c -> {
            JsonObject u = byPhone(st, phone(c));
            String password = c.field("password", "pwd");
            if (u == null) {
                return fail(USER_UN_REGISTER, "phone number not registered");
            }
            if (password == null || !password.equals(s(u, "password"))) {
                return fail(INCORRECT_PASSWORD, "wrong password");
            }
            return StubServer.data(st.account(u, st.tokenFor(s(u, "_id"))));
        });
        route("POST", "/user/oauth/register", c -> {
            if (byPhone(st, phone(c)) != null) {
                return fail(PHONE_IS_REGISTER, "phone number already registered");
            }
            if (c.field("code", "message", "validation", "auth_code", "sms_code") != null) {
                Object refused = checkCode(st, c);
                if (refused != null) {
                    return refused;
                }
            }
            JsonObject u = newUser(st, c);
            return StubServer.data(st.account(u, st.tokenFor(s(u, "_id"))));
        });
        route("POST", "/user/oauth/reset-password", c -> setPassword(st, c, byPhone(st, phone(c)), true));
        route("POST", "/user/oauth/password", c -> setPassword(st, c, st.caller(c), false));
        route("POST", "/user/user/password", c -> setPassword(st, c, st.caller(c), false));
        route("POST", "/user/oauth/bind-phone", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            Object refused = checkCode(st, c);
            if (refused != null) {
                return refused;
            }
            JsonObject holder = byPhone(st, phone(c));
            if (holder != null && holder != u) {
                return fail(PHONE_HAS_BIND, "phone number bound to another account");
            }
            u.addProperty("phone", phone(c));
            return StubServer.data(st.account(u, c.header("token")));
        });
        route("POST", "/user/oauth/update", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "token expired");
            }
            synchronized (st) {
                st.tokens.remove(c.header("token"));
            }
            if (c.field("registration_id") != null) {
                u.addProperty("registration_id", c.field("registration_id"));
            }
            JsonObject t = new JsonObject();
            t.addProperty("token", st.tokenFor(s(u, "_id")));
            return StubServer.data(t);
        });
        route("POST", "/user/oauth/logout", c -> {
            synchronized (st) {
                return st.tokens.remove(c.header("token")) != null ? ok("logged out") : fail(TOKEN_TIMEOUT, "not logged in");
            }
        });
        route("POST", "/user/oauth/qrcode/confirm", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            synchronized (st) {
                JsonObject qr = st.qrLogins.get(c.field("id"));
                if (qr == null) {
                    return notFound("qr code", c.field("id"));
                }
                if (!"pending".equals(s(qr, "state"))) {
                    return fail(FAIL, "qr code already used");
                }
                boolean agree = "true".equals(c.field("agree")) || "1".equals(c.field("agree"));
                qr.addProperty("state", agree ? "confirmed" : "refused");
                qr.addProperty("user_id", s(u, "_id"));
            }
            return ok();
        });
        route("GET", "/qrlogin", c -> {
            synchronized (st) {
                JsonObject qr = st.qrLogins.get(c.param("id"));
                if (qr == null) {
                    return notFound("qr code", c.param("id"));
                }
                JsonObject r = new JsonObject();
                r.addProperty("type", "login");
                return StubServer.data(r);
            }
        });
        // The passport site (web login): its authorisation code -> token -> user info, form posts.
        route("POST", "/ioauth/access_token", c -> {
            JsonObject r = new JsonObject();
            String user;
            synchronized (st) {
                user = st.passportCodes.remove(c.field("code"));
            }
            if (user == null) {
                r.addProperty("error", "invalid_grant");
                return r;
            }
            String token = st.newToken();
            synchronized (st) {
                st.passportTokens.put(token, user);
            }
            r.addProperty("access_token", token);
            r.addProperty("expires_in", 7200);
            return r;
        });
        route("POST", "/ioauth/getuserinfo", c -> {
            JsonObject r = new JsonObject();
            String user;
            synchronized (st) {
                user = st.passportTokens.get(c.field("token", "access_token"));
            }
            if (user == null) {
                r.addProperty("error", "invalid_token");
                return r;
            }
            r.addProperty("uid", user);
            r.addProperty("token", c.field("token", "access_token"));
            r.addProperty("nick", "Passport " + user);
            r.addProperty("image", StubServer.baseUrl() + "/media/passport.png");
            return r;
        });
        route("POST", "/user/oauth/bind", c -> {
            // Binds a third-party account (sns + open id) to the phone's account, after its SMS code.
            Object refused = checkCode(st, c);
            if (refused != null) {
                return refused;
            }
            String openId = c.field("openid", "open_id", "uid", "third_id", "sns_id", "snsId");
            String sns = c.field("sns", "sns_type", "snsType", "other", "type", "platform", "source");
            if (openId == null || sns == null) {
                return fail(FAIL, "third-party account missing");
            }
            JsonObject u = byPhone(st, phone(c));
            if (u == null) {
                u = newUser(st, c);
            }
            JsonArray ids = u.has("sns_ids") ? u.getAsJsonArray("sns_ids") : new JsonArray();
            ids.add(sns + ":" + openId);
            u.add("sns_ids", ids);
            return StubServer.data(st.account(u, st.tokenFor(s(u, "_id"))));
        });
        route("POST", "/attachment/completed_upload", c -> st.caller(c) == null ? fail(TOKEN_TIMEOUT, "please log in") : ok("uploaded"));
        route("POST", "/user/oauth/{sns}", c -> {
            // Third-party sign-in: an unknown open id is not bound to any account.
            String openId = c.field("openid", "open_id", "uid", "third_id", "sns_id", "snsId");
            for (JsonObject u : st.users.values()) {
                if (openId != null && StubData.holds(u.get("sns_ids"), c.var("sns") + ":" + openId)) {
                    return StubServer.data(st.account(u, st.tokenFor(s(u, "_id"))));
                }
            }
            return fail(USER_UN_REGISTER, "account not bound to a phone number");
        });

        // ---------------------------------------------------------------- profile
        route("GET", "/user/user/detail", c -> {
            JsonObject u = st.caller(c);
            return u == null ? fail(TOKEN_TIMEOUT, "please log in") : StubServer.data(st.account(u, c.header("token")));
        });
        route("POST", "/user/user/info", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            JsonObject b = c.body();
            if (b.has("nickname")) {
                for (JsonObject other : st.users.values()) {
                    if (other != u && s(b, "nickname").equals(s(other, "nickname"))) {
                        return fail(NICK_NAME_EXIST, "nickname taken");
                    }
                }
            }
            for (String f : new String[]{"nickname", "gender", "birthday", "region", "address", "nation", "icon",
                    "head_picture", "memo"}) {
                if (b.has(f)) {
                    u.add(f, b.get(f).deepCopy());
                }
            }
            if (b.has("introduction")) {
                u.add("memo", b.get("introduction").deepCopy());
            }
            JsonObject r = StubServer.data(st.account(u, c.header("token")));
            r.addProperty("message", "saved");
            return r;
        });
        route("GET", "/user/user/nickname", c -> {
            JsonObject n = new JsonObject();
            String number = st.newCode().substring(0, 4);
            n.addProperty("nickname", "viewer" + number);
            n.addProperty("nickname_number", number);
            return StubServer.data(n);
        });
        route("POST", "/user/user/logoff", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            synchronized (st) {
                String id = s(u, "_id");
                st.users.remove(id);
                st.tokens.values().removeIf(id::equals);
                st.favors.remove(id);
                st.watchLater.remove(id);
            }
            return ok("account deleted");
        });
        route("GET", "/user/user_property", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            JsonObject p = st.userProperties.get(s(u, "_id"));
            return StubServer.data(p == null ? new JsonObject() : p);
        });
        route("POST", "/user/user_property", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            JsonObject p = st.userProperties.get(s(u, "_id"));
            if (p == null) {
                p = new JsonObject();
                st.userProperties.put(s(u, "_id"), p);
            }
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
            return ok();
        });
        route("GET", "/user/user/upload/token", c -> uploadToken(d, st, c));
        route("GET", "/user/user/oss/token", c -> uploadToken(d, st, c));
        route("GET", "/user/user/{id}/resource", c -> {
            JsonObject u = st.user(c.var("id"));
            if (u == null) {
                return notFound("user", c.var("id"));
            }
            JsonObject p = st.publicUser(u);
            JsonObject me = st.caller(c);
            int subscribed = me != null && st.favorMap(s(me, "_id"), "subscribe").containsKey(c.var("id")) ? 1 : 0;
            p.addProperty("is_subscribed", subscribed);
            JsonObject favors = new JsonObject();
            favors.addProperty("res_id", c.var("id"));
            favors.addProperty("subscribe", subscribed);
            p.add("favors_detail", favors);
            p.add("favorsDetail", favors.deepCopy());
            return StubServer.data(p);
        });
        route("PUT", "/user/read/{type}/{id}", c -> ok());
        route("GET", "/user/identities", c -> StubServer.data(new JsonArray()));
        route("POST", "/msgservice/api/v1/im/user/signature", c -> {
            JsonObject u = st.caller(c);
            JsonObject sig = new JsonObject();
            sig.addProperty("user_id", u == null ? "guest" : s(u, "_id"));
            sig.addProperty("usersig", st.newToken());
            return StubServer.data(sig);
        });
        route("POST", "/usersuggest/create", c -> ok("thanks"));

        // ---------------------------------------------------------------- favourites, follows, likes
        for (final String kind : new String[]{"subscribe", "collect", "marker"}) {
            route("POST", "/user/favors/" + kind, c -> favor(d, st, c, kind));
        }
        route("POST", "/user/favors/detail", c -> {
            JsonObject u = st.caller(c);
            JsonArray out = new JsonArray();
            for (String id : resIds(c)) {
                JsonObject f = new JsonObject();
                f.addProperty("res_id", id);
                out.add(withFavors(f, st, u, id, "subscribe", "collect", "history", "marker"));
            }
            return StubServer.data(out);
        });
        route("GET", "/user/favors/list/collect/{type}/{page}", c -> listFavors(st, c, "collect", c.var("type")));
        route("GET", "/user/favors/list/subscribe/{page}", c -> listFavors(st, c, "subscribe", null));
        route("GET", "/user/favors/list/subscribe/{type}/{page}", c -> listFavors(st, c, "subscribe", c.var("type")));
        route("GET", "/user/favors/marker/{type}/{id}/users", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : st.holders("marker", c.var("id"))) {
                if (out.size() < c.intParam("limit", 3)) {
                    out.add(st.publicUser(u));
                }
            }
            return StubServer.data(out);
        });
        route("GET", "/user/favors/users/{id}/subscribe", c -> {
            if (st.user(c.var("id")) == null) {
                return notFound("user", c.var("id"));
            }
            List<JsonObject> fans = new ArrayList<>();
            for (JsonObject u : st.holders("subscribe", c.var("id"))) {
                fans.add(st.publicUser(u));
            }
            return StubServer.data(page(fans, c.page(), c.pageSize(15)));
        });
        route("GET", "/user/subscription", c -> {
            // Asked before a log-off (UserInformationActivity): status 0 with a message would mean a
            // paid subscription stands in the way; no account here has one, so log-off goes on.
            return st.caller(c) == null ? fail(TOKEN_TIMEOUT, "please log in") : fail(FAIL, "no active subscription");
        });

        // ---------------------------------------------------------------- history
        route("POST", "/user/history/create", c -> history(st, c, c.json()));
        route("POST", "/user/history/create/_bulk", c -> history(st, c, c.json()));
        route("POST", "/user/history/del/_bulk", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            LinkedHashMap<String, JsonObject> h = st.favorMap(s(u, "_id"), "history");
            int removed = 0;
            for (String id : resIds(c)) {
                if (h.remove(id) != null) {
                    removed++;
                }
            }
            return ok("deleted " + removed);
        });
        route("GET", "/user/history/list/{page}", c -> listFavors(st, c, "history", c.param("res_type")));
        route("GET", "/user/history/synchrodata", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            JsonArray out = new JsonArray();
            for (JsonObject f : st.favorMap(s(u, "_id"), "history").values()) {
                out.add(f.deepCopy());
            }
            return StubServer.data(out);
        });

        // ---------------------------------------------------------------- watch later
        route("GET", "/watch_later", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            JsonArray out = new JsonArray();
            for (String id : st.watchLater(s(u, "_id"))) {
                JsonObject v = d.resource(id);
                if (v != null) {
                    out.add(v.deepCopy());
                }
            }
            return StubServer.data(out);
        });
        route("POST", "/watch_later/{id}", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            if (d.resource(c.var("id")) == null) {
                return notFound("video", c.var("id"));
            }
            synchronized (st) {
                List<String> l = st.watchLater.computeIfAbsent(s(u, "_id"), k -> new ArrayList<String>());
                l.remove(c.var("id"));
                l.add(0, c.var("id"));
            }
            return ok("added");
        });
        route("DELETE", "/watch_later/{id}", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            synchronized (st) {
                List<String> l = st.watchLater.get(s(u, "_id"));
                return l != null && l.remove(c.var("id")) ? ok("removed") : notFound("watch later entry", c.var("id"));
            }
        });
        route("POST", "/watch_later", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            List<String> ids = new ArrayList<>();
            for (String id : resIds(c)) {
                if (d.resource(id) != null) {
                    ids.add(id);
                }
            }
            synchronized (st) {
                st.watchLater.put(s(u, "_id"), ids);
            }
            return ok("updated");
        });

        // ---------------------------------------------------------------- messages
        route("GET", "/counter/notifications", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            JsonObject counts = new JsonObject();
            int total = 0;
            for (String type : new String[]{"subscribe", "follow", "praise", "comment", "system", "ai_choice"}) {
                int n = 0;
                for (JsonObject m : notes(st, u, type)) {
                    if (StubData.i(m, "is_read") == 0) {
                        n++;
                    }
                }
                counts.addProperty(type, n);
                total += n;
            }
            counts.addProperty("total", total);
            return StubServer.data(counts);
        });
        route("GET", "/notifications/{type}", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            JsonObject r = new JsonObject();
            r.add("list", page(notes(st, u, c.var("type")), c.page(), c.pageSize(15)));
            return StubServer.data(r);
        });
        route("POST", "/notifications/{type}/read_all", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            for (JsonObject m : notes(st, u, c.var("type"))) {
                m.addProperty("is_read", 1);
            }
            return ok();
        });
    }

    // ------------------------------------------------------------------ helpers

    /** f with, for each kind, 1 if user u's favourites of that kind hold id, else 0 (a guest's: 0), as favors_detail reads them. */
    static JsonObject withFavors(JsonObject f, StubState st, JsonObject u, String id, String... kinds) {
        for (String kind : kinds) {
            f.addProperty(kind, u != null && st.favorMap(s(u, "_id"), kind).containsKey(id) ? 1 : 0);
        }
        return f;
    }

    static String phone(StubServer.Call c) {
        return c.field("phoneNumber", "phone", "phone_number", "mobile", "account", "username");
    }

    private static String region(StubServer.Call c) {
        String r = c.field("region", "area_code", "country_code", "areaCode");
        return r == null ? "86" : r.replace("+", "");
    }

    private static Object issueCode(StubState st, StubServer.Call c) {
        String phone = phone(c);
        if (phone == null || !phone.matches("\\d{5,15}")) {
            return fail(FAIL, "invalid phone number");
        }
        String key = region(c) + "|" + phone;
        synchronized (st) {
            Long last = st.smsSentAt.get(key);
            if (last != null && System.currentTimeMillis() - last < 60_000) {
                return fail(WAIT_ONE_MINUTE, "please wait a minute before asking again");
            }
            // The app's code fields take 4 digits.
            st.smsCodes.put(key, st.newCode().substring(2));
            st.smsSentAt.put(key, System.currentTimeMillis());
        }
        return ok("code sent");
    }

    /** null when the posted code is the one last sent to the phone; else the refusal. */
    private static Object checkCode(StubState st, StubServer.Call c) {
        String code = c.field("code", "message", "validation", "auth_code", "sms_code", "verification_code");
        String sent;
        synchronized (st) {
            sent = st.smsCodes.get(region(c) + "|" + phone(c));
        }
        if (sent == null || !sent.equals(code)) {
            return fail(VERIFICATION_CODE_FAIL, "wrong verification code");
        }
        return null;
    }

    static JsonObject byPhone(StubState st, String phone) {
        synchronized (st) {
            for (JsonObject u : st.users.values()) {
                if (phone != null && phone.equals(s(u, "phone"))) {
                    return u;
                }
            }
        }
        return null;
    }

    private static JsonObject newUser(StubState st, StubServer.Call c) {
        JsonObject u = new JsonObject();
        String id = st.nextId("u");
        u.addProperty("_id", id);
        u.addProperty("phone", phone(c));
        u.addProperty("region", region(c));
        String nick = c.field("nickname");
        u.addProperty("nickname", nick != null ? nick : "viewer" + id.substring(1));
        u.addProperty("icon", StubServer.baseUrl() + "/media/avatar.png");
        u.addProperty("memo", "");
        if (c.field("password", "pwd") != null) {
            u.addProperty("password", c.field("password", "pwd"));
        }
        synchronized (st) {
            st.users.put(id, u);
        }
        JsonElement welcome = d(st).extra("system_notifications");
        if (welcome != null) {
            for (JsonElement n : welcome.getAsJsonArray()) {
                st.notify(id, "system", n.getAsJsonObject().deepCopy());
            }
        }
        return u;
    }

    private static StubData d(StubState st) {
        return st.data;
    }

    private static Object setPassword(StubState st, StubServer.Call c, JsonObject u, boolean needCode) {
        if (u == null) {
            return needCode ? fail(FAIL, "no account for this phone number") : fail(TOKEN_TIMEOUT, "please log in");
        }
        if (needCode || c.field("code", "message") != null) {
            Object refused = checkCode(st, c);
            if (refused != null) {
                return refused;
            }
        }
        String pw = c.field("password", "new_password", "pwd");
        if (pw == null || pw.length() < 6) {
            return fail(FAIL, "password too short");
        }
        u.addProperty("password", pw);
        return ok("password set");
    }

    private static Object uploadToken(StubData d, StubState st, StubServer.Call c) {
        if (st.caller(c) == null) {
            return fail(TOKEN_TIMEOUT, "please log in");
        }
        JsonObject t = new JsonObject();
        // As BaseProvider reads it; uploads then go to PUT /upload/{bucket}/{key} here.
        t.addProperty("type", "oss");
        t.addProperty("accessKeyId", "stub-" + st.newCode());
        t.addProperty("accessKeySecret", st.newToken());
        t.addProperty("stsToken", st.newToken());
        t.addProperty("expiration", "2099-01-01T00:00:00Z");
        t.addProperty("bucket", "stub-bucket");
        t.addProperty("endpoint", d.baseUrl());
        return StubServer.data(t);
    }

    /** The res_ids a body names: {"ids":[..]}, [{"res_id"|"resource_id"|"_id"}..] or {"res_ids":..}. */
    static List<String> resIds(StubServer.Call c) {
        List<String> out = new ArrayList<>();
        JsonElement j = c.json();
        JsonArray arr = null;
        if (j.isJsonArray()) {
            arr = j.getAsJsonArray();
        } else if (j.isJsonObject()) {
            for (String key : new String[]{"ids", "res_ids", "resource_ids", "resources"}) {
                if (j.getAsJsonObject().has(key)) {
                    JsonElement e = j.getAsJsonObject().get(key);
                    arr = e.isJsonArray() ? e.getAsJsonArray() : null;
                    if (arr == null) {
                        for (String id : e.getAsString().split(",")) {
                            out.add(id.trim());
                        }
                    }
                    break;
                }
            }
        }
        if (arr != null) {
            for (JsonElement e : arr) {
                if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    out.add(o.has("res_id") ? s(o, "res_id") : o.has("resource_id") ? s(o, "resource_id") : s(o, "_id"));
                } else {
                    out.add(e.getAsString());
                }
            }
        }
        return out;
    }

    /**
     * operate 0 adds, 1 removes (the app's collect, subscribe and praise buttons; the lists' delete
     * sends operate 1 with res_id "id1,id2"); a follow of a user tells that user. The reply's data
     * says "add" or "delete", which the subscribe buttons read back.
     */
    private static Object favor(StubData d, StubState st, StubServer.Call c, String kind) {
        JsonObject u = st.caller(c);
        if (u == null) {
            return fail(TOKEN_TIMEOUT, "please log in");
        }
        String resId = c.field("res_id");
        String resType = c.field("res_type");
        if (resId == null) {
            return fail(FAIL, "res_id missing");
        }
        boolean add = "0".equals(c.field("operate"));
        LinkedHashMap<String, JsonObject> m = st.favorMap(s(u, "_id"), kind);
        String allIds = resId;
        for (String one : add ? new String[]{allIds} : allIds.split(",")) {
            resId = one;
            boolean had;
            synchronized (st) {
                had = m.containsKey(resId);
                if (add) {
                    JsonObject rec = record(c.body(), resId, resType, kind);
                    m.remove(resId);
                    m.put(resId, rec);
                } else {
                    m.remove(resId);
                }
            }
            if (had != add) {
                String field = "marker".equals(kind) ? "praise" : kind;
                st.count(resType == null ? "" : resType, resId, field, add ? 1 : -1);
                JsonObject liked = add && "marker".equals(kind) && "comment".equals(resType) ? commentById(st, resId) : null;
                if (liked != null && !s(liked, "creator_id").equals(s(u, "_id"))) {
                    JsonObject n = new JsonObject();
                    JsonArray who = new JsonArray();
                    who.add(st.publicUser(u));
                    n.add("users", who);
                    n.add("target", liked.deepCopy());
                    n.addProperty("user_id", s(u, "_id"));
                    n.addProperty("resource_id", s(liked, "resource_id"));
                    n.addProperty("resource_type", s(liked, "resource_type"));
                    n.addProperty("target_type", "comment");
                    st.notify(s(liked, "creator_id"), "praise", n);
                }
                if (add && "subscribe".equals(kind) && st.user(resId) != null) {
                    JsonObject n = new JsonObject();
                    n.add("user", st.publicUser(u));
                    n.addProperty("user_id", s(u, "_id"));
                    n.addProperty("target_type", "user");
                    st.notify(resId, "follow", n);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("operate", add ? "add" : "delete");
        data.addProperty("res_id", allIds);
        return StubServer.data(data);
    }

    private static JsonObject commentById(StubState st, String id) {
        for (JsonObject c : st.comments()) {
            if (id.equals(s(c, "_id"))) {
                return c;
            }
        }
        return null;
    }

    /** A stored favour/history entry as the app's SubscribeProgramBean reads it. */
    private static JsonObject record(JsonObject body, String resId, String resType, String kind) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", resId);
        rec.addProperty("res_id", resId);
        rec.addProperty("res_type", resType == null ? "" : resType);
        rec.addProperty("type", kind);
        rec.addProperty("act_plat", "Android");
        rec.addProperty("act_ip", "127.0.0.1");
        String time = s(body, "act_time");
        rec.addProperty("act_time", time.isEmpty() ? StubServer.now() : time);
        JsonElement info = body.get("res_info");
        rec.addProperty("res_info", info == null || info.isJsonNull() ? "{}" : info.isJsonPrimitive() ? info.getAsString() : info.toString());
        if (body.has("duration")) {
            rec.add("duration", body.get("duration"));
        }
        return rec;
    }

    private static Object history(StubState st, StubServer.Call c, JsonElement body) {
        JsonObject u = st.caller(c);
        if (u == null) {
            return fail(TOKEN_TIMEOUT, "please log in");
        }
        List<JsonObject> entries = new ArrayList<>();
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                entries.add(e.getAsJsonObject());
            }
        } else if (body.isJsonObject()) {
            entries.add(body.getAsJsonObject());
        }
        LinkedHashMap<String, JsonObject> h = st.favorMap(s(u, "_id"), "history");
        synchronized (st) {
            for (JsonObject e : entries) {
                String id = s(e, "res_id");
                if (!id.isEmpty()) {
                    h.remove(id);
                    h.put(id, record(e, id, s(e, "res_type"), "history"));
                }
            }
        }
        return ok("saved " + entries.size());
    }

    /** A user's favours of one kind, newest first, optionally of one res_type, paged by {page}. */
    private static Object listFavors(StubState st, StubServer.Call c, String kind, String type) {
        JsonObject u = st.caller(c);
        if (u == null) {
            return fail(TOKEN_TIMEOUT, "please log in");
        }
        List<JsonObject> l = new ArrayList<>();
        synchronized (st) {
            for (JsonObject f : st.favorMap(s(u, "_id"), kind).values()) {
                // A joined type ("article_ticker", the news tab of the collections) takes each of its parts.
                if (type == null || type.isEmpty() || "all".equals(type) || Arrays.asList(type.split("_")).contains(s(f, "res_type"))) {
                    l.add(0, f);
                }
            }
        }
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(c.var("page") == null ? "1" : c.var("page")));
        } catch (NumberFormatException ignored) {
            p = c.page();
        }
        return StubServer.data(page(l, p, c.pageSize(15)));
    }

    static JsonObject info(StubData d, JsonObject favor) {
        try {
            JsonElement e = JsonParser.parseString(s(favor, "res_info"));
            if (e.isJsonObject() && e.getAsJsonObject().size() > 0) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // fall back to the data files
        }
        JsonObject r = d.resource(s(favor, "res_id"));
        return r != null ? r.deepCopy() : new JsonObject();
    }

    private static List<JsonObject> notes(StubState st, JsonObject u, String type) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (st) {
            List<JsonObject> all = st.notifications.get(s(u, "_id"));
            if (all != null) {
                for (Iterator<JsonObject> it = all.iterator(); it.hasNext(); ) {
                    JsonObject n = it.next();
                    if (type.equals(s(n, "category"))) {
                        out.add(n);
                    }
                }
            }
        }
        return out;
    }
}
