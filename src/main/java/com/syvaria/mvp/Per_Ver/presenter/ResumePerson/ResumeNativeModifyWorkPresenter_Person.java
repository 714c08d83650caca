/*
 * Saves and deletes the work-experience entries of a resume, in the same way as the education
 * presenter. modifyWork serializes the whole list with GsonUtil.GsonString and posts it to the
 * resume modify endpoint. delWorkData names one entry by id in the query string of the delete
 * endpoint. serverResponse parses each reply as NativeResumeModifySuccessData and sends it to
 * postWorkData or delWorkData on the view, chosen by identify.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ModifyWorkBean;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeModifyWorkV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.List;

public class ResumeNativeModifyWorkPresenter_Person extends BasePresenter<ResumeNativeModifyWorkV_Person> {

    public ResumeNativeModifyWorkPresenter_Person(ResumeNativeModifyWorkV_Person mvpView) {
        super(mvpView);
    }

    public void modifyWork(String cnId, String cnPersonId, int langType, int resumeId,
                           String subResumeId, boolean finished, List<ModifyWorkBean> workList) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        getModel().setModifyResumeKey("work");
        // "work" is both the section key and the identify; the case label in serverResponse must
        // use the same text.
        getModel().setIdentify("work");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.MODIFYNATIVERESUME + "?langType=" + langType +
                "&subResumeId=" + subResumeId + "&resumeId=" + resumeId + "&finished=" + finished + "&type=1");
        getModel().setMethod("POST_JSON_PERSON_FORMAT");
        getModel().setJsonString(GsonUtil.GsonString(workList));
        accessServer();
    }

    public void delWorkData(String cnId, String cnPersonId, String cnSubResumeId, String cnWorkId) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        getModel().setModifyResumeKey("delwork");
        // The identify here is lower-case "delwork", and serverResponse matches that exact string.
        // A change in case would leave the reply unhandled.
        getModel().setIdentify("delwork");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // With cnSubResumeId "7" and cnWorkId "9", the query becomes
        // ?subResumeId=7&moudle=work&moudleId=9.
        getModel().setApiInterface(Api.DELNATIVERESUME + "?subResumeId=" + cnSubResumeId + "&moudle=" +
                "work"+ "&moudleId=" + cnWorkId);
        // This uses the DEL method variant, and no JSON body is set before accessServer.
        getModel().setMethod("POST_JSON_PERSON_FORMAT_DEL");
        accessServer();
    }

    @Override
    public void serverResponse(String serverData, String identify) {
        switch (identify) {
            case "work":
                NativeResumeModifySuccessData postWorkData = GsonUtil.GsonToBean(serverData, NativeResumeModifySuccessData.class);
                getView().postWorkData(postWorkData);
                break;
            case "delwork":
                NativeResumeModifySuccessData delWorkData = GsonUtil.GsonToBean(serverData, NativeResumeModifySuccessData.class);
                getView().delWorkData(delWorkData);
                break;
        }
    }
}
