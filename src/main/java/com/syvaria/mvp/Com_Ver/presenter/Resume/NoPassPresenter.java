/*
 * Requests one page of the stored-resume list with tabType 4, plus a caller-given dbType and
 * filterType, and forwards the reply as NoViewDatas to getNoPassData on the view. Both overloads
 * call emptyParams, set identify and action "resumeStore" under /company/resumeStore, and post the
 * header and data maps as JSON. The overloads differ only in whether the deptIds and posIds
 * filters go into the body.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.NoPassV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class NoPassPresenter extends BasePresenter<NoPassV> {
    public NoPassPresenter(NoPassV temp) {
        super(temp);
    }

    /**
     * The eight arguments map one to one onto model setters and body keys; jcnId is used both for
     * setJcnid and for the header's sessionId.
     */
    public void getNoPassData(String jobcnid,String jcnId, String deptids, String posids, int dbtype, int pageNo, int pageSize, int filterType) {

        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);

        getModel().setIdentify("resumeStore");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnId);

        getModel().setMethod("POST_JSON");

        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("action", "resumeStore");
        mapheader.put("package", "/company/resumeStore");
        mapheader.put("sessionId", jcnId);

        Map<String, Object> mapdata = new HashMap<>();
        mapdata.put("clientFrom", "android");
        mapdata.put("dbType", dbtype);
        // tabType 4 marks this list; the other presenters use 0, 1 or 3 against the same action,
        // so changing it switches which list comes back.
        mapdata.put("tabType", 4);
        mapdata.put("deptIds", deptids);
        mapdata.put("posIds", posids);
        mapdata.put("pageNo", pageNo);
        mapdata.put("pageSize", pageSize);
        mapdata.put("filterType", filterType);

        getModel().setJsonString(OkGoModel.convertJson(mapheader, mapdata));

        accessServer();
    }

    /**
     * Without deptids and posids the body simply lacks those two keys; every other field matches
     * the filtered form.
     */
    public void getNoPassData(String jobcnid,String jcnId, int dbtype, int pageNo, int pageSize, int filterType) {

        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);

        getModel().setIdentify("resumeStore");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnId);

        getModel().setMethod("POST_JSON");

        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("action", "resumeStore");
        mapheader.put("package", "/company/resumeStore");
        mapheader.put("sessionId", jcnId);

        Map<String, Object> mapdata = new HashMap<>();
        mapdata.put("clientFrom", "android");
        mapdata.put("dbType", dbtype);
        mapdata.put("tabType", 4);
        mapdata.put("pageNo", pageNo);
        mapdata.put("pageSize", pageSize);
        mapdata.put("filterType", filterType);

        getModel().setJsonString(OkGoModel.convertJson(mapheader, mapdata));

        accessServer();
    }

    @Override
    public void serverResponse(String data , String identify) {
        // The case label must match the identify set above; unknown identifiers pass through
        // silently.
        switch (identify) {
            case "resumeStore":
                NoViewDatas noViewDatas = GsonUtil.GsonToBean(data, NoViewDatas.class);
                getView().getNoPassData(noViewDatas);
                break;
        }
    }
}
