/*
 * Sends the self-description section of a native resume and hands the server's result to the view.
 * postSelfData sets up the shared model, builds a query string from the resume coordinates and
 * posts a JSON body. serverResponse matches the "self" identify and parses the reply into
 * NativeResumeModifySuccessData for SelfV_Person.postSelfData.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.SelfV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SelfPresenter_Person extends BasePresenter<SelfV_Person> {
    public SelfPresenter_Person(SelfV_Person v) {
        super(v);
    }

    //初始化或者提交自我
    public void postSelfData(String jcnid ,String syvariaPid ,int lang,int resumeId,
                             String subResumeId,boolean finished,String careerDirection){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setModifyResumeKey("self");
        getModel().setIdentify("self");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // The resume coordinates travel in the query string, not the body. For example, lang 2,
        // subResumeId "a1", resumeId 7 and finished false give
        // "?langType=2&subResumeId=a1&resumeId=7&finished=false&type=1" after
        // Api.MODIFYNATIVERESUME.
        getModel().setApiInterface(Api.MODIFYNATIVERESUME+"?langType="+lang+"&subResumeId="
                +subResumeId+"&resumeId="+resumeId+"&finished="+finished+"&type=1");
        getModel().setMethod("POST_JSON_PERSON_FORMAT");

        Map<String ,String > map = new HashMap<>();
        map.put("careerDirection",careerDirection);//自我描述
        // award is always sent as an empty string. Only careerDirection carries the text.
        map.put("award","");//荣誉奖项

        getModel().setJsonString(OkGoModel.convertJson(map));
        accessServer();
    }
    @Override
    public void serverResponse(String s, String serverIdentify) {
        // A reply tagged with anything but "self" is ignored, since the switch has no other case
        // and no default.
        switch (serverIdentify){
            case "self":
                NativeResumeModifySuccessData nativeResumeModifySuccessData=
                        GsonUtil.GsonToBean(s,NativeResumeModifySuccessData.class);
                getView().postSelfData(nativeResumeModifySuccessData);
                break;
        }
    }
}
