/*
 * Renders one of several record-list row layouts, chosen by the layout id passed to the
 * constructor; getView dispatches on that id and each row builder casts the VoBase item to the
 * type that layout expects. Items live in mLists, and when mListsTmp is non-null (built by
 * initListTmp from the resume-name filter) getCount, getVoItem and getView read it instead.
 * Checked rows are collected in mHashMap by checkbox listeners or selectedAll; getIds turns that
 * selection into a comma-separated id string and deleteHashMapVo removes the selected items from
 * both lists. Resume names are resolved through the logged-in user's resume list held by ActBase.
 */
package com.syvaria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvaria.activity.ActBase;
import com.syvaria.android.R;
import com.syvaria.model.vo.VoBanner;
import com.syvaria.model.vo.VoBase;
import com.syvaria.model.vo.VoCheckResume;
import com.syvaria.model.vo.VoInvite;
import com.syvaria.model.vo.VoMsgItem;
import com.syvaria.model.vo.VoPerResume;
import com.syvaria.model.vo.VoPerSearcher;
import com.syvaria.model.vo.VoPostCollect;
import com.syvaria.model.vo.VoRecordApply;
import com.syvaria.model.vo.VoSoResume;
import com.syvaria.until.ComUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AptRecord extends BaseAdapter implements Serializable
{
	/**
	 * Attached to the detail buttons of banner, invite and apply rows only when a row holder is
	 * first created, so it must be set before the list first inflates rows; the button's tag
	 * carries the row position.
	 */
	public View.OnClickListener mListener;	
	/**
	 * Selects which date and status widgets getApplyView fills; cases 0 to 4 are handled, and any
	 * other value leaves the first date text as it was on a recycled row.
	 */
	public int mApplyType = 0;
	
	/**
	 * mLists is created lazily by addItems; mListsTmp, when non-null, is the filtered subset that
	 * the display and index lookups use instead.
	 */
	private List<VoBase> mLists,mListsTmp = null;	
	/**
	 * Selection for deletion, keyed by the item object itself (so lookups go through VoBase
	 * equality) and mapped to the row index at the time it was checked.
	 */
	private HashMap<VoBase,Integer> mHashMap;
	private Context mCxt;
	private int mLayoutID;
	/**
	 * Delete mode: when true, row builders make the selection checkboxes visible.
	 */
	private boolean isDel = false;
	/**
	 * Filter key compared against each item's resume name in initListTmp.
	 */
	private String mResumeName;
	/**
	 * Count per mBeginStr used for banner group headers; when null, no headers are shown.
	 */
	public HashMap<String, Integer> mHmBanner =  null;
	
	/**
	 * The layout id must be one handled in getView, otherwise every row comes back null; mLists
	 * stays null until the first addItems call.
	 */
	public AptRecord(int aLayoutId,Context aCxt){
		mCxt = aCxt;
		mLayoutID = aLayoutId;		
		this.setHashMap(new HashMap<VoBase,Integer>());
	}
    public void clearHashMap(){
    	this.getHashMap().clear();
    }
    public void clearListTmp(){
    	mListsTmp = null;
    }
    
    public List<VoBase> getList(){
    	return mLists;
    }
	/**
	 * Appends the items and, when dataList is given, adds each new distinct resume name to it in
	 * order; for example items named A, B, A with dataList [B] leave dataList as [B, A]. Only the
	 * four resume-bearing layouts yield names, and the casts assume the items match the layout's
	 * type.
	 */
	public void addItems(List<VoBase> aLists,List<String> dataList){
		if(mLists==null)
			mLists = new ArrayList<VoBase>();
		
		if(aLists!=null){
			mLists.addAll(aLists);
			for(int i = 0;i<aLists.size();i++){
				String nResumeName =  null;
				// The items are already appended above, so a null dataList only skips name
				// collection.
				if(dataList==null) continue;  
				
				switch(mLayoutID){
					case R.layout.lt_record_apply_item: {
						VoRecordApply nVo = (VoRecordApply)aLists.get(i);
						nResumeName = nVo.mResumeName;
						break;
					}
					case R.layout.lt_record_invite_item: {
						VoInvite nVo = (VoInvite)aLists.get(i);
						nResumeName =this.getResumeName(nVo.mPerResumeId);
						break;
					}
					case R.layout.lt_resume_check_item: {
						VoCheckResume nVoCr = (VoCheckResume)aLists.get(i);
						nResumeName = this.getResumeName(nVoCr.mPerResumeId);
						break;
					}
					case R.layout.lt_resume_send_out_item:
					{
						VoSoResume nVo = (VoSoResume)aLists.get(i);
						nResumeName = nVo.mReusmeName;
						break;
					}
				}
				// Linear scan keeps dataList free of duplicates; a match nulls the name so it is
				// not added.
				if(nResumeName!=null){
					for(int j = 0;j<dataList.size();j++){
						if(nResumeName.equals(dataList.get(j))){
							nResumeName = null;
							break;
						}
					}
					
					if(nResumeName!=null){
						dataList.add(nResumeName);
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds the filtered list from the items whose resume name equals mResumeName; a null
	 * mResumeName or a layout without resume names gives an empty list, so getCount then returns
	 * 0.
	 */
	public void initListTmp(){
		// Must be cleared first because getVoItem reads mListsTmp whenever it is non-null, and the
		// loop needs indices into mLists.
		mListsTmp = null;
		List<VoBase> nTmp = new ArrayList<VoBase>();
		for(int i = 0;i<mLists.size();i++){
			String nResumeName =  null;
			switch(mLayoutID){
				case R.layout.lt_record_apply_item: {
					VoRecordApply nVo = (VoRecordApply)getVoItem(i);
					nResumeName = nVo.mResumeName;
					break;
				}
				case R.layout.lt_record_invite_item: {
					VoInvite nVo = (VoInvite)getVoItem(i);
					nResumeName =this.getResumeName(nVo.mPerResumeId);
					break;
				}
				case R.layout.lt_resume_check_item: {
					VoCheckResume nVoCr = (VoCheckResume)getVoItem(i);
					nResumeName = this.getResumeName(nVoCr.mPerResumeId);
					break;
				}
				case R.layout.lt_resume_send_out_item:
				{
					VoSoResume nVo = (VoSoResume)getVoItem(i);
					nResumeName = nVo.mReusmeName;
					break;
				}
			}
			// Compares from the item side, so a null resume name on an item is simply skipped.
			if(nResumeName!=null&&nResumeName.equals(mResumeName))
				nTmp.add(getVoItem(i));
		}
		mListsTmp = nTmp;
	}
	
	
	/**
	 * Removes items whose mPosState is non-zero, only for the post-collect and apply layouts; for
	 * other layouts the status stays 0 and nothing is removed. mListsTmp and the selection map are
	 * left as they are.
	 */
	public void deleteValidVo(){
		if(mLists!=null){
			for(int i = 0;i<mLists.size();i++){
				int nStatus = 0;
				switch(mLayoutID){
				   case R.layout.lt_post_col_item:{
						VoPostCollect nVo = (VoPostCollect)mLists.get(i);
						nStatus = nVo.mPosState;
						break;
					}
					case R.layout.lt_record_apply_item: {
						VoRecordApply nVo = (VoRecordApply)mLists.get(i);
						nStatus = nVo.mPosState;
						break;
					}
				}				
				if(nStatus!=0){
					mLists.remove(i);
					// Steps back so the element shifted into slot i is checked too; with states
					// [0,1,1,0], removing at i=1 brings the second 1 into slot 1, and i-- lets the
					// loop revisit it.
					i--;
				}
			}
			notifyDataSetChanged();
		}
	}
	/**
	 * Joins the mRefId of each selected item with commas, in HashMap iteration order, which is not
	 * the list order: ids 5 and 9 may give "5,9" or "9,5". Returns null when nothing is selected;
	 * layouts not listed in the switch append -1 per selection.
	 */
	public String getIds(){
		String s = null;
		if(mHashMap!=null){
			Iterator<Map.Entry<VoBase,Integer>> iter = mHashMap.entrySet().iterator();
			StringBuffer nSb = null;
			while(iter.hasNext()){
				Map.Entry<VoBase, Integer> entry = iter.next();
				Object nKey = entry.getKey();
				int nId = -1;
				switch(mLayoutID){				   
				   case R.layout.lt_post_col_item:{
						VoPostCollect nVo = (VoPostCollect)nKey;
						nId = nVo.mRefId;
						break;
					}
					case R.layout.lt__message_item:{
						VoMsgItem nVo = (VoMsgItem)nKey;
						nId = nVo.mRefId;
						break;
					}
					case R.layout.lt_record_apply_item: {
						VoRecordApply nVo = (VoRecordApply)nKey;
						nId = nVo.mRefId;
						break;
					}
					case R.layout.lt_record_invite_item:{
						VoInvite nVo = (VoInvite)nKey;
						nId = nVo.mRefId;
						break;
					}
					case R.layout.lt_resume_send_out_item:
					{
						VoSoResume nVo = (VoSoResume)nKey;
						nId = nVo.mRefId;
						break;
					}
				}	
				// The first id gets no leading comma; later ones are prefixed with one.
				if(nSb==null){
					nSb = new StringBuffer();
					nSb.append(nId);
				}
				else
					nSb.append(",").append(nId);
			}
			if(nSb!=null) s = nSb.toString();
		}
	    return s;
	}
	
	/**
	 * Removes each selected item (first equal element) from the master list and from the filtered
	 * list if one is active, then empties the selection and refreshes the list.
	 */
	public void deleteHashMapVo(){
		if(mLists!=null&&mHashMap!=null){
			Iterator<Map.Entry<VoBase,Integer>> iter = mHashMap.entrySet().iterator();
			while(iter.hasNext()){
				Map.Entry<VoBase, Integer> entry = iter.next();
				Object nVal = entry.getKey();
				mLists.remove(nVal);
				if(mListsTmp!=null){
					mListsTmp.remove(nVal);
				}
			}
			mHashMap.clear();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		// The filtered list takes precedence; a null master list counts as empty.
		return mListsTmp!=null?mListsTmp.size():(mLists==null?0:mLists.size());
	}
	/**
	 * Bounds-checked lookup that returns null out of range; checkbox listeners and checked-state
	 * lookups use it so a position resolves against whichever list is being displayed.
	 */
	public VoBase getVoItem(int aIndex){
		VoBase nNode = null;		
		if(mListsTmp!=null){
			if(aIndex>=0&&aIndex<mListsTmp.size())
				nNode = mListsTmp.get(aIndex);
		}
		else if(mLists!=null){
			if(aIndex>=0&&aIndex<mLists.size())
				nNode = mLists.get(aIndex);
		}
		return nNode;
	}

	/**
	 * Always null; callers needing the row's data use getVoItem.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
    
	/**
	 * Takes the item from the filtered list when present, then builds the row for the configured
	 * layout; an unhandled layout id yields a null view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoBase nVo;
		if(mListsTmp!=null)
		  nVo = mListsTmp.get(position);
		else
		  nVo = mLists.get(position);
		View nView;
		
		switch(mLayoutID){
		   case R.layout.lt_post_col_item:{
		     nView = getPostColView(nVo,convertView,position);
		     break;
		   }
		   case R.layout.lt_resume_send_out_item:
		   {
			 nView = getSendOutView(nVo,convertView,position);
			 break;
		   }
		   case R.layout.lt_record_invite_item:{
		     nView = getInviteView(nVo,convertView,position);
			 break;
		   }
		   case R.layout.lt__message_item:{
		     nView = getMsgItemView(nVo,convertView,position);
			 break;
		   }
		   case R.layout.lt_record_apply_item: {
			 nView =  getApplyView(nVo,convertView,position);
			 break;
		   }
		   case R.layout.lt_banner_item:{
			 nView = getBannerView(nVo,convertView,position);
			 break;
		   }
		   case R.layout.lt_persearcher_item:{
			 nView = getPerSearcher(nVo,convertView,position);
			 break;
		   }
		   case R.layout.lt_resume_check_item:{
			 nView = getCheckResumeView(nVo,convertView,position);
			 break;
		   }
		   default:{
		     nView = null;
			 break;
		   }
		}
		return nView;		
	}
	
	/**
	 * Caches the widgets in the row tag on first inflation; the checkbox listener is installed
	 * once per row view and reads the position from the checkbox tag, which each bind updates.
	 */
	public View getMsgItemView(VoBase aVo,View convertView,int aIndex){
		  MsgItemView nViews = null;
		  if(convertView==null){
			convertView = LayoutInflater.from(mCxt).inflate(R.layout.lt__message_item,null);			
			nViews = new MsgItemView();
			nViews.mTvSub = (TextView)convertView.findViewById(R.id.tv_theme);
			nViews.mTvName = (TextView)convertView.findViewById(R.id.tv_cpy);			
			nViews.mTvDate = (TextView)convertView.findViewById(R.id.tv_date);
			nViews.mStatus = (ImageView)convertView.findViewById(R.id.img_state);
			nViews.mCbDel =(CheckBox)convertView.findViewById(R.id.cb_msg_del);
			nViews.mCbDel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
					// The tag holds the position this row view was last bound to, so a recycled
					// checkbox acts on its current item.
					int aIndex = (Integer) buttonView.getTag();					
					if(isChecked)
						getHashMap().put(getVoItem(aIndex),aIndex);
					else{
						getHashMap().remove(getVoItem(aIndex));
					}
				}
			});
			
			convertView.setTag(nViews);
		  }
		  else
			 nViews = (MsgItemView)convertView.getTag();
		  
		  VoMsgItem nMsg = (VoMsgItem)aVo;		  
		  nViews.mTvSub.setText(nMsg.subject);
		  nViews.mTvName.setText(nMsg.mFromUserName);		  
		  nViews.mTvDate.setText(nMsg.mSendDate);		  
		  // A viewed flag of 0 shows the state icon and a black subject; any other value hides the
		  // icon and greys the subject.
		  if(nMsg.mViewedFlag==0){
		      nViews.mStatus.setVisibility(View.VISIBLE);
			  nViews.mTvSub.setTextColor(mCxt.getResources().getColor(R.color.black));
		  }
		  else{
			  nViews.mStatus.setVisibility(View.INVISIBLE);
			  nViews.mTvSub.setTextColor(mCxt.getResources().getColor(R.color.gray));
		  }
          
		  // The tag is set before setChecked because setChecked can fire the listener, which must
		  // act on this row's item; re-putting or removing the same item leaves the selection
		  // unchanged.
		  if(isDel){
			  nViews.mCbDel.setVisibility(View.VISIBLE);
			  nViews.mCbDel.setTag(aIndex);
			  if(this.getHashMap().containsKey(getVoItem(aIndex)))
				  nViews.mCbDel.setChecked(true);
			  else
				  nViews.mCbDel.setChecked(false);
		  }
		  else
			  nViews.mCbDel.setVisibility(View.GONE);		  
		  return convertView;
	}
	
	/**
	 * Looks up widgets on every bind without a holder. The content line is the keyword, followed
	 * by "+" and the location only when the location is non-null and non-empty: keyword k with
	 * location L gives "k+L", with an empty location just "k".
	 */
	private View getPerSearcher(VoBase aVo, View convertView, int aIndex) {
		View nVIew = convertView;
		if(nVIew==null){
			nVIew = LayoutInflater.from(mCxt).inflate(R.layout.lt_persearcher_item,null);
		}
		
		VoPerSearcher nVo = (VoPerSearcher)aVo;
		TextView nTv = (TextView)nVIew.findViewById(R.id.tv_pers_name);
		nTv.setText(nVo.mSearchName);
		nTv = (TextView)nVIew.findViewById(R.id.tv_pers_content);
		
		nTv.setText(nVo.mKeyword+(nVo.mWrokLocation!=null&&!"".equals(nVo.mWrokLocation)?"+"+nVo.mWrokLocation:""));
		return nVIew;
	}
	/**
	 * 获取checkResume所对应的view
	 */
	private View getCheckResumeView(VoBase aVo, View convertView, int aIndex) {
		  if(convertView==null)
			 convertView = LayoutInflater.from(mCxt).inflate(mLayoutID,null);
			  
		  ViewHolder nHolder;
		  if(convertView.getTag()==null){
		     nHolder = new ViewHolder();
		     nHolder.mComNameTv =(TextView)convertView.findViewById(R.id.tv_cpy);
		     nHolder.mCheckDateTv = (TextView)convertView.findViewById(R.id.tv_date);
		     nHolder.mStateTv = (TextView)convertView.findViewById(R.id.tv_state);
		     nHolder.mResumeNameTv = (TextView)convertView.findViewById(R.id.tv_resume_name);
		     nHolder.mImgCol = (ImageView)convertView.findViewById(R.id.img_resume_col);
		     nHolder.mImgDownload = (ImageView)convertView.findViewById(R.id.img_resume_down);		     
		     // Requires mCxt to be an Activity; caps the company name at 65% of the display
		     // height, so a height of 1280 gives 832 pixels. Done once per inflated row.
		     nHolder.mComNameTv.setMaxWidth((int)(ComUtil.getDisplayHeight((Activity)mCxt)*0.65));
		     convertView.setTag(nHolder);
		  }		  
		  else
		  {
		     nHolder = (ViewHolder)convertView.getTag();
		  }		  
		  
		  VoCheckResume nPostVo = (VoCheckResume)aVo;
		  nHolder.mComNameTv.setText(nPostVo.mComName);		  
		  nHolder.mCheckDateTv.setText("查看时间: "+nPostVo.mViewedDate);
          // getResumeName returns "" when no sub-resume id matches, leaving only the label.
          nHolder.mResumeNameTv.setText("查看简历: "+this.getResumeName(nPostVo.mPerResumeId));
          
          if(nPostVo.mCollected)
        	  nHolder.mImgCol.setVisibility(View.VISIBLE);
          else
        	 nHolder.mImgCol.setVisibility(View.GONE);
          
          if(nPostVo.mDownloaded)
        	 nHolder.mImgDownload.setVisibility(View.VISIBLE);
          else
        	 nHolder.mImgDownload.setVisibility(View.GONE);
          
          // Source 1 and 2 get their own label and color; any other source clears the text but
          // keeps whatever color the recycled row had.
          if(nPostVo.mSource ==1){
        	 nHolder.mStateTv.setText("企业搜索");
        	 nHolder.mStateTv.setTextColor(mCxt.getResources().getColorStateList(R.color.color_resume_1));
          }
          else if(nPostVo.mSource==2){
        	 nHolder.mStateTv.setText("主动应聘");
        	 nHolder.mStateTv.setTextColor(mCxt.getResources().getColorStateList(R.color.color_resume_2));
          }
          else
        	 nHolder.mStateTv.setText("");
		  
		return convertView;
	}
	/**
	 * Shows a group header on the first row and on any row whose mBeginStr differs from the
	 * previous row's in mLists. mHmBanner must hold a count for every mBeginStr shown, because
	 * toString is called on the looked-up value.
	 */
	private View getBannerView(VoBase aVo,View convertView,int aIndex){
		VoBanner nNode = (VoBanner)aVo;
		if(convertView==null){
			convertView = LayoutInflater.from(mCxt).inflate(mLayoutID,null);
		}
		
		BannerViewItem nPv = null;
		if(convertView.getTag()==null){
			nPv = new BannerViewItem();			
			nPv.mHeaderView = convertView.findViewById(R.id.rl_banner_info);
			nPv.mHCntTv = (TextView)convertView.findViewById(R.id.tv_banner_cnt);
			nPv.mHDateTv = (TextView)convertView.findViewById(R.id.tv_banner_day);
			nPv.mBtnApplyDetail = (Button)convertView.findViewById(R.id.btn_banner_check);
			nPv.mAdrTv = (TextView)convertView.findViewById(R.id.tv_banner_adr);
			nPv.mBeginTv = (TextView)convertView.findViewById(R.id.tv_banner_date);
			nPv.mComNameTv = (TextView)convertView.findViewById(R.id.tv_banner_cpy);
			nPv.mDateTv = (TextView)convertView.findViewById(R.id.tv_banner_idate);
			nPv.mPostTv = (TextView)convertView.findViewById(R.id.tv_banner_post);
			nPv.mDayTv = (TextView)convertView.findViewById(R.id.tv_banner_day);
			nPv.mImgView = convertView.findViewById(R.id.img_expire);
			nPv.mBtnApplyDetail.setOnClickListener(mListener);
			convertView.setTag(nPv);
		}		
		else
			  nPv = (BannerViewItem)convertView.getTag();
		
		nPv.mComNameTv.setText(nNode.mComName);
		nPv.mPostTv.setText("面试职位："+nNode.mPosName);		
		nPv.mBeginTv.setText("面试时间："+nNode.mInterTime);
		nPv.mAdrTv.setText("面试地址："+nNode.mInterAdr);
		nPv.mDateTv.setText("企业于"+nNode.mComTime+"发起邀请");
		nPv.mBtnApplyDetail.setTag(aIndex);
		// Hidden on every bind so a recycled row does not keep a header from its previous
		// position.
		nPv.mHeaderView.setVisibility(View.GONE);
		if(this.mHmBanner!=null){
			boolean show=false;
			if(aIndex==0)
				show = true;
			else{
				VoBanner tmp = (VoBanner)mLists.get(aIndex-1);
				if(!tmp.mBeginStr.equals(nNode.mBeginStr))
					show = true;
			}
			
			if(show){
				 nPv.mHeaderView.setVisibility(View.VISIBLE);
				 nPv.mHDateTv.setText(nNode.mBeginStr.toString());				
				 nPv.mHCntTv.setText(mHmBanner.get(nNode.mBeginStr).toString());
			}
		}
		// A non-zero expiry flag shows the expired image.
		if(nNode.mIsExpire==0)
			 nPv.mImgView.setVisibility(View.GONE);
		else
			 nPv.mImgView.setVisibility(View.VISIBLE);
		return convertView;
	}
	/**
	 * Unlike the message row, the checkbox is tagged and its checked state synced on every bind,
	 * even when delete mode hides it.
	 */
	private View getSendOutView(VoBase aVo,View convertView,int aIndex){
		VoSoResume nNode = (VoSoResume)aVo;
		if(convertView==null){
			convertView = LayoutInflater.from(mCxt).inflate(mLayoutID,null);
		}
		
		SendResumeItemView nPv = null;
		if(convertView.getTag()==null){
			nPv = new SendResumeItemView();	
			nPv.mTvPosName = (TextView)convertView.findViewById(R.id.tv_send_out_post);
			nPv.mTvCpyName = (TextView)convertView.findViewById(R.id.tv_send_out_cpy);
			nPv.mTvDate = (TextView)convertView.findViewById(R.id.tv_send_out_date);
			nPv.mTvEmail = (TextView)convertView.findViewById(R.id.tv_send_out_email);
			nPv.mTvResumeName = (TextView)convertView.findViewById(R.id.tv_send_out_resume_name);
			nPv.mCb = (CheckBox)convertView.findViewById(R.id.cb_send_out_del);
			nPv.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
					int aIndex = (Integer) buttonView.getTag();					
					if(isChecked)
						getHashMap().put(getVoItem(aIndex),aIndex);
					else{
						getHashMap().remove(getVoItem(aIndex));
					}
				}
			});
			convertView.setTag(nPv);
		}		
		else
			  nPv = (SendResumeItemView)convertView.getTag();
		
		 nPv.mTvResumeName.setText("发送简历："+nNode.mReusmeName);
		 nPv.mTvDate.setText("发送时间："+nNode.mSendDate);
		 nPv.mTvEmail.setText("发送邮箱："+nNode.mRecEmail);
		 nPv.mTvPosName.setText(nNode.mPosName);
	     // A null or empty company name leaves only the label.
	     if(nNode.mComName!=null&&nNode.mComName.length()>0)
	    	 nPv.mTvCpyName.setText("企业名称："+nNode.mComName);
	    else
	    	 nPv.mTvCpyName.setText("企业名称：");
	    nPv.mCb.setTag(aIndex);
		if(isDel){
		  nPv.mCb.setVisibility(View.VISIBLE);			
		}
		else
		  nPv.mCb.setVisibility(View.GONE);
		
		if(this.getHashMap().containsKey(getVoItem(aIndex)))
			nPv.mCb.setChecked(true);
		else
			nPv.mCb.setChecked(false);
		return convertView;
	}
	
	/**
	 * 获取面试邀请的view
	 */
	private View getInviteView(VoBase aVO,View convertView,int aIndex){
		VoInvite nNode = (VoInvite)aVO;
		if(convertView==null){
			convertView = LayoutInflater.from(mCxt).inflate(mLayoutID,null);
		}
		
		PosCollectItemView nPv = null;
		
		if(convertView.getTag()==null){
			nPv = new PosCollectItemView();
			nPv.mBtnApplyDetail = (Button)convertView.findViewById(R.id.btn_invite_check);
			nPv.mTvName = (TextView)convertView.findViewById(R.id.tv_invite_post);
			nPv.mTvCpy = (TextView)convertView.findViewById(R.id.tv_invite_cpy);
			nPv.mTvDate = (TextView)convertView.findViewById(R.id.tv_invite_date);
			nPv.mTvSalary = (TextView)convertView.findViewById(R.id.tv_invite_salar);
			nPv.mTvExamDate = (TextView)convertView.findViewById(R.id.tv_invite_exam_date);
			nPv.mTvResumeName = (TextView)convertView.findViewById(R.id.tv_invite_resume_name);
			nPv.mImgArrow = (ImageView)convertView.findViewById(R.id.img_arrow);
			nPv.mCb = (CheckBox)convertView.findViewById(R.id.cb_invite_delete);
			nPv.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
					int aIndex = (Integer) buttonView.getTag();					
					if(isChecked)
						getHashMap().put(getVoItem(aIndex),aIndex);
					else{
						getHashMap().remove(getVoItem(aIndex));
					}
				}
			});
			nPv.mLinearInfo = (LinearLayout)convertView.findViewById(R.id.linear_info);
			nPv.mBtnApplyDetail.setOnClickListener(mListener);
			convertView.setTag(nPv);
		}		
		else
			  nPv = (PosCollectItemView)convertView.getTag();
        // A position id of 0 shows a placeholder in the highlight color instead of the position
        // name.
        if(nNode.mPosId==0){
        	 nPv.mTvName.setTextColor(mCxt.getResources().getColor(R.color.pos_valid_color));
        	 nPv.mTvName.setText("(待安排职位)");
        }
        else{
        	 nPv.mTvName.setTextColor(mCxt.getResources().getColor(R.color.block));
            nPv.mTvName.setText(nNode.mPosName);
        }
		nPv.mTvCpy.setText(nNode.mComName);
		nPv.mTvDate.setText("邀请时间："+nNode.mComTime);
		// mFlag 0 selects one source label, and any other value selects the other.
		if(nNode.mFlag==0)
		   nPv.mTvExamDate.setText("邀请来源：主动应聘");
		else
		   nPv.mTvExamDate.setText("邀请来源：企业搜索");
		nPv.mBtnApplyDetail.setTag(aIndex);
		nPv.mTvResumeName.setText(getResumeName(nNode.mPerResumeId));
	    nPv.mCb.setTag(aIndex);
        // The salary field is hidden on every invite row.
        nPv.mTvSalary.setVisibility(View.GONE);
		if(isDel){
		  nPv.mCb.setVisibility(View.VISIBLE);			
		}
		else
		  nPv.mCb.setVisibility(View.GONE);
		
		if(this.getHashMap().containsKey(getVoItem(aIndex)))
			nPv.mCb.setChecked(true);
		else
			nPv.mCb.setChecked(false);		
		return convertView;
	}
	
	/**
	 * Caches widgets in the row tag; a position state of 0 shows the recruiting image and any
	 * other state shows the other image.
	 */
	private View getPostColView(VoBase aVo,View convertView,int aIndex){
	  	  if(convertView==null){
			convertView = LayoutInflater.from(mCxt).inflate(mLayoutID,null);
		  }
	  	  
	  	  PosCollectItemView nPv = null;
	  	  if(convertView.getTag()==null){
	  		  nPv = new PosCollectItemView();	  	    
		  	  nPv.mTvName = (TextView)convertView.findViewById(R.id.tv_post_col_post);
		  	  nPv.mTvCpy = (TextView)convertView.findViewById(R.id.tv_post_col_cpy);
		  	  nPv.mTvDate = (TextView)convertView.findViewById(R.id.tv_post_col_date);
		  	  nPv.mTvState = (ImageView)convertView.findViewById(R.id.tv_post_col_state);
		  	  nPv.mTvArea = (TextView)convertView.findViewById(R.id.tv_post_col_area);
		  	  nPv.mCb = (CheckBox)convertView.findViewById(R.id.cb_post_col_del);
		  	  nPv.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
					int aIndex = (Integer) buttonView.getTag();					
					if(isChecked)
						getHashMap().put(getVoItem(aIndex),aIndex);
					else{
						getHashMap().remove(getVoItem(aIndex));
					}
				}
			  });
		  	  convertView.setTag(nPv);
	  	  }
	  	  else
	  		  nPv = (PosCollectItemView)convertView.getTag();
	  	  
	  	  VoPostCollect nNode = (VoPostCollect)aVo;
	  	  nPv.mTvName.setText(nNode.mPosName);
	  	  nPv.mTvCpy.setText(nNode.mComName);
	  	  nPv.mTvDate.setText(nNode.collectedDate);
	  	  nPv.mTvArea.setText(nNode.mJobLoc);
	  	  if(nNode.mPosState==0)
	  	    nPv.mTvState.setImageResource(R.drawable.recruiting_01);
	  	  else
	  		nPv.mTvState.setImageResource(R.drawable.recruted_01);
	  	  // Tagged before setChecked so the listener, if fired, maps to this row's item.
	  	  nPv.mCb.setTag(aIndex);
	  	  if(isDel){
	  		  nPv.mCb.setVisibility(View.VISIBLE);			
	  	  }
	  	  else
	  		  nPv.mCb.setVisibility(View.GONE);
	  	  
	  	  if(this.getHashMap().containsKey(getVoItem(aIndex)))
				nPv.mCb.setChecked(true);
		  else
				nPv.mCb.setChecked(false);
		  return convertView;
	}
	
	/**
	 * Selects every item of the master list, storing its master-list index, even while a filtered
	 * list is shown. It does not refresh the list, so the caller must call notifyDataSetChanged
	 * for checkboxes to update.
	 */
	public void selectedAll(){
		for(int i=0;mLists!=null&&i<mLists.size();i++){
			mHashMap.put(mLists.get(i), i);
		}
	}
	
	/**
	 * Hides the detail button, state label and second date on each bind, then mApplyType reveals
	 * only what that mode needs; in mode 0 apply flags 1 to 4 set a label and color, and other
	 * flags keep the recycled row's text.
	 */
	private View getApplyView(VoBase aVo,View convertView,int aIndex){
		if(convertView==null){
			convertView = LayoutInflater.from(mCxt).inflate(mLayoutID,null);
		}
		
		PosCollectItemView nPv = null;
		
		if(convertView.getTag()==null){
			nPv = new PosCollectItemView();
			nPv.mTvName = (TextView)convertView.findViewById(R.id.tv_post);
			nPv.mTvCpy = (TextView)convertView.findViewById(R.id.tv_cpy);			
			nPv.mTvDate = (TextView)convertView.findViewById(R.id.tv_date_1);
			nPv.mTvDate2 = (TextView)convertView.findViewById(R.id.tv_date_2);
			nPv.mTvApplyState = (TextView)convertView.findViewById(R.id.tv_apply_state);
			nPv.mLinearInfo = (LinearLayout)convertView.findViewById(R.id.linear_info);
			nPv.mBtnApplyDetail = (Button)convertView.findViewById(R.id.btn_apply_check);
			nPv.mBtnApplyDetail.setOnClickListener(mListener);
			// Requires the apply layout's root view to be a RelativeLayout.
			nPv.mRlListItem = (RelativeLayout)convertView;
			convertView.setTag(nPv);
		}		
		else
			  nPv = (PosCollectItemView)convertView.getTag();

		VoRecordApply nNode = (VoRecordApply)aVo;
		nPv.mTvName.setText(nNode.mPosName);
		nPv.mTvCpy.setText(nNode.mComName);
		
		nPv.mBtnApplyDetail.setVisibility(View.GONE);
		nPv.mTvApplyState.setVisibility(View.GONE);
		nPv.mTvDate2.setVisibility(View.GONE);
		switch(mApplyType){			
			case 0:{
				nPv.mTvDate.setText("应聘时间："+nNode.mAppliedDate);
				nPv.mTvApplyState.setVisibility(View.VISIBLE);
				switch(nNode.mApplyFlag){
					case 1:{
						nPv.mTvApplyState.setText("已邀约");
						nPv.mTvApplyState.setTextColor(mCxt.getResources().getColorStateList(R.color.apply_yq));
						break;
					}
					case 2: {
						nPv.mTvApplyState.setText("不合适");
						nPv.mTvApplyState.setTextColor(mCxt.getResources().getColorStateList(R.color.apply_bhs));
						break;
					}
					case 3: {
						nPv.mTvApplyState.setText("已查看");
						nPv.mTvApplyState.setTextColor(mCxt.getResources().getColorStateList(R.color.apply_yck));
						break;
					}
					case 4: {
						nPv.mTvApplyState.setText("未查看");
						nPv.mTvApplyState.setTextColor(mCxt.getResources().getColorStateList(R.color.apply_wck));
						break;
					}
				}
				break;
			}
			case 1:{
				// Only in mode 1 does the detail button appear, tagged with the row position for
				// mListener.
				nPv.mBtnApplyDetail.setTag(aIndex);
				nPv.mBtnApplyDetail.setVisibility(View.VISIBLE);
				nPv.mTvDate2.setVisibility(View.VISIBLE);
				nPv.mTvDate2.setText("邀请时间："+nNode.mComTime);
				nPv.mTvDate.setText("应聘时间："+nNode.mAppliedDate);
				break;
			}
			case 2:{
				nPv.mTvDate.setText("应聘时间："+nNode.mAppliedDate);
				break;
			}
			case 3:{
				nPv.mTvDate.setText("查看时间："+nNode.mReadTime);
				break;
			}
			case 4:{
				nPv.mTvDate.setText("应聘时间："+nNode.mAppliedDate);
				break;
			}
		}
		
		return convertView;
	}
	
	/**
	 * Scans each resume of the current user and returns the parent resume's name when one of its
	 * sub-resumes has the given id; for example a resume R with sub-resume ids 11 and 12 returns R
	 * for 12. Returns "" when none match, and requires the user info and its lists to be non-null.
	 */
	private String getResumeName(long aPerResumeId){
	   for(int i = 0;i<ActBase.getVoUserInfo().mListResumeVo.size();i++){
		   VoPerResume nVo = ActBase.getVoUserInfo().mListResumeVo.get(i);
		   for(int j = 0;j<nVo.mSubResumes.size();j++){
			   VoPerResume.VoSubResume nSub = nVo.mSubResumes.get(j);
			   if(nSub.mPerResumeId==aPerResumeId){
				   return nVo.mResumeName;
			   }
		   }
	   }
	   return "";
	}
	
	/**
	 * Widget holder stored in a banner row's tag.
	 */
	public class BannerViewItem{
		TextView mComNameTv,mPostTv,mBeginTv,mAdrTv,mDateTv,mHDateTv,mDayTv,mHCntTv;
		Button mBtnApplyDetail =null;
		View mHeaderView,mImgView;
	}
	/**
	 * Widget holder stored in a sent-resume row's tag.
	 */
	public class SendResumeItemView{
		public TextView mTvPosName = null;
		public TextView mTvCpyName = null;
		public TextView mTvDate = null;
		public TextView mTvEmail = null;
		public TextView mTvResumeName = null;
		public Button   mBtnDel = null;
		public CheckBox mCb = null;
	}
	/**
	 * Shared holder for invite, post-collect and apply rows; each builder fills only the fields
	 * its layout has.
	 */
	public class PosCollectItemView{
		public TextView mapplyDate = null;
		public TextView mapplyNumer = null;
		
		public TextView mTvName = null;
		public TextView mTvCpy = null;
		public TextView mTvDate = null;
		public TextView mTvDate2 = null;
		public TextView mTvExamDate = null;		
		public TextView mTvArea = null;
		public ImageView mTvState = null;
		public TextView mTvResumeName = null;		
		public ImageView mImgArrow = null;
		public CheckBox mCb = null;
		public RelativeLayout mRlListItem = null;
		
		public TextView mTvApplyState = null;
		public LinearLayout mLinearInfo = null;
		public TextView mTvSalary = null;
		
		public Button mBtnApplyDetail =null;
	}
	/**
	 * Widget holder stored in a message row's tag.
	 */
	public class MsgItemView{
		public ImageView mStatus;
		public TextView mTvName;
		public TextView mTvSub;
		public TextView mTvDate;
		public CheckBox mCbDel;
	}
	
	public boolean isDel() {
		return isDel;
	}
	/**
	 * Takes effect on rows only after the list is redrawn.
	 */
	public void setDel(boolean isDel) {
		this.isDel = isDel;
	}
	public HashMap<VoBase,Integer> getHashMap() {
		return mHashMap;
	}
	/**
	 * Replaces the selection; the checkbox listeners call getHashMap on each change, so they use
	 * the new map.
	 */
	public void setHashMap(HashMap<VoBase,Integer> mHashMap) {
		this.mHashMap = mHashMap;
	}
	
	/**
	 * Empties only the master list; the filtered list and the selection are kept, and the list is
	 * not refreshed.
	 */
	public void clearItems(){
		if(mLists!=null)
		   mLists.clear();
	}
	
	public String getResumeName() {
		return mResumeName;
	}
	/**
	 * Changes the filter key; the shown rows change only after initListTmp is called.
	 */
	public void setResumeName(String mResumeName) {
		this.mResumeName = mResumeName;
	}
	
	/**
	 * Widget holder stored in a resume-check row's tag.
	 */
	public class ViewHolder{
		 TextView mComNameTv,mCheckDateTv,mStateTv,mResumeNameTv;
		 ImageView mImgCol,mImgDownload;
	}
}
