/*
 * Keeps a capped list of the most recently viewed positions in the aladdin_hes SQLite table. save
 * inserts a row for a new posId or rewrites the existing row, and after each insert update trims
 * the oldest row once the table holds more than 50. updatePosState marks rows valid or expired
 * from a map, and getPosIds and getAllHes read the rows newest first by id. Every method uses the
 * open database the caller passes in and reports errors only by printing them.
 */
package com.syvaria.model.vo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Map;

public class VoAladdingPosNode extends VoBase {
	/*
	 * 基本信息
	 */
	public String mPosId;
	public String mPosName;
	public String mJobLoc;
	public String mComId;
	public String mComName;
	public String mPostDate;
	public String mPostDateDesc;
	// 是否竞价职位
	public int mIsBidding;
	/**
	 * updatePosState writes 0 here for a valid position and 1 for an expired one.
	 */
	public int mPosState;

	public static final String CREATE_ALADDIN = "CREATE TABLE IF NOT EXISTS aladdin_hes"
			+ "(id INTEGER PRIMARY KEY,"
			+ "posId TEXT, "
			+ "posName TEXT, "
			+ "comId TEXT, "
			+ "comName TEXT, "
			+ "jobLoc TEXT, "
			+ "postDate TEXT, " + "posState INTEGER);";
	// 表名
	public static final String mAladdinHesDB = "aladdin_hes";

	public VoAladdingPosNode() {
		mPosState = 0;
		mIsBidding = 0;
	}

	/**
	 * Adds posState to tables that were created before the column existed, and existing rows get
	 * 0.
	 */
	public static final String ALTER_ALADDIN = "alter table aladdin_hes add posState INTEGER default 0";

	/*
	 * 保存记录
	 */
	public static void save(VoAladdingPosNode aPosNode, SQLiteDatabase aDb) {
		// Rows with the same posId are looked up first. If there are none, a row is inserted;
		// otherwise only the matching row with the lowest id is updated, because the query sorts
		// by id and the loop breaks after one row.
		Cursor nCursor = null;
		try {
			nCursor = aDb.query(mAladdinHesDB, new String[] { "id" },
					" posId=?", new String[] { aPosNode.mPosId }, null, null,
					"id");
			StringBuffer sb = new StringBuffer();

			if (nCursor == null || nCursor.getCount() < 1) {

				sb.append("insert into ");
				sb.append(mAladdinHesDB);
				sb.append("(posId, posName, comId, comName, jobLoc, postDate, posState) values(");
				sb.append("?,?,?,?,?,?,?");
				sb.append(")");

				aDb.execSQL(sb.toString(), new Object[] { aPosNode.mPosId,
						aPosNode.mPosName, aPosNode.mComId,
						aPosNode.mComName, aPosNode.mJobLoc,
						aPosNode.mPostDate, aPosNode.mPosState });
				// Only inserts can grow the table, so the cap is checked here and not after
				// updates. Each insert triggers at most one delete, so a table that has reached 50
				// rows stays at 50.
				update(aDb);
			} else {
				while (nCursor.moveToNext()) { // posId 存在，更新该记录
					int nId = nCursor.getInt(0);
					sb.append("update ");
					sb.append(mAladdinHesDB);
					sb.append(" set posName=?, comId=?, comName=?, "
							+ "jobLoc=?, postDate=?, posState=?");
					sb.append(" where id=" + nId);
					aDb.execSQL(sb.toString(), new Object[] {
							aPosNode.mPosName, aPosNode.mComId,
							aPosNode.mComName, aPosNode.mJobLoc,
							aPosNode.mPostDate, aPosNode.mPosState });
					break;
				}
			}
		} catch (Exception e) {
			// Errors are printed and dropped, so the caller cannot tell whether the row was saved.
			e.printStackTrace();

		} finally {
			if (nCursor != null) {
				try {
					nCursor.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/*
	 * 表中超过50条时,删除最早的一条
	 */
	public static void update(SQLiteDatabase aDb) {
		Cursor nCursor = null;
		try {
			nCursor = aDb.query(mAladdinHesDB,
					new String[] { "id" }, null, null, null, null, "id ASC");
			// With ids ascending, the first row is the oldest. For example, 51 rows cause one
			// delete, which leaves 50.
			if (nCursor.getCount() > 50) {
				if (nCursor.moveToNext()) {
					int nId = nCursor.getInt(0);
					aDb.delete(mAladdinHesDB, "id=?",
							new String[] { String.valueOf(nId) });
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (nCursor != null) {
				nCursor.close();
			}
		}

	}

	/**
	 * @描述 更新本地职位的有效状态
	 * @param aPosIdMap
	 *            <<post_id ,valid>>
	 * @param aDb
	 */
	public static void updatePosState(Map<String, Boolean> aPosIdMap,
			SQLiteDatabase aDb) {
		Cursor nCursor = null;
		try {
			nCursor = aDb
					.query(mAladdinHesDB, new String[] { "id", "posId",
							"posState" }, null, null, null, null, "id ASC");
			while (nCursor.moveToNext()) {
				String nPosId = nCursor.getString(1);

				// Rows whose posId is not in the map keep their state. A map value of true writes
				// 0 and false writes 1. A null value throws when it is unboxed, and the catch then
				// ends the whole pass.
				if (aPosIdMap.containsKey(nPosId)) {
					Boolean nPosValid = aPosIdMap.get(nPosId);

					int result = 0;
					ContentValues values = new ContentValues();
					if (nPosValid) { // 有效
						values.put("posState", "0");
					} else { // 失效
						values.put("posState", "1");
					}
					// The update matches by posId, so every row with this posId changes. A count
					// of zero only prints a message.
					result = aDb.update(mAladdinHesDB, values, " posId=?",
							new String[] { nPosId });
					if (result == 0) {
						System.out.println("------->修改本地职位状态失败");
					}
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (nCursor != null) {
				nCursor.close();
			}
		}
	}

	/* 获取浏览过的职位id */
	public static String getPosIds(SQLiteDatabase aDb) {
		String nPosIds = null;
		StringBuffer nPosIdsBuf = new StringBuffer();
		Cursor nCursor = null;
		try {
			nCursor = aDb.query(mAladdinHesDB,
					new String[] { "id", "posId", "posName", "comId",
							"comName", "jobLoc", "postDate", "posState" },
					null, null, null, null, "id DESC");

			while (nCursor.moveToNext()) {
				String nPosId = nCursor.getString(1);
				nPosIdsBuf.append(nPosId + ",");
			}

		} catch (Exception ex) {
			System.out.println("<<<exception=" + ex.toString());
			ex.printStackTrace();
		} finally {
			if (nCursor != null) {
				nCursor.close();
			}
		}
		// Ids are joined newest first with a trailing comma that the substring removes. For
		// example, A saved before B gives "B,A". An empty table returns null, not an empty string.
		int length = nPosIdsBuf.length();
		if (length > 0) {
			nPosIds = nPosIdsBuf.substring(0, length - 1);
		}
		return nPosIds;
	}

	/*
	 * 获取所有浏览过的职位
	 */
	public static ArrayList<VoAladdingPosNode> getAllHes(SQLiteDatabase aDb) {
		ArrayList<VoAladdingPosNode> nList = new ArrayList<VoAladdingPosNode>();
		Cursor nCursor = null;
		try {
			nCursor = aDb.query(mAladdinHesDB,
					new String[] { "id", "posId", "posName", "comId",
							"comName", "jobLoc", "postDate", "posState" },
					null, null, null, null, "id DESC");

			while (nCursor.moveToNext()) {
				// Each row gets a new node. mIsBidding and mPostDateDesc are not stored in the
				// table, so they keep their constructor or field defaults.
				VoAladdingPosNode nPosNode = new VoAladdingPosNode();

				nPosNode.mPosId = nCursor.getString(1);
				nPosNode.mPosName = nCursor.getString(2);
				nPosNode.mComId = nCursor.getString(3);
				nPosNode.mComName = nCursor.getString(4);
				nPosNode.mJobLoc = nCursor.getString(5);
				nPosNode.mPostDate = nCursor.getString(6);
				nPosNode.mPosState = nCursor.getInt(7);

				nList.add(nPosNode);
			}

		} catch (Exception ex) {
			System.out.println("<<<exception=" + ex.toString());
			ex.printStackTrace();
		} finally {
			if (nCursor != null) {
				nCursor.close();
			}
		}
		return nList;
	}

	public static void deleteAll(SQLiteDatabase aDb) {
		try {
			// Clears the whole history and prints how many rows were removed.
			int rows = aDb.delete(mAladdinHesDB, null, null);
			System.out.println("--->deleteAll(): delde " + rows + " rows.");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
