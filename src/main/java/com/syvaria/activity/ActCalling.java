/*
 * Pick-list of industry categories that returns the chosen entry's id and name to the caller.
 * Entries come from the local database, and only when that yields nothing are they fetched through
 * doNetWork, whose onPostExecute rebuilds the same list. Either way, a catch-all entry marked
 * TOTALSIGN is placed first, so position 0 always means no restriction.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.syvaria.adapter.AptCalling;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptCalling;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoCalling;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;

import java.util.List;

public class ActCalling extends ActBase implements NetTaskCallBack{

	/**
	 * Result extra keys for the chosen id and name; INDUSTRYNAME is an incoming extra that names
	 * the entry to preselect.
	 */
	public static final String ACTCALLINGID = "calling_id";
	public static final String ACTCALLINAME = "calling_name";
	public static final String INDUSTRYNAME = "INDUSTRYNAME";
	
	public static final int TOTALSIGN = -999;
	
	private ListView mListView;
	private AptCalling mApt;
	
	public void onCreate(Bundle aBundle) {
		super.onCreate(aBundle);
		setContentView(R.layout.act_calling);
		
		mApt = new AptCalling(this);
		final List<VoCalling> nVoLists = VoCalling.getAllCalling(0, JcnDatabase.mSyvariaDB);
		
		// The adapter's list is emptied and refilled with the catch-all entry first, so its
		// indexes line up with positions in the ListView.
		if (mApt!=null||mApt.getLists()!=null) {
			mApt.getLists().removeAll(mApt.getLists());
		}
		mApt.getLists().add(new VoCalling("999", "不限", TOTALSIGN));
		if (nVoLists!=null) {
			mApt.getLists().addAll(nVoLists);
		}
		
		mListView = (ListView)findViewById(R.id.lv_calling);
		mListView.setAdapter(mApt);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent nIntent = new Intent();
				// The click position indexes the adapter list directly, so position 0 returns the
				// catch-all entry.
				mApt.selectId=position;
				nIntent.putExtra(ACTCALLINGID,mApt.getVoId(position));
				nIntent.putExtra(ACTCALLINAME,mApt.getVoName(position));
				setResult(RESULT_OK, nIntent);
				finish();
			}
		});
		// The network fetch runs only for a null or empty local result; otherwise the database
		// list is shown as it is.
		if (nVoLists==null||nVoLists.size()==0) {
			doGetCalling();
		}

		Intent mintent=getIntent();
		// Marks the named entry as selected.
		if(mintent.getStringExtra(INDUSTRYNAME)!=null) {
			mApt.selectId=mApt.getPosition(mintent.getStringExtra(INDUSTRYNAME));
		}
		initLeftTvFinish("选择行业类别");
	}
	
	private void doGetCalling() {
		ProptCalling nPropt = new ProptCalling();
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}
	
	@Override
	public void onUpdateUI(Object aObj) {
	
	}

	@Override
	public void onPostExecute(NetDataSet result) {
		// On success the list is rebuilt exactly as in onCreate and the adapter is notified; on
		// failure the server message is shown and the current list is kept.
		if (getResponseData()) {
			ProptCalling nPropt = (ProptCalling)mNetProcess.getPropt();
			if (mApt!=null&&mApt.getLists()!=null) {
				mApt.getLists().removeAll(mApt.getLists());
			}
			mApt.getLists().add(new VoCalling("999", "不限", TOTALSIGN));
			if (nPropt!=null&&nPropt.getLists()!=null) {
				mApt.getLists().addAll(nPropt.getLists());
			}
			mApt.notifyDataSetChanged();
		}
		else {
			showToastLong(this, mNetProcess.getPropt().getMsg());
		}
		closeDialog();
	}

	@Override
	public void onPreUpdateUI() {
		showDialog("正在加载行业类别中.....", "");
		
	}

}
