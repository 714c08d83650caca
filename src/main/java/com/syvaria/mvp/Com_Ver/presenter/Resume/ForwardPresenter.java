/*
 * Loads the company's contact email addresses and forwards a resume to an email address, as two
 * separate requests on one shared model. Each method calls emptyParams, sets the session, and
 * picks its own identify and action, "getComContactEmails" or "transmit", under the package
 * /company/resumeDetail. It then posts the JSON body. serverResponse routes each reply by that
 * identify to a different data class and view callback, so each identify string must stay equal to
 * its case label.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.ForwardDatas;
import com.syvaria.mvp.Com_Ver.Datas.ForwardSuccessData;
import com.syvaria.mvp.Com_Ver.view.Resume.ForwardV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ForwardPresenter extends BasePresenter<ForwardV> {
    public ForwardPresenter(ForwardV temp) {
        super(temp);
    }

    /**
     * syvariaId goes to setJobcnid, while sessionId goes both to setJcnid and to the header's
     * sessionId.
     */
    public void getEmails(String syvariaId, String sessionId) {
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);

        getModel().setIdentify("getComContactEmails");
        getModel().setJobcnid(syvariaId);
        getModel().setJcnid(sessionId);

        getModel().setMethod("POST_JSON");

        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("action", "getComContactEmails");
        mapheader.put("package", "/company/resumeDetail");
        mapheader.put("sessionId", sessionId);

        Map<String, Object> mapdata = new HashMap<>();
        // The body carries only the client marker; the header's action alone decides what the
        // server returns.
        mapdata.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(mapheader, mapdata));

        accessServer();
    }

    /**
     * referenceId, dirFlag, dbType and email are copied into the body unchanged, with no check
     * here for null or empty values.
     */
    public void getForward(String syvariaId, String sessionId, String referenceId, String dirFlag, int dbType, String email) {
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);

        getModel().setIdentify("transmit");
        getModel().setJobcnid(syvariaId);
        getModel().setJcnid(sessionId);

        getModel().setMethod("POST_JSON");

        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("action", "transmit");
        mapheader.put("package", "/company/resumeDetail");
        mapheader.put("sessionId", sessionId);

        Map<String, Object> mapdata = new HashMap<>();
        mapdata.put("clientFrom", "android");
        mapdata.put("referenceId", referenceId);
        mapdata.put("dirFlag", dirFlag);
        mapdata.put("dbType", dbType);
        mapdata.put("email", email);

        getModel().setJsonString(OkGoModel.convertJson(mapheader, mapdata));

        accessServer();
    }

    @Override
    public void serverResponse(String data, String identify) {
        // Each case parses the same raw data string into its own type; a reply with an unknown
        // identify falls through with no effect.
        switch (identify) {
            case "getComContactEmails":
                ForwardDatas forwardDatas = GsonUtil.GsonToBean(data, ForwardDatas.class);
                getView().getEmails(forwardDatas);
                break;

            case "transmit":
                ForwardSuccessData forwardSuccessDatas = GsonUtil.GsonToBean(data, ForwardSuccessData.class);
                getView().getForward(forwardSuccessDatas);
                break;
        }
    }
}
