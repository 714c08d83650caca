/*
 * Shows the signed-in person's job browsing history as a paged, pull-to-refresh list. initDatas
 * wires the list, back button, refresh and load-more handlers, then shows a dialog and requests
 * page 1 through the presenter. Every request is answered in getJobViewHistoryData, which either
 * appends or replaces rows depending on the mLoadMore flag set just before a load-more request.
 * mList is kept in step with the adapter so that a tap's position can be mapped back to a job id.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.JobViewHistoryDatas;
import com.syvaria.mvp.Per_Ver.adapter.JobViewHistoryAdapter;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.JobViewHistoryPresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.JobViewHistoryV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class JobViewHistoryFragment_Person extends BaseDetailsFragment<JobViewHistoryPresenter> implements JobViewHistoryV, RecyclerArrayAdapter.OnLoadMoreListener{

    private EasyRecyclerView mEasyRecyc;
    /**
     * 1-based page number sent with each request; reset to 1 on refresh, raised by load-more and
     * rolled back if that request fails.
     */
    private int mPage = 1;
    /**
     * Rows in the same order as the adapter, so the item click handler can read the tapped row's
     * posId by position.
     */
    private List<JobViewHistoryDatas.BodyBean.PosListBean> mList = new ArrayList<>();
    /**
     * True only while a load-more request is outstanding; tells the response handler to append
     * instead of replacing, and is cleared once the response arrives.
     */
    private boolean mLoadMore;
    private JobViewHistoryAdapter mAdapter;
    /**
     * Total page count from the last successful response; compared with mPage to decide whether
     * another page exists.
     */
    private int pageBean;

    public static JobViewHistoryFragment_Person newInstance() {

        Bundle args = new Bundle();

        JobViewHistoryFragment_Person fragment = new JobViewHistoryFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public JobViewHistoryPresenter newPresenter() {
        return new JobViewHistoryPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        mEasyRecyc = (EasyRecyclerView) view.findViewById(R.id.easyrecyc_jobview_person);
        mAdapter = new JobViewHistoryAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyc.setLayoutManager(linearLayoutManager);
        mEasyRecyc.setAdapter(mAdapter);
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish(getActivity());
            }
        });
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_person_head_title);
        tvTitle.setText("职位浏览记录");

        mEasyRecyc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                mPage = 1;
                mPresenter.getJobviewHistoryData(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId,
                        MyApplication.mSyvariaPid, mPage);
            }
        });

        //点击某一项
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The id is sent as a string with the "single" mode.
                startJobDetailsSinglePerson(mList.get(position).getPosId() + "", "single");
            }
        });
        //加载更多
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More pages exist only while the last reported page count is above the current
                // page: with pageCnt 3, pages 2 and 3 are fetched, and at mPage 3 the footer
                // switches to the no-more layout.
                if (pageBean > mPage) {
                    mLoadMore = true;
                    mPage++;
                    mPresenter.getJobviewHistoryData(APKVersionCodeUtils.getVerName(context),
                            MyApplication.mSessionId,
                            MyApplication.mSyvariaPid, mPage);
                } else {
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore);
                }

            }
        });


        // The dialog is closed in getJobViewHistoryData on both success and error.
        showDialog("");
        mPresenter.getJobviewHistoryData(APKVersionCodeUtils.getVerName(context),
                MyApplication.mSessionId,
                MyApplication.mSyvariaPid, mPage);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_jobviewhistory_person;
    }

    @Override
    public void getJobViewHistoryData(JobViewHistoryDatas jobViewHistoryDatas) {
        closeDialog();
        // A non-negative head code means success; otherwise the server message is shown.
        if (jobViewHistoryDatas.getHead().getCode() >= 0) {
            // Taken from every successful response, so a refresh also updates how far load-more
            // can go.
            pageBean = jobViewHistoryDatas.getBody().getPageCnt();
            if (mLoadMore) {
                mLoadMore = false;
                if (jobViewHistoryDatas.getBody().getPosList() != null) {
                    mList.addAll(jobViewHistoryDatas.getBody().getPosList());
                }
                mAdapter.addAll(jobViewHistoryDatas.getBody().getPosList());
                mAdapter.setmList(mList);
                mAdapter.notifyDataSetChanged();
            } else {
                if (jobViewHistoryDatas.getBody().getPosList() != null) {
                    // On a first load or refresh, both lists are cleared and refilled, so earlier
                    // pages are dropped.
                    mList.clear();
                    mList.addAll(jobViewHistoryDatas.getBody().getPosList());
                    mAdapter.clear();
                    mAdapter.addAll(mList);
                    mAdapter.setmList(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A null row list on a non-load-more response shows the empty view, and the
                    // previous rows stay in mList.
                    mEasyRecyc.showEmpty();
                }
            }
        } else {
            if (mLoadMore) {
                mLoadMore = false;
                // Undoes the increment made before the failed load-more, so the next attempt asks
                // for the same page.
                mPage--;
            }

            ToastUtil.customToastGravity(context,jobViewHistoryDatas.getHead()
                    .getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }
    }


    @Override
    public void onLoadMore() {

    }
}
