/*
 * Activity that shows its layout and a left title with a finish action, then adds one
 * FragmentSwitch into the jfg_switch container.
 */
package com.syvaria.activity;

import android.os.Bundle;
import android.view.View;

import com.syvaria.JFragment.FragmentSwitch;
import com.syvaria.android.R;

public class ActSwitch extends ActBase implements View.OnClickListener {
	private FragmentSwitch mJFmentswitch;
	public void onCreate(Bundle aBundle) {
		super.onCreate(aBundle);
		setContentView(R.layout.act_switch);
		initLeftTvFinish("切换身份");
		mJFmentswitch = new FragmentSwitch();
		// The host is handed to the fragment before the add is committed, so the fragment already
		// has it when it attaches.
		mJFmentswitch.setActBase(ActSwitch.this);
		getSupportFragmentManager().beginTransaction().add(R.id.jfg_switch, mJFmentswitch).commit();
		
	}
	public void onClick(View aV){
		
	}
}
