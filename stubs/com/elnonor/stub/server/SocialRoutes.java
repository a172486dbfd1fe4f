package com.elnonor.stub.server;

import static com.elnonor.stub.server.StubData.page;
import static com.elnonor.stub.server.StubData.s;
import static com.elnonor.stub.server.StubServer.fail;
import static com.elnonor.stub.server.StubServer.notFound;
import static com.elnonor.stub.server.StubServer.ok;
import static com.elnonor.stub.server.StubServer.route;
import static com.elnonor.stub.server.UserRoutes.TOKEN_TIMEOUT;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in ({@link StubServer}): comments and replies (hot, newest, mine,
 * single, pinning, reports, likes through the praise counter), counters, posts ("dynamic"),
 * the follow feeds and bullet comments.
 */
final class SocialRoutes {

    private SocialRoutes() {
    }

    static void register(final StubData d, final StubState st) {
        // ---------------------------------------------------------------- comments
        route("GET", "/sns/comment/hot", c -> {
            List<JsonObject> list = topLevel(st, c.param("resource_id"), c.param("resource_type"), c.param("subscription_id"), d);
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return praise(st, b) - praise(st, a);
                }
            });
            return page(view(st, c, list), c.page(), c.pageSize(15));
        });
        route("GET", "/sns/comment/new/{id}/{type}", c ->
                page(view(st, c, topLevel(st, null, null, c.var("id"), d)), c.page(), c.pageSize(15)));
        route("GET", "/sns/comment/mine", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject cm : st.comments()) {
                if (s(u, "_id").equals(s(cm, "creator_id"))) {
                    mine.add(0, cm);
                }
            }
            return page(view(st, c, mine), c.page(), c.pageSize(15));
        });
        route("GET", "/sns/comment/detail/{id}", c -> {
            JsonObject cm = comment(st, c.var("id"));
            return cm == null ? notFound("comment", c.var("id")) : view(st, c, Collections.singletonList(cm)).get(0);
        });
        route("GET", "/sns/comment/region-authorized/{type}/{id}", c -> {
            if (d.resource(c.var("id")) == null) {
                return notFound(c.var("type"), c.var("id"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("region_unauthorized", false);
            return r;
        });
        route("POST", "/sns/comment/complaint/{type}/{id}", c -> {
            if (st.caller(c) == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            if (d.resource(c.var("id")) == null && comment(st, c.var("id")) == null) {
                return notFound(c.var("type"), c.var("id"));
            }
            JsonObject report = c.body().deepCopy();
            report.addProperty("resource_type", c.var("type"));
            report.addProperty("resource_id", c.var("id"));
            report.addProperty("reporter_id", s(st.caller(c), "_id"));
            synchronized (st) {
                st.reports.add(report);
            }
            return ok("report received");
        });
        route("GET", "/sns/comment/{type}/{id}", c -> comments(st, d, c, c.var("type"), c.var("id"), ""));
        route("GET", "/sns/comment/{type}/{id}/{parent}", c -> comments(st, d, c, c.var("type"), c.var("id"), c.var("parent")));
        route("POST", "/sns/comment/{type}/{id}", c -> publish(st, d, c, ""));
        route("POST", "/sns/comment/{type}/{id}/{parent}", c -> publish(st, d, c, c.var("parent")));
        route("POST", "/top/comment/{id}", c -> pin(st, c, 1));
        route("DELETE", "/top/comment/{id}", c -> pin(st, c, 0));
        route("GET", "/sns/danmaku/{type}/{id}", c -> new JsonArray());

        // ---------------------------------------------------------------- counters
        route("POST", "/counter/_mget", c -> {
            JsonArray out = new JsonArray();
            JsonElement j = c.json();
            if (j.isJsonArray()) {
                for (JsonElement e : j.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    out.add(StubServer.GSON.toJsonTree(st.counter(s(o, "resource_type"), s(o, "resource_id"))));
                }
            }
            return out;
        });
        route("GET", "/counter/{type}/{id}/new", c -> st.counter(c.var("type"), c.var("id")).deepCopy());
        route("POST", "/counter/{field}", c -> {
            String type = c.field("resource_type");
            String id = c.field("resource_id");
            if (id == null) {
                return fail(UserRoutes.FAIL, "resource_id missing");
            }
            int change = 1;
            try {
                change = Integer.parseInt(c.field("change") == null ? "1" : c.field("change"));
            } catch (NumberFormatException ignored) {
                change = 1;
            }
            st.count(type == null ? "" : type, id, c.var("field"), change);
            JsonObject cm = "comment".equals(type) ? comment(st, id) : null;
            JsonObject u = st.caller(c);
            if (cm != null && "praise".equals(c.var("field")) && change > 0 && u != null) {
                JsonObject n = new JsonObject();
                JsonArray who = new JsonArray();
                who.add(st.publicUser(u));
                n.add("users", who);
                n.add("target", cm.deepCopy());
                n.addProperty("user_id", s(u, "_id"));
                n.addProperty("resource_id", s(cm, "resource_id"));
                n.addProperty("resource_type", s(cm, "resource_type"));
                n.addProperty("target_type", "comment");
                st.notify(s(cm, "creator_id"), "praise", n);
            }
            return ok();
        });

        // ---------------------------------------------------------------- posts
        route("GET", "/dynamic/list/topic/{topic}", c -> StubServer.data(page(posts(d, "topic", c.var("topic")), c.page(), c.pageSize(15))));
        route("GET", "/dynamic/list/topic/{topic}/hot", c -> {
            List<JsonObject> l = posts(d, "topic", c.var("topic"));
            Collections.sort(l, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return StubData.i(st.counter("dynamic", s(b, "_id")), "praise") - StubData.i(st.counter("dynamic", s(a, "_id")), "praise");
                }
            });
            return StubServer.data(page(l, c.page(), c.pageSize(15)));
        });
        route("GET", "/dynamic/list/status/{status}", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : posts(d, "creator", s(u, "_id"))) {
                if (s(p, "status").equals(c.var("status"))) {
                    l.add(p);
                }
            }
            return StubServer.data(StubData.array(l));
        });
        route("GET", "/dynamic/list/{user}", c -> {
            JsonArray rows = page(posts(d, "creator", c.var("user")), c.page(), c.pageSize(15));
            // Each row's follow button reads the caller's follow state of the post's creator.
            for (JsonElement r : rows) {
                JsonObject who = r.getAsJsonObject().getAsJsonObject("creator");
                who.add("favors_detail", ContentRoutes.followState(c, s(who, "_id")));
            }
            return StubServer.data(rows);
        });
        route("POST", "/dynamic/batch", c -> {
            JsonArray out = new JsonArray();
            for (String id : UserRoutes.resIds(c)) {
                JsonObject p = d.resource("dynamic", id);
                if (p != null) {
                    out.add(p.deepCopy());
                }
            }
            return out;
        });
        route("POST", "/dynamic", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            JsonObject p = c.body().deepCopy();
            String content = s(p, "content");
            if (content.trim().isEmpty() && !p.has("images") && !p.has("videos")) {
                return fail(UserRoutes.FAIL, "empty post");
            }
            String id = st.nextId("d");
            p.addProperty("_id", id);
            p.addProperty("resource_id", id);
            p.addProperty("resource_type", "dynamic");
            p.add("creator", st.publicUser(u));
            p.addProperty("created_time", StubServer.now());
            p.addProperty("modified_time", StubServer.now());
            if (!p.has("title")) {
                p.addProperty("title", content.length() > 30 ? content.substring(0, 30) : content);
            }
            if (!p.has("status")) {
                p.addProperty("status", 1);
            }
            d.add(p);
            synchronized (st) {
                st.createdPosts.add(id);
            }
            return StubServer.data(p.deepCopy());
        });
        route("PUT", "/dynamic/{id}/audit", c -> {
            Object refused = postRefusal(d, st, c);
            if (refused != null) {
                return refused;
            }
            JsonObject p = d.resource("dynamic", c.var("id"));
            p.addProperty("status", 2);
            return StubServer.data(p.deepCopy());
        });
        route("PUT", "/dynamic/{id}", c -> {
            Object refused = postRefusal(d, st, c);
            if (refused != null) {
                return refused;
            }
            JsonObject p = d.resource("dynamic", c.var("id"));
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
                if (!e.getKey().equals("_id") && !e.getKey().equals("creator")) {
                    p.add(e.getKey(), e.getValue());
                }
            }
            p.addProperty("modified_time", StubServer.now());
            return StubServer.data(p.deepCopy());
        });
        route("DELETE", "/dynamic/{id}", c -> {
            Object refused = postRefusal(d, st, c);
            if (refused != null) {
                return refused;
            }
            d.remove(c.var("id"));
            return ok("deleted");
        });

        // ---------------------------------------------------------------- follow feeds
        route("GET", "/subscription/resources/follow", c -> {
            JsonObject u = st.caller(c);
            List<String> followed = u == null ? new ArrayList<String>() : st.favors(s(u, "_id"), "subscribe");
            List<JsonObject> res = new ArrayList<>();
            JsonArray subs = new JsonArray();
            for (String id : followed) {
                JsonObject sub = d.resource(id);
                if (sub != null) {
                    subs.add(sub.deepCopy());
                }
            }
            for (JsonObject r : d.resources()) {
                if (followed.contains(s(r, "subscription_id")) || followed.contains(s(r, "program_id"))) {
                    res.add(r);
                }
            }
            JsonObject o = new JsonObject();
            o.add("resources", page(res, c.page(), c.pageSize(15)));
            o.add("subscriptions", subs);
            return o;
        });
        route("GET", "/subscription/resources/follow/video/feature", c -> {
            JsonObject u = st.caller(c);
            if (u == null) {
                return fail(TOKEN_TIMEOUT, "please log in");
            }
            List<String> followed = st.favors(s(u, "_id"), "subscribe");
            List<JsonObject> res = new ArrayList<>();
            for (JsonObject v : d.resources("video")) {
                if (followed.contains(s(v, "program_id")) || followed.contains(s(v, "subscription_id"))) {
                    res.add(v);
                }
            }
            return page(res, c.page(), c.pageSize(15));
        });

        // ---------------------------------------------------------------- social: topic page
        // A topic with its counter and the caller's follow state (favors_detail.subscribe 0/1).
        route("GET", "/resource/topic/{id}", c -> {
            JsonObject t = d.resource("topic", c.var("id"));
            if (t == null) {
                return notFound("topic", c.var("id"));
            }
            JsonObject me = st.caller(c);
            JsonObject v = t.deepCopy();
            v.add("counter", st.counter("topic", c.var("id")).deepCopy());
            JsonObject fav = new JsonObject();
            fav.addProperty("res_id", c.var("id"));
            fav.addProperty("subscribe", me != null && st.favorMap(s(me, "_id"), "subscribe").containsKey(c.var("id")) ? 1 : 0);
            v.add("favors_detail", fav);
            return v;
        });
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject comment(StubState st, String id) {
        for (JsonObject cm : st.comments()) {
            if (s(cm, "_id").equals(id)) {
                return cm;
            }
        }
        return null;
    }

    private static int praise(StubState st, JsonObject cm) {
        return StubData.i(st.counter("comment", s(cm, "_id")), "praise");
    }

    /** Top-level comments on a resource, or on every resource of a program/self-media account. */
    private static List<JsonObject> topLevel(StubState st, String resId, String resType, String subscriptionId, StubData d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : st.comments()) {
            if (!s(cm, "parent_id").isEmpty()) {
                continue;
            }
            boolean match;
            if (subscriptionId != null && !subscriptionId.isEmpty()) {
                JsonObject r = d.resource(s(cm, "resource_id"));
                match = subscriptionId.equals(s(cm, "resource_id"))
                        || r != null && (subscriptionId.equals(s(r, "subscription_id")) || subscriptionId.equals(s(r, "program_id")));
            } else {
                match = s(cm, "resource_id").equals(resId) && (resType == null || resType.isEmpty() || resType.equals(s(cm, "resource_type")));
            }
            if (match) {
                out.add(0, cm);
            }
        }
        return out;
    }

    /** Copies of the comments with their counters, replies and the caller's like state. */
    private static List<JsonObject> view(StubState st, StubServer.Call c, List<JsonObject> list) {
        JsonObject me = st.caller(c);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = st.comments();
        for (JsonObject cm : list) {
            JsonObject v = cm.deepCopy();
            v.add("counter", st.counter("comment", s(cm, "_id")).deepCopy());
            JsonArray child = new JsonArray();
            for (JsonObject r : all) {
                if (s(cm, "_id").equals(s(r, "parent_id"))) {
                    JsonObject rv = r.deepCopy();
                    rv.add("counter", st.counter("comment", s(r, "_id")).deepCopy());
                    child.add(rv);
                }
            }
            v.addProperty("child_count", child.size());
            v.add("child", page(asList(child), 1, 3));
            JsonObject fav = new JsonObject();
            fav.addProperty("res_id", s(cm, "_id"));
            fav.addProperty("marker", me != null && st.favorMap(s(me, "_id"), "marker").containsKey(s(cm, "_id")) ? 1 : 0);
            v.add("favors_detail", fav);
            out.add(v);
        }
        return out;
    }

    private static List<JsonObject> asList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static Object comments(StubState st, StubData d, StubServer.Call c, String type, String id, String parent) {
        if (parent.isEmpty()) {
            if (d.resource(id) == null) {
                return notFound(type, id);
            }
            return page(view(st, c, topLevel(st, id, type, null, d)), c.page(), c.pageSize(15));
        }
        if (comment(st, parent) == null) {
            return notFound("comment", parent);
        }
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject r : st.comments()) {
            if (parent.equals(s(r, "parent_id"))) {
                replies.add(r);
            }
        }
        return page(view(st, c, replies), c.page(), c.pageSize(15));
    }

    private static Object publish(StubState st, StubData d, StubServer.Call c, String parent) {
        JsonObject u = st.caller(c);
        if (u == null) {
            return fail(TOKEN_TIMEOUT, "please log in");
        }
        String type = c.var("type");
        String resId = c.var("id");
        JsonObject res = d.resource(resId);
        if (res == null) {
            return notFound(type, resId);
        }
        JsonObject parentComment = parent.isEmpty() ? null : comment(st, parent);
        if (!parent.isEmpty() && parentComment == null) {
            return notFound("comment", parent);
        }
        String content = c.field("content");
        if (content == null || content.trim().isEmpty()) {
            return fail(UserRoutes.FAIL, "empty comment");
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("_id", st.nextId("c"));
        // Replies to replies hang under the top-level comment, as the lists show them.
        String top = parentComment == null ? "" : s(parentComment, "parent_id").isEmpty() ? parent : s(parentComment, "parent_id");
        cm.addProperty("parent_id", top);
        cm.addProperty("resource_id", resId);
        cm.addProperty("resource_type", type);
        cm.addProperty("resource_title", s(res, "title"));
        cm.addProperty("resource_cover", s(res, "cover"));
        cm.addProperty("content", content);
        cm.addProperty("creator_id", s(u, "_id"));
        cm.addProperty("creator_name", s(u, "nickname"));
        cm.addProperty("creator_icon", s(u, "icon"));
        cm.addProperty("creator_type", 1);
        if (parentComment != null) {
            cm.addProperty("author_id", s(parentComment, "creator_id"));
            cm.addProperty("author_name", s(parentComment, "creator_name"));
        }
        long now = System.currentTimeMillis();
        cm.addProperty("created_time", now);
        cm.addProperty("modified_time", now);
        cm.addProperty("status", 1);
        cm.addProperty("is_top", 0);
        synchronized (st) {
            st.comments.add(cm);
        }
        st.count(type, resId, "comment", 1);
        if (parentComment != null && !s(parentComment, "creator_id").equals(s(u, "_id"))) {
            // A reply tells the author of the comment it answers (CommentNotificationInfo).
            JsonObject n = new JsonObject();
            for (String f : new String[]{"content", "creator_id", "creator_name", "creator_icon", "resource_title",
                    "resource_cover", "resource_id", "resource_type"}) {
                n.add(f, cm.get(f).deepCopy());
            }
            n.add("target", parentComment.deepCopy());
            n.add("resource", res.deepCopy());
            n.addProperty("user_id", s(u, "_id"));
            n.addProperty("target_type", "comment");
            st.notify(s(parentComment, "creator_id"), "comment", n);
        }
        JsonObject r = ok("comment published");
        r.add("data", cm.deepCopy());
        return r;
    }

    private static Object pin(StubState st, StubServer.Call c, int top) {
        if (st.caller(c) == null) {
            return fail(TOKEN_TIMEOUT, "please log in");
        }
        JsonObject cm = comment(st, c.var("id"));
        if (cm == null) {
            return notFound("comment", c.var("id"));
        }
        cm.addProperty("is_top", top);
        return ok();
    }

    /** Posts whose creator or topic (or related topics) is value. */
    private static List<JsonObject> posts(StubData d, String by, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : d.resources("dynamic")) {
            boolean match = "creator".equals(by) ? value.equals(s(p.getAsJsonObject("creator"), "_id"))
                    : value.equals(s(p, "topic")) || StubData.holds(p.get("related_topic"), value);
            if (match) {
                out.add(p);
            }
        }
        return out;
    }

    /** null when the post {id} is the caller's own; else the refusal. */
    private static Object postRefusal(StubData d, StubState st, StubServer.Call c) {
        JsonObject u = st.caller(c);
        if (u == null) {
            return fail(TOKEN_TIMEOUT, "please log in");
        }
        JsonObject p = d.resource("dynamic", c.var("id"));
        if (p == null || !s(u, "_id").equals(s(p.getAsJsonObject("creator"), "_id"))) {
            return notFound("post", c.var("id"));
        }
        return null;
    }
}
