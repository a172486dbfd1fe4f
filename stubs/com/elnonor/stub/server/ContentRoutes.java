/*
 * Answers the app's content GET requests from the test data in StubData, and takes per-user parts
 * (follows, collects, read counters, added programmes) from the shared state behind
 * StubServer.state(). register binds each path to a lambda that runs per request: it reads path
 * variables and query parameters from the call, selects, filters or sorts resources, and returns a
 * JSON tree, a page or rows built by StubData.page and StubServer.rows, or the notFound result.
 * Fields added per call (counter, favors_detail, filled modules, pins) are put on deep copies made
 * here, or on the rows page returns, so the loaded data keeps its form between requests. Detail
 * lookups through resource() also raise the item's read counter, which later lists and the hot
 * ranking report.
 */
package com.elnonor.stub.server;

import static com.elnonor.stub.server.StubData.array;
import static com.elnonor.stub.server.StubData.page;
import static com.elnonor.stub.server.StubData.s;
import static com.elnonor.stub.server.StubServer.notFound;
import static com.elnonor.stub.server.StubServer.route;
import static com.elnonor.stub.server.StubServer.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in ({@link StubServer}): app config, channels, resources (articles,
 * videos, programs, lives, short videos, tickers, specials, labels, topics, self-media), pages and
 * modules and search (the ad hosts: {@link AdRoutes}). Everything is read from {@link StubData};
 * paging, filters and search are computed from the request.
 */
final class ContentRoutes {

    private ContentRoutes() {
    }

    /**
     * Nothing is computed here: each lambda reads d and the state when its request arrives, so
     * data or state that a test changes later is still seen.
     */
    static void register(final StubData d) {
        // ---------------------------------------------------------------- config
        route("GET", "/apps/{id}", c -> appConfig(d, c.var("id")));
        // Bound to the same handler as the lowercase path, so both spellings give the same answer.
        route("GET", "/Apps/{id}", c -> appConfig(d, c.var("id")));
        route("GET", "/config/app", c -> d.config.get("config_app"));
        // Wrapped by StubServer.data, unlike /config/app just above, which returns the config
        // entry as it stands.
        route("GET", "/config/app/ui/nav", c -> data(d.config.get("nav")));
        route("GET", "/config/app/ui/child-nav/{id}", c -> {
            JsonObject nav = d.config.getAsJsonObject("child_nav");
            // A missing child_nav table and an id the table lacks both give notFound.
            return nav != null && nav.has(c.var("id")) ? data(nav.get(c.var("id"))) : notFound("navigation", c.var("id"));
        });
        route("GET", "/version/hybrid/router", c -> d.config.get("hybrid_router"));
        route("GET", "/version/latest", c -> d.config.get("agreement"));
        route("GET", "/version/latest/{platform}", c -> d.config.get("version"));
        // The default is the first entry of the same languages list that supported-languages
        // serves.
        route("GET", "/default-language", c -> data(d.config.getAsJsonArray("languages").get(0)));
        route("GET", "/ui_language/{device}/supported-languages", c -> data(d.config.get("languages")));
        route("GET", "/ui_language/{device}/languages/{code}", c -> {
            JsonObject texts = d.config.getAsJsonObject("language_texts");
            return texts.has(c.var("code")) ? texts.get(c.var("code")) : notFound("language", c.var("code"));
        });

        // ---------------------------------------------------------------- categories and channels
        route("GET", "/home", c -> array(d.categories("home")));
        route("GET", "/video", c -> array(d.categories("video")));
        route("GET", "/mp/category", c -> array(d.categories("mp")));
        route("GET", "/topic/category", c -> data(array(d.categories("topic"))));
        // An absent parent_id is turned into "" by nz before the category lookup.
        route("GET", "/category", c -> array(d.categories(nz(c.param("parent_id")))));
        route("GET", "/category/mark", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : d.categories) {
                // A category is kept when StubData.holds matches its mark field against the mark
                // parameter; the order of d.categories is kept.
                if (StubData.holds(e.getAsJsonObject().get("mark"), c.param("mark"))) {
                    out.add(e.getAsJsonObject());
                }
            }
            return array(out);
        });
        route("GET", "/category/{path}", c -> {
            JsonObject paths = d.extra("category_paths").getAsJsonObject();
            return paths.has(c.var("path")) ? paths.get(c.var("path")) : notFound("category", c.var("path"));
        });
        route("GET", "/home/{id}/resources", c -> {
            JsonObject channel = d.category(c.var("id"));
            // Only categories whose parent_id is "home" count as home channels; any other id, even
            // a known category, gives notFound.
            if (channel == null || !"home".equals(s(channel, "parent_id"))) {
                return notFound("channel", c.var("id"));
            }
            String id = s(channel, "_id");
            // A layout fixed in home_pages takes precedence over the computed one; it is
            // deep-copied because homePage removes and replaces keys of the object it is given.
            JsonElement fixed = d.extra("home_pages").getAsJsonObject().get(id);
            if (fixed != null) {
                return homePage(d, fixed.getAsJsonObject().deepCopy(), c.page());
            }
            // A null type lets resources of every type through, as long as their channels field
            // holds the channel id.
            List<JsonObject> all = d.where(null, "channels", id);
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> focuses = new ArrayList<>();
            List<JsonObject> tops = new ArrayList<>();
            for (JsonObject r : all) {
                if (StubData.holds(r.get("focus_in"), id)) {
                    focuses.add(r);
                } else if (StubData.holds(r.get("top_in"), id)) {
                    // A pin (TopInfo) names the resource it pins by resource_id, which the app opens.
                    JsonObject top = r.deepCopy();
                    top.addProperty("resource_id", s(r, "_id"));
                    tops.add(top);
                } else if (!"ticker".equals(s(r, "resource_type"))) {
                    list.add(r);
                }
            }
            // Tops, focuses and tickers go out only with page 1, so later pages repeat none of
            // them and carry empty arrays in their place.
            boolean first = c.page() == 1;
            JsonObject o = new JsonObject();
            o.add("resources", page(list, c.page(), c.pageSize(15)));
            o.add("tops", first ? array(tops) : new JsonArray());
            o.add("focuses", first ? array(focuses) : new JsonArray());
            o.add("tickers", first ? array(d.where("ticker", "channels", id)) : new JsonArray());
            return o;
        });

        // ---------------------------------------------------------------- resources by id
        // "ai_latest": the newest article the AI picks feature (ai_choice), cut to the asked fields.
        route("GET", "/resource/article/ai_latest", c -> {
            // ai_choice is matched against the string "true" through where; the newest match comes
            // first after the sort.
            List<JsonObject> picks = d.where("article", "ai_choice", "true");
            Collections.sort(picks, StubData.NEWEST_FIRST);
            if (picks.isEmpty()) {
                return notFound("article", "ai_latest");
            }
            JsonObject a = picks.get(0);
            // Without fields the whole article is copied; otherwise only the listed names it has,
            // trimmed, so fields "title, _id" gives an object with just title and _id and an
            // unknown name is dropped.
            if (c.param("fields") == null) {
                return a.deepCopy();
            }
            JsonObject cut = new JsonObject();
            for (String f : c.param("fields").split(",")) {
                if (a.has(f.trim())) {
                    cut.add(f.trim(), a.get(f.trim()).deepCopy());
                }
            }
            return cut;
        });
        route("GET", "/resource/{type}/{id}", c -> {
            // resource() gives a counted copy with its read recorded, or the notFound result;
            // favors_detail is added only to a result that is a JsonObject with an _id.
            Object r = resource(d, c.var("type"), c.var("id"));
            if (r instanceof JsonObject && ((JsonObject) r).has("_id")) {
                // The page's follow button reads the caller's follow state of the item's media (of a media
                // or topic itself), its share board's Collect the item's own collect state.
                boolean media = c.var("type").matches("program|subscription|topic");
                JsonObject fav = followState(c, media ? c.var("id") : s((JsonObject) r, "subscription_id"));
                ((JsonObject) r).add("favors_detail", UserRoutes.withFavors(fav, StubServer.state(), StubServer.state().caller(c), c.var("id"), "collect", "history", "marker"));
            }
            return r;
        });
        // The poster is served as the article detail itself, without favors_detail, and asking for
        // it also counts a read.
        route("GET", "/resource/article/{id}/poster", c -> resource(d, "article", c.var("id")));
        route("GET", "/relevance/{type}/{id}", c -> {
            JsonObject r = d.resource(c.var("type"), c.var("id"));
            if (r == null) {
                return notFound(c.var("type"), c.var("id"));
            }
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject o : d.resources(c.var("type"))) {
                // Related means the same type, a different object by reference, and a shared
                // label, the same program_id or the same category_id; the isEmpty tests stop two
                // items that both lack a program or category from matching on "" alone.
                if (o != r && (shares(o, r, "labels") || (!s(r, "program_id").isEmpty() && s(o, "program_id").equals(s(r, "program_id")))
                        || (!s(r, "category_id").isEmpty() && s(o, "category_id").equals(s(r, "category_id"))))) {
                    related.add(o);
                }
            }
            return page(related, c.page(), c.pageSize(15));
        });
        route("GET", "/material/{id}", c -> {
            JsonObject m = d.material(c.var("id"));
            return m != null ? m : notFound("material", c.var("id"));
        });

        // ---------------------------------------------------------------- programs and videos
        // "/program/" is a program detail with an empty id, not the list.
        route("GET", "/program", c -> c.path.endsWith("/") ? notFound("program", "")
                : array(c.param("category_id") == null || c.param("category_id").isEmpty()
                ? d.resources("program") : d.where("program", "category_id", c.param("category_id"))));
        route("GET", "/program/v2", c -> {
            List<JsonObject> out = new ArrayList<>();
            // Programs of the asked category are kept, and an absent or empty program_status keeps
            // them all.
            for (JsonObject p : d.where("program", "category_id", c.param("category_id"))) {
                if (c.param("program_status") == null || c.param("program_status").isEmpty()
                        || s(p, "program_status").equals(c.param("program_status"))) {
                    out.add(p);
                }
            }
            return array(out);
        });
        route("GET", "/program/{id}", c -> resource(d, "program", c.var("id")));
        route("GET", "/program/{id}/episode", c -> {
            if (d.resource("program", c.var("id")) == null) {
                return notFound("program", c.var("id"));
            }
            // A year of 0 or below, or none, keeps all episodes; otherwise published_year is
            // compared as a number, unlike the album episodes below, which compare it as text.
            int year = c.intParam("year", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : episodes(d, c.var("id"))) {
                if (year <= 0 || StubData.i(v, "published_year") == year) {
                    out.add(v);
                }
            }
            return page(out, c.page(), c.pageSize(15));
        });
        // The reply has the same keys as a home channel page: the program copied as info, its
        // episodes, and empty tickers, tops and focuses.
        route("GET", "/program/{id}/resources", c -> {
            JsonObject p = d.resource("program", c.var("id"));
            if (p == null) {
                return notFound("program", c.var("id"));
            }
            JsonObject o = new JsonObject();
            o.add("info", p.deepCopy());
            o.add("resources", array(episodes(d, c.var("id"))));
            o.add("tickers", new JsonArray());
            o.add("tops", new JsonArray());
            o.add("focuses", new JsonArray());
            return o;
        });
        // All pieces of the program in data order, while the next route keeps only those of one
        // episode.
        route("GET", "/program/{id}/resources/pieces", c -> page(pieces(d, c.var("id"), null), c.page(), c.pageSize(15)));
        route("GET", "/program/{id}/episode/{episode}/resources/pieces", c ->
                page(pieces(d, c.var("id"), c.var("episode")), c.page(), c.pageSize(15)));
        route("GET", "/program/{id}/episode/{episode}/{type}", c -> {
            // The app asks type "1" for the episode's full video, "2" and "3" for its pieces.
            List<JsonObject> out = new ArrayList<>();
            // Both lists are then narrowed to the asked episode by text comparison, so type "2" or
            // "3" gives the pieces of that episode only.
            for (JsonObject v : "1".equals(c.var("type")) ? episodes(d, c.var("id")) : pieces(d, c.var("id"), null)) {
                if (s(v, "episode").equals(c.var("episode"))) {
                    out.add(v);
                }
            }
            return array(out);
        });
        // VideoService (written from its callers): channel page, its episodes, the module pages.
        route("GET", "/video/{id}/resources", c -> {
            // The channel's programs are those with its _id as category_id, and their videos are
            // pooled newest first by categoryVideos.
            JsonObject cat = d.category(c.var("id"));
            if (cat == null) {
                return notFound("video channel", c.var("id"));
            }
            List<JsonObject> programs = d.where("program", "category_id", s(cat, "_id"));
            List<JsonObject> videos = categoryVideos(d, programs);
            JsonObject o = new JsonObject();
            o.add("resources", page(videos, c.page(), c.pageSize(15)));
            o.add("programs", array(programs));
            // updates is the first page of size 4 of that same newest-first list, so it always
            // repeats the head of resources page 1.
            o.add("updates", page(videos, 1, 4));
            o.add("recommends", new JsonArray());
            o.add("tops", new JsonArray());
            o.add("focuses", new JsonArray());
            o.add("tickers", new JsonArray());
            return o;
        });
        route("GET", "/video/{id}/episodes", c -> {
            JsonObject cat = d.category(c.var("id"));
            // The id is tried first as a video category and then as a program id, so one route
            // serves the episodes of both.
            List<JsonObject> programs = cat == null ? null : d.where("program", "category_id", s(cat, "_id"));
            if (programs == null) {
                JsonObject p = d.resource("program", c.var("id"));
                if (p == null) {
                    return notFound("video channel", c.var("id"));
                }
                programs = Collections.singletonList(p);
            }
            return page(categoryVideos(d, programs), c.page(), c.pageSize(15));
        });
        // The live page's modules (a list) and the video page's (rows, paged by page_index).
        route("GET", "/module", c -> {
            // A missing page parameter or an unknown page both give notFound, because modules
            // returns null in either case.
            List<JsonObject> modules = modules(d, c.param("page"));
            return modules == null ? notFound("module page", c.param("page")) : StubServer.data(StubData.array(modules));
        });
        route("GET", "/module/list", c -> {
            List<JsonObject> modules = modules(d, c.param("page"));
            if (modules == null) {
                return notFound("module page", c.param("page"));
            }
            // video: the video page's modules carry their items in data (top, recommend, resources)
            // only; its list adapter reads a dataList as live rows.
            for (JsonObject m : modules) {
                // Only the fresh copies made by modules lose dataList; the module definitions in
                // the data keep it for /module.
                m.remove("dataList");
            }
            // Paging here follows page_index (1 when absent), not page, and rows is told the full
            // module count as the total.
            return rows(page(modules, c.intParam("page_index", 1), c.pageSize(15)), modules.size());
        });
        route("GET", "/pages/{id}", c -> {
            JsonObject pages = d.extra("pages").getAsJsonObject();
            // fillModule removes the *_ids keys of the object it fills, so it works on a copy;
            // filling the data itself would leave a second request with no ids to resolve.
            return pages.has(c.var("id")) ? StubServer.data(fillModule(d, pages.getAsJsonObject(c.var("id")).deepCopy()))
                    : notFound("page", c.var("id"));
        });
        route("GET", "/component/{id}", c -> {
            JsonObject pages = d.extra("pages").getAsJsonObject();
            // Only the top-level modules of each page are searched, so a nested sub-module is not
            // found by its _id; the first match in key order is returned.
            for (String key : pages.keySet()) {
                for (JsonElement m : pages.getAsJsonObject(key).getAsJsonArray("modules")) {
                    if (c.var("id").equals(s(m.getAsJsonObject(), "_id"))) {
                        return StubServer.data(fillModule(d, m.getAsJsonObject().deepCopy()));
                    }
                }
            }
            return notFound("component", c.var("id"));
        });
        route("GET", "/albums", c -> {
            // The total handed to rows is the full album count, not the size of the page.
            List<JsonObject> albums = d.resources("album");
            return rows(page(albums, c.page(), c.pageSize(15)), albums.size());
        });
        route("GET", "/albums/{id}", c -> {
            JsonObject a = d.resource("album", c.var("id"));
            return a == null ? notFound("album", c.var("id")) : StubServer.data(a);
        });
        route("GET", "/albums/{id}/episodes", c -> {
            if (d.resource("album", c.var("id")) == null) {
                return notFound("album", c.var("id"));
            }
            List<JsonObject> eps = new ArrayList<>();
            for (JsonObject v : d.where("video", "album_id", c.var("id"))) {
                // An absent or empty year keeps every episode of the album; otherwise
                // published_year must equal it as text.
                if (c.param("year") == null || c.param("year").isEmpty() || s(v, "published_year").equals(c.param("year"))) {
                    eps.add(v);
                }
            }
            return rows(page(eps, c.page(), c.pageSize(15)), eps.size());
        });
        route("GET", "/albums/{id}/episode-years", c -> {
            // Years are kept once each, in the order their first video appears.
            JsonArray years = new JsonArray();
            for (JsonObject v : d.where("video", "album_id", c.var("id"))) {
                // contains compares JSON elements, so the year text is turned into one by
                // StubServer.str before the check.
                if (!years.contains(StubServer.str(s(v, "published_year")))) {
                    years.add(s(v, "published_year"));
                }
            }
            return rows(years, years.size());
        });
        route("GET", "/subscription/{id}/albums", c -> {
            // All albums of the media in one array, with their count as the total.
            List<JsonObject> albums = d.where("album", "subscription_id", c.var("id"));
            return rows(array(albums), albums.size());
        });

        // ---------------------------------------------------------------- short videos
        // The short-video lists carry each item's counter, as the single item does.
        route("GET", "/awhile/choice2", c -> page(counted(d.resources("awhile")), c.page(), c.pageSize(15)));
        // Short videos and dynamics are pooled, short videos first, and paged together.
        route("GET", "/awhile/hot/resources", c -> {
            List<JsonObject> all = new ArrayList<>(d.resources("awhile"));
            all.addAll(d.resources("dynamic"));
            // Each item carries the caller's state, its creator's follow as parent_subscribe.
            JsonObject me = StubServer.state().caller(c);
            for (int k = 0; k < all.size(); k++) {
                // counted gives a copy, which is put back in the pooled list, so the added
                // favors_detail never reaches the data.
                JsonObject v = counted(all.get(k));
                JsonObject fav = new JsonObject();
                fav.addProperty("res_id", s(v, "_id"));
                // parent_subscribe is 1 only when a caller is known, the item has a creator and
                // the caller's subscribe favours hold that creator's _id; otherwise it is 0.
                fav.addProperty("parent_subscribe", me != null && v.has("creator")
                        && StubServer.state().favorMap(s(me, "_id"), "subscribe").containsKey(s(v.getAsJsonObject("creator"), "_id")) ? 1 : 0);
                v.add("favors_detail", fav);
                all.set(k, v);
            }
            return page(all, c.page(), c.pageSize(15));
        });
        route("GET", "/awhile/plays", c -> {
            List<JsonObject> list = new ArrayList<>();
            // The app joins the last video's title, labels and topics with "+": a video that matches
            // any one of them is related.
            String q = c.param("q");
            List<JsonObject> related = new ArrayList<>();
            // Each term's search hits are pooled; a video found by more than one term is listed
            // only once, since related serves only for contains.
            for (String term : q == null ? new String[0] : q.split("\\+")) {
                related.addAll(d.search(term, "awhile", new ArrayList<JsonObject>()));
            }
            for (JsonObject a : d.resources("awhile")) {
                String user = c.param("user_id");
                // An absent or empty q keeps every short video, and user_id, when given, keeps
                // only those whose creator has that _id.
                if ((q == null || q.isEmpty() || related.contains(a))
                        && (user == null || user.isEmpty() || user.equals(s(a.getAsJsonObject("creator"), "_id")))) {
                    list.add(counted(a));
                }
            }
            // The parameter name is read as the app sends it.
            String last = c.param("last_resoruce_id");
            if (last != null && !last.isEmpty()) {
                // With a known last id the reply is the items after it, on page 1 whatever page
                // was asked: for a list a, b, c, d and last b it gives c and d; an unknown id
                // falls back to plain paging.
                for (int k = 0; k < list.size(); k++) {
                    if (last.equals(s(list.get(k), "_id"))) {
                        return page(list.subList(k + 1, list.size()), 1, c.pageSize(15));
                    }
                }
            }
            return page(list, c.page(), c.pageSize(15));
        });

        // ---------------------------------------------------------------- live
        route("GET", "/live/list-with-cover", c -> {
            String type = c.param("live_type");
            // An absent or empty live_type lists every live.
            List<JsonObject> lives = type == null || type.isEmpty() ? d.resources("live") : d.where("live", "live_type", type);
            return page(lives, c.page(), c.pageSize(15));
        });
        route("GET", "/live/{id}/resources", c -> {
            if (d.resource("live", c.var("id")) == null) {
                return notFound("live", c.var("id"));
            }
            // Guides are keyed by live id; a live without one still gets the programmes from the
            // state when a date is asked.
            JsonElement guide = d.extra("live_guides").getAsJsonObject().get(c.var("id"));
            List<JsonObject> out = new ArrayList<>();
            if (guide != null) {
                // A channel's guide in the data is one day's schedule (the day of its first entry),
                // served as a daily one: a date (yyyyMMdd, as the app asks) gets that day's entries
                // moved onto it.
                String first = guide.getAsJsonArray().size() == 0 ? ""
                        : s(guide.getAsJsonArray().get(0).getAsJsonObject(), "event_time");
                for (JsonElement e : guide.getAsJsonArray()) {
                    JsonObject g = e.getAsJsonObject();
                    String date = c.param("date");
                    if (date == null || date.isEmpty()) {
                        out.add(g);
                    } else if (date.length() == 8 && s(g, "event_time").startsWith(first.substring(0, 10))) {
                        out.add(onDay(g, first.substring(0, 10), date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6)));
                    }
                }
            }
            // Only a dated request merges in the test programmes; event_time has a fixed
            // yyyy-MM-dd prefix, so the string sort orders the entries by time.
            if (c.param("date") != null && !c.param("date").isEmpty()) {
                // With the programmes a test put in that day's guide, all in time order.
                out.addAll(StubServer.state().programmes(c.var("id"), c.param("date")));
                Collections.sort(out, Comparator.comparing(g -> s(g, "event_time")));
            }
            // dir=desc reverses the list after the time sort, giving latest first.
            if ("desc".equals(c.param("dir"))) {
                Collections.reverse(out);
            }
            // The guide pages by 50 where most lists here page by 15.
            return page(out, c.page(), c.pageSize(50));
        });
        route("GET", "/hub/live/auth-url", c -> {
            JsonObject live = d.resource("live", c.param("live_id"));
            if (live == null) {
                return notFound("live", c.param("live_id"));
            }
            String qa = nz(c.param("live_qa"));
            // live_qa selects a per-quality field, so HD reads live_url_hd; with no live_qa the
            // plain live_url is used.
            String url = s(live, qa.isEmpty() ? "live_url" : "live_url_" + qa.toLowerCase());
            JsonObject o = new JsonObject();
            String replay = "";
            if ("replay".equals(c.param("play_type"))) {
                // A replay is the channel's stream between ps_time and pe_time (hex milliseconds), as long as that span.
                long ps = Long.parseLong(nz(c.param("ps_time")), 16), pe = Long.parseLong(nz(c.param("pe_time")), 16);
                // duration is the span in seconds: ps_time 3e8 (1000 ms) and pe_time 2710 (10000
                // ms) give duration=9.
                replay = "&ps_time=" + c.param("ps_time") + "&pe_time=" + c.param("pe_time") + "&duration=" + (pe - ps) / 1000;
            }
            // A quality field that is missing or empty falls back to live_url; the live's _id goes
            // into the auth parameter and any replay span follows.
            o.addProperty("live_url", (url.isEmpty() ? s(live, "live_url") : url) + "?auth=stub-" + s(live, "_id") + replay);
            return StubServer.data(o);
        });
        route("GET", "/live/{group}/messages", c -> {
            // A group without messages in the data gets an empty array rather than notFound.
            JsonElement msgs = d.extra("live_messages").getAsJsonObject().get(c.var("group"));
            return StubServer.data(msgs == null ? new JsonArray() : msgs);
        });

        // ---------------------------------------------------------------- labels, topics, self-media
        route("GET", "/label/resources", c -> page(labelled(d, c), c.page(), c.pageSize(15)));
        // Labelled resources are ranked by the read counter in the state, highest first, since the
        // comparator takes b's count minus a's.
        route("GET", "/analysis/hot/resources/new", c -> {
            List<JsonObject> list = labelled(d, c);
            final StubState st = StubServer.state();
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return StubData.i(st.counter(s(b, "resource_type"), s(b, "_id")), "read")
                            - StubData.i(st.counter(s(a, "resource_type"), s(a, "_id")), "read");
                }
            });
            return page(list, c.page(), c.pageSize(15));
        });
        route("GET", "/topic", c -> {
            String cat = c.param("category_id");
            if ("subscribe".equals(cat)) {
                // The topics the caller follows (their "subscribe" favours), newest first.
                List<JsonObject> followed = new ArrayList<>();
                JsonObject u = StubServer.state().caller(c);
                // With no known caller the list is empty; each followed topic is put at the front,
                // which reverses the order of the favours list.
                for (String id : u == null ? new ArrayList<String>() : StubServer.state().favors(s(u, "_id"), "subscribe")) {
                    JsonObject t = d.resource(id);
                    if (t != null && "topic".equals(s(t, "resource_type"))) {
                        followed.add(0, t);
                    }
                }
                return StubServer.data(page(followed, c.page(), c.pageSize(15)));
            }
            // Without a category_id, or with an empty one, every topic is listed.
            List<JsonObject> topics = cat == null || cat.isEmpty() ? d.resources("topic") : d.where("topic", "category_id", cat);
            return StubServer.data(page(topics, c.page(), c.pageSize(15)));
        });
        // recommend is matched as the string "1".
        route("GET", "/topic/recommend", c -> StubServer.data(page(d.where("topic", "recommend", "1"), c.page(), c.pageSize(15))));
        route("GET", "/mp/subscriptionOfficial/{id}", c -> resource(d, "subscription", c.var("id")));
        route("GET", "/subscription/list", c -> {
            if ("my".equals(c.param("category_id"))) {
                // social: the follows page's "my" tab lists the programs, accounts and users the caller follows.
                List<JsonObject> mine = new ArrayList<>();
                JsonObject u = StubServer.state().caller(c);
                // A followed id that is a non-topic resource is listed as that resource, else as
                // the public view of the user with that id; an id that is neither, or a topic, is
                // skipped.
                for (String id : u == null ? new ArrayList<String>() : StubServer.state().favors(s(u, "_id"), "subscribe")) {
                    JsonObject r = d.resource(id);
                    JsonObject who = StubServer.state().user(id);
                    if (r != null && !"topic".equals(s(r, "resource_type"))) {
                        mine.add(0, r);
                    } else if (who != null) {
                        mine.add(0, StubServer.state().publicUser(who));
                    }
                }
                // This page size is fixed at 15, as is the one below, so page_size is ignored
                // here.
                return withFollowState(page(mine, c.page(), 15), c, "_id");
            }
            return withFollowState(page(d.where(null, "category_id", c.param("category_id")), c.page(), 15), c, "_id");
        });
        route("GET", "/subscription/random", c -> {
            // category 1 asks for programs, 2 for self-media, any other for both.
            String category = c.param("category") == null ? "" : c.param("category");
            List<JsonObject> subs = new ArrayList<>();
            if (!category.equals("2")) {
                subs.addAll(d.resources("program"));
            }
            if (!category.equals("1")) {
                subs.addAll(d.resources("subscription"));
            }
            // A different order each call, as "random" asks, from the same data.
            Collections.rotate(subs, subs.isEmpty() ? 0 : (int) (System.nanoTime() % subs.size()));
            return array(subs);
        });
        route("GET", "/subscription/{id}/resources", c -> {
            // The id is looked up across all types, so a program id works as well as a
            // subscription id.
            JsonObject sub = d.resource(c.var("id"));
            if (sub == null) {
                return notFound("subscription", c.var("id"));
            }
            // Items tied by subscription_id come first, then those tied by program_id that are not
            // already in; contains compares JsonObjects by content, so an item tied both ways is
            // listed once.
            List<JsonObject> out = new ArrayList<>(d.where(null, "subscription_id", c.var("id")));
            for (JsonObject v : d.where(null, "program_id", c.var("id"))) {
                if (!out.contains(v)) {
                    out.add(v);
                }
            }
            Collections.sort(out, StubData.NEWEST_FIRST);
            // Each row's follow chip reads the caller's follow state of the row's media.
            return withFollowState(page(out, c.page(), c.pageSize(15)), c, "subscription_id");
        });
        route("GET", "/subscription/resources/article", c -> {
            JsonObject o = new JsonObject();
            List<JsonObject> arts = new ArrayList<>();
            // Only articles that carry a non-empty subscription_id belong to the self-media feed.
            for (JsonObject a : d.resources("article")) {
                if (!s(a, "subscription_id").isEmpty()) {
                    arts.add(a);
                }
            }
            o.add("resources", page(arts, c.page(), c.pageSize(15)));
            o.add("subscriptions", array(d.resources("subscription")));
            return o;
        });
        route("GET", "/subscription/{id}", c -> {
            // A found subscription gets the caller's follow state of itself, unlike
            // /resource/subscription/{id}, which adds the collect, history and marker state as
            // well.
            Object r = resource(d, "subscription", c.var("id"));
            if (r instanceof JsonObject && ((JsonObject) r).has("_id")) {
                ((JsonObject) r).add("favors_detail", followState(c, c.var("id")));
            }
            return r;
        });
        // Resources of any type in the category, unpaged.
        route("GET", "/subscription/resources/{category}", c -> array(d.where(null, "category_id", c.var("category"))));

        // ---------------------------------------------------------------- search and words
        route("GET", "/hot_word", c -> d.extra("hot_words"));
        route("GET", "/reference/hot_word", c -> {
            // Only the first page of the hot words is served, its size from page_size (10 when
            // absent), with the full word count as the total.
            JsonArray words = d.extra("hot_words").getAsJsonArray();
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement w : words) {
                l.add(w);
            }
            return rows(page(l, 1, c.intParam("page_size", 10)), words.size());
        });
        route("GET", "/search", c -> search(d, c));
        route("GET", "/guess_like/{type}", c -> {
            List<JsonObject> pool = d.resources(c.var("type"));
            // The type's pool is rotated as in /subscription/random, and then the first 6 are
            // served.
            Collections.rotate(pool, pool.isEmpty() ? 0 : (int) (System.nanoTime() % pool.size()));
            return page(pool, 1, 6);
        });
        route("GET", "/share_card", c -> d.extra("share_cards"));
    }

    // ------------------------------------------------------------------ helpers

    private static Object appConfig(StubData d, String id) {
        // The app is found by its configured _id or by the literal name fs_app; any other id gives
        // notFound.
        JsonObject app = d.config.getAsJsonObject("fs_app");
        return id.equals(s(app, "_id")) || "fs_app".equals(id) ? data(app) : notFound("app", id);
    }

    /** The caller's follow state of id, as the follow button reads it (favors_detail.subscribe 0/1). */
    static JsonObject followState(StubServer.Call c, String id) {
        // res_id names the item; withFavors then adds the caller's subscribe state for it.
        JsonObject fav = new JsonObject();
        fav.addProperty("res_id", id);
        return UserRoutes.withFavors(fav, StubServer.state(), StubServer.state().caller(c), id, "subscribe");
    }

    /**
     * Returns a counted copy or notFound; the read is recorded after the copy, so the counter in
     * this reply does not include the current request.
     */
    private static Object resource(StubData d, String type, String id) {
        JsonObject r = d.resource(type, id);
        if (r == null) {
            return notFound(type, id);
        }
        JsonObject copy = counted(r);
        StubServer.state().count(type, id, "read", 1);
        return copy;
    }

    /** A copy of the resource with its counter. */
    private static JsonObject counted(JsonObject r) {
        JsonObject copy = r.deepCopy();
        // The counter is turned into a JSON tree at this point, so the copy holds a snapshot,
        // which later counts do not change.
        copy.add("counter", StubServer.GSON.toJsonTree(StubServer.state().counter(s(r, "resource_type"), s(r, "_id"))));
        return copy;
    }

    /**
     * Each item is copied with its own counter; the input list is left as it was.
     */
    private static List<JsonObject> counted(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list) {
            out.add(counted(r));
        }
        return out;
    }

    /**
     * Full episodes are the program's videos without a true piece flag; a missing flag counts as a
     * full episode.
     */
    private static List<JsonObject> episodes(StubData d, String programId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : d.where("video", "program_id", programId)) {
            if (!v.has("piece") || !v.get("piece").getAsBoolean()) {
                out.add(v);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                // episode is compared as text, from highest to lowest, so 9 comes before 10 and 2
                // before 10.
                return s(b, "episode").compareTo(s(a, "episode"));
            }
        });
        return out;
    }

    /**
     * Pieces keep the data order; a null episode keeps the pieces of every episode.
     */
    private static List<JsonObject> pieces(StubData d, String programId, String episode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : d.where("video", "program_id", programId)) {
            if (v.has("piece") && v.get("piece").getAsBoolean() && (episode == null || episode.equals(s(v, "episode")))) {
                out.add(v);
            }
        }
        return out;
    }

    /**
     * Videos of all the given programs, pieces included, pooled and sorted newest first.
     */
    private static List<JsonObject> categoryVideos(StubData d, List<JsonObject> programs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : programs) {
            out.addAll(d.where("video", "program_id", s(p, "_id")));
        }
        Collections.sort(out, StubData.NEWEST_FIRST);
        return out;
    }

    /** A channel laid out as one page (head video, groups, navigation), from resource ids. */
    private static JsonObject homePage(StubData d, JsonObject p, int page) {
        // head_video_id is replaced by head_video, a copy of the resource it names, or a JSON null
        // when the id is absent or unknown.
        JsonElement head = p.remove("head_video_id");
        JsonObject video = head == null ? null : d.resource(head.getAsString());
        p.add("head_video", video == null ? null : video.deepCopy());
        JsonArray groups = p.has("resources") ? p.getAsJsonArray("resources") : new JsonArray();
        for (JsonElement g : groups) {
            // Each group's data_ids is resolved into data in place on the copy; a group without
            // ids gets an empty data array.
            g.getAsJsonObject().add("data", resources(d, g.getAsJsonObject().remove("data_ids")));
        }
        // The groups are sent only on page 1; later pages get an empty resources array, as home
        // channels do with tops.
        p.add("resources", page == 1 ? groups : new JsonArray());
        p.add("navigates", resources(d, p.remove("navigates_ids")));
        return p;
    }

    /**
     * Returns null when uri is absent or not a key of modules, which the callers turn into
     * notFound.
     */
    private static List<JsonObject> modules(StubData d, String uri) {
        JsonObject pages = d.extra("modules").getAsJsonObject();
        if (uri == null || !pages.has(uri)) {
            return null;
        }
        List<JsonObject> modules = new ArrayList<>();
        for (JsonElement m : pages.getAsJsonArray(uri)) {
            modules.add(fillModule(d, m.getAsJsonObject().deepCopy()));
        }
        return modules;
    }

    /** Fills each module's dataList (or resources, or its datasource's) from its resource_ids, recursively. */
    private static JsonObject fillModule(StubData d, JsonObject m) {
        // Only a module with resource_ids gets dataList, resources and data; the three lists are
        // separate copies, so editing one array of the reply leaves the others as they are.
        if (m.has("resource_ids")) {
            JsonArray list = resources(d, m.remove("resource_ids"));
            JsonArray top = resources(d, m.remove("top_ids"));
            m.add("dataList", list);
            m.add("resources", list.deepCopy());
            // Program/live modules read their items from data.top, data.recommend, data.resources.
            JsonObject data = new JsonObject();
            data.addProperty("type", StubData.i(m, "data_type"));
            data.add("top", top);
            data.add("recommend", new JsonArray());
            data.add("resources", list.deepCopy());
            // page_size is the number of resolved items, so ids that match no resource are not
            // counted.
            data.addProperty("page_size", list.size());
            m.add("data", data);
        }
        // A module whose template_data names a datasource carries that source's resources in it.
        JsonObject source = m.has("template_data") ? m.getAsJsonObject("template_data").getAsJsonObject("datasource") : null;
        if (source != null && source.has("resource_ids")) {
            source.add("resources", resources(d, source.remove("resource_ids")));
        }
        // Sub-modules are inside the object already being filled, so they are filled in place
        // without another copy.
        if (m.has("modules")) {
            for (JsonElement sub : m.getAsJsonArray("modules")) {
                fillModule(d, sub.getAsJsonObject());
            }
        }
        return m;
    }

    /**
     * Ids that match no resource are skipped, and null ids give an empty array, which lets callers
     * pass a missing key straight from remove.
     */
    private static JsonArray resources(StubData d, JsonElement ids) {
        JsonArray list = new JsonArray();
        if (ids != null) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject r = d.resource(id.getAsString());
                if (r != null) {
                    list.add(r.deepCopy());
                }
            }
        }
        return list;
    }

    private static List<JsonObject> labelled(StubData d, StubServer.Call c) {
        String type = c.param("resource_type");
        // A resource_type that is absent, empty or "all" searches every type for the label.
        return d.where(type == null || type.isEmpty() || "all".equals(type) ? null : type, "labels", c.param("label"));
    }

    private static Object search(StubData d, StubServer.Call c) {
        List<JsonObject> users = new ArrayList<>();
        // The public views of all users in the state are handed to the search so that users can be
        // found too.
        for (JsonObject u : StubServer.state().users.values()) {
            users.add(StubServer.state().publicUser(u));
        }
        List<JsonObject> found = d.search(c.param("q"), c.param("resource_type"), users);
        // sort names a field (a search channel's sort_field, "time" for created_time) to order by, lowest first;
        // a leading "-" orders it highest first.
        final String sort = nz(c.param("sort"));
        if (!sort.isEmpty()) {
            final int order = sort.startsWith("-") ? -1 : 1;
            final String name = order < 0 ? sort.substring(1) : sort;
            // Values are compared as text: sort "-time" orders by created_time highest first, and
            // sort "time" lowest first.
            final String field = "time".equals(name) ? "created_time" : name;
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return order * s(a, field).compareTo(s(b, field));
                }
            });
        }
        // Each hit gets the caller's follow state of its own _id.
        return withFollowState(page(found, c.page(), c.pageSize(15)), c, "_id");
    }

    /** The rows (copies, as page gives them), each with the caller's follow state of the id its field `key` names. */
    private static JsonArray withFollowState(JsonArray rows, StubServer.Call c, String key) {
        // The rows are changed in place, and the same array is returned.
        for (JsonElement r : rows) {
            r.getAsJsonObject().add("favors_detail", followState(c, s(r.getAsJsonObject(), key)));
        }
        return rows;
    }

    private static boolean shares(JsonObject a, JsonObject b, String field) {
        JsonElement la = a.get(field);
        // True when some value of a's field array is held by b's field; when a has no array there,
        // nothing is shared.
        if (la == null || !la.isJsonArray()) {
            return false;
        }
        for (JsonElement e : la.getAsJsonArray()) {
            if (StubData.holds(b.get(field), e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String nz(String s) {
        // Turns an absent parameter into "" so that callers can call isEmpty and equals without a
        // null check.
        return s == null ? "" : s;
    }

    static JsonObject data(Object o) {
        return StubServer.data(o);
    }

    /** A guide entry of day `from` (yyyy-MM-dd) moved onto day `to`: its event time and its start/end millis. */
    private static JsonObject onDay(JsonObject g, String from, String to) {
        // Only the date part of event_time changes, and characters 10 on (the time) are kept from
        // the original.
        JsonObject o = g.deepCopy();
        o.addProperty("event_time", to + s(g, "event_time").substring(10));
        // The shift is whole days in milliseconds: moving two days ahead adds 172800000 to
        // startTime and endTime, moving back subtracts it.
        long shift = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(from), java.time.LocalDate.parse(to)) * 86400000L;
        // On the guide's own day the shift is 0 and the entry keeps its _id; on any other day the
        // target day is added to it.
        if (shift != 0) {
            // Another day's broadcast of the programme is an entry of its own.
            o.addProperty("_id", s(g, "_id") + "-" + to);
        }
        for (String k : new String[] {"startTime", "endTime"}) {
            if (g.has(k)) {
                o.addProperty(k, g.get(k).getAsLong() + shift);
            }
        }
        return o;
    }
}
