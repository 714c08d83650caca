/*
 * Requests the detail of one message thread and passes the parsed MessageDetailPersonDatas to the
 * MessageDetailV_Person view. getMessageDetailData calls emptyParams(), configures getModel() with
 * the session ids, the messageDetail key, the person server address and POST_JSON_PERSON, then
 * merges envelope and id arguments through OkGoModel.convertJson before accessServer().
 * serverResponse recognises only the messageDetail key.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.MessageDetailPersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.MessageDetailV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 信息详情界面的presenter层
 */

public class MessageDetailPresenter_Person extends BasePresenter<MessageDetailV_Person> {

    public MessageDetailPresenter_Person(MessageDetailV_Person view) {
        super(view);
    }

    /**
     * 获得信息详情
     *
     * @param ver          版本号
     * @param jcnId        jcn_id
     * @param syvariaPid     syvaria_pid
     * @param msgId        消息id
     * @param initReplyId  首条消息id
     */
    public void getMessageDetailData(String ver, String jcnId, String syvariaPid, int msgId, int initReplyId) {
        emptyParams();
        this.getModel().setJcnid(jcnId);
        this.getModel().setSyvariaPid(syvariaPid);
        // The identify key ties this request to the messageDetail case below, which picks the data
        // class for the reply.
        this.getModel().setIdentify("messageDetail");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "messageDetail");
        jsonMap.put("package", "/person/message");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<>();
        // Both ids are ints sent as decimal text, so msgId 15 and initReplyId 15 become "15" and
        // "15"; the method does not check that either id is positive.
        paramsMap.put("msgId", String.valueOf(msgId));
        paramsMap.put("initReplyId", String.valueOf(initReplyId));
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap, paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // A null identify throws NullPointerException, and keys other than messageDetail are
        // dropped.
        switch (identify) {
            case "messageDetail":
                MessageDetailPersonDatas messageDetailPersonDatas = GsonUtil.GsonToBean(response, MessageDetailPersonDatas.class);
                getView().getMessageDetail(messageDetailPersonDatas);
                break;
        }
    }
}
