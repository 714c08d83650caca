/*
 * Builds the same department and job filter screen for the invitation flow, with the resume-source
 * row hidden. Tag taps open pickers through base-class helpers, and the department picker gets the
 * "resumestat" tag. Replies arrive as EventBus messages, which two onEventMsg overloads handle on
 * the main thread by updating the shared selection fields and labels. Save posts a ResumeScreenMsg
 * tagged "ResumeScreenMsg_invatation", or "ResumeScreenMsg_noselect_invatation" when both labels
 * show placeholders, then finishes the host activity. newInstance must set the preset names before
 * initDatas reads them.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDepartmentMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeJobMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsg;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ResumeScreenPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeScreenV;
import com.syvaria.mvp.basefragment.BaseDetailsFragmentNoraml;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @instructions：简历筛选模块
 */

public class ResumeScreenFragmentForInvatation extends BaseDetailsFragmentNoraml<ResumeScreenPresenter> implements ResumeScreenV, View.OnClickListener {

    private View vBack;
    private TextView mTitile;
    //筛选按部门显示tag
    private TextView mTvDepartmentTag, mFileterTypeTag;

    //    选择岗位
    private TextView mTvJobTag, mTvJobShow;

    //选择部门
    private TextView mTvDepartmentShow;
    private TextView mTvReset, mTvSave;
    private String departmetnName;
    private String titleName;
    private String mJobName;
    private int myPosition = -1;
    private int mFileterPosition;
    private int myPosition_job = -1;
    /**
     * Nothing in this class assigns it after this, so every save sends type 0.
     */
    private int mFileterType = 0;

    private String mJobId;
    /**
     * -99 marks that no department is chosen; a tap on the job row passes -1 to the picker in that
     * case.
     */
    private int mDepartmentId = -99;

    public static ResumeScreenFragmentForInvatation newInstance(int position, String departmentName, int jobPosition, String mJobName) {
        Bundle args = new Bundle();
        ResumeScreenFragmentForInvatation f = new ResumeScreenFragmentForInvatation();
        f.myPosition = position;
        f.departmetnName = departmentName;
        // titleName starts as the preset department name, so a save without new picks still sends
        // that name. The Bundle is attached empty, and all values are kept in fields.
        f.titleName = departmentName;
        f.myPosition_job = jobPosition;
        f.mJobName = mJobName;
        f.setArguments(args);
        return f;
    }

    @Override
    public ResumeScreenPresenter newPresenter() {
        return new ResumeScreenPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.resumescreen_fragment;
    }

    @Override
    public void initDatas(View view) {
        vBack = view.findViewById(R.id.com_resume_head).findViewById(R.id.view_back);
        mTitile = view.findViewById(R.id.com_resume_head).findViewById(R.id.tv_resume_title);
        view.findViewById(R.id.com_resume_head).findViewById(R.id.tv_department_resume).setVisibility(View.GONE);
        mTitile.setText("筛选职位");

        mTvDepartmentShow = view.findViewById(R.id.tv_department_show);
        mTvJobShow = view.findViewById(R.id.tv_job_show);
        mTvReset = view.findViewById(R.id.tv_reset);
        mTvSave = view.findViewById(R.id.tv_save);

        mFileterTypeTag = view.findViewById(R.id.tv_filtertype_tag);
        // The source row is hidden and gets no click listener, so the filter type cannot change on
        // this screen.
        mFileterTypeTag.setVisibility(View.GONE);

        mTvDepartmentTag = view.findViewById(R.id.tv_department_tag);
        mTvJobTag = view.findViewById(R.id.tv_job_tag);

        Logger.e("depart == " + departmetnName);
        Logger.e("job == " + mJobName);

        // Presets are shown in grey, and null or empty ones show the placeholder. Save and reset
        // test the labels against these exact placeholder strings.
        if (departmetnName != null && !"".equals(departmetnName)) {
            mTvDepartmentShow.setText(departmetnName);
            mTvDepartmentShow.setTextColor(Color.parseColor("#666666"));
        } else {
            mTvDepartmentShow.setText("选择部门");
        }
        if (mJobName != null && !"".equals(mJobName)) {
            mTvJobShow.setText(mJobName);
            mTvJobShow.setTextColor(Color.parseColor("#666666"));
        } else {
            mTvJobShow.setText("选择职位");
        }

        mTvDepartmentTag.setOnClickListener(this);
        mTvJobTag.setOnClickListener(this);
        vBack.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_job_tag:
                // Example: before any department pick, mDepartmentId is -99 and the job picker
                // receives -1; after a pick it receives the chosen id.
                if (mDepartmentId == -99) {
                    startChooseJob(-1, myPosition_job);
                } else {
                    startChooseJob(mDepartmentId, myPosition_job);
                }
                break;
            case R.id.tv_department_tag:
                // Replies are matched below on the name "ResumeDepartment_resumestat".
                startDepartMentForResume(myPosition, "resumestat");
                break;
            case R.id.tv_filtertype_tag:
                startResumeFileter(mFileterPosition);
                break;

            case R.id.tv_save:
                // If both labels show their placeholders, nothing is chosen: the positions and id
                // are reset and the placeholder texts are sent as names. Otherwise mJobName and
                // titleName are sent, and either is null if a reset or a department change cleared
                // it.
                if ("选择部门".equals(mTvDepartmentShow.getText()) && "选择职位".equals(mTvJobShow.getText())) {
                    myPosition_job = -1;
                    myPosition = -1;
                    mDepartmentId = -99;
                    EventBus.getDefault().post(new ResumeScreenMsg("ResumeScreenMsg_noselect_invatation", mJobId, mDepartmentId, "选择职位", "选择部门", mFileterType));
                    getActivity().finish();
                } else {
                    EventBus.getDefault().post(new ResumeScreenMsg("ResumeScreenMsg_invatation", mJobId, mDepartmentId, mJobName, titleName, mFileterType));
                    getActivity().finish();
                }
                break;
            case R.id.tv_reset:

                // This clears only when a selection is shown. The job id and names are cleared
                // too.
                if (!(mTvDepartmentShow.getText().equals("选择部门") && mTvJobShow.getText().equals("选择职位"))) {
                    myPosition_job = -1;
                    mJobId = null;
                    mJobName = null;
                    titleName = null;
                    myPosition = -1;
                    mDepartmentId = -99;
                    mTvDepartmentShow.setText("选择部门");
                    mTvJobShow.setText("选择职位");
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeDepartmentMsg departmentMsg) {
        switch (departmentMsg.name) {

            // A department pick turns the label grey and clears any earlier job whose position or
            // id is still set, since that job was picked under the old department.
            case "ResumeDepartment_resumestat":
                mTvDepartmentShow.setText(departmentMsg.departmentName);
                mTvDepartmentShow.setTextColor(Color.parseColor("#666666"));
                myPosition = departmentMsg.myPosition;
                Logger.e("id = " + departmentMsg.departmentId);
                mDepartmentId = departmentMsg.departmentId;
                titleName = departmentMsg.departmentName;
                if (mJobId != null || myPosition_job != -1) {
                    myPosition_job = -1;
                    mJobId = null;
                    mJobName = null;
                    mTvJobShow.setText("选择职位");
                }

                break;
        }

    }

    /**
     * 接受选择的职位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeJobMsg msg) {
        switch (msg.name) {
            case "resumeJobMsg":
                // The job reply names its department, so both labels and titleName change and both
                // labels turn grey; mDepartmentId keeps its earlier value.
                mTvJobShow.setText(msg.jobname);
                myPosition_job = msg.myPosition;
                mJobId = msg.jobid;
                titleName = msg.titleName;
                mJobName = msg.jobname;
                mTvDepartmentShow.setText(titleName);
                mTvDepartmentShow.setTextColor(Color.parseColor("#666666"));
                mTvJobShow.setTextColor(Color.parseColor("#666666"));
                break;
        }
    }

}
