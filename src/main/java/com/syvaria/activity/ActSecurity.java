/*
 * Android screen with two tabs: privacy options for the user's resumes, and a list of keywords
 * that can be added or deleted. onCreate wires six option rows, the tab buttons and the action
 * buttons, then getSecurity sends one request that fills mSecLists and mKeyLists. onPostExecute
 * switches on the returned request's id and either rebuilds the views or reports the error.
 * Picking a resume in the dialog sets mCurSec and copies it into mTmpSec. Option clicks edit
 * mTmpSec, saving sends mTmpSec, and only a successful save copies the edits back into mCurSec.
 */
package com.syvaria.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.adapter.AptComSelItem;
import com.syvaria.android.R;
import com.syvaria.model.propt.PorptSetKey;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptGetSecurity;
import com.syvaria.model.propt.ProptSetSecurity;
import com.syvaria.model.vo.VoSecurity;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私设置
 *
 */
public class ActSecurity extends ActBase implements View.OnClickListener,
		NetTaskCallBack {

	/**
	 * Each R, S and O pair is the check image and label for the two choices of one setting. The
	 * index-0 row writes 0 into mTmpSec and the index-1 row writes 1.
	 */
	private ImageView mImgR0;
	private ImageView mImgR1;
	private ImageView mImgS0;
	private ImageView mImgS1;
	private ImageView mImgO0;
	private ImageView mImgO1;

	private ImageView mLine;

	private TextView mTvR0;
	private TextView mTvR1;
	private TextView mTvS0;
	private TextView mTvS1;
	private TextView mTvO0;
	private TextView mTvO1;

	

	private Button mBtnCpy;
	private Button mBtnResume;
	private TextView mTvResume;

	/**
	 * Half the screen width in pixels; it is both the width of the tab indicator and its left
	 * margin when the second tab is active.
	 */
	private int mLineLen;

	// 获取数据存储
	private List<VoSecurity> mSecLists;

	private View mViewPb;

	private View mViewFailed;

	private Resources mResources;

	/**
	 * Points into mSecLists once a resume is confirmed in the dialog; while null, option clicks
	 * and saving are refused with a toast.
	 */
	private VoSecurity mCurSec = null;

	/**
	 * Working copy that option clicks change and the save request sends; it is created once and
	 * overwritten field by field on each resume pick.
	 */
	private VoSecurity mTmpSec = null;

	private boolean mSpMark = false;

	/* ---关键字--- */
	// 本地关键字存储
	private List<String> mKeyLists;
	

	/* --设置下拉框 -- */
	private List<String> mDataList;
	
	/**
	 * Holds one inflated row per keyword and is emptied and refilled by setKeyView.
	 */
	private LinearLayout mViewKeyList;
	
	/**
	 * Position of the keyword whose delete request is pending; the success branch removes that
	 * position from mKeyLists.
	 */
	private int mIndex;
	
	/**
	 * Text of the keyword being added, kept until the add succeeds so it can be appended locally.
	 */
	private String mKey;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_security);
		initLeftTvFinish("公开设置");

		mResources = getResources();
		// tab 切换
		mBtnResume = (Button) findViewById(R.id.btn_as_tab_0);
		// The resume tab starts highlighted, matching the indicator's initial zero margin.
		mBtnResume.setTextColor(mResources.getColor(R.color.common_oringe));
		mBtnResume.setOnClickListener(this);

		mBtnCpy = (Button) findViewById(R.id.btn_as_tab_1);
		mBtnCpy.setTextColor(mResources.getColor(R.color.txt_tab));
		mBtnCpy.setOnClickListener(this);

		/* 简历 */
		// 语言
		View nView = findViewById(R.id.as_item_lan_0);
		nView.setOnClickListener(this);
		mImgR0 = (ImageView) nView.findViewById(R.id.img_resume_as_set);
		mTvR0 = (TextView) nView.findViewById(R.id.tv_resume_as_set);
		mTvR0.setText("显示中文简历");

		nView = findViewById(R.id.as_item_lan_1);
		nView.setOnClickListener(this);
		mImgR1 = (ImageView) nView.findViewById(R.id.img_resume_as_set);
		mTvR1 = (TextView) nView.findViewById(R.id.tv_resume_as_set);
		mTvR1.setText("显示中文+英文简历");

		// 状态
		nView = findViewById(R.id.as_item_lan_2);
		nView.setOnClickListener(this);
		mImgS0 = (ImageView) nView.findViewById(R.id.img_resume_as_set);
		mTvS0 = (TextView) nView.findViewById(R.id.tv_resume_as_set);
		mTvS0.setText("公开简历");

		nView = findViewById(R.id.as_item_lan_3);
		nView.setOnClickListener(this);
		mImgS1 = (ImageView) nView.findViewById(R.id.img_resume_as_set);
		mTvS1 = (TextView) nView.findViewById(R.id.tv_resume_as_set);
		mTvS1.setText("保密简历");

		// 联系
		nView = findViewById(R.id.as_item_lan_4);
		nView.setOnClickListener(this);
		mImgO0 = (ImageView) nView.findViewById(R.id.img_resume_as_set);
		mTvO0 = (TextView) nView.findViewById(R.id.tv_resume_as_set);
		mTvO0.setText("公开联系方式");

		nView = findViewById(R.id.as_item_lan_5);
		nView.setOnClickListener(this);
		mImgO1 = (ImageView) nView.findViewById(R.id.img_resume_as_set);
		mTvO1 = (TextView) nView.findViewById(R.id.tv_resume_as_set);
		mTvO1.setText("保密联系方式");

		// tab 底部指示线
		mLine = (ImageView) findViewById(R.id.bl_as);
		// Must run after mLine is looked up, since it resizes that view.
		initWidth();

		/* 数据请求结果 */

		mViewPb = findViewById(R.id.pb_as);

		mViewFailed = findViewById(R.id.linear_as_failed);
		mViewFailed.setOnClickListener(this);

		/* 设置框 */
		mTvResume = (TextView) findViewById(R.id.tv_as_resume);

		findViewById(R.id.btn_as_resume).setOnClickListener(this);
		findViewById(R.id.btn_as_save).setOnClickListener(this);
		findViewById(R.id.btn_as_add).setOnClickListener(this);
		mTmpSec = new VoSecurity();
		
		
		/*--- 关键字 ---*/
		mViewKeyList = (LinearLayout)findViewById(R.id.linear_key_list);
		// Called last because it toggles mViewFailed and mViewPb, which must already be found.
		getSecurity();
	}

	@Override
	public void onResume() {
		super.onResume();

	}
	
	private void getSecurity(){
		// Fresh lists are handed to the request on every call, so a retry after failure discards
		// earlier data; onPostExecute later reads what the request put in them.
		mKeyLists = new ArrayList<String>();
		mSecLists = new ArrayList<VoSecurity>();
		ProptGetSecurity nPropt = new ProptGetSecurity();
		nPropt.setSecLists(mSecLists);
		nPropt.setKeyLists(mKeyLists);
		nPropt.setSessionId(getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		
		mViewFailed.setVisibility(View.GONE);
		mViewPb.setVisibility(View.VISIBLE);
	}
	
	
	private void setKeyView(){
		mViewKeyList.removeAllViews();
		// A null or empty list shows the placeholder and leaves the container empty.
		if(mKeyLists != null && mKeyLists.size() != 0){
			findViewById(R.id.linear_as_key_null).setVisibility(View.GONE);
		}else{
			findViewById(R.id.linear_as_key_null).setVisibility(View.VISIBLE);
			return;
		}

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		for(int i = 0; i < mKeyLists.size(); i++){
			View view = inflater.inflate(R.layout.view_key_item, null);
			TextView key = (TextView)view.findViewById(R.id.tv_key_name);
			key.setText(mKeyLists.get(i));
			ImageView del = (ImageView) view.findViewById(R.id.img_key_del);
			// The tag stores the row's position as a string and is parsed back on click; rows are
			// rebuilt after each add or delete, so tags keep matching list positions.
			del.setTag(String.valueOf(i));
			del.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					mIndex = Integer.valueOf(arg0.getTag().toString());
					// Argument 1 is used for deletion here, while the add path uses 0; the deleted
					// text and position go with the request.
					PorptSetKey nPropt = new PorptSetKey(1);
					nPropt.setSessionId(getVoUserInfo().mSessionId);
					nPropt.mKey = mKeyLists.get(mIndex);
					nPropt.mIndex = mIndex;
					doNetWork(ClientInfo.isCmwapNet, ActSecurity.this, nPropt);
					showDialog("","正在删除中...");
				}
			});
			
			mViewKeyList.addView(view);
			
		}
	}
	
	private void setSecurityView(VoSecurity nSec) {
		if (nSec != null) {

			// Without an English resume the first language row is forced on and the second row is
			// hidden.
			if (nSec.mHasEnResume) {
				// mLangSetup 0 marks the first row; any other value marks the second.
				if (nSec.mLangSetup == 0) {
					setSelectedView(mImgR0, mImgR1, mTvR0, mTvR1);
				} else {
					setSelectedView(mImgR1, mImgR0, mTvR1, mTvR0);
				}
				findViewById(R.id.as_item_lan_1).setVisibility(View.VISIBLE);
			} else {
				setSelectedView(mImgR0, mImgR1, mTvR0, mTvR1);
				findViewById(R.id.as_item_lan_1).setVisibility(View.GONE);
			}
			// Status 0 shows the contact block linear_as_lx and any other value hides it, the same
			// as the status row clicks.
			if (nSec.mResumeStatus == 0) {
				setSelectedView(mImgS0, mImgS1, mTvS0, mTvS1);
				findViewById(R.id.linear_as_lx).setVisibility(View.VISIBLE);
			} else {
				setSelectedView(mImgS1, mImgS0, mTvS1, mTvS0);
				findViewById(R.id.linear_as_lx).setVisibility(View.GONE);
			}
			if (nSec.mResumeRelation == 0) {
				setSelectedView(mImgO0, mImgO1, mTvO0, mTvO1);
			} else {
				setSelectedView(mImgO1, mImgO0, mTvO1, mTvO0);
			}

		}
	}

	/*------set下拉框-----*/
	
	private void initSpinnerData(){
		mDataList = new ArrayList<String>();
		// Names are added in list order, so a position picked in the dialog indexes mSecLists
		// directly.
		for(int i = 0; i < mSecLists.size(); i++){
			VoSecurity nVo = mSecLists.get(i);
			mDataList.add(nVo.mResumeName);
		}
		// No resumes shows the empty placeholder instead of the picker row.
		if(mDataList==null || mDataList.size() == 0){
			findViewById(R.id.linear_as_resumes).setVisibility(View.GONE);
			findViewById(R.id.linear_as_resume_null).setVisibility(View.VISIBLE);
		}else{
			if(mDataList != null || mDataList.size() > 0){
				findViewById(R.id.linear_as_resumes).setVisibility(View.VISIBLE);
				findViewById(R.id.linear_as_resume_null).setVisibility(View.GONE);
			}
		}
		
		
	}
	

	/**
	 * Last confirmed dialog position, -1 before any pick; passed to the adapter so the dialog
	 * opens with it marked.
	 */
	private int mSelIndex = -1;
	private void showDataList() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.com_dialog, null);
		builder.setView(view);
		builder.setCancelable(true);

		TextView title = (TextView) view.findViewById(R.id.tv_cd_title);
		title.setText("请选择简历");
		TextView msg = (TextView) view.findViewById(R.id.tv_cd_msg);
		msg.setVisibility(View.GONE);

		ListView lv = (ListView) view.findViewById(R.id.lv_com);
		lv.setVisibility(View.VISIBLE);

		// The adapter keeps the highlighted position; item clicks only move the highlight, and
		// nothing changes until confirm.
		final AptComSelItem apt = new AptComSelItem(this);
		apt.setIndex(mSelIndex);
		apt.setLists(mDataList);
		lv.setAdapter(apt);
		apt.notifyDataSetChanged();

		Button btn_cancel = (Button) view.findViewById(R.id.btn_cd_cancel);
		Button btn_comfirm = (Button) view.findViewById(R.id.btn_cd_sure);
		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});

		btn_comfirm.setOnClickListener(new View.OnClickListener() {
			// 确定
			@Override
			public void onClick(View arg0) {
				
				int nIndex = apt.getIndex();
				// Negative means nothing is highlighted, as on the first open when mSelIndex is
				// still -1.
				if (nIndex < 0) {
					showToastShort(ActSecurity.this, "请选择简历");
					return;
				}
				// Confirming position 2, for example, stores 2 in mSelIndex and makes
				// mSecLists.get(2) the current resume.
				mCurSec = mSecLists.get(mSelIndex = nIndex);
				mTvResume.setText(mCurSec.mResumeName);
				// 设置显示
				setSecurityView(mCurSec);
				
				// Fields are copied rather than sharing the object, so edits stay out of mCurSec
				// until a save succeeds.
				mTmpSec.mHasEnResume = mCurSec.mHasEnResume;
				mTmpSec.mLangSetup = mCurSec.mLangSetup;
				mTmpSec.mResumeId = mCurSec.mResumeId;
				mTmpSec.mResumeName = mCurSec.mResumeName;
				mTmpSec.mResumeRelation = mCurSec.mResumeRelation;
				mTmpSec.mResumeStatus = mCurSec.mResumeStatus;
				
				dialog.dismiss();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				apt.setIndex(arg2);
				apt.notifyDataSetChanged();
			}
		});
	}

	/*%%%%%%%set下拉框%%%%%%*/
	private void moveImageViewToX(View nView, int aMoveX) {
		// The view's layout params must be MarginLayoutParams or this cast throws.
		ViewGroup.MarginLayoutParams nParams = (ViewGroup.MarginLayoutParams) nView
				.getLayoutParams();
		nParams.leftMargin = aMoveX;
		nView.setLayoutParams(nParams);
	}

	private void initWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// For a 1080-pixel-wide screen this gives 540, so each tab gets half.
		mLineLen = screenW / 2;
		ViewGroup.LayoutParams nParams = mLine.getLayoutParams();
		nParams.width = mLineLen;
		mLine.setLayoutParams(nParams);

		nParams = mLine.getLayoutParams();
		nParams.width = mLineLen;
		mLine.setLayoutParams(nParams);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPreUpdateUI() {

	}

	/**
	 * Marks s1/t1 as chosen and s2/t2 as unchosen. Returns false with a toast when no resume is
	 * selected, and callers change mTmpSec only on true.
	 */
	private boolean setSelectedView(ImageView s1, ImageView s2, TextView t1,
			TextView t2) {
		if(mCurSec == null){
			showToastShort(this, "请选择简历");
			return false;
		}
		s1.setBackgroundResource(R.drawable.resume_checked);
		t1.setTextColor(getResources().getColor(R.color.common_oringe));
		s2.setBackgroundResource(R.drawable.resume_uncheced);
		t2.setTextColor(getResources().getColor(R.color.black));
		return true;
	}

	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		// The first tab puts the indicator at margin 0 and shows the settings scroll view instead
		// of the keyword panel.
		case R.id.btn_as_tab_0:
			mBtnResume.setTextColor(mResources.getColor(R.color.common_oringe));
			mBtnCpy.setTextColor(mResources.getColor(R.color.txt_tab));
			moveImageViewToX(mLine, 0);

			findViewById(R.id.as_sv).setVisibility(View.VISIBLE);
			findViewById(R.id.linear_key).setVisibility(View.GONE);

			break;
		case R.id.btn_as_tab_1:

			mBtnCpy.setTextColor(mResources.getColor(R.color.common_oringe));
			mBtnResume.setTextColor(mResources.getColor(R.color.txt_tab));
			moveImageViewToX(mLine, mLineLen);

			findViewById(R.id.linear_key).setVisibility(View.VISIBLE);
			findViewById(R.id.as_sv).setVisibility(View.GONE);
			break;
		case R.id.linear_as_failed:
			
			getSecurity();
			break;
		case R.id.btn_as_resume:
			showDataList();
			break;
		case R.id.btn_as_save:
			// Saving needs a confirmed resume, since mTmpSec only holds real data after a pick.
			if(mCurSec == null){
				showToastShort(this, "请选择简历");
				return;
			}
			ProptSetSecurity nPropt = new ProptSetSecurity();
			nPropt.mVoSec = mTmpSec;
			nPropt.setSessionId(getVoUserInfo().mSessionId);
			doNetWork(ClientInfo.isCmwapNet, this, nPropt);
			showDialog("", "正在保存中...");
			break;
		/* --- 选择语言 --- */
		case R.id.as_item_lan_0:
			if(setSelectedView(mImgR0, mImgR1, mTvR0, mTvR1)){
				mTmpSec.mLangSetup = 0;
			}
			break;
		case R.id.as_item_lan_1:
			if(setSelectedView(mImgR1, mImgR0, mTvR1, mTvR0)){
				mTmpSec.mLangSetup = 1;
			}
			break;
		case R.id.as_item_lan_2:
			if(setSelectedView(mImgS0, mImgS1, mTvS0, mTvS1)){
				mTmpSec.mResumeStatus = 0;
				findViewById(R.id.linear_as_lx).setVisibility(View.VISIBLE);
			}
			
			break;
		case R.id.as_item_lan_3:
			if(setSelectedView(mImgS1, mImgS0, mTvS1, mTvS0)){
				mTmpSec.mResumeStatus = 1;
				findViewById(R.id.linear_as_lx).setVisibility(View.GONE);
			}
			break;
		case R.id.as_item_lan_4:
			if(setSelectedView(mImgO0, mImgO1, mTvO0, mTvO1)){
				mTmpSec.mResumeRelation = 0;
			}
			break;
		case R.id.as_item_lan_5:
			if(setSelectedView(mImgO1, mImgO0, mTvO1, mTvO0)){
				mTmpSec.mResumeRelation = 1;
			}
			break;
		/* --- 添加关键字 --- */
		case R.id.btn_as_add:
			EditText edit = (EditText)findViewById(R.id.et_as_key);
			mKey = edit.getText().toString();
			mKey = mKey.replace("　", " "); // 将全角空格转成半角
			mKey = mKey.trim();
			if(mKey==null || "".equals(mKey)){
				showToastShort(this, "每个关键词2-4个字");
				return;
			}
			
			// Counts words. Any character above code 255 counts alone, a run of other characters
			// counts once, and spaces are skipped. The first character starts the count at 1, and
			// there is no leading space after trim. "ab cd" gives 1, then c after a space gives 2;
			// three characters above 255 give 3.
			int count = 1;
			char[] ch = mKey.toCharArray();
			for(int i = 1; i < ch.length; i++){
				if(ch[i] == ' '){
					continue;
				}
				if(ch[i] > 255){
					count++;
				}else{
					if(ch[i-1] > 255 || ch[i-1] == ' '){
						count++;
					}
				}
			}
			
			// Only counts from 2 to 4 are sent; anything else gets the same hint toast as empty
			// input.
			if(count < 2 || count > 4){
				showToastShort(this, "每个关键词2-4个字");
				return;
			}
			// Argument 0 is used for adding, against 1 for deletion.
			PorptSetKey nProptAdd = new PorptSetKey(0);
			nProptAdd.setSessionId(getVoUserInfo().mSessionId);
			nProptAdd.mKey = mKey;
			doNetWork(ClientInfo.isCmwapNet, this, nProptAdd);
			showDialog("","正在保存中...");
			break;
		}
	}

	@Override
	public void onUpdateUI(Object aObj) {

	}

	@Override
	public void onPostExecute(NetDataSet result) {
		closeDialog();
		// getResponseData() picks the success or failure branch; both switch on the id of the
		// response's data object.
		if (getResponseData()) {
			ProptBase nPropt = (ProptBase) result.mDataObj;
			switch (nPropt.getPROPT_ID()) {
			case 10064:
				// On load success the picker and keyword rows are built from the lists the request
				// filled.
				findViewById(R.id.linear_as_msg).setVisibility(View.GONE);
				// 初始化select
				initSpinnerData();
				setKeyView();
				
				break;
			case 10065:
				// The saved edits are copied into mCurSec, so picking the same resume again shows
				// the saved choices.
				mCurSec.mLangSetup = mTmpSec.mLangSetup;
				mCurSec.mResumeName = mTmpSec.mResumeName;
				mCurSec.mResumeRelation = mTmpSec.mResumeRelation;
				mCurSec.mResumeStatus = mTmpSec.mResumeStatus;
				showToastShort(this, "保存成功");
				break;
			case 10066:
				
				// mKey still holds the text that was sent, so the list is updated locally without
				// reloading, then the input and mKey are cleared.
				mKeyLists.add(mKey);
				showToastShort(this, "添加成功");
				setKeyView();
				mKey="";
				EditText edit = (EditText)findViewById(R.id.et_as_key);
				edit.setText("");
				break;
			case 10067:
				// remove(int) drops the position recorded when the delete icon was clicked;
				// setKeyView then re-tags the remaining rows.
				mKeyLists.remove(mIndex);
				
				showToastShort(this, "删除成功");
				setKeyView();
				
				break;
			}
		} else {
			ProptBase nPropt = (ProptBase) result.mDataObj;
			switch (nPropt.getPROPT_ID()) {
			case 10064:
				// A failed load shows the retry view, whose click calls getSecurity again.
				mViewPb.setVisibility(View.GONE);
				mViewFailed.setVisibility(View.VISIBLE);
				break;
			case 10065:
			case 10066:
				// Save and add failures share one message that includes the server text from
				// mNetProcess.
				showToastLong(this, "保存失败：" + mNetProcess.getPropt().getMsg());
				break;
			case 10067:
				showToastLong(this, "删除失败：" + mNetProcess.getPropt().getMsg());
				break;	
			}
		}
	}

}
