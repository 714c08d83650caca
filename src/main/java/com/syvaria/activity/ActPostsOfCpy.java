/*
 * Lists every post of one company by giving the "cpy_id" extra to the JFmentCpyPost declared in
 * the layout and starting its load. A null or empty id shows a toast and finishes the activity
 * instead.
 */
package com.syvaria.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.syvaria.JFragment.JFmentCpyPost;
import com.syvaria.android.R;

public class ActPostsOfCpy extends ActBase{

	private JFmentCpyPost mJFmentCpyPost;
	private FragmentManager mFm = getSupportFragmentManager();
	
	private String mCpyId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_posts_of_cpy);
		
		// Must follow setContentView, which inflates the fragment this id refers to.
		mJFmentCpyPost = (JFmentCpyPost)mFm.findFragmentById(R.id.jfg_posts_of_cpy);
		
		mCpyId = getIntent().getStringExtra("cpy_id");
		
		if(mCpyId != null && !mCpyId.equals("")){
			initLeftTvFinish("企业所有职位");
			mJFmentCpyPost.setCpyId(mCpyId);
			mJFmentCpyPost.setActBase(this);
			mJFmentCpyPost.getCpyPost();
		}else{
			showToastShort(this, "数据异常");
			finish();
		}
		
	}
	
}
