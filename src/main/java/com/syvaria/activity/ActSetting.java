/*
 * Hosts the settings fragment under a title bar whose header depends on the 'from' extra. "com"
 * shows a header with its own back button, any other value shows the personal header, and a
 * missing extra leaves both headers as the layout defines them.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvaria.JFragment.JFmentSetting;
import com.syvaria.android.R;

/**
 * 功能描述:<br>
 * 设置页
 */

public class ActSetting extends ActBase
{

	private JFmentSetting mJFmentSet;
    private Intent intent;


	@Override
	public void onCreate(Bundle aBundle)
	{
		super.onCreate(aBundle);
		setContentView(R.layout.act_set);
        intent = getIntent();
        if(intent!=null) {
            String from = intent.getStringExtra("from");
            if(from !=null){
            if (from.equals("com") || from == "com")
            {
                // The back control in the "com" header only finishes the activity.
                findViewById(R.id.layout_com_head).findViewById(R.id.tv_back_com).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        finish();
                    }
                });
                findViewById(R.id.layout_com_head).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_person_head).setVisibility(View.GONE);
            } else
            {
                findViewById(R.id.layout_com_head).setVisibility(View.GONE);
                findViewById(R.id.layout_person_head).setVisibility(View.VISIBLE);
            }
            }

        }

		this.initLeftTvFinish("更多设置");
		
		mJFmentSet = (JFmentSetting) getSupportFragmentManager().findFragmentById(R.id.jfg_set);
		// The settings fragment is added once, reused after recreation, and holds this activity
		// through setActBase.
		if (mJFmentSet == null)
		{
			mJFmentSet = new JFmentSetting();
			getSupportFragmentManager().beginTransaction().add(R.id.jfg_set, mJFmentSet).commit();
		}
		mJFmentSet.setActBase(this);
	}

}
