/*
 * Lists one company's job postings, fetched page by page over the network and grouped under
 * department headings. onCreate reads the company id from the intent, builds a ProptPostCpy query
 * for page 1 and starts the request. onPostExecute then appends rows for the returned list, or
 * shows an error in the footer. The footer is kept as the last child of the list and works as a
 * "load more" button that raises the page number and repeats the request. titleList remembers the
 * departments already shown, so each department's header is added only once, even when its posts
 * span several pages.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostCpy;
import com.syvaria.model.vo.VoCpyPost;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ViewOperator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActPostsOfCpyV3 extends ActBase implements NetTaskCallBack {
	private LinearLayout linearLayout_pos;
	private ScrollView scrollView_pos;
	private ProptPostCpy mPropt = null;
	private View mFooterView;
	private String mCpyId;
	private List<String> titleList;
	private HashMap<Integer, Integer> mapItemreftoRell;
	/**
	 * Screen density, set in init and used by dip2px for every margin and line height built in
	 * code.
	 */
	private float scale ;
	private int curPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_posts_of_cpy_v3);
		initLeftTvFinish("企业所有职位");
		mCpyId = this.getIntent().getStringExtra("cpy_id");
		// A missing or empty company id closes the screen at once, so no request is ever built
		// without an id.
		if (mCpyId == null || mCpyId.equals("")) {
			showToastShort(this, "数据异常");
			finish();
		} else {
			// Order matters: init creates titleList, which onLoadedSuccess needs. initView creates
			// mFooterView, which onPreUpdateUI touches as soon as the request starts.
			init();
			initView();
			setCpyId(mCpyId);
			getCpyPost();
		}
	}
	private void init(){
		scale=getResources().getDisplayMetrics().density;
		titleList=new ArrayList<String>();
		mapItemreftoRell=new HashMap<Integer, Integer>();
	}
		
	public int dip2px(float dpValue)
	{
		// Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 15
		// dp at density 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23 px.
		return (int) (dpValue * this.scale + 0.5F);
	}
	private void initView() {
		mFooterView = getLayoutInflater().inflate(R.layout.view_post_lv_footer,
				null);
		scrollView_pos = (ScrollView) this.findViewById(R.id.scrollView_pos);
		linearLayout_pos = (LinearLayout) this
				.findViewById(R.id.linearLayout_pos);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps while a request is in flight, or before any request exists.
				if (mNetProcess == null || mNetProcess.isBusy()) {
					return;
				}
				// The page number is raised before the request. onLoadedFail lowers it again, so
				// the next tap retries the same page.
				getPropt().setPageNo(getPropt().getPageNo() + 1);
				doNetWork(ClientInfo.isCmwapNet,ActPostsOfCpyV3.this, getPropt());
			}
		});
	}
	public void getCpyPost() {
		// Only the first call creates the query. Later calls reuse it with whatever page number it
		// currently holds.
		if (getPropt() == null) {
			this.setPropt(new ProptPostCpy());
			getPropt().setCpyId(mCpyId);
			getPropt().setPageNo(1);
		}
		doNetWork(ClientInfo.isCmwapNet,this,getPropt());
	}

	public TextView getTextView(String title) {
		TextView mtextView = new TextView(this);

		LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
		lp_tv.setMargins(dip2px(15), dip2px(15), 0, 0);
		mtextView.setLayoutParams(lp_tv);
		mtextView.setText(title);
		mtextView.setTextColor(Color.GRAY);
		return mtextView;
	}

	public View getALine() {
		View mtextView = new View(this);
		LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, dip2px(0.5f), 1);
		mtextView.setBackgroundResource(R.color.subtitle_line);
		lp_tv.setMargins(dip2px(10), 0, dip2px(10), 0);
		mtextView.setLayoutParams(lp_tv);
		return mtextView;
	}

	private RelativeLayout addItem(VoCpyPost nVo) {
		// Passes null company name and info, so both of those views are hidden. Passing bidding 0
		// hides the hot icon. The date text is shown as the description followed by "刷新".
		return  addItem(nVo.mCpyPosId,nVo.mPosName,null,null,nVo.mDateDesc+"刷新",
				nVo.mJobLoc,mCpyId,0,null,nVo.msalaryDesc,0,nVo.mDateDesc);
	}
	private void onLoadedSuccess() {
		List<VoCpyPost> nList = this.getPropt().getLists();
		int titleindex=-1;
		if (titleList != null) {
			// For each post, a linear search over titleList finds whether its department already
			// has a header. titleindex is reset to -1 after every row, so each post starts its
			// search fresh.
			for (int i = 0; i < nList.size(); i++) {
				VoCpyPost nVo = nList.get(i);

				for(int j =0; j < titleList.size(); j ++){
					if (nVo.mDept.equals(titleList.get(j)) ) {
						titleindex = j;
					}
				}
				// The first post of an unseen department is preceded by a gray heading and a
				// divider line.
				if (titleindex == -1) {
					linearLayout_pos.addView(getTextView(nVo.mDept));
					linearLayout_pos.addView(getALine());
					titleList.add(nVo.mDept);
				}
				linearLayout_pos.addView(addItem(nVo));
				titleindex = -1;
			}
			
		}
		setFooterStatus(false, null, mFooterView);
	}

	private void onLoadedFail() {
		// The message text comes from the query held by mNetProcess.
		String nMsg = "加载数据失败：" + mNetProcess.getPropt().getMsg();
		setFooterStatus(false, nMsg, mFooterView);
		// Page 1 is never stepped below 1. A failure on page 3, for example, returns the counter
		// to 2.
		if (getPropt().getPageNo() > 1) {
			getPropt().setPageNo(getPropt().getPageNo() - 1);
		}
	}

	@Override
	public void onPostExecute(NetDataSet result) {
		if (mNetProcess.getResponseData()) {
			onLoadedSuccess();
		} else {
			onLoadedFail();
		}
	}

	@Override
	public void onPreUpdateUI() {
		// Before each request, the footer shows its progress bar instead of its text.
		setFooterStatus(true, null, mFooterView);
	}

	@Override
	public void onUpdateUI(Object aObj) {

	}

	public ProptPostCpy getPropt() {
		return mPropt;
	}

	public void setPropt(ProptPostCpy mPropt) {
		this.mPropt = mPropt;
	}

	private void setFooterStatus(boolean aBusy, String aMsg,
			View mFooterView) {
		if (mFooterView == null) {
			return;
		}
		// The footer is removed and added back, so it stays below any rows added since the last
		// update.
		linearLayout_pos.removeView(mFooterView);
		TextView nTv = (TextView) mFooterView
				.findViewById(R.id.tv_listfoot_more);
		View nView = mFooterView.findViewById(R.id.pb_listfoot);
		if (aBusy) {
			nView.setVisibility(View.VISIBLE);
			nTv.setVisibility(View.GONE);
			ViewOperator.setBgColor(mFooterView, Color.WHITE);
		} else {
			nView.setVisibility(View.GONE);
			nTv.setVisibility(View.VISIBLE);
			ViewOperator.setBgColor(mFooterView, 0);
			if (aMsg != null) {
				nTv.setText(aMsg);
			} else {
				nTv.setText("点击获取更多职位");
			}
		}
		linearLayout_pos.addView(mFooterView);
		// 本页条数少于页大小时隐藏脚
		if (!aBusy && aMsg == null && getPropt().getLists() != null
				&& getPropt().getLists().size() < getPropt().getPageSize()) {
			mFooterView.setVisibility(View.GONE);
		}
	}
	public RelativeLayout addItem(String aPostId, String aPostName,String aCpyName, String aInfo,
			String aDate, String aCity, String aComId, int aBidding,Bitmap aImg,String msalar,int aPage,String mDateDesc) {
		// Each row is inflated without a parent and returned to the caller, who adds it to the
		// list.
		RelativeLayout rell = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.lt_post_item, null);
		// The post id is stored as the tag, and gotoPreView reads it back when the row is tapped.
		rell.setTag(aPostId);
		TextView mTvName = (TextView) rell
				.findViewById(R.id.tv_post_item_name);
		TextView mTvCpyName = (TextView) rell
				.findViewById(R.id.tv_post_item_cpy_name);
		TextView mTvDate = (TextView) rell
				.findViewById(R.id.tv_post_item_postdate);
		TextView mTvInfo = (TextView) rell.findViewById(R.id.tv_post_item_info);
		TextView mTvArea = (TextView) rell.findViewById(R.id.tv_post_item_area);
		ImageView mImgItem =(ImageView)rell.findViewById(R.id.img_post_item_img);
		TextView mTvPageNumber = (TextView)rell.findViewById(R.id.lt_post_item_pageNumber_tv);
		ImageView mHot =(ImageView)rell.findViewById(R.id.img_post_hot);
		TextView mTvSalar =(TextView)rell.findViewById(R.id.tv_post_item_salar);
		if(aBidding==1){
			mHot.setVisibility(View.VISIBLE);
		}else{
			mHot.setVisibility(View.GONE);
		}
		// A null salary, or one of the two listed phrases, leaves the salary blank. Any other
		// value is rendered as HTML.
		if(msalar==null||msalar.equals("面议")||msalar.equals("不公开")){
			mTvSalar.setText("");
		}else{
			mTvSalar.setText(Html.fromHtml(msalar));
		}
		if(aCpyName==null){
			mTvCpyName.setVisibility(View.GONE);
		}else{
			mTvCpyName.setText(aCpyName);
		}
		mTvDate.setText(aDate==null?"":aDate);
		if (aInfo == null || aInfo.equals("")) {
			mTvInfo.setVisibility(View.GONE);
		} else {
			mTvInfo.setText(aInfo);
			mTvInfo.setVisibility(View.VISIBLE);
		}
		mTvName.setText(aPostName);
		mTvArea.setText(aCity);
		rell.setOnClickListener(gotoPreView);
		return rell;
	}
	public void addOnePage(){
		this.setCurPage(this.getCurPage()+1);
	}
	public int getCurPage() {
		return curPage;
	}
	public void setCurPage(int mCurPage) {
		this.curPage = mCurPage;
	}
	public String getCpyId() {
		return mCpyId;
	}
	public void setCpyId(String mCpyId) {
		this.mCpyId = mCpyId;
	}
	
	
	/**
	 * Shared by every row. It opens ActPostGroup with the company id, the tapped row's post id,
	 * and the cpy_post flag set to true.
	 */
	OnClickListener gotoPreView = new OnClickListener() {
		@Override
		public void onClick(View viewItem) {
			Intent nIntent = new Intent();
			// 从企业过来
			nIntent.putExtra("cpy_post", true);
			nIntent.putExtra("com_id", mCpyId);
			nIntent.putExtra("post_id", (String) viewItem.getTag());
			nIntent.setClass(ActPostsOfCpyV3.this, ActPostGroup.class);
			startActivity(nIntent);

		}
	};
}
