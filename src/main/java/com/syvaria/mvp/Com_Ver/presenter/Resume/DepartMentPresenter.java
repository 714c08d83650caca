/*
 * Fetches the company's department information with a getCompanyDeptInfo request to the /company
 * package. The request sends no values other than clientFrom and the session id. The key and value
 * maps are turned into JSON on the inherited model before accessServer is called. serverResponse
 * parses the reply as DepartMentDatas and passes it to the view's getDepartMent.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.DepartMentV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class DepartMentPresenter extends BasePresenter<DepartMentV> {
    public DepartMentPresenter(DepartMentV mandatoryview) {
        super(mandatoryview);
    }

    public void getDepartMent(String jobcnid, String jcnid) {
        // emptyParams comes before the setters so that it cannot run over the values set for this
        // request.
        super.emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getCompanyDeptInfo");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> selfKey = new HashMap<>();
        selfKey.put("action", "getCompanyDeptInfo");
        selfKey.put("package", "/company");
        selfKey.put("sessionId", jcnid);
        final Map<String, Object> selfValue = new HashMap<>();
        // clientFrom is the only entry in the value map, so the request depends on nothing but the
        // session id from jcnid.
        selfValue.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(selfKey, selfValue));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Only the getCompanyDeptInfo identify is handled, and any other value leaves the reply
        // unused.
        switch (identify) {
            case "getCompanyDeptInfo":
                DepartMentDatas departMentDatas = GsonUtil.GsonToBean(response, DepartMentDatas.class);
                getView().getDepartMent(departMentDatas);
                break;
        }
    }
}
