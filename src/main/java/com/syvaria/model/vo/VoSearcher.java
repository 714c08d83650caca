/*
 * Keeps one set of job-search criteria and persists it as search history. toJsonStr and formJson
 * convert part of the fields to and from a JSON string. The static methods store those strings in
 * a SQLite table that getCreateTbSQL defines, and update trims it after each save. Text criteria
 * use sentinel strings such as -1000 and -1 for "not set", and formJson restores them when a
 * stored value is empty.
 */
package com.syvaria.model.vo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class VoSearcher extends VoBase implements Cloneable
{
	
	public String mSearcherName = null ;
	public String mCreateTime = null ;
	public int mQueryNum = 0 ;
	public  boolean mFiltered = false;
	public boolean mHes = false ;
	public boolean mNewSearch = true ;
	public boolean mIsSave = true ;
	
	
	
	public int mKwType = 2 ;
	public String mKeyword = null ;
	public String mWorkLoc = null ;
	public String mJobLocIds = null ;
	public String mJobLocTowns = null ;
	public  String mCalling = null ;
	public  String mCallingName = null ;
	public  String mJobFun = null ;
	public  String mJobFunName = null ;
	public  String mDegreeId1 = "-1000"; 
	public  String mDegreeId2 = "-1000" ;
	public String mWorkyear1 ="-1000" ;
	public String mWorkyear2 = "-1000" ;
	public int mAge = -1000 ;
	public String mSalary = "-1" ;
	public int mInputSalary = 0;//是否输入了高薪
	public int mIncludeNeg = 1 ;//是否包括面议
	public int mSex = 0 ;
	public String mPosPostDate = "-1000" ;
	public String mOrderBy = "default" ;
	public int mPageSize = 20 ;
	public int mPageNo = 1   ;
	public String mInfo = null ;
	public int mOtherFlag = 3;
	

	
	
	
	
	
	
	
	
	/**
	 * 将当前对象序列化为json的字符串
	 */
	@SuppressWarnings("unused")
	public String toJsonStr(){
		// Returns null if building the JSON throws. kwType and keyword are always written, the
		// other text fields only when non-null, and age and sex only when they differ from -100.
		// mJobLocIds, mJobLocTowns, mInputSalary, mIncludeNeg, mOtherFlag and the paging fields
		// are never written.
		String nJsonStr = null ;
		
		try{
			JSONObject nJobj = new JSONObject() ;
			nJobj.put("kwType", mKwType) ;
			nJobj.put("keyword", mKeyword);
			if(mWorkLoc != null){
				nJobj.put("workLoc", mWorkLoc);
			}
			if(mCalling != null ){
				nJobj.put("calling", mCalling);
			}
			if(mCallingName != null){
				nJobj.put("callingName", mCallingName);
			}
			if(mJobFun != null){
				nJobj.put("jobFun", mJobFun);
			}
			if(mJobFunName != null){
				nJobj.put("jobFunName", mJobFunName);
			}
			if(mDegreeId1 != null){
				nJobj.put("degreeId1", mDegreeId1);
			}
			if(mDegreeId2 != null ){
				nJobj.put("degreeId2", mDegreeId2);
			}
			if(mWorkyear1 != null){
				nJobj.put("workyear1", mWorkyear1);
			}
			if(mWorkyear2 != null){
				nJobj.put("workyear2", mWorkyear2);
			}
			if(mAge != -100){
				nJobj.put("age", mAge);
			}
			if(mSalary != null){
				nJobj.put("salary", mSalary);
			}
			if(mSex != -100){
				nJobj.put("sex",mSex);
			}
			if(mPosPostDate != null){
				nJobj.put("posPostDate", mPosPostDate);
			}
			if(mOrderBy != null){
				nJobj.put("orderBy", mOrderBy);
			}
			if(mInfo != null){
				nJobj.put("info", mInfo);
			}
			nJsonStr = nJobj.toString() ;
		}
		catch(Exception efe){
			
		}
		return nJsonStr ;
	}
	
	/**
	 * 从json字符串反序列化
	 */
	public void formJson(String aJsonStr){
		// Only keys present in the string overwrite fields, so absent ones keep their current
		// values. If parsing fails, fields set before the failure stay set, and the exception
		// message goes into mInfo, which getHesTitle then returns as the title.
		try{
			JSONObject nJson = new JSONObject(aJsonStr) ;
			if(nJson.has("kwType"))mKwType = nJson.getInt("kwType") ;
			if(nJson.has("keyword"))mKeyword = nJson.getString("keyword") ;
			if(nJson.has("workLoc"))mWorkLoc = nJson.getString("workLoc");
			if(nJson.has("callingName"))mCallingName = nJson.getString("callingName") ;
			if(nJson.has("calling"))mCalling = nJson.getString("calling") ;
			if(nJson.has("jobFunName"))mJobFunName = nJson.getString("jobFunName") ;
			if(nJson.has("jobFun"))mJobFun = nJson.getString("jobFun");
			if(nJson.has("degreeId1")){mDegreeId1 = nJson.getString("degreeId1") ;
				if(mDegreeId1 == null ||  mDegreeId1.equals("") ) mDegreeId1 = "-1000" ;
			}
			if(nJson.has("degreeId2")){mDegreeId2 = nJson.getString("degreeId2") ;
				if(mDegreeId2 == null || mDegreeId2.equals("") ) mDegreeId2 = "-1000" ;
			}
			if(nJson.has("workyear1")){mWorkyear1 = nJson.getString("workyear1");
				if(mWorkyear1 == null|| mWorkyear1.equals("") ) mWorkyear1 = "-1000" ;
			}
			if(nJson.has("workyear2")){ mWorkyear2 = nJson.getString("workyear2" );
				if(mWorkyear2 == null || mWorkyear2.equals("") ) mWorkyear2 = "-1000" ;
			}
			if(nJson.has("age"))mAge = nJson.getInt("age") ;
			if(nJson.has("salary")){
				mSalary = nJson.getString("salary")  ;
				if(mSalary == null || mSalary.equals("") )mSalary = "-1" ;
			}
			if(nJson.has("sex"))mSex = nJson.getInt("sex") ;
			if(nJson.has("posPostDate")){ mPosPostDate = nJson.getString("posPostDate");
				if(mPosPostDate == null || mPosPostDate.equals("") )mPosPostDate = "-1000"  ;
			}
			if(nJson.has("orderBy"))mOrderBy = nJson.getString("orderBy") ;
			if(nJson.has("info"))mInfo = nJson.getString("info") ;
		}catch(Exception ex){
			mInfo = ex.getMessage() ;
		}
	}
	/**
	 * 得到该历史搜索记录的标题
	 */
	public String  getHesTitle(){
		return mInfo;
	}
	
	/**
	 * Object.clone makes a shallow copy. Every field declared here is a primitive or a String, so
	 * the copy shares nothing mutable with the source. The method returns null only if clone
	 * throws.
	 */
	public VoSearcher cloneVo(){
		VoSearcher nVo = null ;
		try {
			nVo= (VoSearcher) this.clone();
		} catch (CloneNotSupportedException e) {
			
			e.printStackTrace();
		}  
		
	  return nVo ;
       
	}
	
	/**
	 * 用来存储历史记录的数据库表名
	 */
	private static final String mSearchHesDB = "search_hes" ;
	
	//创建历史搜索记录表的sql
	private static final String SQL_MESSAGE = "CREATE TABLE IF NOT EXISTS "+mSearchHesDB+"(" +
												"id INTEGER PRIMARY KEY," +
												"hes_json_content TEXT);" ;
	
	/**
	 * 得到创建历史搜索记录表的sql
	 */
	public static String getCreateTbSQL(){
		// The table must exist before save, update or getAllHes run. id is an INTEGER PRIMARY KEY,
		// so SQLite assigns it on insert, normally one above the current largest, and the trimming
		// and newest-first order rely on that.
		return SQL_MESSAGE ;
	}
	
	/**
	 * 存储一条记录
	 */
	public static boolean save(String nHesStr,SQLiteDatabase aDB){
		// Binds the string as a parameter, then calls update so the table is trimmed after each
		// insert. Returns false, after printing the stack trace, if the insert throws; update
		// swallows its own errors, so they do not change the result.
		boolean result ;
		try{
			StringBuffer sb = new StringBuffer() ;
			sb.append("insert into ");
			sb.append(mSearchHesDB);
			sb.append("(hes_json_content) values(?)");
			aDB.execSQL(sb.toString(), new Object[]{nHesStr}) ;
			update(aDB) ;
			result = true ;
		}
		catch(Exception efe){
			result = false ;
			efe.printStackTrace() ;
		}
		return result ;
	}
	/**
	 * 删除所有的历史记录
	 */
	public static void deleteAll(SQLiteDatabase aDB){
		aDB.execSQL("delete from "+mSearchHesDB);
		
	}
	
	/**
	 * 限制历史搜索的条数，超过5条时删除最早的一条
	 */
	public static void update(SQLiteDatabase aDB){
		// Reads the ids in ascending order and, when more than five rows exist, deletes only the
		// first one, the smallest id. Six rows therefore become five, but a table with seven or
		// more rows loses just one row per call. Errors are ignored, and the cursor is closed in
		// every case.
		Cursor nCursor = null ;
		try{
			nCursor = aDB.query(mSearchHesDB, new String[]{"id"}, null, null, null, null, "id ASC") ;
			if(nCursor.getCount() > 5){
				int nId = 0 ;
				if(nCursor.moveToNext()){
					 nId = nCursor.getInt(0) ;
					aDB.delete(mSearchHesDB, "id=?", new String[]{String.valueOf(nId)}) ;
				}
			}
		}
		catch(Exception efe){}
		finally{
			if(nCursor != null) nCursor.close() ;
		}
	}
	
	/**
	 * Returns the stored JSON strings newest first by id, or null when the table is empty or the
	 * query itself fails.
	 */
	public static String[] getAllHes(SQLiteDatabase aDB){
		String[] nHesStr = null ;
		Cursor nCursor = null ;
		try{
			
			nCursor = aDB.query(mSearchHesDB, new String[]{"id","hes_json_content"}, null, null, null, null, "id DESC") ;
			if(nCursor.getCount() > 0){
				nHesStr = new String[nCursor.getCount()] ;
			}
			int nIndex = 0 ;
			while(nCursor.moveToNext()){
				nHesStr[nIndex] = nCursor.getString(1) ;
				nIndex++ ;
			}
		}
		catch(Exception efe){
			
		}
		finally{
			if(nCursor != null) nCursor.close() ;
		}
		return nHesStr ;
	}

}
