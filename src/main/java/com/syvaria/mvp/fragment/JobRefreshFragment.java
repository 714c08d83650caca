/*
 * Shows the employer's job list for refreshing, paged 20 rows at a time, and lets the user refresh
 * every job or only the checked rows. Taps go to RefreshJobPresenter, and its results come back
 * through this class's RefreshJobV callbacks: a job-list page, a remaining-refresh check, and the
 * outcome of a full or a selected refresh. Both refresh buttons first ask for the remaining
 * refresh count. Only when some remain and the service is active does a bottom confirm dialog
 * open. Its confirm sends the real refresh, and the list is then reloaded from page 1. A
 * department event from EventBus resets paging and selection and reloads the list for that
 * department.
 */
package com.syvaria.mvp.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.CheckRefreshDatas;
import com.syvaria.mvp.Com_Ver.Datas.CheckRemainCountDatas;
import com.syvaria.mvp.Datas.DepartMentMsage;
import com.syvaria.mvp.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.RefreshAllJobDatas;
import com.syvaria.mvp.adapter.JobRefreshAdapter;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.RefreshJobPresenter;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.view.RefreshJobV;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for RefreshJobPresenter. It also serves as the click listener for the header,
 * the two refresh buttons and the one-click confirm dialog's buttons.
 */
public class JobRefreshFragment extends BaseDetailsFragment<RefreshJobPresenter> implements RefreshJobV, View.OnClickListener {
    private EasyRecyclerView easyRecyclerView;
    private TextView mTvTitle;
    private TextView mTvRefreshCount;
    private TextView mTvJobRefreshCount;
    private TextView mTvJobFastCount;
    private TextView mTvCheckCount;
    private TextView mBtnRefresh;

    /**
     * The last requested 1-based page. Load-more raises it, and a department change or a reload
     * sets it back to 1.
     */
    private int page = 1;
    /**
     * Set just before a load-more request so that getRefreshJobList appends the page instead of
     * replacing the list. The response clears it again.
     */
    private boolean isLoadMore = false;
    /**
     * The last successful list response, null until the first one arrives. Paging and the header
     * counts read its page info.
     */
    private JobFragmentDatas dataBean;
    /**
     * Mirrors the rows handed to the adapter, so that getCheckRefresh can reset each row's
     * isSelect flag.
     */
    private List<JobFragmentDatas.BodyBean.PosInfoBean> dataList;
    private JobRefreshAdapter adapter;
    private LinearLayoutManager mLinearLayou;
    /**
     * The confirm dialog for a selected refresh. A new one is created each time it is shown, and
     * getCheckRefresh cancels it on success.
     */
    private AlertDialog mDialog;
    /**
     * Holds adapter positions of checked rows, not job ids. Refresh() turns them into ids, and the
     * set is emptied after a successful selected refresh or a department change.
     */
    private HashSet<Integer> positionSet;
    private TextView mTvConsumeCount;
    private TextView mTvSurplusConfigRefresh;
    private TextView mTvConfig;
    private TextView mTvClose;
    /**
     * The confirm dialog for a one-click refresh. The tv_close and tv_config cases in onClick act
     * on whichever instance was shown last.
     */
    private AlertDialog alertDialog;
    /**
     * Receives the job ids built by Refresh() and is passed to getCheckRefresh.
     */
    private Integer[] array;
    private String isFrom;
    /**
     * Department id from the last department event. It stays 0 until such an event arrives.
     */
    private int mDepartMentId;
    private CheckRemainCountDatas countDatas;
    private ImageView mRedPoint;
    /**
     * Position reported by the last department event. It is passed back when the department picker
     * is opened and stays -1 until then.
     */
    private int myPosition = -1;
    private int isCheckAll = -1;//0代表点击的是一键刷新，1代表点击的是刷新所选职位

    public static JobRefreshFragment newInstance() {
        Bundle args = new Bundle();
        JobRefreshFragment fragment = new JobRefreshFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RefreshJobPresenter newPresenter() {
        return new RefreshJobPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_refreshjob;
    }

    @Override
    public void initDatas(View view) {
        // Registered before the first request so that department events can reach onEventMsg.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        showDialog("正在更新...", "");
        positionSet = new HashSet<>();
        dataList = new ArrayList<>();
        // The first, unfiltered request: page 1 with 20 rows.
        mPresenter.getRefreshJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, 1, page, 20);
        easyRecyclerView = (EasyRecyclerView) view.findViewById(R.id.easyrecyclerview_refresh);
        initRecyclerView();

        mTvTitle = (TextView) view.findViewById(R.id.layout_com_head).findViewById(R.id.tv_title);
        view.findViewById(R.id.layout_com_head).findViewById(R.id.tv_back_com).setOnClickListener(this);
        mTvTitle.setText("职位刷新");
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        mTvRefreshCount = (TextView) view.findViewById(R.id.tv_refresh_count);
        mTvJobRefreshCount = (TextView) view.findViewById(R.id.tv_jobrefresh_count);//职位刷新
        mTvJobFastCount = (TextView) view.findViewById(R.id.tv_jobfast_count);//急聘件
        mTvCheckCount = (TextView) view.findViewById(R.id.tv_refresh_check_count);//刷新所选职位
        mTvCheckCount.setOnClickListener(this);
        mBtnRefresh = (TextView) view.findViewById(R.id.btn_refresh_job);
        mBtnRefresh.setOnClickListener(this);

        findViewById(R.id.layout_com_head).findViewById(R.id.tv_department_com).setVisibility(View.VISIBLE);//部门筛选
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_department_com).setOnClickListener(this);
        mRedPoint = (ImageView) findViewById(R.id.layout_com_head).findViewById(R.id.iv_redpoint_right);

        // The set was just created and is empty, so the selected-refresh button always starts
        // disabled.
        if (positionSet.size() > 0) {
            mTvCheckCount.setEnabled(true);
        } else {
            mTvCheckCount.setEnabled(false);
        }
    }

    private void initRecyclerView() {
        adapter = new JobRefreshAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        mLinearLayou = new LinearLayoutManager(context);
        easyRecyclerView.setLayoutManager(mLinearLayou);
        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // The adapter reports the tapped row's position, and addOrRemove toggles that position in
        // the selection.
        adapter.setOnCheckClickListener(new JobRefreshAdapter.OnCheckClickListener() {
            @Override
            public void onClick(View v, int position) {
                Logger.e("position === " + position);
                addOrRemove(position);
            }
        });

        // When the list scrolls to the footer, the next page is requested if one exists. For
        // example, with totalPage 3 and page 1, page becomes 2 and getRefreshJobList appends its
        // rows.
        adapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (dataBean.getBody().getPageInfo().getTotalPage() > page) {
                    page++;
                    isLoadMore = true;
                    showDialog("正在加载...", "");
                    // The department-filtered query is used only after a department event has set
                    // a non-zero id. Otherwise the unfiltered query is repeated with the new page.
                    if (mDepartMentId != 0 && "department_jobrefresh".equals(isFrom)) {
                        showDialog("正在更新...", "");
                        mPresenter.getRefreshJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", 1, mDepartMentId, page, 20);
                    } else {
                        showDialog("正在更新...", "");
                        mPresenter.getRefreshJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, 1, page, 20);
                    }
                } else {
                    findViewById(R.id.tips).setVisibility(View.GONE);
                }
            }
        });
        // Footer shown once the adapter is told that no more pages exist.
        adapter.setNoMore(R.layout.footview_normore);
    }

    /**
     * Toggles the row in the selection. The button is enabled while any row is checked and
     * disabled once none is.
     */
    private void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            Log.e("----", "remove");
            positionSet.remove(position);
        } else {
            Log.e("----", "add");
            positionSet.add(position);
        }
        if (positionSet.size() == 0) {
            mTvCheckCount.setEnabled(false);
        }
        // For example, checking rows 0 and 3 makes the label read 刷新所选职位（2）, and unchecking both
        // disables the button again.
        mTvCheckCount.setText("刷新所选职位（" + positionSet.size() + "）");
        if (positionSet.size() > 0) {
            mTvCheckCount.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_com:
                getActivity().finish();
                break;
            case R.id.tv_close_configrefresh:
                alertDialog.cancel();
                break;
            case R.id.tv_config_configrefresh:
                showDialog("正在刷新...", "");
                // Sends a one-element array. With no department event it holds 0. When the id is
                // -1 the element is left null.
                Integer[] arr = new Integer[1];
                if (mDepartMentId != -1) {
                    arr[0] = mDepartMentId;
                }
                mPresenter.getRefreshAll(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, arr);
                break;
            case R.id.tv_refresh_check_count:
                isCheckAll = 1;
                // Both refresh buttons first ask how many refreshes remain. isCheckAll tells the
                // callback which confirm dialog to open.
                mPresenter.getCheckReadminCount(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid);
                break;
            case R.id.btn_refresh_job://刷新按钮
                showDialog("正在校验...", "");
                isCheckAll = 0;
                mPresenter.getCheckReadminCount(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid);
                break;
            case R.id.tv_department_com:
                Logger.e("position === " + myPosition);
                // Opens the department picker at the last reported position. Its choice comes back
                // as a DepartMentMsage to onEventMsg.
                startJobRefreshDepartMent(myPosition);
                break;
        }
    }

    //一键更新
    public void showDialogView() {
        // Builds the one-click confirm dialog at full screen width and pinned to the bottom. Its
        // confirm and close buttons route to this fragment's onClick.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.config_refresh, null);
        alertDialog = dialog.create();
        alertDialog.setView(view);
        alertDialog.show();

        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = d.getWidth();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.getWindow().setAttributes(params);

        mTvConsumeCount = (TextView) view.findViewById(R.id.tv_consume_count_configrefresh);//消耗刷新次数
        mTvSurplusConfigRefresh = (TextView) view.findViewById(R.id.tv_surplus_configrefresh);//剩余刷新
        mTvConfig = (TextView) view.findViewById(R.id.tv_config_configrefresh);//确定刷新
        // A one-click refresh costs one refresh per job, so the cost shown is the total row count
        // from the last list response.
        mTvConsumeCount.setText(String.valueOf(dataBean.getBody().getPageInfo().getTotalRow()));//消耗刷新次数
        mTvClose = (TextView) view.findViewById(R.id.tv_close_configrefresh);

        mTvConfig.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
    }

    //多选刷新
    public void showDialogCheckRefresh(String count) {
        // Uses the same layout as the one-click dialog, but its buttons have their own listeners:
        // close cancels mDialog and confirm calls Refresh().
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.config_refresh, null);
        mDialog = dialog.create();
        mDialog.setView(view);
        mDialog.show();

        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = d.getWidth();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setAttributes(params);

        mTvConsumeCount = (TextView) view.findViewById(R.id.tv_consume_count_configrefresh);//消耗刷新次数
        mTvSurplusConfigRefresh = (TextView) view.findViewById(R.id.tv_surplus_configrefresh);//剩余刷新
        mTvConfig = (TextView) view.findViewById(R.id.tv_config_configrefresh);//确定刷新

        view.findViewById(R.id.tv_close_configrefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.cancel();
            }
        });

        // The cost shown is the count passed in, which the caller sets to the number of checked
        // rows.
        mTvConsumeCount.setText(count);
        mTvConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Refresh();
            }
        });
    }

    /**
     * Converts the checked adapter positions into job ids and sends them for refresh. For example,
     * positions {0, 3} become the posIds of those two rows.
     */
    void Refresh() {
        showDialog("正在刷新...", "");
        HashSet<JobFragmentDatas.BodyBean.PosInfoBean> valueSet = new HashSet<JobFragmentDatas.BodyBean.PosInfoBean>();
        List<Integer> list = new ArrayList<Integer>();
        // array is rebuilt on every pass, so after the loop it holds one id for each checked
        // position.
        for (Object key : positionSet) {
            valueSet.add(adapter.getItem((Integer) key));
            list.add(adapter.getItem((int) key).getPosId());
            int size = list.size();
            array = list.toArray(new Integer[size]);
        }
        mPresenter.getCheckRefresh(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, array);
    }

    @Override
    public void getRefreshJobList(JobFragmentDatas datas) {
        // Head code 0 means success, and -2 means the session is invalid, which posts an error
        // event and goes to login. Any other code only closes the loading dialog.
        if (datas.getHead().getCode()==0){
            closeDialog();
            dataBean = datas;
            // A load-more page is appended to both the adapter and dataList.
            if (isLoadMore) {
                isLoadMore = false;
                adapter.addAll(datas.getBody().getPosInfo());
                adapter.notifyDataSetChanged();
                dataList.addAll(datas.getBody().getPosInfo());
                Logger.e("上拉加载后list。size" + dataList.size());
            } else {
                if (dataList == null || "".equals(dataList)) {
                    easyRecyclerView.showEmpty();
                }
                // A first load, reload or department change replaces the whole list and starts
                // again from this page.
                dataList.clear();
                dataList.addAll(datas.getBody().getPosInfo());
                adapter.clear();
                adapter.addAll(dataList);
                adapter.notifyDataSetChanged();
            }

            if (dataBean != null || !dataBean.equals("")) {
                // Shows 999+ when the page count exceeds 999. Otherwise it shows the total row
                // count.
                if (dataBean.getBody().getPageInfo().getTotalPage() > 999) {
                    mTvRefreshCount.setText("999+");
                } else {
                    mTvRefreshCount.setText(String.valueOf(dataBean.getBody().getPageInfo().getTotalRow()));
                }
                mTvJobFastCount.setText(String.valueOf(dataBean.getBody().getEmPosNum()));
                mTvJobRefreshCount.setText(String.valueOf(dataBean.getBody().getTodayRefreshTotalPosCount()));
            }
        }else if (datas.getHead().getCode()==-2){
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            easyRecyclerView.showEmpty();
            startLogin();
        }else {
            closeDialog();
        }
    }

    @Override
    public void getCheckReadminRefreshCount(CheckRemainCountDatas datas) {
        // The refresh dialog opens only when some refreshes remain and the account has the refresh
        // service. Otherwise the server message is shown as a toast.
        if (datas.getHead().getCode()>=0){
            if (datas.getBody().getRemainCnt()==0 || datas.getBody().isHasJRService()==false){
                closeDialog();
                ToastUtil.showLong(context,datas.getHead().getMsg());
            }else {
                countDatas = datas;
                closeDialog();
                if (dataBean == null) {
                    return;
                }
                // 0 came from the one-click button and anything else from the selected-refresh
                // button. The dialog is shown first because the remaining-count text below is set
                // on a view it inflates.
                if (isCheckAll == 0) {
                    showDialogView();
                } else {
                    showDialogCheckRefresh(String.valueOf(positionSet.size()));
                }
                // Reached only after the job list has loaded once, so dataBean is set here.
                if (dataBean.getBody().getPageInfo().getTotalPage() > 999) {
                    mTvRefreshCount.setText("999+");
                } else {
                    mTvRefreshCount.setText(String.valueOf(dataBean.getBody().getPageInfo().getTotalRow()));
                }
                // The remaining count goes into whichever confirm dialog was just opened.
                mTvSurplusConfigRefresh.setText(String.valueOf(datas.getBody().getRemainCnt()));

                mTvJobFastCount.setText(String.valueOf(dataBean.getBody().getEmPosNum()));

                mTvJobRefreshCount.setText(String.valueOf(dataBean.getBody().getTodayRefreshTotalPosCount()));
            }
        }else {
            closeDialog();
            ToastUtil.showShort(context,datas.getHead().getMsg());
        }
    }

    @Override
    public void getRefreshAll(RefreshAllJobDatas datas) {
        if (datas.getHead().getCode()>=0){
            closeDialog();
            // Fail types 1 to 5 each show the server message in a failure dialog and leave the
            // confirm dialog open.
            switch (datas.getBody().getFailType()) {
                case 1:
                    ComUtil.showConfigDialog(context, "刷新失败提示", datas.getHead().getMsg(), new MyOnClickListener());
                    break;
                case 2:
                    ComUtil.showConfigDialog(context, "刷新失败提示", datas.getHead().getMsg(), new MyOnClickListener());
                    break;
                case 3:
                    ComUtil.showConfigDialog(context, "刷新失败提示", datas.getHead().getMsg(), new MyOnClickListener());
                    break;
                case 4:
                    ComUtil.showConfigDialog(context, "刷新失败提示", datas.getHead().getMsg(), new MyOnClickListener());
                    break;
                case 5:
                    ComUtil.showConfigDialog(context, "刷新失败提示", datas.getHead().getMsg(), new MyOnClickListener());
                    break;
                // Any other fail type counts as success: the list reloads from page 1 and the
                // one-click dialog closes.
                default:
                    reloadJobList();
                    alertDialog.cancel();
                    break;
            }
        }else {
            ToastUtil.showShort(context,datas.getHead().getMsg());
        }
    }

    @Override
    public void getCheckRefresh(CheckRefreshDatas datas) {
        if (datas.getHead().getCode()>=0){
            closeDialog();
            // The selection is cleared because the positions would not match the reloaded list.
            // The label and button go back to the empty state.
            positionSet.clear();
            mDialog.cancel();
            mTvCheckCount.setText("刷新所选职位（" + positionSet.size() + "）");
            mTvCheckCount.setEnabled(false);
            // Clears each row's check flag so that the adapter draws every row unchecked.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isSelect = false;
            }

            adapter.notifyDataSetChanged();
            Toast.makeText(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT);
            ToastUtil.showShort(context,datas.getHead().getMsg());
            //刷新完成请求网络重新获取数据
            reloadJobList();
        }else {
            ToastUtil.showShort(context,datas.getHead().getMsg());
        }
    }

    /**
     * Close handler for the refresh-failure dialog shown by ComUtil.
     */
    public class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ComUtil.closDialog();
        }
    }

    /**
     * Handled on the main thread because it touches views. Only the department_jobrefresh name is
     * acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(DepartMentMsage messageEvent) {
        switch (messageEvent.name) {
            case "department_jobrefresh":
                mDepartMentId = messageEvent.departmentId;
                Logger.e("job_departmentid = = = " + mDepartMentId);
                isFrom = messageEvent.name;
                myPosition = messageEvent.myPosition;
                String departName = messageEvent.departmentName;
                // A new department starts from page 1 with nothing selected, because the old
                // positions refer to the previous list.
                page = 1;
                positionSet.clear();
                mTvCheckCount.setText("刷新所选职位（" + positionSet.size() + "）");
                mTvCheckCount.setEnabled(false);
                mRedPoint.setVisibility(View.VISIBLE);//显示红点
                // A department id other than -1 loads that department's jobs with the filter flag
                // set. The red point is hidden again when the choice is 所有部门.
                if (mDepartMentId != -1 && "department_jobrefresh".equals(isFrom)) {
                    if ("所有部门".equals(departName)) {
                        mRedPoint.setVisibility(View.GONE);//隐藏红点
                    }
                    showDialog("正在更新...", "");
                    mPresenter.getRefreshJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", 1, mDepartMentId, page, 20);
                } else {
                    showDialog("正在更新...", "");
                    mPresenter.getRefreshJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, 1, page, 20);
                }
                break;
        }
    }

    /**
     * Reloads from page 1 and keeps the current department filter when one is set. It is called
     * after each successful refresh.
     */
    private void reloadJobList() {
        page = 1;
        if (mDepartMentId != -1 && "department_jobrefresh".equals(isFrom)) {
            mPresenter.getRefreshJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "true", 1, mDepartMentId, page, 20);
        } else {
            mPresenter.getRefreshJobList(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, 1, page, 20);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initDatas.
        EventBus.getDefault().unregister(this);
    }
}
