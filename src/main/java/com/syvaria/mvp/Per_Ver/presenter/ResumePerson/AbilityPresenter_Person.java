/*
 * Sends one edit of a resume's ability section and passes the server's reply back to the view.
 * postAbilityData fills the shared model with the caller's identity, the section key, a
 * modify-resume URL that carries the resume ids in its query, and a JSON body, then calls
 * accessServer. serverResponse receives the reply under the same "ability" tag, parses it into
 * NativeResumeModifySuccessData and hands it to AbilityV_Person.postAbilityData.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.AbilityV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class AbilityPresenter_Person extends BasePresenter<AbilityV_Person> {

    public AbilityPresenter_Person(AbilityV_Person view) {
        super(view);
    }

    public void postAbilityData(String jcnid, String token, int langType, int resumeId, String subResumeId, boolean finished, String strengths) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(token);
        getModel().setModifyResumeKey("ability");
        // This identify tag must match the case label in serverResponse; a reply under any other
        // tag falls through the switch and never reaches the view.
        getModel().setIdentify("ability");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // Values are joined into the query by plain concatenation. For example, langType 0,
        // subResumeId "7", resumeId 12 and finished true give
        // ?langType=0&subResumeId=7&resumeId=12&finished=true&type=1.
        getModel().setApiInterface(Api.MODIFYNATIVERESUME+"?langType="+langType+"&subResumeId="+subResumeId+"&resumeId="+resumeId+"&finished="+finished+"&type=1");
        getModel().setMethod("POST_JSON_PERSON_FORMAT");
        Map<String, Object> params = new HashMap<>();
        params.put("strengths", strengths);
        // Only strengths comes from the caller; the other three fields carry the same fixed values
        // on every call.
        params.put("computerAbility", "-1");
        params.put("computerSkills", "");
        params.put("techTitle", "");
        getModel().setJsonString(OkGoModel.convertJson(params));
        accessServer();
    }

    @Override
    public void serverResponse(String jsonData, String identify) {
        switch (identify) {
            case "ability":
                NativeResumeModifySuccessData nativeResumeModifySuccessData = GsonUtil.GsonToBean(jsonData, NativeResumeModifySuccessData.class);
                getView().postAbilityData(nativeResumeModifySuccessData);
                break;
        }
    }
}
