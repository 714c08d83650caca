/*
 * Shows the logged-in user's saved searchers as a list and opens a search result screen for the
 * tapped one. onCreateView builds the list and a waiting panel, and creates the adapter and starts
 * a fetch only when no adapter exists yet; a recreated view reuses the adapter and the last stored
 * message. getPerSearcher sends a request only for a logged-in user, and onPreUpdateUI and
 * onPostExecute are the NetTaskCallBack hooks that show progress, then fill the adapter or show an
 * empty or failure message. Tapping the waiting panel retries the fetch or opens the login screen.
 */
package com.syvaria.JFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActLogin;
import com.syvaria.activity.ActSearchResult;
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

public class JFmentPerSearcher extends JFmentBase implements NetTaskCallBack {
	private View mView = null;
	private JcnListView mListView = null;
	private AptPerSearchers mApt;
	private JcnListView.JcnListViewListener mListener;
	private View mWaitingView;
	private TextView mTvMsg;
	private View mPb;
	private boolean mMark = true;
	private boolean mIsLoadDataOk = false;
	/**
	 * Last status text, kept so a recreated view can show it again when the adapter is still
	 * empty.
	 */
	private String mMsg = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.jfm_persearcher, container, false);
		mListView = (JcnListView) mView.findViewById(R.id.lv_persearcher);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position; its item is sent serialized to the result screen
				// along with the is_per_search flag.
				VoPerSearcher nVo = mApt.getVoPerSearcher(arg2);
				Intent nIntent = new Intent();
				nIntent.putExtra("is_per_search", true);
				Bundle bundle = new Bundle();
				bundle.putSerializable("VoPerSearcher", nVo);
				nIntent.putExtras(bundle);
				nIntent.setClass(getActivity(), ActSearchResult.class);
				startActivity(nIntent);

				StatService.onEvent(getActivity(),
						BaiduLabel.JOBSEARCH_BY_SEARCHER, "搜索器");
			}
		});
		mWaitingView = mView.findViewById(R.id.waiting_per_searcher);
		mWaitingView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The panel doubles as a retry button after a failed load, which is why a
				// logged-in tap fetches again.
				if (ActBase.getVoUserInfo() != null
						&& ActBase.getVoUserInfo().mLogin) {

					getPerSearcher();

				} else {
					// not logged in: open the login screen first
					Intent nIntent = new Intent();
					nIntent.setClass(getActivity(), ActLogin.class);
					startActivityForResult(nIntent, 6);

				}
			}
		});
		mTvMsg = (TextView) mWaitingView.findViewById(R.id.tv_waiting_msg);
		mPb = mWaitingView.findViewById(R.id.pb_waiting);
		mWaitingView.setVisibility(View.VISIBLE);
		mTvMsg.setVisibility(View.VISIBLE);
		mPb.setVisibility(View.GONE);
		mTvMsg.setText("");

		// The adapter outlives the view, so a recreated view shows the old data or old message
		// instead of refetching.
		if (mApt == null && getActivity() != null) {
			mApt = new AptPerSearchers(getActivity());
			getPerSearcher();
		} else {
			if (mApt.getLists() == null || mApt.getLists().isEmpty()) {
				mTvMsg.setText(mMsg);
			} else {
				mWaitingView.setVisibility(View.GONE);
			}
		}
		mListView.setAdapter(mApt);
		// The listener must be set through setJcnListViewListener before this runs, since that
		// setter only stores the field.
		mListView.setListener(mListener);

		return mView;
	}

	public void clearApt() {
		if (mApt != null)
			mApt.clear();
	}

	public JcnListView getListView() {
		return mListView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void setJcnListViewListener(JcnListView.JcnListViewListener aListener) {
		mListener = aListener;
	}

	public void getPerSearcher() {

		// With no logged-in user nothing is sent and the panel keeps whatever message it already
		// shows.
		if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mLogin) {
			ProptPerSearchers nPropt = new ProptPerSearchers();
			nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
			doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		}

	}

	@Override
	public void onPostExecute(NetDataSet result) {

		// The network process's response flag alone decides between the data branch and the
		// failure branch.
		if (mNetProcess.getResponseData()) {
			ProptPerSearchers nPropt = (ProptPerSearchers) mNetProcess
					.getPropt();

			// A null list and an empty list both count as no records, and that message is saved in
			// mMsg.
			if (nPropt.getLists() == null || nPropt.getLists().size() == 0) {
				mTvMsg.setVisibility(View.VISIBLE);
				mMsg = "暂无记录";
				mTvMsg.setText(mMsg);
				mWaitingView.findViewById(R.id.pb_waiting).setVisibility(
						View.GONE);
			} else {
				mPb.setVisibility(View.GONE);
				mWaitingView.setVisibility(View.GONE);
				// On data the whole waiting panel is hidden and the adapter's list is replaced,
				// not appended to.
				mApt.setList((List) nPropt.getLists());
				mApt.notifyDataSetChanged();
				mIsLoadDataOk = true;
			}

		} else {
			mTvMsg.setVisibility(View.VISIBLE);
			// The failure text asks for a tap, which reaches the panel's click listener and calls
			// getPerSearcher again.
			mMsg = " 加载失败，点击重新加载";
			mTvMsg.setText(mMsg);
			mPb.setVisibility(View.GONE);
			mIsLoadDataOk = false;

		}
	}

	@Override
	public void onPreUpdateUI() {
		// While the request runs the message is hidden and only the progress bar shows.
		mTvMsg.setVisibility(View.GONE);
		mPb.setVisibility(View.VISIBLE);
	}

	@Override
	public void onUpdateUI(Object aObj) {
	}

	@Override
	public void initMenuLeft(View aView) {
	}

	public AptPerSearchers getmApt() {
		return mApt;
	}

	public void setmApt(AptPerSearchers mApt) {
		this.mApt = mApt;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
