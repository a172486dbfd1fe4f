package com.elnonor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in ({@link StubServer}): the content it serves, read from the data
 * files in stubs/server-data/ (or "server-data/" on the class path). "{{base}}" in a file stands
 * for the server's own base URL, so media and CDN URLs point back at it; "{{host}}" for its host
 * and port alone, for a value the app puts its own scheme before (the share host). Posts made while the
 * server runs are added to the same resource list.
 */
public final class StubData {

    private final String baseUrl;
    final JsonObject config;
    final JsonArray categories;
    final JsonObject extras;
    private final List<JsonObject> resources = new ArrayList<>();
    private final List<JsonObject> materials = new ArrayList<>();
    final List<JsonObject> seedUsers = new ArrayList<>();

    StubData(String baseUrl) {
        this.baseUrl = baseUrl;
        config = load("config.json").getAsJsonObject();
        categories = load("categories.json").getAsJsonArray();
        extras = load("extras.json").getAsJsonObject();
        for (JsonElement e : load("resources.json").getAsJsonArray()) {
            resources.add(e.getAsJsonObject());
        }
        for (JsonElement e : load("materials.json").getAsJsonArray()) {
            materials.add(e.getAsJsonObject());
        }
        for (JsonElement e : load("users.json").getAsJsonArray()) {
            seedUsers.add(e.getAsJsonObject());
        }
    }

    private JsonElement load(String name) {
        String text = null;
        try (InputStream in = StubData.class.getClassLoader().getResourceAsStream("server-data/" + name)) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
            if (text == null) {
                File f = new File("stubs/server-data/" + name);
                if (!f.isFile()) {
                    f = new File(System.getProperty("elnonor.server.data", "stubs/server-data"), name);
                }
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub server data file missing: " + name, e);
        }
        return JsonParser.parseString(text.replace("{{base}}", baseUrl).replace("{{host}}", baseUrl.replaceFirst("^[a-z]+://", "")));
    }

    String baseUrl() {
        return baseUrl;
    }

    // ------------------------------------------------------------------ resources

    /** All resources, newest first (by created_time text, which the files write sortably). */
    public synchronized List<JsonObject> resources() {
        List<JsonObject> all = new ArrayList<>(resources);
        Collections.sort(all, NEWEST_FIRST);
        return all;
    }

    public List<JsonObject> resources(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : resources()) {
            if (type == null || type.isEmpty() || type.equals(s(r, "resource_type"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** A resource by id, or null. */
    public synchronized JsonObject resource(String id) {
        for (JsonObject r : resources) {
            if (id != null && (id.equals(s(r, "_id")) || id.equals(s(r, "resource_id")))) {
                return r;
            }
        }
        return null;
    }

    /** A resource by type and id, or null when there is none of that type. */
    public JsonObject resource(String type, String id) {
        JsonObject r = resource(id);
        return r != null && (type == null || type.equals(s(r, "resource_type"))) ? r : null;
    }

    synchronized void add(JsonObject resource) {
        resources.add(resource);
    }

    synchronized boolean remove(String id) {
        return resources.remove(resource(id));
    }

    /** Resources whose field (text or list of texts) holds value. */
    List<JsonObject> where(String type, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : resources(type)) {
            if (holds(r.get(field), value)) {
                out.add(r);
            }
        }
        return out;
    }

    static boolean holds(JsonElement e, String value) {
        if (e == null || e.isJsonNull() || value == null) {
            return false;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (holds(x, value)) {
                    return true;
                }
            }
            return false;
        }
        if (e.isJsonObject()) {
            return value.equals(s(e.getAsJsonObject(), "_id"));
        }
        return value.equals(e.getAsString());
    }

    /**
     * Search: every word of q must occur (case-insensitive) in the title, brief, content, author,
     * labels or nickname. types is "", "all" or a comma list of resource types.
     */
    List<JsonObject> search(String q, String types, List<JsonObject> users) {
        List<JsonObject> pool = new ArrayList<>();
        List<String> wanted = new ArrayList<>();
        if (types != null && !types.isEmpty() && !"all".equals(types)) {
            for (String t : types.split(",")) {
                wanted.add(t.trim());
            }
        }
        for (JsonObject r : resources()) {
            if (wanted.isEmpty() || wanted.contains(s(r, "resource_type"))) {
                pool.add(r);
            }
        }
        if (wanted.contains("user")) {
            pool.addAll(users);
        }
        List<JsonObject> out = new ArrayList<>();
        String[] words = q == null ? new String[0] : q.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (JsonObject r : pool) {
            String text = (s(r, "title") + " " + s(r, "brief") + " " + s(r, "content") + " " + s(r, "author")
                    + " " + s(r, "nickname") + " " + r.get("labels")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                if (!w.isEmpty() && !text.contains(w)) {
                    all = false;
                    break;
                }
            }
            if (all && words.length > 0 && !words[0].isEmpty()) {
                out.add(r);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ other data

    public JsonObject material(String id) {
        for (JsonObject m : materials) {
            if (s(m, "_id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** Categories whose parent_id is parent (home, video, mp, topic, awhile, live, ...). */
    List<JsonObject> categories(String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            if (parent.equals(s(c, "parent_id"))) {
                out.add(c);
            }
        }
        return out;
    }

    JsonObject category(String id) {
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(s(c, "_id")) || id.equals(s(c, "path"))) {
                return c;
            }
        }
        return null;
    }

    JsonElement extra(String key) {
        return extras.get(key);
    }

    // ------------------------------------------------------------------ helpers

    static final Comparator<JsonObject> NEWEST_FIRST = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            return s(b, "created_time").compareTo(s(a, "created_time"));
        }
    };

    /** A field as text, "" when absent. */
    static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String field) {
        try {
            return Integer.parseInt(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The 1-based page of list, as a JSON array of copies. */
    static JsonArray page(List<? extends JsonElement> list, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int k = from; k < list.size() && k < from + size; k++) {
            out.add(list.get(k).deepCopy());
        }
        return out;
    }

    static JsonArray array(List<? extends JsonElement> list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(e.deepCopy());
        }
        return out;
    }
}
