/*
 * Static helpers for device and network facts: Android version, screen size in pixels and the
 * state of the current connection. mHandle must hold a Context before the network checks can work;
 * while it is null they return false. detectNetwork stores its result in the public flags
 * isNetworkOk and isCmwapNet, so other code can read the last result without querying the system
 * again.
 */
package com.syvaria.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 手机的一些基本信息
 */

public  class  ClientInfo {

	//软件版本号
	public static String sCVer = "2.0";

	public static Context mHandle = null;

	/**
	 * detectNetwork refreshes these each time it runs, so they follow the network after it changes.
	 */
	public static boolean isNetworkOk = false;
	public static boolean isCmwapNet = false;

	/**
	 * Joins version, height and width in that order with underscores, giving for example
	 * "10_2340_1080".
	 */
	public static String getMobileInfo(Activity activity) {
		return getAndroidVer() + "_" +
				getScreenHpix(activity) + "_" +
				getScreenWpix(activity);
	}

	public static boolean detectNetwork(){
		// When mHandle is null the reset below is skipped, so both flags keep their previous
		// values.
		if (mHandle != null){
			// Reset first so that losing the connection clears both flags, since only the
			// available branch sets them again.
			isNetworkOk = false;
			isCmwapNet = false;
			ConnectivityManager connectivity = (ConnectivityManager) mHandle.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netinfo = connectivity.getActiveNetworkInfo();
			// A missing or unavailable network returns false and leaves both flags false.
			if(netinfo != null && netinfo.isAvailable()){
				detectIsCmwapNet(netinfo);
				return true;
			}
			return false;
		}
		return false;
	}

	private static void detectIsCmwapNet(NetworkInfo netinfo){
		String typename = netinfo.getTypeName();
		String extrainfo = netinfo.getExtraInfo();
		isNetworkOk = true;
		// isCmwapNet becomes true only for a network of type MOBILE whose extra info equals the
		// literal below, ignoring case. A null type name or null extra info leaves it false.
		if (typename != null && extrainfo != null)
			if (typename.equalsIgnoreCase("MOBILE") && extrainfo.equalsIgnoreCase("cmwap"))
				isCmwapNet = true;
	}

	//是否连接Wifi
	public static boolean isWifiConnected(){
		if(mHandle != null){
			final ConnectivityManager connManager = (ConnectivityManager) mHandle.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Looks at the Wi-Fi network alone, so it can return false while a mobile connection
			// is active.
			NetworkInfo netinfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (netinfo != null)
				return netinfo.isAvailable() ;
		}
		return false;
	}

	//获取当前设备的android版本
	public static String getAndroidVer(){
		// Fallback value, returned only if reading the release string throws.
		String ver = "2.1";
		try{
			ver = Build.VERSION.RELEASE;
		}catch (Exception e) {
		}
		return ver;
	}

	//获取当前屏幕的宽，单位：像素
	public static int getScreenWpix(Activity activity){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	//获取当前屏幕的高，单位：像素
	public static int getScreenHpix(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

}
