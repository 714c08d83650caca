/*
 * Hosts a search fragment set up from the launching intent: the is_per_search flag and an optional
 * VoPerSearcher object are passed to it before it is added, after the local database is
 * initialized.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syvaria.JFragment.JFmentSearch;
import com.syvaria.android.R;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoPerSearcher;

/**
 * 描述：职位搜索页面
 */
public class ActSearch extends ActBase {

	private JFmentSearch mJFsearch;
	private boolean mIsPerSearch;

	@Override
	public void onCreate(Bundle aBundle) {
		super.onCreate(aBundle);
		setContentView(R.layout.act_search);
		JcnDatabase.initDB(this);

		mJFsearch = new JFmentSearch();
		mJFsearch.setFromMain(false);
		mJFsearch.setActBase(this);

		Intent nIntent = getIntent();
		mIsPerSearch = nIntent.getBooleanExtra("is_per_search", false);

		mJFsearch.setIsPerSearch(mIsPerSearch);
		VoPerSearcher nVoPs = (VoPerSearcher) nIntent.getSerializableExtra("VoPerSearcher");

		mJFsearch.setVoPerSearch(nVoPs);

		// The fragment is added only after all its setters run, so it is fully configured before
		// it starts.
		getSupportFragmentManager().beginTransaction().add(R.id.jfg_search, mJFsearch).commit();
	}

}
