/*
 * Screen for editing one resume's project-experience text, using the Chinese layout and texts when
 * mLangType is 0 and the English ones otherwise. newInstance puts the language flag, starting
 * text, resume ids and completeness flag into the arguments, onCreate reads them back, and
 * initDatas wires the editor, a live length counter, back handling and the save button. Leaving
 * after an edit, by the back view or by onBackPressed, first asks for confirmation. Saving refuses
 * text longer than 2000 and otherwise shows a loading dialog and passes the text to the presenter;
 * postProjectExpData closes that dialog and then finishes the activity or shows the result's
 * message.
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
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ProjectExpPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ProjectExpV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;

/**
 * 描述：修改原生简历——项目经验模块的Fragment_Person
 */

public class ResumeNativeModifyProjectExpFragment_Person extends BaseDetailsFragment<ProjectExpPresenter_Person> implements ProjectExpV_Person {
    /**
     * Text the editor starts with; isDifference compares the current text against it. It is set
     * only from the arguments in onCreate, not directly in newInstance.
     */
    private String mProjectContent;//项目经验初始内容
    private TextView mTvProjectExpCount;//项目经验当前字数
    private EditText mEtProjectExp;//项目经验详情
    /**
     * 0 selects the Chinese layout, title, dialog texts and toasts; any other value selects
     * English.
     */
    private int mLangType;//简历标记（中文/英文）
    private String mDialogTitle;//返回弹窗标题
    private String mDialogContent;//返回弹窗内容
    private String mDialogLeftButton;//返回弹窗左侧按钮
    private String mDialogrightButton;//返回弹窗右侧按钮
    private int mResumeId;//简历Id
    private String mSubResumeId;//子简历Id
    /**
     * Passed unchanged to the presenter on save and not read anywhere else here.
     */
    private boolean isFinished;//简历完整度是否已满

    /**
     * 创建Fragment实例
     *
     * @param langType
     * @param projectExpBean
     * @param resumeId
     * @param subResumeId
     * @param isFinished
     * @return
     */
    public static ResumeNativeModifyProjectExpFragment_Person newInstance(int langType, ResumeNativeDatas.BodyBean.ProjectBean projectExpBean, int resumeId, String subResumeId, boolean isFinished) {
        // The values are kept in the arguments Bundle and read back in onCreate.
        Bundle args = new Bundle();
        args.putInt("langType", langType);
        args.putString("projectContent", projectExpBean.getContent());
        args.putInt("resumeId", resumeId);
        args.putString("subResumeId", subResumeId);
        args.putBoolean("isFinished", isFinished);
        ResumeNativeModifyProjectExpFragment_Person fragment = new ResumeNativeModifyProjectExpFragment_Person();
        // The fields are also set directly, so they hold values before onCreate runs; onCreate
        // then overwrites them from the arguments, which the framework keeps when it recreates the
        // fragment.
        fragment.mLangType = langType;
        fragment.mResumeId = resumeId;
        fragment.mSubResumeId = subResumeId;
        fragment.isFinished = isFinished;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep whatever they already hold, which is their defaults on
        // a fragment not built by newInstance.
        if (args != null) {
            mLangType = args.getInt("langType");
            mProjectContent = args.getString("projectContent");
            mResumeId = args.getInt("resumeId");
            mSubResumeId = args.getString("subResumeId");
            isFinished = args.getBoolean("isFinished");
        }
    }

    /**
     * 关联P层
     *
     * @return
     */
    @Override
    public ProjectExpPresenter_Person newPresenter() {
        return new ProjectExpPresenter_Person(this);
    }

    /**
     * 关联V层
     *
     * @return
     */
    @Override
    public int inflateCreateView() {

        if (mLangType == 0){
            return R.layout.fragment_modify_nativeresume_projectexp;
        }else {
            return R.layout.fragment_modify_nativeresume_projectexp_en;
        }
    }

    /**
     * 初始化数据
     *
     * @param view
     */
    @Override
    public void initDatas(View view) {
        mEtProjectExp = view.findViewById(R.id.et_modify_ProjectExp);
        mTvProjectExpCount = view.findViewById(R.id.tv_modify_ProjectExp_count);
        ((IBackInterface) getActivity()).setSelectedFragment(this);//设置于Activity交互的Fragmnet

        // Resolved once here and shared by the back view's listener and onBackPressed.
        if (mLangType == 0){
            mDialogTitle = "项目经验";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_cn);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_cn);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_cn);
        }else {
            mDialogTitle = "Project";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_en);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_en);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_en);
        }

        //返回按钮
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no edits the screen closes at once. Otherwise the confirm dialog's first
                // listener closes it and finishes the activity, dropping the edits, and the second
                // only closes the dialog so editing can go on.
                if (isDifference()) {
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
                } else {
                    finish(getActivity());
                }
            }
        });

        //标题
        TextView tvTitle = view.findViewById(R.id.tv_person_head_title);
        if (mLangType == 0) {
            tvTitle.setText("项目经验");
        } else {
            tvTitle.setText("Project");
        }

        //初始化项目经验详情
        if (!mProjectContent.equals("")) {
            // Only non-empty text is loaded; an empty starting text leaves the editor and counter
            // as the layout defines them.
            mEtProjectExp.setText(mProjectContent);
            // The watcher is attached only after this, so the setText above does not fire it and
            // the counter has to be filled here.
            mTvProjectExpCount.setText(ComUtil.getStringLength(mProjectContent, 0) + "");
            // Puts the cursor after the last character, e.g. at 120 for a 120-character text.
            mEtProjectExp.setSelection(mProjectContent.length());
        }

        //项目经验当前字数
        mEtProjectExp.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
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
                String charSequence = s.toString();
                // Recomputed from the whole text after every change, with the same
                // ComUtil.getStringLength call that the save check uses, so the counter and the
                // limit agree.
                int len = ComUtil.getStringLength(charSequence, 0);
                mTvProjectExpCount.setText(len + "");
                selectionStart = mEtProjectExp.getSelectionStart();
                selectionEnd = mEtProjectExp.getSelectionEnd();
                // Only the counter's colour reacts: a length of 2001 turns it red and 2000 keeps
                // it grey. Typing is never blocked; the limit is enforced on save.
                if (len > 2000) {
                    mTvProjectExpCount.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    mTvProjectExpCount.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        //保存按钮
        view.findViewById(R.id.tv_modify_baseinfo_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String charSequence = mEtProjectExp.getText().toString();
                int len = ComUtil.getStringLength(charSequence, 0);
                // Same bound as the counter: at 2001 a toast in the screen's language is shown and
                // nothing is sent; at 2000 or less the save goes ahead.
                if (len > 2000) {
                    if (mLangType == 0) {
                        ToastUtil.customToastGravity(context, "字数不能超过2000个字", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    } else {
                        ToastUtil.customToastGravity(context, "Limit 2000 characters.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                } else {
                    // The loading dialog stays up until postProjectExpData closes it.
                    showDialog("");
                    // Session and person values come from MyApplication; the ids and isFinished
                    // are the ones received through the arguments.
                    mPresenter.postProjectExpData(MyApplication.mSessionId, MyApplication.mSyvariaPid, mLangType, mResumeId, mSubResumeId, isFinished, charSequence);
                }
            }
        });
    }

    /**
     * 判断编辑框文本内容是否发生改变
     *
     * @return
     */
    private boolean isDifference() {
        String modifyMessage = mEtProjectExp.getText().toString();//编辑框的内容
        String defultMessage = mProjectContent;//初始信息
        // Only the final text is compared: starting text "abc" edited to "abcd" gives true, while
        // typing a "d" and deleting it again gives false.
        if (modifyMessage.equals(defultMessage)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 实现返回弹窗（重要）
     *
     * @return
     */
    public boolean onBackPressed() {
        // Returns true after showing the confirm dialog, whose first listener performs the exit,
        // and false when nothing changed, so the back press is not taken here.
        if (isDifference()) {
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
        } else {
            return false;
        }
    }

    /**
     * V层设置interface方法
     *
     * @param nativeResumeModifySuccessData
     */
    @Override
    public void postProjectExpData(NativeResumeModifySuccessData nativeResumeModifySuccessData) {
        // The loading dialog is closed in both outcomes. On success the activity finishes;
        // otherwise the result's message is toasted and the edited text stays in place for another
        // try.
        closeDialog();
        if (nativeResumeModifySuccessData.isSuccess()) {
            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context, nativeResumeModifySuccessData.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
