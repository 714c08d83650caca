/*
 * Holds one industry entry (id, name, order) and caches such entries per language in a local
 * SQLite table. getCreateTbSQL must run against the database before save or getAllCalling, and all
 * three use the column-name constants defined here. save inserts one row and reports success as a
 * boolean, and getAllCalling reads one language's rows back into new instances.
 */
package com.syvaria.model.vo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 用户行业
 * */
public class VoCalling extends VoBase{
	/**
	 * 本地数据库表名
	 */
	public static final String TB_NAME = "calling_cache";
	
	public static final String TB_ID = "rId";
	
	public static final String TB_LANG = "lang";
	
	public static final String TB_CALL_NAME = "pName";
	
	public static final String TB_CALL_ORDER = "pOrder";
	
	private String mId;
	
	private String mName;
	
	private int mOrder;

	public String getId() {
		return mId;
	}

	public void setId(String mId) {
		this.mId = mId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}
	
	public int getOrder() {
		return mOrder;
	}

	public void setOrder(int mOrder) {
		this.mOrder = mOrder;
	}

	
	public VoCalling(){
		
	}
	
	public VoCalling(String aId,String aName,int aOrder){
		mId = aId;
		mName = aName;
		mOrder = aOrder;
	}
	
	/**
	 * 获取创建数据表的Sql语句
	 * @return
	 */
	public static String getCreateTbSQL() {
		// Uses CREATE TABLE IF NOT EXISTS, so running it on every database open leaves an existing
		// table and its rows untouched; rId is the INTEGER primary key.
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("CREATE TABLE IF NOT EXISTS ");
		sbSql.append(TB_NAME);
		sbSql.append("( ");
		sbSql.append(TB_ID).append(" INTEGER primary key, ");
		sbSql.append(TB_CALL_NAME).append(" TEXT, ");
		sbSql.append(TB_CALL_ORDER).append(" INTEGER, ");
		sbSql.append(TB_LANG).append(" INTEGER");
		sbSql.append(");");
		return sbSql.toString();
	}
	
	/**
	 * 保存当前行业
	 * @return
	 */
	public static boolean  save(int aRid,String aPname,int aOrder,int aLang,SQLiteDatabase aDb){
		boolean mResult = false;
		try{
			StringBuffer mSqlSb = new StringBuffer();
			mSqlSb.append("insert into ");
			mSqlSb.append(TB_NAME);
			mSqlSb.append("(rId,pName,pOrder,lang) values(?,?,?,?)");
			// Values are bound in the order rId, pName, pOrder, lang. A second insert with an
			// existing rId breaks the primary key, execSQL throws, and the method returns false.
			aDb.execSQL(mSqlSb.toString(), new Object[] {aRid, aPname, aOrder, aLang});
			mResult = true;
		}catch(Exception e){
			e.printStackTrace();
			mResult = false;
		}
		return mResult;
	}
	
	/**
	 * 获取当前语言所有行业
	 * @return
	 */
	public static List<VoCalling> getAllCalling(int aLang,SQLiteDatabase aDb){
		List<VoCalling>  nLists = new ArrayList<VoCalling>();
		Cursor nCursor = null;
		try{
			// Rows are filtered by lang and sorted by rId, not by pOrder, so rows with rId 3 and 1
			// come back as ids "1" then "3". An exception inside the loop is swallowed, and the
			// entries read so far are returned.
			nCursor = aDb.query(TB_NAME,new String[] {TB_ID,TB_CALL_NAME,TB_CALL_ORDER} , 
							   TB_LANG+"="+String.valueOf(aLang), null, null, null, TB_ID + " ASC ");
			VoCalling nCvo;
			while(nCursor.moveToNext()){
				nCvo = new VoCalling();
				int nColm = nCursor.getColumnIndex(TB_ID);
				nCvo.mId = String.valueOf(nCursor.getInt(nColm));
				
				nColm = nCursor.getColumnIndex(TB_CALL_NAME);
				nCvo.mName = nCursor.getString(nColm);
				
				nColm = nCursor.getColumnIndex(TB_CALL_ORDER);
				nCvo.mOrder = nCursor.getInt(nColm);
				
				nLists.add(nCvo);
			}
		}catch(Exception e){
			
		}finally{
			if(nCursor != null){
				nCursor.close();
			}
		}
		
		return nLists;
	}
}
