/*
 * Shows the account's job postings in a paged, pull-to-refresh list, filtered by a status chosen
 * from a dropdown under the title and optionally by a department. The fields mJobType, page,
 * isLoadMore and the department filter (mDepartMentId, isFrom, departName) are shared by every
 * request path. Each user action or event resets some of them, shows a loading dialog and calls
 * one of the presenter's getJobList overloads. The presenter answers through
 * getJobList(JobFragmentDatas) or stopJob, which replace or append rows and adjust the header
 * views. EventBus messages carry department picks, a reload after a delete, and logout;
 * registration happens in initDatas and ends in onDestroy.
 */
package com.syvaria.mvp.Com_Ver.fragment.Job;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.zhouwei.library.CustomPopWindow;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.DepartMentMsage;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.Com_Ver.adapter.JobAdapter;
import com.syvaria.mvp.Com_Ver.adapter.JobPopListAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Job.JobPresenter;
import com.syvaria.mvp.Com_Ver.view.Job.JobFragmentV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the title, the department filter and the refresh header, and
 * as the JobFragmentV callback target for the presenter built in newPresenter.
 */
public class JobFragment extends BaseDetailsFragment<JobPresenter> implements JobFragmentV, View.OnClickListener {

    private EasyRecyclerView easyRecyclerView;
    private JobAdapter adapter;

    private LoginDatas.BodyBean mLoginDatas;
    private AlertDialog alertDialog;
    /**
     * Last successful list response, stored only by getJobList on code 0. It supplies the header
     * counts in setData and totalPage for load-more, and it must be non-null before the
     * system-delete action will send a request.
     */
    private JobFragmentDatas dataBean;
    private View errorView;

    private View viewline;

    private TextView mTvRefreshTag, mTvRefreshCount, mTvJobRefreshCount, mTvJobFastCount;
    private ConstraintLayout mViewRefresh;
    /**
     * Tip banner. Only the pending-review status (mJobType 2) makes it visible, and only when the
     * response flag is 1 to 3 and rows exist.
     */
    public static ConstraintLayout mViewJobTips;
    private TextView mTvTips;
    private TextView mTitle, mTvDepartMent;
    private View layout, view11;
    private View line;
    private CustomPopWindow mListPopWindow;
    private PopupWindow popupWindow;
    /**
     * Status labels for the dropdown, rebuilt by initListData on each start. showPop switches on
     * the label text itself, and their order gives mJobType 1 to 5.
     */
    private List<String> list;
    private JobPopListAdapter jopPoPadapter;
    private LinearLayoutManager mLinearLayou;

    /**
     * Mirror of the adapter's rows. Every row listener indexes it with the adapter position, so
     * rows must be added to both in the same order, as getJobList does.
     */
    private List<JobFragmentDatas.BodyBean.PosInfoBean> dataList;
    /**
     * Holds at most one element: the per-status counts from the latest non-append response, which
     * are handed to JobPopListAdapter.
     */
    private List<JobFragmentDatas.BodyBean.PosStatusStaticInfoBean> countlist;

    /**
     * Department chosen through the department event. It is 0 before any event and -1 after a
     * logout reset, and the request paths treat those values as "no department" in different
     * combinations.
     */
    private int mDepartMentId;
    /**
     * Becomes "department" once a department event has arrived and is cleared to null by the
     * logout reset. The filtered overload is only ever called while it equals "department".
     */
    private String isFrom;
    /**
     * Name sent with the department event. A value of "所有部门" or null makes the load-more, dropdown
     * and department paths send the unfiltered request and restore the plain filter icon.
     */
    private String departName;
    private boolean isPaused;

    @Override
    public JobPresenter newPresenter() {
        return new JobPresenter(this);
    }

    /**
     * Current status, 1 to 5, matching the five dropdown labels in order. It is sent with every
     * request, and getJobList uses it to pick the adapter type and the header layout.
     */
    private int mJobType = 1;
    /**
     * One-based page number. Page size is fixed at 20 in every call, and only onLoadMore raises
     * this past 1.
     */
    private int page = 1;
    /**
     * Tells getJobList whether to append the response (true) or replace the list (false). Only
     * onLoadMore sets it true; the response and every reset path clear it.
     */
    private boolean isLoadMore = false;
    /**
     * Set from the department event's position and passed back to startDepartMent when the filter
     * is tapped. The logout reset sets it to -1.
     */
    private int myPosition = -1;
    /**
     * The list view's own layout params, reused. topMargin is 24 while the refresh header or a
     * logout state calls for it and 0 otherwise; each change needs setLayoutParams to take effect.
     */
    private ConstraintLayout.LayoutParams mLayoutParams;

    @Override
    public void initDatas(View root) {
        // Needed for onEventMsg and onQuiteEventMsg to receive messages; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Title divider view, used by showPop as the anchor the dropdown opens under.
        line = findViewById(R.id.layout_com_head).findViewById(R.id.view_title);
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_back_com).setVisibility(View.GONE);
        easyRecyclerView = (EasyRecyclerView) root.findViewById(R.id.easyrecyc_home);
        mViewRefresh = (ConstraintLayout) root.findViewById(R.id.job_constraintlayout);
        layout = root.findViewById(R.id.view_jobfragment_top);
        view11 = root.findViewById(R.id.view11);
        errorView = root.findViewById(R.id.error_layout);
        mTitle = (TextView) findViewById(R.id.layout_com_head).findViewById(R.id.tv_title);
        mTitle.setText("招聘中职位");
        mTitle.setOnClickListener(this);
        mTvRefreshTag = (TextView) root.findViewById(R.id.tv_textview3);
        viewline = root.findViewById(R.id.view_line_refresh);
        mTvRefreshCount = (TextView) root.findViewById(R.id.tv_refresh_count);
        mTvJobRefreshCount = (TextView) root.findViewById(R.id.tv_jobrefresh_count);
        mTvJobFastCount = (TextView) root.findViewById(R.id.tv_jobfast_count);
        mViewJobTips = (ConstraintLayout) root.findViewById(R.id.job_constraintlayout_tips);
        mTvTips = (TextView) root.findViewById(R.id.tv_job_tips);
        mTvDepartMent = (TextView) findViewById(R.id.layout_com_head).findViewById(R.id.tv_department_com);

        // Starts the list at margin 24, the same value getJobList uses when status 1 has rows and
        // the refresh header is shown.
        mLayoutParams = (ConstraintLayout.LayoutParams) easyRecyclerView.getLayoutParams();
        mLayoutParams.topMargin = 24;
        easyRecyclerView.setLayoutParams(mLayoutParams);

        mTvDepartMent.setOnClickListener(this);
        mViewRefresh.setOnClickListener(this);
        // Must run before the listener setup below, because it creates the adapter those calls are
        // made on.
        initRecyclerView();

        // Row status tap: shows the row's reason from dataList in a one-button dialog that only
        // closes itself.
        adapter.setOnStatClickListener(new JobAdapter.OnStatClickListener() {
            @Override
            public void onClick(View v, int position) {
                ComUtil.showDialog(context, "未送审原因", dataList.get(position).getReason(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ComUtil.closDialog();
                    }
                });
            }
        });

        // In the recycle-bin status (5), this opens a two-button dialog whose confirm action
        // deletes the row's posting. In status 3 it only shows the reason, and other statuses
        // ignore the tap.
        adapter.setOnSysDelClickListenner(new JobAdapter.OnSysDelClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (mJobType == 5) {
                    ComUtil.showConfigDialog(context, "系统删除原因", dataList.get(position).getReason(), "暂不处理", "立即删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dataBean is set only after a successful list response. The delete
                            // result comes back through stopJob.
                            if (dataBean != null) {
                                showDialog("正在处理");
                                // The delete call takes an array of ids. Here it always holds the
                                // single posId taken from dataList at this position.
                                Integer [] integers = {dataList.get(position).getPosId()};
                                mPresenter.doStopJob(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, integers);
                            }
                        }
                    });
                } else if (mJobType == 3){
                    ComUtil.showDialog(context, "审核不通过原因", dataList.get(position).getReason(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                        }
                    });
                }

            }
        });
    }

    @Override
    public void showNetworkError(int code, String msg, String superMsg) {
        super.showNetworkError(code, msg, superMsg);
        // Code -2 shows the error layout. Tapping it reloads page 1 of the current status with the
        // unfiltered overload, even when a department is chosen, and then hides the layout.
        if (code == -2) {
            closeDialog();
            ToastUtil.customToastGravity(context,msg,Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
            errorView.setVisibility(View.VISIBLE);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog("加载中...");
                    isLoadMore = false;
                    page = 1;
                    mPresenter.getJobList(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid, mJobType,1, 20);
                    errorView.setVisibility(View.GONE);
                }
            });
        } else {
            // Any other code only closes the loading dialog and shows the message; the list is
            // left as it was.
            closeDialog();
            ToastUtil.customToastGravity(context,msg,Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }
    }

    /**
     * Fills the header counters from the last response: total rows from pageInfo, then two body
     * counts for the other two labels.
     */
    private void setData() {
        if (dataBean != null || !dataBean.equals("")) {
            mTvRefreshCount.setText(String.valueOf(dataBean.getBody().getPageInfo().getTotalRow()));
            mTvJobFastCount.setText(String.valueOf(dataBean.getBody().getEmPosNum()));
            mTvJobRefreshCount.setText(String.valueOf(dataBean.getBody().getTodayRefreshTotalPosCount()));
        }
    }

    /**
     * Runs on each lazy start. It reloads only when no pause has been recorded since the last
     * resume, because isPaused is set true in onPauseLazy and false in onResumeLazy.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (!isPaused) {
            // Reads the stored login body from shared preferences under the "com_login_user" key
            // before loading.
            mLoginDatas = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");
            // With both application ids empty, the start ends here and no request is sent.
            if (MyApplication.getInstance().jobcnid == "" && MyApplication.getInstance().jcnid == "") {
                return;
            } else {
                // Fresh lists drop the rows of any earlier load, so the response to this start
                // replaces everything.
                dataList = new ArrayList<>();
                countlist = new ArrayList<>();
                isLoadMore = false;
                showDialog("正在初始化...");
                // Must run before the first response arrives, because getJobList passes list to
                // the new dropdown adapter.
                initListData();
                // After a logout event, status, title, filter icon and department state go back to
                // their defaults before the request below is sent.
                if (isExit) {
                    mJobType = 1;
                    mViewRefresh.setVisibility(View.VISIBLE);
                    mTitle.setText("招聘中职位");
                    isExit = false;
                    mTvDepartMent.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                    mDepartMentId = -1;
                    myPosition = -1;
                    isFrom = null;
                }
                // Uses the filtered overload with the current page field when a department has
                // been chosen and its id is not 0. The unfiltered branch asks for page 1 directly.
                if ("department".equals(isFrom) && mDepartMentId != 0) {
                    mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                } else {
                    mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, 1, 20);
                }
            }
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // onFragmentStartLazy reloads only while this flag is false.
        isPaused = true;
        Logger.e("Job_onPauseLazy");
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        isPaused = false;
        Logger.e("Job_onResumeLazy");
    }

    private void initRecyclerView() {
        // The adapter is created here, so initDatas can only attach its row listeners after this
        // method returns.
        adapter = new JobAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        mLinearLayou = new LinearLayoutManager(context);
        easyRecyclerView.setLayoutManager(mLinearLayou);
        // Pull-to-refresh spinner colour. getJobList stops the spinner on a successful response.
        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // dataList keeps its rows until the response replaces them, so row clicks in
                // between still match the shown list.
                if (dataList == null) {
                    dataList = new ArrayList<>();
                    countlist = new ArrayList<>();
                }
                isLoadMore = false;
                page = 1;
                // Sends the department request only when the id is neither 0 nor -1 and the last
                // department event set isFrom. Both branches start again from page 1.
                if (mDepartMentId != 0 && "department".equals(isFrom) && mDepartMentId != -1) {
                    mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                } else {
                    mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, 1, 20);
                }

            }
        });
        // Row body tap: opens the details screen with the row's id, name, salary text and
        // location, read from dataList at the adapter position.
        adapter.setmOtherLinstener(new JobAdapter.OnOtherItemClickListener() {
            @Override
            public void onClick(int position) {
                startJobDetails(dataList.get(position).getPosId(), dataList.get(position).getPosName(),
                        dataList.get(position).getSalaryDesc(), dataList.get(position).getJobLocation());
            }
        });

        // Count tap: opens the applicant list for the row's posting and department, with a fixed
        // first argument of 1.
        adapter.setmCountListener(new JobAdapter.OnCountItemListenner() {
            @Override
            public void onClick(int position) {
                String posid = dataList.get(position).getPosId() + "";
                String posName = dataList.get(position).getPosName();
                int deptNo = dataList.get(position).getDeptId();
                String deptName = dataList.get(position).getDeptName();
                startApplicationResumeForJob(1, posid, posName, deptNo, deptName);
            }
        });
        // Load-more footer. Each trigger asks for the next page, or shows the no-more footer once
        // the last page is reached.
        adapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Compares against totalPage from the last response. With totalPage 3: page 1
                // becomes 2, then 3, and at page 3 the else branch stops loading.
                if (dataBean.getBody().getPageInfo().getTotalPage() > page) {
                    page += 1;
                    isLoadMore = true;
                    showDialog("正在加载...");
                    // This three-way department test also appears in showPop and onEventMsg. A
                    // named department sends the filtered overload with "true" and the id. A name
                    // of "所有部门" or null, with a department origin, resets the icon and sends the
                    // unfiltered request. Anything else sends the unfiltered request.
                    if (mDepartMentId != -1 && "department".equals(isFrom) && departName != null && !departName.equals("所有部门")) {
                        showDialog("正在加载...");
                        mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                    } else if (("所有部门".equals(departName) || departName == null) && "department".equals(isFrom)) {
                        showDialog("正在加载...");
                        mTvDepartMent.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                        mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                    } else {
                        showDialog("正在加载...");
                        mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                    }

                } else {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.footview_normore);
                }
            }
        });
    }

    /**
     * The order of these labels matches the mJobType values 1 to 5 that showPop assigns to them.
     */
    private void initListData() {
        list = new ArrayList<>();
        list.add("招聘中");
        list.add("待审核");
        list.add("审核不通过");
        list.add("已停止");
        list.add("回收站");
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. The refresh header, the department filter and the title are the
        // three views registered in initDatas.
        switch (v.getId()) {
            case R.id.job_constraintlayout:
                startRefreshJob();
                break;
            case R.id.tv_department_com:
                startDepartMent(myPosition);
                break;
            case R.id.tv_title:
                showPop();
                break;
        }
    }

    /**
     * Shows the overlay view while the dropdown is open; the dropdown's dismiss listener hides it
     * again.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Transparent oval used as the popup's background drawable, so no visible background is drawn
     * behind the dropdown rows.
     */
    private Drawable getDrawable() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        return drawable;
    }

    /**
     * No dropdown can open until the first successful non-append response has created
     * jopPoPadapter. A new PopupWindow is built on every open.
     */
    private void showPop() {
        if (jopPoPadapter == null) {
            return;
        }
        View conentView = LayoutInflater.from(getActivity()).inflate(R.layout.spiner_window_layout, null);
        RecyclerView recyclerView = (RecyclerView) conentView.findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(jopPoPadapter);

        // Full width, with height wrapping the status rows.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(conentView);
        popupWindow.setBackgroundDrawable(getDrawable());

        setBackgroundAlpha(0.6f);
        // Focusable and outside-touchable, so a tap outside dismisses it. It opens under the title
        // divider.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(line);
        popupWindow.update();
        // Switches the title's right-hand arrow to the open-state icon; the dismiss listener puts
        // the closed-state icon back.
        setTextDrawable(R.drawable.com_icon_close, mTitle);

        // Each status pick clears isLoadMore so the response replaces the list, sets page 1 and
        // the new mJobType, then requests using the shared three-way department test.
        jopPoPadapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                isLoadMore = false;
                // Switches on the label text. A label other than these five reaches default, which
                // only shows view11.
                switch (list.get(position)) {
                    case "招聘中":
                        mJobType = 1;
                        page = 1;
                        adapter.setType(1);
                        popupWindow.dismiss();
                        mTitle.setText("招聘中职位");
                        // Margin 0 here. For status 1, getJobList sets it back to 24 once the
                        // response has rows.
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                        mViewJobTips.setVisibility(View.GONE);
                        if (mDepartMentId != -1 && "department".equals(isFrom) && departName != null && !departName.equals("所有部门")) {
                            showDialog("正在加载...");
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                        } else if (("所有部门".equals(departName) || departName == null) && "department".equals(isFrom)) {
                            showDialog("正在加载...");
                            mTvDepartMent.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                        } else {
                            showDialog("正在加载...");
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                        }
                        break;
                    case "待审核":
                        // Leaves the tip banner as it is; getJobList decides its visibility from
                        // the response flag.
                        popupWindow.dismiss();
                        mTitle.setText("待审核职位");
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                        mJobType = 2;
                        adapter.setType(2);
                        page = 1;
                        if (mDepartMentId != -1 && "department".equals(isFrom) && departName != null && !departName.equals("所有部门")) {
                            showDialog("正在加载...");
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                        } else if (("所有部门".equals(departName) || departName == null) && "department".equals(isFrom)) {
                            showDialog("正在加载...");
                            mTvDepartMent.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                        } else {
                            showDialog("正在加载...");
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                        }
                        break;
                    case "审核不通过":
                        popupWindow.dismiss();
                        mTitle.setText("审核不通过职位");
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                        mViewJobTips.setVisibility(View.GONE);
                        mJobType = 3;
                        adapter.setType(3);
                        page = 1;
                        if (mDepartMentId != -1 && "department".equals(isFrom) && departName != null && !departName.equals("所有部门")) {
                            showDialog("正在加载...");
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                        } else if (("所有部门".equals(departName) || departName == null) && "department".equals(isFrom)) {
                            showDialog("正在加载...");
                            mTvDepartMent.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                        } else {
                            showDialog("正在加载...");
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                        }
                        break;
                    case "已停止":
                        popupWindow.dismiss();
                        mTitle.setText("已停止职位");
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                        mViewJobTips.setVisibility(View.GONE);
                        // No adapter.setType call is made here; getJobList sets type 4 when the
                        // response arrives.
                        mJobType = 4;
                        page = 1;
                        if (mDepartMentId != -1 && "department".equals(isFrom) && departName != null && !departName.equals("所有部门")) {
                            showDialog("正在加载...");
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                        } else if (("所有部门".equals(departName) || departName == null) && "department".equals(isFrom)) {
                            showDialog("正在加载...");
                            mTvDepartMent.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                        } else {
                            showDialog("正在加载...");
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                        }
                        break;
                    case "回收站":
                        popupWindow.dismiss();
                        mTitle.setText("回收站职位");
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                        mViewJobTips.setVisibility(View.GONE);
                        mJobType = 5;
                        adapter.setType(5);
                        page = 1;
                        if (mDepartMentId != -1 && "department".equals(isFrom) && departName != null && !departName.equals("所有部门")) {
                            showDialog("正在加载...");
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                        } else if (("所有部门".equals(departName) || departName == null) && "department".equals(isFrom)) {
                            showDialog("正在加载...");
                            mTvDepartMent.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                        } else {
                            showDialog("正在加载...");
                            mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                        }
                        break;
                    default:
                        view11.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTextDrawable(R.drawable.com_icon_open, mTitle);
                layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Bounds must be set by hand because setCompoundDrawables draws using the drawable's own
     * bounds. The icon goes in the right-hand slot.
     */
    private void setTextDrawable(int id, TextView textview) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textview.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void getJobList(JobFragmentDatas body) {
        // Code 0 is success. -2 is handled as a session failure, and any other code only closes
        // the dialog.
        if (body.getHead().getCode() == 0) {
            closeDialog();
            this.dataBean = body;
            easyRecyclerView.setRefreshing(false);
            // Append path: the same rows go to the adapter and to dataList in the same order, so
            // positions stay aligned. Counts, header numbers and the dropdown adapter are not
            // refreshed on append.
            if (isLoadMore) {
                isLoadMore = false;
                adapter.addAll(body.getBody().getPosInfo());
                adapter.notifyDataSetChanged();
                dataList.addAll(body.getBody().getPosInfo());

            } else {
                // Checked before dataList is replaced. Right after onFragmentStartLazy creates
                // empty lists, the first response takes this branch.
                if (dataList == null || "".equals(dataList) || dataList.size() == 0) {
                    easyRecyclerView.showEmpty();
                    mViewRefresh.setVisibility(View.GONE);

                }
                // countlist ends up with exactly one element, this response's per-status counts.
                countlist.clear();
                countlist.add(body.getBody().getPosStatusStaticInfo());
                dataList.clear();
                dataList.addAll(body.getBody().getPosInfo());
                adapter.clear();
                adapter.addAll(dataList);
                adapter.notifyDataSetChanged();
                setData();
                setTextDrawable(R.drawable.com_icon_open, mTitle);
                // Rebuilt on every replacing response, which refreshes the dropdown counts and
                // makes showPop usable.
                jopPoPadapter = new JobPopListAdapter(context, list, countlist);
                jopPoPadapter.clear();
                jopPoPadapter.addAll(list);
                jopPoPadapter.notifyDataSetChanged();
            }
            // Applies the header layout for the current status after rows are in place, and sets
            // the adapter's type for that status.
            switch (mJobType) {
                case 1:
                    // Status 1 example: 0 rows hides the refresh header and sets margin 0; 12 rows
                    // show it and set margin 24.
                    if (dataList.size() == 0) {
                        mViewRefresh.setVisibility(View.GONE);
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    } else {
                        mViewRefresh.setVisibility(View.VISIBLE);
                        mLayoutParams.topMargin = 24;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    }
                    mViewJobTips.setVisibility(View.GONE);
                    adapter.setType(1);
                    break;
                case 2:
                    mViewRefresh.setVisibility(View.GONE);
                    // Flag 0 hides the banner and 1 to 3 each show a fixed message. Any other
                    // value leaves its visibility unchanged.
                    switch (body.getBody().getAllUnSubmitFlag()) {
                        case 0:
                            mViewJobTips.setVisibility(View.GONE);
                            break;
                        case 1:
                            mViewJobTips.setVisibility(View.VISIBLE);
                            mTvTips.setText("当前无可用职位发布服务，所发布的职位暂不送审。");
                            break;
                        case 2:
                            mViewJobTips.setVisibility(View.VISIBLE);
                            mTvTips.setText("企业证照尚未通过审核，所发布的职位暂不送审。");
                            break;
                        case 3:
                            mViewJobTips.setVisibility(View.VISIBLE);
                            mTvTips.setText("企业基本资料尚未通过审核，所发布的职位暂不送审。");
                            break;
                    }
                    // The banner is hidden whenever the status has no rows.
                    if (dataList.size() == 0 || dataList == null) {
                        mViewJobTips.setVisibility(View.GONE);
                    }
                    // Statuses 2 to 5 use margin 24 while isExit is still set from a logout, and 0
                    // otherwise.
                    if (isExit) {
                        mLayoutParams.topMargin = 24;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    } else {
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    }
                    adapter.setType(2);
                    break;
                case 3:
                    mViewRefresh.setVisibility(View.GONE);
                    mViewJobTips.setVisibility(View.GONE);
                    if (isExit) {
                        mLayoutParams.topMargin = 24;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    } else {
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    }
                    adapter.setType(3);
                    break;
                case 4:
                    mViewRefresh.setVisibility(View.GONE);
                    mViewJobTips.setVisibility(View.GONE);
                    if (isExit) {
                        mLayoutParams.topMargin = 24;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    } else {
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    }
                    adapter.setType(4);
                    break;
                case 5:
                    mViewRefresh.setVisibility(View.GONE);
                    mViewJobTips.setVisibility(View.GONE);
                    if (isExit) {
                        mLayoutParams.topMargin = 24;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    } else {
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    }
                    adapter.setType(5);
                    break;
            }

        } else if (body.getHead().getCode() == -2) {
            closeDialog();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            easyRecyclerView.showEmpty();
            startLogin();
        } else {
            closeDialog();
        }
    }

    @Override
    public void stopJob(StopJobDatas datas) {
        if(datas.getHead().getCode() == 0){
            closeDialog();
            ComUtil.closDialog();
            ToastUtil.customToastGravity(context,datas.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
            // This fragment receives its own event in onEventMsg, which reloads the list from page
            // 1.
            EventBus.getDefault().post(new DepartMentMsage("webRefresh"));
        }else if(datas.getHead().getCode() == -1){
            ComUtil.closDialog();
            closeDialog();
            ToastUtil.customToastGravity(context,datas.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }else if(datas.getHead().getCode() == -2){
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        }else{
            closeDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDatas.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view updates below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(DepartMentMsage msage) {
        switch (msage.name) {
            // Stores the picked department and shows the active filter icon, then reloads page 1.
            // Example: a pick with id 7 and another name sends the filtered request for id 7; a
            // pick named "所有部门" reverts the icon and sends the unfiltered request.
            case "department":
                mDepartMentId = msage.departmentId;
                isFrom = msage.name;
                myPosition = msage.myPosition;
                departName = msage.departmentName;
                mTvDepartMent.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
                page = 1;
                isLoadMore = false;
                if (mDepartMentId != -1 && "department".equals(isFrom) && departName != null && !departName.equals("所有部门")) {
                    showDialog("正在加载...");
                    mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                } else if (("所有部门".equals(departName) || departName == null) && "department".equals(isFrom)) {
                    showDialog("正在加载...");
                    mTvDepartMent.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                    mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                } else {
                    showDialog("正在加载...");
                    mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                }
                break;
            case "webRefresh":
                Logger.e("webRefresh === " + msage.name);
                // page is reset here, so this request reloads the list from page 1.
                page = 1;
                isLoadMore = false;
                // Unlike the branch above, this test ignores departName and -1. Once isFrom is
                // "department", any non-zero id goes to the filtered overload.
                if (mDepartMentId != 0 && "department".equals(isFrom)) {
                    showDialog("正在加载...");
                    mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                } else {
                    showDialog("正在加载...");
                    mPresenter.getJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobType, page, 20);
                }
                break;
        }
    }

    /**
     * Set by the logout event. onFragmentStartLazy consumes and clears it, and until then
     * getJobList reads it to pick margin 24 for statuses 2 to 5.
     */
    boolean isExit = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuiteEventMsg(ErrorMsage msage){
        // Only the "logout" name is acted on. Other names, including the session error this class
        // posts, are ignored here.
        if("logout".equals(msage.name)){
            isExit = true;
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_job;
    }
}
