/*
 * Process-wide state for the app: user info, search settings, location fields, WeChat login
 * results and a record of which posts have been read. onCreate initialises the map SDK, the
 * logger, the vibrator and the crash handler, then stores the framework-created object so
 * getInstance returns it. Read posts live in a JcnDatabase table mirrored by an in-memory map.
 * isReadedPost and addReadPost load that map on first use through initHashRead, which first clears
 * the table when 30 days have passed. getLocationClient builds one location client; its listener
 * writes cityname, longitude and latitude and then notifies the Handler given to setHandler.
 */
package com.syvaria.until;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.syvaria.JFragment.JFmentBase;
import com.syvaria.model.propt.ProptPostSearch;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.utils.CrashHandler;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * @Description: (应用程序Application强制单例模式)
 */
public class MyCoreApplication extends Application
{
	/**
	 * 应用程序Application
	 */
	private static MyCoreApplication instance;
	/**
	 * Current user, also reached through getsVoUserInfo and setsVoUserInfo.
	 */
	public VoUserInfo sVoUserInfo;
	public static String jobcnid = "";
	public static String jcnid = "";

	private JFmentBase mContent;

	private String mActSrTitle;

	// 地点
	public String mVArea = null;
	// 行业
	public String mVJf = null;
	// 职位类别
	public String mVcalling = null;

	// 定位相关数据设置以及更改location
	private LocationClient mLocationClient;
	private Handler mHandler;
	/**
	 * The message code sent to mHandler each time a new location arrives, so its receiver can tell
	 * this message from others.
	 */
	public final int LOCATIONCHANGED = 10086;

	// 震动
	public Vibrator mVibrator;

	// UI事件
	public TextView trigger;
	public TextView exit;
	public TextView mLocationResult;
	public TextView logMsg;

	public boolean isnewVersion = false;

	// 定位相关数据
	public String cityname = null;
	public double longitude = 0.0;
	public double latitude = 0.0;

	// 临时存放数据
	public String tempUser = null;
	public String tempPass = null;

	// 微信授权后得到的openID
	public String weChatOpenid = null;
	// 微信授权后得到的用户名
	public String weChatuid = null;
	// 微信授权后得到的用户完整信息
	public String weChatjson = null;
	// 转换经纬度
	public WGSTOGCJ02 wsg;

	private ProptPostSearch mActSrProptPostSearch;
	private ProptPostSearch mActSfProptPostSearch;

	public MyCoreApplication()
	{
	}

	/**
	 * 单例模式中获取唯一的MyApplication实例
	 * 
	 * @return
	 */
	public static MyCoreApplication getInstance()
	{
		// Before onCreate has run, this builds a separate object rather than returning the
		// framework's Application.
		if (instance == null)
		{
			instance = new MyCoreApplication();
		}

		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		SDKInitializer.initialize(this);
		Logger.addLogAdapter(new AndroidLogAdapter());
		wsg = new WGSTOGCJ02();
		mVibrator = (Vibrator) getApplicationContext().getSystemService(
				Context.VIBRATOR_SERVICE);
		// From here on getInstance returns this framework-created object.
		instance = this;

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());

	}
	
	public boolean mNewApp = false;
	public boolean applyAneededreflash = false;
	public boolean cookieAsneededreflash = false;
	public boolean cookieTsneededreflash = false;
	public boolean applyTneededreflash = false;
	//***单例临时记录***//
  public HashMap<String,String> mHashRead;
	
	
	public boolean isReadedPost(String postId)
	{
	  // The map is filled from the database on first use only, so later checks are in-memory
	  // lookups.
	  if(mHashRead==null)
	  {
	    initHashRead();
	  }
	  return mHashRead.containsKey(postId);
	}
	
	/**
	 * Empties the read-post table once every 30 days. The start time is kept under "date" in the
	 * "last_read" preferences. On the first call nothing is stored yet (0), so it only records the
	 * current time. Any exception is ignored.
	 */
	private void deleteReadPost()
	{
    //***当前时间***//
    try
    {
      SharedPreferences read = getSharedPreferences("last_read", Context.MODE_PRIVATE);
      SharedPreferences.Editor edit = getSharedPreferences("last_read", Context.MODE_PRIVATE).edit();
      long cur = System.currentTimeMillis();
      long last = read.getLong("date", 0);
      if(last==0)
      {
        edit.putLong("date", cur);
        edit.commit();
      }
      else
      {
        // The L suffixes keep this in long arithmetic: 1000*60*60*24*30 = 2,592,000,000 ms, which
        // is more than int can hold. A record dated day 0 is cleared on day 30 or later, and the
        // clock then restarts.
        if(last+1000L*60L*60L*24L*30L<=cur)
        {
          JcnDatabase.mSyvariaDB.execSQL("delete from "+JcnDatabase.mPostReadedTbName); 
          edit.putLong("date", cur);
          edit.commit();
        }
      }
    }catch (Exception e)
    {
      
    }
	}
	
	/**
	 * Replaces the map with a fresh one each time it is called, so it also works as a reload.
	 */
	public void initHashRead()
	{
	  mHashRead = new HashMap<String, String>();
	  // Runs the purge first, so ids older than the 30-day window are not loaded into the map.
	  deleteReadPost();
		//***查询表结构***//
		try
		{
			Cursor nCursor = JcnDatabase.mSyvariaDB.query(
	    		JcnDatabase.mPostReadedTbName,					//***表名***//
	    		new String[]{"post_id","post_info"}, 	//***查询的列***//
	    		null,					//***查询的条件***//
	    		null,				//***查询条件的参数***//
	    		null,					//***分组***//
		  		null,					//***过滤***//
		  		"post_id DESC");	//***排序***//
			// Only the first column (post_id) is kept. The DESC ordering has no effect on a
			// HashMap. A failure part way through leaves the map holding the ids read so far.
			while(nCursor.moveToNext())
	  	{
	      String nKey = nCursor.getString(0);
	      mHashRead.put(nKey,"");
	  	}
		}catch(Exception e){}
	}
	
	public void addReadPost(String postId)
	{
	  if(mHashRead==null)
	  {
	    initHashRead();
	  }
	  // Duplicate ids are skipped, so each post is inserted at most once per map lifetime.
	  if(!mHashRead.containsKey(postId))
	  {
  	  try
  	  {
    	  // The id is passed as a bound argument to the ? placeholder, not concatenated into the
    	  // SQL.
    	  StringBuffer sb = new StringBuffer();
    	  sb.append("insert into ");
    	  sb.append(JcnDatabase.mPostReadedTbName);
    	  sb.append("(");
    	  sb.append("post_id");
    	  sb.append(") values(?)");
    		// ***执行构建好的sql语句****/
    		JcnDatabase.mSyvariaDB.execSQL(sb.toString(), new Object[]{postId});
    		// The map is updated only after the insert succeeds. A failed insert leaves the post
    		// unread both here and in the table.
    		mHashRead.put(postId,"");
  	  }catch(Exception e){}
	  }
	}
	
	/**
	 * 获取定位
	 * 
	 * @return
	 */
	public LocationClient getLocationClient()
	{
		// The client and its single listener are created once and reused on every later call.
		if (mLocationClient == null)
		{
			mLocationClient = new LocationClient(getApplicationContext());

			mLocationClient.registerLocationListener(new BDLocationListener()
			{

				@Override
				public void onReceiveLocation(BDLocation location)
				{
					// The fields are written before the Handler is notified, so its receiver can
					// read them at once.
					cityname = location.getCity();
					logMsg(cityname);
					longitude = location.getLongitude();
					latitude = location.getLatitude();
					// With no Handler set, the fields still update but nobody is told.
					if (mHandler != null)
					{
						mHandler.sendEmptyMessage(LOCATIONCHANGED);
					}
				}
			});
		}
		return mLocationClient;
	}

	/**
	 * 显示请求字符串
	 * 
	 * @param str
	 */
	public void logMsg(String str)
	{
		try
		{
			// The text is shown only when a TextView has been assigned to mLocationResult.
			if (mLocationResult != null)
				mLocationResult.setText(str);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public Handler getHandler()
	{
		return mHandler;
	}

	/**
	 * Chooses who receives LOCATIONCHANGED; passing null stops the notifications.
	 */
	public void setHandler(Handler handler)
	{
		mHandler = handler;
	}

	public VoUserInfo getsVoUserInfo()
	{
		return sVoUserInfo;
	}

	public void setsVoUserInfo(VoUserInfo sVoUserInfo)
	{
		this.sVoUserInfo = sVoUserInfo;
	}

	public void setMContent(JFmentBase content)
	{
		this.mContent = content;
	}

	public JFmentBase getMContent()
	{
		return mContent;
	}

	public ProptPostSearch getActSrProptPostSearch()
	{
		return mActSrProptPostSearch;
	}

	public void setActSrProptPostSearch(
			ProptPostSearch actSrProptPostSearch)
	{
		this.mActSrProptPostSearch = actSrProptPostSearch;
	}

	public String getActSrTitle()
	{
		return mActSrTitle;
	}

	public void setActSrTitle(String actSrTitle)
	{
		this.mActSrTitle = actSrTitle;
	}

	public ProptPostSearch getActSfProptPostSearch()
	{
		return mActSfProptPostSearch;
	}

	public void setActSfProptPostSearch(
			ProptPostSearch actSfProptPostSearch)
	{
		this.mActSfProptPostSearch = actSfProptPostSearch;
	}
}
