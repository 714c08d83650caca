/*
 * Fetches one page of the person's collected positions and deletes one collected position, then
 * hands each parsed reply to the FavoriteV_Person view. Both request methods follow the same
 * steps. They call emptyParams(), set session ids, an identify key, the person server address, the
 * API interface and the POST_JSON_PERSON method on getModel(), and build an envelope map and an
 * argument map. They then merge the two maps through OkGoModel.convertJson and call
 * accessServer(). serverResponse switches on the identify key, so each case label must match the
 * key a request method set.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.FavoritePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.FavoriteV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏页面的presenter层
 */

public class FavoritePresenter_Person extends BasePresenter<FavoriteV_Person> {
    public FavoritePresenter_Person(FavoriteV_Person view) {
        super(view);
    }

    /**
     * 获得收藏的岗位
     *
     * @param ver       版本号
     * @param jcn_id    jcn_id
     * @param syvaria_pid syvaria_pid
     * @param pageNo    页数
     */
    public void getFavoriteData(String ver, String jcn_id, String syvaria_pid, int pageNo) {
        // Runs before any model setter so that the values set below are the ones in place when
        // accessServer() is reached at the end.
        emptyParams();
        this.getModel().setJcnid(jcn_id);
        this.getModel().setSyvariaPid(syvaria_pid);
        // The identify key is what serverResponse switches on, so this text must stay equal to the
        // posCollectList case label or the reply never reaches the view.
        this.getModel().setIdentify("posCollectList");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        // jsonMap carries the envelope (action, package, client and version), and paramsMap
        // carries only this action's own arguments; convertJson joins both into the body string.
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "posCollectList");
        jsonMap.put("package", "/person/applyManage");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<>();
        // The page number is sent as text: page 3 becomes "3"; no range check is made, so 0 or
        // negative values pass through unchanged.
        paramsMap.put("pageNo", String.valueOf(pageNo));
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap, paramsMap));
        accessServer();
    }

    /**
     * 删除收藏的岗位
     *
     * @param ver      版本号
     * @param jcnId    jcn_id
     * @param syvariaPid syvaria_pid
     * @param refId    要删除的岗位id
     */
    public void delFavoriteData(String ver, String jcnId, String syvariaPid, String refId) {
        emptyParams();
        this.getModel().setJcnid(jcnId);
        this.getModel().setSyvariaPid(syvariaPid);
        this.getModel().setIdentify("delPosCollect");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "delPosCollect");
        jsonMap.put("package", "/person/applyManage");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<>();
        // refId is stored exactly as given, and a null refId becomes a null value, which HashMap
        // accepts.
        paramsMap.put("refId", refId);
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap, paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // A null identify makes this String switch throw NullPointerException; an identify that
        // matches no case is dropped without any view callback.
        switch (identify) {
            case "posCollectList":
                FavoritePersonDatas favoritePersonDatas = GsonUtil.GsonToBean(response, FavoritePersonDatas.class);
                getView().getFavoriteData(favoritePersonDatas);
                break;
            case "delPosCollect":
                // The delete reply is parsed into LoginOutPersonData, the same type the
                // message-delete and modify presenters use for their replies.
                LoginOutPersonData loginOutPersonData = GsonUtil.GsonToBean(response, LoginOutPersonData.class);
                getView().detFavoriteData(loginOutPersonData);
                break;
        }
    }
}
