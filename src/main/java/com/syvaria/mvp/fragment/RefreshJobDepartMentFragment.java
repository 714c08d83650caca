/*
 * Lets the user pick one department from a list the server supplies and sends the choice back over
 * EventBus. initDatas builds the adapter, then asks RefreshJobDepartMentPresenter for departments,
 * and the answer arrives in getRefreshJobDepartMent. datalist and the adapter are filled in the
 * same order, so a row position is also an index into datalist. The click listener and the save
 * button share deptId, demartName and myposition, and a position of -1 given to newInstance means
 * no row is preselected.
 */
package com.syvaria.mvp.fragment;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.Datas.DepartMentMsage;
import com.syvaria.mvp.Datas.ErrorMsage;
import com.syvaria.mvp.adapter.JobRefreshDepartMentAdapter;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.RefreshJobDepartMentPresenter;
import com.syvaria.mvp.view.RefreshJobDepartMentV;
import com.syvaria.until.MyCoreApplication;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;


public class RefreshJobDepartMentFragment extends BaseDetailsFragment<RefreshJobDepartMentPresenter> implements RefreshJobDepartMentV, View.OnClickListener {

    private JobRefreshDepartMentAdapter adapter;
    private EasyRecyclerView mEasyRecyclerView;
    private LinearLayoutManager mLinearLayou;
    private LinearLayoutManager mLinearLayou1;
    /**
     * Row 0 is a locally built all-departments entry, and the server's departments follow it.
     */
    private List<DepartMentDatas.BodyBean.DepListBean> datalist;
    private TextView mTvTitle;
    private int deptId;
    private String demartName;
    /**
     * Row chosen last, sent with the save event.
     */
    private int myposition;
    /**
     * Preselected row from newInstance; -1 for none.
     */
    private int position;

    public static RefreshJobDepartMentFragment newInstance(int position) {
        Bundle args = new Bundle();
        RefreshJobDepartMentFragment fragment = new RefreshJobDepartMentFragment();
        fragment.position = position;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RefreshJobDepartMentPresenter newPresenter() {
        return new RefreshJobDepartMentPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.jobrefreshdepartment_fragment;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initDatas(View view) {
        showDialog("正在更新...", "");
        datalist = new ArrayList<>();
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_department_com).setVisibility(View.GONE);
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_back_com).setOnClickListener(this);
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_jobhead_save).setOnClickListener(this);
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_jobhead_save).setVisibility(View.VISIBLE);
        mEasyRecyclerView = (EasyRecyclerView) view.findViewById(R.id.jobrefresh_easyrecyc_department);
        mTvTitle = (TextView) findViewById(R.id.layout_com_head).findViewById(R.id.tv_title);
        // Passing 0 for all four sides removes any drawables around the title.
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        mTvTitle.setText("选择部门");
        initRecyclerView();
        mPresenter.getRefreshJobDepartMent(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid);
        // Marks the preselected row before the data arrive; deptId and demartName for it are
        // filled in later by getRefreshJobDepartMent, once that row exists.
        if (position != -1) {
            myposition = position;
            adapter.setIsChecked(position);
            adapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        adapter = new JobRefreshDepartMentAdapter(context);
        mEasyRecyclerView.setAdapter(adapter);
        mLinearLayou1 = new LinearLayoutManager(context);
        mEasyRecyclerView.setLayoutManager(mLinearLayou1);
        mEasyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.e("RefreshJob");
                myposition = position;
                adapter.setIsChecked(myposition);
                adapter.notifyDataSetChanged();
                // Relies on datalist matching the adapter rows; position 0 picks the
                // all-departments entry.
                deptId = datalist.get(position).getDeptId();
                demartName = datalist.get(position).getDeptName();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_com:
                getActivity().finish();
                break;
            case R.id.tv_jobhead_save:
                // If no row was clicked or preselected, the fields keep their defaults: deptId 0,
                // myposition 0, demartName null.
                EventBus.getDefault().post(new DepartMentMsage("department_jobrefresh",deptId,myposition,demartName));
                getActivity().finish();
                break;
        }


    }

    @Override
    public void getRefreshJobDepartMent(DepartMentDatas datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            datalist.clear();

            // This entry has only a name set, so server department k appears at row k+1; for
            // example, a preselected position 2 resolves to the second server entry.
            DepartMentDatas.BodyBean.DepListBean data = new DepartMentDatas.BodyBean.DepListBean();
            data.setDeptName("所有部门");
            datalist.add(data);
            datalist.addAll(datas.getBody().getDepList());
            adapter.clear();
            adapter.addAll(datalist);
            // The bounds check keeps a position beyond the returned list from throwing, and leaves
            // the fields unchanged.
            if (position != -1 && position < datalist.size()) {
                deptId = datalist.get(position).getDeptId();
                demartName = datalist.get(position).getDeptName();
            }
            adapter.notifyDataSetChanged();
        } else if (datas.getHead().getCode() == -2) {
            closeDialog();
            // Code -2 posts "sessionid_error_job", shows the empty view and starts login.
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            mEasyRecyclerView.showEmpty();
            startLogin();
        } else {
            // Any other code only closes the dialog, and the list is left as it was.
            closeDialog();
        }
    }

}
