/*
 * Runs the two steps of e-mail verification: first asking the server to send a code to an address,
 * then submitting that address with the code the user entered. Both methods give the shared model
 * the same server address, API and POST method, differ only in action name and inputs, and end
 * with accessServer(). The action name is also set as the identify, so serverResponse can route
 * each reply, parsed as LoginOutPersonData, to getVerifyCode or verifyEmail on the view.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.VerifyEmailV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class VerifyEmailPresenter_Person extends BasePresenter<VerifyEmailV_Person> {
    public VerifyEmailPresenter_Person(VerifyEmailV_Person v) {
        super(v);
    }

    //获取验证码
    public void getVerifyCode(String ver,String jcnid,String jobcnpid,String email){
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(jobcnpid);
        getModel().setIdentify("sendEmailVerifyCode");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, Object> mMap = new HashMap<>();
        mMap.put("action", "sendEmailVerifyCode");
        mMap.put("package", "/person");
        mMap.put("clientFrom", "android");
        mMap.put("ver", ver);

        Map<String, String> mInputParamMap = new HashMap<>();
        // onlyVerify is passed as the string "true" because this input map holds only strings.
        mInputParamMap.put("onlyVerify","true");
        mInputParamMap.put("email",email);

        getModel().setJsonString(OkGoModel.convertJson(mMap, mInputParamMap));
        accessServer();
    }

    //发送验证码进行验证
    public void verifyEmial(String ver,String jcnid,String jobcnpid,String email,String verifyCode){
        // This is the second step. The presenter keeps no fields from getVerifyCode, so the caller
        // must supply the address again alongside the code under the action verifyEmailByCode.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(jobcnpid);
        getModel().setIdentify("verifyEmailByCode");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, Object> mMap = new HashMap<>();
        mMap.put("action", "verifyEmailByCode");
        mMap.put("package", "/person");
        mMap.put("clientFrom", "android");
        mMap.put("ver", ver);

        Map<String , String> mInputParamMap = new HashMap<>();
        mInputParamMap.put("email",email);
        mInputParamMap.put("verifyCode",verifyCode);

        getModel().setJsonString(OkGoModel.convertJson(mMap, mInputParamMap));
        accessServer();
    }
    @Override
    public void serverResponse(String s, String serverIdentify) {
        // Both cases parse the same reply type and differ only in the view method called. A reply
        // whose tag matches neither case is dropped.
        switch (serverIdentify){
            case "sendEmailVerifyCode":
                LoginOutPersonData loginOutPersonData_1 =
                        GsonUtil.GsonToBean(s, LoginOutPersonData.class);
                getView().getVerifyCode(loginOutPersonData_1);
                break;
            case "verifyEmailByCode":
                LoginOutPersonData loginOutPersonData_2 =
                        GsonUtil.GsonToBean(s, LoginOutPersonData.class);
                getView().verifyEmail(loginOutPersonData_2);
                break;
        }
    }
}
