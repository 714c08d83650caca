/*
 * Shows one paged list of downloaded resumes. Every request goes through the presenter with the
 * fixed arguments 3, 0 and a page size of 20, plus the current page and account type. Results come
 * back in getDownloadData, which either replaces the list or appends to it. Pull-to-refresh, the
 * account-type event and load-more all change the shared page, mLoadMore and mAcountType fields
 * before they request again, and item taps read rows back from mList by position.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.Com_Ver.adapter.NoViewAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ApplicationDownloadPresenter;
import com.syvaria.mvp.Com_Ver.uiview.NormalDecoration;
import com.syvaria.mvp.Com_Ver.view.Resume.ApplicationDownloadV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用途：下载简历fragment
 */
public class ApplicationDownloadFragment extends BaseDetailsFragment<ApplicationDownloadPresenter>
        implements View.OnClickListener,ApplicationDownloadV{

    private TextView mTvDepartment,mTitle;
    private View vback;
    private EasyRecyclerView mEasyRecyclerView;
    /**
     * Mirrors the adapter's rows in the same order, because the item-click handler looks up rows
     * here using the adapter position; every add or clear must be applied to both.
     */
    private List<NoViewDatas.BodyBean.RowsBean> mList = new ArrayList<>();
    private NoViewAdapter mAdapter;
    /**
     * Paging info from the last successful response; onLoadMore reads its total page count, so a
     * code-0 response must have arrived before the load-more footer fires.
     */
    private NoViewDatas.BodyBean.PageBean pageBean;
    /**
     * One-based page number: reset to 1 on refresh and on an account-type change, and incremented
     * only in onLoadMore.
     */
    private int page = 1;
    private NormalDecoration decoration;
    private BaseResumeListData bean;
    /**
     * Tells getDownloadData whether to append the rows (true) or replace the list (false); the
     * append branch sets it back to false.
     */
    private boolean mLoadMore = false;
    private LinearLayoutManager linearLayoutManager;


    private LinearLayoutManager mLinearLayou;

    /**
     * 获取fragment实例
     *
     * @return
     */
    public static ApplicationDownloadFragment newInstance() {
        Bundle bundle = new Bundle();
        ApplicationDownloadFragment fragment = new ApplicationDownloadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    @Override
    public ApplicationDownloadPresenter newPresenter() {
        return new ApplicationDownloadPresenter(this);
    }


    /**
     * Account type sent as the last request argument; starts at 1 and is replaced by each
     * ChooseAcountType event.
     */
    private int mAcountType = 1;
    @Override
    public void initDatas(View view) {
    //  页面载入加载dialog
        showDialog("加载中...");
//      网络请求获取相应的状态信息
        mPresenter.getDownloadData(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,3,0,page,20,mAcountType);
        vback = findViewById(R.id.view_back);
        mTitle = (TextView) findViewById(R.id.tv_resume_title);
        vback.setOnClickListener(this);
        mTitle.setText("下载简历");
        mTvDepartment = (TextView) findViewById(R.id.tv_department_resume);
        mEasyRecyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerView_download);
        mAdapter = new NoViewAdapter(context, getActivity());
        mEasyRecyclerView.setAdapter(mAdapter);
//        线性布局
        mLinearLayou = new LinearLayoutManager(context);
        mEasyRecyclerView.setLayoutManager(mLinearLayou);
        mEasyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Pull-to-refresh restarts at page 1 and clears mLoadMore, so the response replaces the
        // list instead of adding to it.
        mEasyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                 @Override
                                                 public void onRefresh() {
                                                     page = 1;
                                                     mLoadMore = false;
                                                     mPresenter.getDownloadData(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,3,0,page,20,mAcountType);
                                                 }
                                             }
        );
        mTvDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the account-type chooser with the last position received from a
                // ChooseAcountType event, or 0 if none has arrived yet.
                startChooseAcountType(mPostion);
            }
        });

        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPage 3: on page 1 it requests page 2, then page 3; once page is 3, 3 >
                // 3 is false, so paging stops and the no-more footer is shown.
                if(pageBean.getTotalPage()>page){
                    mLoadMore = true;
                    page++;
                    mPresenter.getDownloadData(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,3,0,page,20,mAcountType);
                }else{
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore);
                }
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // All detail fields are read from mList at the tapped position, and the same row
                // is also converted to a BaseResumeListData for the details screen.
                String indexId  = mList.get(position).getReferenceId();
                String resumeId  = mList.get(position).getPerResumeId();
                String resumeTitle= mList.get(position).getDirFlag();
                int mLabelType = mList.get(position).getDbType();
                int mPositionType = mList.get(position).getSource();
                int mResumeStatus = mList.get(position).getArrangePositionId();
                String nickName = mList.get(position).getDisplayName();
                bean = ComUtil.modelAtoB(mList.get(position),BaseResumeListData.class);
                startResumeDetails(mLabelType,mPositionType,mResumeStatus,resumeTitle,indexId,resumeId,nickName,bean);
            }
        });
    }

    /**
     * Last account-type position from a ChooseAcountType event, passed back when the chooser is
     * reopened.
     */
    private int mPostion;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        String tag = msg.tag;
        switch (tag) {
            case "ChooseAcountType":
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
                mAcountType = msg.mAcountType;
                mPostion = msg.mPosition;
                //  页面载入加载dialog
                showDialog("加载中...");
                page = 1;
                mLoadMore = false;
//      网络请求获取相应的状态信息
                mPresenter.getDownloadData(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,3,0,page,20,mAcountType);
                break;
            default:break;
        }
    }


//    添加数据
    @Override
    public void getDownloadData(NoViewDatas datas) {
        // Only a response with head code 0 updates pageBean, closes the dialog and touches the
        // list.
        if (datas.getHead().getCode() == 0) {
        //    分页传值
            pageBean = datas.getBody().getPage();
//        关闭dialog
            closeDialog();
//      上拉
            if(mLoadMore){
                // Append branch: the new rows go to the adapter and to mList in the same order, so
                // positions stay aligned for item clicks.
                mLoadMore =false;
                mAdapter.addAll(datas.getBody().getRows());
                mAdapter.notifyDataSetChanged();
                mList.addAll(datas.getBody().getRows());
            }else{
//       刷新列表数据
            if (datas.getBody().getRows() != null || "".equals(datas.getBody().getRows())) {
                    // Replace branch: mList is cleared and refilled first, and then the adapter is
                    // rebuilt from mList so both hold the same rows.
                    mList.clear();
                    mList.addAll(datas.getBody().getRows());
                    mAdapter.clear();
                    mAdapter.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mEasyRecyclerView.showEmpty();
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_department_resume:
                startResumeScreen();
                break;
            case R.id.view_back:
                // Finishes the host activity only while the fragment is still attached, since
                // getActivity() returns null once it is detached.
                if (getActivity()!=null){
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.applicationdownload_fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
