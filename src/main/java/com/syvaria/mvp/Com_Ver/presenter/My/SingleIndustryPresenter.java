/*
 * Loads industry data from the server at two levels. getIndustryFatherData asks for the category
 * list, and getIndustrySonData asks for the industries under one category id. Each call fills the
 * model inherited from BasePresenter, turns a key map (action, package, sessionId) and a value map
 * into JSON, and then calls accessServer. The reply comes back through serverResponse, which uses
 * the identify string set on the model to choose the bean type to parse and the view callback to
 * notify.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.IndustryFatherData;
import com.syvaria.mvp.Com_Ver.Datas.IndustrySonData;
import com.syvaria.mvp.Com_Ver.view.My.SingleIndustryV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SingleIndustryPresenter extends BasePresenter<SingleIndustryV> {
    public SingleIndustryPresenter(SingleIndustryV mandatoryview) {
        super(mandatoryview);
    }
    public void getIndustryFatherData(String jcnid, String jobcnid) {
        // emptyParams runs before any model setter, because moving it below them would run it over
        // the values just set for this request.
        super.emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getCallingCategory");
        getModel().setJcnid(jcnid);
        getModel().setJobcnid(jobcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> selfKey = new HashMap<>();
        // The action equals the identify set above, so serverResponse sends this reply to the
        // getCallingCategory case.
        selfKey.put("action", "getCallingCategory");
        selfKey.put("package", "/");
        // jcnid is used twice: once as the model's jcnid and once as the sessionId in the JSON key
        // map.
        selfKey.put("sessionId", jcnid);
        final Map<String, Object> selfValue = new HashMap<>();
        selfValue.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(selfKey, selfValue));
        accessServer();
    }

    public void getIndustrySonData(String jcnid, String jobcnid,int categoryId) {
        super.emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getCallingIndustry");
        getModel().setJcnid(jcnid);
        getModel().setJobcnid(jobcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> selfKey = new HashMap<>();
        selfKey.put("action", "getCallingIndustry");
        selfKey.put("package", "/");
        selfKey.put("sessionId", jcnid);
        final Map<String, Object> selfValue = new HashMap<>();
        selfValue.put("clientFrom", "android");
        // categoryId is autoboxed to Integer in the Object map, and it is the only value that
        // separates this request from the category request.
        selfValue.put("categoryId", categoryId);
        getModel().setJsonString(OkGoModel.convertJson(selfKey, selfValue));
        accessServer();
    }


    @Override
    public void serverResponse(String response, String identify) {
        // An identify that matches neither case leaves the response unparsed and calls no view
        // method.
        switch (identify) {
            case "getCallingCategory":
                IndustryFatherData industryFatherData = GsonUtil.GsonToBean(response, IndustryFatherData.class);
                getView().getIndustryFatherData(industryFatherData);
                break;
            case "getCallingIndustry":
                IndustrySonData industrySonData = GsonUtil.GsonToBean(response, IndustrySonData.class);
                getView().getIndustrySonDatas(industrySonData);
                break;
        }
    }
}
