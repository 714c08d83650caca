/*
 * Fetches the calling dictionary from /pubdics and turns each callingList entry into a VoCalling
 * in mLists. Each entry is also saved through VoCalling.save into JcnDatabase.mSyvariaDB together
 * with the language code.
 */
package com.syvaria.model.propt;

import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoCalling;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptCalling extends ProptBase {
	private int mLang;
	private List<VoCalling> mLists;

	public ProptCalling() {
		super();
		mLang = 0;
		this.setAction("calling");
		this.setPackage("/pubdics");
		this.setPROPT_ID(ProptEnum.PROPT_ID_POST_CALLING);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		// Language 0 is sent as "cn", and any other value as "en".
		if (mLang == 0) {
			nBody.put("lang", "cn");
		} else {
			nBody.put("lang", "en");
		}

		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		boolean flag = false;
		setLists(new ArrayList<VoCalling>());
		// This read happens outside the try, so a missing callingList throws JSONException instead
		// of returning false.
		JSONArray nArray = aJson.getJSONArray("callingList");
		try {
			JSONObject nJobj;
			VoCalling nNode;
			int i;
			for (i = 0; i < nArray.length(); i++) {
				nJobj = nArray.getJSONObject(i);
				// pOrder is optional and defaults to 0.
				int c = 0;
				if (nJobj.has("pOrder"))
					c = nJobj.getInt("pOrder");
				nNode = new VoCalling(nJobj.getString("rId"), nJobj.getString("pName"), c);
				getLists().add(nNode);
				// rId must parse as an int. A value such as "x1" is caught below and yields false,
				// but the entries already added and saved remain.
				VoCalling.save(Integer.parseInt(nNode.getId()), nNode.getName(),nNode.getOrder(), mLang, JcnDatabase.mSyvariaDB);
			}
			flag = true;
		} catch (Exception e) {
			flag = false;
		}

		return flag;
	}

	public List<VoCalling> getLists() {
		return mLists;
	}

	public void setLists(List<VoCalling> mLists) {
		this.mLists = mLists;
	}
}
