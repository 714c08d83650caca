/*
 * Sends account edits for a company user: user name, password, contact person, email, landline and
 * mobile number. Each method calls emptyParams(), points the model at Api.ADDRESS with method
 * "POST_JSON", builds a condition map of action, package "/company/account/" and sessionId, and
 * calls accessServer(). serverResponse reads every reply as ModifyUserNameDatas and routes it by
 * the identify string, not by the action name.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.ModifyUserNameDatas;
import com.syvaria.mvp.Com_Ver.view.My.ModifyV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 修改页面兼容控制器
 */
public class ModifyPresenter extends BasePresenter<ModifyV> {
    public ModifyPresenter(ModifyV v) {
        super(v);
    }

    /**
     * jcnid is used twice: as the model's jcnid and as sessionId. userName and oldUserName go into
     * the body next to clientFrom.
     */
    public void modifyUserName(String jobcnid, String jcnid, String userName, String oldUserName) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("modifyUserName");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        // The condition map carries routing data (action, package, sessionId) and the data map
        // carries the edited fields. OkGoModel.convertJson combines them, and the result becomes
        // the model's JSON string.
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action", "modifyUserName");
        conditionMap.put("package", "/company/account/");
        conditionMap.put("sessionId", jcnid);
        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        data.put("userName", userName);
        data.put("oldUserName", oldUserName);
        getModel().setJsonString(OkGoModel.convertJson(conditionMap, data));
        accessServer();
    }


    /**
     * 修改密码
     *
     * @param jobcnid
     * @param jcnid
     * @param password
     * @param oldPassword
     */
    public void modifyPassword(String jobcnid, String jcnid, String password, String oldPassword) {
        // The new and old passwords are put into the body as given, next to clientFrom.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("modifyPassword");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action", "modifyPassword");
        conditionMap.put("package", "/company/account/");
        conditionMap.put("sessionId", jcnid);
        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        data.put("password", password);
        data.put("oldPassword", oldPassword);
        getModel().setJsonString(OkGoModel.convertJson(conditionMap, data));
        accessServer();
    }

    /**
     * 修改联系人
     *
     * @param jobcnid
     * @param jcnid
     * @param contactPerson
     */
    public void modifyLinkMan(String jobcnid, String jcnid, String contactPerson) {
        // Besides clientFrom, only contactPerson is sent. The view learns the outcome through
        // ModifyLinkMan.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // The identify "modifyLinkMan" differs from the server action "modContactPerson" set
        // below. serverResponse matches the identify, so renaming only the action does not change
        // which view callback runs.
        getModel().setIdentify("modifyLinkMan");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action", "modContactPerson");
        conditionMap.put("package", "/company/account/");
        conditionMap.put("sessionId", jcnid);
        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        data.put("contactPerson", contactPerson);
        getModel().setJsonString(OkGoModel.convertJson(conditionMap, data));
        accessServer();
    }

    /**
     * 修改电子邮件
     *
     * @param jobcnid
     * @param jcnid
     * @param email
     */
    public void modifyEmail(String jobcnid, String jcnid, String email) {
        // Follows the same layout as the other edits, with email as the only field after
        // clientFrom.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("modifyEmail");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action", "modifyEmail");
        conditionMap.put("package", "/company/account/");
        conditionMap.put("sessionId", jcnid);
        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        data.put("email", email);
        getModel().setJsonString(OkGoModel.convertJson(conditionMap, data));
        accessServer();
    }

    /**
     * 更改电话 contactTel_E
     *
     * @param jobcnid
     * @param jcnid
     * @param contactTel_Z
     * @param contactTel
     * @param contactTel_E
     */
    public void modifyTel(String jobcnid, String jcnid, String contactTel_Z, String contactTel, String contactTel_E) {
        // The three parts of a landline number arrive as separate strings and are sent under three
        // separate keys, without being joined.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("modifyContactTel");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action", "modifyContactTel");
        conditionMap.put("package", "/company/account/");
        conditionMap.put("sessionId", jcnid);
        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        // The JSON keys are "contactTel_z" and "contactTel_e" with lowercase letters, while the
        // parameters use uppercase Z and E. The server receives the lowercase keys.
        data.put("contactTel_z", contactTel_Z);
        data.put("contactTel", contactTel);
        data.put("contactTel_e", contactTel_E);
        getModel().setJsonString(OkGoModel.convertJson(conditionMap, data));
        accessServer();
    }

    /**
     * 更改手机号码
     * @param jobcnid
     * @param jcnid
     * @param mobilephone
     */
    public void modifyPhone(String jobcnid, String jcnid, String mobilephone){
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // Here the identify and the action are both "modifyMobilephone", and the body key is
        // "mobilephone", all in lowercase.
        getModel().setIdentify("modifyMobilephone");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action", "modifyMobilephone");
        conditionMap.put("package", "/company/account/");
        conditionMap.put("sessionId", jcnid);
        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        data.put("mobilephone", mobilephone);
        getModel().setJsonString(OkGoModel.convertJson(conditionMap, data));
        accessServer();
    }


    @Override
    public void serverResponse(String response, String identify) {
        // Six identify values map one-to-one to the six request methods. For example, a reply to
        // modifyLinkMan comes back with identify "modifyLinkMan" and goes to ModifyLinkMan. Any
        // other value matches no case and is dropped.
        switch (identify) {
            case "modifyUserName":
                ModifyUserNameDatas datas = GsonUtil.GsonToBean(response, ModifyUserNameDatas.class);
                getView().ModifyUserName(datas);
                break;
            case "modifyPassword":
                // Password replies reuse the user-name result type, so a change to
                // ModifyUserNameDatas affects all six callbacks.
                ModifyUserNameDatas modifyPassword = GsonUtil.GsonToBean(response, ModifyUserNameDatas.class);
                getView().ModifyPassWord(modifyPassword);
                break;
            case "modifyLinkMan":
                ModifyUserNameDatas modifyLinkMan = GsonUtil.GsonToBean(response, ModifyUserNameDatas.class);
                getView().ModifyLinkMan(modifyLinkMan);
                break;
            case "modifyEmail":
                ModifyUserNameDatas modifyEmail = GsonUtil.GsonToBean(response, ModifyUserNameDatas.class);
                getView().ModifyEmail(modifyEmail);
                break;
            case "modifyContactTel":
                ModifyUserNameDatas modifyContactTel = GsonUtil.GsonToBean(response, ModifyUserNameDatas.class);
                getView().ModifyTel(modifyContactTel);
                break;
            case "modifyMobilephone":
                ModifyUserNameDatas modifyMobilephone = GsonUtil.GsonToBean(response, ModifyUserNameDatas.class);
                getView().ModifyPhone(modifyMobilephone);
                break;
        }
    }
}
