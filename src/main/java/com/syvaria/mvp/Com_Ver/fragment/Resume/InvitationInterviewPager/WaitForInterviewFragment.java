/*
 * A fragment that shows a paged list of interview-invitation rows for one tab type and fetches
 * them from the presenter 20 rows at a time. initDatas loads page 1. Pull-to-refresh resets to
 * page 1, and load-more moves forward a page while pages remain. ResumeScreenMsg events switch
 * between filtered requests (department and job) and unfiltered ones, and isScreen remembers which
 * mode is active. Every response arrives at getInvitationInterViewData, which appends rows when
 * mLoadMore is set and otherwise replaces them. mList mirrors the adapter so that item clicks can
 * read rows by position.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume.InvitationInterviewPager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsg;
import com.syvaria.mvp.Com_Ver.adapter.NoViewAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.WaitForInterviewPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.WaitForInterviewV;
import com.syvaria.mvp.basefragment.BaseDetailsFragmentNoraml;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitForInterviewFragment extends BaseDetailsFragmentNoraml<WaitForInterviewPresenter> implements WaitForInterviewV {

    private EasyRecyclerView mEasyRecyc;
    /**
     * The tab type is sent with every request. initDatas re-reads it from the arguments and uses
     * the field as the fallback.
     */
    private int mTabType;
    /**
     * A 1-based page index for the latest request. Refresh and the filter events reset it to 1,
     * and only load-more raises it.
     */
    private int page = 1;
    /**
     * The filter values are used only while isScreen is true. They are kept after the filter is
     * cleared and are overwritten by the next filter event.
     */
    private String mDeptId, mJobId;
    /**
     * Set just before a next-page request so the matching successful response is appended instead
     * of replacing the list. That response clears it again.
     */
    private boolean mLoadMore = false;
    /**
     * The paging info from the last successful response. Load-more compares its total page count
     * with page.
     */
    private NoViewDatas.BodyBean.PageBean pageBean;
    /**
     * Holds the same rows as the adapter, in the same order, so the click handler can look a row
     * up by adapter position.
     */
    private List<NoViewDatas.BodyBean.RowsBean> mList = new ArrayList<>();
    private NoViewAdapter mAdapter;
    private boolean isScreen = false;
    /**
     * The tab type goes into both the field and the argument bundle. The bundle survives fragment
     * re-creation, and the field alone would not.
     */
    public static WaitForInterviewFragment newInstance(int mTabType) {
        Bundle bundle = new Bundle();
        bundle.putInt("mTabType", mTabType);
        WaitForInterviewFragment fragment = new WaitForInterviewFragment();
        fragment.mTabType = mTabType;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public WaitForInterviewPresenter newPresenter() {
        return new WaitForInterviewPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        if (getArguments() != null) {
            mTabType = getArguments().getInt("mTabType", mTabType);
        }
        showDialog("加载中...");
        mEasyRecyc = (EasyRecyclerView) view.findViewById(R.id.recyc_waitforinterview);
        // The first load is always unfiltered, asking for page 1 with a page size of 20.
        mPresenter.getInvitationData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mTabType, page, 20);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int inflateCreateView() {
        return R.layout.waitforinterview_fragment;
    }

    private void initRecyclerView() {
        mAdapter = new NoViewAdapter(context, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mEasyRecyc.setLayoutManager(layoutManager);
        mEasyRecyc.setAdapter(mAdapter);
        mEasyRecyc.setRefreshingColor(Color.parseColor("#4f8def"));
        mEasyRecyc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showDialog("加载中...");
                // A refresh keeps the current filter mode and only restarts paging at page 1.
                if (isScreen) {
                    page = 1;
                    mPresenter.getInvitationData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptId, mJobId, mTabType, page, 20);
                } else {
                    page = 1;
                    mPresenter.getInvitationData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mTabType, page, 20);
                }
            }
        });
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with totalPage 3 and page 2, page becomes 3 and that page is
                // requested. On the next call 3 > 3 is false, so loading stops and the no-more
                // footer is shown.
                if (pageBean.getTotalPage() > page) {
                    mLoadMore = true;
                    page++;
                    // Keep the active filter when loading further pages
                    if (isScreen) {
                        mPresenter.getInvitationData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptId, mJobId, mTabType, page, 20);
                    } else {
                        mPresenter.getInvitationData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mTabType, page, 20);
                    }
                } else {
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore);
                }
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String resumeId = mList.get(position).getReferenceId();
                String personId = mList.get(position).getPerResumeId();
                String dirFlag = mList.get(position).getDirFlag();
                int dbtype = mList.get(position).getDbType();
                int source = mList.get(position).getSource();
                int cvID = mList.get(position).getArrangePositionId();
                String perName = mList.get(position).getDisplayName();
                // Copies the row's fields into a BaseResumeListData, then sets the person name
                // explicitly from the row's display name.
                BaseResumeListData resumeListData = ComUtil.modelAtoB(mList.get(position), BaseResumeListData.class);
                resumeListData.setPerName(perName);
                startResumeDetails(dbtype, source, cvID, dirFlag, resumeId, personId, perName,resumeListData);
            }
        });
    }

    /**
     * Handles only the "ResumeScreenMsg_invatation" tag and ignores other tags. It turns on
     * filtered mode and reloads from page 1 with the new department and job.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsg msg) {
        String tag = msg.tag;
        switch (tag) {
            case "ResumeScreenMsg_invatation":
                isScreen = true;
                // String concatenation turns departmentid into text, because the request takes the
                // department as a String.
                mDeptId = "" + msg.departmentid;
                mJobId = msg.jobId;
                page = 1;
                mPresenter.getInvitationData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptId, mJobId, mTabType, page, 20);
                break;
        }
    }

    /**
     * Receives the same message type as onEventMsg, so both handlers see every ResumeScreenMsg.
     * This one reacts only to the "noselect" tag: it drops back to unfiltered requests and
     * restarts at page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg1(ResumeScreenMsg msg) {
        String tag = msg.tag;
        switch (tag) {
            case "ResumeScreenMsg_noselect_invatation":
                isScreen = false;
                page = 1;
                mPresenter.getInvitationData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mTabType, page, 20);
                break;

        }
    }

    @Override
    public void getInvitationInterViewData(NoViewDatas datas) {
        // Code 0 means success. Any other code closes the dialog and shows the head message as a
        // centred toast.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            pageBean = datas.getBody().getPage();
            // Append path: the new page's rows are added to both mList and the adapter so that
            // click positions stay aligned.
            if (mLoadMore) {
                mLoadMore = false;
                mList.addAll(datas.getBody().getRows());
                mAdapter.addAll(datas.getBody().getRows());
                mAdapter.notifyDataSetChanged();
            } else {
                // When rows are null the empty view is shown, and the previous list and adapter
                // contents are left untouched.
                if (datas.getBody().getRows() != null) {
                    mList.clear();
                    mList.addAll(datas.getBody().getRows());
                    mAdapter.clear();
                    // The adapter is refilled from mList after both are cleared, so the two hold
                    // identical rows.
                    mAdapter.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mEasyRecyc.showEmpty();
                }
            }
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
