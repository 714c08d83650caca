/*
 * Backs a list of resumes in which one row is marked as the chosen one. The caller supplies the
 * list with setLists and the click listener through mListener. getView inflates each row, shows
 * the resume name, and picks the selected or unselected icon by comparing the row position with
 * mIndex. It also tags the review button with that row's resume so the one shared listener can
 * tell rows apart. getSelPerResume returns the resume at mIndex, or null when the index falls
 * outside the list.
 */
package com.syvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.model.vo.VoResumeFast;

import java.util.List;

/** 求职超快洁简历展示列表 
 */
public class AptResume extends BaseAdapter{
	private Context mCxt;
	private List<VoResumeFast> mLists;
	/**
	 * Starts at 0, so the first row counts as selected until setIndex changes it; a negative value
	 * lets getView adopt the row whose mMaster is 1 instead.
	 */
	private int mIndex = 0;
	public View.OnClickListener mListener;
	
	public AptResume(Context aCxt){
		mCxt = aCxt;
	}
	
	@Override
	public int getCount() {
		return getLists() == null ? 0 : getLists().size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	
	public void setIndex(int aIndex) {
		mIndex = aIndex;
	}
	
	public VoResumeFast getPerResume(int aIndex) {
		return (getLists() == null || aIndex >= getLists().size() || aIndex < 0) ? null
				: getLists().get(aIndex);
	}

	public VoResumeFast getSelPerResume() {
		return (getLists() == null || mIndex >= getLists().size() || mIndex < 0) ? null
				: getLists().get(mIndex);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mCxt).inflate(R.layout.lv_post_apply, null);
		}
		// Reads the list without a null check; this is only reached when getCount saw a non-null
		// list and reported rows.
		final VoResumeFast nVo = getLists().get(position);
		final TextView nTv = (TextView) convertView.findViewById(R.id.tv_resume_name);
		if (nVo.mMaster == 1 && mIndex < 0) {
			mIndex = position;
		}
		final ImageView nImg = (ImageView) convertView.findViewById(R.id.img_resume_sel);
		if (mIndex == position) {
			nImg.setBackgroundResource(R.drawable.ico_resume_selected);
		} else {
			nImg.setBackgroundResource(R.drawable.ico_resume_unselected);
		}
		nTv.setText(nVo.mResumeName);
		final Button btn = (Button) convertView.findViewById(R.id.btn_apply_review);
		btn.setOnClickListener(mListener);
		btn.setTag(nVo);
		TextView tvEn = (TextView) convertView.findViewById(R.id.tv_en);
		if (nVo.mEnFlag) {
			tvEn.setTextColor(mCxt.getResources().getColorStateList(R.color.black));
		} else {
			tvEn.setTextColor(mCxt.getResources().getColorStateList(R.color.color_ddd));
		}
		return convertView;
	}

	public List<VoResumeFast> getLists() {
		return mLists;
	}

	public void setLists(List<VoResumeFast> mLists) {
		this.mLists = mLists;
	}
}
