/*
 * Shows one job post's detail inside a pager of sibling detail fragments: it loads the post from
 * the server, renders its HTML in a WebView and lets the user collect, apply, share, or open the
 * company page or a map. getPostDetail builds a ProptPostDetail request, onPreUpdateUI shows
 * progress, and onPostExecute routes each response by its request id, rendering through setPosDes
 * and growing the shared fragment list with neighbors at mIndex−1 and mIndex+1. Neighbors load
 * lazily through getPrePostDetail and getNxtPostDetail; the latter waits on a broadcast when the
 * next post is not yet in the search list. The pb_waiting visibility doubles as a loading flag:
 * INVISIBLE means no load is running, and onResume, canShareInfo and the retry tap all test it.
 */
package com.syvaria.JFragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActLogin;
import com.syvaria.mvp.fragment.MapFragment;
import com.syvaria.activity.ActPostApply;
import com.syvaria.activity.ActPostCpyDetail;
import com.syvaria.adapter.AptPostFragmentPager;
import com.syvaria.adapter.AptPostSearched;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostCollect;
import com.syvaria.model.propt.ProptPostDetail;
import com.syvaria.model.propt.ProptRefreshInfo;
import com.syvaria.model.propt.ProptWarn;
import com.syvaria.model.vo.VoBase;
import com.syvaria.model.vo.VoBasicInfo;
import com.syvaria.model.vo.VoPostDetail;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.until.JcnLog;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.WGSTOGCJ02;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({ "NewApi", "ValidFragment" })
public class JFmentPostDeail extends JFmentBase implements NetTaskCallBack, OnClickListener {
	// Used only by the WebView client's map link, which opens the map unless outofChina returns
	// true for the post's coordinates.
	WGSTOGCJ02 wgs;
	SharedPreferences preferences;
	View img;
	private String keyword;
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	// Copied onto neighbor fragments created for previous and next posts, and required, together
	// with the application's isnewVersion flag, for the one-time mask overlay shown after a load.
	private boolean isSearch=false;  //跳转至职位详情布局算 布局不同
	// Position of this post in the search list. getPostNode(mIndex - 1) and the bound checks
	// against getAptSize and mTalCount treat it as 1-based; -1 means the position has not been
	// set.
	private int mIndex = -1;

	private View mJFView;

	private ImageView mImgWaiting = null;

	private VoPostDetail mPvo;

	private JFmentCpyPost mJCpyPost;

	private JFmentCpyDes mJCpyDes;

	// Null until a load is requested. Its PROPT_ID selects the response branch, and the retry tap
	// also reads it to decide which load to repeat.
	private ProptPostDetail mProptPostDetail;// 保存post 详情清求属性值用于响应返回数据

	private ViewPager mViewPager = null;// 职位详情的翻页容器

	// One list shared by every detail fragment in the pager, passed on to each new neighbor
	// through setViewPagerApater, so an insert or removal made by any fragment changes the pager
	// for all of them.
	private ArrayList<JFmentBase> mFagList;// viewPager的内容

	// Set when the trimming logic in onPostExecute drops this fragment from the shared list, so a
	// late 10010 response for it returns before touching the pager.
	private boolean mRemovdFromGroup = false;// 判断是否从ViewPager的ArrayList中被删除

	private boolean isFormCpyPosts = false;// 判断是否从企业下的职位肋表进来,如果是的话不用再次进入企业的点击链接

	private JFmentSPostList mJFment = null;
	
	/** WebView */
	private WebView mWebView;
	

	// Total number of posts in the search. Right neighbors are created only while mIndex is below
	// it.
	private int mTalCount = 0;

	// Lets onCreateView restore the failure message when the pager recreates this fragment's view
	// after a failed load.
	public boolean mLoadedFail = false;

	private String mPostId;
	private String mComId;
	private int mBidding;
	private TextView mTvIndex;

	// Broadcast actions the post list is expected to send after a next-page fetch;
	// registerBoradcastReceiver listens for both.
	public static String ACTION_LOADED_NEXT_PAGEPOST_OK = "ACTION_LOADED_NEXT_PAGEPOST_OK";
	public static String ACTION_LOADED_NEXT_PAGEPOST_FAIL = "ACTION_LOADED_NEXT_PAGEPOST_FAIL";

	private BroadcastReceiver mBroadcastReceiver;// 用于在下加载完成后通知 职位详情

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
        wgs=new WGSTOGCJ02();
		// The pager can destroy and recreate this view, so everything below rebuilds the UI state
		// from fields that outlive the view.
		mJFView = inflater.inflate(R.layout.jfm_post_detail, container, false);
		/* 布局点击屏蔽效果 */
		img = mJFView.findViewById(R.id.post_detail_firstShow);
		// Tapping the one-time mask overlay dismisses it.
		img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				arg0.setVisibility(View.GONE);
			}
		});
		/* ------------------ */
		mImgWaiting = (ImageView) mJFView.findViewById(R.id.img_post_detail_waiting);
		// Hides the waiting image only when post data already exists; otherwise it stays until
		// onPageFinished hides it.
		this.hideWatingImage();// 隐藏屏蔽界面

		mWebView = (WebView) mJFView.findViewById(R.id.wb_post_detail_1);
		mWebView.setWebViewClient(new myWebClient());
		WebSettings webSettings = mWebView.getSettings();
		// The cache mode is set twice to the same value, so the second call leaves it unchanged.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mJFView.findViewById(R.id.waiting_post_detail).setOnClickListener(this);

		mJFView.findViewById(R.id.btn_details_con).setOnClickListener(this);
		mJFView.findViewById(R.id.btn_details_app).setOnClickListener(this);
		/* 提示index */
		mTvIndex = (TextView) mJFView.findViewById(R.id.tv_jpd_index);

		// Re-renders an already loaded post when the view is recreated, for example after the
		// fragment was paged out and back in.
		if (this.getProptPostDetail()!=null&&this.getCurVoPostDetail()!=null) {
			setPosDes(this.getCurVoPostDetail());
		}
		if (mLoadedFail) {
			updateUIOfFail(null);
		}
		// Created once per fragment and reused across view recreations; message 10001 hides the
		// index hint that setTvIndexVisible shows.
		if (mHandler==null) {
			mHandler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 10001:
						if (mTvIndex!=null) {
							mTvIndex.setVisibility(View.GONE);
						}
						break;

					default:
						break;
					}
					super.handleMessage(msg);
				}
			};
		}
		if (this.getProptPostDetail()!=null&&this.getCurVoPostDetail()!=null) {
			setPosDes(this.getCurVoPostDetail());
		}
		return mJFView;
	}

	public Handler mHandler;
	@Override
	public void onResume() {
		// Reloads only when no request exists, nothing is loading, and this fragment is alone in
		// the pager or has no list. Neighbor fragments in a larger list load through
		// getPrePostDetail and getNxtPostDetail instead.
		super.onResume();
		// 重新启动程序是 重新访问网络 恢复 该职位详情  只有在第一个启动页面的时候，才会去访问网络
		if ((getProptPostDetail() == null)
				&& mJFView.findViewById(R.id.pb_waiting).getVisibility() == View.INVISIBLE
				&& (mFagList != null && mFagList.size() == 1 || mFagList == null)) {
			getPostDetail(mPostId, mComId, mBidding);
		}
	}

	// Sharing needs mPvo. Data counts as missing when mPvo is null, or when no request exists and
	// the progress bar is not running; in that case a toast is shown and false is returned.
	public boolean canShareInfo(){
		// An INVISIBLE progress bar means no load is in progress.
		if(mPvo==null || (getProptPostDetail() == null && mJFView.findViewById(R.id.pb_waiting).getVisibility() ==View.INVISIBLE )){
			this.getActBase().showToastShort(this.getActBase(), "数据未加载，请稍后再试");
			return false;
		}
		return true;
	}

	// Requires canShareInfo to have returned true, because mPvo is dereferenced without a check.
	public String getShareTitle(){
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("职位分享：").append(mPvo.mComName).append("正在热招【").append(mPvo.mPosName).append("】");
		return sBuilder.toString();
	}

	public String getShareInfo(){
		StringBuilder sBuilder = new StringBuilder();
		// The currency sign is prefixed only for a real salary text. An empty, null or undisclosed
		// salary is appended as-is, so null prints as "null".
		if(mPvo.mSalaryDesc!=null && !mPvo.mSalaryDesc.equals("") && !mPvo.mSalaryDesc.equals("不公开")){
			sBuilder.append("工作地区：").append(mPvo.mJobLoc).append("\r\n");
			sBuilder.append("月薪待遇：").append("¥").append(mPvo.mSalaryDesc);
		}else{
			sBuilder.append("工作地区：").append(mPvo.mJobLoc).append("\r\n");
			sBuilder.append("月薪待遇：").append(mPvo.mSalaryDesc);
		}
		return sBuilder.toString();
	}
	
	// Downloads an image on the calling thread and scales it to 200×200 pixels regardless of
	// aspect ratio. For example, a 400×100 source gets scale factors 0.5 and 2.0. On IOException,
	// or when nothing is produced, it falls back to the launcher icon.
	public Bitmap getBitMBitmap(){
		Bitmap bit=null;   
		try {  
			URL myFileUrl = new URL("http://image.jobsite.example/companyimages/logos/40/72/407213_logo.jpg");  
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();  
			conn.setDoInput(true);  
			conn.connect();  
			InputStream is = conn.getInputStream();  
			Bitmap myBitmap = BitmapFactory.decodeStream(is);  
			float newWidth = 200f;  
			float newHeigth = 200f;  
			int width=myBitmap.getWidth();  
			int height=myBitmap.getHeight();  
			float scaleWidth=newWidth/width;  
			float scaleHeigth=newHeigth/height;  
			Matrix matrix=new Matrix();  
			matrix.postScale(scaleWidth, scaleHeigth);  
			bit=Bitmap.createBitmap(myBitmap, 0,0, width,height,matrix,true);
		}catch (IOException e) {  
			e.printStackTrace();  
		} 
		if(bit==null){
			bit=BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		}
		return bit;
	}

	public String getShareUrl(){
		return mPvo.mPosDetailUrl;
	}

	public String getShareLogoUrl(){
		return mPvo.mComLogoUrl;
	}

	public void showWatingImage() {
		mImgWaiting.setVisibility(View.VISIBLE);
	}
	/**
	 * 简历刷新提示弹窗
	 */
	private void showUpdateResumeView() {
		// Shown from onPostExecute after a first successful load when the user is logged in and
		// the refresh gap is positive.
		AlertDialog.Builder builder = new Builder(getActBase());
		View view = View.inflate(getActBase(), R.layout.com_dialog, null);
		builder.setView(view);
		builder.setCancelable(true);
		((TextView) view.findViewById(R.id.tv_cd_title)).setText("提示");
		TextView msg = (TextView) view.findViewById(R.id.tv_cd_msg);
		msg.setGravity(Gravity.LEFT);
		// Day counts above 30 are shown as a capped "over 30 days" message; for example, a gap of
		// 12 prints 12 and a gap of 45 prints the capped text.
		if(ActBase.getVoUserInfo().mRefreshDayGap>30){
			msg.setText("您的简历超过30天未刷新了~");
		}else{
			msg.setText("您的简历" + ActBase.getVoUserInfo().mRefreshDayGap + "天未刷新了~");
		}
		msg.setVisibility(View.VISIBLE);

		TextView msg1 = (TextView) view.findViewById(R.id.tv_cd_msg_1);
		msg1.setText("HR 会优先查阅最近更新的应聘简历，为了更好的应聘效果，建议先刷新简历再应聘。");
		msg1.setVisibility(View.VISIBLE);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cd_cancel);
		btn_cancel.setText("暂不刷新");
		btn_cancel.setVisibility(View.VISIBLE);
		Button btn_comfirm = (Button) view.findViewById(R.id.btn_cd_sure);
		btn_comfirm.setText("立即刷新简历");
		final Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Declining sends a ProptWarn refresh-notify request and flips the first-visit
				// flag, so the prompt is not shown again while the flag stays flipped.
				doClose();
				ActBase.getVoUserInfo().mIsFirstApplyVistDetail = !ActBase.getVoUserInfo().mIsFirstApplyVistDetail;
				dialog.dismiss();
			}

		});
		btn_comfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				refreshResume();
				dialog.dismiss();
				ActBase.getVoUserInfo().mIsFirstApplyVistDetail = !ActBase.getVoUserInfo().mIsFirstApplyVistDetail;
			}

		});
	}

	public void hideWatingImage() {
		// Guarded so that an early call, as in onCreateView, leaves the waiting image up until
		// data is present.
		if(getProptPostDetail()!=null&&getCurVoPostDetail()!=null){
		mImgWaiting.setVisibility(View.GONE);
		}
	}

	// Precondition: a request must exist, otherwise this throws; callers check
	// getProptPostDetail() first.
	public VoPostDetail getCurVoPostDetail() {
		return (VoPostDetail) this.getProptPostDetail().getVoBase();
	}

	public void setIndex(int nIndex) {
		mIndex = nIndex;
	}

	public int getIndex() {
		return mIndex;
	}

	// Ids used by onResume and by the plain retry path to rebuild the request for this post.
	public void setPostInfo(String aPostId, String aComId, int aBidding) {
		mPostId = aPostId;
		mComId = aComId;
		mBidding = aBidding;
	}
	/**
	 * 简历刷新部分
	 * 暂不刷新
	 */
	private void doClose() {
		// Response handling for this request falls to the default branches of onPreUpdateUI and
		// onPostExecute, so it shows no progress and no result.
		ProptWarn nPropt = new ProptWarn();
		nPropt.mType = ProptWarn.T_REFRESH_NOTIFY_S;
		nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
		this.doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}

	/**
	 * 取得职位详细数据
	 */
	public void getPostDetail(String aPostId, String aComId, int aBidding) {
		this.setProptPostDetail(new ProptPostDetail());
		this.getProptPostDetail().setBid(aBidding);
		this.getProptPostDetail().setPostId(aPostId);
		this.getProptPostDetail().setComId(aComId);
		this.getProptPostDetail().setKeyWord(keyword);
		if (isFormCpyPosts) {
			this.getProptPostDetail().mComInfoNoHref = 1;
		} else {
			this.getProptPostDetail().mComInfoNoHref = 0;
		}

		// A logged-in user's session is preferred; otherwise the shared anonymous session held by
		// ActBase is used.
		if (getActBase().getVoUserInfo() != null && getActBase().getVoUserInfo().mLogin) {
			this.getProptPostDetail().setSessionId(getActBase().getVoUserInfo().mSessionId);
		} else {
			this.getProptPostDetail().setSessionId(ActBase.mSessionId);
		}
		this.doNetWork(ClientInfo.isCmwapNet, this, this.getProptPostDetail());
	}

	// Does nothing once a request exists, so repeated pager callbacks do not send duplicate loads.
	// The id is relabeled to 10053 so that the response runs the previous-item branch, which adds
	// a further left neighbor.
	public void getPrePostDetail() {
		if (mProptPostDetail == null) {
			AptPostSearched.PostItem nItem = mJFment.getPostNode(mIndex - 1);
			getPostDetail(nItem.mPostId, nItem.mComId, nItem.mBidding);
			mProptPostDetail.setPROPT_ID(10053);
		}
	}

	public void getNxtPostDetail() {
		// Same guard as getPrePostDetail. The id is relabeled to 10055 so that the response runs
		// the next-item branch.
		if (mProptPostDetail == null) {
			// mIndex is 1-based, so mIndex equal to the adapter size is still the last loaded
			// item. For example, with 20 items loaded, index 20 loads directly and index 21 waits
			// for the next page.
			if (mIndex <= mJFment.getAptSize()) {
				// 从已经下载好的数据中获取是否下一步要加载的数据
				AptPostSearched.PostItem nItem = mJFment.getPostNode(mIndex - 1);
				getPostDetail(nItem.mPostId, nItem.mComId, nItem.mBidding);
				mProptPostDetail.setPROPT_ID(10055);
			} else {
				// 下一步要加载的数据在未下载的队列中，还需要等待
				if (mBroadcastReceiver == null) {
					registerBoradcastReceiver();
				}// 先进行广播监听，监听下一步数据下载成功与否，再进行数据下载..广播在onPostExecute();unregisterReceiver();
				// Asks the list to fetch its next page. The OK broadcast re-enters
				// getNxtPostDetail, and by then mIndex should fall within the adapter size.
				mJFment.getNxtPage();
				updateUIwaiting();
			}
		}
	}

	public void registerBoradcastReceiver() {
		mBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals(ACTION_LOADED_NEXT_PAGEPOST_OK)) {
					getNxtPostDetail();
				} else if (action.equals(ACTION_LOADED_NEXT_PAGEPOST_FAIL)) {
					updateUIOfFail(null);
				}
			}
		};
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(ACTION_LOADED_NEXT_PAGEPOST_FAIL);
		myIntentFilter.addAction(ACTION_LOADED_NEXT_PAGEPOST_OK);
		// 注册广播
		getActBase().registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	public void setPosDes(VoPostDetail aPvo) {
		if (keyword != null && (!"".equals(keyword))) {
		}
		// mPvo is the model that sharing, collecting and the collect icon read; it is replaced on
		// every render.
		mPvo = aPvo;
		ImageButton ib = (ImageButton) mJFView
				.findViewById(R.id.btn_details_con);
		if (mPvo.isPosStored)
			ib.setImageResource(R.drawable.ico_stored);
		else
			ib.setImageResource(R.drawable.collect_pos);

		// Records the post id as read in the application-wide set.
		MyCoreApplication.getInstance().addReadPost(
				aPvo.mPostId);
		// The HTML is loaded with no base URL, so its links reach shouldOverrideUrlLoading in
		// myWebClient as they appear in the markup.
		mWebView.loadDataWithBaseURL(null, aPvo.mHtml, "text/html", "utf-8", null);
	}
	
	@Override
	public void onPostExecute(NetDataSet result) {
		// Closes any dialog that onPreUpdateUI opened for collect or refresh before the response
		// is handled.
		this.getActBase().closeDialog();
		try {
			if (mNetProcess.getResponseData()) {
				switch (mNetProcess.getPropt().getPROPT_ID()) {
				case 10010:// 第一次加载职位详情包含前后要加载的数据
					// A fragment already dropped from the pager must not add neighbors to a list
					// it no longer belongs to.
					if (mRemovdFromGroup) {
						return;
					}
					mLoadedFail = false;
					// Code -202 carries a server message that is shown in place of the post;
					// neighbors are still added below.
					if(mNetProcess.getPropt().getCode()==-202){
						updateUIOfFail(mNetProcess.getPropt().getMsg());
					}else{
						setPosDes((VoPostDetail) getProptPostDetail().getVoBase());
						if (getActBase().getVoUserInfo().mIsFirstApplyVistDetail&&getActBase().getVoUserInfo().mLogin&&getActBase().getVoUserInfo().mRefreshDayGap>0) {
							showUpdateResumeView();
						}
					}
						// First load of a post opened from the list. The left neighbor is inserted
						// at position 0 when mIndex > 1, and the right one is appended when mIndex
						// < mTalCount. For example, mIndex 5 of 20 gives the list [4,5,6].
						if (mViewPager != null&&mFagList!=null) {
						AptPostFragmentPager nApt = (AptPostFragmentPager) mViewPager
								.getAdapter();
						if (mIndex > 1) {
							JFmentPostDeail nJpFirst = new JFmentPostDeail();
							nJpFirst.setIndex(mIndex - 1);
							nJpFirst.setViewPager(mViewPager);
							nJpFirst.setViewPagerApater(mFagList);
							nJpFirst.setJFment(mJFment);
							nJpFirst.setKeyword(keyword);
							nJpFirst.setTalCount(mTalCount);
							mFagList.add(0, nJpFirst);
							nApt.setWaitingItemLeft(true);
						}
						if (mIndex < mTalCount) {
							JFmentPostDeail nJpLast = new JFmentPostDeail();
							nJpLast.setIndex(mIndex + 1);
							nJpLast.setViewPager(mViewPager);
							nJpLast.setViewPagerApater(mFagList);
							nJpLast.setJFment(mJFment);
							nJpLast.setTalCount(mTalCount);
							mFagList.add(nJpLast);
							nApt.setWaitingItemRight(true);
						}
						nApt.notifyDataSetChanged();
						// Inserting at the front shifted this fragment one slot right; moving the
						// current item by +1 without animation keeps it on screen.
						if(mIndex>1){
							mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1,false);
						}
					}
					break;
				case 10053:// 加载前一个的请求
					mLoadedFail = false;
					if(mNetProcess.getPropt().getCode()!=-202){
						setPosDes((VoPostDetail) getProptPostDetail().getVoBase());
					}
					// Previous-item load: this fragment was the leftmost, so a new leftmost
					// neighbor is prepended while index 1 remains, and the current item is shifted
					// to compensate.
					AptPostFragmentPager nApt = (AptPostFragmentPager) mViewPager
							.getAdapter();
					if (mIndex > 1) {
						JFmentPostDeail nJpFirst = new JFmentPostDeail();
						nJpFirst.setIndex(mIndex - 1);
						nJpFirst.setViewPager(mViewPager);
						nJpFirst.setViewPagerApater(mFagList);
						nJpFirst.setTalCount(mTalCount);
						nJpFirst.setJFment(mJFment);
						nJpFirst.setKeyword(keyword);
						nJpFirst.setSearch(isSearch);
						mFagList.add(0, nJpFirst);
						nApt.notifyDataSetChanged();
						mViewPager.setCurrentItem(mViewPager.getCurrentItem()
								+ 1,false);
						nApt.setWaitingItemLeft(true);
					} else {
						nApt.setWaitingItemLeft(false);
					}
					// Bounds the list once it holds 12 or more fragments by pruning at the right
					// end. If a right waiting slot exists, the last fragment takes the
					// second-to-last's index and the second-to-last is removed and flagged.
					// Otherwise the last fragment's request is cleared, making it a waiting slot.
					if (mFagList.size() - 10 >= 2) {
						int size = mFagList.size();
						JFmentPostDeail nPd0 = (JFmentPostDeail) mFagList.get(size - 1);
						JFmentPostDeail nPd1 = (JFmentPostDeail) mFagList.get(size - 2);
						mFagList.get(size - 3);

						if (nApt.isWaitingItemRight()) {
							nPd0.setIndex(nPd1.getIndex());
							nPd1.mRemovdFromGroup = true;
							mFagList.remove(nPd1);
						} else {
							nPd0.setProptPostDetail(null);
							nApt.setWaitingItemRight(true);
						}
					}

					nApt.notifyDataSetChanged();
					break;
				case 10055:// 加载后一个的请求
					mLoadedFail = false;
					// The next page has arrived, so the receiver registered by getNxtPostDetail is
					// released here.
					if (mBroadcastReceiver != null) {
						getActBase().unregisterReceiver(mBroadcastReceiver);
						mBroadcastReceiver = null;
					}
					if (mNetProcess.getPropt().getCode() != -202) {
						setPosDes((VoPostDetail) getProptPostDetail()
								.getVoBase());
					}
					nApt = (AptPostFragmentPager) mViewPager.getAdapter();
					// Next-item load: a new rightmost neighbor is appended until mIndex reaches
					// the total; at the end, the right waiting slot is turned off.
					if (mIndex < mTalCount) {
						JFmentPostDeail nJpLast = new JFmentPostDeail();
						nJpLast.setIndex(mIndex + 1);
						nJpLast.setViewPager(mViewPager);
						nJpLast.setViewPagerApater(mFagList);
						nJpLast.setJFment(mJFment);
						nJpLast.setKeyword(keyword);
						nJpLast.setSearch(isSearch);
						nJpLast.setTalCount(mTalCount);
						mFagList.add(nJpLast);
						nApt.setWaitingItemRight(true);
					} else {
						nApt.setWaitingItemRight(false);
					}

					// Mirrors the pruning in 10053 at the left end. When a left waiting slot
					// exists, the first fragment is flagged, its index is advanced by one, the
					// second fragment is removed, and the current item moves back one slot to stay
					// on the same post.
					if (mFagList.size() - 10 >= 2) {
						JFmentPostDeail nPd0 = (JFmentPostDeail) mFagList.get(0);
						JFmentPostDeail nPd1 = (JFmentPostDeail) mFagList.get(1);

						if (nApt.isWaitingItemLeft()) {
							nPd0.mRemovdFromGroup = true;
							nPd0.setIndex(nPd0.getIndex() + 1);

							mFagList.remove(nPd1);
							nApt.notifyDataSetChanged();
							mViewPager.setCurrentItem(mViewPager.getCurrentItem()-1,false);
						} else {
							nPd0.setProptPostDetail(null);
							nApt.setWaitingItemLeft(true);
						}
					}
					nApt.notifyDataSetChanged();
					break;
				case 10011:
					// The toast uses the state before the toggle: stored means this request
					// removed the post.
					if (mPvo.isPosStored)
						getActBase().showToastShort(getActivity(), "取消收藏职位成功");
					else
						getActBase().showToastShort(getActivity(), "收藏职位成功");
					mPvo.isPosStored = !mPvo.isPosStored;
					MyCoreApplication mapp = (MyCoreApplication) getActBase()
							.getApplication();
					if (mapp != null) {
						// Flags the application so that cached lists depending on collected posts
						// are refreshed.
						mapp.cookieTsneededreflash = true;
						mapp.cookieAsneededreflash = true;
					}
					break;
				case 10048:
					getActBase().showToastShort(getActivity(), "刷新成功");
					// A successful refresh resets the day gap to 0, so the refresh prompt's gap
					// check fails until the gap grows again.
					ActBase.getVoUserInfo().mIsFirstApplyVistDetail = !ActBase.getVoUserInfo().mIsFirstApplyVistDetail;
					ActBase.getVoUserInfo().mRefreshDayGap = 0;
					break;
				default:
					break;
				}
			} else {
				switch (mNetProcess.getPropt().getPROPT_ID()) {
				// Any failed detail load shows the retry message and sets mLoadedFail, which
				// onCreateView uses to restore that state.
				case 10010:
				case 10053:
				case 10055:
					mLoadedFail = true;
					updateUIOfFail(mNetProcess.getPropt().getMsg());
					break;
				case 10011:
					getActBase().showToastShort(getActivity(),mNetProcess.getPropt().getMsg());
					break;
				case 10048:
					getActBase().showToastShort(getActivity(), "刷新失败");
					break;
				default:
					break;
				}
			}
		} catch (Exception ex) {
			// Any exception thrown by the branches above is only logged, and the mask and render
			// steps below still run.
			JcnLog.jLog("JFmentPostDetail__" + ex.getMessage());
		}
		/*
		 * 加载完成后 蒙版 弹出层
		 */
		if(img!=null){
			// The mask is shown once, for search-mode pages after an update; the flag is cleared
			// in memory and FIRSTUSED is written as false.
			if (MyCoreApplication.getInstance().isnewVersion && isSearch) {
				img.setVisibility(View.VISIBLE);
				MyCoreApplication.getInstance().isnewVersion = false;
				SharedPreferences preferences  = PreferenceManager.getDefaultSharedPreferences(getActivity());
				newVersion(false, preferences);
			}
			/*
			 * 已有职位详情数据时显示职位描述
			 */
			if(getProptPostDetail()!=null){
				VoBase  voBase=getProptPostDetail().getVoBase();
				if (voBase!=null) {
					setPosDes((VoPostDetail)voBase);
				}
			}
		}
	}
	
	/*
	 * 保存蒙版显示标志
	 */
	private void newVersion(boolean isn, SharedPreferences preferences) {
		// commit writes synchronously; a null preferences object skips the write.
		if(preferences!=null){
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean("FIRSTUSED", isn);
			edit.commit();
		}
	}

	private void refreshResume() {
		// The resume refresh sends only the user's mobile and email; its success branch is 10048.
		ProptRefreshInfo nPropt = new ProptRefreshInfo();
		VoBasicInfo vb = new VoBasicInfo();
		vb.mMobile = getActBase().getVoUserInfo().mMobile;
		vb.mEmail = getActBase().getVoUserInfo().mEmail;
		nPropt.setVoBaiscInfo(vb);
		nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}

	@Override
	public void onPreUpdateUI() {
		// The three detail loads share the in-page waiting layout, while collect and refresh show
		// a modal dialog that onPostExecute closes.
		switch (mNetProcess.getPropt().getPROPT_ID()) {
		case 10010:
		case 10053:
		case 10055:
			updateUIwaiting();
			break;
		case 10011:
			getActBase().showDialog("正在收藏中.....", "");
			break;
		case 10048:
			getActBase().showDialog("正在刷新中.....", "");
			break;
		default:
			break;
		}
	}

	private void updateUIwaiting() {
		if (mJFView != null) {
			TextView nTv = (TextView) mJFView
					.findViewById(R.id.tv_waiting_msg);
			nTv.setText("正在读取职位详情中.....");
			// Making pb_waiting VISIBLE marks a load as running, which blocks the retry tap and
			// the reload in onResume.
			mJFView.findViewById(R.id.pb_waiting).setVisibility(View.VISIBLE);
			mJFView.findViewById(R.id.waiting_post_detail).setVisibility(
					View.VISIBLE);
		}
	}

	private void updateUIOfFail(String msg) {
		// INVISIBLE, not GONE, is the "not loading" marker that onResume, canShareInfo and the
		// retry tap check for.
		mJFView.findViewById(R.id.pb_waiting).setVisibility(View.INVISIBLE);
		TextView nTv = (TextView) mJFView.findViewById(R.id.tv_waiting_msg);
		// A null or empty server message falls back to the generic "tap to retry" text.
		if (msg == null || msg.length() <= 0) {
			nTv.setText("加载数据失败，点击重试");
		} else {
			nTv.setText(msg);
		}
		nTv.setVisibility(View.VISIBLE);
	}

	@Override
	public void onUpdateUI(Object aObj) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 0:// 企业详情点击
			Intent nIntentCpy = new Intent();
			nIntentCpy.putExtra("cpy_id", getCurVoPostDetail().mComId);
			nIntentCpy.setClass(getActBase(), ActPostCpyDetail.class);
			getActBase().startActivity(nIntentCpy);
			break;
		// Email and phone actions run only when the model's flag is not 1 and the address or
		// number is non-empty; the phone number is dialed with its prefix mTelHear in front.
		case 222:
			VoPostDetail nVo = (VoPostDetail) this.getProptPostDetail().getVoBase();
			if (nVo!=null&&nVo.mEmailFlag!=1) {
				if (nVo.mEmail!=null&&!nVo.mEmail.equals("")) {
					ComUtil.sendMail(nVo.mEmail,getActivity());
				}
			}
			break;
		case 2223:
			VoPostDetail nVo1 = (VoPostDetail) this.getProptPostDetail().getVoBase();
			if (nVo1!=null&&nVo1.mContactFlag!=1) {
				if (nVo1.mTel!=null&&!nVo1.mTel.equals("")) {
					ComUtil.callPhone(nVo1.mTelHear+nVo1.mTel,getActivity());
				}
			}
			break;
		case R.id.btn_details_app:
			StatService.onEvent(getActivity(), BaiduLabel.JOBSEARCH_DETAIL_SUBMIT, "职位应聘");
			// Without a login, the login screen is opened with request code 9, the same code used
			// by gotoActApply.
			if (getActBase().getVoUserInfo() != null
					&& getActBase().getVoUserInfo().mLogin) {
				gotoActApply();
			} else {
				Intent nLoginIntent = new Intent();
				nLoginIntent.setClass(getActivity(), ActLogin.class);
				this.startActivityForResult(nLoginIntent, 9);
			}
			break;
		case R.id.btn_details_con:
			StatService.onEvent(getActivity(), BaiduLabel.JOBSEARCH_DETAIL_COLLECT, "职位收藏");
			if (getActBase().getVoUserInfo() != null
					&& getActBase().getVoUserInfo().mLogin) {
				collectPost();
			} else {
				Intent nLoginIntent = new Intent();
				nLoginIntent.setClass(getActivity(), ActLogin.class);
				StatService.onEvent(getActivity(), BaiduLabel.LOGIN_FROM_POSTDETAIL, "登录界面");
				// Request code 6 marks a login started from the collect button; onActivityResult
				// reacts only to code 9.
				this.startActivityForResult(nLoginIntent, 6);
			}
			break;
		case R.id.waiting_post_detail:
			// Retry is accepted only while nothing is loading. The previous request's id picks
			// which load to repeat, and clearing the request first is needed because
			// getPrePostDetail and getNxtPostDetail do nothing while one exists.
			if (mJFView.findViewById(R.id.pb_waiting).getVisibility() == View.INVISIBLE) {
				if (mProptPostDetail == null) {
					getNxtPostDetail();
				} else if (mProptPostDetail.getPROPT_ID() == 10053) {
					this.setProptPostDetail(null);
					getPrePostDetail();
				} else if (mProptPostDetail.getPROPT_ID() == 10055) {
					this.setProptPostDetail(null);
					getNxtPostDetail();
				} else {
					getPostDetail(mPostId, mComId, mBidding);
				}
			}
			break;
		default:
			break;
		}

	}

	public void gotoActApply() {
		Intent nIntent = new Intent();
		nIntent.setClass(getActivity(), ActPostApply.class);
		nIntent.putExtra("post_id", getCurVoPostDetail().mPostId);
		nIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// Result code 99 for request 9 shows the "no usable resume" dialog in onActivityResult.
		this.startActivityForResult(nIntent, 9);
	}

	private void collectPost() {
		ProptPostCollect nPropt = new ProptPostCollect();
		// isAdd 0 removes the post from the collection and 1 adds it, chosen from the current
		// stored state; the 10011 response then toggles that state.
		if (mPvo.isPosStored) {
			nPropt.isAdd = 0;
		} else {
			nPropt.isAdd = 1;
		}
		nPropt.setPostId(getCurVoPostDetail().mPostId);
		nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
		this.doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 9 && resultCode == 99) {
			AlertDialog.Builder builder = new Builder(getActBase());
			View view = View.inflate(getActBase(), R.layout.com_dialog, null);
			builder.setView(view);
			builder.setCancelable(true);
			((TextView) view.findViewById(R.id.tv_cd_title)).setText("暂无可用简历");
			((TextView) view.findViewById(R.id.tv_cd_msg)).setText("简历填写完整，即可投递简历");
			Button btn_comfirm = (Button) view.findViewById(R.id.btn_cd_sure);
			view.findViewById(R.id.btn_cd_cancel).setVisibility(View.GONE);
			view.findViewById(R.id.line_cd_h).setVisibility(View.GONE);
			final Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			btn_comfirm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}

			});
		}
	}

	public JFmentCpyDes getJCpyDes() {
		return mJCpyDes;
	}

	public void setJCpyDes(JFmentCpyDes mJCpyDes) {
		this.mJCpyDes = mJCpyDes;
	}

	public JFmentCpyPost getJCpyPost() {
		return mJCpyPost;
	}

	public void setJCpyPost(JFmentCpyPost mJCpyPost) {
		this.mJCpyPost = mJCpyPost;
	}

	public ProptPostDetail getProptPostDetail() {
		return mProptPostDetail;
	}

	public void setProptPostDetail(ProptPostDetail mProptPostDetail) {
		this.mProptPostDetail = mProptPostDetail;
	}

	@Override
	public void initMenuLeft(View aView) {
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	public void setViewPager(ViewPager mViewPager) {
		this.mViewPager = mViewPager;
	}

	public ArrayList<JFmentBase> getViewPagerApater() {
		return mFagList;
	}

	public void setViewPagerApater(ArrayList<JFmentBase> mFagList) {
		this.mFagList = mFagList;
	}

	public boolean isFormCpyPosts() {
		return isFormCpyPosts;
	}

	public void setFormCpyPosts(boolean isFormCpyPosts) {
		this.isFormCpyPosts = isFormCpyPosts;
	}

	public JFmentSPostList getJFment() {
		return mJFment;
	}

	public void setJFment(JFmentSPostList mJFment) {
		this.mJFment = mJFment;
	}

	public int getTalCount() {
		return mTalCount;
	}

	public void setTalCount(int mTalCount) {
		this.mTalCount = mTalCount;
	}

	// Inner class so it can read this fragment's post data and start activities.
	public class myWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true for every URL keeps the WebView from navigating away. Links ending in
			// companyInfo open the company page unless the page came from that company's post
			// list, links ending in map open the map, and tel: links open the dialer.
			if(url.endsWith("companyInfo")){
				if (!isFormCpyPosts) {
					Intent nIntentCpy = new Intent();
					nIntentCpy.putExtra("cpy_id", getCurVoPostDetail().mComId);
					nIntentCpy.setClass(getActBase(), ActPostCpyDetail.class);
					getActBase().startActivity(nIntentCpy);
				}
			}else if(url.endsWith("map")){
				VoPostDetail _vo = (VoPostDetail) getProptPostDetail().getVoBase();
				if(wgs.outofChina(_vo.mLatitude, _vo.mLogitude)){
				}else{
					useMap(_vo.mLatitude, _vo.mLogitude,_vo.mWordAddress,_vo.mComName);
				}
			}else if (url.startsWith("tel:")) {  
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri  
						.parse(url));  
				startActivity(intent);  
			}  
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) { // 页面加载完毕
			super.onPageFinished(view, url);
			// Only a finished page reveals the description layout, which setTvIndexVisible
			// requires before showing the index hint.
			mJFView.findViewById(R.id.relative_post_des).setVisibility(View.VISIBLE);
			mJFView.findViewById(R.id.waiting_post_detail).setVisibility(View.GONE);
			mImgWaiting.setVisibility(View.GONE);
		}
	}
	
	public JFmentPostDeail() {
	}
	
	public void setSearch(boolean isSearch) {
		this.isSearch = isSearch;
	}
	
	public boolean isSearch() {
		return isSearch;
	}
	/**
	 * 设置 职位详情 状态下提示index
	 */
	public void setTvIndexVisible(){
		// Shows the index hint for one second; message 10001 on mHandler hides it again.
		if (mJFView!=null&&mJFView.findViewById(R.id.relative_post_des).getVisibility()==View.VISIBLE) {
			mTvIndex.setVisibility(View.VISIBLE);
			mHandler.sendEmptyMessageDelayed(10001,1000);
		}
	}

	/*
	 * 将html中标签外的关键字标红
	 */
	private String getKeyStrings(String aim,String keyword){
		// (?i)aa(?=[^<>]*(?:<\w|<\/[^a]|$)),
    	String patterString = "(?i)"+keyword.replaceAll("\\+", "\\\\+")+"(?=[^<>]*(?:<\\w|<\\/[^a]|$))";
    	Pattern pattern = Pattern.compile(patterString);
    	Matcher m = pattern.matcher(aim);
    	// Distinct matched spellings are collected first, so each one, such as "Java" and "JAVA",
    	// is wrapped in a red font tag by its own replaceAll pass.
    	Set<String> ks = new HashSet<String>();
  		while (m.find()) {
  			ks.add(m.group());
  		}
  		for(String s:ks){
  			String k = s.replaceAll("\\+", "\\\\+");
  			aim = aim.replaceAll(k, "<font color=\"#ff0000\">"+k+"</font>");
  		}
    	return aim;
	}

	/*
	 * 按符号拆分关键字后逐个标红
	 */
	private String getKeyWord(String keywordtolowcase,String aim){
		if (keywordtolowcase != null&&!TextUtils.isEmpty(keywordtolowcase)) {
			if(aim!=null){
				String s = aim;
				String regEx = "[`~!@$%^&*()=|{}':;',\\[\\]<>/?~！@￥%……&*（）——|{}【】‘；：”“’。，、？]";
				Pattern pattern = Pattern.compile(regEx);
				Matcher m = pattern.matcher(keywordtolowcase);
				// Listed punctuation in the keyword becomes spaces. For example, "java/android"
				// turns into "java android" and is highlighted as two words; empty pieces from
				// adjacent separators are skipped.
				keywordtolowcase = m.replaceAll(" ");// 处理干扰符号
				String[] keys = keywordtolowcase.split(" ");
				for (String key : keys) {
					if ((!" ".equals(key)) && (!"".equals(key))) {
						s = getKeyStrings(s, key);
					}
				}
				return s;
			}
		}
		return aim;
	}

	private void useMap(double latitude,double logitude,String address,String cpyName){
		Intent nIntent = new Intent(this.getActivity(), MapFragment.class);
		// -1 for both coordinates means there is no position: the map then searches by address
		// with type 1, and nothing is opened when the address is null. Otherwise type 0 passes the
		// coordinates directly.
		if(latitude == -1 && logitude == -1){//经纬度不存在 使用地址搜索
			if(address==null) return;
			nIntent.putExtra("key", address);
			nIntent.putExtra("city",address);
			nIntent.putExtra("locateCmyType", 1);
		}else{//存在经纬度 则直接进入
			nIntent.putExtra("longitude", latitude);
			nIntent.putExtra("latitude",logitude);
			nIntent.putExtra("locateCmyType", 0);
		}
		nIntent.putExtra("adr", address);
		nIntent.putExtra("cpy", cpyName);
		startActivity(nIntent);
	}
}
