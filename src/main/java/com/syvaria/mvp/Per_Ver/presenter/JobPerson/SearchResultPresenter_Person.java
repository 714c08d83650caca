/*
 * Drives the keyword search screen with four requests: a full position search, next-page searches,
 * the master resume id, and the user's location. Every method calls emptyParams(), configures
 * getModel(), turns an info map and a params map into JSON with OkGoModel.convertJson, and calls
 * accessServer(). The two search requests go to the "/search" package. The resume and location
 * requests go to "/person/resume" and send empty params. serverResponse maps each identify string,
 * equal to the request's "action", to its bean class and its view callback.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.LocationPersonData;
import com.syvaria.mvp.Per_Ver.Datas.NextPageSearchResultPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.SearchResultPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.SearchResultV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchResultPresenter_Person extends BasePresenter<SearchResultV_Person> {

    public SearchResultPresenter_Person(SearchResultV_Person view) {
        super(view);
    }

    /**
     * Sends every filter in one posSearch request, with each number converted by String.valueOf.
     * For example, pageNo 1 and pageSize 20 become "1" and "20". The caller must pass all
     * twenty-six arguments, because none has a default here.
     */
    public void getSearchData(String ver, String jcnid, boolean newSearch, int kwType, String keyword, String jobLocIds,
                              String calling, String jobFun, int degreeId1, int degreeId2, int workyear1, int workyear2,
                              int age, double salary, int sex, int posPostDate, int otherFlag, double highSalary,
                              int companyProperty, int employeeNumber, int pageNo, int pageSize, int includeNeg, int salarySearchType, String workLoc,int inputSalary) {
        emptyParams();
        getModel().setJcnid(jcnid);
        // Search requests clear jobcnid and use "POST_JSON". getPerResumeId and getLocation set
        // syvariaPid and use "POST_JSON_PERSON" instead.
        getModel().setJobcnid("");
        getModel().setIdentify("posSearch");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("action", "posSearch");
        infoMap.put("package", "/search");
        infoMap.put("clientFrom", "android");
        infoMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("newSearch", String.valueOf(newSearch));
        paramsMap.put("kwType", String.valueOf(kwType));
        // String filters such as keyword, jobLocIds, calling and jobFun are stored exactly as
        // given, including null or empty values.
        paramsMap.put("keyword", keyword);
        paramsMap.put("jobLocIds", jobLocIds);
        paramsMap.put("calling", calling);
        paramsMap.put("jobFun", jobFun);
        paramsMap.put("degreeId1", String.valueOf(degreeId1));
        paramsMap.put("degreeId2", String.valueOf(degreeId2));
        paramsMap.put("workyear1", String.valueOf(workyear1));
        paramsMap.put("workyear2", String.valueOf(workyear2));
        paramsMap.put("age", String.valueOf(age));
        // Doubles keep a decimal part when converted, so a salary of 8000 is sent as "8000.0". The
        // int inputSalary with the same amount would be sent as "8000".
        paramsMap.put("salary", String.valueOf(salary));
        paramsMap.put("sex", String.valueOf(sex));
        paramsMap.put("posPostDate", String.valueOf(posPostDate));
        paramsMap.put("otherFlag", String.valueOf(otherFlag));
        // orderBy is fixed to "postdate" for this first search, while getNextPageSearchData takes
        // orderBy from its caller.
        paramsMap.put("orderBy", "postdate");
        paramsMap.put("employeeNumber", String.valueOf(employeeNumber));
        paramsMap.put("pageNo", String.valueOf(pageNo));
        // pageSize is supplied by the caller here, whereas the nearby request in
        // NearbyPresenter_Person fixes it at 10.
        paramsMap.put("pageSize", String.valueOf(pageSize));
        paramsMap.put("highSalary", String.valueOf(highSalary));
        paramsMap.put("companyProperty", String.valueOf(companyProperty));
        paramsMap.put("includeNeg", String.valueOf(includeNeg));
        paramsMap.put("inputSalary",String.valueOf(inputSalary));
        paramsMap.put("salarySearchType", String.valueOf(salarySearchType));
        paramsMap.put("workLoc", workLoc);
        getModel().setJsonString(OkGoModel.convertJson(infoMap, paramsMap));
        accessServer();
    }

    /**
     * Fetches further result pages by the position ids given in posIds, rather than by a page
     * number. The reply arrives under "searchNextPage".
     */
    public void getNextPageSearchData(String ver, String jcnid, String orderBy, String workLoc, String posIds){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setJobcnid("");
        getModel().setIdentify("searchNextPage");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("action", "searchNextPage");
        infoMap.put("package", "/search");
        infoMap.put("clientFrom", "android");
        infoMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("orderBy", orderBy);
        paramsMap.put("workLoc", workLoc);
        paramsMap.put("posIds", posIds);
        getModel().setJsonString(OkGoModel.convertJson(infoMap, paramsMap));
        accessServer();
    }

    /**
     * Has no parameters, so the action "masterResumeId" alone selects the data. The reply is
     * parsed as PerResumeIdData for getView().getPerResumeId.
     */
    public  void getPerResumeId(String ver, String jcnid, String syvariaPid){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("masterResumeId");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("action", "masterResumeId");
        infoMap.put("package", "/person/resume");
        infoMap.put("clientFrom", "android");
        infoMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<String, String>();
        getModel().setJsonString(OkGoModel.convertJson(infoMap, paramsMap));
        accessServer();
    }

    /**
     * Also sends empty params, under action "personLocation" in the "/person/resume" package. The
     * reply is parsed as LocationPersonData for getView().getPerLocation.
     */
    public  void getLocation(String ver, String jcnid, String syvariaPid){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("personLocation");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("action", "personLocation");
        infoMap.put("package", "/person/resume");
        infoMap.put("clientFrom", "android");
        infoMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<String, String>();
        getModel().setJsonString(OkGoModel.convertJson(infoMap, paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String json, String identify) {
        // Each case parses with its own bean class, and an identify that matches no case leaves
        // the view uncalled.
        switch (identify) {
            case "posSearch":
                SearchResultPersonData searchResultPersonData = GsonUtil.GsonToBean(json, SearchResultPersonData.class);
                getView().getSearchDatas(searchResultPersonData);
                break;
            case "searchNextPage":
                // The next-page reply uses NextPageSearchResultPersonData, a separate type from
                // the first-page SearchResultPersonData.
                NextPageSearchResultPersonData nextPageSearchResultPersonData = GsonUtil.GsonToBean(json, NextPageSearchResultPersonData.class);
                getView().getNextPageSearchResultData(nextPageSearchResultPersonData);
                break;
            case "masterResumeId":
                PerResumeIdData perResumeIdData = GsonUtil.GsonToBean(json, PerResumeIdData.class);
                getView().getPerResumeId(perResumeIdData);
                break;
            case "personLocation":
                LocationPersonData locationPersonData = GsonUtil.GsonToBean(json, LocationPersonData.class);
                getView().getPerLocation(locationPersonData);
                break;
        }
    }
}
