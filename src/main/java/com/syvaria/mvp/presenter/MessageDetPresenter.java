/*
 * Fetches the detail of one message for the MessageDet view. getMessageDet resets the model and
 * sets the address, identify, both ids and POST_JSON. It then builds a header under the
 * "/company/message/" package and a body with the message id and a source flag, converts both with
 * OkGoModel.convertJson and calls accessServer. serverResponse parses a getMessageDetail reply
 * into MessageDetDatas and hands it to getMesgDet.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.MessageDetDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.MessageDetV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * MessagaeDet的Presenter
 *
 * */


public class MessageDetPresenter extends BasePresenter<MessageDetV> {
    public MessageDetPresenter(MessageDetV mvpView) {
        super(mvpView);
    }

    public void getMessageDet(String jobcnid,String jcnid,int msgid,boolean isFromsys) {
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("getMessageDetail");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "getMessageDetail");
        headMap.put("package", "/company/message/");
        headMap.put("sessionId", jcnid);

        // The body is typed Object so it can mix the string client tag with an int id and a
        // boolean.
        Map<String, Object> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("msgId", msgid);
        // The caller's isFromsys is sent under the key isFromSystem. The key name differs from the
        // parameter name.
        bodMap.put("isFromSystem", isFromsys);

        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    @Override
    public void serverResponse(String data, String type) {
        switch (type) {
            // Matches the identify set in getMessageDet. Replies of any other type never reach the
            // view.
            case "getMessageDetail":
                MessageDetDatas messageDetDatas = GsonUtil.GsonToBean(data,MessageDetDatas.class);
                getView().getMesgDet(messageDetDatas);
                break;
        }
    }
}
