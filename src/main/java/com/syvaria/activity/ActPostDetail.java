/*
 * Shows a job post's details in a ViewPager of fragments chosen by intent flags. In company-info
 * mode there are two company pages (description, then posts). In company-post mode there is only
 * the post detail page. Otherwise the post detail comes first, followed by both company pages.
 * Button clicks and swipes both update the tab backgrounds through btnMoveAnimation and mCurIndex,
 * and selecting a company page starts that fragment's load. Next-post navigation builds a new
 * ProptPostDetail from the links in the current VoPostDetail and sends it with doNetWork.
 * onPostExecute then puts the answer into the post fragment and points both company fragments at
 * the returned company id.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.syvaria.JFragment.JFmentBase;
import com.syvaria.JFragment.JFmentCpyDes;
import com.syvaria.JFragment.JFmentCpyPost;
import com.syvaria.JFragment.JFmentPostDeail;
import com.syvaria.adapter.AptFragmentPager;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostDetail;
import com.syvaria.model.vo.VoPostDetail;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;
import com.syvaria.view.ScrollLayout;

import java.util.ArrayList;

public class ActPostDetail extends ActBase implements View.OnClickListener, ScrollLayout.OnChangedPageLitsener, NetTaskCallBack{

	/**
	 * Ids read from the intent and passed to the fragments in initViewPager; either may be null
	 * when the extra is absent.
	 */
	private String mPostId = null;
	private String mComId = null;
	
	/**
	 * Bidding flag forwarded to the post fragment through setPostInfo; 0 when the extra is absent.
	 */
	private int mBidding = 0;
	
	private ViewPager mViewPager;
	private ArrayList<JFmentBase> mFagList;
	private JFmentPostDeail mJPostDetail;
	private JFmentCpyDes mJCpyDes;
	private JFmentCpyPost mJCpyPost;
	/**
	 * Tab buttons indexed by pager position. Company-info mode fills only slots 0 and 1, and
	 * company-post mode fills none because its button row is hidden.
	 */
	private Button[] mBtnPages = new Button[3];

	
	private boolean[] mPostMark = {false, false, false};
	
	/**
	 * Pager position last recorded by a click or swipe; btnMoveAnimation takes it as the page
	 * being left.
	 */
	private int mCurIndex = 0;
	private boolean isSearch = false;
	private boolean isCpyPost = false;
	private boolean isCpyInfo = false;
	private boolean isAladding = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent nIntent = getIntent();
		isSearch = nIntent.getBooleanExtra("search_post", false);
		isCpyPost = nIntent.getBooleanExtra("cpy_post", false);
		isCpyInfo = nIntent.getBooleanExtra("cpy_info", false);
		mPostId = nIntent.getStringExtra("post_id");
		mComId = nIntent.getStringExtra("com_id");
		mBidding = nIntent.getIntExtra("bidding", 0);
		isAladding = nIntent.getBooleanExtra("is_aladding", false);
		
		setContentView(R.layout.act_post_detail);
		// Company-info mode hides the post-detail button, so the company button maps to page 0 and
		// the all-posts button to page 1.
		if(isCpyInfo){
			findViewById(R.id.btn_post_detail).setVisibility(View.GONE);
			mBtnPages[0] = (Button)findViewById(R.id.btn_cpy_res);
			mBtnPages[0].setOnClickListener(this);
			mBtnPages[1] = (Button)findViewById(R.id.btn_all_post);
			mBtnPages[1].setOnClickListener(this);
			// With 0, 0 both calls hit the same button: it first gets the focus drawable and then
			// has its background cleared.
			btnMoveAnimation(0, 0);
		}else if(isCpyPost){
			findViewById(R.id.linear_pdetail_btns).setVisibility(View.GONE);
		}else{
			mBtnPages[0] = (Button)findViewById(R.id.btn_post_detail);
			mBtnPages[0].setOnClickListener(this);
			mBtnPages[1] = (Button)findViewById(R.id.btn_cpy_res);
			mBtnPages[1].setOnClickListener(this);
			mBtnPages[2] = (Button)findViewById(R.id.btn_all_post);
			mBtnPages[2].setOnClickListener(this);
			btnMoveAnimation(0, 0);
		}
		
		// Must run after the flags are read, because they decide which fragments are built and in
		// what order.
		initViewPager();
		initLeftTvFinish("职位详情");
	}

	private void initViewPager(){
		
		mViewPager = (ViewPager)findViewById(R.id.vp_post_detail);
		
		mFagList = new ArrayList<JFmentBase>();
		if(isCpyInfo){
			mJCpyDes = new JFmentCpyDes();
			mJCpyDes.setCpyId(mComId);
			mFagList.add(mJCpyDes);
			
			mJCpyPost = new JFmentCpyPost();
			mJCpyPost.setCpyId(mComId);
			mFagList.add(mJCpyPost);
		}else{
			mJPostDetail = new JFmentPostDeail();
			mJPostDetail.setPostInfo(mPostId, mComId, mBidding);
			mFagList.add(mJPostDetail);
			
			if(!isCpyPost){
				mJCpyDes = new JFmentCpyDes();
				mJCpyDes.setCpyId(mComId);
				mFagList.add(mJCpyDes);
				
				mJCpyPost = new JFmentCpyPost();
				mJCpyPost.setCpyId(mComId);
				mFagList.add(mJCpyPost);
			}
		}
		
		// setCurrentItem(0) runs before the listener below is attached, so the first page never
		// gets onPageSelected at startup.
		mViewPager.setAdapter(new AptFragmentPager(getSupportFragmentManager(), mFagList));
		mViewPager.setCurrentItem(0);
		
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				
				// Same steps as the click path: adjust backgrounds using the old index, then
				// record the new one.
				btnMoveAnimation(mCurIndex, arg0);
				mCurIndex = arg0;
				
				// Company pages load only when selected. Their indices shift by one in
				// company-info mode because there is no post-detail page: the description is page
				// 0 there and page 1 otherwise.
				if(isCpyInfo){
					if(arg0 == 0){
						mJCpyDes.getCpyDes();
					}
					
					if(arg0 == 1){
						mJCpyPost.getCpyPost();
					}
				}else{
					if(arg0 == 1){
						mJCpyDes.getCpyDes();
					}
					
					if(arg0 == 2){
						mJCpyPost.getCpyPost();
					}
				}
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	/**
	 * Gives the button at aCurIndex the focus drawable and clears the background of the button at
	 * aToIndex; both indices must point at filled slots of mBtnPages.
	 */
	private void btnMoveAnimation(int aCurIndex, int aToIndex){
		mBtnPages[aCurIndex].setBackgroundResource(R.drawable.shape_pos_btn_focus_bg);
		mBtnPages[aToIndex].setBackgroundDrawable(null);
	}
	
	@Override
	public void onClick(View v) {
		// 0-post detail 1-cpyinfo 2-all post
		switch (v.getId()) {
		
		// The target page is 1 in company-info mode and 2 otherwise, matching the page order built
		// in initViewPager.
		case R.id.btn_all_post:
			StatService.onEvent(this, BaiduLabel.JOBSEARCH_DETAIL_OTHERJOBS, "其他职位");
			if(isCpyInfo){
				btnMoveAnimation(mCurIndex, 1);
				mViewPager.setCurrentItem(1);
				mCurIndex = 1;
			}else{
				btnMoveAnimation(mCurIndex, 2);
				mViewPager.setCurrentItem(2);
				mCurIndex = 2;
			}

			break;

		case R.id.btn_cpy_res:
			StatService.onEvent(this, BaiduLabel.JOBSEARCH_DETAIL_COMPANYINFO, "公司详情");
			if(isCpyInfo){
				btnMoveAnimation(mCurIndex, 0);
				mViewPager.setCurrentItem(0);
				mCurIndex = 0;
			}else{
				btnMoveAnimation(mCurIndex, 1);
				mViewPager.setCurrentItem(1);
				mCurIndex = 1;
			}
			
			break;

		case R.id.btn_post_detail:
			btnMoveAnimation(mCurIndex, 0);
			mViewPager.setCurrentItem(0);
			mCurIndex = 0;
			break;

		case R.id.btn_main_right_menu_1:
			getNextPost();
			break;

		default:
			break;
		}
		
	}

	/**
	 * ScrollLayout callback that does the same background swap as btnMoveAnimation but leaves
	 * mCurIndex unchanged.
	 */
	@Override
	public void onAfterChangedPage(int aOldIndex, int aCurIndex) {
		mBtnPages[aOldIndex].setBackgroundResource(R.drawable.shape_pos_btn_focus_bg);
		mBtnPages[aCurIndex].setBackgroundDrawable(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page 0 never got onPageSelected at startup, so in company-info mode the description is
		// loaded here on every resume instead.
		if(isCpyInfo){
			mJCpyDes.getCpyDes();
		}
	}
	
	/**
	 * Reuses the post fragment's request object and overwrites its ids and bid. The session id
	 * comes from the logged-in user when there is one, otherwise from the static
	 * ActBase.mSessionId. The reply arrives in onPostExecute.
	 */
	public void getFirstPostDetail(String aPostId, String aComId, int aBidding){
		ProptPostDetail nPropt  = mJPostDetail.getProptPostDetail();
		nPropt.setBid(aBidding);
		nPropt.setPostId(aPostId);
		nPropt.setComId(aComId);
		if(ActBase.getVoUserInfo() != null){
			nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
		}else{
			nPropt.setSessionId(ActBase.mSessionId);
		}
		
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}
	
	@SuppressWarnings("unused")
	private void getFrontPost(){
		StatService.onEvent(this, BaiduLabel.JOBSEARCH_DETAIL_CHECKPRIORJOB, "上个职位");
		ProptPostDetail nPropt = mJPostDetail.getProptPostDetail();
		VoPostDetail nVo = (VoPostDetail)nPropt.getVoBase();
		if(nVo.mPerPosId == null || nVo.mPerPosId.equals("") || nVo.mPerPosId.equals("0")){
			showToastLong(this, "当前是第一个职位");
		}else{
			ProptPostDetail nPropt1 = new ProptPostDetail();
			nPropt1.setAct("pre");
			nPropt1.setBid(nVo.mPerPosIsBidding);
			nPropt1.setPostId(nVo.mPerPosId);
			nPropt1.setChaCha(nVo.mPerPageFromLucene ? 1: 0);
			nPropt1.setChaPage(nVo.mPerPage);
			nPropt1.setGetFrontOrNext(true);
			doNetWork(ClientInfo.isCmwapNet, this, nPropt1);
		}
		
	}
	
	private void getNextPost(){
		StatService.onEvent(this, BaiduLabel.JOBSEARCH_DETAIL_CHECKNEXTJOB, "下个职位");
		ProptPostDetail nPropt = mJPostDetail.getProptPostDetail();
		VoPostDetail nVo = (VoPostDetail)nPropt.getVoBase();
		// An id that is null, empty or "0" means there is no next post, so a toast is shown and no
		// request is sent.
		if(nVo.mNextPosId == null || nVo.mNextPosId.equals("") || nVo.mNextPosId.equals("0")){
			showToastLong(this, "已是最后一个职位");
		}else{
			// Sends the next post's id, its bid flag, its page, and 1 or 0 for whether that page
			// came from Lucene.
			ProptPostDetail nPropt1 = new ProptPostDetail();
			nPropt1.setBid(nVo.mNextPosIsBidding);
			nPropt1.setPostId(nVo.mNextPosId);
			nPropt1.setChaCha(nVo.mNextPageFromLucene ? 1: 0);
			nPropt1.setChaPage(nVo.mNextPage);
			nPropt1.setGetFrontOrNext(true);
			doNetWork(ClientInfo.isCmwapNet, this, nPropt1);
		}
		
	}
	
	@Override
	public void onPostExecute(NetDataSet result) {
		// Closes the dialog opened in onPreUpdateUI whether or not the request succeeded.
		closeDialog();
		if(getResponseData()){
			VoPostDetail nVo = (VoPostDetail)mNetProcess.getPropt().getVoBase();
			// Replaces the fragment's request with the one just answered, so the next getNextPost
			// reads its links from the post now shown.
			mJPostDetail.setProptPostDetail((ProptPostDetail)mNetProcess.getPropt());
			
			mJPostDetail.setPosDes(nVo);
			// refresh the company description
			mJCpyDes.setCpyId(nVo.mComId);
			// Drops the previous company's request along with setting the new id.
			mJCpyDes.setProptCpyDes( null);
			
			// refresh the company post
			mJCpyPost.setCpyId(nVo.mComId);
			mJCpyPost.setPropt( null);
			
			
			// Returns to the post detail page; when another page was showing, this also fires
			// onPageSelected.
			mViewPager.setCurrentItem(0);
		}else{
			showToastLong(this, "读取数据失败");
		}
	}


	@Override
	public void onPreUpdateUI() {
		showDialog("获取职位详情中", null);
		
	}

	@Override
	public void onUpdateUI(Object aObj) {}
	
}
