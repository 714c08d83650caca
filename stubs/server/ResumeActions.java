/*
 * Part of the backend stand-in server (see StandInServer): the job seeker's resumes — package "/person/resume"
 * (list, create, rename, delete, master, detail, refresh, tips, cards), the resume edit/delete/photo endpoints
 * (edit.ujson, delmod.ujson, uploadProfilePhoto.ujson, setPhotoFlag.ujson), the PDF/Word exports and the resume,
 * account and captcha pages the WebViews open.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class ResumeActions {

    // Privacy as the privacy screen sends it: resumeStatus 0 public / 1 secret, relationFlag 0 contacts shown / 1 hidden.
    static final String[] MODULES = {"base", "apply", "self", "train", "ability", "project", "school", "language", "education", "work", "certificate"};

    private ResumeActions() {
    }

    static void register(StandInServer s) {
        s.on("/person/resume", "resumeHome", ResumeActions::home);
        s.on("/person/resume", "createResume", r -> {
            if (resumes(r.st, r.perId()).size() >= 5) throw Req.fail("最多可创建5份简历");
            JsonObject res = create(r.st, r.per(), r.s("resumeName").trim().isEmpty() ? "我的简历" : r.s("resumeName").trim());
            r.msg = "创建成功";
            return J.o("resumeId", J.s(res, "resumeId"), "cnResumeId", J.s(res, "cnSubResumeId"), "enResumeId", J.s(res, "enSubResumeId"));
        });
        s.on("/person/resume", "delResume", r -> {
            JsonObject res = resume(r, r.s("resumeId"));
            r.st.t("resumes").remove(res);
            List<JsonObject> left = resumes(r.st, r.perId());
            if (J.b(res, "master") && !left.isEmpty()) left.get(0).addProperty("master", true);
            r.msg = "删除成功";
            return null;
        });
        s.on("/person/resume", "updateResumeName", r -> {
            if (r.s("resumeName").trim().isEmpty()) throw Req.fail("简历名称不能为空");
            resume(r, r.s("resumeId")).addProperty("resumeName", r.s("resumeName").trim());
            r.msg = "修改成功";
            return null;
        });
        s.on("/person/resume", "setMasterResume", r -> {
            JsonObject res = resume(r, r.s("resumeId"));
            for (JsonObject x : resumes(r.st, r.perId())) x.addProperty("master", x == res);
            r.msg = "已设为默认简历";
            return null;
        });
        s.on("/person/resume", "masterResumeId", r -> {
            JsonObject res = r.n("resumeId") > 0 ? resume(r, r.s("resumeId")) : master(r.st, r.perId());
            if (res == null) res = create(r.st, r.per(), "我的简历");
            return J.o("resumeId", J.s(res, "resumeId"), "cnResumeId", J.s(res, "cnSubResumeId"), "enResumeId", J.s(res, "enSubResumeId"));
        });
        s.on("/person/resume", "personLocation", r -> J.o("presentLocation", J.s(r.per(), "presentLocation"),
                "jobLocations", J.arr(PersonActions.center(r, r.per()), "jobLocations")));
        s.on("/person/resume", "refreshResume", r -> {
            JsonObject p = r.per();
            if (!r.s("mobile").isEmpty()) p.addProperty("mobile", r.s("mobile"));
            if (!r.s("email").isEmpty()) p.addProperty("email", r.s("email"));
            String now = State.now();
            for (JsonObject res : resumes(r.st, r.perId())) res.addProperty("updateDate", now);
            p.addProperty("lastRefresh", now);
            r.msg = "简历已刷新";
            return J.o("lastUpdateDate", millis(now));
        });
        s.on("/person/resume", "resumeRefreshInfo", r -> {
            JsonObject p = r.per();
            return J.o("perAccountId", J.n(p, "perAccountId"), "email", J.s(p, "email"), "phone", J.s(p, "mobile"),
                    "emailVerify", J.b(p, "emailVerify"), "applyAutoRefresh", J.b(p, "applyAutoRefresh"), "loginAutoRefresh", J.b(p, "autoRefresh"),
                    "updateTime", millis(J.s(p, "lastRefresh")));
        });
        s.on("/person/resume", "resumeAssistant4Tips", r -> tips(r.st, r.per(), resume(r, r.s("resumeId"))));
        s.on("/person/resume", "resumeCards", r -> J.o("resumes", J.a(card(r.st, bySub(r, r.s("subResumeId"), true), r.s("subResumeId")))));
        s.on("/person/resume", "attachments", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : J.list(J.arr(sub(bySub(r, r.s("subResumeId"), true), r.s("subResumeId"), ""), "certificate"))) {
                l.add(J.o("name", J.s(c, "cerName"), "url", J.s(c, "cerUrl")));
            }
            return J.o("attachments", l);
        });
        s.on("/person/resume", "subResumeDetail", ResumeActions::detail);

        s.page("edit.ujson", ResumeActions::edit);
        s.page("delmod.ujson", r -> {
            JsonObject res = bySub(r, r.q("subResumeId"), true);
            String module = r.q("moudle").isEmpty() ? r.q("module") : r.q("moudle");
            JsonArray items = J.arr(sub(res, r.q("subResumeId"), ""), module);
            for (int i = items.size() - 1; i >= 0; i--) {
                if (J.s(items.get(i).getAsJsonObject(), "id").equals(r.q("moudleId"))) items.remove(i);
            }
            res.addProperty("updateDate", State.now());
            return J.o("success", true, "msg", "删除成功");
        });
        s.page("uploadProfilePhoto.ujson", r -> {
            JsonObject p = r.per();
            State.Upload in = r.uploads.get("upload_1");
            if (in == null || in.data.length == 0) return J.o("success", false, "msg", "请选择照片");
            State.Upload u = r.st.store(in.name.isEmpty() ? "photo.jpg" : in.name, in.type, in.data);
            String dir = r.srv.url().substring(r.srv.url().indexOf("//") + 2) + "/files/";
            p.addProperty("photo", "http://" + dir + u.name);
            for (JsonObject res : resumes(r.st, r.perId())) J.obj(J.obj(res, "cn"), "base").addProperty("photo", u.name);
            return J.o("success", true, "msg", "上传成功", "photo", u.name, "perPhotoPath", dir);
        });
        s.page("setPhotoFlag.ujson", r -> {
            resume(r, r.q("resumeId")).addProperty("photoFlag", J.num(r.q("photoFlag"), 1));
            return J.o("success", true, "msg", "设置成功");
        });
        s.page("export2Pdf.uhtml", r -> export(r, true));
        s.page("export2Doc.uhtml", r -> export(r, false));
        for (String page : new String[]{"resumePreview2.jsp", "getSubResume.uhtml", "resumeCard.uhtml", "resumeModule.uhtml", "securitySetup.uhtml"}) {
            s.page(page, ResumeActions::page);
        }
        s.page("outSendCaptcha.xhtml", ResumeActions::captcha);
        s.page("law.jsp", r -> html("用户协议", "<p>本服务为求职者与企业提供职位信息与简历投递服务。使用本服务即表示您同意遵守相关法律法规，"
                + "不发布虚假信息，妥善保管账号密码。</p>"));
        s.page("getBackPassword.jsp", r -> {
            String acc = r.q("account").trim();
            if (acc.isEmpty()) return html("找回密码", "<form method=\"get\"><p>请输入注册邮箱或手机号：</p><input name=\"account\"/>"
                    + "<button type=\"submit\">提交</button></form>");
            JsonObject p = BaseActions.perByName(r.st, acc);
            JsonObject u = p == null ? BaseActions.comByName(r.st, acc) : null;
            return html("找回密码", p == null && u == null ? "<p>该账号不存在。</p><a href=\"getBackPassword.jsp\">重新输入</a>"
                    : "<p>重置密码的方法已发送至 " + J.esc(p != null ? J.s(p, "email") : J.s(u, "email")) + "。</p><a href=\"login_again\">返回登录</a>");
        });
        s.page("validatePhone.jsp", r -> {
            JsonObject p = r.per();
            if (r.q("mobile").matches("1\\d{10}")) {
                p.addProperty("mobile", r.q("mobile"));
                p.addProperty("mobileVerify", true);
            }
            return html("手机验证", "<p>手机号：" + J.esc(J.s(p, "mobile")) + "（" + (J.b(p, "mobileVerify") ? "已验证" : "未验证") + "）</p>"
                    + "<form method=\"get\"><input name=\"mobile\" value=\"" + J.esc(J.s(p, "mobile")) + "\"/><button type=\"submit\">验证</button></form>");
        });
        s.page("mobilePage.jsp", r -> JobActions.companyHtml(r.st, must(r.st.find("companies", "comId", J.num(r.q("comId"), 0))), false));
        s.page("detail.jsp", r -> JobActions.posHtml(r.st, must(r.st.find("positions", "posId", J.num(r.q("posId"), 0))), null));
    }

    /** A stored "yyyy-MM-dd HH:mm:ss" time as the milliseconds the refresh screen formats (0 when unknown). */
    static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static JsonObject must(JsonObject o) {
        if (o == null) throw Req.fail("页面不存在");
        return o;
    }

    static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + J.esc(title) + "</title></head><body><h2>" + J.esc(title) + "</h2>" + body + "</body></html>";
    }

    static List<JsonObject> resumes(State st, long perId) {
        return st.all("resumes", "perAccountId", perId);
    }

    /** The master resume of a job seeker (the first one when none is marked), or null. */
    static JsonObject master(State st, long perId) {
        List<JsonObject> l = resumes(st, perId);
        for (JsonObject x : l) if (J.b(x, "master")) return x;
        return l.isEmpty() ? null : l.get(0);
    }

    /** One of the signed-in job seeker's resumes. */
    static JsonObject resume(Req r, String resumeId) {
        for (JsonObject x : resumes(r.st, r.perId())) if (J.s(x, "resumeId").equals(resumeId.trim())) return x;
        throw Req.fail("简历不存在");
    }

    /** A resume by one of its sub-resume ids (or its own id); mine = only the signed-in job seeker's. */
    static JsonObject bySub(Req r, String subId, boolean mine) {
        for (JsonObject x : mine ? resumes(r.st, r.perId()) : r.st.t("resumes")) {
            if (subId.equals(J.s(x, "cnSubResumeId")) || subId.equals(J.s(x, "enSubResumeId")) || subId.equals(J.s(x, "resumeId"))) return x;
        }
        throw Req.fail("简历不存在");
    }

    /** The Chinese or English part of a resume, by sub id or langType (1 = English). */
    static JsonObject sub(JsonObject res, String subId, String langType) {
        boolean en = subId.equals(J.s(res, "enSubResumeId")) && !subId.isEmpty() || "1".equals(langType);
        return J.obj(res, en ? "en" : "cn");
    }

    static boolean hasEn(JsonObject res) {
        return !J.s(J.obj(J.obj(res, "en"), "base"), "name").isEmpty();
    }

    static JsonObject create(State st, JsonObject p, String name) {
        JsonObject res = st.add("resumes", "resumeId", J.o("perAccountId", J.n(p, "perAccountId"), "resumeName", name,
                "master", master(st, J.n(p, "perAccountId")) == null, "resumeStatus", 0, "langSetup", 0, "relationFlag", 0, "photoFlag", 1,
                "updateDate", State.now()));
        res.addProperty("cnSubResumeId", String.valueOf(st.id()));
        res.addProperty("enSubResumeId", String.valueOf(st.id()));
        res.addProperty("cardId", "card" + J.s(res, "resumeId"));
        res.add("cn", J.o("base", J.o("name", J.s(p, "perName"), "mobile", J.s(p, "mobile"), "email", J.s(p, "email"))));
        res.add("en", new JsonObject());
        return res;
    }

    /**
     * The resume assistant's advice: status rows (1 = the resume is secret → privacy settings, 2 = not refreshed for 7
     * days → refresh, 3 = nothing applied for yet → jobs that fit the intention) and the sections still to fill in.
     */
    static JsonObject tips(State st, JsonObject p, JsonObject res) {
        JsonObject cn = J.obj(res, "cn"), apply = J.obj(cn, "apply"), check = J.obj(J.obj(J.obj(st.dics, "resumeEditor"), "checkTip"), "cn");
        List<String> funs = new ArrayList<>(), funNames = new ArrayList<>(), locs = new ArrayList<>(), locNames = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            if (!J.s(apply, "jobFunction" + i).isEmpty()) {
                funs.add(J.s(apply, "jobFunction" + i));
                funNames.add(st.name("jobFun", J.s(apply, "jobFunction" + i)));
            }
            if (!J.s(apply, "jobLocPC" + i).isEmpty()) {
                locs.add(J.s(apply, "jobLocPC" + i));
                locNames.add(st.name("area", J.s(apply, "jobLocPC" + i)));
            }
        }
        List<JsonObject> status = new ArrayList<>();
        if (J.n(res, "resumeStatus") == 1) status.add(J.o("redirectCode", 1, "tip", "简历处于保密状态，企业无法搜索到您"));
        if (J.s(p, "lastRefresh").compareTo(State.plusDays(-7)) < 0) status.add(J.o("redirectCode", 2, "tip", "简历已超过7天未刷新，刷新后排名更靠前"));
        if (!funs.isEmpty() && st.all("applications", "perAccountId", J.n(p, "perAccountId")).isEmpty()) {
            status.add(J.o("redirectCode", 3, "tip", "您还没有投递过简历，去看看符合求职意向的职位：" + String.join("、", funNames)));
        }
        List<String> base = new ArrayList<>(), work = new ArrayList<>(), edu = new ArrayList<>();
        if (!filled(cn, "base")) base.add("基本资料不完整");
        if (!filled(cn, "apply")) base.add("求职意向不完整");
        if (!filled(cn, "self")) base.add("自我评价未填写");
        if (!filled(cn, "work")) work.add(J.s(check, "work"));
        if (!filled(cn, "education")) edu.add(J.s(check, "education"));
        int n = status.size() + base.size() + work.size() + edu.size();
        return J.o("tips", J.o("resumeStatus", status, "base", base, "work", work, "education", edu),
                "resumeTipsNum", String.valueOf(n), "jobFun", String.join(",", funs), "jobFunDesc", String.join(",", funNames),
                "jobLocIds", String.join(",", locs), "jobLocDesc", String.join(",", locNames));
    }

    static boolean filled(JsonObject sub, String module) {
        JsonElement e = sub.get(module);
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonArray()) return e.getAsJsonArray().size() > 0;
        JsonObject o = e.getAsJsonObject();
        String key = "base".equals(module) ? "name" : "apply".equals(module) ? "jobFunction1" : "self".equals(module) ? "careerDirection"
                : "ability".equals(module) ? "strengths" : "school".equals(module) ? "course" : "content";
        return !J.s(o, key).isEmpty();
    }

    static int percent(JsonObject sub) {
        int p = 0;
        String[] mods = {"base", "apply", "work", "education", "self"};
        int[] weights = {30, 20, 20, 20, 10};
        for (int i = 0; i < mods.length; i++) if (filled(sub, mods[i])) p += weights[i];
        return p;
    }

    static Object home(Req r) {
        JsonObject p = r.per();
        // a job seeker always has a resume: a new account gets its first one here, as masterResumeId does
        if (resumes(r.st, r.perId()).isEmpty()) create(r.st, p, "我的简历");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject res : resumes(r.st, r.perId())) {
            JsonObject cn = J.obj(res, "cn");
            int tips = (int) J.n(tips(r.st, p, res), "resumeTipsNum");
            l.add(J.o("resumeId", J.n(res, "resumeId"), "resumeName", J.s(res, "resumeName"), "isMaster", J.b(res, "master"),
                    "isSecret", J.n(res, "resumeStatus") == 1, "isContactOpen", J.n(res, "relationFlag") == 0, "languageSetting", J.n(res, "langSetup"),
                    "openQuickDispatch", J.n(p, "cvFlag") == 1 && J.n(p, "fastResumeId") == J.n(res, "resumeId"),
                    "baseComplete", filled(cn, "base"), "findingJobComplete", filled(cn, "apply"), "experienceComplete", filled(cn, "work"),
                    "educationComplete", filled(cn, "education"), "auditUnpassed", false, "cnResumeFinishedPercent", percent(cn),
                    "enResumeFinishedPercent", percent(J.obj(res, "en")), "cnDisableReason", "", "enDisableReason", "", "disableReasonHtml", "",
                    "cnSubResumeId", J.s(res, "cnSubResumeId"), "enSubResumeId", J.s(res, "enSubResumeId"), "resumeCardId", J.s(res, "cardId"),
                    "wxAppShareUrl", r.srv.url() + "/touch/person/resume/resumeCard.uhtml?m.id=" + J.s(res, "cardId"),
                    "canWeChatShare", true, "canEmailShare", true, "resumeTipsNum", tips));
        }
        JsonArray black = J.arr(p, "blacklist");
        return J.o("name", J.s(p, "perName"), "photo", J.s(p, "photo"), "mobile", J.s(p, "mobile"), "isVerifiedPhone", J.b(p, "mobileVerify"),
                "isApplyDisable", false, "wxAppId", "", "shieldCompanyCount", black.size(), "shieldCompany", black, "resumes", l);
    }

    /** The label of a choice: sex is sent as 1/2, marriage as its position in the editor's list. */
    static String label(State st, String kind, String index) {
        JsonArray l = J.arr(J.obj(J.obj(st.dics, "resumeEditor"), kind), "cn");
        int i = (int) J.num(index, -1) - ("sex".equals(kind) ? 1 : 0);
        return i >= 0 && i < l.size() ? l.get(i).getAsString() : "";
    }

    static String joined(State st, JsonObject o, String prefix, String kind) {
        List<String> l = new ArrayList<>();
        for (int i = 1; i <= 5; i++) if (!J.s(o, prefix + i).isEmpty()) l.add(kind == null ? J.s(o, prefix + i) : st.name(kind, J.s(o, prefix + i)));
        return String.join(",", l);
    }

    /** The text members of each resume part, "" until the job seeker fills them in. */
    static final String[][] FIELDS = {{"base", "name,sex,birthday,height,marriage,degree,memberClass,workBeginDate,address,locationPC,hometownPC,"
            + "mobile,email,qq,imNum,imType,photo"}, {"school", "course,practice"}, {"self", "careerDirection,award"}, {"train", "content"},
            {"project", "content"}, {"ability", "strengths,computerAbility,computerSkills,techTitle"}};

    /** A copy of one resume part with every member it has in FIELDS. */
    static JsonObject part(JsonObject sub, String module) {
        JsonObject c = J.obj(sub, module).deepCopy();
        for (String[] f : FIELDS) {
            if (!f[0].equals(module)) continue;
            for (String k : f[1].split(",")) if (!c.has(k) || c.get(k).isJsonNull()) c.addProperty(k, "");
        }
        return c;
    }

    /** A resume part in the shape the resume screens read, with names looked up from the dictionaries. */
    static JsonObject detailOf(State st, JsonObject res, JsonObject sub, String photoDir) {
        JsonObject base = part(sub, "base"), apply = J.obj(sub, "apply");
        JsonObject p = st.find("persons", "perAccountId", J.n(res, "perAccountId"));
        String birth = J.s(base, "birthday"), begin = J.s(base, "workBeginDate");
        int year = Integer.parseInt(State.today().substring(0, 4));
        base.addProperty("age", birth.length() >= 4 ? String.valueOf(year - J.num(birth.substring(0, 4), year)) : "");
        base.addProperty("workingExperience", begin.length() >= 4 ? (year - J.num(begin.substring(0, 4), year)) + "年" : "");
        base.addProperty("sexName", label(st, "sex", J.s(base, "sex")));
        base.addProperty("marriageName", label(st, "marriage", J.s(base, "marriage")));
        base.addProperty("degreeName", st.degree(J.s(base, "degree")));
        base.addProperty("highestDegreeId", J.n(base, "degree"));
        base.addProperty("locationPCName", st.name("area", J.s(base, "locationPC")));
        base.addProperty("hometownPCName", st.name("area", J.s(base, "hometownPC")));
        base.addProperty("emailVerify", J.b(p, "emailVerify") ? 1 : 0);
        base.addProperty("mobileVerify", J.b(p, "mobileVerify") ? 1 : 0);
        base.addProperty("perPhotoPath", J.s(base, "photo").isEmpty() ? "" : photoDir);
        base.addProperty("photoFlag", J.s(res, "photoFlag"));
        JsonObject a = J.o("salary", J.s(apply, "salary"), "salaryNegotiable", J.s(apply, "salaryNegotiable"),
                "otherRequirement", J.s(apply, "otherRequirement"), "checkinDesc", J.s(J.obj(J.obj(J.obj(st.dics, "resumeEditor"), "start"), "cn"), J.s(apply, "checkinDate")));
        a.add("jobFunction", J.a(JobActions.list(joined(st, apply, "jobFunction", null))));
        a.add("jobFunName", J.a(JobActions.list(joined(st, apply, "jobFunction", "jobFun"))));
        a.add("jobLocPC", J.a(JobActions.list(joined(st, apply, "jobLocPC", null))));
        a.add("jobLocPCName", J.a(JobActions.list(joined(st, apply, "jobLocPC", "area"))));
        List<String> seeking = new ArrayList<>();
        for (int i = 1; i <= 3; i++) if (!J.s(apply, "jobSeeking" + i).isEmpty()) seeking.add(J.s(apply, "jobSeeking" + i));
        a.add("jobSeeking", J.a(seeking));
        JsonArray edu = J.arr(sub, "education").deepCopy();
        for (JsonObject e : J.list(edu)) e.addProperty("degreeName", st.degree(J.s(e, "degreeID")));
        JsonArray lang = J.arr(sub, "language").deepCopy();
        for (JsonObject l : J.list(lang)) {
            String kind = "3".equals(J.s(l, "languageType")) ? "dialect" : "foreignLang";
            l.addProperty("languageName", J.s(J.obj(J.obj(J.obj(st.dics, "resumeEditor"), kind), "cn"), J.s(l, "languageId")));
        }
        JsonObject check = new JsonObject();
        for (String m : new String[]{"ability", "education", "language", "certificate", "base", "apply", "work"}) check.addProperty(m, filled(sub, m));
        return J.o("base", base, "apply", a, "education", edu, "language", lang, "work", J.arr(sub, "work").deepCopy(),
                "certificate", J.arr(sub, "certificate").deepCopy(), "school", part(sub, "school"), "self", part(sub, "self"),
                "train", part(sub, "train"), "project", part(sub, "project"), "ability", part(sub, "ability"),
                "checkResume", check, "updateDate", J.s(res, "updateDate"));
    }

    static Object detail(Req r) {
        JsonObject res = r.n("resumeId") > 0 ? resume(r, r.s("resumeId")) : bySub(r, r.s("subResumeId"), true);
        return detailOf(r.st, res, sub(res, r.s("subResumeId"), r.s("langType")), r.srv.url() + "/files/");
    }

    /** The card sent into a chat (custom message uri "/co/per-resume/summary-card"). */
    static JsonObject card(State st, JsonObject res, String subId) {
        JsonObject cn = J.obj(res, "cn"), base = J.obj(cn, "base");
        List<JsonObject> work = J.list(J.arr(cn, "work"));
        String begin = J.s(base, "workBeginDate");
        int years = begin.length() >= 4 ? Integer.parseInt(State.today().substring(0, 4)) - (int) J.num(begin.substring(0, 4), 0) : 0;
        return J.o("uri", "/co/per-resume/summary-card", "cardType", 3, "name", J.s(base, "name"), "resumeId", J.n(res, "resumeId"),
                "subResumeId", subId.isEmpty() ? J.s(res, "cnSubResumeId") : subId, "enResumeId", J.s(res, "enSubResumeId"),
                "tags", JobActions.list(st.degree(J.s(base, "degree")) + "," + (years > 0 ? years + "年经验" : "") + ","
                        + st.name("area", J.s(base, "locationPC"))),
                "workDesc", work.isEmpty() ? "" : J.s(work.get(0), "comName") + " · " + J.s(work.get(0), "position"),
                "durationDesc", work.isEmpty() ? "" : J.s(work.get(0), "beginDate") + "-" + J.s(work.get(0), "endDate"),
                "appliedPosition", "", "appliedDate", "");
    }

    /** Saves one resume module sent as a form field named after it (JSON object, or JSON array of items upserted by id). */
    static Object edit(Req r) {
        JsonObject res = r.q("resumeId").isEmpty() || "0".equals(r.q("resumeId")) ? bySub(r, r.q("subResumeId"), true) : resume(r, r.q("resumeId"));
        JsonObject sub = sub(res, r.q("subResumeId"), r.q("langType"));
        String module = null;
        for (String m : MODULES) if (r.form.containsKey(m)) module = m;
        if (module == null) return J.o("success", false, "msg", "没有要保存的内容");
        JsonElement v = J.parse(r.form.get(module));
        if (v.isJsonObject()) {
            // a module's form replaces it; base keeps what other endpoints set there (the photo)
            JsonObject old = "base".equals(module) ? J.obj(sub, module) : new JsonObject();
            for (String k : v.getAsJsonObject().keySet()) old.add(k, v.getAsJsonObject().get(k));
            sub.add(module, old);
            if ("base".equals(module) && sub == J.obj(res, "cn")) {
                JsonObject p = r.per();
                if (!J.s(old, "name").isEmpty()) p.addProperty("perName", J.s(old, "name"));
                if (!J.s(old, "locationPC").isEmpty()) p.addProperty("presentLocation", J.s(old, "locationPC"));
            }
        } else if (v.isJsonArray()) {
            // the language editor sends the whole list; the other lists send the one item edited
            JsonArray items = J.arr(sub, module);
            if ("language".equals(module)) sub.add(module, items = new JsonArray());
            for (JsonObject item : J.list(v.getAsJsonArray())) {
                if ("certificate".equals(module) && r.uploads.containsKey("upload_1")) {
                    State.Upload in = r.uploads.get("upload_1");
                    State.Upload u = r.st.store(in.name, in.type, in.data);
                    item.addProperty("cerFile", in.name);
                    item.addProperty("cerUrl", r.srv.url() + "/files/" + u.name);
                }
                String id = J.s(item, "id");
                boolean replaced = false;
                for (int i = 0; i < items.size() && !id.isEmpty(); i++) {
                    if (J.s(items.get(i).getAsJsonObject(), "id").equals(id)) {
                        items.set(i, item);
                        replaced = true;
                    }
                }
                if (!replaced) {
                    item.addProperty("id", String.valueOf(r.st.id()));
                    items.add(item);
                }
            }
        } else {
            return J.o("success", false, "msg", "数据格式错误");
        }
        res.addProperty("updateDate", State.now());
        return J.o("success", true, "msg", "保存成功");
    }

    /** The text members of a resume part that are filled in, two spaces apart. */
    static String texts(JsonObject part, String... keys) {
        List<String> l = new ArrayList<>();
        for (String k : keys) if (!J.s(part, k).trim().isEmpty()) l.add(J.s(part, k).trim());
        return String.join("  ", l);
    }

    static final String PHOTO = "照片：";

    /** The resume as text lines; lines starting with 【 are headings, the one starting with PHOTO the shown photo's address. */
    static List<String> lines(State st, JsonObject res, JsonObject sub) {
        JsonObject d = detailOf(st, res, sub, "");
        JsonObject b = J.obj(d, "base"), a = J.obj(d, "apply");
        List<String> l = new ArrayList<>();
        l.add("【" + J.s(b, "name") + "】");
        l.add(String.join(" | ", JobActions.list(J.s(b, "sexName") + "," + J.s(b, "age") + (J.s(b, "age").isEmpty() ? "" : "岁") + ","
                + J.s(b, "degreeName") + "," + J.s(b, "locationPCName") + "," + J.s(b, "workingExperience"))));
        if (J.n(res, "relationFlag") == 0) l.add(J.s(b, "mobile") + "  " + J.s(b, "email"));
        if (!J.s(b, "photo").isEmpty() && J.n(b, "photoFlag") == 1) l.add(PHOTO + J.s(st.find("persons", "perAccountId", J.n(res, "perAccountId")), "photo"));
        l.add("【求职意向】");
        l.add(String.join("、", J.strs(J.arr(a, "jobFunName"))) + "  " + String.join("、", J.strs(J.arr(a, "jobLocPCName"))) + "  " + J.s(a, "salary"));
        l.add("【工作经历】");
        for (JsonObject w : J.list(J.arr(d, "work"))) {
            l.add(J.s(w, "beginDate") + " - " + J.s(w, "endDate") + "  " + J.s(w, "comName") + "  " + J.s(w, "position"));
            if (!J.s(w, "workDesc").isEmpty()) l.add(J.s(w, "workDesc"));
        }
        l.add("【教育经历】");
        for (JsonObject e : J.list(J.arr(d, "education"))) {
            l.add(J.s(e, "beginDate") + " - " + J.s(e, "endDate") + "  " + J.s(e, "school") + "  " + J.s(e, "speciality") + "  " + J.s(e, "degreeName"));
        }
        l.add("【项目经验】");
        l.add(J.s(J.obj(d, "project"), "content"));
        l.add("【培训经历】");
        l.add(J.s(J.obj(d, "train"), "content"));
        l.add("【在校情况】");
        l.add(texts(J.obj(d, "school"), "course", "practice"));
        l.add("【语言能力】");
        for (JsonObject x : J.list(J.arr(d, "language"))) l.add(J.s(x, "name") + "  " + J.s(x, "desc"));
        l.add("【专业技能】");
        l.add(texts(J.obj(d, "ability"), "strengths", "computerSkills", "techTitle"));
        l.add("【自我评价】");
        l.add(J.s(J.obj(d, "self"), "careerDirection"));
        l.add("【附件】");
        for (JsonObject x : J.list(J.arr(d, "certificate"))) l.add(J.s(x, "cerName") + "  " + J.s(x, "cerUrl"));
        l.add("更新时间：" + J.s(res, "updateDate"));
        return l;
    }

    static String resumeHtml(State st, JsonObject res, JsonObject sub) {
        StringBuilder h = new StringBuilder();
        for (String line : lines(st, res, sub)) {
            h.append(line.startsWith("【") ? "<h3>" + J.esc(line.substring(1, line.length() - 1)) + "</h3>"
                    : line.startsWith(PHOTO) ? "<p><img src=\"" + J.esc(line.substring(PHOTO.length())) + "\" alt=\"照片\"/></p>" : "<p>" + J.esc(line) + "</p>");
        }
        return html(J.s(res, "resumeName"), h.toString());
    }

    /** The resume pages (preview, sub-resume, card, module, security) by whatever ids the page URL carries. */
    static Object page(Req r) {
        String sub = r.q("subResumeId").isEmpty() ? r.q("m.subResumeId") : r.q("subResumeId");
        String id = r.q("resumeId").isEmpty() ? r.q("m.resumeId") : r.q("resumeId");
        String card = r.q("m.id");
        JsonObject res = null;
        for (JsonObject x : r.st.t("resumes")) {
            if (!id.isEmpty() && id.equals(J.s(x, "resumeId")) || !sub.isEmpty() && (sub.equals(J.s(x, "cnSubResumeId")) || sub.equals(J.s(x, "enSubResumeId")))
                    || !card.isEmpty() && card.equals(J.s(x, "cardId"))) res = x;
        }
        if (res == null) return html("简历", "<p>简历不存在或已删除。</p>");
        if (r.path.endsWith("securitySetup.uhtml")) {
            return html("隐私设置", "<p>" + J.esc(J.s(res, "resumeName")) + "：" + (J.n(res, "resumeStatus") == 1 ? "保密" : "公开")
                    + "，联系方式" + (J.n(res, "relationFlag") == 0 ? "公开" : "隐藏") + "</p>");
        }
        String lang = r.q("langType").isEmpty() ? r.q("lang") : r.q("langType");
        return resumeHtml(r.st, res, sub(res, sub, lang.isEmpty() ? r.q("m.langType") : lang));
    }

    /** The resume as a PDF (Chinese text in the standard STSong-Light font) or as a Word-readable HTML .doc. */
    static Object export(Req r, boolean pdf) {
        JsonObject res = r.n("resumeId") > 0 || J.num(r.q("resumeId"), 0) > 0 ? resume(r, r.q("resumeId")) : bySub(r, r.q("subResumeId"), true);
        JsonObject sub = sub(res, r.q("subResumeId"), r.q("langType"));
        r.fileName = "resume" + J.s(res, "resumeId") + (pdf ? ".pdf" : ".doc");
        r.type = pdf ? "application/pdf" : "application/msword";
        return pdf ? pdf(lines(r.st, res, sub)) : resumeHtml(r.st, res, sub).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] pdf(List<String> lines) {
        List<String> objs = new ArrayList<>();
        objs.add("<</Type/Catalog/Pages 2 0 R>>");
        objs.add("");
        objs.add("<</Type/Font/Subtype/Type0/BaseFont/STSong-Light/Encoding/UniGB-UCS2-H/DescendantFonts[4 0 R]>>");
        objs.add("<</Type/Font/Subtype/CIDFontType0/BaseFont/STSong-Light/CIDSystemInfo<</Registry(Adobe)/Ordering(GB1)/Supplement 2>>/FontDescriptor 5 0 R>>");
        objs.add("<</Type/FontDescriptor/FontName/STSong-Light/Flags 6/FontBBox[-25 -254 1000 880]/ItalicAngle 0/Ascent 880/Descent -120/CapHeight 880/StemV 93>>");
        List<String> kids = new ArrayList<>();
        for (int from = 0; from < lines.size(); from += 45) {
            StringBuilder c = new StringBuilder("BT /F1 12 Tf 50 800 Td 17 TL");
            for (String line : lines.subList(from, Math.min(lines.size(), from + 45))) {
                c.append(" <");
                for (char ch : line.toCharArray()) c.append(String.format("%04X", (int) ch));
                c.append("> Tj T*");
            }
            c.append(" ET");
            objs.add("<</Length " + c.length() + ">>\nstream\n" + c + "\nendstream");
            objs.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 3 0 R>>>>/Contents " + objs.size() + " 0 R>>");
            kids.add(objs.size() + " 0 R");
        }
        objs.set(1, "<</Type/Pages/Kids[" + String.join(" ", kids) + "]/Count " + kids.size() + ">>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<</Size ").append(objs.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Digits 0-9 as 3x5 pixel patterns, so the captcha is drawn without any font. */
    static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A new 4-digit captcha for the session (checked by outSendResume), drawn as a PNG. */
    static Object captcha(Req r) throws Exception {
        String code = String.valueOf(1000 + (int) (r.st.id() * 7907 % 9000));
        r.session().captcha = code;
        BufferedImage img = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) for (int y = 0; y < 36; y++) img.setRGB(x, y, 0xFFFFFF);
        for (int i = 0; i < 4; i++) {
            String pat = DIGITS[code.charAt(i) - '0'];
            for (int px = 0; px < 15; px++) {
                if (pat.charAt(px) != '1') continue;
                for (int dx = 0; dx < 5; dx++) for (int dy = 0; dy < 5; dy++) img.setRGB(12 + i * 22 + px % 3 * 5 + dx, 6 + px / 3 * 5 + dy, 0x333333);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        r.type = "image/png";
        return out.toByteArray();
    }
}
