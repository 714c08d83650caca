/*
 * Reads and saves the visibility settings of one résumé, both under package
 * "/person/resume/security". getResumePublicData sends resumeId with action publicSetting.
 * modifyResumePublic sends resumeId with langSetup, resumeStatus and resumeRelationFlag through
 * action saveSecurity. Each method fills the model after emptyParams, builds the body with
 * OkGoModel.convertJson and calls accessServer. serverResponse keys on the same identify strings
 * to parse the reply and call getResumePublicData or modifyResumePublicSetting on the view.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.ResumePublicSettingDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumePublicSettingV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumePublicPresenter_Person extends BasePresenter<ResumePublicSettingV_Person> {
    public ResumePublicPresenter_Person(ResumePublicSettingV_Person view) {
        super(view);
    }

    /*
     * 获取简历公开设置
     * */
    public void getResumePublicData(String ver,String jcnid,String syvariaPid,int resumeId) {
        //请求参数集合
        emptyParams();
        // The session values go on the model, not in the body.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("publicSetting");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "publicSetting");
        fieldParams.put("package", "/person/resume/security");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        // resumeId is the only content field when reading the settings; the reply is parsed as
        // ResumePublicSettingDatas.
        content.put("resumeId", String.valueOf(resumeId));
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }

    /*
     * 修改简历公开设置
     * */
    public void modifyResumePublic(String ver,String jcnid,String syvariaPid,int resumeId,int langSetup,int resumeStatus,int resumeRelationFlag) {
        //请求参数集合
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("saveSecurity");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "saveSecurity");
        fieldParams.put("package", "/person/resume/security");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        // All four ints are sent as decimal strings, and the method always includes all four. For
        // example, resumeId 12, langSetup 0, resumeStatus 1 and resumeRelationFlag 0 are sent as
        // "12", "0", "1" and "0".
        content.put("resumeId", String.valueOf(resumeId));
        content.put("langSetup", String.valueOf(langSetup));
        content.put("resumeStatus", String.valueOf(resumeStatus));
        content.put("resumeRelationFlag", String.valueOf(resumeRelationFlag));
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }


    @Override
    public void serverResponse(String json, String identify) {
        // An unknown identify reaches default and is ignored.
        switch (identify) {
            case "publicSetting":
                ResumePublicSettingDatas resumePublicDatas = GsonUtil.GsonToBean(json, ResumePublicSettingDatas.class);
                getView().getResumePublicData(resumePublicDatas);
                break;
            case "saveSecurity":
                // The save reply uses the same LoginOutPersonData shape as the other write actions
                // in this package.
                LoginOutPersonData modifyResumePublicDatas = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().modifyResumePublicSetting(modifyResumePublicDatas);
                break;
            default:
                break;
        }
    }
}
