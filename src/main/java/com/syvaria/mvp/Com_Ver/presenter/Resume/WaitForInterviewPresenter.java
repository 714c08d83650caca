/*
 * Loads the resume list for the enterprise waiting-for-interview screen. Both getInvitationData
 * overloads set up the shared model with the same "resumeStore" tag, action and package, build a
 * JSON body, and call accessServer. They differ only in whether department and position filters
 * are sent. serverResponse parses any "resumeStore" reply into NoViewDatas and passes it to the
 * view's getInvitationInterViewData.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.WaitForInterviewV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：待面试企业版控制层
 */
public class WaitForInterviewPresenter extends BasePresenter<WaitForInterviewV> {
    public WaitForInterviewPresenter(WaitForInterviewV baseMvpV) {
        super(baseMvpV);
    }

    /**
     * 获取面试邀请数据
     */
    public void getInvitationData(String jobcnid, String jcnid, String dept, String position, int tabType, int pageNo, int pageSize) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // The tag matches the case label in serverResponse; both overloads use it, so the view
        // receives the same data type whichever overload was called.
        getModel().setIdentify("resumeStore");

        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);

        getModel().setMethod("POST_JSON");
        //content
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("action", "resumeStore");
        contentMap.put("package", "/company/resumeStore");
        contentMap.put("sessionId", jcnid);

        //params
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("clientFrom", "android");
        // dbType is fixed at 5 in both overloads; only tabType and paging vary with the caller.
        paramsMap.put("dbType", 5);
        paramsMap.put("tabType", tabType);
        // The dept and position strings are sent as they are under deptIds and posIds, with no
        // splitting or checks here.
        paramsMap.put("deptIds", dept);
        paramsMap.put("posIds", position);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", pageSize);

        String jsonParams = OkGoModel.convertJson(contentMap, paramsMap);
        getModel().setJsonString(jsonParams);

        accessServer();
    }

    /**
     * Builds the same request as the overload above but without deptIds and posIds in params.
     */
    public void getInvitationData(String jobcnid, String jcnid,int tabType, int pageNo, int pageSize) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("resumeStore");

        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);

        getModel().setMethod("POST_JSON");
        //content
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("action", "resumeStore");
        contentMap.put("package", "/company/resumeStore");
        contentMap.put("sessionId", jcnid);

        //params
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("clientFrom", "android");
        paramsMap.put("dbType", 5);
        paramsMap.put("tabType", tabType);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", pageSize);

        String jsonParams = OkGoModel.convertJson(contentMap, paramsMap);
        getModel().setJsonString(jsonParams);

        accessServer();
    }

    @Override
    public void serverResponse(String serverData, String indentify) {
        switch (indentify) {
            // A reply from either overload lands here, since both set the "resumeStore" tag.
            case "resumeStore":
                NoViewDatas noViewDatas = GsonUtil.GsonToBean(serverData, NoViewDatas.class);
                getView().getInvitationInterViewData(noViewDatas);
                break;
            default:
                break;
        }
    }

}
