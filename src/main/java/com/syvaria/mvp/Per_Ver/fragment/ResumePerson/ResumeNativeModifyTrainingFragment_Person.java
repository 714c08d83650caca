/*
 * Edits the training section of a native resume: it loads the existing text from its arguments,
 * shows it in an EditText with a live length counter, and posts the edited text through
 * TrainingPresenter_Person when saved. The presenter answers through postTrainingData, which
 * closes the progress dialog and then either finishes the screen or shows the returned message.
 * Leaving by the back view or through onBackPressed compares the field with the loaded text and
 * asks for confirmation before discarding changes. mLangType picks the Chinese or English layout,
 * titles, toasts and dialog strings.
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
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.TrainingPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.TrainingV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;

/**
 * 人员版简历修改-培训
 */
public class ResumeNativeModifyTrainingFragment_Person extends BaseDetailsFragment<TrainingPresenter_Person> implements TrainingV_Person{

    private EditText mEtTrain;
    private int mLangType;
    private TextView mTvTrainCount;
    /**
     * Text loaded from the arguments; nothing here reassigns it, so isDifference always compares
     * the field against the original content.
     */
    private String mTrainContent;
    private int mResumeId;
    private String mSubResumeId;
    /**
     * Passed through to the presenter on save and not otherwise read here.
     */
    private boolean isFinished;
    /**
     * Confirm-dialog strings filled in initDatas by language; the back view and onBackPressed both
     * reuse them.
     */
    private String mDialogTitle;
    private String mDialogContent;
    private String mDialogLeftButton;
    private String mDialogrightButton;

    @Override
    public TrainingPresenter_Person newPresenter() {
        return new TrainingPresenter_Person(this);
    }

    /**
     * Every input is kept in the arguments Bundle and restored from it. A langType of 0
     * selects the Chinese layout and text; any other value selects English.
     */
    public static ResumeNativeModifyTrainingFragment_Person newInstance(int langType, ResumeNativeDatas.BodyBean.TrainBean trainBean, int resumeId, String subResumeId, boolean isFinished){
        Bundle args = new Bundle();
        args.putInt("langType", langType);
        // trainBean is dereferenced here, so a null bean throws NullPointerException.
        args.putString("trainContent", trainBean.getContent());
        args.putInt("resumeId", resumeId);
        args.putString("subResumeId", subResumeId);
        args.putBoolean("isFinished", isFinished);
        ResumeNativeModifyTrainingFragment_Person fragment = new ResumeNativeModifyTrainingFragment_Person();
        // The fields are also set directly, but the training content lives only in the Bundle and
        // reaches mTrainContent when inflateCreateView reads it back.
        fragment.mLangType = langType;
        fragment.mResumeId = resumeId;
        fragment.mSubResumeId = subResumeId;
        fragment.isFinished = isFinished;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        // Restores every field from the arguments, so a fragment recreated from its Bundle alone
        // ends up with the same state as one built by newInstance.
        Bundle args = getArguments();
        if(args != null){
            mLangType = args.getInt("langType");
            mTrainContent = args.getString("trainContent");
            mResumeId = args.getInt("resumeId");
            mSubResumeId = args.getString("subResumeId");
            isFinished = args.getBoolean("isFinished");
        }
        if(mLangType == 0){ // 中文版
            return R.layout.fragment_modify_nativeresume_training;
        }else{
            return R.layout.fragment_modify_nativeresume_training_en;
        }
    }

    @Override
    public void initDatas(View view) {
        mEtTrain = view.findViewById(R.id.et_modify_Training);
        mTvTrainCount = view.findViewById(R.id.tv_modify_Training_count);
        ((IBackInterface) getActivity()).setSelectedFragment(this);
        if(mLangType == 0){ // 中文版
            mDialogTitle = "培训经历";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_cn);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_cn);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_cn);
        }else{
            mDialogTitle = "Train";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_en);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_en);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_en);
        }
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchanged text finishes at once. Changed text opens the confirm dialog, where
                // the first listener closes it and finishes, discarding the edit, and the second
                // only closes it.
                if (isDifference()) {
                    ComUtil.showConfigDialog(context,mDialogTitle,mDialogContent,mDialogLeftButton,mDialogrightButton,new View.OnClickListener() {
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
        TextView tv_person_title =  view.findViewById(R.id.tv_person_head_title);
        if(mLangType == 0){ // 中文版
            tv_person_title.setText("培训经历");
        }else{
            tv_person_title.setText("Train");
        }
        // The train content must be non-null here. When the content is empty, the field
        // stays blank and the counter keeps its layout value.
        if(!mTrainContent.equals("")){
            mEtTrain.setText(mTrainContent);
            // The counter uses the same ComUtil.getStringLength measure as afterTextChanged and
            // the save check, so all three agree on the count.
            mTvTrainCount.setText(""+ ComUtil.getStringLength(mTrainContent,0));
            // Puts the cursor at the end of the loaded text.
            mEtTrain.setSelection(mTrainContent.length());
        }
        mEtTrain.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the whole text after each edit. For example, a count of 1001 turns the
                // counter red, while 1000 or less keeps it grey. Typing is never blocked; the
                // limit is only enforced on save.
                int number = ComUtil.getStringLength(s.toString(),0);
                mTvTrainCount.setText(""+number);
                selectionStart = mEtTrain.getSelectionStart();
                selectionEnd = mEtTrain.getSelectionEnd();
                if(number > 1000){
                    mTvTrainCount.setTextColor(Color.parseColor("#ff0000"));
                }else{
                    mTvTrainCount.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        view.findViewById(R.id.tv_modify_baseinfo_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String trainContent = mEtTrain.getText().toString();
                int number = ComUtil.getStringLength(trainContent,0);
                // Save is refused only when the count is above 1000, so exactly 1000 passes and no
                // request is sent for longer text.
                if(number > 1000){
                    if(mLangType == 0){ // 中文版
                        ToastUtil.customToastGravity(context,"字数不能超过1000个字", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }else{
                        ToastUtil.customToastGravity(context,"Limit 1000 characters.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                    return;
                }
                // Shows a progress dialog before the request; postTrainingData closes it on both
                // success and failure.
                showDialog("");
                mPresenter.postTrainData(MyApplication.mSessionId, MyApplication.mSyvariaPid,
                        mLangType, mResumeId, mSubResumeId, isFinished, trainContent);
            }
        });
    }

    /**
     * 判断修改内容是否有改动
     * @return true:有改动 false:无改动
     */
    private boolean isDifference(){
        // Uses exact string equality, so even a whitespace-only edit counts as a change. If the
        // original is empty, any typed character makes the text differ.
        if(!mEtTrain.getText().toString().equals(mTrainContent)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns true after showing the confirm dialog, meaning the back press was handled here.
     * Returns false when nothing changed, leaving the normal back behaviour to the caller.
     */
    public boolean onBackPressed() {
        if(isDifference()) {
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
        }else{
            return false;
        }
    }

    @Override
    public void postTrainingData(NativeResumeModifySuccessData data) {
        closeDialog();
        // On success the screen closes without a confirm dialog. On failure it stays open with the
        // edited text, so the user can save again.
        if(data.isSuccess()){
            finish(getActivity());
        }else{
            ToastUtil.customToastGravity(context,data.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

}
