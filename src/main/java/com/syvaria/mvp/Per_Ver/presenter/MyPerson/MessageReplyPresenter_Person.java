/*
 * Sends a reply inside a message thread and passes the parsed LoginOutPersonData result to the
 * MessageReplyV_Person view. replyMsg calls emptyParams(), configures getModel() with the session
 * ids, an identify key, the person server address and POST_JSON_PERSON, then merges the envelope
 * and the reply fields with OkGoModel.convertJson before accessServer(). serverResponse handles
 * the one key set here.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.MessageReplyV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MessageReplyPresenter_Person extends BasePresenter<MessageReplyV_Person> {
    public MessageReplyPresenter_Person(MessageReplyV_Person view) {
        super(view);
    }

    /**
     * 发出消息
     *
     * @param ver           版本号
     * @param jcnId         jcn_id
     * @param syvariaPid      syvaria_pid
     * @param initReplyId   首条消息id
     * @param currReplyId   回复消息id
     * @param subject       主题
     * @param content       回复内容
     * @param fromType      回复人的类型
     * @param fromUserId    回复者的id
     * @param fromUserName  回复者的昵称
     * @param fromUserEmail 回复者邮箱
     * @param toType        被回复人的类型
     * @param toUserId      被回复者的id
     * @param toUserEmail   被回复者邮箱
     */
    public void replyMsg(String ver, String jcnId, String syvariaPid, int initReplyId, int currReplyId, String subject, String content, int fromType, int fromUserId, String fromUserName, String fromUserEmail, int toType, int toUserId, String toUserEmail) {
        emptyParams();
        this.getModel().setJcnid(jcnId);
        this.getModel().setSyvariaPid(syvariaPid);
        // The identify key is "replayMsg" while the action below is "replyMsg"; serverResponse
        // switches on this key, so it must stay equal to the case label.
        this.getModel().setIdentify("replayMsg");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "replyMsg");
        jsonMap.put("package", "/person/message");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<>();
        // memo is always sent as an empty string, since the method takes no memo argument.
        paramsMap.put("memo", "");
        // Thread ids, user ids and the two type codes are ints sent as decimal text, so fromType 1
        // becomes "1"; no value is checked against a range.
        paramsMap.put("initReplyId", String.valueOf(initReplyId));
        paramsMap.put("currReplyId", String.valueOf(currReplyId));
        paramsMap.put("subject", subject);
        paramsMap.put("content", content);
        paramsMap.put("fromType", String.valueOf(fromType));
        paramsMap.put("fromUserId", String.valueOf(fromUserId));
        paramsMap.put("fromUserName", fromUserName);
        paramsMap.put("fromUserEmail", fromUserEmail);
        paramsMap.put("toType", String.valueOf(toType));
        paramsMap.put("toUserId", String.valueOf(toUserId));
        paramsMap.put("toUserEmail", toUserEmail);
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap, paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Only the "replayMsg" key is handled; a null identify throws NullPointerException and any
        // other key is ignored.
        switch (identify) {
            case "replayMsg":
                LoginOutPersonData loginOutPersonData = GsonUtil.GsonToBean(response, LoginOutPersonData.class);
                getView().getReply(loginOutPersonData);
                break;
        }
    }
}
