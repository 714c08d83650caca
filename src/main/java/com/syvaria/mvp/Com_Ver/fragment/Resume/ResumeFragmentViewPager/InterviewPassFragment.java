/*
 * Shows a paged list of resume rows for one dbType and filter type, fetched 20 at a time through
 * the presenter. There are two request forms: one adds department and job ids while a screen
 * filter is active (isScreen), and one leaves them out. Refresh, load-more and the event handlers
 * each pick the form that matches the current mode. Filter events arriving over EventBus switch
 * the mode and reload page 1. Tapping a row opens the resume details and records the row's index
 * and page. An invitation-success event then refetches that page, and getInterviewPassDatas
 * splices it into the list.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeFragmentViewPager;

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
import com.syvaria.mvp.Com_Ver.Datas.InvatationSuccess;
import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsg;
import com.syvaria.mvp.Com_Ver.adapter.NoViewAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.InterviewPassPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.InterviewPassV;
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

public class InterviewPassFragment extends BaseDetailsFragmentNoraml<InterviewPassPresenter> implements InterviewPassV {

    private EasyRecyclerView mEasyRecyc;
    private NoViewAdapter mAdapter;
    private int page = 1;
    private boolean mLoadMore = false;
    /**
     * Mirrors the adapter's rows in the same order, so click positions and the splice below index
     * into it directly.
     */
    private List<NoViewDatas.BodyBean.RowsBean> mList = new ArrayList();
    /**
     * Paging info from the latest successful response, read by onLoadMore.
     */
    private NoViewDatas.BodyBean.PageBean pageBean;
    private int mDbType;
    private String mJobId;
    /**
     * Index of the last tapped row, used to scroll back after a splice.
     */
    private int listIndex;
    /**
     * Example: a tap on index 45 gives 45 / 20 + 1 = 3, because pages hold 20 rows.
     */
    private int mPageIndex;//当前页
    /**
     * True while a department and job filter is active; it chooses the longer request form.
     */
    private boolean isScreen = false;
    /**
     * Sent with every request; it stays 0 until a filter event sets it.
     */
    private int mFileterType;
    private String mDeptId;
    /**
     * Set by the invitation event so that the next non-load-more response splices instead of
     * replacing.
     */
    private boolean isDetailsDo = false;

    public static InterviewPassFragment newInstance(int dbtype) {
        Bundle args = new Bundle();
        args.putInt("dbType", dbtype);
        InterviewPassFragment fragment = new InterviewPassFragment();
        fragment.mDbType = dbtype;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public InterviewPassPresenter newPresenter() {
        return new InterviewPassPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.noview_fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initDatas(View view) {
        // A dbType in the arguments overrides the field set by newInstance, because only the
        // Bundle survives recreation.
        if (getArguments() != null) mDbType = getArguments().getInt("dbType", mDbType);
        showDialog("加载中...");
        // The first load always uses the unfiltered form, since no filter event has arrived yet.
        mPresenter.getInterviewPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbType, page, 20, mFileterType);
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
                // Both branches reload page 1; they differ only in whether department and job ids
                // are sent.
                showDialog("加载中...");
                if (isScreen) {
                    page = 1;
                    mPresenter.getInterviewPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptId, mJobId, mDbType, page, 20, mFileterType);
                } else {
                    page = 1;
                    mPresenter.getInterviewPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbType, page, 20, mFileterType);
                }

            }
        });
        //加载更多
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mLoadMore is raised before the request so that the response is appended rather
                // than replacing the list.
                if (pageBean.getTotalPage() > page) {
                    mLoadMore = true;
                    page++;
                    if (isScreen) {
                        mPresenter.getInterviewPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptId, mJobId, mDbType, page, 20, mFileterType);
                    } else {
                        mPresenter.getInterviewPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbType, page, 20, mFileterType);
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
                // indexOf returns the first row equal to the tapped one, and that index decides
                // which page an invitation refetches.
                listIndex = mList.indexOf(mList.get(position));
                mPageIndex = listIndex / 20 + 1;
                // resumeId takes the row's reference id and referenceId takes its per-resume id;
                // both go to startResumeDetails in that order.
                String resumeId = mList.get(position).getReferenceId();
                String referenceId = mList.get(position).getPerResumeId();
                String dirFlag = mList.get(position).getDirFlag();
                // This local variable hides the field, so the row's own db type goes to the
                // details screen and the tab's mDbType stays unchanged.
                int mDbType = mList.get(position).getDbType();
                int source = mList.get(position).getSource();
                int mArrganzePosId = mList.get(position).getArrangePositionId();
                String displayName = mList.get(position).getDisplayName();//姓名
                BaseResumeListData datas = ComUtil.modelAtoB(mList.get(position), BaseResumeListData.class);//数据类型转化

                startResumeDetails(mDbType, source, mArrganzePosId, dirFlag, resumeId, referenceId, displayName, datas);

            }
        });
    }


    @Override
    public void getInterviewPassDatas(NoViewDatas datas) {
        // Code 0 is success and -2 means the session has to log in again; any other code shows the
        // server message.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            pageBean = datas.getBody().getPage();
            if (mLoadMore) {
                mLoadMore = false;
                // Load-more rows are appended to the adapter and to mList alike, which keeps the
                // two aligned.
                mAdapter.addAll(datas.getBody().getRows());
                mAdapter.notifyDataSetChanged();
                mList.addAll(datas.getBody().getRows());
            } else {
                // A null rows list shows the empty view and leaves the existing rows in place.
                if (datas.getBody().getRows() != null) {
                    if (isDetailsDo) {
                        isDetailsDo = false;
                        // After an invitation, the list is trimmed from the end until it holds
                        // no more than (mPageIndex - 1) * 20 rows, and the rows just fetched are
                        // appended. For example, mPageIndex 3 leaves at most 40 rows, while
                        // mPageIndex 1 empties the list. The size > 0 check stops the loop on an
                        // empty list.
                        while (mList.size() > 0 && mList.size() > (mPageIndex - 1) * 20) {
                            mList.remove(mList.size() - 1);
                        }
                        mList.addAll(datas.getBody().getRows());
                        mAdapter.clear();
                        mAdapter.addAll(mList);
                        mAdapter.notifyDataSetChanged();
                        // Scrolls to one row above the tapped one, and only when listIndex is 2 or
                        // more; for example, listIndex 45 scrolls to 44.
                        if (listIndex - 1 > 0) {
                            mEasyRecyc.scrollToPosition(listIndex - 1);
                        }
                    } else {
                        // A normal first-page response drops all earlier pages.
                        mList.clear();
                        mList.addAll(datas.getBody().getRows());
                        mAdapter.clear();
                        mAdapter.addAll(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mEasyRecyc.showEmpty();
                }
            }


        } else if (datas.getHead().getCode() == -2) {//重新登录
            // Shows the server message, broadcasts a session error, opens login and closes this
            // activity.
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
            startLogin();
            getActivity().finish();
        } else {
            closeDialog();
            // Clearing the flag makes the next response take the replace path.
            mLoadMore = false;
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

        }

    }

    /**
     * Both subscribers receive every ResumeScreenMsg, and each acts only on its own tag. This one
     * turns the filter on, stores the department as a string along with the job id, and reloads
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsg msg) {
        String tag = msg.tag;
        switch (tag) {
            case "ResumeScreenMsg":
                isScreen = true;
                mFileterType = msg.mFileType;
                mDeptId = msg.departmentid + "";
                mJobId = msg.jobId;
                page = 1;
                mPresenter.getInterviewPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptId, mJobId, mDbType, page, 20, mFileterType);
                break;
        }
    }

    /**
     * Turns the filter off and reloads page 1 with the new filter type; the stored department and
     * job ids are kept but no longer sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg1(ResumeScreenMsg msg) {
        switch (msg.tag) {
            case "ResumeScreenMsg_noselect":
                isScreen = false;
                mFileterType = msg.mFileType;
                page = 1;
                mPresenter.getInterviewPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbType, page, 20, mFileterType);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(InvatationSuccess msg) {
        String name = msg.name;
        switch (name) {
            case "invatation_success"://邀请成功
                // Makes the next response that is not a load-more go through the trimming branch
                // instead of a full replace. The tapped row's page (page 1 in a tab where no row
                // was tapped) is refetched with whichever filter is active.
                isDetailsDo = true;
                page = Math.max(mPageIndex, 1);
                if (isScreen) {
                    mPresenter.getInterviewPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,
                            mDeptId, mJobId, mDbType, page, 20, mFileterType);
                } else {
                    mPresenter.getInterviewPassData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,
                            mDbType, page, 20, mFileterType);
                }
                break;

        }
    }

}
