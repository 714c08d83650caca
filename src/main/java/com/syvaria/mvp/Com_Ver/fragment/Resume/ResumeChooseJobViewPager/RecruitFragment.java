/*
 * A fragment that lists job positions for one department and position status so the user can pick
 * one. Each response groups positions into rows. The fragment flattens every row's positions into
 * mList and the adapter, and a header decoration labels items with titles read from mList. Paging
 * works like this: refresh requests page 1, and load-more steps forward while pages remain, with
 * mLoadMore marking responses to append. Tapping an item marks it checked, posts a ResumeJobMsg
 * describing the choice and finishes the host activity.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeChooseJobViewPager;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.ResumeJobDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeJobMsg;
import com.syvaria.mvp.Com_Ver.adapter.ResumeJobAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.RecruitPresenter;
import com.syvaria.mvp.Com_Ver.uiview.NormalDecorationForChooseJob;
import com.syvaria.mvp.Com_Ver.view.Resume.RecruitV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecruitFragment extends BaseDetailsFragment<RecruitPresenter> implements RecruitV {

    private EasyRecyclerView mEasyRecview;
    private LinearLayoutManager mLinearLayou;
    private ResumeJobAdapter mAdapter;
    /**
     * Flattened positions from every loaded row. The adapter, the header decoration and the click
     * handler all index into it by the same position.
     */
    private List<ResumeJobDatas.BodyBean.RowsBean.PositionsBean> mList = new ArrayList<>();
    /**
     * Scratch list holding one appended page's flattened positions. It is cleared before each use.
     */
    private List<ResumeJobDatas.BodyBean.RowsBean.PositionsBean> mTemList = new ArrayList<>();
    private int page = 1;
    private ResumeJobDatas.BodyBean.PageBean pageBean;
    /**
     * Sent with every request, together with mPosStats.
     */
    private int mDepartmentId;
    private int mPosStats;
    private boolean mLoadMore = false;
    /**
     * Index of the last tapped item. It is sent in the posted message.
     */
    private int myposition;
    private String name,jobId,titleName;
    /**
     * Index to show as checked when the view is set up. -1 means nothing is preselected.
     */
    private int pos;
    /**
     * The values are stored in both the fields and the bundle. initDatas reads the bundle back and
     * uses the fields as defaults, so the values survive re-creation.
     */
    public static RecruitFragment newInstance(int mDepartmentId, int pos, int mPosStats) {
        Bundle bundle = new Bundle();
        bundle.putInt("departmentId", mDepartmentId);
        bundle.putInt("pos", pos);
        bundle.putInt("posStats", mPosStats);
        RecruitFragment fragment = new RecruitFragment();
        fragment.setArguments(bundle);
        fragment.mDepartmentId = mDepartmentId;
        fragment.pos = pos;
        fragment.mPosStats = mPosStats;
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.recruit_fragment;
    }

    @Override
    public RecruitPresenter newPresenter() {
        return new RecruitPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        Bundle args = getArguments();
        if (args != null) {
            mDepartmentId = args.getInt("departmentId", mDepartmentId);
            pos = args.getInt("pos", pos);
            mPosStats = args.getInt("posStats", mPosStats);
        }
        showDialog("加载中...");
        // The first request is for page 1 with a page size of 20 for this department and status.
        mPresenter.getResumeJobData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDepartmentId, mPosStats, page, 20);
        mEasyRecview = (EasyRecyclerView) findViewById(R.id.easyRecyclerView_recruit);
        initRecyclerview();
        // Applies the preselected index as the checked item in the adapter.
        if (pos != -1) {
            mAdapter.setIsChecked(pos);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerview() {
        mAdapter = new ResumeJobAdapter(context);
        mLinearLayou = new LinearLayoutManager(context);
        mEasyRecview.setLayoutManager(mLinearLayou);
        mEasyRecview.setAdapter(mAdapter);
        mEasyRecview.setRefreshingColorResources(R.color.colorPrimary);
        mEasyRecview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Leaves mLoadMore alone, so the page-1 response replaces the list.
                page = 1;
                mPresenter.getResumeJobData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDepartmentId, mPosStats, page, 20);

            }
        });
        // The decoration asks for a header name for each adapter position. Positions past the end
        // of mList get an empty name. For example, with 20 positions, position 20 returns ""
        // instead of reading past the end.
        final NormalDecorationForChooseJob decoration = new NormalDecorationForChooseJob() {
            @Override
            public String getHeaderName(int pos) {
                if (pos >= mList.size()) {
                    return "";
                } else {
                    return mList.get(pos).getTitle();
                }
            }
        };
        mEasyRecview.addItemDecoration(decoration);
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with totalPage 2 and page 1, page becomes 2 and is requested. The
                // next call finds 2 > 2 false and shows the no-more footer.
                if (pageBean.getTotalPage() > page) {
                    page++;
                    mLoadMore = true;
                    mPresenter.getResumeJobData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDepartmentId, mPosStats, page, 20);
                } else {
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore);
                }
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                myposition = position;
                mAdapter.setIsChecked(myposition);
                mAdapter.notifyDataSetChanged();
                // Name, id and title are read from mList at the tapped index, which matches the
                // adapter's order.
                name = mList.get(position).getPosName();
                jobId = mList.get(position).getPosId();
                titleName = mList.get(position).getTitle();
                // Subscribers recognise the choice by the "resumeJobMsg" tag. The message carries
                // the position id, the index, the name and the title.
                EventBus.getDefault().post(new ResumeJobMsg("resumeJobMsg", jobId, myposition, name, titleName));
                // The activity closes straight after posting, so the choice reaches the rest of
                // the app only through the event.
                getActivity().finish();

            }
        });

    }

    @Override
    public void getResumeJobDatas(ResumeJobDatas datas) {
        // Code 0 is success. Code -2 shows the message, posts "sessionid_error", opens login and
        // closes this activity. Other codes close the dialog and stop the refresh.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            pageBean = datas.getBody().getPage();
            if (mLoadMore) {
                mLoadMore = false;
                mTemList.clear();
                // Flattens the rows in order. For example, rows holding 2 and 3 positions give 5
                // items, in that order.
                for (int i = 0; i < datas.getBody().getRows().size(); i++) {
                    mTemList.addAll(datas.getBody().getRows().get(i).getPositions());
                }
                mAdapter.addAll(mTemList);
                mAdapter.notifyDataSetChanged();
                // mList is extended after the adapter, so both grow by the same items in the same
                // order.
                mList.addAll(mTemList);
            } else {
                if (datas.getBody().getRows() != null || "".equals(datas.getBody().getRows())) {
                    mList.clear();
                    // The replace path flattens the rows the same way the append path does,
                    // starting from an empty mList.
                    for (int i = 0; i < datas.getBody().getRows().size(); i++) {
                        mList.addAll(datas.getBody().getRows().get(i).getPositions());
                    }
                    mAdapter.clear();
                    mAdapter.addAll(mList);
                    mAdapter.notifyDataSetChanged();

                } else {
                    // With null rows the empty view is shown and the earlier list is kept.
                    mEasyRecview.showEmpty();
                }
            }

        }else if (datas.getHead().getCode() == -2){
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT,
                    Gravity.CENTER, 0, 0);
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
            startLogin();
            getActivity().finish();
        } else {
            closeDialog();
            mEasyRecview.setRefreshing(false);
        }
    }
}
