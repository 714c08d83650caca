/*
 * Builds job-detail requests for the person side and hands the parsed replies to a
 * JobDetailsWebV_Person view. Each public request method starts with emptyParams() and sets the
 * ids, an identify key, the person server address and the POST_JSON_PERSON method on the model. It
 * then fills an envelope map and a parameter map, merges them with OkGoModel.convertJson into the
 * body, and calls accessServer(). serverResponse switches on the identify key, parses the string
 * with GsonUtil into the matching data class and calls one view method. The identify key, not the
 * action, picks the handler, so two requests with the same action can still reach different view
 * methods.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.ApplySuccessAgainApplyDatas;
import com.syvaria.mvp.Per_Ver.Datas.DialogJobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.InitImDatasForJob;
import com.syvaria.mvp.Per_Ver.Datas.JobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.JobDetailsPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.JobDetailsWebV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields of its own; all request state lives in the model returned by getModel().
 */
public class JobDetailsWebPresenter_Person extends BasePresenter<JobDetailsWebV_Person> {

    public JobDetailsWebPresenter_Person(JobDetailsWebV_Person view) {
        super(view);
    }

    /**
     * Requests the detail of position posId; the reply comes back under identify posDetailV5 and
     * is parsed into JobDetailsPersonDatas. The overload further down sends the same body plus
     * fromComPage.
     */
    public void getJobDetailsWeb(final String ver, String jcnid, String keyword, String posId, String index, double longitude, double latitude, String syvariaPid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        // identify is the value serverResponse switches on, so it must equal one of its case
        // labels or the reply falls to the default branch and no view method is called.
        getModel().setIdentify("posDetailV5");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");


        // Envelope map: action and package select the server operation, clientFrom is fixed to
        // android and ver is the caller's version string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "posDetailV5");
        map.put("package", "/position");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        // Parameter map; every value is a string, so the coordinates go through String.valueOf,
        // e.g. a longitude of 121.5 is sent as "121.5" and 0.0 as "0.0".
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("keyword", keyword);
        map1.put("posId", posId);
        map1.put("index", index);
        map1.put("longitude", String.valueOf(longitude));
        map1.put("latitude", String.valueOf(latitude));

        // convertJson takes the envelope first and the parameters second, and the result is stored
        // on the model before accessServer() runs, which is why accessServer() is always the last
        // step.
        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();

    }

    /**
     * Adds or removes a saved position; posId and isAdd are ints sent as decimal strings, e.g.
     * posId 42 and isAdd 1 become "42" and "1". The reply is parsed as LoginOutPersonData and
     * given to view.doFavorite.
     */
    public void doFavorite(final String ver,String jcnid, String syvariaPid, int posId, int isAdd) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("collectPos");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");


        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "collectPos");
        map.put("package", "/person");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("posId", String.valueOf(posId));
        map1.put("isAdd", String.valueOf(isAdd));

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }

    /**
     * Asks for the quick-apply configuration with an empty parameter map. doFastApplyForIm sends
     * the same action, but this identify is fastApplyConfig, so the reply goes to view.doFastApply
     * rather than doFastApplyForIm.
     */
    public void doFastApply(final String ver,String jcnid, String syvariaPid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("fastApplyConfig");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "fastApplyConfig");
        map.put("package", "/person");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }


    /**
     * Applies to the positions in posIds with reApply fixed to 0. posIds is passed as one string,
     * so any list format is up to the caller. The reply arrives under applyPos and goes to
     * view.doApply.
     */
    public void doApply(final String ver,String jcnid, String syvariaPid, String posIds, int resumeId, String perResumeId, int cvFlag, int checkFastApply) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("applyPos");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "applyPos");
        map.put("package", "/person");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("posIds", posIds);
        map1.put("resumeId", String.valueOf(resumeId));
        map1.put("perResumeId", perResumeId);
        map1.put("cvFlag", String.valueOf(cvFlag));
        // This constant is the only difference from doReApply.
        map1.put("reApply", String.valueOf(0));
        map1.put("checkFastApply", String.valueOf(checkFastApply));

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }

    /**
     * Same request as doApply except that reApply is 1. Both use identify applyPos, so
     * view.doApply receives replies from either and cannot tell them apart by callback.
     */
    public void doReApply(final String ver,String jcnid, String syvariaPid, String posIds, int resumeId, String perResumeId, int cvFlag, int checkFastApply) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("applyPos");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "applyPos");
        map.put("package", "/person");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("posIds", posIds);
        map1.put("resumeId", String.valueOf(resumeId));
        map1.put("perResumeId", perResumeId);
        map1.put("cvFlag", String.valueOf(cvFlag));
        map1.put("reApply", String.valueOf(1));
        map1.put("checkFastApply", String.valueOf(checkFastApply));

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }

    /**
     * Overload of the detail request that adds fromComPage, sent as "true" or "false". Its reply
     * takes the same posDetailV5 path as the shorter overload.
     */
    public void getJobDetailsWeb(final String ver, String jcnid, String keyword, String posId, String index, double longitude, double latitude, String syvariaPid, boolean fromComPage) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("posDetailV5");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");


        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "posDetailV5");
        map.put("package", "/position");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("keyword", keyword);
        map1.put("posId", posId);
        map1.put("index", index);
        map1.put("longitude", String.valueOf(longitude));
        map1.put("latitude", String.valueOf(latitude));
        map1.put("fromComPage", String.valueOf(fromComPage));

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();

    }

    /**
     * Fetches the master resume id with no parameters; the package here is /person/resume rather
     * than /person. The reply is parsed as PerResumeIdData.
     */
    public void getPerResumeId(final String ver, String jcnid, String syvariaPid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("masterResumeId");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");


        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "masterResumeId");
        map.put("package", "/person/resume");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }


    /**
     * Sends the same fastApplyConfig action as doFastApply. Only the identify fastApplyConfig_im
     * differs, and it routes the reply to view.doFastApplyForIm.
     */
    public void doFastApplyForIm(String ver, String jcnid, String syvariaPid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("fastApplyConfig_im");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "fastApplyConfig");
        map.put("package", "/person");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }

    /**
     * Opens a chat conversation for a position and company. The envelope carries no ver, the
     * action is the general chat action, and the extra im key holds the chat path, so package and
     * im together select the operation. posId and comId go out as decimal strings.
     */
    public void initIM(String jcnid, String syvariaPid, int posId, int comId, String perResumeId) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("initim");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "chat");
        map.put("package", "/person/message");
        map.put("im", "/im/conv/init.ujson");
        map.put("clientFrom", "android");

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("posId", String.valueOf(posId));
        map1.put("comId", String.valueOf(comId));
        map1.put("perResumeId", perResumeId);

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }

    /**
     * Loads chat entries; the envelope has neither ver nor clientFrom, only action, package and
     * the im path. beInitiated is passed through as given, and the reply is parsed as
     * ImHomeWithMePersonDatas.
     */
    public void getImWithMeData(String jcnid, String syvariaPid, String beInitiated) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("getwithme");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "chat");
        map.put("package", "/person/message");
        map.put("im", "/im/conv/withme.ujson");

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("beInitiated", beInitiated);
        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }

    /**
     * Requests recommendations for posId after an application; the reply is parsed as
     * ApplySuccessAgainApplyDatas and given to view.getApplySuccessAgainData.
     */
    public void getApplySuccessAgainData(String ver, String jcnid, String syvariaPid, int posId) {

        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("applyRecommend");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "applyRecommend");
        map.put("package", "/person");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("posId", String.valueOf(posId));

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String url) {
        // The cases are matched against the identify strings set above, not against addresses. A
        // value with no case reaches default, and nothing is delivered to the view.
        switch (url) {
            case "posDetailV5":
                // GsonToBean parses the whole response into the named class, and the result goes
                // to the view without a null check.
                JobDetailsPersonDatas jobDetailsPersonDatas = GsonUtil.GsonToBean(response, JobDetailsPersonDatas.class);
                getView().getJobDetails(jobDetailsPersonDatas);
                break;
            case "collectPos":
                LoginOutPersonData loginOutPersonData = GsonUtil.GsonToBean(response, LoginOutPersonData.class);
                getView().doFavorite(loginOutPersonData);
                break;
            case "fastApplyConfig":
                DialogJobApplyPersonDatas dialogJobApplyPersonDatas = GsonUtil.GsonToBean(response, DialogJobApplyPersonDatas.class);
                getView().doFastApply(dialogJobApplyPersonDatas);
                break;
            // Same data class as the fastApplyConfig case, delivered to the chat-specific view
            // method instead.
            case "fastApplyConfig_im":
                DialogJobApplyPersonDatas dialogJobApplyPersonDatas11 = GsonUtil.GsonToBean(response, DialogJobApplyPersonDatas.class);
                getView().doFastApplyForIm(dialogJobApplyPersonDatas11);
                break;
            // Replies from both doApply and doReApply end here.
            case "applyPos":
                JobApplyPersonDatas jobApplyPersonDatas = GsonUtil.GsonToBean(response, JobApplyPersonDatas.class);
                getView().doApply(jobApplyPersonDatas);
                break;
            case "masterResumeId":
                PerResumeIdData perResumeIdData = GsonUtil.GsonToBean(response, PerResumeIdData.class);
                getView().getPerResumeId(perResumeIdData);
                break;
            case "initim":
                InitImDatasForJob initImDatasForJob = GsonUtil.GsonToBean(response, InitImDatasForJob.class);
                getView().initIMData(initImDatasForJob);
                break;
            case "getwithme":
                ImHomeWithMePersonDatas imHomeWithMePersonDatas = GsonUtil.GsonToBean(response, ImHomeWithMePersonDatas.class);
                getView().getIMHomeWithMeData(imHomeWithMePersonDatas);
                break;
            case "applyRecommend":
                ApplySuccessAgainApplyDatas applySuccessAgainApplyDatas = GsonUtil.GsonToBean(response, ApplySuccessAgainApplyDatas.class);
                getView().getApplySuccessAgainData(applySuccessAgainApplyDatas);
                break;
            default:
                break;
        }

    }
}
