/*
 * Fetches résumé assistant tips. getResumeTipsData posts action resumeAssistant4Tips under
 * "/person/resume" with resumeId and cnSubResumeId. serverResponse matches the same identify,
 * parses the reply into ResuemTipsDatas and passes it to getResumeTips on the view; other
 * identifiers are ignored.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ResuemTipsDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeTipsV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeTipsPresenter extends BasePresenter<ResumeTipsV> {
    public ResumeTipsPresenter(ResumeTipsV view) {
        super(view);
    }

    /*
     * 获取简历助手提示
     * */
    public void getResumeTipsData(String ver,String jcnid,String syvariaPid, int resumeId,String cnSubResumeId) {
        //请求参数集合
        emptyParams();
        // The session values are set on the model after emptyParams.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("resumeAssistant4Tips");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "resumeAssistant4Tips");
        fieldParams.put("package", "/person/resume");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        // resumeId is converted with String.valueOf, while cnSubResumeId is already a string and
        // goes in as passed; for example, 30 and "7" are sent as "30" and "7".
        content.put("resumeId", String.valueOf(resumeId));
        content.put("cnSubResumeId", cnSubResumeId);
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }

    @Override
    public void serverResponse(String json, String identify) {
        // Only the tips identify has a case; anything else reaches default and is dropped.
        switch (identify) {
            case "resumeAssistant4Tips":
                ResuemTipsDatas tipsDatas = GsonUtil.GsonToBean(json, ResuemTipsDatas.class);
                getView().getResumeTips(tipsDatas);
                break;
            default:
                break;
        }
    }
}
