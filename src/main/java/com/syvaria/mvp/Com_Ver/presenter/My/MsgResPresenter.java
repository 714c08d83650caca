/*
 * Sends a reply to a company message and passes the parsed result to the MsgResV view. getMsgRes
 * fills the shared model and calls accessServer(). serverResponse then parses any reply tagged
 * "reply" into MsgResDatas.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.MsgResDatas;
import com.syvaria.mvp.Com_Ver.view.My.MsgResV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MsgResPresenter extends BasePresenter<MsgResV> {
    public MsgResPresenter(MsgResV baseView) {
        super(baseView);
    }


    @Override
    public void serverResponse(String json, String identify) {
        // Only the "reply" identify is handled; any other identify leaves the view untouched.
        switch (identify){
            case "reply":
                MsgResDatas msgResDatas= GsonUtil.GsonToBean(json, MsgResDatas.class);
                getView().getMsgRes(msgResDatas);
                break;

        }

    }


    public void getMsgRes(String jobcnid, String jcnid,
                          String subject, String msgContent, int currReplyId,
                          int sendMailFlag,boolean isReplySystemMsg) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // "reply" is both the routing identify and the action, and it must match the case label in
        // serverResponse.
        getModel().setIdentify("reply");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();

        params.put("action", "reply");
        params.put("package", "/company/message/");
        params.put("sessionId", jcnid);


        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        data.put("subject", subject);
        data.put("msgContent",msgContent);
        // currReplyId, sendMailFlag and isReplySystemMsg go into the map as boxed Integer and
        // Boolean values, not as strings.
        data.put("currReplyId",currReplyId);
        data.put("sendMailFlag",sendMailFlag);
        data.put("isReplySystemMsg",isReplySystemMsg);

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }


}
