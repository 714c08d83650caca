package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.GsonBuilder;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.CallingPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.JobfunctionPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ModifyWorkBean;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeNativeModifyWorkPresenter_Person;
import com.syvaria.mvp.Per_Ver.uiview.CustomEndEduTimeWheelViewPersonDialg;
import com.syvaria.mvp.Per_Ver.uiview.CustomStartEduTimeWheelViewPersonDialg;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeModifyWorkV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简历编辑 工作经历：新建（bean 为 null）或修改、删除一段工作经历。行业和职能用单选页（272/273）选择，
 * 结果经 EventBus 回来；保存时整段经历交给 presenter 的 modifyWork。
 */
public class ResumeNativeModifyWorkFragment_Person extends BaseDetailsFragment<ResumeNativeModifyWorkPresenter_Person> implements View.OnClickListener,
        ResumeNativeModifyWorkV_Person {

    private EditText mEtCompany, mEtPosition, mEtDesc, mEtLeftReason;
    private TextView mTvCalling, mTvJobFunction, mTvStart, mTvEnd;
    private ConstraintLayout mConsButtonNull, mConsButtonValue;

    private int mLangType, mResumeId;
    private String mSubResumeId;
    private boolean isFinished = false;
    //为空  or 已有数据
    private ResumeNativeDatas.BodyBean.WorkBean mWorkBean;

    private ModifyWorkBean modifyWorkBean;
    private LinkedHashMap<String, Object> mCallingMap = new LinkedHashMap<>();
    private LinkedHashMap<String, Object> mJobFunctionMap = new LinkedHashMap<>();

    private String mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton;

    public static ResumeNativeModifyWorkFragment_Person newInstance(int langType,
            ResumeNativeDatas.BodyBean.WorkBean bean, int resumeId,
            String subresumeId, boolean isFinished) {
        final Bundle args = new Bundle();
        ResumeNativeModifyWorkFragment_Person fragment = new ResumeNativeModifyWorkFragment_Person();
        args.putInt("langType", langType);
        args.putString("workBean", bean == null ? null : new GsonBuilder().create().toJson(bean));
        args.putInt("resumeId", resumeId);
        args.putString("subResumeId", subresumeId);
        args.putBoolean("isFinished", isFinished);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumeNativeModifyWorkPresenter_Person newPresenter() {
        return new ResumeNativeModifyWorkPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_modify_nativeresume_work;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initDatas(View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            mLangType = args.getInt("langType");
            String workJson = args.getString("workBean");
            mWorkBean = workJson == null ? null
                    : new GsonBuilder().create().fromJson(workJson, ResumeNativeDatas.BodyBean.WorkBean.class);
            mResumeId = args.getInt("resumeId");
            mSubResumeId = args.getString("subResumeId");
            isFinished = args.getBoolean("isFinished");
        }
        modifyWorkBean = new ModifyWorkBean();

        IBackInterface backInterface = (IBackInterface) getActivity();
        //将该fragment注册到activity
        backInterface.setSelectedFragment(this);

        TextView mResumeHeadTitle = rootView.findViewById(R.id.tv_person_head_title);
        if (mLangType == 0) {
            mDialogTitle = "工作经历";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_cn);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_cn);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_cn);
        } else {
            mDialogTitle = "Work Experience";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_en);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_en);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_en);
            ((TextView) rootView.findViewById(R.id.tv_modify_work_callingTag)).setText("Industry");
            ((TextView) rootView.findViewById(R.id.tv_modify_work_jobfunctionTag)).setText("Job Function");
            ((TextView) rootView.findViewById(R.id.tv_modify_work_startTag)).setText("Start Date");
            ((TextView) rootView.findViewById(R.id.tv_modify_work_endTag)).setText("End Date");
        }
        mResumeHeadTitle.setText(mDialogTitle);

        rootView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBackPressed()) {
                    finish(getActivity());
                }
            }
        });

        mEtCompany = rootView.findViewById(R.id.et_modify_work_company);
        mEtPosition = rootView.findViewById(R.id.et_modify_work_position);
        mEtDesc = rootView.findViewById(R.id.et_modify_work_desc);
        mEtLeftReason = rootView.findViewById(R.id.et_modify_work_leftreason);
        mTvCalling = rootView.findViewById(R.id.tv_modify_work_calling);
        mTvJobFunction = rootView.findViewById(R.id.tv_modify_work_jobfunction);
        mTvStart = rootView.findViewById(R.id.tv_modify_work_start);
        mTvEnd = rootView.findViewById(R.id.tv_modify_work_end);
        mConsButtonValue = rootView.findViewById(R.id.cons_nativeResume_Work_Value);
        mConsButtonNull = rootView.findViewById(R.id.cons_nativeResume_Work_null);

        rootView.findViewById(R.id.tv_modify_work_callingTag).setOnClickListener(this);
        rootView.findViewById(R.id.tv_modify_work_jobfunctionTag).setOnClickListener(this);
        rootView.findViewById(R.id.tv_modify_work_startTag).setOnClickListener(this);
        rootView.findViewById(R.id.tv_modify_work_endTag).setOnClickListener(this);
        rootView.findViewById(R.id.tv_modify_baseinfo_save).setOnClickListener(this);
        rootView.findViewById(R.id.tv_modify_baseinfo_save_value).setOnClickListener(this);
        rootView.findViewById(R.id.tv_modify_del_value).setOnClickListener(this);

        if (mWorkBean != null) {
            mConsButtonValue.setVisibility(View.VISIBLE);
            mConsButtonNull.setVisibility(View.GONE);

            mEtCompany.setText(mWorkBean.getComName());
            mEtPosition.setText(mWorkBean.getPosition());
            mEtDesc.setText(mWorkBean.getWorkDesc());
            mEtLeftReason.setText(mWorkBean.getLeftReason());
            mTvCalling.setText(mWorkBean.getCallingDesc());
            mTvJobFunction.setText(mWorkBean.getJobFunName());
            mTvStart.setText(mWorkBean.getBeginDate());
            mTvEnd.setText(endDateText(mWorkBean.getEndDate()));

            modifyWorkBean.setId(mWorkBean.getId());
            modifyWorkBean.setCalling(mWorkBean.getCalling());
            modifyWorkBean.setCallingDesc(mWorkBean.getCallingDesc());
            modifyWorkBean.setJobFunctionID(mWorkBean.getJobFunctionID());
            modifyWorkBean.setJobFunName(mWorkBean.getJobFunName());
            modifyWorkBean.setParentJobFunName(mWorkBean.getParentJobFunName());
        } else {
            mConsButtonValue.setVisibility(View.GONE);
            mConsButtonNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty end date from the server means the entry runs to the present.
     */
    private String endDateText(String endDate) {
        if (endDate == null || "".equals(endDate)) {
            return mLangType == 0 ? "至今" : "Present";
        }
        return endDate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_work_callingTag://所属行业
                startChooseCallingSinglePerson(new GsonBuilder().enableComplexMapKeySerialization().create().toJson(mCallingMap), mLangType);
                break;
            case R.id.tv_modify_work_jobfunctionTag://职能
                startChooseJobFuncationSinglePerson(new GsonBuilder().enableComplexMapKeySerialization().create().toJson(mJobFunctionMap),
                        "Subscribe_No_BuXian", mLangType);
                break;
            case R.id.tv_modify_work_startTag://开始时间
                String nowStartTime = mTvStart.getText().toString();
                if ("".equals(nowStartTime)) {
                    nowStartTime = "0000年9月";
                }
                CustomStartEduTimeWheelViewPersonDialg startDialog = new CustomStartEduTimeWheelViewPersonDialg(context,
                        new CustomStartEduTimeWheelViewPersonDialg.DateChooseInterface() {
                            @Override
                            public void getDateTime(String timePicker, boolean part) {
                                String[] split = timePicker.split("-");
                                if (split[1].length() != 2) {
                                    split[1] = "0" + split[1];
                                }
                                mTvStart.setText(split[0] + "-" + split[1]);
                            }
                        }, nowStartTime);
                startDialog.setDateDialogTitle(mLangType == 0 ? "开始时间" : "Start Date");
                startDialog.showDateChooseDialog();
                break;
            case R.id.tv_modify_work_endTag://结束时间
                String nowEndTime = mTvEnd.getText().toString();
                if ("".equals(nowEndTime)) {
                    nowEndTime = "0000年6月";
                } else if ("至今".equals(nowEndTime) || "Present".equals(nowEndTime)) {
                    nowEndTime = "0000年0月";
                }
                CustomEndEduTimeWheelViewPersonDialg endDialog = new CustomEndEduTimeWheelViewPersonDialg(context,
                        new CustomEndEduTimeWheelViewPersonDialg.DateChooseInterface() {
                            @Override
                            public void getDateTime(String timePicker, boolean part) {
                                String[] split = timePicker.split("-");
                                if (split[0].equals("具体时间") || "Date".equals(split[0])) {
                                    if (split[2].length() != 2) {
                                        split[2] = "0" + split[2];
                                    }
                                    mTvEnd.setText(split[1] + "-" + split[2]);
                                } else {
                                    mTvEnd.setText(endDateText(""));
                                }
                            }
                        }, nowEndTime, mLangType);
                endDialog.setDateDialogTitle(mLangType == 0 ? "结束时间" : "End Date");
                endDialog.showDateChooseDialog();
                break;
            case R.id.tv_modify_baseinfo_save:
            case R.id.tv_modify_baseinfo_save_value:
                uploadWork();
                break;
            case R.id.tv_modify_del_value://删除
                showDialog("");
                mPresenter.delWorkData(MyApplication.mSessionId, MyApplication.mSyvariaPid,
                        mSubResumeId, mWorkBean.getId());
                break;
        }
    }

    //eventbus监听，接收行业和职能的选择结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        switch (msg.tag) {
            case "ChooseCalling_Person":
                mCallingMap = msg.mResultList;
                for (Object value : mCallingMap.values()) {
                    CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean callingBean = (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) value;
                    modifyWorkBean.setCalling(callingBean.getId());
                    modifyWorkBean.setCallingDesc(mLangType == 0 ? callingBean.getCn() : callingBean.getEn());
                    mTvCalling.setText(modifyWorkBean.getCallingDesc());
                }
                break;
            case "JOBFUNCTION":
                mJobFunctionMap = msg.mResultList;
                for (Object value : mJobFunctionMap.values()) {
                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) value;
                    modifyWorkBean.setJobFunctionID(childBean.getId());
                    modifyWorkBean.setParentJobFunName(childBean.getPcn());
                    modifyWorkBean.setJobFunName(mLangType == 0 ? childBean.getCn() : childBean.getEn());
                    mTvJobFunction.setText(modifyWorkBean.getJobFunName());
                }
                break;
        }
    }

    /**
     * Checks run in the order company, position, job function, start date, end date. The first
     * empty field shows a toast and returns before any request.
     */
    private void uploadWork() {
        String comName = mEtCompany.getText().toString();
        String position = mEtPosition.getText().toString();
        String startStr = mTvStart.getText().toString().replace("年", "-").replace("月", "");
        String endStr = mTvEnd.getText().toString().replace("年", "-").replace("月", "");
        if ("".equals(comName)) {
            toast("请输入公司名称！", "Please input your Company Name!");
            return;
        }
        if ("".equals(position)) {
            toast("请输入职位名称！", "Please input your Position!");
            return;
        }
        if ("".equals(modifyWorkBean.getJobFunctionID())) {
            toast("请选择职能！", "Please choose your Job Function!");
            return;
        }
        if ("".equals(startStr)) {
            toast("请选择开始时间！", "Please input the correct Date!");
            return;
        }
        if ("".equals(endStr)) {
            toast("请选择结束时间！", "Please input the correct Date!");
            return;
        }
        if (endStr.equals("至今") || "Present".equals(endStr)) {
            endStr = "";
        } else {
            int timeCompareSize = ComUtil.getTimeCompareSizeNoHours(startStr + "-01", endStr + "-01");
            if (timeCompareSize == 1 || timeCompareSize == 2) {//结束时间早于开始时间
                toast("结束时间小于开始时间，请重新填写！", "Start Date should be less than End Date!");
                return;
            }
        }
        modifyWorkBean.setComName(comName);
        modifyWorkBean.setPosition(position);
        modifyWorkBean.setBeginDate(startStr);
        modifyWorkBean.setEndDate(endStr);
        modifyWorkBean.setWorkDesc(mEtDesc.getText().toString());
        modifyWorkBean.setLeftReason(mEtLeftReason.getText().toString());

        List<ModifyWorkBean> list = new ArrayList<>();
        list.add(modifyWorkBean);
        showDialog("");
        mPresenter.modifyWork(MyApplication.mSessionId, MyApplication.mSyvariaPid,
                mLangType, mResumeId, mSubResumeId, isFinished, list);
    }

    private void toast(String cn, String en) {
        ToastUtil.customToastGravity(context, mLangType == 0 ? cn : en, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    @Override//删除
    public void delWorkData(NativeResumeModifySuccessData successBean) {
        closeDialog();
        if (successBean.isSuccess()) {
            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context, successBean.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override//保存
    public void postWorkData(NativeResumeModifySuccessData successBean) {
        closeDialog();
        if (successBean.isSuccess()) {
            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context, successBean.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Only an existing entry is compared; leaving a new entry never asks for confirmation.
     */
    private boolean isDifference() {
        if (mWorkBean == null) {
            return false;
        }
        return !(mEtCompany.getText().toString().equals(mWorkBean.getComName())
                && mEtPosition.getText().toString().equals(mWorkBean.getPosition())
                && mEtDesc.getText().toString().equals(mWorkBean.getWorkDesc())
                && mEtLeftReason.getText().toString().equals(mWorkBean.getLeftReason())
                && mTvJobFunction.getText().toString().equals(mWorkBean.getJobFunName())
                && mTvCalling.getText().toString().equals(mWorkBean.getCallingDesc())
                && mTvStart.getText().toString().equals(mWorkBean.getBeginDate())
                && mTvEnd.getText().toString().equals(endDateText(mWorkBean.getEndDate())));
    }

    //处理Fragment回退监听
    public boolean onBackPressed() {
        if (isDifference()) {
            ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton,
                    mDialogrightButton, new View.OnClickListener() {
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
        } else {
            return false;
        }
    }
}
