/*
 * Collects a department, a position and a resume filter type for screening resumes. On save it
 * posts a ResumeScreenMsg and an EventBusMSG and closes the activity. newInstance seeds the
 * earlier positions, names and filter position, and initDatas shows them and wires the clicks that
 * open the department, job and filter choosers. Picks return as EventBusMSG, ResumeDepartmentMsg
 * and ResumeJobMsg events handled on the main thread, and each overwrites the shared fields and
 * labels. Save picks between its two ResumeScreenMsg forms from the label text alone, so the
 * labels are the record of whether anything was chosen.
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

/*
 * 人才筛选界面
 * Presenter-层---ResumeScreenPresenter
 * mJobId,mDepartmentId,mJobName,titleName四值不断更新为传回的data值
 * 发出筛选的EventBus  result  myPosition_job  myPosition titleName mJobName不断覆盖
 */

public class ResumeScreenFragment extends BaseDetailsFragmentNoraml<ResumeScreenPresenter> implements ResumeScreenV,View.OnClickListener{
    private TextView mTvReset,mTvSave,mTitile,mTvDepartmentShow,mTvJobShow,mTvDepartmentTag,mTvJobTag;
    private View vBack;
    /**
     * -1 and -99 mean nothing chosen. The job click tests mDepartmentId<0, so any negative id
     * reaches the chooser as -1.
     */
    private int myPosition=-1,mDepartmentId=-99;
    private int myPosition_job=-1;
    /**
     * titleName is the department name sent on save and is filled by both event handlers.
     * departmetnName only seeds the label in initDatas.
     */
    private String mJobId,mJobName,titleName,departmetnName;
    private TextView mFileterTypeTag,mFileterTypeShow;
    /**
     * mFileterPosition is what the filter chooser receives and what the save event carries.
     * mFileterType is the chosen type and stays -1 until an EventBusMSG arrives or reset runs.
     */
    private int mFileterPosition=-1,mFileterType=-1;
    /**
     * Values are stored in fields, and the Bundle stays empty. A fileterposition of -3 hides the
     * filter row, while 0, 1 and 2 choose its label.
     */
    public static ResumeScreenFragment newInstance(int myPosition,String name,int myPosition_job,String mJobName,int fileterposition) {
        Bundle bundle = new Bundle();
        ResumeScreenFragment details = new ResumeScreenFragment();
        details.myPosition = myPosition;
        details.departmetnName=name;
        details.myPosition_job=myPosition_job;
        details.mJobName=mJobName;
        details.mFileterPosition=fileterposition;
        details.setArguments(bundle);
        return details;
    }
    @Override
    public ResumeScreenPresenter newPresenter() {
        return new ResumeScreenPresenter(this);
    }
    @Override
    public void initDatas(View rootView) {
        vBack=rootView.findViewById(R.id.com_resume_head).findViewById(R.id.view_back);
        mTitile=(TextView) rootView.findViewById(R.id.com_resume_head).findViewById(R.id.tv_resume_title);
        rootView.findViewById(R.id.com_resume_head).findViewById(R.id.tv_department_resume).setVisibility(View.GONE);
        mTitile.setText("筛选职位");
        mTvDepartmentShow=(TextView)rootView.findViewById(R.id.tv_department_show);
        mTvJobShow=(TextView)rootView.findViewById(R.id.tv_job_show);
        mTvReset=(TextView) rootView.findViewById(R.id.tv_reset);
        mTvSave=(TextView)rootView.findViewById(R.id.tv_save);
        mTvDepartmentTag=(TextView)rootView.findViewById(R.id.tv_department_tag);
        mTvJobTag=(TextView)rootView.findViewById(R.id.tv_job_tag);
        mFileterTypeTag=(TextView)rootView.findViewById(R.id.tv_filtertype_tag);
        mFileterTypeShow=(TextView)rootView.findViewById(R.id.tv_filtertype_show);
        // Positions 0 to 2 set and grey the filter label, and -3 hides the filter tag. Any other
        // value, including the default -1, leaves the label as the layout has it.
        switch (mFileterPosition){
            case 0:mFileterTypeShow.setText("全部应聘简历");
                mFileterTypeShow.setTextColor(Color.parseColor("#666666"));
                break;
            case 1: mFileterTypeShow.setText("符合要求的简历");
                mFileterTypeShow.setTextColor(Color.parseColor("#666666"));
                break;
            case 2:mFileterTypeShow.setText("被过滤的简历");
                mFileterTypeShow.setTextColor(Color.parseColor("#666666"));
                break;
            case -3: mFileterTypeTag.setVisibility(View.GONE);
                break;
        }
        mFileterTypeTag.setOnClickListener(this);
        // Unlike the invitation screen, no hint is set here, because save checks only the label
        // text.
        if(departmetnName!=null&&!"".equals(departmetnName)){
            mTvDepartmentShow.setText(departmetnName);
            mTvDepartmentShow.setTextColor(Color.parseColor("#666666"));
        }else {
            mTvDepartmentShow.setText("选择部门");
        }
        if(mJobName!=null&&!"".equals(mJobName)){
            mTvJobShow.setText(mJobName);
            mTvJobShow.setTextColor(Color.parseColor("#666666"));
        }else {
            mTvJobShow.setText("选择职位");
        }
        mTvDepartmentTag.setOnClickListener(this);
        mTvJobTag.setOnClickListener(this);
        vBack.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.resumescreen_fragment;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_department_tag:
                startDepartMentForResume(myPosition,"");
                break;
            case R.id.tv_filtertype_tag:
                startResumeFileter(mFileterPosition);
                break;
            case R.id.tv_job_tag:
                // Any negative id, such as the -99 default, sends -1, while a department id of 4
                // is passed as 4.
                if(mDepartmentId<0){
                    startChooseJob(-1,myPosition_job);
                }else {
                    startChooseJob(mDepartmentId,myPosition_job);
                }
                break;
            case R.id.tv_reset:
                // Reset returns early when both labels show placeholders, so the filter is then
                // left as is. Otherwise the job id and names are cleared too, and the filter type
                // goes back to -1 while mFileterPosition is kept.
                if(mTvDepartmentShow.getText().equals("选择部门")&&mTvJobShow.getText().equals("选择职位")){
                    return;
                }
                myPosition_job=-1;
                mJobId=null;
                mJobName=null;
                titleName=null;
                myPosition=-1;
                mDepartmentId=-99;
                mTvDepartmentShow.setText("选择部门");
                mTvJobShow.setText("选择职位");
                mFileterType=-1;
                mFileterTypeShow.setText("全部应聘简历");
                break;
            case R.id.tv_save:

                // When both placeholders show, nothing was chosen. The positions and department id
                // are reset, and the noselect message goes out with placeholder names. Otherwise
                // the current job id, department id, names and mFileterType are sent.
                if("选择部门".equals(mTvDepartmentShow.getText())&&"选择职位".equals(mTvJobShow.getText())){
                    myPosition_job=-1;
                    myPosition=-1;
                    mDepartmentId=-99;
                    EventBus.getDefault().post(new ResumeScreenMsg("ResumeScreenMsg_noselect", mJobId, mDepartmentId,"选择职位","选择部门",mFileterType));
                    // finish() only requests closing, so the code below still runs and the filter
                    // event is still posted.
                    if(getActivity()!=null){
                        getActivity().finish();
                    }
                }else {
                    EventBus.getDefault().post(new ResumeScreenMsg("ResumeScreenMsg", mJobId, mDepartmentId,mJobName,titleName,mFileterType));
                    if(getActivity()!=null){
                        getActivity().finish();
                    }
                }
                // This event carries the same ResumeFileterFragment tag that
                // onEventMsg(EventBusMSG) handles. With no type chosen it sends ResumeScreenNoSave
                // and 0, otherwise ResumeScreenSave and mFileterPosition.
                if(mFileterType==-1){
                    EventBus.getDefault().post(new EventBusMSG("ResumeFileterFragment","ResumeScreenNoSave",0));
                }else {
                    EventBus.getDefault().post(new EventBusMSG("ResumeFileterFragment","ResumeScreenSave",mFileterPosition));
                }
                break;
            case R.id.view_back:
                if(getActivity()!=null){
                    getActivity().finish();
                }
                break;

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        switch (msg.tag) {
            case "ResumeFileterFragment":
                // mPosition becomes the filter position handed back to the chooser, and
                // mAcountType becomes the type sent on save. Types 0 to 2 relabel the row, and
                // other values keep the old label but still overwrite mFileterType.
                mFileterPosition=msg.mPosition;
                mFileterType=msg.mAcountType;
                switch (msg.mAcountType){
                    case 0: mFileterTypeShow.setText("全部应聘简历");
                        mFileterTypeShow.setTextColor(Color.parseColor("#666666"));
                        break;
                    case 1: mFileterTypeShow.setText("符合要求的简历");
                        mFileterTypeShow.setTextColor(Color.parseColor("#666666"));
                        break;
                    case 2: mFileterTypeShow.setText("被过滤的简历");
                        mFileterTypeShow.setTextColor(Color.parseColor("#666666"));
                        break;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeDepartmentMsg msg) {
        switch (msg.name) {
            case "ResumeDepartment":
                mTvDepartmentShow.setText(msg.departmentName);
                // The department name is stored in titleName, not departmetnName, because
                // titleName is the value save sends.
                titleName=msg.departmentName;
                myPosition=msg.myPosition;
                mDepartmentId=msg.departmentId;
                // A new department drops the earlier job position and label. mJobId and mJobName
                // are cleared with them.
                if(mJobId!=null||myPosition_job!=-1){
                    myPosition_job=-1;
                    mJobId=null;
                    mJobName=null;
                    mTvJobShow.setText("选择职位");
                }
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeJobMsg msg) {
        switch (msg.name) {
            case "resumeJobMsg":
                // A job pick also overwrites titleName with the message's titleName and shows it
                // as the department label. mDepartmentId keeps its earlier value, which is -99 if
                // no department was picked.
                mTvJobShow.setText(msg.jobname);
                myPosition_job=msg.myPosition;
                mJobId=msg.jobid;
                titleName=msg.titleName;
                mJobName=msg.jobname;

                // The department label is rewritten from titleName, so a job message with a null
                // titleName leaves that label empty instead of showing the placeholder.
                mTvDepartmentShow.setText(titleName);
                break;
        }
    }
}
