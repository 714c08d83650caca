/*
 * Requests a company's department info from the server and hands the parsed reply to the view.
 * getDepartMent calls emptyParams, fills the shared model with server address, API path, identify
 * tag, ids and a POST_JSON body, then calls accessServer; the reply comes back through
 * serverResponse, where the flag selects DepartMentDatas parsing and delivery to
 * getView().getDepartMent.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeDepartMentV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeDepartMentPresenter extends BasePresenter<ResumeDepartMentV> {
    public ResumeDepartMentPresenter(ResumeDepartMentV v) {
        super(v);
    }

    @Override
    public void serverResponse(String response, String flag) {
        // Switching on a null flag throws NullPointerException; any flag other than
        // getCompanyDeptInfo falls through with no effect.
        switch (flag) {
            case "getCompanyDeptInfo": {
                DepartMentDatas departMentDatas = GsonUtil.GsonToBean(response, DepartMentDatas.class);
                getView().getDepartMent(departMentDatas);
                break;
            }
        }
    }

    public void getDepartMent(String jobcnid, String jcnid) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // This tag is the same string as the case in serverResponse, so renaming one without the
        // other leaves the reply unhandled.
        getModel().setIdentify("getCompanyDeptInfo");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "getCompanyDeptInfo");
        params.put("package", "/company");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }
}
