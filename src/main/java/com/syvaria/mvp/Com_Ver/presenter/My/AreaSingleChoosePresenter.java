/*
 * Builds area lookup requests for an AreaSingleChooseV view and routes each parsed reply back to
 * it. Every request method fills the shared model from getModel() in the same order: it calls
 * emptyParams, sets the address, interface, identify tag, session ids and the POST_JSON method,
 * then merges an envelope map and a parameter map into one JSON body with OkGoModel.convertJson
 * and calls accessServer. The identify tag set on the model is the key that serverResponse
 * switches on. That tag decides which view callback gets the reply and which data class Gson
 * parses it into.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.ProvinceCityDatas;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceDatas;
import com.syvaria.mvp.Com_Ver.view.My.AreaSingleChooseV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class AreaSingleChoosePresenter extends BasePresenter<AreaSingleChooseV>{
    public AreaSingleChoosePresenter(AreaSingleChooseV view) {
        super(view);
    }

    /**
     * 获取省级列表
     *
     * @param jcnid
     * @param needSpecialArea
     */
    public void getProvince(String jcnid, boolean needSpecialArea) {
        // emptyParams comes before the setters, so whatever it resets cannot undo the values set
        // below.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getAreaProvince");
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        // The envelope holds the action that names the server operation, the package path, and
        // jcnid repeated as sessionId.
        Map<String, Object> paramsDanger = new HashMap<>();
        paramsDanger.put("action", "getAreaProvince");
        paramsDanger.put("package", "/");
        paramsDanger.put("sessionId", jcnid);
        // 执行的参数
        Map<String, Object> paramsPerform = new HashMap<>();
        paramsPerform.put("clientFrom", "android");
        // needSpecialArea is put in as a boxed Boolean, not as text.
        paramsPerform.put("needSpecialArea", needSpecialArea);
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger, paramsPerform));
        accessServer();
    }

    /**
     * 获取市级列表(或者市级所属区县列表)
     *
     * @param jcnid
     * @param areaNo
     * @param type
     * @param withSuperior
     */
    public void getProvinceCity(String jcnid, String areaNo, int type, boolean withSuperior) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getAreaInferior");
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        // The envelope matches getProvince except for the action; areaNo, type and withSuperior go
        // in the parameter map.
        Map<String, Object> paramsDanger = new HashMap<>();
        paramsDanger.put("action", "getAreaInferior");
        paramsDanger.put("package", "/");
        paramsDanger.put("sessionId", jcnid);
        // 执行的参数
        Map<String, Object> paramsPerform = new HashMap<>();
        paramsPerform.put("clientFrom", "android");
        paramsPerform.put("areaNo", areaNo);
        paramsPerform.put("type", type);
        paramsPerform.put("withSuperior", withSuperior);
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger, paramsPerform));
        accessServer();
    }

    /**
     * 获取三级市级列表(所属区县列表)
     *
     * @param jcnid
     * @param areaNo
     * @param type
     * @param withSuperior
     */
    public void getProvinceThreeCity(String jcnid, String areaNo, int type, boolean withSuperior) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // This uses the same server action as getProvinceCity, getAreaInferior, but a distinct
        // identify tag. The reply therefore reaches getProvinceThreeCityData instead of
        // getProvinceCityData, so a deeper level can be loaded without overwriting the level above
        // it.
        getModel().setIdentify("getAreaInferiorThree");
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> paramsDanger = new HashMap<>();
        paramsDanger.put("action", "getAreaInferior");
        paramsDanger.put("package", "/");
        paramsDanger.put("sessionId", jcnid);
        // 执行的参数
        Map<String, Object> paramsPerform = new HashMap<>();
        paramsPerform.put("clientFrom", "android");
        paramsPerform.put("areaNo", areaNo);
        paramsPerform.put("type", type);
        paramsPerform.put("withSuperior", withSuperior);
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger, paramsPerform));
        accessServer();
    }

    /**
     * 获取定位区域
     */
    public void getLocalArea(String jcnid, String jobcnid, String conent, int type) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getLocationArea");
        getModel().setJcnid(jcnid);
        // Unlike the province and city requests, this one also sets jobcnid on the model.
        getModel().setJobcnid(jobcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> paramsDanger = new HashMap<>();
        paramsDanger.put("action", "getLocationArea");
        paramsDanger.put("package", "/");
        paramsDanger.put("sessionId", jcnid);
        // 执行的参数
        Map<String, Object> paramsPerform = new HashMap<>();
        paramsPerform.put("clientFrom", "android");
        // The conent argument is sent under the key area, and type is sent as a boxed Integer.
        paramsPerform.put("area", conent);
        paramsPerform.put("type", type);
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger, paramsPerform));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // A null identify makes the String switch throw NullPointerException; an identify with no
        // case is dropped without calling the view.
        switch (identify) {
            case "getAreaProvince":
                ProvinceDatas provinceDatas = GsonUtil.GsonToBean(response, ProvinceDatas.class);
                getView().getProvince(provinceDatas);
                break;
            // Only the getAreaInferior tag reaches here. Three-level replies take their own case
            // below, even though they parse into the same ProvinceCityDatas class.
            case "getAreaInferior":
                ProvinceCityDatas datas = GsonUtil.GsonToBean(response, ProvinceCityDatas.class);
                getView().getProvinceCityData(datas);
                break;
            case "getLocationArea":
                ProvinceCityDatas provinceCityDatas = GsonUtil.GsonToBean(response, ProvinceCityDatas.class);
                getView().getLocalArea(provinceCityDatas);
                break;
            case "getAreaInferiorThree":
                ProvinceCityDatas threeDatas = GsonUtil.GsonToBean(response, ProvinceCityDatas.class);
                getView().getProvinceThreeCityData(threeDatas);
                break;
        }
    }
}
