/*
 * Adapter for a list of VoCalling industry entries that shows each name, with a check icon on the
 * row whose position equals the public selectId. It also maps between positions and entries.
 * getPosition finds the index for an id, and getVoId and getVoName return the id or name at an
 * index. setLists replaces the whole list.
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
import com.syvaria.model.vo.VoCalling;

import java.util.ArrayList;
import java.util.List;

public class AptCalling extends BaseAdapter {
	private Context mCxt;
	private List<VoCalling> mLists = new ArrayList<VoCalling>();
	public int selectId = -1;
	public final static String ALLINDUSTRY="999";//所有行业的标志
	public AptCalling(Context aCxt){
		this.mCxt = aCxt;
	}
	
	@Override
	public int getCount() {
		
		return this.mLists == null?0:this.mLists.size();
	}
	/**
	 * Linear search comparing ids. It returns -1 when nothing matches or the list is null. A null
	 * industry throws, because equals is called on it.
	 */
	public int getPosition(String industry){
		if(mLists!=null){
			for(int i=0;i<mLists.size();i++){
				if(industry.equals(mLists.get(i).getId())){
					return i;
				}
			}
		}
		return -1;
	}
	/**
	 * A negative or out-of-range index, such as an unset selectId of -1, returns null instead of
	 * throwing.
	 */
	public String getVoId(int aIndex){
		if(this.mLists == null || aIndex < 0 || aIndex >= this.mLists.size()){
			return null;
		}else{
			return this.mLists.get(aIndex).getId();
		}
	}
	public String getVoName(int aIndex){
		if(this.mLists == null || aIndex < 0 || aIndex >= this.mLists.size()){
			return null;
		}else{
			return this.mLists.get(aIndex).getName();
		}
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
	public View getView(int aposition, View aview, ViewGroup aparent) {
        if (aview == null) {
        	aview = LayoutInflater.from(this.mCxt).inflate(R.layout.lt_jobfun_hierarchy_p, null);
        }
        //根据行业类别 id 显示其详细的行业名称
        VoCalling nVo =this.mLists.get(aposition);
        TextView nTv = (TextView) aview.findViewById(R.id.lt_jobfun_hierarchy_tv);
        nTv.setText(nVo.getName());
        ImageView selectedIcon=(ImageView) aview.findViewById(R.id.lt_jobfun_hierarchy_selectedIcon);
		// INVISIBLE rather than GONE keeps the icon's space, so names line up on selected and
		// unselected rows alike.
		if(this.selectId==aposition){
			selectedIcon.setVisibility(View.VISIBLE);
		}else{
			selectedIcon.setVisibility(View.INVISIBLE);
		}
		return aview;
	}
	public Context getCxt() {
		return this.mCxt;
	}
	public void setCxt(Context aCxt) {
		this.mCxt = aCxt;
	}
	public List<VoCalling> getLists() {
		return this.mLists;
	}
	public void setLists(List<VoCalling> aLists) {
		this.mLists = aLists;
	}

}
