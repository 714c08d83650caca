/*
 * Startup screen that picks one of three paths from the launching intent. A new-message intent
 * closes any open ActRecord, opens the message list and finishes. A guide flag shows a one-page
 * guide. Otherwise it opens the database, records whether this app version starts for the first
 * time (adding a launcher shortcut if so), shows the splash layout and sends an "init" request.
 * onPostExecute handles the replies: the init reply saves settings and either offers an APK update
 * or starts auto-login. Both login and failure lead to showAdImage(true), which shows a cached ad
 * with a countdown before moving to the main screen, and mGotoMain keeps that move from happening
 * twice.
 */
package com.syvaria.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mobstat.StatService;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptInit;
import com.syvaria.model.propt.ProptLogin;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoBase;
import com.syvaria.model.vo.VoInit;
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.mvp.MainActivityV2;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetDownFile;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.until.JcnLog;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.SmileInterpolator;

import java.io.File;
import java.util.ArrayList;

public class ActInit extends ActBase implements NetTaskCallBack {

	/**
	 * The no-title feature and fullscreen flags are set first because window features must be
	 * requested before any content is set, which happens later in showInitPage or showActGuide.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示 
		super.onCreate(savedInstanceState);

		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		
		// The default "person_job" decides where the skip button and countdown go: ActMain through
		// goMain, or MainActivityV2 for any other stored value.
		mExitFrom = (String) SharedPreferencesUtils.get(getApplicationContext(), "ExitFrom", "person_job");

		Intent nIntent = getIntent();
		boolean nIsNewMsg = nIntent.getBooleanExtra("isNewsMsg", false);
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// The default of -1 means no notice was passed, and only ids above zero cancel a
		// notification, so 0 is ignored as well.
		int nNoticeId = nIntent.getIntExtra("notice_id", -1);
		if (nNoticeId > 0) {
			NotificationManager nManager = (NotificationManager) getBaseContext()
					.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			nManager.cancel(nNoticeId);
		}

		// The new-message path returns before the database is opened and before any network
		// request, so none of the startup work below runs for it.
		if (nIsNewMsg) {
			// 检测消息页是否打开
			if (ActRecord.sInstance != null) {
				// A failure while finishing the old message screen is ignored so the new one still
				// opens.
				try {
					ActRecord.sInstance.finish();
				} catch (Exception ex) {

				}
			}
			nIntent = new Intent();
			nIntent.setClass(this, ActRecord.class);
			nIntent.putExtra("layout_id", R.layout.lt__message_item);
			nIntent.putExtra("title", "我的消息");
			nIntent.putExtra("isNewMsg", true);
			startActivity(nIntent);
			finish();
			return;
		} else {
			// In guide mode the method returns before any startup work; the guide's close button
			// then only finishes this activity, because isGuide stays true.
			isGuide = nIntent.getBooleanExtra("guide", false);
			if (isGuide) {
				showActGuide();
				return;
			} else {
				// A second new-message check reads different extra keys ("is_new_msg",
				// "new_msg_id"); when it returns true the activity has already moved on and
				// finished.
				if (isPushedNewMsg()) {
					return;
				}
			}
		}
		
        // The database must be open before doAutoLogin reads JcnDatabase.mSyvariaDB.
        JcnDatabase.initDB(this);
        // An empty user object is installed so later code has one to read until doAutoLogin or a
        // login reply replaces it.
        setVoUserInfo(new VoUserInfo());

		// checkIsFirstStart saves the current version before returning, so it reports true only
		// once for each installed version.
		boolean isfirst = checkIsFirstStart();

		// Both branches show the splash and start init; a first start also sets the FIRSTUSED flag
		// and recreates the launcher shortcut.
		if (isfirst) {
			doFirstTips();
			addShortcut();
			showInitPage();
			doInitJob();
		} else {
			showInitPage();
			doInitJob();
		}
		// No code here clears FIRSTUSED, so once a first start has set it this flag reads true on
		// every later launch.
		MyCoreApplication.getInstance().isnewVersion = isFirstUsed();
        // The countdown timer writes its label to this button, and the timer is started only from
        // showAdImage(true), which runs after a network reply and so after this lookup.
        mBtnJump = (Button) findViewById(R.id.btn_ad);
        // 添加关注的Action
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        setStatusBar = false;
	}

	// 首次使用提示
	private void doFirstTips() {
		// With no preferences object the flag is simply not stored, and isFirstUsed then returns
		// false.
		if (this.preferences != null) {
			SharedPreferences.Editor editor = this.preferences.edit();
			editor.putBoolean("FIRSTUSED", true);
			editor.commit();
		}
	}

	// 判断是否首次使用
	private boolean isFirstUsed() {
		return this.preferences != null ? this.preferences.getBoolean("FIRSTUSED", false) : false;
	}

	private void logTransfer() {
		String path = "/sdcard/crash/";
		File dir = new File(path);
		if (!dir.exists()) {
		} else {
			File[] filelist = dir.listFiles();
			if (filelist.length > 0) {
			}
		}
	}

	/**
	 * Builds the init request from the package version, client version and device info, with
	 * package "/" and an empty session id. The reply reaches onPostExecute and then
	 * dealProptInitBack.
	 */
	private void doInitJob() {
		ClientInfo.detectNetwork();
		mNetCallBack = this;
		mProptInit = new ProptInit(ClientInfo.getPackageVer(), ClientInfo.sCVer, ClientInfo.getMobileInfo(this));
		mProptInit.setAction("init");
		mProptInit.setPackage("/"); // 设置package
		mProptInit.setSessionId(""); // 设置sessionid
		doNetWork(ClientInfo.isCmwapNet, this, mProptInit);
	}

	/**
	 * Reads the last saved user from the database, which onCreate opens before any network reply
	 * can call this. With auto-login on, it sends a login request with the stored name and
	 * password and records an analytics event. Otherwise it goes straight to the ad screen with
	 * its skip button. An exception is only printed, so the splash then stays without moving on.
	 */
	private void doAutoLogin() {
		try {
			VoUserInfo nVo = VoUserInfo.getLastUserInfo(JcnDatabase.mSyvariaDB);
			if (nVo != null && nVo.mAutoLogin) {
				setVoUserInfo(nVo);
				ClientInfo.detectNetwork();
				mNetCallBack = this;
				ProptLogin nPropt = new ProptLogin(getVoUserInfo().mName, getVoUserInfo().mPw);
				nPropt.setVo(getVoUserInfo());
				nPropt.setAction("login");
				nPropt.setPackage("/"); // 设置package
				nPropt.setSessionId(""); // 设置sessionid
				doNetWork(ClientInfo.isCmwapNet, this, nPropt);

				StatService.onEvent(this, BaiduLabel.LOGIN_JOBCNACCOUNT, "初始化登录");
			} else {
				showAdImage(true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void setHomeImageInfo(String homeImage, long homeImagesize) {
		SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("homeImage", homeImage);
        editor.putLong("homeImagesize", homeImagesize);
        editor.commit();
	}
	
	/**
	 * Returns true only when a stored image name exists, the stored size is at least 1, and the
	 * server name is null or equal to it. Example: stored "a", size 5, server "b" takes the second
	 * branch, requests a download and returns false. Stored null with size 0 always takes the
	 * first branch.
	 */
	private boolean checkHomeImgisExit(String homeImage, long homeImagesize) {
		String imgHome = null;
		long imgHomesize = 0;
		if (this.preferences != null) {
			imgHome = this.preferences.getString("homeImage", null);
			imgHomesize = this.preferences.getLong("homeImagesize", 0);
		}
		if ((imgHome == null && homeImage != null) || imgHomesize < 1) { // 默认图片没有下载
			doImageHomeDownload(homeImage, homeImagesize);
		} else if (imgHome != null && homeImage != null && !imgHome.equals(homeImage)) {// 已有默认图，但已过期
			doImageHomeDownload(homeImage, imgHomesize);
		} else {
			return true;
		}
		return false;
	}
	
	private void doImageHomeDownload(String imageUrl, long homeImagesize) {
	}
	
	/**
	 * Calling showAdImage(false) only shows a cached ad. It adds no skip button, timer or
	 * download, so moving on waits for the network reply.
	 */
	private void showInitPage() {
		LayoutInflater mInflater = getLayoutInflater();
		View nViewMain = mInflater.inflate(R.layout.act_init, null);

		setContentView(nViewMain);

		showAdImage(false);

	}

	/*--------------------立体重力移动方法开始---------------------*/
	private boolean animationhasfinsih = false;

	/**
	 * The plane turns to -40 degrees about its centre. Its turn starts after a third of the
	 * duration and lasts half of it. Example: duration 900 gives a start at 300 ms and an end at
	 * 750 ms, inside the parent's 900 ms move.
	 */
	private void setAnimationStart(final View bg, final View parent, View plane, int duration) {
		RotateAnimation rx = new RotateAnimation(0, -40, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rx.setDuration(duration / 2);
		rx.setFillAfter(true);
		rx.setStartOffset(duration / 3);
		plane.startAnimation(rx);
		parent.startAnimation(getAnimationtoView(bg, parent, plane, duration));
	}

	/**
	 * Builds the parent's motion: a horizontal shift of smilewidth minus 1.2 ballwidth and a
	 * vertical drop of half smileheight, both over the same duration. When the motion ends, the
	 * background fades in over twice that duration.
	 */
	private AnimationSet getAnimationtoView(final View bg, final View parent, View plane, long duration) {
		Resources res = getResources();
		final AlphaAnimation bga = new AlphaAnimation(0, 1.0f);
		bga.setFillAfter(true);
		bga.setDuration(2 * duration);
		// Passing false lets each translation keep its own interpolator, so only the vertical drop
		// follows SmileInterpolator.
		AnimationSet ans = new AnimationSet(false);
		float smilewidth = res.getDimension(R.dimen.smilewidth);
		float smileheight = res.getDimension(R.dimen.smileheight);
		float ballwidth = res.getDimension(R.dimen.ballwidthnpidding);
		TranslateAnimation tx = new TranslateAnimation(0, (float) (smilewidth - 1.2 * ballwidth), 0, 0);
		tx.setDuration(duration);
		TranslateAnimation ty = new TranslateAnimation(0, 0, 0, smileheight / 2);
		ty.setDuration(duration);
		ty.setInterpolator(new SmileInterpolator());
		ans.addAnimation(tx);
		ans.addAnimation(ty);
		ans.setAnimationListener(new Animation.AnimationListener() {
			// 启动流程
			public void onAnimationStart(Animation arg0) {
				// 将文字显示出来以后开始运行动画
				parent.setVisibility(View.VISIBLE);
			}

			public void onAnimationRepeat(Animation arg0) {
		
			}

			// 动画结束处理
			public void onAnimationEnd(Animation arg0) {

				// The moving group is hidden before the background fade starts, and
				// animationhasfinsih records that the whole sequence has run.
				parent.setVisibility(View.INVISIBLE);
				bg.startAnimation(bga);
				animationhasfinsih = true;
			}

		});
		ans.setFillAfter(true);
		return ans;
	}

	/*--------------------立体重力移动方法结束---------------------*/

	private void startThread() {
		// The loop posts message 10011 every 300 ms until mRuning is cleared, which onPostExecute
		// and the back key do; the loop then ends after its current sleep.
		mRuning = true;
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (mRuning) {
					mHandler.sendEmptyMessage(10011);
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * The argument is ignored; every caller reaches the same goMain.
	 */
	private void gotoActMain(String methondname) {
		goMain();
	}

	/**
	 * The launch image URL is passed only once an init reply has been stored. The ad URL is passed
	 * only when the user tapped the ad (mShowAdv) and a non-empty link is saved. Finishing keeps
	 * back from returning to the splash.
	 */
	private void goMain() {
		// 启动主页
		Intent nIntent = new Intent();
		nIntent.setClass(this, ActMain.class);
		if (mVoInit != null) {
			nIntent.putExtra("launch_img_url", mVoInit.getStartImgUrl());
		}
		if (mShowAdv && mAdUrl != null && !"".equals(mAdUrl)) {
			nIntent.putExtra("adv_url", mAdUrl);
		}
		startActivity(nIntent);
		finish();
	}

	/** 自定义页面 */
    ViewPager _viewpager;
    ViewGroup _group;
    ImageView[] _imageViews;
    ArrayList<View> _pagerlist;
    ViewGroup _viewPonits;

    /**
     * The guide has a single page, and _imageViews gets one slot per page for the page indicators.
     */
    private void showActGuide() {
        LayoutInflater inflater = getLayoutInflater();

        // 加载引导页面
        _pagerlist = new ArrayList<View>();
        _pagerlist.add(inflater.inflate(R.layout.page_guide_1, null));

        _imageViews = new ImageView[_pagerlist.size()];
        _group = (ViewGroup) inflater.inflate(R.layout.act_guide, null);
        _viewPonits = (ViewGroup) _group.findViewById(R.id.icon_circle);
        _viewpager = (ViewPager) _group.findViewById(R.id.guidePages);

        setContentView(_group);
        _viewpager.setAdapter(new GuidePageAdapter());
        _viewpager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * page切換监听器
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // The selected position gets the focused indicator and every other index the unfocused
            // one.
            for (int i = 0; i < _imageViews.length; i++) {
                _imageViews[position].setBackgroundResource(R.drawable.page_indicator_focused);

                if (position != i) {
                    _imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
            }
        }

    }

    class GuidePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return _pagerlist.size();
        }

        /**
         * Only the first page wires bt_close. From a guide-only launch it closes this screen;
         * otherwise it continues into the normal splash and init request.
         */
        @Override
        public Object instantiateItem(View container, final int position) {
            ((ViewPager) container).addView(_pagerlist.get(position));

            if (position == 0) {
                Button bt = (Button) ((container).findViewById(R.id.bt_close));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isGuide) {
                            ActInit.this.finish();
                        } else {
                            showInitPage();
                            doInitJob();
                        }
                    }
                });
            }
            return _pagerlist.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page view is returned from instantiateItem as its own key, so identity
            // comparison matches them.
            return view == obj;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(_pagerlist.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }

        @Override
        public Parcelable saveState() {
            return super.saveState();
        }
    }
	/** 各自页面结束声明 */

	private boolean isPushedNewMsg() {
		// Mirrors the onCreate new-message path under the keys "is_new_msg" and "new_msg_id". A
		// true result means ActRecord was started and this activity finished, so the caller must
		// stop.
		Intent nIntent = getIntent();
		boolean nIsNewMsg = nIntent.getBooleanExtra("is_new_msg", false);

		int nNoticeId = nIntent.getIntExtra("new_msg_id", -1);
		if (nNoticeId > 0) {
			NotificationManager nManager = (NotificationManager) getBaseContext()
					.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			nManager.cancel(nNoticeId);
		}

		if (nIsNewMsg) {
			nIntent = new Intent();
			nIntent.setClass(this, ActRecord.class);
			nIntent.putExtra("layout_id", R.layout.lt__message_item);
			nIntent.putExtra("title", "我的消息");
			nIntent.putExtra("isNewMsg", true);
			startActivity(nIntent);
			finish();
		}

		return nIsNewMsg;
	}

	/**
	 * 检测是否初次使用此App，若是，则isFirstStart()返回true
	 */
	private boolean checkIsFirstStart() {
		final SharedPreferences preferences = getSharedPreferences("versionName",
				android.content.Context.MODE_PRIVATE); // 以私有模式存储
		String aStoredVerName = preferences.getString("versionName", "");
		// 保存此版本号以供下次启动时比较，检查是否首次启动
		ClientInfo.mHandle = this.getApplicationContext();
		String aVerName = ClientInfo.getPackageVer();
		SharedPreferences.Editor editor = preferences.edit();
	    if ("2.0.0.3".equals(aStoredVerName) || "2.0.0.2".equals(aStoredVerName)) {
			editor.putBoolean("needAlterTable", true);
		}
		editor.putString("versionName", aVerName);
		editor.commit();
		// Because the current version was just saved, a second launch of the same version compares
		// equal and returns false.
		return aVerName.equals(aStoredVerName) ? false : true;
	}

	/**
	 * Asks the launcher to remove a shortcut with the app name that targets this class, so the
	 * install that follows in addShortcut does not add a second one.
	 */
	private void delShortcut() {
		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(com.syvaria.net.R.string.app_name));
		Intent nIntent = new Intent(Intent.ACTION_MAIN);
		nIntent.setClassName(this, this.getClass().getName());
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, nIntent);
		sendBroadcast(shortcut);
	}

	private void addShortcut() {
		delShortcut();
		// 添加快捷方式
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(com.syvaria.net.R.string.app_name));
		// The "duplicate" false extra, together with the earlier removal, keeps repeated first
		// starts (one per version) from stacking shortcuts.
		shortcut.putExtra("duplicate", false); // 不允许重复创建
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.setClassName(this, ActInit.class.getName());
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		// 快捷方式的图标
		Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		sendBroadcast(shortcut);
	}

	private VoInit mVoInit;
	private ProptInit mProptInit;
	/**
	 * Set only by a tap on the ad image; goMain then forwards the ad link.
	 */
	private boolean mShowAdv = false;
	private Button mBtnJump;
	/**
	 * Countdown shown on the skip button; each tick shows the current value and then lowers it.
	 */
	private int mCount = 3;
	/**
	 * Set by whichever comes first of ad tap, skip button or countdown end, so the later ones do
	 * nothing.
	 */
	private boolean mGotoMain = false;
	/**
	 * Preference key for the ad link, saved only after a successful ad image download.
	 */
	private final String AD_URL = "adUrl";
	private String mAdUrl = null;
	private boolean mRuning = false;
	private boolean isGuide;
	private LocalBroadcastManager localBroadcastManager;
	private Handler mHandler;
	private NetDownFile mDf;
	ImageView image;
	SharedPreferences preferences;
	/**
	 * 启动主页方式
	 */
	private String mExitFrom;

	/**
	 * getResponseData decides success. A prompt id of 10001 is treated as the init reply and 10002
	 * as the login reply. On failure the user is marked logged out and the ad screen still
	 * appears, so startup continues either way.
	 */
	@Override
	public void onPostExecute(NetDataSet result) {
		if (getResponseData()) {
			switch (mNetProcess.getPropt().getPROPT_ID()) {
			case 10001:
				dealProptInitBack();
				break;
			case 10002:
				// The returned user replaces the placeholder set in onCreate and is marked logged
				// in.
				ActBase.setVoUserInfo((VoUserInfo) mNetProcess.getPropt().getVoBase());
				getVoUserInfo().mLogin = true;
				showAdImage(true);
				break;
			}
		} else {
			ActBase.getVoUserInfo().mLogin = false;
			showAdImage(true);
		}
		// Clearing mRuning stops any polling loop started by startThread.
		mRuning = false;
	}

	/**
	 * A reply with no value object keeps the previous mVoInit. If none exists at all, the settings
	 * and update check are skipped and auto-login starts at once.
	 */
	private void dealProptInitBack() {
		VoBase nObj = mNetProcess.getPropt().getVoBase();
		if (nObj != null) {
			mVoInit = (VoInit) nObj;
		}
		if (mVoInit == null) {
			doAutoLogin();
			return;
		}
		ProptInit nProptInit = (ProptInit) mNetProcess.getPropt();
		String nCurVer = nProptInit.getVer();
		String nVer = mVoInit.getVer();

		imgeHome = mVoInit.getHomeImgUrl();
		imgeHomesize = mVoInit.getHomeImgSize();
		mSessionId = mVoInit.getSessionId();

		// 保存定位设置
		SharedPreferences sp = getSharedPreferences("loc_sp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Only positive values are saved, so a zero or negative distance or interval keeps the
		// earlier stored setting.
		if (mVoInit.getLocDistance() > 0) {
			editor.putInt("loc_distance", mVoInit.getLocDistance());
		}
		if (mVoInit.getLocInterval() > 0) {
			editor.putInt("loc_Interval", mVoInit.getLocInterval());
		}
		editor.commit();
		// 检测默认图片
			checkHomeImgisExit(imgeHome, imgeHomesize);

			// For the area, job-function and calling dictionaries, a missing or different stored
			// version drops the cached data. The new version is then kept on the application
			// object. Example: a first run has no stored version, so all three caches are cleared.
			SharedPreferences dic = getSharedPreferences("dic_data", Context.MODE_PRIVATE);
			editor = dic.edit();

			// 检测地区
			String v_area = dic.getString("dic_area_ver", null);
			if (v_area == null || !v_area.equals(mVoInit.getVArea())) {
				editor.remove("dic_area");
				MyCoreApplication.getInstance().mVArea = mVoInit.getVArea();
			}

			// 检测职能
			String v_jf = dic.getString("dic_jf_ver", null);
			if (v_jf == null || !v_jf.equals(mVoInit.getVJobfunction())) {
				editor.remove("dic_jf");
				MyCoreApplication.getInstance().mVJf = mVoInit.getVJobfunction();
			}

			// 检测行业
			String v_calling = dic.getString("dic_cl_ver", null);
			if (v_calling == null || !v_calling.equals(mVoInit.getVCalling())) {
				editor.remove("dic_calling");
				MyCoreApplication.getInstance().mVcalling = mVoInit.getVCalling();
			}
			editor.commit();

			// 检测版本
			if (nCurVer != null && (nCurVer.equals(nVer) == false)) {
				// 首页界面有新版本，直接跳出框
				mApkDowning = false;
				MyCoreApplication.getInstance().mNewApp = true;
				isDownloadApkDialog(mVoInit.getUpdateLog(), mVoInit.getApkUrl(), mVoInit.getApkName(),
						mVoInit.getApkSize(), nVer);
			} else {
				doAutoLogin(); // 首页界面无新版本，检测是否自动登陆
			}
	}

	public static boolean mApkDowning = false;

	/**
	 * Loads adImage.png from the image folder under the root directory. When it exists, the
	 * progress bar is replaced by the image, and the image becomes clickable only when a non-empty
	 * ad link is saved.
	 */
	private void showAdImage(boolean showButton) {
		Bitmap nImg = BitmapFactory.decodeFile(ComUtil.getRootDirs() + "/" + "image"
		        + "/" + "adImage.png");
		if (nImg != null) {
			View pb = findViewById(R.id.progressBar);
			pb.setVisibility(View.GONE);
			ImageView adImg = (ImageView) findViewById(R.id.adr_img);
			adImg.setImageBitmap(nImg);
			adImg.setVisibility(View.VISIBLE);
			mAdUrl = preferences.getString(AD_URL, "");
			if (mAdUrl != null && !"".equals(mAdUrl)) {
				adImg.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (!mGotoMain) {
							mShowAdv = true;
							mGotoMain = true;
							gotoActMain("");
						}
					}
				});
			}
			// The skip button and countdown appear only for the final ad screen reached after a
			// network reply. Both lead to the same destination chosen by mExitFrom.
			if (showButton) {
				Button btn = (Button) findViewById(R.id.btn_ad);
				btn.setVisibility(View.VISIBLE);
				// An alpha of 130 out of 255 draws the button background at about half opacity.
				btn.getBackground().setAlpha(130);
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (!mGotoMain) {
							mGotoMain = true;
							// 是否需要进入职位列表页面
							if ("person_job".equals(mExitFrom)) {
								gotoActMain("");
							} else {
								Intent nIntent = new Intent();
								nIntent.setClass(ActInit.this, MainActivityV2.class);
								startActivity(nIntent);
								finish();
							}
						}
					}
				});
				timer.start();
			} else {
				findViewById(R.id.btn_ad).setVisibility(View.GONE);
			}
		} else {
			// Without a cached image the final screen is skipped. The stored "adImage.png" value,
			// which downloadAdImage uses as the starting lastModified, is emptied, and the main
			// screen opens directly.
			if (showButton) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("adImage.png", "");
				editor.commit();
				gotoActMain("");
			}
		}

		// The download runs only on the final call and fills the cache for a later launch; the
		// current screen keeps what it already showed.
		if (showButton) {
			downloadAdImage();
		}
	}

	/**
	 * Runs only once an init reply with an ad folder path exists. On a worker thread it waits 500
	 * ms and makes sure the image folder exists. It then fetches the ad image into that folder,
	 * passing the saved lastModified as a StringBuilder the download may change.
	 */
	private void downloadAdImage() {
		if (mVoInit != null && mVoInit.getAdPicDirPath() != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
						String nPath = ComUtil.getRootDirs() + "/image";
						if (ComUtil.MakeDirs(nPath)) {
							NetDownFile mDf = new NetDownFile();
							String nUrl = mVoInit.getAdPicDirPath() + ComUtil.getAdrImageName(ActInit.this);
							SharedPreferences.Editor editor = preferences.edit();
							StringBuilder lastModified = new StringBuilder(preferences.getString("adImage.png", ""));
							// The new lastModified and ad link are saved only when the download
							// reports success, so the saved link changes only along with a new
							// image.
							if (mDf.sendHttpGet(ClientInfo.isCmwapNet, nUrl,
							        "adImage.png", lastModified, nPath,
									ActInit.this)) {
								editor.putString("adImage.png", lastModified.toString());
								editor.putString(AD_URL, mVoInit.getAdPicLink());
								editor.commit();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	@Override
	public void onPreUpdateUI() {
		switch (mNetProcess.getPropt().getPROPT_ID()) {
		default:
		}
	}

	@Override
	public void onUpdateUI(Object aObj) {
	}

	/**
	 * Runs 4 seconds with 1-second ticks. When it ends it sends the user on unless a tap already
	 * did, choosing ActMain or MainActivityV2 from mExitFrom.
	 */
	final CountDownTimer timer = new CountDownTimer(4000, 1000) {
		public void onTick(long millisUntilFinished) {
			mBtnJump.setText("跳过 " + String.valueOf(mCount--));
		}

		public void onFinish() {
			if (!mGotoMain) {
				mGotoMain = true;
				// 是否需要进入职位列表页面
				if ("person_job".equals(mExitFrom)) {
					gotoActMain("");
				} else {
					Intent nIntent = new Intent();
					nIntent.setClass(ActInit.this, MainActivityV2.class);
					startActivity(nIntent);
					finish();
				}
			}
		}
	};

	class LocalReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Toast.makeText(context, "received local broadcast", Toast.LENGTH_SHORT).show();
		}
	}

	private String imgeHome = null;
	private long imgeHomesize = 0;

	/**
	 * The location client is stopped only when one exists, both here and in onStop.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}

	private LocationClient mLocationClient;

	/**
	 * Outside guide mode, back ends the whole process instead of finishing the activity, so no
	 * pending reply, timer or download thread runs afterwards. In guide mode the default handling
	 * applies.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 非引导页时按下返回键直接结束进程
		if ((keyCode == KeyEvent.KEYCODE_BACK) && !isGuide) {
			mRuning = false;
			android.os.Process.killProcess(android.os.Process.myPid());
			return true;
		}
		return false || super.onKeyDown(keyCode, event);

	}

	/**
	 * Shows the update log as HTML. The dialog cannot be cancelled, so the user must pick a button
	 * and startup continues only through one of them.
	 */
	@SuppressLint("InlinedApi")
	private void isDownloadApkDialog(final String aInfo, final String aUrl, final String aApkName, final long aSize,
			String version) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(Html.fromHtml(aInfo));
		builder.setTitle("更新提示（版本：" + version + "）");
		builder.setPositiveButton("立即下载", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// If the system download manager is disabled in any of the three checked ways, the
				// user is sent to its settings page, or to the app list when that page cannot be
				// opened. Startup does not continue.
				int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
				if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
						|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
						|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
					showToast(ActInit.this, "下载失败，请确认是否启动了系统下载管理器", Toast.LENGTH_LONG);

					try { // 启动系统应用管理中的设置
						Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.parse("package:com.android.providers.downloads"));
						startActivity(intent);
					} catch (ActivityNotFoundException anf) {
						// 'Failed to open Application Management
						// Settings'
						Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
						startActivity(intent);
					}

				} else {
					try {
						// With downloads available, ActMain is opened with the APK URL and this
						// screen finishes; a failure shows and logs its message and leaves this
						// screen open.
						Intent nIntent = new Intent();
						nIntent.setClass(ActInit.this, ActMain.class);
						nIntent.putExtra("DownApkUrl", aUrl);
						startActivity(nIntent);
						finish();

					} catch (Exception e) {
						e.printStackTrace();
						showToast(ActInit.this, e.getMessage(), Toast.LENGTH_LONG);
						JcnLog.jLog(e.getMessage());
						return;
					}
				}
			}
		});
		builder.setNegativeButton("以后再说", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Declining the update continues startup exactly as when no newer version exists.
				doAutoLogin(); // 检测是否自动登陆
			}
		});
		builder.setCancelable(false);
		builder.create().show();
	}
}
