/*
 * Shows a paged, pull-to-refresh list of application records of one type in an EasyRecyclerView.
 * The first load, an EventBus filter change, a swipe refresh and load-more all make the same
 * presenter call with the current page, type and resume-id filter. The presenter answers through
 * getApplicationRecordData. The mLoadMore flag, set before a next-page request, tells that
 * callback whether to append or replace rows, and a failed next-page request rolls page back.
 * mApplicationRecordList mirrors the adapter rows so a click can look up the tapped record by
 * position.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.ApplicationRecordDatas;
import com.syvaria.mvp.Per_Ver.adapter.ApplicationRecordPersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.ApplicationRecordPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.ApplicationRecordV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplicationRecordFragment_Person extends BaseDetailsFragment<ApplicationRecordPresenter_Person> implements
        ApplicationRecordV_Person {
    private EasyRecyclerView mEasyRecyclerview;
    private ApplicationRecordPersonAdapter mAdapter;
    /**
     * Last successful response; onLoadMore reads its page count to decide whether another page
     * exists.
     */
    private ApplicationRecordDatas mApplicationRecordData;
    /**
     * Kept in step with the adapter's items so positions from the click listener index the record
     * that is shown.
     */
    private List<ApplicationRecordDatas.BodyBean.ApplyHisListBean> mApplicationRecordList = new ArrayList<>();
    private int mType;
    /**
     * True only while a next-page request is pending; the response callback reads it to choose
     * between appending and replacing, then resets it.
     */
    private boolean mLoadMore;
    /**
     * One-based page sent with every request; reset to 1 on refresh or filter change and
     * incremented on load-more.
     */
    private int page = 1;
    /**
     * Resume-id filter received over EventBus; null until the first such message and sent
     * unchanged with each request.
     */
    private String mPerReesumeIds;


    /**
     * The arguments Bundle stays empty; the type lives only in the field set here.
     */
    public static ApplicationRecordFragment_Person newInstance(int type) {
        Bundle args = new Bundle();
        ApplicationRecordFragment_Person fragment = new ApplicationRecordFragment_Person();
        fragment.mType = type;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delivered on the main thread because it touches views; only the "ApplicationPagerFragment"
     * tag is handled, replacing the filter and reloading from page 1 with progress shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG eventBusMSG) {
        switch (eventBusMSG.tag) {
            case "ApplicationPagerFragment":
                mPerReesumeIds = eventBusMSG.text;
                showProgress(true);
                // mLoadMore stays false, so the response replaces the list instead of appending to
                // it.
                page = 1;
                mPresenter.getApplicationRecordDatas(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId,
                        MyApplication.mSyvariaPid,
                        page,
                        mType,
                        mPerReesumeIds);
                break;
        }
    }
    @Override
    public ApplicationRecordPresenter_Person newPresenter() {
        return new ApplicationRecordPresenter_Person(this);
    }

    /**
     * The list and adapter are built before the first request, so they exist when the response
     * arrives.
     */
    @Override
    public void initDatas(View mRootView) {
        mEasyRecyclerview = (EasyRecyclerView) mRootView.findViewById(R.id.easyrecyc_applicationrecord);
        initRecyclerview();
        showProgress(true);
        mPresenter.getApplicationRecordDatas(APKVersionCodeUtils.getVerName(context),
                MyApplication.mSessionId,
                MyApplication.mSyvariaPid,
                page,
                mType,
                mPerReesumeIds);
    }

    private void initRecyclerview() {
        mAdapter = new ApplicationRecordPersonAdapter(context);
        mEasyRecyclerview.setAdapter(mAdapter);

        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerview.setLayoutManager(layout);

        mEasyRecyclerview.setRefreshingColor(Color.parseColor("#f26b01"));
        mAdapter.setType(mType);
        mEasyRecyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 without setting mLoadMore, so the result replaces
                // the current rows.
                page = 1;
                mPresenter.getApplicationRecordDatas(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId,
                        MyApplication.mSyvariaPid,
                        page,
                        mType,
                        mPerReesumeIds);
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A record whose posState is 1 ignores taps; any other value opens that position's
                // details in "single" mode.
                if (mApplicationRecordList.get(position).getPosState() != 1) {
                    startJobDetailsSinglePerson(mApplicationRecordList.get(position).getPosId(),"single");
                }
            }
        });

        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pageCnt 3 and page 3 no request is made and the footer switches to
                // the no-more layout. With page 2, page becomes 3 before the request goes out.
                if (mApplicationRecordData.getBody().getPageCnt() > page) {
                    mLoadMore = true;
                    page++;
                    mPresenter.getApplicationRecordDatas(APKVersionCodeUtils.getVerName(context),
                            MyApplication.mSessionId,
                            MyApplication.mSyvariaPid,
                            page,
                            mType,
                            mPerReesumeIds);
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
    public void getApplicationRecordData(ApplicationRecordDatas mData) {
        // A non-negative head code counts as success; a negative one shows the server message as a
        // centered toast.
        if (mData.getHead().getCode() >= 0) {
            showProgress(false);
            mApplicationRecordData = mData;
            showProgress(false);
            if (mLoadMore) {
                mLoadMore = false;
                // Both the adapter and the mirror list get the new page, so positions stay
                // aligned.
                mAdapter.addAll(mData.getBody().getApplyHisList());
                mApplicationRecordList.addAll(mData.getBody().getApplyHisList());
                mAdapter.notifyDataSetChanged();
            } else {
                mEasyRecyclerview.setRefreshing(false);
                // An empty first page shows the recycler's empty view.
                if (mData.getBody().getApplyHisList().size() <= 0) {
                    mEasyRecyclerview.showEmpty();
                } else {
                    // Both collections are cleared before refilling, so a refresh does not
                    // duplicate rows.
                    mAdapter.clear();
                    mApplicationRecordList.clear();
                    mApplicationRecordList.addAll(mData.getBody().getApplyHisList());
                    mAdapter.addAll(mApplicationRecordList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }else{
            showProgress(false);
            mEasyRecyclerview.setRefreshing(false);
            if (mLoadMore) {
                mLoadMore = false;
                // Undoes the increment from onLoadMore. Example: a failed request for page 2 sets
                // page back to 1, so the next load-more asks for page 2 again.
                page--;
            }
            ToastUtil.customToastGravity(context, mData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_applicationrecord_person;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
