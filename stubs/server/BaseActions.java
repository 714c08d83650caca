/*
 * Part of the backend stand-in server (see StandInServer): package "/" (init, logins, sessions, version check,
 * area/industry pickers, feedback, registration), "/pubdics" (the dictionaries) and "/push".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.tencent.imsdk.v2.V2TIMStandInServer;

import java.util.ArrayList;
import java.util.List;

final class BaseActions {

    private BaseActions() {
    }

    static void register(StandInServer s) {
        for (JsonObject u : s.state.t("comUsers")) {
            if (u.has("password")) u.addProperty("pwMd5", J.md5(J.s(u, "password")));
            u.remove("password");
        }
        s.on("/", "init", BaseActions::init);
        s.on("/", "checkUpdate", r -> update(r, new JsonObject()));
        s.on("/", "login", r -> r.body.has("name") ? perLogin(r, r.s("name"), r.s("pw")) : comLogin(r));
        s.on("/", "logout", r -> {
            r.session().per = null;
            return null;
        });
        s.on("/", "validSession", BaseActions::validSession);
        s.on("/", "wechatLogin", r -> {
            JsonObject u = r.s("unionId").isEmpty() ? null : r.st.find("comUsers", "unionId", r.s("unionId"));
            if (u == null) throw Req.fail("该微信号尚未绑定企业账号");
            return J.o("login", comSignIn(r, u), "username", J.s(u, "userName"), "cPassword", J.s(u, "pwMd5"));
        });
        s.on("/", "wechatBinding", r -> J.o("login", wechatBind(r, false)));
        s.on("/", "mailToUs", BaseActions::feedback);
        s.on("/", "sendAdvise", BaseActions::feedback);
        s.on("/", "register", r -> {
            newPerson(r, r.s("email"), r.s("mobileNum"), r.s("password"));
            r.msg = "注册成功";
            return null;
        });
        s.on("/", "getAreaProvince", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : J.list(J.arr(r.st.dics, "areas"))) l.add(area(r.st, p));
            return J.o("province", l);
        });
        s.on("/", "getAreaInferior", r -> {
            JsonObject n = r.st.dic("area", r.s("areaNo"));
            List<JsonObject> l = new ArrayList<>();
            if (n != null && r.b("withSuperior")) {
                JsonObject whole = area(r.st, n);
                whole.addProperty("areaName", "全" + J.s(n, "cn"));
                l.add(whole);
            }
            if (n != null) for (JsonObject c : J.list(J.arr(n, "child"))) l.add(area(r.st, c));
            return J.o("result", l);
        });
        s.on("/", "getLocationArea", r -> {
            List<JsonObject> l = new ArrayList<>();
            String want = r.s("area").replaceAll("[市省区县]$", "");
            for (JsonObject n : r.st.dicAll("area")) {
                String cn = J.s(n, "cn").replaceAll("[市省区县]$", "");
                if (!want.isEmpty() && (want.contains(cn) || cn.contains(want)) && l.isEmpty()) l.add(area(r.st, n));
            }
            return J.o("result", l);
        });
        s.on("/", "getCallingCategory", r -> J.o("category", idNames(J.list(J.arr(r.st.dics, "callings")))));
        s.on("/", "getCallingIndustry", r -> {
            JsonObject c = r.st.dic("calling", r.s("categoryId"));
            return J.o("calling", idNames(c == null ? new ArrayList<>() : J.list(J.arr(c, "child"))));
        });
        s.on("/pubdics", "getDic", BaseActions::dic);
        s.on("/push", "getChannels", r -> {
            String m = r.s("manufacturer").toLowerCase();
            String ch = m.matches("huawei|honor|xiaomi|oppo|vivo|meizu") ? m : "xiaomi";
            return J.o("channel", ch, "backupChannel", "xiaomi");
        });
        s.on("/push", "bind", r -> {
            State.Session ss = r.session();
            JsonObject d = J.put(J.o("sid", r.sid, "com", ss.com, "per", ss.per, "date", State.now()), r.body,
                    "manufacturer", "model", "osVersion", "channel", "deviceToken", "backupChannel", "backupDeviceToken");
            r.st.t("devices").removeIf(x -> J.s(x, "deviceToken").equals(r.s("deviceToken")));
            r.st.t("devices").add(d);
            return null;
        });
        s.on("/push", "openPushServiceOrNot", r -> {
            State.Session ss = r.session();
            JsonObject acc = ss.per != null ? r.per() : r.com();
            acc.addProperty("pushOn", J.b(r.body, "isOpenPushService"));
            return null;
        });
    }

    /** A session for the client: the one it names if known, else a new one. */
    static Object init(Req r) {
        State.Session ss = r.sid.isEmpty() ? null : r.st.session(r.sid, false);
        if (ss == null) ss = r.st.newSession();
        r.sid = ss.sid;
        JsonObject b = J.o("sessionId", ss.sid, "jobcncid", ss.pid, "jobcnpid", ss.pid, "hasAd", J.arr(r.st.meta, "ads").size() > 0,
                "newAdVersion", "1", "interval", "3", "distance", "5000", "maxim", "");
        long v = J.n(r.st.meta, "dicVer");
        b.add("dicVers", J.o("area", v, "jobfunction", v, "calling", v, "resumeEditor", v));
        List<String> photos = new ArrayList<>(), links = new ArrayList<>();
        for (JsonObject ad : J.list(J.arr(r.st.meta, "ads"))) {
            photos.add(J.s(ad, "photo"));
            links.add(J.s(ad, "link"));
        }
        b.add("adPhotoPath", J.a(photos));
        b.add("adHtmlUrl", J.a(links));
        update(r, b);
        if (r.body.has("name")) {
            JsonObject login = perLogin(r, r.s("name"), r.s("pw"));
            for (String k : login.keySet()) b.add(k, login.get(k));
        }
        return b;
    }

    /** Version fields; an update is offered only to a client that names an older version. */
    static JsonObject update(Req r, JsonObject b) {
        String client = r.s("ver").isEmpty() ? J.s(r.head, "ver") : r.s("ver");
        String ver = J.s(r.st.meta, "ver");
        b.addProperty("ver", ver);
        b.addProperty("cVer", ver);
        boolean newer = !client.isEmpty() && compare(ver, client) > 0;
        State.Upload apk = newer ? release(r.st, ver) : null;
        b.addProperty("newVersionUpdate", newer);
        b.addProperty("updateLog", "");
        b.addProperty("downloadPath", newer ? r.srv.url() + "/files/" + apk.name : "");
        b.addProperty("apkName", "app-" + ver + ".apk");
        b.addProperty("apkSize", newer ? apk.data.length : 0);
        for (String k : new String[]{"startImage", "homeImage", "initImage", "maxim"}) if (!b.has(k)) b.addProperty(k, "");
        b.addProperty("startImageSize", 0);
        b.addProperty("homeImageSize", 0);
        return b;
    }

    /** The package of a release, served under /files/: a zip (as an APK is) naming the app and its version. */
    static State.Upload release(State st, String ver) {
        String name = "app-" + ver + ".apk";
        if (!st.files.containsKey(name)) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\nPackage: com.syvaria.android\nVersion-Name: " + ver + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            st.files.put(name, new State.Upload(name, "application/vnd.android.package-archive", bytes.toByteArray()));
        }
        return st.files.get(name);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? J.num(x[i], 0) : 0, q = i < y.length ? J.num(y[i], 0) : 0;
            if (p != q) return p > q ? 1 : -1;
        }
        return 0;
    }

    /** Employer login: password = md5(md5(plain) + session id). */
    static Object comLogin(Req r) {
        JsonObject u = comByName(r.st, r.s("userName"));
        if (u == null || !checkComPassword(r, u, r.s("password"))) throw Req.fail("用户名或密码错误");
        return comSignIn(r, u);
    }

    static JsonObject comByName(State st, String name) {
        for (JsonObject u : st.t("comUsers")) {
            if (!name.isEmpty() && (name.equals(J.s(u, "userName")) || name.equals(J.s(u, "email")) || name.equals(J.s(u, "mobilePhone")))) return u;
        }
        return null;
    }

    static boolean checkComPassword(Req r, JsonObject u, String sent) {
        return J.md5(J.s(u, "pwMd5") + r.sid).equalsIgnoreCase(sent);
    }

    /** Binds the employer to the session and gives the login reply body (also used for the IM login). */
    static JsonObject comSignIn(Req r, JsonObject u) {
        r.session().com = J.n(u, "comUserId");
        JsonObject c = r.st.find("companies", "comId", J.n(u, "comId"));
        String id = J.n(u, "comUserId") + ChatActions.COM;
        return J.o("comUserId", J.s(u, "comUserId"), "comId", J.n(c, "comId"), "comName", J.s(c, "comName"),
                "comCertCheckFlag", J.n(J.obj(c, "cert"), "checkFlag"), "isPaidMember", J.b(c, "isPaidMember"),
                "newMsgCount", CompanyActions.unread(r.st, J.n(u, "comUserId")), "logoPath", J.s(c, "logoUrl"),
                "email", J.s(u, "email"), "phone", J.s(u, "mobilePhone"), "companyInfoCompletedFlag", CompanyActions.infoFlag(c),
                "powerId", J.s(u, "powerId"), "sdkAppId", J.s(r.st.meta, "sdkAppId"), "identifier", id,
                "sig", V2TIMStandInServer.genUserSig(id));
    }

    static JsonObject perByName(State st, String name) {
        for (JsonObject p : st.t("persons")) {
            if (!name.isEmpty() && (name.equals(J.s(p, "userName")) || name.equals(J.s(p, "email")) || name.equals(J.s(p, "mobile")))) return p;
        }
        return null;
    }

    /** Job seeker login with the plain password. */
    static JsonObject perLogin(Req r, String name, String pw) {
        JsonObject p = perByName(r.st, name);
        if (p == null || !J.s(p, "password").equals(pw)) throw Req.fail("用户名或密码错误");
        return perSignIn(r, p);
    }

    static JsonObject perSignIn(Req r, JsonObject p) {
        r.session().per = J.n(p, "perAccountId");
        return PersonActions.center(r, p);
    }

    static JsonObject newPerson(Req r, String email, String mobile, String pw) {
        if (pw.isEmpty() || (email.isEmpty() && mobile.isEmpty())) throw Req.fail("请填写邮箱或手机号及密码");
        if (perByName(r.st, email) != null || perByName(r.st, mobile) != null) throw Req.fail("该账号已注册");
        JsonObject p = r.st.add("persons", "perAccountId", J.o("userName", email.isEmpty() ? mobile : email, "password", pw,
                "perName", "", "email", email, "emailVerify", false, "mobile", mobile, "mobileVerify", false, "photo", "",
                "presentLocation", "", "autoRefresh", false, "applyAutoRefresh", false, "cvFlag", 0, "fastResumeId", 0,
                "pushOn", true, "blacklist", new JsonArray(), "binds", new JsonArray(), "lastRefresh", State.now()));
        p.add("subscribe", J.o("switch", false, "jobFuns", "", "jobLocs", "", "callings", "", "salary", "", "negotiable", "1", "jobSeeking", "", "otherReq", ""));
        p.add("nearby", J.o("refId", r.st.id(), "radius", 5, "sortBy", "distance"));
        return p;
    }

    /** Checks the session; when credentials come along (employer userName/password or job seeker name/pw) it signs in again. */
    static Object validSession(Req r) {
        if (r.body.has("userName")) {
            JsonObject u = comByName(r.st, r.s("userName"));
            if (u == null || !checkComPassword(r, u, r.s("password"))) throw new Req.Fail(-2, "登录已失效，请重新登录");
            comSignIn(r, u);
        } else if (r.body.has("name")) {
            JsonObject p = perByName(r.st, r.s("name"));
            if (p == null || !J.s(p, "password").equals(r.s("pw"))) throw new Req.Fail(-2, "登录已失效，请重新登录");
            perSignIn(r, p);
        } else {
            r.per();
        }
        return null;
    }

    /** The bind screen signs as the login does; the account screen md5s its stored md5(password) once more before the session id. */
    static JsonObject wechatBind(Req r, boolean fromAccount) {
        JsonObject u = comByName(r.st, r.s("userName"));
        if (u == null || !(fromAccount ? J.md5(J.md5(J.s(u, "pwMd5")) + r.sid).equalsIgnoreCase(r.s("password"))
                : checkComPassword(r, u, r.s("password")))) throw Req.fail("用户名或密码错误");
        if (r.s("unionId").isEmpty()) throw Req.fail("微信授权信息缺失");
        u.addProperty("unionId", r.s("unionId"));
        u.addProperty("wechatName", J.s(J.parse(r.s("wechatInfo")).isJsonObject() ? J.parse(r.s("wechatInfo")).getAsJsonObject() : null, "nickname"));
        return comSignIn(r, u);
    }

    static Object feedback(Req r) {
        JsonObject f = r.body.deepCopy();
        f.addProperty("date", State.now());
        r.st.t("feedback").add(f);
        r.msg = "感谢您的反馈";
        return null;
    }

    static JsonObject area(State st, JsonObject n) {
        List<String> path = st.path("area", J.s(n, "id"));
        String parent = path.size() > 1 ? path.get(1) : "";
        return J.o("type", path.size(), "areaNo", J.s(n, "id"), "areaName", J.s(n, "cn"), "engName", J.s(n, "en"),
                "areaParent", parent, "areaParentName", st.name("area", parent), "areaGrandParent", path.size() > 2 ? path.get(2) : "");
    }

    static List<JsonObject> idNames(List<JsonObject> nodes) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : nodes) l.add(J.o("id", J.s(n, "id"), "cn", J.s(n, "cn"), "en", J.s(n, "en")));
        return l;
    }

    /** The pickers' dictionaries (the app keeps the raw reply): area, calling, jobfunction, resumeEditor. */
    static Object dic(Req r) {
        String type = r.s("dicType").trim();
        JsonObject dic = J.o("ver", J.n(r.st.meta, "dicVer"));
        JsonObject b = J.o("ver", J.n(r.st.meta, "dicVer"), "dicType", type, "dic", dic);
        if (r.b("onlyGetVer")) return b;
        if ("resumeEditor".equals(type)) {
            dic.add("dic", J.obj(r.st.dics, "resumeEditor").deepCopy());
            return b;
        }
        String kind = "area".equals(type) ? "areas" : "calling".equals(type) ? "callings" : "jobFunctions";
        if (!r.st.dics.has(kind) || !type.matches("area|calling|jobfunction")) throw Req.fail("未知字典: " + type);
        JsonArray list = J.arr(r.st.dics, kind).deepCopy();
        for (JsonObject top : J.list(list)) {
            if ("calling".equals(type)) top.addProperty("categoryId", J.s(top, "id"));
            for (JsonObject mid : J.list(J.arr(top, "child"))) {
                mid.addProperty("sub", J.arr(mid, "child").size() > 0);
                mid.addProperty("pcn", J.s(top, "cn"));
                for (JsonObject leaf : J.list(J.arr(mid, "child"))) {
                    leaf.addProperty("gp", J.s(top, "id"));
                    leaf.addProperty("pcn", J.s(mid, "cn"));
                    leaf.addProperty("pn", J.s(mid, "cn"));
                }
            }
        }
        if ("area".equals(type)) {
            // The area pickers open on a first "changyong" (common) entry whose child "02" holds the hot cities.
            JsonArray hot = new JsonArray();
            for (JsonObject top : J.list(list)) {
                for (JsonObject city : J.list(J.arr(top, "child"))) {
                    JsonObject c = city.deepCopy();
                    c.remove("child");
                    c.addProperty("sub", false);
                    c.addProperty("pn", J.s(top, "cn"));
                    hot.add(c);
                }
            }
            JsonArray all = new JsonArray();
            all.add(J.o("id", "01", "cn", "常用", "en", "Common", "py", "changyong",
                    "child", J.a(J.o("id", "02", "cn", "热门城市", "en", "Hot Cities", "parent", "01", "sub", false, "child", hot))));
            all.addAll(list);
            list = all;
        }
        dic.add("list", list);
        return b;
    }
}
