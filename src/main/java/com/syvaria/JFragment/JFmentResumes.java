/*
 * Shows a menu of four résumé rows, three of which open other screens: sent-out résumés, quick
 * delivery settings and résumé refresh. Every tap first goes through the login check. A rename
 * call sends a request with this fragment as the callback. A progress dialog is shown for one
 * request id and closed when any response arrives.
 */
package com.syvaria.JFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.activity.ActFastSet;
import com.syvaria.activity.ActRefreshBasicInfo;
import com.syvaria.activity.ActResumeSendOut;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptResumeRename;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;

public class JFmentResumes  extends JFmentBase implements OnClickListener,NetTaskCallBack {
	private View mJView;
	/**
	 * NEEDEDREFRESH is the request code passed to startActivityForResult below.
	 */
	public static final int RENAMECOMMEND=4140;
	public static final int DELETECOMMEND=4141;
	public static final int DEFUALTCOMMEND=4142;
	public static final int NEEDEDREFRESH=4143;//need to refresh data
	public static final int OPENDEDCOMMEND=4145;
	public static final String HIDDENFLAG="HIDDENFLAG";
	public static final String RENAMID="RENAMID";
	public static final String RENAMEITEMNAME="RENAMEITEMNAME";
	public static final String RENAMEITEMID="RENAMEITEMID";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mJView= inflater.inflate(R.layout.jfm_resumes, container, false);
		
		// Each row reuses the same child ids, so the title and icon are looked up inside the row
		// view rather than the whole layout.
		View nView = mJView.findViewById(R.id.re__resume);
		nView.setOnClickListener(this);
		
		TextView nTvMyData = (TextView)nView.findViewById(R.id.tv_myself_title);
		nTvMyData.setText("我的简历");
		ImageView logo = (ImageView) nView.findViewById(R.id.img_myself_item);
		logo.setImageResource(R.drawable.resume_out);
		
		
		nView = mJView.findViewById(R.id.re__out_resume);//外发简历
		nView.setOnClickListener(this);
		
		nTvMyData = (TextView)nView.findViewById(R.id.tv_myself_title);
		nTvMyData.setText("外发简历");
		logo = (ImageView) nView.findViewById(R.id.img_myself_item);
		logo.setImageResource(R.drawable.resume_out);
		
		
		nView = mJView.findViewById(R.id.re__quick);
		nView.setOnClickListener(this);
		
		nTvMyData = (TextView)nView.findViewById(R.id.tv_myself_title);
		nTvMyData.setText("快速投递");
		logo = (ImageView) nView.findViewById(R.id.img_myself_item);
		logo.setImageResource(R.drawable.resume_quick);
		
		nView = mJView.findViewById(R.id.re__refresh);
		nView.setOnClickListener(this);
		
		nTvMyData = (TextView)nView.findViewById(R.id.tv_myself_title);
		nTvMyData.setText("刷新简历");
		logo = (ImageView) nView.findViewById(R.id.img_myself_item);
		logo.setImageResource(R.drawable.resume_refresh);
		return mJView;
		
	}
	/*
	 * 更改简历名字，用户数据操作
	 */

	public void resumeRename(String resumeid,String newname){//修改简历名字信息
		// Sends the résumé id and new name; the response comes back through onPreUpdateUI and
		// onPostExecute.
		ProptResumeRename pren=new ProptResumeRename();
		pren.setResumeId(resumeid);
		pren.setResumeName(newname);
		doNetWork(ClientInfo.isCmwapNet, this, pren);
	}
	@Override
	public void onPostExecute(NetDataSet result) {
		getActBase().closeDialog();
		
	}
	@Override
	public void onPreUpdateUI() {
		// Only request id 10045 shows a progress dialog; onPostExecute closes the dialog after
		// every response.
		switch (mNetProcess.getPropt().getPROPT_ID()) {
		case 10045 :
			getActBase().showDialog("正在创建中...", null);
			break;

		default:
			break;
		}
	}
	@Override
	public void onUpdateUI(Object aObj) {
		
	}

	@Override
	public void onClick(View v) {
		// A row acts only when gotoLoginForm returns false.
		if(!getActBase().gotoLoginForm()){//状态不对直接跳转登陆界面
		switch (v.getId()) {
		case R.id.re__out_resume:
			Intent  nIntent2= new Intent();
			nIntent2.setClass(getActivity(), ActResumeSendOut.class);
			startActivity(nIntent2);
			
			break;
		case R.id.re__quick:
			Intent  nIntent= new Intent();
			nIntent.setClass(getActivity(), ActFastSet.class);
			// The quick-delivery and refresh screens are opened for a result with NEEDEDREFRESH,
			// while sent-out résumés open with a plain start.
			startActivityForResult(nIntent,NEEDEDREFRESH);
			break;
		case R.id.re__refresh:
			Intent  nIntent1= new Intent();
			nIntent1.setClass(getActivity(), ActRefreshBasicInfo.class);
			startActivityForResult(nIntent1,NEEDEDREFRESH);
			break;
		default:
			break;
		}
		}
		
	}
	
	@Override
	public void initMenuLeft(View aView) {
		// The menu is reset only when isTop() reports true.
		if (isTop()) {
			clearAllMenuStatus(aView);
			View nCenter = aView.findViewById(R.id.tv_com_head_center);
			nCenter.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
	}
	@Override
	public void onFragementisOn() {
		super.onFragementisOn();
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		

	}
}
