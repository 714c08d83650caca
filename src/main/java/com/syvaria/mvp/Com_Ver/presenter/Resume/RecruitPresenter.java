/*
 * Asks for one page of the company's position list, filtered by department and position status,
 * and passes the reply, parsed as ResumeJobDatas, to the view. The request uses identify and
 * action "positionList" under the package "/company", unlike the resume lists, which use
 * "/company/resumeStore". serverResponse matches that identify.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.ResumeJobDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.RecruitV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class RecruitPresenter extends BasePresenter<RecruitV> {
    public RecruitPresenter(RecruitV temp) {
        super(temp);
    }

    public void getResumeJobData(String syvariaId, String jcnId, int deptId, int posStatus, int pageNo, int pageSize) {
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);

        getModel().setIdentify("positionList");
        getModel().setJobcnid(syvariaId);
        getModel().setJcnid(jcnId);

        getModel().setMethod("POST_JSON");

        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("action", "positionList");
        mapheader.put("package", "/company");
        mapheader.put("sessionId", jcnId);

        Map<String, Object> mapdata = new HashMap<>();
        mapdata.put("clientFrom", "android");
        // deptId and posStatus are ints here, unlike the string deptIds the resume-list presenters
        // send, so they are boxed as Integer in the map.
        mapdata.put("deptId", deptId);
        mapdata.put("posStatus", posStatus);
        mapdata.put("pageNo", pageNo);
        mapdata.put("pageSize", pageSize);

        getModel().setJsonString(OkGoModel.convertJson(mapheader, mapdata));

        accessServer();
    }

    @Override
    public void serverResponse(String data, String identify) {
        // A reply with any identify other than "positionList" is ignored.
        switch (identify) {
            case "positionList":
                ResumeJobDatas resumeJobDatas = GsonUtil.GsonToBean(data, ResumeJobDatas.class);
                getView().getResumeJobDatas(resumeJobDatas);
                break;
        }
    }
}
