/*
 * Shows a filter screen where the user picks a department and a job, then posts the chosen job
 * through EventBus and finishes the host activity. Tapping the department or job tag calls
 * startDepartMentForResume or startChooseJobFavorite with the remembered list position. The
 * choices come back as ResumeDepartmentMsg and ResumeJobMsg events, received on the main thread,
 * which fill the two display fields and the id and name fields. The display texts double as state:
 * the placeholder strings mark an unset choice, and save checks them before posting. The isIM flag
 * changes the title and which message save posts.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDepartmentMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeJobMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsgForDetails;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ResumeScreenPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeScreenV;
import com.syvaria.mvp.basefragment.BaseDetailsFragmentNoraml;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业版简历收藏以及智能安排里面筛选
 */
public class ResumeScreenFragmentForResumeDetails extends BaseDetailsFragmentNoraml<ResumeScreenPresenter> implements ResumeScreenV ,View.OnClickListener{

    private TextView mTitile;
    private View vBack;
    private TextView mTvDepartmentTag;
    private TextView mTvJobTag;
    private TextView mTvDepartmentShow;
    private TextView mTvJobShow;
    private TextView mTvReset;
    private TextView mTvSave;
    /**
     * List position of the chosen department, handed back to the department picker so it can be
     * reused; reset sets it to -1, while a fresh instance starts at 0.
     */
    private int myPosition;//部门
    private int myPosition_job;//职位
    private String mJobId;
    private String departmetnName;
    private String mJobName;
    private String mDepartmentName;
    /**
     * -99 means no department has been chosen; it is turned into -1 before it reaches
     * startChooseJobFavorite.
     */
    private int mDepartmentId = -99;

    public ResumeScreenFragmentForResumeDetails() {
    }
    public static ResumeScreenFragmentForResumeDetails newInstance() {
        Bundle args = new Bundle();
        ResumeScreenFragmentForResumeDetails fragment = new ResumeScreenFragmentForResumeDetails();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set only by the boolean factory and kept in the field, not in the arguments Bundle, so it
     * holds only for this instance.
     */
    private boolean isIM;

    // 聊天界面选择沟通职位
    public static ResumeScreenFragmentForResumeDetails newInstance(boolean isIM) {
        Bundle args = new Bundle();
        ResumeScreenFragmentForResumeDetails fragment = new ResumeScreenFragmentForResumeDetails();
        fragment.setArguments(args);
        fragment.isIM = isIM;
        return fragment;
    }

    @Override
    public ResumeScreenPresenter newPresenter() {
        return new ResumeScreenPresenter(this);
    }


    @Override
    public void initDatas(View view) {
        // Back button and title live inside the included com_resume_head view, so they are looked
        // up through it.
        vBack = view.findViewById(R.id.com_resume_head).findViewById(R.id.view_back);
        mTitile = (TextView) view.findViewById(R.id.com_resume_head).findViewById(R.id.tv_resume_title);
        View tvDepartment = view.findViewById(R.id.com_resume_head).findViewById(R.id.tv_department_resume);
        tvDepartment .setVisibility(View.GONE);
        mTvDepartmentShow = (TextView) view.findViewById(R.id.tv_department_show);
        mTvJobShow= (TextView) view.findViewById(R.id.tv_job_show);
        mTvReset = (TextView) view.findViewById(R.id.tv_reset);
        mTvSave = (TextView) view.findViewById(R.id.tv_save);
        View tvTag = view.findViewById(R.id.tv_filtertype_tag);
        tvTag.setVisibility(View.GONE);
        mTvDepartmentTag = (TextView) view.findViewById(R.id.tv_department_tag);
        mTvJobTag= (TextView) view.findViewById(R.id.tv_job_tag);
        if(isIM){
            mTitile.setText("选择沟通职位");
        }else {
            mTitile.setText("筛选职位");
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
    public int inflateCreateView() {
        return R.layout.resumescreen_fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_department_tag:
                startDepartMentForResume(myPosition,"favorite");
                break;
            case R.id.tv_job_tag://选择职位
               // A -99 sentinel becomes -1, so the job picker is asked for jobs without a
               // department filter.
               if(mDepartmentId == -99){
                   startChooseJobFavorite(-1,myPosition_job);
               }else {
                   startChooseJobFavorite(mDepartmentId,myPosition_job);
               }
                break;
            case R.id.tv_reset:
                // Reset does nothing when both fields already show placeholders; otherwise it
                // clears both positions and the department id, but leaves the job id and names,
                // which save cannot post until a new job event replaces them.
                if(mTvDepartmentShow.getText().equals("选择部门") && mTvJobShow.getText().equals("选择职位")){

                }else {
                    myPosition_job = -1;
                    myPosition = -1;
                    mDepartmentId = -99;
                    mTvDepartmentShow.setText("选择部门");
                    mTvJobShow.setText("选择职位");
                }
                break;
            case R.id.tv_save:
                // Placeholders are checked before empty text; a job event whose titleName is empty
                // leaves the department field blank, so that case reaches the second toast.
                if("选择部门".equals(mTvDepartmentShow.getText().toString()) ||"选择职位".equals(mTvJobShow.getText().toString())){
                    ToastUtil.customToastGravity(context, "请选择职位", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                   return;
                }else if("".equals(mTvDepartmentShow.getText().toString()) || "".equals(mTvJobShow.getText().toString())){
                    ToastUtil.customToastGravity(context, "当前简历未安排合适职位", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                   return;
                }
                // The IM path posts only the job id; the other path also sends department id and
                // both names, where the department id stays -99 if only a job was picked.
                if(isIM){
                    // 为了沟通
                    EventBus.getDefault().post(new ResumeScreenMsgForDetails("ResumeScreenMsg_forIM", mJobId));
                }else {
                    EventBus.getDefault().post(new ResumeScreenMsgForDetails("ResumeScreenMsg_fordetails", mJobId, mDepartmentId, mJobName, mDepartmentName));
                }
                getActivity().finish();
                break;
            case R.id.view_back:
                if(getActivity() != null){
                    getActivity().finish();
                }
                break;
        }
    }

    //从收藏部门选项页面获得数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeDepartmentMsg event){
        // Events are matched by name and any other name is ignored.
        switch (event.name) {
            case "ResumeDepartment_Favorite":
                mTvDepartmentShow.setText(event.departmentName);
                myPosition = event.myPosition;
                mDepartmentId = event.departmentId;
                // Because myPosition_job starts at 0, even the first department pick on a fresh
                // screen resets the job field to its placeholder and the position to -1; mJobId is
                // not cleared here.
                if(mJobId != null || myPosition_job != -1){
                    mTvJobShow.setText("选择职位");
                    myPosition_job = -1;
                }
                break;
        }
    }

    //从收藏职位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeJobMsg event){
        switch (event.name) {
            case "resumeJobMsg_forfavorite_arrage":
                // A job event fills both fields, taking the department text from titleName, so
                // picking a job alone is enough to pass the save checks.
                mTvJobShow.setText(event.jobname);
                // Hints are cleared so an empty text shows blank rather than hint text.
                mTvJobShow.setHint("");
                myPosition_job = event.myPosition;
                mJobId = event.jobid;
                mDepartmentName = event.titleName;
                mJobName = event.jobname;
                //部门选择展示
                mTvDepartmentShow.setText(mDepartmentName);
                mTvDepartmentShow.setHint("");
                break;
        }
    }

}
