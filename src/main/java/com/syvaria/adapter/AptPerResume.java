/*
 * Shows a user's resumes as list rows and turns taps on each row's three action buttons into
 * Handler messages for the owner of the Handler. Items reach the list through setAdpt or addItem.
 * getView builds each row from the item at that position and the public iseditable flag.
 * VoToString and getUpateTime summarise the same list as a comma string and the newest update
 * time.
 */
package com.syvaria.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.model.vo.VoPerResume;

import java.util.ArrayList;
import java.util.List;

public class AptPerResume extends BaseAdapter {
	/**
	 * Built once in the constructor and reused for every row inflation.
	 */
	private LayoutInflater mFty;
	private List<VoPerResume> mAdpt;
	private Context mCtx;
	/**
	 * Read in getView, so a change shows only on rows drawn after it, for example after the
	 * adapter is notified.
	 */
	public boolean iseditable=false;
	/**
	 * May be null; the click listeners then build a message but send nothing.
	 */
	Handler handler;

	public AptPerResume(Context aCtx,Handler aHandler) {
		handler=aHandler;
		mCtx = aCtx;
		mFty = LayoutInflater.from(mCtx);
	}

	/**
	 * Builds "id,name" pairs joined by commas; two items with ids 1 and 2 and names A and B give
	 * "1,A,2,B". Returns null for a null or empty list.
	 */
	public String VoToString() {
		String nReturnStr = null;
		if (mAdpt != null && mAdpt.size() != 0) {
			VoPerResume nVo = null;
			StringBuffer nVoStr = new StringBuffer();
			for (int i = 0; i < mAdpt.size(); i++) {
				nVo = mAdpt.get(i);
				// The separator goes before each pair except the first, so the result has no
				// leading comma.
				if (nVoStr.length() != 0)
					nVoStr.append(",");
				nVoStr.append(nVo.mResumeId);
				nVoStr.append(",");
				nVoStr.append(nVo.mResumeName);
				}
		nReturnStr = nVoStr.toString();
		}
		return nReturnStr;
	}

	@Override
	public int getCount() {
		return getAdpt() == null ? 0 : getAdpt().size();
	}

	/**
	 * Creates the list on first use, so items can be added before setAdpt is called.
	 */
	public void addItem(VoPerResume aVo) {
		if (getAdpt() == null) {
			setAdpt(new ArrayList<VoPerResume>());
		}
		getAdpt().add(aVo);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public String longToDate(long aLong){
		return DateFormat.format("yyyy-MM-dd kk:mm", aLong).toString();
	}
	
	/**
	 * Scans every item for the largest mUpdateDate. With an empty list the value stays 0 and the
	 * epoch start is formatted.
	 */
	public String getUpateTime(){
		long date=0;
		for(int i = 0;i<mAdpt.size();i++){
			VoPerResume nPerNode = mAdpt.get(i);
			if(nPerNode.mUpdateDate>date){
				date=nPerNode.mUpdateDate;
			}
		}
		return longToDate(date);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View retView;
		// Inflates a new row on every call, so no view state carries over from a recycled row.
		retView = mFty.inflate(R.layout.lt_resume_item, null);
		final VoPerResume nPerNode = getAdpt().get(position);
		final TextView nTv2 = (TextView) retView.findViewById(R.id.tv_reusme_item_name);
		nTv2.setText(nPerNode.mResumeName);
		TextView nTv1 = (TextView) retView.findViewById(R.id.tv_resume_status);
		// The status text is blanked when the audit description equals this fixed literal; any
		// other value, null included, is shown as is.
		if(!"审核通过".equals(nPerNode.mAuditResultDesc)){
			nTv1.setText(nPerNode.mAuditResultDesc);
		}else{
			nTv1.setText("");
		}
		final TextView updateb=(TextView)retView.findViewById(R.id.lt_resume_item_rename);
		final TextView deleteb=(TextView)retView.findViewById(R.id.lt_resume_item_delete);
		final TextView openningb=(TextView)retView.findViewById(R.id.lt_resume_item_opened);
		if(this.iseditable){
			updateb.setVisibility(View.VISIBLE);
			deleteb.setVisibility(View.VISIBLE);
			openningb.setVisibility(View.VISIBLE);
		}else{
			updateb.setVisibility(View.INVISIBLE);
			deleteb.setVisibility(View.INVISIBLE);
			openningb.setVisibility(View.INVISIBLE);
		}

		deleteb.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Message mmessage=new Message();
				Bundle b=new Bundle();
				// The row position is captured at bind time, and the id is looked up from mAdpt at
				// click time using that position.
				b.putInt("RENAMEITEMID", position);
				b.putString("RENAMEITEMNAME",nTv2.getText().toString());
				b.putString("RENAMID",""+mAdpt.get(position).mResumeId);
				mmessage.setData(b);
				// The handler tells the three buttons apart only by this what code, 4141 here,
				// 4145 and 4140 below; the bundle keys overlap.
				mmessage.what=4141;
				if(handler!=null){
					handler.sendMessage(mmessage);
				}
				
			}
		});
		openningb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				Message mmessage=new Message();
				Bundle b=new Bundle();
				// Unlike the other two buttons, this one sends the item's mResumeStatus instead of
				// the position.
				b.putInt("HIDDENFLAG",mAdpt.get(position).mResumeStatus);
				b.putString("RENAMEITEMNAME",nTv2.getText().toString());
				b.putString("RENAMID",""+mAdpt.get(position).mResumeId);
				mmessage.setData(b);
				mmessage.what=4145;
				if(handler!=null){
					handler.sendMessage(mmessage);
				}
			}
		});
		
		updateb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				Message mmessage=new Message();
				Bundle b=new Bundle();
				b.putInt("RENAMEITEMID", position);
				b.putString("RENAMEITEMNAME",nTv2.getText().toString());
				b.putString("RENAMID",""+mAdpt.get(position).mResumeId);
				mmessage.setData(b);
				mmessage.what=4140;
				if(handler!=null){
					handler.sendMessage(mmessage);
				}
			}
		});
		
			
		View nLine=(View)retView.findViewById(R.id.view_line);
		// The divider is hidden only on the last row of a list with more than two items; with one
		// or two items every row keeps it.
		if(mAdpt.size()>2&&position==(mAdpt.size()-1)){
			nLine.setVisibility(View.GONE);
		}else{
			nLine.setVisibility(View.VISIBLE);
		}

		return retView;
	}

	public List<VoPerResume> getAdpt() {
		return mAdpt;
	}

	public void setAdpt(List<VoPerResume> aAdpt) {
		this.mAdpt = aAdpt;
	}

}
