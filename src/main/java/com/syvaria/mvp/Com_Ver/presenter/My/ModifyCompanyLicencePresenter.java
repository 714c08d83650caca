/*
 * Loads, uploads and saves a company's business licence through three server calls.
 * getCompanyLicenceData and upCompanyLicence send JSON POSTs to Api.ADDRESS under package
 * "/company/account", while upLicence posts files to Api.UPLICENCE. Each call starts with
 * emptyParams(), fills the model from getModel() and then calls accessServer(). serverResponse
 * picks both the result type and the view callback from the identify string that the call set.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.CompanyLicenceDatas;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.UpDataLogo;
import com.syvaria.mvp.Com_Ver.view.My.ModifyCompanyLicenceV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyCompanyLicencePresenter extends BasePresenter<ModifyCompanyLicenceV> {
    public ModifyCompanyLicencePresenter(ModifyCompanyLicenceV v) {
        super(v);
    }

    /**
     * 获取企业营业执照
     */
    public void getCompanyLicenceData(String jcnId, String syvariaId) {
        // jcnId serves as the model's jcnid and as the body's sessionId, while syvariaId becomes
        // only the model's jobcnid. The body carries just clientFrom.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getComCert");
        getModel().setJcnid(jcnId);
        getModel().setJobcnid(syvariaId);
        getModel().setMethod("POST_JSON");
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action", "getComCert");
        conditionMap.put("package", "/company/account");
        conditionMap.put("sessionId", jcnId);
        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(conditionMap, data));
        accessServer();
    }


    //上传营业执照
    public void upLicence(String jobcnid, String jcnid, List<File> files) {
        // A file upload builds no JSON body. The files and the "Licence" head tag go on the model
        // with method "POST_FILE", and the reply is parsed as UpDataLogo.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.UPLICENCE);
        getModel().setIdentify("upLicence");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setPostFileHeadTag("Licence");
        getModel().setMethod("POST_FILE");
        getModel().setFiles(files);
        accessServer();
    }

    //更新企业营业执照
    public void upCompanyLicence(String jcnId, String syvariaId, String comName, String certiType, String certiCode, String cityId, String address, String regPerson,
                                 String regMoney, String certLimitDate, String coinType, boolean isLongTime, String provinceId, String certFileUrl) {
        // Each argument is copied into the data map under its own name, and there is no clientFrom
        // entry. isLongTime goes in as a boxed boolean and every other value as a string.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("updateComCert");
        getModel().setJcnid(jcnId);
        getModel().setJobcnid(syvariaId);
        getModel().setMethod("POST_JSON");
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action", "updateComCert");
        conditionMap.put("package", "/company/account");
        conditionMap.put("sessionId", jcnId);
        Map<String, Object> data = new HashMap<>();
        data.put("comName", comName);
        data.put("certiType", certiType);
        data.put("certiCode", certiCode);
        data.put("cityId", cityId);
        data.put("address", address);
        data.put("regPerson", regPerson);
        data.put("regMoney", regMoney);
        data.put("certLimitDate", certLimitDate);
        data.put("coinType", coinType);
        data.put("isLongTime", isLongTime);
        data.put("provinceId", provinceId);
        data.put("certFileUrl", certFileUrl);
        getModel().setJsonString(OkGoModel.convertJson(conditionMap, data));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Three identify values are handled, one for each request method. "updateComCert" replies
        // are read as FavoriteSusseccData, and an unmatched value leaves the view untouched.
        switch (identify) {
            case "getComCert":
                CompanyLicenceDatas datas = GsonUtil.GsonToBean(response, CompanyLicenceDatas.class);
                getView().getCompanyLicenceData(datas);
                break;
            case "upLicence":
                UpDataLogo upDataLogo = GsonUtil.GsonToBean(response, UpDataLogo.class);
                getView().upLicence(upDataLogo);
                break;
            case "updateComCert":
                FavoriteSusseccData upCompanyLicence = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
                getView().upCompanyLicence(upCompanyLicence);
                break;
        }
    }
}
