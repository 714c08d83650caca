/*
 * Loads the data behind a resume screen: the detail of one sub-resume, the master resume id and
 * the resume-assistant tips. Every request goes to the shared Api.ADDRESS endpoint with
 * POST_JSON_PERSON. OkGoModel.convertJson builds each body from two maps: an outer map (action,
 * package "/person/resume", client "android", version) and a parameter map. Each action name is
 * also used as the identify value, so serverResponse can pick the matching data class and view
 * callback.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.ResuemTipsDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeNativePresenter extends BasePresenter<ResumeNativeV> {

    public ResumeNativePresenter(ResumeNativeV mvpView) {
        super(mvpView);
    }

    /**
     * The sub-resume id goes under the key cnSubResumeId, not the subResumeId key used by the
     * detail request.
     */
    public void getResumeTipsData(String ver, String cnId, String cnPersonId, int resumeId, String cnSubResumeId) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        // The identify must equal the serverResponse case label. Here it also has the same text as
        // the action value set below.
        getModel().setIdentify("resumeAssistant4Tips");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> originalMap = new HashMap<>();
        originalMap.put("action", "resumeAssistant4Tips");
        originalMap.put("package", "/person/resume");
        // clientFrom and package are the same in all three requests; only action and ver differ in
        // the outer map.
        originalMap.put("clientFrom", "android");
        originalMap.put("ver", ver);
        Map<String, String> jsonMap = new HashMap<>();
        // resumeId is turned into decimal text, so 15 becomes "15".
        jsonMap.put("resumeId", resumeId + "");
        jsonMap.put("cnSubResumeId", cnSubResumeId);
        getModel().setJsonString(OkGoModel.convertJson(originalMap, jsonMap));
        accessServer();
    }


    /**
     * resumeId and langType go as decimal text, so 15 is sent as "15".
     */
    public void getNativeResumeData(String ver, String cnId, String cnPersonId, int resumeId, String
            subResumeId, int langType) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        getModel().setIdentify("subResumeDetail");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> originalMap = new HashMap<>();
        originalMap.put("action", "subResumeDetail");
        originalMap.put("package", "/person/resume");
        originalMap.put("clientFrom", "android");
        originalMap.put("ver", ver);
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("resumeId", resumeId + "");
        jsonMap.put("subResumeId", subResumeId);
        jsonMap.put("langType", langType + "");
        // The outer map and the parameters stay in separate maps until this call joins them into
        // one JSON string.
        getModel().setJsonString(OkGoModel.convertJson(originalMap, jsonMap));
        accessServer();
    }

    /**
     * Asks for the master resume id that goes with resumeId. The action is masterResumeId, and the
     * only parameter is resumeId as text, e.g. "15".
     */
    public void getPerResumeId(String ver, String cnId, String cnPersonId, int resumeId) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        getModel().setIdentify("masterResumeId");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> originalMap = new HashMap<>();
        originalMap.put("action", "masterResumeId");
        originalMap.put("package", "/person/resume");
        originalMap.put("clientFrom", "android");
        originalMap.put("ver", ver);
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("resumeId", resumeId + "");
        getModel().setJsonString(OkGoModel.convertJson(originalMap, jsonMap));
        accessServer();
    }

    @Override
    public void serverResponse(String serverData, String identify) {
        // Each case turns serverData into that request's class with GsonUtil.GsonToBean and hands
        // it to one view method. A null identify throws NullPointerException in the switch, and an
        // unknown one is ignored.
        switch (identify) {
            case "subResumeDetail":
                ResumeNativeDatas resumeNativeDatas = GsonUtil.GsonToBean(serverData, ResumeNativeDatas.class);
                getView().getNativeResumeDatas(resumeNativeDatas);
                break;
            case "masterResumeId":
                PerResumeIdData perResumeIdData = GsonUtil.GsonToBean(serverData, PerResumeIdData.class);
                getView().getPerResumeId(perResumeIdData);
                break;
            case "resumeAssistant4Tips":
                ResuemTipsDatas resuemTipsDatas = GsonUtil.GsonToBean(serverData, ResuemTipsDatas.class);
                getView().getResumeTips(resuemTipsDatas);
                break;
        }
    }
}
