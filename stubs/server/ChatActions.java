/*
 * Part of the backend stand-in server (see StandInServer): the chat bookkeeping of both sides — action "chat" of
 * "/company/message" and "/person/message" with its IM sub-routes (head.im: conversations, pins, common words,
 * pushes, user sig), "verifyChat" and "/mobile/im/conv" markAllRead. The messages themselves go through the IM
 * stand-in (com.tencent.imsdk.v2); here are the conversations between a job seeker (<perAccountId>@recruit.example)
 * and an employer account (<comUserId>@hire.recruit.example).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.tencent.imsdk.v2.V2TIMStandInServer;

import java.util.ArrayList;
import java.util.List;

final class ChatActions {

    static final String COM = "@hire.recruit.example", PER = "@recruit.example";

    private ChatActions() {
    }

    static void register(StandInServer s) {
        for (String pkg : new String[]{"/company/message", "/person/message"}) {
            boolean com = pkg.startsWith("/company");
            s.onChat(pkg, "/im/chat/getCommonWords.ujson", r -> J.o(com ? "list" : "commonWords", words(r, com)));
            s.onChat(pkg, com ? "/im/chat/addCommanWords.ujson" : "/im/chat/addCommonWord.ujson", r -> {
                if (r.s("content").trim().isEmpty()) throw Req.fail("常用语不能为空");
                List<JsonObject> l = words(r, com);
                r.st.add("commonWords", "referenceId", J.o("side", com ? "com" : "per", "owner", owner(r, com), "content", r.s("content").trim(),
                        "displayOrder", l.isEmpty() ? 1 : J.n(l.get(l.size() - 1), "displayOrder") + 1));
                r.msg = "添加成功";
                return null;
            });
            s.onChat(pkg, com ? "/im/chat/deleteCommanWords.ujson" : "/im/chat/deleteCommonWord.ujson", r -> {
                r.st.t("commonWords").remove(word(r, com));
                r.msg = "删除成功";
                return null;
            });
            s.onChat(pkg, com ? "/im/chat/setCommonWordsFirst.ujson" : "/im/chat/topCommonWord.ujson", r -> {
                JsonObject w = word(r, com);
                int i = 2;
                for (JsonObject x : words(r, com)) x.addProperty("displayOrder", x == w ? 1 : i++);
                r.msg = "已置顶";
                return null;
            });
            s.onChat(pkg, "/im/chat/push.ujson", r -> {
                JsonObject c = conv(r, com, r.s("to"), true);
                String now = State.now();
                c.addProperty(com ? "comLast" : "perLast", now);
                c.addProperty(com ? "perUnread" : "comUnread", J.n(c, com ? "perUnread" : "comUnread") + 1);
                c.addProperty(com ? "perDeleted" : "comDeleted", false);
                r.st.t("pushes").add(J.o("convId", J.n(c, "convId"), "from", com ? "com" : "per", "msgTime", r.s("msgTime"),
                        "msgContent", r.s("msgContent"), "date", now));
                return null;
            });
            s.onChat(pkg, "/im/conv/del.ujson", r -> {
                for (String them : them(r.body.get("beInitiated"))) conv(r, com, them, false).addProperty(com ? "comDeleted" : "perDeleted", true);
                r.msg = "删除成功";
                return null;
            });
            s.onChat(pkg, "/im/conv/pin.ujson", r -> pin(r, com, System.currentTimeMillis()));
            s.onChat(pkg, "/im/conv/unpin.ujson", r -> pin(r, com, 0));
            s.onChat(pkg, "/im/conv/updateLastCommunicationTime.ujson", r -> {
                JsonObject c = conv(r, com, r.s("beInitiated"), false);
                c.addProperty(com ? "comLast" : "perLast", State.now());
                c.addProperty(com ? "comUnread" : "perUnread", 0);
                return null;
            });
            s.onChat(pkg, "/im/conv/withme.ujson", r -> {
                List<JsonObject> items = new ArrayList<>();
                String only = r.s("beInitiated");
                for (JsonObject c : r.st.t("convs")) {
                    if (J.n(c, com ? "comUserId" : "perAccountId") != owner(r, com)) continue;
                    if (only.isEmpty() ? J.b(c, com ? "comDeleted" : "perDeleted") : id(only) != J.n(c, com ? "perAccountId" : "comUserId")) continue;
                    items.add(item(r, c, com));
                }
                items.sort((a, b) -> Long.compare(J.n(b, "pinTime"), J.n(a, "pinTime")) != 0 ? Long.compare(J.n(b, "pinTime"), J.n(a, "pinTime"))
                        : J.s(b, "lastCommunicationTime").compareTo(J.s(a, "lastCommunicationTime")));
                if (!com && only.isEmpty()) items.addAll(services(r));
                return J.o("items", items);
            });
        }
        s.onChat("/person/message", "/im/usersig.ujson", r -> {
            String ident = r.perId() + PER;
            return J.o("identifier", ident, "sdkAppId", J.n(r.st.meta, "sdkAppId"), "sig", V2TIMStandInServer.genUserSig(ident));
        });
        s.onChat("/company/message", "/im/conv/init.ujson", ChatActions::comInit);
        s.onChat("/person/message", "/im/conv/init.ujson", ChatActions::perInit);
        s.onChat("/company/message", "/im/conv/changePos.ujson", r -> {
            JsonObject p = CompanyActions.ownPos(r, r.n("posId"));
            conv(r, true, r.s("beInitiated"), false).addProperty("posId", J.n(p, "posId"));
            r.msg = "已切换职位";
            return J.o("posInfo", J.o("posName", J.s(p, "posName"), "posId", J.n(p, "posId")));
        });
        s.on("/company/message", "verifyChat", r -> {
            r.com();
            JsonObject p = r.st.find("positions", "posId", r.n("posId"));
            if (r.n("posId") > 0 && (p == null || J.n(p, "status") != 1)) return J.o("status", 0, "tips", "该职位已停止招聘，无法继续沟通");
            JsonObject c = find(r, true, r.n("perAccountId"));
            if (c != null && J.b(c, "perDeleted")) return J.o("status", 0, "tips", "对方已删除该会话");
            return J.o("status", 1, "tips", "");
        });
        s.on("/person/message", "verifyChat", r -> {
            JsonObject p = r.per();
            return J.b(p, "mobileVerify") ? J.o("status", 1, "tips", "") : J.o("status", 0, "tips", "请先验证手机号后再沟通");
        });
        s.on("/mobile/im/conv", "markAllRead", r -> {
            for (JsonObject c : r.st.all("convs", "perAccountId", r.perId())) c.addProperty("perUnread", 0);
            r.msg = "已全部标为已读";
            return null;
        });
    }

    /** The number before "@" of an IM identifier (or the number itself). */
    static long id(String ident) {
        return J.num(ident.contains("@") ? ident.substring(0, ident.indexOf('@')) : ident, 0);
    }

    /** Identifiers sent as one string, a comma list, a JSON array or a JSON text of an array. */
    static List<String> them(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e == null || e.isJsonNull()) return l;
        if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) e = J.parse(e.getAsString());
        if (e.isJsonArray()) l.addAll(J.strs(e.getAsJsonArray()));
        else for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static long owner(Req r, boolean com) {
        return com ? J.n(r.com(), "comUserId") : r.perId();
    }

    static List<JsonObject> words(Req r, boolean com) {
        List<JsonObject> l = new ArrayList<>();
        long me = owner(r, com);
        for (JsonObject w : r.st.t("commonWords")) if (J.s(w, "side").equals(com ? "com" : "per") && J.n(w, "owner") == me) l.add(w);
        l.sort((a, b) -> Long.compare(J.n(a, "displayOrder"), J.n(b, "displayOrder")));
        return l;
    }

    static JsonObject word(Req r, boolean com) {
        for (JsonObject w : words(r, com)) if (J.s(w, "referenceId").equals(r.s("referenceId"))) return w;
        throw Req.fail("常用语不存在");
    }

    static JsonObject find(Req r, boolean com, long them) {
        long me = owner(r, com);
        for (JsonObject c : r.st.t("convs")) {
            if (J.n(c, com ? "comUserId" : "perAccountId") == me && J.n(c, com ? "perAccountId" : "comUserId") == them) return c;
        }
        return null;
    }

    /** The conversation with the other side; made on first use when create is set. */
    static JsonObject conv(Req r, boolean com, String them, boolean create) {
        JsonObject c = find(r, com, id(them));
        if (c != null) return c;
        if (!create || id(them) <= 0) throw Req.fail("会话不存在");
        JsonObject u = com ? r.com() : r.st.find("comUsers", "comUserId", id(them));
        if (u == null || !com && r.st.find("persons", "perAccountId", r.perId()) == null) throw Req.fail("对方账号不存在");
        return open(r.st, com ? id(them) : r.perId(), u, 0, 0, com ? "com" : "per");
    }

    static JsonObject open(State st, long perId, JsonObject comUser, long posId, long resumeId, String by) {
        String now = State.now();
        return st.add("convs", "convId", J.o("perAccountId", perId, "comUserId", J.n(comUser, "comUserId"), "comId", J.n(comUser, "comId"),
                "posId", posId, "resumeId", resumeId, "initiatedBy", by, "created", now, "perLast", now, "comLast", now,
                "perPinTime", 0, "comPinTime", 0, "perUnread", 0, "comUnread", 0, "perDeleted", false, "comDeleted", false));
    }

    static Object pin(Req r, boolean com, long time) {
        conv(r, com, r.s("beInitiated"), false).addProperty(com ? "comPinTime" : "perPinTime", time);
        r.msg = time > 0 ? "已置顶" : "已取消置顶";
        return null;
    }

    /** The job seeker's service entries of the chat list (interviews, resume views, notices, subscription): userId 0, no IM conversation. */
    static List<JsonObject> services(Req r) {
        JsonObject c = PersonActions.center(r, r.per());
        String[][] all = {{"interview-invitation", "面试邀请", "beInvitedNotRead"}, {"resume-be-seen", "谁看过我", "beViewedNotRead"},
                {"regular-notification", "通知", "msgNoReadNum"}, {"pos-subscription", "职位订阅", ""}};
        List<JsonObject> l = new ArrayList<>();
        for (String[] x : all) {
            l.add(J.o("me", r.perId() + PER, "them", x[0] + "@static.syvaria.com", "userId", 0, "name", x[1], "avatar", "", "comId", 0,
                    "comName", "", "comShortName", "", "posId", 0, "resumeId", "", "lastCommunicationTime", "", "theirLastCommunicationTime", "",
                    "pinTime", 0, "otherPinTime", 0, "pinnedTime", "", "unreadCount", x[2].isEmpty() ? 0 : J.n(c, x[2]), "deleted", false,
                    "deletedThem", false, "type", 1, "admin", 0, "disabled", false, "isApplyDisable", false, "lostInterestInThem", false,
                    "managedByThem", false, "managerStatus", 0));
        }
        return l;
    }

    /** A conversation as one side's chat list shows it. */
    static JsonObject item(Req r, JsonObject c, boolean com) {
        JsonObject p = r.st.find("persons", "perAccountId", J.n(c, "perAccountId")), u = r.st.find("comUsers", "comUserId", J.n(c, "comUserId"));
        JsonObject co = r.st.find("companies", "comId", J.n(c, "comId")), pos = r.st.find("positions", "posId", J.n(c, "posId"));
        JsonObject res = r.st.find("resumes", "resumeId", J.n(c, "resumeId"));
        String per = J.n(c, "perAccountId") + PER, emp = J.n(c, "comUserId") + COM;
        String mine = com ? "com" : "per", theirs = com ? "per" : "com";
        long pinned = J.n(c, mine + "PinTime");
        return J.o("me", com ? emp : per, "them", com ? per : emp, "userId", com ? J.n(c, "perAccountId") : J.n(c, "comUserId"),
                "name", com ? J.s(p, "perName") : J.s(u, "conperson"), "avatar", com ? J.s(p, "photo") : J.s(co, "logoUrl"),
                "comId", J.n(c, "comId"), "comName", J.s(co, "comName"), "comShortName", J.s(co, "companyShortName"),
                "posId", J.n(c, "posId"), "posName", J.s(pos, "posName"), "resumeId", J.s(c, "resumeId"), "encryPerResumeId", J.s(res, "cardId"),
                "initiatedBy", "com".equals(J.s(c, "initiatedBy")) ? emp : per, "originalCommunicationTime", J.s(c, "created"),
                "lastCommunicationTime", millis(J.s(c, mine + "Last")), "theirLastCommunicationTime", millis(J.s(c, theirs + "Last")),
                "pinTime", pinned, "otherPinTime", J.n(c, theirs + "PinTime"), "pinnedTime", pinned > 0 ? String.valueOf(pinned) : "",
                "unreadCount", J.n(c, mine + "Unread"), "deleted", J.b(c, mine + "Deleted"), "deletedThem", J.b(c, theirs + "Deleted"),
                "type", 0, "admin", 0, "disabled", false, "isApplyDisable", false, "lostInterestInThem", false, "managedByThem", false,
                "managerStatus", 0);
    }

    /** A stored time as the milliseconds the chat lists read ("" stays ""). */
    static String millis(String date) {
        return date.isEmpty() ? "" : String.valueOf(ResumeActions.millis(date));
    }

    /** Employer starts a chat from a resume: needs a position (status -5) and the resume applied or downloaded (-4). */
    static Object comInit(Req r) {
        JsonObject u = r.com();
        long perId = id(r.s("beInitiated"));
        JsonObject res = r.st.find("resumes", "resumeId", r.s("resumeId"));
        if (res == null || J.n(res, "perAccountId") != perId) return J.o("status", -1, "tips", "简历不存在");
        if (r.n("posId") <= 0) return J.o("status", -5, "tips", "请先选择沟通的职位");
        JsonObject p = CompanyActions.ownPos(r, r.n("posId"));
        if (J.n(p, "status") != 1) return J.o("status", -2, "tips", "该职位已停止招聘");
        long rid = J.n(res, "resumeId");
        if (CompanyResumeActions.application(r, rid) == null && !CompanyResumeActions.has(r.st, "downloads", r.comId(), rid)) {
            return J.o("status", -4, "tips", "下载简历后才能与对方沟通");
        }
        JsonObject c = find(r, true, perId);
        if (c == null) c = open(r.st, perId, u, J.n(p, "posId"), rid, "com");
        c.addProperty("posId", J.n(p, "posId"));
        c.addProperty("comDeleted", false);
        return J.o("status", 1, "tips", "");
    }

    /** Job seeker starts a chat about a position: needs a verified phone (code 40000) and a usable resume (40001). */
    static Object perInit(Req r) {
        JsonObject per = r.per(), p = r.st.find("positions", "posId", r.n("posId"));
        if (p == null || J.n(p, "status") != 1) throw Req.fail("该职位已停止招聘");
        if (!J.b(per, "mobileVerify")) throw new Req.Fail(40000, "请先验证手机号");
        JsonObject res = null;
        for (JsonObject x : ResumeActions.resumes(r.st, r.perId())) {
            if (r.s("perResumeId").equals(J.s(x, "cnSubResumeId")) || r.s("perResumeId").equals(J.s(x, "resumeId"))) res = x;
        }
        if (res == null) res = ResumeActions.master(r.st, r.perId());
        if (res == null || !ResumeActions.filled(J.obj(res, "cn"), "base")) throw new Req.Fail(40001, "请先完善简历");
        JsonObject u = null;
        for (JsonObject x : r.st.all("comUsers", "comId", J.n(p, "comId"))) if (u == null || J.s(x, "conperson").equals(J.s(p, "contactPerson"))) u = x;
        if (u == null) throw Req.fail("该企业暂未开通沟通");
        JsonObject c = find(r, false, J.n(u, "comUserId"));
        if (c == null) c = open(r.st, r.perId(), u, J.n(p, "posId"), J.n(res, "resumeId"), "per");
        c.addProperty("posId", J.n(p, "posId"));
        c.addProperty("resumeId", J.n(res, "resumeId"));
        c.addProperty("perDeleted", false);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : ResumeActions.resumes(r.st, r.perId())) {
            list.add(J.o("resumeId", J.n(x, "resumeId"), "resumeName", J.s(x, "resumeName"), "cnResumeId", J.s(x, "cnSubResumeId"),
                    "enResumeId", J.s(x, "enSubResumeId"), "isMaster", J.b(x, "master") ? 1 : 0, "resumeSize", ResumeActions.percent(J.obj(x, "cn"))));
        }
        return J.o("resumeId", J.s(res, "resumeId"), "perName", J.s(per, "perName"), "perAccountId", r.perId(), "comUserId", J.n(u, "comUserId"),
                "resumeList", list);
    }
}
