/*
 * Shows a paged list of resume rows for one job and department, with pull-to-refresh, fetched
 * through NoViewFragmentPresenter at 20 rows per request. initDatas sends the first request and
 * builds the list. Refresh, load-more and two EventBus subscribers each call getNoViewData again
 * after changing the shared page, filter and id fields. The presenter answers through
 * getNoViewDatas, which checks mLoadMore to decide whether the rows are appended or replace the
 * list. It keeps mList in step with the adapter so that item clicks can look rows up by position.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeFragmentViewPagerForJob;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsg;
import com.syvaria.mvp.Com_Ver.adapter.NoViewAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.NoViewFragmentPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.NoViewFragmentV;
import com.syvaria.mvp.basefragment.BaseDetailsFragmentNoraml;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoViewFragmentForJob extends BaseDetailsFragmentNoraml<NoViewFragmentPresenter> implements NoViewFragmentV {
	private EasyRecyclerView mEasyRecyc;
	private NoViewAdapter mAdapter;
	/**
	 * Pages start at 1. Every fresh query resets this to 1, and each load-more raises it by one.
	 */
	private int page = 1;
	/**
	 * Set just before a load-more request and cleared when its reply or an error reply arrives;
	 * while it is true, getNoViewDatas appends instead of replacing.
	 */
	private boolean mLoadMore = false;
	/**
	 * Holds the adapter's rows in the same order, because item clicks read from this list by
	 * adapter position.
	 */
	private List<NoViewDatas.BodyBean.RowsBean> mList = new ArrayList<>();
	private NoViewDatas.BodyBean.PageBean pageBean;
	private boolean isScreen = true;
	private String mDeptId;
	private int mDbType;
	private String mJobId;
	private int mDeptIdForJob;
	private String mJobIdForJob;
	private String mJobNameForJob;
	private String mDeptName;
	/**
	 * Filter type sent with every request; it starts at 0 and is replaced by the value carried in
	 * a ResumeScreenMsg.
	 */
	private int mFileterType = 0;


	/**
	 * The job, department and dbType values are held in fields set here and in the Bundle, which
	 * onCreate reads back.
	 */
	public static NoViewFragmentForJob newInstance(int dbType, String jobId, String jobName, int deptId, String deptName) {
		// The fields are set directly and also stored in the Bundle, which onCreate reads back
		// when the fragment is created again from its arguments.
		Bundle bundle = new Bundle();
		bundle.putInt("mDbType", dbType);
		bundle.putString("mJobIdForJob", jobId);
		bundle.putString("mJobNameForJob", jobName);
		bundle.putInt("mDeptIdForJob", deptId);
		bundle.putString("mDeptName", deptName);
		NoViewFragmentForJob fragment = new NoViewFragmentForJob();
		fragment.mDbType = dbType;
		fragment.mJobIdForJob = jobId;
		fragment.mJobNameForJob = jobName;
		fragment.mDeptIdForJob = deptId;
		fragment.mDeptName = deptName;
		fragment.setArguments(bundle);//设置参数
		return fragment;
	}

	@Override
	public int inflateCreateView() {
		return R.layout.noview_fragment;
	}

	@Override
	public NoViewFragmentPresenter newPresenter() {
		return new NoViewFragmentPresenter(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// With no arguments, the fields keep what newInstance assigned or their defaults.
		if (args != null) {
			mDbType = args.getInt("mDbType");
			mJobIdForJob = args.getString("mJobIdForJob");
			mJobNameForJob = args.getString("mJobNameForJob");
			mDeptIdForJob = args.getInt("mDeptIdForJob");
			mDeptName = args.getString("mDeptName");
		}
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initDatas(View view) {
		// Requests page 1 with the current filter; the reply is handled by getNoViewDatas.
		showDialog("加载中...");
		mPresenter.getNoViewData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptIdForJob + "", mJobIdForJob,
				mDbType, page, 20, mFileterType);
		mEasyRecyc = view.findViewById(R.id.recyc_noview);
		initRecyclerView();
	}

	private void initRecyclerView() {
		mAdapter = new NoViewAdapter(context, getActivity());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mEasyRecyc.setLayoutManager(linearLayoutManager);
		mEasyRecyc.setAdapter(mAdapter);
		mEasyRecyc.setRefreshingColor(Color.parseColor("#4f8def"));
		mEasyRecyc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				showDialog("加载中...");
				// A refresh restarts at page 1 with mLoadMore false, so the reply replaces the
				// list instead of extending it.
				page = 1;
				mPresenter.getNoViewData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptIdForJob + "", mJobIdForJob, mDbType, page, 20
						, mFileterType);
			}
		});
		mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// With getTotalPage() 3 and page 2, page becomes 3 and that page is requested;
				// once page is 3, the no-more footer is shown and no request is sent.
				if (pageBean.getTotalPage() > page) {
					mLoadMore = true;
					page++;
					mPresenter.getNoViewData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptIdForJob + "", mJobIdForJob, mDbType, page, 20
							, mFileterType);
				} else {
					mAdapter.stopMore();
					mAdapter.setNoMore(R.layout.footview_normore);
				}
			}
		});
		mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				String resumeid = mList.get(position).getReferenceId();
				String perResumeId = mList.get(position).getPerResumeId();
				String dirFlag = mList.get(position).getDirFlag();
				int dbType = mList.get(position).getDbType();
				int source = mList.get(position).getSource();
				int arrangePositionId = mList.get(position).getArrangePositionId();
				String displayName = mList.get(position).getDisplayName();
				// Besides the single fields, the whole row is converted to a BaseResumeListData
				// and handed to the details screen.
				BaseResumeListData baseResumeListData = ComUtil.modelAtoB(mList.get(position), BaseResumeListData.class);
				startResumeDetails(dbType, source, arrangePositionId, dirFlag, resumeid, perResumeId, displayName, baseResumeListData);
			}
		});
	}

	@Override
	public void getNoViewDatas(NoViewDatas noViewDatas) {
		// Code 0 means success, -2 sends the user back to login, and any other code shows the
		// server's message.
		if (noViewDatas.getHead().getCode() == 0) {
			closeDialog();
			pageBean = noViewDatas.getBody().getPage();
			// Load-more reply: the same rows go to both the adapter and mList, so clicks by
			// position stay aligned.
			if (mLoadMore) {
				mLoadMore = false;
				mAdapter.addAll(noViewDatas.getBody().getRows());
				mAdapter.notifyDataSetChanged();
				mList.addAll(noViewDatas.getBody().getRows());
			} else {
				// A null or empty first page shows the empty view and leaves mList and the adapter
				// unchanged.
				if (noViewDatas.getBody().getRows() != null && noViewDatas.getBody().getRows().size() != 0) {
					mList.clear();
					mList.addAll(noViewDatas.getBody().getRows());
					mAdapter.clear();
					mAdapter.addAll(mList);
					mAdapter.notifyDataSetChanged();
				} else {
					mEasyRecyc.showEmpty();
				}
			}
		} else if (noViewDatas.getHead().getCode() == -2) {
			closeDialog();
			ToastUtil.customToastGravity(context, noViewDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
			// Broadcasts "sessionid_error" to other subscribers, then opens login and closes the
			// hosting activity.
			EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
			startLogin();
			getActivity().finish();
		} else {
			closeDialog();
			mLoadMore = false;
			ToastUtil.customToastGravity(context, noViewDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMsg(ResumeScreenMsg msgs) {
		// Both subscribers receive every ResumeScreenMsg on the main thread; each acts only on its
		// own tag.
		switch (msgs.tag) {
			case "ResumeScreenMsg":
				isScreen = true;
				// The new department and job ids are stored, so later refresh and load-more
				// requests reuse them.
				mDeptIdForJob = msgs.departmentid;
				mJobIdForJob = msgs.jobId;
				page = 1;
				mFileterType = msgs.mFileType;
				mPresenter.getNoViewData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptIdForJob + "", mJobIdForJob,
						mDbType, page, 20, mFileterType);
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMsg1(ResumeScreenMsg msg) {
		switch (msg.tag) {
			case "ResumeScreenMsg_noselect":
				isScreen = false;
				// Only the filter type changes here; the stored department and job ids stay, so a
				// later refresh or load-more sends them again.
				mFileterType = msg.mFileType;
				page = 1;
				// This overload sends no department or job id.
				mPresenter.getNoViewData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbType, page, 20, mFileterType);
				break;
		}
	}
}
