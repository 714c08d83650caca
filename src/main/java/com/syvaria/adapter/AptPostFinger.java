/*
 * Renders an array of PostFinger entries as list rows, each with a title, a check mark and a
 * divider, and colors rows that match entries in mSelectedPosts. Each getView call first resets
 * the recycled row, then blanks the titles of repeated entries, hides dividers inside repeated
 * runs and last applies selection coloring. setLists swaps the array and refreshes, while changes
 * to the public fields need a separate notifyDataSetChanged.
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
import com.syvaria.until.PostFinger;

import java.util.ArrayList;

public class AptPostFinger extends BaseAdapter{
	private Context mCxt;
	private PostFinger[] mLists;
	public ArrayList<PostFinger> mSelectedPosts;
	public boolean mShowSelected = true;
	public int selectId = -1;
	/**
	 * The row at this position gets a white background; -1 matches no row.
	 */
	public int mSelectedIndex = -1;
	/**
	 * When true, a row whose post_cn equals the previous row's post_cn shows a blank title, so
	 * post_cn must be non-null there.
	 */
	public boolean isSearchModel = false; // 搜索模式不一样
	
	
	public AptPostFinger(Context aCxt, PostFinger[] list)
	{
		this.mCxt = aCxt;
		this.mLists = list;
	}

	@Override
	public int getCount() {
		return (null == mLists)?0:mLists.length;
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
			convertView = LayoutInflater.from(mCxt).inflate(R.layout.lt_post_indust, null);
		// Background, icons and text color are reset on every call because a recycled view keeps
		// the last row's state.
		if(position == this.mSelectedIndex)
			convertView.setBackgroundColor(Color.WHITE);
		else
			convertView.setBackgroundColor(Color.TRANSPARENT);
		
		TextView tvKey = (TextView)convertView.findViewById(R.id.tv_pd_title);
		ImageView imgSelected = (ImageView)convertView.findViewById(R.id.img_post_selected);
		ImageView imgLine = (ImageView)convertView.findViewById(R.id.img_pi_line);
		imgSelected.setVisibility(View.GONE);
		imgLine.setVisibility(View.VISIBLE);
		if(mLists[position].post_cn_local==null||"".equals(mLists[position].post_cn_local)){
			tvKey.setText(mLists[position].post_cn);
		}else{
			tvKey.setText(mLists[position].post_cn_local);
		}
		// 点击搜索时分类集合存在重复数据，只显示第一个；分类界面不变
		if(isSearchModel){
			if(position > 0 && mLists[position].post_cn.equals(mLists[position-1].post_cn)){
				tvKey.setText("");
			}
		}
		
		// 职位选择本地数据库有可能出现重复数据
		if((position > 0 && mLists[position] == mLists[position-1])){
			tvKey.setText("");
		}
		
		// INVISIBLE keeps the divider's space while hiding it before an identical next entry.
		if(position < mLists.length - 1 && (mLists[position] == mLists[position+1])){
			imgLine.setVisibility(View.INVISIBLE);
		}else{
			imgLine.setVisibility(View.VISIBLE);
		}
		
		tvKey.setTextColor(Color.BLACK);
		PostFinger tmp = mLists[position];
		for(int i=0;mSelectedPosts != null && i < mSelectedPosts.size();i++)
		{
			PostFinger tmpSel = mSelectedPosts.get(i);
			if(tmpSel.post_id_father != null)
			{
				// A top-level row is colored, without the check mark, when a selected child names
				// it as father and the row has children.
				if(tmp.post_id_father == null)
				{
					if(tmp.post_id.equals(tmpSel.post_id_father) && (tmp.post_children != null ))
						tvKey.setTextColor(this.mCxt.getResources().getColor(R.color.common_oringe));
						
				}
				else
				{
					if(tmp.post_id.equals(tmpSel.post_id))
					{
						tvKey.setTextColor(this.mCxt.getResources().getColor(R.color.common_oringe));
						if(mShowSelected)
							imgSelected.setVisibility(View.VISIBLE);
					}
				}
			}else{
				if(tmp.post_id.equals(mSelectedPosts.get(i).post_id))
				{
					tvKey.setTextColor(this.mCxt.getResources().getColor(R.color.common_oringe));
					if(mShowSelected)
						imgSelected.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}
	public PostFinger[] getLists() {
		return mLists;
	}
	public void setLists(PostFinger[] mLists) {
		this.mLists = mLists;
		this.notifyDataSetChanged();
	}
}
