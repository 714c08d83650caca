/*
 * Builds a filter screen where the user picks a department, a job and a resume source, then
 * broadcasts the choice and closes. Taps on the tag rows open pickers through base-class helpers.
 * Each picker answers with an EventBus message, which one of the three onEventMsg overloads
 * handles on the main thread by writing into the shared selection fields and labels. Save reads
 * those fields and posts a ResumeScreenMsg tagged "ResumeScreenMsg", or "ResumeScreenMsg_noselect"
 * when both labels still show their placeholders, then finishes the host activity. newInstance
 * must set the preset names before initDatas runs, because initDatas reads them to fill the
 * labels.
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
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragmentNoraml;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @instructions：简历筛选模块
 */

public class ResumeScreenFragmentFavorite extends BaseDetailsFragmentNoraml<ResumeScreenPresenter> implements ResumeScreenV, View.OnClickListener {

    private View vBack;
    private TextView mTitile;
    //筛选按部门显示tag
    private TextView mTvDepartmentTag, mFileterTypeTag;
    //选择简历的来源
    private TextView mFileterTypeShow;

    //    选择岗位
    private TextView mTvJobTag, mTvJobShow;

    //选择部门
    private TextView mTvDepartmentShow;
    private TextView mTvReset, mTvSave;
    private String departmetnName;
    private String titleName;
    private String mJobName;
    /**
     * A value of -1 in myPosition or myPosition_job means nothing is picked; these positions are
     * passed to the pickers each time one is opened.
     */
    private int myPosition = -1;
    private int mFileterPosition;
    private int myPosition_job = -1;
    /**
     * Starts at 0, the type whose label initDatas shows by default; it is sent with every save.
     */
    private int mFileterType = 0;

    private String mJobId;
    /**
     * -99 marks that no department is chosen; onClick turns it into -1 before opening the job
     * picker.
     */
    private int mDepartmentId = -99;

    /**
     * The values go into instance fields, and the Bundle is attached empty; initDatas later reads
     * departmetnName and mJobName from these fields.
     */
    public static ResumeScreenFragmentFavorite newInstance(int position, String departmentName, int jobPosition, String mJobName) {
        Bundle args = new Bundle();
        ResumeScreenFragmentFavorite f = new ResumeScreenFragmentFavorite();
        f.myPosition = position;
        f.departmetnName = departmentName;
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
        // The header views sit inside the com_resume_head layout, so they are looked up through
        // it; the header's department label is then hidden.
        vBack = view.findViewById(R.id.com_resume_head).findViewById(R.id.view_back);
        mTitile = view.findViewById(R.id.com_resume_head).findViewById(R.id.tv_resume_title);
        view.findViewById(R.id.com_resume_head).findViewById(R.id.tv_department_resume).setVisibility(View.GONE);
        mTitile.setText("筛选职位");

        mTvDepartmentShow = view.findViewById(R.id.tv_department_show);
        mTvJobShow = view.findViewById(R.id.tv_job_show);
        mTvReset = view.findViewById(R.id.tv_reset);
        mTvSave = view.findViewById(R.id.tv_save);

        mFileterTypeTag = view.findViewById(R.id.tv_filtertype_tag);
        mFileterTypeShow = view.findViewById(R.id.tv_filtertype_show);
        mFileterTypeShow.setText("全部应聘简历");
        mFileterTypeShow.setTextColor(Color.parseColor("#666666"));
        mFileterTypeTag.setOnClickListener(this);

        mTvDepartmentTag = view.findViewById(R.id.tv_department_tag);
        mTvJobTag = view.findViewById(R.id.tv_job_tag);

        // A null or empty preset shows the placeholder; a real name is shown in grey. Save and
        // reset compare the label text with these exact placeholder strings, so they must stay in
        // step.
        if (departmetnName == null || "".equals(departmetnName)) {
            mTvDepartmentShow.setText("选择部门");
        } else {
            mTvDepartmentShow.setText(departmetnName);
            mTvDepartmentShow.setTextColor(Color.parseColor("#666666"));
        }
        if (mJobName == null || "".equals(mJobName)) {
            mTvJobShow.setText("选择职位");
        } else {
            mTvJobShow.setText(mJobName);
            mTvJobShow.setTextColor(Color.parseColor("#666666"));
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
                // Example: with no department picked, mDepartmentId is -99 and the job picker gets
                // -1; after a department pick it gets that department's id.
                if (mDepartmentId == -99) {
                    startChooseJobFavorite(-1, myPosition_job);
                } else {
                    startChooseJobFavorite(mDepartmentId, myPosition_job);
                }
                break;
            case R.id.tv_department_tag:

                // Replies are matched in onEventMsg(ResumeDepartmentMsg) on the name
                // "ResumeDepartment".
                startDepartMentForResume(myPosition, "");

                break;
            case R.id.tv_filtertype_tag:
                // mFileterPosition is the last source position, stored by the EventBus handler
                // below.
                startResumeFileter(mFileterPosition);
                break;

            case R.id.tv_save:
                // If both labels show their placeholders, nothing is chosen: the positions and id
                // are reset and the placeholder texts are sent as names. Otherwise the current job
                // name and titleName are sent. The source type is sent in both cases.
                if ("选择部门".equals(mTvDepartmentShow.getText()) && "选择职位".equals(mTvJobShow.getText())) {
                    myPosition_job = -1;
                    myPosition = -1;
                    mDepartmentId = -99;
                    EventBus.getDefault().post(new ResumeScreenMsg("ResumeScreenMsg_noselect", mJobId, mDepartmentId, "选择职位", "选择部门", mFileterType));
                    getActivity().finish();
                } else {
                    EventBus.getDefault().post(new ResumeScreenMsg("ResumeScreenMsg", mJobId, mDepartmentId, mJobName, titleName, mFileterType));
                    getActivity().finish();
                }
                break;
            case R.id.tv_reset:

                // Reset touches only department and job, and the resume source stays as chosen.
                // Nothing is posted, so the change takes effect only on Save.
                if (!(mTvDepartmentShow.getText().equals("选择部门") && mTvJobShow.getText().equals("选择职位"))) {
                    myPosition_job = -1;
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
        // Only messages named "ResumeDepartment" are handled; any other name is ignored.
        switch (departmentMsg.name) {

            case "ResumeDepartment":
                mTvDepartmentShow.setText(departmentMsg.departmentName);
                myPosition = departmentMsg.myPosition;
                mDepartmentId = departmentMsg.departmentId;
                titleName = departmentMsg.departmentName;
                // A new department drops any earlier job, which was picked under the previous
                // department. The job label goes back to its placeholder and mJobName becomes
                // null.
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
                // The job reply also carries its department name, so both labels and titleName are
                // refreshed, while mDepartmentId is left unchanged.
                mTvJobShow.setText(msg.jobname);
                myPosition_job = msg.myPosition;
                mJobId = msg.jobid;
                titleName = msg.titleName;
                mJobName = msg.jobname;
                mTvDepartmentShow.setText(titleName);
                break;
        }
    }

    /**
     * 接受简历来源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        switch (msg.tag) {
            case "ResumeFileterFragment":
                // The position is kept for the next picker open. Types 0, 1 and 2 each get their
                // own label; any other value still updates mFileterType but leaves the label as it
                // was.
                mFileterPosition = msg.mPosition;
                mFileterType = msg.mAcountType;
                switch (msg.mAcountType) {
                    case 0:
                        mFileterTypeShow.setText("全部应聘简历");
                        mFileterTypeShow.setTextColor(Color.parseColor("#666666"));
                        break;
                    case 1:
                        mFileterTypeShow.setText("符合要求的简历");
                        mFileterTypeShow.setTextColor(Color.parseColor("#666666"));
                        break;
                    case 2:
                        mFileterTypeShow.setText("被过滤的简历");
                        mFileterTypeShow.setTextColor(Color.parseColor("#666666"));
                        break;
                }


                break;
        }

    }

}
