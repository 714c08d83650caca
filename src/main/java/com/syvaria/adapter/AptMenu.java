/*
 * Adapter for a popup menu of PopMenuItem entries. Each row is a freshly inflated lt_pop_menu_item
 * showing the item's name and icon.
 */
package com.syvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;

import java.util.List;

public class AptMenu extends BaseAdapter {
	
	private Context mCxt;
	private List<PopMenuItem> mMenuItems = null;
	
	public AptMenu(Context aCxt){
		this.mCxt = aCxt;
	}
	public AptMenu(Context aCxt,List<PopMenuItem> aItems){
		this.mCxt = aCxt;
		this.mMenuItems = aItems;
	}
	public void setAdapter(List<PopMenuItem> aMenuItems){
		this.mMenuItems = aMenuItems;
	}
	@Override
	public int getCount() {
		return this.mMenuItems == null?0:this.mMenuItems.size();
	}

	@Override
	public Object getItem(int aPosition) {
		// Returns null for a null list or any position outside 0 to size-1, instead of throwing.
		return (this.mMenuItems != null && aPosition < this.mMenuItems.size()) && (aPosition >= 0)?
				this.mMenuItems.get(aPosition):null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int aPosition, View aView, ViewGroup arg2) {
		PopMenuItem nItem = this.mMenuItems.get(aPosition);
		// Rows are not recycled: aView is ignored and each call inflates a new row.
		View view = LayoutInflater.from(this.mCxt).inflate(R.layout.lt_pop_menu_item, null);
    	TextView nTv = (TextView)view.findViewById(R.id.tv_popup);
    	nTv.setText(nItem.getName());
    	ImageView nImg = (ImageView)view.findViewById(R.id.img_popup);
    	// An image resource of 0 means no icon was given, so the default popup_icon3_selector is
    	// shown.
    	nImg.setImageResource(
    			(nItem.getImgResource() == 0)?R.drawable.popup_icon3_selector:nItem.getImgResource());
		return view;
	}

}
