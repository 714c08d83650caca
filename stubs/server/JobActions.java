/*
 * Part of the backend stand-in server (see StandInServer): what a job seeker browses — packages "/search"
 * (position search, paging by ids, suggestions), "/position" (job and company pages), "/position/recommend" (feeds,
 * subscription, nearby) and "/mobile/im/commposstats" (quick-chat positions); also the job/company HTML and the
 * shared texts of a position (salary, place, experience).
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class JobActions {

    private JobActions() {
    }

    static void register(StandInServer s) {
        s.on("/search", "posSearch", JobActions::search);
        s.on("/search", "searchNextPage", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (Long id : J.ids(r.body, "posIds")) {
                JsonObject p = r.st.find("positions", "posId", id);
                if (p != null) l.add(card(r, p));
            }
            return J.o("posList", l);
        });
        s.on("/search", "suggestion", r -> {
            Set<String> words = new LinkedHashSet<>();
            String kw = r.s("keyword").trim().toLowerCase();
            if (kw.isEmpty()) words.addAll(J.strs(J.arr(r.st.meta, "hotWords")));
            for (JsonObject p : open(r.st)) {
                for (String w : new String[]{J.s(p, "posName"), comName(r.st, p)}) if (!kw.isEmpty() && w.toLowerCase().contains(kw)) words.add(w);
            }
            List<String> l = new ArrayList<>(words).subList(0, Math.min(10, words.size()));
            return J.o("keywords", l, "count", l.size());
        });
        s.on("/position", "posDetailV5", JobActions::detail);
        s.on("/position", "comDetailV5", r -> {
            JsonObject c = r.st.find("companies", "comId", r.n("comId"));
            if (c == null) throw Req.fail("企业不存在");
            return J.o("comName", J.s(c, "comName"), "address", J.s(c, "address"), "latitude", J.s(c, "latitude"),
                    "longitude", J.s(c, "longitude"), "html", companyHtml(r.st, c, true));
        });
        s.on("/position/recommend", "recommendPos4Person", r -> feed(r, matching(r, null), 1));
        s.on("/position/recommend", "recommLatestPos4Person", r -> feed(r, open(r.st), 2));
        s.on("/position/recommend", "emergencyPos", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : open(r.st)) if (J.b(p, "isEmergency")) l.add(p);
            return feed(r, l, 3);
        });
        s.on("/position/recommend", "subscribeSearch", JobActions::subscribe);
        s.on("/position/recommend", "modifySubscribeSetting", r -> {
            JsonObject sub = J.obj(r.per(), "subscribe");
            J.put(sub, r.body, "resumeId", "subResumeId", "jobFuns", "jobLocs", "callings", "salary", "negotiable", "jobSeeking", "otherReq");
            sub.addProperty("switch", true);
            r.msg = "订阅设置已保存";
            return null;
        });
        s.on("/position/recommend", "subscribeSwitch", r -> {
            J.obj(r.per(), "subscribe").addProperty("switch", r.b("switch"));
            r.msg = r.b("switch") ? "已开启职位订阅" : "已关闭职位订阅";
            return null;
        });
        s.on("/position/recommend", "getNearbyCfg", r -> {
            JsonObject c = J.obj(r.per(), "nearby").deepCopy();
            for (int i = 1; i <= 5; i++) c.addProperty("jobFunDesc" + i, r.st.name("jobFun", J.s(c, "jobFunction" + i)));
            c.addProperty("perAccountId", r.perId());
            return c;
        });
        s.on("/position/recommend", "saveNearbyCfg", r -> {
            JsonObject c = J.obj(r.per(), "nearby");
            for (String k : new String[]{"radius", "reqWorkYear1", "reqWorkYear2", "reqDegreeId1", "reqDegreeId2", "jobFunction1",
                    "jobFunction2", "jobFunction3", "jobFunction4", "jobFunction5"}) {
                if (r.body.has(k)) c.addProperty(k, J.num(r.s(k), 0));
            }
            if (r.body.has("sortBy")) c.addProperty("sortBy", r.s("sortBy"));
            r.msg = "保存成功";
            return null;
        });
        s.on("/position/recommend", "isNearBy", r -> {
            String city = r.s("city").replaceAll("[市省]$", "");
            for (JsonObject a : r.st.dicAll("area")) if (!city.isEmpty() && J.s(a, "cn").startsWith(city)) return null;
            throw Req.fail("当前城市暂未开通附近职位");
        });
        s.on("/position/recommend", "nearbyPos", JobActions::nearby);
        s.on("/mobile/im/commposstats", "getQuickChatPos", r -> {
            List<JsonObject> all = open(r.st);
            int pageNo = r.i("pageNo", 1), size = 20;
            JsonObject per = r.perOrNull();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : CompanyActions.page(all, pageNo, size)) {
                int inits = r.st.all("convs", "posId", J.n(p, "posId")).size();
                rows.add(J.o("posId", J.n(p, "posId"), "posName", J.s(p, "posName"), "comId", J.n(p, "comId"), "comName", comName(r.st, p),
                        "brandLogoUrl", logo(r.st, p), "salaryDesc", salary(p), "jobLocationDesc", loc(r.st, p),
                        "reqWorkYearDesc", workYear(p), "reqDegreeDesc", r.st.degree(J.s(p, "reqDegreeId")), "emergencyPos", J.b(p, "isEmergency"),
                        "perApplied", per != null && applied(r.st, J.n(per, "perAccountId"), J.n(p, "posId")), "perInitCount", inits,
                        "comMinReplyIntervalSeconds", replySeconds(r.st, p), "comMinReplyIntervalDesc", replySeconds(r.st, p) / 60 + "分钟内回复"));
            }
            return J.o("quickChatPositions", rows, "cachedPosIds", ids(all), "page", J.o("totalRow", all.size(),
                    "firstRow", (pageNo - 1) * size, "pageNo", pageNo, "totalPage", CompanyActions.pages(all.size(), size), "pageSize", size));
        });
    }

    /** Positions open to job seekers, newest first. */
    static List<JsonObject> open(State st) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.t("positions")) if (J.n(p, "status") == 1) l.add(p);
        l.sort((a, b) -> J.s(b, "postDate").compareTo(J.s(a, "postDate")));
        return l;
    }

    static List<String> ids(List<JsonObject> l) {
        List<String> ids = new ArrayList<>();
        for (JsonObject p : l) ids.add(J.s(p, "posId"));
        return ids;
    }

    static boolean applied(State st, long perId, long posId) {
        for (JsonObject a : st.all("applications", "posId", posId)) if (J.n(a, "perAccountId") == perId) return true;
        return false;
    }

    static String comName(State st, JsonObject p) {
        return J.s(st.find("companies", "comId", J.n(p, "comId")), "comName");
    }

    /** How soon the position's company answers a chat, in seconds. */
    static long replySeconds(State st, JsonObject p) {
        return J.n(st.find("companies", "comId", J.n(p, "comId")), "minReplySeconds");
    }

    static String logo(State st, JsonObject p) {
        return J.s(st.find("companies", "comId", J.n(p, "comId")), "logoUrl");
    }

    static String salary(JsonObject p) {
        long lo = J.n(p, "salary"), hi = J.n(p, "salaryMax");
        return lo <= 0 ? "面议" : hi > lo ? lo + "-" + hi + "元/月" : lo + "元/月";
    }

    static String loc(State st, JsonObject p) {
        List<String> path = st.path("area", J.s(p, "jobLocationId"));
        if (path.size() >= 3) return st.name("area", path.get(1)) + "-" + st.name("area", path.get(0));
        return path.isEmpty() ? "" : st.name("area", path.get(0));
    }

    static String workYear(JsonObject p) {
        return J.n(p, "reqWorkYear") <= 0 ? "经验不限" : J.n(p, "reqWorkYear") + "年以上";
    }

    static String dateDesc(String date) {
        return date.startsWith(State.today()) ? "今天" : date.length() >= 10 ? date.substring(5, 10) : date;
    }

    /** One position in a job seeker's list (the union of the fields the feed, search and nearby lists read). */
    static JsonObject card(Req r, JsonObject p) {
        JsonObject per = r.perOrNull();
        String degree = r.st.degree(J.s(p, "reqDegreeId"));
        return J.o("posId", J.n(p, "posId"), "comId", J.n(p, "comId"), "posName", J.s(p, "posName"), "comName", comName(r.st, p),
                "postDate", J.s(p, "postDate"), "postDateDesc", dateDesc(J.s(p, "postDate")), "isEmergency", J.b(p, "isEmergency"),
                "applyed", per != null && applied(r.st, J.n(per, "perAccountId"), J.n(p, "posId")) ? 1 : 0, "brandLogoUrl", logo(r.st, p),
                "jobLoc", loc(r.st, p), "workYear", workYear(p), "degreeDesc", degree, "isBidding", 0, "isApplySearch", 0,
                "isHighSalary", J.n(p, "salary") >= 15000, "salary", salary(p), "salaryFormatDesc", salary(p),
                "desc", loc(r.st, p) + " | " + workYear(p) + " | " + degree, "address", J.s(p, "workLocation"), "condition", "");
    }

    static JsonObject paged(Req r, List<JsonObject> hits, String listKey) {
        return paged(r, hits, listKey, 20);
    }

    /** One page of cards; size is the client's pageSize, else defaultSize. */
    static JsonObject paged(Req r, List<JsonObject> hits, String listKey, int defaultSize) {
        int pageNo = r.i("pageNo", 1), size = r.i("pageSize", defaultSize);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : CompanyActions.page(hits, pageNo, size)) l.add(card(r, p));
        return J.o("pageNo", pageNo, "ttlCnt", hits.size(), "pageCnt", CompanyActions.pages(hits.size(), size), listKey, l,
                "cachePosIds", ids(hits), "searchPositionId", String.join(",", ids(hits)));
    }

    /** A job seeker feed: the feeds send no page size and page their cached ids by 10. */
    static Object feed(Req r, List<JsonObject> hits, int recordType) {
        JsonObject b = paged(r, hits, "posList", 10);
        b.addProperty("recordType", recordType);
        return b;
    }

    /** Whether a dictionary entry or any of its ancestors is among the wanted ids (empty = no filter). */
    static boolean in(State st, String kind, String id, List<String> wanted) {
        if (wanted.isEmpty()) return true;
        for (String x : st.path(kind, id)) if (wanted.contains(x)) return true;
        return false;
    }

    static List<String> list(String csv) {
        List<String> l = new ArrayList<>();
        for (String x : csv.split("[,;]")) if (!x.trim().isEmpty() && !"0".equals(x.trim()) && !"-1".equals(x.trim())) l.add(x.trim());
        return l;
    }

    /** Open positions by keyword (kwType 0 position, 1 company, else both), area, industry, job function and salary. */
    static Object search(Req r) {
        String kw = r.s("keyword").trim().toLowerCase();
        int kwType = r.i("kwType", 2);
        List<String> locs = list(r.s("jobLocIds").isEmpty() ? r.s("workLoc") : r.s("jobLocIds")), callings = list(r.s("calling")), funs = list(r.s("jobFun"));
        double salary = r.s("salary").matches("-?[0-9.]+") ? Double.parseDouble(r.s("salary")) : 0;
        if (salary > 0 && salary < 1000) salary *= 1000;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : open(r.st)) {
            String text = (kwType == 1 ? "" : J.s(p, "posName") + " " + J.s(p, "posDescription")) + " " + (kwType == 0 ? "" : comName(r.st, p));
            if (!kw.isEmpty() && !text.toLowerCase().contains(kw)) continue;
            if (!in(r.st, "area", J.s(p, "jobLocationId"), locs) || !in(r.st, "jobFun", J.s(p, "jobFunction"), funs)) continue;
            if (!in(r.st, "calling", J.s(p, "calling"), callings)) continue;
            if (salary > 0 && Math.max(J.n(p, "salary"), J.n(p, "salaryMax")) < salary) continue;
            hits.add(p);
        }
        JsonObject per = r.perOrNull();
        if (per != null && (r.b("newSearch") || r.i("pageNo", 1) == 1) && !(kw.isEmpty() && locs.isEmpty() && funs.isEmpty() && callings.isEmpty())) {
            List<String> names = new ArrayList<>();
            for (String a : locs) names.add(r.st.name("area", a));
            List<String> funNames = new ArrayList<>();
            for (String f : funs) funNames.add(r.st.name("jobFun", f));
            String name = kw.isEmpty() ? String.join(" ", funNames).trim() : r.s("keyword").trim();
            r.st.t("searchers").removeIf(h -> J.n(h, "perAccountId") == J.n(per, "perAccountId") && J.s(h, "searchName").equals(name));
            r.st.add("searchers", "refId", J.o("perAccountId", J.n(per, "perAccountId"), "searchName", name.isEmpty() ? "全部职位" : name,
                    "keyword", r.s("keyword").trim(), "keywordType", kwType, "jobLocIds", String.join(",", locs), "jobLocDesc", String.join(",", names),
                    "jobFunIds", String.join(",", funs), "jobFunDesc", String.join(",", funNames), "desc", String.join(" ", names),
                    "registerDate", State.now(), "queryRowCnt", hits.size(), "sortBy", r.s("orderBy"),
                    "degreeId1", r.i("degreeId1", 10), "degreeId2", r.i("degreeId2", 70), "workYear1", r.i("workyear1", -1),
                    "workYear2", r.i("workyear2", 11), "posPostDate", r.i("posPostDate", 366), "otherFlag", r.i("otherFlag", 3)));
        }
        return paged(r, hits, "posList");
    }

    /** Open positions fitting a subscription (job function, area, industry and salary) or, when sub is null, the master resume's intention; not yet applied. */
    static List<JsonObject> matching(Req r, JsonObject sub) {
        JsonObject per = r.perOrNull();
        List<String> funs = new ArrayList<>(), locs = new ArrayList<>(), callings = new ArrayList<>();
        if (sub != null) {
            funs = list(J.s(sub, "jobFuns"));
            locs = list(J.s(sub, "jobLocs"));
            callings = list(J.s(sub, "callings"));
        } else if (per != null) {
            JsonObject res = ResumeActions.master(r.st, J.n(per, "perAccountId"));
            JsonObject apply = res == null ? null : J.obj(J.obj(res, "cn"), "apply");
            for (int i = 1; apply != null && i <= 5; i++) {
                funs.addAll(list(J.s(apply, "jobFunction" + i)));
                locs.addAll(list(J.s(apply, "jobLocPC" + i)));
            }
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : open(r.st)) {
            if (per != null && applied(r.st, J.n(per, "perAccountId"), J.n(p, "posId"))) continue;
            boolean fun = in(r.st, "jobFun", J.s(p, "jobFunction"), funs), area = in(r.st, "area", J.s(p, "jobLocationId"), locs);
            if ((sub != null ? fun && area && pays(sub, p) : fun || area && funs.isEmpty()) && in(r.st, "calling", J.s(p, "calling"), callings)) l.add(p);
        }
        return l.isEmpty() && sub == null ? open(r.st) : l;
    }

    /** Whether a position meets a subscription's monthly salary (0 = any): its top pay reaches it, or it is negotiable and the subscriber accepts that. */
    static boolean pays(JsonObject sub, JsonObject p) {
        long want = J.n(sub, "salary");
        if (want <= 0) return true;
        return J.n(p, "salary") <= 0 ? J.b(sub, "negotiable") : Math.max(J.n(p, "salary"), J.n(p, "salaryMax")) >= want;
    }

    static Object subscribe(Req r) {
        JsonObject per = r.per(), sub = J.obj(per, "subscribe");
        JsonObject res = ResumeActions.master(r.st, J.n(per, "perAccountId"));
        boolean filled = !list(J.s(sub, "jobFuns")).isEmpty() || !list(J.s(sub, "jobLocs")).isEmpty();
        List<JsonObject> hits = J.b(sub, "switch") && filled ? matching(r, sub) : new ArrayList<JsonObject>();
        JsonObject b = paged(r, hits, "posList");
        b.remove("searchPositionId");
        b.add("setting", J.o("subscribeSwitch", J.b(sub, "switch"), "jobFunctions", list(J.s(sub, "jobFuns")), "jobLocations", list(J.s(sub, "jobLocs")),
                "callings", list(J.s(sub, "callings")), "salary", J.n(sub, "salary"), "negotiable", J.b(sub, "negotiable"),
                "jobSeeking", J.s(sub, "jobSeeking"), "otherReq", J.s(sub, "otherReq"), "resumeId", res == null ? 0 : J.n(res, "resumeId"),
                "subResumeId", res == null ? 0 : J.n(res, "cnSubResumeId")));
        b.addProperty("fillJobIntention", filled);
        b.addProperty("unReadIndex", 0);
        List<String> names = new ArrayList<>();
        for (String f : list(J.s(sub, "jobFuns"))) names.add(r.st.name("jobFun", f));
        for (String a : list(J.s(sub, "jobLocs"))) names.add(r.st.name("area", a));
        b.addProperty("conditions", String.join(" + ", names));
        r.msg = !filled ? "请先填写求职意向" : hits.isEmpty() ? "暂无符合订阅条件的职位" : "操作成功";
        return b;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Open positions whose company lies within radius km (as the settings screen shows it) of the given point, nearest first. */
    static Object nearby(Req r) {
        double lat = Double.parseDouble(r.s("latitude").isEmpty() ? "0" : r.s("latitude")), lon = Double.parseDouble(r.s("longitude").isEmpty() ? "0" : r.s("longitude"));
        double radius = J.num(r.s("radius"), 5) * 1000;
        List<JsonObject> hits = new ArrayList<>();
        List<Double> dist = new ArrayList<>();
        for (JsonObject p : open(r.st)) {
            JsonObject c = p.has("latitude") ? p : r.st.find("companies", "comId", J.n(p, "comId"));
            double d = distance(lat, lon, Double.parseDouble(J.s(c, "latitude")), Double.parseDouble(J.s(c, "longitude")));
            if (d <= radius) {
                int i = 0;
                while (i < dist.size() && dist.get(i) <= d) i++;
                hits.add(i, p);
                dist.add(i, d);
            }
        }
        JsonObject b = paged(r, hits, "posList");
        int from = (Math.max(1, r.i("pageNo", 1)) - 1) * r.i("pageSize", 20);
        for (JsonObject card : J.list(J.arr(b, "posList"))) {
            double d = dist.get(from++);
            card.addProperty("distance", d);
            card.addProperty("distanceDesc", d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000));
        }
        b.addProperty("recordType", 4);
        b.addProperty("isDefaultSetting", true);
        b.addProperty("condition", r.s("address"));
        return b;
    }

    static Object detail(Req r) {
        JsonObject p = r.st.find("positions", "posId", r.n("posId"));
        if (p == null || J.n(p, "status") != 1 && J.n(p, "status") != 4) throw Req.fail("该职位已下线");
        p.addProperty("hitCount", J.n(p, "hitCount") + 1);
        JsonObject per = r.perOrNull();
        if (per != null) {
            r.st.t("views").removeIf(v -> J.n(v, "perAccountId") == J.n(per, "perAccountId") && J.n(v, "posId") == J.n(p, "posId"));
            r.st.t("views").add(J.o("perAccountId", J.n(per, "perAccountId"), "posId", J.n(p, "posId"), "recordDate", State.now()));
        }
        return detailOf(r, p);
    }

    /** The job page reply, with the company's other open positions the job seeker has not applied to. */
    static JsonObject detailOf(Req r, JsonObject p) {
        JsonObject per = r.perOrNull(), c = r.st.find("companies", "comId", J.n(p, "comId"));
        List<JsonObject> again = new ArrayList<>();
        for (JsonObject o : open(r.st)) {
            if (J.n(o, "comId") != J.n(p, "comId") || o == p || per != null && applied(r.st, J.n(per, "perAccountId"), J.n(o, "posId"))) continue;
            again.add(J.o("posId", J.s(o, "posId"), "posName", J.s(o, "posName"), "comName", J.s(c, "comName"), "salaryDesc", salary(o),
                    "jobLocation", loc(r.st, o), "regDegree", r.st.degree(J.s(o, "reqDegreeId")), "reqWorkyear", workYear(o)));
        }
        String url = r.srv.url() + "/touch/position/detail.jsp?posId=" + J.s(p, "posId");
        return J.o("posId", J.n(p, "posId"), "posName", J.s(p, "posName"), "comId", J.n(p, "comId"), "comName", J.s(c, "comName"),
                "comLogoUrl", J.s(c, "logoUrl"), "salaryDesc", salary(p), "jobLoc", loc(r.st, p), "address", J.s(p, "workLocation"),
                "latitude", J.s(c, "latitude"), "longitude", J.s(c, "longitude"), "html", posHtml(r.st, p, per), "posDetailUrl", url,
                "posWxAppShareUrl", url, "wxAppId", "", "cachePosIds", Collections.emptyList(), "applyRecommend", again);
    }

    /** The job page; for a job seeker it carries the app's link hooks (apply, add/remove favourite, chat, tel:, comDetail, share, openMap, return);
     *  an applied job keeps its apply link (the app asks before applying again, code 15). */
    static String posHtml(State st, JsonObject p, JsonObject per) {
        JsonObject c = st.find("companies", "comId", J.n(p, "comId"));
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(J.esc(J.s(p, "posName"))).append("</title></head><body>");
        h.append("<h2>").append(J.esc(J.s(p, "posName"))).append("</h2><p>").append(J.esc(salary(p))).append("</p><p>")
                .append(J.esc(loc(st, p) + " | " + workYear(p) + " | " + st.degree(J.s(p, "reqDegreeId")) + " | 招" + J.s(p, "candidatesNum") + "人"))
                .append("</p><p>").append(J.esc(J.s(p, "benefitTags"))).append("</p><h3>职位描述</h3><p>").append(J.esc(J.s(p, "posDescription")))
                .append("</p><h3>工作地点</h3><p>").append(J.esc(J.s(p, "workLocation"))).append(" <a href=\"app://job/openMap\">地图</a> <a href=\"app://job/map\">查看地图</a></p>")
                .append("<h3>公司</h3><p><a href=\"app://job/comDetail\">").append(J.esc(J.s(c, "comName"))).append("</a></p>");
        if (per != null) {
            boolean fav = st.find("favorites", "key", J.n(per, "perAccountId") + "-" + J.s(p, "posId")) != null;
            boolean done = applied(st, J.n(per, "perAccountId"), J.n(p, "posId"));
            h.append("<p><a href=\"app://job/").append(fav ? "remove\">取消收藏" : "add\">收藏").append("</a> ")
                    .append(done ? "<span>已投递</span> <a href=\"app://job/apply\">再次投递</a>" : "<a href=\"app://job/apply\">投递简历</a>")
                    .append(" <a href=\"app://job/chat\">立即沟通</a></p><p>联系人：").append(J.esc(J.s(p, "contactPerson")))
                    .append(" <a href=\"tel:").append(J.esc(J.s(p, "mobile"))).append("\">").append(J.esc(J.s(p, "mobile"))).append("</a></p>");
        } else {
            h.append("<p><a href=\"app://job/login\">登录后投递</a></p>");
        }
        return h.append("<p><a href=\"app://job/share\">分享</a> <a href=\"app://job/return\">返回</a></p></body></html>").toString();
    }

    /** The company page with its open positions (links "/position?id=..&index=.." as the company home screen expects). */
    static String companyHtml(State st, JsonObject c, boolean person) {
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(J.esc(J.s(c, "comName"))).append("</title></head><body>");
        h.append("<h2>").append(J.esc(J.s(c, "comName"))).append("</h2><p>")
                .append(J.esc(st.name("calling", J.s(c, "calling")) + " | " + J.s(c, "employeeNumber"))).append("</p><p>")
                .append(J.esc(J.s(c, "companyIntroduction"))).append("</p><p>").append(J.esc(J.s(c, "address")))
                .append(person ? " <a href=\"app://company/openMap\">地图</a>" : " <a href=\"app://company/map\">地图</a>").append("</p><h3>在招职位</h3><ul>");
        int i = 0;
        for (JsonObject p : open(st)) {
            if (J.n(p, "comId") != J.n(c, "comId")) continue;
            h.append("<li><a href=\"/position?id=").append(J.s(p, "posId")).append("&index=").append(i++).append("\">")
                    .append(J.esc(J.s(p, "posName"))).append("</a> ").append(J.esc(salary(p))).append("</li>");
        }
        return h.append("</ul></body></html>").toString();
    }
}
