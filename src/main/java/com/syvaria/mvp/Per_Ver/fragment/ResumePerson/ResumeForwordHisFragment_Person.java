/*
 * Shows the paged list of resumes the user has forwarded. Page 1 loads on start and on
 * pull-to-refresh and replaces the list. Reaching the footer asks for the next page while the last
 * reply's page count is higher than the current page, and that reply is appended. The fields page,
 * mLoadMore and mForwordHis are shared by the listeners and the one reply callback,
 * getResumeForwordHisData, which uses mLoadMore to choose between appending and replacing. A
 * failed next-page request undoes the page increment.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResumeForwordHisDataPerson;
import com.syvaria.mvp.Per_Ver.adapter.ResumeForwordHisPersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeForwordHisPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeForwordHisV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ResumeForwordHisFragment_Person extends BaseDetailsFragment<ResumeForwordHisPresenter_Person> implements ResumeForwordHisV_Person {
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    /**
     * True only while a next-page request is in flight; the reply callback clears it.
     */
    private boolean mLoadMore;
    private EasyRecyclerView mEasyRecyc;
    /**
     * Last successful reply; its page count limits load-more. It stays null until the first
     * successful reply.
     */
    private ResumeForwordHisDataPerson mForwordHis;
    private ResumeForwordHisPersonAdapter mAdapter;
    /**
     * Holds the same rows as the adapter.
     */
    private List<ResumeForwordHisDataPerson.BodyBean.RowsBean> mList = new ArrayList<>();

    public static ResumeForwordHisFragment_Person newInstance() {
        Bundle args = new Bundle();
        ResumeForwordHisFragment_Person fragment = new ResumeForwordHisFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public ResumeForwordHisPresenter_Person newPresenter() {
        return new ResumeForwordHisPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_forwordhis_person;
    }

    @Override
    public void initDatas(View v) {
        ((TextView) v.findViewById(R.id.tv_person_head_title)).setText("外发记录");
        v.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        mEasyRecyc = v.findViewById(R.id.easyrecyc_forword_his);
        initRecyclerview();
        // Hidden again in getResumeForwordHisData, on success or failure.
        showProgress(true);
        mPresenter.getForwordData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page);
    }

    private void initRecyclerview() {
        mAdapter = new ResumeForwordHisPersonAdapter(context);
        mEasyRecyc.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mEasyRecyc.setLayoutManager(manager);

        // A pull to refresh restarts at page 1 and sets mLoadMore false, so the reply replaces
        // the whole list.
        mEasyRecyc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mLoadMore = false;
                mPresenter.getForwordData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page);
            }
        });

        //设置自动滚动以后去触发的方法
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pageCount 3 and page 2, page becomes 3 and is requested; at page 3
                // no request is made and the no-more footer is shown instead.
                if (mForwordHis.getBody().getPageCount() > page) {
                    mLoadMore = true;
                    page++;
                    mPresenter.getForwordData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page);
                } else {
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore, new RecyclerArrayAdapter.OnNoMoreListener() {
                        @Override
                        public void onNoMoreShow() {
                        }

                        @Override
                        public void onNoMoreClick() {
                            Logger.e("no more");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getResumeForwordHisData(ResumeForwordHisDataPerson forwordHis) {
        if (forwordHis.getHead().getCode() >= 0) {
            mForwordHis = forwordHis;
            showProgress(false);
            // An empty page shows the empty view and leaves the existing list as it is.
            if (forwordHis.getBody().getRows().size() == 0) {
                mEasyRecyc.showEmpty();
            } else {
                // Next-page reply: the rows are added after those already shown.
                if (mLoadMore) {
                    mLoadMore = false;
                    mList.addAll(forwordHis.getBody().getRows());
                    mAdapter.addAll(forwordHis.getBody().getRows());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Page 1 or refresh reply: the refresh spinner stops and the list is rebuilt
                    // from this page alone.
                    mEasyRecyc.setRefreshing(false);
                    mAdapter.clear();
                    mList.clear();
                    mList.addAll(forwordHis.getBody().getRows());
                    mAdapter.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            showProgress(false);
            if (mLoadMore) {
                mLoadMore = false;
                // Example: a failed request for page 3 puts page back to 2, and pauseMore lets the
                // user trigger the same page again.
                page--;
                mAdapter.pauseMore();
            }
            mEasyRecyc.setRefreshing(false);
            ToastUtil.customToastGravity(context, forwordHis.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

}
