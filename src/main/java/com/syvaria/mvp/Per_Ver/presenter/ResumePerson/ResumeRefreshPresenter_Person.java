/*
 * Handles résumé refreshing. getRefreshData fetches the refresh info, doRefresh triggers a refresh
 * with the given mobile and email, and doLoginRefresh and doApplyRefresh set two auto-refresh
 * flags. Each method calls emptyParams, then puts the session values, identify, ADDRESS_PERSON,
 * Api.ADDRESS and POST_JSON_PERSON on the model. It merges a header map and a content map through
 * OkGoModel.convertJson and finishes with accessServer. serverResponse uses the identify to choose
 * the data class and view callback; both auto-refresh replies end at the same doLoginForRefresh.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeRefreshPersonData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeRefreshPersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeRefreshV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeRefreshPresenter_Person extends BasePresenter<ResumeRefreshV_Person> {
    public ResumeRefreshPresenter_Person(ResumeRefreshV_Person view) {
        super(view);
    }

    /*
    * 获取简历刷新
    * */
    public void getRefreshData(String ver,String jcnid,String syvariaPid) {
        //请求参数集合
        emptyParams();
        // The session values are set on the model after emptyParams, before any request fields.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("resumeRefreshInfo");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        // Action "resumeRefreshInfo" under "/person/resume" with an empty content map: fetching
        // the info takes no arguments.
        fieldParams.put("action", "resumeRefreshInfo");
        fieldParams.put("package", "/person/resume");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    /*
     * 执行刷新
     * */
    public void doRefresh(String ver,String jcnid,String syvariaPid,String mobile,String email) {
        //请求参数集合
        emptyParams();
        // Identify and action are "refreshResume"; the reply goes to doRefresh on the view.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("refreshResume");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "refreshResume");
        fieldParams.put("package", "/person/resume");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        // mobile and email go into the content map exactly as passed.
        content.put("mobile", mobile);
        content.put("email", email);
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    /*
     * 登录自动刷新
     * */
    public void doLoginRefresh(String ver,String jcnid,String syvariaPid,boolean flag) {
        //请求参数集合
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        // Identify and action are "setAutoRefresh".
        getModel().setIdentify("setAutoRefresh");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "setAutoRefresh");
        // The auto-refresh settings use package "/person", not "/person/resume".
        fieldParams.put("package", "/person");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        // The boolean is stored in the string map through String.valueOf, so true is sent as
        // "true" and false as "false".
        content.put("flag", String.valueOf(flag));
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    /*
     * 投递自动刷新
     * */
    public void doApplyRefresh(String ver,String jcnid,String syvariaPid,boolean flag) {
        //请求参数集合
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        // This request is built the same way as doLoginRefresh except for identify and action
        // "setApplyAutoRefresh".
        getModel().setIdentify("setApplyAutoRefresh");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "setApplyAutoRefresh");
        fieldParams.put("package", "/person");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        content.put("flag", String.valueOf(flag));
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    @Override
    public void serverResponse(String json, String identify) {
        // Any identify not listed falls to default and nothing reaches the view.
        switch (identify) {
            case "resumeRefreshInfo":
                // The info reply is parsed as ResumeRefreshPersonData, while the refresh result in
                // the next case uses the separate class ResumeRefreshPersonDatas.
                ResumeRefreshPersonData resumeRefrehData = GsonUtil.GsonToBean(json, ResumeRefreshPersonData.class);
                getView().getRefreshData(resumeRefrehData);
                break;
            case "refreshResume":
                ResumeRefreshPersonDatas resumeRefrehAck = GsonUtil.GsonToBean(json, ResumeRefreshPersonDatas.class);
                getView().doRefresh(resumeRefrehAck);
                break;
            case "setAutoRefresh":
                LoginOutPersonData doLoginForRefreshData = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().doLoginForRefresh(doLoginForRefreshData);
                break;
            case "setApplyAutoRefresh":
                // The apply auto-refresh reply goes to the same doLoginForRefresh as the login
                // one. The view cannot tell from the callback alone which flag was changed.
                LoginOutPersonData doLoginForRefreshAck = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().doLoginForRefresh(doLoginForRefreshAck);
                break;
            default:
                break;
        }
    }
}
