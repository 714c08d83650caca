/*
 * Requests a sub-resume's details with a GET to a fixed path, carrying the resume ids in the query
 * string.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeCardV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;

public class ResumeCardPresenter_Person extends BasePresenter<ResumeCardV_Person> {
    public ResumeCardPresenter_Person(ResumeCardV_Person view) {
        super(view);
    }

    /**
     * 获取简历详情大数据
     */
    public void getResumeDetail(String jcnid, String token, int resumeId, String subResumeId){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(token);
        getModel().setIdentify("reusumedetail_person");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // The ids are concatenated directly, and the last two query values are fixed. For example,
        // resumeId 12 and subResumeId "7" give
        // ?m.resumeId=12&m.subResumeId=7&m.enResumeId=&m.langType=0.
        getModel().setApiInterface("/weixin/person/resume/getSubResume.uhtml?m.resumeId=" + resumeId + "&m.subResumeId=" + subResumeId + "&m.enResumeId=&m.langType=0");
        getModel().setMethod("GET");
        accessServer();
    }
    @Override
    public void serverResponse(String jsonData, String identify) {}
}
