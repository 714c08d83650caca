/*
 * Reacts to the download manager's completion broadcast and, for downloads this app registered,
 * opens the finished file for installation when it is an APK. A registration is a key in the
 * default shared preferences, named by the download's remote URI, whose boolean value says whether
 * the file is an APK. downfileRec looks the download up by ID, acts on its status and then deletes
 * that key. downFileComplete launches the package installer view.
 */
package com.syvaria.broadcastreceiver;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.syvaria.until.JcnLog;

@SuppressLint("NewApi")
public class JcnSysBctReceiver extends BroadcastReceiver {

	@Override
	@SuppressLint("NewApi")
	@TargetApi(9)
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			downfileRec(context, intent);
		}
	}

	/** 接收文件下载完成（下载管理器方式） */
	private void downfileRec(Context context, Intent intent) {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// A missing extra yields ID 0, and the query then filters on that ID.
		long nRef = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
		JcnLog.jLog("jobhub_ver3.0",String.valueOf(nRef));
		
		DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(nRef);
        Cursor cursor = dm.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int nUriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
            String nUri = cursor.getString(nUriIdx);
            SharedPreferences nPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Downloads with no key in the preferences are ignored entirely.
            if(nPrefs.contains(nUri)) {
            	switch (status) {
                // Paused and pending fall through to the running case, so each logs its own label
                // plus the later ones before the shared break.
                case DownloadManager.STATUS_PAUSED:
                	JcnLog.jLog("STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                	JcnLog.jLog("STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                	JcnLog.jLog("STATUS_RUNNING");
                    // 不处理
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                	int nFileUriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    String nFileUri = cursor.getString(nFileUriIdx);
                	downFileComplete(context,nPrefs.getBoolean(nUri, false), nFileUri);
                	JcnLog.jLog("JcnSysBctReceiver download ok");
                    break;
                case DownloadManager.STATUS_FAILED:
                	int nEorIdx = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                	String nError = cursor.getString(nEorIdx);
                	JcnLog.jLog("STATUS_FAILED_" + nError);
                    break;
                default:
                	break;
            }
            // The key is removed after any status, so a later broadcast for the same URI finds no
            // key and does nothing.
            if (nUri != null) nPrefs.edit().remove(nUri).commit();
            }
        }
	}
	/** 下载文件完成接口 */
	private void downFileComplete(Context aCxt, boolean aIsApk, String aFileUri) {
		if (aIsApk) {
			Intent intent = new Intent();
			// Needed because the activity is started from a receiver context rather than from an
			// activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			JcnLog.jLog("jobhub_ver3.0", aFileUri);
			intent.setDataAndType(Uri.parse(aFileUri),
					"application/vnd.android.package-archive");
			aCxt.startActivity(intent);
		} else {
			JcnLog.jLog("downFileComplete_not_a_apk");
		}
	}
}
