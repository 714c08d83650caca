/*
 * Loads one page of messages for a group and deletes messages by id, passing each parsed reply to
 * the MessageV_Person view. Both request methods call emptyParams() and set the session ids, an
 * identify key, the person server address and POST_JSON_PERSON on getModel(). They build envelope
 * and argument maps under package "/person/message", merge them with OkGoModel.convertJson and
 * call accessServer(). serverResponse parses list replies as MessagePersonData and delete replies
 * as LoginOutPersonData.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.MessagePersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.MessageV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息列表界面的presenter层
 */

public class MessagePresenter_Person extends BasePresenter<MessageV_Person> {

    public MessagePresenter_Person(MessageV_Person view) {
        super(view);
    }

    /**
     * 获得消息列表
     *
     * @param ver        版本号
     * @param jcnId      jcn_id
     * @param syvariaPid   syvaria_pid
     * @param pageNo     分页
     * @param groupId    信息分组
     */
    public void getMessageData(String ver, String jcnId, String syvariaPid, int pageNo, int groupId) {
        // Called first, so the model setters that follow define this request before accessServer()
        // runs.
        emptyParams();
        this.getModel().setJcnid(jcnId);
        this.getModel().setSyvariaPid(syvariaPid);
        // Must match the myMsgList case so the reply is parsed as MessagePersonData.
        this.getModel().setIdentify("myMsgList");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "myMsgList");
        jsonMap.put("package", "/person/message");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", String.valueOf(pageNo));
        // Both values are ints sent as text, so page 1 of group 4 sends "1" and "4"; neither is
        // range-checked.
        paramsMap.put("groupId", String.valueOf(groupId));
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap, paramsMap));
        accessServer();
    }

    /**
     * 删除信息
     *
     * @param ver          版本号
     * @param jcnId        jcn_id
     * @param syvariaPid     syvaria_pid
     * @param refIds       要删除的信息id
     */
    public void delMessageData(String ver, String jcnId, String syvariaPid, String refIds) {
        emptyParams();
        this.getModel().setJcnid(jcnId);
        this.getModel().setSyvariaPid(syvariaPid);
        // Must match the deleteMsg case so the reply is parsed as LoginOutPersonData and sent to
        // delMessageData.
        this.getModel().setIdentify("deleteMsg");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "deleteMsg");
        jsonMap.put("package", "/person/message");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<>();
        // refIds is one string passed through unchanged, so how several ids are joined into it is
        // decided entirely by the caller.
        paramsMap.put("refIds", refIds);
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap, paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // A null identify throws NullPointerException in this String switch; an unmatched key gets
        // no view callback.
        switch (identify) {
            case "myMsgList":
                MessagePersonData messagePersonData = GsonUtil.GsonToBean(response, MessagePersonData.class);
                getView().getMessageData(messagePersonData);
                break;
            case "deleteMsg":
                LoginOutPersonData loginOutPersonData = GsonUtil.GsonToBean(response, LoginOutPersonData.class);
                getView().delMessageData(loginOutPersonData);
                break;
        }
    }
}
