/*
 * Opens syvaria.db at version 2 and creates the syvaria_user table on first open. An upgrade adds
 * the last_login column and then reruns the create step.
 */
package com.syvaria.until;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JcnSQLHelper extends SQLiteOpenHelper
{

	private static final String DATABASENAME = "syvaria.db";

	private static final int DATABASEVERSION = 2;

	public JcnSQLHelper(Context context)
	{
		super(context, DATABASENAME, null, DATABASEVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		String SQL_CREATE_TABLE_MESSAGE = "CREATE TABLE IF NOT EXISTS syvaria_user " + "(id INTEGER PRIMARY KEY, "
				+ "user_name CHAR(30)," + "user_info TEXT," + "last_login LONG" + ");";
		db.execSQL(SQL_CREATE_TABLE_MESSAGE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("ALTER TABLE syvaria_user ADD last_login LONG");
		// The create statement uses IF NOT EXISTS, so after the ALTER it does nothing when the
		// table is already there.
		onCreate(db);
	}
}
