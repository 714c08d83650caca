/*
 * Fetches the detail of one message with a JSON POST, turns the reply into MessageDetDatas and
 * hands it to the view. getMessageDet fills the model returned by getModel() and then calls
 * accessServer(). serverResponse routes the reply by the identify string set in the request,
 * "getMessageDetail".
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.MessageDetDatas;
import com.syvaria.mvp.Com_Ver.view.My.MessageDetV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 信息详情
 */
public class MessageDetPresenter extends BasePresenter<MessageDetV> {


    public MessageDetPresenter(MessageDetV v) {
        super(v);
    }

    /**
     * jcnid goes into the model and also into the body's sessionId. msgId and isFromSystem go into
     * the data map as a boxed number and a boolean, not as text.
     */
    public void getMessageDet(String jobcnid, String jcnid,int msgId,boolean isFromSystem) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getMessageDetail");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action","getMessageDetail");
        conditionMap.put("package","/company/message/");
        conditionMap.put("sessionId",jcnid);
        Map<String,Object> data=new HashMap<>();
        data.put("clientFrom","android");
        data.put("msgId",msgId);
        data.put("isFromSystem",isFromSystem);
        getModel().setJsonString(OkGoModel.convertJson(conditionMap,data));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Any identify other than "getMessageDetail" matches no case, so the view is not called.
        switch (identify) {
            case "getMessageDetail":
                MessageDetDatas datas= GsonUtil.GsonToBean(response,MessageDetDatas.class);
                getView().getMesgDet(datas);
                break;
        }
    }

}
