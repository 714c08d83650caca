/*
 * Holds one user's account, contact, resume and settings data, and stores it in a local SQLite
 * table with one row per user name. toJsonStr flattens a subset of the fields into a JSON string.
 * fromJson reads that string, or a fuller reply with resumes and refresh settings, back into the
 * fields. The static helpers maintain the table: save deletes any row with the same name and
 * inserts a new one, update rewrites the JSON of an existing row or falls back to save, and
 * getLastUserInfo rebuilds the user from the row with the highest id. Apart from mTbId, which
 * comes from the row id, only the fields toJsonStr writes survive a save and reload.
 */
package com.syvaria.model.vo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoUserInfo extends VoBase implements Serializable{
	
	/**
	 * 数据库唯一识别Id
	 */
	public int mTbId = 0;
	/**
	 * 用户名
	 */
	public String mName;
	/**
	 * 用户密码
	 */
	public String mPw;
	/**
	 * 是否启用自动登录
	 */
	public boolean mAutoLogin = true;
	/**
	 * 是否启用推送消息
	 */
	public boolean mGetMsg = true;
	/**
	 * 是否启用QQ分享
	 */
	public String mShareQQ;
	/**
	 * 是否启用新浪微博分享
	 */
	public String mShareSINA;
	/**
	 * 是否允许push
	 */
	public boolean mPush = false;
	/**
	 * 是否登录
	 */
	public boolean mLogin = false;
	/**
	 * 个人登录凭证
	 */
	public String mSessionId;
	/**
	 * Written under the key sysStyle by toJsonStr and read back under the same key by fromJson.
	 */
	public int mSysStyle;
	/**
	 * 最近登录时间
	 */
	public long mLastLoginDate;
	/**
	 * Neither toJsonStr nor fromJson reads or writes this field, so it is lost on a save and
	 * reload.
	 */
	public String mLastLoginDateStr;
	/**
	 * Stays null until fromJson finds recomPost. Putting a null value leaves the key out of
	 * toJsonStr's output, so a null value is still null after a round trip.
	 */
	public String mRecomPost = null;
	/**
	 * 简历Id
	 */
	public String mResumeId = "";
	/**
	 * 简历录入时间
	 */
	public long mResumeInsertDate = 0;
	/**
	 * 个人账户Id
	 */
	public int mPerAccountId = -1;
	/**
	 * 主简历Id
	 */
	public int mMasterResumeId = -100;
	/**
	 * 主简历子Id
	 */
	public long mMasterSubResumeId = -100;
	/**
	 * 个人姓名
	 */
	public String mPerName;
	/**
	 * 邮箱
	 */
	public String mEmail;
	/**
	 * 手机
	 */
	public String mMobile;
	/**
	 * 电话
	 */
	public String mTelephone;
	/**
	 * 地址
	 */
	public String mAddress;
	/**
	 * 邮编
	 */
	public String mZipCode;
	/**
	 * 头像URL
	 */
	public String mPhotoUrl = null;
	/**
	 * 头像图片名
	 */
	public String mPhotoName = null;
	/**
	 * 头像图片Path
	 */
	public String mPhotoPath = null;
	/**
	 * 头像本地路径
	 */
	public String mLocPhotoPath = null;
	/**
	 * 是否有私聊设置
	 */
	public int mQuSuSet = 0;
	/**
	 * 新的会话数
	 */
	public int mNewMsgCnt = 0;
	/**
	 * 未读消息数
	 */
	public int mUnreadMsg = 0;
	/**
	 * 收藏职位个数
	 */
	public int mCntClt;
	/**
	 * 被搜索次数
	 */
	public int mCntSearcher;
	/**
	 * 性别
	 */
	public int mGender = 0;
	/**
	 * 工作年限
	 */
	public int mWorkYear = 0;
	/**
	 * 用户类型
	 */
	public int mUserType = 0;
	/**
	 * jobcnpid
	 */
	public String mJobcnpid;
	/**
	 * Null until fromJson sees a resumes array. Each later call that has resumes appends to the
	 * existing list instead of replacing it. toJsonStr does not store the list.
	 */
	public List<VoPerResume> mListResumeVo;
	/**
	 * 刷新天数间隔
	 */
	public int mRefreshDayGap = 0;
	/**
	 * 是否默认勾上刷新功能
	 */
	public boolean mApplyAutoRefreshFlag = false;
	/**
	 * 是否第一次进入投递页面
	 */
	public boolean mIsFirstApplyVist = false;
	/**
	 * 是否第一次进入投递的回执页面
	 */
	public boolean mIsFirstApplyVistDetail = false;
	/**
	 * 最后刷新时间
	 */
	public long mLastRefreshDate;
	/**
	 * Like mLastRefreshDate, this field is not read or written by toJsonStr or fromJson.
	 */
	public String mLastRefreshDateStr;
	/**
	 * 通过头像路径获取头像文件名
	 */
	public void getPhotoName(){
		// Precondition: mPhotoUrl must be non-null, or split throws. The last path segment becomes
		// the name; for example, "img/u/42.jpg" gives "42.jpg".
		String[] nStrs = this.mPhotoUrl.split("/");
		// split never returns null, but it can return an empty array. For a URL of just "/", every
		// piece is empty and dropped, so mPhotoName keeps its old value.
		if(nStrs!=null && nStrs.length>0){
			this.mPhotoName = nStrs[nStrs.length-1];
		}
	}
	
	/**
	 * 简单输出一个Json串
	 * @return
	 */
	public String toJsonStr(){
		// Stays null if building the JSON throws. save and update then store the text "null",
		// because String.valueOf turns null into that text.
		String nJsonStr = null;
		try{
			// The keys match the ones fromJson reads, so this string round-trips. sessionId,
			// jobcnpid, perName, resumes and the refresh settings are not written, so they are
			// lost on a save and reload.
			JSONObject nJson = new JSONObject();
			nJson.put("userName", this.mName);
			nJson.put("pw", this.mPw);
			nJson.put("shareQQ", this.mShareQQ);
			nJson.put("shareSINA", this.mShareSINA);
			nJson.put("autoLogin", this.mAutoLogin);
			nJson.put("push", this.mPush);
			nJson.put("getMsg", this.mGetMsg);
			nJson.put("email", this.mEmail);
			nJson.put("mobile", this.mMobile);
			nJson.put("telephone", this.mTelephone);
			nJson.put("address", this.mAddress);
			nJson.put("zipCode", this.mZipCode);
			nJson.put("sysStyle", this.mSysStyle);
			nJson.put("lastLoginDate", this.mLastLoginDate);
			nJson.put("recomPost", this.mRecomPost);
			nJson.put("resumeId", this.mResumeId);
			nJson.put("resumeInsertDate", this.mResumeInsertDate);
			nJson.put("photoName", this.mPhotoName);
			nJson.put("qususet", this.mQuSuSet);
			// Written only when positive. With the default of -1 the key is absent, and fromJson
			// then leaves mPerAccountId at its default.
			if(this.mPerAccountId > 0){
				nJson.put("perAccountId", this.mPerAccountId);
			}
			nJson.put("newMsgCnt", this.mNewMsgCnt);
			nJsonStr = nJson.toString();
		}catch(Exception e){
		}
		return nJsonStr;
	}
	
	/**
	 * 将Json串转换为UserInfoVo
	 * @param aJson
	 * @throws JSONException 
	 */
	public void fromJson(JSONObject aJson) throws JSONException {
			// Each field is set only when its key is present, so absent keys leave the current
			// values in place. A key whose value has the wrong type makes the getter throw
			// JSONException; the fields set before it stay changed and the rest stay untouched.
			if(aJson.has("sessionId")){
				this.mSessionId = aJson.getString("sessionId");
			}
			if(aJson.has("jobcnpid")){
				this.mJobcnpid = aJson.getString("jobcnpid");
			}
			if(aJson.has("perAccountId")){
				this.mPerAccountId = aJson.getInt("perAccountId");
			}
			if(aJson.has("perName")){
				this.mPerName = aJson.getString("perName");
			}
			if(aJson.has("name")){
				this.mName = aJson.getString("name");
			}
			// Read after name, so when both keys are present userName wins. toJsonStr writes only
			// userName.
			if(aJson.has("userName")){
				this.mName = aJson.getString("userName");
			}
			if(aJson.has("pw")){
				this.mPw = aJson.getString("pw");
			}
			if(aJson.has("getMsg")){
				this.mGetMsg = aJson.getBoolean("getMsg");
			}
			if(aJson.has("shareQQ")){
				this.mShareQQ = aJson.getString("shareQQ");
			}
			if(aJson.has("shareSINA")){
				this.mShareSINA = aJson.getString("shareSINA");
			}
			if(aJson.has("autoLogin")){
				this.mAutoLogin = aJson.getBoolean("autoLogin");
			}
			if(aJson.has("push")){
				this.mPush = aJson.getBoolean("push");
			}
			if(aJson.has("sysStyle")){
				this.mSysStyle = aJson.getInt("sysStyle");
			}
			if(aJson.has("lastLoginDate")){
				this.mLastLoginDate = aJson.getLong("lastLoginDate");
			}
			if(aJson.has("recomPost")){
				this.mRecomPost = aJson.getString("recomPost");
			}
			if(aJson.has("resumeId")){
				this.mResumeId = aJson.getString("resumeId");
			}
			if(aJson.has("resumeInsertDate")){
				this.mResumeInsertDate = aJson.getLong("resumeInsertDate");
			}
			if(aJson.has("photoName")){
				this.mPhotoName = aJson.getString("photoName");
			}
			if(aJson.has("qususet")){
				this.mQuSuSet = aJson.getInt("qususet");
			}
			if(aJson.has("perAccountId")){
				this.mPerAccountId = aJson.getInt("perAccountId");
			}
			if(aJson.has("newMsgCnt")){
				this.mNewMsgCnt = aJson.getInt("newMsgCnt");
			}
			//获取基本信息
			//邮箱
			if(aJson.has("email")){
				this.mEmail = aJson.getString("email");
			}
			//手机号
			if(aJson.has("mobile")){
				this.mMobile = aJson.getString("mobile");
			}
			//固定电话
			if(aJson.has("telephone")){
				this.mTelephone = aJson.getString("telephone");
			}
			//邮编
			if(aJson.has("zipCode")){
				this.mZipCode = aJson.getString("zipCode");
			}
			//地址
			if(aJson.has("address")){
				this.mAddress = aJson.getString("address");
			}
			//简历数据
			if(aJson.has("resumes")){
				JSONArray nArray = aJson.getJSONArray("resumes");
				// Created only when needed. An existing list is kept, so repeated calls with
				// resumes add more entries to it.
				if(this.mListResumeVo == null){
					this.mListResumeVo = new ArrayList<VoPerResume>();
				}
				//如果有简历数据，取出来放到VoPerResume中
				for(int i = 0; i < nArray.length(); i++){
					VoPerResume nResumeVo = new VoPerResume();
					// Each element of the array must be a JSON object. Otherwise getJSONObject
					// throws and the parse stops partway through.
					nResumeVo.getResumeVoFromJson(nArray.getJSONObject(i));
					this.mListResumeVo.add(nResumeVo);
				}
			}
			
			//刷新字段
			if(aJson.has("refreshMap")){
				JSONObject nRm = aJson.getJSONObject("refreshMap");
				if(nRm.has("refreshDayGap")){
					this.mRefreshDayGap = nRm.getInt("refreshDayGap");
				}
				if(nRm.has("applyAutoRefreshFlag")){
					this.mApplyAutoRefreshFlag = nRm.getBoolean("applyAutoRefreshFlag");
				}
				if(nRm.has("isFirstApplyVist")){
					this.mIsFirstApplyVist = nRm.getBoolean("isFirstApplyVist");
				}
				if(nRm.has("posIsFirstApplyVist")){
					// The key posIsFirstApplyVist fills mIsFirstApplyVistDetail, not
					// mIsFirstApplyVist.
					this.mIsFirstApplyVistDetail = nRm.getBoolean("posIsFirstApplyVist");
				}
			}
	}
	
	/**
	 * 将Json串转换为UserInfoVo
	 * @param aJsonStr
	 * @throws JSONException 
	 */
	public void fromJson(String aJsonStr) throws JSONException{
		// Malformed text throws JSONException from the constructor before any field changes.
		JSONObject nJson = new JSONObject(aJsonStr);
		fromJson(nJson);
	}
	
	/****************************************************************
	 * ------------------------------DB ui relative------------------
	 ****************************************************************/
	
	public static final String TB_USER_NAME = "user_name";
	
	public static final String TB_USER_INFO = "user_info";
	
	/**
	 * Declared as SQLite's INTEGER PRIMARY KEY, so it aliases the rowid and gets a value on insert
	 * when the insert leaves it out.
	 */
	public static final String TB_ID = "id";
	
	/**
	 * 获取table名
	 * @return
	 */
	public static String getTBname(){
		return "syvaria_user";
	}
	
	/**
	 * 获取创表语句
	 * @return
	 */
	public static String getCreateTbSQL(){
		 
		// Produces: CREATE TABLE IF NOT EXISTS syvaria_user(id INTEGER PRIMARY KEY, user_name
		// CHAR(30),user_info TEXT); IF NOT EXISTS makes repeat runs do nothing. user_name has no
		// unique constraint, so save keeps one row per name by deleting first.
		String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + getTBname() + "(" 
				+ TB_ID +" INTEGER PRIMARY KEY"
				+ ", " + TB_USER_NAME + " CHAR(30),"
				+ TB_USER_INFO + " TEXT" + ");";
		return SQL_CREATE_TABLE;
	}
	
	/**
	 * 获取最近一次登入的账号
	 * @param aDB
	 * @return
	 */
	public static VoUserInfo getLastUserInfo(SQLiteDatabase aDB){
		Cursor nCur = null;
		try{
			// Newest row first. Each save inserts a new row, and SQLite gives it an id above every
			// existing one, so this finds the user saved most recently. update keeps the old id,
			// so it does not change this order.
			nCur = aDB.query(VoUserInfo.getTBname(), null, null, null, null, null, TB_ID + " desc");
			// The body returns on the first row, so the loop acts as an if. An empty table falls
			// through to return null.
			while(nCur.moveToNext()){
				VoUserInfo nUser = new VoUserInfo();
				int nIndex = nCur.getColumnIndex(TB_USER_INFO);
				// Any failure to parse the JSON is swallowed by the catch below, and the method
				// returns null.
				nUser.fromJson(nCur.getString(nIndex));
				nIndex = nCur.getColumnIndex(TB_ID);
				nUser.mTbId = nCur.getInt(nIndex);
				return nUser;
			}
		}catch(Exception e){
		}finally{
			// The finally block also runs after the early return, so the cursor is always closed.
			if(nCur != null){
				try{
					nCur.close();
				}catch(Exception e){
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取全部用户名
	 * @param aDB
	 * @return
	 */
	public static List<String> getAllUserInfo(SQLiteDatabase aDB){
		Cursor nCur = null;
		List<String> nList = new ArrayList<String>();
		try {
			// Fetches only the user_name column. There is no ORDER BY, so the order of the rows is
			// not guaranteed.
			nCur = aDB.query(VoUserInfo.getTBname(), new String[]{TB_USER_NAME}, null, null, null, null, null);
			while(!nCur.isLast()){
				nCur.moveToNext();
				int nIndex = nCur.getColumnIndex(TB_USER_NAME);
				nList.add(nCur.getString(nIndex));
			}
		} catch (Exception e) {
			// The exception is only printed, and the names gathered so far are still returned.
			e.printStackTrace();
		}finally{
			if(nCur != null){
				try{
					nCur.close();
				}catch(Exception e){
				}
			}
		}
		return nList;
	}
	
	/**
	 * 保存用户
	 * @param aUser
	 * @param aDB
	 * @return
	 */
	public static boolean save(VoUserInfo aUser, SQLiteDatabase aDB){
		boolean nFlag = false;
		try{
			//删除原记录
			delete(aUser.mName, aDB);
			//保存新纪录
			StringBuffer writeBrd = new StringBuffer();  
		    writeBrd.append("insert into "); 
		    writeBrd.append(VoUserInfo.getTBname());
		    writeBrd.append("(" + VoUserInfo.TB_USER_NAME + "," + VoUserInfo.TB_USER_INFO + ") values(?,?)");  
		    // Uses bound parameters. String.valueOf turns a null name or a null JSON string into
		    // the text "null".
		    aDB.execSQL(writeBrd.toString(), new Object[]{String.valueOf(aUser.mName), String.valueOf(aUser.toJsonStr())});
			// Set only when the insert does not throw. delete swallows its own errors, so a failed
			// delete never stops the insert.
			nFlag = true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return nFlag;
	}
	
	/**
	 * 删除用户
	 * @param aName
	 * @param aDB
	 */
	public static void delete(String aName, SQLiteDatabase aDB){
		try{
			StringBuffer deleteBrd = new StringBuffer();  
			deleteBrd.append("delete from "); 
			deleteBrd.append(VoUserInfo.getTBname());
			deleteBrd.append(" where " + TB_USER_NAME + "=?");
			// Errors are swallowed, so callers cannot tell whether a row was removed. Deleting a
			// name that has no row does nothing.
			aDB.execSQL(deleteBrd.toString(), new Object[]{String.valueOf(aName)});
		}catch(Exception e){
		}
	}
	
	/**
	 * 更新用户
	 * @param aUser
	 * @param aDB
	 * @return
	 */
	public static boolean update(VoUserInfo aUser, SQLiteDatabase aDB){
		Cursor nCursor = null;
		boolean nFlag = false;
		try{
			//判断用户记录是否存在
			nCursor = aDB.query(getTBname(), new String[]{TB_ID}, TB_USER_NAME + "=?", new String[]{String.valueOf(aUser.mName)}, null, null, TB_ID);
			//如果用户无记录，则为初次登入，进行第一次保存
			if(nCursor == null || nCursor.getCount() < 1){
				aUser.mAutoLogin = true;
				nFlag = save(aUser, aDB);
				// Returning from inside the try still runs the finally block, which closes the
				// cursor.
				return nFlag;
			}
			//存在记录，更新数据
			StringBuffer writeBrd = new StringBuffer();  
			writeBrd.append("update "); 
			writeBrd.append(VoUserInfo.getTBname());  
			writeBrd.append(" set " + VoUserInfo.TB_USER_INFO  + "=?");
			writeBrd.append(" where " + VoUserInfo.TB_USER_NAME + "=?");
			// Rewrites only the JSON and keeps the row id, so updates do not change which user
			// getLastUserInfo returns.
			aDB.execSQL(writeBrd.toString(), new Object[]{String.valueOf(aUser.toJsonStr()), String.valueOf(aUser.mName)});
			nFlag = true;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(nCursor != null){
				try{
					nCursor.close();
				}catch(Exception e){
				}
			}
		}
		return nFlag;
	}

}
