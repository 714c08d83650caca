/*
 * Shows a paged list of job posts for one of three requests, chosen by the action on its
 * ProptPostRec: recommended, latest, or nearby. Loads go through doNetWork with this fragment as
 * callback, and onPostExecute appends each returned page to the AptPost adapter and ends the list
 * with a marker row. In nearby mode a location client pushes fixes into longitude/latitude, and
 * santaClausIsComing compares them with the last searched point to decide between no request, a
 * fresh search or the next page. onResume also asks for missing runtime permissions, and a
 * broadcast receiver marks posts as applied in the adapter.
 */
package com.syvaria.JFragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActMain;
import com.syvaria.activity.ActNearbySet;
import com.syvaria.activity.ActPostGroup;
import com.syvaria.activity.ActSearchResult;
import com.syvaria.adapter.AptPost;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostRec;
import com.syvaria.model.propt.ProptPostSearch;
import com.syvaria.model.vo.VoPost;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.view.JcnListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class JFmentPostList extends JFmentBase implements NetTaskCallBack, JcnListView.JcnPullRefreshListener,
		View.OnClickListener {

	/**
	 * Newest fix from the location listener; 0 means no fix has arrived yet, and a latitude of
	 * Double.MIN_VALUE means the fix failed.
	 */
	public double longitude = 0, latitude = 0;// loc now
	private final int INTERVAL_MIN = 10;// min
	private final double DISTANCE_MIN = 200;// m
	private String mAction = null;
	/**
	 * False until the first nearby search runs; before that, santaClausIsComing loads without
	 * checking how far the user has moved.
	 */
	private boolean hasforceInit = false;
	/**
	 * Set by doRefresh in nearby mode so the next fix can fetch another page, rather than be
	 * ignored, when the user has not moved far.
	 */
	private boolean mToNxtPage = false;

	/**
	 * Point of the last nearby search, used as the reference for the movement check.
	 */
	public double mCurLongitude = 0, mCurLatitude = 0;// loc last
	public final int POST_LIST_REFRESH = 1001;
	private JcnListView mListView;
	private AptPost mApt;
	private View mView;
	private View mFooterView;
	private ProptPostRec mPropt;
	private JcnListView.JcnListViewListener mListener;

	private final String TYPE = "TYPE";

	private View mViewNearBy;
	private TextView mTvNearby;
	private View mViewNearbyFailed;
	private View mViewNearbyNull;
	private LocationClient mLocationClient;

	private ApplyedReceiver mMessageReceiver;
	
    /**
     * One of the SEARCHER_STATUS_* values; NEW makes onResume start locating again in nearby mode.
     */
    private int SEARCHER_STATUS = SEARCHER_STATUS_NEW;// 页面显示状态
    private boolean isNeedCheck = true;
    private boolean NoCity = true;
    private static final int PERMISSON_REQUESTCODE = 0;
	
	/**
	 * Checked together in one request by checkPermissions from onResume.
	 */
	protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    };

	    /** 新搜索 */
	    public static final int SEARCHER_STATUS_NEW = 0;
	    /** 加载成功 */
	    public static final int SEARCHER_STATUS_OK = 1;
	    /** 加载失败 */
	    public static final int SEARCHER_STATUS_FAILED = 2;
	    /** 未找到 */
	    public static final int SEARCHER_STATUS_NOT_FOUND = 3;
	    /** 加载完成 */
	    public static final int SEARCHER_STATUS_COMPLETED = 4;
	    /** 定位失败 */
	    public static final int SEARCHER_STATUS_LOC_FAIL = 5;
	
	/**
	 * Unregisters any earlier receiver first, so calling this from each onCreateView leaves only
	 * one registration.
	 */
	public void registerMessageReceiver() {
		if(mMessageReceiver != null) {
			getActBase().unregisterReceiver(mMessageReceiver);
		}
		mMessageReceiver = new ApplyedReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.syvaria.client.applyed");
		getActBase().registerReceiver(mMessageReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// When mPropt is null, the int saved by onSaveInstanceState rebuilds the request: 0
		// recommended, 1 latest, 2 nearby; any other value leaves mPropt null.
		if (mPropt == null) {// 被系统回收
			int type = savedInstanceState.getInt(TYPE);
			switch (type) {
			case 0:
				mPropt = getRecPorpt();
				break;
			case 1:
				mPropt = getLatestPosPorpt();
				break;
			case 2:
				mPropt = getNearByPorpt();
				break;
			}
		}

		mView = inflater.inflate(R.layout.jfm_postlist, container, false);
		mListView = (JcnListView) mView.findViewById(R.id.lv_jfm_postlist);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				AptPost.PostItem aItem = mApt.getPostItem(arg2);
				Intent nIntent = new Intent();
				if (aItem == null)
					return;

                // The "-100" row is appended after the last page of the latest list; tapping it
                // opens an unfiltered search ordered by postdate.
                if ("recommLatestPos4Person".equals(mPropt.getAction()) && "-100".equals(aItem.mPostId)) {
                    ProptPostSearch mProptSearch = new ProptPostSearch();
                    mProptSearch.mKeyword = "";
                    mProptSearch.mCalling = "";
                    mProptSearch.mJobFun = "";
                    mProptSearch.mKwType = ProptPostSearch.KW_TYPE_ALL;
                    mProptSearch.mPageNo = 0;
                    mProptSearch.mOrderBy = "postdate";
                    mProptSearch.setSessionId(ActBase.mSessionId);
                    nIntent.setClass(JFmentPostList.this.getActivity(), ActSearchResult.class);
                    MyCoreApplication.getInstance().setActSrProptPostSearch(mProptSearch);
                    MyCoreApplication.getInstance().setActSrTitle("最新职位");
                    getActBase().startActivity(nIntent);
                } else if (!"-1000".equals(aItem.mPostId)) {
                    nIntent.putExtra("post_id", aItem.mPostId);
                    nIntent.putExtra("com_id", aItem.mComId);
                    nIntent.putExtra("bidding", aItem.mBidding);
					nIntent.setClass(JFmentPostList.this.getActivity(), ActPostGroup.class);
					mApt.setIndex(arg2);
					startActivity(nIntent);
				}
			}
		});
		// The adapter survives view recreation, so rows already loaded show again without a new
		// request.
		if (mApt == null) {
			mApt = new AptPost(getActivity());
			mApt.setShowPageNum(true);
		}
		mFooterView = inflater.inflate(R.layout.view_post_lv_footer, null);
		mFooterView.findViewById(R.id.mlinear_listfoot).setBackgroundResource(R.color.white);
		mListView.addFooterView(mFooterView);
		mListView.setAdapter(mApt);
		mListView.setListener(mListener);
		mListView.setFooterView(mFooterView);
		mListView.setPullRefreshListener(this);

		// Only nearby mode shows the location bar and wires its buttons; the nearby view fields
		// stay null in other modes.
		if ("nearbyPos".equals(mPropt.getAction())) {
			mViewNearBy = mView.findViewById(R.id.rl_nearby_tab);
			mViewNearBy.setVisibility(View.VISIBLE);
			mTvNearby = (TextView) mView.findViewById(R.id.tv_nearby_loc);
			mViewNearbyFailed = mView.findViewById(R.id.linear_nearby_fail);
			mViewNearbyNull = mView.findViewById(R.id.linear_nearby_null);
			mView.findViewById(R.id.btn_nearby_search).setOnClickListener(this);
			mView.findViewById(R.id.btn_nearby_set).setOnClickListener(this);
			mView.findViewById(R.id.btn_fail_nearby).setOnClickListener(this);
			mView.findViewById(R.id.img_nearby_loc_1).setOnClickListener(this);
			mView.findViewById(R.id.rl_nearby_tab).setOnClickListener(this);
		}
		registerMessageReceiver();
		return mView;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Writes the same type codes that onCreateView reads back.
		if ("nearbyPos".equals(mPropt.getAction()))
			savedInstanceState.putInt(TYPE, 2);
		else if ("recommendPos4Person".equals(mPropt.getAction()))
			savedInstanceState.putInt(TYPE, 0);
		else if ("recommLatestPos4Person".equals(mPropt.getAction()))
			savedInstanceState.putInt(TYPE, 1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// An empty list triggers the first load for the mode; nearby starts locating unless the
		// empty-result view is showing.
		if (mApt.getCount() == 0 && mPropt != null) {
			if ("nearbyPos".equals(mPropt.getAction()) && mViewNearbyNull.getVisibility() != View.VISIBLE) {
			    initLocal();
				SEARCHER_STATUS = SEARCHER_STATUS_NEW;	
			} else if ("recommendPos4Person".equals(mPropt.getAction())) {
				if (MyCoreApplication.getInstance().sVoUserInfo != null)
					mPropt.setSessionId(MyCoreApplication.getInstance().sVoUserInfo.mSessionId);
				doNetWork(false, this, mPropt);
			} else if ("recommLatestPos4Person".equals(mPropt.getAction())) {
				doNetWork(false, this, mPropt);
			}
		} else if ("nearbyPos".equals(mPropt.getAction()) && SEARCHER_STATUS == SEARCHER_STATUS_NEW) {
			initLocal();		
		}
		// Restarts updates stopped by onPause.
		if (mLocationClient != null)
			mLocationClient.start();

		// isNeedCheck turns false after a refusal, so the dialog is not raised on every resume.
		if (NoCity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
    			getActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M &&
    			isNeedCheck) {
    		checkPermissions(needPermissions);
    	}
		mApt.notifyDataSetChanged();
	}
	
	/**
     * 检查并申请缺少的权限
     */
    private void checkPermissions(String... permissions) {
        // Any failure here is caught and nothing is requested.
        try {
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
        			getActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
	            List<String> needRequestPermissonList = findDeniedPermissions(permissions);
	            if (null != needRequestPermissonList
	                    && needRequestPermissonList.size() > 0) {
	            	String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
	            	// 通过反射调用requestPermissions
	            	Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, Integer.TYPE});
	            	method.invoke(this, array, 0);
	            }
        	}
        } catch (Throwable e) {
        }
    }
    
    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        // Below Android M, or for a lower target SDK, the list stays empty, so checkPermissions
        // requests nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
    			getActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
	        try {
		        for (String perm : permissions) {
		        	// A permission is also listed when the platform says a rationale should be
		        	// shown.
		        	if (ActivityCompat.checkSelfPermission(getActivity(),
		        			perm) != PackageManager.PERMISSION_GRANTED
			                || ActivityCompat.shouldShowRequestPermissionRationale(
			                getActivity(), perm)) {
			            needRequestPermissonList.add(perm);
			        }
		        }

	        } catch (Throwable e) {
	        }
        }
        return needRequestPermissonList;
    }
    
    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty array counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A single refusal shows the dialog and turns off later checks from onResume.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
        		showMissingPermissionDialog();
        		isNeedCheck = false;
        	}
        }
        
    }
    
    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。请点击设置-权限-打开所需权限。");

        // 拒绝, 退出应用
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });

        builder.setPositiveButton("设置",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        // Not cancelable, so the user must choose: cancel finishes the host activity, settings
        // opens the system settings screen.
        builder.setCancelable(false);

        builder.show();
    }
    
    /**
     *  启动系统设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

	/**
	 * The three request builders share the package path and differ in action, the nearby flag, and
	 * whether a session id is set now.
	 */
	private ProptPostRec getRecPorpt() {
		ProptPostRec recPropt = new ProptPostRec(1, 10);
		recPropt.setAction("recommendPos4Person");
		recPropt.setNearByPos(false);
		recPropt.setNewSearch(true);
		recPropt.setPackage("/position/recommend");
		if (ActBase.getVoUserInfo() != null) {
			recPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
		}
		return recPropt;
	}

	private ProptPostRec getLatestPosPorpt() {
		ProptPostRec latestPropt = new ProptPostRec(1, 10);
		latestPropt.setAction("recommLatestPos4Person");
		latestPropt.setNearByPos(false);
		latestPropt.setNewSearch(true);
		latestPropt.setPackage("/position/recommend");
		if (ActBase.getVoUserInfo() != null) {
			latestPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
		}
		return latestPropt;
	}

	/**
	 * No session id here; getMapJobs adds one before each nearby search.
	 */
	private ProptPostRec getNearByPorpt() {
		ProptPostRec nearbyPropt = new ProptPostRec(1, 10);
		nearbyPropt.setAction("nearbyPos");
		nearbyPropt.setPackage("/position/recommend");
		nearbyPropt.setNearByPos(true);
		nearbyPropt.setNewSearch(true);
		return nearbyPropt;
	}

	/**
	 * A new search is flagged only when the page number is 0. Example: after refreshPosts sets
	 * page 0, this sends page 1 marked new; the next call sends page 2 marked not new.
	 */
	private void getNxtPage() {
		if (mPropt.getPageNo() != 0)
			mPropt.setNewSearch(false);
		else
			mPropt.setNewSearch(true);
		mPropt.setPageNo(mPropt.getPageNo() + 1);
		if (MyCoreApplication.getInstance().sVoUserInfo != null) {
			mPropt.setSessionId(MyCoreApplication.getInstance().sVoUserInfo.mSessionId);
		}

		doNetWork(ClientInfo.isCmwapNet, this, mPropt);
	}

	/**
	 * A null message leaves the footer text unchanged.
	 */
	private void setFooterMsg(String aMsg) {
		TextView nTv = (TextView) mFooterView.findViewById(R.id.tv_listfoot_more);
		if (aMsg != null)
			nTv.setText(aMsg);
	}

	public void setPropt(ProptPostRec aPropt) {
		mPropt = aPropt;
	}

	public ProptPostRec getPropt() {
		return mPropt;
	}

	public void setJcnListViewListener(JcnListView.JcnListViewListener aListener) {
		mListener = aListener;
	}

	public JcnListView getListView() {
		return mListView;
	}

	public void aptNotifyDataSetChanged() {
		if (mApt != null)
			mApt.notifyDataSetChanged();
	}

	/**
	 * Resets the adapter page counter so page numbers shown on rows start again.
	 */
	public void clearApt(boolean isregen) {
		if (mApt != null) {
			mApt.clear();
			mApt.setCurPage(0);
			setFooterMsg(null);
		}
	}

	@Override
	public void onPostExecute(NetDataSet result) {
		// On success the parsed page is read from mPropt; a page marker is added, and only each
		// page's first row carries the current page number, the rest pass 0.
		if (mNetProcess.getResponseData()) {
			List<VoPost> nList = mPropt.getListPosts();
			mApt.addOnePage();
			for (int i = 0; i < nList.size(); i++) {
				VoPost nVo = nList.get(i);
				mApt.addItem(String.valueOf(nVo.getPosId()), nVo.getPosName(), nVo.getComName(), nVo.getInfo(),
						nVo.getPostDate(), nVo.getJobLoc(), String.valueOf(nVo.getComId()), nVo.getIsBidding(), null,
						nVo.getSalary(), i == 0 ? mApt.getCurPage() : 0, nVo.getMdateDesc(),nVo.mIsEmergency,nVo.mIsHighSalary,nVo.mAplyed);
			}
			SEARCHER_STATUS = SEARCHER_STATUS_OK;	
			// Once the page number reaches the page count and rows exist, loading stops and one
			// end row is appended: "-100" for the latest list past page 0, otherwise "-1000".
			if (mPropt.getPageNo() >= mPropt.getPageCnt() && mApt.getCount() > 0) {
				mListView.setLoadCompleted(true);
				SEARCHER_STATUS = SEARCHER_STATUS_OK;	
				if(mPropt.getPageNo() > 0 && "recommLatestPos4Person".equals(mPropt.getAction())) {
					mApt.addItem("-100", "", "", "", "", "", "", 0, null, "", -1,"",false,false,0);
				} else {
				    mApt.addItem("-1000", "", "", "", "", "", "", 0, null, "", -1,"",false,false,0);
				}
			} else {
				mListView.setLoadCompleted(false);
			}
			// One page with no rows means nothing was found; nearby mode swaps the list for its
			// empty-result view.
			if(mPropt.getPageCnt() == 1 && mApt.getCount() == 0){
				SEARCHER_STATUS = SEARCHER_STATUS_NOT_FOUND;
				if("nearbyPos".equals(mPropt.getAction())){
					mListView.setVisibility(View.GONE);
					mViewNearbyNull.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Rolls back the increment from getNxtPage, so the next attempt asks for the same page
			// again.
			mPropt.setPageNo(mPropt.getPageNo() - 1);
			SEARCHER_STATUS = SEARCHER_STATUS_FAILED;	
		}
		mListView.afterloadData();
		mListView.setLastItemShowed(false);
		// With no rows, not found and failed each put the footer back with its own status; a
		// failure after rows exist only shows a toast.
		if (SEARCHER_STATUS == SEARCHER_STATUS_NOT_FOUND) {
			mListView.setFooterViewStatus(4);
			mListView.addFooterView(mFooterView);
		}else if(SEARCHER_STATUS == SEARCHER_STATUS_FAILED && mApt.getCount() == 0) {
			mListView.setFooterViewStatus(5);
			mListView.addFooterView(mFooterView);
		}else if(SEARCHER_STATUS == SEARCHER_STATUS_FAILED){
			Toast.makeText(getActBase(), "加载失败", Toast.LENGTH_SHORT).show();
		}
		mApt.notifyDataSetChanged();
	}

	@Override
	public void onPreUpdateUI() {

	}

	@Override
	public void onUpdateUI(Object aObj) {

	}

	public String getAction() {
		return mAction;
	}

	public void setAction(String mAction) {
		this.mAction = mAction;
	}

	@Override
	public void initMenuLeft(View aView) {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Becoming visible re-runs the nearby movement check with the latest fix.
		if (isVisibleToUser) {
			santaClausIsComing();
		}
	}

	/**
	 * Decides the nearby reload. The threshold is the larger of DISTANCE_MIN and the saved
	 * loc_distance: saved 500 gives 500, saved 100 gives 200. Moving at least that far from the
	 * last searched point clears the list and searches again from page 1. A shorter move does
	 * nothing, unless mToNxtPage is set by a refresh, which fetches the next page instead.
	 */
	private void santaClausIsComing() {
		if (mPropt != null && mPropt.getAction() != null && mPropt.getAction().equals("nearbyPos")) {
			// No fix has arrived yet, so there is nothing to compare.
			if (latitude == 0 || longitude == 0)
				return;
			if (latitude == Double.MIN_VALUE) {
				SEARCHER_STATUS = SEARCHER_STATUS_LOC_FAIL;	
			}else {
				if (hasforceInit) {
					double distance = ComUtil.getDistance(longitude, latitude, mCurLongitude, mCurLatitude);
					int loc_distance = getActBase().getSharedPreferences("loc_sp", Context.MODE_PRIVATE).getInt("loc_distance",
							(int) DISTANCE_MIN);
					double minDistance;
					if (DISTANCE_MIN >= loc_distance)
						minDistance = DISTANCE_MIN;
					else
						minDistance = loc_distance;
					if (mToNxtPage) {
						mToNxtPage = false;
						if (distance < minDistance) {
							getNxtPage();
							return;
						}
					} else if (distance < minDistance)
						return;
				}
				// Records the searched point before the request, so the next fix is measured
				// against it.
				mCurLatitude = latitude;
				mCurLongitude = longitude;
				clearApt(true);
				hasforceInit = true;
				getMapJobs();
			}
		}
	}

	/**
	 * Always restarts at page 1 with the current fix, narrowed to float for the request.
	 */
	private void getMapJobs() {
		mPropt.setPageNo(1);
		mPropt.setNewSearch(true);
		mPropt.setLatitude((float) latitude);
		mPropt.setLongitude((float) longitude);
		mPropt.setRadius(5);
		if (MyCoreApplication.getInstance().sVoUserInfo != null)
			mPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, mPropt);
	}

	/**
	 * Only in nearby mode: hides the failure and empty views, then (re)starts locating; results
	 * come back through the listener.
	 */
	private void initLocal() {
		if (mPropt != null && mPropt.getAction() != null && mPropt.getAction().equals("nearbyPos")) {
			mViewNearbyNull.setVisibility(View.GONE);
			mViewNearbyFailed.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			// The client and its listener are made once and reused on later calls.
			if (mLocationClient == null) {
				mLocationClient = new LocationClient(getActBase().getApplicationContext());
				mLocationClient.registerLocationListener(new BDLocationListener() {
					@Override
					public void onReceiveLocation(BDLocation location) {
						longitude = location.getLongitude();
						latitude = location.getLatitude();
						// A failed fix shows the failure view only when the list has no rows, so
						// earlier results stay on screen.
						if (latitude != Double.MIN_VALUE) {
							StringBuilder sb = new StringBuilder();
							if (location.getDistrict() != null) {
								sb.append(location.getDistrict());
							}
							if (location.getStreet() != null) {
								sb.append(location.getStreet());
							}
							if (location.getStreetNumber() != null) {
								sb.append(location.getStreetNumber());
							}
							// Address text uses district, street and number when any is present,
							// else the full address string, else the unknown-place text.
							if (sb.length() > 0)
								mTvNearby.setText("当前位置：" + sb.toString());
							else 
								if (location.getAddrStr() != null && !"".equals(location.getAddrStr())) {
									mTvNearby.setText("当前位置：" + location.getAddrStr());
								}else
									mTvNearby.setText("当前位置：不详");
						} else {
							if (mApt.getCount() < 1) {
								mTvNearby.setText("定位失败，请重新定位");
								mViewNearbyFailed.setVisibility(View.VISIBLE);
								mListView.setVisibility(View.GONE);
							}
						}
						// Each fix, failed or not, goes through the movement check, which ignores
						// fixes outside nearby mode.
						santaClausIsComing();
					}
				});
			}
			// Stopped before new options are set, then started again so they take effect.
			mLocationClient.stop();
			LocationClientOption option = new LocationClientOption();
			option.setIsNeedAddress(true);
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			option.setCoorType("bd09ll");
			// The saved interval is in minutes and is raised to at least INTERVAL_MIN before
			// conversion: 5 becomes 10, giving 600000 ms; 15 gives 900000 ms.
			int interval = getActBase()
					.getSharedPreferences("loc_sp", Context.MODE_PRIVATE)
					.getInt("loc_Interval", Integer.MAX_VALUE - 17);
			if (interval < INTERVAL_MIN)
				interval = INTERVAL_MIN;
			option.setScanSpan(interval * 60 * 1000);
			mLocationClient.setLocOption(option);
			mLocationClient.start();
			mTvNearby.setText("定位中");

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the field keeps a later registerMessageReceiver from unregistering it a second
		// time.
		if(mMessageReceiver != null) {
			getActBase().unregisterReceiver(mMessageReceiver);
			mMessageReceiver = null;
		}
		if (mLocationClient != null)
			mLocationClient.stop();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mLocationClient != null)
			mLocationClient.stop();
	}

	/**
	 * Ignored while a request is running. Otherwise page 0 is set so the next getNxtPage marks a
	 * new search, and the footer is added back if it was removed.
	 */
	public void refreshPosts() {
		if (mNetProcess != null && mNetProcess.isBusy()) {
			getActBase().showToastShort(getActBase(), "系统忙请稍后再试");
			return;
		}
		mPropt.setPageNo(0);
		mApt.setCurPage(0);
		clearApt(false);
		if (mListView.getFooterViewsCount() < 1)
			mListView.addFooterView(mFooterView);
		mListView.setFooterViewStatus(2);
		doRefresh();
	}

	@Override
	public void doRefresh() {
		// Nearby refresh waits for a new fix and sets mToNxtPage, so an unmoved user gets page 1
		// through getNxtPage; other modes load the next page at once.
		if ("nearbyPos".equals(mPropt.getAction())) {
			mToNxtPage = true;
			initLocal();
			SEARCHER_STATUS = SEARCHER_STATUS_NEW;	
		} else if ("recommendPos4Person".equals(mPropt.getAction())
				|| "recommLatestPos4Person".equals(mPropt.getAction())) {
			getNxtPage();
		}
	}

	@Override
	public void afterRefresh() {

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_nearby_search:
			// Assumes the host activity is an ActMain.
			ActMain main = (ActMain) getActBase();
			main.changeToSearch();
			break;
		case R.id.btn_nearby_set:
		case R.id.img_nearby_loc_1:
		case R.id.rl_nearby_tab:
			// gotoLoginForm returning true means the settings screen is not opened.
			if(getActBase().gotoLoginForm())
				break;
			Intent nIntent = new Intent();
			nIntent.setClass(getActivity(), ActNearbySet.class);
			startActivityForResult(nIntent, 1001);
			break;
		case R.id.btn_fail_nearby:
			initLocal();
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1001 matches the settings launch; a confirmed change reloads from the first
		// page.
		if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
			refreshPosts();
		}
	}

	public class ApplyedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads post_id from the extras of the applied broadcast and hands it to the adapter.
			String applyedPostId = intent.getExtras().getString("post_id");
			mApt.setApplyedPostId(applyedPostId);
		}
	}

}
