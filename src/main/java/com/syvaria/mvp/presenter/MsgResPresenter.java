/*
 * Sends a reply to a message and passes the parsed MsgResDatas to the MsgResV view. getMsgRes
 * builds head and body maps under package /company/message/, converts them and calls accessServer,
 * and serverResponse reacts only to the reply type.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.MsgResDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.Com_Ver.view.My.MsgResV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MsgResPresenter extends BasePresenter<MsgResV>{

    public MsgResPresenter(MsgResV mvpView) {
        super(mvpView);
    }

    public void getMsgRes(String jobcnid, String jcnid, String title, String content, int msgid,int sendMailFlag,boolean isReplySystemMsg) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("reply");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "reply");
        headMap.put("package", "/company/message/");
        headMap.put("sessionId", jcnid);

        // Declared as a raw Map so the int and boolean arguments below can be stored, autoboxed,
        // next to strings; a Map<String, String> would not accept them.
        Map bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("subject", title);
        bodMap.put("msgContent", content);
        // msgid is sent as currReplyId, and sendMailFlag and isReplySystemMsg keep their own names
        // as keys.
        bodMap.put("currReplyId",msgid);
        bodMap.put("sendMailFlag",sendMailFlag);
        bodMap.put("isReplySystemMsg",isReplySystemMsg);

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    @Override
    public void serverResponse(String data, String type) {
        switch (type){
            case "reply":
                MsgResDatas datas = GsonUtil.GsonToBean(data, MsgResDatas.class);
                getView().getMsgRes(datas);
                break;
        }
    }
}
