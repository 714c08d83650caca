/*
 * Edits a resume's language and public settings. On open it loads the current values through the
 * presenter and shows each one as a pair of check boxes. On save the boxes are turned into three
 * 0/1 codes and sent back. The two language boxes behave as an either-or pair. After a successful
 * save an EventBus message is posted for ResumePublicFragment.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.ResumePublicSettingDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumePublicPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumePublicSettingV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ResumeLanguageFragment_Person extends BaseDetailsFragment<ResumePublicPresenter_Person> implements View.OnClickListener, ResumePublicSettingV_Person {

    /**
     * Written by newInstance and read back from the arguments in initDatas, falling back to this
     * field.
     */
    private int mResumeId;
    private ConstraintLayout mConsTel;
    private CheckBox mCbResumeCn;
    private CheckBox mCbResumeCnEn;
    private CheckBox mCbResumeScrectTrue;
    private CheckBox mCbResumeScrectFalse;
    private CheckBox mCbResumeTelTrue;
    private CheckBox mCbResumeTelFalse;
    private TextView mTvCNandEn;
    /**
     * These three are -1 until the save click sets each of them to 0 or 1.
     */
    int langSetup = -1;
    int resumeStatus = -1;
    int resumeRelationFlag = -1;


    public static ResumeLanguageFragment_Person newInstance(int resumeId) {
        Bundle args = new Bundle();
        ResumeLanguageFragment_Person fragment = new ResumeLanguageFragment_Person();
        fragment.mResumeId = resumeId;
        args.putInt("resumeId", resumeId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public ResumePublicPresenter_Person newPresenter() {
        return new ResumePublicPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resume_language;
    }

    @Override
    public void initDatas(View v) {
        if (getArguments() != null) {
            mResumeId = getArguments().getInt("resumeId", mResumeId);
        }
        v.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        ((TextView) v.findViewById(R.id.tv_person_head_title)).setText("简历语言");
        v.findViewById(R.id.tv_save_head_person).setVisibility(View.VISIBLE);
        v.findViewById(R.id.tv_save_head_person).setOnClickListener(this);
        mConsTel = v.findViewById(R.id.cons_resume_public_tel);
        mCbResumeCn = v.findViewById(R.id.cb_resumepublic_cn);
        mCbResumeCnEn = v.findViewById(R.id.cb_resumepublic_cnanden);
        mCbResumeScrectTrue = v.findViewById(R.id.cb_resumepublic_screct_true);
        mCbResumeScrectFalse = v.findViewById(R.id.cb_resumepublic_screct_false);
        mCbResumeTelTrue = v.findViewById(R.id.cb_resumepublic_tel_true);
        mCbResumeTelFalse = v.findViewById(R.id.cb_resumepublic_tel_false);
        mTvCNandEn = v.findViewById(R.id.tv_resumepublic_languer_cnanden);
        // Listeners are attached before the server values arrive, so the pairing also applies when
        // getResumePublicData sets the boxes.
        initCheckBox();
        // Clicks on this box reach onClick, which acts only on the save id, so they add nothing
        // beyond the check-change listener.
        mCbResumeCn.setOnClickListener(this);

        showProgress(true);
        mPresenter.getResumePublicData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId);
    }

    /**
     * Checking either language box unchecks the other and makes the other clickable again, and the
     * box left checked becomes unclickable, so the pair cannot end with neither checked. Example:
     * checking CnEn unchecks Cn and makes it clickable; since Cn is now unchecked, CnEn is locked.
     */
    private void initCheckBox() {
        mCbResumeCn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbResumeCnEn.setChecked(!isChecked);
                    mCbResumeCnEn.setClickable(true);
                }
                if (!mCbResumeCnEn.isChecked()) {
                    mCbResumeCn.setClickable(false);
                }
            }
        });
        mCbResumeCnEn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbResumeCn.setChecked(!isChecked);
                    mCbResumeCn.setClickable(true);
                }
                if (!mCbResumeCn.isChecked()) {
                    mCbResumeCnEn.setClickable(false);
                }
            }
        });
        // This fires the listener: CnEn is unchecked and clickable and Cn is locked, so Chinese
        // only is the default until the server reply arrives.
        mCbResumeCn.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save_head_person:
                // langSetup is 0 for Chinese only and 1 when the Chinese-only box is off, which
                // can only mean the CnEn box is on.
                if (mCbResumeCn.isChecked()) {
                    langSetup = 0;
                } else {
                    langSetup = 1;
                }

                // If ScrectTrue is checked, resumeStatus is 0 and resumeRelationFlag follows the
                // Tel boxes (0 for TelTrue, else 1). Otherwise resumeStatus is 1 and
                // resumeRelationFlag is forced to 1 whatever the Tel boxes show.
                if (mCbResumeScrectTrue.isChecked()) {
                    resumeStatus = 0;
                    if(mCbResumeTelTrue.isChecked()){
                        resumeRelationFlag = 0;
                    }else {
                        resumeRelationFlag = 1;
                    }
                } else {
                    resumeStatus = 1;
                    resumeRelationFlag = 1;
                }
                showProgress(true);
                mPresenter.modifyResumePublic(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId,
                        MyApplication.mSyvariaPid, mResumeId, langSetup, resumeStatus, resumeRelationFlag);
                break;
        }

    }


    @Override
    public void getResumePublicData(ResumePublicSettingDatas datas) {
        if (datas.getHead().getCode() >= 0) {
            showProgress(false);
            // Server values other than 0 or 1 leave that pair as it was.
            if (datas.getBody().getLangSetup() == 0) {
                mCbResumeCn.setChecked(true);
                mCbResumeCnEn.setChecked(false);
            } else if (datas.getBody().getLangSetup() == 1) {
                mCbResumeCn.setChecked(false);
                mCbResumeCnEn.setChecked(true);
            }

            if (datas.getBody().getResumeStatus() == 0) {
                mCbResumeScrectTrue.setChecked(true);
                mCbResumeScrectFalse.setChecked(false);
            } else if (datas.getBody().getResumeStatus() == 1) {
                mCbResumeScrectFalse.setChecked(true);
                mCbResumeScrectTrue.setChecked(false);
            }

            if (datas.getBody().getResumeRelationFlag() == 0) {
                mCbResumeTelTrue.setChecked(true);
                mCbResumeTelFalse.setChecked(false);
            } else if (datas.getBody().getResumeRelationFlag() == 1) {
                mCbResumeTelTrue.setChecked(false);
                mCbResumeTelFalse.setChecked(true);
            }

            // Without an English resume, the CnEn box and its label are hidden and Chinese is
            // locked in as the only choice.
            if (datas.getBody().isHasEnResume()) {
                mTvCNandEn.setVisibility(View.VISIBLE);
                mCbResumeCnEn.setVisibility(View.VISIBLE);
            } else {
                mTvCNandEn.setVisibility(View.GONE);
                mCbResumeCnEn.setVisibility(View.GONE);
                mCbResumeCn.setClickable(false);
            }
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void modifyResumePublicSetting(LoginOutPersonData data) {
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            // Posted only after a successful save, so listeners for "ResumePublicFragment" know to
            // refresh.
            EventBus.getDefault().post(new EventBusMSG("ResumePublicFragment", "success"));
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
