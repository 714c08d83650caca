/*
 * Requests quick-chat position statistics for a person user, as either a first load or a further
 * page, and passes the parsed QuickChatPersonDatas to a QucikChatV_Person view. Both request
 * methods send the same action, package path and params and differ only in the identify stored on
 * the model. serverResponse uses that identify to choose getQuickChatData or
 * getQuickChatForNextData. Each call clears the model with emptyParams before setting fields and
 * ends with accessServer.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.QuickChatPersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.QucikChatV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class QuickChatPresenter_Person extends BasePresenter<QucikChatV_Person> {

    public QuickChatPresenter_Person(QucikChatV_Person iMvpView) {
        super(iMvpView);
    }

    public void getQuickChatData(String ver,String jcnid,String syvariaPid,int pageNo) {
        emptyParams();
        // 请求标识
        getModel().setIdentify("getQuickChatPos");
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        // 服务地址与接口
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        // 请求方式
        getModel().setMethod("POST_JSON_PERSON");
        Map<String,String> actionMap = new HashMap<>();
        actionMap.put("action", "getQuickChatPos");
        actionMap.put("package", "/mobile/im/commposstats");
        actionMap.put("clientFrom", "android");
        actionMap.put("ver", ver);
        Map<String,String> paramsMap= new HashMap<>();
        paramsMap.put("pageNo",String.valueOf(pageNo));
        // JsonString装箱：
        getModel().setJsonString(OkGoModel.convertJson(actionMap,paramsMap));
        accessServer();
    }

    /**
     * Builds the same payload as getQuickChatData; only the identify differs, so the reply is sent
     * to the next-page callback instead.
     */
    public void getQuickChatDataForNext(String ver,String jcnid,String syvariaPid,int pageNo) {
        emptyParams();
        // 请求标识
        getModel().setIdentify("getQuickChatPosForNext");
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        // 服务地址与接口
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        // 请求方式
        getModel().setMethod("POST_JSON_PERSON");
        Map<String,String> actionMap = new HashMap<>();
        // The action stays "getQuickChatPos" even here, so the server can't tell a first load from
        // a later page except by pageNo.
        actionMap.put("action", "getQuickChatPos");
        actionMap.put("package", "/mobile/im/commposstats");
        actionMap.put("clientFrom", "android");
        actionMap.put("ver", ver);
        Map<String,String> paramsMap= new HashMap<>();
        paramsMap.put("pageNo",String.valueOf(pageNo));
        // JsonString装箱：
        getModel().setJsonString(OkGoModel.convertJson(actionMap,paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String responseStr, String identify) {
        // Both cases parse into QuickChatPersonDatas; the identify alone decides which view
        // callback runs, and an unmatched identify does nothing.
        switch (identify) {
            case "getQuickChatPos":
                QuickChatPersonDatas quickChatPersonDatas = GsonUtil.GsonToBean(responseStr, QuickChatPersonDatas.class);
                getView().getQuickChatData(quickChatPersonDatas);
                break;
            case "getQuickChatPosForNext":
                QuickChatPersonDatas quickChatPersonForNextDatas = GsonUtil.GsonToBean(responseStr, QuickChatPersonDatas.class);
                getView().getQuickChatForNextData(quickChatPersonForNextDatas);
                break;
        }
    }
}
