/*
 * Edits the basic details of a position, its name and department, and checks the name with the
 * server before moving on to the next edit step. The position data comes in through newInstance
 * and fills the views in initDatas. A "departmentForJob" event updates the chosen department and
 * its location fields. Next checks both fields, then calls the presenter. The checkPosName
 * callback either offers the existing duplicate position or writes the edits back into the same
 * data object and finishes. Back presses go through isDifference to ask before edits are dropped.
 */
package com.syvaria.mvp.Com_Ver.fragment.Job;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.CheckPosNameDatas;
import com.syvaria.mvp.Com_Ver.Datas.DepartMentMsage;
import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.presenter.Job.ModifyJobPresenter;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Com_Ver.view.Job.ModifyJobV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑职位--基本信息--Fragment
 */

public class ModifyJobFragment extends BaseDetailsFragment<ModifyJobPresenter> implements ModifyJobV, View.OnClickListener {

    private TextView mTvDepartMent;
    private EditText mEtJobName;
    private TextView mTvNext;
    /**
     * Shared position data: prefilled from, changed by department events, and written back after a
     * successful name check.
     */
    private JobReleaseDatas mJobReleaseDatas;
    private IBackInterface backInterface;

    private String mDepartName;
    private int posId;
    private int mDepartMentId;
    private boolean mIsNewRelease;
    private String mDialogTitle;
    private String mDialogContent;
    private String mDialogLeftButton;
    private String mDialogrightButton;
    /**
     * Stays -1 until a department event supplies a position; passed to startDepartMent on each
     * department tap.
     */
    private int myPosition = -1;
    /**
     * Empty by default, in which case initDatas leaves the name field as the layout defines it.
     */
    private String jobName = "";

    /**
     * Both factories set fields directly; the Bundle passed to setArguments is left empty.
     */
    public static ModifyJobFragment newInstance(JobReleaseDatas jobReleaseDatas, boolean isNewRelease) {
        Bundle args = new Bundle();
        ModifyJobFragment fragment = new ModifyJobFragment();
        fragment.mJobReleaseDatas = jobReleaseDatas;
        fragment.mIsNewRelease = isNewRelease;
        fragment.setArguments(args);
        return fragment;
    }

    public static ModifyJobFragment newInstance(JobReleaseDatas jobReleaseDatas, boolean isNewRelease, String jobName) {
        Bundle args = new Bundle();
        ModifyJobFragment fragment = new ModifyJobFragment();
        fragment.mJobReleaseDatas = jobReleaseDatas;
        fragment.mIsNewRelease = isNewRelease;
        fragment.jobName = jobName;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ModifyJobPresenter newPresenter() {
        return new ModifyJobPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_job_modifyjob;
    }

    @Override
    public void initDatas(View rootView) {
        mDialogTitle = "放弃编辑";
        mDialogContent = "是否放弃保存本次编辑的内容";
        mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_cn);
        mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_cn);
        // The host activity must implement IBackInterface or this cast throws ClassCastException;
        // the fragment then registers itself with it.
        backInterface = (IBackInterface) getActivity();
        backInterface.setSelectedFragment(this);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("编辑职位");
        rootView.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        rootView.findViewById(R.id.tv_modifyjob_departmenttag).setOnClickListener(this);
        mTvDepartMent = (TextView) rootView.findViewById(R.id.tv_modifyjob_department);
        mEtJobName = (EditText) rootView.findViewById(R.id.et_modifyjob_jobname);
        mTvNext = (TextView) rootView.findViewById(R.id.tv_modifyjob_next);
        mTvNext.setOnClickListener(this);
        // Only a non-empty department name is shown, and getDeptName must not return null here.
        if (!mJobReleaseDatas.getBody().getPosInfo().getDeptName().equals("")) {
            mDepartName = mJobReleaseDatas.getBody().getPosInfo().getDeptName();
            mTvDepartMent.setText(mDepartName);
        }
        if (!"".equals(jobName)) {
            mEtJobName.setText(jobName);
        }
        // The department id is taken even when the name was empty and nothing was shown.
        mDepartMentId = mJobReleaseDatas.getBody().getPosInfo().getDeptId();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modifyjob_departmenttag:
                startDepartMent(myPosition);
                break;
            case R.id.tv_modifyjob_next:
                // posId is read at click time and written back in checkPosName only when the name
                // is not a duplicate.
                posId = mJobReleaseDatas.getBody().getPosInfo().getPosId();
                final String posName = mEtJobName.getText().toString();
                // The name check uses the untrimmed text; the department check runs only after the
                // name passes.
                if (posName.equals("")) {
                    ToastUtil.customToastGravity(context, "职位名称不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    if (mTvDepartMent.getText().toString().equals("")) {
                        ToastUtil.customToastGravity(context, "所属部门不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    } else {
                        // The loading dialog opened here is closed first thing in the checkPosName
                        // callback, success or error.
                        showDialog("");
                        mPresenter.checkPosName(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDepartMentId, posId, posName);
                    }
                }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void checkPosName(final CheckPosNameDatas checkPostName) {
        closeDialog();
        // A head code of zero or more means the check itself succeeded; a negative code shows the
        // server message.
        if (checkPostName.getHead().getCode() >= 0) {
            if (checkPostName.getBody().isIsDuplicate()) {
                // The second button opens the existing position by the id the server returned as
                // the duplicate.
                ComUtil.showConfigDialog(context, "职位名称不可用", "当前职位名称不可用，请修改职位名称或更换所属部门！（在当前部门下已发布过相同名称的职位）。", "继续编辑", "修改已有职位", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ComUtil.closDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startModifyJobPreview(checkPostName.getBody().getDuplicatePosId());
                    }
                });
            } else {
                mJobReleaseDatas.getBody().getPosInfo().setDeptName(mDepartName);
                mJobReleaseDatas.getBody().getPosInfo().setPosName(mEtJobName.getText().toString());
                mJobReleaseDatas.getBody().getPosInfo().setDeptId(mDepartMentId);
                mJobReleaseDatas.getBody().getPosInfo().setPosId(posId);
                // The next step starts before this fragment's activity is finished.
                startModifyJobInfo(mJobReleaseDatas, mIsNewRelease);
                finish(getActivity());
            }
        } else {
            ToastUtil.customToastGravity(context, checkPostName.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(DepartMentMsage msage) {
        // Only "departmentForJob" is handled; messages with any other name are ignored.
        switch (msage.name) {
            case "departmentForJob":
                mDepartMentId = msage.departmentId;
                myPosition = msage.myPosition;
                mDepartName = msage.departmentName;
                mTvDepartMent.setText(msage.departmentName);
                // Choosing a department also replaces the position's work location fields with
                // that department's.
                mJobReleaseDatas.getBody().getPosInfo().setWorkLocation(msage.workLocation);
                mJobReleaseDatas.getBody().getPosInfo().setJobLocationId(msage.joblocationId);
                mJobReleaseDatas.getBody().getPosInfo().setJobLocation(msage.joblocation);
                break;
        }
    }

    /**
     * Returns true when it showed the discard dialog and so handled the press; the left button
     * closes it and finishes, and the right only closes it.
     */
    public boolean onBackPressed() {
        if (isDifference(mJobReleaseDatas.getBody().getPosInfo())) {
            ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                    finish(getActivity());
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Compares saved PosInfo names with the on-screen text. For example, a saved posName "Sales"
     * against a field of "Sales " counts as a change. A department event updates the label but not
     * PosInfo's deptName, so picking another department also counts.
     */
    private boolean isDifference(JobReleaseDatas.BodyBean.PosInfoBean posInfo) {
        if (!posInfo.getDeptName().equals(mTvDepartMent.getText().toString())
                || !posInfo.getPosName().equals(mEtJobName.getText().toString())) {
            return true;
        }
        return false;
    }
}
