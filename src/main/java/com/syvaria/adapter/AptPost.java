/*
 * Renders job-post search results as list rows, including paged loading and sentinel footer rows.
 * Callers fill the list with addItem, which wraps the arguments in PostItem, or hand over a list
 * with setAdapter. getView binds each item into a cached PostViewHolder, lays out the name, tag
 * icons and company text against the screen width, and marks applied or already-read posts.
 * setApplyedPostId flags one post as applied on its next draw.
 */
package com.syvaria.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.until.ComUtil;
import com.syvaria.until.MyCoreApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: AptPost
 * @Description: 搜索职位列表适配器
 * 
 */
public class AptPost extends BaseAdapter {
	private Context mCxt;
	private List<PostItem> mPostItems = null;
	/**
	 * Stored only through setIndex and getIndex; getView does not read it.
	 */
	private int mIndex = -1;
	private final int SIZEOFPAGE = 20;

	public void addOnePage() {
		setCurPage(getCurPage()+1);
	}

	public int getIndex() {
		return mIndex;
	}

	public void setIndex(int mIndex) {
		this.mIndex = mIndex;
	}
	/**
	 * Screen density used to turn dp values into pixels; set only by the single-Context
	 * constructor.
	 */
	private float scale;

	public void setShowPageNum(boolean show) {
		this.mShowPageNum = show;
	}
	
	/**
	 * Only the first context sticks; later calls are ignored once one is set.
	 */
	public void setCxt(Context aCxt){
		if(mCxt == null){
			mCxt = aCxt;
		}
	}

	public void setAdapter(List<PostItem> aItems) {
		mPostItems = aItems;
	}

	public void clear() {
		if (mPostItems != null)
			mPostItems.clear();

		notifyDataSetChanged();
	}

	/**
	 * A non-null date description gets a fixed suffix appended before storage; null stays null.
	 * The list is created on first add, and aPage is stored on the item for the page label in
	 * getView.
	 */
	public void addItem(String aPostId, String aPostName, String aCpyName,
			String aInfo, String aDate, String aCity, String aComId,
			int aBidding, Bitmap aImg,String msalar,int aPage,String mDateDesc,boolean isEmergency,boolean isHighSalary,int applyed) {
		PostItem nItem = new PostItem(aPostId, aPostName, aCpyName, aInfo,
				aDate, aCity, aComId, aBidding, aImg,msalar,(mDateDesc==null?null:mDateDesc+"刷新"),isEmergency,isHighSalary,applyed);
		if (mPostItems == null)
			mPostItems = new ArrayList<PostItem>();
		nItem.mPage = aPage;
		mPostItems.add(nItem);
	}

	public PostItem getPostItem(int aIndex) {
		return (mPostItems != null && aIndex >= 0 && aIndex < mPostItems.size()) ? mPostItems
				.get(aIndex) : null;
	}

	@Override
	public int getCount() {
		return mPostItems == null ? 0 : mPostItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private int mCurPage = 0;
	private boolean mShowPageNum = false;

	public AptPost() {
		super();
	}

	/**
	 * This is the only constructor that sets scale and WIDTH, which getView's width math reads;
	 * the context must be an Activity for the display-width call.
	 */
	public AptPost(Context aCxt) {
		mCxt = aCxt;
		aCxt.getResources();

		mShowPageNum = false;

		scale = mCxt.getResources().getDisplayMetrics().density;

		WIDTH = ComUtil.getDisplayWidth((Activity) mCxt);

	}

	public AptPost(Context aCxt, List<PostItem> aItems) {
		mCxt = aCxt;
		mPostItems = aItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PostItem nItem = mPostItems.get(position);
		// Records the first position an item is drawn at and keeps it afterwards.
		nItem.mIndex = nItem.mIndex < 0 ? position : nItem.mIndex;

		PostViewHolder nHolder = null;
		// Views are looked up once per inflated row and kept in the tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mCxt).inflate(
					R.layout.lt_post_item, null);
			nHolder = new PostViewHolder();

			nHolder.mLinearPost = convertView.findViewById(R.id.linear_post_item);// 显示职位
			nHolder.page = (TextView) convertView
					.findViewById(R.id.lt_post_item_pageNumber_tv);
			nHolder.mTvNew = (TextView) convertView
					.findViewById(R.id.new_listfoot_more);// 新页面

			nHolder.mTvName = (TextView) convertView
					.findViewById(R.id.tv_post_item_name);
			nHolder.mTvCpyName = (TextView) convertView
					.findViewById(R.id.tv_post_item_cpy_name);
			nHolder.mTvDate = (TextView) convertView
					.findViewById(R.id.tv_post_item_postdate);
			nHolder.mTvInfo = (TextView) convertView
					.findViewById(R.id.tv_post_item_info);

			nHolder.mTvArea = (TextView) convertView
					.findViewById(R.id.tv_post_item_area);
			nHolder.mLog = (ImageView) convertView
					.findViewById(R.id.img_post_item_img);
			nHolder.mImgGx = (ImageView) convertView
					.findViewById(R.id.img_gx);
			nHolder.mImgJp = (ImageView) convertView
					.findViewById(R.id.img_jp);
			nHolder.page = (TextView) convertView
					.findViewById(R.id.lt_post_item_pageNumber_tv);
			nHolder.mLinearPostTag = (View)convertView.findViewById(R.id.liner_post_tag);
			nHolder.mRlName = (View)convertView.findViewById(R.id.rl_post_left);
			nHolder.mImgApplyed = (View)convertView.findViewById(R.id.img_post_item_applyed);
			nHolder.mHot = (ImageView)convertView.findViewById(R.id.img_post_hot);
			nHolder.mTvSalar = (TextView)convertView.findViewById(R.id.tv_post_item_salar);
			convertView.setTag(nHolder);
		} else
			nHolder = (PostViewHolder) convertView.getTag();
		
		
		//设置热门logo
		if(nItem.mBidding==1){
			nHolder.mHot.setVisibility(View.VISIBLE);
		}else{
			nHolder.mHot.setVisibility(View.GONE);
		}
		
		//判断工资是否显示
		if(nItem.msalar!=null&&!nItem.msalar.equals("面议")&&!nItem.msalar.equals("不公开")){
			nHolder.mTvSalar.setText(Html.fromHtml(nItem.msalar));
		}else{
			nHolder.mTvSalar.setText("");
		}

		if (nItem.mCpyName==null)
			nHolder.mTvCpyName.setVisibility(View.GONE);
		else {
			nHolder.mTvCpyName.setVisibility(View.VISIBLE);
			nHolder.mTvCpyName.setText(nItem.mCpyName);
		}

		//日期的显示
		nHolder.mTvDate.setText(nItem.mDateDesc == null ? "" : nItem.mDateDesc);
		nHolder.mTvName.setText(nItem.mPostName);
		nHolder.mTvArea.setText((nItem.mArea));
		
		// A non-empty post info replaces the city text in the same area view.
		if(nItem.mPostInfo != null && !nItem.mPostInfo.equals("")){
			nHolder.mTvArea.setText(nItem.mPostInfo);
		}
		
		

		nHolder.mTvInfo.setVisibility(View.GONE);

		// 第一页不显示
		if (nItem.mPage > 1 && mShowPageNum) {
			nHolder.page.setVisibility(View.VISIBLE);

			nHolder.page.setText(Html.fromHtml("第 " + nItem.mPage
					+ " 页 <font size='7'> ▼</font>"));
		} else
			nHolder.page.setVisibility(View.GONE);
		
		// The pending applied id is consumed on the first row that matches it, and the flag then
		// stays on the item so redraws keep the badge.
		if ((mApplyedPostId != null && mApplyedPostId.equals(nItem.mPostId))){
			nItem.mApplyed = 1;
			mApplyedPostId = null;
		}
		nHolder.mImgApplyed.setVisibility(nItem.mApplyed == 1 ? View.VISIBLE : View.GONE);
		
		
		if(nItem.mIsHighSalary){
			nHolder.mImgGx.setVisibility(View.VISIBLE);
		}else{
			nHolder.mImgGx.setVisibility(View.GONE);
		}
		if(nItem.mIsEmergency){
			nHolder.mImgJp.setVisibility(View.VISIBLE);
		}else{
			nHolder.mImgJp.setVisibility(View.GONE);
		}
		
		// Measured sizes are needed before the name and tag widths can be split below.
		nHolder.mRlName.measure(-1, -1);
		nHolder.mTvName.measure(-2, -2);
		nHolder.mLinearPostTag.measure(-2,-2);
		ViewGroup.MarginLayoutParams linearPostTagLayout = (ViewGroup.MarginLayoutParams)nHolder.mLinearPostTag.getLayoutParams();
		ViewGroup.MarginLayoutParams Params = (ViewGroup.MarginLayoutParams)nHolder.mTvName.getLayoutParams();
		int nameWidth = nHolder.mTvName.getMeasuredWidth();
		
		// 设置职位名称长度
		int margin = (int) (24 * scale + 0.5f); // 中间的布局本身
		
		int namewidth = WIDTH - margin;
		int linermargin = nHolder.mLinearPostTag.getMeasuredWidth(); // 中间的布局本身
		// The salary text shares the row, so its width is taken from the space left for the name.
		if(!"".equals(nHolder.mTvSalar.getText().toString())){
			nHolder.mTvSalar.measure(-2, -2);
			int msalarwidth=nHolder.mTvSalar.getMeasuredWidth();
			namewidth=namewidth-msalarwidth;
		}
		
		// With a tag icon visible the name is capped to leave room for the tag block. Example:
		// WIDTH 720, margin 48, salary 100 gives 572; tag 80 and name 300 keep width 300 since 572
		// > 380, while a name of 550 is cut to 572 - 80 = 492. The tag's left margin then follows
		// the name width.
		if(nHolder.mImgGx.getVisibility()==View.VISIBLE||nHolder.mImgJp.getVisibility()==View.VISIBLE){
			Params.rightMargin = linermargin;/*name和tag之间的缝隙*/
			if(namewidth>(linermargin+nameWidth)){
				Params.width = nameWidth;
			}else{
				Params.width = namewidth-linermargin;
			}
			//name long
			linearPostTagLayout.leftMargin= Params.width;
		}else {
			// Without tag icons the name takes its own measured width and no gap is reserved.
			Params.rightMargin = 0;/*name和tag之间的缝隙*/
			Params.width = nameWidth;/*name*/
		}
		
		nHolder.mLinearPostTag.setLayoutParams(linearPostTagLayout);
		nHolder.mTvName.setLayoutParams(Params);

		
		

		ViewGroup.MarginLayoutParams Params2 = (ViewGroup.MarginLayoutParams)nHolder.mTvCpyName.getLayoutParams();
		
		// The company line starts at the full row width less 24dp of margin.
		margin = (int) (24 * scale + 0.5f);
		namewidth = WIDTH - margin; 
		Params2.width = namewidth;
		// With the applied badge showing, a larger 94dp margin is reserved: at scale 2.0 and WIDTH
		// 720 that is 532, so a company text measuring 600 is set to 522.
		if(nHolder.mImgApplyed.getVisibility() == View.VISIBLE){
			margin = (int) (94 * scale + 0.5f);

			namewidth = WIDTH - margin; 
			nHolder.mTvCpyName.measure(-2, -2);
			int nMeasuredWidth = nHolder.mTvCpyName.getMeasuredWidth();

			if(nMeasuredWidth > namewidth)
				Params2.width = namewidth - 10;
		}
		nHolder.mTvCpyName.setLayoutParams(Params2);

		
		// Sentinel post ids turn the row into a footer: "-100" shows the footer view with its
		// existing text, "-1000" sets a fixed footer message, and any other id shows the normal
		// post layout.
		if ("-100".equals(nItem.mPostId)) {
			nHolder.mLinearPost.setVisibility(View.GONE);
			nHolder.mTvNew.setVisibility(View.VISIBLE);
		} else if ("-1000".equals(nItem.mPostId)) {
			nHolder.mLinearPost.setVisibility(View.GONE);
			nHolder.mTvNew.setVisibility(View.VISIBLE);
			nHolder.mTvNew.setText("已加载所有职位");
		} else {
			nHolder.mLinearPost.setVisibility(View.VISIBLE);
			nHolder.mTvNew.setVisibility(View.GONE);
		}
		
		// Posts the application reports as already read are drawn in gray, others in black.
		if(MyCoreApplication.getInstance().isReadedPost(nItem.mPostId))
			nHolder.mTvName.setTextColor(mCxt.getResources().getColorStateList(R.color.filter_gray));
		else
			nHolder.mTvName.setTextColor(mCxt.getResources().getColorStateList(R.color.black));
		return convertView;
	}

	public int getCurPage() {
		return mCurPage;
	}

	public void setCurPage(int mCurPage) {
		this.mCurPage = mCurPage;
	}

	private String mApplyedPostId;
	public String getApplyedPostId() {
		return mApplyedPostId;
	}

	/**
	 * Only a non-null id triggers a redraw, which lets getView apply the flag to the matching
	 * item.
	 */
	public void setApplyedPostId(String mApplyedPostId) {
		this.mApplyedPostId = mApplyedPostId;
		if(this.mApplyedPostId != null){
			notifyDataSetChanged();
		}
	}

	/**
	 * Caches one row's child views; stored as the row's tag in getView.
	 */
	public class PostViewHolder {
		public ImageView mLog;
		public TextView page;
		public View pageNLine;
		public View mLinearPost;// 遮罩
		public TextView mTvNew;// 遮罩
		public TextView mTvName;
		public TextView mTvCpyName;
		public TextView mTvDate;
		public TextView mTvInfo;
		public TextView mTvArea;
		public ImageView mImgGx;
		public ImageView mImgJp;
		public View mLinearPostTag;
		public View mRlName;
		public View mImgApplyed;
		public ImageView mHot;
		public TextView mTvSalar;
	}

	/**
	 * One search result row, built by addItem.
	 */
	public class PostItem {
		public boolean mIsEmergency;//急聘
		public boolean mIsHighSalary;//高薪
		public int mPage;
		/**
		 * -1 means not yet drawn; getView replaces it with the first position it renders at.
		 */
		public int mIndex = -1;
		public int mRid;
		public String mPostId;
		/**
		 * 1 shows the applied badge; getView also sets it when the item matches the pending
		 * applied id.
		 */
		public int mApplyed = 0;
		public Bitmap mLog;
		public String mPostInfo;
		public String mCpyName;
		public String msalar;
		public String mPostName;
		public String mArea;
		public int mBidding;
		public String mComId;
		public String mDate;// 职位发布日期
		public String mDateDesc;// 显示在职位列表里面的时间、

		/**
		 * 
		 * 构造函数
		 * 
		 * @param aPostId
		 * @param aPostName
		 * @param aCpyName
		 * @param aInfo
		 * @param aDate
		 * @param aCity
		 * @param aComId
		 * @param aBidding
		 * @param aImg
		 * @param msalar
		 * @param mDateDesc  显示在列表中的时间、
		 */
		public PostItem(String aPostId, String aPostName, String aCpyName,
				String aInfo, String aDate, String aCity, String aComId,
				int aBidding, Bitmap aImg,String msalar,String mDateDesc,boolean isEmergency,boolean isHighSalary,int applyed) {
			this.mPostId = aPostId;
			// Always the launcher drawable, whatever image is passed.
			this.mRid = R.drawable.ic_launcher;
			this.mLog = aImg;
			this.mPostInfo = aInfo;
			this.mPostName = aPostName;
			this.mCpyName = aCpyName;
			this.mDate = aDate;
			this.mArea = aCity;
			this.mBidding = aBidding;
			this.mComId = aComId;
			this.msalar = msalar;
			this.mDateDesc = mDateDesc;
			this.mIsEmergency = isEmergency;
			this.mIsHighSalary = isHighSalary;
			this.mApplyed = applyed;
		}
	}
	
	/**
	 * Total row width used by getView's layout math; set only in the single-Context constructor.
	 */
	private int WIDTH = 0;
	


	private void measureView(View child) {
	    ViewGroup.LayoutParams p = child.getLayoutParams();
	    if (p == null) {
	        p = new ViewGroup.LayoutParams(-1, -2);
	    }
	    int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
	    int lpHeight = p.height;
	    int childHeightSpec;
	    if (lpHeight > 0) {
	        childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
	    } else {
	        childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	    }
	    child.measure(childWidthSpec, childHeightSpec);
	}

}
