/*
 * Builds two kinds of JSON requests for a person-side job list and hands the parsed replies to a
 * RecommendV_Person view. Each request method first clears the shared model with emptyParams, then
 * sets the ids, a request identify, server address, interface and method. It packs an action map
 * and a params map into one JSON string and calls accessServer last. serverResponse switches on
 * the identify string to pick the Gson target class and the view callback, so each identify set
 * here must match a case label there.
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

public class EmergencyPresenter_Person extends BasePresenter<RecommendV_Person> {

    public EmergencyPresenter_Person(RecommendV_Person iMvpView) {
        super(iMvpView);
    }

    /**
     * Requests one page of recommended positions; pageNo goes out as its decimal string, so 3 is
     * sent as "3".
     */
    public void getRecommendData(String ver,String jcnid,String syvariaPid,int pageNo) {
        /******** 参数设置 *********/
        emptyParams();
        // 基础参数
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        // 请求标识
        getModel().setIdentify("emergencyPos");
        // 服务地址与接口
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        // 请求方式
        getModel().setMethod("POST_JSON_PERSON");
        // The action value repeats the identify, and package gives the server-side path the
        // request is routed to.
        Map<String, String> actionMap = new HashMap<>();
        actionMap.put("action", "emergencyPos");
        actionMap.put("package", "/position/recommend");
        actionMap.put("clientFrom", "android");
        actionMap.put("ver", ver);
        // Only the page number goes in the params object; the ids travel on the model, not in this
        // JSON.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", String.valueOf(pageNo));
        // JsonString装箱：
        getModel().setJsonString(OkGoModel.convertJson(actionMap, paramsMap));
        // 访问服务
        accessServer();
    }

    /**
     * Requests further search results for the given position ids. Unlike getRecommendData it sends
     * no syvariaPid, clears jobcnid to an empty string and uses the "POST_JSON" method.
     */
    public void getNextPageSearchData(String ver,String jcnid,String orderBy,String workLoc,String positionIds) {
        /******** 参数设置 *********/
        emptyParams();
        // 基础参数
        getModel().setJcnid(jcnid);
        // Set after setJcnid and before accessServer, so the empty value is in place when the
        // request is sent.
        getModel().setJobcnid("");
        // 请求标识
        getModel().setIdentify("searchNextPage");
        // 服务地址与接口
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        // 请求方式
        getModel().setMethod("POST_JSON");
        Map<String, String> actionMap = new HashMap<>();
        actionMap.put("action", "searchNextPage");
        actionMap.put("package", "/search");
        actionMap.put("clientFrom", "android");
        actionMap.put("ver", ver);
        // The three search values are put into the map as given, with no check for null or empty.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderBy", orderBy);
        paramsMap.put("workLoc", workLoc);
        paramsMap.put("posIds", positionIds);
        // JsonString装箱：
        getModel().setJsonString(OkGoModel.convertJson(actionMap, paramsMap));
        // 访问服务
        accessServer();
    }

    @Override
    public void serverResponse(String responseStr, String identify) {
        // There is no default case, so an identify matching neither label is silently ignored; a
        // null identify makes the string switch throw a NullPointerException.
        switch (identify) {
            case "emergencyPos":
                NewestDatas newestDatas = GsonUtil.GsonToBean(responseStr, NewestDatas.class);
                getView().getRecommendDatas(newestDatas);
                break;
            case "searchNextPage":
                // The next-page reply is parsed into a different class than the recommend reply,
                // so the two responses can't share a parser.
                NextPageRecommedPersonData nextPageRecommedDatas = GsonUtil.GsonToBean(responseStr, NextPageRecommedPersonData.class);
                getView().getNextPageSearchResultData(nextPageRecommedDatas);
                break;
        }
    }
}
