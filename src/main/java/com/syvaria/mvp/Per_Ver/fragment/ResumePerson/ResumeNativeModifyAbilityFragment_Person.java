/*
 * Edits the skills text of a resume in Chinese (language type 0) or English (any other value).
 * newInstance stores the existing ability data and resume identifiers directly on the new
 * fragment, and initDatas then reads them to bind views, choose the title and dialog strings,
 * prefill the editor and wire the live counter and the save button. Saving hands the text to the
 * presenter, whose result comes back through postAbilityData. Both the on-screen back button and
 * onBackPressed compare the editor with the stored text and ask for confirmation only when they
 * differ.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.AbilityPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.AbilityV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;

/**
 * function：修改能力特长
 */

public class ResumeNativeModifyAbilityFragment_Person extends BaseDetailsFragment<AbilityPresenter_Person> implements AbilityV_Person {
    private int mLangType;
    private ResumeNativeDatas.BodyBean.AbilityBean mAbilityBean;
    private int mResumeId;
    private String mSubResumeId;
    private boolean isFinished;
    private EditText mEtAbility;
    private TextView mTvAbilityCount;

    private String mDialogTitle,mDialogContent,mDialogLeftButton,mDialogrightButton;

    /**
     * The Bundle is attached empty; every input is kept in fields on the returned instance, and
     * the rest of this class reads only those fields.
     */
    public static ResumeNativeModifyAbilityFragment_Person newInstance(int lang_type, ResumeNativeDatas.BodyBean.AbilityBean abilityBean, int mResumeId, String mSubResumeId, boolean isFinished) {
        final Bundle args = new Bundle();
        final ResumeNativeModifyAbilityFragment_Person fragment = new ResumeNativeModifyAbilityFragment_Person();
        fragment.mLangType = lang_type;
        fragment.mAbilityBean = abilityBean;
        fragment.mResumeId=mResumeId;
        fragment.mSubResumeId=mSubResumeId;
        fragment.isFinished=isFinished;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AbilityPresenter_Person newPresenter() {
        return new AbilityPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        // 0 selects the Chinese layout; any other value selects the English one. The same test
        // picks the title and dialog strings in initDatas.
        if (mLangType == 0) {
            return R.layout.fragment_modify_nativeresume_ability;
        } else {
            return R.layout.fragment_modify_nativeresume_ability_en;
        }
    }

    /**
     * The cast requires the host activity to implement IBackInterface, otherwise a
     * ClassCastException is thrown here; registering lets the activity route back presses to
     * onBackPressed below.
     */
    @Override
    public void initDatas(View mCurrentView) {
        ((IBackInterface)getActivity()).setSelectedFragment(this);

        mEtAbility = (EditText) mCurrentView.findViewById(R.id.et_modify_Ability);//技能特长
        mTvAbilityCount = (TextView) mCurrentView.findViewById(R.id.tv_modify_Ability_count);//技能特长字数

        if (mLangType == 0) {
            mDialogTitle="技能特长";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_cn);
            mDialogLeftButton=getResources().getString(R.string.modifyresume_dialog_left_button_cn);
            mDialogrightButton=getResources().getString(R.string.modifyresume_dialog_right_button_cn);
        }else {
            mDialogTitle="Skills";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_en);
            mDialogLeftButton=getResources().getString(R.string.modifyresume_dialog_left_button_en);
            mDialogrightButton=getResources().getString(R.string.modifyresume_dialog_right_button_en);
        }

        mCurrentView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same decision as onBackPressed: an unchanged editor closes at once, while a
                // changed one asks first. The first listener closes the dialog and finishes; the
                // second only closes the dialog and keeps the edits.
                if (isDifference()) {
                    ComUtil.showConfigDialog(context,mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton,
                            new View.OnClickListener() {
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
                } else {
                    finish(getActivity());
                }
            }
        });

        //设置头部标题
        TextView mTvTitle = (TextView) mCurrentView.findViewById(R.id.tv_person_head_title);
        if (mLangType == 0) {
            mTvTitle.setText("技能特长");
        } else {
            mTvTitle.setText("Skills");
        }

        // getStrengths must not be null, since equals is called on its result. For an empty string
        // the editor and counter are left at their layout defaults; otherwise the caret is placed
        // after the last character.
        if (!mAbilityBean.getStrengths().equals("")) {
            String content = mAbilityBean.getStrengths();
            mEtAbility.setText(content);
            mTvAbilityCount.setText(ComUtil.getStringLength(mAbilityBean.getStrengths(), 0) + "");//字数
            mEtAbility.setSelection(mAbilityBean.getStrengths().length());
        }

        //更新输入框的字数显示
        mEtAbility.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Typing is never blocked: 2001 counted characters turn the
                // counter red, and 2000 or fewer keep it grey. The limit is enforced only when
                // saving.
                int number = ComUtil.getStringLength(s.toString(), 0);
                mTvAbilityCount.setText("" + number);
                selectionStart = mEtAbility.getSelectionStart();
                selectionEnd = mEtAbility.getSelectionEnd();
                if (number > 2000) {
                    mTvAbilityCount.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    mTvAbilityCount.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


        //保存
        mCurrentView.findViewById(R.id.tv_modify_baseinfo_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same 2000 threshold as the counter. Over it, a centred toast is shown
                // and nothing is sent; otherwise a progress dialog opens and the presenter posts
                // the text with the session, resume identifiers and finished flag, answering
                // through postAbilityData.
                String content = mEtAbility.getText().toString();
                if (ComUtil.getStringLength(content, 0) > 2000) {
                    ToastUtil.customToastGravity(context,"字数不能超过2000个字",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                } else {
                        showDialog("");
                    mPresenter.postAbilityData(MyApplication.mSessionId,MyApplication.mSyvariaPid,
                            mLangType,mResumeId,mSubResumeId,isFinished,content);
                }
            }
        });
    }

    //判断是否修改过
    private boolean isDifference() {
        // Plain string equality with the stored text, so deleting a character and typing it back
        // counts as unchanged.
        String realcontent = mEtAbility.getText().toString();
        String original = mAbilityBean.getStrengths();
        if (realcontent.equals(original)) return false;
        else return true;
    }

    /**
     * Returns true when the press is consumed by showing the confirmation dialog, and false when
     * nothing changed, leaving the back press to the caller.
     */
    public boolean onBackPressed() {
        if (isDifference()) {
            ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton,
                    new View.OnClickListener() {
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

    /**
     * Closes the progress dialog opened on save. On success the screen finishes; on failure the
     * edits stay in place and the server message is shown as a centred toast.
     */
    @Override
    public void postAbilityData(NativeResumeModifySuccessData resumeModifySuccessData) {
        closeDialog();
        if (resumeModifySuccessData.isSuccess()) {
            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context,resumeModifySuccessData.getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }
    }
}
