/*
 * Sends a resume assessment as an addComment request with commentType fixed at 1. The request
 * carries the reference and resume ids, position, interviewer, evaluation text and score, but no
 * interview time, result or reason. The key and value maps are turned into JSON on the inherited
 * model before accessServer runs. The reply is parsed as FavoriteSusseccData and passed to the
 * view's doAddResumeAssess.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.view.Resume.AddResumeAssessV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class AddResumeAssessPresenter extends BasePresenter<AddResumeAssessV> {
    public AddResumeAssessPresenter(AddResumeAssessV mandatoryview) {
        super(mandatoryview);
    }

    public void doAddResumeAssess(String jobcnid, String jcnid, String referenceId, String perResumeId, int dbType
                                  , String posId, String interviewer, String evaluate, int score) {
        // emptyParams comes before every setter, so it cannot run over the values set for this
        // request.
        super.emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("addComment");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> selfKey = new HashMap<>();
        selfKey.put("action", "addComment");
        selfKey.put("package", "/company/resumeDetail");
        selfKey.put("sessionId", jcnid);
        final Map<String, Object> selfValue = new HashMap<>();
        selfValue.put("clientFrom", "android");
        // commentType 1 is fixed here, and the value map has no interview fields, so only the keys
        // put below are serialized.
        selfValue.put("commentType", 1);
        selfValue.put("referenceId", referenceId);
        selfValue.put("perResumeId", perResumeId);
        selfValue.put("dbType", dbType);
        selfValue.put("posId", posId);
        selfValue.put("interviewer", interviewer);
        selfValue.put("evaluate", evaluate);
        // score is autoboxed, so it is always sent, while null Strings such as posId are still put
        // into the map as null values.
        selfValue.put("score", score);
        getModel().setJsonString(OkGoModel.convertJson(selfKey, selfValue));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // The reply is parsed only when identify is addComment, which is the same value set on the
        // model above.
        switch (identify) {
            case "addComment":
                FavoriteSusseccData favoriteSusseccData = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
                getView().doAddResumeAssess(favoriteSusseccData);
                break;
        }
    }
}
