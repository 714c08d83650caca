/*
 * Part of the backend stand-in server (see StandInServer): everything the server knows, in memory.
 * Each table is a list of JSON records loaded from seed.json (accounts, companies, positions, resumes, ...) and
 * changed by the requests; sessions, uploaded files and the id counter live here too. A new State starts from the
 * seed again.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class State {

    /** One client session: issued by init, bound to an employer and/or a job seeker by their logins. */
    public static final class Session {
        public final String sid;
        public final String pid;
        public Long com;
        public Long per;
        public String captcha;
        /** The third-party account the last isBinding of this session named (accoutTpye, uid, unionid). */
        public JsonObject thirdParty;

        Session(String sid, String pid) {
            this.sid = sid;
            this.pid = pid;
        }
    }

    /** A stored upload, served back under /files/. */
    public static final class Upload {
        public final String name;
        public final String type;
        public final byte[] data;

        Upload(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    public final JsonObject meta;
    public final JsonObject dics;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, Upload> files = new HashMap<>();
    /** The WeChat stand-in's (WeChatActions) unused one-time codes and its access tokens, each to its openid. */
    public final Map<String, String> weChatCodes = new HashMap<>();
    public final Map<String, String> weChatTokens = new HashMap<>();
    /** Dictionary entries by kind ("area", "calling", "jobFun") and id; each knows its "parent" id. */
    private final Map<String, Map<String, JsonObject>> dicIndex = new HashMap<>();
    private long lastId = 900000;

    State(JsonObject seed) {
        meta = J.obj(seed, "meta");
        dics = J.obj(seed, "dics");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) tables.put(e.getKey(), J.list(e.getValue().getAsJsonArray()));
        }
        index("area", J.arr(dics, "areas"), null);
        index("calling", J.arr(dics, "callings"), null);
        index("jobFun", J.arr(dics, "jobFunctions"), null);
    }

    /** Reads seed.json beside this class on the class path, else from stubs/server/ in the working directory. */
    static State load() {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            InputStream src = in != null ? in : Files.newInputStream(new File("stubs/server/seed.json").toPath());
            try (InputStreamReader r = new InputStreamReader(src, "UTF-8")) {
                return new State(JsonParser.parseReader(r).getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: cannot read seed.json", e);
        }
    }

    private void index(String kind, JsonArray nodes, String parent) {
        Map<String, JsonObject> m = dicIndex.computeIfAbsent(kind, k -> new LinkedHashMap<>());
        for (JsonObject n : J.list(nodes)) {
            if (parent != null) n.addProperty("parent", parent);
            m.put(J.s(n, "id"), n);
            index(kind, J.arr(n, "child"), J.s(n, "id"));
        }
    }

    public List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public long id() {
        return ++lastId;
    }

    /** Adds a record, giving it a new id under idKey. */
    public JsonObject add(String table, String idKey, JsonObject rec) {
        rec.addProperty(idKey, id());
        t(table).add(rec);
        return rec;
    }

    /** The first record whose member key has the given text value (numbers compared as numbers). */
    public JsonObject find(String table, String key, Object value) {
        for (JsonObject o : t(table)) if (same(J.s(o, key), String.valueOf(value))) return o;
        return null;
    }

    public List<JsonObject> all(String table, String key, Object value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : t(table)) if (same(J.s(o, key), String.valueOf(value))) l.add(o);
        return l;
    }

    static boolean same(String a, String b) {
        if (a.equals(b)) return true;
        long x = J.num(a, Long.MIN_VALUE);
        return x != Long.MIN_VALUE && x == J.num(b, Long.MAX_VALUE);
    }

    public Session newSession() {
        Session s = new Session(token(), token());
        sessions.put(s.sid, s);
        return s;
    }

    /** The session named by a client, made on first use (an empty id is the shared session of clients that have none). */
    public Session session(String sid, boolean create) {
        Session s = sessions.get(sid);
        if (s == null && create) {
            s = new Session(sid, token());
            sessions.put(sid, s);
        }
        return s;
    }

    public static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public JsonObject dic(String kind, String id) {
        Map<String, JsonObject> m = dicIndex.get(kind);
        return m == null ? null : m.get(id);
    }

    public List<JsonObject> dicAll(String kind) {
        return new ArrayList<>(dicIndex.get(kind).values());
    }

    /** Chinese name of a dictionary entry, "" when unknown. */
    public String name(String kind, Object id) {
        JsonObject n = dic(kind, String.valueOf(id));
        return n == null ? "" : J.s(n, "cn");
    }

    /** The id and every ancestor id of a dictionary entry, leaf first. */
    public List<String> path(String kind, String id) {
        List<String> l = new ArrayList<>();
        for (JsonObject n = dic(kind, id); n != null; n = dic(kind, J.s(n, "parent"))) l.add(J.s(n, "id"));
        return l;
    }

    public String degree(Object id) {
        return J.s(J.obj(dics, "degrees"), String.valueOf(id));
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String plusDays(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    public static String today() {
        return now().substring(0, 10);
    }

    public Upload store(String name, String type, byte[] data) {
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        Upload u = new Upload(id() + ext, type, data);
        files.put(u.name, u);
        return u;
    }
}
