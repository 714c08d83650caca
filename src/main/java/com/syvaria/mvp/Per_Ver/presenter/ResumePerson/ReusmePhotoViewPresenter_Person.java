/*
 * Requests the photos and attachments of one sub-resume and passes the parsed reply to the view.
 * getAttachments fills the shared model with the account ids, the routing target and a JSON body,
 * then calls accessServer(). The reply comes back through serverResponse, tagged with the identify
 * string set here ("attachments"), and is parsed into ResumePhotoViewDetailsDatas.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ResumePhotoViewDetailsDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumePhotoViewV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ReusmePhotoViewPresenter_Person extends BasePresenter<ResumePhotoViewV_Person> {
    public ReusmePhotoViewPresenter_Person(ResumePhotoViewV_Person v) {
        super(v);
    }

    //获取照片和附件
    public void getAttachments(String ver,String jcnid,String jobcnpid,String subResumeId){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(jobcnpid);
        getModel().setIdentify("attachments");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        // The outer map names the server action and package, and the inner map carries this call's
        // own input. Both go to OkGoModel.convertJson to build the JSON string posted with the
        // request.
        Map<String ,Object> mMap = new HashMap<>();
        mMap.put("action","attachments");
        mMap.put("package","/person/resume");
        mMap.put("clientFrom","android");
        mMap.put("ver",ver);

        Map<String ,String > mInputParamMap = new HashMap<>();
        mInputParamMap.put("subResumeId",subResumeId);

        getModel().setJsonString(OkGoModel.convertJson(mMap,mInputParamMap));
        accessServer();
    }
    @Override
    public void serverResponse(String s, String serverIdentify) {
        // Only the "attachments" tag is handled, so a reply with any other tag falls through the
        // switch and reaches no view method.
        switch (serverIdentify){
            case "attachments":
                ResumePhotoViewDetailsDatas resumePhotoViewDetailsDatas=
                        GsonUtil.GsonToBean(s,ResumePhotoViewDetailsDatas.class);
                getView().getAttachments(resumePhotoViewDetailsDatas);
                break;
        }
    }
}
