/*
 * Saves a resume's language section by posting the full list of ModifyLanguageBean entries as JSON
 * to the modify-resume URL under the tag "language". serverResponse parses the reply into
 * NativeResumeModifySuccessData and passes it to LanguageV_Person.postLanguageData.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ModifyLanguageBean;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.LanguageV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.List;

public class LanguagePresenter_Person extends BasePresenter<LanguageV_Person> {

    public LanguagePresenter_Person(LanguageV_Person view) {
        super(view);
    }

    public void modifyLanguage(String jcnid, String token, int langType, int resumeId, String subResumeId, boolean finished, List<ModifyLanguageBean> languageLists) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(token);
        getModel().setModifyResumeKey("language");
        getModel().setIdentify("language");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // The query follows the same layout as the other section edits. For example, resumeId 12,
        // subResumeId "7", langType 1 and finished true become
        // ?langType=1&subResumeId=7&resumeId=12&finished=true&type=1.
        getModel().setApiInterface(Api.MODIFYNATIVERESUME+"?langType="+langType+"&subResumeId="+subResumeId+"&resumeId="+resumeId+"&finished="+finished+"&type=1");
        getModel().setMethod("POST_JSON_PERSON_FORMAT");
        // The serialized list itself is the body, with no wrapping map, unlike the sections that
        // send a single text field.
        getModel().setJsonString(GsonUtil.GsonString(languageLists));
        accessServer();
    }

    @Override
    public void serverResponse(String jsonData, String identify) {
        switch (identify) {
            case "language":
                NativeResumeModifySuccessData nativeResumeModifySuccessData = GsonUtil.GsonToBean(jsonData, NativeResumeModifySuccessData.class);
                getView().postLanguageData(nativeResumeModifySuccessData);
                break;
        }
    }
}
