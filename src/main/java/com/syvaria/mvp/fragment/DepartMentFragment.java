/*
 * Lists departments so the user can pick one and send the choice back to the caller. initDatas
 * shows a progress dialog, sets up the header and the list, asks the presenter for departments
 * using application-wide ids, and marks any preselected row. The presenter answers through
 * getDepartMent. On success it rebuilds the list with a synthetic "all departments" row at index
 * 0. Tapping save posts the chosen id, row and name on EventBus and finishes the activity.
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
import com.syvaria.mvp.adapter.DepartMentAdapter;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.DepartMentPresenter;
import com.syvaria.mvp.view.DepartMentV;
import com.syvaria.until.MyCoreApplication;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DepartMentFragment extends BaseDetailsFragment<DepartMentPresenter> implements DepartMentV, View.OnClickListener {
    private EasyRecyclerView mEasyRecyclerView;
    private DepartMentAdapter adapter;
    private LinearLayoutManager mLinearLayou;
    /**
     * Row to preselect, or -1 for none. It counts the synthetic first row, so 1 is the first
     * department from the server.
     */
    private int position;
    private List<DepartMentDatas.BodyBean.DepListBean> datalist;
    private LinearLayoutManager mLinearLayou1;
    private TextView mTvTitle;
    /**
     * Id and name of the selected row. They are filled on a row tap, or once the data arrives if a
     * row was preselected.
     */
    private int deptId;
    private String demartName;
    /**
     * Row that currently carries the check mark; it is sent as the row index on save.
     */
    private int myposition;

    public static DepartMentFragment newInstance(int position) {
        Bundle
                args = new Bundle();
        DepartMentFragment fragment = new DepartMentFragment();
        // The position is kept in a field, not in the arguments Bundle, which stays empty.
        fragment.position = position;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DepartMentPresenter newPresenter() {
        return new DepartMentPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.department_fragment;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initDatas(View view) {
        // Every branch of getDepartMent closes this dialog.
        showDialog("正在更新...","");
        datalist=new ArrayList<>();
        // The shared header is reused. Its department control is hidden and its save button is
        // shown and wired to onClick.
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_department_com).setVisibility(View.GONE);
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_back_com).setOnClickListener(this);
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_jobhead_save).setOnClickListener(this);
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_jobhead_save).setVisibility(View.VISIBLE);
        mEasyRecyclerView = (EasyRecyclerView) view.findViewById(R.id.easyrecyc_department);
        mTvTitle = (TextView) findViewById(R.id.layout_com_head).findViewById(R.id.tv_title);
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        mTvTitle.setText("选择部门");
        // This must run before the preselection step below, because it creates the adapter used
        // there.
        initRecyclerView();
        mPresenter.getDepartMent(MyCoreApplication.getInstance().jobcnid,MyCoreApplication.getInstance().jcnid);
        // Only the check mark can be set now, because datalist is still empty; the id and name for
        // this row are filled in getDepartMent.
        if(position !=-1){
            myposition=position;
            adapter.setIsChecked(position);
            adapter.notifyDataSetChanged();
        }
    }
    private void initRecyclerView() {
        adapter = new DepartMentAdapter(context);
        mEasyRecyclerView.setAdapter(adapter);
        mLinearLayou1 = new LinearLayoutManager(context);
        mEasyRecyclerView.setLayoutManager(mLinearLayou1);
        mEasyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                myposition=position;
                adapter.setIsChecked(myposition);
                adapter.notifyDataSetChanged();
                // Adapter rows and datalist share one order, so the tapped index looks up the same
                // entry here.
                deptId=datalist.get(position).getDeptId();
                demartName = datalist.get(position).getDeptName();
            }
        });
    }


    @Override
    public void getDepartMent(DepartMentDatas departMentDatas) {
        // Code 0 is the success case; only this path fills the list.
        if (departMentDatas.getHead().getCode()==0){
            closeDialog();
            datalist.clear();
            // First entry stands for all departments
            DepartMentDatas.BodyBean.DepListBean dataBean = new DepartMentDatas.BodyBean.DepListBean();
            dataBean.setDeptName("所有部门");
            datalist.add(dataBean);
            datalist.addAll(departMentDatas.getBody().getDepList());
            adapter.clear();
            adapter.addAll(datalist);
            // The size check keeps a preselected index beyond the received list from throwing; in
            // that case deptId and demartName are left as they were.
            if(position !=-1 && myposition < datalist.size()){
                deptId=datalist.get(myposition).getDeptId();
                demartName = datalist.get(myposition).getDeptName();
            }
            adapter.notifyDataSetChanged();
        }else if(departMentDatas.getHead().getCode()==-2){
            closeDialog();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            mEasyRecyclerView.showEmpty();
            startLogin();
        }else {
            closeDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back_com:
                getActivity().finish();
                break;
            case R.id.tv_jobhead_save:
                // Sends the last tapped row, or the preselected one; if neither, deptId and
                // myposition are 0 and demartName is null.
                EventBus.getDefault().post(new DepartMentMsage("department",deptId,myposition,demartName));
                getActivity().finish();
                break;
        }
    }
}
