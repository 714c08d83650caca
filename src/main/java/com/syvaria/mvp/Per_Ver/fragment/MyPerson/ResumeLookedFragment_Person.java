/*
 * Shows the companies that viewed the user's resumes, with pull-to-refresh, paged loading and a
 * bottom dialog that filters the list by one resume. Every request goes through the presenter's
 * getResumeLookedData with the current perResumeIds filter and page. The view callback of the same
 * name either replaces the rows or appends them, depending on mLoadMore. Each successful response
 * also rebuilds the dialog's resume choices, so the dialog reflects the latest response. Tapping a
 * row opens the viewing company's page.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResumeLookedPersonData;
import com.syvaria.mvp.Per_Ver.adapter.ResumeLookedDialogAdapter;
import com.syvaria.mvp.Per_Ver.adapter.ResumeLookedPersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.ResumeLookedPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.ResumeLookedV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResumeLookedFragment_Person extends BaseDetailsFragment<ResumeLookedPresenter_Person> implements ResumeLookedV_Person {

    private EasyRecyclerView mEasyRecyclerview;
    private ResumeLookedPersonAdapter mAdapter;
    private ResumeLookedPersonData mResumeLookedPersonData;
    /**
     * Page sent with the next request. Refresh and a filter choice reset it to 1, and load more
     * raises it by one just before asking for the next page.
     */
    private int page = 1;
    /**
     * Set just before a load-more request so that its response is appended instead of replacing
     * the rows. It is cleared when that response arrives, or when an error comes back.
     */
    private boolean mLoadMore = false;
    /**
     * Holds the same rows as mAdapter in the same order, so a clicked row position can be used to
     * read that row's company id.
     */
    private List<ResumeLookedPersonData.BodyBean.ResumeViewedListBean> resumeViewedList = new ArrayList<>();//没筛选数据
    /**
     * Empty means no filter. Otherwise it holds the chosen resume's id as a decimal string, and
     * refresh and load more send it too.
     */
    private String perResumeIds = "";
    private TextView mTvHeadScreen;
    private EasyRecyclerView mDialogRecyclerview;
    private AlertDialog mDialogResumeLooked;
    /**
     * Resume choices for the filter dialog, rebuilt from each successful response with the 全部简历
     * entry placed first.
     */
    private List<ResumeLookedPersonData.BodyBean.ResumesBean> sortedResumeNameGroupIdList;
    /**
     * Extra choice added to each response's resume list before that list is reversed.
     */
    private ResumeLookedPersonData.BodyBean.ResumesBean tempBean;

    public static ResumeLookedFragment_Person newInstance() {
        Bundle args = new Bundle();
        ResumeLookedFragment_Person fragment = new ResumeLookedFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumeLookedPresenter_Person newPresenter() {
        return new ResumeLookedPresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {

        mEasyRecyclerview = view.findViewById(R.id.easyrecyc_resumelooked_person);
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });

        TextView tvHeadTitle = view.findViewById(R.id.tv_person_head_title);

        mTvHeadScreen = view.findViewById(R.id.tv_screen_head_person);//筛选按钮
        mTvHeadScreen.setVisibility(View.VISIBLE);//显示筛选
        mTvHeadScreen.setText("筛选");
        mTvHeadScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogView();
            }
        });
        tvHeadTitle.setText("简历被看");
        initRecyclerview();
        // The first request uses page 1 and an empty filter. getResumeLookedData hides this
        // progress again on success and on error.
        showProgress(true);
        //筛选的话perResumeIds就不是空
        mPresenter.getResumeLookedData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, perResumeIds, page);

        //添加一个全部简历
        tempBean = new ResumeLookedPersonData.BodyBean.ResumesBean();
        // Id 0 marks the 全部简历 entry. The dialog click maps id 0 to an empty perResumeIds.
        tempBean.setResumeId(0);
        tempBean.setResumeName("全部简历");

    }

    //筛选弹窗
    public void showDialogView() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.resume_person_switchresume, null);
        mDialogResumeLooked = builder.create();
        mDialogResumeLooked.setView(dialogView);

        // Window attributes are changed after show(). The width is set to the full display width
        // and Gravity.BOTTOM anchors the dialog to the bottom of the screen.
        mDialogResumeLooked.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialogResumeLooked.getWindow().getAttributes();
        lp.width = d.getWidth();
        mDialogResumeLooked.getWindow().setGravity(Gravity.BOTTOM);
        mDialogResumeLooked.getWindow().setAttributes(lp);

        mDialogRecyclerview = dialogView.findViewById(R.id.easy_resume_person_switch);

        dialogView.findViewById(R.id.tv_person_searchvalue_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogResumeLooked.dismiss();
            }
        });
        // A new adapter is built each time the dialog opens, so its choices come from the most
        // recent response.
        initDialogRecyclerview();
    }

    private void initDialogRecyclerview() {
        ResumeLookedDialogAdapter adapter = new ResumeLookedDialogAdapter(context);
        mDialogRecyclerview.setAdapter(adapter);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDialogRecyclerview.setLayoutManager(manager);


        // Position 0 is 全部简历, followed by the server's resumes in reverse order.
        adapter.clear();
        adapter.addAll(sortedResumeNameGroupIdList);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                showProgress(true);
                // Choosing a resume restarts from page 1. The clicked position is read against
                // getBody().getResumes(), so that list must be in the same order as the dialog
                // items. For example, resumes A(5) and B(7) are shown as [全部简历, B, A], and
                // position 1 gives perResumeIds "7".
                page = 1;
                //全部简历的ID值为0

                if (mResumeLookedPersonData.getBody().getResumes().get(position).getResumeId() == 0) {
                    perResumeIds = "";
                    // The grey icon and grey text mark no filter, while the orange variant below
                    // marks an active filter.
                    mTvHeadScreen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_job_setfilter0_per, 0, 0, 0);
                    mTvHeadScreen.setTextColor(Color.parseColor("#555555"));
                } else {
                    perResumeIds = mResumeLookedPersonData.getBody().getResumes().get(position).getResumeId() + "";
                    mTvHeadScreen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_job_setfilter1_per, 0, 0, 0);
                    mTvHeadScreen.setTextColor(Color.parseColor("#f26b01"));
                }
                // With no load-more pending, this response replaces the rows instead of appending
                // to them.
                mPresenter.getResumeLookedData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, perResumeIds, page);
                mDialogResumeLooked.dismiss();
            }
        });

    }

    private void initRecyclerview() {
        mAdapter = new ResumeLookedPersonAdapter(context, getActivity());
        mEasyRecyclerview.setAdapter(mAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerview.setLayoutManager(manager);
        // Also sets the colour of the pull-to-refresh spinner.
        mEasyRecyclerview.setRefreshingColor(Color.parseColor("#f26b01"));//下拉刷新加载颜色

        //下拉刷新监听
        mEasyRecyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current filter and starts again from page 1.
                page = 1;
                mPresenter.getResumeLookedData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, perResumeIds, page);
            }
        });

        // Rows are looked up by position in resumeViewedList, which stays in step with mAdapter.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                //去到企业信息查看页面
                startCompanyHomePerson(resumeViewedList.get(position).getComId() + "");
            }
        });
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pageCnt 3 and page 1, the next two scrolls fetch pages 2 and 3.
                // Once page equals pageCnt, loading stops and the no-more footer is shown.
                if (mResumeLookedPersonData.getBody().getPageCnt() > page) {
                    mLoadMore = true;
                    page++;
                    mPresenter.getResumeLookedData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, perResumeIds, page);
                } else {
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore, new RecyclerArrayAdapter.OnNoMoreListener() {
                        @Override
                        public void onNoMoreShow() {

                        }

                        @Override
                        public void onNoMoreClick() {
                            // Tapping the no-more footer only writes a log entry.
                            Logger.e("no more");
                        }
                    });
                }
            }
        });


    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resumelooked_person;
    }


    /**
     * 简历被查看列表
     */
    @Override
    public void getResumeLookedData(ResumeLookedPersonData mResumeLookedPersonData) {

        // A non-negative head code counts as success. A negative code shows the server's message
        // instead.
        if (mResumeLookedPersonData.getHead().getCode() >= 0) {
            this.mResumeLookedPersonData = mResumeLookedPersonData;
            sortedResumeNameGroupIdList = this.mResumeLookedPersonData.getBody().getResumes();
            // The response's resume list gets tempBean appended and is then reversed in place, so
            // [A, B] becomes [全部简历, B, A].
            sortedResumeNameGroupIdList.add(tempBean);
            //数据逆序，全部简历最上
            Collections.reverse(sortedResumeNameGroupIdList);

            //完成之后得停止刷新
            showProgress(false);

            // A load-more response is appended to both the adapter and resumeViewedList so their
            // positions stay matched.
            if (mLoadMore) {
                mLoadMore = false;
                mAdapter.addAll(mResumeLookedPersonData.getBody().getResumeViewedList());

                this.resumeViewedList.addAll(mResumeLookedPersonData.getBody().getResumeViewedList());

                mAdapter.notifyDataSetChanged();
            } else {
                // A refresh, filter or first-load response stops the swipe spinner and replaces
                // all rows.
                mEasyRecyclerview.setRefreshing(false);

                if (mResumeLookedPersonData.getBody().getResumeViewedList().size() > 0) {
                    mAdapter.clear();
                    this.resumeViewedList.clear();

                    this.resumeViewedList.addAll(mResumeLookedPersonData.getBody().getResumeViewedList());

                    mAdapter.addAll(this.resumeViewedList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty page shows the empty view instead of replacing the rows.
                    mEasyRecyclerview.showEmpty();
                }
            }
        } else {

            //完成之后得停止刷新
            showProgress(false);
            // Cleared so that a later response is not mistaken for a load-more result.
            mLoadMore = false;

            ToastUtil.customToastGravity(context, mResumeLookedPersonData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
