/*
 * Holds one collected job entry and writes it back out as a JSON object with toJsonObj.
 */
package com.syvaria.model.vo;

import org.json.JSONObject;

public class VoPostCollect extends VoBase{
	public int mRefId ;	
	public int mPosId ;
	public int mComId ;
	public String mPosName ;
	public String mComName ;
	public String collectedDate ;
	public int mPosState ;
	public String mJobLoc ;
	
	 public boolean mIsSelect = false ;
	 public boolean mShowArrow = true ;
	 
	 
	 
	 
	 /**
	  * Writes eight fields under fixed keys and leaves out the selection and arrow flags. Any
	  * exception from put makes the method return null rather than a partial object.
	  */
	 public JSONObject toJsonObj() {
		 JSONObject nPostJsonObj = null ;
		 try {
			nPostJsonObj = new JSONObject();
			nPostJsonObj.put("refId", this.mRefId);
			nPostJsonObj.put("posId",this.mPosId);
			nPostJsonObj.put("comId", this.mComId);
			nPostJsonObj.put("posName",this.mPosName);
			nPostJsonObj.put("comName",this.mComName);
			nPostJsonObj.put("collectedDate",this.collectedDate);
			nPostJsonObj.put("posState",this.mPosState);
			nPostJsonObj.put("jobLoc", this.mJobLoc);
		 } catch (Exception e) {
			nPostJsonObj = null ;
		 }
		 return nPostJsonObj;
		 
	}
	 
	
	 
	 
}
