/*
 * Shows a paged list of the company's job postings, lets the user tick rows, and sends either the
 * ticked jobs or all jobs (optionally limited to one department) for refresh. Requests go out
 * through RefreshJobPresenter, and the replies come back into the four RefreshJobV callbacks,
 * which redraw the list, counters and dialogs. The callbacks and click handlers share state: the
 * page counter and load-more flag, the set of ticked adapter positions, and the department filter
 * fields filled by an EventBus department event. A refresh always runs in three steps: a
 * remaining-count check, then a confirm dialog chosen by isCheckAll, then the refresh call, whose
 * success clears the ticks and reloads page 1.
 */
package com.syvaria.mvp.Com_Ver.fragment.Job;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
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
import com.syvaria.mvp.Com_Ver.Datas.CheckRefreshDatas;
import com.syvaria.mvp.Com_Ver.Datas.CheckRemainCountDatas;
import com.syvaria.mvp.Com_Ver.Datas.DepartMentMsage;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.RefreshAllJobDatas;
import com.syvaria.mvp.Com_Ver.adapter.JobRefreshAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Job.RefreshJobPresenter;
import com.syvaria.mvp.Com_Ver.view.Job.RefreshJobV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobRefreshFragment extends BaseDetailsFragment<RefreshJobPresenter>
        implements RefreshJobV, View.OnClickListener{

    /**
     * One-based page index for the 20-row list requests. Load-more increments it, a failed
     * load-more steps it back, and pull-to-refresh, a department change or a successful refresh
     * reset it to 1.
     */
    private int page = 1;
    /**
     * Tells getRefreshJobList whether the next reply is appended (next page) or replaces the list
     * (first page). It is set just before a next-page request and cleared when a successful or
     * failed reply arrives.
     */
    private boolean isLoadMore = false;
    /**
     * Position from the last department event, handed back to the department picker so it opens at
     * the previous choice; -1 until an event has arrived.
     */
    private int myPosition = -1;
    private TextView mTvJobRefreshCount, mTvJobFastCount;//在招职位数量、今日正常刷新数量
    private TextView mTvRefreshCount, mTvTitle, mTvDepartMent;//可刷新数量、标题、部门
    private TextView mTvConsumeCount,mTvSurplusConfigRefresh, mTvConfig, mTvClose;//消耗总数量、剩余数量、配置刷新、关闭
    private TextView mTvCheckCount;
    private EasyRecyclerView easyRecyclerView;
    private LinearLayoutManager mLinearLayou;
    /**
     * Mirrors the adapter's items in the same order, so an adapter position also indexes this
     * list; rows keep their tick state in isSelect here.
     */
    private List<JobFragmentDatas.BodyBean.PosInfoBean> dataList;
    private JobRefreshAdapter adapter;
    /**
     * Last successful list reply; load-more reads its total page count and the dialogs and header
     * labels read its totals from it.
     */
    private JobFragmentDatas dataBean;      //职位list
    /**
     * Which confirm dialog the remaining-count reply opens: 0 for the one-click refresh-all
     * dialog, anything else (1 from the selection label, or the initial -1) for the selected-jobs
     * dialog.
     */
    private int isCheckAll = -1;    //刷新全站和单条刷新
    private CheckRemainCountDatas countDatas;
    /**
     * Job ids of the ticked rows, rebuilt by Refresh and sent with the selected-jobs refresh
     * request.
     */
    private Integer[] array;
    /**
     * Adapter positions of ticked rows; being a set, a position is held at most once, and its size
     * is what the count label shows.
     */
    private HashSet<Integer> positionSet;
    private TextView mBtnRefresh;
    /**
     * alertDialog is the refresh-all dialog and mDialog the selected-jobs dialog; each is replaced
     * whenever its dialog is shown again.
     */
    private AlertDialog alertDialog, mDialog;
    /**
     * Selected department id, or -1 when no department event has set one; used both as a list
     * filter and as the single element sent with refresh-all.
     */
    private int mDepartMentId = -1;
    /**
     * Both come from the department event; the literal "所有部门" name as departName means the
     * all-departments choice in the filter branches below.
     */
    private String departName,isFrom;

    /**
     * Builds the fragment with an empty argument Bundle; nothing is read from it in this class.
     */
    public static JobRefreshFragment newInstance() {
        Bundle args = new Bundle();
        JobRefreshFragment fragment = new JobRefreshFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_refreshjob;
    }

    @Override
    public RefreshJobPresenter newPresenter() {
        return new RefreshJobPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        // Registering here lets the department picker's DepartMentMsage reach onEventMsg;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        showDialog("正在更新...");
        positionSet = new HashSet<>();
        dataList = new ArrayList<>();
        // Unfiltered first-page request, using the application-wide jobcnid and jcnid; the other
        // request forms add a "true" argument and optionally the department id.
        mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, 1, page, 20);
        easyRecyclerView = view.findViewById(R.id.easyrecyclerview_refresh);
        initRecyclerView();
        mTvTitle = view.findViewById(R.id.layout_com_head).findViewById(R.id.tv_title);
        view.findViewById(R.id.layout_com_head).findViewById(R.id.view_back).setOnClickListener(this);
        mTvTitle.setText("职位刷新");
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTvRefreshCount = view.findViewById(R.id.tv_refresh_count);
        mTvJobRefreshCount = view.findViewById(R.id.tv_jobrefresh_count);
        mTvJobFastCount = view.findViewById(R.id.tv_jobfast_count);
        mTvCheckCount = view.findViewById(R.id.tv_refresh_check_count);
        mTvCheckCount.setOnClickListener(this);
        mBtnRefresh = view.findViewById(R.id.btn_refresh_job);
        mBtnRefresh.setOnClickListener(this);
        // The department filter button is hidden in the shared header by default; it is shown here
        // and opens the department picker through onClick.
        mTvDepartMent = findViewById(R.id.layout_com_head).findViewById(R.id.tv_department_com);
        mTvDepartMent.setVisibility(View.VISIBLE);
        mTvDepartMent.setOnClickListener(this);
    }

    private void initRecyclerView() {

        // The adapter and dataList are filled together in getRefreshJobList, which keeps their
        // positions aligned for the tick handlers below.
        adapter = new JobRefreshAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        mLinearLayou = new LinearLayoutManager(context);
        easyRecyclerView.setLayoutManager(mLinearLayou);
        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        /**
         * 下拉刷新
         */
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads page 1, so the old rows and ticks are dropped; stored
                // positions would otherwise point at different rows after the reload.
                dataList.clear();
                isLoadMore = false;
                page = 1;
                positionSet.clear();
                mTvCheckCount.setText("刷新所选职位（" + positionSet.size() + "）");//更新选中数量
                // Picks one of three request forms; since && binds tighter than ||, the second
                // test reads (name set and not "所有部门") or (no department event yet). Before any
                // event isFrom is null, so the second, unfiltered form is used; after an event
                // with id 7 and a real name the first, department form is used; after an event
                // naming "所有部门" both tests fail and the third form runs.
                if (mDepartMentId != -1
                        && "department_jobrefresh".equals(isFrom)
                        && departName != null
                        && !"所有部门".equals(departName)) {
                    showDialog("正在更新...");
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication
                            .getInstance().jcnid, "true", 1, mDepartMentId, page, 20);
                } else if (!"所有部门".equals(departName)
                        && departName != null
                        || !"department_jobrefresh".equals(isFrom)) {
                    showDialog("正在更新...");
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication
                            .getInstance().jcnid, 1, page, 20);
                } else {
                    showDialog("正在更新...");
                    // The all-departments choice is treated as no filter, so the filter icon goes
                    // back to its unselected look.
                    mTvDepartMent.setBackground(getResources().getDrawable(R.drawable
                            .com_icon_filter));
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication
                            .getInstance().jcnid, "true", 1, page, 20);
                }
            }
        });
        /**
         * 勾选职位监听
         */
        adapter.setOnCheckClickListener(new JobRefreshAdapter.OnCheckClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Ticking the box and tapping the row do the same thing: flip the row's isSelect
                // and toggle its position in positionSet, so the two always change together.
                dataList.get(position).isSelect = !dataList.get(position).isSelect;
                addOrRemove(position);
            }
        });
        /**
         * 所有item点击监听
         */
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dataList.get(position).isSelect = !dataList.get(position).isSelect;
                addOrRemove(position);
            }
        });
        /**
         * 加载更多
         */
        adapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only asks for another page while the last reply says more exist; for example
                // with totalPage 3, pages 2 and 3 are requested, and at page 3 the footer switches
                // to the no-more view.
                if (dataBean.getBody().getPageInfo().getTotalPage() > page) {
                    // The page is bumped before the request; if the reply is not a success,
                    // getRefreshJobList steps it back so the same page is retried.
                    page++;
                    isLoadMore = true;
                    showDialog("正在加载...");
                    if (mDepartMentId != -1
                            && "department_jobrefresh".equals(isFrom)
                            && departName != null && !"所有部门".equals(departName)) {
                        showDialog("正在更新...");
                        mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid,
                                        MyApplication.getInstance().jcnid, "true", 1,
                                mDepartMentId,
                                page, 20);
                    } else if (!"所有部门".equals(departName)
                            && departName != null
                            || !"department_jobrefresh".equals(isFrom)) {
                        showDialog("正在更新...");
                        mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid,
                                MyApplication.getInstance().jcnid, 1, page, 20);
                    } else {
                        showDialog("正在更新...");
                        mTvDepartMent.setBackground(getResources().getDrawable(R.drawable
                                .com_icon_filter));
                        mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid,
                                MyApplication.getInstance().jcnid, "true", 1, page, 20);
                    }
                } else {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.footview_normore);
                }
            }
        });
    }

    //添加或删除职位
    private void addOrRemove(int position) {
        // HashSet has only remove(Object), so the int is boxed and removed as a value, not as an
        // index.
        if (positionSet.contains(position)) {
            Log.e("----", "remove");
            positionSet.remove(position);
        } else {
            Log.e("----", "add");
            positionSet.add(position);
        }
        mTvCheckCount.setText("刷新所选职位（" + positionSet.size() + "）");//更新选中数量
    }

    @Override
    public void onClick(View v) {
        // A single listener serves the header back button, both refresh triggers, the refresh-all
        // dialog's buttons and the department button.
        switch (v.getId()) {
            case R.id.view_back: {
                //返回
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            break;
            case R.id.btn_refresh_job: {
                //批量刷新
                showDialog("正在校验...");
                // Set before the check request so getCheckReadminRefreshCount opens the one-click
                // refresh-all dialog.
                isCheckAll = 0;
                mPresenter.getCheckReadminCount(MyApplication.getInstance().jobcnid, MyApplication
                        .getInstance().jcnid);
            }
            break;
            case R.id.tv_refresh_check_count: {
                //打开刷新弹窗
                if (positionSet.size() == 0) {
                    // With nothing ticked no request is made; only a toast is shown.
                    ToastUtil.customToastGravity(context, "请选择职位", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    // Marks the selected-jobs path, so the check reply opens the dialog that
                    // refreshes only the ticked jobs.
                    isCheckAll = 1;
                    mPresenter.getCheckReadminCount(MyApplication.getInstance().jobcnid, MyApplication
                            .getInstance().jcnid);
                }
            }
            break;
            // This id is wired to this listener only in showDialogView, so alertDialog is set by
            // then; the selected-jobs dialog's close button has its own listener.
            case R.id.tv_close_configrefresh: {
                //关闭
                alertDialog.cancel();
            }
            break;
            case R.id.tv_config_configrefresh: {
                //配置刷新
                showDialog("正在刷新...");
                // Local array, separate from the field: with department id 7 it sends [7], with no
                // department (-1) it sends null.
                Integer[] array = new Integer[1];
                if (mDepartMentId != -1) {
                    array[0] = mDepartMentId;
                }else {
                    array = null;
                }
                mPresenter.getRefreshAll(MyApplication.getInstance().jobcnid, MyApplication
                        .getInstance().jcnid, array);
            }
            break;
            // Opens the picker at the last chosen position; the choice returns later through
            // onEventMsg.
            case R.id.tv_department_com: {//打开部门选择弹窗
                Logger.e("position === " + myPosition);
                startJobRefreshDepartMent(myPosition);
                break;
            }
        }
    }



    /**
     * 全站刷新
     */
    public void showDialogView() {

        // Full-width dialog anchored to the bottom edge; width and gravity are applied through the
        // window after show. Its text views are kept in fields because getCheckReadminRefreshCount
        // fills in the remaining count after calling this, and its two buttons route to this
        // fragment's onClick.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View inflate = View.inflate(context, R.layout.config_refresh, null);
        alertDialog = builder.create();
        alertDialog.setView(inflate);
        alertDialog.show();
        //获取屏幕分辨率
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        //获取该窗口参数
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = defaultDisplay.getWidth();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.getWindow().setAttributes(params);
        mTvConsumeCount = inflate.findViewById(R.id.tv_consume_count_configrefresh);//消耗数量
        mTvSurplusConfigRefresh = inflate.findViewById(R.id.tv_surplus_configrefresh);//剩余数量
        mTvConfig = inflate.findViewById(R.id.tv_config_configrefresh);//配置刷新
        if (dataBean != null) {
            // The consume count shown is totalRow from the last list reply, the number of rows the
            // list reported, not just the loaded page.
            mTvConsumeCount.setText(String.valueOf(dataBean.getBody().getPageInfo().getTotalRow()));
        }

        mTvClose = inflate.findViewById(R.id.tv_close_configrefresh);//关闭

        mTvConfig.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
    }

    /**
     * 选择刷新
     * @param count
     */
    public void showDialogCheckRefresh(String count) {

        // Same layout and placement as the refresh-all dialog, but its buttons get their own
        // listeners: close cancels mDialog and confirm calls Refresh. count is the number of
        // ticked rows.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View inflate = View.inflate(context, R.layout.config_refresh, null);
        mDialog = builder.create();
        mDialog.setView(inflate);
        mDialog.show();
        //获取屏幕分辨率
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        //获取该窗口参数
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = defaultDisplay.getWidth();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setAttributes(params);
        mTvConsumeCount = inflate.findViewById(R.id.tv_consume_count_configrefresh);//消耗数量
        mTvSurplusConfigRefresh = inflate.findViewById(R.id.tv_surplus_configrefresh);//剩余数量
        mTvConfig = inflate.findViewById(R.id.tv_config_configrefresh);//配置刷新
        TextView mTvClose = inflate.findViewById(R.id.tv_close_configrefresh);//关闭

        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mTvConsumeCount.setText(count);
        /**
         * 配置刷新
         */
        mTvConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Refresh();
            }
        });
    }

    /**
     * 刷新
     */
    void Refresh() {
        // Turns the ticked adapter positions into job ids and sends them for a selected-jobs
        // refresh; with positions {0, 2} it sends the posIds of rows 0 and 2. A HashSet gives no
        // set order, so the id order is unspecified.
        showDialog("正在刷新...");
        HashSet<JobFragmentDatas.BodyBean.PosInfoBean> beanArrayList = new HashSet<>();
        final List<Integer> posId = new ArrayList<>();

        for (Integer positionSe : positionSet) {
            JobFragmentDatas.BodyBean.PosInfoBean item = adapter.getItem(positionSe);
            beanArrayList.add(item);
            posId.add(adapter.getItem(positionSe).getPosId());
            // The field is rebuilt after each added id, so once the loop ends it holds every
            // ticked job's id.
            array = posId.toArray(new Integer[posId.size()]);
        }
        mPresenter.getCheckRefresh(MyApplication.getInstance().jobcnid, MyApplication
                .getInstance().jcnid, array);
    }

    /**
     * On success the reply is kept in dataBean and either appended or swapped in according to
     * isLoadMore, then the header counters are refreshed from it.
     */
    @Override
    public void getRefreshJobList(JobFragmentDatas datas) {
        // Code 0 is success and -2 means the session is no longer valid. Any other code drops
        // the progress dialog and undoes a pending page step.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            dataBean = datas;
            easyRecyclerView.setRefreshing(false);
            if (isLoadMore) {
                isLoadMore = false;
                // Appends to both the adapter and dataList so positions stay aligned for the tick
                // handlers.
                adapter.addAll(datas.getBody().getPosInfo());
                dataList.addAll(datas.getBody().getPosInfo());
                adapter.notifyDataSetChanged();
                Logger.e("上拉加载后list。size" + dataList.size());
            } else {
                if (dataList == null || "".equals(dataList)) {
                    easyRecyclerView.showEmpty();
                }
                // First-page path: dataList is cleared and refilled, then the adapter is rebuilt
                // from it, so both end with the same rows.
                dataList.clear();
                dataList.addAll(datas.getBody().getPosInfo());
                adapter.clear();
                adapter.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
            if (dataBean != null || !dataBean.equals("")) {
                // The cap is tested on the page count but the shown value is the row count; for
                // example totalPage 5 with totalRow 93 shows "93", and any totalPage above 999
                // shows "999+".
                if (dataBean.getBody().getPageInfo().getTotalPage() > 999) {
                    mTvRefreshCount.setText("999+");
                } else {
                    mTvRefreshCount.setText(String.valueOf(dataBean.getBody().getPageInfo().getTotalRow()));//可刷新数量
                }

                mTvJobFastCount.setText(String.valueOf(dataBean.getBody().getEmPosNum()));
                mTvJobRefreshCount.setText(String.valueOf(dataBean.getBody().getTodayRefreshTotalPosCount()));
            }
        }else if (datas.getHead().getCode() == -2){
            // The ErrorMsage event lets other subscribers react to the lost session, the server
            // message is shown, and the user is sent to login.
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            easyRecyclerView.showEmpty();
            startLogin();
        } else {
            closeDialog();
            easyRecyclerView.setRefreshing(false);
            if (isLoadMore) {
                isLoadMore = false;
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again.
                page--;
            }
        }
    }

    @Override
    public void getCheckReadminRefreshCount(CheckRemainCountDatas datas) {
        // Negative codes stop here. On -2 the user is sent to login and this activity is closed.
        // Other negatives close the progress dialog and show the server message.
        if (datas.getHead().getCode() < 0) {
            if (datas.getHead().getCode() == -2){
                closeDialog();
                EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
                ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                easyRecyclerView.showEmpty();
                startLogin();
                getActivity().finish();
            }else {
                closeDialog();
                ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
        } else {
            // The body says the account has no refresh service; the server message is shown in an
            // info dialog whose button only closes it (MyOnClickListener).
            if (!datas.getBody().isHasJRService()) {
                closeDialog();
                //剩余刷新次数不足
                ComUtil.showConfigDialog(context, "刷新提示", datas.getHead().getMsg(), new MyOnClickListener());
            } else {
                countDatas = datas;
                closeDialog();
                // isCheckAll was set by the control that started the check: 0 from the refresh
                // button, 1 from the selection label.
                if (isCheckAll == 0) {
                    showDialogView();   //一键刷新
                }else {
                    showDialogCheckRefresh(String.valueOf(positionSet.size()));     //选择刷新
                }
                // Must run after the dialog is built, since showDialogView and
                // showDialogCheckRefresh point mTvSurplusConfigRefresh at the new dialog's view.
                mTvSurplusConfigRefresh.setText(String.valueOf(datas.getBody().getRemainCnt()));
                // Redraws the header counters from the last list reply, with the same 999+ rule as
                // getRefreshJobList.
                if (dataBean != null) {
                    if (dataBean.getBody().getPageInfo().getTotalPage() > 999) {
                        mTvRefreshCount.setText("999+");
                    } else {
                        mTvRefreshCount.setText(String.valueOf(dataBean.getBody().getPageInfo().getTotalRow()));
                    }
                    mTvJobFastCount.setText(String.valueOf(dataBean.getBody().getEmPosNum()));
                    mTvJobRefreshCount.setText(String.valueOf(dataBean.getBody().getTodayRefreshTotalPosCount()));
                }
            }
        }
    }

    @Override
    public void getRefreshAll(RefreshAllJobDatas datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            // With code 0 the ticks are cleared whatever failType says, so the list and count
            // label show no selection afterwards.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isSelect = false;
            }
            positionSet.clear();
            mTvCheckCount.setText("刷新所选职位（" + positionSet.size() + "）");//更新选中数量
            adapter.notifyDataSetChanged();
            // failType 0 means the whole refresh went through. Clear every tick, reload with the
            // current filter from the first page, and close the dialog. Otherwise the server message is
            // shown, and its button closes both dialogs.
            if (datas.getBody().getFailType() == 0){
                ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                // Reloads from page 1 with the same three-way filter choice as pull-to-refresh, so
                // refreshed jobs appear with their new state.
                page = 1;
                if (mDepartMentId != -1
                        && "department_jobrefresh".equals(isFrom)
                        && departName != null && !"所有部门".equals(departName)) {
                    showDialog("正在更新...");
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,
                            "true", 1,
                            mDepartMentId,
                            page, 20);
                }else if (!"所有部门".equals(departName)
                        && departName != null
                        || !"department_jobrefresh".equals(isFrom)) {
                    showDialog("正在更新...");
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, 1, page,
                            20);
                }else{
                    showDialog("正在更新...");
                    mTvDepartMent.setBackground(getResources().getDrawable(R.drawable
                            .com_icon_filter));
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,
                            "true", 1, page, 20);
                }
                // Closes the refresh-all dialog only after the reload request is sent.
                alertDialog.cancel();
            }else {
                // Partial or failed refresh: the server message is shown, and its button closes
                // both that message and the refresh-all dialog.
                ComUtil.showDialog(context, "刷新提示", datas.getHead().getMsg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ComUtil.closDialog();
                        alertDialog.dismiss();
                    }
                });
            }
        } else {
            // Non-zero code: only the progress dialog is closed and the server message toasted;
            // ticks and the dialog stay as they were.
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getCheckRefresh(CheckRefreshDatas datas) {
        // Any code of zero or above counts as answered, and failType then tells success from
        // failure; negative codes only produce a toast.
        if (datas.getHead().getCode() >=0) {
            closeDialog();
            // Success resets everything the selection touched: the set, the dialog, the page
            // counter, the count label and every row's isSelect, then reloads page 1 with the
            // current filter.
            if (datas.getBody().getFailType() == 0) {
                positionSet.clear();
                mDialog.cancel();
                page = 1;
                mTvCheckCount.setText("刷新所选职位（" + positionSet.size() + "）");//更新选中数量
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).isSelect = false;
                }
                adapter.notifyDataSetChanged();
                ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                if (mDepartMentId != -1
                        && "department_jobrefresh".equals(isFrom)
                        && departName != null && !"所有部门".equals(departName)) {
                    showDialog("正在更新...");
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,
                            "true", 1,
                            mDepartMentId,
                            1, 20);
                }else if (!"所有部门".equals(departName)
                        && departName != null
                        || !"department_jobrefresh".equals(isFrom)) {
                    showDialog("正在更新...");
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, 1, 1,
                            20);
                }else{
                    showDialog("正在更新...");
                    mTvDepartMent.setBackground(getResources().getDrawable(R.drawable
                            .com_icon_filter));
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", 1,
                            1, 20);
                }
            }else {
                //刷新失败提示
                ComUtil.showConfigDialog(context, "刷新失败提示", datas.getHead().getMsg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ComUtil.closDialog();
                        mDialog.dismiss();
                    }
                });
            }
        } else {
            // Negative code: the selected-jobs dialog stays open and the ticks are kept, so the
            // user can retry.
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 部门选择监听
     * @param msage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(DepartMentMsage msage) {
        // Runs on the main thread (ThreadMode.MAIN) because it updates views; events whose name is
        // not "department_jobrefresh" are ignored.
        switch (msage.name) {
            case "department_jobrefresh":
                mDepartMentId = msage.departmentId;
                isFrom = msage.name;
                myPosition = msage.myPosition;
                departName = msage.departmentName;
                // A new filter means a new list, so the page goes back to 1 and ticks are dropped
                // before reloading.
                page = 1;
                mTvDepartMent.setBackground(getResources().getDrawable(R.drawable
                        .com_icon_filteryes));
                // Ticks are cleared here; the reload then replaces dataList, so old isSelect
                // values do not carry over.
                positionSet.clear();
                mTvCheckCount.setText("刷新所选职位（" + positionSet.size() + "）");//更新选中数量
                // Same three-way choice as pull-to-refresh; the event has just set isFrom, so the
                // last form is taken only when the name is "所有部门" and has no department id or the
                // all-departments name.
                if (mDepartMentId != -1
                        && "department_jobrefresh".equals(isFrom)
                        && departName != null && !"所有部门".equals(departName)) {
                    showDialog("正在更新...");
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,
                            "true", 1,
                            mDepartMentId,
                            page, 20);
                }else if (!"所有部门".equals(departName)
                        && departName != null
                        || !"department_jobrefresh".equals(isFrom)) {
                    showDialog("正在更新...");
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, 1, page,
                            20);
                }else{
                    // The filter icon was set to its selected look above; choosing all departments
                    // sets it back.
                    showDialog("正在更新...");
                    mTvDepartMent.setBackground(getResources().getDrawable(R.drawable
                            .com_icon_filter));
                    mPresenter.getRefreshJobList(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "true", 1,
                            page, 20);
                }
                break;
            default:
        }
    }

    /**
     * 弹窗提示
     */
    public class MyOnClickListener implements View.OnClickListener {

        /**
         * Closes the info dialog opened for an account without the refresh service; nothing else
         * changes.
         */
        @Override
        public void onClick(View v) {
            ComUtil.closDialog();
        }
    }

    /**
     * 注销eventbus
     */
    @Override
    public void onDestroy() {
        // Matches the register call in initDatas, so no department events are sent to a destroyed
        // fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
