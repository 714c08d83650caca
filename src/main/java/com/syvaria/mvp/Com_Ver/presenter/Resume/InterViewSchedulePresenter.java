/*
 * Fetches pages of the interview schedule in three forms: from a start date, between a start and
 * an end date, and from a start date filtered by departments and positions. All three use the
 * identify and action "interview" under /company/resumeStore. Because of that, serverResponse
 * cannot tell which form produced a reply, and it feeds every reply to getInterViewScheduleDatas
 * as InterviewScheduleDatas. Each method calls emptyParams, sets the address, interface and
 * session on the shared model, then posts a header map and a data map as JSON.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.InterviewScheduleDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.InterViewScheduleV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class InterViewSchedulePresenter extends BasePresenter<InterViewScheduleV> {

    public InterViewSchedulePresenter(InterViewScheduleV temp) {
        super(temp);
    }

    /**
     * 面试日程-列表-从开始日期起
     */
    public void getInterViewScheduleData(String jobcnid,String jcnId, String beginDate, int pageNo, int pageSize) {
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);

        // All three methods share this identify, so the view gets the same callback whatever
        // filters were used.
        getModel().setIdentify("interview");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnId);

        getModel().setMethod("POST_JSON");

        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("action", "interview");
        mapheader.put("package", "/company/resumeStore");
        mapheader.put("sessionId", jcnId);

        Map<String, Object> mapdata = new HashMap<>();
        mapdata.put("clientFrom", "android");
        mapdata.put("beginDate", beginDate);
        // An empty endDate is sent rather than leaving the key out, so the body always carries
        // both date keys.
        mapdata.put("endDate", "");
        mapdata.put("pageNo", pageNo);
        mapdata.put("pageSize", pageSize);

        getModel().setJsonString(OkGoModel.convertJson(mapheader, mapdata));

        accessServer();
    }

    /**
     * 面试日程-列表-指定开始与结束日期
     */
    public void getInterViewScheduleDataForDay(String jobcnid,String jcnId, String beginDate,  String endDate, int pageNo, int pageSize) {
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);

        getModel().setIdentify("interview");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnId);

        getModel().setMethod("POST_JSON");

        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("action", "interview");
        mapheader.put("package", "/company/resumeStore");
        mapheader.put("sessionId", jcnId);

        Map<String, Object> mapdata = new HashMap<>();
        mapdata.put("clientFrom", "android");
        mapdata.put("beginDate", beginDate);
        // Only this method passes a caller-given endDate; the other two always send an empty
        // string.
        mapdata.put("endDate", endDate);
        mapdata.put("pageNo", pageNo);
        mapdata.put("pageSize", pageSize);

        getModel().setJsonString(OkGoModel.convertJson(mapheader, mapdata));

        accessServer();
    }

    /**
     * 面试日程-列表-按部门和职位筛选
     */
    public void getInterViewScheduleData(String jobcnid,String jcnId, String beginDate, String deptids, String posids,int pageNo, int pageSize) {
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);

        getModel().setIdentify("interview");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnId);

        getModel().setMethod("POST_JSON");

        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("action", "interview");
        mapheader.put("package", "/company/resumeStore");
        mapheader.put("sessionId", jcnId);

        Map<String, Object> mapdata = new HashMap<>();
        mapdata.put("clientFrom", "android");
        mapdata.put("beginDate", beginDate);
        // This is the same empty endDate as the first method; the only difference from it is the
        // added deptIds and posIds.
        mapdata.put("endDate", "");
        mapdata.put("pageNo", pageNo);
        // Overload resolution keeps this apart from the first getInterViewScheduleData: this one
        // takes two extra String arguments between beginDate and pageNo.
        mapdata.put("deptIds", deptids);
        mapdata.put("posIds", posids);
        mapdata.put("pageSize", pageSize);

        getModel().setJsonString(OkGoModel.convertJson(mapheader, mapdata));

        accessServer();
    }

    @Override
    public void serverResponse(String data, String identify) {
        // A reply whose identify is not "interview" is ignored, since there is no default branch.
        switch (identify) {
            case "interview":
                InterviewScheduleDatas interviewScheduleDatas = GsonUtil.GsonToBean(data, InterviewScheduleDatas.class);
                getView().getInterViewScheduleDatas(interviewScheduleDatas);
                break;
        }
    }
}
