/*
 * Sends the requests that edit account details: user name, password, contact person, email,
 * landline and mobile phone. Each reply is parsed and passed to the matching ModifyV callback.
 * Every request method follows one recipe: emptyParams, set the model's interface, identify
 * string, both ids and POST_JSON, build a head map (action, package /company/account/, sessionId)
 * and a body map starting with clientFrom, convert both with OkGoModel.convertJson, then
 * accessServer. serverResponse switches on a type string whose case labels repeat the identify
 * strings set here, and all six replies parse into ModifyUserNameDatas.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.ModifyUserNameDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.ModifyV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields; each request is rebuilt from the method's arguments through getModel().
 */
public class ModifyPresenter extends BasePresenter<ModifyV>{
    public ModifyPresenter(ModifyV mvpView) {
        super(mvpView);
    }
    //修改用户名
    public void modifyUserName(String jobcnid, String jcnid, String userName,String oldUserName) {
        // Called before any setter, so whatever it resets is cleared before this request's values
        // go in, not after.
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        // This identify string, not the head action, is what the serverResponse case labels
        // repeat.
        getModel().setIdentify("modifyUserName");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "modifyUserName");
        headMap.put("package", "/company/account/");
        // The session id sent in the head is the same jcnid given to setJcnid above.
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("userName",userName);
        bodMap.put("oldUserName",oldUserName);

        // Both maps are local and filled before conversion, so each call sends only its own keys.
        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }
    //修改密码
    public void modifyPassword(String jobcnid, String jcnid, String newPassWord,String oldPassWord) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("modifyPassword");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "modifyPassword");
        headMap.put("package", "/company/account/");
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        // The new password goes under password and the old one under oldPassword, the reverse of
        // the parameter order.
        bodMap.put("password",newPassWord);
        bodMap.put("oldPassword",oldPassWord);

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    //修改联系人
    public void modifyLinkMan(String jobcnid, String jcnid, String linkeman) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        // The identify is modifyLinkMan while the action sent is modContactPerson, so the reply is
        // routed by modifyLinkMan.
        getModel().setIdentify("modifyLinkMan");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "modContactPerson");
        headMap.put("package", "/company/account/");
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        // The linkeman argument is sent under the key contactPerson.
        bodMap.put("contactPerson",linkeman);

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }
    //修改邮箱
    public void modifyEmail(String jobcnid, String jcnid, String email) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("modifyEmail");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "modifyEmail");
        headMap.put("package", "/company/account/");
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("email",email);

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }
    //修改座机
    public void modifyTel(String jobcnid, String jcnid, String qh,String dh,String fjh) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        // Here identify and action are both modifyContactTel, which differs from the method name
        // modifyTel.
        getModel().setIdentify("modifyContactTel");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "modifyContactTel");
        headMap.put("package", "/company/account/");
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        // The three parts map in order; for example qh "021", dh "12345678" and fjh "801" become
        // contactTel_z 021, contactTel 12345678 and contactTel_e 801.
        bodMap.put("contactTel_z",qh);
        bodMap.put("contactTel",dh);
        bodMap.put("contactTel_e",fjh);

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }
    //修改手机
    public void modifyPhone(String jobcnid, String jcnid, String mobilephone) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        // The identify is modifyMobilephone, so serverResponse must use that label rather than the
        // method name.
        getModel().setIdentify("modifyMobilephone");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "modifyMobilephone");
        headMap.put("package", "/company/account/");
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("mobilephone",mobilephone);

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }
    @Override
    public void serverResponse(String data, String type) {
        // There is no default branch, so a type that matches none of the six labels is ignored
        // without any view call.
        switch (type){
            case "modifyUserName":
                // GsonToBean turns the raw reply into the bean that is handed unchanged to the
                // view.
                ModifyUserNameDatas modifyUserNameDatas = GsonUtil.GsonToBean(data, ModifyUserNameDatas.class);
                getView().ModifyUserName(modifyUserNameDatas);
                break;
            case "modifyPassword":
                ModifyUserNameDatas datas = GsonUtil.GsonToBean(data, ModifyUserNameDatas.class);
                getView().ModifyPassWord(datas);
                break;
            case "modifyLinkMan":
                ModifyUserNameDatas mLinkManDatas = GsonUtil.GsonToBean(data, ModifyUserNameDatas.class);
                getView().ModifyLinkMan(mLinkManDatas);
                break;
            case "modifyEmail":
                ModifyUserNameDatas mEmailDatas = GsonUtil.GsonToBean(data, ModifyUserNameDatas.class);
                getView().ModifyEmail(mEmailDatas);
                break;
            case "modifyContactTel":
                ModifyUserNameDatas mTelDatas = GsonUtil.GsonToBean(data, ModifyUserNameDatas.class);
                getView().ModifyTel(mTelDatas);
                break;
            case "modifyMobilephone":
                ModifyUserNameDatas mPhoneDatas = GsonUtil.GsonToBean(data, ModifyUserNameDatas.class);
                getView().ModifyPhone(mPhoneDatas);
                break;
        }
    }
}
