/*
 * Checks for new site messages when the device is unlocked, finishes booting or changes
 * connectivity. A timestamp in the locked_system preferences limits the work to one run per 90
 * minutes. When a run is allowed and a network is up, it opens the database if needed, finds a
 * user allowed to fetch messages and sends a new-message-count request. The callback compares the
 * returned count with the user's stored count and, on a change, posts notifications and saves the
 * new count.
 */
package com.syvaria.broadcastreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActInit;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptNewMsgCnt;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.JcnLog;
import com.syvaria.until.JcnNetProcess;

public class LockedBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		JcnLog.jLog("LockedBroadcastReceiver_come_in");
		if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)
				|| intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)
				|| intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cm == null) return;
			long time = System.currentTimeMillis();
			SharedPreferences preferences = context.getSharedPreferences("locked_system", Context.MODE_PRIVATE);
			long nNextTime = preferences.getLong("next_time", 0);
			// 90 * 60 * 1000 is 5,400,000 ms. With next_time holding the last run at time T, a
			// broadcast at T plus 60 minutes is skipped and one at T plus 90 minutes runs; 0 means
			// no run has been recorded yet.
			if((time - nNextTime >= 90 * 60 * 1000) || nNextTime == 0) {
				SharedPreferences.Editor editor = preferences.edit();
				// The time is saved before the network check, so a broadcast that finds no
				// connection still uses up the 90-minute window.
				editor.putLong("next_time", time);
				editor.commit();
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				if(activeNetwork ==null) return;
				boolean isConnected = activeNetwork.isConnectedOrConnecting();
				if (isConnected) {
					if(JcnDatabase.mSyvariaDB == null) {
						JcnDatabase.initDB(context.getApplicationContext());
					}
					VoUserInfo nUserInfo = ActBase.getVoUserInfo();
					// Proceeds when no user is cached or the cached user is logged in; a cached
					// user who is logged out stops here.
					if(ActBase.getVoUserInfo() == null || nUserInfo.mLogin) {
						if(nUserInfo == null) {
							nUserInfo = VoUserInfo.getLastUserInfo(JcnDatabase.mSyvariaDB);
							ActBase.setVoUserInfo(nUserInfo);
						}
						// The user must have message fetching on, a non-negative account id, a
						// non-empty password, and either auto-login or an active login.
						if(nUserInfo!=null && nUserInfo.mGetMsg && nUserInfo.mPerAccountId >= 0 && nUserInfo.mPw != null && !nUserInfo.mPw.equals("")
								&& (nUserInfo.mAutoLogin || nUserInfo.mLogin)) { //判断是否需要做修站内信操作
							JcnLog.jLog("LockedBroadcastReceiver_do_job");
							final VoUserInfo nUserInfoF = nUserInfo;
							ProptNewMsgCnt nPropt = new ProptNewMsgCnt();
							nPropt.setPerAcount(nUserInfo.mPerAccountId);
							final JcnNetProcess nProcess = new JcnNetProcess();
							nProcess.setPropt(nPropt);
							nProcess.setNetCallBack(new NetTaskCallBack() {

								@Override
								public void onUpdateUI(Object obj) {
								}

								@Override
								public void onPreUpdateUI() {
								}

								@Override
								public void onPostExecute(NetDataSet result) {
									if(nProcess.getResponseData()) {
										ProptNewMsgCnt nPropt = (ProptNewMsgCnt)result.mDataObj;
										int nNewMsgCnt = nPropt.getMsgCnt();
										JcnLog.jLog("LockedBroadcastReceiver_msg_cnt_" + nNewMsgCnt);
										// Notifies only for a positive count that differs from the
										// stored one, then stores it, so repeated broadcasts with
										// the same count stay silent. For example, with 3 stored,
										// a returned 3 posts nothing, while a returned 5 posts and
										// stores 5.
										if(nNewMsgCnt > 0 && nNewMsgCnt != nUserInfoF.mNewMsgCnt) {
											addNotificaction(context.getApplicationContext(), "您有"+String.valueOf(nNewMsgCnt)+"条新消息，请查收");
											nUserInfoF.mNewMsgCnt = nNewMsgCnt;
											VoUserInfo.update(nUserInfoF, JcnDatabase.mSyvariaDB);
										}
									}
								}
							});
							nProcess.doNetWork(ClientInfo.isCmwapNet, context, "");
						}
					}

				}
			}
		}
	}

	/**
	 * Posts two notifications. One is built with the builder under ID 1, and tapping it opens
	 * ActInit with the isNewsMsg and notice_id extras. The other is a field-filled one that plays
	 * the default sound under ID 101010; it is cancelled first so that any earlier notice with
	 * that ID is replaced.
	 */
	private void addNotificaction(Context aCxt,String aInfo){
		NotificationManager manager = (NotificationManager) aCxt.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "职聘通收到新的消息";
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = Notification.STREAM_DEFAULT; 
		Intent intent = new Intent(aCxt, ActInit.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("isNewsMsg", true);
		intent.putExtra("notice_id", 101010);
		PendingIntent.getActivity(aCxt, 0, intent,PendingIntent.FLAG_ONE_SHOT);
		NotificationManager notificationManager = (NotificationManager)aCxt.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification noti = new Notification.Builder(aCxt)
				.setSmallIcon(R.drawable.ic_launcher)
				.setTicker("职聘通新消息提醒")
				.setWhen(System.currentTimeMillis())
				.setContentTitle("职聘通新消息提醒")
				.setContentText(aInfo)
				.setContentIntent(PendingIntent.getActivity(aCxt, 0, intent, 0))  
				.build(); 			
		
		notificationManager.notify(1, noti);		
		
		manager.cancel(101010);
		manager.notify(101010, notification);
	}

}
