/*
 * Drives the résumé home screen by filling the model from getModel() and then calling
 * accessServer. Each request method sets the session values (jcnid, syvariaPid), an identify key,
 * the target and the method on that model. JSON requests go as POST_JSON_PERSON to Api.ADDRESS on
 * RequestType.ADDRESS_PERSON, with the body built by OkGoModel.convertJson from a header map and a
 * content map. Downloads put a full export URL in the API interface field with method DOWNLOAD,
 * and their files come back through downloadFile. For JSON replies, serverResponse switches on the
 * same identify strings, parses the reply with GsonUtil and hands the result to the matching
 * ResumeV_Person callback.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.AddResumePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.ResumePersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields of its own, so all request state lives in the base class model, which every method
 * here rewrites from scratch after emptyParams.
 */
public class ResumePresenter_Person extends BasePresenter<ResumeV_Person> {
    public ResumePresenter_Person(ResumeV_Person view) {
        super(view);
    }

    /*
     * 获取简历主界面
     * */
    public void getResumeData(String ver,String jcnid,String syvariaPid) {
            //请求参数集合
            emptyParams();
            // The session values ride on the model, not in the JSON body, and are set again on
            // each call after emptyParams.
            getModel().setJcnid(jcnid);
            getModel().setSyvariaPid(syvariaPid);
            // The identify value is the key serverResponse matches on, so "resumeHome" routes the
            // parsed ResumePersonDatas to getResumeDatas.
            getModel().setIdentify("resumeHome");
            getModel().setServerAddress(RequestType.ADDRESS_PERSON);
            getModel().setApiInterface(Api.ADDRESS);
            getModel().setMethod("POST_JSON_PERSON");
            //转JSON
            Map<String,String> fieldParams = new HashMap<>();
            // Header fields: action names the server operation and package its path, here
            // "resumeHome" under "/person/resume"; ver is passed through unchanged.
            fieldParams.put("action", "resumeHome");
            fieldParams.put("package", "/person/resume");
            fieldParams.put("clientFrom","android");
            fieldParams.put("ver",ver);
            // The content map stays empty because loading the home screen takes no arguments
            // beyond the header fields.
            Map<String,String> content = new HashMap<>();
            String jsonString = OkGoModel.convertJson(fieldParams, content);
            getModel().setJsonString(jsonString);
            // accessServer is the last step, after the JSON body and all model settings are in
            // place.
            accessServer();
    }
    /*
     * 获取简历主界面
     * */
    public void getResumeDataRest(String ver,String jcnid,String syvariaPid) {
        //请求参数集合
        emptyParams();
        // The body is identical to getResumeData (same action, package and empty content); only
        // identify "resumeHomeRest" differs, so the same kind of reply goes to getResumeDatasRest
        // instead and the view can tell the two calls apart.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("resumeHomeRest");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "resumeHome");
        fieldParams.put("package", "/person/resume");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }

    /*
     * 验证登陆
     * */
    public void validSession(String ver,String jcnid,String syvariaPid) {
        //请求参数集合
        emptyParams();
        // Uses package "/" rather than a résumé path; the reply is parsed as LoginOutPersonData
        // and passed to validSession on the view.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("validSession");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "validSession");
        fieldParams.put("package", "/");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    /*
     * 打开一键投递
     * */
    public void setOpenFastApply(String ver,String jcnid,String syvariaPid,int cvFlag,int resumeId) {
        //请求参数集合
        emptyParams();
        // The identify is setOpenFastApplyConfig, but the action sent is setFastApplyConfig, the
        // same one setCloseFastApply sends. The server therefore sees only cvFlag and resumeId,
        // and the caller's cvFlag value carries the on or off choice. The identify only picks
        // which view callback receives the reply.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("setOpenFastApplyConfig");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "setFastApplyConfig");
        fieldParams.put("package", "/person");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        // The content map holds strings, so the ints go through String.valueOf; for example,
        // cvFlag 1 and resumeId 205 are sent as "1" and "205".
        content.put("cvFlag", String.valueOf(cvFlag));
        content.put("resumeId", String.valueOf(resumeId));
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    /*
     * 关闭一键投递
     * */
    public void setCloseFastApply(String ver,String jcnid,String syvariaPid,int cvFlag,int resumeId) {
        //请求参数集合
        emptyParams();
        // Sends a body built the same way as setOpenFastApply. Only identify
        // setCloseFastApplyConfig differs, which routes the reply to setCloseFastApply on the
        // view.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("setCloseFastApplyConfig");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "setFastApplyConfig");
        fieldParams.put("package", "/person");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        content.put("cvFlag", String.valueOf(cvFlag));
        content.put("resumeId", String.valueOf(resumeId));
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    /*
     * 设置简历为主要简历
     * */
    public void setMasterResume(String ver,String jcnid,String syvariaPid,int resumeId) {
        //请求参数集合
        emptyParams();
        // Marks one résumé as the master; only resumeId goes in the content map, and the reply
        // comes back as LoginOutPersonData.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("setMasterResume");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "setMasterResume");
        fieldParams.put("package", "/person/resume");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        content.put("resumeId", String.valueOf(resumeId));
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    /*
     * 修改简历名称
     * */
    public void modifyResumeName(String ver,String jcnid,String syvariaPid, int resumeId,String resumeName) {
        //请求参数集合
        emptyParams();
        // Identify and action are both "updateResumeName"; the reply goes to modifyResumeName on
        // the view.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("updateResumeName");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "updateResumeName");
        fieldParams.put("package", "/person/resume");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        content.put("resumeId", String.valueOf(resumeId));
        // resumeName is put into the content map exactly as the caller passed it.
        content.put("resumeName", resumeName);
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    /*
     * 删除简历
     * */
    public void delResume(String ver,String jcnid,String syvariaPid, int resumeId) {
        //请求参数集合
        emptyParams();
        // Deletes by resumeId alone; the reply is parsed as LoginOutPersonData and passed to
        // delResume.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("delResume");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "delResume");
        fieldParams.put("package", "/person/resume");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        content.put("resumeId", String.valueOf(resumeId));
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    /*
     * 创建简历
     * */
    public void addResume(String ver,String jcnid,String syvariaPid, String resumeName) {
        //请求参数集合
        emptyParams();
        // Identify and action are "createResume", and the reply is parsed as AddResumePersonDatas.
        // The other write actions here are parsed as LoginOutPersonData.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("createResume");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "createResume");
        fieldParams.put("package", "/person/resume");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        content.put("resumeName", resumeName);
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    /*
     * 获取用户主简历ID
     * */
    public void getPerResumeId(String ver,String jcnid,String syvariaPid) {
        //请求参数集合
        emptyParams();
        // Takes no content arguments; the identify "masterResumeId" maps the reply to
        // PerResumeIdData and getPerResumeId on the view.
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("masterResumeId");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //转JSON
        Map<String,String> fieldParams = new HashMap<>();
        fieldParams.put("action", "masterResumeId");
        fieldParams.put("package", "/person/resume");
        fieldParams.put("clientFrom","android");
        fieldParams.put("ver",ver);
        Map<String,String> content = new HashMap<>();
        String jsonString = OkGoModel.convertJson(fieldParams, content);
        getModel().setJsonString(jsonString);
        accessServer();
    }
    /*
     * 下载PDF (子简历)
     * */
    public void downPDF(String jcnid,String syvariaPid,int langType,String subResumeId) {
        //请求参数集合
        emptyParams();
        // No server address or JSON body is set: the full URL goes into the API interface field
        // with method DOWNLOAD. This sub-résumé overload pins resumeId=0 and passes subResumeId
        // and langType. For example, langType 2 with subResumeId "15" gives ADDRESS_PERSON +
        // "/person/resume/export2Pdf.uhtml?resumeId=0&subResumeId=15&langType=2".
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        // Both PDF overloads share identify "downpdf", and serverResponse does nothing for it; the
        // file reaches the view only through downloadFile.
        getModel().setIdentify("downpdf");
        getModel().setApiInterface(RequestType.ADDRESS_PERSON+"/person/resume/export2Pdf.uhtml?resumeId=0"+"&subResumeId="+subResumeId+"&langType="+langType);
        getModel().setMethod("DOWNLOAD");
        accessServer();
    }

    /*
     * 下载PDF
     * */
    public void downPDF(String jcnid,String syvariaPid,int resumeId) {
        //请求参数集合
        emptyParams();
        // This is the reverse of the sub-résumé overload: resumeId is set and subResumeId=0, with
        // no langType parameter. For example, resumeId 8 gives
        // "...export2Pdf.uhtml?resumeId=8&subResumeId=0".
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("downpdf");
        getModel().setApiInterface(RequestType.ADDRESS_PERSON+"/person/resume/export2Pdf.uhtml?resumeId="+resumeId+"&subResumeId=0");
        getModel().setMethod("DOWNLOAD");
        accessServer();
    }
    /*
     * 下载WORD (子简历)
     * */
    public void downWORD(String jcnid,String syvariaPid,int langType,String subResumeId) {
        //请求参数集合
        emptyParams();
        // Same URL pattern as the sub-résumé PDF export, but against export2Doc.uhtml with
        // identify "downword".
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("downword");
        getModel().setApiInterface(RequestType.ADDRESS_PERSON+"/person/resume/export2Doc.uhtml?resumeId=0"+"&subResumeId="+subResumeId+"&langType="+langType);
        getModel().setMethod("DOWNLOAD");
        accessServer();
    }

    /*
     * 下载WORD
     * */
    public void downWORD(String jcnid,String syvariaPid,int resumeId) {
        //请求参数集合
        emptyParams();
        // Unlike the main-résumé PDF overload, this URL appends langType=0 explicitly; for
        // example, resumeId 8 gives "...export2Doc.uhtml?resumeId=8&subResumeId=0&langType=0".
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("downword");
        getModel().setApiInterface(RequestType.ADDRESS_PERSON+"/person/resume/export2Doc.uhtml?resumeId="+resumeId+"&subResumeId=0&langType=0");
        getModel().setMethod("DOWNLOAD");
        accessServer();
    }

    @Override
    public void downloadFile(File file) {
        // The base handling runs first. The three Logger.e lines then record the file's absolute
        // path, path and name, and the view's downFile gets the name, path and File. This is the
        // only way export results reach the view.
        super.downloadFile(file);
        Logger.e("FilegetAbsolutePath = "+file.getAbsolutePath());
        Logger.e("FilePath = "+file.getPath());
        Logger.e("FileName = "+file.getName());
        getView().downFile(file.getName(),file.getPath(),file);
    }

    @Override
    public void serverResponse(String json, String identify) {
        // An identify with no case falls to default and is dropped without any view callback.
        switch (identify) {
            case "resumeHome":
                // Both home-screen identifiers parse into the same ResumePersonDatas type and
                // differ only in which view method receives it.
                ResumePersonDatas resumeDatas = GsonUtil.GsonToBean(json, ResumePersonDatas.class);
                getView().getResumeDatas(resumeDatas);
                break;
            case "resumeHomeRest":
                ResumePersonDatas resumeDatas1 = GsonUtil.GsonToBean(json, ResumePersonDatas.class);
                getView().getResumeDatasRest(resumeDatas1);
                break;
            case "setOpenFastApplyConfig":
                // The fast-apply, master, rename, delete and session replies are all parsed as
                // LoginOutPersonData.
                LoginOutPersonData openFastDatas = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().setOpenFastApply(openFastDatas);
                break;
            case "setCloseFastApplyConfig":
                LoginOutPersonData closeFastDatas = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().setCloseFastApply(closeFastDatas);
                break;
            case "setMasterResume":
                LoginOutPersonData masterDatas = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().setMasterResume(masterDatas);
                break;
            case "updateResumeName":
                LoginOutPersonData modifyDatas = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().modifyResumeName(modifyDatas);
                break;
            case "delResume":
                LoginOutPersonData delDatas = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().delResume(delDatas);
                break;
            case "createResume":
                AddResumePersonDatas addDatas = GsonUtil.GsonToBean(json, AddResumePersonDatas.class);
                getView().addResume(addDatas);
                break;
            case "validSession":
                LoginOutPersonData sessionDatas = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().validSession(sessionDatas);
                break;
            case "masterResumeId":
                PerResumeIdData resumeIdDatas = GsonUtil.GsonToBean(json, PerResumeIdData.class);
                getView().getPerResumeId(resumeIdDatas);
                break;
            // The download identifiers do nothing here; downloadFile delivers their results
            // instead.
            case "downpdf":
                break;
            case "downword":
                break;
            default:
                break;
        }
    }
}
