/*
 * Loads one page of the person's outgoing resume-send records. getForwordData posts to Api.ADDRESS
 * with an envelope holding action "outSendRecords", package "/person/applyManage", the client and
 * the version, plus the page number as data. serverResponse parses the reply into
 * ResumeForwordHisDataPerson and gives it to the view.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ResumeForwordHisDataPerson;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeForwordHisV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeForwordHisPresenter_Person extends BasePresenter<ResumeForwordHisV_Person> {
    public ResumeForwordHisPresenter_Person(ResumeForwordHisV_Person view) {
        super(view);
    }

    //获取我的简历发送记录
    public void getForwordData(String ver, String jcnid, String personpid, int pageno){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(personpid);
        getModel().setIdentify("outSendRecords");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "outSendRecords");
        params.put("package","/person/applyManage");
        params.put("clientFrom","android");
        params.put("ver",ver);
        Map<String, Object> dataMap = new HashMap<>();
        // The page number goes out as text, so page 2 is sent as "2"; each call fetches a single
        // page, and the caller tracks which one.
        dataMap.put("pageNo", String.valueOf(pageno));
        getModel().setJsonString(OkGoModel.convertJson(params,dataMap));
        accessServer();
    }

    @Override
    public void serverResponse(String jsonData, String identify) {
        // The action string is reused as the tag, so this case label must stay identical to it.
        switch (identify){
            case "outSendRecords":
                ResumeForwordHisDataPerson resumeForwordHisDataPerson = GsonUtil.GsonToBean(jsonData, ResumeForwordHisDataPerson.class);
                getView().getResumeForwordHisData(resumeForwordHisDataPerson);
                break;
        }
    }
}
