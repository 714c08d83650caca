/*
 * Login screen that hosts the login fragment from its layout and routes activity results. A
 * pending SSO handler stored statically on JFmentLogin gets the result first and is then cleared;
 * otherwise the result goes to the login fragment.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syvaria.JFragment.JFmentLogin;
import com.syvaria.android.R;

/**
 * 登录界面
 */
public class ActLogin extends ActBase {
	Intent nIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);
		initLeftTvFinish("登录");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//有授权handler时先交给它处理回调，用后置空
		if (JFmentLogin.mSsoHandler != null) {			
			JFmentLogin.mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
			// Cleared after one use, so the next result goes to the fragment.
			JFmentLogin.mSsoHandler = null;
		}else{
			//否则转交给登录Fragment处理
			Fragment fm = getSupportFragmentManager()
					.findFragmentById(R.id.jfg_login);
			// The fragment is looked up by its layout id and must be present.
			fm.onActivityResult(requestCode, resultCode, data);
		}
		
	}

}
