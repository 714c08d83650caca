/*
 * Shows one tab of resume rows loaded twenty at a time from NoPassPresenter, whose callback
 * getNoPassData fills both mList and the NoViewAdapter. Requests start from initDatas, from
 * swipe-to-refresh and load-more on the list, and from EventBus messages that set or drop the
 * department/job filter or reload after an invitation. isScreen picks which request overload is
 * called. The mLoadMore and isDetailsDo flags, set just before a request, decide how its response
 * is merged. A tapped row records its page in mPageIndex so that an invitation reload can refetch
 * only that page.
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

public class NoPassFragment extends BaseDetailsFragmentNoraml<NoPassPresenter> implements NoPassV {
    /**
     * One-based page of the latest request; refresh and filter changes reset it to 1, and each
     * load-more raises it by one.
     */
    private int page = 1;
    /**
     * Set just before a load-more request so the response is appended rather than replacing the
     * list; cleared on success or on an ordinary error response.
     */
    private boolean mLoadMore = false;
    private NoViewAdapter mAdapter;
    /**
     * Mirror of the rows in mAdapter, in the same order; item clicks and the invitation splice
     * index into it.
     */
    private List<NoViewDatas.BodyBean.RowsBean> mList = new ArrayList<>();
    private EasyRecyclerView mEasyRecyc;
    /**
     * Paging info from the last successful response; load-more compares its total page count with
     * page.
     */
    private NoViewDatas.BodyBean.PageBean pageBean;
    /**
     * True while a department/job filter is active, which selects the request overload that also
     * sends mDeptId and mJobId.
     */
    private boolean isScreen = false;
    /**
     * Set by an invitation message so the next non-append response replaces only the tail of mList
     * from mPageIndex onwards.
     */
    private boolean isDetailsDo = false;
    private int mPageIndex;
    /**
     * Index in mList of the last tapped row; used to scroll back after the invitation splice.
     */
    private int listIndex;
    private int mDbType;
    private String mDeptId;
    private String mJobId;
    /**
     * Filter type sent with every request, taken from the most recent ResumeScreenMsg.
     */
    private int mFileterType = 0;

    /**
     * The argument is stored as mDbType on this instance and in the Bundle, which initDatas reads
     * back. mFileterType stays 0 until a ResumeScreenMsg sets it.
     */
    public static NoPassFragment newInstance(int dbType) {
        Bundle args = new Bundle();
        args.putInt("dbType", dbType);
        NoPassFragment fragment = new NoPassFragment();
        fragment.mDbType = dbType;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NoPassPresenter newPresenter() {
        return new NoPassPresenter(this);
    }

    @Override
    public void initDatas(View parentView) {
        // Reading the Bundle keeps dbType available when Android recreates the fragment from its
        // arguments and newInstance does not run.
        if (getArguments() != null) mDbType = getArguments().getInt("dbType", mDbType);
        showDialog("加载中...");
        // The first page is requested before the list is built, and getNoPassData renders the
        // response.
        mPresenter.getNoPassData(MyApplication.jobcnid,MyApplication.jcnid, mDbType,page,20,mFileterType);
        mEasyRecyc = (EasyRecyclerView) parentView.findViewById(R.id.recyc_noview);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new NoViewAdapter(context,getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyc.setLayoutManager(layoutManager);
        mEasyRecyc.setAdapter(mAdapter);
        mEasyRecyc.setRefreshingColor(Color.parseColor("#4f8def"));
        mEasyRecyc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showDialog("加载中...");
                // Both branches restart at page 1 and keep the current filter; mLoadMore stays
                // false, so the response takes the non-append path.
                if (isScreen) {
                    page = 1;
                    mPresenter.getNoPassData(MyApplication.jobcnid,MyApplication.jcnid, mDeptId, mJobId, mDbType,page,20,mFileterType);
                } else {
                    page = 1;
                    mPresenter.getNoPassData(MyApplication.jobcnid,MyApplication.jcnid, mDbType,page,20,mFileterType);
                }

            }
        });
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and page 2, page 3 is requested; once page is 3, the
                // no-more footer is shown instead.
                if (pageBean.getTotalPage() > page) {
                    mLoadMore = true;
                    page++;
                    if (isScreen) {
                        mPresenter.getNoPassData(MyApplication.jobcnid,MyApplication.jcnid, mDeptId, mJobId, mDbType,page,20,mFileterType);
                    } else {
                        mPresenter.getNoPassData(MyApplication.jobcnid,MyApplication.jcnid, mDbType,page,20,mFileterType);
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
                listIndex = mList.indexOf(mList.get(position));
                // Example: tapping position 45 gives 45 / 20 + 1 = 3, the page holding rows 40 to
                // 59.
                mPageIndex = (listIndex / 20) + 1;
                String arrangeID = mList.get(position).getReferenceId();
                String mResumeID = mList.get(position).getPerResumeId();
                String dirFlag = mList.get(position).getDirFlag();
               int dbtype=mList.get(position).getDbType();
               int source=mList.get(position).getSource();
               int arrangePositionId=mList.get(position).getArrangePositionId();
               String title=mList.get(position).getDisplayName();
                // The row is copied into a BaseResumeListData and passed to startResumeDetails
                // together with its ids, type, source and display name.
                BaseResumeListData mData = ComUtil.modelAtoB(mList.get(position), BaseResumeListData.class);
                startResumeDetails(dbtype, source, arrangePositionId, dirFlag, arrangeID, mResumeID, title, mData);
            }
        });
    }

    @Override
    public void getNoPassData(NoViewDatas mdata) {
        // Head code 0 means success, -2 means the session is no longer valid, and any other code
        // only shows the server message.
        if(mdata.getHead().getCode()==0){
            closeDialog();
            pageBean = mdata.getBody().getPage();
            // A load-more page is added to both the adapter and mList so their indexes stay
            // aligned.
            if (mLoadMore) {
                mLoadMore = false;
                mAdapter.addAll(mdata.getBody().getRows());
                mAdapter.notifyDataSetChanged();
                mList.addAll(mdata.getBody().getRows());
            } else {
                // A null row list shows the empty view; an empty but non-null list clears the rows
                // shown.
                if (mdata.getBody().getRows() != null) {
                    if (isDetailsDo) {
                        isDetailsDo = false;
                        // Drop the rows from the reloaded page onwards before appending the fresh page
                        while (mList.size() > 0) {
                            // Example: mPageIndex 3 keeps the first (3 - 1) * 20 = 40 rows, and
                            // the reloaded page 3 is appended after them.
                            if (mList.size() > (mPageIndex - 1) * 20) {
                                mList.remove(mList.size() - 1);
                            } else {
                                break;
                            }
                        }
                        mList.addAll(mdata.getBody().getRows());
                        mAdapter.clear();
                        mAdapter.addAll(mList);
                        mAdapter.notifyDataSetChanged();
                        // Scrolls to the row just above the tapped one, and only when listIndex is
                        // at least 2.
                        if (listIndex - 1 > 0)
                            mEasyRecyc.scrollToPosition(listIndex - 1);
                    } else {
                        mList.clear();
                        mList.addAll(mdata.getBody().getRows());
                        mAdapter.clear();
                        mAdapter.addAll(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else{
                   mEasyRecyc.showEmpty();
                }
            }
        }else if(mdata.getHead().getCode()==-2){
            closeDialog();
            ToastUtil.customToastGravity(context,mdata.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
            // Subscribers are told of the session error before the login screen starts and this
            // activity finishes.
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
            startLogin();
            getActivity().finish();
        }else{
            closeDialog();
            // Cleared so that the next refresh or filter response is not appended.
            mLoadMore = false;
            ToastUtil.customToastGravity(context,mdata.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.noview_fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Sticky, so the latest filter message is delivered even if it was posted before this fragment
     * registered; it turns the department/job filter on and reloads from page 1.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsg msg) {
        String obj = msg.tag;
        switch (obj) {
            case "ResumeScreenMsg":
                mFileterType=msg.mFileType;
                isScreen = true;
                mDeptId = msg.departmentid + "";
                mJobId = msg.jobId;
                page = 1;
                mPresenter.getNoPassData(MyApplication.jobcnid,MyApplication.jcnid, mDeptId, mJobId, mDbType,page,20,mFileterType);
                break;
        }
    }

   /**
    * Drops the department and job filter and requests the first page with the new filter type.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg1(ResumeScreenMsg msg) {
        String obj = msg.tag;
        // Every ResumeScreenMsg also reaches onEventMsg; this handler acts only on the noselect
        // tag.
        switch (obj) {
            case "ResumeScreenMsg_noselect":
                isScreen=false;
                page = 1;
                mFileterType=msg.mFileType;
                mPresenter.getNoPassData(MyApplication.jobcnid,MyApplication.jcnid, mDbType,page,20,mFileterType);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(InvatationSuccess msg) {
        // Messages with any other name are ignored.
        switch (msg.name) {
            case "invatation_success":
                // Makes the next response splice the reloaded page into mList rather than replace
                // it. The tapped row's page is reloaded, page 1 in a tab where no row was tapped.
                isDetailsDo = true;
                page = Math.max(mPageIndex, 1);
                if(isScreen){
                    mPresenter.getNoPassData(MyApplication.jobcnid,MyApplication.jcnid, mDeptId, mJobId, mDbType,page,20,mFileterType);
                }else{
                mPresenter.getNoPassData(MyApplication.jobcnid,MyApplication.jcnid, mDbType,page,20,mFileterType);
                }
                break;
        }
    }

}
