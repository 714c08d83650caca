/*
 * Saves the in-school section of a resume, the course and practice texts, through the resume
 * modify endpoint. postInschoolData clears the model and sets the ids, section key "school" and
 * identify "postInSchool". It then builds the query URL and a two-key JSON body and calls
 * accessServer. serverResponse parses the matching reply into NativeResumeModifySuccessData and
 * passes it to the view's postInschool.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeModifyInSchoolV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeNativeModifyInSchoolPresenter_Person extends BasePresenter<ResumeNativeModifyInSchoolV_Person> {

    public ResumeNativeModifyInSchoolPresenter_Person(ResumeNativeModifyInSchoolV_Person mvpView) {
        super(mvpView);
    }

    public void postInschoolData(String cnId, String cnPersonId, int langType, int resumeId, String
            subResumeId, boolean finished, String course, String practice) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        getModel().setModifyResumeKey("school");
        getModel().setIdentify("postInSchool");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // As in the other section saves, finished is added as true or false and type is always 1.
        // For example: ?langType=2&subResumeId=7&resumeId=15&finished=false&type=1.
        getModel().setApiInterface(Api.MODIFYNATIVERESUME + "?langType=" + langType + "&subResumeId=" +
                subResumeId + "&resumeId=" + resumeId + "&finished=" + finished + "&type=1");
        getModel().setMethod("POST_JSON_PERSON_FORMAT");
        Map<String, String> jsonMap = new HashMap<>();
        // Null course or practice values go into the map unchanged; this method checks neither.
        jsonMap.put("course", course);
        jsonMap.put("practice", practice);
        getModel().setJsonString(OkGoModel.convertJson(jsonMap));
        accessServer();
    }

    @Override
    public void serverResponse(String serverData, String identify) {
        switch (identify) {
            case "postInSchool":
                NativeResumeModifySuccessData postSchoolData = GsonUtil.GsonToBean(serverData, NativeResumeModifySuccessData.class);
                getView().postInschool(postSchoolData);
                break;
        }
    }
}
