/*
 * Manages a company's profile: uploading a logo, reading the profile and saving it back.
 * modifyLogo posts files to Api.UPLOAD, while getCompanyMessageDatas and upCompanyMessage send
 * JSON POSTs to Api.ADDRESS under "/company/account". Every call runs emptyParams() before it
 * fills the model and calls accessServer(). serverResponse converts the reply to a type chosen by
 * the identify string and calls the matching view method.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.ModifyCompanyMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.ModifyContactInformationBean;
import com.syvaria.mvp.Com_Ver.Datas.UpDataLogo;
import com.syvaria.mvp.Com_Ver.view.My.ModifyCompanyMessageV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyCompanyMessagePresenter extends BasePresenter<ModifyCompanyMessageV> {
    public ModifyCompanyMessagePresenter(ModifyCompanyMessageV v) {
        super(v);
    }

    /**
     * 上传logo
     */
    public void modifyLogo(String syvariaId, String jcnId, List<File> files) {
        // The identify "updataLogo" must match, spelling included, the key that serverResponse
        // switches on. The files are sent under the "logos" head tag with method "POST_FILE".
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.UPLOAD);
        getModel().setIdentify("updataLogo");
        getModel().setJobcnid(syvariaId);
        getModel().setJcnid(jcnId);
        getModel().setPostFileHeadTag("logos");
        getModel().setMethod("POST_FILE");
        getModel().setFiles(files);
        accessServer();
    }

    /**
     * 获取公司信息
     */
    public void getCompanyMessageDatas(String syvariaId, String jcnId) {
        // A read-only request whose body carries nothing but clientFrom. The parsed
        // ModifyCompanyMessageDatas reaches the view through getCompanyMessageData.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getComInfo");
        getModel().setJobcnid(syvariaId);
        getModel().setJcnid(jcnId);
        getModel().setMethod("POST_JSON");
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action", "getComInfo");
        conditionMap.put("package", "/company/account");
        conditionMap.put("sessionId", jcnId);
        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(conditionMap, data));
        accessServer();
    }

    /**
     * 保存信息
     */
    public void upCompanyMessage(String syvariaId, String jcnId, ModifyContactInformationBean bean, String companyName, String calling, String callingDesc, String properity, String foundDate,
                                 String employeeNumber, String companyIntroduction, ModifyCompanyMessageDatas.BodyBean.ComInfoBean comInfo, String blacklist) {
        // The body merges three sources: the plain string arguments, the contact fields read from
        // bean, and extra profile fields read from comInfo. Both objects must be non-null, or
        // their getter calls throw NullPointerException.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("updateComInfo");
        getModel().setJobcnid(syvariaId);
        getModel().setJcnid(jcnId);
        getModel().setMethod("POST_JSON");
        Map<String, Object> conditionMap = new HashMap();
        conditionMap.put("action", "updateComInfo");
        conditionMap.put("package", "/company/account");
        conditionMap.put("sessionId", jcnId);
        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        data.put("companyName", companyName);
        data.put("calling", calling);
        data.put("callingDesc", callingDesc);
        data.put("properity", properity);
        data.put("foundDate", foundDate);
        data.put("employeeNumber", employeeNumber);
        data.put("companyIntroduction", companyIntroduction);
        // The contact details come from bean, not from comInfo. Editing the contact bean therefore
        // changes what this save sends.
        data.put("contactPerson",bean.getContactPerson());
        data.put("contactTel_Z",bean.getContactTel_Z());
        data.put("contactTel",bean.getContactTel());
        data.put("contactTel_E",bean.getContactTel_E());
        data.put("mobilePhone",bean.getMobilePhone());
        data.put("email",bean.getEmail());
        // String.valueOf turns addressId into text. For example, an addressId of 12 is sent as
        // "12", not as a number.
        data.put("addressId",String.valueOf(bean.getAddressId()));
        data.put("addressDesc",bean.getAddressDesc());
        data.put("address",bean.getAddress());
        // These three comInfo values are put in unchanged, while the later comInfo flags and codes
        // are first converted to strings.
        data.put("companyShortName",comInfo.getCompanyShortName());
        data.put("zipCode",comInfo.getZipCode());
        data.put("homePage",comInfo.getHomePage());
        // A weibo the server left empty (null) is sent as an empty string.
        data.put("weibo",comInfo.getWeibo() == null ? "" : comInfo.getWeibo().toString());
        // newsLetter, telShowFlag, emailShowFlag and mailCode also pass through String.valueOf, so
        // they reach the server as JSON strings.
        data.put("newsLetter",String.valueOf(comInfo.getNewsLetter()));
        data.put("telShowFlag",String.valueOf(comInfo.getTelShowFlag()));
        data.put("emailShowFlag",String.valueOf(comInfo.getEmailShowFlag()));
        data.put("mailCode",String.valueOf(comInfo.getMailCode()));
        // blacklist is added exactly as the caller passed it.
        data.put("blacklist",blacklist);
        getModel().setJsonString(OkGoModel.convertJson(conditionMap, data));
        accessServer();
    }

  @Override
  public void serverResponse(String response, String identify) {
    // Each of the three cases belongs to one request method. Any other identify value skips the
    // view.
    switch (identify) {
      case "updataLogo":
        UpDataLogo datas = GsonUtil.GsonToBean(response, UpDataLogo.class);
        getView().upDataLogo(datas);
        break;
      case "getComInfo":
          ModifyCompanyMessageDatas modifyCompanyMessageDatas = GsonUtil.GsonToBean(response, ModifyCompanyMessageDatas.class);
          getView().getCompanyMessageData(modifyCompanyMessageDatas);
          break;
      case "updateComInfo":
          FavoriteSusseccData upang = GsonUtil.GsonToBean(response, FavoriteSusseccData.class);
          getView().upCompanyMessage(upang);
          break;
    }
  }
}
