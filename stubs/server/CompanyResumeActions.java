/*
 * Part of the backend stand-in server (see StandInServer): resumes as the employer sees them — packages
 * "/company/resume" (home, search, suggestions), "/company/resumeDetail" (favourite, download, invite, unfit,
 * comments, forward), "/company/resumeStore" (the resume store tabs and the interview calendar) and the employer
 * calls of "/search" (resume view, resume for a chat).
 *
 * Store entries: dbType 1 = applications to the company's posts (referenceId = application id), 2 = recommended
 * public resumes (referenceId = resume id), 3 = downloaded, 4 = favourites, 5 = interview invitations.
 * State of a resume for the company: 0 pending, 1 invited, 2 unfit (on the application, or in "marks").
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CompanyResumeActions {

    private CompanyResumeActions() {
    }

    static void register(StandInServer s) {
        s.on("/company/resumeStore", "resumeStore", CompanyResumeActions::store);
        s.on("/company/resumeStore", "interview", CompanyResumeActions::interviews);
        s.on("/company/resume", "home", r -> home(r, null));
        s.on("/company/resume", "moreResumes", r -> home(r, J.ids(r.body, "resumeIds")));
        s.on("/company/resume", "statisticRefresh", r -> {
            JsonObject b = home(r, null);
            b.remove("recommendResumes");
            return b;
        });
        s.on("/company/resume", "search", CompanyResumeActions::search);
        s.on("/company/resume", "association", r -> {
            List<String> words = new ArrayList<>();
            String w = r.s("word").trim().toLowerCase();
            List<String> pool = new ArrayList<>();
            for (JsonObject n : r.st.dicAll("jobFun")) pool.add(J.s(n, "cn"));
            for (JsonObject p : r.st.t("positions")) pool.add(J.s(p, "posName"));
            for (String x : pool) if (!w.isEmpty() && x.toLowerCase().contains(w) && !words.contains(x) && words.size() < r.i("count", 10)) words.add(x);
            return J.o("words", words);
        });
        s.on("/company/resume", "checkCertificate", r -> {
            if (!"1".equals(J.s(J.obj(r.company(), "cert"), "checkFlag"))) throw Req.fail("企业证照尚未通过审核，暂不能下载简历");
            return null;
        });
        s.on("/search", "view", CompanyResumeActions::view);
        s.on("/search", "tapToViewParams", r -> {
            JsonObject res = ResumeActions.bySub(r, r.s("subResumeId"), false);
            JsonObject app = application(r, J.n(res, "resumeId"));
            JsonObject e = app != null ? entry(app, 1) : J.o("referenceId", J.s(res, "resumeId"), "resumeId", J.n(res, "resumeId"), "dbType", 2, "source", 2);
            JsonObject row = row(r, e);
            return J.o("keyWord", "", "dbType", J.n(e, "dbType"), "source", J.n(e, "source"), "dirFlag", "1", "groupsRefId", 0, "rows", J.a(row));
        });

        s.on("/company/resumeDetail", "resumeFavorite", r -> {
            long id = J.n(resumeOf(r), "resumeId");
            if (!has(r.st, "comFavorites", r.comId(), id)) {
                r.st.add("comFavorites", "refId", J.o("comId", r.comId(), "resumeId", id, "posId", r.n("arrangePositionId"), "date", State.now(),
                        "source", r.i("source", 2)));
            }
            r.msg = "收藏成功";
            return null;
        });
        s.on("/company/resumeDetail", "cancelFavorite", r -> {
            long id = J.n(resumeOf(r), "resumeId");
            r.st.t("comFavorites").removeIf(f -> J.n(f, "comId") == r.comId() && J.n(f, "resumeId") == id);
            r.msg = "已取消收藏";
            return null;
        });
        s.on("/company/resumeDetail", "download", r -> {
            JsonObject res = resumeOf(r), c = r.company();
            long id = J.n(res, "resumeId");
            if (has(r.st, "downloads", r.comId(), id)) {
                r.msg = "该简历已下载";
                return null;
            }
            if (!"1".equals(J.s(J.obj(c, "cert"), "checkFlag"))) throw Req.fail("企业证照尚未通过审核，暂不能下载简历");
            if (application(r, id) == null) {
                if (J.n(c, "downloadRemain") <= 0) throw Req.fail("简历下载数已用完");
                c.addProperty("downloadRemain", J.n(c, "downloadRemain") - 1);
            }
            r.st.add("downloads", "refId", J.o("comId", r.comId(), "resumeId", id, "date", State.now(), "source", r.i("source", 2)));
            for (JsonObject v : r.st.all("resumeViews", "resumeId", id)) if (J.n(v, "comId") == r.comId()) v.addProperty("read", false);
            r.msg = "下载成功";
            return null;
        });
        s.on("/company/resumeDetail", "getDownloadTime", r -> J.o("downloadRemainTime", J.n(r.company(), "downloadRemain")));
        s.on("/company/resumeDetail", "arrangePosition", r -> {
            JsonObject p = CompanyActions.ownPos(r, r.n("posId"));
            JsonObject app = r.i("dbType", 0) == 1 ? r.st.find("applications", "refId", r.s("referenceId")) : null;
            if (app != null && J.n(app, "comId") == r.comId()) app.addProperty("posId", J.n(p, "posId"));
            for (JsonObject f : r.st.all("comFavorites", "resumeId", J.n(resumeOf(r), "resumeId"))) {
                if (J.n(f, "comId") == r.comId()) f.addProperty("posId", J.n(p, "posId"));
            }
            r.msg = "已安排到职位：" + J.s(p, "posName");
            return null;
        });
        s.on("/company/resumeDetail", "unfitting", r -> {
            JsonObject res = resumeOf(r);
            setState(r, res, 2);
            if (r.b("isFeedback")) notifyPerson(r, res, "简历反馈", "感谢您关注" + J.s(r.company(), "comName") + "，您的简历暂不符合我们的要求。");
            r.msg = "已标记为不合适";
            return null;
        });
        s.on("/company/resumeDetail", "invite", CompanyResumeActions::invite);
        s.on("/company/resumeDetail", "getContactInfo", r -> {
            JsonObject c = r.company(), app = r.i("dbType", 0) == 1 ? r.st.find("applications", "refId", r.s("referenceId")) : null;
            long posId = r.n("posId") > 0 ? r.n("posId") : app == null ? 0 : J.n(app, "posId");
            JsonObject p = posId > 0 ? r.st.find("positions", "posId", posId) : null;
            return J.o("contactInfo", J.o("posId", posId > 0 ? String.valueOf(posId) : "", "position", J.s(p, "posName"),
                            "deptId", J.n(p, "deptId"), "deptName", p == null ? "" : CompanyActions.deptName(r.st, p),
                            "contactPerson", p == null ? J.s(c, "contactPerson") : J.s(p, "contactPerson"),
                            "contactTel", p == null ? J.s(c, "contactTel") : J.s(p, "contactTel"),
                            "iterviewAddress", p == null || J.s(p, "examAddress").isEmpty() ? J.s(c, "address") : J.s(p, "examAddress"),
                            "tips", J.s(p, "examNotice")),
                    "comInfo", J.o("companyName", J.s(c, "comName"), "interviewAddress", J.s(c, "address"), "contactPerson", J.s(c, "contactPerson"),
                            "contactPhone", J.s(c, "contactTel_Z") + J.s(c, "contactTel")),
                    "smsRemainCnt", J.s(c, "smsRemain"), "costCnt", "1", "hadArrangePosition", posId > 0);
        });
        s.on("/company/resumeDetail", "getPositionContactInfo", r -> {
            JsonObject p = CompanyActions.ownPos(r, r.n("posId"));
            return J.o("contactPerson", J.s(p, "contactPerson"), "contactTel", J.s(p, "contactTel"), "tips", J.s(p, "examNotice"),
                    "iterviewAddr", J.s(p, "examAddress").isEmpty() ? J.s(r.company(), "address") : J.s(p, "examAddress"));
        });
        s.on("/company/resumeDetail", "getComContactEmails", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : r.st.all("comUsers", "comId", r.comId())) l.add(J.o("email", J.s(u, "email"), "name", J.s(u, "conperson"), "isSelect", false));
            return J.o("emails", l);
        });
        s.on("/company/resumeDetail", "transmit", r -> {
            if (!r.s("email").contains("@")) throw Req.fail("请填写正确的邮箱");
            r.st.add("transmits", "refId", J.o("comId", r.comId(), "resumeId", J.n(resumeOf(r), "resumeId"), "email", r.s("email"), "date", State.now()));
            r.msg = "简历已转发至 " + r.s("email");
            return null;
        });
        s.on("/company/resumeDetail", "requestReopen", r -> {
            JsonObject res = r.st.find("resumes", "resumeId", r.s("perResumeId"));
            if (res == null) throw Req.fail("简历不存在");
            notifyPerson(r, res, "企业请求查看您的简历", J.s(r.company(), "comName") + " 希望查看您的简历，请将简历设为公开。");
            r.msg = "请求已发送";
            return null;
        });
        s.on("/company/resumeDetail", "addComment", r -> {
            JsonObject res = resumeOf(r);
            JsonObject c = r.st.add("comments", "refId", J.put(J.o("comId", r.comId(), "resumeId", J.n(res, "resumeId"), "date", State.now()), r.body,
                    "commentType", "posId", "interviewer", "evaluate", "score", "interviewTime", "interviewResult", "reason", "referenceId"));
            if (J.n(c, "commentType") == 2 && J.n(c, "interviewResult") == 3) setState(r, res, 2); // 1 pending, 2 passed, 3 unfit
            r.msg = "评价成功";
            return null;
        });
        s.on("/company/resumeDetail", "resumeComment", r -> {
            long id = J.n(resumeOf(r), "resumeId");
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
            int n = 0;
            for (JsonObject c : PersonActions.newestFirst(r.st.all("comments", "resumeId", id))) {
                if (J.n(c, "comId") != r.comId() || r.i("commentType", 0) > 0 && J.n(c, "commentType") != r.i("commentType", 0)) continue;
                n++;
                JsonObject p = r.st.find("positions", "posId", J.n(c, "posId"));
                h.append("<div><p>").append(J.n(c, "commentType") == 2 ? "面试评价" : "简历评价").append(" · ").append(J.esc(J.s(c, "interviewer")))
                        .append(" · ").append(J.esc(J.s(c, "date"))).append("</p><p>").append(J.esc(J.s(p, "posName"))).append(" 评分：")
                        .append(J.esc(J.s(c, "score"))).append("</p><p>").append(J.esc(J.s(c, "evaluate"))).append("</p></div>");
            }
            return J.o("commentHtml", h.append(n == 0 ? "<p>暂无评价</p>" : "").append("</body></html>").toString());
        });
    }

    static boolean has(State st, String table, long comId, long resumeId) {
        for (JsonObject x : st.all(table, "resumeId", resumeId)) if (J.n(x, "comId") == comId) return true;
        return false;
    }

    /** The company's latest application from this resume, or null. */
    static JsonObject application(Req r, long resumeId) {
        JsonObject hit = null;
        for (JsonObject a : r.st.all("applications", "resumeId", resumeId)) if (J.n(a, "comId") == r.comId()) hit = a;
        return hit;
    }

    /** The resume a detail request names (perResumeId, else the application of referenceId). */
    static JsonObject resumeOf(Req r) {
        JsonObject res = r.st.find("resumes", "resumeId", r.s("perResumeId"));
        if (res == null) {
            JsonObject a = r.st.find("applications", "refId", r.s("referenceId"));
            res = a == null ? r.st.find("resumes", "resumeId", r.s("referenceId")) : r.st.find("resumes", "resumeId", J.n(a, "resumeId"));
        }
        if (res == null) throw Req.fail("简历不存在");
        return res;
    }

    static void setState(Req r, JsonObject res, int state) {
        JsonObject app = application(r, J.n(res, "resumeId"));
        if (app != null) {
            app.addProperty("state", state);
            app.addProperty("viewed", 1);
        }
        String key = r.comId() + "-" + J.s(res, "resumeId");
        r.st.t("marks").removeIf(m -> J.s(m, "key").equals(key));
        r.st.t("marks").add(J.o("key", key, "state", state));
    }

    static int state(State st, long comId, long resumeId) {
        JsonObject m = st.find("marks", "key", comId + "-" + resumeId);
        return m == null ? 0 : (int) J.n(m, "state");
    }

    static void notifyPerson(Req r, JsonObject res, String subject, String content) {
        JsonObject p = r.st.find("persons", "perAccountId", J.n(res, "perAccountId"));
        if (p == null) return;
        JsonObject u = r.com();
        r.st.add("messages", "msgId", J.o("side", "per", "toId", J.n(p, "perAccountId"), "system", false, "fromSide", "com", "fromType", 1,
                "fromUserId", J.n(u, "comUserId"), "fromUserName", J.s(r.company(), "comName"), "fromUserEmail", J.s(u, "email"),
                "toType", 2, "toUserName", J.s(p, "userName"), "toUserEmail", J.s(p, "email"), "subject", subject, "content", content,
                "date", State.now(), "viewed", 0));
        JsonObject last = r.st.t("messages").get(r.st.t("messages").size() - 1);
        last.addProperty("initReplyId", J.n(last, "msgId"));
    }

    static JsonObject entry(JsonObject app, int dbType) {
        return J.o("referenceId", J.s(app, "refId"), "resumeId", J.n(app, "resumeId"), "posId", J.n(app, "posId"), "state", J.n(app, "state"),
                "viewed", J.n(app, "viewed"), "date", J.s(app, "appliedDate"), "source", 1, "dbType", dbType);
    }

    /** Public resumes the company may see (not secret, company not on the job seeker's blacklist). */
    static List<JsonObject> visible(Req r) {
        List<JsonObject> l = new ArrayList<>();
        String name = J.s(r.company(), "comName");
        for (JsonObject res : r.st.t("resumes")) {
            JsonObject p = r.st.find("persons", "perAccountId", J.n(res, "perAccountId"));
            boolean blocked = false;
            for (String kw : J.strs(J.arr(p, "blacklist"))) blocked |= !kw.isEmpty() && name.contains(kw);
            if (J.n(res, "resumeStatus") != 1 && !blocked && !J.s(J.obj(J.obj(res, "cn"), "base"), "name").isEmpty()) l.add(res);
        }
        return l;
    }

    static boolean viewed(State st, long comId, long resumeId) {
        for (JsonObject v : st.all("resumeViews", "resumeId", resumeId)) if (J.n(v, "comId") == comId) return true;
        return false;
    }

    /** The entries of one store (dbType), newest first. */
    static List<JsonObject> entries(Req r, int dbType) {
        List<JsonObject> l = new ArrayList<>();
        long com = r.comId();
        if (dbType == 1) {
            for (JsonObject a : r.st.all("applications", "comId", com)) l.add(0, entry(a, 1));
        } else if (dbType == 2) {
            List<String> funs = new ArrayList<>();
            for (JsonObject p : r.st.all("positions", "comId", com)) if (J.n(p, "status") == 1) funs.add(J.s(p, "jobFunction"));
            for (JsonObject res : visible(r)) {
                JsonObject apply = J.obj(J.obj(res, "cn"), "apply");
                boolean fits = false;
                for (int i = 1; i <= 5; i++) fits |= funs.contains(J.s(apply, "jobFunction" + i));
                if (fits && application(r, J.n(res, "resumeId")) == null) {
                    long id = J.n(res, "resumeId");
                    l.add(J.o("referenceId", J.s(res, "resumeId"), "resumeId", id, "posId", 0, "state", state(r.st, com, id),
                            "viewed", viewed(r.st, com, id) ? 1 : 0, "date", J.s(res, "updateDate"), "source", 2, "dbType", 2));
                }
            }
        } else {
            String table = dbType == 3 ? "downloads" : dbType == 4 ? "comFavorites" : "invites";
            for (JsonObject x : r.st.all(table, "comId", com)) {
                long id = J.n(x, "resumeId");
                l.add(0, J.o("referenceId", J.s(x, "referenceId").isEmpty() ? String.valueOf(id) : J.s(x, "referenceId"), "resumeId", id,
                        "posId", J.n(x, "posId"), "state", state(r.st, com, id), "viewed", 1, "date", J.s(x, "date"), "source", J.n(x, "source"),
                        "dbType", J.n(x, "dbType") > 0 ? J.n(x, "dbType") : dbType));
            }
        }
        return l;
    }

    /** A resume line of the employer's lists (the union of the fields those lists read). */
    static JsonObject row(Req r, JsonObject e) {
        JsonObject res = r.st.find("resumes", "resumeId", J.n(e, "resumeId"));
        JsonObject cn = J.obj(res, "cn"), base = J.obj(cn, "base"), apply = J.obj(cn, "apply");
        List<JsonObject> work = J.list(J.arr(cn, "work")), edu = J.list(J.arr(cn, "education"));
        JsonObject w = work.isEmpty() ? new JsonObject() : work.get(0), ed = edu.isEmpty() ? new JsonObject() : edu.get(0);
        JsonObject d = ResumeActions.detailOf(r.st, res, cn, r.srv.url() + "/files/");
        JsonObject b = J.obj(d, "base");
        JsonObject p = r.st.find("persons", "perAccountId", J.n(res, "perAccountId"));
        String summary = String.join(" | ", JobActions.list(J.s(b, "sexName") + "," + J.s(b, "age") + (J.s(b, "age").isEmpty() ? "" : "岁")
                + "," + J.s(b, "degreeName") + "," + J.s(b, "locationPCName")));
        JsonObject pos = r.st.find("positions", "posId", J.n(e, "posId"));
        List<String> labels = new ArrayList<>();
        if (J.n(e, "state") == 1) labels.add("已邀约");
        if (J.n(e, "state") == 2) labels.add("不合适");
        if (has(r.st, "downloads", r.comId(), J.n(res, "resumeId"))) labels.add("已下载");
        String photo = J.s(p, "photo");
        return J.o("perResumeId", J.s(res, "resumeId"), "referenceId", J.s(e, "referenceId"), "refId", J.n(e, "referenceId"),
                "dbType", J.n(e, "dbType"), "source", J.n(e, "source"), "dirFlag", "1", "arrangePositionId", J.n(e, "posId"), "groupsRefId", 0,
                "referenceDbId", J.n(e, "dbType"), "displayName", J.s(base, "name"), "perName", J.s(base, "name"), "summary", summary,
                "summaryDuration", J.s(b, "workingExperience"), "viewed", J.n(e, "viewed"), "isDownload", has(r.st, "downloads", r.comId(), J.n(res, "resumeId")),
                "hasPhoto", !photo.isEmpty(), "isDisplayPhoto", !photo.isEmpty(), "profilePhoto", photo, "isOnline", false,
                "lastComName", J.s(w, "comName"), "displayLastComName", true, "lastPosition", J.s(w, "position"),
                "lastWorkBeginDate", J.s(w, "beginDate"), "lastWorkEndDate", J.s(w, "endDate"), "highestDegree", J.s(b, "degreeName"),
                "highestSchool", J.s(ed, "school"), "highestEduBeginDate", J.s(ed, "beginDate"), "highestEduEndDate", J.s(ed, "endDate"),
                "encodedResumeId", J.s(res, "cardId"), "resumeStatus", J.n(e, "state"), "jobFunDescs", J.arr(J.obj(d, "apply"), "jobFunName"),
                "labels", labels, "operationTime", JobActions.dateDesc(J.s(e, "date")), "fullOperationTime", J.s(e, "date"),
                "updateTime", JobActions.dateDesc(J.s(res, "updateDate")), "fullUpdateTime", J.s(res, "updateDate"), "email", J.s(base, "email"),
                "resumeDynamic", pos == null ? "" : "应聘 " + J.s(pos, "posName"), "positionRecommend", J.n(e, "dbType") == 2,
                "interviewPosition", J.s(pos, "posName"), "title", J.s(pos, "posName"));
    }

    static Object store(Req r) {
        int dbType = r.i("dbType", 1), tab = r.i("tabType", 0), filter = r.i("filterType", 0), size = r.i("pageSize", 20);
        List<Long> posIds = J.ids(r.body, "posIds"), depts = J.ids(r.body, "deptIds");
        posIds.removeIf(id -> id <= 0);
        depts.removeIf(id -> id <= 0); // the filter screens send -99 (or 0) for "no department"
        List<JsonObject> all = entries(r, dbType), hits = new ArrayList<>();
        int[] n = new int[4];
        int unview = 0, rated = 0;
        for (JsonObject e : all) {
            JsonObject pos = r.st.find("positions", "posId", J.n(e, "posId"));
            if (!posIds.isEmpty() && !posIds.contains(0L) && !posIds.contains(J.n(e, "posId"))) continue;
            if (!depts.isEmpty() && !depts.contains(0L) && (pos == null || !depts.contains(J.n(pos, "deptId")))) continue;
            boolean commented = has(r.st, "comments", r.comId(), J.n(e, "resumeId"));
            n[(int) J.n(e, "state")]++;
            if (J.n(e, "viewed") == 0) unview++;
            if (commented) rated++;
            boolean tabOk = tab == 1 ? J.n(e, "state") == 0 : tab == 3 ? J.n(e, "state") == 1 : tab == 4 ? J.n(e, "state") == 2
                    : tab == 2 ? commented : true;
            if (dbType == 5) tabOk = interviewResult(r, J.n(e, "resumeId")) == tab - 1; // tabs: to come, pending, passed, unfit
            boolean filterOk = filter == 1 ? J.n(e, "viewed") == 0 : filter != 2 || J.n(e, "viewed") == 1;
            if (tabOk && filterOk) hits.add(e);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : CompanyActions.page(hits, r.i("pageNo", 1), size)) rows.add(row(r, e));
        return J.o("rows", rows, "page", J.o("pageSize", size, "currentPage", r.i("pageNo", 1), "totalRow", hits.size(),
                        "totalPage", CompanyActions.pages(hits.size(), size)),
                "titleNums", J.o("all", all.size(), "total", all.size(), "pending", n[0], "invite", n[1], "inviteAll", n[1], "unfit", n[2],
                        "unview", unview, "viewed", all.size() - unview, "rate", rated));
    }

    /** The company's latest interview assessment of a resume, or null. */
    static JsonObject interview(Req r, long resumeId) {
        JsonObject c = null;
        for (JsonObject x : r.st.all("comments", "resumeId", resumeId)) if (J.n(x, "comId") == r.comId() && J.n(x, "commentType") == 2) c = x;
        return c;
    }

    static int interviewResult(Req r, long resumeId) {
        JsonObject c = interview(r, resumeId);
        return c == null ? 0 : (int) J.n(c, "interviewResult");
    }

    static Object interviews(Req r) {
        String from = r.s("beginDate"), to = r.s("endDate");
        List<Long> posIds = J.ids(r.body, "posIds");
        List<JsonObject> hits = new ArrayList<>();
        List<String> days = new ArrayList<>();
        for (JsonObject i : r.st.all("invites", "comId", r.comId())) {
            String day = J.s(i, "beginDate").length() >= 10 ? J.s(i, "beginDate").substring(0, 10) : J.s(i, "beginDate");
            if (!days.contains(day)) days.add(day);
            boolean inRange = to.isEmpty() ? from.length() < 7 || day.startsWith(from.substring(0, 7)) : day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0
                    && day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0;
            if (inRange && (posIds.isEmpty() || posIds.contains(0L) || posIds.contains(J.n(i, "posId")))) hits.add(i);
        }
        int size = r.i("pageSize", 20);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : CompanyActions.page(hits, r.i("pageNo", 1), size)) {
            JsonObject row = row(r, J.o("referenceId", J.s(i, "referenceId"), "resumeId", J.n(i, "resumeId"), "posId", J.n(i, "posId"),
                    "state", 1, "viewed", 1, "date", J.s(i, "date"), "source", J.n(i, "source"), "dbType", J.n(i, "dbType")));
            JsonObject c = interview(r, J.n(i, "resumeId"));
            row.addProperty("title", J.s(i, "positionName"));
            row.addProperty("interviewPosition", J.s(i, "positionName"));
            row.addProperty("interviewBeginDate", J.s(i, "beginDate"));
            row.addProperty("interviewEndDate", J.s(i, "endDate"));
            row.addProperty("labelsStl", "");
            row.addProperty("status", c == null ? 0 : J.n(c, "interviewResult"));
            row.addProperty("score", J.n(c, "score"));
            row.addProperty("resumeStatus", 1);
            rows.add(row);
        }
        return J.o("rows", rows, "statistics", String.join(",", days), "page", J.o("totalPage", CompanyActions.pages(hits.size(), size)));
    }

    static Object invite(Req r) {
        JsonObject res = resumeOf(r), c = r.company();
        if (r.s("beginDate").isEmpty()) throw Req.fail("请选择面试时间");
        JsonObject p = r.n("jobFunction") > 0 ? CompanyActions.ownPos(r, r.n("jobFunction")) : null;
        if (r.i("isSendSms", 0) == 1) {
            if (J.n(c, "smsRemain") <= 0) throw Req.fail("短信条数不足");
            c.addProperty("smsRemain", J.n(c, "smsRemain") - 1);
        }
        r.st.add("invites", "refId", J.o("comId", r.comId(), "resumeId", J.n(res, "resumeId"), "perAccountId", J.n(res, "perAccountId"),
                "referenceId", r.s("referenceId"), "dbType", r.i("dbType", 1), "source", r.i("source", 1), "posId", p == null ? 0 : J.n(p, "posId"),
                "positionName", r.s("positionName").isEmpty() ? J.s(p, "posName") : r.s("positionName"), "beginDate", r.s("beginDate"),
                "endDate", r.s("endDate"), "street", r.s("street"), "contactPerson", r.s("contactPerson"), "contactTel", r.s("contactTel"),
                "tips", r.s("tips"), "date", State.now(), "read", false));
        setState(r, res, 1);
        notifyPerson(r, res, "面试邀请", J.s(c, "comName") + " 邀请您参加" + r.s("positionName") + "面试，时间：" + r.s("beginDate")
                + "，地点：" + r.s("street") + "，联系人：" + r.s("contactPerson") + " " + r.s("contactTel"));
        r.msg = "邀请已发送";
        return null;
    }

    /** Resume view for the employer: marks it viewed (the job seeker sees who viewed it); contacts show once applied or downloaded. */
    static Object view(Req r) {
        JsonObject res = resumeOf(r), p = r.st.find("persons", "perAccountId", J.n(res, "perAccountId"));
        long id = J.n(res, "resumeId");
        JsonObject app = application(r, id);
        if (app == null && !visible(r).contains(res)) throw Req.fail("该简历已设为保密，暂不可查看");
        if (app != null && r.i("dbType", 0) == 1) app.addProperty("viewed", 1);
        r.st.t("resumeViews").removeIf(v -> J.n(v, "comId") == r.comId() && J.n(v, "resumeId") == id);
        r.st.add("resumeViews", "refId", J.o("comId", r.comId(), "resumeId", id, "viewedDate", State.now(),
                "source", app != null ? 2 : 1, "read", false));
        boolean open = app != null || has(r.st, "downloads", r.comId(), id);
        JsonObject shown = res.deepCopy();
        shown.addProperty("relationFlag", open ? 0 : 1);
        List<JsonObject> att = new ArrayList<>();
        for (JsonObject c : J.list(J.arr(J.obj(res, "cn"), "certificate"))) att.add(J.o("name", J.s(c, "cerName"), "url", J.s(c, "cerUrl")));
        JsonObject pos = app == null ? null : r.st.find("positions", "posId", J.n(app, "posId"));
        String url = r.srv.url() + "/touch/person/resume/resumeCard.uhtml?m.id=" + J.s(res, "cardId");
        return J.o("perResumeId", J.s(res, "resumeId"), "perAccountId", J.s(p, "perAccountId"), "titleName", J.s(J.obj(J.obj(res, "cn"), "base"), "name"),
                "resumeHtml", ResumeActions.resumeHtml(r.st, shown, J.obj(res, "cn")).replace("</body>", links(r, res, app, open, att) + "</body>"),
                "email", open ? J.s(p, "email") : "",
                "isFavorite", has(r.st, "comFavorites", r.comId(), id), "isDownload", open, "canUseToolbar", true,
                "canSetUnfitting", app != null && J.n(app, "state") != 2, "resumeRelationFlag", J.n(res, "relationFlag"), "attachments", att,
                "resumeDynamic", app == null ? "" : "应聘 " + J.s(pos, "posName") + " · " + J.s(app, "appliedDate"),
                "miniProgramShare", J.o("webpageUrl", url, "path", "", "userName", ""));
    }

    /** The action links of the employer's resume page, which the details screen handles by their endings. */
    static String links(Req r, JsonObject res, JsonObject app, boolean open, List<JsonObject> att) {
        StringBuilder h = new StringBuilder("<h3>操作</h3><p>");
        if (app != null) h.append("<a href=\"app://resume/resumeDynamic\">简历动态</a> ");
        h.append("<a href=\"app://resume/arrangePosTips\">安排职位</a> <a href=\"app://resume/assess/list\">简历评价</a> ")
                .append("<a href=\"app://resume/assess/add\">添加评价</a></p>");
        if (J.n(res, "resumeStatus") == 1) h.append("<p>简历已设为保密 <a href=\"app://resume/requestReopenResume\">请求公开简历</a></p>");
        if (!"1".equals(J.s(J.obj(r.company(), "cert"), "checkFlag"))) {
            h.append("<p>企业证照未通过审核 <a href=\"app://resume/submitCert\">提交证照</a></p>");
        }
        String mobile = J.s(J.obj(J.obj(res, "cn"), "base"), "mobile");
        if (open && !mobile.isEmpty()) h.append("<p><a href=\"tel:").append(J.esc(mobile)).append("\">").append(J.esc(mobile)).append("</a></p>");
        for (int i = 0; i < att.size(); i++) {
            h.append("<p><a href=\"app://resume/attachments/").append(i + 1).append("\">").append(J.esc(J.s(att.get(i), "name"))).append("</a></p>");
        }
        return h.toString();
    }

    static JsonObject home(Req r, List<Long> only) {
        List<JsonObject> rec = entries(r, 2), rows = new ArrayList<>();
        List<String> remain = new ArrayList<>();
        int recUnview = 0, appUnview = 0, today = 0, week = 0;
        for (JsonObject e : rec) {
            if (J.n(e, "viewed") == 0) recUnview++;
            if (only == null ? rows.size() < 10 : only.contains(J.n(e, "resumeId"))) rows.add(row(r, e));
            else if (only == null) remain.add(J.s(e, "resumeId"));
        }
        for (JsonObject e : entries(r, 1)) if (J.n(e, "viewed") == 0) appUnview++;
        String now = State.today();
        for (JsonObject i : r.st.all("invites", "comId", r.comId())) {
            String day = J.s(i, "beginDate");
            if (day.startsWith(now)) today++;
            if (day.compareTo(now) >= 0 && day.compareTo(State.plusDays(7)) < 0) week++;
        }
        return J.o("applyUnViewNum", appUnview, "recommendUnViewNum", recUnview, "todayInterviewNum", today, "thisWeekInterviewNum", week,
                "recommendResumes", J.o("success", true, "pageSize", 10, "totalRow", rec.size(), "rows", rows, "remainResumeIds", remain));
    }

    static Object search(Req r) {
        String kw = r.s("keyword").trim().toLowerCase(), place = r.s("workplace");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject res : visible(r)) {
            String text = ResumeActions.lines(r.st, res, J.obj(res, "cn")).toString().toLowerCase();
            JsonObject cn = J.obj(res, "cn");
            boolean placeOk = place.isEmpty() || JobActions.in(r.st, "area", J.s(J.obj(cn, "base"), "locationPC"), JobActions.list(place));
            for (int i = 1; i <= 5 && !placeOk; i++) placeOk = JobActions.in(r.st, "area", J.s(J.obj(cn, "apply"), "jobLocPC" + i), JobActions.list(place));
            if ((kw.isEmpty() || text.contains(kw)) && placeOk) hits.add(res);
        }
        int size = 20;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject res : CompanyActions.page(hits, r.i("pageNo", 1), size)) {
            JsonObject app = application(r, J.n(res, "resumeId"));
            JsonObject row = row(r, app != null ? entry(app, 1) : J.o("referenceId", J.s(res, "resumeId"), "resumeId", J.n(res, "resumeId"),
                    "state", state(r.st, r.comId(), J.n(res, "resumeId")), "viewed", viewed(r.st, r.comId(), J.n(res, "resumeId")) ? 1 : 0,
                    "date", J.s(res, "updateDate"), "source", 2, "dbType", 0));
            rows.add(row);
        }
        return J.o("resumes", rows, "list", new ArrayList<JsonObject>(), "totalPage", CompanyActions.pages(hits.size(), size),
                "pageNo", r.i("pageNo", 1), "rsCount", hits.size());
    }
}
