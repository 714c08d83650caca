/*
 * Backs the resume-detail screen for a company user: loading a resume, favoriting and unfavoriting
 * it, marking it unfitting, checking and using the download count, assigning it to a position,
 * checking the company certificate, asking for a resume to be reopened, and starting or listing IM
 * chats. Every request method calls emptyParams, sets the model's address, API path, identify tag,
 * ids and POST_JSON method, joins a routing map and a client map with OkGoModel.convertJson, and
 * then calls accessServer. The reply returns through serverResponse, where the flag chooses which
 * data class GsonUtil builds and which view method receives it.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.InitImChatCompanyDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDetailsWebDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDownloadCountDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeDetailsV;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeDetailsPresenter extends BasePresenter<ResumeDetailsV> {
    public ResumeDetailsPresenter(ResumeDetailsV v) {
        super(v);
    }

    @Override
    public void serverResponse(String response, String flag) {
        // Seven of the eleven cases parse the same FavoriteSusseccData and differ only in the view
        // callback, so the flag is the only thing that tells a favorite result from a download or
        // reopen result. Unknown flags are ignored, and a null flag throws NullPointerException.
        switch (flag) {
            case "view": {
                ResumeDetailsWebDatas resumeDetailsWebDatas = GsonUtil.GsonToBean(response, ResumeDetailsWebDatas.class);
                getView().getResumeDetailsDatas(resumeDetailsWebDatas);
                break;
            }
            case "resumeFavorite": {
                FavoriteSusseccData favoriteSusseccData = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
                getView().doFavorite(favoriteSusseccData);
                break;
            }
            case "cancelFavorite": {
                FavoriteSusseccData favoriteSusseccData = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
                getView().doCancelFavorite(favoriteSusseccData);
                break;
            }
            case "unfitting": {
                FavoriteSusseccData favoriteSusseccData = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
                getView().doInappropriate(favoriteSusseccData);
                break;
            }
            case "getDownloadTime": {
                ResumeDownloadCountDatas resumeDownloadCountDatas = GsonUtil.GsonToBean(response, ResumeDownloadCountDatas.class);
                getView().getDownlaodCount(resumeDownloadCountDatas);
                break;
            }
            case "download": {
                FavoriteSusseccData favoriteSusseccData = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
                getView().doResumeDownload(favoriteSusseccData);
                break;
            }
            case "arrangePosition": {
                FavoriteSusseccData favoriteSusseccData = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
                getView().doArrangePos(favoriteSusseccData);
                break;
            }
            case "checkCertificate": {
                FavoriteSusseccData favoriteSusseccData = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
                getView().CheckCompeny(favoriteSusseccData);
                break;
            }
            case "requestReopen": {
                FavoriteSusseccData favoriteSusseccData = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
                getView().RequestOpenResume(favoriteSusseccData);
                break;
            }
            case "tryIMChat": {
                InitImChatCompanyDatas initImChatCompanyDatas = GsonUtil.GsonToBean(response, InitImChatCompanyDatas.class);
                getView().tryImChata(initImChatCompanyDatas);
                break;
            }
            // This case parses into ImHomeWithMePersonDatas from the Per_Ver package, the one
            // reply type here not taken from Com_Ver.
            case "getwithme": {
                ImHomeWithMePersonDatas imHomeWithMePersonDatas = GsonUtil.GsonToBean(response, ImHomeWithMePersonDatas.class);
                getView().getIMHomeWithMeData(imHomeWithMePersonDatas);
                break;
            }

        }
    }

    /**
     * Loads the full resume for display. Its routing package is /search rather than the
     * /company/resumeDetail used by most action requests below. The same referenceId, perResumeId,
     * dirFlag, dbType and source keys are also sent by doFavorite, doResumeDownload and
     * doArrangePosition.
     */
    public void getResumeDetailsData(String jobcnid, String jcnid, int dbType, int source,
                                     int arrangePositionId, String dirFlag, String referenceId, String perResumeId,
                                     String groupsRefId, String keyword) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("view");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "view");
        params.put("package", "/search");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        clients.put("referenceId", referenceId);
        clients.put("perResumeId", perResumeId);
        clients.put("dirFlag", dirFlag);
        clients.put("dbType", dbType);
        clients.put("source", source);
        clients.put("arrangePositionId", arrangePositionId);
        // arrangePositionId, groupsRefId and keyWord appear only in this request among this
        // presenter's methods.
        clients.put("groupsRefId", groupsRefId);
        // The Java parameter keyword is sent under the key keyWord with a capital W. The key
        // string, not the parameter name, is what goes into the map.
        clients.put("keyWord", keyword);
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * Opens an IM conversation. The action is chat under /company/message, and an extra im entry
     * in the routing map holds the conversation-init path. The identify tag tryIMChat differs from
     * the action, so serverResponse must keep its case keyed on tryIMChat.
     */
    public void tryImChat(String jobcnid, String jcnid, int posId, String beInitiated, String resumeId) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("tryIMChat");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        // The im path sits beside action and package in the routing map, and getImWithMeData uses
        // the same layout with the withme path.
        params.put("im", "/im/conv/init.ujson");
        params.put("action", "chat");
        params.put("package", "/company/message");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        clients.put("posId", posId);
        // beInitiated is taken as a String here and in getImWithMeData and is put into the map
        // unchanged, while posId goes in as an Integer.
        clients.put("beInitiated", beInitiated);
        clients.put("resumeId", resumeId);
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * Adds the resume to favorites. The reply goes to the view's doFavorite, a separate view
     * callback that only shares this method's name.
     */
    public void doFavorite(String jobcnid, String jcnid, int dbType, int source,
                           String dirFlag, String referenceId, String perResumeId) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("resumeFavorite");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "resumeFavorite");
        params.put("package", "/company/resumeDetail");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        clients.put("referenceId", referenceId);
        clients.put("perResumeId", perResumeId);
        clients.put("dirFlag", dirFlag);
        clients.put("dbType", dbType);
        clients.put("source", source);
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * Removes the favorite. Unlike doFavorite it sends no source value, only referenceId,
     * perResumeId, dirFlag and dbType.
     */
    public void doCancelFavorite(String jobcnid, String jcnid, int dbType, String dirFlag,
                                 String referenceId, String perResumeId) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("cancelFavorite");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "cancelFavorite");
        params.put("package", "/company/resumeDetail");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        clients.put("referenceId", referenceId);
        clients.put("perResumeId", perResumeId);
        clients.put("dirFlag", dirFlag);
        clients.put("dbType", dbType);
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * Marks the resume unfitting, sending only referenceId and dbType as ids. The boolean
     * isFeedback is autoboxed to Boolean in the client map.
     */
    public void doInappropriate(String jobcnid, String jcnid, int dbType, String referenceId, boolean isFeedback) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("unfitting");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "unfitting");
        params.put("package", "/company/resumeDetail");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        clients.put("referenceId", referenceId);
        clients.put("isFeedback", isFeedback);
        clients.put("dbType", dbType);
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * Sends no resume ids, only the session and the client tag. The reply is parsed into
     * ResumeDownloadCountDatas for the view's getDownlaodCount.
     */
    public void getDownloadCount(String jobcnid, String jcnid) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getDownloadTime");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "getDownloadTime");
        params.put("package", "/company/resumeDetail");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * Downloads the resume using the same five id keys as the view request, plus a type entry that
     * is always an empty string. The reply goes to doResumeDownload.
     */
    public void doResumeDownload(String jobcnid, String jcnid, String referenceId, String perResumeId,
                                 String dirFlag, int dbType, int source) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("download");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "download");
        params.put("package", "/company/resumeDetail");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        clients.put("referenceId", referenceId);
        clients.put("perResumeId", perResumeId);
        clients.put("dirFlag", dirFlag);
        clients.put("dbType", dbType);
        clients.put("source", source);
        clients.put("type", "");
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * Assigns the resume to the position posId. Besides posId it sends the same five id keys as
     * doFavorite, and the reply reaches the view through doArrangePos.
     */
    public void doArrangePosition(String jobcnid, String jcnid, int dbType, int source, int posId,
                                  String dirFlag, String referenceId, String perResumeId) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("arrangePosition");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "arrangePosition");
        params.put("package", "/company/resumeDetail");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        clients.put("referenceId", referenceId);
        clients.put("perResumeId", perResumeId);
        clients.put("dirFlag", dirFlag);
        clients.put("dbType", dbType);
        clients.put("source", source);
        clients.put("posId", posId);
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * Checks the company's certificate under /company/resume, the package of the resume-list
     * requests, not /company/resumeDetail. It sends no resume data, and the FavoriteSusseccData
     * reply goes to CheckCompeny.
     */
    public void getCheckCompeny(String jobcnid, String jcnid) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("checkCertificate");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "checkCertificate");
        params.put("package", "/company/resume");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * Asks for a resume to be reopened, identified only by perResumeId. The reply is delivered
     * through RequestOpenResume.
     */
    public void getOpenResume(String jobcnid, String jcnid, String perResumeId) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("requestReopen");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "requestReopen");
        params.put("package", "/company/resumeDetail");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        clients.put("perResumeId", perResumeId);
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }


    //发送请求获取 代办聊天的人才数据
    public void getImWithMeData(String jobcnid, String jcnid, String beInitiated) {
        // Unlike every other request here, the routing map has no sessionId and the client map has
        // no clientFrom; only beInitiated is sent, with the im entry pointing at the withme path.
        // The tag getwithme is the case serverResponse uses to parse ImHomeWithMePersonDatas.
        emptyParams();
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setIdentify("getwithme");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");
        // Here the maps are named stringObject and params, but they fill the routing and client
        // roles that params and clients fill in the other methods, in the same argument order to
        // convertJson.
        Map<String, Object> stringObject = new HashMap<>();
        stringObject.put("action", "chat");
        stringObject.put("im", "/im/conv/withme.ujson");
        stringObject.put("package", "/company/message");
        Map<String, Object> params = new HashMap<>();
        params.put("beInitiated", beInitiated);
        getModel().setJsonString(OkGoModel.convertJson(stringObject, params));
        accessServer();
    }
}
