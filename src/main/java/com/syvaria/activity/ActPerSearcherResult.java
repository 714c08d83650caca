/*
 * Turns a saved job searcher from the intent into a ProptPostSearch query and hands it to the
 * JFmentSearchResult fragment declared in the layout. initPropt copies most fields across one to
 * one, turns numeric fields into strings, and joins the numbered multi-slot fields into
 * comma-separated strings.
 */
package com.syvaria.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.syvaria.JFragment.JFmentSearchResult;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostSearch;
import com.syvaria.model.vo.VoPerSearcher;

public class ActPerSearcherResult extends ActBase{
	
	ProptPostSearch mPropt;
	JFmentSearchResult mJfm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_per_searcher);		
		// The "VoPerSearcher" extra must be present, because initPropt reads its fields directly.
		VoPerSearcher nVoPs = (VoPerSearcher) getIntent().getSerializableExtra("VoPerSearcher");
		FragmentManager fm = getSupportFragmentManager();
		initPropt(nVoPs);
		// setContentView has to run first, since the fragment only exists once the layout is
		// inflated.
		mJfm = (JFmentSearchResult) fm.findFragmentById(R.id.jfg_per_searcher);
		mJfm.setNewPropt(mPropt);
		initLeftTvFinish("职位搜索");
	}

	private void initPropt(VoPerSearcher aVo) {
		mPropt = new ProptPostSearch();
		mPropt.mAge=aVo.mAge;
		// Calling and job-function slots are all joined as they are, with no filtering, so the
		// string always has two and four commas respectively.
		StringBuffer nSb = new StringBuffer();
		nSb.append(aVo.mCalling1).append(",");
		nSb.append(aVo.mCalling2).append(",");
		nSb.append(aVo.mCalling3);
		mPropt.mCalling = nSb.toString();
		mPropt.mCreateTime=aVo.mRegDate;
		mPropt.mDegreeId1=String.valueOf(aVo.mDegreeId1);
		mPropt.mDegreeId2=String.valueOf(aVo.mDegreeId2);
		mPropt.mIncludeNeg = aVo.mIncludeNeg;
		mPropt.mInputSalary = aVo.mInputSalary;
		
		StringBuffer nSb1 = new StringBuffer();
		nSb1.append(aVo.mJobFun1).append(",");
		nSb1.append(aVo.mJobFun2).append(",");
		nSb1.append(aVo.mJobFun3).append(",");
		nSb1.append(aVo.mJobFun4).append(",");
		nSb1.append(aVo.mJobFun5);
		mPropt.mJobFun= nSb1.toString();
		
		// Only positive location ids are kept, and a trailing comma is trimmed. Example: slots 3,
		// 0, 7, 0, 0 build "3,7," and become "3,7". No positive slot gives an empty string.
		StringBuffer nSb2 = new StringBuffer();
		if (aVo.mJobLoc1>0){
			nSb2.append(aVo.mJobLoc1).append(",");
		}
		if (aVo.mJobLoc2>0){
			nSb2.append(aVo.mJobLoc2).append(",");
		}
		if (aVo.mJobLoc3>0){
			nSb2.append(aVo.mJobLoc3).append(",");
		}
		if (aVo.mJobLoc4>0){
			nSb2.append(aVo.mJobLoc4).append(",");
		}
		if (aVo.mJobLoc5>0){
			nSb2.append(aVo.mJobLoc5);
		}
		if (nSb2.length()>0){
			if (nSb2.charAt(nSb2.length() - 1) == ',') {
				mPropt.mJobLocIds=nSb2.toString().substring(0, nSb2.length() - 1);
			} else {
				mPropt.mJobLocIds=nSb2.toString();
			}
		} else {
			mPropt.mJobLocIds=nSb2.toString();
		}
		mPropt.mJobLocTowns=aVo.mJobLoactionTown;
		mPropt.mKeyword = aVo.mKeyword;
		mPropt.mKwType = aVo.mkeywordType;
		mPropt.mOtherFlag=aVo.mOtherFlag;
		mPropt.mPosPostDate=String.valueOf(aVo.mPosPostDate);
		mPropt.mQueryNum=aVo.mQueryRowCnt;
		mPropt.mSalary=String.valueOf(aVo.mSalary);
		mPropt.mSex=aVo.mGender;
		mPropt.mWorkLoc=aVo.mWrokLocation;
		mPropt.mWorkyear1=String.valueOf(aVo.mWorkYear1);
		mPropt.mWorkyear2=String.valueOf(aVo.mWorkYear2);
		
	}

	
}
