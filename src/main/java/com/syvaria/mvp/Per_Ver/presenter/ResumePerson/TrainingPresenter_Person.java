/*
 * Sends the training section of a native resume and returns the server's answer to the view. It
 * builds the same request shape as the self-description presenter, with "train" as both the modify
 * key and the identify. Its body holds only the training text, under "content".
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.TrainingV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class TrainingPresenter_Person extends BasePresenter<TrainingV_Person> {
    public TrainingPresenter_Person(TrainingV_Person v) {
        super(v);
    }
    //初始化或者提交培训
    public void postTrainData(String jcnid ,String syvariaPid ,int lang,int resumeId,
                              String subResumeId,boolean finished,String trainContent){

        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setModifyResumeKey("train");
        getModel().setIdentify("train");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // The query matches the one built in SelfPresenter_Person. finished is concatenated as the
        // text true or false, and type is 1 on every call.
        getModel().setApiInterface(Api.MODIFYNATIVERESUME+"?langType="+lang+"&subResumeId="
                +subResumeId+"&resumeId="+resumeId+"&finished="+finished+"&type=1");
        getModel().setMethod("POST_JSON_PERSON_FORMAT");

        Map<String ,String > map = new HashMap<>();
        map.put("content",trainContent);
        getModel().setJsonString(OkGoModel.convertJson(map));
        accessServer();
    }
    @Override
    public void serverResponse(String s, String serverIdentify) {
        switch (serverIdentify){
            // The "train" tag ties this reply to postTrainData, and the parsed
            // NativeResumeModifySuccessData goes to the view's postTrainingData.
            case "train":
                NativeResumeModifySuccessData nativeResumeModifySuccessData=
                        GsonUtil.GsonToBean(s,NativeResumeModifySuccessData.class);
                getView().postTrainingData(nativeResumeModifySuccessData);
                break;
        }
    }
}
