/*
 * Loads the company logo list and submits the chosen logo for a ChooseLogoV view. Both request
 * methods fill the shared model the same way under the /company package and then call
 * accessServer. serverResponse uses the identify tag each method set to choose between parsing
 * ChooseLogoDatas for the list and SelectLogos for the selection result. The list request carries
 * only clientFrom, while the selection request adds the image URL that was picked.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.ChooseLogoDatas;
import com.syvaria.mvp.Com_Ver.Datas.SelectLogos;
import com.syvaria.mvp.Com_Ver.view.My.ChooseLogoV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ChooseLogoFragmentPresneter extends BasePresenter<ChooseLogoV> {
    public ChooseLogoFragmentPresneter(ChooseLogoV view) {
        super(view);
    }


    /**
     * 获取Logo列表
     * @param jobcnid
     * @param jcnid
     */
    public void getChooseLogo(String jobcnid,String jcnid){

        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // The identify tag equals the action name, and the getComLogoList case in serverResponse
        // matches on it.
        getModel().setIdentify("getComLogoList");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String,Object> paramsDanger=new HashMap<>();
        paramsDanger.put("action","getComLogoList");
        // Logo calls use the /company package rather than the root path used by the login and area
        // requests.
        paramsDanger.put("package","/company");
        paramsDanger.put("sessionId",jcnid);
        Map<String,Object> paramsPerform=new HashMap<>();
        paramsPerform.put("clientFrom","android");
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger,paramsPerform));
        accessServer();

    }

    /**
     * 选择Logo
     * @param jobcnid
     * @param jcnid
     * @param imageUrl
     */
    public void selectLogo(String jobcnid,String jcnid,String imageUrl){
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("selectComLogo");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String,Object> paramsDanger=new HashMap<>();
        paramsDanger.put("action","selectComLogo");
        paramsDanger.put("package","/company");
        paramsDanger.put("sessionId",jcnid);
        Map<String,Object> paramsPerform=new HashMap<>();
        paramsPerform.put("clientFrom","android");
        // imageUrl is the only value that changes between selection calls; no null or empty check
        // is made on it here.
        paramsPerform.put("imageUrl",imageUrl);
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger,paramsPerform));
        accessServer();

    }


    @Override
    public void serverResponse(String response, String identify) {
        // A tag that matches neither case is dropped without calling the view.
        switch (identify){
            case  "getComLogoList" :
                ChooseLogoDatas datas= GsonUtil.GsonToBean(response,ChooseLogoDatas.class);
                getView().getChooseLogoData(datas);
                break;
            case "selectComLogo":
                SelectLogos selectLogos=GsonUtil.GsonToBean(response,SelectLogos.class);
                getView().selectLogos(selectLogos);
                break;
        }

    }
}
