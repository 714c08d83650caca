/*
 * Builds the person-side subscription requests and passes each parsed reply to the view. They
 * fetch a page of subscribed positions, the default resume id, and a next page of search results.
 * Every request method fills the model from getModel, turns an envelope map and a data map into
 * the JSON body with OkGoModel.convertJson, then calls accessServer. serverResponse matches the
 * identify label set on the request to choose the bean class and the view callback. The caller
 * drives paging by passing the page number or the position ids on each call.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.NextPageSubscribePersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.SubscribePersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.SubscribeV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SubscribePresenter_Person extends BasePresenter<SubscribeV_Person> {

    public SubscribePresenter_Person(SubscribeV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String result, String identify) {
        // The labels match the strings given to setIdentify in the methods below. An unknown label
        // matches no case, so no view method runs.
        switch (identify){
            case "subscribeSearch":
                SubscribePersonDatas subscribePersonDatas = GsonUtil.GsonToBean(result, SubscribePersonDatas.class);
                getView().getSubscribeData(subscribePersonDatas);
                break;
            case "masterResumeId":
                PerResumeIdData perResumeIdData = GsonUtil.GsonToBean(result, PerResumeIdData.class);
                getView().getPerResumeId(perResumeIdData);
                break;
            case "searchNextPage":
                NextPageSubscribePersonData subscribePersonData = GsonUtil.GsonToBean(result, NextPageSubscribePersonData.class);
                getView().getNextPageSearchResultData(subscribePersonData);
                break;
        }
    }

    /*
    * 获取订阅职位数据
    * */
    public void getSubscribeDatas(String ver,String jcnid,String syvaria_pid,int pageCount){
        // Sends the /position/recommend subscribeSearch action, with the caller's page number as
        // its only data field.
        this.emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvaria_pid);
        getModel().setIdentify("subscribeSearch");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> params = new HashMap<>();
        params.put("action", "subscribeSearch");
        params.put("package", "/position/recommend");
        params.put("clientFrom", "android");
        params.put("ver", ver);

        Map<String, String> data = new HashMap<>();
        // pageCount is sent as text, so page 3 goes out as "pageNo":"3". No range check is made
        // here.
        data.put("pageNo",String.valueOf(pageCount));

        getModel().setJsonString(OkGoModel.convertJson(params,data));

        accessServer();
    }

    /*
    * 获取默认简历id
    * */
    public void getPerResumeId(String ver,String jcnid,String syvaria_pid){
        this.emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvaria_pid);
        getModel().setIdentify("masterResumeId");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> params = new HashMap<>();
        // The reply is parsed into PerResumeIdData and given to getPerResumeId on the view.
        params.put("action", "masterResumeId");
        params.put("package", "/person/resume");
        params.put("clientFrom", "android");
        params.put("ver", ver);

        // The data object is sent empty; jcnid and syvaria_pid, set on the model, are the only
        // caller values used.
        Map<String, String> data = new HashMap<>();

        getModel().setJsonString(OkGoModel.convertJson(params,data));

        accessServer();
    }

    /*
    * 获取下一页数据
    * */
    public void getNextPageSearchData(String ver,String jcnid,String orderBy,String workLoc,String arr_id){
        // Unlike the other two requests here, this one targets the /search package with POST_JSON
        // and clears jobcnid instead of setting syvariaPid.
        this.emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setJobcnid("");
        getModel().setIdentify("searchNextPage");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> params = new HashMap<>();
        params.put("action", "searchNextPage");
        params.put("package", "/search");
        params.put("clientFrom", "android");
        params.put("ver", ver);

        Map<String, String> datas = new HashMap<>();
        // orderBy, workLoc and arr_id are put in as given, and arr_id goes out under the key
        // posIds.
        datas.put("orderBy",orderBy);
        datas.put("workLoc",workLoc);
        datas.put("posIds",arr_id);

        getModel().setJsonString(OkGoModel.convertJson(params,datas));

        // Runs only after the JSON body holding the next-page filters has been set on the model.
        accessServer();
    }
}
