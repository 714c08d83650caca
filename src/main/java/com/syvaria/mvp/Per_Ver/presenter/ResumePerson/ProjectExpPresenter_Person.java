/*
 * Saves a resume's project-experience section as one text block. postProjectExpData fills the
 * shared model with the caller's identity, the "project" key and tag, and the modify-resume URL
 * with the resume ids in its query. It adds a body holding only content, then calls accessServer.
 * serverResponse parses the reply into NativeResumeModifySuccessData and passes it to
 * ProjectExpV_Person.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ProjectExpV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ProjectExpPresenter_Person extends BasePresenter<ProjectExpV_Person> {

    public ProjectExpPresenter_Person(ProjectExpV_Person view) {
        super(view);
    }

    public void postProjectExpData(String jcnid, String token, int langType, int resumeId, String subResumeId, boolean finished, String projectexpContents) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(token);
        getModel().setModifyResumeKey("project");
        getModel().setIdentify("project");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // For example, langType 0, subResumeId "7", resumeId 12 and finished false give
        // ?langType=0&subResumeId=7&resumeId=12&finished=false&type=1.
        getModel().setApiInterface(Api.MODIFYNATIVERESUME+"?langType="+langType+"&subResumeId="+subResumeId+"&resumeId="+resumeId+"&finished="+finished+"&type=1");
        getModel().setMethod("POST_JSON_PERSON_FORMAT");
        Map<String, Object> params = new HashMap<>();
        // The whole section text goes in this single field.
        params.put("content", projectexpContents);
        getModel().setJsonString(OkGoModel.convertJson(params));
        accessServer();
    }

    @Override
    public void serverResponse(String jsonData, String identify) {
        switch (identify) {
            case "project":
                NativeResumeModifySuccessData nativeResumeModifySuccessData = GsonUtil.GsonToBean(jsonData, NativeResumeModifySuccessData.class);
                getView().postProjectExpData(nativeResumeModifySuccessData);
                break;
        }
    }
}
