/*
 * Asks the server to check a position name for a given department and position, and hands the
 * parsed CheckPosNameDatas to the view. checkPosName sets the model's request fields and sends
 * deptId, posId and posName under the action "checkPosName". It then calls accessServer.
 * serverResponse reacts only to the matching "checkPosName" tag.
 */
package com.syvaria.mvp.Com_Ver.presenter.Job;

import com.syvaria.mvp.Com_Ver.Datas.CheckPosNameDatas;
import com.syvaria.mvp.Com_Ver.view.Job.ModifyJobV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

///1、检查职位接口
public class ModifyJobPresenter extends BasePresenter<ModifyJobV> {
    public ModifyJobPresenter(ModifyJobV view) {
        super(view);
    }

    /**
     * 检查职位名称
     */
    public void checkPosName(String jobcnid, String jcnid, int deptId, int posId, String posName) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("checkPosName");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "checkPosName");
        params.put("package", "/company/");
        params.put("sessionId", jcnid);
        Map<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("clientFrom", "android");
        // deptId and posId are ints, so String.valueOf turns, for example, 12 into "12". posName
        // is sent as given, including null.
        bodyParams.put("deptId", String.valueOf(deptId));
        bodyParams.put("posId", String.valueOf(posId));
        bodyParams.put("posName", posName);
        getModel().setJsonString(OkGoModel.convertJson(params, bodyParams));
        accessServer();
    }

    @Override
    public void serverResponse(String result, String identify) {
        // A String switch throws NullPointerException when identify is null. Tags other than
        // "checkPosName" fall through without reaching the view.
        switch (identify) {
            case "checkPosName":
                CheckPosNameDatas dataBean = GsonUtil.GsonToBean(result, CheckPosNameDatas.class);
                getView().checkPosName(dataBean);
                break;
        }
    }

}
