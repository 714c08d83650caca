package com.syvaria.model.vo;

import android.database.sqlite.SQLiteDatabase;

/**
 *
 * 职能 (jobFun), filled by ProptJobFun and cached in SQLite like VoCalling.
 * */
public class VoJobFun extends VoBase {
	/**
	 * 本地数据库表名
	 */
	public static final String TB_NAME = "jobfun_cache";

	public static final String TB_ID = "rId";

	public static final String TB_LANG = "lang";

	public static final String TB_FUN_NAME = "pName";

	public static final String TB_FUN_ORDER = "pOrder";

	private String mId;

	private String mName;

	private int mOrder;

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public int getOrder() {
		return mOrder;
	}

	public VoJobFun(String aId, String aName, int aOrder) {
		mId = aId;
		mName = aName;
		mOrder = aOrder;
	}

	/**
	 * 获取创建数据表的Sql语句
	 * @return
	 */
	public static String getCreateTbSQL() {
		return "CREATE TABLE IF NOT EXISTS " + TB_NAME + "( " + TB_ID + " INTEGER primary key, "
				+ TB_FUN_NAME + " TEXT, " + TB_FUN_ORDER + " INTEGER, " + TB_LANG + " INTEGER);";
	}

	/**
	 * 保存职能, one row per rId
	 * @return false when the row cannot be written (for example an rId already cached)
	 */
	public static boolean save(int aRid, String aPname, int aOrder, int aLang, SQLiteDatabase aDb) {
		try {
			aDb.execSQL("insert into " + TB_NAME + "(rId,pName,pOrder,lang) values(?,?,?,?)",
					new Object[] {aRid, aPname, aOrder, aLang});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
