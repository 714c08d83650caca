/*
 * Adapter for the navigation menu. Each NavMenuItem row shows a name, an optional message badge
 * and an icon, and the row at mIndex gets the menu_sel background colour. setIndex moves that
 * selection and swaps icons between the paired JFmentMenu.DRABLE_ICON_SELECTED and
 * DRABLE_ICON_DISSELECTED arrays, so the chosen row shows its selected variant and the others
 * their unselected one. Items come from setAdapter or are appended by addItem, which creates the
 * list on first use.
 */
package com.syvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.JFragment.JFmentMenu;
import com.syvaria.activity.ActBase;
import com.syvaria.android.R;

import java.util.ArrayList;
import java.util.List;

public class AptNavMenu extends BaseAdapter{
	private Context mCxt;
	private List<NavMenuItem> mMenuItems = null;
	/**
	 * Starts at 0, so the first row is highlighted before any setIndex call.
	 */
	private int mIndex = 0;
	public AptNavMenu(Context aCxt){
		this.mCxt = aCxt;
	}
	public AptNavMenu(Context aCxt,List<NavMenuItem> aItems){
		this.mCxt = aCxt;
		this.mMenuItems = aItems;
	}
	public void setAdapter(List<NavMenuItem> aMenuItems){
		this.mMenuItems = aMenuItems;
	}
	/**
	 * On a null list, the first addItem creates a new list holding just that item.
	 */
	public void addItem(String aName,String aMsg,int aRid){
		NavMenuItem nItem = new NavMenuItem(aName,aMsg,aRid);
		if(this.mMenuItems == null){
			mMenuItems = new ArrayList<NavMenuItem>();
		}
		this.mMenuItems.add(nItem);
	}
	/**
	 * Empties the current list in place, so a list passed in through setAdapter is emptied for its
	 * owner too.
	 */
	public void removeALL(){
		if(this.mMenuItems != null){
			this.mMenuItems.removeAll(mMenuItems);
		}
		
	}
	@Override
	public int getCount() {
		return this.mMenuItems == null?0:this.mMenuItems.size();
	}

	@Override
	public Object getItem(int aPosition) {
		return (this.mMenuItems != null && aPosition < this.mMenuItems.size())?
				this.mMenuItems.get(aPosition):null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int aPosition, View aView, ViewGroup arg2) {
		NavMenuItem nItem = this.mMenuItems.get(aPosition);
		ViewHolder nHolder;
		if (aView == null) {
			aView = LayoutInflater.from(this.mCxt).inflate(R.layout.lt_nav_menu, null);
			nHolder = new ViewHolder();
			nHolder.mTvName = (TextView) aView.findViewById(R.id.tv_nav_name);
			nHolder.mTvMsg = (TextView) aView.findViewById(R.id.tv_nav_msg);
			nHolder.mImg = (ImageView) aView.findViewById(R.id.img_nav_menu);
			aView.setTag(nHolder);
		} else {
			nHolder = (ViewHolder) aView.getTag();
		}
		//设置消息提醒
		if(nItem.mMsg != null && !nItem.mMsg.equals("")){
			nHolder.mTvMsg.setVisibility(View.VISIBLE);
			nHolder.mTvMsg.setText(nItem.mMsg);
		}else{
			nHolder.mTvMsg.setVisibility(View.GONE);
		}
		//设置图片
		nHolder.mImg.setBackgroundResource(nItem.mImgRid);
		nHolder.mTvName.setText(nItem.mName);
		//设置背景色
		if(this.mIndex == aPosition){
			aView.setBackgroundColor(this.mCxt.getResources().getColor(R.color.menu_sel));
		}else{
			aView.setBackgroundResource(R.drawable.sel_post_item);
		}
		return aView;
	}

	public int getIndex() {
		return this.mIndex;
	}

	public void setIndex(int aIndex) {
		this.mIndex = aIndex;
		boolean mLogin = ActBase.getVoUserInfo().mLogin;
		// mIndex is stored even when out of range, but icons change only when aIndex is below the
		// item count. Icons pair up by array position j: an unselected row whose icon equals
		// SELECTED[j] becomes DISSELECTED[j], and the chosen row the reverse. Icons found in
		// neither array stay unchanged.
		if(this.mMenuItems != null && this.mMenuItems.size() > aIndex){
			for (int i = 0; i < this.mMenuItems.size(); i++) {
				if(i != aIndex){//未选中
					for(int j =0; j< JFmentMenu.DRABLE_ICON_DISSELECTED.length; j ++){
						if(this.mMenuItems.get(i).mImgRid == JFmentMenu.DRABLE_ICON_SELECTED[j]){
							this.mMenuItems.get(i).mImgRid = JFmentMenu.DRABLE_ICON_DISSELECTED[j];
						}
					}
				}else{
					for(int j =0; j < JFmentMenu.DRABLE_ICON_SELECTED.length; j ++){
						if(this.mMenuItems.get(i).mImgRid == JFmentMenu.DRABLE_ICON_DISSELECTED[j]){
							this.mMenuItems.get(i).mImgRid = JFmentMenu.DRABLE_ICON_SELECTED[j];
						}
					}
				}
			}
		}
		
	}
	
	public String getCurItemName(){
		// Returns null only when there is no list. Otherwise mIndex must be a valid position.
		return this.mMenuItems == null ? null:
			this.mMenuItems.get(mIndex).mName;
	}

	/*
	 * 内部辅助Class
	 */
	public class ViewHolder {
		TextView mTvName;
		TextView mTvMsg;
		ImageView mImg;
	}
	/*
	 * 描述：NavMenu Item
	 */
	public class NavMenuItem{
		public int mImgRid = 0;
		public String mName = null;
		public String mMsg = null;
		public NavMenuItem(String aName, String aMsg, int aImgRid){
			this.mImgRid = aImgRid;
			this.mName = aName;
			this.mMsg = aMsg;
		}
		public void setValues(String aName, String aMsg,int aImgRid){
			this.mImgRid = aImgRid;
			this.mName = aName;
			this.mMsg = aMsg;
		}
	}

}
