/*
 * Sends an interview evaluation as an addComment request with commentType fixed at 2. The request
 * carries the reference and resume ids, position, interviewer, evaluation text, score, interview
 * time, result and reason. The JSON built from the key and value maps is stored on the inherited
 * model before accessServer is called. The reply is parsed as FavoriteSusseccData and passed to
 * the view's doInterviewAssess.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.view.Resume.AddinterviewAssessV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class AddInterviewAssessPresenter extends BasePresenter<AddinterviewAssessV> {
    public AddInterviewAssessPresenter(AddinterviewAssessV mandatoryview) {
        super(mandatoryview);
    }

    public void doInterviewAssess(String jobcnid, String jcnid, String referenceId, String perResumeId,
                                  int dbType, String posId, String interviewer, String evaluate, int score,
                                  String interviewTime, int interviewResult, String reason) {
        // emptyParams must stay first, because running it after the setters would run it over this
        // request's values.
        super.emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("addComment");
        // jobcnid comes before jcnid in this method's parameters, and only jcnid is also used as
        // the sessionId below.
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> selfKey = new HashMap<>();
        selfKey.put("action", "addComment");
        selfKey.put("package", "/company/resumeDetail");
        selfKey.put("sessionId", jcnid);
        final Map<String, Object> selfValue = new HashMap<>();
        selfValue.put("clientFrom", "android");
        // commentType 2 is fixed here, together with the interviewTime, interviewResult and reason
        // keys below, so one action can carry an interview-specific comment.
        selfValue.put("commentType", 2);
        selfValue.put("referenceId", referenceId);
        selfValue.put("perResumeId", perResumeId);
        selfValue.put("dbType", dbType);
        selfValue.put("posId", posId);
        selfValue.put("interviewer", interviewer);
        selfValue.put("evaluate", evaluate);
        // score is an int boxed to Integer, so it is always present, while any of the String
        // values may be put into the HashMap as null.
        selfValue.put("score", score);
        selfValue.put("interviewTime", interviewTime);
        selfValue.put("interviewResult", interviewResult);
        selfValue.put("reason", reason);
        // The JSON is set on the model before accessServer is called, so the call goes out with
        // this request's values.
        getModel().setJsonString(OkGoModel.convertJson(selfKey, selfValue));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Only the addComment identify is handled, and any other value leaves the reply unused.
        switch (identify) {
            case "addComment":
                FavoriteSusseccData favoriteSusseccData = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
                getView().doInterviewAssess(favoriteSusseccData);
                break;
        }
    }
}
