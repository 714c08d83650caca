/*
 * Same department picker flow as the job department screen, but with its own layout, adapter,
 * presenter and event tag. initDatas shows a dialog, builds the list and requests departments with
 * two app-wide ids. getRefreshJobDepartMent fills datalist with a local "所有部门" entry at index 0
 * followed by the server list, and mirrors it into the adapter. A click posts the chosen
 * department as "department_jobrefresh" and finishes the activity. On a session error it also
 * shows the server's message and closes the screen.
 */
package com.syvaria.mvp.Com_Ver.fragment.Job;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.Com_Ver.Datas.DepartMentMsage;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.adapter.JobRefreshDepartMentAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Job.RefreshJobDepartMentPresenter;
import com.syvaria.mvp.Com_Ver.view.Job.RefreshJobDepartMentV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RefreshJobDepartMentFragment extends BaseDetailsFragment<RefreshJobDepartMentPresenter>
    implements RefreshJobDepartMentV , View.OnClickListener{
    private TextView mTvTitle;
    private EasyRecyclerView mEasyRecyclerView;
    private LinearLayoutManager mLinearLayou1;
    private JobRefreshDepartMentAdapter adapter;
    /**
     * Preselected row from newInstance; -1 means no preselection.
     */
    private int position;
    /**
     * Same order as the adapter's rows. Index 0 is the local "所有部门" entry, and server departments
     * follow.
     */
    private List<DepartMentDatas.BodyBean.DepListBean> datalist;
    private int deptId;
    private int myposition;
    private String demartName;
    private LinearLayoutManager mLinearLayou;

    /**
     * 创建实例
     *
     * @param position 已选中的位置,-1表示未选中
     * @return fragment实例
     */
    public static RefreshJobDepartMentFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        RefreshJobDepartMentFragment fragment = new RefreshJobDepartMentFragment();
        fragment.position = position;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 返回inflate()的布局,用于初始化视图
     *
     * @return 布局id
     */
    @Override
    public int inflateCreateView() {
        return R.layout.jobrefreshdepartment_fragment;
    }

    /**
     * 返回presenter实例
     *
     * @return presenter实例
     */
    @Override
    public RefreshJobDepartMentPresenter newPresenter() {
        return new RefreshJobDepartMentPresenter(this);
    }

    /**
     * 初始化视图与事件
     *
     * @param view inflateCreateView()中的view
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initDatas(View view) {
        // Closed again in getRefreshJobDepartMent, whatever code the response carries.
        showDialog("正在更新...");
        // Must exist before the response arrives, because the callback clears and refills it.
        datalist = new ArrayList<>();
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_department_com).setVisibility(View.GONE);//隐藏完成按钮，改为返回按钮
        findViewById(R.id.layout_com_head).findViewById(R.id.view_back).setOnClickListener(this::onClick);//设置监听，点击后关闭当前页面
        mEasyRecyclerView = (EasyRecyclerView) view.findViewById(R.id.jobrefresh_easyrecyc_department);
        mTvTitle = (TextView) findViewById(R.id.layout_com_head).findViewById(R.id.tv_title);
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        mTvTitle.setText("选择部门");
        initRecyclerView();
        // The response is delivered asynchronously to getRefreshJobDepartMent.
        mPresenter.getRefreshJobDepartMent(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid);
        if(position!=-1){
            // Stores the checked index even if no rows are loaded yet. It takes effect when a row
            // binds at that position.
            adapter.setIsChecked(position);
            adapter.notifyDataSetChanged();
        }

    }
    /**
     * 适配器初始化
     */
    private void initRecyclerView() {
        adapter = new JobRefreshDepartMentAdapter(context);
        mEasyRecyclerView.setAdapter(adapter);
        mLinearLayou1 = new LinearLayoutManager(context);
        mEasyRecyclerView.setLayoutManager(mLinearLayou1);
        mEasyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The position maps onto datalist because both lists share the same order.
                // Clicking 1 selects the server's first department.
                myposition = position;
                adapter.setIsChecked(myposition);
                adapter.notifyDataSetChanged();
                deptId = datalist.get(position).getDeptId();
                demartName = datalist.get(position).getDeptName();
                // Subscribers match the "department_jobrefresh" tag to tell this picker from the
                // one that posts "department".
                EventBus.getDefault().post(new DepartMentMsage("department_jobrefresh" , deptId , myposition , demartName));
                getActivity().finish();
            }
        });
    }

    @Override//点击返回后关闭当前页面
    public void onClick(View view) {
        // Only the back view is handled. The null check avoids finishing when the fragment is
        // detached.
        switch (view.getId()) {
            case R.id.view_back:
                if(getActivity()!=null){
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void getRefreshJobDepartMent(DepartMentDatas datas) {
        // Code 0: the list is rebuilt from scratch, so repeated responses do not duplicate rows,
        // and the local entry stays at index 0.
        if(datas.getHead().getCode() == 0){
            closeDialog();
            datalist.clear();
            DepartMentDatas.BodyBean.DepListBean datasbody = new DepartMentDatas.BodyBean.DepListBean();
            datasbody.setDeptName("所有部门");
            datalist.add(datasbody);
            datalist.addAll(datas.getBody().getDepList());
            adapter.clear();
            adapter.addAll(datalist);
            adapter.notifyDataSetChanged();

        }else if(datas.getHead().getCode() == -2){
            closeDialog();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            ToastUtil.customToastGravity(context,datas.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
            mEasyRecyclerView.showEmpty();
            startLogin();
            // Finishing after starting login removes this picker from the back stack, so the user
            // does not come back to it.
            getActivity().finish();
        }else {
            closeDialog();
        }
    }
}
