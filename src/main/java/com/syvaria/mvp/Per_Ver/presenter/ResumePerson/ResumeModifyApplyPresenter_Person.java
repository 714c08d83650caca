/*
 * Sends the job-preference section of a resume to the modify endpoint and hands the parsed reply
 * to the view. ModifyApply clears the model's parameters with emptyParams and sets the ids,
 * section key, request identity, address, URL and method. It then builds a JSON body from the bean
 * and calls accessServer. serverResponse later gets the reply under the identify value set here
 * and turns it into NativeResumeModifySuccessData.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ModifyNativeResumeApplyBean;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ModifyApplyV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeModifyApplyPresenter_Person extends BasePresenter<ModifyApplyV> {
    public ResumeModifyApplyPresenter_Person(ModifyApplyV mvpView) {
        super(mvpView);
    }

    /**
     * All seventeen bean values are copied into the body as strings. A null bean throws
     * NullPointerException at the first getter, before any request is sent.
     */
    public void ModifyApply(String cnId, String cnPersonId, int langType,int
                            resumeId,String subResumeId, boolean finished, ModifyNativeResumeApplyBean
            modifyNativeResumeApplyBean) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        getModel().setModifyResumeKey("apply");
        // serverResponse switches on "postApply". A change here must be matched in the case label,
        // or the reply reaches no view method.
        getModel().setIdentify("postApply");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // With langType 1, subResumeId "7", resumeId 15 and finished true, the query becomes
        // ?langType=1&subResumeId=7&resumeId=15&finished=true&type=1. The values are joined as
        // plain text, and type is always 1.
        getModel().setApiInterface(Api.MODIFYNATIVERESUME+"?langType="+langType+"&subResumeId="+subResumeId+"&resumeId="+resumeId+"&finished="+finished+"&type=1");
        getModel().setMethod("POST_JSON_PERSON_FORMAT");
        Map<String,String> jsonMap = new HashMap<>();
        jsonMap.put("jobFunction1",modifyNativeResumeApplyBean.getJobFunction1());
        jsonMap.put("jobFunction2",modifyNativeResumeApplyBean.getJobFunction2());
        jsonMap.put("jobFunction3",modifyNativeResumeApplyBean.getJobFunction3());
        jsonMap.put("jobFunction4",modifyNativeResumeApplyBean.getJobFunction4());
        jsonMap.put("jobFunction5",modifyNativeResumeApplyBean.getJobFunction5());
        jsonMap.put("jobSeeking1",modifyNativeResumeApplyBean.getJobSeeking1());
        jsonMap.put("jobSeeking2",modifyNativeResumeApplyBean.getJobSeeking2());
        jsonMap.put("jobSeeking3",modifyNativeResumeApplyBean.getJobSeeking3());
        jsonMap.put("jobLocPC1",modifyNativeResumeApplyBean.getJobLocPC1());
        jsonMap.put("jobLocPC2",modifyNativeResumeApplyBean.getJobLocPC2());
        jsonMap.put("jobLocPC3",modifyNativeResumeApplyBean.getJobLocPC3());
        jsonMap.put("jobLocPC4",modifyNativeResumeApplyBean.getJobLocPC4());
        jsonMap.put("jobLocPC5",modifyNativeResumeApplyBean.getJobLocPC5());
        jsonMap.put("salary",modifyNativeResumeApplyBean.getSalary());
        jsonMap.put("salaryNegotiable",modifyNativeResumeApplyBean.getSalaryNegotiable());
        jsonMap.put("checkinDate",modifyNativeResumeApplyBean.getCheckinDate());
        jsonMap.put("otherRequirement",modifyNativeResumeApplyBean.getOtherRequirement());
        // accommodationReq does not come from the bean; it is always sent as "0".
        jsonMap.put("accommodationReq","0");
        getModel().setJsonString(OkGoModel.convertJson(jsonMap));
        accessServer();
    }
    @Override
    public void serverResponse(String serverData, String identify) {
        // A null identify makes this String switch throw NullPointerException. An unknown identify
        // matches no case and has no effect.
        switch (identify) {
            case "postApply":
                NativeResumeModifySuccessData nativeResumeModifySuccessData = GsonUtil.GsonToBean(serverData, NativeResumeModifySuccessData.class);
                getView().modifyApply(nativeResumeModifySuccessData);
                break;
        }
    }
}
