/*
 * Adapts job search results into list rows. addItem wraps each result in a PostItem, stamps its
 * page and, when a keyword is set, rewrites the post and company names with highlight markup
 * before storing it. getView then binds a cached view holder, toggles the hot, urgent,
 * high-salary, applied and page indicators, and sizes the name and company text from the screen
 * width in pixels. An item with id "-1000" becomes the end-of-list footer, and setApplyedPostId
 * marks one matching item as applied when it is next drawn.
 */
package com.syvaria.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.until.ComUtil;
import com.syvaria.until.HighLightUtil;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AptPostSearched extends BaseAdapter {
	private Context mCxt;
	/**
	 * Null until addItem, setAdapter or the two-argument constructor supplies it; a supplied list
	 * is kept by reference, so clear and addItem change the caller's list.
	 */
	private List<PostItem> mPostItems = null;
	private int mIndex = -1;
	/**
	 * Advanced by addOnePage and reset to 0 by clear; drawing does not read it.
	 */
	private int mCurPage = 0;
	/**
	 * Together with a logged-in user, gates the applied icon for items whose mApplyed is 1.
	 */
	public boolean mShowApplyed = false;
	/**
	 * Pending id, consumed by the first drawn row that matches it.
	 */
	private String mApplyedPostId;
	/**
	 * Screen width in pixels, the base for the name and company width limits.
	 */
	private int WIDTH = 0;
	private LruCache<String, Bitmap> bitmapCache;
	/**
	 * Stored lowercase and applied only to items added after it is set.
	 */
	private String keyword;
	/**
	 * Display density used to turn dp into pixels: 24dp at density 3 gives (int)(72.5) = 72.
	 */
	private float scale;
	
	/**
	 * One result row; mPostName and mCpyName may carry HTML after highlighting, so getView passes
	 * them through Html.fromHtml.
	 */
	public class PostItem{
    	public String mPostName;
    	public String mCpyName;
    	public String mDate;
    	public String mArea;
    	public String mPostInfo;
    	public int mBidding;
    	public String mComId;
    	public Bitmap mLog;
    	public String mPostId;
    	/**
    	 * Stays -1 until getView first records the position the item was drawn at.
    	 */
    	public int mIndex = -1;
    	public int mRid;
    	/**
    	 * Constructor default; addItem then overwrites it with the caller's page.
    	 */
    	public int mPage = 1;
    	public String mSalary;
    	public String mdateDesc;
    	
    	public int mApplyed = 0;
    	public int SalaryColor;
    	public boolean mIsEmergency;
    	public boolean mIsHighSalary;
    	
    	public PostItem(String aPostId, String aPostName, String aCpyName,
    			String aInfo, String aDate, String aCity,String aComId, int aBidding, Bitmap aImg, String mSalary, int SalaryColor
    			,String adateDesc,boolean isEmergency,boolean isHighSalary,int applyed){
    		this.mPostId = aPostId;
    		this.mLog = aImg;
    		this.mPostInfo = aInfo;
    		this.mPostName = aPostName;
    		this.mCpyName = aCpyName;
    		this.mDate = aDate;
    		this.mArea = aCity;
    		this.mBidding = aBidding;
    		this.mComId = aComId;
    		this.mSalary = mSalary;
    		this.SalaryColor = SalaryColor;
    		this.mdateDesc = adateDesc;
    		this.mIsEmergency = isEmergency;
    		this.mIsHighSalary = isHighSalary;
    		this.mApplyed = applyed;
    		this.mRid = R.drawable.ic_launcher;

    	}
    }
	
	/**
	 * Holds a row's child views, attached with setTag so recycled rows skip findViewById.
	 */
	public class PostViewHolder {
		public TextView mTvDate;
		public TextView mTvInfo;
		public TextView mTvArea;
		public TextView mTvCpyName;
		public TextView mTvName;
		public ImageView mImgApplyed;
		public ImageView mLog;
		public View mRlName;
		public ImageView mHot;
		public View pageNLine;
		public TextView page;
		public TextView mTvSalary;
		public View mLinearPost;
		public View mLinearPostTag;
		public TextView mTvNew;
		public ImageView mImgGx;
		public ImageView mImgJp;

	}
	
	public void setApplyedPostId(String aPostId)
	{
		this.mApplyedPostId = aPostId;
		// A null id only clears the pending mark and skips the refresh.
		if(this.mApplyedPostId != null)
			this.notifyDataSetChanged();
			
	}

	public void setKeyWord(String keyword)
	{
		// A null keyword keeps the previous one.
		if(keyword != null){
			this.keyword = keyword.toLowerCase();
		}
	}
	
	public int getIndex() {
		return mIndex;
	}

	public void setIndex(int mIndex) {
		this.mIndex = mIndex;
	}

	public void addOnePage(){	
		this.setCurPage(getCurPage() + 1);
    }
	
	/**
	 * Context must be an Activity for the width lookup. The other constructor takes WIDTH and
	 * scale from the display metrics of the given context.
	 */
	public AptPostSearched(Context aCxt){
		mCxt = aCxt;
		scale = mCxt.getResources().getDisplayMetrics().density;
		WIDTH = ComUtil.getDisplayWidth((Activity)mCxt);
	}

	public void setCxt(Context aCxt)
	{
		// Only fills a missing context; an existing one is never replaced.
		if(this.mCxt == null)
			this.mCxt = aCxt;
	}
	
	public AptPostSearched(Context aCxt, List<PostItem> aItems){
		mCxt = aCxt;
		mPostItems = aItems;
		scale = mCxt.getResources().getDisplayMetrics().density;
		WIDTH = mCxt.getResources().getDisplayMetrics().widthPixels;
	}
	
	public void setAdapter(List<PostItem> aItems){
		// Replaces the list without notifying the view.
		mPostItems = aItems;
	}
	
	public void clear(){	
		// With a null list the page counter is left as it is, but the view is still notified.
		if(mPostItems != null){
			mPostItems.clear();//清空getView时的缓存
			this.setCurPage(0);//重置pageNumver
		}
		notifyDataSetChanged();
	}
	
	public void addItem(String aPostId, String aPostName, String aCpyName, String aInfo, String aDate, 
			String aCity,String aComId, int aBidding, Bitmap aImg, String aSalary, int aSalaryColor, int aPage
			,String adateDesc,boolean isEmergency,boolean isHighSalary,int applyed)
	{
		PostItem nItem = new PostItem(aPostId, aPostName, aCpyName, aInfo, 
				aDate, aCity, aComId, aBidding, aImg, aSalary, aSalaryColor,adateDesc,isEmergency,isHighSalary,applyed);
		if(this.mPostItems == null)
			this.mPostItems = new ArrayList<PostItem>();
		// Set after construction because the PostItem constructor takes no page.
		nItem.mPage = aPage;
		getKeyWord(keyword, nItem);//关键字高亮
		// Highlighting happens once, before storage, so items added before setKeyWord keep plain
		// names.
		this.mPostItems.add(nItem);
	}

	
	public PostItem getPostItem(int aIndex)
	{
		// An out-of-range index or a missing list returns null instead of throwing.
		if(null != mPostItems && aIndex >= 0 && aIndex < mPostItems.size())
			return mPostItems.get(aIndex);
		return null;
	}
	
	@Override
	public int getCount() {
		return mPostItems==null?0:mPostItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int aIndex, View aCv, ViewGroup group) {
		final PostItem nItem = mPostItems.get(aIndex);
		if(nItem.mIndex < 0) nItem.mIndex = aIndex;
		final PostViewHolder nHolder;
		if(aCv == null)
		{
			aCv = LayoutInflater.from(mCxt).inflate(R.layout.lt_post_item, null);
			nHolder = new PostViewHolder();
			nHolder.page = (TextView)aCv.findViewById(R.id.lt_post_item_pageNumber_tv);
			nHolder.mLinearPost = (View)aCv.findViewById(R.id.linear_post_item);
			nHolder.mTvNew = (TextView)aCv.findViewById(R.id.new_listfoot_more);
			nHolder.mTvName = (TextView)aCv.findViewById(R.id.tv_post_item_name);
			nHolder.mTvCpyName = (TextView)aCv.findViewById(R.id.tv_post_item_cpy_name);
			nHolder.mTvDate = (TextView)aCv.findViewById(R.id.tv_post_item_postdate);
			nHolder.mTvInfo = (TextView)aCv.findViewById(R.id.tv_post_item_info);
			nHolder.mTvArea = (TextView)aCv.findViewById(R.id.tv_post_item_area);
			nHolder.mTvSalary = (TextView)aCv.findViewById(R.id.tv_post_item_salar);
			nHolder.page=(TextView)aCv.findViewById(R.id.lt_post_item_pageNumber_tv);
			nHolder.mHot = (ImageView)aCv.findViewById(R.id.img_post_hot);
			nHolder.mImgGx=(ImageView)aCv.findViewById(R.id.img_gx);
			nHolder.mImgJp=(ImageView)aCv.findViewById(R.id.img_jp);
			nHolder.mImgApplyed = (ImageView)aCv.findViewById(R.id.img_post_item_applyed);
			nHolder.mLinearPostTag=aCv.findViewById(R.id.liner_post_tag);
			nHolder.mRlName=aCv.findViewById(R.id.rl_post_left);
			
			aCv.setTag(nHolder);
		}
		else
		{	
			nHolder = (PostViewHolder)aCv.getTag();
		}
		
		// Only a bidding value of 1 shows the hot icon.
		if(nItem.mBidding == 1){
			nHolder.mHot.setVisibility(View.VISIBLE);
		}else{
			nHolder.mHot.setVisibility(View.GONE);
		}

		nHolder.mTvCpyName.setText(Html.fromHtml(nItem.mCpyName));
		nHolder.mTvDate.setText(nItem.mdateDesc==null?"":nItem.mdateDesc);
		nHolder.mTvInfo.setText(nItem.mPostInfo);
		nHolder.mTvName.setText(Html.fromHtml(nItem.mPostName));
		nHolder.mTvArea.setText(nItem.mArea);
		
		// A null salary or the literal "面议" leaves the salary text empty, which keeps its width
		// out of the name calculation below.
		if(nItem.mSalary == null || nItem.mSalary.equals("面议")){
			nHolder.mTvSalary.setText("");
		}else{
			nHolder.mTvSalary.setText(nItem.mSalary);
		}
		
		if(nItem.mPage > 1){
			// Items from page 2 on show a page label; mPage 3 gives "第 3 页" with a small arrow.
			nHolder.page.setText(Html.fromHtml("第 "+nItem.mPage+" 页 <font size='7'> ▼</font>"));
			nHolder.page.setVisibility(View.VISIBLE);
		}else{
			nHolder.page.setVisibility(View.GONE);
		}
		
		if(nItem.mIsEmergency){
			nHolder.mImgJp.setVisibility(View.VISIBLE);
		}else{
			nHolder.mImgJp.setVisibility(View.GONE);
		}
		
		if(nItem.mIsHighSalary){
			nHolder.mImgGx.setVisibility(View.VISIBLE);
		}else{
			nHolder.mImgGx.setVisibility(View.GONE);
		}

		// The item keeps mApplyed = 1, so it stays marked after the pending id is cleared.
		if(mApplyedPostId != null && this.mApplyedPostId.equals(nItem.mPostId))
		{
			nItem.mApplyed = 1;
			mApplyedPostId = null;
		}
		
		// The icon needs a user info object with mLogin set, mApplyed 1 and mShowApplyed;
		// otherwise it is hidden again for recycled rows.
		if(MyCoreApplication.getInstance().sVoUserInfo != null && MyCoreApplication.getInstance().sVoUserInfo.mLogin && nItem.mApplyed == 1 && mShowApplyed){
			nHolder.mImgApplyed.setVisibility(View.VISIBLE);
		}else{
			nHolder.mImgApplyed.setVisibility(View.GONE);
		}
		
		/**
		 * 设置	mTvName的宽度
		 */
		nHolder.mRlName.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Measures the name and the tag strip to get their natural widths for the width math
		// below.
		nHolder.mTvName.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		nHolder.mLinearPostTag.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ViewGroup.MarginLayoutParams margin =(ViewGroup.MarginLayoutParams) nHolder.mLinearPostTag.getLayoutParams();
		ViewGroup.MarginLayoutParams margin1 =(ViewGroup.MarginLayoutParams) nHolder.mTvName.getLayoutParams();
		int width=nHolder.mTvName.getMeasuredWidth();
		// Space for the name and tags is the screen width minus 24dp, minus the salary width when
		// salary text is shown: with WIDTH 1080, density 3 and a 200px salary, 1080 - 72 - 200 =
		// 808.
		int width13=this.WIDTH-(int)(24 * scale + 0.5f);
		int width1=nHolder.mLinearPostTag.getMeasuredWidth();
		if(!"".equals(nHolder.mTvSalary.getText().toString())){
			nHolder.mTvSalary.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			width13=width13-nHolder.mTvSalary.getMeasuredWidth();
		}
		
		// With an urgent or high-salary icon, the name gets a right margin of the tag width and is
		// capped so name plus tags fit, and the tags get a left margin equal to the name width.
		// Example: available 808, tags 120, name 750; since 808 <= 870, the name gets 688. Without
		// icons the name keeps its natural width and no right margin.
		if(nHolder.mImgGx.getVisibility() == View.VISIBLE||nHolder.mImgJp.getVisibility() == View.VISIBLE){
			margin1.rightMargin=width1;
			if(width13<=width+width1){
				margin1.width=width13-width1;
			}else{
				margin1.width=width;
			}
			margin.leftMargin=margin1.width;
		}else{
			margin1.rightMargin=0;
			margin1.width=width;
		}
		nHolder.mLinearPostTag.setLayoutParams(margin);
		nHolder.mTvName.setLayoutParams(margin1);
		 /**
		  *  end设置	mTvName的宽度
		  */
		  
		/**
		 * 设置mTvCpyName的宽度
		 */
		ViewGroup.MarginLayoutParams margin2 =(ViewGroup.MarginLayoutParams) nHolder.mTvCpyName.getLayoutParams();
		// The company name spans the screen minus 24dp. When the applied icon shows and the
		// natural width exceeds the screen minus 94dp, it narrows: with WIDTH 1080 and density 3
		// that limit is 798, and a 900px name gets 788.
		margin2.width=this.WIDTH-(int) (24 * scale + 0.5f);
		if(nHolder.mImgApplyed.getVisibility() == View.VISIBLE){
			int w = WIDTH - (int) (94 * scale + 0.5f)   ;
			nHolder.mTvCpyName.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			if(nHolder.mTvCpyName.getMeasuredWidth() > w){
				margin2.width=w-10;
			}
		}
		nHolder.mTvCpyName.setLayoutParams(margin2);
		/**
		 * end 设置mTvCpyName的宽度
		 */
		 
		if("-1000".equals(nItem.mPostId)){
			//"已加载所有职位"
			nHolder.mLinearPost.setVisibility(View.GONE);
			// The "-1000" id swaps the post body for the footer text; the width work above still
			// runs for it.
			nHolder.mTvNew.setVisibility(View.VISIBLE);
			nHolder.mTvNew.setText("已加载所有职位");
		}else{
			// Real posts restore the body, since a recycled row may last have been the footer.
			nHolder.mLinearPost.setVisibility(View.VISIBLE);
			nHolder.mTvNew.setVisibility(View.GONE);
		}
		
		
		// Posts already read show gray names, others black; the color is set every time because
		// rows are recycled.
		if(MyCoreApplication.getInstance().isReadedPost(nItem.mPostId)){
			//已读取
			nHolder.mTvName.setTextColor(mCxt.getResources().getColorStateList(R.color.filter_gray));
		}else{
			nHolder.mTvName.setTextColor(mCxt.getResources().getColorStateList(R.color.black));
		}
		return aCv;
	}
	
	
	public int getCurPage() {
		return mCurPage;
	}

	public void setCurPage(int mCurPage) {
		this.mCurPage = mCurPage;
	}
	
	/**
	 * 关键字高亮
	 */
	private void getKeyWord(String keyword, PostItem nItem){
		// Replaces ASCII and full-width punctuation with spaces, splits on single spaces and sorts
		// so a key containing another comes first: "java javascript" gives "javascript;java". It
		// then highlights the post and company names through HighLightUtil.
		if(keyword!=null&& !TextUtils.isEmpty(keyword)){
			String regEx = "[`~!@$%^&*()=|{}':;',\\[\\]<>/?~！@￥%…&*（）——|{}【】‘；：”“’。，、？]";
			Pattern pattern = Pattern.compile(regEx);
			String kws = pattern.matcher(keyword).replaceAll(" ");
			final String[] keys = kws.split(" ");
			List<String> keysList = new ArrayList<String>();
			keysList.addAll(Arrays.asList(keys));
			Collections.sort(keysList, new Comparator<String>() {
				@Override
				public int compare(String lhs, String rhs) {// 包含其他关键字的较长关键字排在前面
					if(lhs.indexOf(rhs)>-1&&lhs.length()>rhs.length())
						return -1;
					if(rhs.indexOf(lhs)>-1&&rhs.length()>lhs.length())
						return 1;
					return 0;
				}
			});
			// A keyword made only of punctuation and spaces splits into no keys, so nothing is
			// highlighted.
			if(keysList!=null&&keysList.size()>0){
				kws = StringUtil.join(keysList, ";");
				if(nItem.mPostName!=null)
					nItem.mPostName = HighLightUtil.highLight(kws, nItem.mPostName);
				if(nItem.mCpyName!=null)
					nItem.mCpyName = HighLightUtil.highLight(kws, nItem.mCpyName);
			}
		}
	}
	

	/**
	 *	将aim中标签外的关键字标为红色
	 */
	private String getKeyStrings(String aim, String keyword){
		Pattern pattern = Pattern.compile("(?i)"+keyword.replaceAll("\\+", "\\\\+")+"(?=[^<>]*(?:<\\w|<\\/[^a]|$))", Pattern.CASE_INSENSITIVE);
		Matcher m = pattern.matcher(aim);
		Set<String> ks = new HashSet<String>();
		if(aim.startsWith("C&B"))
		aim = aim.trim();
		while(m.find()){
			ks.add(m.group());
		}
		for(String s : ks){
			String k = s.replaceAll("\\+", "\\\\+");
			aim = aim.replaceAll(k, "<font color=\"#ff0000\">"+k+"</font>");
		}
		return aim;
	}
}
