/*
 * Shows a company's introduction: the "cpy_id" extra is passed to the JFmentCpyDes fragment
 * declared in the layout, which is then asked to load the description itself.
 */
package com.syvaria.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.syvaria.JFragment.JFmentCpyDes;
import com.syvaria.android.R;

/**
 * @describe 公司简介页面
 */

public class ActPostCpyDetail extends ActBase
{
  private FragmentManager mFm     = getSupportFragmentManager();

  private JFmentCpyDes    mJFmentCpy;                               // 公司页面
  private String          mCpyId;
  // 手机端url地址
  private String          mMoibleUrl = null;


	@Override
  protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.act_post_cpy_detail);
	  mJFmentCpy = (JFmentCpyDes) mFm.findFragmentById(R.id.jfg_post_cpy_detail);
	  // 公司id
    mCpyId = getIntent().getStringExtra("cpy_id");
    // A missing or empty id closes the screen with a toast before the fragment is used.
    if((mCpyId == null) || mCpyId.equals("")){
      showToastShort(this, "数据异常");
      finish();
    } else {
      initLeftTvFinish("企业简介");
      mJFmentCpy.setCpyId(mCpyId);
      mJFmentCpy.setActBase(this);
      mJFmentCpy.getCpyDes(); // 获取公司简介
    }
	}
}
