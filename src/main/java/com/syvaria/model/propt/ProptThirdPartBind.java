/*
 * Lists the third-party accounts bound to the person. The request sends an empty JSON object.
 * analysisJsonBody replaces thirdpartbl with one VoThirdPartBind per element of the reply's
 * "list", copying each field only when its key is present.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoThirdPartBind;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptThirdPartBind extends ProptBase {
	
	List<VoThirdPartBind> thirdpartbl;

	public ProptThirdPartBind(){
		this.setPROPT_ID(ProptEnum.PORT_ID_THIRDPARTBIND);
		this.setAction("bindList");
		this.setPackage("/person");
	}
	
	
	public List<VoThirdPartBind> getThirdpartbl() {
		return thirdpartbl;
	}


	public void setThirdpartbl(List<VoThirdPartBind> thirdpartbl) {
		this.thirdpartbl = thirdpartbl;
	}


	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject jo = new JSONObject();
		return jo;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		// A missing or non-array "list" makes getJSONArray throw a JSONException, which propagates
		// to the caller.
		JSONArray jl = aJson.getJSONArray("list");
		if(jl==null)
			return false;
		thirdpartbl = new ArrayList<VoThirdPartBind>();
		for(int i=0;i<jl.length();i++){
			VoThirdPartBind vTpb = new VoThirdPartBind();
			JSONObject jo = jl.getJSONObject(i);
			// Absent keys leave the VoThirdPartBind field at its default, so a partial entry is
			// still added to the list.
			if(jo.has("referenceID"))
				vTpb.referenceID = jo.getInt("referenceID");
			if(jo.has("perAccountID"))
				vTpb.perAccountID = jo.getInt("perAccountID");
			if(jo.has("uid"))
				vTpb.uid = jo.getString("uid");
			if(jo.has("accountType"))
				vTpb.accountType = jo.getInt("accountType");
			if(jo.has("unbinded"))
				vTpb.unbinded = jo.getString("unbinded");
			if(jo.has("bindingDate"))
				vTpb.bindingDate = jo.getString("bindingDate");
			if(jo.has("info"))
				vTpb.info = jo.getString("info");
			thirdpartbl.add(vTpb);
		}
		return true;
	}
}
