/*
 * Stand-in for the app's backend (not available here): a small HTTP server on 127.0.0.1 that speaks the app's
 * protocol. It answers POST /mobile/proxyAction.ujson ({"head":{action,package,...},"body":{...}}) for the employer
 * side (RequestType.ADDRESS) and the job seeker side (RequestType.ADDRESS_PERSON), plus the resume edit/delete/
 * upload endpoints, the company logo/licence uploads, the resume exports and the touch/*.jsp pages the WebViews
 * open, and WeChat's two sign-in endpoints (WeChatActions). Every reply is computed from the in-memory State
 * (seeded from seed.json beside this file) and the request.
 * The DNS kill-switch lookup is not served: the app's own TXT lookup fails on this closed network, which the app
 * reads as "no switch".
 *
 * Handlers are registered per area (BaseActions, CompanyActions, ...) under (package, action), (package, "chat",
 * im sub-path) or a page name, so more areas can be added by registering their own handlers in start().
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    /** Answers one request: a JsonObject (proxy reply body, or a whole JSON reply for pages), a String (HTML) or byte[] (a file). */
    public interface Handler {
        Object run(Req r) throws Exception;
    }

    final State state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer http;

    private StandInServer(State state) {
        this.state = state;
    }

    /** Starts a server with fresh state from the seed on the given port (0 = any free port). */
    public static StandInServer start(int port) {
        StandInServer s = new StandInServer(State.load());
        BaseActions.register(s);
        CompanyActions.register(s);
        CompanyResumeActions.register(s);
        PersonActions.register(s);
        JobActions.register(s);
        ResumeActions.register(s);
        ChatActions.register(s);
        LegacyActions.register(s);
        WeChatActions.register(s);
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stand-in server: cannot listen on port " + port, e);
        }
        s.http.createContext("/", s::serve);
        // each connection on its own thread, so one that never sends a whole request (e.g. an https:// image load on
        // this plain-http port) does not stall the others; serve() itself runs one request at a time
        s.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** WeChat accepting an authorisation: a new one-time code for the seeded WeChat user with this openid. */
    public synchronized String weChatCode(String openid) {
        return WeChatActions.code(state, openid);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend server listening at " + s.url());
    }

    static String pkg(String p) {
        p = p == null ? "" : p.trim();
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? "/" : p;
    }

    /** Registers an action of a package (trailing slash optional). */
    public void on(String pkg, String action, Handler h) {
        handlers.put(pkg(pkg) + "|" + action.trim(), h);
    }

    /** Registers an IM sub-route of action "chat" (head.im), e.g. "/im/conv/pin.ujson". */
    public void onChat(String pkg, String im, Handler h) {
        handlers.put(pkg(pkg) + "|chat|" + im, h);
    }

    /** Registers an action answered only for the older clients' requests (Req.legacy); others fall back to on(). */
    public void onLegacy(String pkg, String action, Handler h) {
        handlers.put("legacy|" + pkg(pkg) + "|" + action.trim(), h);
    }

    /** Runs the handler registered by on() (used by legacy handlers that reshape its answer). */
    Object run(String pkg, String action, Req r) throws Exception {
        return handlers.get(pkg(pkg) + "|" + action).run(r);
    }

    /** Registers a page or endpoint by the last segment of its path (e.g. "edit.ujson", "law.jsp"). */
    public void page(String name, Handler h) {
        handlers.put("page|" + name, h);
    }

    private synchronized void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = read(ex, path);
            if (path.startsWith("/files/")) {
                State.Upload u = state.files.get(path.substring(7));
                if (u == null) send(ex, 404, "text/plain", null, "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, u.type, null, u.data);
                return;
            }
            if (path.endsWith("/mobile/proxyAction.ujson")) {
                send(ex, 200, "application/json;charset=utf-8", null, proxy(r).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = handlers.get("page|" + path.substring(path.lastIndexOf('/') + 1));
            if (h == null) {
                send(ex, 404, "text/plain", null, ("no such page: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            try {
                out = h.run(r);
            } catch (Req.Fail f) {
                out = J.o("success", false, "state", f.code, "msg", f.getMessage());
            }
            if (out instanceof byte[]) send(ex, 200, r.type, r.fileName, (byte[]) out);
            else if (out instanceof JsonElement) send(ex, 200, "application/json;charset=utf-8", null, out.toString().getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, r.type, null, String.valueOf(out).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain", null, String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    /** Runs a proxyAction request and wraps its answer as {"head":{code,msg,...},"body":{...}}. */
    JsonObject proxy(Req r) throws Exception {
        String pkg = pkg(J.s(r.head, "package")), action = J.s(r.head, "action").trim();
        String key = pkg + "|" + action + ("chat".equals(action) ? "|" + J.s(r.head, "im").trim() : "");
        Handler h = r.legacy && handlers.containsKey("legacy|" + key) ? handlers.get("legacy|" + key) : handlers.get(key);
        Object body;
        try {
            if (h == null) throw Req.fail("不支持的请求: " + key);
            body = h.run(r);
        } catch (Req.Fail f) {
            r.code = f.code;
            r.msg = f.getMessage();
            body = null;
        }
        JsonObject head = J.o("code", r.code, "msg", r.msg);
        for (Map.Entry<String, JsonElement> e : r.headExtra.entrySet()) head.add(e.getKey(), e.getValue());
        // the older clients read a reply without a body as done (some of them fail any body they do not expect)
        if (body == null && r.legacy) return J.o("head", head);
        return J.o("head", head, "body", body == null ? new JsonObject() : body);
    }

    private Req read(HttpExchange ex, String path) throws Exception {
        Req r = new Req(this, path);
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        byte[] data = readAll(ex.getRequestBody());
        r.legacy = ct.contains("xml");
        if (ct.contains("multipart/form-data")) multipart(ct, data, r);
        else if (ct.contains("x-www-form-urlencoded")) parseForm(new String(data, StandardCharsets.UTF_8), r.form);
        else if (data.length > 0) {
            JsonElement e = J.parse(new String(data, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                r.head = J.obj(e.getAsJsonObject(), "head");
                r.body = J.obj(e.getAsJsonObject(), "body");
            }
        }
        List<String> cookieLines = ex.getRequestHeaders().get("Cookie");
        if (cookieLines != null) {
            for (String line : cookieLines) {
                for (String c : line.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) r.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
        }
        String sid = r.cookies.containsKey("JCNID") ? r.cookies.get("JCNID") : J.s(r.head, "sessionId");
        if (sid.isEmpty()) sid = J.s(r.head, "sessionId");
        r.sid = "null".equals(sid) ? "" : sid;
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(String ct, byte[] data, Req r) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        // The content type was lower-cased; the boundary itself is matched in the body as sent.
        String all = new String(data, StandardCharsets.ISO_8859_1);
        int bi = all.toLowerCase().indexOf("--" + boundary);
        if (bi < 0) return;
        String realBoundary = all.substring(bi, bi + boundary.length() + 2);
        for (String part : all.split(java.util.regex.Pattern.quote(realBoundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String headers = part.substring(0, he);
            String value = part.substring(he + 4, Math.max(he + 4, part.length() - 2));
            String name = attr(headers, "name"), file = attr(headers, "filename");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file == null) r.form.put(name == null ? "" : name, new String(bytes, StandardCharsets.UTF_8));
            else {
                String type = "application/octet-stream";
                for (String h : headers.split("\r\n")) if (h.toLowerCase().startsWith("content-type:")) type = h.substring(13).trim();
                r.uploads.put(name == null ? "" : name, new State.Upload(new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), type, bytes));
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String fileName, byte[] data) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (fileName != null) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
