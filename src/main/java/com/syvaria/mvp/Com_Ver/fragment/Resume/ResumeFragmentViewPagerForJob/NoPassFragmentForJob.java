/*
 * Lists rejected candidate rows for one job and department in a pull-to-refresh view, loading
 * pages of 20 through NoPassPresenter. The job, department and database-type keys go through
 * newInstance into both fields and arguments, and onCreate reads them back. initDatas loads page
 * 1, and swipe refresh, load-more and the EventBus filter handlers send the same request after
 * changing page or the filter fields. getNoPassData decides from mLoadMore whether to append or
 * replace rows. A -2 code posts a session error, starts login and finishes the activity.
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
import com.syvaria.mvp.Com_Ver.presenter.Resume.NoPassPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.NoPassV;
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

public class NoPassFragmentForJob extends BaseDetailsFragmentNoraml<NoPassPresenter> implements NoPassV {

    private NoViewAdapter      mAdapter;
    private EasyRecyclerView   mEasyRecyc;
    /**
     * Page of the latest request; every path that should replace the list sets it back to 1 first.
     */
    private int                page        = 1;
    private NoViewDatas.BodyBean.PageBean pageBean;
    /**
     * True only while a load-more request is pending, telling the response handler to append.
     */
    private boolean                mLoadMore = false;
    /**
     * Mirrors the adapter row for row, which is what lets onItemClick use the position as an
     * index.
     */
    private List<NoViewDatas.BodyBean.RowsBean> mList     = new ArrayList<>();
    private boolean                isScreen  = true;
    private int           mDbType, mDeptIdForJob;
    private String        mJobIdForJob;/*职位ID*/
    private String                mJobNameForJob;/*职位名称*/
    /**
     * Sent with each request; only the no-select filter message changes it.
     */
    private int           mFileterType = 0;/*筛选类型*/
    private String                mDeptId, mDeptName;  //部门ID  ,部门名称


    /**
     * Stores each key on the instance and in the Bundle, and onCreate restores the fields from the
     * Bundle after recreation.
     */
    public static NoPassFragmentForJob newInstance(int mDbType, String mJobIdForJob, String mJobNameForJob, int deptid, String mDeptName) {

        Bundle args = new Bundle();
        args.putInt("mDbType", mDbType);
        args.putString("mJobIdForJob", mJobIdForJob);
        args.putString("mJobNameForJob", mJobNameForJob);
        args.putInt("mDeptIdForJob", deptid);
        args.putString("mDeptName", mDeptName);
        NoPassFragmentForJob fragment = new NoPassFragmentForJob();
        fragment.mDbType = mDbType;
        fragment.mJobIdForJob = mJobIdForJob;
        fragment.mJobNameForJob = mJobNameForJob;
        fragment.mDeptIdForJob = deptid;
        fragment.mDeptName = mDeptName;
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public NoPassPresenter newPresenter() {
        return new NoPassPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt gives 0 and getString null for any key missing from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            mDbType = args.getInt("mDbType");
            mJobIdForJob = args.getString("mJobIdForJob");
            mJobNameForJob = args.getString("mJobNameForJob");
            mDeptIdForJob = args.getInt("mDeptIdForJob");
            mDeptName = args.getString("mDeptName");
        }
    }

    @Override
    public void initDatas(View view) {
        showDialog("加载中...");
        // The int department ID is appended to an empty string, so 7 is sent as "7"; 20 rows are
        // requested per page.
        mPresenter.getNoPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptIdForJob + "", mJobIdForJob, mDbType, page, 20, mFileterType);
        mEasyRecyc = view.findViewById(R.id.recyc_noview);
        initRecyclerView();

    }

    private void initRecyclerView() {
        mAdapter = new NoViewAdapter(context, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyc.setLayoutManager(manager);
        mEasyRecyc.setAdapter(mAdapter);
        mEasyRecyc.setRefreshingColor(Color.parseColor("#4f8def"));
        mEasyRecyc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showDialog("加载中...");
                // mLoadMore is false here, so the page-1 response clears and refills the list.
                page = 1;
                mPresenter.getNoPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptIdForJob + "", mJobIdForJob, mDbType, page, 20, mFileterType);
            }
        });
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with a total page count of 2, page 1 moves to page 2 and requests
                // it, and at page 2 the adapter stops loading and shows the no-more footer.
                if (pageBean.getTotalPage() > page) {
                    // The flag is set before the request so the response appends instead of
                    // replacing.
                    mLoadMore = true;
                    page++;
                    mPresenter.getNoPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptIdForJob + "", mJobIdForJob, mDbType, page, 20, mFileterType);
                } else {
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore);
                }
            }
        });

        //点击事件
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int positions) {
                String referenceId = mList.get(positions).getReferenceId();
                String perResume = mList.get(positions).getPerResumeId();
                String dirflag = mList.get(positions).getDirFlag();
                int dbtype = mList.get(positions).getDbType();
                int source = mList.get(positions).getSource();
                int arrangePositionId = mList.get(positions).getArrangePositionId();
                String displayName = mList.get(positions).getDisplayName();
                // The clicked row is also converted into a BaseResumeListData for the details
                // screen, along with the fields read above.
                BaseResumeListData msg = ComUtil.modelAtoB(mList.get(positions), BaseResumeListData.class);
                startResumeDetails(dbtype, source, arrangePositionId, dirflag, referenceId, perResume, displayName, msg);
            }
        });
    }

    @Override
    public void getNoPassData(NoViewDatas data) {
        // Code 0 updates the list, -2 returns to login, and anything else shows the message and
        // clears mLoadMore.
        if (data.getHead().getCode() == 0) {
            closeDialog();
            pageBean = data.getBody().getPage();
            if (mLoadMore) {
                mLoadMore = false;
                // The adapter and mList both get the new rows in the same order, keeping positions
                // matched.
                mAdapter.addAll(data.getBody().getRows());
                mAdapter.notifyDataSetChanged();
                mList.addAll(data.getBody().getRows());
            } else {
                // A null row list shows the empty view without touching the rows already shown.
                if (data.getBody().getRows() != null) {
                    mList.clear();
                    mList.addAll(data.getBody().getRows());
                    mAdapter.clear();
                    mAdapter.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mEasyRecyc.showEmpty();
                }
            }
        } else if (data.getHead().getCode() == -2) {
            closeDialog();
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            // Other subscribers learn of the session error first; then login starts and this
            // activity is finished.
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
            startLogin();
            getActivity().finish();
        } else {
            closeDialog();
            mLoadMore = false;
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

    }

    /*********************筛选结果返回************************/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsg msg) {
        switch (msg.tag) {
            case "ResumeScreenMsg":
                isScreen = true;
                // Unlike the no-select handler, this one leaves mFileterType unchanged and only
                // takes the new department and job IDs.
                mDeptIdForJob = msg.departmentid;
                mJobIdForJob = msg.jobId;
                page = 1;
                mPresenter.getNoPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptIdForJob + "", mJobIdForJob, mDbType, page, 20, mFileterType);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg1(ResumeScreenMsg msg) {
        switch (msg.tag) {
            case "ResumeScreenMsg_noselect":
                isScreen = false;
                mFileterType = msg.mFileType;
                page = 1;
                // This overload sends no department or job ID; the stored IDs still go into later
                // refresh and load-more requests.
                mPresenter.getNoPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbType, page, 20, mFileterType);
                break;
        }
    }

    @Override
    public int inflateCreateView() {
        // The inflated layout has to provide the recyc_noview list used by initDatas.
        return R.layout.noview_fragment;
    }

    @Override
    public boolean useEventBus() {
        // Returns true to the base class's useEventBus check, which the two ResumeScreenMsg
        // handlers rely on for this fragment to receive messages.
        return true;
    }
}
