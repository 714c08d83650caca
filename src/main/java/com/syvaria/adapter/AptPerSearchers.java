/*
 * Lists saved job searches, each row showing the search name and a line built from its keyword and
 * optional work location. The list is shared by reference through setList and getLists, and clear
 * empties that same list object before redrawing.
 */
package com.syvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.model.vo.VoPerSearcher;

import java.util.List;

public class AptPerSearchers extends BaseAdapter{
	private List<VoPerSearcher> mLists;
	private Context mCxt;
	
	public AptPerSearchers(Context aCxt){
		this.mCxt = aCxt;
	}
	
	public void setList(List<VoPerSearcher> aLists){
		this.mLists = aLists;
	}
	
	public List<VoPerSearcher> getLists(){
		return mLists;
	}

	@Override
	public int getCount() {
		return (mLists == null) ? 0 : mLists.size();
	}
	
	/**
	 * Empties the list in place, so any caller holding the list passed to setList sees it emptied
	 * too.
	 */
	public void clear(){
		if(mLists != null)
			mLists.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns null instead of throwing when the list is null or the index is outside 0 to size-1.
	 */
	public VoPerSearcher getVoPerSearcher(int aIndex){
		return (mLists != null && aIndex >= 0 && aIndex < mLists.size()) ? mLists.get(aIndex) :  null;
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
		// Recycled rows are reused as they are; every field is rewritten below, so no stale text
		// remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(mCxt).inflate(R.layout.lt_persearcher_item, null);			
		}
			
		VoPerSearcher nVo = mLists.get(position);
		
		TextView nTv = (TextView)convertView.findViewById(R.id.tv_pers_name);
		nTv.setText(nVo.mSearchName);
		
		TextView nTv1 = (TextView)convertView.findViewById(R.id.tv_pers_content);
		// A keyword "java" with location "Beijing" gives "java+Beijing"; a null or empty location
		// leaves just the keyword.
		nTv1.setText(  nVo.mKeyword + ((nVo.mWrokLocation == null || "".equals(nVo.mWrokLocation)) ? "" : "+"+nVo.mWrokLocation)  );
		
		return convertView;
	}

}
