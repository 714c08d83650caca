/*
 * Loads one page of interview invitations for a chosen resume and loads the resume ids and names
 * that belong to the session, routing each parsed reply to the InterviewInvationV_Person view.
 * Each request method calls emptyParams() and configures getModel() with the session ids, an
 * identify key, the person server address and POST_JSON_PERSON. It then builds envelope and
 * argument maps and merges them with OkGoModel.convertJson before accessServer(). serverResponse
 * maps the two identify keys to InterviewInvationPersonDatas and ResumeIdAndNamePersonData.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.InterviewInvationPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumeIdAndNamePersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.InterviewInvationV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 面试邀请界面的presenter层
 */

public class InterviewInvationPresenter_Person extends BasePresenter<InterviewInvationV_Person> {

    public InterviewInvationPresenter_Person(InterviewInvationV_Person view) {
        super(view);
    }

    /**
     * 获得岗位邀请记录
     *
     * @param ver       版本号
     * @param jcnid     jcn_id
     * @param syvariaPid  syvaria_pid
     * @param pageNo    页数
     * @param type      邀请类型
     * @param resumeId  简历id
     */
    public void getInterviewInvatationData(String ver, String jcnid, String syvariaPid, int pageNo, int type, String resumeId) {
        // Cleared first so the setters below define this request's state before accessServer() is
        // called.
        emptyParams();
        this.getModel().setJcnid(jcnid);
        this.getModel().setSyvariaPid(syvariaPid);
        // This key must match the invitedSchedule case in serverResponse, which parses the reply
        // as InterviewInvationPersonDatas.
        this.getModel().setIdentify("invitedSchedule");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "invitedSchedule");
        jsonMap.put("package", "/person/applyManage");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<>();
        // resumeId is passed as a string unchanged, while pageNo and type are ints turned to text,
        // so page 1 of type 0 sends "1" and "0".
        paramsMap.put("resumeId", resumeId);
        paramsMap.put("pageNo", String.valueOf(pageNo));
        paramsMap.put("type", String.valueOf(type));
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap,paramsMap));
        accessServer();
    }

    /**
     * 获得对应jcn_id下的简历id和名称
     *
     * @param ver      版本号
     * @param jcnid    jcn_id
     * @param syvariaPid syvaria_pid
     */
    public void getResumeIdAndName(String ver, String jcnid, String syvariaPid) {
        emptyParams();
        this.getModel().setJcnid(jcnid);
        this.getModel().setSyvariaPid(syvariaPid);
        // Keyed as resumeIdAndNames so serverResponse parses the reply into
        // ResumeIdAndNamePersonData.
        this.getModel().setIdentify("resumeIdAndNames");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "resumeIdAndNames");
        // This action uses package "/person", not "/person/applyManage" as the invitation list
        // does.
        jsonMap.put("package", "/person");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        // No action arguments are needed, so an empty map goes to convertJson and the body carries
        // only the envelope and the session values set on the model.
        Map<String, String> paramsMap = new HashMap<>();
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap,paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // A null identify throws NullPointerException here; keys other than the two cases produce
        // no view callback.
        switch (identify) {
            case "invitedSchedule":
                InterviewInvationPersonDatas interviewInvationPersonDatas = GsonUtil.GsonToBean(response, InterviewInvationPersonDatas.class);
                getView().getInterviewInvatationDatas(interviewInvationPersonDatas);
                break;
            case "resumeIdAndNames":
                ResumeIdAndNamePersonData resumeIdAndNamePersonData = GsonUtil.GsonToBean(response, ResumeIdAndNamePersonData.class);
                getView().getResumeIdAndName(resumeIdAndNamePersonData);
                break;

        }
    }
}
