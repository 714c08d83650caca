/*
 * Requests the company's mobile page data with a JSON POST and passes the parsed MobileDatas to
 * the view. getMobilePage prepares the model and calls accessServer(), and serverResponse matches
 * the "mobilePage" identify set there.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.MobileDatas;
import com.syvaria.mvp.Com_Ver.view.My.MobilePageV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MobilePagePresenter extends BasePresenter<MobilePageV> {
    public MobilePagePresenter(MobilePageV v) {
        super(v);
    }

    /**
     * The data map holds only clientFrom. jcnId becomes the sessionId under package "/company/",
     * while syvariaId is set on the model only, as jobcnid.
     */
    public void getMobilePage(String syvariaId, String jcnId) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("mobilePage");
        getModel().setJobcnid(syvariaId);
        getModel().setJcnid(jcnId);
        getModel().setMethod("POST_JSON");
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action", "mobilePage");
        conditionMap.put("package", "/company/");
        conditionMap.put("sessionId", jcnId);
        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(conditionMap, data));
        accessServer();
    }

  @Override
  public void serverResponse(String response, String identify) {
    // Any other identify falls through the switch and never reaches the view.
    switch (identify) {
      case "mobilePage":
          MobileDatas mobileDatas = GsonUtil.GsonToBean(response, MobileDatas.class);
          getView().getMobilePage(mobileDatas);
          break;
    }
  }
}
