/*
 * Sends common-phrase requests to the server: pin to top and delete for the person side, and
 * set-first and delete for the company side. Each request method resets the inherited model and
 * fills in session fields, server address, HTTP method and an identify key. It then builds the
 * JSON body and calls accessServer. The reply arrives in serverResponse, which uses the identify
 * key to parse the body as ValidSessionData and call the matching view method.
 */
package com.syvaria.mvp.Per_Ver.presenter.ImPerson;

import com.syvaria.mvp.Per_Ver.Datas.ValidSessionData;
import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.CommonWordsV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class CommonWordsSettingPresenter extends BasePresenter<CommonWordsV> {


    public CommonWordsSettingPresenter(CommonWordsV view) {
        super(view);
    }

    /**
     * 置顶常用语
     */
    public void setTopCommonWords(String sessionId, String session, int commonWordId) {
        // emptyParams runs before any model setter. The identify set below is the key
        // serverResponse switches on, so it must match a case there.
        emptyParams();
        getModel().setJcnid(sessionId);
        getModel().setSyvariaPid(session);
        getModel().setIdentify("settop");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        // apiMap holds routing fields (action, package, im path) and singlePars holds request
        // values. convertJson merges both into the single JSON string sent to the server.
        Map<String, String> apiMap = new HashMap<>();
        apiMap.put("action", "chat");
        apiMap.put("package", "/person/message");
        apiMap.put("im", "/im/chat/topCommonWord.ujson");
        Map<String, String> singlePars = new HashMap<>();
        singlePars.put("clientFrom", "android");
        // The int id is sent as text: a commonWordId of 42 becomes "42".
        singlePars.put("referenceId", String.valueOf(commonWordId));
        getModel().setJsonString(OkGoModel.convertJson(apiMap, singlePars));
        // accessServer is called last, after every model field is set. The reply comes back
        // through serverResponse under "settop".
        accessServer();
    }

    /**
     * 删除常用语
     */
    public void delCommonWords(String sessionId, String session, int commonWordId) {
        // Same shape as setTopCommonWords; only the identify key and the im path differ.
        emptyParams();
        getModel().setJcnid(sessionId);
        getModel().setSyvariaPid(session);
        getModel().setIdentify("delCommonWords");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> apiMap = new HashMap<>();
        apiMap.put("action", "chat");
        apiMap.put("package", "/person/message");
        apiMap.put("im", "/im/chat/deleteCommonWord.ujson");
        Map<String, String> singlePars = new HashMap<>();
        singlePars.put("clientFrom", "android");
        singlePars.put("referenceId", String.valueOf(commonWordId));
        getModel().setJsonString(OkGoModel.convertJson(apiMap, singlePars));
        accessServer();
    }

    /**
     * p后台设置常用语为首位
     */
    public void setCompanyTopCommonWords(String compnayId, String cookieStr, int commonWordId, int displayOrder) {
        // Company-side requests put the company id in setJobcnid and the cookie string in
        // setJcnid. They use RequestType.ADDRESS with "POST_JSON" instead of the person address
        // and "POST_JSON_PERSON".
        emptyParams();
        getModel().setJobcnid(compnayId);
        getModel().setJcnid(cookieStr);
        getModel().setIdentify("setCompanytop");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> apiMap = new HashMap<>();
        apiMap.put("action", "chat");
        apiMap.put("package", "/company/message");
        apiMap.put("im", "/im/chat/setCommonWordsFirst.ujson");
        Map<String, String> singlePars = new HashMap<>();
        singlePars.put("clientFrom", "android");
        singlePars.put("referenceId", String.valueOf(commonWordId));
        // displayOrder is sent only by this request, as text next to referenceId.
        singlePars.put("displayOrder", String.valueOf(displayOrder));
        getModel().setJsonString(OkGoModel.convertJson(apiMap, singlePars));
        accessServer();
    }

    /**
     * p后台删除常用语
     */
    public void delCompanyTopCommonWords(String compnayId, String cookieStr, int commonWordId) {
        emptyParams();
        getModel().setJobcnid(compnayId);
        getModel().setJcnid(cookieStr);
        // The "delcompany" reply is routed to the view's delCompanyCommonWords callback.
        getModel().setIdentify("delcompany");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> apiMap = new HashMap<>();
        apiMap.put("action", "chat");
        apiMap.put("package", "/company/message");
        apiMap.put("im", "/im/chat/deleteCommanWords.ujson");
        Map<String, String> singlePars = new HashMap<>();
        singlePars.put("clientFrom", "android");
        singlePars.put("referenceId", String.valueOf(commonWordId));
        getModel().setJsonString(OkGoModel.convertJson(apiMap, singlePars));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Every case parses the response the same way and differs only in which view method
        // receives the result. An identify with no case here reaches the view nowhere.
        switch (identify) {
            case "settop":
                ValidSessionData setTopResult = GsonUtil.GsonToBean(response, ValidSessionData.class);
                getView().setTopCommonWords(setTopResult);
                break;
            case "delCommonWords":
                ValidSessionData delResult = GsonUtil.GsonToBean(response, ValidSessionData.class);
                getView().delCommonWords(delResult);
                break;
            case "setCompanytop":
                ValidSessionData sourceResult = GsonUtil.GsonToBean(response, ValidSessionData.class);
                getView().setCompanyTopCommonWords(sourceResult);
                break;
            case "delcompany":
                ValidSessionData delntResult = GsonUtil.GsonToBean(response, ValidSessionData.class);
                getView().delCompanyCommonWords(delntResult);
                break;
        }
    }
}
