/*
 * Builds three POST requests on the base presenter's model and sends each parsed JSON reply to a
 * NearbyV_Person view. Every request method follows the same sequence. It calls emptyParams(),
 * sets the ids, identify, server address, API interface and method on getModel(), and packs an
 * info map and a params map into one JSON string with OkGoModel.convertJson. It then calls
 * accessServer(). The identify string each method sets equals its "action" entry, and
 * serverResponse switches on that string to choose the bean class and the view callback.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.NearbyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.NextPageNearByPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.NearbyV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class NearbyPresenter_Person extends BasePresenter<NearbyV_Person> {

    public NearbyPresenter_Person(NearbyV_Person view) {
        super(view);
    }

    /**
     * Requests one page of nearby positions around a point, and the reply comes back under
     * "nearbyPos". Numbers go out in their Java string forms, so longitude 121.47, radius 3000 and
     * newSearch true are sent as "121.47", "3000" and "true".
     */
    public void getNearbyDatas(String ver, String jcnid, String syvariaPid, int pageNo, double longitude, double latitude, int radius, boolean newSearch, String address) {
        // Runs before any setter, so the fields configured below are applied after the call rather
        // than being overwritten by it.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("nearbyPos");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("action", "nearbyPos");
        infoMap.put("package", "/position/recommend");
        infoMap.put("clientFrom", "android");
        infoMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("pageNo",String.valueOf(pageNo));
        // Page size is fixed here at 10, so callers control only pageNo.
        paramsMap.put("pageSize",String.valueOf(10));
        paramsMap.put("newSearch",String.valueOf(newSearch));
        paramsMap.put("searchSource","mapSearch4Mobile");
        paramsMap.put("longitude",String.valueOf(longitude));
        paramsMap.put("latitude",String.valueOf(latitude));
        paramsMap.put("radius",String.valueOf(radius));
        // The address goes in without conversion, and because HashMap accepts null values, a null
        // address still reaches convertJson.
        paramsMap.put("address",address);
        getModel().setJsonString(OkGoModel.convertJson(infoMap, paramsMap));
        accessServer();
    }

    /**
     * Sends only the city, under action "isNearBy". The reply is parsed as LoginOutPersonData and
     * handed to getView().isNearbyCity.
     */
    public void getNearbyCity(String ver, String jcnid, String syvariaPid, String city){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        // This value must stay equal to the "isNearBy" case in serverResponse, or the reply
        // reaches no view callback.
        getModel().setIdentify("isNearBy");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("action", "isNearBy");
        infoMap.put("package", "/position/recommend");
        infoMap.put("clientFrom", "android");
        infoMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("city",city);
        getModel().setJsonString(OkGoModel.convertJson(infoMap, paramsMap));
        accessServer();
    }

    /**
     * Unlike the other requests in this class, this one clears jobcnid instead of setting
     * syvariaPid, uses "POST_JSON" and targets the "/search" package.
     */
    public void getNextPageSearchData(String ver, String jcnid, String orderBy, String workLoc, String posIds) {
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
        // posIds travels as a single string, so any joining of several ids has to be done by the
        // caller.
        paramsMap.put("posIds", posIds);
        getModel().setJsonString(OkGoModel.convertJson(infoMap, paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String json, String identify) {
        // An identify with no matching case does nothing, and a null identify throws
        // NullPointerException because a String switch calls hashCode on it.
        switch (identify) {
            case "nearbyPos":
                // The bean class depends on the case. Changing the action a request sends also
                // requires changing which case parses its reply.
                NearbyPersonDatas nearbyDatas = GsonUtil.GsonToBean(json, NearbyPersonDatas.class);
                getView().getNearbyDatas(nearbyDatas);
                break;
            case "isNearBy":
                LoginOutPersonData isNearbyCity = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().isNearbyCity(isNearbyCity);
                break;
            case "searchNextPage":
                // Next-page results here are parsed as NextPageNearByPersonData, even though the
                // request is built the same way as the searchNextPage requests in the other
                // presenters.
                NextPageNearByPersonData nextPageSearchResultPersonData = GsonUtil.GsonToBean(json, NextPageNearByPersonData.class);
                getView().getNextPageSearchResultData(nextPageSearchResultPersonData);
                break;
        }
    }
}
