package com.syvaria.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvaria.testing.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.J;

/** Keyword entry, search results with their filters and paging, and the industry / job function / area pickers. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** From the 职位 tab's search bar: type a keyword and search. */
    private static void search(AppDriver d, String keyword) {
        d.tap("搜索职位/公司");
        d.type("et_person_search_search", keyword);
        d.tapId("view_searchvalue_person");
    }

    @Test
    public void keywordEntryWithHotWordsSuggestionsAndSavedSearches() {
        AppDriver d = Seeker.loggedIn();
        d.tap("搜索职位/公司");
        Seeker.has(d.texts(), "热门推荐 | Java开发 | Android开发 | 销售代表 | 行政助理 | 物流", "搜索器（0)");
        d.type("et_person_search_search", "Java");
        d.settle();
        Seeker.has(d.texts(), "Java开发工程师");
        d.tap("Java开发工程师");
        Seeker.has(d.texts(), "Java开发工程师 | 12000-18000元/月 | 灵犀软件有限公司");

        // the next time: the keyword in the history, the search saved on the server
        d.current().onBackPressed();
        d.settle();
        d.tap("搜索职位/公司");
        Seeker.has(d.texts(), "搜索历史 | 清空 | Java开发工程师（全文）", "搜索器（1)");
        d.tap("物流");
        Seeker.has(d.texts(), "物流调度员 | 5000-7000元/月 | 港湾物流有限公司");
    }

    @Test
    public void resultsPageAndFilterBySalary() {
        AppDriver d = Seeker.start();
        search(d, "有限公司");
        // 22 jobs, 20 a page (+ the footer row)
        assertEquals(21, Seeker.rows(d, "easyrecyc_searchresultperson"));
        assertEquals(23, Seeker.scrollToEnd(d, "easyrecyc_searchresultperson"));

        d.tap("职位月薪");
        d.tap("10-15K");
        // the jobs paying up to 10000 or more
        assertEquals(5, Seeker.rows(d, "easyrecyc_searchresultperson"));
        Seeker.has(d.texts(), "10-15K", "Java开发工程师", "Android开发工程师", "测试工程师");
    }

    @Test
    public void clearingTheAreaAfterPagingShowsTheFirstPage() {
        AppDriver d = Seeker.start();
        search(d, "有限公司");
        assertEquals(23, Seeker.scrollToEnd(d, "easyrecyc_searchresultperson"));
        d.tap("工作地区");
        d.tapId("tv_popareagz_buxian");
        // all 22 again, from the first page on
        assertEquals(23, Seeker.scrollToEnd(d, "easyrecyc_searchresultperson"));
    }

    @Test
    public void aSavedSearchKeepsItsPostingDateAndEducationLimits() {
        AppDriver d = Seeker.loggedIn();
        // a search saved with 近7天 and 本科: the server keeps the filters it was sent
        AppDriver.server().on("/person/searcher", "searcherList", r -> J.o("list", J.a(J.o("searchName", "有限公司 近7天 本科",
                "keyword", "有限公司", "keywordType", 2, "jobLocIds", "", "jobLocDesc", "", "jobFunIds", "", "jobFunDesc", "",
                "posPostDate", 7, "degreeId1", 50, "degreeId2", 50, "workYear1", -1, "workYear2", 11, "otherFlag", 1)),
                "suggestion", J.o("count", 0, "keywords", J.a())));
        List<String> sent = new ArrayList<>();
        AppDriver.server().on("/search", "posSearch", r -> {
            sent.add(r.s("posPostDate") + " " + r.s("otherFlag") + " " + r.s("degreeId1"));
            return J.o("pageNo", 1, "ttlCnt", 0, "pageCnt", 0, "posList", J.a());
        });
        d.tap("搜索职位/公司");
        d.tap("有限公司 近7天 本科");
        assertEquals("[7 1 50]", sent.toString());
    }

    @Test
    public void aSavedSearchWithoutSalaryLimitSendsNoSalaryLimit() {
        AppDriver d = Seeker.loggedIn();
        // a search saved with no salary limit: -1 in both bounds, as the app sends it
        AppDriver.server().on("/person/searcher", "searcherList", r -> J.o("list", J.a(J.o("searchName", "有限公司",
                "keyword", "有限公司", "keywordType", 2, "jobLocIds", "", "jobLocDesc", "", "jobFunIds", "", "jobFunDesc", "",
                "salary", -1, "highSalary", -1)), "suggestion", J.o("count", 0, "keywords", J.a())));
        List<String> sent = new ArrayList<>();
        AppDriver.server().on("/search", "posSearch", r -> {
            sent.add(r.s("salary") + " " + r.s("highSalary"));
            return J.o("pageNo", 1, "ttlCnt", 0, "pageCnt", 0, "posList", J.a());
        });
        d.tap("搜索职位/公司");
        d.tap("有限公司");
        assertEquals("[-1.0 -1.0]", sent.toString());
    }

    @Test
    public void pickersNarrowTheResults() {
        AppDriver d = Seeker.start();
        search(d, "有限公司");

        d.tap("更多筛选");
        d.tap("职位类别");
        d.tap("软件开发");
        d.tap("Java开发");
        Seeker.has(d.texts(), "选择职位类别 | 1 | Java开发");
        d.tap("确定");
        d.tap("行业类别");
        d.tap("计算机软件");
        d.tap("确定");
        Seeker.has(d.texts(), "职位类别 | Java开发 | 行业类别 | 计算机软件");
        d.tap("确定");
        assertEquals(2, Seeker.rows(d, "easyrecyc_searchresultperson"));
        Seeker.has(d.texts(), "已筛选（2） | Java开发工程师");

        d.tap("已筛选（2）");
        d.tap("重置");
        d.tap("确定");
        d.tap("工作地区");
        d.tap("更多地区");
        d.tap("广东");
        d.tap("深圳");
        d.tap("南山区");
        Seeker.has(d.texts(), "地区选择 | 1 | 深圳-南山区");
        d.tap("确定");
        d.tap("确定");
        assertEquals(2, Seeker.rows(d, "easyrecyc_searchresultperson"));
        Seeker.has(d.texts(), "深圳南山区 | 职位月薪 | 更多筛选 | 物流调度员");
    }

    @Test
    public void theIndustryAndJobFunctionPickersOpenBeforeTheirDictionariesAreCached() {
        AppDriver d = Seeker.start();
        d.app.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().remove("calling_json_str").remove("jobfunction_json_str").commit();
        search(d, "有限公司");
        d.tap("更多筛选");
        d.tap("行业类别");
        d.type("et_choosecalling_person", "软件");
        Seeker.has(d.texts(), "选择行业 | 软件 | 0 | 清空 | 确定");
        d.back();
        d.tap("职位类别");
        d.type("et_jobfunction_person", "Java");
        Seeker.has(d.texts(), "选择职位类别 | Java | 0 | 清空 | 确定");
    }

    @Test
    public void anotherJobFunctionReplacesTheNoLimitOne() {
        AppDriver d = Seeker.start();
        // a job function list with a "no limit" group (ids starting with "00"), which the picker keeps apart
        SharedPreferences prefs = d.app.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        JsonObject dic = JsonParser.parseString(prefs.getString("jobfunction_json_str", "")).getAsJsonObject();
        dic.getAsJsonObject("body").getAsJsonObject("dic").getAsJsonArray("list").add(JsonParser.parseString(
                "{id:'0000',cn:'职位不限',child:[{id:'0001',cn:'不限',parent:'0000',child:[{id:'000100',cn:'职位不限',parent:'0001'}]}]}"));
        prefs.edit().putString("jobfunction_json_str", dic.toString()).commit();
        search(d, "有限公司");
        d.tap("更多筛选");
        d.tap("职位类别");
        d.type("et_jobfunction_person", "不限");
        d.settle();
        d.tap("职位不限");
        d.type("et_jobfunction_person", "Java");
        d.settle();
        d.tap("Java开发");
        d.type("et_jobfunction_person", "");
        d.settle();
        Seeker.has(d.texts(), "选择职位类别 | 2 | 职位不限 | Java开发");
        d.tap("软件开发");
        d.tap("Android开发");
        Seeker.has(d.texts(), "选择职位类别 | 2 | Java开发 | Android开发");
    }

    @Test
    public void anEmptyKeywordIsNotSearched() {
        AppDriver d = Seeker.start();
        d.tap("搜索职位/公司");
        d.tapId("view_searchvalue_person");
        assertEquals("关键词为空", AppDriver.toast());
        assertTrue(d.texts().contains("热门推荐"));
    }
}
