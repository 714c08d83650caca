/*
 * Reads the person's company blacklist, adds entries to it and removes entries from it. All three
 * request methods post to the same Api.ADDRESS endpoint. Each builds an envelope map holding the
 * action, package "/person/resume/security", the client and the version, and a second map for the
 * per-call data. The action string doubles as the identify tag. convertJson combines the two maps
 * into the body before accessServer sends it. serverResponse parses the list reply into
 * BlackListPersonData, and the add and delete replies into LoginOutPersonData, each going to its
 * own view callback.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.BlackListPersonData;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeBlackListV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class BlakcListPresneter_Person extends BasePresenter<ResumeBlackListV_Person> {
    public BlakcListPresneter_Person(ResumeBlackListV_Person view) {
        super(view);
    }

    //获取简历黑名单列表
    public void getBlackListData(String ver,String jcnid,String personpid){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(personpid);
        getModel().setIdentify("getComBlacklist");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action","getComBlacklist");
        params.put("package","/person/resume/security");
        params.put("clientFrom","android");
        params.put("ver",ver);
        Map<String, Object> dataMap = new HashMap<>();
        // The list request sends an empty data map, so the action alone selects the read.
        getModel().setJsonString(OkGoModel.convertJson(params,dataMap));

        accessServer();
    };

    //添加黑名单
    public void addBlackList(String ver,String jcnid,String personpid,String namePath){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(personpid);
        getModel().setIdentify("addComBlacklist");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action","addComBlacklist");
        params.put("package","/person/resume/security");
        params.put("clientFrom","android");
        params.put("ver",ver);
        Map<String, Object> dataMap = new HashMap<>();
        // The keyword is namePath, passed through unchanged.
        dataMap.put("keyword",namePath);
        getModel().setJsonString(OkGoModel.convertJson(params,dataMap));
        accessServer();
    };

    //删除黑名单
    public void delBlackList(String ver,String jcnid,String personpid,int index,String keyword){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(personpid);
        getModel().setIdentify("delComBlacklist");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action","delComBlacklist");
        params.put("package","/person/resume/security");
        params.put("clientFrom","android");
        params.put("ver",ver);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("keyword",keyword);
        // index is sent as text next to the keyword, so 3 goes out as "3".
        dataMap.put("index", String.valueOf(index));
        getModel().setJsonString(OkGoModel.convertJson(params,dataMap));
        accessServer();
    };
    @Override
    public void serverResponse(String jsonData, String identify) {
        // A tag other than the three actions above falls through without calling the view.
        switch (identify){
            case "getComBlacklist":
                BlackListPersonData blackListPersonData = GsonUtil.GsonToBean(jsonData, BlackListPersonData.class);
                getView().getBlackList(blackListPersonData);
                break;
            case "addComBlacklist":
                LoginOutPersonData loginOutPersonData = GsonUtil.GsonToBean(jsonData, LoginOutPersonData.class);
                getView().addBlackList(loginOutPersonData);
                break;
            case "delComBlacklist":
                LoginOutPersonData loginOutPersonData1 = GsonUtil.GsonToBean(jsonData, LoginOutPersonData.class);
                getView().delBlackList(loginOutPersonData1);
                break;
        }
    }
}
