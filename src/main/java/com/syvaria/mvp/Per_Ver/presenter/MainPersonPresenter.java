/*
 * Validates a login session against the person server. getVaildSession resets the inherited model
 * and fills in the session id, an empty pid, the "validSession" identify, the person address and
 * the "POST_JSON_PERSON" method. It then sends a JSON body carrying name, password and client type
 * through accessServer.
 */
package com.syvaria.mvp.Per_Ver.presenter;

import com.syvaria.mvp.Per_Ver.viewInterface.MainPersonV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;

import java.util.HashMap;
import java.util.Map;

public class MainPersonPresenter extends BasePresenter<MainPersonV> {
    public MainPersonPresenter(MainPersonV view) {
        super(view);
    }

    public void getVaildSession(String sessionId, String session, String userId, String pw) {
        emptyParams();
        getModel().setJcnid(sessionId);
        getModel().setSyvariaPid("");
        getModel().setIdentify("validSession");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> apiMap = new HashMap<>();
        // Unlike the common-phrase requests, this routing map has only action and package, with
        // package "/" and no im path.
        apiMap.put("action", "validSession");
        apiMap.put("package", "/");
        Map<String, String> singlePars = new HashMap<>();
        singlePars.put("name", userId);
        // The password goes into the JSON body as a plain field beside the user name.
        singlePars.put("pw", pw);
        singlePars.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(apiMap, singlePars));
        accessServer();
    }


    @Override
    public void serverResponse(String response, String identify) {
        switch (identify) {

        }
    }
}
