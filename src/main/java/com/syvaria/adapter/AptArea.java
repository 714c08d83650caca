/*
 * Adapter for an area picker backed by an array of AtlasFinger nodes, with two modes chosen by
 * setShowInfo. In info mode each row shows a pinyin initial, but only when it differs from the row
 * above, and rows 1 and 2 get fixed icons and colours. In list mode a right arrow marks nodes that
 * have children. In both modes, rows related to entries in mSelectedAtlas are coloured orange,
 * either by full id or by a shared two- or four-character id prefix. setSelectedIndex picks the
 * one row drawn on a white background.
 */
package com.syvaria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.until.AtlasFinger;

import java.util.ArrayList;

public class AptArea extends BaseAdapter {
	
	private Context mCxt;
	/**
	 * Area nodes, one per row. A null array makes the list empty.
	 */
	private AtlasFinger mLists[];
	/**
	 * Nodes already chosen, used only to highlight rows. A null or empty list turns highlighting
	 * off.
	 */
	public ArrayList<AtlasFinger> mSelectedAtlas;
	public int selectId = -1;
	private boolean mShowInfo = false;
	/**
	 * -1 matches no position, so every row starts transparent.
	 */
	private int mSelectedIndex = -1;
	public AptArea(Context aCxt){
		this.mCxt = aCxt;
	}
	public AptArea(Context aCxt, AtlasFinger aLists[]){
		this.mCxt = aCxt;
		this.mLists = aLists;
	}
	public AptArea(Context aCxt, AtlasFinger aLists[],ArrayList<AtlasFinger> aSelectedAtlas){
		this.mCxt = aCxt;
		this.mLists = aLists;
		this.mSelectedAtlas = aSelectedAtlas;
	}
	
	@Override
	public int getCount() {
		return this.mLists == null?0:this.mLists.length;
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
        	aview = LayoutInflater.from(mCxt).inflate(R.layout.lt_area_item, null);
        }
        // Both branches set the background because rows are recycled.
        if(aposition == this.mSelectedIndex){
        	aview.setBackgroundColor(Color.WHITE);//选中项背景为白色
		}else{
        	aview.setBackgroundColor(Color.TRANSPARENT);
		}
        
        ImageView img = (ImageView)aview.findViewById(R.id.img_area_log);//热门和常用
        ImageView img_right = (ImageView)aview.findViewById(R.id.img_area_right);//下一级 的right图片
        ImageView img_selected = (ImageView)aview.findViewById(R.id.img_area_sel);//已经被选择的图片
        TextView tv_info = (TextView) aview.findViewById(R.id.tv_area_info);
        TextView tv_key = (TextView)aview.findViewById(R.id.tv_area_key);
        
        // Rows 1 and 2 get the recent and hot icons by position alone, not by node content. List
        // mode hides this icon again further down.
        if(aposition == 1){
			img.setVisibility(View.VISIBLE);
			img.setImageResource(R.drawable.area_lately);
		}else if(aposition == 2){
			img.setVisibility(View.VISIBLE);
			img.setImageResource(R.drawable.area_hot);
		}else{
			img.setVisibility(View.INVISIBLE);
		}
        // Hidden on every call and shown again only for a selected leaf, so a recycled row never
        // keeps an old check mark.
        img_selected.setVisibility(View.GONE);
        AtlasFinger tmp = this.mLists[aposition];//mLists不为null,由getCount()=0决定,并且这里不是getCount,aposition不可能越界
        if(tmp.title_cn_local != null){
			tv_key.setText(tmp.title_cn_local);
		}else{
			tv_key.setText(tmp.title_cn);
		}
        // Reset to black first, because the loop below only ever changes the colour to orange.
        tv_key.setTextColor(this.getCxt().getResources().getColor(R.color.black));
        //回显
        if(this.mSelectedAtlas != null && this.mSelectedAtlas.size() > 0){
        	for(int i = 0;i < this.mSelectedAtlas.size();i++){
                AtlasFinger node = this.mSelectedAtlas.get(i);
                //二级地区
    	    	if(tmp.title_children != null && tmp.title_id.length() <= 2 ){
    	    		if(tmp.title_id.charAt(0) == node.title_id.charAt(0) &&
        	    		tmp.title_id.charAt(1) == node.title_id.charAt(1)){
    	    			tv_key.setTextColor(this.getCxt().getResources().getColor(R.color.common_oringe));
        	    	}
    	    	}
    	    	//三级地区
    	    	if(tmp.title_children != null && tmp.title_id.length() >= 4 && node.title_id.length() >= 4){
    	    		if(tmp.title_id.charAt(0) == node.title_id.charAt(0) &&
        	    		tmp.title_id.charAt(1) == node.title_id.charAt(1) &&
                        tmp.title_id.charAt(2) == node.title_id.charAt(2) &&
                        tmp.title_id.charAt(3) == node.title_id.charAt(3)){
    	    			tv_key.setTextColor(this.getCxt().getResources().getColor(R.color.common_oringe));
        	    	}
    	    	}
    	    	//选择结果赋予颜色
    	    	if(tmp.title_id.equals(node.title_id)){
    	    		tv_key.setTextColor(this.getCxt().getResources().getColor(R.color.common_oringe));
    	    		//如果是已选择的末级对象 就显示选择图标
    	    		if(tmp.title_children == null){
    	    			img_selected.setVisibility(View.VISIBLE);
    	    		}

	    		}
        	}
        }
        tv_info.setText(" ");
        if(this.mShowInfo){//显示word
        	tv_info.setVisibility(View.VISIBLE);
        	
        	String str = " ";
        	char info = ' ';
        	// Row 0 always shows its first pinyin letter. Later rows show theirs only when it
        	// differs from the previous row's, otherwise a blank. So rows with pinyin "beijing",
        	// "baoding", "chengdu" show b, blank, c.
        	if(aposition == 0){
        		info = tmp.title_py.charAt(0);
        	}else{
        		AtlasFinger tmp1 = this.mLists[aposition -1];
        		if(tmp1.title_py.charAt(0) != tmp.title_py.charAt(0) ){
        			info = tmp.title_py.charAt(0);
        		}
        	}
        	str = String.valueOf(info);
        	tv_info.setText(str);//拼音首字母
        	img_right.setVisibility(View.GONE);
        	//热门 常用 字体颜色
			if(aposition == 1){
				tv_key.setTextColor(getCxt().getResources().getColor(R.color.blue));
			}else if(aposition == 2){
				tv_key.setTextColor(getCxt().getResources().getColor(R.color.common_oringe));
			}else{
				tv_key.setTextColor(getCxt().getResources().getColor(R.color.black));
			}
        }else{//不显示word
        	tv_info.setVisibility(View.GONE);
        	//热门和常用图片
			img.setVisibility(View.GONE);
        	img_right.setVisibility(View.VISIBLE);
        	if(tmp.title_children == null){
        		img_right.setVisibility(View.GONE);
        	}
        }
        return aview;
	}
	public Context getCxt() {
		return mCxt;
	}
	public void setCxt(Context aCxt) {
		this.mCxt = aCxt;
	}
	public boolean isShowInfo() {
		return this.mShowInfo;
	}
	public void setShowInfo(boolean aShowInfo) {
		this.mShowInfo = aShowInfo;
	}
	public int getSelectedIndex() {
		return mSelectedIndex;
	}
	/**
	 * Takes effect on the next getView. Any index that matches no row, such as -1, leaves every
	 * row transparent.
	 */
	public void setSelectedIndex(int aSelectedIndex) {
		this.mSelectedIndex = aSelectedIndex;
	}
}
