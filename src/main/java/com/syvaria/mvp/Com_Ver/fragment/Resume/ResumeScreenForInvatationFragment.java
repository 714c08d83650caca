/*
 * Lets the user pick a department and a position for an interview invitation. On save it posts the
 * pick as a ResumeScreenMsgForInterview on EventBus and closes the activity. newInstance seeds the
 * earlier positions and names, initDatas shows them in the two labels, and onClick opens the
 * department and job choosers through base-class methods. The choices come back as
 * ResumeDepartmentMsg and ResumeJobMsg events on the main thread, and these overwrite the shared
 * fields and labels. Save reads the label text and hints, not the fields, to decide whether a
 * choice exists, so the handlers must keep those views in step with the fields.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDepartmentMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeJobMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsgForInterview;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ResumeScreenPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeScreenV;
import com.syvaria.mvp.basefragment.BaseDetailsFragmentNoraml;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 人才筛选界面，精简版，只能选择职位
 * Presenter-层---ResumeScreenPresenter
 * mJobId,mDepartmentId,mJobName,mDepartmentName用于将 四值传给"ResumeScreenMsg_forinterview" EventBus
 * 发出筛选的EventBus  result  myPosition_job  myPosition mDepartmentName mJobName不断覆盖
 */

public class ResumeScreenForInvatationFragment extends BaseDetailsFragmentNoraml<ResumeScreenPresenter> implements ResumeScreenV,View.OnClickListener{
    private TextView mTvReset,mTvSave,mTitile,mTvDepartmentShow,mTvJobShow,mTvDepartmentTag,mTvJobTag;
    private View vBack;
    /**
     * mDepartmentId uses -99 to mean no department chosen. onClick turns that into -1 for the job
     * chooser, and reset writes -99 back.
     */
    private int myPosition,mDepartmentId=-99;
    private int myPosition_job;
    /**
     * mJobId is set only by a ResumeJobMsg, and nothing in this class clears it, so it keeps the
     * last job picked.
     */
    private String mJobId,mJobName,mDepartmentName;
    /**
     * The values go straight into fields and the Bundle given to setArguments stays empty. The two
     * positions are handed on to the choosers, and the two names become the first label text.
     */
    public static ResumeScreenForInvatationFragment newInstance(int myPosition,String name,int myPosition_job,String mJobName) {
        Bundle bundle = new Bundle();
        ResumeScreenForInvatationFragment details = new ResumeScreenForInvatationFragment();
        details.myPosition = myPosition;
        details.mDepartmentName=name;
        details.myPosition_job=myPosition_job;
        details.mJobName=mJobName;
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
        rootView.findViewById(R.id.tv_filtertype_tag).setVisibility(View.GONE);
        mTitile.setText("筛选职位");
        mTvDepartmentShow=(TextView)rootView.findViewById(R.id.tv_department_show);
        mTvJobShow=(TextView)rootView.findViewById(R.id.tv_job_show);
        mTvReset=(TextView) rootView.findViewById(R.id.tv_reset);
        mTvSave=(TextView)rootView.findViewById(R.id.tv_save);
        mTvDepartmentTag=(TextView)rootView.findViewById(R.id.tv_department_tag);
        mTvJobTag=(TextView)rootView.findViewById(R.id.tv_job_tag);
        // A null or empty name leaves the placeholder label. A real name is also copied into the
        // hint, which the save check reads, and is greyed to #666666.
        if(mDepartmentName==null||"".equals(mDepartmentName)){
            mTvDepartmentShow.setText("选择部门");
        }else {
            mTvDepartmentShow.setText(mDepartmentName);
            mTvDepartmentShow.setHint(mDepartmentName);
            mTvDepartmentShow.setTextColor(Color.parseColor("#666666"));
        }
        if(mJobName==null||"".equals(mJobName)){
            mTvJobShow.setText("选择职位");
        }else {
            mTvJobShow.setText(mJobName);
            mTvJobShow.setHint(mJobName);
            mTvJobShow.setTextColor(Color.parseColor("#666666"));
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
            case R.id.tv_job_tag:
                // With no department yet (-99) the job chooser gets -1. After a
                // ResumeDepartmentMsg with departmentId 7 it gets 7.
                if(mDepartmentId==-99){
                    startChooseJob(-1,myPosition_job);
                }else {
                    startChooseJob(mDepartmentId,myPosition_job);
                }
                break;
            case R.id.tv_reset:
                if(mTvDepartmentShow.getText().equals("选择部门")&&mTvJobShow.getText().equals("选择职位")){
                    return;
                }
                // Reset clears the positions and the department id and restores the placeholder
                // labels. mJobId, both names and both hints keep their values.
                myPosition_job=-1;
                myPosition=-1;
                mDepartmentId=-99;
                mTvDepartmentShow.setText("选择部门");
                mTvJobShow.setText("选择职位");
                break;
            case R.id.tv_save:
                // Posting needs both labels past their placeholders and neither hint holding a
                // placeholder. Every other case shows the same "choose a position" toast and keeps
                // the screen open.
                if(!"选择部门".equals(mTvDepartmentShow.getText())&&!"选择职位".equals(mTvJobShow.getText())){
                    if("选择部门".equals(mTvDepartmentShow.getHint().toString())||"选择职位".equals(mTvJobShow.getHint().toString())){
                        ToastUtil.customToastGravity(context, "请选择职位", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    }else {
                        // The event carries the last job id and names received, plus
                        // mDepartmentId, which is still -99 if only a job was picked.
                        EventBus.getDefault().post(new ResumeScreenMsgForInterview("ResumeScreenMsg_forinterview",mJobId,mDepartmentId,mJobName,mDepartmentName));
                        getActivity().finish();
                    }
                }else {
                    ToastUtil.customToastGravity(context, "请选择职位", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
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
    public void onEventMsg(ResumeDepartmentMsg msg) {
        switch (msg.name) {
            case "ResumeDepartment":
                mTvDepartmentShow.setText(msg.departmentName);
                mDepartmentName=msg.departmentName;
                myPosition=msg.myPosition;
                mDepartmentId=msg.departmentId;
                // A new department resets the job position and the job label whenever a job id
                // exists or a position is set, but leaves mJobId and mJobName unchanged.
                if(mJobId!=null||myPosition_job!=-1){
                    myPosition_job=-1;
                    mTvJobShow.setText("选择职位");
                }
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeJobMsg msg) {
        switch (msg.name) {
            case "resumeJobMsg":
                // The department name is taken from the job message's titleName and shown. Both
                // hints are emptied, so after a job pick the hint test in save passes.
                mTvJobShow.setText(msg.jobname);
                mTvJobShow.setHint("");
                myPosition_job=msg.myPosition;
                mJobId=msg.jobid;
                mDepartmentName=msg.titleName;
                mJobName=msg.jobname;

                mTvDepartmentShow.setText(mDepartmentName);
                mTvDepartmentShow.setHint("");
                break;
        }
    }
}
