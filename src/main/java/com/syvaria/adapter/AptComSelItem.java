/*
 * Adapter for a single-choice list of strings. Each row shows the text with a selected or
 * unselected icon, chosen by comparing its position with mIndex, and the divider is hidden on the
 * last row. Callers supply the strings through setLists and the choice through setIndex. The
 * starting value of -1 selects nothing.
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

public class AptComSelItem extends BaseAdapter {
	private Context mCxt;
	private List<String> mLists;
	private int mIndex = -1;
	public View.OnClickListener mListener;
	public AptComSelItem(Context aCxt){
		this.mCxt = aCxt;
	}
	@Override
	public int getCount() {
		return this.getLists() == null?0:this.getLists().size();
	}

	@Override
	public Object getItem(int aIndex) {
		return null;
	}

	@Override
	public long getItemId(int aIndex) {
		return 0;
	}
	public void setIndex(int aIndex){
		mIndex = aIndex;
	}
	
	public int getIndex(){
		return this.mIndex;
	}
	@Override
	public View getView(int aIndex, View aview, ViewGroup aparent) {
        if (aview == null) {
        	aview = LayoutInflater.from(this.mCxt).inflate(R.layout.lt_com_sel_item, null);
        }
        String item = this.getLists().get(aIndex);
        TextView nTv = (TextView)aview.findViewById(R.id.tv_cd_name);
        ImageView nImg = (ImageView)aview.findViewById(R.id.img_cd_sel);
        // One of the two icons is set on every call, so a recycled row never keeps another row's
        // selection.
        if(mIndex == aIndex){
        		nImg.setBackgroundResource(R.drawable.ico_resume_selected);
        }else{
        		nImg.setBackgroundResource(R.drawable.ico_resume_unselected);
    	}
        nTv.setText(item);
        //设置显示分割线否
        if(aIndex == mLists.size() - 1){
    	    aview.findViewById(R.id.line_cd_0).setVisibility(View.GONE);
        }else{
        		aview.findViewById(R.id.line_cd_0).setVisibility(View.VISIBLE);
        }
        
        return aview;
	}

	public List<String> getLists() {
		return this.mLists;
	}

	public void setLists(List<String> alists) {
		this.mLists = alists;
	}

}
