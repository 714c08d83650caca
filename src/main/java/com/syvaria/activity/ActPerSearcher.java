/*
 * Lists the logged-in user's saved job searchers, fetched from the server, and opens
 * ActSearchResult for the tapped one. The waiting view is a spinner, a status message and a retry
 * button all at once. getPerSearcher sends the request through the base class's doNetWork with
 * this activity as the callback. onPreUpdateUI and onPostExecute then switch that view between
 * spinner, message and hidden. mMsg keeps the last status text so it can be shown again when an
 * existing adapter has no rows.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.adapter.AptPerSearchers;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPerSearchers;
import com.syvaria.model.vo.VoPerSearcher;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;
import com.syvaria.view.JcnListView;

import java.util.List;

public class ActPerSearcher extends ActBase implements NetTaskCallBack {
	
	private JcnListView mListView;
	
	private boolean mMark=true;
	private AptPerSearchers mApt;

	private JcnListView.JcnListViewListener mListener;
	
	private View mPb;
	private TextView mTvMsg;
	private View mWaitingView;
	
	/**
	 * Set true after a non-empty load and false after a failed one; an empty result leaves it
	 * unchanged.
	 */
	private boolean mIsLoadDataOk=false;
	private String mMsg = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_per_seacher);
        mListView = (JcnListView) findViewById(R.id.lv_persearcher);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				VoPerSearcher nVo=mApt.getVoPerSearcher(position);

				// The chosen searcher travels serialized under "VoPerSearcher", together with
				// is_per_search set to true.
				Intent nIntent = new Intent();
				nIntent.putExtra("is_per_search", true);
				Bundle bundle = new Bundle();
				bundle.putSerializable("VoPerSearcher", nVo);
				nIntent.putExtras(bundle);
				nIntent.setClass(ActPerSearcher.this, ActSearchResult.class);
				startActivity(nIntent);
				// Records one StatService analytics event per tapped searcher.
				StatService.onEvent(ActPerSearcher.this, BaiduLabel.JOBSEARCH_BY_SEARCHER, "搜索器");
			}
		});
        
        mWaitingView = findViewById(R.id.waiting_per_searcher);
        mWaitingView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the waiting view sends a logged-out user to ActLogin with request code
				// 6; otherwise it retries the load, which makes the failure and empty messages act
				// as reload buttons.
				if(getVoUserInfo()==null||!getVoUserInfo().mLogin){
					Intent nIntent = new Intent();
					nIntent.setClass(ActPerSearcher.this, ActLogin.class);
					startActivityForResult(nIntent,6);
				}else{
					getPerSearcher();
				}
			}
		});
        mTvMsg = (TextView)mWaitingView.findViewById(R.id.tv_waiting_msg);
        mPb = mWaitingView.findViewById(R.id.pb_waiting);
        // Starting state is the message slot visible but empty and the spinner hidden, until
        // onPreUpdateUI swaps them.
        mWaitingView.setVisibility(View.VISIBLE);
        mTvMsg.setVisibility(View.VISIBLE);
        mPb.setVisibility(View.GONE);
        mTvMsg.setText("");
        
        if(mApt==null){
        	mApt = new AptPerSearchers(this);
        	getPerSearcher();
        }else{
        	if(mApt.getLists()!=null&&!mApt.getLists().isEmpty()){
        		mWaitingView.setVisibility(View.GONE);
        	}else{
        		mTvMsg.setText(mMsg);
        	}
        }
        mListView.setAdapter(mApt);
        initLeftTvFinish("搜索器");
    }
	
	 public void clearApt(){
		if(mApt!=null){
			mApt.clear();
		}
	}

	public JcnListView getListView() {
		return mListView;
	}
	
	@Override
    public void onResume() {
    	super.onResume();
    }
	
	public void setJcnListViewListener(JcnListView.JcnListViewListener aListener){
		this.mListener=aListener;
	}
	
	/**
	 * Without a logged-in user this returns before sending anything, so the waiting view keeps its
	 * current text; the request carries the session id.
	 */
	public void getPerSearcher(){
		if(getVoUserInfo()==null||!getVoUserInfo().mLogin){
			return;
		}
		ProptPerSearchers nPropt=new ProptPerSearchers();
		nPropt.setSessionId(getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet,this,nPropt);
	}
	
	@Override
	public void onPostExecute(NetDataSet result) {
		if(getResponseData()){
			// The cast assumes the propt held by mNetProcess is the ProptPerSearchers sent by
			// getPerSearcher.
			ProptPerSearchers nPropt=(ProptPerSearchers) mNetProcess.getPropt();
			// A null list and an empty list are treated alike: the waiting view stays up with the
			// "no records" message instead of the list.
			if(nPropt.getLists()!=null&&nPropt.getLists().size()!=0){
				mPb.setVisibility(View.GONE);
				mWaitingView.setVisibility(View.GONE);
				mApt.setList((List) nPropt.getLists());
				mApt.notifyDataSetChanged();
				mIsLoadDataOk=true;
			}else{
				mTvMsg.setVisibility(View.VISIBLE);
				mMsg="暂无记录";
				mTvMsg.setText(mMsg);
				mWaitingView.findViewById(R.id.pb_waiting).setVisibility(View.GONE);
			}
		}else{
			mTvMsg.setVisibility(View.VISIBLE);
			mMsg=" 加载失败，点击重新加载";
			mTvMsg.setText(mMsg);
			mPb.setVisibility(View.GONE);
			mIsLoadDataOk=false;
		}
	}

	/**
	 * Shows the spinner in place of the message while a request runs; every branch of
	 * onPostExecute hides the spinner again.
	 */
	@Override
	public void onPreUpdateUI() {
			mTvMsg.setVisibility(View.GONE);
			mPb.setVisibility(View.VISIBLE);
	}

	@Override
	public void onUpdateUI(Object aObj) {
		
	}

	public AptPerSearchers getmApt() {
		return mApt;
	}

	public void setmApt(AptPerSearchers mApt) {
		this.mApt = mApt;
	}
	 
}
