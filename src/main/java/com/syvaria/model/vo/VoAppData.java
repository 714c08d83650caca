/*
 * Holds five record counts, which fromJson reads from a JSON object.
 */
package com.syvaria.model.vo;

import org.json.JSONObject;

/**
  * @描述  应用数据记录数
  *
 */
public class VoAppData extends VoBase {
	
	public int posCollectNum;
	public int applyNum;
	public int inviteExamNum;
	public int resumeCheckNum;
	public int resumeSendNum;
	
	public void fromJson(JSONObject aJsonObj) {
		try {
			// JSONObject.get throws for a missing key instead of returning null, so the first
			// absent count jumps to the catch, and the counts after it keep their previous values.
			if(aJsonObj.get("posCollectNum") != null){
				posCollectNum = aJsonObj.getInt("posCollectNum");
			}
			if(aJsonObj.get("applyNum") != null){
				applyNum = aJsonObj.getInt("applyNum");
			}
			if(aJsonObj.get("inviteExamNum") != null){
				inviteExamNum = aJsonObj.getInt("inviteExamNum");
			}
			if(aJsonObj.get("resumeCheckNum") != null){
				resumeCheckNum = aJsonObj.getInt("resumeCheckNum");
			}
			if(aJsonObj.get("resumeSendNum") != null){
				resumeSendNum = aJsonObj.getInt("resumeSendNum");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
