/*
 * Part of the backend stand-in server (see StandInServer): the employer's own data — packages "/company" (job
 * posts, departments, refreshes, company page), "/company/account" (account, company info, licence, logo) and the
 * non-chat actions of "/company/message" (system messages), plus the logo/licence upload endpoints.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CompanyActions {

    private CompanyActions() {
    }

    static void register(StandInServer s) {
        s.on("/company", "adminJob", CompanyActions::adminJob);
        s.on("/company", "checkPosName", r -> {
            for (JsonObject p : r.st.all("positions", "comId", r.comId())) {
                if (J.n(p, "status") != 5 && J.s(p, "posName").equals(r.s("posName").trim()) && J.n(p, "posId") != r.n("posId")
                        && (r.n("deptId") <= 0 || J.n(p, "deptId") == r.n("deptId"))) {
                    return J.o("isDuplicate", true, "duplicatePosId", J.n(p, "posId"));
                }
            }
            return J.o("isDuplicate", false, "duplicatePosId", 0);
        });
        s.on("/company", "completeDelete", r -> {
            for (JsonObject p : own(r, "posIds")) r.st.t("positions").remove(p);
            r.msg = "职位已彻底删除";
            return null;
        });
        s.on("/company", "deletePosition", r -> {
            for (JsonObject p : own(r, "selected_id")) {
                if (J.n(p, "status") == 5) r.st.t("positions").remove(p);
                else p.addProperty("status", 5);
            }
            r.msg = "职位已删除";
            return null;
        });
        s.on("/company", "redisabled", r -> setStatus(r, "posIds", 4, r.i("recycleJobsFlag", 0) == 1 ? "职位已恢复" : "职位已停止招聘"));
        s.on("/company", "republish", r -> {
            for (JsonObject p : own(r, "posIds")) {
                p.addProperty("status", 1);
                p.addProperty("postDate", State.today());
                p.addProperty("updateDate", State.today());
            }
            r.msg = "职位已重新发布";
            return null;
        });
        s.on("/company", "isPosAbleToRecover", r -> {
            boolean deptGone = false;
            for (JsonObject p : own(r, "selected_id")) deptGone |= J.n(p, "deptId") > 0 && r.st.find("depts", "deptId", J.n(p, "deptId")) == null;
            return J.o("isDepartmentDelete", deptGone, "isShield", false);
        });
        s.on("/company", "getComLogoList", r -> J.o("logos", J.arr(r.company(), "logos")));
        s.on("/company", "selectComLogo", r -> {
            r.company().addProperty("logoUrl", r.s("imageUrl"));
            return J.o("logoUrl", r.s("imageUrl"));
        });
        s.on("/company", "getCompanyDeptInfo", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : r.st.all("depts", "comId", r.comId())) l.add(J.put(new JsonObject(), d, "deptId", "deptName"));
            return J.o("depList", l);
        });
        s.on("/company", "getCompanyPage", r -> {
            JsonObject c = r.company();
            return J.o("reason", "", "html", JobActions.companyHtml(r.st, c, false), "defaultMap", J.o("address", J.s(c, "address"),
                    "latitude", J.s(c, "latitude"), "longitude", J.s(c, "longitude"), "city", r.st.name("area", J.s(c, "addressId"))));
        });
        s.on("/company", "getNoticeInfo", r -> {
            JsonObject u = r.com(), c = r.company();
            int active = 0;
            for (JsonObject p : r.st.all("positions", "comId", r.comId())) if (J.n(p, "status") == 1) active++;
            return J.o("powerId", J.n(u, "powerId"), "comCertCheckFlag", J.n(J.obj(c, "cert"), "checkFlag"), "isMobileHomePageFinished", true,
                    "comName", J.s(c, "comName"), "isPaidMember", J.b(c, "isPaidMember"), "newMsgCount", unread(r.st, J.n(u, "comUserId")),
                    "logoPath", J.s(c, "logoUrl"), "companyInfoCompletedFlag", infoFlag(c), "activeNum", active, "comId", J.s(c, "comId"));
        });
        s.on("/company", "getPosInfo", CompanyActions::posInfo);
        s.on("/company", "publish", CompanyActions::publish);
        s.on("/company", "getRemainRefreshCount", r -> {
            if (J.n(r.company(), "refreshRemain") <= 0) r.msg = "您的职位刷新次数已用完";
            return J.o("hasJRService", J.n(r.company(), "refreshRemain") > 0, "remainCnt", J.n(r.company(), "refreshRemain"));
        });
        s.on("/company", "refresh", r -> refresh(r, own(r, "selected_id")));
        s.on("/company", "onekeyRefresh", r -> {
            List<Long> depts = J.ids(r.body, "deptIds");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : r.st.all("positions", "comId", r.comId())) {
                if (J.n(p, "status") == 1 && (depts.isEmpty() || depts.contains(J.n(p, "deptId")))) l.add(p);
            }
            return refresh(r, l);
        });
        s.on("/company", "logout", r -> {
            r.session().com = null;
            return null;
        });
        s.on("/company", "mobilePage", r -> J.o("mobilePageUrl", r.srv.url() + "/touch/company/mobilePage.jsp?comId=" + r.comId(),
                "isMobileHomePageFinished", true));
        s.on("/company", "positionDetailPage", r -> {
            JsonObject p = ownPos(r, r.n("posId")), c = r.company();
            return J.o("html", JobActions.posHtml(r.st, p, null), "sharePositionUrl", r.srv.url() + "/touch/position/detail.jsp?posId=" + J.s(p, "posId"),
                    "mapLabeling", J.o("longitude", J.s(c, "longitude"), "latitude", J.s(c, "latitude"), "address", J.s(p, "workLocation"),
                            "city", r.st.name("area", J.s(p, "jobLocationId"))),
                    "posStatusInfo", J.o("posId", J.n(p, "posId"), "posStatus", J.s(p, "status"), "reason", J.s(p, "reason")));
        });
        s.on("/company", "positionList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            int status = r.i("posStatus", 1), size = r.i("pageSize", 20);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : r.st.all("positions", "comId", r.comId())) {
                if (J.n(p, "status") == status && (r.n("deptId") <= 0 || J.n(p, "deptId") == r.n("deptId"))) mine.add(p);
            }
            List<JsonObject> pos = new ArrayList<>();
            for (JsonObject p : page(mine, r.i("pageNo", 1), size)) {
                pos.add(J.o("posId", J.s(p, "posId"), "posName", J.s(p, "posName"), "title", deptName(r.st, p)));
            }
            if (!pos.isEmpty()) rows.add(J.o("positions", pos));
            return J.o("rows", rows, "page", J.o("totalPage", pages(mine.size(), size)));
        });

        s.on("/company/account", "getComCert", r -> {
            JsonObject c = J.obj(r.company(), "cert");
            return J.o("comName", J.s(c, "comName"), "certiType", J.s(c, "certiType"), "certiCode", J.s(c, "certiCode"),
                    "provinceCode", J.s(c, "provinceId"), "province", r.st.name("area", J.s(c, "provinceId")),
                    "cityCode", J.s(c, "cityId"), "city", r.st.name("area", J.s(c, "cityId")), "address", J.s(c, "address"),
                    "regPerson", J.s(c, "regPerson"), "regMoney", J.n(c, "regMoney"), "validateOfCert", J.s(c, "certLimitDate"),
                    "forever", J.b(c, "isLongTime"), "coinType", J.s(c, "coinType"), "currency", J.arr(r.st.dics, "currencies"),
                    "certTypes", J.arr(r.st.dics, "certTypes"), "certiPath", J.s(c, "certFileUrl"), "checkFlag", J.s(c, "checkFlag"),
                    "denyResion", J.s(c, "denyResion"));
        });
        s.on("/company/account", "updateComCert", r -> {
            JsonObject c = J.obj(r.company(), "cert");
            J.put(c, r.body, "comName", "certiType", "certiCode", "cityId", "address", "regPerson", "regMoney", "certLimitDate",
                    "coinType", "isLongTime", "provinceId", "certFileUrl");
            r.msg = review(c) ? "证照已提交并通过审核" : "证照资料不完整：" + J.s(c, "denyResion");
            return null;
        });
        s.on("/company/account", "resubmitCert", r -> {
            // the employer asks to submit the licence again: it is open for editing (3, not certified) until updateComCert
            J.obj(r.company(), "cert").addProperty("checkFlag", "3");
            return null;
        });
        s.on("/company/account", "getComInfo", CompanyActions::comInfo);
        s.on("/company/account", "updateComInfo", r -> {
            JsonObject c = r.company();
            if (!r.s("companyName").isEmpty()) c.addProperty("comName", r.s("companyName"));
            J.put(c, r.body, "calling", "callingDesc", "properity", "foundDate", "employeeNumber", "companyIntroduction",
                    "contactPerson", "contactTel_Z", "contactTel", "contactTel_E", "mobilePhone", "email", "addressId", "address",
                    "companyShortName", "zipCode", "homePage", "weibo", "newsLetter", "telShowFlag", "emailShowFlag", "mailCode");
            c.addProperty("blacklist", r.b("blacklist"));
            r.msg = "企业资料已更新";
            return null;
        });
        s.on("/company/account", "modContactPerson", r -> modify(r, "conperson", r.s("contactPerson")));
        s.on("/company/account", "modifyContactTel", r -> {
            r.com().addProperty("contactTel_z", r.s("contactTel_z"));
            r.com().addProperty("contactTel_e", r.s("contactTel_e"));
            return modify(r, "contactTel", r.s("contactTel"));
        });
        s.on("/company/account", "modifyEmail", r -> modify(r, "email", r.s("email")));
        s.on("/company/account", "modifyMobilephone", r -> modify(r, "mobilePhone", r.s("mobilephone")));
        s.on("/company/account", "modifyPassword", r -> {
            if (!J.md5(r.s("oldPassword")).equalsIgnoreCase(J.s(r.com(), "pwMd5"))) throw Req.fail("原密码错误");
            if (r.s("password").length() < 6) throw Req.fail("新密码至少6位");
            return modify(r, "pwMd5", J.md5(r.s("password")));
        });
        s.on("/company/account", "modifyUserName", r -> {
            if (!r.s("oldUserName").isEmpty() && !r.s("oldUserName").equals(J.s(r.com(), "userName"))) throw Req.fail("原用户名不正确");
            return modify(r, "userName", r.s("userName"));
        });
        s.on("/company/account", "myAccountInfo", r -> {
            JsonObject u = r.com();
            JsonObject a = J.put(new JsonObject(), u, "contactTel_e", "powerId", "contactTel", "mobilePhone", "userName", "conperson",
                    "unionId", "wechatName", "email", "contactTel_z");
            a.addProperty("bindWechat", !J.s(u, "unionId").isEmpty());
            return J.o("accountInfo", a);
        });
        s.on("/company/account", "wechatBinding", r -> {
            BaseActions.wechatBind(r, true);
            r.msg = "绑定成功";
            return J.o("wechatName", J.s(r.com(), "wechatName"));
        });
        s.on("/company/account", "wechatUnbind", r -> {
            r.com().addProperty("unionId", "");
            r.com().addProperty("wechatName", "");
            r.msg = "已解除绑定";
            return null;
        });
        s.page("upload_app_logo.ujson", r -> upload(r, "logos", true));
        s.page("upload_app_cert.ujson", r -> upload(r, "Licence", false));

        s.on("/company/message", "getMessageList", r -> {
            List<JsonObject> mine = messages(r.st, "com", J.n(r.com(), "comUserId"));
            int size = r.i("pageSize", 20);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : page(mine, r.i("pageNo", 1), size)) {
                rows.add(J.o("id", J.n(m, "msgId"), "systemFlag", J.b(m, "system"), "toUserId", J.s(m, "toId"), "viewFlag", J.n(m, "viewed"),
                        "createDate", J.s(m, "date"), "fromUserName", J.s(m, "fromUserName"), "subject", J.s(m, "subject")));
            }
            return J.o("rows", rows, "pageInfo", J.o("totalPage", pages(mine.size(), size)),
                    "newMsgCount", String.valueOf(unread(r.st, J.n(r.com(), "comUserId"))));
        });
        s.on("/company/message", "getMessageDetail", r -> {
            JsonObject m = message(r, "com", J.n(r.com(), "comUserId"), r.n("msgId"));
            m.addProperty("viewed", 1);
            return J.o("msgID", J.n(m, "msgId"), "currReplyId", J.n(m, "msgId"), "initReplyId", J.n(m, "initReplyId"),
                    "toUserId", J.n(m, "toId"), "toType", J.n(m, "toType"), "toUserName", J.s(m, "toUserName"), "toUserEmail", J.s(m, "toUserEmail"),
                    "fromUserId", J.n(m, "fromUserId"), "fromType", J.n(m, "fromType"), "fromUserName", J.s(m, "fromUserName"),
                    "fromUserEmail", J.s(m, "fromUserEmail"), "subject", J.s(m, "subject"), "msgContent", J.s(m, "content"),
                    "pushMsg", "", "createDate", J.s(m, "date"), "viewDate", State.now(), "replyDate", null, "memo", null,
                    "sendMailFlag", 0, "msgStatus", 1, "viewFlag", 1, "firstRecord", true, "lastRecord", true);
        });
        s.on("/company/message", "deleteMessage", r -> {
            for (Long id : J.ids(r.body, "ids")) r.st.t("messages").remove(message(r, "com", J.n(r.com(), "comUserId"), id));
            r.msg = "删除成功";
            return null;
        });
        s.on("/company/message", "mark", r -> {
            for (Long id : J.ids(r.body, "ids")) message(r, "com", J.n(r.com(), "comUserId"), id).addProperty("viewed", 1);
            return null;
        });
        s.on("/company/message", "markAllMessage", r -> {
            for (JsonObject m : messages(r.st, "com", J.n(r.com(), "comUserId"))) m.addProperty("viewed", 1);
            return null;
        });
        s.on("/company/message", "reply", r -> {
            JsonObject u = r.com(), m = message(r, "com", J.n(u, "comUserId"), r.n("currReplyId"));
            reply(r.st, m, "com", J.n(u, "comUserId"), J.s(r.company(), "comName"), J.s(u, "email"), r.s("subject"), r.s("msgContent"));
            r.msg = "回复成功";
            return null;
        });
    }

    static <T> List<T> page(List<T> l, int pageNo, int size) {
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * Math.max(size, 1));
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + Math.max(size, 1))));
    }

    static int pages(int n, int size) {
        return size <= 0 ? 1 : Math.max(1, (n + size - 1) / size);
    }

    /** The messages addressed to one account ("com" or "per" side), newest first. */
    static List<JsonObject> messages(State st, String side, long toId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.t("messages")) if (side.equals(J.s(m, "side")) && J.n(m, "toId") == toId) l.add(0, m);
        return l;
    }

    static JsonObject message(Req r, String side, long toId, long msgId) {
        for (JsonObject m : messages(r.st, side, toId)) if (J.n(m, "msgId") == msgId) return m;
        throw Req.fail("消息不存在");
    }

    static int unread(State st, long comUserId) {
        int n = 0;
        for (JsonObject m : messages(st, "com", comUserId)) if (J.n(m, "viewed") == 0) n++;
        return n;
    }

    /** Sends a reply to the sender of message m (to the other side's account, or to the system when it came from there). */
    static void reply(State st, JsonObject m, String fromSide, long fromId, String fromName, String fromEmail, String subject, String content) {
        String to = J.n(m, "fromUserId") == 0 ? "sys" : J.s(m, "fromSide").isEmpty() ? ("com".equals(fromSide) ? "per" : "com") : J.s(m, "fromSide");
        st.add("messages", "msgId", J.o("side", to, "toId", J.n(m, "fromUserId"), "system", false, "fromSide", fromSide,
                "fromType", "com".equals(fromSide) ? 1 : 2, "fromUserId", fromId, "fromUserName", fromName, "fromUserEmail", fromEmail,
                "toType", J.n(m, "fromType"), "toUserName", J.s(m, "fromUserName"), "toUserEmail", J.s(m, "fromUserEmail"),
                "subject", subject.isEmpty() ? "回复：" + J.s(m, "subject") : subject, "content", content, "date", State.now(), "viewed", 0,
                "initReplyId", J.n(m, "initReplyId") == 0 ? J.n(m, "msgId") : J.n(m, "initReplyId")));
    }

    static Object modify(Req r, String key, String value) {
        if (value.trim().isEmpty()) throw Req.fail("内容不能为空");
        if (key.matches("userName|email") && BaseActions.comByName(r.st, value) != null && BaseActions.comByName(r.st, value) != r.com()) {
            throw Req.fail("该" + ("email".equals(key) ? "邮箱" : "用户名") + "已被使用");
        }
        r.com().addProperty(key, value.trim());
        r.msg = "修改成功";
        return J.o("modifyResultFlag", "1");
    }

    /** The employer's own positions named by the ids in a body member. */
    static List<JsonObject> own(Req r, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (Long id : J.ids(r.body, key)) l.add(ownPos(r, id));
        return l;
    }

    static JsonObject ownPos(Req r, long posId) {
        JsonObject p = r.st.find("positions", "posId", posId);
        if (p == null || J.n(p, "comId") != r.comId()) throw Req.fail("职位不存在");
        return p;
    }

    static Object setStatus(Req r, String key, int status, String msg) {
        for (JsonObject p : own(r, key)) {
            p.addProperty("status", status);
            p.addProperty("updateDate", State.today());
        }
        r.msg = msg;
        return null;
    }

    /** Refreshes positions, one refresh each from the company's remaining count (failType 1 when too few remain). */
    static Object refresh(Req r, List<JsonObject> l) {
        JsonObject c = r.company();
        long left = J.n(c, "refreshRemain");
        if (l.isEmpty()) throw Req.fail("请选择要刷新的职位");
        if (left < l.size()) {
            r.msg = "剩余刷新次数不足（剩余" + left + "次）";
            return J.o("failType", 1);
        }
        for (JsonObject p : l) {
            p.addProperty("refreshCount", State.today().equals(J.s(p, "refreshDate")) ? J.n(p, "refreshCount") + 1 : 1);
            p.addProperty("postDate", State.today());
            p.addProperty("updateDate", State.today());
            p.addProperty("refreshDate", State.today());
        }
        c.addProperty("refreshRemain", left - l.size());
        r.msg = "刷新成功";
        return J.o("failType", 0);
    }

    static String deptName(State st, JsonObject p) {
        JsonObject d = st.find("depts", "deptId", J.n(p, "deptId"));
        return d == null ? "" : J.s(d, "deptName");
    }

    static Object adminJob(Req r) {
        JsonObject pg = J.obj(r.body, "page");
        int pageNo = (int) Math.max(1, J.n(pg, "pageNo")), size = (int) (J.n(pg, "pageSize") > 0 ? J.n(pg, "pageSize") : 20);
        int status = r.body.has("posStatus") ? r.i("posStatus", 1) : r.i("type", 1);
        int[] counts = new int[6];
        int emergency = 0, refreshedToday = 0;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : r.st.all("positions", "comId", r.comId())) {
            counts[(int) Math.min(5, Math.max(0, J.n(p, "status")))]++;
            if (J.b(p, "isEmergency") && J.n(p, "status") == 1) emergency++;
            if (State.today().equals(J.s(p, "refreshDate"))) refreshedToday++;
            if (J.n(p, "status") == status && (r.n("deptId") <= 0 || J.n(p, "deptId") == r.n("deptId"))) hits.add(p);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : page(hits, pageNo, size)) {
            int read = 0, unread = 0;
            for (JsonObject a : r.st.all("applications", "posId", J.n(p, "posId"))) if (J.n(a, "viewed") == 1) read++; else unread++;
            String dept = deptName(r.st, p);
            rows.add(J.o("posId", J.n(p, "posId"), "comId", J.n(p, "comId"), "posName", J.s(p, "posName"), "posStatus", J.n(p, "status"),
                    "deptId", J.n(p, "deptId"), "deptName", dept, "deptNameLength", dept.length(), "jobLocation", JobActions.loc(r.st, p),
                    "salary", J.n(p, "salary"), "salaryMax", J.n(p, "salaryMax"), "salaryDesc", JobActions.salary(p),
                    "reqDegreeId", J.n(p, "reqDegreeId"), "reqDegreeDesc", r.st.degree(J.s(p, "reqDegreeId")), "reqWorkYear", J.n(p, "reqWorkYear"),
                    "reqWorkYearDesc", JobActions.workYear(p), "postDate", J.s(p, "postDate"), "postDateDesc", JobActions.dateDesc(J.s(p, "postDate")),
                    "updateDate", J.s(p, "updateDate"), "endValidDate", "", "isEmergency", J.b(p, "isEmergency"), "hitCount", J.n(p, "hitCount"),
                    "pCount", State.today().equals(J.s(p, "refreshDate")) ? J.n(p, "refreshCount") : 0, "readApplyCvSum", read, "unreadApplyCvSum", unread, "isHighSalaryJob", J.n(p, "salary") >= 15000,
                    "posRefreshFlag", State.today().equals(J.s(p, "refreshDate")) ? 1 : 0, "reason", J.s(p, "reason"), "isDeleteBySys", J.b(p, "deletedBySys"),
                    "isFilter", false, "isSelect", false, "deptPassFlag", 1, "validFlag", 1, "checkFlag", 1, "hotFlag", 0, "posType", 0,
                    "resumeDBPosCnt", 0, "receiveMicroResume", 0, "emailMergeFlag", false));
        }
        return J.o("posStatusStaticInfo", J.o("recruitting", counts[1], "waittingExamine", counts[2], "notPassExamine", counts[3],
                        "stopped", counts[4], "deleted", counts[5]),
                "emPosNum", emergency, "todayRefreshTotalCount", refreshedToday, "todayRefreshTotalPosCount", refreshedToday,
                "allUnSubmitFlag", 0, "canRefresh", J.n(r.company(), "refreshRemain") > 0, "posInfo", rows,
                "pageInfo", J.o("totalRow", hits.size(), "firstRow", (pageNo - 1) * size, "pageNo", pageNo, "totalPage", pages(hits.size(), size), "pageSize", size));
    }

    /** A post for the editor: the stored one, or a new one filled from the company's contacts. */
    static Object posInfo(Req r) {
        JsonObject c = r.company();
        JsonObject p = r.n("posId") > 0 ? ownPos(r, r.n("posId")).deepCopy() : J.o("posId", 0, "deptId", 0, "posName", "",
                "contactPerson", J.s(c, "contactPerson"), "contactTel_Z", J.s(c, "contactTel_Z"), "contactTel", J.s(c, "contactTel"),
                "contactTel_E", J.s(c, "contactTel_E"), "mobile", J.s(c, "mobilePhone"), "email", J.s(c, "email"), "workLocation", J.s(c, "address"));
        for (String k : new String[]{"promotionPath", "benefitTags", "reqLocation_C_id", "examAddress_C_id", "examAddress", "examNotice",
                "jobLocationId", "workLocation", "posDescription", "jobFunction", "calling", "candidatesNum", "contactTel_E"}) {
            if (!p.has(k)) p.addProperty(k, "");
        }
        String loc = J.s(p, "jobLocationId"), req = J.s(p, "reqLocation_C_id"), exam = J.s(p, "examAddress_C_id");
        p.addProperty("jobLocation", JobActions.loc(r.st, p));
        p.addProperty("workLocationPC", JobActions.loc(r.st, p));
        p.addProperty("reqLocation_C", r.st.name("area", req));
        p.addProperty("reqLocation_P_id", r.st.path("area", req).isEmpty() ? "" : last(r.st.path("area", req)));
        p.addProperty("reqLocation_P", r.st.name("area", J.s(p, "reqLocation_P_id")));
        p.addProperty("examAddress_C", r.st.name("area", exam));
        p.addProperty("examAddress_P_id", r.st.path("area", exam).isEmpty() ? "" : last(r.st.path("area", exam)));
        p.addProperty("examAddress_P", r.st.name("area", J.s(p, "examAddress_P_id")));
        p.addProperty("callingDesc", r.st.name("calling", J.s(p, "calling")));
        p.addProperty("jobFunctionDesc", r.st.name("jobFun", J.s(p, "jobFunction")));
        p.addProperty("deptName", deptName(r.st, p));
        p.addProperty("salaryDesc", JobActions.salary(p));
        p.addProperty("workYearDesc", JobActions.workYear(p));
        p.addProperty("reqDegreeDesc", r.st.degree(J.s(p, "reqDegreeId")));
        p.addProperty("sexDesc", J.n(p, "reqSex") == 1 ? "男" : J.n(p, "reqSex") == 2 ? "女" : "不限");
        p.addProperty("ageDesc", J.n(p, "reqAge1") > 0 ? J.n(p, "reqAge1") + "-" + J.n(p, "reqAge2") + "岁" : "不限");
        p.addProperty("desc", J.s(p, "reqDegreeDesc") + " · " + J.s(p, "workYearDesc") + " · " + J.s(p, "sexDesc") + " · " + J.s(p, "ageDesc"));
        p.addProperty("comPosContact", J.s(p, "contactPerson"));
        p.addProperty("comPosComUserId", J.n(r.com(), "comUserId"));
        p.addProperty("longitude", J.s(c, "longitude"));
        p.addProperty("latitude", J.s(c, "latitude"));
        List<JsonObject> contacts = new ArrayList<>();
        for (JsonObject u : r.st.all("comUsers", "comId", r.comId())) {
            contacts.add(J.o("comPosContact", J.s(u, "conperson"), "comUserId", J.n(u, "comUserId")));
        }
        return J.o("posInfo", p, "otherParams", "", "comPosContacts", contacts);
    }

    /** Checks a submitted licence: passed (checkFlag 1) when its required parts are there, else not passed (2) with the reason. */
    static boolean review(JsonObject cert) {
        List<String> missing = new ArrayList<>();
        String[][] need = {{"comName", "企业名称"}, {"certiCode", "证照号码"}, {"regPerson", "法定代表人"}, {"certFileUrl", "证照图片"}};
        for (String[] n : need) if (J.s(cert, n[0]).trim().isEmpty()) missing.add(n[1]);
        cert.addProperty("checkFlag", missing.isEmpty() ? "1" : "2");
        cert.addProperty("denyResion", missing.isEmpty() ? "" : "缺少" + String.join("、", missing));
        return missing.isEmpty();
    }

    /** 2 (passed) when the company page has its introduction, industry and address, else 3 (not complete: the app opens the editor). */
    static int infoFlag(JsonObject c) {
        return J.s(c, "companyIntroduction").isEmpty() || J.s(c, "calling").isEmpty() || J.s(c, "address").isEmpty() ? 3 : 2;
    }

    static String last(List<String> l) {
        return l.get(l.size() - 1);
    }

    /** Creates a post (no posId) or updates the part of it the editor page sent (info, requirements, contact or description). */
    static Object publish(Req r) {
        JsonObject p;
        if (r.n("posId") > 0) p = ownPos(r, r.n("posId"));
        else {
            if (r.s("posName").trim().isEmpty()) throw Req.fail("请填写职位名称");
            p = r.st.add("positions", "posId", J.o("comId", r.comId(), "status", 1, "postDate", State.today(), "hitCount", 0,
                    "isEmergency", false, "reqDegreeId", 0, "reqSex", 0, "reqWorkYear", 0, "reqAge1", 0, "reqAge2", 0, "benefitTags", ""));
        }
        for (String k : new String[]{"posName", "deptId", "jobFunction", "calling", "jobnature", "candidatesNum", "jobLocationId",
                "workLocation", "salary", "salaryMax", "posDescription", "reqDegreeId", "reqSex", "reqWorkYear", "reqAge1", "reqAge2",
                "reqLocation_C_id", "contactPerson", "contactTel_Z", "contactTel", "contactTel_E", "mobile", "email",
                "comPosComUserId", "examAddress_C_id", "examAddress", "examNotice"}) {
            if (!r.body.has(k)) continue;
            String v = r.s(k);
            if (k.matches("deptId|jobnature|salary|salaryMax|reqDegreeId|reqSex|reqWorkYear|reqAge1|reqAge2")) p.addProperty(k, J.num(v, 0));
            else p.addProperty(k, v);
        }
        p.addProperty("updateDate", State.today());
        r.msg = "保存成功";
        return J.o("posId", J.s(p, "posId"));
    }

    static Object comInfo(Req r) {
        JsonObject c = r.company(), u = r.com();
        List<String> path = r.st.path("area", J.s(c, "addressId"));
        String[] found = (J.s(c, "foundDate") + "--").split("-");
        JsonObject i = J.o("comID", J.n(c, "comId"), "companyName", J.s(c, "comName"), "addressId", J.n(c, "addressId"),
                "address", J.s(c, "address"), "address_P", path.isEmpty() ? "" : r.st.name("area", last(path)),
                "address_C", path.isEmpty() ? "" : r.st.name("area", path.get(0)), "addressDesc", String.join(" ", names(r.st, path)),
                "calling", J.n(c, "calling"), "callingDesc", r.st.name("calling", J.s(c, "calling")),
                "foundDate_Y", found[0], "foundDate_M", found.length > 1 ? found[1] : "", "foundDate_D", found.length > 2 ? found[2] : "",
                "licenceNumber", J.s(J.obj(c, "cert"), "certiCode"), "userName", J.s(u, "userName"), "powerid", J.n(u, "powerId"),
                "memberClass", 1, "registerFund", J.n(J.obj(c, "cert"), "regMoney"), "logoShowFlag", 1, "returnVal", 0,
                "newsLetter", J.n(c, "newsLetter"), "telShowFlag", J.n(c, "telShowFlag"), "emailShowFlag", J.n(c, "emailShowFlag"),
                "mailCode", J.n(c, "mailCode"), "checkFlag", J.n(c, "checkFlag"), "logoFileName", J.s(c, "logoUrl"),
                "currency", J.s(J.obj(c, "cert"), "coinType"), "weibo", J.s(c, "weibo"));
        J.put(i, c, "foundDate", "contactPerson", "contactTel", "contactTel_Z", "contactTel_E", "email", "properity", "employeeNumber",
                "registerDate", "homePage", "zipCode", "companyShortName", "mobilePhone", "companyIntroduction", "updateDate");
        for (String k : new String[]{"contactFax", "contactFax_E", "contactFax_Z", "password", "cpassword", "ipaddress", "replay1", "replay2", "replay3"}) {
            i.addProperty(k, "");
        }
        return J.o("comInfo", i, "logoUrl", J.s(c, "logoUrl"), "property", J.arr(r.st.dics, "properties"), "blacklist", J.b(c, "blacklist"),
                "scale", J.arr(r.st.dics, "scales"));
    }

    static List<String> names(State st, List<String> path) {
        List<String> l = new ArrayList<>();
        for (int i = path.size() - 1; i >= 0; i--) l.add(st.name("area", path.get(i)));
        return l;
    }

    /** Stores uploaded images (part name logos/Licence) and answers {state,url,msg}; a logo becomes the company's logo. */
    static Object upload(Req r, String part, boolean logo) {
        JsonObject c;
        try {
            c = r.company();
        } catch (Req.Fail f) {
            return J.o("state", -2, "url", "", "msg", f.getMessage());
        }
        State.Upload in = r.uploads.get(part);
        if (in == null && !r.uploads.isEmpty()) in = r.uploads.values().iterator().next();
        if (in == null || in.data.length == 0) return J.o("state", -1, "url", "", "msg", "请选择图片");
        String url = r.srv.url() + "/files/" + r.st.store(in.name, in.type, in.data).name;
        if (logo) {
            c.addProperty("logoUrl", url);
            JsonArray logos = J.arr(c, "logos");
            logos.add(url);
        } else {
            J.obj(c, "cert").addProperty("certFileUrl", url);
        }
        return J.o("state", 0, "url", url, "msg", "上传成功");
    }
}
