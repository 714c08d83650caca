/*
 * Sends a resume by email for a named company and position. sendResume posts to Api.ADDRESS with
 * an envelope holding action "outSendResume", package "/person", the client and the version. Its
 * data map holds the resume id, recipient address, position, company, a free-text demand, the mail
 * code type and an auth code. serverResponse parses the reply into LoginOutPersonData and passes
 * it to ResumeForwordV_Person.outSendResume.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeForwordV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeForwordPresenter_Person extends BasePresenter<ResumeForwordV_Person> {
    public ResumeForwordPresenter_Person(ResumeForwordV_Person view) {
        super(view);
    }

    public void sendResume(String ver, String jcnid, String personpid, int resumeId, String emailAddress, String jobName, String coomapnaName, String demandMsg, int mailCodeType, String authCode){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(personpid);
        getModel().setIdentify("outSendResume");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "outSendResume");
        params.put("package","/person");
        params.put("clientFrom","android");
        params.put("ver",ver);
        Map<String, Object> dataMap = new HashMap<>();
        // resumeId goes out as a string, so 12 becomes "12".
        dataMap.put("resumeId", String.valueOf(resumeId));
        dataMap.put("email",emailAddress);
        dataMap.put("posName",jobName);
        dataMap.put("comName",coomapnaName);
        dataMap.put("demand",demandMsg);
        // mailCodeType is turned into a string the same way, so 1 becomes "1".
        dataMap.put("mailCodeType", String.valueOf(mailCodeType));
        // authCode is passed through as given.
        dataMap.put("authCode",authCode);


        // The two maps are combined into the body only after every data field is in place, so a
        // field added below this line would not be sent.
        getModel().setJsonString(OkGoModel.convertJson(params,dataMap));
        accessServer();
    }

    @Override
    public void serverResponse(String jsonData, String identify) {
        switch (identify){
            case "outSendResume":
                LoginOutPersonData loginOutPersonData = GsonUtil.GsonToBean(jsonData, LoginOutPersonData.class);
                getView().outSendResume(loginOutPersonData);
                break;
        }
    }
}
