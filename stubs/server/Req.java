/*
 * Part of the backend stand-in server (see StandInServer): one request as the handlers see it (JSON head/body,
 * query, form fields, uploaded files, cookies, session), plus what a handler sets for its reply (code, msg, extra
 * head members, file name and type of a download).
 */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class Req {

    /** A failed request: answered with head.code/head.msg (-1 error shown to the user, -2 lost session). */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final StandInServer srv;
    public final State st;
    public final String path;
    public JsonObject head = new JsonObject();
    public JsonObject body = new JsonObject();
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> form = new HashMap<>();
    public final Map<String, State.Upload> uploads = new HashMap<>();
    public final Map<String, String> cookies = new HashMap<>();
    /** Session id the client sent (cookie JCNID, else head.sessionId); "" when it sent none. */
    public String sid = "";
    /** True for the older clients' requests (they label their JSON as application/xml). */
    public boolean legacy;

    public int code = 0;
    public String msg = "操作成功";
    public final JsonObject headExtra = new JsonObject();
    public String type = "text/html;charset=utf-8";
    public String fileName;

    Req(StandInServer srv, String path) {
        this.srv = srv;
        this.st = srv.state;
        this.path = path;
    }

    /** A body member as text ("" when missing). */
    public String s(String k) {
        return J.s(body, k);
    }

    public long n(String k) {
        return J.n(body, k);
    }

    public int i(String k, int def) {
        return (int) J.num(s(k), def);
    }

    public boolean b(String k) {
        return J.b(body, k);
    }

    public String q(String k) {
        String v = query.get(k);
        return v == null ? "" : v;
    }

    public State.Session session() {
        return st.session(sid, true);
    }

    /** The signed-in employer account, or a -2 failure. */
    public JsonObject com() {
        State.Session s = st.session(sid, false);
        JsonObject u = s == null || s.com == null ? null : st.find("comUsers", "comUserId", s.com);
        if (u == null) throw new Fail(-2, "登录已失效，请重新登录");
        return u;
    }

    public long comId() {
        return J.n(com(), "comId");
    }

    public JsonObject company() {
        return st.find("companies", "comId", comId());
    }

    /** The signed-in job seeker, or a -2 failure. */
    public JsonObject per() {
        State.Session s = st.session(sid, false);
        JsonObject p = s == null || s.per == null ? null : st.find("persons", "perAccountId", s.per);
        if (p == null) throw new Fail(-2, "登录已失效，请重新登录");
        return p;
    }

    /** The signed-in job seeker, or null for a visitor. */
    public JsonObject perOrNull() {
        try {
            return per();
        } catch (Fail f) {
            return null;
        }
    }

    public long perId() {
        return J.n(per(), "perAccountId");
    }

    public static Fail fail(String msg) {
        return new Fail(-1, msg);
    }
}
