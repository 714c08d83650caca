/*
 * Gives static helpers for device and network facts: network state, Wi-Fi availability, app and OS
 * version, and screen size. mHandle must be set before the network and package methods can give a
 * result. detectNetwork refreshes the two public flags, and getMobileInfo joins OS release, height
 * and width, e.g. "4.4_1920_1080".
 */
package com.syvaria.until;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;

public class ClientInfo
{
	
	/**
	 * These flags are refreshed each time detectNetwork runs, so they follow the network after it
	 * changes.
	 */
	public static boolean isCmwapNet=false;
	public static boolean isNetworkOk=false; 
	public static String  sCVer="2.0";
	

    /**
     * When null, detectNetwork and isWifiConnected return false and getPackageVer returns an empty
     * string through its catch.
     */
    public static Context mHandle;
    
    public static String getMobileInfo(Activity aCxt)
    {
        String nSystemInfo = getAndroidVer();
        // Height comes before width in the joined string.
        String nResoInfo = getScreenHpix(aCxt)+"_"+getScreenWpix(aCxt);
        return nSystemInfo+"_"+nResoInfo;
    }
	public static boolean detectNetwork()
	{	
		boolean nRet=false;
		if(mHandle!=null)
		{
			// Both flags are cleared before probing, so a lost network leaves them false while the
			// method returns false.
			isNetworkOk=false;
			isCmwapNet=false;
			ConnectivityManager mConnectivityManager = (ConnectivityManager) mHandle
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if(nNetworkInfo!=null)
			{
				boolean netWokrType = nNetworkInfo.isAvailable();
				if(netWokrType)
				{
					detectIsCmwapNet(nNetworkInfo);
					nRet=true;
				}
			}
		}
		return nRet;
	}
	
	private static void detectIsCmwapNet(NetworkInfo aNetworkinfo)
	{
		String nName = aNetworkinfo.getTypeName();
		String nInfo = aNetworkinfo.getExtraInfo();
		// Any available network sets isNetworkOk; isCmwapNet also needs type MOBILE and extra info
		// cmwap, compared case-insensitively.
		isNetworkOk=true;
		if(nName != null && nInfo!=null )
		{
			if(nName.equalsIgnoreCase("MOBILE")&&nInfo.equalsIgnoreCase("cmwap"))
			{
				isCmwapNet=true;
			}
		}
	}
	
	
	/**
	 * Reports whether the Wi-Fi network is available, not whether it is the active one; false when
	 * no handle or no Wi-Fi info exists.
	 */
	public static boolean isWifiConnected() {
		boolean flag=false;
		if(mHandle!=null)
		{
			ConnectivityManager mConnectivityManager = (ConnectivityManager) mHandle
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWiFiNetworkInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (mWiFiNetworkInfo != null) {
				flag=mWiFiNetworkInfo.isAvailable();
			}			
		}	
		return flag;
	}
	
	public static String getPackageVer()
	{
        String nVerName="";
		try
        {
            PackageManager  pm = mHandle.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mHandle.getPackageName(), 0);
            nVerName = pi.versionName;
            // A null or empty version name becomes an empty string, so callers never get null.
            if( (nVerName == null) || (nVerName.length() <= 0) )
            {
            	nVerName="";
            }
        }
        catch(Exception e)
        {
            String  tag = "VersionInfo";
            Log.e(tag,"Exception",e);
        }
        return nVerName;
	}
	
	public static String getAndroidVer()
    {
        // Kept as the result when reading the build release throws.
        String codeString = "2.1";
        try
        {
            codeString = android.os.Build.VERSION.RELEASE;
        }
        catch(Exception e)
        {
            
        }
        
        return codeString;
    }
	
	/**
	 * Pixel width of the activity's default display, measured each call.
	 */
	public static int getScreenWpix(Activity aAct)
    {
        DisplayMetrics dm = new DisplayMetrics(); 
        aAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
            
        return dm.widthPixels;
    }
    
    public static int getScreenHpix(Activity aAct)
    {
        DisplayMetrics dm = new DisplayMetrics(); 
        aAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
            
        return dm.heightPixels;
    }
}
