/*
 * Fetches a company's certificate record and sends a resubmitCert request, both under the
 * /company/account package, for a CompanyLicenceV view. Each request method resets and fills the
 * shared model, merges an envelope map and a parameter map with OkGoModel.convertJson, and calls
 * accessServer. serverResponse parses getComCert replies as CompanyLicenceDatas and resubmitCert
 * replies as FavoriteSusseccData, and passes each to its own view callback.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.CompanyLicenceDatas;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.view.My.CompanyLicenceV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class CompanyLicencePresenter extends BasePresenter<CompanyLicenceV>{
    public CompanyLicencePresenter(CompanyLicenceV view) {
        super(view);
    }

    /**
     * 获取营业执照数据
     */
    public void getCompanyLicenceData(String jcnid,String jobcnid){
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // The identify tag and the action below must both read getComCert for the reply to reach
        // getCompanyLicenceData.
        getModel().setIdentify("getComCert");
        getModel().setJcnid(jcnid);
        getModel().setJobcnid(jobcnid);
        getModel().setMethod("POST_JSON");
        Map<String,Object> paramsDanger=new HashMap<>();
        paramsDanger.put("action","getComCert");
        paramsDanger.put("package","/company/account");
        paramsDanger.put("sessionId",jcnid);
        Map<String,Object> paramsPerform=new HashMap<>();
        paramsPerform.put("clientFrom","android");
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger,paramsPerform));
        accessServer();
    }


    /**
     * 重新认证
     * @param jcnid
     * @param jobcnid
     */
    public void resubmitData(String jcnid,String jobcnid){
        // This sends the same envelope and parameters as getCompanyLicenceData; only the action
        // and identify tag differ, so no certificate content goes with the request.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("resubmitCert");
        getModel().setJcnid(jcnid);
        getModel().setJobcnid(jobcnid);
        getModel().setMethod("POST_JSON");
        Map<String,Object> paramsDanger=new HashMap<>();
        paramsDanger.put("action","resubmitCert");
        paramsDanger.put("package","/company/account");
        paramsDanger.put("sessionId",jcnid);
        Map<String,Object> paramsPerform=new HashMap<>();
        paramsPerform.put("clientFrom","android");
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger,paramsPerform));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        switch (identify){
            case "getComCert":
                CompanyLicenceDatas datas= GsonUtil.GsonToBean(response,CompanyLicenceDatas.class);
                getView().getCompanyLicenceData(datas);
                break;
            case "resubmitCert":
                // The resubmit reply is read with the general FavoriteSusseccData class rather
                // than a licence-specific one.
                FavoriteSusseccData data= GsonUtil.GsonToBean(response,FavoriteSusseccData.class);
                getView().getReSubmit(data);
                break;
        }
    }
}
