/*
 * Requests one page of the list of views of the person's resumes and delivers the parsed
 * ResumeLookedPersonData to the view. The request method follows the shared order: emptyParams,
 * the model setters with tag "resumeViewedList", head and body maps through OkGoModel.convertJson,
 * then accessServer. serverResponse matches that same tag to pick the parser.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.ResumeLookedPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.ResumeLookedV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeLookedPresenter_Person extends BasePresenter<ResumeLookedV_Person> {
    public ResumeLookedPresenter_Person(ResumeLookedV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String result, String identfy) {
        switch (identfy){
            case "resumeViewedList":
                ResumeLookedPersonData data = GsonUtil.GsonToBean(result, ResumeLookedPersonData.class);
                getView().getResumeLookedData(data);
                break;

        }
    }

    //简历被查看
    public void getResumeLookedData(String version, String jcnid, String jobcnid, String perResumeIds, int pageNo) {
        emptyParams();
        getModel().setJcnid(jcnid);
        // The jobcnid argument is stored through setSyvariaPid, as in the other person requests
        // apart from login and register.
        getModel().setSyvariaPid(jobcnid);
        getModel().setIdentify("resumeViewedList");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> head = new HashMap<>();
        head.put("action", "resumeViewedList");
        head.put("package", "/person/applyManage");
        head.put("clientFrom", "android");
        head.put("ver", version);

        Map<String, String> body = new HashMap<>();
        // perResumeIds is passed through as one string, with no splitting or checking here.
        body.put("perResumeIds", perResumeIds);
        // pageNo goes out as decimal text, so page 2 is sent as "2"; no range check is made, so
        // zero or negative values are sent as they are.
        body.put("pageNo", String.valueOf(pageNo));

        getModel().setJsonString(OkGoModel.convertJson(head, body));

        accessServer();
    }

}
