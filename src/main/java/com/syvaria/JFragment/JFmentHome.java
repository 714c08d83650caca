/*
 * Builds the home screen: a vertical scroll layout holding a head area, a tab bar and a ViewPager
 * of post-list fragments, plus a second two-page pager of shortcut entries that open record,
 * settings and search screens. Login state from ActBase.getVoUserInfo() decides the pages: signed
 * in gives latest, recommended and nearby lists, and signed out gives latest and nearby. Each time
 * initViews re-reads that state, doneAfterStatusChanged rebuilds the adapter, tab listeners and
 * indicator width. The page listener slides an underline indicator as pages scroll, and the
 * VScrollLayout callbacks decide when drags go to the current list instead of the outer layout. A
 * static Handler lets other code trigger a pager resize (1999) or a full re-init (4010), and
 * onCreateView must run first because most methods use the views it finds.
 */
package com.syvaria.JFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActLogin;
import com.syvaria.activity.ActMain;
import com.syvaria.activity.ActRecord;
import com.syvaria.activity.ActRefreshBasicInfo;
import com.syvaria.activity.ActSecurity;
import com.syvaria.adapter.AptPostFragmentPager;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptCanData;
import com.syvaria.model.propt.ProptPostRec;
import com.syvaria.model.propt.ProptUserInfo;
import com.syvaria.model.vo.VoAppData;
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetDownFile;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.view.JcnListView;
import com.syvaria.view.VScrollLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The class is itself the VScrollLayout listener, registered in onCreateView, and the network
 * callback for the requests it sends through doNetWork.
 */
public class JFmentHome  extends JFmentBase implements VScrollLayout.VScrollLayoutlListener,NetTaskCallBack{
	
	public static final int LOGINTOLOGIN=0;
	public static final int LOGINTOLOGOUT=1;
	public static final int LOGOUTTOLOGIN=2;
	/**
	 * Static, so it is shared by all instances and replaced on each onCreateView. Messages 1999
	 * and 4010 are handled; 1000 and 1004, sent by downloadPerImg, fall into the default branch.
	 */
	public static Handler mHandler;
	public static int statehaschanged=0;
	/**
	 * Holds the VoAppData from the last reply to request id 10049; it is set in onPostExecute.
	 */
	public static  VoAppData mVo=null;
    public final String TAG="首页";
    /**
     * mJFView is the inflated root; the two line views are the underline indicators, one in each
     * tab bar copy, always moved together by changing their left margin.
     */
    private View mJFView,ivBottomLine,ivBottomLine_1;//动画图片
	/**
	 * Two copies of the tab bar: mLinearBar scrolls with the content, and mLinearBar_1 is an
	 * overlay that afterScrollChanged shows once the head has scrolled out.
	 */
	private LinearLayout mLinearBar=null,mLinearBar_1=null;
	/**
	 * Index of the page the indicator is on. onPageScrolled updates it, initViews resets it to 0,
	 * and getChildJcnListView uses it to pick the list that receives forwarded drags.
	 */
	private int currIndex=0;
	/**
	 * mLinearBarLen is the indicator width and equals one tab slot, so setBottomLineLayoutParams
	 * places the indicator at currIndex times this value.
	 */
	private int mScrollY=0,mLinearBarLen;
	private int mWindowsHeight,mStatusHeight,mTopBarHeight,mPagerHeight,mLinearBarHeight;
	/**
	 * Subtracted from the window height in setViewPagerHeight. It is public and never assigned in
	 * this class, so it stays 0 unless set from outside.
	 */
	public int mButtomHeight;
	private VScrollLayout mVScrollLayout=null;
	private View mViewOut;
	private Button btnTabTJ,btnTabZB,btnTabNew,btnTabTJ_1,btnTabZB_1,btnTabNew_1;
	private LinearLayout myTableout;
	private RelativeLayout mRelUnLogin;
	/**
	 * mPager holds the post lists, and mViewPager holds the two shortcut pages.
	 */
	private ViewPager mPager,mViewPager;//滑动页卡
	/**
	 * The order matches the tab buttons: index 0 is latest, then recommended (only when logged
	 * in), then nearby.
	 */
	public ArrayList<JFmentBase> fragmentsList;//Tab页面列表
	private AptPostFragmentPager aptFragmentPager;
	/**
	 * nfragment is the recommended list added on login; nfragment1 and nfragment2 are the latest
	 * and nearby lists created in InitViewPager.
	 */
	private JFmentPostList nfragment,nfragment1,nfragment2;
	private ProptPostRec nPropt0,nPropt1,nPropt2;
	protected String mLatModified;
	private Resources resources;
	/**
	 * Last positionOffsetPixels seen by onPageScrolled. It is reset to 0 when a drag starts or the
	 * page index changes, and the indicator moves by the difference from this value.
	 */
	private int mPagerLastScroll_X =0;
	/**
	 * The two inflated shortcut pages, served by index from the anonymous adapter in
	 * initViewPager.
	 */
	ArrayList<View>viewContainter=new ArrayList<View>();
	/**
	 * Direction the indicator is moving: right adds to its left margin, and left subtracts from
	 * it.
	 */
	private int mPagerMovedDirection=0;//0：left;1:right
	private final int PAGER_MOVED_TO_LEFT=0;
	private final int PAGER_MOVED_TO_RIGHT=1;
	/**
	 * Installed into mPager by reflection in onCreateView; MyOnClickListener changes its duration.
	 */
	FixedSpeedScroller mFSScroller;
	/**
	 * Set from outside through setActMain; exit and onActivityResult call it only when it is
	 * non-null.
	 */
	private ActMain mActMain=null;
	int nIndex=0;
	private LinearLayout jobs_applied_r, resume_be_read_r,jobs_cookiecan_r,invitation_r;
	private LinearLayout  linear_msg, linear_refresh,linear_open,linear_searcher;

	public JFmentHome(){
		super();
	}
	@Override
   	public View onCreateView(LayoutInflater inflater, ViewGroup container,
   			Bundle savedInstanceState) {
   		
		// Setup order matters here. InitTextView needs myTableout and mRelUnLogin found first,
		// InitViewPager needs mVScrollLayout so the lists can report to it, and InitWidth runs
		// after InitViewPager because the indicator width depends on the fragment count.
		mJFView = inflater.inflate(R.layout.jfm_home, container,false);
		TAG_TITLE=TAG;
		mVScrollLayout=(VScrollLayout)mJFView.findViewById(R.id.vscroll_jfhome);
		mVScrollLayout.setListener(this);
		mLinearBar=(LinearLayout)mJFView.findViewById(R.id.linear_tab);
		mLinearBar_1=(LinearLayout)mJFView.findViewById(R.id.linear_tab_1);
		// 0xE6 is 230 of 255, which leaves the overlay bar's background about 90 percent opaque.
		mLinearBar_1.getBackground().setAlpha(0xE6);

		resources=getResources();
		myTableout=(LinearLayout)mJFView.findViewById(R.id.head_UserSituation_tableLayout);
		mRelUnLogin=(RelativeLayout)mJFView.findViewById(R.id.rel_home_unlogin);

		InitTextView();
		// The latest tab, at index 0, starts highlighted to match the page that is shown first.
		btnTabNew.setTextColor(resources.getColor(R.color.common_oringe));
		btnTabNew_1.setTextColor(resources.getColor(R.color.common_oringe));
		InitViewPager(mJFView,inflater);
		InitWidth();

		
		// Request code 6 is shared by the register and login launches, and onActivityResult acts
		// only on that code.
		mJFView.findViewById(R.id.btn_home_reg).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
                Intent nIntent=new Intent();
                nIntent.setClass(getActivity(), ActLogin.class);
                nIntent.putExtra("regist", "regist");
			   	startActivityForResult(nIntent,6);
			}
		});

		mJFView.findViewById(R.id.btn_home_login).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the login screen only when no user is signed in; otherwise the tap does
				// nothing.
				if (ActBase.getVoUserInfo()==null||!ActBase.getVoUserInfo().mLogin){
					Intent nIntent=new Intent();
					nIntent.setClass(getActivity(), ActLogin.class);
					startActivityForResult(nIntent,6);
				}
			}
		});

		// Both refresh icons, one per tab bar copy, refresh whichever list page is current.
		mJFView.findViewById(R.id.img_tab_refresh_1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				refreshPostList();
			}
		});

		mJFView.findViewById(R.id.img_tab_refresh_2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				refreshPostList();
			}
		});

		// replace the ViewPager's scroller so page switches use a fixed duration
		try{
		    // If the lookup or the set throws, the stack trace is printed and the pager keeps its
		    // own scroller.
		    Field mField=ViewPager.class.getDeclaredField("mScroller");
		    mField.setAccessible(true);
		    mFSScroller=new FixedSpeedScroller(mPager.getContext(), new AccelerateInterpolator());
		    mField.set(mPager, mFSScroller);
		}catch(Exception e){
		    e.printStackTrace();
		}
		// Sized here once, and again after initViews posts message 1999, because the height is
		// read from the decor view's measured height.
		setViewPagerHeight();
		// Created before initViews so that its delayed runnable and the photo thread have a
		// handler to post to.
		mHandler =new Handler(){

			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				    case 1999:
				    	setViewPagerHeight();
				    	break;
				    case 4010:
				    	initViews();
				    	break;
					default:
					break;
				}

			}
		};

		mJFView.findViewById(R.id.img_per_logo).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				if(ActBase.getVoUserInfo()==null||!ActBase.getVoUserInfo().mLogin){
					Intent nIntent=new Intent();
					nIntent.setClass(getActivity(), ActLogin.class);
					StatService.onEvent(getActivity(),BaiduLabel.LOGIN_FROM_HOMEPAGE,"登录界面");
					startActivityForResult(nIntent,6);
				}
				
			}
		});

		// Applies the login-dependent layout; user data and the photo are fetched only when logged
		// in.
		initViews();
        
        // Builds the shortcut pager last; it does not depend on the post pager.
        initViewPager();

   		return mJFView;

   	}

	/**
	 * Casts the entry at the pager's current item to JFmentPostList and tells it to reload its
	 * posts.
	 */
	private void refreshPostList() {

		JFmentPostList list = (JFmentPostList) fragmentsList.get(mPager.getCurrentItem());
		list.refreshPosts();

	}

	private void initViewPager() {

		mViewPager = (ViewPager) mJFView.findViewById(R.id.vp_table);
		// Inflated without a parent so that the adapter can add and remove them itself in
		// instantiateItem and destroyItem.
		View view1 = LayoutInflater.from(getActBase()).inflate(R.layout.vp_item, null);
		View view2 = LayoutInflater.from(getActBase()).inflate(R.layout.vp_item, null);
		viewContainter.add(view1);
		viewContainter.add(view2);

		mViewPager.setAdapter(new PagerAdapter()
		{

			@Override
			public int getCount()
			{
				return viewContainter.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object)
			{
				((ViewPager) container).removeView(viewContainter.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position)
			{
				((ViewPager) container).addView(viewContainter.get(position));
				return viewContainter.get(position);
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1)
			{
				// The page object returned by instantiateItem is the view itself, so identity is
				// the match test.
				return arg0 == arg1;
			}

			@Override
			public int getItemPosition(Object object)
			{
				return super.getItemPosition(object);
			}

			//此方法用来显示tab上的名字  
			@Override
			public CharSequence getPageTitle(int position)
			{
				// Pages have no titles; the dot indicators updated in onPageSelected show the
				// position instead.
				return "";
			}
		});

         mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			 @Override
			 public void onPageSelected(int position) {

				 ImageView image0 = (ImageView) mJFView.findViewById(R.id.img_index_0);
				 ImageView image1 = (ImageView) mJFView.findViewById(R.id.img_index_1);

				 // Two dots: img_point_0 marks the current page and img_point_1 the other one.
				 if(position==0){

				 	image0.setBackgroundResource(R.drawable.img_point_0);
				 	image1.setBackgroundResource(R.drawable.img_point_1);

				 }else{

					 image1.setBackgroundResource(R.drawable.img_point_0);
					 image0.setBackgroundResource(R.drawable.img_point_1);
				 }

			 }

			 @Override
			 public void onPageScrolled(int arg0, float arg1, int arg2) {}

			 @Override
			 public void onPageScrollStateChanged(int arg0) {}
		 });

		// Each shortcut page has four slots, addressed by these three parallel id arrays.
		int[] img_ids={R.id.img_vp_item_0,R.id.img_vp_item_1,R.id.img_vp_item_2,R.id.img_vp_item_3};
		int[] tv_ids={R.id.tv_vp_item_0,R.id.tv_vp_item_1,R.id.tv_vp_item_2,R.id.tv_vp_item_3};
		int[] linear_ids={R.id.vp_item_linear_0,R.id.vp_item_linear_1,R.id.vp_item_linear_2,R.id.vp_item_linear_3};

		// Eight titles and eight images in slot order: entries 0 to 3 fill the first page and
		// entries 4 to 7 the second.
		String [] titles={"面试邀请","简历被看","应聘记录","职位收藏","我的消息","刷新简历","公开设置","搜索器"};
		int[] imgs={R.drawable.vp_invate,R.drawable.vp_resume_checked,R.drawable.vp_yp,R.drawable.vp_collect,R.drawable.vp_msg,
				R.drawable.vp_refresh,R.drawable.vp_open_set,R.drawable.vp_searcher};

		// count runs on across both loops, so the second page starts at entry 4; for example, slot
		// 0 of view2 gets titles[4] and imgs[4].
		int count=0;

		for (int i=0;i<img_ids.length;i++){

			TextView title=(TextView) view1.findViewById(tv_ids[i]);
			ImageView img=(ImageView)view1.findViewById(img_ids[i]);
			title.setText(titles[count]);
			img.setBackgroundResource(imgs[count]);
			count++;
		}

		for (int i=0;i<img_ids.length;i++){

			TextView title=(TextView) view2.findViewById(tv_ids[i]);
			ImageView img=(ImageView)view2.findViewById(img_ids[i]);
			title.setText(titles[count]);
			img.setBackgroundResource(imgs[count]);
			count++;
		}

		// Reset to reuse the same slot ids, since both pages use the vp_item layout. The field
		// order here must follow the title order; for example, slot 1 of view1 is the resume-read
		// entry.
		count=0;

		invitation_r = (LinearLayout) view1.findViewById(linear_ids[count++]);
		resume_be_read_r = (LinearLayout) view1.findViewById(linear_ids[count++]);
		jobs_applied_r = (LinearLayout) view1.findViewById(linear_ids[count++]);
		jobs_cookiecan_r = (LinearLayout) view1.findViewById(linear_ids[count++]);

		count=0;

		linear_msg=(LinearLayout)view2.findViewById(linear_ids[count++]);
		linear_refresh=(LinearLayout)view2.findViewById(linear_ids[count++]);
		linear_open=(LinearLayout)view2.findViewById(linear_ids[count++]);
		linear_searcher=(LinearLayout)view2.findViewById(linear_ids[count++]);

		invitation_r.setOnClickListener(simplylistener);
		jobs_applied_r.setOnClickListener(simplylistener);
		resume_be_read_r.setOnClickListener(simplylistener);
		jobs_cookiecan_r.setOnClickListener(simplylistener);

		linear_msg.setOnClickListener(simplylistener);
		linear_refresh.setOnClickListener(simplylistener);
		linear_open.setOnClickListener(simplylistener);
		linear_searcher.setOnClickListener(simplylistener);
	}

	/**
	 * Dispatches by comparing the clicked view with the eight slot containers found in
	 * initViewPager. Each branch opens ActRecord with a row layout and title, or opens a settings
	 * screen, under its own request code.
	 */
	View.OnClickListener simplylistener = new View.OnClickListener() {

		public void onClick(View simplyview) {

			if (simplyview == invitation_r) {

				Intent nIntent1 = new Intent();
				nIntent1.setClass(getActivity(), ActRecord.class);
				nIntent1.putExtra("layout_id", R.layout.lt_record_invite_item);
				nIntent1.putExtra("title", "邀请面试");
				startActivityForResult(nIntent1, 1002);
				StatService.onEvent(getActivity(), BaiduLabel.PERSON_CHECK_INTERVIEW, "邀请面试记录");

			} else if (simplyview == resume_be_read_r) {

				Intent nIntent2 = new Intent();
				nIntent2.setClass(getActivity(), ActRecord.class);
				nIntent2.putExtra("layout_id", R.layout.lt_resume_check_item);
				nIntent2.putExtra("title", "简历被查看");
				startActivityForResult(nIntent2, 1003);
				StatService.onEvent(getActivity(), BaiduLabel.PERSON_RUSUME_CHECKED, "简历被查看记录");

			} else if (simplyview == jobs_applied_r) {

				Intent nIntent = new Intent();
				nIntent.setClass(getActivity(), ActRecord.class);
				nIntent.putExtra("layout_id", R.layout.lt_record_apply_item);
				nIntent.putExtra("title", "应聘记录");
				startActivityForResult(nIntent, 1001);
				StatService.onEvent(getActivity(), BaiduLabel.PERSON_CHECK_APPLY_HISTORY, "应聘记录");

			} else if (simplyview == jobs_cookiecan_r) {

				// The statistics event is logged on every tap, but the favorites screen opens only
				// for a signed-in user.
				StatService.onEvent(getActBase(),BaiduLabel.PERSON_CHECK_FAVORITE_JOBS,"职位收藏记录");
				if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mLogin) {

					Intent nIntent2 = new Intent();
					nIntent2.setClass(getActivity(), ActRecord.class);
					nIntent2.putExtra("layout_id", R.layout.lt_post_col_item);
					nIntent2.putExtra("title", "职位收藏");
					startActivityForResult(nIntent2, 1005);
					
				}

			} else if (simplyview == linear_msg) {

				Intent nIntent1 = new Intent();
				nIntent1.setClass(getActivity(), ActRecord.class);
				nIntent1.putExtra("layout_id", R.layout.lt__message_item);
				nIntent1.putExtra("title", "我的消息");
				// Request codes are reused here (1001 also for applications, 1002 for several
				// entries); onActivityResult in this class acts on none of them.
				startActivityForResult(nIntent1, 1001);
			
			} else if (simplyview == linear_refresh) {

				Intent nIntent1 = new Intent();
				nIntent1.setClass(getActivity(), ActRefreshBasicInfo.class);
				startActivityForResult(nIntent1, 1002);
				
			} else if (simplyview == linear_searcher) {

				Intent nIntent1 = new Intent();
				nIntent1.setClass(getActivity(), ActRecord.class);
				nIntent1.putExtra("layout_id", R.layout.lt_persearcher_item);
				nIntent1.putExtra("title", "搜索器");
				startActivityForResult(nIntent1, 1002);
			
			} else if (simplyview == linear_open) {

				Intent nIntent = new Intent();
				nIntent.setClass(getActivity(), ActSecurity.class);
				startActivityForResult(nIntent, 1009);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();

		MyCoreApplication mapp=(MyCoreApplication)getActBase().getApplication();

		// When either application flag is set, user info is requested once and both flags are
		// cleared, so a later resume does not request again unless something sets them anew.
		if(mapp!=null&&(mapp.cookieTsneededreflash||mapp.applyTneededreflash)){

			requestUserInfo();
			mapp.cookieTsneededreflash=false;
			mapp.applyTneededreflash=false;
		}

		// The profile photo is reloaded on every resume, whether or not a request was sent.
		loadPerPhoto();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	/**
	 * 退出登陆
	 */
	public void exit(){

		// A fresh VoUserInfo replaces the old object, and mLogin is forced false before initViews
		// reads it.
		ActBase.setVoUserInfo(new VoUserInfo());
		ActBase.getVoUserInfo().mLogin=false;
		initViews();
		if(mViewOut!=null){
			mViewOut.setVisibility(View.GONE);
		}

		if(mActMain!=null){

			mActMain.clearFragment();
		}

		StatService.onEvent(getActivity(),BaiduLabel.PERSON_LOGOUT,"注销");
		// Message 4010 runs initViews again through the handler, after the direct call above.
		getMHandler().sendEmptyMessage(4010);
	}

	/**
	 * Re-reads the login state. It fetches the photo and user info when logged in and rebuilds the
	 * pages and tabs. After 500 ms it returns to page 0, resets both indicators and posts 1999 so
	 * the pager height is recomputed.
	 */
	private void initViews()
	{

		if (ActBase.getVoUserInfo()!=null&&ActBase.getVoUserInfo().mLogin){
			downloadPerImg();
			requestUserInfo();
		}

		doneAfterStatusChanged();
		new Handler().postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
                currIndex=0;
				mPager.setCurrentItem(currIndex, true);
				moveImageViewToOrigen(ivBottomLine);
				moveImageViewToOrigen(ivBottomLine_1);
				getMHandler().sendEmptyMessage(1999);
			}
		}, 500);
	}

    public void loadPerPhoto(){

    	 if(mJFView!=null){

    	 ImageView nImgPerLog=(ImageView)mJFView.findViewById(R.id.img_per_logo);
		 Bitmap nImg=null;

    	// Source order: first the local photo path, then mPhotoPath joined with mPhotoName, each
    	// only for a signed-in user. A missing path or a failed decode falls back to the bundled
    	// default head.
    	if (ActMain.getVoUserInfo()!=null&&ActMain.getVoUserInfo().mLocPhotoPath!=null&&ActMain.getVoUserInfo().mLogin){
			nImg=BitmapFactory.decodeFile(ActMain.getVoUserInfo().mLocPhotoPath);
			
    	}else if (ActMain.getVoUserInfo()!=null&&ActMain.getVoUserInfo().mPhotoPath!=null&&ActMain.getVoUserInfo().mLogin){

              nImg=BitmapFactory.decodeFile(ActMain.getVoUserInfo().mPhotoPath+"/"+ActMain.getVoUserInfo().mPhotoName);

    	}

		 if (nImg == null) {

			 nImg = BitmapFactory.decodeResource(getResources(), R.drawable.home_default_head);
		 }

		 // ComUtil.toRoundBitmap is applied to whichever bitmap was chosen, including the default
		 // one.
		 nImg = ComUtil.toRoundBitmap(nImg);
		 nImgPerLog.setImageBitmap(nImg);
	  }
    }
    
    private void initUserPhotoInfo(){

    	ActBase.initPhotoName();
    }

	/**
	 * Shifts the view by aMoveX pixels from its current left margin, and a negative value moves it
	 * left. The view's layout params must be MarginLayoutParams.
	 */
	private void moveImageViewToX(View nView,int aMoveX)
	{
		ViewGroup.MarginLayoutParams nParams=(ViewGroup.MarginLayoutParams) nView.getLayoutParams();
		nParams.leftMargin+=aMoveX;
		nView.setLayoutParams(nParams);
	}
	
	/**
	 * Puts the indicator back at the first tab slot.
	 */
	private void moveImageViewToOrigen(View nView)
	{
		ViewGroup.MarginLayoutParams nParams=(ViewGroup.MarginLayoutParams) nView.getLayoutParams();
		nParams.leftMargin=0;
		nView.setLayoutParams(nParams);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}
	
    /**
     * Finds the six tab buttons and binds page indices by login state. Logged in, it maps latest,
     * recommended and nearby to 0, 1 and 2; otherwise latest maps to 0 and nearby to 1, and a
     * signed-out user's recommended buttons are hidden. Visibility is left unchanged when there is
     * no user info object. doneAfterStatusChanged calls this again, so the listeners are replaced
     * each time.
     */
    private void InitTextView(){

    	View nView=mJFView;
		
		btnTabTJ = (Button)nView.findViewById(R.id.btn_jh_tab_tuijian);
		btnTabTJ_1=(Button)nView.findViewById(R.id.btn_jh_tab_tuijian_1);
		btnTabZB = (Button)nView.findViewById(R.id.btn_jh_tab_zhoubian);
		btnTabZB_1=(Button)nView.findViewById(R.id.btn_jh_tab_zhoubian_1);
		btnTabNew = (Button)nView.findViewById(R.id.btn_jh_tab_new);
		btnTabNew_1=(Button)nView.findViewById(R.id.btn_jh_tab_new_1);
		
		if(ActBase.getVoUserInfo()!=null&&ActBase.getVoUserInfo().mLogin){

			btnTabNew.setOnClickListener(new MyOnClickListener(0));
			btnTabTJ.setOnClickListener(new MyOnClickListener(1));
			btnTabZB.setOnClickListener(new MyOnClickListener(2));

			btnTabNew_1.setOnClickListener(new MyOnClickListener(0));
			btnTabTJ_1.setOnClickListener(new MyOnClickListener(1));
			btnTabZB_1.setOnClickListener(new MyOnClickListener(2));
			
		}else{
			
			btnTabNew.setOnClickListener(new MyOnClickListener(0));
			btnTabZB.setOnClickListener(new MyOnClickListener(1));

			btnTabNew_1.setOnClickListener(new MyOnClickListener(0));
			btnTabZB_1.setOnClickListener(new MyOnClickListener(1));
		}

		if (ActBase.getVoUserInfo()!=null) {

			if (ActBase.getVoUserInfo().mLogin){

				myTableout.setVisibility(View.VISIBLE);
				mRelUnLogin.setVisibility(View.GONE);
                btnTabTJ.setVisibility(View.VISIBLE);
    			btnTabTJ_1.setVisibility(View.VISIBLE);

			}else{

				btnTabTJ_1.setVisibility(View.GONE);
				btnTabTJ.setVisibility(View.GONE);
				myTableout.setVisibility(View.GONE);
				mRelUnLogin.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Creates the latest and nearby lists, each reporting its list scrolling to mVScrollLayout;
	 * the adapter is attached later, in doneAfterStatusChanged.
	 */
	private void InitViewPager(View nView,LayoutInflater mInflater)
	{
		mPager=(ViewPager) nView.findViewById(R.id.vp_jh);

		fragmentsList=new ArrayList<JFmentBase>();

		nfragment1=new JFmentPostList();
		nfragment1.setJcnListViewListener(mVScrollLayout);
		nfragment1.setPropt(getLatestPosPorpt());
		nfragment2=new JFmentPostList();
		nfragment2.setJcnListViewListener(mVScrollLayout);
		nfragment2.setPropt(getNearByPorpt());

		fragmentsList.add(nfragment1);
		fragmentsList.add(nfragment2);
		
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());

		mPager.setCurrentItem(1);
		mPager.setCurrentItem(0);
	}
	
	@SuppressLint("NewApi")
	public void InitWidth()
	{
		// Splits the screen width into the fragment count plus one slots and gives both indicators
		// that width. For example, a 1080 px screen with two lists gives 1080/3 = 360 px, and with
		// three lists 1080/4 = 270 px.
		View nView=mJFView;
		ivBottomLine = nView.findViewById(R.id.iv_bottom_line);
		ivBottomLine_1=nView.findViewById(R.id.iv_bottom_line_1);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		int nLen=screenW;
		if (fragmentsList!=null)
		{
			nLen=screenW/(fragmentsList.size()+1);
		}
		
		ViewGroup.LayoutParams nParams=ivBottomLine.getLayoutParams();
		nParams.width=nLen;
		ivBottomLine.setLayoutParams(nParams);
		
		nParams=ivBottomLine_1.getLayoutParams();
		nParams.width=nLen;
		ivBottomLine_1.setLayoutParams(nParams);

		mLinearBarLen=nLen;
	}
	
	/**
	 * Runs on a background thread. After a 90 ms pause it prepares the photo name, then downloads
	 * the photo only when the name, path and URL are all set and the directory exists or was
	 * created. The stored value for that name in the "Last-Modified" preferences file is passed in
	 * a StringBuilder, and after a successful call the builder's content is saved back under the
	 * same key. On any exception it sends 1004 and keeps the exception message in mLatModified.
	 */
	private void downloadPerImg(){
		
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Thread.sleep(90);
					VoUserInfo nVo=ActMain.getVoUserInfo();
					initUserPhotoInfo();
					mHandler.sendEmptyMessage(1000);//用于刷新图片

					if(nVo!=null&&nVo.mPhotoName!=null&&nVo.mPhotoPath!=null&&nVo.mPhotoUrl!=null&&ComUtil.MakeDirs(nVo.mPhotoPath)){
					
						SharedPreferences preferences = getActivity().getSharedPreferences( "Last-Modified", Context.MODE_PRIVATE);
						mLatModified = preferences.getString( nVo.mPhotoName, "");
			     		NetDownFile mDf=new NetDownFile();
			     		StringBuilder nSLatModified=new StringBuilder(mLatModified);

		     		if (mDf.sendHttpGet(ClientInfo.isCmwapNet, nVo.mPhotoUrl,nVo.mPhotoName,nSLatModified, nVo.mPhotoPath, getActivity()))
			     	{
				         SharedPreferences.Editor editor = preferences.edit();
				         editor.putString(nVo.mPhotoName, nSLatModified.toString());
				         editor.commit();
		             }
	                     mLatModified=nSLatModified.toString();
					}
		     	mHandler.sendEmptyMessage(1000);//用于刷新图片
				}
				catch (Exception e)
				{
					e.printStackTrace();
					mHandler.sendEmptyMessage(1004);
					mLatModified=e.getMessage();
				}
			}
		}).start();
	}
	
	/**
	 * Resets all six tab buttons to the normal colour before one pair is highlighted.
	 */
	private void initTabTextColor(){

			btnTabZB.setTextColor(resources.getColor(R.color.txt_tab));
			btnTabZB_1.setTextColor(resources.getColor(R.color.txt_tab));
			btnTabNew.setTextColor(resources.getColor(R.color.txt_tab));
			btnTabNew_1.setTextColor(resources.getColor(R.color.txt_tab));
			btnTabTJ.setTextColor(resources.getColor(R.color.txt_tab));
			btnTabTJ_1.setTextColor(resources.getColor(R.color.txt_tab));
	}
	
	/**
	 * Snaps both indicators to the exact slot for currIndex, which clears any drift from the
	 * integer steps in onPageScrolled; for example, currIndex 2 with 270 px slots gives a left
	 * margin of 540.
	 */
	public void setBottomLineLayoutParams()
	{
		ViewGroup.MarginLayoutParams nParams=(ViewGroup.MarginLayoutParams) ivBottomLine.getLayoutParams();
        nParams.leftMargin=currIndex*mLinearBarLen;
		ivBottomLine.setLayoutParams(nParams);
		
		ViewGroup.MarginLayoutParams nParams1=(ViewGroup.MarginLayoutParams) ivBottomLine_1.getLayoutParams();
		nParams1.leftMargin=currIndex*mLinearBarLen;
		ivBottomLine_1.setLayoutParams(nParams1);
	}
	/*
	 * 设置viewpage 的高度
	 */
	public void setViewPagerHeight()
	{
		// The pager height is the decor view's measured height minus the status bar, the top bar
		// and mButtomHeight; for example, 1920 − 75 − 144 − 0 = 1701 px. Nothing happens when the
		// fragment has no activity.
		if(getActivity()!=null){

			mWindowsHeight=ComUtil.getDisplayHeight(getActivity());
	    	mStatusHeight=ComUtil.getBarStatusHeight(getActivity());
	    	mTopBarHeight=resources.getDimensionPixelSize(R.dimen.top_bar_height);
	    	mLinearBarHeight=resources.getDimensionPixelSize(R.dimen.linear_bar_height_1);

	    	int realheigth = getActivity().getWindow().getDecorView().getMeasuredHeight();

			mPagerHeight = realheigth- mStatusHeight- mTopBarHeight- mButtomHeight;

			ViewGroup.LayoutParams nParams=mPager.getLayoutParams();
	    	nParams.height=mPagerHeight;
	    	mPager.setLayoutParams(nParams);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}

	public int getScrollY()
	{
		return mScrollY;
	}
	

	public void setScrollY(int mScrollY)
	{
		this.mScrollY = mScrollY;
	}
	/**
	 * Switches bars only in the direction of the scroll. As the scroll value grows to or past the
	 * head height, the overlay bar shows; as it shrinks below that height, the in-layout bar
	 * returns. With a 400 px head, going from 390 to 410 shows the overlay and going from 410 to
	 * 380 hides it; other changes leave the bars as they are.
	 */
	@Override
	public void afterScrollChanged(int aScrolled_Y, int aOldScrolled_Y)
	{
		View nView=mJFView.findViewById(R.id.jfm_head);
		int aMaxScroll_Y_0=nView.getHeight();
		
		if (aScrolled_Y>aOldScrolled_Y && aScrolled_Y>=aMaxScroll_Y_0)
		{
			mLinearBar.setVisibility(View.INVISIBLE);
			mLinearBar_1.setVisibility(View.VISIBLE);
		}
		else if(aScrolled_Y<aOldScrolled_Y && aScrolled_Y<aMaxScroll_Y_0)
		{
			mLinearBar.setVisibility(View.VISIBLE);
			mLinearBar_1.setVisibility(View.INVISIBLE);
		}
	}


	/**
	 * Clamps a negative move so the layout never scrolls above 0: with 30 px already scrolled, a
	 * move of −50 becomes −30, and every other move passes unchanged.
	 */
	@Override
	public int getToScroll_Y(int aMoveY, int aScrolled_Y)
	{
		if (aMoveY<=0 && aMoveY+aScrolled_Y<=0)
		{
			return aScrolled_Y*-1;
		}
		return aMoveY;
	}

	/**
	 * For a positive move, the child list gets the event only once the head and the tab bar are
	 * fully scrolled past. For a negative move, it gets the event only while the list's first item
	 * is not fully shown. A zero move never goes to the child.
	 */
	@Override
	public boolean isSendEventToChild(int aMoveY, int aScroll_Y)
	{

		JcnListView nLv=getChildJcnListView();
		View nView=mJFView.findViewById(R.id.jfm_head);
		int aMaxScroll_Y=nView.getHeight()+mLinearBar.getHeight();
		if (aMoveY>0)
		{
			return aScroll_Y>=aMaxScroll_Y;
		}
		else if (aMoveY<0)
		{
			return nLv!=null?!nLv.firstItemIsFullShowed():false;
		}
		return false;
	}


	/**
	 * Passes the move to the current list's smoothScrollBy with a duration argument of 1, and
	 * always reports the move as consumed.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean updateChildView(int aMoveY)
	{
		JcnListView nLv=getChildJcnListView();
		nLv.smoothScrollBy(aMoveY,1);
		return true;
	}
	
	/**
	 * Uses currIndex rather than mPager.getCurrentItem(), so it follows the page last reported by
	 * onPageScrolled.
	 */
	private JcnListView getChildJcnListView()
	{
		return ((JFmentPostList)fragmentsList.get(currIndex)).getListView();
	}


	/**
	 * Intercepts only while the current list's first item is fully shown, and returns false when
	 * there is no list.
	 */
	@Override
	public boolean isInterceptTouchEvent(MotionEvent aEvent) {
		JcnListView nLv=getChildJcnListView();
		return nLv!=null?nLv.firstItemIsFullShowed():false;
	}

	/**
	 * Acts only on a successful return from the login or register screen (code 6). For a signed-in
	 * user it sends a ProptUserInfo request with the session id and fetches the photo again, then
	 * asks ActMain, if set, to update its head view.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode== Activity.RESULT_OK&&requestCode==6){

		    if(ActBase.getVoUserInfo()!=null&&ActBase.getVoUserInfo().mLogin){

				ProptUserInfo nPropt=new ProptUserInfo();
			    nPropt.setVo(ActBase.getVoUserInfo());
			    nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
				doNetWork(ClientInfo.isCmwapNet, this, nPropt);
				downloadPerImg();
			}

			if(mActMain!=null){

				mActMain.updateHeadView();
			}
		}

	}
	public View getViewOut() {
		return mViewOut;
	}

	public void setViewOut(View mImgOut) {
		this.mViewOut = mImgOut;
	}

	/**
	 * Keeps only the reply to requestUserInfo (id 10049), and only when the base class reports
	 * response data; other replies are ignored here.
	 */
	@Override
	public void onPostExecute(NetDataSet result){
		
		if (mNetProcess.getResponseData()&& mNetProcess.getPropt().getPROPT_ID()==10049){

			mVo=(VoAppData)mNetProcess.getPropt().getVoBase();
		}
	}

	@Override
	public void onPreUpdateUI() {
	}

	@Override
	public void onUpdateUI(Object aObj) {

	}

	/**
	 * Clears the shared menu state first, then shows the search head and hides the new-item mark
	 * for this page.
	 */
	@Override
	public void initMenuLeft(View aView) {

		clearAllMenuStatus(aView);
		aView.findViewById(R.id.linear_head_search).setVisibility(View.VISIBLE);
		aView.findViewById(R.id.img_new_mark).setVisibility(View.GONE);
	}

 
	public ActMain getActMain() {
		return mActMain;
	}

	public void setActMain(ActMain mActMain) {
		this.mActMain = mActMain;
	}

	public Handler getMHandler() {
		return mHandler;
	}
	/**
	 * Rebuilds the post pages for the current login state. When logged in with two lists, a fresh
	 * recommended list is inserted at index 1, giving latest, recommended, nearby; when logged out
	 * with three lists, that recommended list is removed. The null checks act only if the latest
	 * or nearby list was never created. A new adapter is then built over the list, page 0 is
	 * selected, and the tab listeners and indicator width are recomputed for the new count.
	 */
	public void doneAfterStatusChanged(){

		initTabTextColor();
		moveImageViewToOrigen(ivBottomLine);
		moveImageViewToOrigen(ivBottomLine_1);

		btnTabNew.setTextColor(resources.getColor(R.color.common_oringe));
		btnTabNew_1.setTextColor(resources.getColor(R.color.common_oringe));

		if (ActBase.getVoUserInfo()!=null){


			if (ActBase.getVoUserInfo().mLogin){
				if(fragmentsList.size()==2){
					if (nfragment1== null) {
						nfragment1 = new JFmentPostList();
						nfragment1.setPropt(getLatestPosPorpt());
						nfragment1.setJcnListViewListener(mVScrollLayout);
						fragmentsList.add(nfragment1);
					}

					if (nfragment2 == null) {
						nfragment2 = new JFmentPostList();
						nfragment2.setPropt(getNearByPorpt());
						nfragment2.setJcnListViewListener(mVScrollLayout);
						fragmentsList.add(nfragment2);
					}

					nfragment = new JFmentPostList();
					nfragment.setPropt(getRecPorpt());
					nfragment.setJcnListViewListener(mVScrollLayout);
					fragmentsList.add(1,nfragment);
				}

			} else {

				if(fragmentsList.size()==3){
					fragmentsList.remove(nfragment);
					if (nfragment1 == null) {
						nfragment1 = new JFmentPostList();
						nfragment1.setJcnListViewListener(mVScrollLayout);
						nfragment1.setPropt(getNearByPorpt());
						fragmentsList.add(nfragment1);
					}

					if (nfragment2 == null) {
						nfragment2 = new JFmentPostList();
						nfragment2.setJcnListViewListener(mVScrollLayout);
						nfragment2.setPropt(getNearByPorpt());
						fragmentsList.add(nfragment2);
					}
				}

			}
		}

		aptFragmentPager=new AptPostFragmentPager(getActivity().getSupportFragmentManager(),fragmentsList);
		mPager.setAdapter(aptFragmentPager);
		aptFragmentPager.notifyDataSetChanged();
		mPager.setCurrentItem(0);

		InitTextView();
		InitWidth();
	}

	/**
	 * Sends a ProptCanData request with id 10049 and the session id, and onPostExecute picks up
	 * the reply. Nothing is sent when there is no user info object.
	 */
	public void  requestUserInfo(){

        if(ActBase.getVoUserInfo()!=null){

        	ProptCanData nPropt=new ProptCanData();
			nPropt.setPROPT_ID(10049);
			nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
			doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		}
	}


	/**
	 * Tab button handler: jumps smoothly to its fixed page index, then sets the scroller duration
	 * to 100 ms. mDuration is read when startScroll runs, so the new value governs scrolls started
	 * after it is set, whether by tap or by swipe.
	 */
	public class MyOnClickListener implements View.OnClickListener
	{
		private int index=0;
		public MyOnClickListener(int i)
		{
			index=i;
		}
		public void onClick(View v)
		{
			mPager.setCurrentItem(index,true);
			mFSScroller.setmDuration(100);
		}
	};
	
	
	/**
	 * Keeps the tab colours and the underline in step with mPager.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageSelected(int position)
		{
			// Colours are reset, then the pair for the selected page is highlighted using the
			// index mapping for the current login state: page 1 is recommended when logged in and
			// nearby when logged out.
			initTabTextColor();

            if(ActBase.getVoUserInfo()!=null&&ActBase.getVoUserInfo().mLogin){

			switch (position)
			{
			case 0:
				btnTabNew.setTextColor(resources.getColor(R.color.common_oringe));
				btnTabNew_1.setTextColor(resources.getColor(R.color.common_oringe));
				break;
			case 1:
				btnTabTJ.setTextColor(resources.getColor(R.color.common_oringe));
				btnTabTJ_1.setTextColor(resources.getColor(R.color.common_oringe));
	
			
				break;
			case 2:
				btnTabZB.setTextColor(resources.getColor(R.color.common_oringe));
				btnTabZB_1.setTextColor(resources.getColor(R.color.common_oringe));
			
				break;
			default:
				break;
			}

            }else {

            switch (position) {

            case 0:
            	btnTabNew.setTextColor(resources.getColor(R.color.common_oringe));
				btnTabNew_1.setTextColor(resources.getColor(R.color.common_oringe));

                break;
            case 1:
            	btnTabZB.setTextColor(resources.getColor(R.color.common_oringe));
				btnTabZB_1.setTextColor(resources.getColor(R.color.common_oringe));

                break;
            default:
                break;
               }
            }
		}
		/**
		 * Moves the indicator by the change in offset since the last callback, scaled from the
		 * screen width to the indicator width.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

			int nDeltaX;
			float f;
			int nMaxWidth=ComUtil.getDisplayWidth(getActivity());
			int add=0;

			// page changed: carry over the remaining offset of the previous page
			if (position!=currIndex)
			{
				 // Scrolling forward adds the part of the old page not yet reported (width minus
				 // last offset); going back adds the last offset itself. For example, on a 1080 px
				 // screen with a last offset of 1000, a forward change adds 80.
				 if (position>currIndex)
				 {
	
					 add =nMaxWidth-mPagerLastScroll_X;
				 }
				 else
				 {
			
					 add=mPagerLastScroll_X;
				 }                

				mPagerLastScroll_X=0;
				currIndex=position;
		    }

			// With no previous offset, the direction comes from whether the offset is nearer 0
			// (moving right) or nearer the full width (moving left, measured back from the width).
			// For example, an offset of 810 on 1080 px gives toLeft 270 < toRight 810, so the
			// direction is left, the base becomes 1080 and the delta is 270. Equal distances keep
			// the previous direction.
			if (mPagerLastScroll_X ==0)
			{
				int toLeft= Math.abs(mPager.getWidth()-positionOffsetPixels);
				int toRight=Math.abs(0-positionOffsetPixels);

				if (toLeft>toRight)
				{
					mPagerMovedDirection=PAGER_MOVED_TO_RIGHT;
				}
				else if (toLeft<toRight)
				{
					mPagerMovedDirection=PAGER_MOVED_TO_LEFT;
					mPagerLastScroll_X =nMaxWidth;
				}
			}
			else if (positionOffsetPixels> mPagerLastScroll_X)
			{
				mPagerMovedDirection=PAGER_MOVED_TO_RIGHT;
			}
			else if (positionOffsetPixels< mPagerLastScroll_X)
			{
				mPagerMovedDirection=PAGER_MOVED_TO_LEFT;
			}
			// For example, a delta of 270 on a 1080 px screen with a 360 px indicator moves it by
			// 270/1080 × 360 = 90 px, negated when moving left.
			nDeltaX= Math.abs(positionOffsetPixels- mPagerLastScroll_X)+add;
			
			f=((float)nDeltaX)/nMaxWidth;
			f*=ivBottomLine.getWidth();
			if(mPagerMovedDirection==PAGER_MOVED_TO_LEFT)
			{
				f*=-1;
			}

			moveImageViewToX(ivBottomLine,(int)f);
			moveImageViewToX(ivBottomLine_1,(int)f);

			mPagerLastScroll_X =positionOffsetPixels;
		}
		
		@Override
		public void onPageScrollStateChanged(int state)
		{
			switch (state)
			{
			// A new drag restarts offset tracking, and on idle the indicator snaps to its exact
			// slot.
			case ViewPager.SCROLL_STATE_DRAGGING:
				mPagerLastScroll_X=0;
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				setBottomLineLayoutParams();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Both startScroll overloads use mDuration, which is 150 ms until MyOnClickListener sets it to
	 * 100.
	 */
	public class FixedSpeedScroller extends Scroller {
		 
		private int mDuration = 150;//动画持续时间
		
		public FixedSpeedScroller(Context context) {
			super(context);
		}
	 
		public FixedSpeedScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}
	 

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,int duration) {
			// Ignore received duration, use fixed one instead
			super.startScroll(startX, startY, dx, dy, mDuration);
		}
	 
		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			  super.startScroll(startX, startY, dx, dy, mDuration);
		}
		
		public void setmDuration(int time){
			mDuration=time;
		}
		
		public int getmDuration(){
			return mDuration;
		}
	}
	
	/**
	 * Each of these builders creates a new request object, stores it in its field and returns it.
	 * The recommended and latest requests differ only in their action, and both carry the session
	 * id when user info exists.
	 */
	private ProptPostRec getRecPorpt()
	{
		nPropt0=new ProptPostRec(1,10);
		nPropt0.setAction("recommendPos4Person");
		nPropt0.setNearByPos(false);
		nPropt0.setNewSearch(true);
		nPropt0.setPackage("/position/recommend");
		if(ActBase.getVoUserInfo()!=null)
			nPropt0.setSessionId(ActBase.getVoUserInfo().mSessionId);
		return nPropt0;
	}
	
	private ProptPostRec getLatestPosPorpt()
	{
		nPropt1=new ProptPostRec(1,10);
		nPropt1.setAction("recommLatestPos4Person");
		nPropt1.setNearByPos(false);
		nPropt1.setNewSearch(true);
		nPropt1.setPackage("/position/recommend");
		if(ActBase.getVoUserInfo()!=null)
			nPropt1.setSessionId(ActBase.getVoUserInfo().mSessionId);
		return nPropt1;
	}
	
	/**
	 * The nearby request sets the nearby flag and carries no session id.
	 */
	private ProptPostRec getNearByPorpt()
	{
		nPropt2=new ProptPostRec(1,10);
		nPropt2.setAction("nearbyPos");
		nPropt2.setPackage("/position/recommend");
		nPropt2.setNearByPos(true);
		nPropt2.setNewSearch(true);
		return nPropt2;
	}
}
