/*
 * Shows a paged list of job postings for one status (codes 1 to 5, picked from a title popup),
 * optionally narrowed to one department. Each request goes through JobPresenter. The answer comes
 * back in getJobList, which either appends a page or replaces the list, rebuilds the status
 * popup's adapter and lays out the header for the current status. The fields mJobType, page,
 * isLoadMore, mDepartMentId and isFrom are shared by every request site and decide which presenter
 * overload is called and how the answer is merged. EventBus delivers department choices, reload
 * requests and logout notices. A recycle-bin row can be deleted through doStopJob, whose success
 * posts a reload back to this same fragment.
 */
package com.syvaria.mvp.fragment;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.DepartMentMsage;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.adapter.JobAdapter;
import com.syvaria.mvp.adapter.JobPopListAdapter;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.JobPresenter;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.JobFragmentV;
import com.syvaria.until.MyCoreApplication;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements JobFragmentV so the presenter can hand results back through getJobList and stopJob;
 * also listens for its own header clicks.
 */
public class JobFragment extends BaseDetailsFragment<JobPresenter> implements JobFragmentV, View.OnClickListener {
    private EasyRecyclerView easyRecyclerView;
    private JobAdapter adapter;
    /**
     * Status code sent to the server and to the adapter; it matches the position-plus-one of the
     * labels in initListData (1 is the first label, 5 the last).
     */
    private int mJobType = 1;//默认为招聘中职位
    /**
     * Latest successful list answer. onLoadMore reads its page total, and the recycle-bin delete
     * dialog checks it for null before sending a delete.
     */
    private JobFragmentDatas dataBean;
    private LinearLayoutManager mLinearLayou;
    /**
     * One-based page number. Every request asks for 20 rows, so page 3 covers rows 41 to 60.
     */
    private int page = 1;
    /**
     * Holds the same beans as the adapter, in the same order. Row clicks index into it with the
     * adapter position, so every addAll on the adapter is matched here.
     */
    private List<JobFragmentDatas.BodyBean.PosInfoBean> dataList;
    /**
     * Tells getJobList to append the next answer instead of replacing the list. The append branch
     * clears it again after one use.
     */
    private boolean isLoadMore = false;
    private LoginDatas mLoginDatas;
    private CustomPopWindow mListPopWindow;//职位列表弹框
    private TextView mTvDepartMent, mTitle;
    private ImageView mRedPoint;
    private View line;
    private JobPopListAdapter jopPoPadapter;
    private String departName;
    /**
     * Set to "department" by the first department event; until then every request uses the
     * overload without a department.
     */
    private String isFrom;
    /**
     * Department id from the last department event; it keeps the int default 0 until one arrives,
     * and the request sites treat 0 as no department.
     */
    private int mDepartMentId;
    /**
     * Labels for the status popup. showPop matches the tapped label text, not its index, to pick
     * the status.
     */
    private List<String> list;
    private ConstraintLayout mViewRefresh, mViewJobTips;
    private View layout;
    private TextView mTvRefreshTag, mTvTips, mTvRefreshCount, mTvJobRefreshCount, mTvJobFastCount;
    /**
     * The list's own layout params, kept so topMargin can be switched between 24 (refresh bar
     * shown) and 0. Each change is pushed back with setLayoutParams.
     */
    private ConstraintLayout.LayoutParams mLayoutParams;
    private View view11;
    private PopupWindow popupWindow;//弹出窗口
    /**
     * After a replacing answer it holds exactly one entry: the per-status counts from that answer,
     * handed to the popup adapter.
     */
    private List<JobFragmentDatas.BodyBean.PosStatusStaticInfoBean> countlist;
    /**
     * Department position from the last department event, passed on when the department picker is
     * opened; -1 until an event sets it.
     */
    private int myPosition = -1;
    private View viewline;
    /**
     * Set in onPauseLazy and cleared in onResumeLazy. onFragmentStartLazy loads only while it is
     * false, meaning no pause has been recorded since the last resume.
     */
    private boolean isPaused;


    @Override
    public JobPresenter newPresenter() {
        // The presenter keeps this view so it can call getJobList and stopJob back.
        return new JobPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_job;
    }

    @Override
    public void initDatas(View view) {

        // Registered here and unregistered in onDestroy. EventBus throws if the same subscriber is
        // registered twice, so this must stay paired with that single unregister.
        EventBus.getDefault().register(this);
        // The header title bar; showPop anchors the status popup just below it.
        line = findViewById(R.id.layout_com_head).findViewById(R.id.view_title);
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_back_com).setVisibility(View.GONE);
        mRedPoint = findViewById(R.id.layout_com_head).findViewById(R.id.iv_redpoint_right);
        easyRecyclerView = (EasyRecyclerView) view.findViewById(R.id.easyrecyc_home);
        mViewRefresh = (ConstraintLayout) view.findViewById(R.id.job_constraintlayout);
        layout = view.findViewById(R.id.view_jobfragment_top);
        view11 = view.findViewById(R.id.view11);
        mTitle = (TextView) findViewById(R.id.layout_com_head).findViewById(R.id.tv_title);
        mTitle.setText("招聘中职位");
        mTitle.setOnClickListener(this);
        mTvRefreshTag = view.findViewById(R.id.tv_textview3);
        viewline = view.findViewById(R.id.view_line_refresh);
        mTvRefreshCount = view.findViewById(R.id.tv_refresh_count);
        mTvJobRefreshCount = view.findViewById(R.id.tv_jobrefresh_count);
        mTvJobFastCount = view.findViewById(R.id.tv_jobfast_count);
        mViewJobTips = (ConstraintLayout) view.findViewById(R.id.job_constraintlayout_tips);
        mTvTips = (TextView) view.findViewById(R.id.tv_job_tips);
        mTvDepartMent = (TextView) findViewById(R.id.layout_com_head).findViewById(R.id.tv_department_com);
        // Starts with a 24 px top margin because status 1 is the default and shows the refresh bar
        // above the list.
        mLayoutParams = (ConstraintLayout.LayoutParams) easyRecyclerView.getLayoutParams();
        mLayoutParams.topMargin = 24;
        easyRecyclerView.setLayoutParams(mLayoutParams);
        mTvDepartMent.setOnClickListener(this);
        mViewRefresh.setOnClickListener(this);
        // Must run before the listener setup below, because the adapter those listeners attach to
        // is created in initRecyclerView.
        initRecyclerView();

        /**
         * 未送审理由
         */
        adapter.setOnStatClickListener(new JobAdapter.OnStatClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The position indexes dataList, so the reason shown is that of the row tapped
                // only while dataList and the adapter hold the same rows.
                ComUtil.showDialog(context, "未送审原因", dataList.get(position).getReason());
            }
        });
        /**
         * 系统删除理由
         */
        adapter.setOnSysDelClickListenner(new JobAdapter.OnSysDelClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Only the recycle bin (5) and the rejected list (3) react to this button; for any
                // other status the tap does nothing.
                if (mJobType == 5) {
                    ComUtil.showSysDelDialog(context, "系统删除原因", dataList.get(position).getReason(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dataBean != null) {
                                showDialog("正在处理", "");
                                // Wraps the one row's id in a one-element array for the delete
                                // call. The outcome arrives in stopJob, which closes the "正在处理"
                                // dialog.
                                int posid = dataList.get(position).getPosId();
                                Integer[] arr = new Integer[1];
                                arr[0] = posid;
                                mPresenter.doStopJob(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, arr);
                            }
                        }
                    }, "暂不处理", "彻底删除");
                } else if (mJobType == 3) {
                    ComUtil.showSysDelDialog(context, "审核不通过原因", dataList.get(position).getReason(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // In the rejected list the dialog only explains the rejection, so its
                            // button just closes it.
                            ComUtil.closDialog();

                        }
                    });
                }
            }
        });
    }

    /**
     * Copies three counters from the latest answer into the refresh bar: today's refresh total,
     * postings close to expiry and postings that can still be refreshed. getJobList calls it only
     * on replacing answers, so load-more pages leave the counters unchanged.
     */
    private void setData() {
        if (dataBean != null || !dataBean.equals("")) {
            //刷新次数
            mTvRefreshCount.setText(String.valueOf(dataBean.getBody().getTodayRefreshTotalCount()));
            //快到期的职位
            mTvJobFastCount.setText(String.valueOf(dataBean.getBody().getEmPosNum()));
            //可刷新的职位数
            mTvJobRefreshCount.setText(String.valueOf(dataBean.getBody().getTodayRefreshTotalPosCount()));
        }
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Marks the fragment as running again so the next onFragmentStartLazy is allowed to load.
        isPaused = false;
        Logger.e("onResumeLazy");
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Logger.e("onFragmentStartLazy");
        if (!isPaused)//第一次onResume初始化
        {
            // Reloads the saved login object from SharedPreferences under the key
            // "com_login_user".
            mLoginDatas = LoginDatas.of(SharedPreferencesUtils.getObjectFromShare(context, "com_login_user"));
            // With either session id empty, no list request is made. The user is sent to login and
            // an ErrorMsage is posted for other subscribers; this class's own ErrorMsage handler
            // ignores that name.
            if ("".equals(MyCoreApplication.getInstance().jobcnid) || "".equals(MyCoreApplication.getInstance().jcnid)) {
                startLogin();
                EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
                ToastUtil.showShort(context, "请登录");
            } else {
                // Fresh lists on each start discard rows from an earlier session, and clearing
                // isLoadMore makes the first answer replace rather than append.
                dataList = new ArrayList<>();
                countlist = new ArrayList<>();
                isLoadMore = false;
                showDialog("正在初始化...", "");
                initListData();
                // A logout event since the last start puts the screen back to status 1 with its
                // title and refresh bar, then consumes the flag.
                if (isExit) {
                    mJobType = 1;
                    mViewRefresh.setVisibility(View.VISIBLE);
                    mTitle.setText("招聘中职位");
                    isExit = false;
                }
                // The department overload adds the "true" string and the department id; it is used
                // only once a department event set both isFrom and a non-zero id.
                if ("department".equals(isFrom) && mDepartMentId != 0) {
                    mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                } else {
                    // Requests page 1 with 20 rows for the current status across all departments.
                    mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mJobType, 1, 20);
                }
            }
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // From now until the next resume, onFragmentStartLazy skips loading.
        isPaused = true;
        Logger.e("onPauseLazy");
    }


    /**
     * Creates the list adapter and layout manager and attaches three handlers: pull-to-refresh,
     * row click and load-more. initDatas attaches the adapter's other click listeners after this
     * returns.
     */
    private void initRecyclerView() {
        adapter = new JobAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        mLinearLayou = new LinearLayoutManager(context);
        easyRecyclerView.setLayoutManager(mLinearLayou);

        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1. isLoadMore is cleared so that the
                // response replaces the list instead of being appended. dataList keeps its rows
                // until then, so row clicks in between still match the shown list.
                if (dataList == null) {
                    dataList = new ArrayList<>();
                    countlist = new ArrayList<>();
                }
                isLoadMore = false;
                page = 1;
                if (mDepartMentId != 0 && "department".equals(isFrom)) {//从部门跳转过来的
                    mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                } else {
                    mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mJobType, 1, 20);
                }
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the details screen with the id, name, salary text and location of the row
                // taken from dataList at the clicked position.
                startJobDetails(dataList.get(position).getPosId(), dataList.get(position).getPosName(),
                        dataList.get(position).getSalaryDesc(), dataList.get(position).getJobLocation());
            }
        });

        // The footview layout is shown at the end of the list, and onLoadMore fires when the user
        // scrolls to it.
        adapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with a total of 3 pages and page 1 loaded, page becomes 2 and the
                // answer is appended. Once page reaches 3, loading stops and the no-more footer
                // replaces the loading one.
                if (dataBean.getBody().getPageInfo().getTotalPage() > page) {
                    page = page + 1;
                    isLoadMore = true;
                    showDialog("正在加载...", "");
                    if (mDepartMentId != -1 && "department".equals(isFrom)) {//从部门跳转过来的
                        mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                    } else {
                        mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mJobType, page, 20);
                    }
                } else {
                    // Stops further load-more calls and shows footview_normore as the end marker.
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.footview_normore);
                }
            }
        });
    }

    /**
     * type=1招聘中的数据
     * Type=2待审核的数据
     * Type=3审核不通过的数据
     * Type=4已停止的数据
     * Type=5回收站
     */
    private void initListData() {
        // The order gives status codes 1 to 5. Renaming a label here also needs the same text in
        // showPop's switch, or a tap on it falls to the default case.
        list = new ArrayList<>();
        list.add("招聘中");
        list.add("待审核");
        list.add("审核不通过");
        list.add("已停止");
        list.add("回收站");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.job_constraintlayout://刷新

                // Tapping the refresh bar hands off to startRefreshJob; no list state is changed
                // here.
                startRefreshJob();

                break;
            case R.id.tv_department_com://改变部门

                // Passes the last department position, or -1 if no department event has arrived
                // yet.
                startDepartMent(myPosition);
                break;
            case R.id.tv_title://弹框变招聘职位
                showPop();
                break;

        }
    }

    /**
     * Shows the overlay view behind the popup; the popup's dismiss listener hides it again.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        layout.setVisibility(View.VISIBLE);

    }

    /**
     * 获取PopupWindow背景
     *
     * @return
     */
    private Drawable getDrawable() {
        // A transparent drawable gives the popup a non-null background, which outside-touch
        // dismissal needs on older Android versions.
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }



    /**
     * 改变职位列表
     */
    private void showPop() {
        // The popup adapter is built only by a replacing answer in getJobList, so before the first
        // successful load, tapping the title does nothing.
        if (jopPoPadapter == null) {
            return;
        }

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.spiner_window_layout, null);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(jopPoPadapter);
        // A new full-width window is built on each tap, with its height wrapping the label list.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(v);
        popupWindow.setBackgroundDrawable(getDrawable());
        setBackgroundAlpha(0.6f);
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup,
        // which fires the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(line);
        popupWindow.update();

        // Set on the shared popup adapter each time the popup opens, so it always refers to the
        // current popupWindow.
        jopPoPadapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every status choice starts again from page 1 and replaces the list rather than
                // appending to it.
                isLoadMore = false;
                switch (list.get(position)) {

                    case "招聘中":
                        mJobType = 1;
                        page = 1;
                        adapter.setType(mJobType);
                        popupWindow.dismiss();
                        mTitle.setText("招聘中职位");
                        // The margin is reset to 0 for now; when the answer arrives, getJobList
                        // sets it to 24 again for status 1, because the refresh bar is shown
                        // there.
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                        if (mDepartMentId != 0 && "department".equals(isFrom)) {
                            showDialog("正在更新...", "");
                            mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                        } else {
                            showDialog("正在更新...", "");
                            mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mJobType, page, 20);
                        }
                        break;
                    case "待审核":
                        popupWindow.dismiss();
                        mTitle.setText("待审核职位");
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                        mJobType = 2;
                        adapter.setType(mJobType);
                        page = 1;
                        if (mDepartMentId != 0 && "department".equals(isFrom)) {
                            showDialog("正在更新...", "");
                            mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                        } else {
                            showDialog("正在更新...", "");
                            mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mJobType, page, 20);
                        }
                        break;
                    case "审核不通过":
                        popupWindow.dismiss();
                        mTitle.setText("审核不通过职位");
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                        mViewJobTips.setVisibility(View.GONE);
                        mJobType = 3;
                        adapter.setType(mJobType);
                        page = 1;
                        if (mDepartMentId != 0 && "department".equals(isFrom)) {
                            showDialog("正在更新...", "");
                            mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                        } else {
                            showDialog("正在更新...", "");
                            mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mJobType, page, 20);
                        }
                        break;
                    case "已停止":
                        // For this status the adapter type is applied when the answer reaches
                        // getJobList.
                        popupWindow.dismiss();
                        mTitle.setText("已停止职位");
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                        mViewJobTips.setVisibility(View.GONE);
                        mJobType = 4;
                        page = 1;
                        if (mDepartMentId != 0 && "department".equals(isFrom)) {
                            showDialog("正在更新...", "");
                            mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                        } else {
                            showDialog("正在更新...", "");
                            mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mJobType, page, 20);
                        }
                        break;
                    case "回收站":
                        popupWindow.dismiss();
                        mTitle.setText("回收站职位");
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                        mViewJobTips.setVisibility(View.GONE);
                        mJobType = 5;
                        adapter.setType(mJobType);
                        page = 1;
                        if (mDepartMentId != 0 && "department".equals(isFrom)) {
                            showDialog("正在更新...", "");
                            mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                        } else {
                            showDialog("正在更新...", "");
                            mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mJobType, page, 20);
                        }
                        break;
                    // A label not matched above sends no request; it only shows view11.
                    default:
                        view11.setVisibility(View.VISIBLE);
                }
            }
        });
        // On any dismiss the title arrow goes back to the open icon and the overlay is hidden.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTextDrawable(R.drawable.com_icon_open, mTitle);
                layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * setCompoundDrawables draws nothing unless the bounds are set, so they are taken from the
     * drawable's minimum size. The icon goes on the right of the text.
     */
    private void setTextDrawable(int imageid, TextView tv) {
        Drawable drawable = getResources().getDrawable(imageid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * Presenter callback for every list request. Code 0 applies the data, code -2 means the
     * session ended, and any other code only closes the progress dialog, leaving the current rows
     * in place.
     */
    @Override
    public void getJobList(JobFragmentDatas datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            dataBean = datas;
            // Ends the pull-to-refresh spinner for both load-more and replacing answers.
            easyRecyclerView.setRefreshing(false);
            if (isLoadMore) {
                isLoadMore = false;
                // The adapter and dataList are extended with the same page in the same order, so
                // row positions keep pointing at the right bean.
                adapter.addAll(datas.getBody().getPosInfo());
                adapter.notifyDataSetChanged();
                dataList.addAll(datas.getBody().getPosInfo());

            } else {
                if (dataList == null || "".equals(dataList)) {
                    easyRecyclerView.showEmpty();
                }
                //得到各个状态下职位条数返回的数据集合
                countlist.clear();
                // Only replacing answers refresh the per-status counts; load-more pages leave them
                // as they were.
                countlist.add(datas.getBody().getPosStatusStaticInfo());
                dataList.clear();
                dataList.addAll(datas.getBody().getPosInfo());
                adapter.clear();
                adapter.addAll(dataList);
                adapter.notifyDataSetChanged();
                setData();
                setTextDrawable(R.drawable.com_icon_close, mTitle);
                // Rebuilt with the new counts on each replacing answer, so the next showPop shows
                // current numbers.
                jopPoPadapter = new JobPopListAdapter(context, list,countlist);
                jopPoPadapter.clear();
                jopPoPadapter.addAll(list);
                jopPoPadapter.notifyDataSetChanged();
            }
            Logger.e("访问成功后的list。size" + dataList.size());

            // Lays out the header for the status just loaded. Status 1 shows the refresh bar with
            // a 24 px margin. Statuses 2 to 5 hide it and use 0, or 24 while isExit is still set
            // from a logout.
            switch (mJobType) {
                case 1://招聘中职位
                    mViewRefresh.setVisibility(View.VISIBLE);
                    adapter.setType(1);
                    mLayoutParams.topMargin = 24;
                    easyRecyclerView.setLayoutParams(mLayoutParams);

                    break;
                case 2://待审核职位
                    mViewRefresh.setVisibility(View.GONE);
                    if (isExit) {
                        mLayoutParams.topMargin = 24;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    } else {
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    }
                    adapter.setType(2);
                    break;
                case 3://审核不通过职位

                    mViewRefresh.setVisibility(View.GONE);
                    if (isExit) {
                        mLayoutParams.topMargin = 24;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    } else {
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    }

                    adapter.setType(3);
                    break;
                case 4://已停止职位
                    mViewRefresh.setVisibility(View.GONE);
                    if (isExit) {
                        mLayoutParams.topMargin = 24;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    } else {
                        mLayoutParams.topMargin = 0;
                        easyRecyclerView.setLayoutParams(mLayoutParams);
                    }
                    adapter.setType(4);
                    break;
                case 5://回收站职位
                    mViewRefresh.setVisibility(View.GONE);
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
        } else if (datas.getHead().getCode() == -2) {
            // Code -2 clears the screen to the empty view, tells other subscribers the session
            // ended and opens login.
            closeDialog();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            easyRecyclerView.showEmpty();
            startLogin();
        } else {
            closeDialog();
        }
    }


    /**
     * Outcome of the recycle-bin delete. Code 0 closes both dialogs, shows the server message and
     * triggers a reload; code -1 closes the dialogs and shows the message longer; code -2 goes to
     * login.
     */
    @Override
    public void stopJob(StopJobDatas datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            ComUtil.closDialog();
            ToastUtil.showShort(context, datas.getHead().getMsg());
            // This fragment subscribes to DepartMentMsage itself, so this post comes back to
            // onEventMsg and reloads the current status.
            EventBus.getDefault().post(new DepartMentMsage("webRefresh"));
        } else if (datas.getHead().getCode() == -1) {
            ComUtil.closDialog();
            closeDialog();
            ToastUtil.showLong(context, datas.getHead().getMsg());

        } else if (datas.getHead().getCode() == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else {
            closeDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initDatas, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can update views and show dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(DepartMentMsage messageEvent) {

        switch (messageEvent.name) {
            // A department choice stores its id, name and position and shows the red dot as a
            // filter marker. It then reloads page 1, replacing the list.
            case "department":
                mDepartMentId = messageEvent.departmentId;
                isFrom = messageEvent.name;
                myPosition = messageEvent.myPosition;
                departName = messageEvent.departmentName;
                mRedPoint.setVisibility(View.VISIBLE);
                page = 1;
                isLoadMore = false;
                Logger.e("department ==== " + departName);
                Logger.e("departmentId ==== " + mDepartMentId);
                // Three outcomes. A named department other than "所有部门" uses the department
                // overload. "所有部门" or a null name loads all departments and hides the red dot.
                // Anything else, such as id -1 with a specific name, loads all departments but
                // keeps the dot.
                if (mDepartMentId != -1 && "department".equals(isFrom) && departName != null && !"所有部门".equals(departName)) {
                    showDialog("正在加载...", "");
                    mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                } else if (("所有部门".equals(departName) || departName == null) && "department".equals(isFrom)) {
                    showDialog("正在加载...", "");
                    mRedPoint.setVisibility(View.GONE);
                    mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mJobType, page, 20);
                } else {
                    showDialog("正在加载...", "");
                    mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mJobType, page, 20);
                }

                break;
            // Reloads the current status from page 1, for example after a deletion in
            // stopJob.
            case "webRefresh":
                Logger.e("webRefresh === " + messageEvent.name);
                page = 1;
                isLoadMore = false;
                if (mDepartMentId != 0 && "department".equals(isFrom)) {
                    showDialog("正在加载...", "");
                    mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", mJobType, mDepartMentId, page, 20);
                } else {
                    showDialog("正在加载...", "");
                    mPresenter.getJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mJobType, page, 20);
                }
                break;
        }
    }

    //退出登录
    boolean isExit = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuiteEventMsg(ErrorMsage messageEvent) {
        // Only the "logout" name acts. The "sessionid_error_job" messages this class posts also
        // arrive here and are ignored.
        if ("logout".equals(messageEvent.name)) {
            isExit = true;
        }
    }

}
