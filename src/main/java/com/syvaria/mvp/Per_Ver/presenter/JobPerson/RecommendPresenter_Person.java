/*
 * Requests recommended positions page by page, plus follow-up search pages, for a
 * RecommendV_Person view. Each method calls emptyParams(), fills in the model's ids, identify,
 * address, interface and method, serializes the info and params maps with OkGoModel.convertJson,
 * and calls accessServer(). serverResponse routes a reply by the identify string, which matches
 * the request's "action" entry.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.NewestDatas;
import com.syvaria.mvp.Per_Ver.Datas.NextPageRecommedPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.RecommendV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class RecommendPresenter_Person extends BasePresenter<RecommendV_Person> {

    public RecommendPresenter_Person(RecommendV_Person view) {
        super(view);
    }

    /**
     * Built the same way as the newest-position request, except for the action and identify
     * "recommendPos4Person". The only parameter is pageNo, so page 1 is sent as "1".
     */
    public void getRecommendData(String ver,String jcnid,String syvariaPid,int pageNo) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("recommendPos4Person");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("action", "recommendPos4Person");
        infoMap.put("package", "/position/recommend");
        infoMap.put("clientFrom", "android");
        infoMap.put("ver", ver);

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("pageNo",String.valueOf(pageNo));
        getModel().setJsonString(OkGoModel.convertJson(infoMap, paramsMap));
        accessServer();
    }

    /**
     * Clears jobcnid and switches to "POST_JSON" and the "/search" package, unlike the
     * recommendation request above, which sets syvariaPid.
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

    @Override
    public void serverResponse(String json, String identify) {
        // A null identify throws NullPointerException in this String switch, and an unknown one is
        // ignored.
        switch (identify) {
            case "recommendPos4Person":
                // The recommendation reply is parsed into NewestDatas, the same bean the newest
                // presenter uses, so any change to that class affects both presenters.
                NewestDatas recommendDatas = GsonUtil.GsonToBean(json, NewestDatas.class);
                getView().getRecommendDatas(recommendDatas);
                break;
            case "searchNextPage":
                NextPageRecommedPersonData nextPageRecommendPersonData = GsonUtil.GsonToBean(json, NextPageRecommedPersonData.class);
                getView().getNextPageSearchResultData(nextPageRecommendPersonData);
                break;
        }
    }
}
