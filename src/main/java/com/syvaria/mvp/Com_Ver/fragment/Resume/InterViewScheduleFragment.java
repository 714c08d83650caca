/*
 * Shows an interview schedule as a week calendar strip above a paged list with section headers,
 * loading data through InterViewSchedulePresenter and rendering each response in
 * getInterViewScheduleDatas. Requests take one of three forms, picked by the shared flags mSelect
 * and isScreen: everything from today, today filtered by department and job, or a single chosen
 * day. Every request asks for 20 rows starting at mPage. mLoadMore tells the response handler
 * whether to append a page or replace the list, and mList is kept in adapter order so headers and
 * item clicks can index it. EventBus messages switch filter mode, remember the filter's positions
 * and names, or force a reload.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.DateBean;
import com.syvaria.mvp.Com_Ver.Datas.InterviewScheduleDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDepartmentMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeJobMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeWebRefresh;
import com.syvaria.mvp.Com_Ver.adapter.DateAdapter;
import com.syvaria.mvp.Com_Ver.adapter.InterviewScheduleAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.InterViewSchedulePresenter;
import com.syvaria.mvp.Com_Ver.uiview.NormalDecoration;
import com.syvaria.mvp.Com_Ver.uiview.WeekCalendarView;
import com.syvaria.mvp.Com_Ver.view.Resume.InterViewScheduleV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterViewScheduleFragment extends BaseDetailsFragment<InterViewSchedulePresenter> implements InterViewScheduleV, View.OnClickListener {
    /**
     * Mirror of the adapter's rows, in the same order, so the header decoration and item clicks
     * can look up a row by adapter position.
     */
    private List<InterviewScheduleDatas.BodyBean.RowsBean> mList = new ArrayList<>();
    private WeekCalendarView weekCalendarView;
    private View vBack;
    private ImageView iv_red;
    private InterviewScheduleAdapter mAdapter;
    private EasyRecyclerView mEasyRecycView;
    private LinearLayoutManager mLinearLayou;
    private NormalDecoration decoration;
    /**
     * Becomes true once a calendar day is tapped and is never reset here, so later refreshes and
     * reloads target mSelectDay rather than today.
     */
    private boolean mSelect = false;
    private String mDeptId;
    private String mJobId;
    private String mJobName;
    /**
     * One-based page index; every new query resets it to 1, and load-more increments it before
     * requesting.
     */
    private int mPage = 1;
    /**
     * Paging info from the last successful response; load-more compares its total page count with
     * mPage.
     */
    private InterviewScheduleDatas.BodyBean.PageBean pageBean;
    private String mSelectDay;
    private TextView mTvWeekMonth;
    private String departMentName;
    private int mFileterPosition;
    private int myPosition;
    private int myPosition_job;
    private int mResumeScreenLoadMore = -1;
    private TextView mTvTitle;
    private TextView mTvDepartment;
    private String today;
    private String data;
    private InterviewScheduleDatas mInterviewScheduleDatas;

    public static InterViewScheduleFragment newInstance() {
        Bundle args = new Bundle();
        InterViewScheduleFragment fragment = new InterViewScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public InterViewSchedulePresenter newPresenter() {
        return new InterViewSchedulePresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.interviewschedule_fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initDatas(View rootView) {
        // Query start date built as year-month-day from ComUtil; refreshes, filters and reloads
        // all reuse it.
        today = ComUtil.getYear() + "-" + ComUtil.getMonth() + "-" + ComUtil.getDay();
        showDialog("加载中...");
        // The request goes out before the views below are looked up, yet getInterViewScheduleDatas
        // uses weekCalendarView and mAdapter, so the handler must not run until initDatas has
        // assigned them.
        mPresenter.getInterViewScheduleData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, today, mPage, 20);
        weekCalendarView = ((WeekCalendarView) rootView.findViewById(R.id.weekCalendarView));
        mTvWeekMonth = (TextView) rootView.findViewById(R.id.tv_weekmonth);
        mTvWeekMonth.setText(ComUtil.getMonth() + "月");
        mTvTitle = (TextView) findViewById(R.id.com_resume_head).findViewById(R.id.tv_resume_title);
        vBack = findViewById(R.id.com_resume_head).findViewById(R.id.view_back);
        vBack.setOnClickListener(this);
        mTvTitle.setText("面试日程");
        iv_red = (ImageView) rootView.findViewById(R.id.iv_redpoint_resume);
        mTvDepartment = (TextView) rootView.findViewById(R.id.tv_department_resume);
        findViewById(R.id.tv_department_resume).setOnClickListener(this);
        findViewById(R.id.tv_interview_stat).setOnClickListener(this);
        mTvWeekMonth.setOnClickListener(this);
        rootView.findViewById(R.id.head_viewline).setVisibility(View.GONE);
        mEasyRecycView = (EasyRecyclerView) rootView.findViewById(R.id.easyRecyclerView_interviewschedule);
        mAdapter = new InterviewScheduleAdapter(context);
        mEasyRecycView.setAdapter(mAdapter);
        mLinearLayou = new LinearLayoutManager(context);
        mEasyRecycView.setLayoutManager(mLinearLayou);
        initRecyclerView();
    }

    private void initRecyclerView() {

        mEasyRecycView.setRefreshingColorResources(R.color.colorPrimary);
        mEasyRecycView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showDialog("加载中...");
                // In day mode with a filter active, a refresh loads the filtered list from today
                // once and clears isScreen, so the next refresh loads the selected day instead.
                if (mSelect) {
                    mPage = 1;
                    if (isScreen) {
                        isScreen = false;
                        mPresenter.getInterViewScheduleData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, today,mDeptId,mJobId, mPage,  20);
                    } else {
                        mPresenter.getInterViewScheduleDataForDay(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mSelectDay, mSelectDay,  mPage, 20);
                    }
                } else {
                    mPage = 1;
                    if (isScreen) {
                        mPresenter.getInterViewScheduleData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, today, mDeptId, mJobId, mPage, 20);
                    } else {
                        mPresenter.getInterViewScheduleData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, today,  mPage, 20);
                    }
                }
            }
        });

        mAdapter.setMore(R.layout.footview_normore_interviewschedule, new RecyclerArrayAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Example: with 3 total pages and mPage 2, mPage goes to 3 and page 3 is
                // requested; on the next call 3 > 3 fails, so loading stops and the no-more footer
                // is shown.
                if (pageBean.getTotalPage() > mPage) {
                    // Set before the request so the handler appends the next page instead of
                    // replacing the list.
                    mLoadMore = true;
                    // Unlike refresh, the filter is checked before day mode, so with both set a
                    // filtered page from today is loaded.
                    if (isScreen) {
                        mPage++;
                        mPresenter.getInterViewScheduleData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, today, mDeptId, mJobId, mPage, 20);
                    } else if (mSelect) {
                        mPage++;
                        mPresenter.getInterViewScheduleDataForDay(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mSelectDay, mSelectDay,  mPage, 20);
                    } else {
                        mPage++;
                        mPresenter.getInterViewScheduleData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, today,  mPage, 20);
                    }
                } else {
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore);
                }
            }
        });

        decoration = new NormalDecoration() {
            @Override
            public String getHeaderName(int pos) {
                // Positions past the end of mList, such as the footer row at position 20 when 20
                // rows are loaded, get an empty header name.
                if (pos >= mList.size()) {
                    return "";
                }
                return mList.get(pos).getTitle();
            }
        };
        mEasyRecycView.addItemDecoration(decoration);

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Reads the row from mList rather than the adapter, which relies on both lists
                // holding the same rows in the same order.
                String referenceId = mList.get(position).getReferenceId();
                String perResumeId = mList.get(position).getPerResumeId();
                String dirFlag = mList.get(position).getDirFlag();
                int dbType = mList.get(position).getDbType();
                int source = mList.get(position).getSource();
                int arrangePositionId = mList.get(position).getArrangePositionId();
                String perName = mList.get(position).getPerName();
                //跳转至简历详情页
                BaseResumeListData data = ComUtil.modelAtoB(mList.get(position), BaseResumeListData.class);
                startResumeDetails(dbType, source, arrangePositionId, dirFlag, referenceId, perResumeId, perName, data);
            }
        });
        weekCalendarView.setLeftScrollListener(new WeekCalendarView.onLeftScrollView() {
            @Override
            public void onLeft(ArrayList<DateBean> data) {
               // Month label follows the first day of the week scrolled into view.
               mTvWeekMonth.setText(data.get(0).getMonth() + "月");
            }
        });
        weekCalendarView.setRightlistener(new WeekCalendarView.onRightScrollView() {
            @Override
            public void onRight(ArrayList<DateBean> data) {
                mTvWeekMonth.setText(data.get(0).getMonth() + "月");
            }
        });
    }

    /**
     * True only while a load-more request is pending; both branches of the response handler clear
     * it.
     */
    private boolean mLoadMore = false;

    @Override
    public void getInterViewScheduleDatas(final InterviewScheduleDatas mInterviewScheduleDatas) {
        // A head code of 0 marks success; any other code goes to the error branch below.
        if (mInterviewScheduleDatas.getHead().getCode() == 0) {
            closeDialog();
            pageBean = mInterviewScheduleDatas.getBody().getPage();
            this.mInterviewScheduleDatas = mInterviewScheduleDatas;
            data = mInterviewScheduleDatas.getBody().getStatistics();
            // The response's statistics string is handed to the calendar's date adapter and
            // redrawn, so the strip reflects each new response.
            weekCalendarView.mDateAdapter.setHasDate(data);
            weekCalendarView.mDateAdapter.notifyDataSetChanged();

            // The day-tap listener is registered again on every successful response, each time
            // replacing the previous one.
            weekCalendarView.mDateAdapter.setOnIsSelectListener(new DateAdapter.OnIsSelectCickListener() {
                @Override
                public void onClick(View v, int pos, DateBean entity) {
                    mTvWeekMonth.setText(entity.getMonth() + "月");
                    mSelect = true;
                    weekCalendarView.mDateAdapter.setHasDate(data);
                    // Picking a day sets day mode and builds the day string the same way as today.
                    // With a filter active it reloads the filtered list from today, otherwise that
                    // single day from page 1.
                    mSelectDay = entity.getYear() + "-" + entity.getMonth() + "-" + entity.getDay();
                    if (isScreen){
                        mPage = 1;
                        mPresenter.getInterViewScheduleData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, today,mDeptId,mJobId, mPage,  20);
                    }else {
                        mPage = 1;
                        mPresenter.getInterViewScheduleDataForDay(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mSelectDay, mSelectDay,  mPage, 20);
                    }

                }
            });
            if (mLoadMore) {
                mLoadMore = false;
                // The page is appended to both the adapter and mList in the same order, keeping
                // their indices aligned.
                mAdapter.addAll(mInterviewScheduleDatas.getBody().getRows());
                mAdapter.notifyDataSetChanged();
                mList.addAll(mInterviewScheduleDatas.getBody().getRows());
            } else {

                // A non-null row list replaces mList and the adapter contents entirely; a null
                // list shows the empty view.
                if (mInterviewScheduleDatas.getBody().getRows() != null && !"".equals(mInterviewScheduleDatas.getBody().getRows())) {
                    mList.clear();
                    mList.addAll(mInterviewScheduleDatas.getBody().getRows());
                    mAdapter.clear();
                    mAdapter.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mEasyRecycView.showEmpty();
                }
            }

        } else {
            // A non-zero head code shows the server message, closes the dialog and ends a load-more,
            // and leaves the list, page number and selected day unchanged.
            ToastUtil.customToastGravity(context, mInterviewScheduleDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            closeDialog();
            mLoadMore = false;
        }

    }

    @Override
    public void onClick(View v) {
        // Back closes the host activity; the other two views open the filter screen or the
        // interview statistics screen.
        switch (v.getId()) {
            case R.id.view_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_department_resume:
                // Reopens the filter screen with the department and job positions and names stored
                // by the event handlers below.
                startResumeScreen(myPosition, departMentName, myPosition_job, mJobName, -3);
                break;
            case R.id.tv_interview_stat:
                startInvitationInterview();
                break;

        }
    }

    /**
     * True while a department/job filter is applied. Set by ResumeScreenMsg and cleared by the
     * no-select message or by a refresh in day mode.
     */
    boolean isScreen = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsg event) {
        // onEventMsg1 subscribes to the same event type, so each ResumeScreenMsg reaches both
        // handlers and each acts only on its own tag.
        String tag = event.tag;
        switch (tag) {
            case "ResumeScreenMsg":
                isScreen = true;
                // The department id is turned into a string for the filtered request.
                mDeptId = "" + event.departmentid;
                mJobId = event.jobId;
                mJobName = event.jobName;
                departMentName = event.departmentName;
                mPage = 1;
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
                // A new filter always loads page 1 counted from today, even when a day is
                // selected.
                mPresenter.getInterViewScheduleData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, today, mDeptId, mJobId, mPage, 20);
                mResumeScreenLoadMore = 0;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg1(ResumeScreenMsg event) {
        String tag = event.tag;
        switch (tag) {
            case "ResumeScreenMsg_noselect":
                // Clearing the filter restores the plain filter icon and reloads the unfiltered
                // list from today.
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                isScreen = false;
                mPage = 1;
                mPresenter.getInterViewScheduleData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, today, mPage, 20);
                departMentName = event.departmentName;
                mJobName = event.jobName;
                // Stored positions reset to -1 only when both names are the placeholder labels for
                // choosing a department and a job, so the filter screen reopens with nothing
                // selected.
                if ("选择部门".equals(departMentName) && "选择职位".equals(mJobName)) {
                    myPosition_job = -1;
                    myPosition = -1;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeDepartmentMsg event) {
        String name = event.name;
        switch (name) {
            case "ResumeDepartment":
                // Kept so the next trip to the filter screen reopens on the same department.
                myPosition = event.myPosition;
                departMentName = event.departmentName;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeJobMsg event) {
        String name = event.name;
        switch (name) {
            case "resumeJobMsg":
                // Kept so the next trip to the filter screen reopens on the same job.
                myPosition_job = event.myPosition;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeWebRefresh event) {
        String name = event.name;
        switch (name) {
            case "addInterviewAssess":
                // After an interview assessment is added, page 1 of the selected day, or of today,
                // is reloaded without the department/job filter.
                showDialog("加载中...");
                if (mSelect) {
                    mPage = 1;
                    mPresenter.getInterViewScheduleDataForDay(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mSelectDay, mSelectDay,  mPage, 20);
                } else {
                    mPage  = 1;
                    mPresenter.getInterViewScheduleData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, today,  mPage, 20);
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG event) {
        String tag = event.tag;
        switch (tag) {
            case "ResumeFileterFragment":
                // Stores the filter position and marks the filter icon active, but sends no
                // request.
                mFileterPosition = event.mPosition;
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
                break;
        }
    }

}
