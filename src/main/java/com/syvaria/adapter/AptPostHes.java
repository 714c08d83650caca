/*
 * Shows search history rows, each VoSearcher rendered as its keyword followed by its non-empty
 * mWorkLoc, mJobFunName and mCallingName values, joined with "+". The list is created on the first
 * addItem. Neither addItem nor removeAll notifies, so callers must refresh the view themselves.
 */
package com.syvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.model.vo.VoSearcher;

import java.util.ArrayList;
import java.util.List;

public class AptPostHes extends BaseAdapter {
	private Context mCxt;
	private List<VoSearcher> mSearcherItems = null;
	
	public AptPostHes(Context aCxt)
	{
		this.mCxt = aCxt;
	}
	
	@Override
	public int getCount() {
		return null == getSearcherItems()?0:getSearcherItems().size();
	}
	
	public void removeAll()
	{
		// Removing the list's own elements empties it; a null list stays null.
		if(mSearcherItems != null)
			mSearcherItems.removeAll(mSearcherItems);
	}
	
	public void addItem(VoSearcher aVo)
	{
		// Creating the list here lets getCount go from 0 to 1 on the first add.
		if(null == getSearcherItems()) setSearcherItems(new ArrayList<VoSearcher>());
		getSearcherItems().add(aVo);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null)
			convertView = LayoutInflater.from(mCxt).inflate(R.layout.lt_post_his_item, null);
		TextView nTv = (TextView)convertView.findViewById(R.id.tv_ph_value);
		VoSearcher nVo = getSearcherItems().get(position);
		
		StringBuilder nSb = new StringBuilder();
		// StringBuilder writes a null keyword as the text "null".
		nSb.append(nVo.mKeyword);
		if(nVo.mWorkLoc != null && !nVo.mWorkLoc.equals(""))
			nSb.append("+").append(nVo.mWorkLoc);
		if(nVo.mJobFunName != null && !nVo.mJobFunName.equals(""))
			nSb.append("+").append(nVo.mJobFunName);
		if(nVo.mCallingName != null && !nVo.mCallingName.equals(""))
			nSb.append("+").append(nVo.mCallingName);
		
		String temp_condtion = nSb.toString();
		// An empty keyword leaves a leading separator, dropped here: keyword "" with mWorkLoc "A"
		// builds "+A" and shows "A".
		if (temp_condtion.startsWith("+"))
			nTv.setText(temp_condtion.substring(1,temp_condtion.length()));
		else
			nTv.setText(temp_condtion);
		return convertView;
	}

	public List<VoSearcher> getSearcherItems() {
		return mSearcherItems;
	}

	public void setSearcherItems(List<VoSearcher> mSearcherItems) {
		this.mSearcherItems = mSearcherItems;
	}
}
