/*
 * Part of the backend stand-in server (see StandInServer): the job seeker's account and records — packages
 * "/person" (account, apply, favourites, fast apply, third-party binding), "/person/applyManage" (applications,
 * favourites, history, invitations, viewers), "/person/message" (messages, without chat), "/person/searcher" and
 * "/person/resume/security" (blacklist, visibility).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PersonActions {

    private PersonActions() {
    }

    static void register(StandInServer s) {
        s.on("/person", "userCenter", r -> {
            JsonObject p = r.perOrNull();
            if (p == null) throw new Req.Fail(-222, "您已退出登录");
            return center(r, p);
        });
        s.on("/person", "alterPassWord", r -> {
            if (!J.s(r.per(), "password").equals(r.s("oldPassword"))) throw Req.fail("原密码错误");
            return set(r, "password", r.s("password"));
        });
        s.on("/person", "alterUserName", r -> set(r, "userName", r.s("userName")));
        s.on("/person", "updateEmail", r -> set(r, "email", r.s("email")));
        s.on("/person", "applyPos", PersonActions::apply);
        s.on("/person", "applyRecommend", r -> {
            JsonObject p = r.st.find("positions", "posId", r.n("posId"));
            if (p == null) throw Req.fail("职位不存在");
            return J.o("applyRecommend", J.arr(JobActions.detailOf(r, p), "applyRecommend"));
        });
        s.on("/person", "collectPos", r -> {
            JsonObject p = r.st.find("positions", "posId", r.n("posId"));
            if (p == null) throw Req.fail("职位不存在");
            String key = r.perId() + "-" + r.s("posId");
            r.st.t("favorites").removeIf(f -> J.s(f, "key").equals(key));
            if (r.b("isAdd")) r.st.add("favorites", "refId", J.o("key", key, "perAccountId", r.perId(), "posId", J.n(p, "posId"), "collectedDate", State.today()));
            r.msg = r.b("isAdd") ? "收藏成功" : "已取消收藏";
            return null;
        });
        s.on("/person", "fastApplyConfig", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject res : ResumeActions.resumes(r.st, r.perId())) {
                l.add(J.o("resumeId", J.n(res, "resumeId"), "resumeName", J.s(res, "resumeName"), "cnSubResumeId", J.s(res, "cnSubResumeId"),
                        "enSubResumeId", J.s(res, "enSubResumeId"), "subResumeHiddenMap", J.o("cn", 0, "en", ResumeActions.hasEn(res) ? 0 : 1)));
            }
            return J.o("resumes", l, "useDefaultCVFlag", l.isEmpty() ? 0 : J.n(r.per(), "cvFlag"));
        });
        s.on("/person", "setFastApplyConfig", r -> {
            r.per().addProperty("cvFlag", r.i("cvFlag", 0));
            r.per().addProperty("fastResumeId", r.n("resumeId"));
            r.msg = r.i("cvFlag", 0) == 1 ? "已开启快速投递" : "已关闭快速投递";
            return null;
        });
        s.on("/person", "setAutoRefresh", r -> set(r, "autoRefresh", r.b("flag")));
        s.on("/person", "setApplyAutoRefresh", r -> set(r, "applyAutoRefresh", r.b("flag")));
        s.on("/person", "getMobilePhone", r -> J.o("mobile", J.s(r.per(), "mobile")));
        s.on("/person", "getPhoneVerifyToken", r -> {
            String t = State.token();
            r.per().addProperty("phoneToken", t);
            return J.o("token", t);
        });
        s.on("/person", "sendEmailVerifyCode", r -> {
            if (!r.s("email").contains("@")) throw Req.fail("邮箱格式不正确");
            String code = String.valueOf(100000 + (int) (r.st.id() * 7919 % 900000));
            r.per().add("emailCode", J.o("email", r.s("email"), "code", code));
            System.out.println("[stand-in server] e-mail verify code for " + r.s("email") + ": " + code);
            r.msg = "验证码已发送至 " + r.s("email");
            return null;
        });
        s.on("/person", "verifyEmailByCode", r -> {
            JsonObject c = J.obj(r.per(), "emailCode");
            if (!J.s(c, "email").equals(r.s("email")) || !J.s(c, "code").equals(r.s("verifyCode").trim())) throw Req.fail("验证码错误");
            r.per().addProperty("email", r.s("email"));
            r.per().addProperty("emailVerify", true);
            r.per().remove("emailCode");
            r.msg = "邮箱验证成功";
            return null;
        });
        s.on("/person", "isBinding", r -> {
            r.session().thirdParty = J.o("accountType", r.s("accoutTpye"), "uid", r.s("uid"), "unionid", r.s("unionid"));
            for (JsonObject p : r.st.t("persons")) {
                for (JsonObject b : J.list(J.arr(p, "binds"))) {
                    // the older screens send WeChat's unionid as uid and its openid as unionid: either request id may be either stored id
                    if (!J.b(b, "unbinded") && J.s(b, "accountType").equals(r.s("accoutTpye"))
                            && (bound(b, r.s("uid")) || bound(b, r.s("unionid")))) {
                        return J.o("isBinding", 1, "userName", J.s(p, "userName"), "password", J.s(p, "password"));
                    }
                }
            }
            return J.o("isBinding", 0, "userName", "", "password", "");
        });
        s.on("/person", "binding", r -> {
            BaseActions.perLogin(r, r.s("userName"), r.s("password"));
            bind(r, r.per());
            r.msg = "绑定成功";
            return null;
        });
        s.on("/person", "registerUser", r -> {
            JsonObject p = BaseActions.newPerson(r, r.s("email"), r.s("mobile"), r.s("password"));
            bind(r, p);
            BaseActions.perSignIn(r, p);
            return J.o("userName", J.s(p, "userName"), "password", J.s(p, "password"));
        });
        s.on("/person", "unbinding", r -> {
            for (JsonObject b : J.list(J.arr(r.per(), "binds"))) if (J.s(b, "referenceID").equals(r.s("refId"))) b.addProperty("unbinded", true);
            r.msg = "已解除绑定";
            return null;
        });
        s.on("/person", "cancellation", r -> {
            JsonObject p = r.per();
            if (!J.s(p, "password").equals(r.s("password"))) throw Req.fail("密码错误");
            long id = r.perId();
            r.st.t("persons").remove(p);
            r.st.t("resumes").removeIf(x -> J.n(x, "perAccountId") == id);
            r.st.t("applications").removeIf(x -> J.n(x, "perAccountId") == id);
            r.session().per = null;
            r.msg = "账号已注销";
            return null;
        });
        s.on("/person", "outSendResume", r -> {
            JsonObject res = ResumeActions.resume(r, r.s("resumeId"));
            String want = r.session().captcha;
            if (want == null || !want.equalsIgnoreCase(r.s("authCode").trim())) throw Req.fail("验证码错误");
            if (!r.s("email").contains("@")) throw Req.fail("邮箱格式不正确");
            r.session().captcha = null;
            r.st.add("outSends", "refId", J.o("perAccountId", r.perId(), "email", r.s("email"), "posName", r.s("posName"),
                    "comName", r.s("comName"), "resumeName", J.s(res, "resumeName"), "demand", r.s("demand"), "sendDate", State.now()));
            r.msg = "简历已发送";
            return null;
        });
        s.on("/person", "resumeIdAndNames", r -> J.o("resumes", idNames(r)));

        s.on("/person/applyManage", "applyHisList", r -> {
            List<String> ids = JobActions.list(r.s("perResumeIds"));
            int flag = r.i("flag", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newestFirst(r.st.all("applications", "perAccountId", r.perId()))) {
                int f = J.n(a, "state") == 1 ? 1 : J.n(a, "state") == 2 ? 2 : J.n(a, "viewed") == 1 ? 3 : 4;
                if (flag != 0 && f != flag || !ids.isEmpty() && !ids.contains(J.s(a, "resumeId"))) continue;
                JsonObject p = r.st.find("positions", "posId", J.n(a, "posId"));
                rows.add(J.o("posId", J.s(a, "posId"), "posName", J.s(p, "posName"), "comName", JobActions.comName(r.st, a),
                        "appliedDate", J.s(a, "appliedDate"), "applyFlag", f, "posState", p != null && J.n(p, "status") == 1 ? 0 : 1));
            }
            return listPage(r, rows, "applyHisList", "pageCnt");
        });
        s.on("/person/applyManage", "posCollectList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (JsonObject f : newestFirst(r.st.all("favorites", "perAccountId", r.perId()))) {
                JsonObject p = r.st.find("positions", "posId", J.n(f, "posId"));
                if (p == null) continue;
                ids.add(J.s(p, "posId"));
                rows.add(J.o("refId", J.n(f, "refId"), "posId", J.n(p, "posId"), "comId", J.n(p, "comId"), "posName", J.s(p, "posName"),
                        "comName", JobActions.comName(r.st, p), "collectedDate", J.s(f, "collectedDate"), "jobLoc", JobActions.loc(r.st, p),
                        "reqDegreeId", J.s(p, "reqDegreeId"), "reqDegreeDesc", r.st.degree(J.s(p, "reqDegreeId")),
                        "reqWorkYearDesc", JobActions.workYear(p), "posState", J.n(p, "status") == 1 ? 0 : 1, "select", false));
            }
            JsonObject b = listPage(r, rows, "collectedList", "pageCnt");
            b.add("cachePosIds", J.a(ids));
            return b;
        });
        s.on("/person/applyManage", "delPosCollect", r -> {
            for (Long id : J.ids(r.body, "refId")) r.st.t("favorites").removeIf(f -> J.n(f, "refId") == id && J.n(f, "perAccountId") == r.perId());
            r.msg = "删除成功";
            return null;
        });
        s.on("/person/applyManage", "posViewHistory", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : newestFirst(r.st.all("views", "perAccountId", r.perId()))) {
                JsonObject p = r.st.find("positions", "posId", J.n(v, "posId"));
                if (p == null) continue;
                JsonObject c = JobActions.card(r, p);
                c.addProperty("recordDate", J.s(v, "recordDate"));
                rows.add(c);
            }
            return listPage(r, rows, "posList", "pageCnt");
        });
        s.on("/person/applyManage", "invitedSchedule", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : newestFirst(r.st.all("invites", "perAccountId", r.perId()))) {
                if (r.n("resumeId") > 0 && J.n(i, "resumeId") != r.n("resumeId")) continue;
                // type 0: interviews to come, 1: past ones
                if ((J.s(i, "beginDate").compareTo(State.now()) < 0) != (r.i("type", 0) == 1)) continue;
                JsonObject p = r.st.find("positions", "posId", J.n(i, "posId")), c = r.st.find("companies", "comId", J.n(i, "comId"));
                i.addProperty("read", true);
                rows.add(J.o("interviewId", J.s(i, "refId"), "posId", J.s(i, "posId"), "posName", J.s(i, "positionName"),
                        "comName", J.s(c, "comName"), "companyLogo", J.s(c, "logoUrl"), "salaryDesc", p == null ? "" : JobActions.salary(p),
                        "appointmentBeginDate", J.s(i, "beginDate"), "appointmentEndDate", J.s(i, "endDate"), "appointmentAddress", J.s(i, "street"),
                        "contactPerson", J.s(i, "contactPerson"), "contactTel", J.s(i, "contactTel"), "interviewTips", J.s(i, "tips"),
                        "inviteTime", J.s(i, "date"), "categoryDate", J.s(i, "beginDate")));
            }
            return listPage(r, rows, "schedules", "pageCnt");
        });
        s.on("/person/applyManage", "outSendRecords", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : newestFirst(r.st.all("outSends", "perAccountId", r.perId()))) {
                rows.add(J.put(new JsonObject(), o, "comName", "resumeName", "sendDate", "posName", "email"));
            }
            return listPage(r, rows, "rows", "pageCount");
        });
        s.on("/person/applyManage", "resumeViewedList", r -> {
            List<String> ids = JobActions.list(r.s("perResumeIds"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject res : ResumeActions.resumes(r.st, r.perId())) {
                if (!ids.isEmpty() && !ids.contains(J.s(res, "resumeId"))) continue;
                for (JsonObject v : newestFirst(r.st.all("resumeViews", "resumeId", J.n(res, "resumeId")))) {
                    long comId = J.n(v, "comId");
                    v.addProperty("read", true);
                    rows.add(J.o("comId", J.s(v, "comId"), "comName", J.s(r.st.find("companies", "comId", comId), "comName"),
                            "resumeName", J.s(res, "resumeName"), "viewedDate", J.s(v, "viewedDate"), "source", J.s(v, "source"),
                            "beCollected", CompanyResumeActions.has(r.st, "comFavorites", comId, J.n(res, "resumeId")),
                            "beDownloaded", CompanyResumeActions.has(r.st, "downloads", comId, J.n(res, "resumeId"))));
                }
            }
            JsonObject b = listPage(r, rows, "resumeViewedList", "pageCnt");
            b.add("resumes", J.a(idNames(r)));
            return b;
        });

        s.on("/person/message", "myMsgList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : CompanyActions.messages(r.st, "per", r.perId())) {
                // groupId 0: all, 1: notices from the system, 2: letters from companies
                int g = r.i("groupId", 0);
                if (g == 1 && !J.b(m, "system") || g == 2 && J.b(m, "system")) continue;
                rows.add(J.o("refId", J.n(m, "msgId"), "initReplyId", J.s(m, "initReplyId"), "viewedFlag", J.n(m, "viewed"),
                        "sendDate", J.s(m, "date"), "subject", J.s(m, "subject"), "fromUserName", J.s(m, "fromUserName")));
            }
            return listPage(r, rows, "myMsgList", "pageCnt");
        });
        s.on("/person/message", "messageDetail", r -> {
            JsonObject m = CompanyActions.message(r, "per", r.perId(), r.n("msgId"));
            m.addProperty("viewed", 1);
            return J.o("msgId", J.s(m, "msgId"), "initReplyId", J.n(m, "initReplyId"), "subject", J.s(m, "subject"),
                    "fromUserName", J.s(m, "fromUserName"), "fromUserId", J.n(m, "fromUserId"), "fromType", J.n(m, "fromType"),
                    "fromUserEmail", J.s(m, "fromUserEmail"), "toUserId", J.n(m, "toId"), "toUserName", J.s(m, "toUserName"),
                    "toUserEmail", J.s(m, "toUserEmail"), "toType", J.n(m, "toType"),
                    "html", "<html><head><meta charset=\"utf-8\"></head><body><h3>" + J.esc(J.s(m, "subject")) + "</h3><p>" + J.esc(J.s(m, "date"))
                            + "</p><p>" + J.esc(J.s(m, "content")) + "</p></body></html>");
        });
        s.on("/person/message", "deleteMsg", r -> {
            for (Long id : J.ids(r.body, "refIds")) r.st.t("messages").remove(CompanyActions.message(r, "per", r.perId(), id));
            r.msg = "删除成功";
            return null;
        });
        s.on("/person/message", "replyMsg", r -> {
            JsonObject p = r.per(), m = CompanyActions.message(r, "per", r.perId(), r.n("currReplyId"));
            CompanyActions.reply(r.st, m, "per", r.perId(), J.s(p, "perName"), J.s(p, "email"), r.s("subject"), r.s("content"));
            r.msg = "回复成功";
            return null;
        });

        s.on("/person/searcher", "searcherList", r -> {
            JsonObject p = r.perOrNull();
            List<JsonObject> rows = new ArrayList<>();
            if (p != null) for (JsonObject h : newestFirst(r.st.all("searchers", "perAccountId", r.perId()))) rows.add(h);
            List<String> hot = J.strs(J.arr(r.st.meta, "hotWords"));
            return J.o("list", rows, "suggestion", J.o("count", hot.size(), "keywords", hot));
        });

        s.on("/person/resume/security", "getComBlacklist", r -> J.o("comBlacklist", J.arr(r.per(), "blacklist")));
        s.on("/person/resume/security", "addComBlacklist", r -> {
            JsonArray l = J.arr(r.per(), "blacklist");
            String kw = r.s("keyword").trim();
            if (kw.isEmpty()) throw Req.fail("请输入企业关键字");
            if (J.strs(l).contains(kw)) throw Req.fail("该关键字已存在");
            l.add(kw);
            r.msg = "添加成功";
            return null;
        });
        s.on("/person/resume/security", "delComBlacklist", r -> {
            JsonArray l = J.arr(r.per(), "blacklist");
            int i = J.strs(l).indexOf(r.s("keyword"));
            if (i < 0) i = r.i("index", -1);
            if (i < 0 || i >= l.size()) throw Req.fail("关键字不存在");
            l.remove(i);
            r.msg = "删除成功";
            return null;
        });
        s.on("/person/resume/security", "publicSetting", r -> {
            JsonObject res = ResumeActions.resume(r, r.s("resumeId"));
            return J.o("hasEnResume", ResumeActions.hasEn(res), "resumeRelationFlag", J.n(res, "relationFlag"),
                    "resumeStatus", J.n(res, "resumeStatus"), "langSetup", J.n(res, "langSetup"));
        });
        s.on("/person/resume/security", "saveSecurity", r -> {
            JsonObject res = ResumeActions.resume(r, r.s("resumeId"));
            res.addProperty("langSetup", r.i("langSetup", 0));
            res.addProperty("resumeStatus", r.i("resumeStatus", 0));
            res.addProperty("relationFlag", r.i("resumeRelationFlag", 0));
            r.msg = "保存成功";
            return null;
        });
    }

    static Object set(Req r, String key, Object value) {
        JsonObject p = r.per();
        if (value instanceof String) {
            String v = ((String) value).trim();
            if (v.isEmpty()) throw Req.fail("内容不能为空");
            JsonObject other = BaseActions.perByName(r.st, v);
            if (!"password".equals(key) && other != null && other != p) throw Req.fail("该账号已被使用");
            p.addProperty(key, v);
        } else {
            p.add(key, J.v(value));
        }
        r.msg = "修改成功";
        return null;
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(0, o);
        return out;
    }

    static JsonObject listPage(Req r, List<JsonObject> rows, String listKey, String pagesKey) {
        int size = r.i("pageSize", 20);
        return J.o(listKey, CompanyActions.page(rows, r.i("pageNo", 1), size), pagesKey, CompanyActions.pages(rows.size(), size),
                "pageNo", r.i("pageNo", 1), "ttlCnt", rows.size());
    }

    static List<JsonObject> idNames(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject res : ResumeActions.resumes(r.st, r.perId())) l.add(J.o("resumeId", J.n(res, "resumeId"), "resumeName", J.s(res, "resumeName")));
        return l;
    }

    private static boolean bound(JsonObject b, String id) {
        return !id.isEmpty() && (J.s(b, "uid").equals(id) || J.s(b, "unionId").equals(id));
    }

    static void bind(Req r, JsonObject p) {
        // the account screen shows the bound account's name: QQ / WeChat "nickname", Weibo "screen_name"
        JsonObject u = J.parse(r.s("userInfo")).isJsonObject() ? J.parse(r.s("userInfo")).getAsJsonObject() : null;
        // registerUser (and a WeChat binding) send no ids: they are in the third party's user info (WeChat openid/unionid, Weibo idstr),
        // else (QQ's user info has none) in the isBinding this session sent before for the same account type
        JsonObject t = r.session().thirdParty;
        if (!J.s(t, "accountType").equals(r.s("accountType"))) t = null;
        String uid = !r.s("uid").isEmpty() ? r.s("uid") : !J.s(u, "openid").isEmpty() ? J.s(u, "openid") : !J.s(u, "idstr").isEmpty() ? J.s(u, "idstr") : J.s(t, "uid");
        String unionid = !r.s("unionid").isEmpty() ? r.s("unionid") : !J.s(u, "unionid").isEmpty() ? J.s(u, "unionid") : J.s(t, "unionid");
        if (uid.isEmpty() && unionid.isEmpty()) throw Req.fail("第三方账号信息缺失");
        String info = u == null ? r.s("userInfo") : J.s(u, "nickname").isEmpty() ? J.s(u, "screen_name") : J.s(u, "nickname");
        J.arr(p, "binds").add(J.o("referenceID", r.st.id(), "perAccountID", J.n(p, "perAccountId"), "uid", uid,
                "unionId", unionid.isEmpty() ? uid : unionid, "accountType", J.num(r.s("accountType"), 0),
                "info", info, "bindingDate", State.now(), "createDate", State.now(), "unbinded", false));
    }

    /** Applies the resume (or the master resume) to each position; one already applied answers code 15 unless reApply. */
    static Object apply(Req r) {
        JsonObject per = r.per();
        List<JsonObject> mine = ResumeActions.resumes(r.st, r.perId());
        JsonObject res = null;
        for (JsonObject x : mine) if (J.n(x, "resumeId") == r.n("resumeId")) res = x;
        if (res == null) res = ResumeActions.master(r.st, r.perId());
        if (res == null) {
            r.headExtra.addProperty("repeat", false);
            throw Req.fail("您还没有简历，请先创建简历");
        }
        List<Long> ids = J.ids(r.body, "posIds");
        if (ids.isEmpty()) throw Req.fail("请选择投递职位");
        int done = 0;
        for (Long id : ids) {
            JsonObject p = r.st.find("positions", "posId", id);
            if (p == null || J.n(p, "status") != 1) {
                if (ids.size() == 1) throw Req.fail("该职位已停止招聘");
                continue;
            }
            JsonObject old = null;
            for (JsonObject a : r.st.all("applications", "posId", id)) if (J.n(a, "perAccountId") == r.perId()) old = a;
            if (old != null && !r.b("reApply")) {
                if (ids.size() == 1) {
                    r.code = 15;
                    r.msg = "您已投递过该职位，确定要再次投递吗？";
                    r.headExtra.addProperty("repeat", true);
                    return null;
                }
                continue;
            }
            if (old != null) r.st.t("applications").remove(old);
            r.st.add("applications", "refId", J.o("perAccountId", r.perId(), "resumeId", J.n(res, "resumeId"), "subResumeId", r.s("perResumeId"),
                    "posId", id, "comId", J.n(p, "comId"), "appliedDate", State.now(), "viewed", 0, "state", 0));
            done++;
        }
        if (r.i("cvFlag", -1) == 1) {
            per.addProperty("cvFlag", 1);
            per.addProperty("fastResumeId", J.n(res, "resumeId"));
        }
        if (J.b(per, "applyAutoRefresh")) res.addProperty("updateDate", State.now());
        r.msg = done == 0 ? "所选职位均已投递过" : "投递成功";
        return null;
    }

    /** The account summary the login and "my" screens read. */
    static JsonObject center(Req r, JsonObject p) {
        long id = J.n(p, "perAccountId");
        int invites = 0, invitesNew = 0, views = 0, viewsNew = 0, unreadMsg = 0;
        boolean read = false, unfit = false;
        for (JsonObject i : r.st.all("invites", "perAccountId", id)) {
            invites++;
            if (!J.b(i, "read")) invitesNew++;
        }
        List<Integer> locs = new ArrayList<>();
        for (JsonObject res : ResumeActions.resumes(r.st, id)) {
            for (JsonObject v : r.st.all("resumeViews", "resumeId", J.n(res, "resumeId"))) {
                views++;
                if (!J.b(v, "read")) viewsNew++;
            }
        }
        JsonObject master = ResumeActions.master(r.st, id);
        JsonObject apply = master == null ? new JsonObject() : J.obj(J.obj(master, "cn"), "apply");
        for (int i = 1; i <= 5; i++) if (J.n(apply, "jobLocPC" + i) > 0) locs.add((int) J.n(apply, "jobLocPC" + i));
        for (JsonObject a : r.st.all("applications", "perAccountId", id)) {
            read |= J.n(a, "viewed") == 1;
            unfit |= J.n(a, "state") == 2;
        }
        for (JsonObject m : CompanyActions.messages(r.st, "per", id)) if (J.n(m, "viewed") == 0) unreadMsg++;
        String ident = id + ChatActions.PER;
        // the account screen reads three slots, Weibo (0), QQ (1), WeChat (6-11), in that order; referenceID 0 = not bound
        List<JsonObject> binds = new ArrayList<>();
        for (int t : new int[]{0, 1, 8}) {
            JsonObject slot = J.o("referenceID", 0, "accountType", t, "info", "");
            for (JsonObject b : J.list(J.arr(p, "binds"))) {
                long bt = J.n(b, "accountType");
                if (!J.b(b, "unbinded") && (t == 8 ? bt >= 6 && bt <= 11 : bt == t)) slot = b;
            }
            binds.add(slot);
        }
        return J.o("perAccountId", id, "username", J.s(p, "userName"), "perName", J.s(p, "perName"), "email", J.s(p, "email"),
                "mobile", J.s(p, "mobile"), "photo", J.s(p, "photo"), "emailVerify", J.b(p, "emailVerify"),
                "presentLocation", J.n(p, "presentLocation"), "jobLocations", locs, "msgNoReadNum", String.valueOf(unreadMsg),
                "favoritePositionNum", r.st.all("favorites", "perAccountId", id).size(), "posViewNum", r.st.all("views", "perAccountId", id).size(),
                "inviteExamNum", invites, "beInvitedNotRead", invitesNew, "resumeCheckNum", views, "beViewedNotRead", viewsNew,
                "newApplyBeInvited", invitesNew > 0, "newApplyBeRead", read, "newApplyNotMatch", unfit, "newSubscribePositions", false,
                "remindRefreshResume", J.s(p, "lastRefresh").compareTo(State.plusDays(-7)) < 0, "openIM", true, "openDeleteAccount", true, "thirdBindAccInfo", binds,
                "sdkAppId", J.n(r.st.meta, "sdkAppId"), "identifier", ident, "sig", com.tencent.imsdk.v2.V2TIMStandInServer.genUserSig(ident));
    }
}
