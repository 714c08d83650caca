/*
 * Lets the user pick a department. It fetches the department list, puts a synthetic "所有部门" entry
 * at index 0, and shows the result in a recycler. A tap posts a ResumeDepartmentMsg whose name
 * depends on mType and finishes the activity. Unless mType is "favorite" or "resumestat", the name
 * is "ResumeDepartment", which InvitationInterviewFragment consumes. The passed-in position checks
 * the row chosen earlier. A deptId of -1 stands for the all-departments choice.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDepartmentMsg;
import com.syvaria.mvp.Com_Ver.adapter.DepartMentAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ResumeDepartMentPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeDepartMentV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResumeDepartMentFragment extends BaseDetailsFragment<ResumeDepartMentPresenter> implements ResumeDepartMentV, View.OnClickListener {

    private TextView mTvTitle;
    private EasyRecyclerView mEasyRecyclerView;
    private List<DepartMentDatas.BodyBean.DepListBean> datalist;
    private DepartMentAdapter adapter;
    private String demartName;
    /**
     * -1 is sent for the synthetic all-departments row, which has no id of its own.
     */
    private int deptId = -1;
    /**
     * Previously chosen row index from the caller; -1 means nothing is checked. Index 0 is the
     * synthetic row.
     */
    private int position = -1;
    /**
     * Defaults to an empty string, which falls through to the default "ResumeDepartment" branch.
     */
    private String mType = "";
    private int myposition;
    private LinearLayoutManager mLinearLayou;
    private LinearLayoutManager mLinearLayou1;

    public static ResumeDepartMentFragment newInstance(int position, String mType) {
        Bundle args = new Bundle();
        ResumeDepartMentFragment fragment = new ResumeDepartMentFragment();
        fragment.position = position;
        fragment.mType = mType;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumeDepartMentPresenter newPresenter() {
        return new ResumeDepartMentPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.department_fragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void initDatas(View view) {
        // Every response branch in getDepartMent closes this dialog.
        showDialog("正在更新...");
        datalist = new ArrayList<>();
        findViewById(R.id.layout_com_head).findViewById(R.id.tv_department_com).setVisibility(View.GONE);
        findViewById(R.id.layout_com_head).findViewById(R.id.view_back).setOnClickListener(this);
        mEasyRecyclerView = view.findViewById(R.id.easyrecyc_department);
        mTvTitle = (TextView) findViewById(R.id.layout_com_head).findViewById(R.id.tv_title);
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        mTvTitle.setText("选择部门");
        initRecyclerView();
        mPresenter.getDepartMent(MyApplication.getInstance().jobcnid, MyApplication.jcnid);

        // The caller's position is an index into the list that includes the synthetic row, so 0
        // checks all departments.
        if (position != -1) {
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
                myposition = position;
                adapter.setIsChecked(myposition);
                adapter.notifyDataSetChanged();
                // The position indexes datalist, which mirrors the adapter contents including the
                // synthetic row at 0.
                demartName = datalist.get(position).getDeptName();
                // Both the name and index 0 must match, so a real department with the same name at
                // another index keeps its id. For example, tapping row 0 sends deptId -1, while
                // tapping row 3 sends the id of the third server department.
                if ("所有部门".equals(demartName) && position == 0) {
                    deptId = -1;
                } else {
                    deptId = datalist.get(position).getDeptId();
                }
                switch (mType) {
                    case "favorite":
                        EventBus.getDefault().post(new ResumeDepartmentMsg("ResumeDepartment_Favorite", deptId, myposition, demartName));
                        break;
                    case "resumestat":
                        EventBus.getDefault().post(new ResumeDepartmentMsg("ResumeDepartment_resumestat", deptId, myposition, demartName));
                        break;
                    default:
                        Logger.e("name == " + demartName);
                        EventBus.getDefault().post(new ResumeDepartmentMsg("ResumeDepartment", deptId, myposition, demartName));
                        break;
                }
                // The activity closes right after posting, so the listener receives the choice
                // while this screen is going away.
                getActivity().finish();
            }
        });
    }

    @Override
    public void getDepartMent(DepartMentDatas resumeListDatas) {
        if (resumeListDatas.getHead().getCode() == 0) {
            closeDialog();
            // The list is cleared before rebuilding so that a repeated response does not duplicate
            // entries or the synthetic row.
            datalist.clear();
            //部门列表第一项为"所有部门"
            DepartMentDatas.BodyBean.DepListBean listbean = new DepartMentDatas.BodyBean.DepListBean();
            listbean.setDeptName("所有部门");
            datalist.add(listbean);
            datalist.addAll(resumeListDatas.getBody().getDepList());
            // The adapter is replaced with the full rebuilt list, so adapter positions and
            // datalist indices stay aligned for the click handler.
            adapter.clear();
            adapter.addAll(datalist);
            adapter.notifyDataSetChanged();
        } else if (resumeListDatas.getHead().getCode() == -2) {
            closeDialog();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            mEasyRecyclerView.showEmpty();
            startLogin();
        } else {
            // Other codes only close the dialog, so the list keeps whatever it showed before.
            closeDialog();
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
        }
    }
}
