package com.syvaria.model.sqlitebase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvaria.model.vo.VoAladdingPosNode;

/**
 * 产生数据库和表
 * 
 */

public class JcnSQLHelper extends SQLiteOpenHelper {
	private static final String DATABASENAME = "syvaria.db";
	/**
	 * Raising this makes existing installs run onUpgrade on their next open.
	 */
	private static final int DATABASEVERSION = 2;

	public JcnSQLHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String SQL_CREATE_TABLE_MESSAGE = "CREATE TABLE IF NOT EXISTS syvaria_user (id INTEGER PRIMARY KEY, user_name CHAR(30),user_info TEXT,last_login LONG);";
		db.execSQL(SQL_CREATE_TABLE_MESSAGE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both ALTERs run whatever oldVersion is. onCreate then runs, and its IF NOT EXISTS leaves
		// the existing syvaria_user table untouched.
		db.execSQL("ALTER TABLE syvaria_user ADD last_login LONG");
		db.execSQL(VoAladdingPosNode.ALTER_ALADDIN);
		onCreate(db);
	}

}
