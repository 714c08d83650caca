/*
 * Saves and deletes the education entries of a resume. modifyEdu serializes the whole list with
 * GsonUtil.GsonString and posts it as the body of a modify request. delEduData puts one entry's id
 * in the query string of the delete endpoint. Both replies are parsed as
 * NativeResumeModifySuccessData and sent by identify to separate view callbacks.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ModifyEduBean;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeModifyEduV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.List;

public class ResumeNativeModifyEduPresenter_Person extends BasePresenter<ResumeNativeModifyEduV_Person> {

    public ResumeNativeModifyEduPresenter_Person(ResumeNativeModifyEduV_Person mvpView) {
        super(mvpView);
    }

    public void modifyEdu(String cnId, String cnPersonId, int langType, int resumeId,
                          String subResumeId, boolean finished, List<ModifyEduBean> eduList) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        getModel().setModifyResumeKey("education");
        // The section key and identify are both "education", and the first serverResponse case
        // matches that text.
        getModel().setIdentify("education");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.MODIFYNATIVERESUME + "?langType=" + langType + "&subResumeId=" +
                subResumeId + "&resumeId=" + resumeId + "&finished=" + finished + "&type=1");
        getModel().setMethod("POST_JSON_PERSON_FORMAT");
        // The body is the serialized list itself rather than a string map, unlike the apply and
        // base-info saves.
        getModel().setJsonString(GsonUtil.GsonString(eduList));
        accessServer();
    }

    public void delEduData(String cnId, String cnPersonId, String cnSubResumeId, String cnEduId)  {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        getModel().setModifyResumeKey("delEdu");
        getModel().setIdentify("delEdu");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // With cnSubResumeId "7" and cnEduId "42", the query becomes
        // ?subResumeId=7&moudle=education&moudleId=42.
        getModel().setApiInterface(Api.DELNATIVERESUME + "?subResumeId=" + cnSubResumeId + "&moudle=" +
                "education" + "&moudleId=" + cnEduId);
        // This method sets no JSON body before accessServer; the entry to delete is named only in
        // the URL parameters.
        getModel().setMethod("POST_JSON_PERSON_FORMAT_DEL");
        accessServer();
    }

    @Override
    public void serverResponse(String serverData, String identify) {
        switch (identify) {
            case "education":
                NativeResumeModifySuccessData modifySuccessData = GsonUtil.GsonToBean(serverData, NativeResumeModifySuccessData.class);
                getView().postEduData(modifySuccessData);
                break;
            case "delEdu":
                NativeResumeModifySuccessData delEduSuccessData = GsonUtil.GsonToBean(serverData, NativeResumeModifySuccessData.class);
                getView().delEduData(delEduSuccessData);
                break;
        }
    }
}
