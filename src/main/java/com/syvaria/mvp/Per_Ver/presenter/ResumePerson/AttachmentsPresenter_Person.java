/*
 * Uploads, edits and deletes a sub-resume's attachments, and routes each reply to the view.
 * postFile and modifyFile send the whole attachment list as a JSON body to the same modify-resume
 * URL under the tag "certificate". They differ only in that postFile also attaches a File and uses
 * the upload request method. delPostFile targets the delete URL with the attachment id in its
 * query and sets no body. serverResponse parses both kinds of reply into
 * NativeResumeModifySuccessData and picks the view callback by tag.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ModifyAttachmentBean;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.AttachmentsV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.io.File;
import java.util.List;

public class AttachmentsPresenter_Person extends BasePresenter<AttachmentsV_Person> {

    public AttachmentsPresenter_Person(AttachmentsV_Person view) {
        super(view);
    }

    public void postFile(String jcnid, String token, int langType, int resumeId, String subResumeId, boolean finished, List<ModifyAttachmentBean> attachmentLists, File file) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(token);
        getModel().setModifyResumeKey("certificate");
        getModel().setIdentify("certificate");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // For example, langType 0, subResumeId "7", resumeId 12 and finished false yield
        // ?langType=0&subResumeId=7&resumeId=12&finished=false&type=1&charset=utf-8.
        getModel().setApiInterface(Api.MODIFYNATIVERESUME+"?langType="+langType+"&subResumeId="+subResumeId+"&resumeId="+resumeId+"&finished="+finished+"&type=1&charset=utf-8");
        getModel().setMethod("POST_JSON_PERSON_FORMAT_UPLOAD");
        getModel().setFile(file);
        // The full list is serialized, not just one entry, so the section is sent exactly as the
        // list passed in.
        getModel().setJsonString(GsonUtil.GsonString(attachmentLists));
        accessServer();
    }

    public void modifyFile(String jcnid, String token, int langType, int resumeId, String subResumeId, boolean finished, List<ModifyAttachmentBean> attachmentLists) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(token);
        getModel().setModifyResumeKey("certificate");
        // modifyFile shares the tag "certificate" with postFile, so its reply is also delivered
        // through the view's postFile callback.
        getModel().setIdentify("certificate");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.MODIFYNATIVERESUME+"?langType="+langType+"&subResumeId="+subResumeId+"&resumeId="+resumeId+"&finished="+finished+"&type=1&charset=utf-8");
        getModel().setMethod("POST_JSON_PERSON_FORMAT");
        getModel().setJsonString(GsonUtil.GsonString(attachmentLists));
        accessServer();
    }

    public void delPostFile(String jcnid, String token, String subResumeId, String attchmentId) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(token);
        getModel().setModifyResumeKey("delpostfile");
        getModel().setIdentify("delpostfile");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        // The attachment id travels as moudleId next to moudle=certificate; no JSON string is set
        // for this request.
        getModel().setApiInterface(Api.DELNATIVERESUME+"?subResumeId="+subResumeId+"&moudle=certificate&moudleId="+attchmentId);
        getModel().setMethod("POST_JSON_PERSON_FORMAT_DEL");
        accessServer();
    }


    @Override
    public void serverResponse(String jsonData, String identify) {
        // Add-or-edit replies and delete replies both parse to NativeResumeModifySuccessData; only
        // the view method differs.
        switch (identify) {
            case "certificate":
                NativeResumeModifySuccessData nativeResumeModifySuccessData = GsonUtil.GsonToBean(jsonData, NativeResumeModifySuccessData.class);
                getView().postFile(nativeResumeModifySuccessData);
                break;
            case "delpostfile":
                NativeResumeModifySuccessData delPostFile = GsonUtil.GsonToBean(jsonData, NativeResumeModifySuccessData.class);
                getView().delFile(delPostFile);
                break;
        }
    }
}
