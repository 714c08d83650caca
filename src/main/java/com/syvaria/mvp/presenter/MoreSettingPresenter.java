/*
 * Asks the server whether an app update is available and passes the parsed UpdataDatas to the
 * MoreSettingV view. doUpData builds the request in the model and calls accessServer, and
 * serverResponse handles only the checkUpdate type.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.mvp.view.MoreSettingV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MoreSettingPresenter extends BasePresenter<MoreSettingV>{

    public MoreSettingPresenter(MoreSettingV mvpView) {
        super(mvpView);
    }

    public void doUpData(String contId, String ver, String cver){
        emptyParams();
        // This request also sets a server address, RequestType.ADDRESS, and sets no jobcnid;
        // contId serves as both jcnid and sessionId.
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("checkUpdate");
        getModel().setJcnid(contId);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "checkUpdate");
        headMap.put("package", "/");
        headMap.put("sessionId", contId);
        Map<String, String> bodMap = new HashMap<>();
        // ver and cver go under the keys ver and cVer, and this body has no clientFrom entry.
        bodMap.put("ver", ver);
        bodMap.put("cVer", cver);
        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    @Override
    public void okgoError(int errorCode, String errorDesc, String type) {
        // Delegates unchanged to the base class handling.
        super.okgoError(errorCode, errorDesc, type);
    }

    @Override
    public void serverResponse(String data, String type) {
        switch (type){
            case "checkUpdate":
                UpdataDatas datas = GsonUtil.GsonToBean(data, UpdataDatas.class);
                getView().onUpdata(datas);
                break;
        }
    }
}
