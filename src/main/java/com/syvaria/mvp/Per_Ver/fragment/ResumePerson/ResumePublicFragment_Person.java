/*
 * Lets a person set three resume visibility options (language version, public or secret, and
 * whether contact details may be shown) and saves them through the presenter. initDatas binds the
 * views, reads the resume id, installs the paired-checkbox rules in initCheckBox and asks the
 * presenter for the current settings. getResumePublicData then copies the server values onto the
 * boxes. Tapping save turns the boxes into numeric codes and calls modifyResumePublic. Its answer
 * arrives in modifyResumePublicSetting, which posts an EventBus message on success.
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

/**
 * Implements the view interface so the presenter can hand back the server responses through
 * getResumePublicData and modifyResumePublicSetting.
 */
public class ResumePublicFragment_Person extends BaseDetailsFragment<ResumePublicPresenter_Person> implements View.OnClickListener, ResumePublicSettingV_Person {

    /**
     * newInstance also stores the id in the arguments bundle, and initDatas reads it back from
     * there.
     */
    private int mResumeId;
    private CheckBox mCbResumeCn;
    private CheckBox mCbResumeCnEn;
    private CheckBox mCbResumeScrectTrue;
    private CheckBox mCbResumeScrectFalse;
    private CheckBox mCbResumeTelTrue;
    private CheckBox mCbResumeTelFalse;
    private TextView mTvCNandEn;
    private ConstraintLayout mConsTel;
    /**
     * Each of these three codes stays -1 until the save handler assigns it. Every branch there
     * assigns all three before the request is sent, so -1 is never sent from that path.
     */
    int langSetup = -1;//语言设置。0中文，1中英文
    int resumeStatus = -1;//简历公开状态。0-公开 1-保密
    int resumeRelationFlag = -1;//智能联系方式。0-允许 1-不允许

    /**
     * The id is kept in the arguments bundle as well as the field because Android rebuilds a
     * recreated fragment from its arguments, not from its fields.
     */
    public static ResumePublicFragment_Person newInstance(int resumeId) {
        Bundle args = new Bundle();
        ResumePublicFragment_Person fragment = new ResumePublicFragment_Person();
        fragment.mResumeId = resumeId;
        args.putInt("resumeId", resumeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumePublicPresenter_Person newPresenter() {
        return new ResumePublicPresenter_Person(this);
    }

    /**
     * Order matters here. initCheckBox runs only after all six boxes are looked up, because its
     * listeners and its closing setChecked calls touch every one of them. The fetch comes last so
     * that the server values overwrite those defaults.
     */
    @Override
    public void initDatas(View view) {
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        ((TextView) view.findViewById(R.id.tv_person_head_title)).setText("公开设置");
        view.findViewById(R.id.tv_save_head_person).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_save_head_person).setOnClickListener(this);
        mConsTel = (ConstraintLayout) view.findViewById(R.id.cons_resume_public_tel);
        mCbResumeCn = (CheckBox) view.findViewById(R.id.cb_resumepublic_cn);
        mCbResumeCnEn = (CheckBox) view.findViewById(R.id.cb_resumepublic_cnanden);
        mCbResumeScrectTrue = (CheckBox) view.findViewById(R.id.cb_resumepublic_screct_true);
        mCbResumeScrectFalse = (CheckBox) view.findViewById(R.id.cb_resumepublic_screct_false);
        mCbResumeTelTrue = (CheckBox) view.findViewById(R.id.cb_resumepublic_tel_true);
        mCbResumeTelFalse = (CheckBox) view.findViewById(R.id.cb_resumepublic_tel_false);
        mTvCNandEn = (TextView) view.findViewById(R.id.tv_resumepublic_languer_cnanden);
        if (getArguments() != null) {
            // If the key is absent, the id set by newInstance is kept.
            mResumeId = getArguments().getInt("resumeId", mResumeId);
        }
        mCbResumeCn.setOnClickListener(this);
        initCheckBox();
        // getResumePublicData hides this progress indicator again, on success and on failure.
        showProgress(true);
        mPresenter.getResumePublicData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId);
    }

    /**
     * 控制CheckBox的选择状态的初始化
     */
    private void initCheckBox() {
        // Each of the three pairs acts as a two-option radio group. Checking one box unchecks its
        // partner and makes the partner tappable. A box whose partner ends up unchecked makes
        // itself non-clickable, so the user cannot tap it off and leave the pair empty. Android
        // fires these listeners only when the checked state actually changes.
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

        // Besides the partner logic, the public/secret pair shows the contact row when the resume
        // is public and hides it when it is secret.
        mCbResumeScrectTrue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbResumeScrectFalse.setChecked(!isChecked);
                    mCbResumeScrectFalse.setClickable(true);
                    mConsTel.setVisibility(View.VISIBLE);
                }
                if (!mCbResumeScrectFalse.isChecked()) {
                    mCbResumeScrectTrue.setClickable(false);
                }
            }
        });

        mCbResumeScrectFalse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbResumeScrectTrue.setChecked(!isChecked);
                    mCbResumeScrectTrue.setClickable(true);
                    mConsTel.setVisibility(View.GONE);
                }
                if (!mCbResumeScrectTrue.isChecked()) {
                    mCbResumeScrectFalse.setClickable(false);
                }
            }
        });

        mCbResumeTelTrue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbResumeTelFalse.setChecked(!isChecked);
                    mCbResumeTelFalse.setClickable(true);
                }
                if (!mCbResumeTelFalse.isChecked()) {
                    mCbResumeTelTrue.setClickable(false);
                }
            }
        });

        mCbResumeTelFalse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbResumeTelTrue.setChecked(!isChecked);
                    mCbResumeTelTrue.setClickable(true);
                }
                if (!mCbResumeTelTrue.isChecked()) {
                    mCbResumeTelFalse.setClickable(false);
                }
            }
        });

        // Sets the defaults. In the language pair, checking the Chinese box unchecks the bilingual
        // box; that box's own listener sees the Chinese box checked and does nothing. The Chinese
        // box's listener then makes the bilingual box clickable and, finding it unchecked, locks
        // itself. The other two pairs end up the same way, and the contact row is left visible.
        mCbResumeCn.setChecked(true);
        mCbResumeScrectTrue.setChecked(true);
        mCbResumeTelTrue.setChecked(true);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_save_head_person://保存简历公开设置
                // Maps the boxes to the codes sent: language 0 or 1, and status 0 for public or 1
                // for secret. A secret resume always sends relation flag 1, whatever the contact
                // boxes show. For example, secret with contact allowed still sends status 1 and
                // flag 1.
                if (mCbResumeCn.isChecked()) {
                    langSetup = 0;
                } else {
                    langSetup = 1;
                }
                if (mCbResumeScrectTrue.isChecked()) {
                    resumeStatus = 0;
                    if (mCbResumeTelTrue.isChecked()) {
                        resumeRelationFlag = 0;
                    } else {
                        resumeRelationFlag = 1;
                    }
                } else {
                    resumeStatus = 1;
                    resumeRelationFlag = 1;
                }
                showProgress(true);
                mPresenter.modifyResumePublic(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId, langSetup, resumeStatus, resumeRelationFlag);
                break;


        }
    }

    @Override
    public void getResumePublicData(ResumePublicSettingDatas datas) {
        // A head code of zero or more counts as success; a negative code only hides progress and
        // shows the server message.
        if (datas.getHead().getCode() >= 0) {
            showProgress(false);
            //语言
            if (datas.getBody().getLangSetup() == 0) {
                // The listeners lock and unlock the boxes as each one changes. A server value
                // other than 0 or 1 leaves the pair exactly as initCheckBox set it.
                mCbResumeCn.setChecked(true);
                mCbResumeCnEn.setChecked(false);
            } else if (datas.getBody().getLangSetup() == 1) {
                mCbResumeCn.setChecked(false);
                mCbResumeCnEn.setChecked(true);
            }
            if (datas.getBody().getResumeStatus() == 0) {
                mCbResumeScrectTrue.setChecked(true);
                mCbResumeScrectFalse.setChecked(false);
                mConsTel.setVisibility(View.VISIBLE);
            } else if (datas.getBody().getResumeStatus() == 1) {
                mCbResumeScrectFalse.setChecked(true);
                mCbResumeScrectTrue.setChecked(false);
                mConsTel.setVisibility(View.GONE);
            }
            if (datas.getBody().getResumeRelationFlag() == 0) {
                mCbResumeTelTrue.setChecked(true);
                mCbResumeTelFalse.setChecked(false);
            } else if (datas.getBody().getResumeRelationFlag() == 1) {
                mCbResumeTelTrue.setChecked(false);
                mCbResumeTelFalse.setChecked(true);
            }
            // Without an English resume, the Chinese-only box is made non-clickable, on top of
            // whatever the listeners already set.
            if (!datas.getBody().isHasEnResume()) {
                mCbResumeCn.setClickable(false);
            }


        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 修改公开情况的回调
     * @param data
     */
    @Override
    public void modifyResumePublicSetting(LoginOutPersonData data) {
        // On success, shows the server message and posts an EventBusMSG tagged
        // ResumePublicFragment with "success" for any subscriber. On failure, only the message is
        // shown.
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            EventBus.getDefault().post(new EventBusMSG("ResumePublicFragment", "success"));
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public int inflateCreateView() {
        // This layout must contain every id looked up in initDatas, or those lookups return null.
        return R.layout.fragment_resume_publicsetting;
    }
}
