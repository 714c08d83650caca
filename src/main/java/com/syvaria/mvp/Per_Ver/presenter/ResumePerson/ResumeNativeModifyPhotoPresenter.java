/*
 * Uploads a resume profile photo and sets whether the photo is shown. postFile attaches the file
 * to the model and uses the upload method with a literal upload path. modifyIsShow posts resumeId
 * and photoFlag in the query string of a separate literal path. Only the upload reply is parsed,
 * into ResumeUpLoadPhotoDatas, and passed to the view.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ResumeUpLoadPhotoDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeModifyPhotoV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.GsonUtil;

import java.io.File;

public class ResumeNativeModifyPhotoPresenter extends BasePresenter<ResumeNativeModifyPhotoV> {
    public ResumeNativeModifyPhotoPresenter(ResumeNativeModifyPhotoV mvpView) {
        super(mvpView);
    }

    public void postFile(String cnId, String cnPersonId, File infoFile) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        // Unlike the section saves, no section key is given here; it is set to an empty string.
        getModel().setModifyResumeKey("");
        getModel().setIdentify("uploadphoto");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface("/touch/person/resume/uploadProfilePhoto.ujson");
        getModel().setMethod("POST_JSON_PERSON_FORMAT_UPLOAD");
        getModel().setFile(infoFile);
        // The JSON body is only the serialized empty string; the file set above carries the
        // content.
        getModel().setJsonString(GsonUtil.GsonString(""));
        accessServer();
    }

    public void modifyIsShow(String cnId, String cnPersonId, int resumeId, int isShow) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        getModel().setModifyResumeKey("apply");
        getModel().setIdentify("postApply");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // isShow is sent as its decimal value, so resumeId 15 and isShow 1 give
        // ?resumeId=15&photoFlag=1.
        getModel().setApiInterface("/person/resume/setPhotoFlag.ujson?resumeId=" + resumeId + "&photoFlag=" + isShow);
        getModel().setMethod("POST_JSON_PERSON_FORMAT");
        accessServer();
    }

    @Override
    public void serverResponse(String serverData, String identify) {
        switch (identify) {
            case "uploadphoto":
                ResumeUpLoadPhotoDatas resumeUpLoadPhotoDatas = GsonUtil.GsonToBean(serverData, ResumeUpLoadPhotoDatas.class);
                getView().postFileData(resumeUpLoadPhotoDatas);
                break;
        }
    }
}
