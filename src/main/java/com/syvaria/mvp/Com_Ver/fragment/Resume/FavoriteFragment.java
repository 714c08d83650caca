/*
 * Shows a paged list of favorited resumes, loading 20 rows per request through FavoritePresenter,
 * which reports back through getFavoriteData. That callback either replaces the list or appends to
 * it. Pull-to-refresh, load-more and several EventBus messages share the page counter, and
 * isScreen picks between the plain request and the one filtered by department and job ids.
 * Department and job choices arrive as separate messages that keep positions and names, so the
 * filter screen can be reopened with the earlier choice. A response code of -2 posts an error
 * message, opens login and finishes the activity.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.graphics.Color;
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
import com.syvaria.mvp.Com_Ver.Datas.CancelFavoriteMsg;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDepartmentMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeJobMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsg;
import com.syvaria.mvp.Com_Ver.adapter.NoViewAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.FavoritePresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.FavoriteV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏简历
 */

public class FavoriteFragment extends BaseDetailsFragment<FavoritePresenter> implements FavoriteV, View.OnClickListener {

    /**
     * One-based number of the last requested page: refresh and filter changes reset it to 1, and
     * only load-more increments it.
     */
    private int page = 1;
    /**
     * Set just before a load-more request so the next successful response is appended instead of
     * replacing the list; that response clears it.
     */
    private boolean mLoadMore = false;
    private EasyRecyclerView mEasyRecyc;
    /**
     * Mirrors the adapter's rows in the same order, so an item click can look up the clicked row
     * by position.
     */
    private List<NoViewDatas.BodyBean.RowsBean> mList = new ArrayList<>();
    private NoViewAdapter mAdapter;
    /**
     * Paging info from the latest successful response; load-more compares its total page count
     * with page.
     */
    private NoViewDatas.BodyBean.PageBean pageBean;
    private int mFileterPosition;
    /**
     * Filter ids sent by the filtered request overload while isScreen is true.
     */
    private String mDeptId;
    private String mJobId;
    private int mDbType;
    private ImageView iv_red;
    private TextView mTitle;
    private View mBack;
    private TextView mDepartment;
    private String departMentName;
    private String mJobName;
    /**
     * -1 means nothing selected; passed to startResumeScreen with the names so the filter screen
     * can restore the choice.
     */
    private int myPosition=-1;//筛选
    private int myPosition_job=-1;//职位
    private boolean isScreen=false;//用于判断是否使用了筛选条件

    public static FavoriteFragment newInstance() {

        Bundle bundle = new Bundle();
        FavoriteFragment fragment = new FavoriteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.favorite_fragment;
    }

    @Override
    public FavoritePresenter newPresenter() {
        return new FavoritePresenter(this);
    }

    @Override
    public void initDatas(View view) {
        showDialog("加载中...");
        // The first load uses the unfiltered overload for page 1.
        mPresenter.getFavoriteData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbType, page, 20);
        mEasyRecyc = view.findViewById(R.id.recyc_noview);
        initRecyclerView();
        iv_red = view.findViewById(R.id.iv_redpoint_resume);
        mTitle = (TextView) findViewById(R.id.tv_resume_title);
        mBack = findViewById(R.id.view_back);
        mDepartment = (TextView) findViewById(R.id.tv_department_resume);
        mTitle.setText("收藏简历");
        mBack.setOnClickListener(this);
        mDepartment.setOnClickListener(this);
    }

    private void initRecyclerView() {
        mAdapter = new NoViewAdapter(context, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyc.setLayoutManager(manager);
        mEasyRecyc.setAdapter(mAdapter);
        mEasyRecyc.setRefreshingColor(Color.parseColor("#4f8def"));
        // Refresh always restarts at page 1 and keeps the current filter mode; mLoadMore stays
        // false, so the response replaces the list.
        mEasyRecyc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showDialog("加载中...");
                if(isScreen){

                    page = 1;
                    mPresenter.getFavoriteData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptId,mJobId,mDbType, page, 20);
                }else {

                    page = 1;
                    mPresenter.getFavoriteData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbType, page, 20);
                }
            }
        });
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with totalPage 3 and page 2, page becomes 3 and that page is
                // requested; on the next trigger 3 > 3 fails, so loading stops and the no-more
                // footer is shown.
                if (pageBean.getTotalPage() > page) {
                    mLoadMore = true;
                    page++;
                    if (isScreen) {
                        mPresenter.getFavoriteData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptId,mJobId,mDbType, page, 20);
                    } else {
                        mPresenter.getFavoriteData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbType, page, 20);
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

                // Reads the row's fields from mList, which getFavoriteData fills with the same
                // rows, in the same order, that it adds to the adapter.
                String referenceId = mList.get(position).getReferenceId();
                String perResumeId = mList.get(position).getPerResumeId();
                String dirFlag = mList.get(position).getDirFlag();
                int dbType = mList.get(position).getDbType();
                int source = mList.get(position).getSource();
                int arrangePositionId = mList.get(position).getArrangePositionId();
                String displayName = mList.get(position).getDisplayName();

                // The whole row is also converted with ComUtil.modelAtoB into BaseResumeListData
                // and passed to the details screen with the fields above.
                BaseResumeListData data = ComUtil.modelAtoB(mList.get(position), BaseResumeListData.class);
                startResumeDetails(dbType, source, arrangePositionId, dirFlag, referenceId, perResumeId,displayName,data);
            }
        });
    }

    @Override
    public void getFavoriteData(NoViewDatas datas) {
        // Code 0 means success; any other code closes the dialog and shows the server message as a
        // centered toast.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            pageBean = datas.getBody().getPage();
            // Append path for load-more: the new rows go into both the adapter and mList so
            // positions stay aligned.
            if (mLoadMore) {
                mLoadMore = false;
                mAdapter.addAll(datas.getBody().getRows());
                mAdapter.notifyDataSetChanged();
                mList.addAll(datas.getBody().getRows());

            }else {
                // Replace path for the first load, refresh and filter changes. When rows is null,
                // the empty view is shown and the current list is left as it is.
                if (datas.getBody().getRows() != null) {
                    mList.clear();
                    mList.addAll(datas.getBody().getRows());
                    mAdapter.clear();
                    mAdapter.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mEasyRecyc.showEmpty();
                }

            }
        }else {
            closeDialog();
            ToastUtil.customToastGravity(context,datas.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
            if (datas.getHead().getCode() == -2) {            // session无效
                // Posts an ErrorMsage so other subscribers learn of the bad session before login
                // opens and this activity closes.
                EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
                startLogin();
                getActivity().finish();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_department_resume:

                // Opens the filter screen with the stored department and job positions and names.
                startResumeScreen(myPosition,departMentName,myPosition_job,mJobName,-3);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Both this handler and onEventMsg1 take ResumeScreenMsg, so each receives every such message
     * and acts only on its own tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsg msg) {
        switch (msg.tag) {
            case "ResumeScreenMsg"://选择部门
                isScreen=true;
                // Concatenation turns departmentid into a string; a filtered request for page 1 is
                // sent at once.
                mDeptId=""+msg.departmentid;
                mJobId=msg.jobId;
                page = 1;

                mPresenter.getFavoriteData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDeptId,mJobId,mDbType, page, 20);

                // The filter icon shows the selected state only when both ids are non-empty, and
                // the department name is stored only in that case.
                if(mJobId==null||"".equals(mJobId)||mDeptId==null||"".equals(mDeptId)){
                    mDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                }else{
                    departMentName=msg.departmentName;
                    mDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
                }
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg1(ResumeScreenMsg msg) {
        switch (msg.tag) {
            // Clears the filter: the icon resets, page 1 is reloaded without filters, and the
            // names sent with the message are kept.
            case "ResumeScreenMsg_noselect"://取消筛选
                mDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                page = 1;
                mPresenter.getFavoriteData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbType, page, 20);
                departMentName = msg.departmentName;
                mJobName = msg.jobName;

                isScreen=false;
                // Positions go back to -1 only when both names equal the placeholder labels, which
                // marks a full reset.
                if("选择部门".equals(departMentName)&& "选择职位".equals(mJobName)){
                    myPosition_job=-1;
                    myPosition = -1;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(CancelFavoriteMsg msg) {                             // 取消收藏
        switch (msg.tag) {
            case "cancel_favorite":
                // Reloads from page 1 with the unfiltered overload after a favorite is cancelled.
                page = 1;
                mPresenter.getFavoriteData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbType, page, 20);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeDepartmentMsg msg) {                   // 筛选部门
        switch (msg.name) {
            case "ResumeDepartment":
                // Only stores the department position and name for the next startResumeScreen
                // call; no request is sent here.
                myPosition=msg.myPosition;
                departMentName=msg.departmentName;
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeJobMsg msg) {              // 筛选职位
        switch (msg.name) {
            case "resumeJobMsg":
                // Only stores the job position and name, the counterpart of the department handler
                // above.
                myPosition_job=msg.myPosition;
                mJobName=msg.jobname;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {                           // 筛选回调
        switch (msg.tag) {
            case "ResumeFileterFragment":
                // Keeps the reported filter position and switches the filter icon to its selected
                // state.
                mFileterPosition = msg.mPosition;
                mDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
                break;
        }
    }
}
