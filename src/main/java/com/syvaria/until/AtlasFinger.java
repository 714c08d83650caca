/*
 * Models one area entry (id, names in several forms, child ids) and stores and reads those entries
 * in the SQLite table area_his_1. save writes one row per entry, and getAllHes reads every row
 * back into an array in reverse cursor order. equals compares ids only, and isChildof tests id
 * prefixes.
 */
package com.syvaria.until;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

public class AtlasFinger implements Serializable{
	public String[] title_children;
	public String title_id;
	public String title_cn;
	public String title_en;
	public String title_py;
	public String title_cn_area;
	public String title_id_father;
	public String title_cn_local;
	
	
	/**
	 * Leaves title_cn_area null; save then writes an empty string for it.
	 */
	public AtlasFinger(String aId, String aTitleCn, String aTitleSp, String aTitleEn, String[] aTitleChildren)
	{
		title_id = aId;
		title_cn = aTitleCn;
		title_py = aTitleSp;
		title_en = aTitleEn;
		title_children = aTitleChildren;
		title_id_father = null;
	}
	
	public AtlasFinger(String aId, String aTitleCn, String aTitleSp, String aTitleEn,String aTitleCnArea, String[] aTitleChildren)
	{
		title_id = aId;
		title_cn = aTitleCn;
		title_py = aTitleSp;
		title_en = aTitleEn;
		title_children = aTitleChildren;
		title_cn_area = aTitleCnArea;
		title_id_father = null;
	}
	
	public boolean save(SQLiteDatabase aDB)
    {
		boolean nSRet = true;
		try
		{
			StringBuffer nSQL = new StringBuffer();
	    	nSQL.append("insert into ");
	    	// Only these five columns are stored, so title_children, title_id_father and
	    	// title_cn_local are lost on a round trip.
	    	nSQL.append("area_his_1").append("(title_id , title_cn , title_py, title_en ,title_cn_area ) values(? ,? ,? ,? ,? )");
	    	aDB.execSQL(nSQL.toString(), new Object[] {
	    			this.title_id,
	    			this.title_cn,
	    			this.title_py,
	    			this.title_en,
	    			this.title_cn_area == null ? "" : this.title_cn_area});
		}catch(Exception e){
			// Any failure, such as a missing table, is reported through the false return instead
			// of being thrown.
			nSRet = false;
			e.printStackTrace();
		}
		
    	return nSRet;
    }
	
	public static AtlasFinger[] getAllHes(SQLiteDatabase aDB)
    {
		AtlasFinger[] nHes = null;
		Cursor nCursor = null;
		
		try{
			
			nCursor = aDB.query("area_his_1", new String[] {"title_id", "title_cn", "title_py", "title_en" ,
	    	"title_cn_area"}, null, null, null, null, null);
		  
			// With zero rows the method returns null, not an empty array; an exception is
			// swallowed and leaves null or a partly filled array.
			int nIndex = nCursor.getCount();
			if(nIndex > 0){
				nHes = new AtlasFinger[nIndex];
		        
		        // rows are stored newest last, so fill the array from the end
		        while(nCursor.moveToNext())
		        {
		              // Pre-decrement: with 3 rows the first cursor row goes to index 2 and the
		              // last to index 0.
		              nHes[--nIndex] = new AtlasFinger(
		            		  nCursor.getString(0),
			            	  nCursor.getString(1),
			          		  nCursor.getString(2),
			          		  nCursor.getString(3),
			          		  nCursor.getString(4),
			          		  null);
		        }
			}
			
			
		}catch(Exception e){
			
		}finally{
			if(nCursor!=null){
				nCursor.close();
			}
		}
		return nHes;
    }
	
	public boolean equals(Object o) {
		if(o instanceof AtlasFinger){
			// Two entries with the same title_id are equal whatever their names.
			return title_id.equals(((AtlasFinger)o).title_id);
		}else{
			return false;
		}
	}
	
	public boolean isChildof(AtlasFinger af){
		// Prefix test: "0101" counts as a child of "01", and every id counts as a child of itself.
		return title_id.startsWith(af.title_id);
	}
}
