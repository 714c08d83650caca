/*
 * Part of the backend stand-in server (see StandInServer): the older clients' protocol (activity.Act*, model.propt.Propt*).
 * Their requests come to the same proxyAction.ujson, labelled application/xml, with head.sessionId and cookie JCNID;
 * they read other reply keys than the newer screens (strictly: a missing key fails the screen). Actions only they
 * send are registered with on(); actions both send, where the replies differ, with onLegacy() (mostly reshaping
 * the newer handler's answer). Also the keyword suggestions and the photo upload the older screens use.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

final class LegacyActions {

    private LegacyActions() {
    }

    static void register(StandInServer s) {
        s.onLegacy("/", "init", r -> sameVer(r, (JsonObject) BaseActions.init(r)));
        s.onLegacy("/", "checkUpdate", r -> sameVer(r, BaseActions.update(r, new JsonObject())));
        s.onLegacy("/", "login", r -> signedIn(r, BaseActions.perLogin(r, r.s("name"), r.s("pw"))));
        s.onLegacy("/pubdics", "getDic", LegacyActions::dic);
        for (String a : new String[]{"recommendPos4Person", "recommLatestPos4Person", "nearbyPos"}) {
            s.onLegacy("/position/recommend", a, r -> salaries(r, r.srv.run("/position/recommend", a, r)));
        }
        s.onLegacy("/search", "posSearch", r -> {
            List<String> ids = new ArrayList<>();
            for (String name : r.s("workLoc").split("[,，\\s]+")) {
                for (JsonObject a : r.st.dicAll("area")) if (!name.isEmpty() && J.s(a, "cn").equals(name)) ids.add(J.s(a, "id"));
            }
            if (r.s("jobLocIds").isEmpty() && !ids.isEmpty()) r.body.addProperty("jobLocIds", String.join(",", ids));
            return salaries(r, r.srv.run("/search", "posSearch", r));
        });

        s.onLegacy("/person", "userCenter", r -> {
            JsonObject p = per(r), c = PersonActions.center(r, p);
            return J.o("userName", J.s(p, "userName"), "perName", J.s(p, "perName"), "userType", 0, "perAccountId", J.n(p, "perAccountId"),
                    "lastLoginDate", State.now(), "lastRefreshDate", J.s(p, "lastRefresh"), "basePhotoUrl", J.s(p, "photo"),
                    "msgNum", CompanyActions.messages(r.st, "per", J.n(p, "perAccountId")).size(), "msgNoReadNum", J.n(c, "msgNoReadNum"),
                    "userMail", J.s(p, "email"), "mobile", J.s(p, "mobile"), "posCollectNum", J.n(c, "favoritePositionNum"),
                    "searcherCnt", r.st.all("searchers", "perAccountId", J.n(p, "perAccountId")).size());
        });
        s.on("/person", "applyManage", r -> {
            JsonObject c = PersonActions.center(r, per(r));
            return J.o("posCollectNum", J.n(c, "favoritePositionNum"), "applyNum", r.st.all("applications", "perAccountId", r.perId()).size(),
                    "inviteExamNum", J.n(c, "inviteExamNum"), "resumeCheckNum", J.n(c, "resumeCheckNum"),
                    "resumeSendNum", r.st.all("outSends", "perAccountId", r.perId()).size());
        });
        s.onLegacy("/person", "applyPos", r -> {
            JsonObject p = per(r);
            if (r.n("resumeId") <= 0 && r.i("checkFastApply", 1) == 1) {
                JsonObject fast = J.n(p, "cvFlag") == 1 ? r.st.find("resumes", "resumeId", J.n(p, "fastResumeId")) : null;
                if (fast == null || J.n(fast, "perAccountId") != r.perId()) {
                    r.code = 20;
                    r.msg = "请选择投递的简历";
                    return J.o("resumes", fastList(r));
                }
                r.body.addProperty("resumeId", J.n(fast, "resumeId"));
            }
            return r.srv.run("/person", "applyPos", r);
        });
        s.onLegacy("/person", "fastApplyConfig", r -> J.o("useDefaultCVFlag", J.n(per(r), "cvFlag"), "resumes", fastList(r)));
        s.onLegacy("/person", "isBinding", r -> {
            JsonObject b = (JsonObject) r.srv.run("/person", "isBinding", r);
            b.addProperty("nickName", "");
            return b;
        });
        s.onLegacy("/person", "binding", r -> {
            thirdParty(r);
            r.srv.run("/person", "binding", r);
            return J.o("sessionId", r.sid);
        });
        s.onLegacy("/person", "registerUser", r -> {
            thirdParty(r);
            JsonObject b = (JsonObject) r.srv.run("/person", "registerUser", r);
            b.addProperty("sessionId", r.sid);
            b.addProperty("perAccountId", String.valueOf(r.perId()));
            return b;
        });
        s.onLegacy("/person", "outSendResume", r -> {
            r.body.addProperty("authCode", r.s("randomCode"));
            return r.srv.run("/person", "outSendResume", r);
        });
        s.onLegacy("/person", "updateEmail", r -> {
            boolean same = J.s(per(r), "email").equals(r.s("email").trim());
            r.srv.run("/person", "updateEmail", r);
            if (!same) r.per().addProperty("emailVerify", false);
            return null;
        });
        s.on("/person", "checkMobileRemind", r -> J.o("need", !J.b(per(r), "mobileVerify")));
        s.on("/person", "addMobileRemind", r -> {
            if (!r.s("mobile").trim().matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
            per(r).addProperty("mobile", r.s("mobile").trim());
            per(r).addProperty("mobileVerify", true);
            return null;
        });
        s.on("/person", "sendVerifyEmail", r -> {
            r.srv.run("/person", "sendEmailVerifyCode", r);
            return J.o("status", true, "msg", r.msg);
        });
        s.on("/person", "getPerMEVerifyStatus", r -> J.o("verfyMobile", J.b(per(r), "mobileVerify"), "verfyEmail", J.b(per(r), "emailVerify")));
        s.on("/person", "bindList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : J.list(J.arr(per(r), "binds"))) {
                JsonObject u = J.parse(J.s(b, "info")).isJsonObject() ? J.parse(J.s(b, "info")).getAsJsonObject() : new JsonObject();
                String name = J.s(u, "nickname").isEmpty() ? J.s(u, "screen_name") : J.s(u, "nickname");
                l.add(J.put(J.o("unbinded", String.valueOf(J.b(b, "unbinded")), "info", name.isEmpty() ? J.s(b, "info") : name), b,
                        "referenceID", "perAccountID", "uid", "accountType", "bindingDate"));
            }
            return J.o("list", l);
        });
        s.on("/person", "setIsWarnRefreshResume", r -> {
            J.obj(per(r), "warned").addProperty(r.s("flagName"), true);
            return null;
        });

        s.onLegacy("/person/applyManage", "applyHisList", r -> {
            List<String> ids = JobActions.list(r.s("perResumeIds"));
            int flag = r.i("flag", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : PersonActions.newestFirst(r.st.all("applications", "perAccountId", per(r).get("perAccountId")))) {
                int f = J.n(a, "state") == 1 ? 1 : J.n(a, "state") == 2 ? 2 : J.n(a, "viewed") == 1 ? 3 : 4;
                String sub = subOf(r, a);
                if (flag != 0 && f != flag || !ids.isEmpty() && !ids.contains(sub) && !ids.contains(J.s(a, "resumeId"))) continue;
                JsonObject p = r.st.find("positions", "posId", J.n(a, "posId"));
                rows.add(J.o("refId", J.n(a, "refId"), "posId", J.n(a, "posId"), "comId", J.n(a, "comId"), "posName", J.s(p, "posName"),
                        "comName", JobActions.comName(r.st, a), "appliedDate", J.s(a, "appliedDate"), "perResumeId", sub,
                        "posState", p != null && J.n(p, "status") == 1 ? 0 : 1, "jobLoc", p == null ? "" : JobActions.loc(r.st, p),
                        "applyNumber", r.st.all("applications", "posId", J.n(a, "posId")).size(), "applyFlag", f));
            }
            return names(r, PersonActions.listPage(r, rows, "applyHisList", "pageCnt"));
        });
        s.on("/person/applyManage", "delApplyHis", r -> del(r, "applications"));
        s.on("/person/applyManage", "delInvitedRecord", r -> del(r, "invites"));
        s.on("/person/applyManage", "delSendResumeHis", r -> del(r, "outSends"));
        s.on("/person/applyManage", "delVoidPosCollect", r -> delVoid(r, "favorites"));
        s.on("/person/applyManage", "delVoidPosApplyHis", r -> delVoid(r, "applications"));
        s.on("/person/applyManage", "invitedRecordList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : PersonActions.newestFirst(r.st.all("invites", "perAccountId", per(r).get("perAccountId")))) {
                JsonObject p = r.st.find("positions", "posId", J.n(i, "posId")), res = r.st.find("resumes", "resumeId", J.n(i, "resumeId"));
                rows.add(J.o("refId", J.n(i, "refId"), "posId", J.n(i, "posId"), "comId", J.n(i, "comId"), "posName", J.s(i, "positionName"),
                        "comName", J.s(r.st.find("companies", "comId", J.n(i, "comId")), "comName"), "comTime", J.s(i, "date"), "comFlag", 0,
                        "jobLoc", p == null ? "" : JobActions.loc(r.st, p), "reqDegree", p == null ? "" : r.st.degree(J.s(p, "reqDegreeId")),
                        "perResumeId", J.n(res, "cnSubResumeId"), "beginDate", J.s(i, "beginDate"), "endDate", J.s(i, "endDate"),
                        "salary", p == null ? "" : JobActions.salary(p), "flag", J.b(i, "read") ? 1 : 0));
            }
            return PersonActions.listPage(r, rows, "invitedRecordList", "pageCnt");
        });
        s.on("/person/applyManage", "invitedInfo", r -> {
            JsonObject i = mine(r, "invites", r.n("refId"));
            i.addProperty("read", true);
            return J.o("posName", J.s(i, "positionName"), "flag", true, "beginDate", J.s(i, "beginDate"), "endDate", J.s(i, "endDate"),
                    "interviewPer", J.s(i, "contactPerson"), "contactTel", J.s(i, "contactTel"), "memo", J.s(i, "tips"),
                    "interviewAddress", J.s(i, "street"));
        });
        s.on("/person/applyManage", "interviewSchedule", r -> {
            TreeSet<String> dates = new TreeSet<>();
            List<JsonObject> day = new ArrayList<>();
            for (JsonObject i : r.st.all("invites", "perAccountId", per(r).get("perAccountId"))) {
                String d = J.s(i, "beginDate").length() >= 10 ? J.s(i, "beginDate").substring(0, 10) : J.s(i, "beginDate");
                dates.add(d);
                if (!d.equals(r.s("selectDate"))) continue;
                day.add(J.o("id", J.s(i, "refId"), "num", day.size() + 1, "index", day.size(), "comName", J.s(r.st.find("companies", "comId", J.n(i, "comId")), "comName"),
                        "interviewTime", J.s(i, "beginDate"), "interviewAddress", J.s(i, "street"), "comTime", J.s(i, "date"),
                        "posName", J.s(i, "positionName"), "posId", J.s(i, "posId"), "beginStr", J.s(i, "beginDate"),
                        "isExpire", J.s(i, "beginDate").compareTo(State.now()) < 0 ? 1 : 0));
            }
            return J.o("ttlCnt", day.size(), "pageCnt", 1, "pageNo", 1, "interviewSchedule", J.a(dates), "interviewDate", day);
        });
        s.onLegacy("/person/applyManage", "resumeViewedList", r -> {
            List<String> ids = JobActions.list(r.s("perResumeIds"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject res : ResumeActions.resumes(r.st, J.n(per(r), "perAccountId"))) {
                if (!ids.isEmpty() && !ids.contains(J.s(res, "cnSubResumeId")) && !ids.contains(J.s(res, "resumeId"))) continue;
                for (JsonObject v : PersonActions.newestFirst(r.st.all("resumeViews", "resumeId", J.n(res, "resumeId")))) {
                    long comId = J.n(v, "comId");
                    rows.add(J.o("refId", J.n(v, "refId"), "comId", comId, "comName", J.s(r.st.find("companies", "comId", comId), "comName"),
                            "viewedDate", J.s(v, "viewedDate"), "state", J.b(v, "read") ? 1 : 0, "perResumeId", J.n(res, "cnSubResumeId"),
                            "beCollected", CompanyResumeActions.has(r.st, "comFavorites", comId, J.n(res, "resumeId")),
                            "beDownloaded", CompanyResumeActions.has(r.st, "downloads", comId, J.n(res, "resumeId")), "source", J.n(v, "source")));
                    v.addProperty("read", true);
                }
            }
            return names(r, PersonActions.listPage(r, rows, "resumeViewedList", "pageCnt"));
        });
        s.on("/person/applyManage", "sendResumeHisList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : PersonActions.newestFirst(r.st.all("outSends", "perAccountId", per(r).get("perAccountId")))) {
                rows.add(J.o("refId", J.n(o, "refId"), "posName", J.s(o, "posName"), "comName", J.s(o, "comName"), "sendDate", J.s(o, "sendDate"),
                        "readFlag", 0, "recEmail", J.s(o, "email"), "perResumeId", J.n(o, "subResumeId"), "resumeName", J.s(o, "resumeName")));
            }
            return PersonActions.listPage(r, rows, "sendResumeHisList", "pageCnt");
        });

        s.onLegacy("/person/message", "myMsgList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            int unread = 0;
            for (JsonObject m : CompanyActions.messages(r.st, "per", J.n(per(r), "perAccountId"))) {
                if (J.n(m, "viewed") == 0) unread++;
                rows.add(J.o("refId", J.n(m, "msgId"), "systemFlag", J.b(m, "system") ? 1 : 0, "fromUserName", J.s(m, "fromUserName"),
                        "subject", J.s(m, "subject"), "sendDate", J.s(m, "date"), "viewedFlag", J.n(m, "viewed")));
            }
            JsonObject b = PersonActions.listPage(r, rows, "myMsgList", "pageCnt");
            b.addProperty("unReadCnt", unread);
            return b;
        });
        s.onLegacy("/person/message", "replyMsg", r -> {
            if (r.n("currReplyId") <= 0) {
                for (JsonObject m : CompanyActions.messages(r.st, "per", J.n(per(r), "perAccountId"))) {
                    if (J.n(m, "initReplyId") == r.n("initReplyId") && r.n("currReplyId") <= 0) r.body.addProperty("currReplyId", J.n(m, "msgId"));
                }
            }
            return r.srv.run("/person/message", "replyMsg", r);
        });
        s.on("/person/message", "msgDetail", r -> {
            JsonObject m = CompanyActions.message(r, "per", J.n(per(r), "perAccountId"), r.n("refId"));
            m.addProperty("viewed", 1);
            return J.o("refId", J.n(m, "msgId"), "initReplyId", J.n(m, "initReplyId"), "subject", J.s(m, "subject"), "content", J.s(m, "content"),
                    "fromUserId", J.n(m, "fromUserId"), "fromType", J.n(m, "fromType"), "fromUserName", J.s(m, "fromUserName"),
                    "fromUserEmail", J.s(m, "fromUserEmail"), "toUserId", J.n(m, "toId"), "toType", J.n(m, "toType"),
                    "toUserName", J.s(m, "toUserName"), "toUserEmail", J.s(m, "toUserEmail"), "viewedFlag", 1, "sendDate", J.s(m, "date"));
        });
        s.on("/person/message", "getNewMsgCnt", r -> {
            int n = 0;
            for (JsonObject m : CompanyActions.messages(r.st, "per", r.n("perAccountId"))) if (J.n(m, "viewed") == 0) n++;
            return J.o("newMsgCnt", n);
        });

        for (String a : new String[]{"updateResumeName", "delResume", "setMasterResume"}) {
            s.onLegacy("/person/resume", a, r -> {
                r.srv.run("/person/resume", a, r);
                return J.o("code", 0);
            });
        }
        s.on("/person/resume", "perResumeList", r -> {
            boolean finished = false;
            for (JsonObject res : ResumeActions.resumes(r.st, J.n(per(r), "perAccountId"))) finished |= ResumeActions.percent(J.obj(res, "cn")) >= 60;
            return J.o("useDefaultCVFlag", J.n(per(r), "cvFlag"), "isExistFinishResume", finished, "isApplyDisable", false, "resumes", resumeList(r));
        });
        s.on("/person/resume", "addResume", r -> {
            if (ResumeActions.resumes(r.st, J.n(per(r), "perAccountId")).size() >= 5) throw Req.fail("最多可创建5份简历");
            if (r.s("resumeName").trim().isEmpty()) throw Req.fail("简历名称不能为空");
            r.msg = "创建成功";
            return J.o("resumeId", J.n(ResumeActions.create(r.st, r.per(), r.s("resumeName").trim()), "resumeId"));
        });
        s.on("/person/resume", "importResume", r -> {
            per(r);
            throw Req.fail("暂时无法连接" + r.s("resumeRes") + "，请稍后再导入");
        });
        s.on("/person/resume", "getResumeStatus", r -> J.o("resumeStatus", J.n(resume(r), "resumeStatus")));
        s.on("/person/resume", "updateResumeStatus", r -> {
            resume(r).addProperty("resumeStatus", r.i("resumeStatus", 0));
            r.msg = "设置成功";
            return null;
        });
        s.on("/person/resume", "resumeBaseInfo", r -> {
            JsonObject p = per(r), res = r.n("resumeId") > 0 ? resume(r) : ResumeActions.master(r.st, r.perId());
            JsonObject b = res == null ? J.o("name", J.s(p, "perName"), "email", J.s(p, "email"), "mobile", J.s(p, "mobile")) : J.obj(J.obj(res, "cn"), "base");
            if (res == null) res = new JsonObject();
            String birth = J.s(b, "birthday");
            List<String> loc = r.st.path("area", J.s(b, "locationPC")), home = r.st.path("area", J.s(b, "hometownPC"));
            JsonObject o = J.put(J.o("email", J.s(p, "email"), "mobile", J.s(p, "mobile")), b, "name", "birthday", "address", "telephone", "qq",
                    "imType", "imNum", "nationality", "homepage", "zip", "photo");
            for (String k : new String[]{"sex", "height", "marriage", "memberClass", "locationPC", "hometownPC"}) o.addProperty(k, J.n(b, k));
            o.addProperty("age", birth.length() >= 4 ? Integer.parseInt(State.today().substring(0, 4)) - (int) J.num(birth.substring(0, 4), 0) : 0);
            o.addProperty("locationP", loc.isEmpty() ? "" : r.st.name("area", loc.get(loc.size() - 1)));
            o.addProperty("locationC", loc.isEmpty() ? "" : r.st.name("area", loc.get(0)));
            o.addProperty("hometownP", home.isEmpty() ? "" : r.st.name("area", home.get(home.size() - 1)));
            o.addProperty("hometownC", home.isEmpty() ? "" : r.st.name("area", home.get(0)));
            JsonObject more = J.o("resumeCnt", ResumeActions.resumes(r.st, r.perId()).size(), "photoFlag", J.n(res, "photoFlag"), "cardType", 0,
                    "cardNum", "", "lang", 0, "baseId", J.s(res, "cnSubResumeId"), "lastUpdate", ResumeActions.millis(J.s(p, "lastRefresh")),
                    "autoRefreshFlag", J.b(p, "autoRefresh"), "applyAutoRefreshFlag", J.b(p, "applyAutoRefresh"));
            for (String k : more.keySet()) o.add(k, more.get(k));
            return o;
        });
        s.on("/person/resume/security", "searchSecurity", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject res : ResumeActions.resumes(r.st, J.n(per(r), "perAccountId"))) {
                l.add(J.o("resumeId", J.n(res, "resumeId"), "resumeName", J.s(res, "resumeName"), "resumeStatus", J.n(res, "resumeStatus"),
                        "langSetup", J.n(res, "langSetup"), "resumeRelationFlag", J.n(res, "relationFlag"), "hasEnResume", ResumeActions.hasEn(res)));
            }
            return J.o("resumes", l, "comBlacklist", J.arr(r.per(), "blacklist"));
        });

        s.on("/position", "posDetailV2", r -> {
            JobActions.detail(r);
            JsonObject p = r.st.find("positions", "posId", r.n("posId")), c = r.st.find("companies", "comId", J.n(p, "comId")), per = r.perOrNull();
            JsonObject at = p.has("latitude") ? p : c;
            String tel = J.s(p, "contactTel_Z") + "-" + J.s(p, "contactTel");
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + J.esc(J.s(p, "posName")) + "</h3><p>" + J.esc(JobActions.salary(p))
                    + " | " + J.esc(JobActions.loc(r.st, p)) + " | " + J.esc(JobActions.workYear(p)) + "</p><p>" + J.esc(J.s(p, "posDescription"))
                    + "</p><p><a href=\"app://job/companyInfo\">" + J.esc(J.s(c, "comName")) + "</a></p><p>" + J.esc(J.s(p, "workLocation"))
                    + " <a href=\"app://job/map\">地图</a></p><p>" + J.esc(J.s(p, "contactPerson")) + " <a href=\"tel:" + J.esc(tel) + "\">"
                    + J.esc(tel) + "</a></p></body></html>";
            return J.o("posId", J.s(p, "posId"), "comId", J.s(p, "comId"), "posName", J.s(p, "posName"), "comName", J.s(c, "comName"),
                    "postDate", J.s(p, "postDate"), "posEndValidDate", State.plusDays(30), "jobLoc", JobActions.loc(r.st, p),
                    "reqDegree", r.st.degree(J.s(p, "reqDegreeId")), "reqWorkyear", JobActions.workYear(p),
                    "reqAge", J.s(p, "reqAge1") + "-" + J.s(p, "reqAge2") + "岁", "posDesc", J.s(p, "posDescription"), "reqSex", "不限",
                    "reqLoc", "", "employeeNum", J.s(c, "employeeNumber"), "callingDesc", r.st.name("calling", J.s(c, "calling")),
                    "comAddress", J.s(c, "address"), "examAddress", J.s(p, "examAddress"), "examNotice", J.s(p, "examNotice"),
                    "longitude", Double.parseDouble(J.s(at, "longitude")), "latitude", Double.parseDouble(J.s(at, "latitude")),
                    "contactPerson", J.s(p, "contactPerson"), "email", J.s(p, "email"), "emailShowFlag", 1, "contactTel_z", J.s(p, "contactTel_Z"),
                    "contactTel", J.s(p, "contactTel"), "contactTel_e", J.s(p, "contactTel_E"), "contactTelShowFlag", 1,
                    "deptName", J.s(r.st.find("depts", "deptId", J.n(p, "deptId")), "deptName"), "candidatesNum", J.n(p, "candidatesNum"),
                    "salary", JobActions.salary(p), "salaryDesc", JobActions.salary(p), "address", J.s(p, "workLocation"),
                    "isPosStored", per != null && r.st.find("favorites", "key", J.n(per, "perAccountId") + "-" + J.s(p, "posId")) != null,
                    "html", html, "comLogoUrl", J.s(c, "logoUrl"), "posDetailUrl", r.srv.url() + "/touch/position/detail.jsp?posId=" + J.s(p, "posId"));
        });
        s.on("/position", "comDetailV2", r -> {
            JsonObject c = ResumeActions.must(r.st.find("companies", "comId", r.n("comId")));
            String home = r.srv.url() + "/touch/company/homepage/mobilePage.jsp?comId=" + J.s(c, "comId");
            int n = 0;
            for (JsonObject p : JobActions.open(r.st)) if (J.n(p, "comId") == J.n(c, "comId")) n++;
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + J.esc(J.s(c, "comName")) + "</h3><p>"
                    + J.esc(J.s(c, "companyIntroduction")) + "</p><p>" + J.esc(J.s(c, "address")) + " <a href=\"app://company/map\">地图</a></p><p><a href=\""
                    + home + "\">企业主页</a> <a href=\"app://company/comPosList#" + J.s(c, "comId") + "\">在招职位(" + n + ")</a></p></body></html>";
            return J.o("homePage", home, "comId", J.s(c, "comId"), "comName", J.s(c, "comName"), "employeeNum", J.s(c, "employeeNumber"),
                    "callingDesc", r.st.name("calling", J.s(c, "calling")), "address", J.s(c, "address"), "desc", J.s(c, "companyIntroduction"),
                    "tel", J.s(c, "contactTel_Z") + "-" + J.s(c, "contactTel"), "contactPerson", J.s(c, "contactPerson"), "zipCode", J.s(c, "zipCode"),
                    "email", J.s(c, "email"), "longitude", Double.parseDouble(J.s(c, "longitude")), "latitude", Double.parseDouble(J.s(c, "latitude")),
                    "ttlPosCnt", String.valueOf(n), "html", html, "comLogoUrl", J.s(c, "logoUrl"));
        });
        s.on("/position", "pagePosListV2", r -> {
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><ul>");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : JobActions.open(r.st)) if (J.n(p, "comId") == r.n("comId")) l.add(p);
            for (JsonObject p : CompanyActions.page(l, r.i("pageNo", 1), 20)) {
                h.append("<li><a href=\"app://company/posInfo#").append(J.s(p, "posId")).append("\">").append(J.esc(J.s(p, "posName")))
                        .append("</a> ").append(J.esc(JobActions.salary(p))).append("</li>");
            }
            return J.o("html", h.append("</ul></body></html>").toString());
        });

        s.page("search.ujson", r -> {
            r.body.addProperty("keyword", r.q("word"));
            JsonArray all = J.arr((JsonObject) r.srv.run("/search", "suggestion", r), "keywords"), l = new JsonArray();
            for (int i = 0; i < all.size() && i < J.num(r.q("max"), 5); i++) l.add(all.get(i));
            return J.o("keywords", l);
        });
        s.page("iUploadPhoto.ujson", r -> {
            JsonObject p = r.per();
            State.Upload in = r.uploads.get("upload_1");
            if (in == null || in.data.length == 0) return J.o("status", false, "msg", "请选择照片");
            State.Upload u = r.st.store(in.name.isEmpty() ? "photo.jpg" : in.name, in.type, in.data);
            p.addProperty("photo", r.srv.url() + "/files/" + u.name);
            for (JsonObject res : ResumeActions.resumes(r.st, r.perId())) J.obj(J.obj(res, "cn"), "base").addProperty("photo", u.name);
            return J.o("status", true, "msg", "上传成功", "url", r.srv.url() + "/files/" + u.name);
        });
    }

    /** The signed-in job seeker; requests that carry the account (name/pw) sign in with it when the session has none. */
    static JsonObject per(Req r) {
        if (r.perOrNull() == null && r.body.has("name")) BaseActions.perLogin(r, r.s("name"), r.s("pw"));
        return r.per();
    }

    /** The older clients compare version texts: a version that is not older than the newest one is answered as theirs. */
    static JsonObject sameVer(Req r, JsonObject b) {
        if (!J.b(b, "newVersionUpdate") && !r.s("ver").isEmpty()) b.addProperty("ver", r.s("ver"));
        return b;
    }

    /** The older lists read a position's salary as its numeric range ("12000-18000"). */
    static Object salaries(Req r, Object b) {
        for (JsonObject card : J.list(J.arr((JsonObject) b, "posList"))) {
            JsonObject p = r.st.find("positions", "posId", J.n(card, "posId"));
            long lo = J.n(p, "salary"), hi = J.n(p, "salaryMax");
            card.addProperty("salary", lo <= 0 ? "" : hi > lo ? lo + "-" + hi : String.valueOf(lo));
        }
        return b;
    }

    /** The job seeker's resumes as the older screens read them (also part of the login reply). */
    static List<JsonObject> resumeList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject res : ResumeActions.resumes(r.st, r.perId())) {
            JsonObject cn = J.obj(res, "cn"), apply = J.obj(cn, "apply");
            l.add(J.o("resumeId", J.n(res, "resumeId"), "resumeName", J.s(res, "resumeName"), "resumeStatus", J.n(res, "resumeStatus"),
                    "relationFlag", J.n(res, "relationFlag"), "master", J.b(res, "master") ? 1 : 0,
                    "updateDate", ResumeActions.millis(J.s(res, "updateDate")), "resumeCardId", J.s(res, "cardId"),
                    "shareUrl", r.srv.url() + "/touch/person/resume/resumeCard.uhtml?m.id=" + J.s(res, "cardId"),
                    "cnResumeFinishedPercent", String.valueOf(ResumeActions.percent(cn)),
                    "enResumeFinishedPercent", String.valueOf(ResumeActions.percent(J.obj(res, "en"))),
                    "degree", r.st.degree(J.s(J.obj(cn, "base"), "degree")), "salaryDesc", J.s(apply, "salary"),
                    "jobFunsDesc", ResumeActions.joined(r.st, apply, "jobFunction", "jobFun"), "jobLocsDesc", ResumeActions.joined(r.st, apply, "jobLocPC", "area"),
                    "workExpDesc", J.arr(cn, "work").size() + "段工作经历", "auditResultDesc", "审核通过",
                    "subResumes", J.a(J.o("perResumeId", J.n(res, "cnSubResumeId"), "lang", 0, "hiddenFlag", 0, "auditResult", 1),
                            J.o("perResumeId", J.n(res, "enSubResumeId"), "lang", 1, "hiddenFlag", ResumeActions.hasEn(res) ? 0 : 1, "auditResult", 1))));
        }
        return l;
    }

    static JsonObject signedIn(Req r, JsonObject b) {
        b.addProperty("sessionId", r.sid);
        b.addProperty("jobcnpid", r.session().pid);
        b.add("resumes", J.a(resumeList(r)));
        return b;
    }

    /** The older screens send the third-party account as a JSON text userInfo; its uid/openid/unionid names it. */
    static void thirdParty(Req r) {
        JsonObject u = J.parse(r.s("userInfo")).isJsonObject() ? J.parse(r.s("userInfo")).getAsJsonObject() : new JsonObject();
        r.body.addProperty("uid", J.s(u, "uid").isEmpty() ? J.s(u, "openid") : J.s(u, "uid"));
        r.body.addProperty("unionid", J.s(u, "unionid"));
    }

    static List<JsonObject> fastList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject res : ResumeActions.resumes(r.st, J.n(per(r), "perAccountId"))) {
            JsonObject hidden = J.o("cn", 0);
            if (ResumeActions.hasEn(res)) hidden.addProperty("en", 0);
            l.add(J.o("master", J.b(res, "master") ? 1 : 0, "resumeId", J.n(res, "resumeId"), "resumeName", J.s(res, "resumeName"),
                    "subResumeId", J.s(res, "cnSubResumeId"), "cnSubResumeId", J.s(res, "cnSubResumeId"), "enSubResumeId", J.s(res, "enSubResumeId"),
                    "subResumeHiddenMap", hidden));
        }
        return l;
    }

    /** The sub-resume an application was sent with. */
    static String subOf(Req r, JsonObject a) {
        if (!J.s(a, "subResumeId").isEmpty() && !"0".equals(J.s(a, "subResumeId"))) return J.s(a, "subResumeId");
        return J.s(r.st.find("resumes", "resumeId", J.n(a, "resumeId")), "cnSubResumeId");
    }

    /** Adds the names of the job seeker's resumes by sub-resume id, as the record lists show them. */
    static JsonObject names(Req r, JsonObject b) {
        JsonObject m = new JsonObject();
        for (JsonObject res : ResumeActions.resumes(r.st, r.perId())) m.addProperty(J.s(res, "cnSubResumeId"), J.s(res, "resumeName"));
        b.add("resumeNameGroupIdMap", m);
        return b;
    }

    static JsonObject mine(Req r, String table, long refId) {
        for (JsonObject x : r.st.all(table, "perAccountId", per(r).get("perAccountId"))) if (J.n(x, "refId") == refId) return x;
        throw Req.fail("记录不存在");
    }

    static Object del(Req r, String table) {
        for (Long id : J.ids(r.body, "refId")) r.st.t(table).remove(mine(r, table, id));
        r.msg = "删除成功";
        return null;
    }

    /** Removes the records of positions that are no longer open. */
    static Object delVoid(Req r, String table) {
        long me = J.n(per(r), "perAccountId");
        r.st.t(table).removeIf(x -> J.n(x, "perAccountId") == me && J.n(r.st.find("positions", "posId", J.n(x, "posId")), "status") != 1);
        r.msg = "已清除失效职位";
        return null;
    }

    /** The resume named by resumeId, else the master resume. */
    static JsonObject resume(Req r) {
        per(r);
        if (r.n("resumeId") > 0) return ResumeActions.resume(r, r.s("resumeId"));
        return ResumeActions.must(ResumeActions.master(r.st, r.perId()));
    }

    /**
     * The pickers' dictionaries as the older screens keep them: one JSON text mapping each id to {cn, py, en, child ids},
     * with "list" (top ids), "hot" (cities) for areas and "category" (industry groups) for callings.
     */
    static Object dic(Req r) {
        String type = r.s("dicType").trim();
        String kind = "area".equals(type) ? "area" : "calling".equals(type) ? "calling" : "jobfunction".equals(type) ? "jobFun" : null;
        if (kind == null) throw Req.fail("未知字典: " + type);
        JsonObject root = new JsonObject(), category = new JsonObject();
        JsonArray top = new JsonArray(), hot = new JsonArray();
        for (JsonObject n : r.st.dicAll(kind)) {
            JsonArray child = new JsonArray();
            for (JsonObject c : J.list(J.arr(n, "child"))) child.add(J.s(c, "id"));
            JsonObject o = J.o("cn", J.s(n, "cn"), "py", J.s(n, "py"), "en", J.s(n, "en"));
            if (child.size() > 0) o.add("child", child);
            root.add(J.s(n, "id"), o);
            if (J.s(n, "parent").isEmpty()) {
                top.add(J.s(n, "id"));
                category.add(J.s(n, "id"), o);
            } else if (r.st.path(kind, J.s(n, "id")).size() == 2) hot.add(J.s(n, "id"));
        }
        root.add("list", top);
        root.add("hot", hot);
        category.add("list", top);
        root.add("category", category);
        return J.o("dic", root.toString());
    }
}
