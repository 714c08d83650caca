/*
 * Requests one page of the resumeStore list from the /company/resumeStore package. The caller
 * supplies dbType, tabType, accountType and the paging values. The key and value maps are turned
 * into JSON on the inherited model and sent with accessServer. The reply is parsed as NoViewDatas
 * and passed to the view's getDownloadData.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.ApplicationDownloadV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ApplicationDownloadPresenter extends BasePresenter<ApplicationDownloadV> {
    public ApplicationDownloadPresenter(ApplicationDownloadV mandatoryview) {
        super(mandatoryview);
    }

    public void getDownloadData(String jobcnid, String jcnid, int dbType, int tabType, int pageNo, int pageSize, int accountType) {
        // emptyParams is called before any setter, so it cannot run over the values set for this
        // request.
        super.emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("resumeStore");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> selfKey = new HashMap<>();
        selfKey.put("action", "resumeStore");
        selfKey.put("package", "/company/resumeStore");
        selfKey.put("sessionId", jcnid);
        final Map<String, Object> selfValue = new HashMap<>();
        selfValue.put("clientFrom", "android");
        selfValue.put("dbType", dbType);
        // tabType comes from the caller here, so one method can request any tab of the same
        // action.
        selfValue.put("tabType", tabType);
        selfValue.put("pageNo", pageNo);
        selfValue.put("pageSize", pageSize);
        // accountType goes into the map as a boxed int after the paging values, and the order of
        // the map has no effect because HashMap keeps no order.
        selfValue.put("accountType", accountType);
        getModel().setJsonString(OkGoModel.convertJson(selfKey, selfValue));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Only the resumeStore identify is parsed, and any other reply is dropped.
        switch (identify) {
            case "resumeStore":
                NoViewDatas noViewDatas = GsonUtil.GsonToBean(response, NoViewDatas.class);
                getView().getDownloadData(noViewDatas);
                break;
        }
    }
}
