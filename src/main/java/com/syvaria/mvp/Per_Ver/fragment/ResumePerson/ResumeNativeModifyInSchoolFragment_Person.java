/*
 * Edits the in-school section of a resume: two text fields for course and practice are prefilled
 * from the school bean passed to newInstance, each keeps a live counter and is trimmed back to its
 * limit (150 and 2000 characters), and the save button sends both texts through the presenter. The
 * presenter answers through postInschool, which closes the loading dialog opened on save and then
 * either finishes the host activity or shows the server's message. The newInstance values are set
 * straight on the instance fields, while the arguments Bundle stays empty.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeNativeModifyInSchoolPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeModifyInSchoolV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;
import com.syvaria.view.EditTextWithScrollView;

/**
 * 在校编辑
 */
public class ResumeNativeModifyInSchoolFragment_Person extends BaseDetailsFragment<ResumeNativeModifyInSchoolPresenter_Person>
        implements ResumeNativeModifyInSchoolV_Person {

    /**
     * 0 selects the first layout in inflateCreateView; any other value selects the _en layout.
     */
    private int mLangType;
    /**
     * Read in initDatas without a null check, so newInstance must be given a non-null bean.
     */
    private ResumeNativeDatas.BodyBean.SchoolBean mSchoolBean;
    private int mResumeId;
    private String mSubResumeId;
    private TextView mMajorCount;
    private TextView mPraticeCount;
    private EditTextWithScrollView mEtMajor;
    private EditTextWithScrollView mEtPratice;
    private boolean isFinished;

    public static ResumeNativeModifyInSchoolFragment_Person newInstance(int langType, ResumeNativeDatas.BodyBean.SchoolBean schoolBean,
                                                                        int resumeId, String subResumeId, boolean isFinish) {
        Bundle args = new Bundle();
        ResumeNativeModifyInSchoolFragment_Person fragment = new ResumeNativeModifyInSchoolFragment_Person();
        fragment.mLangType = langType;
        fragment.mSchoolBean = schoolBean;
        fragment.mResumeId = resumeId;
        fragment.mSubResumeId = subResumeId;
        fragment.isFinished = isFinish;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        if (mLangType == 0) {
            return R.layout.fragment_modify_nativeresume_inschool;
        } else {
            return R.layout.fragment_modify_nativeresume_inschool_en;
        }
    }

    @Override
    public ResumeNativeModifyInSchoolPresenter_Person newPresenter() {
        return new ResumeNativeModifyInSchoolPresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {
        mEtMajor = view.findViewById(R.id.et_modify_InSchool_Major);
        mEtPratice = view.findViewById(R.id.et_modify_InSchool_Pratice);
        mMajorCount = view.findViewById(R.id.tv_modify_InSchool_Major_count);
        mPraticeCount = view.findViewById(R.id.tv_modify_InSchool_Pratice_count);
        // Prefill only non-empty values and put the cursor at the end; an empty course leaves the
        // counter with the layout's own text. A 12-character course shows "12 / 150".
        if (!TextUtils.isEmpty(mSchoolBean.getCourse())) {
            mEtMajor.setText(mSchoolBean.getCourse());
            mEtMajor.setSelection(mSchoolBean.getCourse().length());
            mMajorCount.setText(mSchoolBean.getCourse().length() + " / 150");
        }
        if (!TextUtils.isEmpty(mSchoolBean.getPractice())) {
            mEtPratice.setText(mSchoolBean.getPractice());
            mEtPratice.setSelection(mSchoolBean.getPractice().length());
            mPraticeCount.setText(mSchoolBean.getPractice().length() + " / 2000");
        }

        mEtMajor.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            //beforeTextChanged 在内容改变前调用
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // temp keeps the sequence handed over before the edit, and afterTextChanged reads
                // its length for the limit check.
                temp = s;
            }

            //onTextChanged 内容改变时调用
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //afterTextChanged 在内容改变后调用  所以直接设置setSelection（）；改变光标选择的位置
            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                // The counter is refreshed on every edit, before any trimming, so it can briefly
                // show a count above 150.
                mMajorCount.setText(number + " / 150");
                selectionStart = mEtMajor.getSelectionStart();
                selectionEnd = mEtMajor.getSelectionEnd();
                // Over the limit, the characters past 150 are removed from before the cursor in one
                // pass, so a paste that reaches 155 characters loses its last 5.
                if (temp.length() > 150) {
                    int excess = s.length() - 150;
                    // The cursor is saved before the delete and setText, which run this watcher
                    // again and move it, so it can be put back afterwards.
                    int tempSelection = selectionStart - excess;
                    s.delete(selectionStart - excess, selectionEnd);
                    mEtMajor.setText(s);
                    mEtMajor.setSelection(tempSelection);
                }
            }
        });

        mEtPratice.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            //beforeTextChanged 在内容改变前调用
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            //onTextChanged 内容改变时调用
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //afterTextChanged 在内容改变后调用  所以直接设置setSelection（）；改变光标选择的位置
            @Override
            public void afterTextChanged(Editable s) {
                // Same trimming as the course field, with a limit of 2000: a paste that brings the
                // text to 2010 with the cursor at the end deletes positions 2000 to 2010 and puts
                // the cursor back at 2000.
                int number = s.length();
                mPraticeCount.setText(number + " / 2000");
                selectionStart = mEtPratice.getSelectionStart();
                selectionEnd = mEtPratice.getSelectionEnd();
                if (temp.length() > 2000) {
                    int excess = s.length() - 2000;
                    int tempSelection = selectionStart - excess;
                    s.delete(selectionStart - excess, selectionEnd);
                    mEtPratice.setText(s);
                    mEtPratice.setSelection(tempSelection);
                }
            }
        });

        view.findViewById(R.id.tv_modify_baseinfo_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog opened here is closed in postInschool once the presenter
                // answers.
                showDialog("");
                String major = mEtMajor.getText().toString();
                String pratice = mEtPratice.getText().toString();
                // The session and user values come from static fields on MyApplication; the resume
                // ids, the language and the finished flag from newInstance are forwarded
                // unchanged.
                mPresenter.postInschoolData(MyApplication.mSessionId, MyApplication.mSyvariaPid, mLangType, mResumeId, mSubResumeId, isFinished, major, pratice);
            }
        });
    }

    @Override
    public void postInschool(NativeResumeModifySuccessData data) {
        closeDialog();
        // On success the host activity is closed; otherwise the server's message is shown as a
        // centred short toast and the user stays on the form.
        if (data.isSuccess()) {
            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context, data.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
