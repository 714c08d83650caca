/*
 * Requests one page of the favorites resume list and hands the parsed reply to the view. Both
 * getFavoriteData overloads call emptyParams, point the shared model at the same address and
 * interface, and tag the request with the identify "resumeStore". Each then posts a JSON body
 * built from a header map and a data map. The reply comes back through serverResponse, which
 * parses it into NoViewDatas and passes it to getFavoriteData on the view. The two overloads
 * differ only in whether deptIds and posIds are sent.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.FavoriteV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class FavoritePresenter extends BasePresenter<FavoriteV> {
    public FavoritePresenter(FavoriteV temp) {
        super(temp);
    }

    public void getFavoriteData(String jobcnid,String jcnId, String deptids, String posids, int dbtype, int pageNo, int pageSize) {
        // emptyParams runs before every setter, so the values set after it are the ones this
        // request carries; keep that order when adding fields.
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);

        // Must equal the case label in serverResponse, or the reply matches no branch and never
        // reaches the view.
        getModel().setIdentify("resumeStore");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnId);

        getModel().setMethod("POST_JSON");

        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("action", "resumeStore");
        mapheader.put("package", "/company/resumeStore");
        mapheader.put("sessionId", jcnId);

        Map<String, Object> mapdata = new HashMap<>();
        mapdata.put("clientFrom", "android");
        // 收藏列表固定使用 dbType 4
        mapdata.put("dbType", 4);
        // tabType 0 is what separates this list from the other resume lists, which send 1, 3 or 4
        // through the same "resumeStore" action.
        mapdata.put("tabType", 0);
        mapdata.put("deptIds", deptids);
        mapdata.put("posIds", posids);
        mapdata.put("pageNo", pageNo);
        mapdata.put("pageSize", pageSize);

        getModel().setJsonString(OkGoModel.convertJson(mapheader, mapdata));

        accessServer();
    }

    /**
     * Unfiltered form: the deptIds and posIds keys are left out of the body entirely rather than
     * sent as empty strings.
     */
    public void getFavoriteData(String jobcnid,String jcnId,int dbtype, int pageNo, int pageSize) {
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);

        getModel().setIdentify("resumeStore");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnId);

        getModel().setMethod("POST_JSON");

        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("action", "resumeStore");
        mapheader.put("package", "/company/resumeStore");
        mapheader.put("sessionId", jcnId);

        Map<String, Object> mapdata = new HashMap<>();
        mapdata.put("clientFrom", "android");
        // 收藏列表固定使用 dbType 4
        mapdata.put("dbType", 4);
        mapdata.put("tabType", 0);
        mapdata.put("pageNo", pageNo);
        mapdata.put("pageSize", pageSize);

        getModel().setJsonString(OkGoModel.convertJson(mapheader, mapdata));

        accessServer();
    }

    @Override
    public void serverResponse(String data , String identify) {
        // There is no default branch, so a reply with any other identify is ignored; a null
        // identify would throw NullPointerException from the string switch.
        switch (identify) {
            case "resumeStore":
                NoViewDatas noViewDatas = GsonUtil.GsonToBean(data, NoViewDatas.class);
                getView().getFavoriteData(noViewDatas);
                break;
        }
    }
}
