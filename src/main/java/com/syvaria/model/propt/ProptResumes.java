/*
 * Fetches the person's resume list. getJsonBody returns null, so the request carries no body.
 * analysisJsonBody reads optional flags from the reply and appends one VoPerResume per element of
 * "resumes" to the list the constructor created.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoPerResume;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptResumes extends ProptBase {
	public static final int ABLETOSENDOUT = 0;
	public static final int DISABLETOSENDOUT = 1;
	private List<VoPerResume> mLists;
	/**
	 * Stays -1 when the reply has no "isApplyDisable"; otherwise the server's boolean is stored as
	 * 1 for true and 0 for false.
	 */
	public int isApplyDisable = -1;
	public int useDefaultCVFlag = 0;
	public boolean isExistFinishResume = false;

	public ProptResumes() {
		setAction("perResumeList");
		setPackage("/person/resume");
		setLists(new ArrayList<VoPerResume>());
		setPROPT_ID(ProptEnum.PROPT_ID_GET_RESUME);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		return null;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {

		if (aJson.has("useDefaultCVFlag")) {
			useDefaultCVFlag = aJson.getInt("useDefaultCVFlag");
		}
		if (aJson.has("isExistFinishResume")) {
			isExistFinishResume = aJson.getBoolean("isExistFinishResume");
		}
		if (aJson.has("isApplyDisable")) {
			isApplyDisable = aJson.getBoolean("isApplyDisable") ? 1 : 0;
		}
		// A single top-level "updateDate" is written onto every entry parsed below, replacing
		// whatever getResumeVoFromJson set for that entry.
		String updateDate = null;
		if (aJson.has("updateDate")) {
			updateDate = aJson.getString("updateDate");
		}


		if (aJson.has("resumes")) {
			JSONArray nJarray = aJson.getJSONArray("resumes");
			for (int i = 0; i < nJarray.length(); i++) {
				JSONObject nJson1 = nJarray.getJSONObject(i);
				VoPerResume nPerVoNode = new VoPerResume();
				nPerVoNode.getResumeVoFromJson(nJson1);

				if (updateDate != null) {
					nPerVoNode.mUpdateDateStr = updateDate;
				}
				// The list is appended to, not replaced, so parsing a second reply on the same
				// object keeps the earlier entries.
				getLists().add(nPerVoNode);

			}
		}
		return true;
	}

	public List<VoPerResume> getLists() {
		return mLists;
	}

	public void setLists(List<VoPerResume> mLists) {
		this.mLists = mLists;
	}
}
