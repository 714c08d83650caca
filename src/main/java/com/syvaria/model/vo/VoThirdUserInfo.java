/*
 * Holds a third-party user profile: a status code, a message, a nickname, several avatar
 * addresses, gender, and VIP and level strings. fromJson fills the fields from a JSON reply.
 * toJson and toJsonStr build the same set of keys back. Both add uid, which fromJson never reads,
 * so uid keeps whatever value was assigned to it directly.
 */
package com.syvaria.model.vo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VoThirdUserInfo extends VoBase implements Serializable {
	
	public int ret;
	public String uid;
	public String msg;
	public String nickname;
	public String figureurl;
	public String figureurl_1;
	public String figureurl_2;
	public String figureurl_qq_1;
	public String figureurl_qq_2;
	public String gender;
	public String is_yellow_vip;
	public String vip;
	public String yellow_vip_level;
	public String level;
	public String is_yellow_year_vip;
	
	public void fromJson(JSONObject jsonObj){
		// Every key is required, because getInt and getString throw when one is missing. The catch
		// only prints the error, so the fields read before the missing key are already overwritten
		// and the ones after it keep their old values.
		try {
			this.ret = jsonObj.getInt("ret");
			this.msg = jsonObj.getString("msg");
			this.nickname = jsonObj.getString("nickname");
			this.figureurl = jsonObj.getString("figureurl");
			this.figureurl_1 = jsonObj.getString("figureurl_1");
			this.figureurl_2 = jsonObj.getString("figureurl_2");
			this.figureurl_qq_1 = jsonObj.getString("figureurl_qq_1");
			this.figureurl_qq_2 = jsonObj.getString("figureurl_qq_2");
			this.gender = jsonObj.getString("gender");
			this.is_yellow_vip = jsonObj.getString("is_yellow_vip");
			this.vip = jsonObj.getString("vip");
			this.yellow_vip_level = jsonObj.getString("yellow_vip_level");
			this.level = jsonObj.getString("level");
			this.is_yellow_year_vip = jsonObj.getString("is_yellow_year_vip");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public JSONObject toJson(){
		// A null field is left out of the result, because put with a null value removes the key.
		// On a JSONException the error is printed and the partly built object is still returned.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ret", ret);
			jsonObj.put("uid", uid);
			jsonObj.put("msg", msg);
			jsonObj.put("nickname", nickname);
			jsonObj.put("figureurl", figureurl);
			jsonObj.put("figureurl_1", figureurl_1);
			jsonObj.put("figureurl_2", figureurl_2);
			jsonObj.put("figureurl_qq_1", figureurl_qq_1);
			jsonObj.put("figureurl_qq_2", figureurl_qq_2);
			jsonObj.put("gender", gender);
			jsonObj.put("is_yellow_vip", is_yellow_vip);
			jsonObj.put("vip", vip);
			jsonObj.put("yellow_vip_level", yellow_vip_level);
			jsonObj.put("level", level);
			jsonObj.put("is_yellow_year_vip", is_yellow_year_vip);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	public String toJsonStr(){
		// Writes the same keys as toJson and returns the text form. Any key added or removed there
		// has to be changed here too, or the two outputs will differ.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ret", ret);
			jsonObj.put("uid", uid);
			jsonObj.put("msg", msg);
			jsonObj.put("nickname", nickname);
			jsonObj.put("figureurl", figureurl);
			jsonObj.put("figureurl_1", figureurl_1);
			jsonObj.put("figureurl_2", figureurl_2);
			jsonObj.put("figureurl_qq_1", figureurl_qq_1);
			jsonObj.put("figureurl_qq_2", figureurl_qq_2);
			jsonObj.put("gender", gender);
			jsonObj.put("is_yellow_vip", is_yellow_vip);
			jsonObj.put("vip", vip);
			jsonObj.put("yellow_vip_level", yellow_vip_level);
			jsonObj.put("level", level);
			jsonObj.put("is_yellow_year_vip", is_yellow_year_vip);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj.toString();
	}

}
