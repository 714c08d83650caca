/*
 * Opens the app database once per process through JcnSQLHelper and keeps it in a static field
 * shared by all callers. The first call also creates the app's tables when they are missing and
 * clears the rows of the area_his table.
 */
package com.syvaria.model.sqlitebase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syvaria.model.vo.VoAladdingPosNode;
import com.syvaria.model.vo.VoCalling;
import com.syvaria.model.vo.VoJobFun;
import com.syvaria.model.vo.VoSearcher;
import com.syvaria.model.vo.VoUserInfo;

/**
 * JCN财智数据库
 * 
 */
public class JcnDatabase {
	public static SQLiteDatabase mSyvariaDB = null;
	public static String mPostReadedTbName = "post_readed";

	public static void initDB(Context aCtx) {
		// The handle is assigned before any table is created, so once it is set, later calls skip
		// the whole set-up even if an earlier step failed.
		if (mSyvariaDB == null) {
			try {
				JcnSQLHelper nHelper = new JcnSQLHelper(aCtx);
				mSyvariaDB = nHelper.getWritableDatabase();
				// 用户信息表(VoUserInfo)
				mSyvariaDB.execSQL(VoUserInfo.getCreateTbSQL());
				mSyvariaDB.execSQL(VoCalling.getCreateTbSQL());
				// 求职意向表(VoJobFun)
				mSyvariaDB.execSQL(VoJobFun.getCreateTbSQL());
				// 阿拉丁记录表
				mSyvariaDB.execSQL(VoAladdingPosNode.CREATE_ALADDIN);
				// 收藏条件表
				mSyvariaDB.execSQL(VoSearcher.getCreateTbSQL());
				// 城市历史选择表
				mSyvariaDB.execSQL("CREATE TABLE IF NOT EXISTS area_his_1  ( title_id TEXT PRIMARY KEY, title_cn TEXT ,title_py TEXT ,title_en TEXT ,title_cn_area TEXT);");

				mSyvariaDB.execSQL("CREATE TABLE IF NOT EXISTS "
						+ mPostReadedTbName
						+ "  ( post_id TEXT PRIMARY KEY, post_info TEXT);");

				// 删除原历史表数据
				mSyvariaDB.delete("area_his", null, null);

			} catch (Exception e) {

			}
		}
	}
}
