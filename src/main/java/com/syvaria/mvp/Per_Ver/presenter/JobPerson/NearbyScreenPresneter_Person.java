/*
 * Loads and saves the user's nearby-search settings through two POST requests and passes the
 * parsed replies to a NearbyScreenV_Person view. Both methods call emptyParams() and then give
 * getModel() the same ids, server address, API interface and "POST_JSON_PERSON" method. Each then
 * serializes an info map and a params map with OkGoModel.convertJson and calls accessServer(). The
 * identify placed on the model matches the "action" entry, and serverResponse uses it to choose
 * between NearByCfgPersonDatas and SaveNearbyCfgPersonDatas.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.NearByCfgPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.SaveNearbyCfgPersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.NearbyScreenV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class NearbyScreenPresneter_Person extends BasePresenter<NearbyScreenV_Person> {

    public NearbyScreenPresneter_Person(NearbyScreenV_Person view) {
        super(view);
    }

    /**
     * Fetches the stored settings. The params map stays empty, so only the info map and the ids on
     * the model describe the request.
     */
    public void getNearByCfg(String ver, String jcnid, String syvariaPid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("getNearbyCfg");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("action", "getNearbyCfg");
        infoMap.put("package", "/position/recommend");
        infoMap.put("clientFrom", "android");
        infoMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<String, String>();
        getModel().setJsonString(OkGoModel.convertJson(infoMap, paramsMap));
        accessServer();
    }

    /**
     * Sends every filter field in one request, each int in decimal string form, so radius 5000 and
     * reqWorkYear1 0 go out as "5000" and "0". The two work-year fields, the two degree fields and
     * all five jobFunction slots are always included, so the caller must supply a value for each
     * one.
     */
    public void saveNearByCfg(String ver, String jcnid, String syvariaPid,int refId, int perAccountId, int radius, int reqWorkYear1, int reqWorkYear2 , int reqDegreeId1, int reqDegreeId2,
                              int jobFunction1,int jobFunction2,int jobFunction3,int jobFunction4,int jobFunction5, String sortBy) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("saveNearbyCfg");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("action", "saveNearbyCfg");
        infoMap.put("package", "/position/recommend");
        infoMap.put("clientFrom", "android");
        infoMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("refId",String.valueOf(refId));
        paramsMap.put("perAccountId",String.valueOf(perAccountId));
        // sortBy is the only string filter and is stored unchanged, including when it is null.
        paramsMap.put("sortBy",sortBy);

        paramsMap.put("radius",String.valueOf(radius));
        paramsMap.put("reqWorkYear1",String.valueOf(reqWorkYear1));
        paramsMap.put("reqWorkYear2",String.valueOf(reqWorkYear2));

        paramsMap.put("reqDegreeId1",String.valueOf(reqDegreeId1));
        paramsMap.put("reqDegreeId2",String.valueOf(reqDegreeId2));

        paramsMap.put("jobFunction1",String.valueOf(jobFunction1));
        paramsMap.put("jobFunction2",String.valueOf(jobFunction2));
        paramsMap.put("jobFunction3",String.valueOf(jobFunction3));
        paramsMap.put("jobFunction4",String.valueOf(jobFunction4));
        paramsMap.put("jobFunction5",String.valueOf(jobFunction5));
        getModel().setJsonString(OkGoModel.convertJson(infoMap, paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String json, String identify) {
        // Identify values other than "getNearbyCfg" and "saveNearbyCfg" fall through without
        // reaching the view.
        switch (identify) {
            case "getNearbyCfg":
                NearByCfgPersonDatas nearByCfgPersonDatas = GsonUtil.GsonToBean(json, NearByCfgPersonDatas.class);
                getView().getNearByCfg(nearByCfgPersonDatas);
                break;
            case "saveNearbyCfg":
                SaveNearbyCfgPersonDatas saveNearbyCfgPersonDatas = GsonUtil.GsonToBean(json, SaveNearbyCfgPersonDatas.class);
                getView().saveNearByCfg(saveNearbyCfgPersonDatas);
                break;
        }
    }
}
