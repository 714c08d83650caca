/*
 * Models one entry of a job list. initFromJsonObject builds an instance from a JSON object, reads
 * only the keys present, and passes the raw salary through getSalary2 to turn it into short
 * ¥-prefixed text. Display helpers then work from the stored fields: getSalaryColor picks black or
 * gray from the salary text, and getInfo turns the distance in meters into a label. A failure
 * anywhere in parsing yields null rather than a partly filled object.
 */
package com.syvaria.model.vo;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * 职位列表项的数据结构，薪资颜色根据薪资文本是否以数字开头来区分
 */
public class VoPost extends VoBase {
	private int mPosId ;
	private int mComId ;
	private String mPosName ;
	private String mComName ;
	private String mPostDate ;
	private String mLongitude ;
	private String mLatitude ;
	/**
	 * -1 marks an unknown distance; getInfo returns an empty string for any value of 1 or less.
	 */
	private int mDistance = -1 ;
	private String mJobLoc ;
	private String mWorkYear = null ;
	private String mSalary = null ;
	private String mDegreeDesc = null ;
	private String mAddress = null ;
	private int mIsBidding = 0;		//是否有竞标职位
	private  String mdateDesc; 		//发布日期描述
	
	
	public boolean mIsHighSalary;   //是否是高薪
	public boolean mIsEmergency;	//是否是急聘
	public int  mAplyed = 0;
	
	public int mApplyed=0;
	
	private int salaryColor;
	
	
	
	
	/**
	 * The color is recomputed from mSalary on every call. A salary that is one character long, or
	 * that starts with a non-digit, gives gray.
	 */
	public int getSalaryColor() {
		// 以数字开头的薪资为黑色，'面议'、'不限'等为灰色
		return mSalary != null
				&& mSalary.trim().length() > 1
				&& (mSalary.trim().charAt(0) >= '0' && mSalary.trim()
						.charAt(0) <= '9') ? Color.BLACK
				: Color.GRAY;

	}

	public void setSalaryColor(int salaryColor) {
		this.salaryColor = salaryColor;
	}

	/**
	 * 距离描述，1000米及以上按公里显示
	 */
	public String getInfo(){
		// Builds the label with integer division and keeps one decimal for kilometers: 2350 gives
		// 2350/1000 = 2 and (2350%1000)/100 = 3, so 相距2.3公里. The slash added in the kilometer
		// branch is stripped below, so neither branch ends with it.
		StringBuilder nInfo = new StringBuilder() ;
		if(mDistance >= 1000){
			nInfo.delete(0, nInfo.length()) ;
			nInfo.append("相距"+mDistance/1000+"."+(mDistance%1000)/100+"公里/");
		}
		else if(mDistance > 1 && mDistance < 1000){
			nInfo.delete(0, nInfo.length()) ;
			nInfo.append("相距"+mDistance+"米");
		}
		String nBackInfo = nInfo.toString() ;
		int nLen = nBackInfo.length() ;
		if(nLen > 0 && nBackInfo.charAt(nLen-1) == '/'){
			nBackInfo = nBackInfo.substring(0, nLen-1) ;
		}
		return nBackInfo ;
	}
	
	public int getPosId() {
		return mPosId;
	}
	public void setPosId(int mPosId) {
		this.mPosId = mPosId;
	}
	public int getComId() {
		return mComId;
	}
	public void setComId(int mComId) {
		this.mComId = mComId;
	}
	public String getPosName() {
		return mPosName;
	}
	public void setPosName(String mPosName) {
		this.mPosName = mPosName;
	}
	public String getComName() {
		return mComName;
	}
	public void setComName(String mComName) {
		this.mComName = mComName;
	}
	public String getPostDate() {
		return mPostDate;
	}
	public void setPostDate(String mPostDate) {
		this.mPostDate = mPostDate;
	}
	public String getLongitude() {
		return mLongitude;
	}
	public void setLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}
	public String getLatitude() {
		return mLatitude;
	}
	public void setLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}
	public int getAplyed() {
		return mAplyed;
	}
	public void setAplyed(int mAplyed) {
		this.mAplyed = mAplyed;
	}
	public int getDistance() {
		return mDistance;
	}
	public void setDistance(int mDistance) {
		this.mDistance = mDistance;
	}
	public String getJobLoc() {
		return mJobLoc;
	}
	public void setJobLoc(String mJobLoc) {
		this.mJobLoc = mJobLoc;
	}
	
	public String getWorkYear() {
		return mWorkYear;
	}

	public void setWorkYear(String mWorkYear) {
		this.mWorkYear = mWorkYear;
	}

	public String getSalary() {
		return mSalary;
	}

	public void setSalary(String mSalary) {
		this.mSalary = mSalary;
	}

	public String getDegreeDesc() {
		return mDegreeDesc;
	}

	public void setDegreeDesc(String mDegreeDesc) {
		this.mDegreeDesc = mDegreeDesc;
	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	/**
	 * Returns null for a null argument or when any read throws, for example a non-numeric posId or
	 * a salary range that getSalary2 cannot parse. A non-empty salaryFormatDesc is read after
	 * salary and replaces it with that text prefixed by ¥.
	 */
	public static VoPost initFromJsonObject(JSONObject aJson){
		VoPost nVo = null ;
		if(aJson != null){
			try{
				nVo = new VoPost() ;
				if(aJson.has("posId"))nVo.setPosId(aJson.getInt("posId"));
				if(aJson.has("comId"))nVo.setComId(aJson.getInt("comId"));
				if(aJson.has("posName"))nVo.setPosName(aJson.getString("posName"));
				if(aJson.has("comName"))nVo.setComName(aJson.getString("comName"));
				if(aJson.has("postDate"))nVo.setPostDate(aJson.getString("postDate"));
				if(aJson.has("applyed"))nVo.setAplyed(aJson.getInt("applyed"));
				if(aJson.has("jobLoc"))nVo.setJobLoc(aJson.getString("jobLoc"));
				if(aJson.has("longitude"))nVo.setLongitude(aJson.getString("longitude"));
				if(aJson.has("latitude"))nVo.setLatitude(aJson.getString("latitude"));
				if(aJson.has("distance"))nVo.setDistance(aJson.getInt("distance"));
				if(aJson.has("workYear"))nVo.setWorkYear(aJson.getString("workYear"));
				if(aJson.has("address"))nVo.setAddress(aJson.getString("address"));
				if(aJson.has("salary"))nVo.setSalary(getSalary2(aJson.getString("salary")));
				if(aJson.has("salaryFormatDesc")){
					String str = aJson.getString("salaryFormatDesc");
					if(str!=null&&!"".equals(str))
						nVo.setSalary("¥"+aJson.getString("salaryFormatDesc"));
				}
				if(aJson.has("degreeDesc"))nVo.setDegreeDesc(aJson.getString("degreeDesc"));
				if(aJson.has("isBidding"))nVo.mIsBidding = aJson.getInt("isBidding") ;
				if(aJson.has("postDateDesc"))nVo.setMdateDesc(aJson.getString("postDateDesc"));
				if(aJson.has("isHighSalary"))nVo.mIsHighSalary=aJson.getBoolean("isHighSalary");
				if(aJson.has("isEmergency"))nVo.mIsEmergency=aJson.getBoolean("isEmergency");
				if(aJson.has("applyed"))nVo.mAplyed=aJson.getInt("applyed");
			}
			catch(Exception efe){
				nVo = null ;
			}
		}
		return nVo;
	}
	/**
	 * Returns null for null, for an empty string, and for the not-disclosed marker. A range such
	 * as 4000-5999 is split on '-'. Each end gets 1 added and is shown in thousands, with one
	 * decimal only when the remainder exceeds 1: 4001 gives 4 and 6000 gives 6, so the result is
	 * ¥4-6K, while 4500 would give 4.5. Integer.valueOf throws on a non-numeric part, and the
	 * caller turns that into a null object.
	 */
	private static String getSalary2(String org){
		String result = null;

		if(org==null||"".equals(org)||"未公开".equals(org))
			return null;
		
		StringBuilder sb = new StringBuilder();
		if(org.contains("-")){
			String[] msalarys = org.split("-");
			for(int k=0;k<msalarys.length;k++){
				int intsalary = Integer.valueOf(msalarys[k])+1;
				sb.append(intsalary/1000);
				if(intsalary%1000>1)
					sb.append("."+(intsalary%1000)/100);
				if(k==0)
					sb.append('-');
			}
			result= "¥"+sb.toString()+"K";
		}else{
			// Without a dash, up to seven digits are collected in order. When there are more than
			// three, all but the last three are kept and followed by K, so 8000 becomes 8K. The
			// rest of the original is copied from position salaryindex, which matches the text
			// after the digits only when the digits lead the string.
			char[] msalaryCharArry = org.toCharArray();
			char[] msalary = new char[8];
			int salaryindex = 0;
				for(int k=0;k<msalaryCharArry.length;k++){
				     if(msalaryCharArry[k]<='9'&&msalaryCharArry[k]>='0'
				    		 &&salaryindex<msalary.length-1)
					      msalary[salaryindex++] = msalaryCharArry[k];
			    }
				int kIndex = 0;
				if(salaryindex>3)
					kIndex = salaryindex - 3;
				for(int j=0;j<kIndex;j++)
					sb.append(msalary[j]);
				if(kIndex>0)
				   sb.append("K");
				for(int m=salaryindex;m<msalaryCharArry.length;m++)
						sb.append(msalaryCharArry[m]);
			   result="¥"+sb.toString();
		}	
		
		return result;
	}

	public int getIsBidding() {
		return mIsBidding;
	}

	public void setIsBidding(int mIsBidding) {
		this.mIsBidding = mIsBidding;
	}

	public String getMdateDesc() {
		return mdateDesc;
	}

	public void setMdateDesc(String mdateDesc) {
		this.mdateDesc = mdateDesc;
	}
	
	
}
