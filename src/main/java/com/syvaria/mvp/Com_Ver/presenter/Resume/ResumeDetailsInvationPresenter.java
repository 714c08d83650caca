/*
 * Drives the interview-invitation screen for a resume by loading a position's contact info,
 * loading company contact info and sending the invitation itself. Each of the three request
 * methods calls emptyParams, sets the address, API path, identify tag, ids and POST_JSON method,
 * builds a routing map (action, package, sessionId) and a client map of request fields, merges
 * them with OkGoModel.convertJson and calls accessServer. serverResponse then picks the data class
 * and view callback by flag, so each tag passed to setIdentify must equal a case label there.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.DetailsInvatationInfo;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.InvatationCompanyDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeDetailsInvationV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeDetailsInvationPresenter extends BasePresenter<ResumeDetailsInvationV> {
    public ResumeDetailsInvationPresenter(ResumeDetailsInvationV v) {
        super(v);
    }

    @Override
    public void serverResponse(String response, String flag) {
        // Each case parses with GsonUtil into its own type, and invite uses FavoriteSusseccData.
        // An unknown flag does nothing, and a null flag throws NullPointerException from the
        // String switch.
        switch (flag) {
            case "getPositionContactInfo": {
                DetailsInvatationInfo detailsInvatationInfo = GsonUtil.GsonToBean(response, DetailsInvatationInfo.class);
                getView().getInvatationInfo(detailsInvatationInfo);
                break;
            }
            case "invite": {
                FavoriteSusseccData favoriteSusseccData = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
                getView().doInvatation(favoriteSusseccData);
                break;
            }
            case "getContactInfo": {
                InvatationCompanyDatas companyDatas = GsonUtil.GsonToBean(response, InvatationCompanyDatas.class);
                getView().getInvatationCompanyInfo(companyDatas);
                break;
            }
        }
    }


    /**
     * Loads contact details for one position. posId is autoboxed to Integer in the client map, and
     * the reply arrives under the getPositionContactInfo case.
     */
    public void getDetailsInvatationInfo(String jobcnid, String jcnid, int posId) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getPositionContactInfo");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "getPositionContactInfo");
        params.put("package", "/company/resumeDetail");
        // sessionId carries the same jcnid value given to setJcnid, here and in each other request
        // of this presenter.
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        clients.put("posId", posId);
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * Sends the invitation with every field taken from the caller unchanged. No value is checked
     * or defaulted here, so a null argument goes into the HashMap as a null value. The ints
     * source, dbType and isSendSms become Integer values in the client map. The result reaches the
     * view's doInvatation as a FavoriteSusseccData.
     */
    public void doInvatation(String jobcnid, String jcnid,String referenceId,
                             String perResumeId, int source, int dbType, String dirFlag, String perName,
                             String perAccountId, String email,
                             String jobDept, String deptName,
                             String jobFunction, String positionName,
                             String beginDate, String endDate,
                             String street, String contactPerson, String contactTel,
                             String tips, int isSendSms) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("invite");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "invite");
        params.put("package", "/company/resumeDetail");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        clients.put("referenceId", referenceId);
        clients.put("perResumeId", perResumeId);
        clients.put("source", source);
        clients.put("dbType", dbType);
        clients.put("dirFlag", dirFlag);
        clients.put("perName", perName);
        clients.put("perAccountId", perAccountId);
        clients.put("email", email);
        clients.put("jobDept", jobDept);
        clients.put("deptName", deptName);
        clients.put("jobFunction", jobFunction);
        clients.put("positionName", positionName);
        clients.put("beginDate", beginDate);
        clients.put("endDate", endDate);
        clients.put("street", street);
        clients.put("contactPerson", contactPerson);
        clients.put("contactTel", contactTel);
        clients.put("tips", tips);
        clients.put("isSendSms", isSendSms);
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * Fetches the company-side contact info for the invitation. It shares the referenceId, source,
     * dbType and dirFlag keys with doInvatation and adds posId, and its getContactInfo reply is
     * parsed into InvatationCompanyDatas.
     */
    public void getInvatationCompanyData(String jobcnid, String jcnid, String referenceId,
                                          int posId, int source, int dbType, String dirFlag) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getContactInfo");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "getContactInfo");
        params.put("package", "/company/resumeDetail");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        clients.put("referenceId", referenceId);
        clients.put("posId", posId);
        clients.put("source", source);
        clients.put("dbType", dbType);
        clients.put("dirFlag", dirFlag);
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }
}
