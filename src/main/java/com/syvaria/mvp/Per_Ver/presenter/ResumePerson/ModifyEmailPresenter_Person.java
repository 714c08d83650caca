/*
 * Drives a two-step email change: getVerifyCode asks the server to send a code to an address, and
 * modifyEmail submits the address together with a code. Both post to Api.ADDRESS with an envelope
 * holding the action, package "/person", the client and the version, and the action also serves as
 * the identify tag. serverResponse parses either reply into LoginOutPersonData and routes it to
 * the matching view callback.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ModifyEmailV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyEmailPresenter_Person extends BasePresenter<ModifyEmailV_Person> {
    public ModifyEmailPresenter_Person(ModifyEmailV_Person view) {
        super(view);
    }
    //获取验证码
    public void getVerifyCode(String ver, String jcnid, String personpid, String email){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(personpid);
        getModel().setIdentify("sendEmailVerifyCode");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "sendEmailVerifyCode");
        params.put("package","/person");
        params.put("clientFrom","android");
        params.put("ver",ver);
        Map<String, Object> dataMap = new HashMap<>();
        // onlyVerify is sent as the string "false", not a boolean, like the other string-typed
        // data fields.
        dataMap.put("onlyVerify","false");
        dataMap.put("email",email);
        getModel().setJsonString(OkGoModel.convertJson(params,dataMap));

        accessServer();
    };
    //提交修改的邮箱
    public void modifyEmail(String ver,String jcnid,String personpid,String emailadress,String verycode){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(personpid);
        getModel().setIdentify("verifyEmailByCode");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action","verifyEmailByCode");
        params.put("package","/person");
        params.put("clientFrom","android");
        params.put("ver",ver);
        Map<String, Object> dataMap = new HashMap<>();
        // The address and the code go in one request; nothing in this presenter keeps the address
        // from getVerifyCode, so the caller must pass it again.
        dataMap.put("email",emailadress);
        dataMap.put("verifyCode",verycode);
        getModel().setJsonString(OkGoModel.convertJson(params,dataMap));

        accessServer();
    };

    @Override
    public void serverResponse(String jsonData, String identify) {
        switch (identify){
            case "sendEmailVerifyCode":
                LoginOutPersonData loginOutPersonData = GsonUtil.GsonToBean(jsonData, LoginOutPersonData.class);
                getView().getVerifyCode(loginOutPersonData);
                break;
            // Both steps reply with the same data type, so only the tag tells which view method
            // answers.
            case "verifyEmailByCode":
                LoginOutPersonData loginOutPersonData1 = GsonUtil.GsonToBean(jsonData, LoginOutPersonData.class);
                getView().modifyEmail(loginOutPersonData1);
                break;
        }
    }
}
