/*
 * Holds one message's full record and fills it from a JSON object. Serializable lets the filled
 * object be passed whole where Java serialization is used.
 */
package com.syvaria.model.vo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VoMsgDetail extends VoBase implements Serializable{

	public int mRefId;
	
	public int mInitReplyId;
	
	public String mSubject;
	
	public String mContent;
	
	public int mFromUserId;
	
	public int mFromType;
	
	public String mFromUserName;
	
	public String mFromUserEmail;
	
	public int mToUserId;
	
	public int mToType;
	
	public String mToUserName;
	
	public String mToUserEmail;
	
	public int mViewedFlag;
	
	public String mSendDate;
	
	/**
	 * Each key is read only if present, so fields whose keys are absent keep their earlier values,
	 * which lets repeated calls layer partial updates. A value of the wrong type makes getInt
	 * throw JSONException. The exception is printed and the remaining keys are skipped. For
	 * example, with "fromType":"abc", the fields from refId through fromUserId are set but
	 * fromType onward stay unchanged. A null jsonObj is not covered by the catch and propagates.
	 */
	public void fromJSONobj(JSONObject jsonObj)
	{
		try
		{
			if(jsonObj.has("refId"))
			{
				this.mRefId = jsonObj.getInt("refId");
			}
			if(jsonObj.has("initReplyId"))
			{
				this.mInitReplyId = jsonObj.getInt("initReplyId");
			}
			if(jsonObj.has("subject"))
			{
				this.mSubject = jsonObj.getString("subject");
			}
			if(jsonObj.has("content"))
			{
				this.mContent = jsonObj.getString("content");
			}
			if(jsonObj.has("fromUserId"))
			{
				this.mFromUserId = jsonObj.getInt("fromUserId");
			}
			if(jsonObj.has("fromType"))
			{
				this.mFromType = jsonObj.getInt("fromType");
			}
			if(jsonObj.has("fromUserName"))
			{
				this.mFromUserName = jsonObj.getString("fromUserName");
			}
			if(jsonObj.has("fromUserEmail"))
			{
				this.mFromUserEmail = jsonObj.getString("fromUserEmail");
			}
			if(jsonObj.has("toUserId"))
			{
				this.mToUserId = jsonObj.getInt("toUserId");
			}
			if(jsonObj.has("toType"))
			{
				this.mToType = jsonObj.getInt("toType");
			}
			if(jsonObj.has("toUserName"))
			{
				this.mToUserName = jsonObj.getString("toUserName");
			}
			if(jsonObj.has("toUserEmail"))
			{
				this.mToUserEmail = jsonObj.getString("toUserEmail");
			}
			if(jsonObj.has("viewedFlag"))
			{
				this.mViewedFlag = jsonObj.getInt("viewedFlag");
			}
			if(jsonObj.has("sendDate"))
			{
				this.mSendDate = jsonObj.getString("sendDate");
			}
			
		}catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	
}
