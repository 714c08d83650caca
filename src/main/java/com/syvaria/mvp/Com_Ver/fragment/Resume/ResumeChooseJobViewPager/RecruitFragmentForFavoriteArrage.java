/*
 * Lists the positions of one department so the user can pick one, then posts the pick over
 * EventBus and closes the hosting activity. initDatas asks the presenter for page 1 of 20 rows and
 * builds the list. Swipe refresh goes back to page 1, and scrolling to the end asks for the next
 * page while the last PageBean reports more. getResumeJobDatas flattens each row group's positions
 * into a single list. It replaces the list after a first-page load and appends after a load-more,
 * and the mLoadMore flag tells the two apart. mList keeps the adapter's order, so the sticky
 * header and the click handler can find rows by position.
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

public class RecruitFragmentForFavoriteArrage extends BaseDetailsFragment<RecruitPresenter> implements RecruitV {

    private EasyRecyclerView mEasyRecview;
    private ResumeJobAdapter mAdapter;
    private LinearLayoutManager mLinearLayou;
    /**
     * Flattened positions from every loaded page, in adapter order, so that adapter positions
     * index straight into it.
     */
    private List<ResumeJobDatas.BodyBean.RowsBean.PositionsBean> mList = new ArrayList<>();
    /**
     * Paging info from the latest successful response; onLoadMore compares its total page count
     * with page.
     */
    private com.syvaria.mvp.Com_Ver.Datas.ResumeJobDatas.BodyBean.PageBean pageBean;
    /**
     * Scratch list that is cleared and refilled for each load-more page before it is appended.
     */
    private List<ResumeJobDatas.BodyBean.RowsBean.PositionsBean> mTemList =new ArrayList<>();
    private int page = 1;
    /**
     * Set just before a next-page request and cleared when a response arrives, so that the handler
     * appends instead of replacing.
     */
    private boolean mLoadMore = false;
    private int myposition;
    private String jobId;
    private String name;
    private int mDepartmentId;
    private int mPosStats;
    private int pos;
    private String titleName;



    /**
     * The three values go into fields and into the Bundle, which initDatas reads back. A pos of -1
     * means no row starts checked.
     */
    public static RecruitFragmentForFavoriteArrage newInstance(int id, int pos,int posStats) {
        Bundle args = new Bundle();
        args.putInt("departmentId", id);
        args.putInt("pos", pos);
        args.putInt("posStats", posStats);
        RecruitFragmentForFavoriteArrage fragment = new RecruitFragmentForFavoriteArrage();
        fragment.setArguments(args);
        fragment.mDepartmentId = id;
        fragment.pos = pos;
        fragment.mPosStats = posStats;
        return fragment;
    }

    @Override
    public RecruitPresenter newPresenter() {
        return new RecruitPresenter(this);
    }

    @Override
    public int inflateCreateView() {

        return R.layout.recruit_fragment;
    }

    @Override
    public void initDatas(View view) {
        // After the system recreates the fragment, only the Bundle survives, so the values are
        // read back from it; the fields act as defaults when a key is absent.
        Bundle args = getArguments();
        if (args != null) {
            mDepartmentId = args.getInt("departmentId", mDepartmentId);
            pos = args.getInt("pos", pos);
            mPosStats = args.getInt("posStats", mPosStats);
        }
        showDialog("加载中...");
        // The last two arguments are the page number and the page size; refresh and load-more use
        // the same form.
        mPresenter.getResumeJobData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,mDepartmentId,mPosStats,page,20);

        mEasyRecview = (EasyRecyclerView) findViewById(R.id.easyRecyclerView_recruit);
        initRecyclerview();

        // The check is applied to the adapter by position before any rows have arrived.
        if (pos!=-1){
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

                // mLoadMore stays false here, so the response replaces the whole list.
                page = 1;
                mPresenter.getResumeJobData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,mDepartmentId,mPosStats,page,20);

            }
        });

        // 悬停
        NormalDecorationForChooseJob decoration = new NormalDecorationForChooseJob() {
            @Override
            public String getHeaderName(int pos) {
                // Positions past the loaded rows get an empty header name instead of an index
                // error.
                if (pos >= mList.size()) {
                    return "";
                }

                return mList.get(pos).getTitle();
            }
        };

        mEasyRecview.addItemDecoration(decoration);

        //加载更多
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and page 2, page becomes 3 and is requested; at page 3
                // the no-more footer is shown instead.
                if (pageBean.getTotalPage() > page) {
                    page++;
                    mLoadMore = true;
                    mPresenter.getResumeJobData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,mDepartmentId,mPosStats,page,20);
                } else {
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore);
                }
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks the tapped row, posts its id, position, name and title, then finishes the
                // activity, so whoever subscribed to that tag receives the choice.
                myposition = position;
                mAdapter.setIsChecked(myposition);
                mAdapter.notifyDataSetChanged();
                name = mList.get(position).getPosName();
                jobId = mList.get(position).getPosId();
                titleName = mList.get(position).getTitle();
                EventBus.getDefault().post(new ResumeJobMsg("resumeJobMsg_forfavorite_arrage",jobId,myposition,name,titleName));

                getActivity().finish();
            }
        });
    }

    @Override
    public void getResumeJobDatas(ResumeJobDatas datas) {
        // Code 0 is success and -2 means the session has to log in again; any other code counts as
        // failure.
        if (datas.getHead().getCode()==0){
            closeDialog();
            pageBean = datas.getBody().getPage();
            if (mLoadMore){
                mLoadMore = false;
                mTemList.clear();
                // Each row group carries its own positions list; they are joined in order into one
                // flat page.
                for (int j = 0; j < datas.getBody().getRows().size(); j++) {
                    mTemList.addAll(datas.getBody().getRows().get(j).getPositions());
                }
                mAdapter.addAll(mTemList);
                mAdapter.notifyDataSetChanged();
                mList.addAll(mTemList);

            }else {
                if (datas.getBody().getRows() == null && !"".equals(datas.getBody().getRows())){
                    mEasyRecview.showEmpty();
                }else {
                    // A first-page or refresh response discards earlier pages in both mList and
                    // the adapter.
                    mList.clear();
                    for (int i = 0; i < datas.getBody().getRows().size(); i++) {
                        mList.addAll(datas.getBody().getRows().get(i).getPositions());
                    }
                    mAdapter.clear();

                    mAdapter.addAll(mList);
                    mAdapter.notifyDataSetChanged();

                }
            }


        }else if (datas.getHead().getCode()==-2){
            // Shows the server message, broadcasts a session error, opens login and closes this
            // activity.
            closeDialog();
            ToastUtil.customToastGravity(context,datas.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
            startLogin();
            getActivity().finish();
        }else {
            closeDialog();
            if (mLoadMore){
                mLoadMore = false;
                // Rolls page back so that the next scroll asks for the same page again; pauseMore
                // leaves the footer in its paused state.
                page--;
                mAdapter.pauseMore();
            }
        }

    }
}
