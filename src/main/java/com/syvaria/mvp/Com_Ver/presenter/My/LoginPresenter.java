/*
 * Handles two sign-in paths for a LoginV view: by username and password, or by WeChat uid and
 * unionId. Both methods fill the shared model and build an envelope that also carries the app
 * version name and version code, which the other requests in this package leave out. They then
 * send the request with accessServer. serverResponse parses login replies as LoginDatas and
 * wechatLogin replies as WeChatDatas, and hands each to its own view callback.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.WeChatDatas;
import com.syvaria.mvp.Com_Ver.view.My.LoginV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginV> {
    public LoginPresenter(LoginV view) {
        super(view);
    }


    /**
     * 登录
     * @param userName
     * @param userPwd
     * @param jobcnid
     * @param jcnid
     * @param ver
     * @param verCode
     * @param facturer
     * @param devInfo
     */
    public void doLogin(String userName,String userPwd,String jobcnid,String jcnid,String ver,int verCode,String facturer,String devInfo){
        // emptyParams runs first so that any reset it performs cannot undo the setters that
        // follow.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("login");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        Map<String,Object> paramsDanger=new HashMap<>();
        paramsDanger.put("action","login");
        paramsDanger.put("package","/");
        paramsDanger.put("sessionId",jcnid);
        // verCode is turned into text before it goes in the envelope, so version code 27 is sent
        // as "27" next to the ver name.
        paramsDanger.put("verCode",String.valueOf(verCode));
        paramsDanger.put("ver",ver);

        Map<String,Object> paramsPerform=new HashMap<>();
        paramsPerform.put("clientFrom","android");
        paramsPerform.put("userName",userName);
        // userPwd is sent under the key password, and facturer and devInfo describe the device
        // making the request.
        paramsPerform.put("password",userPwd);
        paramsPerform.put("facturer",facturer);
        paramsPerform.put("devInfo",devInfo);

        getModel().setJsonString(OkGoModel.convertJson(paramsDanger,paramsPerform));
        accessServer();
    }

    /**
     * This request has the same shape as doLogin, but it identifies the user by WeChat uid and
     * unionId instead of a username and password, and its reply is tagged wechatLogin.
     */
    public void doWeChatLogin(String jobcnid,String jcnid,String uid,String unionId,String ver,int verCode,String facturer,String devInfo){
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("wechatLogin");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String,Object> paramsDanger=new HashMap<>();
        paramsDanger.put("action","wechatLogin");
        paramsDanger.put("package","/");
        paramsDanger.put("sessionId",jcnid);
        paramsDanger.put("verCode",String.valueOf(verCode));
        paramsDanger.put("ver",ver);
        Map<String,Object> paramsPerform=new HashMap<>();
        paramsPerform.put("clientFrom","android");
        paramsPerform.put("uid",uid);
        paramsPerform.put("unionId",unionId);
        paramsPerform.put("facturer",facturer);
        paramsPerform.put("devInfo",devInfo);
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger,paramsPerform));
        accessServer();
    }


    @Override
    public void serverResponse(String response, String identify) {
        // Unmatched tags are dropped, and a null tag makes the String switch throw
        // NullPointerException.
        switch (identify){
            case "login":
                LoginDatas loginDatas= GsonUtil.GsonToBean(response,LoginDatas.class);
                getView().LoginJson(loginDatas);
                break;
            case "wechatLogin":
                WeChatDatas weChatDatas= GsonUtil.GsonToBean(response,WeChatDatas.class);
                getView().getWeChatLogin(weChatDatas);
                break;
        }
    }
}
