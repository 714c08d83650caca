/*
 * Sends an edited job posting's contact and exam-location details to the server and passes the
 * parsed reply back to the view. pushContactData first configures the shared model: address,
 * interface, request tag, both ids and a JSON POST method. It then builds the request maps from
 * the position bean and calls accessServer. serverResponse receives the reply and routes it by
 * tag.
 */
package com.syvaria.mvp.Com_Ver.presenter.Job;

import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobReleasePushDatas;
import com.syvaria.mvp.Com_Ver.view.Job.ModifyJobContactV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyJobContactPresenter extends BasePresenter<ModifyJobContactV> {

    public ModifyJobContactPresenter(ModifyJobContactV view) {
        super(view);
    }

    /**
     * 推送修改后的招聘信息之联系信息接口
     */
    public void pushContactData(String jobcnid, String jcnid, JobReleaseDatas.BodyBean.PosInfoBean bean) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // serverResponse only handles the tag "pushContact", so this value and the case label
        // there must stay identical or the reply reaches no branch.
        getModel().setIdentify("pushContact");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> params = new HashMap<>();
        params.put("action", "publish");
        params.put("package", "/company/");
        // jcnid serves twice: it is stored on the model above and also sent as the request's
        // sessionId.
        params.put("sessionId", jcnid);
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("clientFrom", "android");
        // Only posId and the contact and exam fields are sent. The string getters are put as
        // returned, so a null value lands in the map as null.
        bodyParams.put("posId", String.valueOf(bean.getPosId()));
        bodyParams.put("contactPerson", bean.getContactPerson());
        bodyParams.put("contactTel_Z", bean.getContactTel_Z());
        bodyParams.put("contactTel", bean.getContactTel());
        bodyParams.put("contactTel_E", bean.getContactTel_E());
        bodyParams.put("mobile", bean.getMobile());
        bodyParams.put("email", bean.getEmail());
        bodyParams.put("comPosComUserId", String.valueOf(bean.getComPosComUserId()));
        bodyParams.put("examAddress_C_id", bean.getExamAddress_C_id());
        bodyParams.put("examAddress", bean.getExamAddress());
        bodyParams.put("examNotice", bean.getExamNotice());
        getModel().setJsonString(OkGoModel.convertJson(params, bodyParams));
        accessServer();
    }

    @Override
    public void serverResponse(String result, String identify) {
        switch (identify) {
            case "pushContact":
                JobReleasePushDatas jobReleasePushDatas = GsonUtil.GsonToBean(result, JobReleasePushDatas.class);
                getView().pushContactData(jobReleasePushDatas);
                break;
        }
    }

}
