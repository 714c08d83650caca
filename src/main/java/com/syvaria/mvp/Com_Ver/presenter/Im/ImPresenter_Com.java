/*
 * Builds the company-side chat requests that fetch and refresh the conversation list and delete,
 * pin or unpin conversations, and routes each reply to the ImV_Com view. Each request method calls
 * emptyParams, sets the ids, address and "POST_JSON" on the shared model, tags the call with an
 * identify string and then calls accessServer. serverResponse switches on that string to choose
 * the class Gson parses into and the view callback that receives the result. updataConversation
 * also keeps the caller's conversation list in mList so it can be handed back with the reply.
 */
package com.syvaria.mvp.Com_Ver.presenter.Im;

import com.syvaria.mvp.Com_Ver.view.Im.ImV_Com;
import com.syvaria.mvp.Per_Ver.Datas.ImDelPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImPresenter_Com extends BasePresenter<ImV_Com> {

	/**
	 * Set by updataConversation and read back for the "updataconversation" reply; a second call
	 * made before the first reply arrives replaces it.
	 */
	private List<V2TIMConversation> mList;

	public ImPresenter_Com(ImV_Com view) {
		super(view);
	}

	/**
	 * name and pw travel in the outer map, and the params map is empty.
	 */
	public void getImHomeWithMeData(String jobcnid, String jcnid, String name, String pw) {
		Logger.e("企业版聊天的withme");
		// Setup order matters: the identify string and JSON body must be on the model before
		// accessServer sends the request.
		this.emptyParams();
		this.getModel().setJobcnid(jobcnid);
		this.getModel().setJcnid(jcnid);
		// This string has to match a case in serverResponse, otherwise the reply is dropped.
		this.getModel().setIdentify("getwithme");
		this.getModel().setServerAddress(RequestType.ADDRESS);
		this.getModel().setApiInterface(Api.ADDRESS);
		this.getModel().setMethod("POST_JSON");

		// The outer map routes the call through action, package and im path; the second map
		// carries the request parameters, and convertJson merges both into the JSON body.
		Map<String, Object> map = new HashMap<>();
		map.put("action", "chat");
		map.put("package", "/company/message");
		map.put("im", "/im/conv/withme.ujson");
		map.put("name", name);
		map.put("pw", pw);

		Map<String, Object> mapParams = new HashMap<>();
		this.getModel().setJsonString(OkGoModel.convertJson(map, mapParams));
		this.accessServer();
	}


	public void updataConversation(String jobcnid, String jcnid, String beInitiated, List<V2TIMConversation> list) {
		mList = list;
		this.emptyParams();
		this.getModel().setJobcnid(jobcnid);
		this.getModel().setJcnid(jcnid);
		this.getModel().setIdentify("updataconversation");
		this.getModel().setServerAddress(RequestType.ADDRESS);
		this.getModel().setApiInterface(Api.ADDRESS);
		this.getModel().setMethod("POST_JSON");

		Map<String, Object> map = new HashMap<>();
		map.put("action", "chat");
		map.put("package", "/company/message");
		// Same withme.ujson path as getImHomeWithMeData, but with beInitiated instead of name and
		// pw, and tagged so the reply goes to updataConversation.
		map.put("im", "/im/conv/withme.ujson");

		Map<String, Object> mapParams = new HashMap<>();
		mapParams.put("beInitiated", beInitiated);
		this.getModel().setJsonString(OkGoModel.convertJson(map, mapParams));
		this.accessServer();
	}


	public void delConversationList(String jobcnid, String jcnid, String[] beInitiated) {
		this.emptyParams();
		this.getModel().setJobcnid(jobcnid);
		this.getModel().setJcnid(jcnid);
		this.getModel().setIdentify("delconversation");
		this.getModel().setServerAddress(RequestType.ADDRESS);
		this.getModel().setApiInterface(Api.ADDRESS);
		this.getModel().setMethod("POST_JSON");

		Map<String, Object> map = new HashMap<>();
		map.put("action", "chat");
		map.put("package", "/company/message");
		map.put("im", "/im/conv/del.ujson");

		Map<String, Object> mapParams = new HashMap<>();
		// Gson serializes the id array to a JSON string, which is sent as one string value.
		mapParams.put("beInitiated", GsonUtil.GsonString(beInitiated));
		this.getModel().setJsonString(OkGoModel.convertJson(map, mapParams));
		this.accessServer();
	}

	public void doTop(String jobcnid, String jcnid, String beInitiated) {
		this.emptyParams();
		this.getModel().setJobcnid(jobcnid);
		this.getModel().setJcnid(jcnid);
		this.getModel().setIdentify("pin");
		this.getModel().setServerAddress(RequestType.ADDRESS);
		this.getModel().setApiInterface(Api.ADDRESS);
		this.getModel().setMethod("POST_JSON");

		Map<String, Object> map = new HashMap<>();
		map.put("action", "chat");
		map.put("package", "/company/message");
		map.put("im", "/im/conv/pin.ujson");

		Map<String, Object> mapParams = new HashMap<>();
		// pin and unpin differ only in their im path and identify string.
		mapParams.put("beInitiated", beInitiated);
		this.getModel().setJsonString(OkGoModel.convertJson(map, mapParams));
		this.accessServer();
	}

	public void doCancelTop(String jobcnid, String jcnid, String beInitiated) {
		this.emptyParams();
		this.getModel().setJobcnid(jobcnid);
		this.getModel().setJcnid(jcnid);
		this.getModel().setIdentify("unpin");
		this.getModel().setServerAddress(RequestType.ADDRESS);
		this.getModel().setApiInterface(Api.ADDRESS);
		this.getModel().setMethod("POST_JSON");

		Map<String, Object> map = new HashMap<>();
		map.put("action", "chat");
		map.put("package", "/company/message");
		map.put("im", "/im/conv/unpin.ujson");

		Map<String, Object> mapParams = new HashMap<>();
		mapParams.put("beInitiated", beInitiated);
		this.getModel().setJsonString(OkGoModel.convertJson(map, mapParams));
		this.accessServer();
	}


	@Override
	public void serverResponse(String response, String identify) {
		// There is no default case, so a reply with an unknown identify string is ignored.
		switch (identify) {
			//我的im
			case "getwithme":
				ImHomeWithMePersonDatas homeWithMePersonDatas = GsonUtil.GsonToBean(response, ImHomeWithMePersonDatas.class);
				this.getView().getIMHomeWithMeData(homeWithMePersonDatas);
				break;
			//更新最近联系人列表
			case "updataconversation":
				// Parsed with the same class as "getwithme" and passed on together with the list
				// saved in mList.
				ImHomeWithMePersonDatas homeWithMePersonDatas_updata = GsonUtil.GsonToBean(response, ImHomeWithMePersonDatas.class);
				this.getView().updataConversation(homeWithMePersonDatas_updata, mList);
				break;
			case "delconversation":
				// Delete, pin and unpin replies are all parsed as ImDelPersonDatas.
				ImDelPersonDatas datas = GsonUtil.GsonToBean(response, ImDelPersonDatas.class);
				this.getView().delConversationData(datas);
				break;
			case "pin":
				ImDelPersonDatas datas_top = GsonUtil.GsonToBean(response, ImDelPersonDatas.class);
				this.getView().doTop(datas_top);
				break;
			case "unpin":
				ImDelPersonDatas datas_cancel = GsonUtil.GsonToBean(response, ImDelPersonDatas.class);
				this.getView().doCancelTop(datas_cancel);
				break;
		}
	}
}
