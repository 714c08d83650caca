/*
 * Logs a user in and passes the parsed login result to the Login view. doLogin resets the model,
 * sets the address, identify, both ids and POST_JSON. It then builds a header (action login,
 * package "/", session) and a body with the client tag and the credentials, and converts them with
 * OkGoModel.convertJson before calling accessServer. serverResponse parses a login reply into
 * LoginDatas and calls LoginJson on the view.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.LoginV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/***
 * Login的Presenter
 * */

public class LoginPresenter extends BasePresenter<LoginV> {
    public LoginPresenter(LoginV mvpView) {
        super(mvpView);
    }

    public void doLogin(String username, String password,String jobcnid, String jcnid) {
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("login");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "login");
        headMap.put("package", "/");
        // The sessionId is the jcnid passed in by the caller, the same value given to setJcnid.
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        // The username and password are put into the body as given, with no trimming or empty
        // check here.
        bodMap.put("userName", username);

        bodMap.put("password", password);
        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }


    @Override
    public void serverResponse(String data, String type) {
        switch (type) {
            // Matches the identify set in doLogin. Other types are ignored.
            case "login":
                LoginDatas loginDatas = GsonUtil.GsonToBean(data,LoginDatas.class);
                getView().LoginJson(loginDatas);
                break;
        }
    }
}
